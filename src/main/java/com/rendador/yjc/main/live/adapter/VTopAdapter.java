/*
 * Binds each VideoListBean to a re_video_top_view row. convert loads the cover and avatar through
 * ImgDown and sets the title, creation time and anchor name for each row the base adapter binds.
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

public class VTopAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VTopAdapter(@Nullable List<VideoListBean> data) {
        super(R.layout.re_video_top_view,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListBean item) {
        ImgDown.loadBanner(helper.getView(R.id.vdo_top_img), item.cover);
        ImgDown.load(helper.getView(R.id.vdo_top_userimg), item.avatar);
        helper.setText(R.id.vdo_top_title, item.title);
        helper.setText(R.id.vdo_top_time, item.create_time);
        helper.setText(R.id.vdo_top_name, item.anchor_name);
        // Clears the status text on every bind, so a recycled row never shows text left over from
        // an earlier bind.
        helper.setText(R.id.vdo_top_statext, "");
    }
}
