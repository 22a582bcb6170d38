/*
 * Binds each VideoListBean to a re_video_but_view row. The base adapter calls convert once per
 * row. convert picks a status badge, loads the cover and avatar through ImgDown, and sets the
 * title and anchor name.
 */
package com.rendador.yjc.main.live.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.bean.VideoListBean;

import java.util.List;

public class VButAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VButAdapter(@Nullable List<VideoListBean> data) {
        super(R.layout.re_video_but_view,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListBean item) {
        // Only is_live 2 gets the replay badge. Any other value gets the other badge, so each bind
        // overwrites the badge left in a recycled row.
        if (item.is_live == 2) {//直播间回放
            helper.setImageResource(R.id.vdo_center_noimg,R.drawable.icon_live_zbhf);
        }else{
            helper.setImageResource(R.id.vdo_center_noimg,R.drawable.icon_live_jjks);
        }
        ImgDown.loadBanner(helper.getView(R.id.vdo_but_img), item.cover);
        ImgDown.load(helper.getView(R.id.vdo_but_userimg), item.avatar);
        helper.setText(R.id.vdo_but_title, item.title);
        helper.setText(R.id.vdo_but_name, item.anchor_name);
    }
}
