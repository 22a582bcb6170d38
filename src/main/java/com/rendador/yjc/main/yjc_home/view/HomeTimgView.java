/*
 * Shows two rows of clickable banner images: setOneData fills a row of two and setTwoData a
 * single-image row. Each image appears only when its banner is non-null with a non-empty img, is
 * loaded through ImgDown.loadNull, and on tap passes its banner to SkipTools.newSkipAdv. Each row
 * is hidden when none of its images can show.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evil.rlayout.RoundImageView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.RatioLayout;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class HomeTimgView extends BaseXViewGroup {

    private RatioLayout view_timg_lyout1;
    private RatioLayout view_timg_lyout2;
    private RoundImageView view_timg_img1;
    private RoundImageView view_timg_img2;
    private RoundImageView view_timg_img3;

    public HomeTimgView(@NonNull Context context) {
        super(context);
    }

    public HomeTimgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTimgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTimgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_timg_lyout1 = findViewById(R.id.view_timg_lyout1);
        view_timg_lyout2 = findViewById(R.id.view_timg_lyout2);
        view_timg_img1 = findViewById(R.id.view_timg_img1);
        view_timg_img2 = findViewById(R.id.view_timg_img2);
        view_timg_img3 = findViewById(R.id.view_timg_img3);
    }

    public void setOneData(HomeBanner img1, HomeBanner img2){

        // Set when either banner is shown, and decides whether the whole first row stays visible.
        boolean isShow = false;

        if(img1!=null && !TextUtils.isEmpty(img1.img)){
            view_timg_img1.setVisibility(VISIBLE);
            isShow = true;
            ImgDown.loadNull(view_timg_img1, img1.img);
            // The listener captures img1, so each call binds the tap to the banner just passed in.
            view_timg_img1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.newSkipAdv(getContext(), img1);
                }
            });
        }else{
            // INVISIBLE rather than GONE keeps the empty slot's space, so the other image keeps
            // its place in the row.
            view_timg_img1.setVisibility(INVISIBLE);
        }

        if(img2!=null && !TextUtils.isEmpty(img2.img)){
            view_timg_img2.setVisibility(VISIBLE);
            isShow = true;
            ImgDown.loadNull(view_timg_img2, img2.img);
            view_timg_img2.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.newSkipAdv(getContext(), img2);
                }
            });
        }else{
            view_timg_img2.setVisibility(INVISIBLE);
        }

        // Example: img1 with an img and img2 null leaves the row visible with the left image shown
        // and the right slot blank; both missing hides the row entirely.
        if(isShow){
            view_timg_lyout1.setVisibility(VISIBLE);
        }else{
            view_timg_lyout1.setVisibility(GONE);
        }
    }


    public void setTwoData(HomeBanner img3){
        // This row holds a single image, so the row's own visibility follows that one banner
        // directly.
        if(img3!=null && !TextUtils.isEmpty(img3.img)){
            view_timg_lyout2.setVisibility(VISIBLE);
            ImgDown.loadNull(view_timg_img3, img3.img);
            view_timg_img3.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.newSkipAdv(getContext(), img3);
                }
            });
        }else{
            view_timg_lyout2.setVisibility(GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_timg;
    }
}
