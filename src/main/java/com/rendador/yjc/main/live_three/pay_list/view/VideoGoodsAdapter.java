/*
 * Binds each Goods in the list to the GoodsItemView inside the re_video_goods row layout. The item
 * view receives both the goods and the view holder and fills itself from them.
 */
package com.rendador.yjc.main.live_three.pay_list.view;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;

import java.util.List;

public class VideoGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public VideoGoodsAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_video_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // The row layout must contain a GoodsItemView with id view_goods_item for this lookup and
        // cast to work.
        GoodsItemView view_goods_item = helper.getView(R.id.view_goods_item);
        view_goods_item.setData(item, helper);
    }
}
