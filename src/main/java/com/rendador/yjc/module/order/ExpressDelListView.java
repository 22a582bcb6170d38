/*
 * A list view group that shows a caller-supplied list of trace rows through ExpDelListAdapter.
 * setList passes the rows to the base class's simpleRequestData. httpRequestData does nothing, so
 * this view never fetches or pages data itself. Each of the four constructors only forwards to the
 * matching base constructor.
 */
package com.rendador.yjc.module.order;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.module.order.adapter.ExpDelListAdapter;
import com.rendador.yjc.module.order.adapter.ExpListBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ExpressDelListView extends BaseLitsViewGroup {
    public ExpressDelListView(@NonNull Context _context) {
        super(_context);
    }

    public ExpressDelListView(@NonNull Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    public ExpressDelListView(@NonNull Context _context, AttributeSet _attrs, int _defStyleAttr) {
        super(_context, _attrs, _defStyleAttr);
    }

    public ExpressDelListView(@NonNull Context _context, AttributeSet _attrs, int _defStyleAttr, int _defStyleRes) {
        super(_context, _attrs, _defStyleAttr, _defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty list; rows arrive only through setList.
        return new ExpDelListAdapter(new ArrayList<ExpListBean>());
    }

    public void setList(List<ExpListBean> _data) {
        simpleRequestData(_data, 0, 0);
    }


    /**
     * Intentionally empty, because all data comes through setList.
     */
    @Override
    protected void httpRequestData(int pageSize) {

    }


}
