/*
 * Shows each string of the list as the text of one re_talk_tuj row.
 */
package com.rendador.yjc.module.talks_ai.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

public class TalkTujAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TalkTujAdapter(@Nullable List<String> data) {
        super(R.layout.re_talk_tuj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.re_tuj_txt, item);
    }
}
