/*
 * Shows a full-screen welfare promotion whose background image comes from the server. The base
 * activity calls initCreate, initView, initListener and initData, and these hooks style the system
 * bars, bind the three views, wire the buttons and then fetch the config. A non-empty cover URL is
 * loaded into the background, while an empty one closes the screen with a toast. The confirm
 * button opens a VipGmaiPop, and every resume asks HttpUtl for the VIP pop-up.
 */
package com.rendador.yjc.module.vip.welfare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.vip.bean.WelfConfig;
import com.rendador.yjc.module.vip.pop.VipGmaiPop;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class WelfareConfigActivity extends BaseXActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_welfare;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        // The base activity's top bar and title are hidden because the layout supplies its own
        // back control, wel_back, which simply forwards to onBackPressed.
        isTopVisible(false);
        isTitleVisible(false);

        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .init();
    }

    private ImageView wel_img_bg;
    private LinearLayout wel_back;
    private TextView wel_ok;

    @Override
    protected void initView() {
        super.initView();
        wel_img_bg = findViewById(R.id.wel_img_bg);
        wel_back = findViewById(R.id.wel_back);
        wel_ok = findViewById(R.id.wel_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        wel_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new VipGmaiPop(WelfareConfigActivity.this).show();
            }
        });
        wel_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getConfig();
    }

    private void getConfig() {
        showLoadingView();
        // The loading view shown first is hidden in both onSuccess and onFailed, so it is
        // dismissed on either outcome; a failed request shows nothing else and leaves the screen
        // open without an image.
        CommonApi.buildWelConfig().submit(new RequestBack<ResponseData<WelfConfig>>() {
            @Override
            public void onSuccess(ResponseData<WelfConfig> data) {
                hideLoadingView();
                // Only the response code "000000" counts as success; any other code shows the
                // server's message and keeps the screen open.
                if (data.getCode().equals("000000")) {
                    // TextUtils.isEmpty treats both null and "" as empty, so a missing cover
                    // closes the screen instead of loading nothing.
                    if (!TextUtils.isEmpty(data.getContent().cover)) {
                        ImgDown.loadNull(wel_img_bg, data.getContent().cover);
                    } else {
                        ToastUtils.show("暂无活动");
                        finish();
                    }
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first display and each return from another screen or
        // the pop-up.
        HttpUtl.getInstance().getVipPop();
    }
}
