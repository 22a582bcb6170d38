/*
 * Shows the gold-coin exchange screen: it labels the title bar, puts a new GoldCoinChangeFragment
 * into the fragment_content container, and routes clicks from the back button and the right-hand
 * title link. The right-hand title link closes this screen and opens MeansActivity with 7.
 * initData requests the "tiered" banner content and hands the items of its "tieredPoster" entry to
 * advFragment, and only when the response code is "000000"; any other code shows the server's
 * message as a toast.
 */
package com.rendador.yjc.ui.activits;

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
import com.rendador.yjc.dialog.ShortcutMenu;
import com.rendador.yjc.module.means.MeansActivity;
import com.rendador.yjc.ui.base.AdvFragment;
import com.rendador.yjc.ui.fragments.GoldCoinChangeFragment;

import java.util.HashMap;

/**
 * desc: 金币兑换
 */

public class GoldCoinChangeActivity extends BaseActivity {


    /**
     * Both title views are filled in by ButterKnife.bind in onCreateUI and are null until then.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Starts the screen with no extras, because nothing in this activity reads the intent.
     */
    public static void start(Context ctx) {
        Intent it = new Intent(ctx, GoldCoinChangeActivity.class);
        ctx.startActivity(it);
    }

    private ShortcutMenu shortcutMenu;
    private AdvFragment advFragment;

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.activity_goldcoin_change);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout. initView has to run after binding, because it writes to the bound title views.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        tvTitleCenter.setText("金币兑换");
        // The right-hand title view is made visible and labelled here so it works as the link that
        // onViewClicked handles.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("我的金币");
        advFragment = AdvFragment.newInstance();
        // replace removes any fragment already in the container, so running this again swaps in a
        // fresh fragment instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, GoldCoinChangeFragment.newInstance()).commit();
    }

    private void initData() {
        CommonApi.buildAdvApi("tiered").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> obj) {
                if (obj.getCode().equals("000000")) {
                    // A content map without a "tieredPoster" entry leaves the banner as it is.
                    HomeUnit tieredPoster = obj.getContent().get("tieredPoster");
                    if (tieredPoster != null) {
                        advFragment.setDatas(tieredPoster.getItems());
                    }
                } else {
                    CmToast.showLong(GoldCoinChangeActivity.this, obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }


    /**
     * Both ids end up in this one handler through the debounced listeners set by the generated
     * binding class.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // finish only schedules the close, so this activity is still a valid Context for
                // the MeansActivity.start call that follows.
                finish();
                MeansActivity.start(this,7);
                break;

            default:
                break;
        }
    }
}
