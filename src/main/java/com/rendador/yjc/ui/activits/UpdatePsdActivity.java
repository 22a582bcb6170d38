/*
 * Lets a user change their password using their phone number and a verification code. getCode
 * checks the phone and requests a code through CommonApi. When the reply is accepted, it hides the
 * code button and runs a countdown that brings the button back at the end. updatePsd checks that
 * every field is filled and that both password entries match before sending the change, and an
 * accepted reply moves on to LoginActivity. Both requests share one lazily created loading dialog,
 * and the showPsd flag keeps both password fields shown or masked together.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.login.LoginActivity;

/**
 * 修改密码
 */
public class UpdatePsdActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_btn_code)
    TextView tvBtnCode;
    @BindView(R.id.tv_btn_time)
    TextView tvBtnTime;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.iv_btn_scan_1)
    ImageView ivBtnScan1;
    @BindView(R.id.et_psd_r)
    EditText etPsdR;
    @BindView(R.id.iv_btn_scan_2)
    ImageView ivBtnScan2;
    /**
     * Created on the first request and reused after that; every callback dismisses it, whether the
     * request succeeded or failed.
     */
    LoadDialog loadDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdatePsdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        initView();
        // initData must follow binding and initView, since tagPsd reads the bound password fields
        // and applies the masked state that showPsd starts with.
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("修改密码");
        // Created once here and reused for every code request made from this screen.
        countTimer = new CountTimer();

    }

    private void initData(){
        tagPsd(showPsd);
    }

    private CountTimer countTimer;
    /**
     * The phone is only checked for being non-empty after trimming; no format check is made here.
     */
    public void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            CmToast.showLong(this, "请输入手机号码");
            return;
        }
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildUpdatePsdCodeApi(phone)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {

                        loadDialog.dismiss();
                        // Only a response code equal to this literal counts as sent; any other
                        // code shows the server's message and leaves the code button visible.
                        if (stringResponseData.getCode().equals("000000")) {
                            setSend();
                        } else {
                            CmToast.showLong(UpdatePsdActivity.this, stringResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                        CmToast.showLong(UpdatePsdActivity.this, "验证码获取失败,请检查网络是否通畅");
                        loadDialog.dismiss();
                    }
                });
    }
    private void setSend() {
        CmToast.showLong(this, "验证码发送成功,请注意查收");
        tvBtnCode.setVisibility(View.GONE);
        // The first argument is 70 * 1000L = 70000 ms. Each tick shows whole seconds by integer
        // division, so 65400 ms left shows as "还剩65S". The code button stays hidden until onFinish
        // shows it again, so no new request can be made during the countdown.
        countTimer.startCountTimer(70 * 1000L, 800L, new CountTimer.TimerListener() {
            @Override
            public void onTick(long msUntilFinished) {
                tvBtnTime.setVisibility(View.VISIBLE);
                tvBtnTime.setText("还剩" + msUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                tvBtnTime.setVisibility(View.GONE);
                tvBtnCode.setVisibility(View.VISIBLE);
            }
        });
    }
    private boolean showPsd = false;
    /**
     * Changing the input type moves the caret, so each branch saves the selection end of both
     * fields first and restores it afterwards. The visible-password type shows plain text and the
     * password variation masks it, and the eye icons switch to match.
     */
    private void tagPsd(boolean isShow) {
        if (isShow) {
            int index1 = etPsd.getSelectionEnd();
            int index2 = etPsdR.getSelectionEnd();
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_scan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_scan);
            etPsd.setSelection(index1);
            etPsdR.setSelection(index2);

        } else {
            int index1 = etPsd.getSelectionEnd();
            int index2 = etPsdR.getSelectionEnd();
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etPsdR.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivBtnScan1.setImageResource(R.drawable.icon_login_psd_unscan);
            ivBtnScan2.setImageResource(R.drawable.icon_login_psd_unscan);
            etPsd.setSelection(index1);
            etPsdR.setSelection(index2);
        }
    }

    /**
     * Fields are checked in screen order, and the first empty one stops the call with its own
     * toast. Passwords are trimmed before comparing, so "abc " and "abc" count as equal.
     */
    public void updatePsd() {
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

        if (!psd1.equals(psd2)) {
            CmToast.showLong(this, "前后两次输入密码不一致");
            return;
        }


        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildUpdatePsdApi(phone, code, psd1)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {

                        loadDialog.dismiss();
                        // On an accepted code, MyActivitys.finishAll() and UserTool.extUser() run
                        // before LoginActivity is started with this activity as the context.
                        if (stringResponseData.getCode().equals("000000")) {
                            CmToast.showLong(UpdatePsdActivity.this, "修改成功");
                            MyActivitys.finishAll();
                            UserTool.extUser();
                            LoginActivity.start(UpdatePsdActivity.this);
                        } else {
                            CmToast.showLong(UpdatePsdActivity.this, stringResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                        // Request failures land here; the dialog is dismissed so the screen does
                        // not stay blocked.
                        CmToast.showLong(UpdatePsdActivity.this, "修改失败,请检查网络是否通畅");
                        loadDialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_code, R.id.iv_btn_scan_1, R.id.iv_btn_scan_2,R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_submit:
               updatePsd();
                break;
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_code:
                getCode();
                break;
            case R.id.iv_btn_scan_1:
            // Both eye icons flip the same shared flag, so tapping either one shows or hides both
            // fields together.
            case R.id.iv_btn_scan_2:
                showPsd = !showPsd;
                tagPsd(showPsd);
                break;
        }
    }
}
