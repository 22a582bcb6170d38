/*
 * Shows a goods list whose layout and top section depend on a style extra: a plain sortable list,
 * a list under a banner with coupon, seckill and special-price panels, or a list under a banner
 * with a time-slot picker. The start helpers put a title and a JSON-serialized GoodsWords query
 * into the intent. onCreateUI picks the layout, then initIntent rebuilds the query, initView wires
 * the widgets and fragments and fires the requests for that style, and initListener hooks up sort,
 * drawer and scroll events. One shared GoodsWords object holds the filter state; the sort menu,
 * the search result and the drawer edit it before asking GoodsFragment to refresh. IScreenUI calls
 * are passed on to the drawer's ScreenFragment.
 */
package com.rendador.yjc.module.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.sort.MenuOnClickListener;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.lornelio.xbase.sort.model.TabMenu;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.base.BaseAdapter;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.bean.common.SeckillGoods;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.bean.yxm.BaiPinTime;
import com.rendador.yjc.bean.yxm.CustomAreaTimeInfo;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.module.activits.SeckillActivity;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.product.goods.GoodsFragment;
import com.rendador.yjc.module.product.screen.ScreenFragment;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;
import com.rendador.yjc.module.product.view.GoodsListCouponView;
import com.rendador.yjc.module.product.view.GoodsListMsTjView;
import com.rendador.yjc.module.product.view.GoodsListSeckillView;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.ui.base.AdvFragment;
import com.rendador.yjc.views.MsgBadge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:商品列表
 */
public class GoodListActivity extends BaseActivity implements IScreenUI {

    /*公共类型*/
    public static final int STYLE_NORMAL = 0;
    /*轮播图*/
    public static final int STYLE_BANNER = 1;
    /*百品会*/
    public static final int STYLE_SECKILL = 2;

    /**
     * Opens the list with the default style. words is serialized with fastjson so it can travel as
     * a string extra, and a null title becomes an empty string.
     */
    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    /**
     * Same as the first helper, but it also passes style, which onCreateUI reads to choose the
     * layout.
     */
    public static void start(Context context, String title, GoodsWords words, int style) {
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        intent.putExtra("style", style);
        context.startActivity(intent);
    }

