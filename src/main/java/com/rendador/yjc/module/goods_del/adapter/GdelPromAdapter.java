/*
 * Lists promotions with a title and description. Each row switches between a multi-line text-only
 * form and a single-line form with an action button.
 */
package com.rendador.yjc.module.goods_del.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.PronListBean;

import java.util.List;

public class GdelPromAdapter extends BaseQuickAdapter<PronListBean, BaseViewHolder> {
    public GdelPromAdapter(@Nullable List<PronListBean> data) {
        super(R.layout.re_gdel_prom, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PronListBean item) {
        // The button click is registered on every row, even when the button is hidden, and it
        // reaches the adapter's child-click listener.
        holder.addOnClickListener(R.id.re_prom_okt);
        holder.setText(R.id.re_prom_title, item.title);
        TextView re_prom_name = holder.getView(R.id.re_prom_name);
        // An empty or null button label hides the button and its right view and lets the
        // description wrap. A non-empty label shows both views, fills in the button and keeps the
        // description to one line.
        if (TextUtils.isEmpty(item.button)) {
            holder.setGone(R.id.re_prom_okt, false);
            holder.setGone(R.id.re_prom_right, false);
            re_prom_name.setSingleLine(false);
            re_prom_name.setText(item.description);
        } else {
            holder.setGone(R.id.re_prom_okt, true);
            holder.setGone(R.id.re_prom_right, true);
            re_prom_name.setText(item.description);
            re_prom_name.setSingleLine();
            holder.setText(R.id.re_prom_okt, item.button);
        }
    }
}
