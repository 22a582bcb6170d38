/*
 * Shows the payment-success screen. onCreateUI sets the title and then runs initData. initData
 * reads orderType, prepares the recommendation list and asks for a popup advert. getPayAdv takes
 * the first advert item, preloads its image with Glide, and opens HomeAdvertisementPop only once
 * the image is ready. If the image fails to load, or the list is empty, no popup appears. The
 * buttons lead to MainActivity with 0 or 3 or to DemandAddActivity, and only the DemandAddActivity
 * button also closes this screen.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.HomeList;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.yjc_home.pop.HomeAdvertisementPop;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.recom.RecomListView;
import com.rendador.yjc.tools.xx_tool.ListUtils;

/**
 * desc: 支付成功
 */
public class PayFinishActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    /**
     * The recommendation list is filled by its own view once upData_Top is called.
     */
    @BindView(R.id.recom_list_view)
    RecomListView recom_list_view;

    /**
     * Order-specific entry point that stores orderType and orderId as extras.
     */
    public static void start(Context ctx, int orderType,String orderId) {
        Intent it = new Intent(ctx, PayFinishActivity.class);
        it.putExtra("orderType", orderType);
        it.putExtra("orderId", orderId);
        ctx.startActivity(it);
    }

    /**
     * Starting without extras leaves orderType at the -1 default that initData reads.
     */
    public static void start(Context ctx) {
        Intent it = new Intent(ctx, PayFinishActivity.class);
        ctx.startActivity(it);
    }


    /**
     * Holds -1 when the screen was opened without an "orderType" extra.
     */
    private int orderType;

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_finish);
        ButterKnife.bind(this);
        tvTitleCenter.setText("支付成功");
        initData();
    }

    private void initData() {
        Intent it = getIntent();
        if (it != null) {
            orderType = it.getIntExtra("orderType", -1);
        }
        // With nested scrolling turned off, the list's inner RecyclerView stops passing nested
        // scroll events to a scrolling parent.
        recom_list_view.getRecy().setNestedScrollingEnabled(false);
        recom_list_view.upData_Top(1);

        // The advert request goes out after the list is set up, and the two don't wait on each
        // other.
        getPayAdv();
    }

    /**
     * 检查是否中奖
     */
    private void checkLuck(){
        CommonApi.buildOrderLuckApi().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Integer> obj) {
                // The value is read only after the success code and a non-null content are both
                // confirmed, which keeps the unboxing from failing on null.
                if(obj.getCode().equals("000000") && obj.getContent() != null) {
                    obj.getContent().intValue();
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    /**
     * 支付成功弹窗广告
     */
    private void getPayAdv(){
        CommonApi.BuildPayPopButApi().submit(new RequestBack<ResponseData<HomeList<HomeItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HomeList<HomeItem>> obj) {
                // Null content and an empty list both end the callback quietly. When the list has
                // several items, only the first is used.
                if (obj.getContent() != null && !ListUtils.isEmpty(obj.getContent().list)) {
                    final HomeItem item = obj.getContent().list.get(0);
                    // show the pop only once the image has been preloaded
                    Glide.with(PayFinishActivity.this)
                            .load(ImgDown.getGlideUrl(item.img))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .addListener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    new HomeAdvertisementPop(PayFinishActivity.this, item).show();
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // A failed load shows nothing, and the user never sees that an
                                    // advert existed.
                                    return false;
                                }
                            })
                            .preload();
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });

    }


    /**
     * The back button only closes this screen. The home and about buttons open MainActivity with 0
     * or 3 and keep this screen on the stack, while the demand button opens DemandAddActivity and
     * then closes this screen.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about, R.id.tv_btn_qiug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_home:
                MainActivity.start(this, 0);
                break;
            case R.id.tv_btn_about:
                MainActivity.start(this, 3);
                break;
            case R.id.tv_btn_qiug:
                DemandAddActivity.start(this);
                finish();
                break;

            default:
                break;
        }
    }
}
