/*
 * Shows one product's detail screen and its bottom action bar, keyed by the goodsId and tagId read
 * from the launching Intent. initData starts three independent requests: the detail, the HTML
 * description and the recommendations. Only a detail response with code "000000" sets goodsDel and
 * fills the child views. goodsDel is the state the handlers share: sharing, collecting, adding to
 * cart and joining a group purchase all read it. The cart and collect handlers also write back its
 * addCartNum and favoriteStatus, so the badge and the collect button follow local changes without
 * fetching the detail again. The handlers on gdel_ok, gdel_ptok, gdel_qujia and gdel_qiug use
 * goodsDel without checking it, so they rely on the detail having loaded.
 */
package com.rendador.yjc.module.goods_del;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.tools.DensityUtil;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.module.goods_del.bean.GdelDesc;
import com.rendador.yjc.module.goods_del.bean.GdelLsjl;
import com.rendador.yjc.module.goods_del.bean.GdelTuijianBean;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.module.goods_del.bean.PronListBean;
import com.rendador.yjc.module.goods_del.pop.GdelConpenPop;
import com.rendador.yjc.module.goods_del.pop.GdelPtAddPop;
import com.rendador.yjc.module.goods_del.pop.GoodsLsPop;
import com.rendador.yjc.module.goods_del.view.GDelHtmlView;
import com.rendador.yjc.module.goods_del.view.GdelCansuView;
import com.rendador.yjc.module.goods_del.view.GdelCouponView;
import com.rendador.yjc.module.goods_del.view.GdelExtenView;
import com.rendador.yjc.module.goods_del.view.GdelMingxiView;
import com.rendador.yjc.module.goods_del.view.GdelNumView;
import com.rendador.yjc.module.goods_del.view.GdelPinpaiView;
import com.rendador.yjc.module.goods_del.view.GdelPromotionView;
import com.rendador.yjc.module.goods_del.view.GdelTopView;
import com.rendador.yjc.module.goods_del.view.GdelVIPView;
import com.rendador.yjc.module.goods_ms_list.GoodsSeckillActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.signIn.del.SignInDelView;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.goods_item.add_pop.GoodsDelAddPop;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.ui.activits.CartActivity;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.List;

/**
 * Overrides the BaseXActivity hooks initCreate, getLayoutId, initView, initData and initListener.
 * Its onClick handles the ids passed to setOnClick in initView.
 */
public class Goods2026DelActivity extends BaseXActivity {
    private LinearLayout gdel_title_back;
    private LinearLayout gdel_title_share;
    private LinearLayout gdel_title_right; // 历史记录

    /**
     * Stays null until getData gets a "000000" response, and each such response replaces it with a
     * new bean. Cart and favorite changes are then written into this object, not fetched again.
     */
    private GoodsDelBean goodsDel;

