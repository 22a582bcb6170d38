/*
 * Full-screen, keep-awake player for one replay entry. start puts a VideoListHBBean into the
 * Intent, initCreate reads it back, and initView gives its url, title, anchor name and cover to
 * the player and header views. initView relies on hbBean being set already, so the activity has to
 * be opened through start.
 */
package com.rendador.yjc.main.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevan.live.view.replay.NewVideoView;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.bean.VideoListHBBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class HbLiveActivity extends BaseXActivity {

    private VideoListHBBean hbBean;

    private ImageView hf_zhub_img;
    private TextView hf_zhub_title;
    private TextView hf_zhub_name;
    private TextView hf_zhub_num;
    private ImageView hf_live_back;
    private NewVideoView new_video_view;

    public static void start(Context context,VideoListHBBean hbBean){
        Intent intent = new Intent(context, HbLiveActivity.class);
        // The key must match the one read in initCreate.
        intent.putExtra("VideoListHBBean",hbBean);
        context.startActivity(intent);
    }



    @Override
    protected void initCreate(Bundle savedInstanceState) {
        // FLAG_FULLSCREEN hides the status bar, and FLAG_KEEP_SCREEN_ON stops the screen sleeping
        // while the video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                ,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                ,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.initCreate(savedInstanceState);
        // Started without this extra, hbBean is null and initView dereferences it.
        hbBean = (VideoListHBBean) getIntent().getSerializableExtra("VideoListHBBean");

        isTitleVisible(false);
        isTopVisible(false);
    }

    @Override
    protected void initView() {
        super.initView();

        hf_zhub_img = findViewById(R.id.hf_zhub_img);
        hf_zhub_title = findViewById(R.id.hf_zhub_title);
        hf_zhub_name = findViewById(R.id.hf_zhub_name);
        hf_zhub_num = findViewById(R.id.hf_zhub_num);
        hf_live_back = findViewById(R.id.hf_live_back);
        new_video_view = findViewById(R.id.new_video_view);

        new_video_view.setVisHP(false);
        new_video_view.setIsLoop(false);
        // Only the bean's url goes to the player; title, anchor name and cover fill the header
        // views.
        new_video_view.setData(hbBean.url);
        hf_zhub_title.setText(hbBean.title);
        hf_zhub_name.setText(hbBean.anchor_name);
        ImgDown.load(hf_zhub_img,hbBean.cover);
    }

    @Override
    protected void initListener() {
        super.initListener();
        hf_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The back icon behaves like the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new_video_view.clearPlayNo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hb_live;
    }
}
