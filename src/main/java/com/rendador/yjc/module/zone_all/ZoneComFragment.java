/*
 * Shows one zone's combination products and lets the user pick a quantity and add one to the cart.
 * The zone bean from the arguments only supplies the background colour, and the list view loads
 * its own data through refreshLoading. Tapping a row's confirm button opens a number popup seeded
 * with the row's current count. The entered value is clamped to the row's minimum and maximum,
 * stored back on the row and sent as an add-to-cart request, and the outcome is toasted.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.zone_all.bean.ComBean;
import com.rendador.yjc.module.zone_all.bean.ZoneTitleBean;
import com.rendador.yjc.module.zone_all.pop.XInputNumPop;
import com.rendador.yjc.module.zone_all.view.ZoneComListView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

public class ZoneComFragment extends ZoneBaseFragment {

    private ZoneTitleBean titleBean;
    private LinearLayout view_zcom_lyout;
    private ZoneComListView view_zcom_list;
    private String color;

    public static ZoneComFragment newInstance(ZoneTitleBean titleBean) {
        /************************ 定义要传递的参数 ********************************/
        Bundle args = new Bundle();
        args.putSerializable("ZoneTitleBean", titleBean);
        ZoneComFragment fragment = new ZoneComFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_com;
    }

    @Override
    protected void initCreate(View rootView) {
        super.initCreate(rootView);
        Bundle args = getArguments();
        if (args != null) {
            titleBean = (ZoneTitleBean) args.getSerializable("ZoneTitleBean");
            color = titleBean.color;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zcom_lyout = findViewById(R.id.view_zcom_lyout);
        view_zcom_list = findViewById(R.id.view_zcom_list);
        // The list starts its own load as soon as the views are bound, so this fragment needs no
        // separate initData work.
        view_zcom_list.refreshLoading();
        if (!TextUtils.isEmpty(color)) {
            view_zcom_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zcom_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ComBean data = (ComBean) view_zcom_list.getAdapter().getData().get(position);
                if (view.getId() == R.id.re_zcom_ok) {
                    // The popup opens on the row's current num. The third argument, 1, is passed
                    // through as given.
                    XInputNumPop pop = new XInputNumPop(getContext(), data.num, 1);
                    pop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int type, Object... args) {
                            // The popup returns text in args[0], so a non-numeric string makes
                            // parseInt throw.
                            int num = Integer.parseInt((String) args[0]);
                            // Clamping checks the minimum first, then the maximum. With minimum 2
                            // and maximum 10, input 0 becomes 2 and input 15 becomes 10, each with
                            // a toast.
                            if (num < data.minimum) {
                                num = data.minimum;
                                ToastUtils.show("最少购买" + data.minimum + "份");
                            }
                            if (num > data.maximum) {
                                num = data.maximum;
                                ToastUtils.show("最多购买" + data.maximum + "份");
                            }
                            // The clamped amount is written onto the row bean itself, so the
                            // list's data keeps it and the next popup opens with it.
                            data.num = num;
                            addCart(data);
                        }
                    });
                    pop.show();

                }
            }
        });
    }

    /***********************************************
     * 添加组合商品到购物车，类型为7
     *
     * @param data 组合商品
     **********************************************/
    private void addCart(ComBean data) {
        // The loading view is shown before the request and hidden in both outcome callbacks, so it
        // closes on success and on failure.
        showLoadingView();
        CommonApi.buildAddCartApi(data.id, data.num, 7).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                /************************ 返回码000000 表示添加成功 ********************************/
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "添加成功");
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // onFailed covers transport errors, and the toast blames the network whatever the
                // ERR holds.
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }
}
