/*
 * Cancels the signed-in user's account. A checkbox must be ticked before the single cancel request
 * is sent. On a success code the stored user is cleared, the open activities are closed and the
 * login screen opens. The views are looked up in initView and then used by the click listener set
 * in initListener.
 */
package com.rendador.yjc.module.clear_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 注销账号
 */
public class ClearXUserActivity extends BaseXActivity {


    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, ClearXUserActivity.class));
    }

    private CheckBox zx_checkbox;
    private TextView zx_ok;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("账号注销");
    }

    @Override
    protected void initView() {
        super.initView();
        zx_checkbox = findViewById(R.id.zx_checkbox);
        zx_ok = findViewById(R.id.zx_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        zx_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The request goes out only when the checkbox is ticked. Otherwise a long toast
                // asks the user to read the notes, and nothing else happens.
                if (!zx_checkbox.isChecked()) {
                    CmToast.showLong(ClearXUserActivity.this, "请认真阅注意事项");
                    return;
                }
                getHttp();
            }
        });
    }

    private void getHttp() {
        // The loading view shown here is hidden again in both onSuccess and onFailed, so it never
        // stays up after a reply.
        showLoadingView();
        CommonApi.buildInvalid().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                hideLoadingView();
                // Only the code "000000" counts as success. Any other code just hides the loading
                // view and leaves the user on this screen with no message.
                if (data.getCode().equals("000000")) {
                    ToastUtils.show("注销成功");
                    // Clears the stored user first, then closes the tracked activities, then
                    // starts login using this activity as the context.
                    UserTool.extUser();
                    CmToast.showLong(ClearXUserActivity.this, "注销成功");
                    MyActivitys.finishAll();
                    LoginActivity.start(ClearXUserActivity.this);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On failure only the loading view is hidden; no message is shown.
                hideLoadingView();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_user;
    }
}
