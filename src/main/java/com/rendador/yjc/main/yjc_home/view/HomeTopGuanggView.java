/*
 * Shows up to two top banners side by side and hosts a caller-supplied view in a frame. setData
 * hides both banners, then loads and shows each one whose banner has a non-empty img, and makes
 * taps open SkipTools.newSkipAdv; when neither banner object exists it passes null to
 * ImgDown.loadNull for both images. setFragmentData replaces whatever the frame held with the
 * given view.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.yjc_home.bean.Home2024OneBean;
import com.rendador.yjc.tools.RatioLayout;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class HomeTopGuanggView extends BaseXViewGroup {

    private ImageView bh_top_img;
    private ImageView bh_top_img2;
    private RatioLayout bh_top_img_ly;
    private RatioLayout bh_top_img2_ly;
    private FrameLayout bh_top_frame2;

    public HomeTopGuanggView(@NonNull Context context) {
        super(context);
    }

    public HomeTopGuanggView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopGuanggView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTopGuanggView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();

        bh_top_img = findViewById(R.id.bh_top_img);
        bh_top_img2 = findViewById(R.id.bh_top_img2);
        bh_top_img_ly = findViewById(R.id.bh_top_img_ly);
        bh_top_img2_ly = findViewById(R.id.bh_top_img2_ly);
        bh_top_frame2 = findViewById(R.id.bh_top_frame2);
    }

    public void setData(Home2024OneBean item){
        // Reset on every call: each image shows only when its banner has an img.
        bh_top_img_ly.setVisibility(GONE);
        bh_top_img2_ly.setVisibility(GONE);
        // item must be non-null, since isShow reads its fields directly.
        if(isShow(item)){
            if(item.appHomeTopBanner!=null && !TextUtils.isEmpty(item.appHomeTopBanner.img)){
                ImgDown.loadNull(bh_top_img, item.appHomeTopBanner.img);
                bh_top_img_ly.setVisibility(VISIBLE);
            }
            if(item.appHomeTopBannerRight!=null && !TextUtils.isEmpty(item.appHomeTopBannerRight.img)){
                ImgDown.loadNull(bh_top_img2, item.appHomeTopBannerRight.img);
                bh_top_img2_ly.setVisibility(VISIBLE);
            }

            // Both listeners are bound whenever either banner object exists, even for an image
            // whose layout stayed hidden.
            bh_top_img.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.newSkipAdv(getContext(), item.appHomeTopBanner);
                }
            });

            bh_top_img2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.newSkipAdv(getContext(), item.appHomeTopBannerRight);
                }
            });
        }else{
            ImgDown.loadNull(bh_top_img, null);
            ImgDown.loadNull(bh_top_img2, null);
        }
    }

    /**
     * True when at least one banner object is non-null, even if its img is empty; e.g. a left
     * banner with an empty img and no right banner returns true, yet setData then keeps both
     * images hidden.
     */
    public boolean isShow(Home2024OneBean item){
        if(item.appHomeTopBanner!=null){
            return true;
        }
        if(item.appHomeTopBannerRight!=null){
            return true;
        }
        return false;
    }

    public void setFragmentData(View view){
        // Clearing first leaves only the new view in the frame; the added view must not already
        // have a parent, or addView throws IllegalStateException.
        bh_top_frame2.removeAllViews();
        bh_top_frame2.addView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tgg;
    }
}
