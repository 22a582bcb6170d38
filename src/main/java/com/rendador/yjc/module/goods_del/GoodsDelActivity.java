/*
 * Shows a product detail screen: it reads a goods id and tag id from the launching Intent,
 * requests the product detail, recommendations and instruction text in parallel, and passes each
 * result to its own section view. The loaded GoodsDelBean is held in goodsDel and is the shared
 * state that the share, favourite, add-to-cart and group-buy actions read and update. A horizontal
 * row of three tabs is kept in step with the scroll view in both directions: tapping a tab scrolls
 * to its section, and scrolling re-selects the tab whose section is at the top. The bottom bar
 * shows either purchase controls or a request-to-buy button, depending on whether the product has
 * a name and stock.
 */
package com.rendador.yjc.module.goods_del;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.rendador.yjc.module.goods_del.adapter.GdelTitleAdapter;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.module.goods_del.bean.GdelDesc;
import com.rendador.yjc.module.goods_del.bean.GdelLsjl;
import com.rendador.yjc.module.goods_del.bean.GdelTitleBean;
import com.rendador.yjc.module.goods_del.bean.GdelTuijianBean;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.module.goods_del.pop.GdelConpenPop;
import com.rendador.yjc.module.goods_del.pop.GdelPtAddPop;
import com.rendador.yjc.module.goods_del.pop.GoodsLsPop;
import com.rendador.yjc.module.goods_del.view.GDelHtmlView;
import com.rendador.yjc.module.goods_del.view.GdelCansuView;
import com.rendador.yjc.module.goods_del.view.GdelCouponView;
import com.rendador.yjc.module.goods_del.view.GdelExtenView;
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
import com.rendador.yjc.tools.xx_tool.ListenedScrollView;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.ui.activits.CartActivity;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen host whose fields are bound in initView, filled by the network callbacks and read by the
 * click handlers; the two static start helpers hand off to Goods2026DelActivity rather than
 * launching this class.
 */
public class GoodsDelActivity extends BaseXActivity {

    /**
     * 详情
     * @param context
     * @param goodsId
     */
    public static void start(Context context, int goodsId) {
        // Forwards the same goods id to Goods2026DelActivity.start; no tag id is passed on this
        // path.
        Goods2026DelActivity.start(context,goodsId);
    }

    /**
     * 详情
     * @param context
     * @param goodsId
     * @param tagId
     */
    public static void start(Context context, int goodsId, int tagId) {
        // Forwards both goods id and tag id unchanged to Goods2026DelActivity.start.
        Goods2026DelActivity.start(context,goodsId,tagId);
    }

    /**Top**/
    private SignInDelView view_sign_del;

    /**
     * Scroll container whose scroll offset drives the tab selection and which is scrolled when a
     * tab is tapped.
     */
    private ListenedScrollView gdel_scroll;
    private LinearLayout gdel_title_share;
    private LinearLayout gdel_title_right;
    private LinearLayout gdel_title_back;
    private RecyclerView gdel_title_re;
    private GdelTitleAdapter adapter;
    /**
     * Backing list for the tab adapter; stateTitle marks exactly one entry's isClick as true, so
     * the entries themselves carry the selection state.
     */
    private List<GdelTitleBean> titleList;


    /**ok**/
    private LinearLayout gdel_ok;
    private TextView gdel_ptok;
    private TextView gdel_ok_num;
    private TextView gdel_qiug;
    private TextView gdel_qujia;
    private TextView gdel_collect;
    private TextView gdel_cart;
    private LinearLayout gdel_but_lyout;
    private TextView gdel_ok_price;
    private FrameLayout gdel_ok_lyout;

    /**Data**/
    private int goodsId,tagId;
    /**
     * Loaded product detail; it stays null until getData gets a success response, and the
     * favourite and cart handlers read and change it afterwards.
     */
    private GoodsDelBean goodsDel;

