/*
 * Binds a list of HomeBanner entries to brand tiles in item_home_2024brand. Each tile shows only
 * the entry's image, loaded through ImgDown.loadNull, with no text or click handling here.
 */
package com.rendador.yjc.main.yjc_home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeBanner;

import java.util.List;

public class Home2024BrandAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    public Home2024BrandAdapter(@Nullable List<HomeBanner> data) {
        super(R.layout.item_home_2024brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImgDown.loadNull(helper.getView(R.id.home_hbra_img), item.img);
    }
}
