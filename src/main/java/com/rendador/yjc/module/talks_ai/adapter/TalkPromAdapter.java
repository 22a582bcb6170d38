/*
 * Shows promotion entries, each as an image with a title. Taps on an entry's layout go to the
 * adapter's child-click listener.
 */
package com.rendador.yjc.module.talks_ai.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.talks_ai.bean.TalkListActItem;

import java.util.List;

public class TalkPromAdapter extends BaseQuickAdapter<TalkListActItem, BaseViewHolder> {

    public TalkPromAdapter( @Nullable List<TalkListActItem> data) {
        super(R.layout.re_talk_prom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkListActItem item) {

        // Registering this child id makes a tap on re_tapr_lyout reach the adapter's item-child
        // click listener, which reports the row position.
        helper.addOnClickListener(R.id.re_tapr_lyout);

        ImgDown.load((ImageView) helper.getView(R.id.re_tapr_img),item.image);
        helper.setText(R.id.re_tapr_name, item.title);
    }
}
