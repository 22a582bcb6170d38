/*
 * Links a WeChat login to an existing account. The screen receives the WeChat data as a wxcode
 * string extra and closes at once if that extra is empty. toLogin checks the trimmed account and
 * password, parses wxcode into a map and shows a loading dialog. It then sends the bind request.
 * On success it stores the token from the response, closes every activity that MyActivitys tracks
 * and opens MainActivity with 0. The forgot-password and register links pass the same wxcode on to
 * their screens.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.google.gson.reflect.TypeToken;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.register.Register1Activity;
import com.rendador.yjc.tools.key_tools.KeyboardTools;
import com.rendador.yjc.tools.xx_tool.JSONTools;

import java.util.Map;

/**
 * desc: 微信登录时 绑定已有账号
 */

public class LoginBindActivity extends BaseActivity {


    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;

    /**
     * wxcode must be JSON object text, because toLogin parses it into a string map before it sends
     * anything.
     */
    public static void start(Context ctx, String wxcode) {
        Intent it = new Intent(ctx, LoginBindActivity.class);
        it.putExtra("wxcode", wxcode);
        ctx.startActivity(it);
    }

    private LoadDialog loadDialog;


    /**
     * The raw extra is kept as text and parsed only when the user taps login.
     */
    private String wxcode;

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_bind);
        ButterKnife.bind(this);

        Intent it = getIntent();
        if(it != null){
            wxcode = it.getStringExtra("wxcode");
        }


        // A missing extra and an empty string both count as empty, and either one closes the
        // screen before the user can act.
        if(TextUtils.isEmpty(wxcode)){
            finish();
        }

    }


    public void toLogin() {
        String account = etAccount.getText().toString().trim();
        // Trimming comes first, so an account made only of spaces counts as empty: the user gets a
        // toast and no request is sent.
        if (account.length() < 1) {
            CmToast.showLong(this, "请输入账号");
            return;
        }
        String psd = etPsd.getText().toString().trim();
        if (psd.length() < 1) {
            CmToast.showLong(this, "请输入密码");
            return;
        }


        KeyboardTools.hintKeyBoard(this);
        // The dialog is created on the first attempt and reused for every later one.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        Map<String, String> wxmap = null;
        // Any parse failure is swallowed here and leaves wxmap null. That covers invalid JSON, and
        // also a JSON value that isn't an object, which fails the Map cast.
        try {
            if(!TextUtils.isEmpty(wxcode)) {
                wxmap = (Map<String, String>)JSON.parse(wxcode);
            }
        }catch (Exception ex){}
        // Without a usable map the screen shows "系统错误" and closes without calling the server.
        if(wxmap == null){
            CmToast.showLong(this, "系统错误");
            finish();
            return;
        }
        // The dialog is shown only after every check has passed, so none of the early returns
        // leaves it on screen.
        loadDialog.show();
        CommonApi.buildLoginWxBindApi(account, psd,wxmap).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> obj) {
                // Both callbacks dismiss the dialog, so it closes on success and on network
                // failure alike.
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                if (obj.getCode().equals("000000")) {
                    // The response content is itself a JSON string, which is decoded into a map to
                    // read its "token" entry.
                    Map<String,String> m = (Map<String,String>) JSONTools.fromJson(obj.getContent(), new TypeToken<Map<String,String>>(){}.getType());
                    UserTool.setToken(m.get("token"));
                    // The tracked activities are closed before MainActivity starts, so the login
                    // screens don't stay behind it.
                    MyActivitys.finishAll();
                    MainActivity.start(LoginBindActivity.this, 0);
                } else {
                    CmToast.showLong(LoginBindActivity.this, obj.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // Only transport failures reach onFailed. A server refusal comes through onSuccess
                // with a code other than "000000", and its message is shown there.
                CmToast.showLong(LoginBindActivity.this, "绑定失败,请检查网络是否通畅");

            }
        });

    }

    /**
     * All four ids go through this one handler. The forgot-password and register links start their
     * screens but leave this one open.
     */
    @OnClick({R.id.tv_btn_login, R.id.tv_btn_forgetpsd, R.id.tv_btn_register, R.id.iv_btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_login:
                toLogin();
                break;
            case R.id.tv_btn_forgetpsd:
                ForgetPsdActivity.start(this,wxcode);
                break;
            case R.id.tv_btn_register:
                Register1Activity.start(LoginBindActivity.this,wxcode);
                break;
            case R.id.iv_btn_close:
                finish();
                break;

            default:
                break;
        }
    }
}
