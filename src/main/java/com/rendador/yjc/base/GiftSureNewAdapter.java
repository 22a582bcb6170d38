/*
 * Base for gift-item lists; it binds each row to the item_goods_gift_sure_view layout through
 * BaseQuickAdapter, and subclasses supply the per-row binding.
 */
package com.rendador.yjc.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

public abstract class GiftSureNewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public GiftSureNewAdapter(@Nullable List<T> data) {
        super(R.layout.item_goods_gift_sure_view, data);
    }
}
