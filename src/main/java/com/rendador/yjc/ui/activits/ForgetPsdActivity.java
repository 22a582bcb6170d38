/*
 * Resets the password for a phone number using an SMS code. getCode hands the code request for the
 * entered number to an SmsCodeSender that shares the load dialog, the countdown timer and the code
 * views. resetPsd checks the fields in order and sends phone, code and new password. On success
 * the page closes, returning to the page that opened it, and the countdown is stopped when the
 * page is destroyed.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.SmsCodeSender;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 忘记密码: 手机号收验证码, 设置新密码
 * 从登录页或微信绑定页 (带 wxcode) 打开, 重置成功后回到原页面登录
 */
public class ForgetPsdActivity extends BaseXActivity {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPsd;
    private EditText etPsdR;
    private TextView tvBtnCode;
    private TextView tvBtnTime;
    private LoadDialog loadDialog;
    private CountTimer countTimer;
    private SmsCodeSender codeSender;

    public static void start(Context context, String wxcode) {
        Intent intent = new Intent(context, ForgetPsdActivity.class);
        intent.putExtra("wxcode", wxcode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected void initView() {
        setTitleText("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPsd = findViewById(R.id.et_psd);
        etPsdR = findViewById(R.id.et_psd_r);
        tvBtnCode = findViewById(R.id.tv_btn_code);
        tvBtnTime = findViewById(R.id.tv_btn_time);
        countTimer = new CountTimer();
        loadDialog = new LoadDialog(this);
        codeSender = new SmsCodeSender(this, loadDialog, countTimer, tvBtnCode, tvBtnTime);
    }

    @Override
    protected void initListener() {
        setOnClick(R.id.tv_btn_code, R.id.tv_btn_submit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_code) {
            getCode();
        } else if (v.getId() == R.id.tv_btn_submit) {
            resetPsd();
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            CmToast.showLong(this, "请输入手机号码");
            return;
        }
        // The request goes to codeSender with 60 * 1000 = 60000 and 1000 as its timing arguments;
        // the phone is only checked for being non-empty.
        codeSender.send(CommonApi.buildForgetPsdCodeApi(phone), 60 * 1000L, 1000L);
    }

    private void resetPsd() {
        // Checks stop at the first problem: phone, code, password, confirmation, then equality,
        // each with its own toast, and nothing is sent until all pass. Example: "abc" and "abd"
        // pass the emptiness checks but stop at the mismatch.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            CmToast.showLong(this, "请输入手机号码");
            return;
        }
        String code = etCode.getText().toString().trim();
        if (code.length() <= 0) {
            CmToast.showLong(this, "请输入验证码");
            return;
        }
        String psd1 = etPsd.getText().toString().trim();
        if (psd1.length() <= 0) {
            CmToast.showLong(this, "请输入密码");
            return;
        }
        String psd2 = etPsdR.getText().toString().trim();
        if (psd2.length() <= 0) {
            CmToast.showLong(this, "请输入确认密码");
            return;
        }
        // Both values are trimmed before comparison, so surrounding spaces never make them differ,
        // and only psd1 is sent.
        if (!psd1.equals(psd2)) {
            CmToast.showLong(this, "前后两次输入密码不一致");
            return;
        }
        // The dialog is closed in both callbacks: on success, on a server error code and on a
        // network failure.
        loadDialog.show();
        CommonApi.buildForgetPsdApi(phone, code, psd1).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                if ("000000".equals(data.getCode())) {
                    CmToast.showLong(ForgetPsdActivity.this, "密码重置成功,请重新登录");
                    // 回到打开本页的登录页 (或微信绑定页) 用新密码登录
                    finish();
                } else {
                    CmToast.showLong(ForgetPsdActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(ForgetPsdActivity.this, "重置失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onDestroyNormal() {
        super.onDestroyNormal();
        // Stops the countdown started by getCode when the page goes away.
        countTimer.stopCountTimer();
    }
}
