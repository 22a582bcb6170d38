/*
 * Screen with two tabs, live and replay, each backed by its own fragment, paged by a ViewPager and
 * shown in a SlidingTabLayout. initCreate builds the title list and the fragment list in matching
 * order; initView passes both to InnerPagerAdapter and links the tab strip to the pager. initView
 * needs both lists, so initCreate must run first.
 */
package com.rendador.yjc.main.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.fragment.VideoHbFragment;
import com.rendador.yjc.main.live.fragment.VideoZbFragment;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;

public class VideoListActivity extends BaseXActivity {

    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> stringList;

    private ViewPager pager;
    private SlidingTabLayout simple_sliding_tab;
    private InnerPagerAdapter pager2Adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("直播列表");

        stringList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        // Titles and fragments are added in the same order, "直播" beside VideoZbFragment and "回放"
        // beside VideoHbFragment, so a new tab needs an entry in both lists.
        stringList.add("直播");
        stringList.add("回放");

        fragmentList.add(VideoZbFragment.newInstance());
        fragmentList.add(VideoHbFragment.newInstance());
    }

    @Override
    protected void initView() {
        super.initView();
        pager = findViewById(R.id.pager);
        simple_sliding_tab = findViewById(R.id.simple_sliding_tab);

        pager2Adapter = new InnerPagerAdapter(getSupportFragmentManager(), fragmentList, getArr());
        pager.setAdapter(pager2Adapter);
        // Linked after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        simple_sliding_tab.setViewPager(pager);
    }

    /**
     * Returns an empty array when ListUtils reports the list empty; otherwise toArray makes an
     * array sized to the list, so two titles give a length-2 array.
     */
    private String[] getArr() {
        if (ListUtils.isEmpty(stringList))
            return new String[]{};
        return stringList.toArray(new String[0]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }
}
