/*
 * Lists the ERP offline reconciliation bills one page at a time, filtered by payment status
 * through four tabs. The list reloads from the first page after a pull-to-refresh, a tab change, a
 * successful void or a paid OrderPay event, and appends on load-more. Each row can void its bill,
 * open the ERP pay dialog, or open its order list. The shared fields page, type and beanList carry
 * the state between the tabs, the HTTP callbacks and the row click handlers.
 */
package com.rendador.yjc.module.erp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageList;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderPay;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.erp.adapter.LoanAdapter;
import com.rendador.yjc.module.erp.bean.LoansBean;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * erp线下单 对账
 */
public class LoanActivity extends BaseXActivity {
    private CommonTabLayout simple_common_tab;
    private ArrayList<String> stringList;
    private ArrayList<CustomTabEntity> tabEntityList;

    private SmartRefreshLayout loan_refresh;
    private RecyclerView loan_re;

    /**
     * page is the page number sent with the next request, and is overwritten by the server's
     * currentPage after each success. pageAll holds the server's total.
     */
    private int page = 0, pageAll = 0;
    /**
     * 100 means all bills, and 0, 1 and 2 are the pending, paid and cancelled filters that
     * onTabSelect sets.
     */
    private int type = 100;

    private List<LoansBean> beanList;
    private LoanAdapter adapter;
    /**
     * The tab index passed to start, or -1 when the extra is absent.
     */
    private int icount;

    /**
     * The int is used as the index of the tab to open, for example 2 opens the paid tab.
     */
    public static void start(Context from, int i) {
        Intent intent = new Intent(from, LoanActivity.class);
        intent.putExtra("icount", i);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("Erp线下对账单");
        // This must run before the icount check, which reads stringList.size().
        setCreateData();
        icount = getIntent().getIntExtra("icount", -1);
        // Tabs 1 to 3 map to types 0 to 2, so icount 2 gives type 1, the paid filter. A value of 0
        // or out of range keeps type 100.
        if (icount > 0 && icount < stringList.size()) type = icount - 1;
        beanList = new ArrayList<>();
        // The adapter is created here because initView attaches it to the RecyclerView.
        adapter = new LoanAdapter(beanList);
    }

    //监听支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay pay) {
        // Only status 0 triggers a reload from the first page, so any other status leaves the list
        // unchanged.
        if (pay.getStatus() == 0) {
            page = 0;
            showLoadingView();
            getListHttp();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        loan_refresh = findViewById(R.id.loan_refresh);
        // Load-more then only runs on an explicit pull, and never on a list shorter than the
        // screen.
        loan_refresh.setEnableAutoLoadMore(false);
        loan_refresh.setEnableLoadMoreWhenContentNotFull(false);

        loan_re = findViewById(R.id.loan_re);
        loan_re.setAdapter(adapter);
        loan_re.setLayoutManager(new LinearLayoutManager(this));

        adapter.setEmptyView(R.layout.simple_empty_view, loan_re);
        simple_common_tab = findViewById(R.id.simple_common_tab);
        simple_common_tab.setTabData(tabEntityList);
        simple_common_tab.setCurrentTab(icount);
    }

    @Override
    protected void initListener() {
        super.initListener();
        loan_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the next response replace the list instead of appending to
                // it.
                page = 0;
                getListHttp();
            }
        });

        loan_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This keeps the current page, so the response is appended.
                getListHttp();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_loan_zf:
                        // A row without a billno cannot be voided, so the tap is ignored.
                        if (!TextUtils.isEmpty(beanList.get(position).billno)) {
                            getZuofei(beanList.get(position).billno);
                        }
                        break;
                    case R.id.re_loan_ok:
                        Tools.showErpPay(LoanActivity.this, beanList.get(position));
                        break;
                    case R.id.re_loan_layout:
                        ErpOrderListActivity.start(LoanActivity.this, beanList.get(position));
                        break;
                }
            }
        });

        simple_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The filter is chosen by tab title, and a title not listed here leaves type
                // unchanged.
                String title = tabEntityList.get(position).getTabTitle();
                switch (title) {
                    case "全部":
                        type = 100;
                        break;
                    case "待付款":
                        type = 0;
                        break;
                    case "已付款":
                        type = 1;
                        break;
                    case "取消":
                        type = 2;
                        break;
                }
                // Every tab change restarts from the first page of the new filter.
                page = 0;
                showLoadingView();
                getListHttp();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        getListHttp();
    }

    private void setCreateData() {
        tabEntityList = new ArrayList<>();
        stringList = new ArrayList<>();
        stringList.add("全部");
        stringList.add("待付款");
        stringList.add("已付款");
        stringList.add("取消");
        // index is copied into a final local so that each anonymous entry returns its own title.
        for (int i = 0; i < stringList.size(); i++) {
            final int index = i;
            tabEntityList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return stringList.get(index);
                }

                @Override
                public int getTabSelectedIcon() {
                    // Both icon resources are 0, so the entries carry titles only.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }

    private void getListHttp() {
        // The post-increment sends the current page and advances the field at once. The success
        // handler then replaces it with the server's currentPage.
        CommonApi.builderpOrderList(type, page++)
                .submit(new RequestBack<ResponseData<PageList<LoansBean>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PageList<LoansBean>> data) {
                        hideLoadingView();
                        // Both are finished because one handler serves both the refresh and
                        // load-more paths.
                        loan_refresh.finishLoadMore();
                        loan_refresh.finishRefresh();
                        // "000000" is the only success code, and any other code shows the server
                        // message.
                        if (data.getCode().equals("000000")) {
                            pageAll = data.getContent().getTotal();
                            page = data.getContent().getCurrentPage();
                            // A currentPage of 1 replaces the list. Assigning beanList to the
                            // response list keeps the click handlers and later addAll calls on the
                            // same list that the adapter shows.
                            if (page == 1) {
                                beanList = data.getContent().getData();
                                adapter.setNewData(beanList);
                            } else {
                                beanList.addAll(data.getContent().getData());
                                adapter.notifyDataSetChanged();
                            }
                            // pageAll counts records, so load-more stops once every bill is shown.
                            if (beanList.size() >= pageAll) {
                                loan_refresh.setEnableLoadMore(false);
                            } else {
                                loan_refresh.setEnableLoadMore(true);
                            }
                        } else {
                            // Appending "" shows the text "null" instead of failing when the
                            // message is null.
                            CmToast.showLong(LoanActivity.this, data.getMessage() + "");
                        }
                    }

                    @Override
                    public void onFailed(ERR error) {
                        loan_refresh.finishLoadMore();
                        loan_refresh.finishRefresh();
                        hideLoadingView();
                        CmToast.showLong(LoanActivity.this, "数据获取失败");
                    }
                });
    }

    private void getZuofei(String id) {
        // On success the loading view stays up until getListHttp's callback hides it.
        showLoadingView();
        CommonApi.erpOrderClear(id)
                .submit(new RequestBack<ResponseData<Object>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        if (data.getCode().equals("000000")) {
                            ToastUtils.show("作废成功");
                            // This reloads from the first page so the voided bill shows its new
                            // state.
                            page = 0;
                            getListHttp();
                        } else {
                            hideLoadingView();
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR error) {
                        hideLoadingView();

                    }
                });
    }
}
