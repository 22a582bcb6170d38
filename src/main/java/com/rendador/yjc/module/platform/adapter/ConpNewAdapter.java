/*
 * Renders ConpListBean rows with a type title and a checkbox icon chosen from each bean's isCheck
 * flag.
 */
package com.rendador.yjc.module.platform.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.platform.bean.ConpListBean;

import java.util.List;

public class ConpNewAdapter extends BaseQuickAdapter<ConpListBean, BaseViewHolder> {
    public ConpNewAdapter(@Nullable List<ConpListBean> data) {
        super(R.layout.re_conp_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConpListBean item) {
        // All three child views send taps to the item-child click listener, which must switch on
        // the view id to tell preview, download and check apart.
        helper.addOnClickListener(R.id.conp_yulan,R.id.conp_down,R.id.conp_check_ly);

        helper.setText(R.id.conp_title,item.type);
        // Check state lives only on the bean, so toggling means flipping item.isCheck and
        // notifying the adapter, and the icon follows on the next convert call.
        if(item.isCheck){
            helper.setImageResource(R.id.conp_check,R.drawable.icon_checkbox_regist_h);
        }else{
            helper.setImageResource(R.id.conp_check,R.drawable.icon_checkbox_cart_un);
        }
    }
}