    /**View**/
    private GdelTopView gdel_top_view;          //顶部
    private GdelPromotionView gdel_prom_view;   //促销
    private GdelVIPView gdel_vip_view;          //会员专享价
    private GdelCouponView gdel_coupon_view;    //领券
    private GdelNumView gdel_num_view;          //购买数量
    private GdelExtenView gdel_exten_view;      //推荐
    private GdelPinpaiView gdel_pinpai_view;    //品牌
    private GdelCansuView gdel_cansu_view;      //参数
    private GDelHtmlView gdel_html_view;        //html


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTitleVisible(false);
        // A missing goodsId extra becomes -1 and a missing tagId becomes 0; both values are used
        // unchanged in every request.
        goodsId = getIntent().getIntExtra("goodsId", -1);
        tagId = getIntent().getIntExtra("tagId", 0);

        // The first tab starts selected, and its label is matched by name in the tab click
        // handler, so the labels here and in that switch must stay identical.
        titleList =new ArrayList<>();
        titleList.add(new GdelTitleBean(true, "商品"));
        titleList.add(new GdelTitleBean(false, "关联"));
        titleList.add(new GdelTitleBean(false, "说明书"));
        // The adapter wraps titleList itself, so stateTitle can change isClick on the items and
        // then call notifyDataSetChanged to redraw the tabs.
        adapter = new GdelTitleAdapter(titleList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_del;
    }

    @Override
    protected void initView() {
        super.initView();

        view_sign_del = findViewById(R.id.view_sign_del);

        gdel_scroll = findViewById(R.id.gdel_scroll);
        gdel_title_share = findViewById(R.id.gdel_title_share);
        gdel_title_right = findViewById(R.id.gdel_title_right);
        gdel_title_back = findViewById(R.id.gdel_title_back);
        gdel_title_re = findViewById(R.id.gdel_title_re);
        gdel_title_re.setAdapter(adapter);
        gdel_title_re.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off so this horizontal list does not take part in the outer
        // scroll view's nested scrolling.
        gdel_title_re.setNestedScrollingEnabled(false);

        /**Ok**/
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
        gdel_prom_view = findViewById(R.id.gdel_prom_view);
        gdel_vip_view = findViewById(R.id.gdel_vip_view);
        gdel_coupon_view = findViewById(R.id.gdel_coupon_view);
        gdel_num_view = findViewById(R.id.gdel_num_view);
        gdel_exten_view = findViewById(R.id.gdel_exten_view);
        gdel_pinpai_view = findViewById(R.id.gdel_pinpai_view);
        gdel_cansu_view = findViewById(R.id.gdel_cansu_view);
        gdel_html_view = findViewById(R.id.gdel_html_view);

        // Passes the goods id to the sign-in view as a string; onDestroy calls hide on the same
        // view.
        view_sign_del.getShowHttp(""+goodsId);
        // These views are handed to the base class so their clicks reach the onClick switch below.
        // The request-to-buy and share buttons get their own NoDoubleClickListener in initListener
        // instead.
        setOnClick(
                gdel_title_back,
                gdel_title_right,
                gdel_ok,
                gdel_collect,
                gdel_cart,
                gdel_ptok,
                gdel_qujia);

    }

    @Override
    protected void initData() {
        super.initData();
        // The three requests run independently, and each callback fills only its own section, so
        // they can finish in any order.
        getData();
        getText();
        getTuijian();
    }

