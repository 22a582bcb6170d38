package com.rendador.yjc.module.activits.fragment;

import android.os.Bundle;

import com.rendador.yjc.module.goods_ms_list.GoodsSeckillItemFragment;

/**
 * One flash-sale session of SeckillActivity: the session's goods, with the same countdown, stock
 * and buying as the current flash-sale page's GoodsSeckillItemFragment, whose work it is.
 */
public class SeckillFragment extends GoodsSeckillItemFragment {

    /**
     * Arguments start empty. Data arrives later through setSeckillData.
     */
    public static SeckillFragment newInstance() {
        Bundle bn = new Bundle();
        SeckillFragment sf = new SeckillFragment();
        sf.setArguments(bn);
        return sf;
    }
}
