/*
 * Binds one home shortcut entry: its name as the title and its image loaded through
 * ImgDown.loadNoCacheGif, with the label image removed from the layout.
 */
package com.rendador.yjc.main.yjc_home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeEntry;

import java.util.List;

public class HomeNewShortAdapter extends BaseQuickAdapter<HomeEntry, BaseViewHolder> {
    public HomeNewShortAdapter(@Nullable List<HomeEntry> data) {
        super(R.layout.item_view_home_shortcut, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeEntry item) {
        holder.setText(R.id.tv_title, item.name);
        // Passing false to setGone removes the label for every entry, whatever the item holds.
        holder.setGone(R.id.iv_label, false);
        ImgDown.loadNoCacheGif((ImageView) holder.getView(R.id.iv_icon), item.img);
    }
}
