/*
 * Works like the discount list, except that the request depends on a route value. start stores the
 * area string as an intent extra, initCreate reads it into area, and initData turns it into the
 * fullType argument of buildActivitsPromotionApi. Results replace the GuessAdapter's list, and
 * taps on a row's child views go to GoodsClass.goodsCheck.
 */
package com.rendador.yjc.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.guess_list.GuessAdapter;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;

/**
 * Promotion goods (buildActivitsPromotionApi), first page. The area comes from the route:
 * "discountActivity" lists the activity promotions, "discountNormal" the normal ones.
 */
public class PromotionsAreaActivity extends BaseXActivity {

    private RecyclerView activits_re;
    private GuessAdapter adapter;
    /**
     * This is null when the page is started without the "area" extra; initData then treats it like
     * any value other than "discountActivity".
     */
    private String area;

    public static void start(Context context, String area) {
        Intent intent = new Intent(context, PromotionsAreaActivity.class);
        // The key "area" must match the key that initCreate reads back.
        intent.putExtra("area", area);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activits_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        area = getIntent().getStringExtra("area");
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("促销专区");
        adapter = new GuessAdapter(new ArrayList<Goods>());
    }

    @Override
    protected void initView() {
        super.initView();
        activits_re = findViewById(R.id.activits_re);
        activits_re.setLayoutManager(new LinearLayoutManager(this));
        activits_re.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                GoodsClass.goodsCheck(PromotionsAreaActivity.this, adapter, view, position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        // Putting the constant first keeps a null area from throwing. "discountActivity" gives
        // fullType 1; "discountNormal", null or any other string gives 0. For example, area
        // "discountNormal" → fullType 0.
        int fullType = "discountActivity".equals(area) ? 1 : 0;
        // Only fullType varies between calls; the empty string and the other zeros are fixed, and
        // a single page is fetched.
        CommonApi.buildActivitsPromotionApi("", 0, 0, fullType, 0).submit(new RequestBack<ResponseData<JpfPageResult<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<Goods>> res) {
                hideLoadingView();
                // A code other than "000000" leaves the list untouched and toasts the server's
                // message.
                if (res.getCode().equals("000000")) {
                    adapter.setNewData(res.getContent().getData());
                } else {
                    ToastUtils.show(res.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // The loading view is hidden on failure too, so the page does not stay covered
                // after a network error.
                hideLoadingView();
                ToastUtils.show("网络错误,请检查网络是否通畅");
            }
        });
    }
}
