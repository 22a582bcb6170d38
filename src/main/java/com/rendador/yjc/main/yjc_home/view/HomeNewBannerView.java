/*
 * Shows the home page's top banner carousel: a rounded, swipeable image slider whose height
 * follows the screen width and whose tapped slide opens the matching banner's target. iniView sets
 * the default height from two constants and sets up the indicator, a six-second loop and a 10 dp
 * clip. setAdvDatas fills parallel image and entry lists and installs a new adapter. setAdvSize
 * can override the height with a ratio. The view stays hidden until setAdvDatas gets a non-empty
 * list, and onTouchEvent keeps the parent from taking over drag gestures.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.main.new_home.adapter.HomeNewImageAdapter;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeNewBannerView extends BaseXViewGroup {

    private List<HomeBanner> itemList;
    private List<String> imgList;
    private HomeNewImageAdapter imageAdapter;
    private Banner banner;

    public HomeNewBannerView(@NonNull Context context) {
        super(context);
    }

    public HomeNewBannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeNewBannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_adv_top;
    }

    @Override
    public void iniCreate(Context context) {

        // Both lists are created once and then cleared and refilled by setAdvDatas, so the adapter
        // and click handler always read these same objects.
        itemList = new ArrayList<>();
        imgList = new ArrayList<>();

        setVisibility(GONE);

    }

    @Override
    public void iniView() {

        banner = findViewById(R.id.v_banner);

        // 设置banner的高度
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // The multiplication happens before the integer division, so only the final result is
        // truncated. Dividing first would truncate the ratio itself.
        params.height = metrics.widthPixels * Const.HOME_banner2_height / Const.HOME_banner2_width;
        banner.setLayoutParams(params);

        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setLoopTime(6000);

        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is applied to the current width and height each time, so the rounded
                // corners still fit after setAdvSize changes the height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(getContext(), 10));
            }
        });
        banner.setClipToOutline(true);
        banner.setIntercept(false);

    }

    public void setAdvDatas(List<HomeBanner> list) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Both lists are refilled in the same order, so click position n opens itemList entry
            // n, whose image is imgList entry n.
            itemList.clear();
            imgList.clear();
            itemList.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                imgList.add(list.get(i).img);
            }
            // imageAdapter is null only before the first call, so firstSet is true once. The
            // lifecycle observer is therefore registered once, even though a new adapter is built
            // on every call.
            boolean firstSet = imageAdapter == null;
            imageAdapter = new HomeNewImageAdapter(imgList);
            banner.setAdapter(imageAdapter);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    SkipTools.newSkipAdv(getContext(), itemList.get(position));
                }
            });

            banner.setIndicatorWidth(DisplayUtil.dip2px(getContext(), 8),
                    DisplayUtil.dip2px(getContext(), 10));
            banner.setIndicatorSelectedColor(getResources().getColor(R.color.C1));
            if (firstSet) {
                // The cast requires the hosting context to be a LifecycleOwner; otherwise it
                // throws ClassCastException.
                banner.addBannerLifecycleObserver((LifecycleOwner) getContext());
            }
            banner.setIndicatorSpace(DisplayUtil.dip2px(getContext(), 6));
        }
    }

    /**
     * Sets the height to the screen width times size, replacing the height from iniView; for
     * example, 1080 px and 0.4 give 432 px. It must run after iniView, which finds the banner.
     */
    public void setAdvSize(double size) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = (int) (metrics.widthPixels * size);
        banner.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only move events make the request. The framework clears the flag when a gesture ends, so
        // it applies only to the current drag.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 当滑动事件传达到 HomeNewBannerView 时，请求其父视图不要拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
