/*
 * Fills each item_pop_xxlist row by setting its text view to that row's string from the list
 * passed to BaseQuickAdapter.
 */
package com.rendador.yjc.ui.activits.pop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

public class XXListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public XXListAdapter(@Nullable List<String> data) {
        super(R.layout.item_pop_xxlist, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.item_xxp_text, item);
    }
}
