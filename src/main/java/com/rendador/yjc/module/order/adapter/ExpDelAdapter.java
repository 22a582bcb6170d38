/*
 * Binds each ExpBean to a header row that shows its ErpOrder number, with a copy button that puts
 * that number on the clipboard and confirms with a toast.
 */
package com.rendador.yjc.module.order.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;

import java.util.List;

/**
 * 邮寄订单详情
 */

public class ExpDelAdapter extends BaseQuickAdapter<ExpBean, BaseViewHolder> {

    public ExpDelAdapter(@Nullable List<ExpBean> data) {
        super(R.layout.re_exp_title_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExpBean bean) {
        helper.setText(R.id.exp_number, bean.ErpOrder);
        // This reads the size of the whole list, not this bean: exp_jian is hidden when the
        // adapter holds exactly one bean and shown for two or more.
        if (mData.size()==1){
            helper.setGone(R.id.exp_jian,false);
        }else {
            helper.setGone(R.id.exp_jian,true);
        }
        // re_top is visible only on the row at adapter position 0.
        helper.setGone(R.id.re_top, helper.getAdapterPosition()==0);
        // A fresh listener is attached on every bind, so a recycled row copies the number of the
        // bean it now shows; NoDoubleClickListener filters out repeated taps.
        helper.getView(R.id.exp_fz).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Tools.copy(mContext,bean.ErpOrder);
                CmToast.showLong(mContext,"复制成功");
            }
        });
    }
}
