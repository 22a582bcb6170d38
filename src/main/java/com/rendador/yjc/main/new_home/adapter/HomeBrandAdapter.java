/*
 * Shows each Brand as a single image in an item_view_home_brand row, loading item.img into the
 * iv_brand view.
 */
package com.rendador.yjc.main.new_home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.Brand;

import java.util.List;

public class HomeBrandAdapter extends BaseQuickAdapter<Brand, BaseViewHolder> {

    public HomeBrandAdapter(@Nullable List<Brand> data) {
        super(R.layout.item_view_home_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Brand item) {

        // The row has no text and no click handling here, so the image is the only thing that
        // changes from one bind to the next.
        ImageView imageView = helper.getView(R.id.iv_brand);
        ImgDown.load(imageView, item.img);
    }
}
