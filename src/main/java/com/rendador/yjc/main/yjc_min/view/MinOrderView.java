/*
 * Shows a four-column grid of order entries from INIData.getMinTop, which receives the view's
 * context. The list is built once in iniCreate and wrapped in a MinOrderAdapter, which iniView
 * attaches. This class never replaces the list, and callers reach the adapter through
 * getOrderAdapter.
 */
package com.rendador.yjc.main.yjc_min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_min.adapter.MinOrderAdapter;
import com.rendador.yjc.main.yjc_min.bean.INIData;
import com.rendador.yjc.main.yjc_min.bean.MinOrderBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class MinOrderView extends BaseXViewGroup {

    private RecyclerView min_order_re;
    private MinOrderAdapter adapter;
    private List<MinOrderBean> beanList;

    public MinOrderView(@NonNull Context context) {
        super(context);
    }

    public MinOrderView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinOrderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinOrderView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter is created here rather than in iniView, so iniView depends on this method
        // having run first.
        beanList = INIData.getMinTop(getContext());
        adapter = new MinOrderAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        min_order_re = findViewById(R.id.min_order_re);

        min_order_re.setAdapter(adapter);
        min_order_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off so a scrolling parent handles all scrolling of the grid.
        min_order_re.setNestedScrollingEnabled(false);
    }

    /**
     * Returns the same adapter instance that iniCreate created and iniView attached.
     */
    public MinOrderAdapter getOrderAdapter() {
        return adapter;
    }

    protected int getLayoutId() {
        return R.layout.view_min_order;
    }
}
