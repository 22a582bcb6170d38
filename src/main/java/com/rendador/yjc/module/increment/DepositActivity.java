/*
 * Screen for the prepaid section. It sets up the title bar, puts an ad banner fragment and a
 * DepositFragment in their containers, and fetches ad data to fill the banner. The banner instance
 * is kept in a field because the reply to the ad request has to reach it after the transaction is
 * committed. The right title button opens IncrementOrderActivity and the back button closes the
 * screen; a MsgBadge is attached to the more button and unregistered in onDestroy.
 */
package com.rendador.yjc.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.increment.fragment.DepositFragment;
import com.rendador.yjc.ui.base.AdvFragment;
import com.rendador.yjc.views.MsgBadge;

import java.util.HashMap;

public class DepositActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private AdvFragment advFragment;

    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, DepositActivity.class);
        mContext.startActivity(starter);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle saveInstanceState) {
        setContentView(R.layout.activity_activits_deposit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("预付款专区");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("购买历史");
        msgBadge = new MsgBadge(this, findViewById(R.id.iv_btn_more));
        advFragment = AdvFragment.newInstance();
        // One transaction fills both containers, and replace drops any fragment a container
        // already held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, DepositFragment.newInstance())
                .commit();
    }

    private void initData() {
        CommonApi.buildAdvApi("").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode().equals("000000")) {
                    // Only the entry under this key feeds the banner; if it is absent, the banner
                    // keeps whatever it already shows.
                    HomeUnit tieredPoster = data.getContent().get("tieredPoster");
                    if (tieredPoster != null) {
                        advFragment.setDatas(tieredPoster.getItems());
                    }
                } else {
                    CmToast.showLong(DepositActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a badge that was never assigned.
        if (msgBadge != null)
            msgBadge.unRegister();
    }


    /**
     * Both title buttons are routed here and told apart by view id.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                IncrementOrderActivity.start(this);
                break;
        }
    }
}
