/*
 * Shows a settings screen with one switch that turns personalised recommendations on or off,
 * stored under the preference key "dxts" (default 1). On open, the switch reflects the stored
 * value. A tap reads the stored value again and calls stateTui with the opposite state, which
 * sends it to the server. The preference is written and the switch set only after the server
 * answers with code "000000", so a failed or rejected request changes neither.
 */
package com.rendador.yjc.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.SPUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.tools.MySwitchView;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class NewsActivity extends BaseXActivity {

    /**
     * Opens the screen; no extras are passed, since all state comes from preferences.
     */
    public static void start(Context content) {
        Intent starter = new Intent(content, NewsActivity.class);
        content.startActivity(starter);
    }

    private TextView dxts_msg;
    private MySwitchView dxts_switch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dxts;
    }

    @Override
    protected void initCreate(Bundle _savedInstanceState) {
        super.initCreate(_savedInstanceState);
        isTopVisible(true);
        setTitleText("消息设置");
    }

    @Override
    protected void initView() {
        super.initView();
        dxts_msg = findViewById(R.id.dxts_msg);
        dxts_switch = findViewById(R.id.dxts_switch);
        String content = "关闭后，" + getString(R.string.app_name) + "将不再根据您的个人偏好来推荐内容，如有缓存请重新登陆。";
        dxts_msg.setText(content);

        // 1 = recommendations on, 0 = off
        int localDxts = (int) SPUtils.get(this, "dxts", 1);
        dxts_switch.setChecked(localDxts == 1);
        dxts_switch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The value is read again at tap time instead of being captured in initView, so
                // each tap toggles from the last confirmed state. For example, after a successful
                // switch-off stores 0, the next tap requests 1.
                int localDxts = (int) SPUtils.get(NewsActivity.this, "dxts", 1);
                stateTui((localDxts == 1) ? 0 : 1);
            }
        });
    }

    /**
     * isTui is the requested state, 1 or 0, and is sent unchanged to offRecommendation. The
     * loading view shown here is hidden in both the success and the failure callback.
     */
    public void stateTui(final int isTui) {
        showLoadingView();
        CommonApi.offRecommendation(isTui).submit(new RequestBack<ResponseData<HomeBanner>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HomeBanner> result) {
                hideLoadingView();
                // Any code other than "000000" leaves the preference and the switch untouched and
                // shows no message.
                if (result.getCode().equals("000000")) {
                    SPUtils.put(NewsActivity.this, "dxts", isTui);
                    dxts_switch.setChecked(isTui == 1);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

}
