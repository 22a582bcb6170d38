/*
 * Shows the goods of one group-buy slot and lets the user set a quantity for each item and add it
 * to the purchase order. The slot bean comes from the newInstance arguments and is handed to the
 * list view in initView. A quantity can change through the minus button, a number-input popup or
 * the plus button. Each of these paths ends in numPd, which clamps the quantity to the item's
 * minimum and maximum, and then the adapter is refreshed. The confirm button sends the current
 * quantity in the add-to-cart request and shows a loading view until the reply arrives.
 */
package com.rendador.yjc.module.zone_all;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.zone_all.bean.ZJhsTopListBean;
import com.rendador.yjc.module.zone_all.pop.XInputNumPop;
import com.rendador.yjc.module.zone_all.view.ZoneJhsListView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class ZoneJhsItemFragment extends BaseXFragment {
    private ZoneJhsListView view_jhs_list;
    /**
     * This is set only when arguments exist; initView passes it to the list view unchanged.
     */
    private ZJhsTopListBean titleList;

    public static ZoneJhsItemFragment newInstance(ZJhsTopListBean titleList) {
        Bundle args = new Bundle();
        args.putSerializable("titleList", titleList);
        ZoneJhsItemFragment fragment = new ZoneJhsItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {

            //初始化数据
            titleList = (ZJhsTopListBean) bundle.getSerializable("titleList");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_jhs_item;
    }


    @Override
    protected void initView() {
        super.initView();

        view_jhs_list = findViewById(R.id.view_jhs_list);

        view_jhs_list.upData(titleList);
    }


    @Override
    protected void initListener() {
        super.initListener();

        //商品处理
        view_jhs_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The quantity is stored on the Goods object itself through setMnum, so edits stay
                // in the adapter's data and are the value that getPtok later sends.
                Goods zpBean = (Goods) view_jhs_list.getAdapter().getData().get(position);
                switch (view.getId()) {
                    //数量操作
                    case R.id.re_jhs_remove:
                        numRemove(zpBean);
                        view_jhs_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_jhs_edt:
                        // The step is 1 unless doubling is on, in which case it is minNum; a
                        // minNum of 6 gives a step of 6.
                        int mStep = zpBean.getIs_doubling() == 0 ? 1 : zpBean.getMinNum();
                        BaseXPopup popup = new XInputNumPop(getContext(), zpBean.getMnum(), mStep);
                        popup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int type, Object... obj) {
                                String value = (String) obj[0];
                                // The popup returns the number as a String; it is parsed here and
                                // then clamped by numPd, just like the button paths.
                                int c = Integer.parseInt(value);
                                zpBean.setMnum(c);
                                numPd(zpBean);
                                view_jhs_list.getAdapter().notifyDataSetChanged();
                            }
                        });
                        popup.show();

                        break;

                    case R.id.re_jhs_add:
                        numAdd(zpBean);
                        view_jhs_list.getAdapter().notifyDataSetChanged();
                        break;

                    //加入采购单
                    case R.id.re_jhs_ok:
                        getPtok(zpBean);
                        break;
                }


            }
        });


    }


    //数量操作
    private void numAdd(Goods e) {
        // Example with doubling on, minNum 6, jhsMaxnum 20 and mnum 12: the step is 6, so mnum
        // becomes 18. A second tap gives 24, which numPd clamps to 20 and shows a toast.
        int mStep = e.getIs_doubling() == 0 ? 1 : e.getMinNum();
        e.setMnum(e.getMnum() + mStep);
        numPd(e);
    }

    private void numRemove(Goods e) {
        int mStep = e.getIs_doubling() == 0 ? 1 : e.getMinNum();
        // Example with doubling off, minNum 3 and mnum 3: mnum drops to 2, and numPd raises it
        // back to 3 and shows a toast.
        e.setMnum(e.getMnum() - mStep);
        numPd(e);
    }


    //数量判断
    private void numPd(Goods e) {
        //判断最大值
        if (e.getMnum() > e.getJhsMaxnum()) {
            e.setMnum(e.getJhsMaxnum());
            ToastUtils.show("最多购买" + e.getJhsMaxnum());
        }

        //判断最小值
        if (e.getMnum() < e.getMinNum()) {
            e.setMnum(e.getMinNum());
            ToastUtils.show("至少需要购买" + e.getMinNum());
        }
    }


    //加入采购单
    private void getPtok(Goods zpBean) {
        // The loading view is hidden in both onSuccess and onFailed, so every reply path removes
        // it.
        showLoadingView();
        // Sends the goods id, the item id, the chosen quantity and the basket type, together with
        // a fixed source-name string.
        CommonApi.buildJhsAddCartApi(zpBean.getGoods_id(), zpBean.getId(), zpBean.getMnum(),zpBean.getCartBasketType(), "每日巨划算")
                .submit(new RequestBack<ResponseData<Object>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        hideLoadingView();
                        // Any other code shows the server's message instead of the success toast.
                        if (data.getCode().equals("000000")) {
                            ToastUtils.show("加购成功");
                        } else {
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                    }
                });
    }

}
