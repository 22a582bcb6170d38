/*
 * Binds each Goods entry to a row inflated from re_goods_more by handing the item and its holder
 * to the GoodsItemView inside that row, which does all of the drawing; the adapter adds no state
 * beyond the list given to its constructor.
 */
package com.rendador.yjc.main.yjc_home.more;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;

import java.util.List;

public class MoreListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

  public MoreListAdapter(@Nullable List<Goods> data) {
    super(R.layout.re_goods_more, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, Goods item) {
    tyListSet(helper, item);
  }

  /**
   * 商品类型
   */
  private void tyListSet(BaseViewHolder helper, Goods item) {
    GoodsItemView view = helper.getView(R.id.view_goods_item);
    view.setData(item, helper);
  }

}
