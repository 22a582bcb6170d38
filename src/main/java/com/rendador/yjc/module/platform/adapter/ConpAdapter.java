/*
 * Binds each ConpBean to one re_conp_item row, showing its name and handing its picture to
 * ImgDown.loadQual to load into the logo ImageView.
 */
package com.rendador.yjc.module.platform.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.platform.bean.ConpBean;

import java.util.List;

public class ConpAdapter extends BaseQuickAdapter<ConpBean, BaseViewHolder> {
    public ConpAdapter(@Nullable List<ConpBean> data) {
        super(R.layout.re_conp_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConpBean item) {
        helper.setText(R.id.re_conp_name,item.name);

        ImageView logo = helper.getView(R.id.re_conp_img);
        ImgDown.loadQual(logo,item.picture);


        // Taps on the logo go to the adapter's item-child click listener, not its row click
        // listener, so the host tells this view apart by its id.
        helper.addOnClickListener(R.id.re_conp_img);
    }
}
