/*
 * Shows the shipping records of one order, whose id comes in as the "orderId" extra. initCreate
 * builds the list and adapter, initView attaches them together with a tappable empty view, and
 * initData shows loading and calls getHttp. getHttp parses the JSON string in the response's data
 * into ExpBean items and gives them to the adapter. A single parcel also gets its traces shown
 * below the list, while with several parcels tapping a row opens ExpressDelActivity for that
 * parcel.
 */
package com.rendador.yjc.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.order.adapter.ExpBean;
import com.rendador.yjc.module.order.adapter.ExpDelAdapter;
import com.rendador.yjc.module.order.adapter.ExpListBean;
import com.rendador.yjc.module.order.adapter.ExpNewRoot;
import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpressActivity extends BaseXActivity {

    private RecyclerView exp_re;
    private List<ExpBean> expBeanList;
    private ExpDelAdapter adapter;

    /**
     * Replaced in initCreate by the intent extra, which is null if the screen was opened without
     * start.
     */
    private String orderId = "";

    public static void start(Context content, String _orderId) {
        Intent starter = new Intent(content, ExpressActivity.class);
        starter.putExtra("orderId", _orderId);
        content.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_exp;
    }

    @Override
    protected void initCreate(Bundle _savedInstanceState) {
        super.initCreate(_savedInstanceState);
        isTopVisible(true);
        setTitleText("物流信息");
        orderId = getIntent().getStringExtra("orderId");
        expBeanList = new ArrayList<>();
        // The adapter is built here and shares the initial empty list, so initView and
        // initListener can use it.
        adapter = new ExpDelAdapter(expBeanList);

    }

    @Override
    protected void initView() {
        super.initView();

        exp_re = findViewById(R.id.exp_re);
        exp_re.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        exp_re.setLayoutManager(layoutManager);
        // Shown while the adapter holds no items, including before the first response arrives.
        adapter.setEmptyView(getEmpView());

    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter _adapter, View _view, int _position) {
                // Rows open the detail screen only when more than one parcel is listed. With
                // exactly one, its traces are already in the footer, so a tap does nothing.
                if (expBeanList.size() > 1) {
                    ExpressDelActivity.start(ExpressActivity.this, expBeanList.get(_position).LogisticsInfo);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();

        getHttp();

    }

    private void getHttp() {
        CommonApi.buildgetOrderLogistics(orderId).submit(new RequestBack<ExpNewRoot>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ExpNewRoot result) {
                hideLoadingView();
                try {
                    // successful == 0 marks success; any other value shows result.msg in a toast.
                    if (result.successful == 0) {
                        String data = result.data;
                        // Replaces the list field, and setNewData below hands the same list to the
                        // adapter, so the click handler indexes exactly what is displayed.
                        expBeanList = JSONTools.fromJson(data, new TypeToken<List<ExpBean>>() {
                        }.getType());
                        // A null parse result becomes an empty list, so the adapter shows the
                        // empty view instead of failing.
                        if (expBeanList == null) {
                            expBeanList = new ArrayList<>();
                        }
                        if (expBeanList.size() != 1) {
                            // Zero or several parcels: the list alone is shown.
                            adapter.setNewData(expBeanList);
                        } else {
                            // a single parcel: show its traces inline as a footer
                            adapter.setNewData(expBeanList);
                            adapter.setFooterView(getHutList(expBeanList.get(0).LogisticsInfo));
                        }

                    } else {
                        CmToast.showLong(ExpressActivity.this, result.msg);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or displaying is only logged; the loading view
                    // was already hidden above.
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // On a transport failure the loading view is hidden and err.msg is shown in a
                // toast.
                CmToast.showLong(ExpressActivity.this, err.msg);
            }
        });
    }

    /**
     * Builds the footer list of traces. Nested scrolling is turned off so the inner list scrolls
     * with the outer RecyclerView rather than on its own.
     */
    private ExpressDelListView getHutList(List<ExpListBean> _list) {
        ExpressDelListView listView = new ExpressDelListView(this);
        listView.setList(_list);
        listView.getRecycler().setNestedScrollingEnabled(false);
        return listView;
    }


    /**
     * The empty view doubles as a retry button: tapping it shows loading and repeats getHttp.
     */
    private View getEmpView() {
        View view = View.inflate(this, R.layout.express_empty_view, null);
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showLoadingView();
                getHttp();
            }
        });
        return view;
    }


}