    @Override
    protected void initListener() {
        super.initListener();

        //头部标签点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**切换头部的选中状态*/
                stateTitle(position);

                /**滚动到改变的模块*/
                switch (titleList.get(position).name) {
                    case "商品":
                        // Scrolling to y = 0 with a 550 duration argument brings the top section
                        // back into view.
                        gdel_scroll.smoothScrollToSlow(0, 0, 550);
                        break;
                    case "关联":
                        // Related and instruction sections are scrolled to only when their view
                        // reports it is shown; otherwise the tab gets selected but the page does
                        // not move.
                        if (gdel_exten_view.getIsShow())
                            gdel_scroll.smoothScrollToSlow(0, (int) gdel_exten_view.getY(), 550);
                        break;
                    case "说明书":
                        if (gdel_html_view.getIsShow())
                            gdel_scroll.smoothScrollToSlow(0, (int) gdel_html_view.getY(), 550);
                        break;

                }

            }
        });

        //滚动监听
        gdel_scroll.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                // While isScroll() is true the tabs are left as they are, so a tap-driven scroll
                // does not re-select tabs section by section.
                if (gdel_scroll.isScroll()) {
                    return;
                }

                // Maps the scroll offset t to a tab. For example, with the related view at y =
                // 1200 and the html view at y = 2400: t = 500 gives tab 0, t = 1500 gives tab 1,
                // and t = 2600 gives tab 2. A hidden section never claims its tab.
                if (t < gdel_exten_view.getY()) {
                    stateTitle(0);
                }

                if (gdel_exten_view.getIsShow()) {
                    if (gdel_exten_view.getY() <= t && t < gdel_html_view.getY()) {
                        stateTitle(1);
                    }
                }
                if (gdel_html_view.getIsShow()) {
                    if (gdel_html_view.getY() <= t) {
                        stateTitle(2);
                    }
                }



            }

            @Override
            public void onScrollStateChanged(ListenedScrollView v, int state) {

            }

            @Override
            public void onBottomArrived() {

            }
        });

        //分享
        gdel_title_share.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sharing happens only after the detail has loaded and has at least one picture,
                // because the first picture's watermark image becomes the share thumbnail.
                if (null != goodsDel && !ListUtils.isEmpty(goodsDel.pictures)) {

                    String title;
                    // Builds the share title in priority order: a group purchase uses its price
                    // plus the group label, then a positive hg price when promotion activities
                    // exist, and otherwise the selling price. For example, a group price of 9.9
                    // gives "9.9元【限时拼团】" followed by the name.
                    if (goodsDel.group_purchase != null) {
                        title = goodsDel.group_purchase.price + "元【限时拼团】" + goodsDel.getName();
                    }  else if (!ListUtils.isEmpty(goodsDel.promotionActivityList) && goodsDel.getHg_price() > 0) {
                        title = goodsDel.getHg_price() + "元 "+goodsDel.getName();
                    } else {
                        title = goodsDel.getSellingPrice() + "元 "+goodsDel.getName();
                    }

                    String imageUrl = goodsDel.pictures.get(0).getWatermark();
                    String finalTitle = title;
                    // Glide loads the image as a Bitmap scaled to 100 px with override, using the
                    // application context, and the share call runs only when onResourceReady
                    // delivers it, so nothing is shared if the load fails.
                    Glide.with(MyApp.getInstance())
                            .asBitmap()
                            .override(100)
                            .load(ImgDown.getGlideUrl(imageUrl))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The share link carries the goods id and the current user id
                                    // from getUserId_2, and the description is the manufacturer
                                    // name followed by the specification in parentheses.
                                    ShareInvoiceUtils.shareWXWeb(GoodsDelActivity.this,
                                            "YOUR_WECHAT_APP_ID",
                                            "https://appweb.shop.example/#/sharePage?" + "goodsId=" + goodsId + "&userId=" + MyApp.getInstance().getUserId_2(),
                                            finalTitle,
                                            goodsDel.getManufacturerName() + "(" + goodsDel.getSpecification() + ")",
                                            resource);
                                }
                            });
                }
            }
        });


        //领券点击
        gdel_prom_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int id, Object... object) {
                // Any callback from the promotion view, whatever its id, opens the full coupon
                // list.
                getConpen();
            }
        });

        //求购
        gdel_qiug.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Prefills the request-to-buy form with the product's name, manufacturer and
                // specification from goodsDel.
                DemandAddActivity.start(GoodsDelActivity.this, goodsDel.getName(), goodsDel.getManufacturerName(), goodsDel.getSpecification());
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
                // The right title button fetches this product's viewing log and shows it in a
                // popup.
                getLsjl();
                break;
            case R.id.gdel_ok:
                // When isIs_pop is true, quantity is chosen in GoodsDelAddPop, whose callback
                // returns the updated bean in object[0] so its add-cart count can refresh the
                // badge. Otherwise addCart reads the quantity from the inline number view.
                if (goodsDel.isIs_pop()) {
                    GoodsDelAddPop addPop = new GoodsDelAddPop(this, goodsDel);
                    addPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int id, Object... object) {
                            Goods goods = (GoodsDelBean) object[0];
                            setNum(goods.getAddCartNum());
                        }
                    });
                    addPop.show();
                } else {
                    addCart();
                }
                break;
            case R.id.gdel_ptok: //拼团
                GdelPtAddPop groupPop = new GdelPtAddPop(this, goodsDel.group_purchase);
                groupPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int id, Object... object) {
                        // The group popup returns the quantity in object[0] and the group id in
                        // object[1]; a quantity of 0 is dropped without a request.
                        int num = (int) object[0];
                        int groupId = (int) object[1];
                        if (num == 0) return;
                        addptCart(groupId, num);
                    }
                });
                groupPop.show();
                break;
            case R.id.gdel_qujia:
                // Goods type 4 opens the daily-specials web page with the id and URI-encoded name,
                // and type 3 opens the seckill list. Any other type does nothing here.
                if (goodsDel.getGoods_type() == 4) {
                    CommonWebActivity.start(this,"https://appweb.shop.example/#/dailySpecials?id=" + goodsDel.getId() + "&name=" + Uri.encode(goodsDel.getName()));
                }
                if (goodsDel.getGoods_type() == 3) {
                    GoodsSeckillActivity.start(this, goodsDel.getName(), goodsDel.getId());
                }
                break;
            case R.id.gdel_collect:
                getShoucang();
                break;
            case R.id.gdel_cart:
                CartActivity.start(this);
                break;
        }
    }

    /**
     * 详情数据
     */
    private void getData() {
        // The loading view is hidden in both callbacks, but the fields are filled only when the
        // response code equals "000000". Any other code leaves goodsDel null and the bottom bar
        // unchanged.
        showLoadingView();
        CommonApi.buildNewGoodsDetailApi(goodsId, tagId)
                .submit(new RequestBack<ResponseData<GoodsDelBean>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<GoodsDelBean> result) {
                        hideLoadingView();
                        if (result.getCode().equals("000000")) {
                            // goodsDel is assigned before stateShop runs, because stateShop
                            // decides the bottom bar from it.
                            goodsDel = result.getContent();

                            gdel_top_view.setData(result.getContent());
                            gdel_num_view.setData(result.getContent());
                            // When the desc list is non-empty and the product has a ybm value, an
                            // extra row titled "医保码" is appended. This happens before
                            // gdel_cansu_view receives the data, so the parameter section includes
                            // that row.
                            if (!ListUtils.isEmpty(result.getContent().desc)&&!TextUtils.isEmpty(goodsDel.getYbm())) {
                                GdelDesc desc = new GdelDesc();
                                desc.title = "医保码";
                                desc.value = goodsDel.getYbm();
                                result.getContent().desc.add(desc);
                            }
                            gdel_cansu_view.setData(result.getContent());
                            gdel_pinpai_view.setData(result.getContent());
                            gdel_prom_view.setData(result.getContent().promotionActivityList);
                            gdel_vip_view.setNewData(result.getContent());
                            gdel_coupon_view.setData(result.getContent().couponList);
                            // Favourite icon and cart badge are set from the server values, and
                            // stateShop then picks the bottom-bar layout.
                            updateCollect(result.getContent().getFavoriteStatus());
                            setNum(result.getContent().getAddCartNum());
                            stateShop();
                        }
                    }

                    @Override
                    public void onFailed(ERR data) {
                        hideLoadingView();
                    }
                });
    }

    /**
     * 购物车数量
     * @param num
     */
    public void setNum(int num) {
        // Formats the cart badge: 0 or less hides it, 1 to 99 shows "x" plus the count, and
        // anything above 99 shows "99+". For example, 5 gives "x5" and 150 gives "99+".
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

    /**
     * 获取推荐
     */
    private void getTuijian() {
        CommonApi.buildIndexDetailApi(goodsId).submit(new RequestBack<ResponseData<GdelTuijianBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<GdelTuijianBean> result) {
                // The result goes to the related view without a code check, and failures are
                // ignored, so the section just stays as it was.
                gdel_exten_view.setData(result.getContent());
            }

            @Override
            public void onFailed(ERR data) {

            }
        });
    }

    /**
     * 获取浏览记录
     */
    private void getLsjl() {
        showLoadingView();
        CommonApi.buildViewDetailLogApi(goodsId).submit(new RequestBack<ResponseData<List<GdelLsjl>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<GdelLsjl>> result) {
                // The returned log list goes straight into GoodsLsPop.
                hideLoadingView();
                GoodsLsPop pop = new GoodsLsPop(GoodsDelActivity.this, result.getContent());
                pop.show();
            }

            @Override
            public void onFailed(ERR data) {
                hideLoadingView();
            }
        });
    }

    /**
     * 获取说明书
     */
    public void getText() {
        CommonApi.buildGoodsSmsApi(goodsId, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000")) {
                    // The instruction section is given the content only when it is neither empty
                    // nor a single space; otherwise the html view is not set and the instruction
                    // tab cannot scroll to it.
                    if (!TextUtils.isEmpty(result.getContent()) && !result.getContent().equals(" ")) {
                        gdel_html_view.setUrl(result.getContent());
                    }
                }

            }

            @Override
            public void onFailed(ERR data) {

            }
        });
    }

    /**
     * 获取所有的优惠卷
     */
    public void getConpen() {
        showLoadingView();
        CommonApi.buildCouponsAllApi().submit(new RequestBack<ResponseData<PageResult<GdelConpen>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<GdelConpen>> result) {
                hideLoadingView();
                if (result.getCode().equals("000000")) {
                    // An empty coupon page shows a toast instead of the popup. A response code
                    // other than "000000" only hides the loader, with no message.
                    if (ListUtils.isEmpty(result.getContent().getData())) {
                        ToastUtils.show("暂无优惠券信息");
                        return;
                    }
                    GdelConpenPop gdelConpenPop = new GdelConpenPop(GoodsDelActivity.this, result.getContent().getData());
                    gdelConpenPop.show();
                }
            }

            @Override
            public void onFailed(ERR data) {
                hideLoadingView();
                CmToast.showLong(GoodsDelActivity.this, "查询失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * 收藏
     */
    private void getShoucang() {
        // Before the detail loads there is no favourite status to toggle, so the tap is ignored.
        if (null == goodsDel) {
            return;
        }
        showLoadingView();
        // Requests the opposite of the current status: 1 sends 0, and any other value sends 1. The
        // remaining arguments 1 and null are passed as they are.
        CommonApi.buildGoodsCollectApi(goodsId, goodsDel.getFavoriteStatus() == 1 ? 0 : 1, 1, null).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                hideLoadingView();
                if (result.getCode().equals("000000")) {
                    // The local status flips only when the code matches. updateCollect then runs
                    // on every outcome, so the icon always reflects goodsDel's status, including
                    // after a failed or rejected request.
                    goodsDel.setFavoriteStatus(goodsDel.getFavoriteStatus() == 1 ? 0 : 1);
                } else {
                    ToastUtils.show(result.getMessage());
                }
                updateCollect(goodsDel.getFavoriteStatus());
            }

            @Override
            public void onFailed(ERR data) {
                hideLoadingView();
                updateCollect(goodsDel.getFavoriteStatus());
                ToastUtils.show("请求失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * 加入购物车
     */
    public void addCart() {
        // A value of -1 from the number view ends the method silently, while 0 or any other
        // non-positive value shows a toast; only a positive quantity is sent.
        int buyNum = gdel_num_view.getNum();
        if (buyNum == -1) {
            return;
        }
        if (buyNum <= 0) {
            CmToast.showLong(this, "购买数量不能为0");
            return;
        }
        // Sends goodsDel's id and basket type; goodsDel must already be loaded when this runs.
        CommonApi.buildAddCartApi(goodsDel.getId(), buyNum, goodsDel.getCartBasketType()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000")) {
                    CmToast.showLong(GoodsDelActivity.this, "添加成功");
                    // After a successful add, event 332133 is posted and the local count is raised
                    // by buyNum; for example, 3 already in the cart plus 2 shows "x5".
                    MyEvent.sendEvent(332133);
                    goodsDel.setAddCartNum(goodsDel.getAddCartNum() + buyNum);
                    setNum(goodsDel.getAddCartNum());
                } else {
                    CmToast.showLong(GoodsDelActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR data) {
                CmToast.showLong(GoodsDelActivity.this, "加入购物车失败,请检查网络是否通畅");
            }
        });

    }

    /**
     * 参团
     *
     * @param groupId
     * @param num
     */
    private void addptCart(int groupId, int num) {
        showLoadingView();
        CommonApi.buildAddjoinGroup(groupId, num).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                hideLoadingView();
                if (result.getCode().equals("000000")) {
                    CmToast.showLong(GoodsDelActivity.this, "参团成功");
                    MyEvent.sendEvent(332133);
                    // A successful join adds num to the local cart count, refreshes the badge and
                    // then opens OrderMangerActivity with argument 0.
                    goodsDel.setAddCartNum(goodsDel.getAddCartNum() + num);
                    setNum(goodsDel.getAddCartNum());
                    OrderMangerActivity.start(GoodsDelActivity.this, 0);
                } else {
                    CmToast.showLong(GoodsDelActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR data) {
                hideLoadingView();
                CmToast.showLong(GoodsDelActivity.this, "参团失败");
            }
        });
    }


    /**
     * 收藏UI
     *
     * @param status
     */
    public void updateCollect(int status) {
        // Only status 1 shows the collected icon and "已收藏"; 0 or any other value shows the
        // uncollected state.
        if (status != 1) {
            gdel_collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_good_detail_uncollect), null, null);
            gdel_collect.setText("收藏");
        } else {
            gdel_collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.icon_good_detail_collect), null, null);
            gdel_collect.setText("已收藏");
        }
    }

    private void stateTitle(int num) {
        // Returns early when the tab is already selected, so the frequent scroll callbacks do not
        // redraw the adapter on every frame; num must be 0 to 2, or get throws.
        if (titleList.get(num).isClick) {
            return;
        }

        for (int i = 0; i < titleList.size(); i++) {
            titleList.get(i).isClick = false;
        }
        titleList.get(num).isClick = true;
        adapter.notifyDataSetChanged();
    }

    private void stateOk(boolean show) {
    }

    /**
     * With no detail, an empty name or a stock of 0 or less, every purchase control is hidden and
     * only the request-to-buy button is shown. Both branches hide gdel_ptok, gdel_ok_price and
     * gdel_qujia.
     */
    private void stateShop() {

        if (null == goodsDel || TextUtils.isEmpty(goodsDel.getName()) || goodsDel.getStockNum() <= 0) {
            gdel_num_view.setVisibility(View.GONE);
            gdel_ok.setVisibility(View.GONE);
            gdel_ok_lyout.setVisibility(View.GONE);
            gdel_ok_price.setVisibility(View.GONE);
            gdel_ptok.setVisibility(View.GONE);
            gdel_qujia.setVisibility(View.GONE);
            gdel_qiug.setBackgroundResource(R.drawable.bg_card_c11_100dp);
            gdel_qiug.setVisibility(View.VISIBLE);
        } else {

            gdel_ok.setBackgroundResource(R.drawable.bg_card_c1_100dp);
            gdel_ok.setVisibility(View.VISIBLE);
            gdel_ok_lyout.setVisibility(View.VISIBLE);
            gdel_ptok.setVisibility(View.GONE);
            gdel_ok_price.setVisibility(View.GONE);
            gdel_qujia.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = gdel_ok.getLayoutParams();
            // Sets the add button to 180 dp, converted to pixels for the current screen density by
            // DensityUtil.
            params.width = DensityUtil.dp2px(this, 180);
            gdel_ok.setLayoutParams(params);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Calls hide on the sign-in view after the base teardown.
        view_sign_del.hide();
    }
}
