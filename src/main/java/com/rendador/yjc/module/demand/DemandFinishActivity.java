/*
 * Confirmation screen shown after a purchase request is accepted. It sets result code 22 as soon
 * as it is created and again when its back button is pressed, and its other two buttons open
 * MainActivity with 3 or with 0.
 */
package com.rendador.yjc.module.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.main.MainActivity;

public class DemandFinishActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, DemandFinishActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand_finish);
        ButterKnife.bind(this);
        // Setting the result at creation means it is already in place if the screen is closed some
        // other way than the back button.
        setResult(DemandAddActivity.result);
        tvTitleCenter.setText("提交成功");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_about, R.id.tv_btn_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                // The result is set again before finishing so the back button returns the same
                // code.
                setResult(DemandAddActivity.result);
                finish();
                break;
            case R.id.tv_btn_about:
                // Opens MainActivity with 3; home below passes 0 instead.
                MainActivity.start(this,3);
                break;
            case R.id.tv_btn_home:
                MainActivity.start(this,0);
                break;
        }
    }
}
