/*
 * Shows one tab of paged orders, filtered by `type`, with pull-to-refresh, load-more and per-row
 * actions (merge-pay selection, pay, cancel, buy again, split, refund details, vouchers, invoices,
 * logistics). `getHttp` is the one loader: it reads search filters from the host
 * `OrderMangerActivity`, requests page `page`, then replaces or extends `itemList` and pushes the
 * page's totals back to the host through `upAppPrice`. Actions that change an order (cancel,
 * split) reset `page` to 0 and call `getHttp` again. `page`, `itemList` and `isUp` are shared
 * between the refresh listener, the click handlers, `initEvery` and the network callbacks.
 */
package com.rendador.yjc.module.order.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.bean.common.OrderItemFp;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.module.order.ExpressActivity;
import com.rendador.yjc.module.order.OrderDetailActivity;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.order.adapter.OrderGroupAdapter;
import com.rendador.yjc.module.order.fragment.pop.ButListPop;
import com.rendador.yjc.module.order.fragment.pop.RefundBean;
import com.rendador.yjc.module.order.fragment.pop.RefundPop;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Describe 订单列表显示
 */
public class OrderGroupFragment extends BaseXFragment {

    private SmartRefreshLayout group_fresh;
    private RecyclerView group_re;
    private TextView order_hb_num;
    private TextView order_hb_ok;
    /**
     * Zero-based page index sent to the server; refresh and reloads set it to 0, load-more
     * increments it before the request, and a failed request decrements it again.
     */
    private int page = 0;
    private int type;
    private OrderGroupAdapter adapter;
    /**
     * Rows shown in the list; click handlers index it with the adapter position, so it must stay
     * the list the adapter displays, and a first-page result replaces it with the server's list.
     */
    private List<OrderItem> itemList;
    private LinearLayout order_hb_lyout;
    /**
     * When false, the next `initEvery` call skips its reload once and sets it back to true; only
     * the detail-button handler clears it.
     */
    private boolean isUp = true;

    /**
     * Stores `type` under the "type" argument key, which `initCreate` reads back.
     */
    public static OrderGroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderGroupFragment fragment = new OrderGroupFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_group;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initCreate(@NonNull View handleView) {
        super.initCreate(handleView);
        // `type` must be read before the adapter is built because the adapter takes it at
        // construction; without arguments it stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        itemList = new ArrayList<>();
        adapter = new OrderGroupAdapter(itemList, type);
        LogUtils.e(type);
    }

