/*
 * Shows a share button and a cart view side by side in one container, and shares either a general
 * seckill page or the goods set through setData. iniView fills the container once: the share view
 * first, then the view from Tools.getCartView. setData only stores the goods, so the share content
 * is decided when the button is tapped, not when the view is built. Each tap loads a 100-pixel
 * bitmap through Glide, and the share call to ShareInvoiceUtils.shareWXWeb runs only once that
 * bitmap is ready.
 */
package com.rendador.yjc.module.goods_ms_list;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.common.SeckillGoods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsSeckillRight extends BaseXViewGroup {

    private LinearLayout view_seck_lyout;
    /**
     * Read only inside the click handler; while it is null, a tap shares the fixed page text with
     * a bundled icon.
     */
    private SeckillGoods seckGoods;

    public GoodsSeckillRight(@NonNull Context context) {
        super(context);
    }

    public GoodsSeckillRight(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsSeckillRight(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsSeckillRight(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_seckill_right;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_seck_lyout = findViewById(R.id.view_seck_lyout);
        // Clearing first means the container always ends up holding exactly these two children,
        // even if iniView runs more than once.
        view_seck_lyout.removeAllViews();
        view_seck_lyout.addView(getRightView());
        view_seck_lyout.addView(Tools.getCartView(getContext()));
    }

    /**
     * Does not redraw anything; the next tap on the share button picks up the new value.
     */
    public void setData(SeckillGoods seckGoods) {
        this.seckGoods = seckGoods;
    }

    private View getRightView() {
        View rightView = View.inflate(getContext(), R.layout.right_view_fx, null);
        rightView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                if (seckGoods == null) {
                    // The bitmap load is tied to the application instance rather than this view,
                    // while the share call still uses this view's context.
                    Glide.with(MyApp.getInstance())
                            .asBitmap()
                            .override(100)
                            .load(R.drawable.icon_ms_fx)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Runs only when the bitmap has loaded; if the load fails,
                                    // nothing is shared.
                                    ShareInvoiceUtils.shareWXWeb(GoodsSeckillRight.this.getContext(),
                                            "WX_APP_ID_PLACEHOLDER",
                                            "https://appweb.shop.example/#/shareSkillArea",
                                            "极速秒杀抢购中",
                                            "低价狂欢，抢到就是赚到",
                                            resource);
                                }
                            });
                } else {

                    // The goods list must be non-null and non-empty here, because only its first
                    // entry's thumbnail is used as the share image.
                    String imgUrl = seckGoods.getList().get(0).getThumbnail();

                    // For a price of 9.9 and a name of X, this builds 9.9元【X】, which becomes the
                    // share description.
                    String finalContxt = seckGoods.getPrice() + "元【" + seckGoods.getName() + "】";

                    Glide.with(MyApp.getInstance())
                            .asBitmap()
                            .override(100)
                            .load(ImgDown.getGlideUrl(imgUrl))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ShareInvoiceUtils.shareWXWeb(GoodsSeckillRight.this.getContext(),
                                            "WX_APP_ID_PLACEHOLDER",
                                            "https://appweb.shop.example/#/shareSkillArea",
                                            "极速秒杀",
                                            finalContxt,
                                            resource);
                                }
                            });
                }
            }
        });
        return rightView;
    }


}
