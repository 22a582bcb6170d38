/*
 * Lists group-buy time slots as a horizontal title strip above a ViewPager2, with one
 * CollageFragment per slot. getListTitle loads the slots, marks the first one checked, builds the
 * fragments and fills both adapters. titleList is then shared by the title adapter, so index i in
 * the strip and page i in the pager mean the same slot. Tapping a title and swiping a page both go
 * through seletTime, which moves the check mark, and both centre the strip. A top bar fades in
 * when the app bar collapses.
 */
package com.rendador.yjc.module.collage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.collage.adapter.CollTitleAdapter;
import com.rendador.yjc.module.collage.bean.TimeListBean;
import com.rendador.yjc.tools.CenterLayoutManager;
import com.rendador.yjc.tools.ViewPager2Adapter;
import com.rendador.yjc.tools.xx_tool.AppBarStateChangeListener;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 天天开团
 */
public class CollageActivity extends BaseXActivity {


    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, CollageActivity.class));
    }

    private AppBarLayout coll_appbar;
    private RecyclerView coll_title_re;
    private ViewPager2 coll_title_pager;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Holds one fragment per slot, in the same order as titleList.
     */
    private ArrayList<Fragment> fragmentList;
    private List<TimeListBean> titleList;
    private ViewPager2Adapter pager2Adapter;
    private CollTitleAdapter titleAdapter;
    private LinearLayout colla_back;
    private LinearLayout colla_top;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        // Hides the base title and top bar, since this layout brings its own colla_top bar.
        isTitleVisible(false);
        isTopVisible(false);

        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Built on an empty list so initView can attach it before any data arrives.
        titleAdapter = new CollTitleAdapter(titleList);

    }

    @Override
    protected void initView() {
        super.initView();
        colla_back = findViewById(R.id.colla_back);
        colla_top = findViewById(R.id.colla_top);
        // The top bar starts fully transparent and only fades in when the app bar collapses.
        colla_top.setAlpha(0f);
        coll_appbar = findViewById(R.id.coll_appbar);
        coll_title_re = findViewById(R.id.coll_title_re);
        coll_title_pager = findViewById(R.id.coll_title_pager);
        coll_title_re = findViewById(R.id.coll_title_re);
        coll_title_re.setAdapter(titleAdapter);
        // The strip's scroll to the selected title goes through this manager's
        // smoothScrollToPosition.
        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        coll_title_re.setLayoutManager(centerLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();
        getListTitle();
    }

    @Override
    protected void initListener() {
        super.initListener();

        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If the position differs from the current page, setCurrentItem also fires
                // onPageSelected below, which repeats the same selection and scroll.
                seletTime(position);
                coll_title_pager.setCurrentItem(position);
                centerLayoutManager.smoothScrollToPosition(coll_title_re, new RecyclerView.State(), position);
            }
        });

        coll_title_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the strip's check mark and scroll in step with swipes.
                seletTime(position);
                centerLayoutManager.smoothScrollToPosition(coll_title_re, new RecyclerView.State(), position);
            }
        });

        coll_appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                LogUtils.e(state);
                if (state == State.COLLAPSED) {
                    // 收缩后显示顶部栏
                    ObjectAnimator.ofFloat(colla_top, "alpha", 0, 1).setDuration(250).start();
                    // The tag records that the bar was faded in. The fade-out below then runs only
                    // after a real collapse, not on every non-collapsed state change.
                    colla_top.setTag(State.COLLAPSED);
                } else {
                    if (colla_top.getTag() != null && colla_top.getTag() == State.COLLAPSED) {
                        ObjectAnimator.ofFloat(colla_top, "alpha", 1, 0).setDuration(250).start();
                        // Resetting the tag to 0 makes the COLLAPSED comparison fail until the
                        // next collapse.
                        colla_top.setTag(0);
                    }

                }

            }
        });

        //允许拖动appbar
        coll_appbar.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the code runs after layout, when CoordinatorLayout has attached the
                // AppBarLayout's Behavior. Reading the Behavior earlier may return null.
                CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) coll_appbar.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) param.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });

            }
        });

        colla_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * 获取头部时间列表
     */
    private void getListTitle() {
        showLoadingView();
        CommonApi.buildMeiRi().submit(new RequestBack<ResponseData<List<TimeListBean>>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<TimeListBean>> listResponseData) {
                hideLoadingView();
                // With an empty or missing list the screen stays without titles and without a
                // pager adapter.
                if (ListUtils.isEmpty(listResponseData.getContent())) {
                    return;
                }
                // The server list replaces the empty list, and setNewData below hands this same
                // list to the title adapter. That way the isCheck changes made by seletTime reach
                // the adapter.
                titleList = listResponseData.getContent();
                // The first slot is checked to match the pager's starting page 0.
                titleList.get(0).isCheck = true;
                fragmentList.clear();
                for (int i = 0; i < titleList.size(); i++) {
                    fragmentList.add(CollageFragment.newInstance(titleList.get(i)));
                }
                pager2Adapter = new ViewPager2Adapter(CollageActivity.this, fragmentList);
                coll_title_pager.setAdapter(pager2Adapter);
                titleAdapter.setNewData(titleList);
            }

            @Override
            public void onFailed(ERR err) {
                // On failure only the loading view is hidden, and the screen stays empty.
                hideLoadingView();

            }
        });
    }

    /**
     * 选中
     */
    private void seletTime(int position) {
        // Clears every slot, then checks one. For example, position 2 of 4 leaves only item 2
        // checked, and notifyDataSetChanged rebinds the whole strip.
        for (int i = 0; i < titleList.size(); i++) {
            titleList.get(i).isCheck = false;
        }
        titleList.get(position).isCheck = true;
        titleAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage;
    }
}
