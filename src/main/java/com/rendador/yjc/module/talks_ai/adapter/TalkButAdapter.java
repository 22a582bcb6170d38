/*
 * Shows a list of TalkButBean items in re_talk_butv_item rows; convert sets nothing, so each row
 * shows only what the layout itself defines.
 */
package com.rendador.yjc.module.talks_ai.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.bean.TalkButBean;

import java.util.List;

public class TalkButAdapter extends BaseQuickAdapter<TalkButBean, BaseViewHolder> {
    public TalkButAdapter(@Nullable List<TalkButBean> data) {
        super(R.layout.re_talk_butv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkButBean item) {

    }
}
