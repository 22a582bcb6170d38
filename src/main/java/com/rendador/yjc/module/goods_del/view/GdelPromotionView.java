/*
 * Lists the promotions of a goods in a RecyclerView and routes taps on each item's action button.
 * iniCreate builds the backing list and adapter and hides the view. iniView then attaches that
 * adapter, and setData swaps in a non-empty list and shows the view. A "领券" button is reported to
 * the host through getListener(); other buttons open their url.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.adapter.GdelPromAdapter;
import com.rendador.yjc.module.goods_del.bean.PronListBean;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GdelPromotionView extends BaseXViewGroup {
    private RecyclerView gdel_prom_re;

    private GdelPromAdapter adapter;
    /**
     * Kept pointing at the adapter's current data so that click positions map to the right bean.
     */
    private List<PronListBean> beanList;

    public GdelPromotionView(@NonNull Context context) {
        super(context);
    }

    public GdelPromotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelPromotionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelPromotionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_prom;
    }

    @Override
    public void iniCreate(Context context) {
        // The adapter is built here because iniView attaches it; if iniView ran first, it would
        // set a null adapter.
        beanList = new ArrayList<>();
        adapter = new GdelPromAdapter(beanList);
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();
        gdel_prom_re = findViewById(R.id.gdel_prom_re);
        gdel_prom_re.setAdapter(adapter);
        gdel_prom_re.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list scrolls with its outer container rather than on its
        // own.
        gdel_prom_re.setNestedScrollingEnabled(false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                PronListBean bean = beanList.get(position);
                // Only clicks on the re_prom_okt child are handled; other child views are ignored.
                if (view.getId() == R.id.re_prom_okt) {
                    switch (bean.button) {
                        // A "领券" button is passed to the host as code 101 instead of navigating.
                        case "领券":
                            getListener().onCallback(101);
                            break;
                        default:
                            // 无跳转地址时不处理
                            if (TextUtils.isEmpty(bean.url)) return;
                            // Any other button with a url opens it through SkipTools.skipNotif.
                            SkipTools.skipNotif(getContext(), 5, bean.url);
                            break;
                    }
                }
            }
        });
    }

    public void setData(List<PronListBean> list) {
        // A null or empty list returns early and leaves the previous items and visibility in
        // place, so the view stays hidden if no promotions ever arrive.
        if (ListUtils.isEmpty((Collection) list)) return;
        beanList = list;
        adapter.setNewData(list);
        setVisibility(View.VISIBLE);
    }
}
