/*
 * Draws each XImgsBean as a grid cell: the add button for the placeholder, or the image with its
 * frame for a picked image.
 */
package com.rendador.yjc.module.demand;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;

import java.util.List;

public class XImgsAdapter extends BaseQuickAdapter<XImgsBean, BaseViewHolder> {


    public XImgsAdapter(@Nullable List<XImgsBean> data) {
        // Every cell uses the re_ximg layout; which parts show is chosen per item in convert.
        super(R.layout.re_ximg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XImgsBean item) {
        // Registers child clicks that the activity's onItemChildClick handles by view id.
        helper.addOnClickListener(R.id.re_prop_add,R.id.re_prop_clear,R.id.re_prop_img_lyout);

        // Visibility of the delete control is set from isClear for every item, the placeholder
        // included.
        helper.setGone(R.id.re_prop_clear, item.isClear);
        // The add button and the image frame are toggled in opposite directions, so only one of
        // them shows in a cell.
        if (item.type) {
            helper.setGone(R.id.re_prop_add, true);
            helper.setGone(R.id.re_prop_img_lyout,false);
        } else {
            helper.setGone(R.id.re_prop_add, false);
            helper.setGone(R.id.re_prop_img_lyout, true);
            // The image is loaded only for real entries, because the placeholder has no path.
            ImgDown.load(helper.getView(R.id.re_prop_img), item.imgPath);
        }
    }
}
