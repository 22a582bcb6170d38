/*
 * Fades a title bar's background from transparent to opaque as an EgScrollView scrolls, over a
 * band of offsets derived from screen width. register sets light status-bar text through
 * ImmersionBar and installs the scroll listener. setRootView must come before any scroll, because
 * each offset update paints rootView. setColorTitle changes the color used from the next update at
 * or below the band's top.
 */
package com.rendador.yjc.main.home.pr;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.lornelio.xbase.tools.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.base.IPresenter;
import com.rendador.yjc.views.EgScrollView;

public class ScrollPresenter implements IPresenter {
    private View rootView;
    private Activity context;
    private EgScrollView scrollView;

    private int bgH;
    private int sH;
    private int gH;

    private int newColor = Color.parseColor("#3cbc2b");
    private int oldColor = Color.parseColor("#3cbc2b");

    public ScrollPresenter(Activity activity, EgScrollView scrollView) {
        this.context = activity;
        this.scrollView = scrollView;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int dw = dm.widthPixels;
        // With widthPixels 750: gH = 750*520*6/750/10 = 312 (integer math), bgH = 520 minus 83dp
        // in pixels, and sH = bgH - 312 is where the fade starts.
        bgH = dw * 520 / 750 + DensityUtil.dp2px(context, -83.0F);
        gH = dw * 520 * 6 / 750 / 10;
        sH = bgH - gH;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setColorTitle(int color) {
        newColor = color;
    }

    @Override
    public void register() {
        ImmersionBar.with(context).statusBarDarkFont(false).init();
        scrollView.setOnScrollListener((t) -> setScrollPostion(t));
    }

    @Override
    public void unregister() {
    }

    private void setScrollPostion(int t) {
        // Past bgH the bar is fully opaque in oldColor, the color last applied at or below the
        // band's top, so a setColorTitle made while scrolled this far shows only after scrolling
        // back.
        if (t > bgH) {
            //状态栏中间部分保持纯色和颜色不变。
            rootView.setBackgroundColor(Color.argb(255, (oldColor & 0xff0000) >> 16, (oldColor & 0xff00) >> 8, (oldColor & 0xff)));
        } else if (t < sH) {
            //在开始部分开始强制不改变颜色，直接透明
            oldColor = newColor;
            rootView.setBackgroundColor(Color.argb(0, (newColor & 0xff0000) >> 16, (newColor & 0xff00) >> 8, (newColor & 0xff)));
        } else {
            //设置成滚动多少，处理在什么地方是否透明，是否改变颜色判定，是否能够改变颜色
            oldColor = newColor;
            // Alpha rises linearly: t = sH gives 0, t = sH + 156 gives 127 with gH 312, and t =
            // bgH gives 255.
            int a = (t - sH) * 255 / gH;
            rootView.setBackgroundColor(Color.argb(a, (newColor & 0xff0000) >> 16, (newColor & 0xff00) >> 8, (newColor & 0xff)));
        }
    }

    /**
     * Paints as if at offset 0, which normally falls below sH, so the bar turns transparent and
     * newColor becomes the stored color.
     */
    public void setLucentTitle() {
        setScrollPostion(0);
    }

}
