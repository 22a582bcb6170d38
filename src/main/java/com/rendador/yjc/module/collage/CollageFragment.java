/*
 * Shows one page of CollageActivity's pager: the goods of a single time slot, through
 * CollListView. newInstance stores the slot in the arguments, initCreate reads it back, and
 * initView hands it to the list together with the host activity, which starts loading. Row buttons
 * change an item's selected quantity through NumTools or a number input dialog. The add button
 * sends a cart request and, on success, lowers the item's remaining activity count.
 */
package com.rendador.yjc.module.collage;

import android.os.Bundle;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.NumInputPop;
import com.rendador.yjc.module.collage.bean.TimeListBean;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.event.MyEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

public class CollageFragment extends BaseXFragment {

    public static CollageFragment newInstance(TimeListBean timeListBean) {
        Bundle args = new Bundle();
        // The slot is stored in the arguments under the key "TimeListBean", the same key
        // initCreate reads it back from.
        args.putSerializable("TimeListBean", timeListBean);
        CollageFragment fragment = new CollageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TimeListBean timeListBean;

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            timeListBean = (TimeListBean) bundle.getSerializable("TimeListBean");
        }
    }

    private CollListView coll_list_view;

    @Override
    protected void initView() {
        super.initView();
        coll_list_view = findViewById(R.id.coll_list_view);
        // The host must be a CollageActivity, because the list uses it to show and hide the
        // loading view. setData also starts the first load.
        coll_list_view.setData(timeListBean, ((CollageActivity) getActivity()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks are told apart by view id. The position indexes the adapter data, which holds the
        // Goods delivered by CollListView.getGoods.
        coll_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e(position);
                Goods goods = (Goods) coll_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.colla_add:
                        // NumTools works out the new quantity from the current one. Its num is
                        // stored and the whole list is redrawn.
                        goods.setMnum(NumTools.computerAdd(getContext(), goods, goods.getMnum()).num);
                        coll_list_view.getAdapter().notifyDataSetChanged();
                        break;

                    case R.id.colla_cut:
                        goods.setMnum(NumTools.computerMinus(getContext(), goods, goods.getMnum()).num);
                        coll_list_view.getAdapter().notifyDataSetChanged();
                        break;

                    case R.id.colla_ok:
                        //加入购物车
                        if (goods.getStockNum() > 0) {
                            addCart(goods);
                        } else {
                            CmToast.showShort(getContext(), "无库存");
                        }
                        break;

                    case R.id.colla_num_in:
                        // The quantity before the dialog is kept so the direction can be judged.
                        // For example, 3 to 5 passes 1, 5 to 2 passes -1, and an unchanged value
                        // also passes -1.
                        final int nownum = goods.getMnum();
                        NumInputPop.newInstance(getActivity(), nownum, new NumInputPop.OnNumCallback() {
                            @Override
                            public void onBack(int num) {
                                //按增减方向计算数量
                                NumTools.ComNum comNum = NumTools.computerNum(getContext(), goods, num, num - nownum > 0 ? 1 : -1);
                                goods.setMnum(comNum.num);
                                coll_list_view.getAdapter().notifyDataSetChanged();
                            }
                        }).show();
                        break;

                }
            }
        });
    }

    /**
     * Checks the selected quantity before sending the request: it must be positive and no more
     * than getQuantity. Each failed check shows a toast and stops.
     */
    public void addCart(Goods goods) {
        final int buyNum = goods.getMnum();

        if (buyNum <= 0) {
            CmToast.showLong(getContext(), "请填写购买数量");
            return;
        }

        if (buyNum > goods.getQuantity()) {
            CmToast.showLong(getContext(), "库存不足");
            return;
        }

        showLoadingView();
        CommonApi.buildAddCartApi(goods.getGoodsId(), buyNum, goods.getCartBasketType())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        hideLoadingView();
                        if (responseData.getCode().equals("000000")) {
                            CmToast.showLong(getContext(), "添加成功");
                            //活动剩余数量相应减少
                            int realcount = goods.getActivityRealNumber() > buyNum ? goods.getActivityRealNumber() - buyNum : 0;
                            //修改商品活动数量
                            goods.setActivityRealNumber(realcount);
                            coll_list_view.getAdapter().notifyDataSetChanged();
                            // The event is sent only after a successful add, once the list has
                            // been redrawn.
                            MyEvent.sendEvent(332133);
                        } else {
                            // A non-success reply shows the server's message rather than a fixed
                            // text.
                            CmToast.showLong(getContext(), responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed request hides the loading view and shows a fixed failure toast.
                        hideLoadingView();
                        CmToast.showLong(getContext(), "加入购物车失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collage;
    }
}
