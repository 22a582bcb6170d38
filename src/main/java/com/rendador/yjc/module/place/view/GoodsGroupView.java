/*
 * Shows an order's goods under three tabs: every item, the items whose getWithCoupon flag is not
 * 1, and the items whose flag is not 0. initListener builds the tabs through setTab and then
 * attaches the selection listener. On each selection the listener restyles the tab's TabView and
 * calls show, which makes one GoodsGroupParentView panel visible. setGoods splits one
 * PlaceSureData into three lists, hands each to its panel and writes the item count into each tab
 * title, so it needs iniView to have found the views first.
 */
package com.rendador.yjc.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.PlaceSureData;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.bean.goods.PlaceGoodsNew;
import com.rendador.yjc.module.place.fragment.GoodsGroupParentView;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.TabView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

public class GoodsGroupView extends BaseXViewGroup {

    private TabLayout tabTitle;

    /**
     * Panels matched to tab positions 0, 1 and 2 by show.
     */
    private GoodsGroupParentView parentAll;
    private GoodsGroupParentView parentUnusable;
    private GoodsGroupParentView parentUsable;


    public GoodsGroupView(@NonNull Context context) {
        super(context);
    }

    public GoodsGroupView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsGroupView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsGroupView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_group;
    }

    @Override
    public void iniView() {
        super.iniView();
        tabTitle = findViewById(R.id.tab_title);
        parentAll = findViewById(R.id.ggf_0);
        parentUnusable = findViewById(R.id.ggf_1);
        parentUsable = findViewById(R.id.ggf_2);
    }

    @Override
    public void initListener() {
        super.initListener();
        // setTab runs before the listener is attached, so the selection TabLayout makes when the
        // first tab is added is never seen by the listener; that is why setTab styles tab 0 and
        // calls show(0) itself.
        setTab();
        tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                new TabView(tab.getCustomView()).setSelectedOrBold(true, true);
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                new TabView(tab.getCustomView()).setSelectedOrBold(false, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void iniData() {
        super.iniData();
    }

    private void setTab() {
        String[] tabs = new String[]{"全部商品", "不可用优惠", "可用优惠"};
        tabTitle.removeAllTabs();
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabTitle.newTab();
            tab.setTag(i);
            tab.setText(tabs[i]);
            tabTitle.addTab(tab);
        }
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tabTitle.getTabAt(i);
            // The default tab content is replaced by tab_item_text; requireNonNull throws
            // NullPointerException if no custom view results, before TabView wraps it.
            tab.setCustomView(R.layout.tab_item_text);
            View customView = tab.getCustomView();
            Objects.requireNonNull(customView);
            TabView tabView = new TabView(customView);
            tabView.setText(tabs[i]);
            if (i == 0) {
                tabView.setSelectedOrBold(true, true);
                show(0);
            }
        }
    }

    private void show(int position) {
        // All three panels are hidden first, so a position outside 0..2 leaves none of them
        // visible.
        parentAll.setVisibility(View.GONE);
        parentUnusable.setVisibility(View.GONE);
        parentUsable.setVisibility(View.GONE);
        switch (position) {
            case 0:
                parentAll.setVisibility(View.VISIBLE);
                break;
            case 1:
                parentUnusable.setVisibility(View.VISIBLE);
                break;
            case 2:
                parentUsable.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setGoods(PlaceSureData<PlaceGoodsNew> data) {
        // count totals the inner lists of every group; groups holding 2 and 3 items give count 5.
        List<PlaceGoodsNew> list = data.getList();
        TabLayout.Tab tabAt = tabTitle.getTabAt(0);
        int count = 0;
        for (PlaceGoodsNew gg : list) {
            count += gg.getList().size();
        }
        // The TypeToken keeps the generic PlaceSureData<PlaceGoodsNew> type for Tools.cloneTo;
        // both filters remove from lists returned by cloneTo rather than from data.getList(), and
        // list2 comes from a second cloneTo call made after list1 was trimmed.
        Type type = new TypeToken<PlaceSureData<PlaceGoodsNew>>() {
        }.getType();
        List<PlaceGoodsNew> list1 = Tools.cloneTo(data, type).getList();
        int count1 = 0;
        for (PlaceGoodsNew gg : list1) {
            // Walking indices from the end keeps unvisited indices valid while remove(j) shifts
            // later items. Flag 1 is dropped and any other value kept and counted, so flags
            // [1,0,1] leave one item and count1 = 1.
            for (int j = gg.getList().size() - 1; j >= 0; j--) {
                if (gg.getList().get(j).getWithCoupon() == 1) {
                    gg.getList().remove(j);
                } else {
                    count1++;
                }
            }
        }
        List<PlaceGoodsNew> list2 = Tools.cloneTo(data, type).getList();
        int count2 = 0;
        for (PlaceGoodsNew gg : list2) {
            // Mirror of the loop above with flag 0 dropped, so flags [1,0,1] give count2 = 2; a
            // flag other than 0 or 1 is counted both here and in count1.
            for (int j = gg.getList().size() - 1; j >= 0; j--) {
                if (gg.getList().get(j).getWithCoupon() == 0) {
                    gg.getList().remove(j);
                } else {
                    count2++;
                }
            }
        }
        // The unfiltered data goes to the first panel with true; the other panels get false when
        // their filtered count is zero.
        parentAll.setGoodsData(data, true);
        // getTabAt returns null when the tab does not exist, and the title is then left unchanged.
        if (tabAt != null) {
            new TabView(tabAt.getCustomView()).setText("全部商品(" + count + ")");
        }
        // Each filtered list gets its own PlaceSureData that carries over the original money
        // detail.
        PlaceSureData<PlaceGoodsNew> data1 = new PlaceSureData<>();
        data1.setMoneyDetail(data.getMoneyDetail());
        data1.setList(list1);
        parentUnusable.setGoodsData(data1, count1 > 0);
        tabAt = tabTitle.getTabAt(1);
        if (tabAt != null) {
            new TabView(tabAt.getCustomView()).setText("不可用优惠(" + count1 + ")");
        }
        data1 = new PlaceSureData<>();
        data1.setMoneyDetail(data.getMoneyDetail());
        data1.setList(list2);
        parentUsable.setGoodsData(data1, count2 > 0);
        tabAt = tabTitle.getTabAt(2);
        if (tabAt != null) {
            new TabView(tabAt.getCustomView()).setText("可用优惠(" + count2 + ")");
        }


    }


}
