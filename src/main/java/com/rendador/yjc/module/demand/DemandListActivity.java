/*
 * Lists the user's purchase requests by hosting DemandFragment in its content area. The title-bar
 * add button opens DemandAddActivity for a result, and when that screen returns with request code
 * 22 the fragment reloads. Views and clicks are bound in onCreateUI through ButterKnife before
 * initView runs.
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
import com.rendador.yjc.module.demand.fragment.DemandFragment;

public class DemandListActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Kept in a field so onActivityResult can ask this fragment to reload.
     */
    private DemandFragment demandFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, DemandListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand);
        ButterKnife.bind(this);
        // Runs after binding because it writes to the bound title views.
        initView();
    }

    private void initView() {
        tvTitleCenter.setText("我的求购");
        tvTitleRight.setText("添加");

        demandFragment=DemandFragment.newInstance();
        // replace puts a single fragment into the container instead of stacking another one on
        // top.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,demandFragment).commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // This start uses startActivityForResult with request code 22, which the check in
                // onActivityResult relies on.
                DemandAddActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, so the list reloads whenever the add screen closes, even if
        // nothing was submitted.
        if (requestCode == DemandAddActivity.result) {
            if (requestCode==DemandAddActivity.result) {
                demandFragment.refreshData();
            }
        }
    }
}
