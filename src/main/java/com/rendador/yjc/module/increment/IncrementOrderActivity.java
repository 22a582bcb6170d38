/*
 * Screen with a radio group that switches one container between two IncrementOrderFragment
 * instances, created once with the codes 1000 and 1001. The 1001 fragment is shown at start.
 * Checking rb_type_1 shows the 1000 fragment, and checking any other button brings the 1001
 * fragment back. The back button closes the screen.
 */
package com.rendador.yjc.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.module.increment.fragment.IncrementOrderFragment;

public class IncrementOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    /**
     * Both fragments live as long as the activity and are reused on every switch instead of being
     * rebuilt.
     */
    private IncrementOrderFragment rechargeFragment;
    private IncrementOrderFragment couponFragment;

    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, IncrementOrderActivity.class);
        mContext.startActivity(starter);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle saveInstanceState) {
        setContentView(R.layout.activity_increment);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        tvTitleCenter.setText("增值订单");
        rechargeFragment = IncrementOrderFragment.newInstance(1000);
        couponFragment = IncrementOrderFragment.newInstance(1001);
        // Shown directly, since no radio change has fired a listener call yet.
        switchFragment(couponFragment);
    }

    private void initListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_type_1 selects rechargeFragment; every other checked id falls through to
                // couponFragment.
                if (checkedId == R.id.rb_type_1) {
                    switchFragment(rechargeFragment);
                } else {
                    switchFragment(couponFragment);
                }
            }
        });
    }

    /**
     * replace removes whatever fragment the container holds, so only one of the two is attached at
     * a time.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}
