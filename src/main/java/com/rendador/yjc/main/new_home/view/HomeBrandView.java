/*
 * Home section listing brands in a four-column grid, hidden until setData supplies items.
 * iniCreate builds the list and adapter, which iniView binds to the RecyclerView. setData refills
 * that same list in place and shows the section. iniData wires the "more" button to the brand area
 * screen and each grid item to a product list filtered by that item's brand.
 */
package com.rendador.yjc.main.new_home.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.main.new_home.adapter.HomeBrandAdapter;
import com.rendador.yjc.main.new_home.bean.Brand;
import com.rendador.yjc.module.columnclinic.columnbrand.BrandAreaActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandView extends BaseXViewGroup {

    private RecyclerView brand_re;
    private TextView tv_btn_more;

    private HomeBrandAdapter adapter;
    private List<Brand> itemList;

    public HomeBrandView(@NonNull Context context) {
        super(context);
    }

    public HomeBrandView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBrandView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeBrandView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeBrandAdapter(itemList);
    }

    @Override
    public void iniView() {
        super.iniView();
        brand_re = findViewById(R.id.brand_re);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        brand_re.setAdapter(adapter);
        brand_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off so the grid moves with its scrolling parent instead of scrolling
        // on its own.
        brand_re.setNestedScrollingEnabled(false);
        // Starts hidden so nothing shows before brand data arrives.
        setVisibility(GONE);
    }

    @Override
    public void iniData() {
        super.iniData();
        findViewById(R.id.tv_btn_more).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BrandAreaActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords words = new GoodsWords();
                // The brand's numeric id is turned into text for the filter, and the brand name is
                // passed along with it.
                words.brandId = itemList.get(position).id + "";
                GoodListActivity.start(getContext(), itemList.get(position).name, words);
            }
        });
    }

    /**
     * Shows the section even when dataList is empty, which leaves an empty grid visible. A null
     * list throws at addAll.
     */
    public void setData(List<Brand> dataList) {
        itemList.clear();
        itemList.addAll(dataList);
        adapter.setNewData(itemList);
        setVisibility(VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_brand;
    }
}
