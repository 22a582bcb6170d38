/*
 * Runs the coupon center screen: a title bar, an ad fragment above a coupon list fragment, and a
 * bulk claim bar. The list fragment reports the ids of coupons that can still be claimed through
 * showWaitCount, which stores them in ids and shows or hides the bar. Tapping the bar sends those
 * ids in one request. On the success code, the activity asks the list to reload, and that reload
 * reports the ids again.
 */
package com.rendador.yjc.module.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.ui.base.AdvFragment;
import com.rendador.yjc.views.MsgBadge;

import java.util.List;

/**
 * 优惠券中心
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.ll_btn_receive)
    LinearLayout llBtnReceive;
    @BindView(R.id.tv_btn_receive)
    TextView tvBtnReceive;


    /**
     * Created on the first tap of the more icon and reused after that, so repeated taps show the
     * same menu object.
     */
    private ShortcutMenu shortcutMenu;
    private AdvFragment advFragment;
    private CouponAllFragment couponAllFragment;

    /**
     * Ids last pushed by showWaitCount. The bulk claim reads them on tap, so they match the list
     * as of its latest load or single claim.
     */
    List<Integer> ids;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    /**
     * setFlags replaces any flags already on the intent instead of adding to them.
     */
    public static void start(Context context, int flags) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        // Binding has to come after setContentView, or the annotated views would not exist yet
        // when initView touches them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tvTitleCenter.setText("领券中心");
        findViewById(R.id.iv_btn_more).setVisibility(View.VISIBLE);
        msgBadge=new MsgBadge(this, findViewById(R.id.iv_btn_more));

        advFragment = AdvFragment.newInstance();
        couponAllFragment = CouponAllFragment.newInstance();

        // replace, not add, so each container holds only the fragment put here, even if this runs
        // again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, couponAllFragment)
                .commit();
    }

    @OnClick({R.id.iv_btn_back,R.id.iv_btn_more,R.id.tv_btn_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (shortcutMenu == null) {
                    shortcutMenu = new ShortcutMenu(this);
                }
                shortcutMenu.show();
                break;
            case R.id.tv_btn_receive:
                // Sends the stored ids unchanged. The list is reloaded only when the code matches,
                // so the count on the bar is recomputed from fresh server data.
                CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        if(result.getCode().equals("000000")){
                            CmToast.showLong(CouponActivity.this,"领取成功");
                            couponAllFragment.refreshAndLoading();
                        }else{
                            CmToast.showLong(CouponActivity.this,result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(CouponActivity.this,"领取失败,请检查网络是否通畅");
                    }
                });
                break;
        }
    }

    /**
     * Example: three claimable coupons set the text to "全部领取(3)". A null or empty list hides the
     * whole bar rather than showing a zero count.
     */
    public void showWaitCount(List<Integer> vl){
        this.ids = vl;
        if(vl==null || vl.size()<=0){
            llBtnReceive.setVisibility(View.GONE);
        }else{
            llBtnReceive.setVisibility(View.VISIBLE);
            tvBtnReceive.setText("全部领取("+ids.size()+")");
        }
    }
}
