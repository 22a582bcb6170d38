/*
 * Hosts a product list screen with a goods list fragment, a filter fragment in a right-hand
 * drawer, a banner and a sort row. One GoodsWords query object, passed in as JSON through the
 * launch intent, is shared by all of them: the sort row writes its sort fields, the filter
 * fragment reaches it through getWords, and the goods fragment sends it with each request. The
 * list does not load on its own; getHttp fetches the activity list, writes the first entry's id
 * and type into the query and only then asks for page 0. Closing the drawer reloads the list only
 * when the query's text differs from the one recorded at the last request.
 */
package com.rendador.yjc.module.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.sort.MenuOnClickListener;
import com.lornelio.xbase.sort.SortScreenMenu;
import com.lornelio.xbase.sort.model.TabMenu;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.bean.yxm.BaiPinTime;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.module.product.goods.GoodsFragment;
import com.rendador.yjc.module.product.screen.ScreenFragment;
import com.rendador.yjc.module.product.screen.imp.IScreenUI;
import com.rendador.yjc.module.product.view.GoodsListSeckillView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.ui.base.AdvFragment;
import com.rendador.yjc.views.MsgBadge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PinListActivity extends BaseXActivity implements IScreenUI {
    private DrawerLayout drawerLayout;
    private GoodsFragment goodsFragment;
    private ScreenFragment screenFragment;
    private GoodsWords words;
    private AdvFragment bannerView;
    private SortScreenMenu sortMenu;
    private GoodsListSeckillView seckillView;
    private ShortcutMenu shortcutMenu;
    private ImageView ivHunt;
    private ImageView ivMore;
    public MsgBadge msgBadge;

    /**
     * Serializes the query with fastjson so it can travel as a string extra; a null title is sent
     * as an empty string, so the title view is not given null when the screen is launched through
     * this method.
     */
    public static void start(Context context, String title, GoodsWords words) {
        Intent intent = new Intent(context, PinListActivity.class);
        if (title == null)
            title = "";
        intent.putExtra("title", title);
        intent.putExtra("words", JSON.toJSON(words).toString());
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(false);
        isTitleVisible(false);
        String title = "";
        String stringExtra = "";
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            stringExtra = intent.getStringExtra("words");
            TextView tvTitleCenter = findViewById(R.id.tv_title_center);
            tvTitleCenter.setText(title);

            try {
                words = JSON.parseObject(stringExtra, GoodsWords.class);

                // A null parse result falls back to an empty query so later field access does not
                // throw.
                if (words == null) {
                    words = new GoodsWords();
                }
                // A single tag id is also added to the tag-id list, so a launch with tagId 5 sends
                // 5 inside goodsTagIds as well; a tagId of 0 is not added.
                if (words.tagId != 0) {
                    words.goodsTagIds.add(words.tagId);
                }
            } catch (Exception e) {
                // On a parse failure the screen closes, but words still gets a value because
                // saveInitValue below runs before the finish takes effect.
                Toast.makeText(this, "参数错误,请重新进入", Toast.LENGTH_SHORT).show();
                finish();
                words = new GoodsWords();
            }
        } else {
            words = new GoodsWords();
        }
        words.saveInitValue();
    }

    @Override
    protected void initView() {
        super.initView();
        bannerView = (AdvFragment) getSupportFragmentManager().findFragmentById(R.id.home_banner_view);
        ivHunt = findViewById(R.id.iv_btn_hunt);
        ivMore = findViewById(R.id.iv_btn_more);
        ivMore.setVisibility(View.VISIBLE);
        sortMenu = findViewById(R.id.sm_order);
        // Tab order fixes the index that onMenuOnclick receives: 0 sales, 1 popularity, 2 price, 3
        // newest, 4 the filter drawer; inserting or reordering tabs means changing that switch
        // too.
        List<TabMenu> listTabs = new ArrayList<>();
        listTabs.add(TabMenu.bulidDoubleOrderTab("销量", false, false));
        listTabs.add(TabMenu.bulidDoubleOrderTab("人气", false, false));
        listTabs.add(TabMenu.bulidDoubleOrderTab("价格", true, false));
        listTabs.add(TabMenu.bulidSingleOrderTab("最新", false));
        listTabs.add(TabMenu.bulidJumpTab("筛选", -1, 0));
        sortMenu.setTabMenuViewButtom(listTabs);
        drawerLayout = findViewById(R.id.drawerlayout);
        // Style 2 makes the fragment skip its own requests (its load flag starts true), so nothing
        // is listed until getHttp hands it the query with the activity filled in.
        goodsFragment = GoodsFragment.newInstance(2);
        screenFragment = ScreenFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).replace(R.id.fragment_srceen, screenFragment).commit();
        // The search button shows only when the screen was opened without keywords.
        if (TextUtils.isEmpty(words.keyWords)) {
            ivHunt.setVisibility(View.VISIBLE);
        } else {
            ivHunt.setVisibility(View.GONE);
        }
        //调用注册
        msgBadge = new MsgBadge(this, findViewById(R.id.iv_btn_more));
    }

    @Override
    protected void initListener() {
        super.initListener();
        sortMenu.setMenuOnClickListener(new MenuOnClickListener() {
            @Override
            public void onclick(TextView tv_head, int index) {

            }

            @Override
            public void onMenuOnclick(TextView tv_head, int index, int type) {
                // Each sort tab sets a sortType code and derives sortOrder from the tab's toggle
                // state as type - 1, so type 1 gives 0 and type 2 gives 1; the newest tab always
                // uses order 1. The goods fragment holds this same words object, so
                // refreshAndLoading picks up the change.
                switch (index) {
                    case 0:
                        words.sortType = 2;
                        words.sortOrder = type - 1;
                        goodsFragment.refreshAndLoading();
                        break;
                    case 1:
                        words.sortType = 1;
                        words.sortOrder = type - 1;
                        goodsFragment.refreshAndLoading();
                        break;
                    case 2:
                        words.sortType = 3;
                        words.sortOrder = type - 1;
                        goodsFragment.refreshAndLoading();
                        break;
                    case 3:
                        words.sortType = 6;
                        words.sortOrder = 1;
                        goodsFragment.refreshAndLoading();
                        break;
                    case 4:
                        // The filter tab changes nothing itself; the query is edited inside the
                        // drawer and checked when the drawer closes.
                        drawerLayout.openDrawer(Gravity.RIGHT);
                        break;
                }
            }
        });

        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@androidx.annotation.NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@androidx.annotation.NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@androidx.annotation.NonNull View drawerView) {
                screenFragment.changeCompany(false, false);
                screenFragment.changeCate(false, null, false);
                if (words == null) {
                    return;
                }
                // GoodsFragment stores words.toString() as the old string before each request, so
                // an equal string means the filters were opened and closed without changes and no
                // reload is made.
                if (!words.toString().equals(words.getOldString())) {
                    goodsFragment.refreshAndLoading();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        findViewById(R.id.iv_btn_back).setOnClickListener(v -> finish());
        // The shortcut menu is built on the first tap and reused afterwards.
        ivMore.setOnClickListener(v -> {
            if (shortcutMenu == null) {
                shortcutMenu = new ShortcutMenu(PinListActivity.this);
            }
            shortcutMenu.show();
        });
        ivHunt.setOnClickListener(v -> {
            HuntNewActivity.start(PinListActivity.this);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    /**
     * These IScreenUI methods only forward to the filter fragment; apart from words the activity
     * keeps no filter state of its own.
     */
    @Override
    public void changeCompany(boolean single, boolean del) {
        screenFragment.changeCompany(single, del);
    }

    @Override
    public void changeCate(boolean single, CateItem item, boolean del) {
        screenFragment.changeCate(single, item, del);
    }

    @Override
    public void update() {
        screenFragment.update();
    }

    @Override
    public void onReset() {
        screenFragment.onReset();
    }

    /**
     * Returns the shared instance, not a copy, so whatever the filter or goods fragment changes is
     * seen by the sort row and by the drawer-close check.
     */
    @Override
    public GoodsWords getWords() {
        return words;
    }

    @Override
    public void onEnsure() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }


    /**
     * Sends two requests with no ordering between them, one for the banner content and one for the
     * activity list; only the second one starts the goods list.
     */
    private void getHttp() {
        CommonApi.buildAdvApi("bptj").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> response) {
                // "000000" is the success code checked throughout; any other code shows the server
                // message instead.
                if (response.getCode().equals("000000")) {
                    // A content map without a "bptjBanner" entry leaves the banner as it is.
                    HomeUnit bptjBanner = response.getContent().get("bptjBanner");
                    if (bptjBanner != null) {
                        bannerView.setDatas(bptjBanner.getItems());
                    }
                } else {
                    CmToast.showLong(PinListActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
        CommonApi.buildBaiPin().submit(new RequestBack<ResponseData<List<BaiPinTime>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<BaiPinTime>> response) {
                if (response.getCode().equals("000000")) {
                    try {
                        // The screen's query with the first returned entry's activity. The fragment keeps
                        // this object for later pages, so the sort row reaches them. An empty list throws
                        // on get(0), and the catch closes the screen.
                        words.activityId = response.getContent().get(0).getId();
                        words.activityType = response.getContent().get(0).getType();
                        goodsFragment.requestData(0, words);
                    } catch (Exception e) {
                        finish();
                    }
                } else {
                    CmToast.showLong(PinListActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure here leaves the list empty, because the goods fragment waits
                // for requestData(0, words) before loading anything.
                CmToast.showLong(PinListActivity.this, "数据加载失败,请检查网络是否通畅");
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The filter fragment gets the first chance to consume back, then an open drawer is
        // closed, and only then the screen finishes.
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
    protected int getLayoutId() {
        return R.layout.activity_pin_list;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the badge registered in initView.
        super.onDestroy();
        if (msgBadge != null)
            msgBadge.unRegister();
        if (seckillView != null) {
            seckillView.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 122 with the search screen's OK result changes the keywords, with
        // searchType defaulting to 0 when absent; the list refreshes after any result, cancelled
        // ones included.
        if (requestCode == 122 && resultCode == HuntNewActivity.resultCode_Ok && data != null) {
            words.searchType = data.getIntExtra("searchType", 0);
            words.keyWords = data.getStringExtra("keyWords");
        }
        goodsFragment.refreshAndLoading();
    }
}
