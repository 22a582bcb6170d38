/*
 * Shows one tab's list of items that can be joined with a chosen quantity, and handles the actions
 * on each row. The ZPtTopListBean from the arguments gives the id and keyword that ZonePtListView
 * loads with. Quantity changes from the add, remove and input controls all end in numPd, which
 * clamps num to the row's minimum and maximum before the adapter is refreshed. The share control
 * sends the row's picture and details to shareWXWeb. The confirm control submits num through
 * getPtok, which offers a jump to the order list on success.
 */
package com.rendador.yjc.module.zone_all;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.zone_all.bean.ZPtListBean;
import com.rendador.yjc.module.zone_all.bean.ZPtTopListBean;
import com.rendador.yjc.module.zone_all.bean.ZpOkBean;
import com.rendador.yjc.module.zone_all.pop.XInputNumPop;
import com.rendador.yjc.module.zone_all.view.ZonePtListView;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class ZonePtItemFragment extends BaseXFragment {

    private ZPtTopListBean titleList;

    private ZonePtListView view_zpt_list;

    public static ZonePtItemFragment newInstance(ZPtTopListBean zPtTopListBean) {

        Bundle args = new Bundle();

        args.putSerializable("titleList", zPtTopListBean);
        ZonePtItemFragment fragment = new ZonePtItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_pt_item;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            this.titleList = (ZPtTopListBean) bundle.getSerializable("titleList");

        }
    }

    @Override
    protected void initView() {
        super.initView();
        this.view_zpt_list = findViewById(R.id.view_zpt_list);

        // titleList is set in initCreate. Its keyword is the one ZonePtFragment copied onto each
        // tab bean before creating this page.
        this.view_zpt_list.upData(this.titleList.id, this.titleList.keyword);

    }

    @Override
    protected void initListener() {
        super.initListener();
        this.view_zpt_list.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ZPtListBean zpBean = (ZPtListBean) ZonePtItemFragment.this.view_zpt_list.getAdapter().getData().get(position);

                switch (view.getId()) {
                    case R.id.re_zpt_fx:
                        // Nothing is shared when the row has no picture. Glide loads the picture
                        // as a bitmap, requested at 100 by 100 pixels, and the share starts only
                        // in onResourceReady, once that bitmap exists.
                        if (zpBean != null) {
                            if (!TextUtils.isEmpty(zpBean.picture)) {
                                // Example: price 9.9 and name "X" give the title "9.9元【限时拼团】X";
                                // the description joins manufacturer_name with specification in
                                // parentheses.
                                String title = zpBean.price + "元【限时拼团】" + zpBean.name;
                                String imgUrl = zpBean.picture;
                                Glide.with(MyApp.getInstance()).asBitmap().override(100).load(ImgDown.getGlideUrl(imgUrl)).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        ShareInvoiceUtils.shareWXWeb(getContext(), "YOUR_WX_APP_ID",
                                                "https://appweb.example/#/sharePage?goodsId=" + zpBean.goods_id + "&userId=" + MyApp.getInstance().getUserId_2(),
                                                title, zpBean.manufacturer_name + "(" + zpBean.specification + ")", resource);
                                    }
                                });
                            }
                        }
                        break;
                    case R.id.re_zpt_remove:
                        // The row object is changed in place, so notifying the adapter is enough
                        // to redraw the new quantity.
                        numRemove(zpBean);
                        ZonePtItemFragment.this.view_zpt_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_edt:
                        // When is_doubling is 0 the step is 1; otherwise quantities move in steps
                        // of minimum. The popup receives this step along with the current num.
                        int mult = (zpBean.is_doubling == 0) ? 1 : zpBean.minimum;
                        BaseXPopup inputNumPop = new XInputNumPop(getContext(), zpBean.num, mult);

                        inputNumPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int type, Object... object) {
                                String num = (String) object[0];

                                // The popup's first argument is parsed as a decimal integer. The
                                // typed value is then clamped by numPd, the same as a button step.
                                int newNum = Integer.parseInt(num);
                                zpBean.num = newNum;
                                numPd(zpBean);
                                ZonePtItemFragment.this.view_zpt_list.getAdapter().notifyDataSetChanged();
                            }
                        });
                        inputNumPop.show();
                        break;
                    case R.id.re_zpt_add:
                        numAdd(zpBean);
                        ZonePtItemFragment.this.view_zpt_list.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.re_zpt_ok:
                        getPtok(zpBean);

                        break;
                    case R.id.re_zpt_lyout:
                        GoodsDelActivity.start(getContext(), zpBean.goods_id);
                        break;
                }
            }
        });
    }

    /**
     * Adds one step and clamps the result. Example: minimum 5, maximum 12, is_doubling 1 and num
     * 10 give 15, which numPd cuts to 12 with the at-most toast.
     */
    private void numAdd(ZPtListBean zpBean) {
        int mult = (zpBean.is_doubling == 0) ? 1 : zpBean.minimum;
        int num = zpBean.num + mult;

        zpBean.num = num;

        numPd(zpBean);
    }

    /**
     * Example: minimum 5 with doubling on and num 5 drops to 0; numPd then restores 5 and shows
     * the at-least toast.
     */
    private void numRemove(ZPtListBean zpBean) {
        int mult = (zpBean.is_doubling == 0) ? 1 : zpBean.minimum;
        int num = zpBean.num - mult;
        zpBean.num = num;

        numPd(zpBean);
    }

    /**
     * The maximum check runs before the minimum check, so if minimum exceeds maximum the result is
     * minimum. Each clamp shows its own toast.
     */
    private void numPd(ZPtListBean orderBean) {
        if (orderBean.num > orderBean.maximum) {
            orderBean.num = orderBean.maximum;
            ToastUtils.show("最多购买" + orderBean.maximum);
        }
        if (orderBean.num < orderBean.minimum) {
            orderBean.num = orderBean.minimum;
            ToastUtils.show("至少需要购买" + orderBean.minimum);
        }
    }


    private void getPtok(ZPtListBean orderBean) {
        // The loading view is hidden in both onSuccess and onFailed, so it is taken down whichever
        // way the request ends.
        showLoadingView();
        CommonApi.buildJoinGroup(orderBean.group_purchase_goods_id, orderBean.num).submit(new RequestBack<ResponseData<ZpOkBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ZpOkBean> responseData) {
                hideLoadingView();
                // Only the code "000000" opens the pay prompt; any other code shows the server's
                // message as a toast.
                if (responseData.getCode().equals("000000")) {
                    XXPopup payPop = new XXPopup(getContext(), "拼团成功！是否立即支付?", "立即支付", "暂不支付", new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // Confirming opens OrderMangerActivity with 0. The second listener has
                            // an empty body, so choosing not to pay runs no code of its own.
                            OrderMangerActivity.start(getContext(), 0);

                        }
                    }, new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {

                        }
                    });
                    payPop.show();
                } else {
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }


}