    @Override
    protected void initView() {
        super.initView();
        order_hb_ok = findViewById(R.id.order_hb_ok);
        order_hb_num = findViewById(R.id.order_hb_num);
        order_hb_lyout = findViewById(R.id.order_hb_lyout);

        group_fresh = findViewById(R.id.group_fresh);
        group_re = findViewById(R.id.group_re);

        group_re.setAdapter(adapter);
        group_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is bound here after `initCreate` created it, so child-click positions map
        // onto `itemList`.
        adapter.bindToRecyclerView(group_re);

        // Tab type 8 hides the merge-pay bar (selected count and confirm button); every other type
        // shows it.
        if (type == 8) {
            order_hb_lyout.setVisibility(View.GONE);
        } else {
            order_hb_lyout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Load-more only fires on an explicit pull-up and not when the list is shorter than the
        // screen, so `page` advances only on user action.
        group_fresh.setEnableAutoLoadMore(false);
        group_fresh.setEnableLoadMoreWhenContentNotFull(false);
        group_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                getHttp();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getHttp();
            }
        });
        order_hb_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Order numbers and ids are collected in the same loop, so index i of both lists
                // refers to the same checked order.
                List<String> orderNumberList = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isCheck()) {
                        orderNumberList.add(itemList.get(i).getOrderNumber());
                        ids.add(itemList.get(i).getId());
                    }
                }
                // With nothing checked, the user gets a prompt and no payment dialog opens.
                if (ListUtils.isEmpty(orderNumberList)) {
                    ToastUtils.show("请选择订单");
                    return;
                }
                Tools.showJhPay(getActivity(), orderNumberList, ids);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                switch (view.getId()) {
                    case R.id.order_check:
                        //合并支付
                        if (itemList.get(position).getPayment() == 0 && itemList.get(position).getStatus() >= 0 && itemList.get(position).getPaymentMethod() != 4) {
                            itemList.get(position).setCheck(!itemList.get(position).isCheck());
                            adapter.notifyDataSetChanged();
                        }
                        // The count is rebuilt from every row instead of adjusted by ±1, so it
                        // stays right even when the tap was ignored; e.g. rows checked, unchecked,
                        // checked show "2".
                        int checkedCount = 0;
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).isCheck()) {
                                checkedCount++;
                            }
                        }

                        order_hb_num.setText(checkedCount + "");
                        break;
                    case R.id.ll_tuik_mx://退款明细
                        getPop(itemList.get(position));
                        break;
                    case R.id.v_btn_scan://详情
                        // Opening the detail of row 5 or later clears `isUp`, so the following
                        // `initEvery` keeps the current list and scroll position instead of
                        // reloading from page 0; rows 0–4 still reload.
                        if (position < 5) {
                            isUp = true;
                        } else {
                            isUp = false;
                        }
                        OrderDetailActivity.start(getContext(), itemList.get(position).getOrderNumber(), type);
                        break;
                    case R.id.tv_btn_0://再次购买
                        buyAgain(itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_1://去支付
                        // Category 2 orders get the payment dialog with only option 3; all other
                        // orders get options 1, 2 and 3.
                        if (itemList.get(position).getCategory() == 2) {
                            Tools.showPayYe(getActivity(), 1, itemList.get(position).getId() + "", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(), Arrays.asList(3), false);
                        } else {
                            Tools.showPayYe(getActivity(), 1, itemList.get(position).getId() + "", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(), Arrays.asList(1, 2, 3), false);
                        }

                        break;
                    case R.id.tv_btn_2://取消订单
                        orderCancel(itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_4://汇款凭证
                        // A negative status only previews the transfer picture in a popup;
                        // otherwise the voucher screen opens with the order id and the picture.
                        if (itemList.get(position).getStatus() < 0) {
                            new ImageFdPop(getContext(), itemList.get(position).getTransferAccountPicture()).show();
                        } else {
                            VoucherImgActivity.start(getContext(), itemList.get(position).getId(), itemList.get(position).getTransferAccountPicture());
                        }

                        break;
                    case R.id.tv_btn_5://打印发票
                        // With no invoices a toast appears, one invoice opens its PDF directly,
                        // and several show a picker labelled "下载发票1" through "下载发票N".
                        if (ListUtils.isEmpty(itemList.get(position).getElectronicInvoice())) {
                            CmToast.showLong(getContext(), "无发票信息");
                        } else {
                            if (itemList.get(position).getElectronicInvoice().size() == 1) {
                                ShareInvoiceUtils.loadPdf(getActivity(), itemList.get(position).getElectronicInvoice().get(0).getLink());
                            } else {
                                List<String> strings = new ArrayList<>();
                                for (int i = 0; i < itemList.get(position).getElectronicInvoice().size(); i++) {
                                    strings.add("下载发票" + (i + 1));
                                }
                                ButListPop bottomList = new ButListPop(getContext(), strings);
                                bottomList.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                    @Override
                                    public void onCallback(int type, Object... params) {
                                        // The picker reports a choice with callback type 12122 and
                                        // the chosen index in `params[1]`, which selects the
                                        // invoice link; other callback types are ignored.
                                        if (type == 12122) {
                                            ShareInvoiceUtils.loadPdf(getActivity(), itemList.get(position).getElectronicInvoice().get((int) params[1]).getLink());
                                        }
                                    }
                                });
                                bottomList.show();

                            }
                        }

                        break;
                    case R.id.tv_btn_6://物流
                        ExpressActivity.start(getContext(), itemList.get(position).getOrderNumber());
                        break;
                    case R.id.tv_btn_7://拆单
                        getSplit(itemList.get(position));
                        break;
                }

            }
        });
    }


    @Override
    protected void initEvery() {
        super.initEvery();
        // Reloads from page 0, showing the loading view only when the list is empty so a filled
        // list refreshes in place; if `isUp` was cleared, this one call only re-arms it.
        if (isUp) {
            page = 0;
            if (ListUtils.isEmpty(itemList)) {
                showLoadingView();
            }
            getHttp();
        } else {
            isUp = true;
        }

    }

    /**
     * Forced reload from page 0 that always shows the loading view and does not consult `isUp`.
     */
    public void upData() {
        page = 0;
        showLoadingView();
        getHttp();
    }

    private void getPop(OrderItem itemBean) {
        // Fetches the refund items for the order and opens the refund popup on code "000000"; any
        // other code shows the server message.
        CommonApi.builDrefundItem(itemBean.getOrderNumber()).submit(new RequestBack<ResponseData<List<RefundBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<RefundBean>> obj) {
                hideLoadingView();
                if (obj.getCode().equals("000000")) {
                    new RefundPop(getContext(), itemBean, obj.getContent()).show();

                } else {
                    CmToast.showLong(getContext(), obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "获取失败");
            }
        });
    }


    /**
     * Filters start empty; a host that is not `OrderMangerActivity` makes the cast throw, and the
     * request is sent with whatever values were read before the exception.
     */
    private void getHttp() {
        String startTime = "";
        String endTime = "";
        String txt = "";
        String source = "";
        try {
            startTime = ((OrderMangerActivity) getActivity()).getStartTime();
            endTime = ((OrderMangerActivity) getActivity()).getEndTime();
            txt = ((OrderMangerActivity) getActivity()).getTxt();
            source = ((OrderMangerActivity) getActivity()).getName();
        } catch (Exception e) {
            // 宿主不是 OrderMangerActivity 时，未取到的条件保持为空
        }
        LogUtils.e(type);
        CommonApi.buildOrderListApi(type, page, txt, startTime, endTime, source).submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<OrderItem>> obj) {
                // Only code "000000" counts as success; any other code is handled like a failed
                // page.
                if (obj.getCode().equals("000000")) {
                    // For page 0 the old rows and the selected count are cleared first, so a
                    // refresh never mixes with earlier pages.
                    if (page == 0) {
                        itemList.clear();
                        order_hb_num.setText("0");
                        adapter.notifyDataSetChanged();
                        // An empty first page leaves `itemList` as the cleared list and shows the
                        // empty layout.
                        if (ListUtils.isEmpty(obj.getContent().getData())) {
                            adapter.setEmptyView(R.layout.layout_base_empty);
                        } else {
                            // The field is pointed at the server list and the same list is given
                            // to `setNewData`, so click handlers and adapter read the same rows.
                            itemList = obj.getContent().getData();
                            adapter.setNewData(itemList);
                        }
                    } else {
                        // Later pages append to the current list; e.g. after pages 0 and 1 a
                        // load-more requests page 2 and adds its rows at the end.
                        itemList.addAll(obj.getContent().getData());
                        adapter.notifyDataSetChanged();
                    }
                    upAppPrice(obj.getContent());
                } else {
                    // Undoes the increment from `onLoadMore`, so the next pull-up asks for the
                    // same page again.
                    page--;
                    adapter.setEmptyView(R.layout.layout_base_empty);
                    CmToast.showLong(getContext(), obj.getMessage());
                    upAppPrice(null);
                }
                // Both refresh and load-more are finished, since this callback cannot tell which
                // gesture started the request.
                hideLoadingView();
                group_fresh.finishLoadMore();
                group_fresh.finishRefresh();
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure clears all loaded rows, not just the requested page, and
                // resets the host's totals to "0".
                page--;
                itemList.clear();
                adapter.notifyDataSetChanged();
                adapter.setEmptyView(R.layout.layout_base_empty);
                upAppPrice(null);
                hideLoadingView();
                group_fresh.finishLoadMore();
                group_fresh.finishRefresh();
                CmToast.showLong(getContext(), "切换失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * 拆单
     */
    private void getSplit(OrderItem itemBean) {
        // Asks the server to split the order by id; the list is reloaded from page 0 whether the
        // code is "000000" or not, and an error code also shows the server message.
        showLoadingView();
        CommonApi.builsplit(itemBean.getId()).submit(new RequestBack<ResponseData<List<RefundBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<RefundBean>> obj) {
                hideLoadingView();
                if (obj.getCode().equals("000000")) {
                    page = 0;
                    getHttp();
                } else {
                    CmToast.showLong(getContext(), obj.getMessage());
                    page = 0;
                    getHttp();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // A failed split request only shows a toast; the list is not reloaded.
                CmToast.showLong(getContext(), "拆单失败");
            }
        });
    }

    /**
     * Pushes the page's total, discount and paid amounts to the host as strings, or "0" for all
     * three when given null; a cast failure for a different host is caught and logged.
     */
    private void upAppPrice(PageResult<OrderItem> pageResult) {
        try {
            if (pageResult == null) {
                ((OrderMangerActivity) getActivity()).upAllPrice("0");
                ((OrderMangerActivity) getActivity()).upYhPrice("0");
                ((OrderMangerActivity) getActivity()).upSjPrice("0");
                return;
            }
            ((OrderMangerActivity) getActivity()).upAllPrice("" + pageResult.getTotalAmount());
            ((OrderMangerActivity) getActivity()).upYhPrice("" + pageResult.getPreferentialAmount());
            ((OrderMangerActivity) getActivity()).upSjPrice("" + pageResult.getPaidAmount());
        } catch (Exception e) {

            LogUtils.e(e);
        }
    }

    /**
     * 再次购买
     */
    private void buyAgain(String orderNumber) {
        showLoadingView();
        CommonApi.buildOrderBuyApi(orderNumber).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> obj) {
                if (obj.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), obj.getMessage());
                } else {
                    CmToast.showLong(getContext(), obj.getMessage());
                }
                hideLoadingView();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "再次购买失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * 取消订单
     */
    private void orderCancel(String orderNumber) {
        showLoadingView();
        // Cancels by order number and reloads from page 0 only on code "000000"; other codes and
        // network failures only show a toast.
        CommonApi.buildOrderCancelApi(orderNumber, 1).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> obj) {
                hideLoadingView();
                if (obj.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "取消成功");
                    page = 0;
                    getHttp();
                } else {
                    CmToast.showLong(getContext(), obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "订单取消失败，请检查网络是否通畅");
            }
        });
    }
}
