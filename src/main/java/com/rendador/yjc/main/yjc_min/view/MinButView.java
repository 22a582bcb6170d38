/*
 * Displays a five-column grid of menu items whose list comes from INIData.getMinBut. iniCreate
 * builds the adapter from a list made with a null asset argument, and iniView attaches that
 * adapter to the RecyclerView. upData later rebuilds the list from a MyAssetsBean and pushes it
 * into the same adapter.
 */
package com.rendador.yjc.main.yjc_min.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.main.about.other.MenuItem;
import com.rendador.yjc.main.yjc_min.adapter.MinButAdapter;
import com.rendador.yjc.main.yjc_min.bean.INIData;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class MinButView extends BaseXViewGroup {

    private RecyclerView min_but_re;
    private MinButAdapter adapter;
    private List<MenuItem> beanList;

    public MinButView(@NonNull Context context) {
        super(context);
    }

    public MinButView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // Passing null gives the initial list before any asset data is known. The adapter created
        // here is the one iniView attaches and upData reuses, so both depend on this method
        // running first.
        beanList = INIData.getMinBut(null);
        adapter = new MinButAdapter(beanList);
    }
    @Override
    public void iniView() {
        super.iniView();
        min_but_re = findViewById(R.id.min_but_re);

        min_but_re.setAdapter(adapter);
        min_but_re.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Nested scrolling is off so the grid does not scroll on its own inside a scrolling
        // parent.
        min_but_re.setNestedScrollingEnabled(false);
    }

    public void upData(AboutBean.MyAssetsBean myAssetsBean) {
        beanList = INIData.getMinBut(myAssetsBean);
        // The adapter object stays the same and only its data is swapped, so any reference
        // obtained from getButAdapter stays valid.
        adapter.setNewData(beanList);
    }

    public MinButAdapter getButAdapter() {
        return adapter;
    }
    protected int getLayoutId() {
        return R.layout.view_min_but;
    }
}
