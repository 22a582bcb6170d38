/*
 * Home section showing coupons in one horizontal row. It has a "more" button that opens the coupon
 * list and a button that claims every shown coupon in one request. iniCreate makes the coupon list
 * and shares it with the adapter. setData fills the list and shows the section, and a successful
 * claim empties it and hides the section again.
 */
package com.rendador.yjc.main.new_home.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.adapter.HomeCoupAdapter;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponsView extends BaseXViewGroup {
    private TextView tv_btn_receive, tv_btn_more;
    private RecyclerView coup_re;

    private HomeCoupAdapter adapter;
    private List<HomeItem> goods;

    public HomeCouponsView(@NonNull Context context) {
        super(context);
    }

    public HomeCouponsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeCouponsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goods = new ArrayList<>();
        adapter = new HomeCoupAdapter(goods);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_btn_receive = findViewById(R.id.tv_btn_receive);
        tv_btn_more = findViewById(R.id.tv_btn_more);
        coup_re = findViewById(R.id.coup_re);
        coup_re.setAdapter(adapter);
        // One span in horizontal orientation lays the coupons out as a single scrolling row.
        coup_re.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL));
        coup_re.setNestedScrollingEnabled(false);
        // Stays hidden until setData gets a non-empty list.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CouponListActicity.start(getContext());
            }
        });
        tv_btn_receive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Collects the id of every coupon currently shown. An empty list still sends a
                // request, with no ids.
                List<Integer> coupons = new ArrayList<>();
                for (HomeItem item : goods) {
                    coupons.add(item.getId());
                }
                CommonApi.buildCouponReceiveAllApi(coupons).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Only a response code equal to this string counts as success. On success
                        // the row is cleared and hidden so claimed coupons are not offered again.
                        // Any other code shows the server's message and keeps the row.
                        if (data.getCode().equals("000000")) {
                            CmToast.showLong(getContext(), "领取成功");
                            goods.clear();
                            adapter.notifyDataSetChanged();
                            setVisibility(GONE);
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed request leaves the coupons in place so the claim can be tried
                        // again.
                        CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
                    }
                });

            }
        });
    }

    public void setData(List<HomeItem> dataList) {
        // A null or empty list returns early and keeps whatever was shown before, so an empty
        // result never hides a row that is already visible.
        if (ListUtils.isEmpty(dataList)) return;
        goods.clear();
        goods.addAll(dataList);
        adapter.setNewData(goods);
        setVisibility(VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coup;
    }
}
