/*
 * Shows the product's coupons in a horizontal RecyclerView and opens CouponActivity from the
 * re_cop_okt button. The view hides itself in iniView. It becomes visible only when setData
 * receives a non-empty list, and a null or empty list hides it again.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.module.coupon.CouponActivity;
import com.rendador.yjc.module.goods_del.adapter.GdelCopAdapter;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GdelCouponView extends BaseXViewGroup {

    private RecyclerView re_cop_re;
    private TextView re_cop_okt;

    private GdelCopAdapter adapter;
    private List<GdelConpen> beanList;

    /**
     * 构造函数，初始化组件
     */
    public GdelCouponView(@NonNull Context context) {
        super(context);
    }
    /**
     * 构造函数，初始化组件
     */
    public GdelCouponView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 构造函数，初始化组件
     */
    public GdelCouponView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 构造函数，初始化组件
     */
    public GdelCouponView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化适配器和数据列表
     */
    @Override
    public void iniCreate(Context context) {

        // Empty list so the adapter has data to bind before setData runs; setData later swaps in
        // the caller's list.
        beanList = new ArrayList<>();
        adapter = new GdelCopAdapter(beanList);
    }

    /**
     * 布局文件解析
     *
     * @return 布局资源ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_coupon;
    }

    /**
     * 初始化视图组件
     */
    @Override
    public void iniView() {
        super.iniView();

        re_cop_okt = findViewById(R.id.re_cop_okt);

        re_cop_re = findViewById(R.id.re_cop_re);
        re_cop_re.setAdapter(adapter);
        // Horizontal and not reversed, so coupons scroll sideways in list order.
        re_cop_re.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // Nested scrolling is off so the row does not take over the parent's scroll.
        re_cop_re.setNestedScrollingEnabled(false);

        // Hidden by default, so the product page shows no coupon strip until coupons arrive.
        setVisibility(GONE);
    }

    /**
     * 设置事件监听
     */
    @Override
    public void initListener() {
        super.initListener();

        re_cop_okt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Leaves the product page for the coupon screen; the list items themselves get no
                // click handler here.
                CouponActivity.start(getContext());
            }
        });

    }

    /**
     * 设置视图数据
     */
    public void setData(List<GdelConpen> list) {
        // Covers both null and empty lists as judged by ListUtils.isEmpty. In that case the
        // adapter keeps its previous data and only the view is hidden.
        if (ListUtils.isEmpty(list)) {
            setVisibility((GONE));
            return;
        }
        setVisibility((VISIBLE));
        beanList = list;
        adapter.setNewData(beanList);
    }

}
