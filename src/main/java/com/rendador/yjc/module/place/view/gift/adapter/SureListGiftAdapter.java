/*
 * Feeds each PlaceGift into a SureListGiftItemView row and forwards any change that row reports to
 * one adapter-level listener as code 100. Until setOnViewChangeListener is called, row changes are
 * dropped.
 */
package com.rendador.yjc.module.place.view.gift.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.place.bean.PlaceGift;
import com.rendador.yjc.module.place.view.gift.SureListGiftItemView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.List;

public class SureListGiftAdapter extends BaseQuickAdapter<PlaceGift, BaseViewHolder> {
    /**
     * May be null. The row callbacks read this field when they fire rather than when they are
     * bound, so setting it later still reaches rows that are already bound.
     */
    public OnAppListener.OnViewChangeListener l;

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener l) {
        this.l = l;
    }

    public SureListGiftAdapter(@Nullable List<PlaceGift> data) {
        super(R.layout.view_sure_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaceGift gift) {
        SureListGiftItemView giftItemView = helper.getView(R.id.sure_gift_item_view);
        // A fresh callback is attached on each bind. The row's own code and arguments are
        // discarded, so the outer listener learns only that some gift row changed, not which one
        // or how.
        giftItemView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... obj) {
                if (l != null) l.onCallback(100);
            }
        });
        giftItemView.setData(gift);
    }
}
