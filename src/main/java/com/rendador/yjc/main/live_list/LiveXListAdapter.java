/*
 * Binds each LiveListBean into an re_listx_live row, putting its name and description into the
 * title and message fields. It hands the room's goods to the embedded LiveShopView.
 */
package com.rendador.yjc.main.live_list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.live_list.LiveListBean;
import com.rendador.yjc.main.live_list.view.LiveShopView;

import java.util.List;

/**
 * 直播列表
 */
public class LiveXListAdapter extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {

    public LiveXListAdapter(@Nullable List<LiveListBean> data) {
        super(R.layout.re_listx_live, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveListBean item) {
        helper.setText(R.id.re_shop_title, item.name);
        helper.setText(R.id.re_shop_msg, item.describe);
        LiveShopView view = helper.getView(R.id.re_shop_view);
        // goods_info is passed as is, with false as the second argument.
        view.setData(item.goods_info, false);
    }
}
