/*
 * Shows a grid of advertisement banners and opens the target of the tapped entry. iniCreate
 * creates an empty list and its adapter. iniView attaches them to a two-column grid, and
 * initListener handles item taps. setData swaps in new entries and picks the column count. A tap
 * looks up its entry by position in the bannerList field, which setData replaces, so clicks refer
 * to the list most recently shown.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.main.new_home.adapter.HomeAdcAdapter;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeAdvView extends BaseXViewGroup {

    private List<HomeBanner> bannerList;

    private RecyclerView view_adv_re;
    private HomeAdcAdapter adapter;

    public HomeAdvView(@NonNull Context context) {
        super(context);
    }

    public HomeAdvView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeAdvView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        bannerList = new ArrayList<>();
        // The adapter is created here so that iniView and initListener, which both use it, find it
        // ready.
        adapter = new HomeAdcAdapter(bannerList);

    }

    @Override
    public void iniView() {
        super.iniView();

        view_adv_re = findViewById(R.id.view_adv_re);

        view_adv_re.setAdapter(adapter);
        // Two columns is the starting layout; setData may switch it to one column.
        view_adv_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view_adv_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position and is used as an index into bannerList. This
                // matches because setData hands the same list to both the field and the adapter.
                SkipTools.newSkipAdv(getContext(), bannerList.get(position));
            }
        });

    }

    public void setData(List<HomeBanner> list) {
        if (ListUtils.isEmpty(list)) {
            // Null or empty input hides the view and leaves the previous entries in place.
            setVisibility(GONE);
        } else {

            // A single entry gets a one-column grid, so it spans the full width. Two or more
            // entries use two columns; for example, three entries fill one full row and half of
            // the next.
            if (list.size() == 1) {
                view_adv_re.setLayoutManager(new GridLayoutManager(getContext(), 1));
            } else {
                view_adv_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }

            bannerList = list;
            adapter.setNewData(bannerList);
            setVisibility(VISIBLE);
        }
    }

}
