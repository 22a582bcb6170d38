/*
 * Binds each VideoListBean to a re_video_center_view row. For each row the base adapter binds,
 * convert loads the cover as a banner and the avatar through ImgDown, then sets the title,
 * scheduled start time and anchor name.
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

public class VCenterAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VCenterAdapter(@Nullable List<VideoListBean> data) {
        super(R.layout.re_video_center_view,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListBean item) {
        ImgDown.loadBanner(helper.getView(R.id.vdo_center_img), item.cover);
        ImgDown.load(helper.getView(R.id.vdo_center_userimg), item.avatar);
        helper.setText(R.id.vdo_center_title, item.title);
        // preset_start_time is shown exactly as the bean holds it, with no date formatting in this
        // adapter.
        helper.setText(R.id.vdo_center_time, item.preset_start_time);
        helper.setText(R.id.vdo_center_name, item.anchor_name);
    }
}
