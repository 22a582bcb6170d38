/*
 * Popup listing coupons and letting the user take them one at a time from each row's button, or
 * take every free one at once. The coupon list comes in as the first constructor argument and the
 * adapter is built from it in iniCreateData, so that step has to run before initView and
 * initListener use the adapter. A paid coupon not yet taken opens a payment screen and closes the
 * popup, while a free one is sent to the receive API. After a successful request the items are
 * flagged received in place, the rows are redrawn, and upAll restyles the one-click button from
 * the same list.
 */
package com.rendador.yjc.module.goods_del.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.loading.BaseLoadingView;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.coupon.cou_pay.CouPayBean;
import com.rendador.yjc.module.goods_del.adapter.PopConpenAdapter;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class GdelConpenPop extends BaseXPopup {
    private RecyclerView pop_conpen_re;
    private TextView pop_conpen_yjok;
    private ImageView pop_conpen_clear;
    private List<GdelConpen> beanList;
    private PopConpenAdapter adapter;
    private BaseLoadingView pop_conpen_loading;
    /**
     * os[0] must be a List of GdelConpen; it is cast and read in iniCreateData.
     */
    public GdelConpenPop(Context context, Object... os) {
        super(context, 1, os);
    }

    @Override
    public void iniCreateData(Object... os) {
        super.iniCreateData(os);
        // Unchecked cast; beanList is the caller's list itself, so receive flags set later also
        // change the caller's items.
        beanList = (List<GdelConpen>) os[0];
        adapter = new PopConpenAdapter(beanList);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_conpen_loading = findViewById(R.id.pop_conpen_loading);
        pop_conpen_yjok = findViewById(R.id.pop_conpen_yjok);
        pop_conpen_clear = findViewById(R.id.pop_conpen_clear);
        pop_conpen_re = findViewById(R.id.pop_conpen_re);
        // Needs the adapter built in iniCreateData; if initView ran first this would attach null.
        pop_conpen_re.setAdapter(adapter);
        pop_conpen_re.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_conpen_yjok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When no free untaken coupon is left, no request is sent.
                if (isAll()) return;
                getConpenAll();
            }
        });

        pop_conpen_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        // Only taps on the row's re_conpen_ok child react; other child views are ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.re_conpen_ok) {
                    GdelConpen conpen = beanList.get(position);
                        // Paid coupon not yet taken: a payment request carrying the coupon id is
                        // handed to the payment flow and the popup closes; any exception there
                        // only shows a toast and the popup stays open.
                        if (conpen.couponType==1&&conpen.price>0&&!conpen.receive) {
                            try {
                                CouPayBean bean = new CouPayBean();
                                bean.cash_id = 0;
                                bean.coupon_category_id = conpen.id;
                                bean.type = 3;
                                bean.channel = 2;
                                Tools.showHbPay(getContext(), bean);
                                hide();
                            } catch (Exception e) {
                                CmToast.showLong(getContext(),"支付异常，请稍后重试！");
                            }
                        }
                    // Free coupon not yet taken goes to the single receive request; rows already
                    // received fall through both checks and do nothing.
                    if (conpen.couponType==0&&!conpen.receive) {
                        getCoupen(conpen);
                    }
                }
            }
        });
    }

    /**
     * 领取优惠劵
     */
    private void getCoupen(GdelConpen conpen) {
        // The in-popup loading view stays visible for the whole request; both the success and
        // failure callbacks hide it again.
        showLoading();
        CommonApi.buildCouponreceiveApi(conpen.id+"")
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        hideLoading();
                        // Only this exact code counts as success: the item is flagged received in
                        // place, rows are redrawn and the one-click button restyled; any other
                        // code just shows the server message.
                        if (response.getCode().equals("000000")) {
                            conpen.receive = true;
                            adapter.notifyDataSetChanged();
                            upAll();
                            ToastUtils.show("领取成功");
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoading();
                        // Network failure leaves the coupon's receive flag unchanged, so the user
                        // can tap again.
                        ToastUtils.show("领取失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {
                    }

                });
    }

    /**
     * 一键领取优惠劵
     */
    private void getConpenAll() {
        showLoading();
        // Sends every id that getConpenAllIds finds at this moment in a single request.
        CommonApi.buildCouponReceiveAllApi(getConpenAllIds())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> response) {
                        hideLoading();
                        if (response.getCode().equals("000000")) {
                            ToastUtils.show("领取成功");
                            // Flags must be set before upAll, so that isAll then finds nothing
                            // left and the button switches to its received style.
                            satateConpenList();
                            upAll();
                        } else {
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoading();
                        ToastUtils.show("领取失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {
                    }

                });
    }

    private void upAll() {
        // isAll is recomputed from the list for each of the three settings; with nothing left the
        // button reads received in grey, otherwise one-click receive in orange.
        pop_conpen_yjok.setText(isAll() ? "已领取" : "一键领取");
        pop_conpen_yjok.setTextColor(Color.parseColor(isAll() ? "#999999" : "#FF7200"));
        pop_conpen_yjok.setBackgroundResource(isAll()
                ? R.drawable.icon_radius_c6_100dp
                : R.drawable.bg_card_ff7200_line_100dp);
    }

    //是否已没有可免费领取的优惠劵
    private boolean isAll() {
        // True when no coupon passes the free-and-untaken test, which includes an empty coupon
        // list.
        if (ListUtils.isEmpty(getConpenAllIds())) return true;
        return false;
    }

    //得到所有可免费领取的优惠劵的ID
    private List<Integer> getConpenAllIds() {
        // Builds a new list on every call; ids keep the order of the coupon list.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            //1: 购买   0: 领取
            if (beanList.get(i).couponType != 1&&beanList.get(i).price<=0&&!beanList.get(i).receive) {
                // Example: couponType 0, price 0 and receive false is added; the same coupon with
                // price 5, or with receive true, is left out.
                list.add(beanList.get(i).id);
            }
        }
        return list;
    }

    //优惠劵领取之后
    private void satateConpenList() {
        // Same test as getConpenAllIds, so the coupons flagged here are the ones that method would
        // send; every row is then redrawn.
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).couponType != 1&&beanList.get(i).price<=0&&!beanList.get(i).receive) {
                beanList.get(i).receive = true;
            }
        }
        adapter.notifyDataSetChanged();
    }

    //loading自定义显示
    private void showLoading() {
        pop_conpen_loading.setVisibility(View.VISIBLE);
    }

    //loading自定义隐藏
    private void hideLoading() {
        pop_conpen_loading.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gdel_conpen;
    }
}