    /*是否另开一个页面*/
    public static void start(Context context, String title, GoodsWords words, boolean isOther) {
        // With isOther true, initView creates GoodsFragment with -1 instead of the style. No style
        // extra is put, so the new screen uses STYLE_NORMAL.
        Intent intent = new Intent(context, GoodListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        intent.putExtra("is_other", isOther);
        context.startActivity(intent);
    }

    /**
     * Found only for STYLE_NORMAL and STYLE_SECKILL, so it stays null under STYLE_BANNER.
     */
    private SortScreenMenu sortMenu;
    private ImageView ivMore, ivHunt;
    private DrawerLayout drawerLayout;
    private GoodsFragment goodsFragment;
    private ScreenFragment screenFragment;
    private LinearLayout goods_top_lyout, goods_room_lyout;
    /**
     * The live query, edited in place by the sort menu, the search result and the drawer, and read
     * by the fragments through getWords.
     */
    private GoodsWords words;
    /**
     * Created on the first tap of the more button and reused after that.
     */
    private ShortcutMenu shortcutMenu;

    /**
     * Set only under STYLE_BANNER, where its scroll listener drives load-more.
     */
    private NestedScrollView goods_scroll;
    //优惠券
    private GoodsListCouponView couponView;
    /**
     * msView gets type 0 and tjView type 1; both exist only under STYLE_BANNER.
     */
    private GoodsListMsTjView msView, tjView;
    //轮播图
    private AdvFragment bannerView;
    private GoodsListSeckillView seckillView;
    /**
     * Units from the banner-style ad response that supply the items for the coupon, seckill and
     * special-price panel titles.
     */
    private HomeUnit zdyzqCoupon, zdyzqSpike, zdyzqTj;
    //风格(0,正常 1，有轮播图 2，百品会)
    private int style = STYLE_NORMAL;
    //是否另开的页面
    private boolean isOther;
    /**
     * Shown in the title bar and also passed to GoodsClass.goodsAdd when special-price goods are
     * added.
     */
    private String title="";

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        // The style must be known before setContentView, because each style has its own layout and
        // every later findViewById depends on it.
        if (getIntent() != null) {
            this.style = getIntent().getIntExtra("style", STYLE_NORMAL);
        }
        // A style value other than the three constants sets no layout here.
        if (style == STYLE_NORMAL) {
            setContentView(R.layout.activity_goods_list);
        } else if (style == STYLE_BANNER) {
            setContentView(R.layout.activity_goods_list_with_banner);
        } else if (style == STYLE_SECKILL) {
            setContentView(R.layout.activity_goods_list_for_seckill);
        }
        // Order matters: initView reads the words and isOther values set by initIntent, and
        // initListener uses the views found in initView.
        initIntent();
        initView();
        initListener();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The start helpers always put a non-null title, which is also written into the title
            // bar.
            title = intent.getStringExtra("title");
            String json = intent.getStringExtra("words");
            isOther = intent.getBooleanExtra("is_other", false);
            ((TextView) findViewById(R.id.tv_title_center)).setText(title);
            try {
                // A null parse result is replaced by an empty GoodsWords, so the code below always
                // has an object to work on.
                words = JSON.parseObject(json, GoodsWords.class);
                if (words == null) {
                    words = new GoodsWords();
                }
                // A nonzero tagId is also appended to goodsTagIds, so code that reads the list
                // sees it; a tagId of 0 is skipped.
                if (words.tagId != 0) {
                    words.goodsTagIds.add(words.tagId);
                }
            } catch (Exception e) {
                // On a parse failure the code shows a parameter-error toast and calls finish.
                // Execution still continues through onCreateUI, so an empty GoodsWords is assigned
                // to keep words non-null.
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }
        } else {
            words = new GoodsWords();
        }
        // Runs on every path, after words is known to be non-null.
        words.saveInitValue();
    }

    @Override
    public void onBackPressed() {
        // If ScreenFragment.onBackPressed returns true, the press is consumed there. Otherwise an
        // open right drawer is closed, and only then does the activity finish.
        if (screenFragment != null && screenFragment.onBackPressed()) {
            return;
        }
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks cover styles, or early finishes, where these objects were never set.
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
        if (seckillView != null) {
            seckillView.onDestroy();
        }
    }

    private void initView() {
        ivHunt = findViewById(R.id.iv_btn_hunt);
        ivMore = findViewById(R.id.iv_btn_more);
        goods_room_lyout = findViewById(R.id.goods_room_lyout);

        //百品会
        if (style == STYLE_SECKILL) {
            goods_top_lyout = findViewById(R.id.goods_top_lyout);
            //轮播图
            bannerView = (AdvFragment) getSupportFragmentManager().findFragmentById(R.id.home_banner_view);
            //百品会
            seckillView = findViewById(R.id.seckill_view);
            // Picking a time slot builds a fresh GoodsWords with only the slot's activity id and
            // type, and calls requestData with 0 and that object. The shared words stays
            // untouched. goodsFragment is assigned later in this method, before any tap can fire.
            seckillView.setChangeListener((time) -> {
                GoodsWords words1 = new GoodsWords();
                words1.activityId = time.getId();
                words1.activityType = time.getType();
                goodsFragment.requestData(0, words1);
            });
        }
        //有轮播图
        if (style == STYLE_BANNER) {
            goods_top_lyout = findViewById(R.id.goods_top_lyout);
            //轮播图
            bannerView = (AdvFragment) getSupportFragmentManager().findFragmentById(R.id.home_banner_view);
            //滚动
            goods_scroll = findViewById(R.id.goods_scroll);
            couponView = findViewById(R.id.coupon_view);

            // The coupon, seckill and special-price panels are all scoped by words.tagId.
            couponView.buildApi(words.tagId);

            msView = findViewById(R.id.ms_view);

            msView.setType(0);
            msView.setOnMoreListener(view -> SeckillActivity.start(this, words.tagId));
            msView.setOnClickItemGoods((position, data) -> GoodsDelActivity.start(this, data.getGoodsId()),
                    new SeckillGoods());
            // The buy button on a seckill row goes through buyGoods, which updates the row's cart
            // state and redraws it.
            msView.setOnClickViewGoods(R.id.tv_btn_buy, (adapter, position, data) -> buyGoods(adapter, position, data),
                    new SeckillGoods());
            msView.setMiaoSha(words.tagId);
            tjView = findViewById(R.id.tj_view);
            tjView.setType(1);
            tjView.setOnClickItemGoods((position, data) -> GoodsDelActivity.start(this, data.getId(), data.getTagId()),
                    new Goods());
            // A special-price buy tap adds the goods only when stock is above zero; with zero or
            // negative stock the tap does nothing. The add callback is empty.
            tjView.setOnClickViewGoods(R.id.tv_btn_buy, (adapter, position, data) -> {
                if (data.getStockNum() > 0) {
                    GoodsClass.goodsAdd(getContext(), data, title, new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int outPosition, Object... data) {
                        }
                    });
                }
            }, new Goods());
        } else if (style == STYLE_NORMAL || style == STYLE_SECKILL) {
            // STYLE_NORMAL and STYLE_SECKILL get the sort bar instead of panels. Tab positions 0
            // to 4 match the cases in onMenuOnclick, so reordering this list changes which sort
            // each tab applies.
            sortMenu = findViewById(R.id.sm_order);

            List<TabMenu> tabMenuList = new ArrayList<>();
            tabMenuList.add(TabMenu.bulidDoubleOrderTab("销量", false, false));
            tabMenuList.add(TabMenu.bulidDoubleOrderTab("人气", false, false));
            tabMenuList.add(TabMenu.bulidDoubleOrderTab("价格", true, false));
            tabMenuList.add(TabMenu.bulidSingleOrderTab("最新", false));
            tabMenuList.add(TabMenu.bulidJumpTab("筛选", -1, 0));
            sortMenu.setTabMenuViewButtom(tabMenuList);
        }
        drawerLayout = findViewById(R.id.drawerlayout);
        // isOther overrides the style with -1 for the fragment only; the activity keeps its own
        // style.
        goodsFragment = GoodsFragment.newInstance(isOther ? -1 : style);
        screenFragment = ScreenFragment.newInstance();
        // Both fragments are placed into their containers in one transaction.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_goods, goodsFragment)
                .replace(R.id.fragment_srceen, screenFragment)
                .commit();

        // The search icon shows only when no keyword is set, so a screen opened with keyWords
        // hides it.
        if (TextUtils.isEmpty(words.keyWords)) {
            ivHunt.setVisibility(View.VISIBLE);
        } else {
            ivHunt.setVisibility(View.GONE);
        }
        msgBadge = new MsgBadge(this, findViewById(R.id.iv_btn_more));

        // The remote panel and banner requests run only when Const.NEW_VERSION equals 1; otherwise
        // no data is requested here.
        if (Const.NEW_VERSION == 1) {
            if (style == STYLE_BANNER) {
                // The ad response is a map of named units. The banner unit fills bannerView, and
                // the coupon, spike and special-price units feed the panel titles.
                CommonApi.buildAdvApi("zdyzq", words.tagId).submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                        // Only the code "000000" is taken as the data path; any other code shows
                        // the server message as a toast.
                        if (data.getCode().equals("000000")) {
                            HomeUnit zdyzqBanner = data.getContent().get("zdyzqBanner");
                            if (zdyzqBanner != null) {
                                bannerView.setDatas(zdyzqBanner.getItems());
                            }
                            zdyzqCoupon = data.getContent().get("zdyzqCoupon");
                            zdyzqSpike = data.getContent().get("zdyzqSpike");
                            zdyzqTj = data.getContent().get("zdyzqTj");
                            //优惠券
                            if (couponView != null) {
                                couponView.setTitle(zdyzqCoupon.getItems(), "优惠券");
                            }
                            //秒杀
                            if (msView != null) {
                                msView.setTitle(zdyzqSpike.getItems(), "秒杀");
                            }
                            //特价
                            if (tjView != null) {
                                tjView.setTitle(zdyzqTj.getItems(), "特价");
                            }
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                    }
                });
                // Loads time info for the current activity and tag. A positive id shows the
                // special-price panel and loads its goods with the shared words. A zero or
                // negative id, another code, or a failed request hides the panel.
                CommonApi.buildCustomAreaMiaoShaTime(words.activityId, words.activityType, words.tagId)
                        .submit(new RequestBack<ResponseData<CustomAreaTimeInfo>>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(ResponseData<CustomAreaTimeInfo> data) {
                                if (data.getCode().equals("000000")) {
                                    CustomAreaTimeInfo info = data.getContent();
                                    if (info.getId() > 0) {
                                        tjView.setTimeInfo(info);
                                        tjView.setGoodsList(0, words);
                                        // More reopens this activity with the panel title and the
                                        // same words, flagged isOther so the new list's fragment
                                        // gets -1.
                                        tjView.setOnMoreListener(view -> start(getContext(), tjView.getTitle().toString(), words, true));
                                    } else {
                                        tjView.setVisibility(View.GONE);
                                    }
                                } else {
                                    tjView.setVisibility(View.GONE);
                                    CmToast.showLong(getContext(), data.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(ERR err) {
                                if (tjView != null) {
                                    tjView.setVisibility(View.GONE);
                                }
                            }
                        });
            } else if (style == STYLE_SECKILL) {
                // The seckill style fills its banner from the "bptj" unit of a separate ad
                // request.
                CommonApi.buildAdvApi("bptj").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                        if (data.getCode().equals("000000")) {
                            HomeUnit bptjBanner = data.getContent().get("bptjBanner");
                            if (bptjBanner != null) {
                                bannerView.setDatas(bptjBanner.getItems());
                            }
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                    }
                });
                // The time slots go to seckillView.setAllData. Another code hides the view, while
                // a failed request only shows a network toast.
                CommonApi.buildBaiPin().submit(new RequestBack<ResponseData<List<BaiPinTime>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<List<BaiPinTime>> data) {
                        if (data.getCode().equals("000000")) {
                            seckillView.setAllData(data.getContent());
                        } else {
                            seckillView.setVisibility(View.GONE);
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
                    }
                });
            }
        }
    }

    /**
     * Adds a seckill item to the cart. Its cart status is set to 2 before the request, and every
     * outcome then sets 0 or 1 and calls notifyItemChanged so the row is redrawn at its position.
     */
    public void buyGoods(BaseAdapter adapter, int position, SeckillGoods data) {
        data.setCartBasketStatus(2);
        CommonApi.buildAddCartSeckillApi(data.getGoodsId(), data.getMaximum(), data.getFlashSaleInfoId(), data.isVip())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data1) {
                        if (data1.getCode().equals("000000")) {
                            // The content string picks the result: "0" means sold out and also
                            // resets quantity to 0, "1" means success with status 1 plus an app
                            // event, and "2" means no qualification. Anything else shows the
                            // server message. Only "1" leaves the status at 1.
                            if ("0".equals(data1.getContent())) {
                                data.setCartBasketStatus(0);
                                data.setQuantity(0);
                                CmToast.showLong(getContext(), "已售罄");
                            } else if ("1".equals(data1.getContent())) {
                                data.setCartBasketStatus(1);
                                CmToast.showLong(getContext(), "抢购成功");
                                MyEvent.sendEvent(332133);
                            } else if ("2".equals(data1.getContent())) {
                                data.setCartBasketStatus(0);
                                CmToast.showLong(getContext(), "暂无相关资质");
                            } else {
                                data.setCartBasketStatus(0);
                                CmToast.showLong(getContext(), data1.getMessage());
                            }
                            adapter.notifyItemChanged(position);
                        } else {
                            data.setCartBasketStatus(0);
                            CmToast.showLong(getContext(), data1.getMessage());
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed request returns the row to status 0, so the buy button can be
                        // used again.
                        CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                        data.setCartBasketStatus(0);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    private void initListener() {
        if (style == STYLE_BANNER) {
            goods_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when scrollY equals the child height minus the view
                    // height. For example, a 3000px child in a 1000px view fires at scrollY 2000
                    // and asks the fragment to load more.
                    if (scrollY == ((v.getChildAt(0)).getMeasuredHeight() - v.getMeasuredHeight())) {
                        goodsFragment.refreshLoadMore();
                    }
                }
            });
        }
        if (style == STYLE_NORMAL || style == STYLE_SECKILL) {
            sortMenu.setMenuOnClickListener(new MenuOnClickListener() {
                @Override
                public void onclick(TextView tv, int position) {
                }

                @Override
                public void onMenuOnclick(TextView tv, int position, int order) {
                    // sortOrder stores the menu's order minus one, so order 2 gives 1. Tabs 0, 1
                    // and 2 set sortType 2, 1 and 3. The newest tab fixes sortType 6 with
                    // sortOrder 1. Tab 4 opens the filter drawer instead of reloading.
                    switch (position) {
                        case 0:
                            words.sortType = 2;
                            words.sortOrder = order - 1;
                            goodsFragment.refreshAndLoading();
                            break;
                        case 1:
                            words.sortType = 1;
                            words.sortOrder = order - 1;
                            goodsFragment.refreshAndLoading();
                            break;
                        case 2:
                            words.sortType = 3;
                            words.sortOrder = order - 1;
                            goodsFragment.refreshAndLoading();
                            break;
                        case 3:
                            words.sortType = 6;
                            words.sortOrder = 1;
                            goodsFragment.refreshAndLoading();
                            break;

                        case 4:
                            drawerLayout.openDrawer(Gravity.RIGHT);
                            break;
                    }
                }
            });
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    // Closing the drawer resets the screen fragment's company and category state.
                    // It then reloads only when words' string form differs from getOldString(), so
                    // closing without changes sends no request.
                    screenFragment.changeCompany(false, false);
                    screenFragment.changeCate(false, null, false);
                    if (words != null) {
                        if (!words.toString().equals(words.getOldString())) {
                            goodsFragment.refreshAndLoading();
                        }
                    }
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        }
        findViewById(R.id.iv_btn_back).setOnClickListener(view -> finish());
        // The shortcut menu is built once and shown again on each later tap.
        ivMore.setOnClickListener(view -> {
            if (shortcutMenu == null) {
                shortcutMenu = new ShortcutMenu(this);
            }
            shortcutMenu.show();
        });
        ivHunt.setOnClickListener(view -> {
            // Only the normal style starts search with request code 122, which onActivityResult
            // checks; the other styles use the overload without it.
            if (style == STYLE_NORMAL) {
                HuntNewActivity.start(this, 122);
            } else {
                HuntNewActivity.start(this);
            }
        });
    }

    private void initData() {
        // The more button is made visible for every style.
        ivMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeCompany(boolean isAll, boolean isOld) {
        // This and the next three IScreenUI methods pass straight through to the drawer's
        // ScreenFragment.
        screenFragment.changeCompany(isAll, isOld);
    }

    @Override
    public void changeCate(boolean isTop, CateItem item, boolean isRefresh) {
        screenFragment.changeCate(isTop, item, isRefresh);
    }

    @Override
    public void update() {
        screenFragment.update();
    }

    @Override
    public void onReset() {
        screenFragment.onReset();
    }

    @Override
    public GoodsWords getWords() {
        // The normal style hands out the live words; the other styles return words.oldWords
        // instead.
        if (style == STYLE_NORMAL) {
            return words;
        }
        return words.oldWords;
    }

    @Override
    public void onEnsure() {
        // Under the normal and seckill styles, closing the drawer fires the listener from
        // initListener, which decides whether to reload.
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 122 with HuntNewActivity.resultCode_Ok copies searchType (default 0) and
        // keyWords into words. The list is refreshed after every result, whatever the codes.
        if (requestCode == 122 && resultCode == HuntNewActivity.resultCode_Ok) {
            if (data != null) {
                words.searchType = data.getIntExtra("searchType", 0);
                words.keyWords = data.getStringExtra("keyWords");
            }
        }
        goodsFragment.refreshAndLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume and stop on to the seckill view, which exists only under
        // STYLE_SECKILL.
        if (seckillView != null) {
            seckillView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (seckillView != null) {
            seckillView.onStop();
        }
    }

    /**
     * Lets the anonymous request callbacks pass the activity as a Context.
     */
    private Context getContext() {
        return this;
    }
}
