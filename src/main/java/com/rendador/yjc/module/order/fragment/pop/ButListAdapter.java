/*
 * Renders a list of strings as rows, colouring the row whose text equals the stored selection with
 * C1 and the rest with C3; the first row passes false to setGone for its divider and the others
 * pass true.
 */
package com.rendador.yjc.module.order.fragment.pop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

public class ButListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String text;

    public ButListAdapter(@Nullable List<String> data) {
        super(R.layout.re_pop_blist, data);
    }

    /**
     * Only stores the selection; callers must call notifyDataSetChanged to recolour rows, and it
     * must be set before any row binds because convert compares against it.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.re_blist_text, item);
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.re_blist_line, false);
        } else {
            holder.setGone(R.id.re_blist_line, true);
        }
        if (text.equals(item)) {
            holder.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C1));
        } else {
            holder.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C3));
        }
    }
}