    /**
     * Launches without a tagId extra, so initCreate falls back to tagId 0.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, Goods2026DelActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument start, but also puts tagId into the Intent; it is only forwarded to
     * the detail request.
     */
    public static void start(Context context, int goodsId,int tagId) {
        Intent intent = new Intent(context, Goods2026DelActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("tagId", tagId);
        context.startActivity(intent);
    }

    /**
     * Is -1 when the Intent has no goodsId extra. It keys every request on this screen and goes
     * into the share link.
     */
    private int goodsId;

    private LinearLayout gdel_ok;
    private TextView gdel_ptok;
    private TextView gdel_qiug;
    private TextView gdel_qujia;
    private TextView gdel_collect;
    private TextView gdel_cart;
    private TextView gdel_ok_price;
    private LinearLayout gdel_but_lyout;
    private FrameLayout gdel_ok_lyout;
    /**
     * Badge over the add button; only setNum changes its text and visibility.
     */
    private TextView gdel_ok_num;


    private GdelTopView gdel_top_view;
    private GdelMingxiView gdel_mingxi_view;
    private GdelPromotionView gdel_prom_view;
    private GdelVIPView gdel_vip_view;
    private GdelCouponView gdel_coupon_view;
    private GdelNumView gdel_num_view;
    private GdelExtenView gdel_exten_view;
    private GdelPinpaiView gdel_pinpai_view;
    private GdelCansuView gdel_cansu_view;
    private GDelHtmlView gdel_html_view;
    private int tagId;
    /**
     * Started with the goodsId in initView and hidden again in onDestroy.
     */
    private SignInDelView view_sign_del;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(false);
        // Defaults of -1 and 0 are used when the extras are missing.
        goodsId = getIntent().getIntExtra("goodsId", -1);
        tagId = getIntent().getIntExtra("tagId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_del_2026;
    }

    @Override
    protected void initView() {
        super.initView();
        view_sign_del = findViewById(R.id.view_sign_del);
        //顶部
        gdel_title_share = findViewById(R.id.gdel_title_share);
        gdel_title_right = findViewById(R.id.gdel_title_right);
        gdel_title_back = findViewById(R.id.gdel_title_back);
        gdel_ok = findViewById(R.id.gdel_ok);
        gdel_ptok = findViewById(R.id.gdel_ptok);
        gdel_ok_num = findViewById(R.id.gdel_ok_num);
        gdel_qiug = findViewById(R.id.gdel_qiug);
        gdel_qujia = findViewById(R.id.gdel_qujia);
        gdel_collect = findViewById(R.id.gdel_collect);
        gdel_cart = findViewById(R.id.gdel_cart);
        gdel_but_lyout = findViewById(R.id.gdel_but_lyout);
        gdel_ok_price = findViewById(R.id.gdel_ok_price);
        gdel_ok_lyout = findViewById(R.id.gdel_ok_lyout);
        gdel_top_view = findViewById(R.id.gdel_top_view);
        gdel_mingxi_view = findViewById(R.id.gdel_mingxi_view);
        gdel_prom_view = findViewById(R.id.gdel_prom_view);
        gdel_vip_view = findViewById(R.id.gdel_vip_view);
        gdel_coupon_view = findViewById(R.id.gdel_coupon_view);
        gdel_num_view = findViewById(R.id.gdel_num_view);
        gdel_exten_view = findViewById(R.id.gdel_exten_view);
        gdel_pinpai_view = findViewById(R.id.gdel_pinpai_view);
        gdel_cansu_view = findViewById(R.id.gdel_cansu_view);
        gdel_html_view = findViewById(R.id.gdel_html_view);
        // The string concatenation turns goodsId into text, so a missing extra is passed as "-1".
        view_sign_del.getShowHttp(""+goodsId);
        // Only these seven views go through onClick; the share button and gdel_qiug get their own
        // listeners in initListener.
        setOnClick(gdel_title_back, gdel_title_right, gdel_ok, gdel_collect,
                gdel_cart, gdel_ptok, gdel_qujia);
    }

    @Override
    protected void initData() {
        super.initData();
        // The three requests do not wait for one another and may finish in any order. Only getData
        // shows the loading view.
        getData();
        getText();
        getTuijian();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener filters repeated taps. Nothing is shared until goodsDel has loaded
        // and has at least one picture.
        gdel_title_share.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (goodsDel != null) {
                    if (!ListUtils.isEmpty(goodsDel.pictures)) {
                        String title = "";
                        // Picks the price prefix by goods type: type 2 with a group_purchase uses
                        // the group price, and type 3 uses the selling price. Type 1 uses hg_price
                        // if a "换购" promotion exists and hg_price is above 0. Example: type 1, a
                        // "换购" promotion, hg_price 12.5 gives "12.5元 " followed by the name. With
                        // hg_price 0 it falls back to the selling price.
                        if (goodsDel.getGoods_type() == 2 && goodsDel.group_purchase != null) { //拼团
                            title = goodsDel.group_purchase.price + "元【限时拼团】" + goodsDel.getName();
                        } else if (goodsDel.getGoods_type() == 3) {//秒杀
                            title = goodsDel.getSellingPrice() + "元【极速秒杀】" + goodsDel.getName();
                        } else if (goodsDel.getGoods_type() == 1) {
                            boolean isHg = false;
                            if (!ListUtils.isEmpty(goodsDel.promotionActivityList)) {
                                // Stops at the first promotion whose title matches; further
                                // promotions are not read.
                                for (PronListBean promotionActivity : goodsDel.promotionActivityList) {
                                    if ("换购".equals(promotionActivity.title)) {
                                        isHg = true;
                                        break;
                                    }
                                }
                            }
                            if (isHg) {
                                //换购
                                if (goodsDel.getHg_price() > 0) {
                                    title = goodsDel.getHg_price() + "元 " + goodsDel.getName();
                                } else {
                                    title = goodsDel.getSellingPrice() + "元 " + goodsDel.getName();
                                }
                            } else {
                                title = goodsDel.getSellingPrice() + "元 " + goodsDel.getName();
                            }
                        } else {
                            title = goodsDel.getSellingPrice() + "元 " + goodsDel.getName();
                        }
                        // The first picture's watermark URL is the share thumbnail. Glide loads it
                        // as a bitmap with a 100 px override. Sharing only happens in
                        // onResourceReady, so if the load fails nothing is shared.
                        String img = goodsDel.pictures.get(0).getWatermark();
                        // Copied into an effectively final local so the anonymous Glide target can
                        // read it.
                        String finalTitle = title;
                        Glide.with(MyApp.getInstance())
                                .asBitmap()
                                .override(100)
                                .load(ImgDown.getGlideUrl(img)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The link carries goodsId and the current user id. The
                                // description is manufacturer name followed by the specification
                                // in parentheses.
                                ShareInvoiceUtils.shareWXWeb(Goods2026DelActivity.this, "YOUR_WECHAT_APP_ID",
                                        "https://app.shop.example/#/sharePage?goodsId=" + goodsId + "&userId=" + MyApp.getInstance().getUserId_2(), finalTitle, goodsDel.getManufacturerName() + "(" + goodsDel.getSpecification() + ")", resource);
                            }
                        });
                    }
                }
            }
        });
        // The promotion view's callback ignores its index and objects and always opens the coupon
        // list.
        gdel_prom_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int index, Object... objects) {
                getConpen();
            }
        });

        // Opens the demand form prefilled with name, manufacturer and specification. stateShop
        // shows this button only when the goods cannot be bought.
        gdel_qiug.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DemandAddActivity.start(Goods2026DelActivity.this, goodsDel.getName(), goodsDel.getManufacturerName(), goodsDel.getSpecification());
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.gdel_title_back:
                onBackPressed();
                break;
            case R.id.gdel_title_right:
                getLsjl();
                break;
            case R.id.gdel_collect:
                getShoucang();
                break;
            //加入购物车
            case R.id.gdel_ok:
                //是否要弹窗
                if (goodsDel.isIs_pop()) {
                    BaseXPopup pop = new GoodsDelAddPop(this, goodsDel);
                    pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int index, Object... objects) {
                            // The popup hands back a goods bean; only its addCartNum is read, to
                            // refresh the badge.
                            Goods goods = (GoodsDelBean) objects[0];
                            setNum(goods.getAddCartNum());
                        }
                    });
                    pop.show();
                } else {
                    addCart();
                }
                break;
            case R.id.gdel_cart:
                CartActivity.start(this);
                break;
            case R.id.gdel_ptok:
                //参团
                BaseXPopup pop = new GdelPtAddPop(this, goodsDel.group_purchase);
                pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int index, Object... objects) {
                        int goods_num = (int) objects[0];
                        int groupId = (int) objects[1];
                        if (goods_num == 0) {
                            return;
                        }
                        addptCart(groupId, goods_num);
                    }
                });
                pop.show();
                break;
            case R.id.gdel_qujia:
                // Type 4 opens a web page with the goods id and the URI-encoded name, and type 3
                // opens the seckill screen. Any other type does nothing on this tap.
                if (goodsDel.getGoods_type() == 4) {
                    CommonWebActivity.start(this, "https://app.shop.example/#/dailySpecials?id=" + goodsDel.getId() + "&name=" + Uri.encode(goodsDel.getName()));
                }
                if (goodsDel.getGoods_type() == 3) {
                    GoodsSeckillActivity.start(this, goodsDel.getName(), goodsDel.getId());
                }
                break;
        }
    }

    private void getData() {
        // Both onSuccess and onFailed hide the loading view, so it cannot stay on screen after a
        // response.
        showLoadingView();
        CommonApi.buildNewGoodsDetailApi(goodsId, tagId).submit(new RequestBack<ResponseData<GoodsDelBean>>() {
            @Override
            public void onSuccess(ResponseData<GoodsDelBean> data) {
                hideLoadingView();
                // Any other code leaves the screen unfilled and shows no message.
                if (data.getCode().equals("000000")) {
                    goodsDel = data.getContent();
                    // Stores the requested id on the bean as text, alongside its own fields.
                    goodsDel.goodsId = String.valueOf(goodsId);
                    gdel_top_view.setData(goodsDel);
                    //明细
                    gdel_mingxi_view.setData(goodsDel);
                    gdel_num_view.setData(goodsDel);
                    // The "医保码" row is appended only when desc already has entries and ybm is
                    // non-empty. It is appended before the parameter and brand views get the bean,
                    // so views that read desc after this point see the row. A later success builds
                    // a fresh bean, so the row is not duplicated.
                    if (!ListUtils.isEmpty(goodsDel.desc)) {
                        if (!TextUtils.isEmpty(goodsDel.getYbm())) {
                            GdelDesc desc = new GdelDesc();
                            desc.title = "医保码";
                            desc.value = goodsDel.getYbm();
                            goodsDel.desc.add(desc);
                        }
                    }
                    //参数
                    gdel_cansu_view.setData(goodsDel);
                    //品牌厂家
                    gdel_pinpai_view.setData(goodsDel);
                    //优惠
                    gdel_prom_view.setData(goodsDel.promotionActivityList);
                    gdel_vip_view.setNewData(goodsDel);
                    //优惠券
                    gdel_coupon_view.setData(goodsDel.couponList);
                    //设置收藏
                    updateCollect(goodsDel.getFavoriteStatus());
                    // Shows the server's cart count first, then stateShop picks which bottom
                    // buttons appear.
                    setNum(goodsDel.getAddCartNum());
                    stateShop();

                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Counts above 99 show "99+", counts from 1 to 99 show "x" plus the number, and 0 or less
     * hides the badge. Example: 5 shows "x5"; 150 shows "99+".
     */
    public void setNum(int num) {
        if (num > 0) {
            if (num > 99) {
                gdel_ok_num.setText("99+");
            } else {
                gdel_ok_num.setText("x" + num);
            }
            gdel_ok_num.setVisibility(View.VISIBLE);
        } else {
            gdel_ok_num.setVisibility(View.GONE);
        }
    }


    private void getTuijian(){
        // The content is handed to the recommendation view without checking the response code.
        // Failures are ignored and leave that view unchanged.
        CommonApi.buildIndexDetailApi(goodsId).submit(new RequestBack<ResponseData<GdelTuijianBean>>() {
            @Override
            public void onSuccess(ResponseData<GdelTuijianBean> data) {
                gdel_exten_view.setData(data.getContent());
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    private void getLsjl() {
        showLoadingView();
        // Opens the history popup with whatever list the response holds, without checking the
        // code. On failure it only hides the loading view.
        CommonApi.buildViewDetailLogApi(goodsId).submit(new RequestBack<ResponseData<List<GdelLsjl>>>() {
            @Override
            public void onSuccess(ResponseData<List<GdelLsjl>> data) {
                hideLoadingView();
                BaseXPopup pop = new GoodsLsPop(Goods2026DelActivity.this, data.getContent());
                pop.show();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void getText() {
        // The content is used as the description view's URL unless it is empty or a single space.
        // Other codes and failures leave the view unset.
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    if (!TextUtils.isEmpty(data.getContent()) && !data.getContent().equals(" ")) {
                        gdel_html_view.setUrl(data.getContent());
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }


    public void getConpen() {
        // Requests the full coupon list without passing goodsId. An empty page shows a toast
        // instead of the popup. A code other than "000000" only hides the loading view.
        showLoadingView();
        CommonApi.buildCouponsAllApi().submit(new RequestBack<ResponseData<PageResult<GdelConpen>>>() {
            @Override
            public void onSuccess(ResponseData<PageResult<GdelConpen>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    if (ListUtils.isEmpty(data.getContent().getData())) {
                        ToastUtils.show("暂无优惠券信息");
                        return;
                    }
                    GdelConpenPop pop = new GdelConpenPop(Goods2026DelActivity.this, data.getContent().getData());
                    pop.show();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(Goods2026DelActivity.this, "查询失败，请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Returns early before the detail loads. Otherwise it sends the opposite of the current
     * status: 1 becomes 0, and any other value becomes 1.
     */
    private void getShoucang() {
        if (goodsDel == null) {
            return;
        }
        showLoadingView();
        CommonApi.buildGoodsCollectApi(goodsId, goodsDel.getFavoriteStatus() == 1 ? 0 : 1, 1, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    // The local status flips only on "000000". updateCollect runs after either
                    // branch, so the button always matches the bean.
                    goodsDel.setFavoriteStatus(goodsDel.getFavoriteStatus() == 1 ? 0 : 1);
                } else {
                    ToastUtils.show(data.getMessage());
                }
                updateCollect(goodsDel.getFavoriteStatus());
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // On a network failure the button is redrawn from the unchanged status.
                updateCollect(goodsDel.getFavoriteStatus());
                ToastUtils.show("请求失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Takes the quantity from gdel_num_view. A value of -1 ends with no message; 0 or any other
     * negative value shows the "cannot be 0" toast. No loading view is shown for this request.
     */
    public void addCart() {
        int buynum = gdel_num_view.getNum();
        if (buynum == -1) {
            return;
        }
        if (buynum <= 0) {
            CmToast.showLong(this, "购买数量不能为0");
            return;
        }
        CommonApi.buildAddCartApi(goodsDel.getId(), buynum, goodsDel.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(Goods2026DelActivity.this, "添加成功");
                    MyEvent.sendEvent(332133);
                    // The local count grows by the quantity that was sent. Example: 3 already in
                    // the cart plus buynum 2 sets the badge to "x5".
                    goodsDel.setAddCartNum(goodsDel.getAddCartNum() + buynum);
                    setNum(goodsDel.getAddCartNum());
                } else {
                    CmToast.showLong(Goods2026DelActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(Goods2026DelActivity.this, "加入购物车失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 拼团
     */
    private void addptCart(int groupId, int goods_num) {
        // On success the joined quantity is added to the local cart count, then the order screen
        // opens.
        showLoadingView();
        CommonApi.buildAddjoinGroup(groupId, goods_num).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(Goods2026DelActivity.this, "参团成功");
                    MyEvent.sendEvent(332133);
                    goodsDel.setAddCartNum(goodsDel.getAddCartNum() + goods_num);
                    setNum(goodsDel.getAddCartNum());
                    OrderMangerActivity.start(Goods2026DelActivity.this,0);
                } else {
                    CmToast.showLong(Goods2026DelActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(Goods2026DelActivity.this, "参团失败");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Only the value 1 counts as collected; 0 or any other value shows the uncollected icon and
     * "收藏".
     */
    public void updateCollect(int collect) {
        if (collect != 1) {
            gdel_collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            gdel_collect.setText("收藏");
        } else {
            gdel_collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_good_detail_collect), null, null);
            gdel_collect.setText("已收藏");
        }
    }

    private void stateOk(boolean canClick) {
    }

    /**
     * The goods count as buyable only when goodsDel is loaded, has a non-empty name and has stock
     * above 0. Then the add button shows and the group, price and qujia buttons hide. Otherwise
     * the number picker and add button hide and gdel_qiug shows. The first branch leaves gdel_qiug
     * and gdel_num_view as the layout set them.
     */
    private void stateShop() {
        if (goodsDel != null && !TextUtils.isEmpty(goodsDel.getName())
                && goodsDel.getStockNum() > 0
        ) {
            gdel_ok.setBackgroundResource(R.drawable.bg_card_c1_100dp);
            gdel_ok.setVisibility(View.VISIBLE);
            gdel_ok_lyout.setVisibility(View.VISIBLE);
            gdel_ptok.setVisibility(View.GONE);
            gdel_ok_price.setVisibility(View.GONE);
            gdel_qujia.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = gdel_ok.getLayoutParams();
            // dp2px converts 180 dp to pixels for the screen density before the width is applied.
            params.width = DensityUtil.dp2px(this, 180);
            gdel_ok.setLayoutParams(params);
        } else {
            //求购
            gdel_num_view.setVisibility(View.GONE);
            gdel_ok.setVisibility(View.GONE);
            gdel_ok_lyout.setVisibility(View.GONE);
            gdel_ok_price.setVisibility(View.GONE);
            gdel_ptok.setVisibility(View.GONE);
            gdel_qujia.setVisibility(View.GONE);
            gdel_qiug.setBackgroundResource(R.drawable.bg_card_c11_100dp);
            gdel_qiug.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sign view started in initView is hidden once the activity is torn down.
        view_sign_del.hide();
    }
}
