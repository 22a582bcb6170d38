/*
 * Renders a home-page brand section: a tinted header with a "more" link above a two-column grid of
 * banner items. The adapter and its backing list are built in iniCreate, bound to the RecyclerView
 * in iniView and given click handlers in iniData, so iniCreate has to run before the other two.
 * The host then calls setData, which restyles the header from the bean's colours, refills the
 * shared list and shows the view. The view stays hidden whenever the data is null or empty, or
 * whenever styling throws.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evil.rlayout.RoundImageView;
import com.evil.rlayout.RoundRelativeLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.yjc_home.adapter.Home2024BrandAdapter;
import com.rendador.yjc.main.yjc_home.bean.NBrandBean;
import com.rendador.yjc.module.columnclinic.columnbrand.BrandAreaActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Home2024BrandView extends BaseXViewGroup {
    /**
     * Used by both iniView (attached to the grid) and iniData (item click listener), so it must
     * already exist when those run. That is why it is created in iniCreate rather than in iniView.
     */
    private Home2024BrandAdapter adapter;

    public Home2024BrandView(@NonNull Context context) {
        super(context);
    }

    public Home2024BrandView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home2024BrandView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Home2024BrandView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    private TextView home_bra_name;
    private TextView home_bra_mtxt;
    private ImageView home_bra_mjt;
    private RoundRelativeLayout home_bra_bg;
    private RoundImageView home_bra_bgimg;
    private LinearLayout home_bra_more;
    private RecyclerView home_bra_re;

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        // The adapter is handed this exact list instance. Later, setData's clear/addAll and the
        // click handler's lookup by position both work on the rows the adapter is showing.
        itemList = new ArrayList<>();
        adapter = new Home2024BrandAdapter(itemList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_2024brand;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_bra_name = findViewById(R.id.home_bra_name);
        home_bra_mtxt = findViewById(R.id.home_bra_mtxt);
        home_bra_mjt = findViewById(R.id.home_bra_mjt);
        home_bra_bg = findViewById(R.id.home_bra_bg);
        home_bra_bgimg = findViewById(R.id.home_bra_bgimg);
        home_bra_more = findViewById(R.id.home_bra_more);
        home_bra_re = findViewById(R.id.home_bra_re);
        home_bra_re.setAdapter(adapter);
        // Two columns, so for example five banners fill three rows, the last holding one item.
        // Nested scrolling is turned off so the enclosing page does the scrolling instead of the
        // grid.
        home_bra_re.setLayoutManager(new GridLayoutManager(getContext(), 2));
        home_bra_re.setNestedScrollingEnabled(false);
        // Starts hidden; only a successful setData with a non-empty list makes it visible.
        setVisibility(View.GONE);
    }

    @Override
    public void iniData() {
        super.iniData();
        home_bra_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BrandAreaActivity.start(getContext());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into itemList, which stays valid because setData
                // passes the adapter this same list after refilling it.
                SkipTools.newSkipAdv(getContext(), itemList.get(position));
            }
        });
    }

    private List<HomeBanner> itemList;

    /**
     * A null bean or empty list hides the section and returns before any view is touched, so an
     * earlier successful call's content is simply hidden, not cleared.
     */
    public void setData(NBrandBean banners) {
        try {
            if (banners == null || ListUtils.isEmpty(banners.list)) {
                setVisibility(View.GONE);
                return;
            }
            // Color.parseColor throws IllegalArgumentException for a malformed colour string. The
            // catch below then hides the whole section instead of leaving it half-styled.
            home_bra_bg.setBackgroundColor(Color.parseColor(banners.getBackColor()));
            ImgDown.loadNull(home_bra_bgimg, banners.image);
            home_bra_name.setTextColor(Color.parseColor(banners.getColor()));
            home_bra_mtxt.setTextColor(Color.parseColor(banners.getColor()));
            // Tints the right-arrow icon with the same colour as the two text labels, so header
            // text and arrow match.
            Tools.setTint(getContext(), home_bra_mjt, R.drawable.icon_right_1, Color.parseColor(banners.getColor()));
            itemList.clear();
            itemList.addAll(banners.list);
            // itemList was cleared and refilled just above. Passing it again makes the adapter
            // redraw from the new contents.
            adapter.setNewData(itemList);
            setVisibility(View.VISIBLE);
        } catch (Exception e) {
            setVisibility(View.GONE);
        }
    }
}
