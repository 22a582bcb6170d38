/*
 * Activity that hosts two tabs in a ViewPager: a goods fragment titled "直播专区" and a live-list
 * fragment titled "直播列表". initCreate builds the title list and the fragment list. initView then
 * builds the pager adapter from both lists, so those lists must already exist when it runs. The
 * tab strip is bound to the pager and opens on the second tab without animation.
 */
package com.rendador.yjc.main.live_three.pay_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.InnerPagerAdapter;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.Collection;

public class TNewLiveListActivity extends BaseXActivity {
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, TNewLiveListActivity.class));
    }

    private SlidingTabLayout view_live_tab;
    private ViewPager view_live_pager;

    private InnerPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;

    private TGoodsListFragment tGoodsListFragment;
    private TPayListFragment tPayListFragment;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("直播");
        isTitleVisible(true);
        isTopVisible(true);
        stringList = new ArrayList<>();
        stringList.add("直播专区");
        stringList.add("直播列表");
        // Fragments are created here, before initView hands fragmentList to the adapter; if this
        // ran later the adapter would get a null list.
        getFragmentView();
    }


    @Override
    protected void initView() {
        super.initView();
        view_live_tab = findViewById(R.id.view_live_tab);
        view_live_pager = findViewById(R.id.view_live_pager);

        pagerAdapter = new InnerPagerAdapter(getSupportFragmentManager(), fragmentList, getArr());
        view_live_pager.setAdapter(pagerAdapter);

        view_live_tab.setViewPager(view_live_pager);
        // Index 1 selects the second entry, the live-list tab, and false skips the scroll
        // animation.
        view_live_tab.setCurrentTab(1, false);
    }

    private void getFragmentView() {
        // Fragments are rebuilt only when the list is empty or the goods fragment is missing, so a
        // second call reuses the existing instances.
        if (ListUtils.isEmpty((Collection) fragmentList) || tGoodsListFragment == null) {
            fragmentList = new ArrayList<>();
            tGoodsListFragment = TGoodsListFragment.newInstance();
            tPayListFragment = TPayListFragment.newInstance();

            fragmentList.add(tGoodsListFragment);
            fragmentList.add(tPayListFragment);
        }
    }

    /**
     * Turns the titles into the array the adapter takes, returning an empty array when there are
     * no titles.
     */
    private String[] getArr() {
        if (ListUtils.isEmpty((Collection) stringList)) {
            return new String[]{};
        }
        return stringList.toArray(new String[]{});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_live_list;
    }
}
