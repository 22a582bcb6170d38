/*
 * Banner carousel view for the zone page. It sizes itself from the screen width and auto-scrolls.
 * It can be fed a single image URL, a list of image strings, or HomeBanner items. The item form
 * keeps itemList and imgList in the same order, so a click position maps back to its HomeBanner.
 * Every setter hides the view when there is no data and otherwise builds a new adapter. The host
 * Context must be a LifecycleOwner, because it is cast to one for the banner's lifecycle observer.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.rendador.yjc.R;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.module.zone_all.adapter.HomeBannerAdapter;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZoneAllBannerView extends BaseXViewGroup {

    private Banner zall_banner;

    //变量
    private HomeBannerAdapter imageAdapter;
    /**
     * URLs in display order; filled from HomeBanner.img in the item path.
     */
    private List<String> imgList;
    /**
     * Source items kept at the same index as their image, so click positions can be looked up.
     */
    private List<HomeBanner> itemList;

    public ZoneAllBannerView(@NonNull Context context) {
        super(context);
    }

    public ZoneAllBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneAllBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneAllBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Both lists are created once here and then cleared and refilled by the setters, which
        // would fail if they ran before this.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_all_banner;
    }

    @Override
    public void iniView() {
        super.iniView();
        zall_banner = findViewById(R.id.zall_banner);

        //设置高属性
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = zall_banner.getLayoutParams();
        // Height is 32% of the screen width, in pixels. Example: 1080 px wide gives 345 px, with
        // the fraction truncated.
        lp.height = (int) (dm.widthPixels * 0.32);
        zall_banner.setLayoutParams(lp);

        zall_banner.setIndicator(new CircleIndicator(getContext()));
        // Auto-scroll interval of 5000 ms.
        zall_banner.setLoopTime(5 * 1000);

    }

    /**
     * A null or empty URL hides the whole view; otherwise the URL is wrapped as a one-element
     * list.
     */
    public void setData(String img) {
        if (TextUtils.isEmpty(img)) {
            setVisibility(View.GONE);
            return;
        }
        List<String> temps = new ArrayList<>();
        temps.add(img);
        setStringData(temps);
    }

    public void setStringData(List<String> banners) {
        // Null or empty input hides the view and leaves the previous adapter and lists untouched.
        if (ListUtils.isEmpty(banners)) {
            setVisibility(View.GONE);
            return;
        }
        // Made visible again because an earlier empty call may have hidden it.
        setVisibility(View.VISIBLE);
        itemList.clear();
        imgList.clear();
        // imgList now holds a copy of the caller's list. itemList stays empty, and no click listener is
        // set in this path.
        imgList.addAll(banners);

        // The adapter receives the caller's list itself, not imgList.
        imageAdapter = new HomeBannerAdapter(banners);
        // The cast throws ClassCastException if the view's Context is not a LifecycleOwner.
        zall_banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Two indicator widths, 8 and 10 dp, converted to pixels for this screen.
        zall_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        zall_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        zall_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        zall_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }

    public void setData(List<HomeBanner> banners) {
        if (ListUtils.isEmpty(banners)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        itemList.clear();
        imgList.clear();
        itemList.addAll(banners);
        // Each img is added in list order, so imgList.get(i) belongs to itemList.get(i).
        for (int i = 0; i < banners.size(); i++) {
            imgList.add(banners.get(i).img);
        }

        imageAdapter = new HomeBannerAdapter(imgList);
        zall_banner.setAdapter(imageAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        zall_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The banner position indexes itemList directly; this relies on both lists having
                // been filled together just above.
                HomeBanner bean = itemList.get(position);
                // The tapped item is handed to SkipTools.newSkipAdv to open its target.
                SkipTools.newSkipAdv(getContext(), bean);
            }
        });
        zall_banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 10));
        zall_banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
        zall_banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
        zall_banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
    }
}
