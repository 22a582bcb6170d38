/*
 * Banner widget that combines a looping ViewPager of HomeItem images, a StripSlide indicator and
 * an AutoSlidePresenter that pages automatically. setDatas replaces the contents of the advs list,
 * which the pager adapter reads directly, then notifies the adapter and refreshes the indicator.
 * Automatic paging runs between startSlide and stopSlide, and it also stops when the view is
 * detached from its window.
 */
package com.rendador.yjc.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.lornelio.xbase.view.StripSlide;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.main.home.pr.AutoSlidePresenter;

import java.util.ArrayList;
import java.util.List;

public class BaseAdvView extends RelativeLayout {

    private ViewPager viewPager;
    private StripSlide stripSlide;
    private AdvPagerAdapter bannerPagerAdapter;

    /**
     * This is the same list object the adapter holds, so change it only through setDatas, which
     * notifies the adapter afterwards.
     */
    private List<HomeItem> advs = new ArrayList<>();

    public BaseAdvView(Context context) {
        super(context);
        init();
    }

    public BaseAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.layout_base_view_adv, this);
        initView();
        initListener();

    }


    private void initView() {

        viewPager = findViewById(R.id.viewpage);
        stripSlide = findViewById(R.id.v_ss);


        bannerPagerAdapter = new AdvPagerAdapter(getContext(), advs);
        viewPager.setAdapter(bannerPagerAdapter);

        autoSlidePresenter = new AutoSlidePresenter(viewPager);

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The height follows the screen width at the ratio of Const.Activit_banner_height to
        // Const.Activit_banner_width. The product is taken before the integer division so little
        // precision is lost; a 1080-pixel-wide screen with a 1:2 ratio gets a height of 540.
        layoutParams.height = outMetrics.widthPixels * Const.Activit_banner_height / Const.Activit_banner_width;
        viewPager.setLayoutParams(layoutParams);
    }


    private void initListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator shows the real index, so the looped position is mapped back using
                // the current item count.
                stripSlide.setIcount(advs.size());
                stripSlide.setOffset(LoopPagerAdapter.getItemIndex(position, advs.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public void setDatas(List<HomeItem> activityBeans) {

        if (activityBeans != null) {
            // When the count changes, the pager jumps back to the middle position; with an
            // unchanged count the current page is kept.
            boolean sameCount = activityBeans.size() == advs.size();
            advs.clear();
            advs.addAll(activityBeans);
            updateAdvView(!sameCount);
        } else {
            advs.clear();
            updateAdvView(false);
        }
    }


    private void updateAdvView(boolean setPosition) {


        if (getContext() == null) {
            return;
        }

        bannerPagerAdapter.notifyDataSetChanged();
        if (setPosition) {
            // Starting from the middle leaves room to scroll both ways around the loop.
            viewPager.setCurrentItem(bannerPagerAdapter.getMiddle());
        }
        stripSlide.setIcount(advs.size());
        stripSlide.setOffset(LoopPagerAdapter.getItemIndex(viewPager.getCurrentItem(), advs.size()));
    }


    private AutoSlidePresenter autoSlidePresenter;

    /**
     * Starts automatic paging; after the view has been detached, this must be called again,
     * because detaching unregisters the presenter.
     */
    public void startSlide() {
        if (autoSlidePresenter != null) {
            autoSlidePresenter.register();
        }

    }

    public void stopSlide() {
        if (autoSlidePresenter != null) {
            autoSlidePresenter.unregister();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoSlidePresenter != null) {
            autoSlidePresenter.unregister();
        }
    }
}
