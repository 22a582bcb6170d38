/*
 * Binds each UpImgsBean to one grid cell: loads its image by path and shows the remove control
 * only when isClear is true. The add cell is always hidden and the image frame always shown.
 * Clicks on the three child views go to the adapter's child-click listener.
 */
package com.rendador.yjc.module.up_img;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class UpImgsAdapter extends BaseQuickAdapter<UpImgsBean, BaseViewHolder> {

    public UpImgsAdapter(@Nullable List<UpImgsBean> data) {
        super(R.layout.re_ximg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpImgsBean item) {
        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_clear, R.id.re_prop_img_lyout);
        ImgDown.load(helper.<ImageView>getView(R.id.re_prop_img), item.imgPath);

        helper.setGone(R.id.re_prop_clear, item.isClear);
        helper.setGone(R.id.re_prop_add, false);
        helper.setGone(R.id.re_prop_img_lyout, true);
    }

}
