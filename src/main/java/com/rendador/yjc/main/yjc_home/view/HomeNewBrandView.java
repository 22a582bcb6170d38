/*
 * Shows a home-page brand section: a tinted header with icon, title and "more" text and arrow,
 * above a four-column grid of brands. iniCreate builds the shared itemList and adapter, iniView
 * binds the views and attaches that adapter, and iniData wires the clicks. The section starts
 * hidden, and setData fills it and makes it visible. The "more" row opens BrandAreaActivity, and a
 * grid tap opens GoodListActivity filtered to the tapped brand's id.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.GoodsWords;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.adapter.HomeBrandAdapter;
import com.rendador.yjc.main.new_home.bean.Brand;
import com.rendador.yjc.main.new_home.bean.BrandBean;
import com.rendador.yjc.module.columnclinic.columnbrand.BrandAreaActivity;
import com.rendador.yjc.module.product.GoodListActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeNewBrandView extends BaseXViewGroup {

    private LinearLayout    view_brand_lyout;           // 根标签
    private ImageView       view_brand_img;             // 品牌
    private ImageView       view_brand_morei;           // 更多箭头
    private TextView        view_brand_name;            // 标题名字
    private TextView        view_brand_moret;           // 更多文字
    private RecyclerView    brand_re;                   // 品牌列表
    private HomeBrandAdapter   adapter;
    /**
     * Backing list shared with the adapter; setData refills this same instance, so positions
     * passed to the click listener index the rows currently shown.
     */
    private List<Brand>     itemList;
    private LinearLayout     tv_btn_more;            // 更多

    public HomeNewBrandView(@NonNull Context context) {
        super(context);
    }

    public HomeNewBrandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewBrandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeNewBrandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The list and adapter are made here because iniView attaches this adapter to the grid,
        // and it would attach a null adapter if this had not run first.
        itemList = new ArrayList<>();
        adapter = new HomeBrandAdapter(itemList);

    }

    @Override
    public void iniView() {
        super.iniView();
        view_brand_lyout = findViewById(R.id.view_brand_lyout);
        view_brand_img = findViewById(R.id.view_brand_img);
        view_brand_morei = findViewById(R.id.view_brand_morei);
        view_brand_name = findViewById(R.id.view_brand_name);
        view_brand_moret = findViewById(R.id.view_brand_moret);
        brand_re = findViewById(R.id.brand_re);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        brand_re.setAdapter(adapter);
        brand_re.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Turned off so the grid does not scroll on its own and its rows move with the surrounding
        // home-page scroll.
        brand_re.setNestedScrollingEnabled(false);
        // Hidden until setData supplies data, so an empty header never appears.
        setVisibility(GONE);
    }

    @Override
    public void iniData() {
        super.iniData();

        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BrandAreaActivity.start(getContext());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsWords words = new GoodsWords();
                // brandId is text, so the numeric id is turned into a string by concatenating an
                // empty string, e.g. id 12 becomes "12".
                words.brandId = itemList.get(position).id + "";
                GoodListActivity.start(getContext(), itemList.get(position).name, words);
            }
        });
    }

    public void setData(BrandBean bean) {

        // The layout's background must be a GradientDrawable or this cast throws
        // ClassCastException; recoloring it changes only the fill and keeps its shape.
        GradientDrawable gradientDrawable = (GradientDrawable) view_brand_lyout.getBackground();
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, so backgroundColor and titleColor must arrive
        // in such a form.
        gradientDrawable.setColor(Color.parseColor(bean.backgroundColor));

        ImgDown.loadNoCache(view_brand_img, bean.iconImg);
        ImgDown.loadNoCache(view_brand_morei, bean.arrowImg);
        view_brand_name.setText(bean.name);
        view_brand_moret.setText(bean.moreText);
        view_brand_moret.setTextColor(Color.parseColor(bean.titleColor));
        //----------------------品牌----------------
        itemList.clear();
        // Clear then addAll replaces the contents instead of the reference, so the adapter and
        // click listener keep pointing at the same list; bean.list must be non-null here.
        itemList.addAll(bean.list);
        adapter.setNewData(itemList);
        setVisibility(VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_brand;
    }
}
