/*
 * Binds UpImgsBean items to image slots. An empty imgPath shows the re_prop_add view, while a set
 * path shows the image block and loads the picture into it. Taps on the add view, the clear view
 * and the image block go to the base adapter's child-click listener for the host screen to handle.
 */
package com.rendador.yjc.module.order.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class UpImgsAdapter extends BaseQuickAdapter<UpImgsBean, BaseViewHolder> {

    public UpImgsAdapter(@Nullable List<UpImgsBean> data) {
        super(R.layout.re_prop_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpImgsBean item) {

        helper.addOnClickListener(R.id.re_prop_add, R.id.re_prop_clear, R.id.re_prop_img_lyout);
        // TextUtils.isEmpty treats null and "" alike, so both render as an add slot.
        if (TextUtils.isEmpty(item.imgPath)) {
            helper.setGone(R.id.re_prop_add, true);
            helper.setGone(R.id.re_prop_img_lyout, false);
        } else {
            helper.setGone(R.id.re_prop_add, false);
            helper.setGone(R.id.re_prop_img_lyout, true);
            ImgDown.load(helper.getView(R.id.re_prop_img), item.imgPath);
        }


    }
}
