/*
 * Shows a two-column grid of recommendation items inside a larger page, and stays hidden until a
 * non-empty list arrives. iniCreate builds the backing list and its adapter. iniView attaches that
 * adapter to the layout's RecyclerView and hides the view. setData later swaps in the items and
 * makes the view visible.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_home.adapter.HomeHd2024RecoListAdapter;
import com.rendador.yjc.main.yjc_home.bean.RecoHdListBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Home2024RecoView extends BaseXViewGroup {

    private List<RecoHdListBean> beanList;

    private RecyclerView view_hd_reco_re;
    private HomeHd2024RecoListAdapter adapter;

    public Home2024RecoView(@NonNull Context context) {
        super(context);
    }

    public Home2024RecoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home2024RecoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Home2024RecoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hd2024_reco;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        beanList = new ArrayList<>();
        // The adapter must exist before iniView runs, because iniView attaches this exact instance
        // to the RecyclerView.
        adapter = new HomeHd2024RecoListAdapter(beanList);
    }

    @Override
    public void iniView() {

        view_hd_reco_re = findViewById(R.id.view_hd_reco_re);

        view_hd_reco_re.setAdapter(adapter);
        view_hd_reco_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is turned off, so the grid does not share its scroll gestures with the
        // enclosing scrolling page.
        view_hd_reco_re.setNestedScrollingEnabled(false);

        // The view starts hidden, so the page does not show an empty grid before setData supplies
        // items.
        setVisibility(GONE);

    }

    public void setData(List<RecoHdListBean> beanList) {
        // A null or empty list only hides the view. The adapter keeps its previous items, and only
        // a later non-empty list shows the view again.
        if (ListUtils.isEmpty(beanList)) {
            setVisibility(GONE);
        } else {
            this.beanList = beanList;
            adapter.setNewData(beanList);
            setVisibility(VISIBLE);
        }
    }


}
