/*
 * Binds each VideoListBean to a re_video_top_pay_view row that shows its icon and title, with the
 * re_top header visible only on the first row.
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

public class VTopPayAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VTopPayAdapter(@Nullable List<VideoListBean> data) {
        super(R.layout.re_video_top_pay_view,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListBean item) {
        // BaseViewHolder.setGone shows the view when the flag is true. So re_top is visible at
        // layout position 0 and gone at every other position.
        helper.setGone(R.id.re_top, helper.getLayoutPosition() == 0);
        ImgDown.load(helper.getView(R.id.vdo_but_img), item.icon);
        helper.setText(R.id.vdo_but_title, item.title);
    }
}
