/*
 * Shows one image full-screen in a zoomable PhotoView, with the title "浏览". start passes the image
 * URL as the "url" extra, and initIntent reads it back. initView then loads the URL through
 * ImgDown with the default image icon as both the placeholder and the error image. Only the back
 * button does anything when tapped.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.PhotoView;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.dao.ImgDown;

public class PicturePreviewActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.photo_view)
    PhotoView photoView;


    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        // Binding must come after setContentView, and both must come before initView, which uses
        // the bound title view.
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Reads the URL that start placed in the intent.
        url = intent.getStringExtra("url");
    }

    private void initView() {
        // Looks the view up again by the same id that ButterKnife already bound.
        photoView = findViewById(R.id.photo_view);
        ImgDown.loadGlide(this, photoView, url, R.drawable.icon_img_default, R.drawable.icon_img_default);
        tvTitleCenter.setText("浏览");
    }


    /**
     * tv_title_right is wired to this handler, but it falls into the default case, so tapping it
     * has no effect.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
