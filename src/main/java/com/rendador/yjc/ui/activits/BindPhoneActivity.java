/*
 * Changes the account's bound phone number in up to two steps. initData asks the server for the
 * currently bound number and stores it in oldPhone. An empty result goes straight to the
 * new-number step; otherwise the page first asks for a code sent to the old number. The isStepNew
 * flag, set only by showStepOld and showStepNew, decides which code request getCode sends and
 * whether the submit button runs checkOld or bindNew. One SmsCodeSender shares the load dialog,
 * the countdown timer and the two code views, and the timer is stopped when the page is destroyed.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.SmsCodeSender;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 更换绑定手机: 先查已绑定的手机号;
 * 已绑定时第一步用原手机号验证码验证, 第二步给新手机号发验证码并提交更换; 未绑定时直接第二步
 */
public class BindPhoneActivity extends BaseXActivity {

    private TextView tvBindHint;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvBtnCode;
    private TextView tvBtnTime;
    private TextView tvBtnSubmit;
    private LoadDialog loadDialog;
    private CountTimer countTimer;
    private SmsCodeSender codeSender;

    private String oldPhone;//已绑定的手机号, 未绑定为空
    private boolean isStepNew;//是否在绑定新手机号这一步

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setTitleText("更换手机号");
        tvBindHint = findViewById(R.id.tv_bind_hint);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvBtnCode = findViewById(R.id.tv_btn_code);
        tvBtnTime = findViewById(R.id.tv_btn_time);
        tvBtnSubmit = findViewById(R.id.tv_btn_submit);
        countTimer = new CountTimer();
        loadDialog = new LoadDialog(this);
        // The sender gets the same dialog, timer and pair of code views that showStepNew later
        // resets, so both steps drive one countdown.
        codeSender = new SmsCodeSender(this, loadDialog, countTimer, tvBtnCode, tvBtnTime);
    }

    @Override
    protected void initListener() {
        setOnClick(R.id.tv_btn_code, R.id.tv_btn_submit);
    }

    @Override
    protected void initData() {
        // The step can only be chosen after this request returns; until then oldPhone is null and
        // isStepNew is false.
        loadDialog.show();
        CommonApi.buildCheckBindApi().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                // Only the "000000" code counts as success. Any other code, or a network failure,
                // closes the page, since without the bound number neither step can be shown.
                if ("000000".equals(data.getCode())) {
                    oldPhone = data.getContent();
                    // Example: content "" or null means no phone is bound, so the page opens
                    // directly on the new-number step; a non-empty number opens the verification
                    // of that number.
                    if (TextUtils.isEmpty(oldPhone)) {
                        showStepNew();
                    } else {
                        showStepOld();
                    }
                } else {
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                    finish();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(BindPhoneActivity.this, "网络错误,请检查网络是否通畅");
                finish();
            }
        });
    }

    private void showStepOld() {
        isStepNew = false;
        tvBindHint.setText("请验证当前绑定的手机号");
        // The old number is filled in and locked, so the code request and checkOld both use the
        // number the server returned.
        etPhone.setText(oldPhone);
        etPhone.setEnabled(false);
        tvBtnSubmit.setText("下一步");
    }

    private void showStepNew() {
        isStepNew = true;
        // Stops any countdown left from the old-number step and brings back the code button, so a
        // code can be requested for the new number at once. The fields are cleared so the old
        // number and its code are not resubmitted.
        countTimer.stopCountTimer();
        tvBtnTime.setVisibility(View.GONE);
        tvBtnCode.setVisibility(View.VISIBLE);
        tvBindHint.setText("请输入新的手机号");
        etPhone.setEnabled(true);
        etPhone.setText("");
        etCode.setText("");
        tvBtnSubmit.setText("确定");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_code) {
            getCode();
        } else if (v.getId() == R.id.tv_btn_submit) {
            if (isStepNew) {
                bindNew();
            } else {
                checkOld();
            }
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (phone.length() <= 0) {
            CmToast.showLong(this, "请输入手机号码");
            return;
        }
        // Chooses the code request by step: the second builder for a new number, the first for
        // verifying the bound one. The request goes to codeSender with 60 * 1000 = 60000 and 1000
        // as its timing arguments.
        NetApi api = isStepNew ? CommonApi.buildBindCode2Api(phone) : CommonApi.buildBindCodeApi(phone);
        codeSender.send(api, 60 * 1000L, 1000L);
    }

    //第一步: 校验原手机号的验证码
    private void checkOld() {
        String code = etCode.getText().toString().trim();
        if (code.length() <= 0) {
            CmToast.showLong(this, "请输入验证码");
            return;
        }
        loadDialog.show();
        // Checks the code against oldPhone rather than the text field. On success the page moves
        // to the new-number step; on failure it stays so the user can retry.
        CommonApi.buildBindCheckCodeApi(oldPhone, code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                if ("000000".equals(data.getCode())) {
                    showStepNew();
                } else {
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(BindPhoneActivity.this, "验证失败,请检查网络是否通畅");
            }
        });
    }

    //第二步: 绑定新手机号
    private void bindNew() {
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
        loadDialog.show();
        // Sends oldPhone with the new number and its code; when no number was bound, oldPhone
        // holds the empty value the bind check returned.
        CommonApi.buildBindPhoneApi(oldPhone, phone, code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                if ("000000".equals(data.getCode())) {
                    CmToast.showLong(BindPhoneActivity.this, "手机号更换成功");
                    finish();
                } else {
                    CmToast.showLong(BindPhoneActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(BindPhoneActivity.this, "更换失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onDestroyNormal() {
        super.onDestroyNormal();
        // Stops the countdown started through codeSender when the page goes away.
        countTimer.stopCountTimer();
    }
}
