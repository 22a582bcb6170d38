/*
 * Shows the franchise area screen: a header of promotional sections and a paged, category-filtered
 * goods list under a tab bar that stays pinned while scrolling. Entry goes through initData, which
 * either shows a popup that closes the screen for users who have not joined, or starts both
 * requests. Each request ends in dismiss, which clears the loading view and both refresh states.
 * Paging state lives in page and pageType, which the tab, refresh and load-more handlers share and
 * which is rolled back when a load fails. Item actions from child views arrive through onCallback.
 */
package com.rendador.yjc.module.Join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.base.loading.LoadingView;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.Join.bean.JoinLiatAll;
import com.rendador.yjc.module.Join.view.JoinButView;
import com.rendador.yjc.module.Join.view.JoinTopView;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.hunt.HuntNewActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.WordsTools;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.ListenedScrollView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class JoinActivity extends BaseActivity implements OnAppListener.OnViewChangeListener {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    private LoadingView dialog;
    private JoinTopView joinTopView;
    private JoinButView joinButView;
    private SmartRefreshLayout joinRefresh;
    private ListenedScrollView joinScroll;
    private RelativeLayout joinRelyout;
    private TabLayout joinButTab;
    /**
     * Offset applied to the tab bar while pinned, kept so the footer drag can add to it.
     */
    private int scrollHeight;
    /**
     * Zero-based page index of the goods list; 0 means the response replaces the list, higher
     * values append to it.
     */
    private int page = 0;
    /**
     * Tab position used as the category filter, from 0 for the first tab to 4 for the last.
     */
    private int pageType = 0;
    private List<JoinLiatAll> allList;
    /**
     * True while the tab bar is pinned, so the footer listener moves it only in that state.
     */
    private boolean isScr = false;
    private ShortcutMenu shortcutMenu;

    public static void start(Context context) {
        context.startActivity(new Intent(context, JoinActivity.class));
    }

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);
        dialog = new LoadingView(this);
        tvTitleCenter.setText("加盟专区");
        // Views must be found before listeners are attached and data is requested, since both use
        // the fields set in initView.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        joinTopView = findViewById(R.id.join_top_view);
        joinButView = findViewById(R.id.join_but_view);
        joinRefresh = findViewById(R.id.join_refresh);
        joinRelyout = findViewById(R.id.join_relyout);
        joinScroll = findViewById(R.id.join_scroll);
        joinButTab = findViewById(R.id.join_but_tab);
        // Tabs are built here, before initListener attaches the tab listener, so the first tab
        // selected automatically on insertion fires no request; the first load comes from
        // initData.
        setTab();
        joinRefresh.setEnableAutoLoadMore(false);
        joinRefresh.setEnableOverScrollBounce(false);
        findViewById(R.id.iv_btn_more).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_btn_hunt).setVisibility(View.VISIBLE);
    }

    private void initListener() {
        joinScroll.setOnScrollListener(new ListenedScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Once scrolled past the list section's top, the tab bar is shifted down by the
                // overshoot so it stays at the visible top; for example top 800 and y 950 give
                // setY(150). Above that point it returns to 0.
                if (y >= joinRelyout.getTop()) {
                    scrollHeight = y - joinRelyout.getTop();
                    joinButTab.setY(scrollHeight);
                    isScr = true;
                } else {
                    joinButTab.setY(0);
                    isScr = false;
                }
            }

            @Override
            public void onScrollStateChanged(ListenedScrollView scrollView, int scrollState) {

            }

            @Override
            public void onBottomArrived() {

            }
        });
        joinButTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.tvTabName.setSelected(true);
                tabView.tvTabName.setTextSize(16);
                tabView.tvTabName.getPaint().setFakeBoldText(true);
                // Switching category restarts at page 0 so the response replaces the list rather
                // than appending to it.
                page = 0;
                pageType = tab.getPosition();
                dialog.show();
                getHttpBut();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView tabView = new TabView(tab.getCustomView());
                tabView.tvTabName.setSelected(false);
                tabView.tvTabName.setTextSize(14);
                tabView.tvTabName.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        joinRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; getHttpBut steps it back if the load
                // fails.
                page++;
                getHttpBut();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh reloads the header and the first page of the current category
                // together; both responses call dismiss.
                page = 0;
                getHttpTop();
                getHttpBut();
            }
        });
        joinRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // Keep the pinned tab bar moving along with the footer drag
                if (offset != 0) {
                    if (isScr) {
                        joinButTab.setY(scrollHeight + offset);
                    }
                }
            }
        });
    }

    private void initData() {
        // Users without the join flag only see the popup in home mode; any callback from it closes
        // this screen, and no data is loaded.
        if (!MsgManger.getInstance().getUserData().join) {
            GoodsJoinPop pop = new GoodsJoinPop(this, true);
            pop.setAutoHide(false);
            pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int vers, Object... args) {
                    finish();
                }
            });
            pop.show();
        } else {
            dialog.showList(2);
            getHttpTop();
            getHttpBut();
        }
    }

    private void setTab() {
        List<String> mTabTitles = new ArrayList<>();
        mTabTitles.add("全部");
        mTabTitles.add("西药");
        mTabTitles.add("中药");
        mTabTitles.add("保健品");
        mTabTitles.add("器械");
        for (int j = 0; j < mTabTitles.size(); j++) {
            joinButTab.addTab(joinButTab.newTab().setText(mTabTitles.get(j)));
        }
        for (int i = 0; i < mTabTitles.size(); i++) {
            TabLayout.Tab tabAt = joinButTab.getTabAt(i);
            // Each tab gets the tab_item_text layout, so styling is applied to its tv_tab_name
            // rather than to the default tab text.
            tabAt.setCustomView(R.layout.tab_item_text);
            View customView = tabAt.getCustomView();
            Objects.requireNonNull(customView);
            View view = customView;
            TabView tabView = new TabView(view);
            tabView.tvTabName.setText(mTabTitles.get(i));
            tabView.tvTabName.setTextSize(14);
            // The first tab is styled as selected by hand, since the selection listener is not
            // attached yet.
            if (i == 0) {
                tabView.tvTabName.setSelected(true);
                tabView.tvTabName.setTextSize(16);
                tabView.tvTabName.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * Holder for a tab's custom view; a new one is created on every use and nothing is cached.
     */
    class TabView {
        TextView tvTabName;

        public TabView(View view) {
            tvTabName = view.findViewById(R.id.tv_tab_name);
        }
    }

    private void getHttpTop() {
        CommonApi.buildAdvApi("franchise").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> obj) {
                // Only the code "000000" counts as success; any other code shows the server
                // message and leaves the header unchanged.
                if (obj.getCode().equals("000000")) {
                    // All three keys must be present in the content map, since getSubTopic is
                    // called on each lookup result directly.
                    List<HomeUnit> franchiseBrand = obj.getContent().get("franchiseBrand").getSubTopic();
                    List<HomeUnit> franchiseSelection = obj.getContent().get("franchiseSelection").getSubTopic();
                    List<HomeUnit> franchiseRecommend = obj.getContent().get("franchiseRecommend").getSubTopic();
                    joinTopView.setData(getTopData(franchiseBrand, franchiseSelection, franchiseRecommend));
                } else {
                    CmToast.showLong(JoinActivity.this, obj.getMessage());
                }
                dismiss();
            }

            @Override
            public void onFailed(ERR err) {
                dismiss();
            }
        });
    }

    private void getHttpBut() {
        // Requests the current page for the selected category; the last argument is the same on
        // every call.
        CommonApi.buildPromotionAreaApi1(page, pageType, 4).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> obj) {
                if (obj.getCode().equals("000000")) {
                    // The tab bar is made visible on a successful list load.
                    joinButTab.setVisibility(View.VISIBLE);
                    if (page == 0) {
                        joinButView.setData(obj.getContent());
                    } else {
                        joinButView.addData(obj.getContent());
                    }
                } else {
                    // A rejected later page undoes the increment from onLoadMore so the same page
                    // is requested next time; at page 0 the current list is kept.
                    if (page > 0) {
                        page--;
                    }
                    CmToast.showShort(JoinActivity.this, obj.getMessage());
                }
                dismiss();
            }

            @Override
            public void onFailed(ERR err) {
                // A failed later page is rolled back in the same way, while a failed first page
                // replaces the list with an empty one.
                if (page > 0) {
                    page--;
                } else {
                    joinButView.setData(new ArrayList<>());
                }
                dismiss();
            }
        });
    }

    /**
     * Builds up to three header sections in a fixed order: selection, brand, then recommend. A
     * section is added only when its unit list is non-empty and at least one unit whose position
     * contains Banner or List carries items; for example, a brand list whose units all have empty
     * items is skipped. The result is also stored in allList.
     */
    private List<JoinLiatAll> getTopData(List<HomeUnit> franchiseBrand, List<HomeUnit> franchiseSelection, List<HomeUnit> franchiseRecommend) {
        allList = new ArrayList<>();
        if (!ListUtils.isEmpty(franchiseSelection) && (!ListUtils.isEmpty(getImgList(franchiseSelection)) || !ListUtils.isEmpty(getUnitList(franchiseSelection)))) {
            JoinLiatAll joinLiatAll1 = new JoinLiatAll(franchiseSelection);
            joinLiatAll1.img = R.drawable.icon_add_join;
            joinLiatAll1.name = "加盟专区";
            allList.add(joinLiatAll1);
        }

        if (!ListUtils.isEmpty(franchiseBrand) && (!ListUtils.isEmpty(getImgList(franchiseBrand)) || !ListUtils.isEmpty(getUnitList(franchiseBrand)))) {
            JoinLiatAll joinLiatAll2 = new JoinLiatAll(franchiseBrand);
            joinLiatAll2.img = R.drawable.icon_add_join2;
            joinLiatAll2.name = "加盟专属";
            allList.add(joinLiatAll2);
        }

        if (!ListUtils.isEmpty(franchiseRecommend) && (!ListUtils.isEmpty(getImgList(franchiseRecommend)) || !ListUtils.isEmpty(getUnitList(franchiseRecommend)))) {
            JoinLiatAll joinLiatAll3 = new JoinLiatAll(franchiseRecommend);
            joinLiatAll3.img = R.drawable.icon_add_join3;
            joinLiatAll3.name = "店铺热销";
            allList.add(joinLiatAll3);
        }

        return allList;

    }

    /**
     * Called at the end of every response, so it ends both the refresh and the load-more
     * animation, whichever one started the request, and hides the loading view.
     */
    private void dismiss() {
        dialog.hide();
        joinRefresh.finishRefresh();
        joinRefresh.finishLoadMore();
    }

    @Override
    public void onCallback(int vers, Object... args) {
        Goods g;
        // Codes 101 and 102 open the goods detail page from a header item or a goods item, 103
        // adds the goods through GoodsClass, and 104 hands a header item to SkipTools; other codes
        // are ignored. args[0] must be of the type each case casts to.
        switch (vers) {
            case 101:
                GoodsDelActivity.start(this, ((HomeItem) args[0]).getId());
                break;
            case 102:
                GoodsDelActivity.start(this, ((Goods) args[0]).getId());
                break;
            case 103:
                g = ((Goods) args[0]);
                MsgManger.getInstance().getUserData();
                GoodsClass.goodsAdd(this, g, null);
                break;
            case 104:
                SkipTools.skipAdv(this, (HomeItem) args[0]);
                break;
            default:
                break;

        }


    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.iv_btn_hunt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                // The shortcut menu is created on first use and reused afterwards.
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.iv_btn_hunt:
                HuntNewActivity.start(this, WordsTools.getJoinArea());
                break;
        }
    }

    /**
     * Flattens the items of every unit whose position contains "List", a case-sensitive substring
     * match, into one list; an empty input yields an empty list.
     */
    private List<HomeItem> getUnitList(List<HomeUnit> unitList) {
        List<HomeItem> unitSum = new ArrayList<>();
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).getPosition().contains("List")) {
                unitSum.addAll(unitList.get(i).getItems());
            }
        }
        return unitSum;
    }

    /**
     * Works like getUnitList but for positions containing "Banner"; a unit whose position contains
     * both substrings contributes to both lists.
     */
    private List<HomeItem> getImgList(List<HomeUnit> unitList) {
        List<HomeItem> banners = new ArrayList<>();
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).getPosition().contains("Banner")) {
                banners.addAll(unitList.get(i).getItems());
            }
        }
        return banners;
    }


}
