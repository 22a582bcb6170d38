/*
 * Auto-rotating image banner whose swipes report background colors for the surrounding area.
 * setAdvDatas copies the items and their image urls into the lists made in iniCreate, rebuilds the
 * adapter and click handler, and registers the lifecycle observer once. While a page scrolls, the
 * listener finds the current and next items, parses their background colors and reports them with
 * the scroll offset through the base listener, so the receiver can blend between them.
 */
package com.rendador.yjc.main.new_home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;

import com.lornelio.xbase.common.LoopPagerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.rendador.yjc.R;
import com.rendador.yjc.main.new_home.adapter.HomeImageAdapter;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends BaseXViewGroup {

    protected int getLayoutId() {
        return R.layout.view_home_adv_top;
    }

    public HomeBannerView(@NonNull Context context) {
        super(context);
    }

    public HomeBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
    }

    private RelativeLayout rlRoot;
    private Banner banner;
    private HomeImageAdapter imageAdapter;
    private List<HomeBanner> itemList;
    private List<String> imgList;

    @Override
    public void iniView() {
        rlRoot = findViewById(R.id.rl_root);
        banner = findViewById(R.id.v_banner);
        banner.setIndicator(new CircleIndicator(getContext()));
        // Pages advance every 6000 ms.
        banner.setLoopTime(6000);

    }

    public void setBackground(@ColorInt int color) {
        rlRoot.setBackgroundColor(color);
    }

    @Override
    public void initListener() {
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both the current and the next position are mapped to item indexes. A negative
                // index from either skips the callback.
                int start = LoopPagerAdapter.getItemIndex(position, itemList.size());
                int end = LoopPagerAdapter.getItemIndex(position + 1, itemList.size());
                if (start >= 0 && end >= 0) {
                    int startColor = 0;
                    // A missing or malformed color string makes parseColor throw, so that item
                    // falls back to the C1 color and one bad entry does not stop the callback.
                    try {
                        startColor = Color.parseColor(itemList.get(start).backgroundColor);
                    } catch (Exception e) {
                        startColor = getResources().getColor(R.color.C1);
                    }

                    int endColor = 0;
                    try {
                        endColor = Color.parseColor(itemList.get(end).backgroundColor);
                    } catch (Exception e) {
                        endColor = getResources().getColor(R.color.C1);
                    }

                    // The fixed code 101 tags this callback. positionOffset runs from 0 toward 1
                    // across the swipe, which lets the receiver move from startColor to endColor.
                    getListener().onCallback(101, positionOffset, startColor, endColor);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setAdvDatas(List<HomeBanner> advDatas) {
        // Both lists are cleared and refilled in place, so the click handler always indexes the
        // current items. A null list throws at addAll.
        itemList.clear();
        imgList.clear();
        itemList.addAll(advDatas);
        for (int i = 0; i < advDatas.size(); i++) {
            imgList.add(advDatas.get(i).img);
        }
        // The adapter is rebuilt on every call, but the lifecycle observer is added only on the
        // first, so repeated updates do not register it again. The context must be a
        // LifecycleOwner, or the cast fails.
        boolean firstSet = imageAdapter == null;
        imageAdapter = new HomeImageAdapter(imgList);
        banner.setAdapter(imageAdapter);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });

        banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        if (firstSet) {
            banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        }
        banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }
}
