/*
 * Shows four fixed order shortcuts that report numeric codes to the listener returned by
 * getListener(), plus a five-column grid whose first entry shows an order count. iniCreate builds
 * the grid entries with INIData.getMinTop2 and creates their adapter. iniView binds that adapter,
 * so it relies on iniCreate having run first. upOrderData fetches orders through HttpUtl and, on
 * the expected callback type, writes the count into the first grid entry and redraws the grid.
 */
package com.rendador.yjc.main.yjc_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.main.yjc_min.adapter.MinnOrderAdapter;
import com.rendador.yjc.main.yjc_min.bean.INIData;
import com.rendador.yjc.main.yjc_min.bean.MinTopBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class MinnOrderView extends BaseXViewGroup {
    public MinnOrderView(@NonNull Context context) {
        super(context);
    }

    public MinnOrderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinnOrderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinnOrderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_minn_order;
    }

    private List<MinTopBean> beanList;
    private MinnOrderAdapter adapter;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = INIData.getMinTop2(context);
        adapter = new MinnOrderAdapter(beanList);
    }

    private LinearLayout minn_order_jl;
    private LinearLayout minn_order_cg;
    private LinearLayout minn_order_sc;
    private LinearLayout minn_order_all;
    private RecyclerView minn_order_re;

    @Override
    public void iniView() {
        super.iniView();
        minn_order_jl = findViewById(R.id.minn_order_jl);
        minn_order_cg = findViewById(R.id.minn_order_cg);
        minn_order_sc = findViewById(R.id.minn_order_sc);
        minn_order_all = findViewById(R.id.minn_order_all);
        minn_order_re = findViewById(R.id.minn_order_re);
        minn_order_re.setAdapter(adapter);
        // The grid shows five entries per row. Nested scrolling is off so the grid moves with its
        // enclosing scroll container.
        minn_order_re.setLayoutManager(new GridLayoutManager(getContext(), 5));
        minn_order_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each shortcut passes its own fixed code to the listener: the "all" entry sends 101, and
        // jl, cg and sc send 102, 103 and 104.
        minn_order_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(101);
            }
        });
        minn_order_jl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(102);
            }
        });
        minn_order_cg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(103);
            }
        });
        minn_order_sc.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(104);
            }
        });
    }

    public MinnOrderAdapter getOrderAdapter() {
        return adapter;
    }

    /**
     * Holds the first order of the most recent non-empty result. An empty result leaves the
     * earlier value in place.
     */
    private OrderItem orderItem;
    //获取订单
    public void upOrderData() {
        // The fetch is asynchronous. Callback types other than 1001 are ignored, so the count
        // keeps its old value.
        HttpUtl.getInstance().getOrderList(1, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int type, Object... data) {
                if (type == 1001) {
                    // This is an unchecked cast, so data[0] has to be the order list when type is
                    // 1001.
                    List<OrderItem> bean = (List<OrderItem>) data[0];
                    upOrder(bean);
                }
            }
        });
    }

    /**
     * This needs beanList to have at least one entry, because index 0 holds the count. For
     * example, three orders set number to 3 and keep the first order, while an empty list sets
     * number to 0.
     */
    private void upOrder(List<OrderItem> bean) {
        if (!ListUtils.isEmpty(bean)){
            beanList.get(0).number = bean.size();
            orderItem = bean.get(0);
        }else {
            beanList.get(0).number = 0;
        }
        // Redraws the grid so the updated number on the first entry appears.
        adapter.notifyDataSetChanged();
    }

}
