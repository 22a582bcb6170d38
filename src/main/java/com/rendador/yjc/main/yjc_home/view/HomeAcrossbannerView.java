/*
 * Shows a rounded, auto-advancing image carousel of banner entries, sized from the screen width
 * and a ratio the caller gives, and opens the matching entry's target when an image is tapped.
 * iniCreate prepares two parallel lists. iniView sets the indicator, a five-second loop and a 10
 * dp rounded clip. setData fills the lists, sets the height, and installs a new adapter and click
 * handler. The view stays hidden until setData gets a non-empty list, and setData casts the
 * context to LifecycleOwner, so a LifecycleOwner must host the view.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.rendador.yjc.R;
import com.rendador.yjc.main.new_home.adapter.HomeImageAcrossAdapter;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeAcrossbannerView extends BaseXViewGroup {

    private List<HomeBanner> itemList;
    private List<String> imgList;
    private HomeImageAcrossAdapter imageAdapter;
    private Banner view_acrba_banner;


    public HomeAcrossbannerView(@NonNull Context context) {
        super(context);
    }

    public HomeAcrossbannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAcrossbannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAcrossbannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        itemList = new ArrayList<>();
        imgList = new ArrayList<>();

        setVisibility(GONE);

    }

    @Override
    protected int getLayoutId() {

        return R.layout.view_across_banner_view;
    }

    @Override
    public void iniView() {
        super.iniView();

        view_acrba_banner = findViewById(R.id.view_acrba_banner);

        view_acrba_banner.setIndicator(new CircleIndicator(getContext()));
        // The loop time is in milliseconds, so each slide shows for five seconds.
        view_acrba_banner.setLoopTime(5000);

        // The outline reads the view's size each time it is requested, so the rounded clip follows
        // the height that setData sets later.
        view_acrba_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        // The outline alone only shapes the shadow; turning on clipping is what rounds the corners
        // of the image.
        view_acrba_banner.setClipToOutline(true);

        setVisibility(GONE);

    }

    /**
     * Replaces the 10 dp corner radius from iniView with round dp. It must be called after
     * iniView, since it uses the banner found there.
     */
    public void setRound(int round) {
        view_acrba_banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), round));
            }
        });
    }

    public void setData(List<HomeBanner> list, double height) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            // 设置banner的高度
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams params = view_acrba_banner.getLayoutParams();
            // The height is the screen width minus 20 dp, multiplied by height, which acts as a
            // height-to-width ratio. For example, on a 1080 px wide screen where 20 dp is 60 px, a
            // ratio of 0.5 gives (1080 - 60) * 0.5 = 510 px, and the cast drops any fraction.
            int dis = DisplayUtil.dip2px(getContext(), 20);
            params.height = (int) ((double) (metrics.widthPixels - dis) * height);

            view_acrba_banner.setLayoutParams(params);
            setVisibility(VISIBLE);
            // Both lists are cleared and refilled in the same order, so a tap at position n opens
            // itemList entry n, whose image is imgList entry n.
            itemList.clear();
            imgList.clear();
            itemList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                imgList.add(list.get(i).img);
            }
            // A new adapter is built on every call instead of updating the old one.
            imageAdapter = new HomeImageAcrossAdapter(imgList);
            // addBannerLifecycleObserver needs a LifecycleOwner. A context that is not one throws
            // ClassCastException here.
            view_acrba_banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
            view_acrba_banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    SkipTools.newSkipAdv(getContext(), itemList.get(position));
                }
            });


            view_acrba_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8),
                    DisplayUtil.dip2px(getContext(), 10));
            view_acrba_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
            view_acrba_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            view_acrba_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
        }
    }

}
