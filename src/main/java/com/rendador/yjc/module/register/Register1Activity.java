/*
 * Collects the registration form, checks it field by field on the device, then makes two requests
 * in a row: the SMS code check, and only on its success, the account creation. The loading dialog
 * is shown once before the first request and stays up until the second one ends or either fails.
 * The SMS code request and its countdown are handed to SmsCodeSender with the shared CountTimer,
 * which onDestroy stops. The region ids stay -1 until the address dialog returns a choice, and
 * register refuses while any of them is negative.
 */
package com.rendador.yjc.module.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.SmsCodeSender;
import com.rendador.yjc.dialog.AddressChoiceDiaLog;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.Map;

/**
 * Register a new account: the mobile number is checked with an SMS code first, then the account
 * (user name, password, company, legal entity, address, referrer) is created. wxcode, when not
 * empty, is the WeChat user (JSON) from LoginBindActivity, bound to the new account. On success
 * the user goes to the login.
 */
public class Register1Activity extends BaseXActivity {

    private EditText et_phone, et_code, et_username, et_psd, et_psd_r, et_name, et_legal, et_address, et_referrer;
    private TextView tv_btn_code, tv_btn_time, tv_address, tv_btn_submit;

    /**
     * May be null or empty, when the activity was started without a WeChat user; submit then
     * registers without binding.
     */
    private String wxcode;
    private CountTimer countTimer;
    private SmsCodeSender codeSender;
    private LoadDialog loadDialog;
    // -1 while no address is picked.
    private int provinceId = -1, cityId = -1, areaId = -1;

    public static void start(Context context, String wxcode) {
        Intent intent = new Intent(context, Register1Activity.class);
        intent.putExtra("wxcode", wxcode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register1;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("注册");
        // Read once here; the extra is the string given to start.
        wxcode = getIntent().getStringExtra("wxcode");
        countTimer = new CountTimer();
        loadDialog = new LoadDialog(this);
    }

    @Override
    protected void initView() {
        super.initView();
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_btn_code = findViewById(R.id.tv_btn_code);
        tv_btn_time = findViewById(R.id.tv_btn_time);
        // Built after the two code buttons are found, because it is handed those views together
        // with the shared load dialog and timer.
        codeSender = new SmsCodeSender(this, loadDialog, countTimer, tv_btn_code, tv_btn_time);
        et_username = findViewById(R.id.et_username);
        et_psd = findViewById(R.id.et_psd);
        et_psd_r = findViewById(R.id.et_psd_r);
        et_name = findViewById(R.id.et_name);
        et_legal = findViewById(R.id.et_legal);
        tv_address = findViewById(R.id.tv_address);
        et_address = findViewById(R.id.et_address);
        et_referrer = findViewById(R.id.et_referrer);
        tv_btn_submit = findViewById(R.id.tv_btn_submit);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_btn_code.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode();
            }
        });
        tv_address.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the current ids, which are -1 before the first choice, and stores the ids
                // and the shown text only when the dialog reports a choice.
                new AddressChoiceDiaLog.Builder(null)
                        .setChoiceData(provinceId, cityId, areaId)
                        .show(getSupportFragmentManager(), new AddressChoiceDiaLog.ChoiceBack() {
                            @Override
                            public void onChoice(String province, String city, String area, int pId, int cId, int aId) {
                                provinceId = pId;
                                cityId = cId;
                                areaId = aId;
                                tv_address.setText(province + " " + city + " " + area);
                            }
                        });
            }
        });
        tv_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                register();
            }
        });
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in the checks below.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void getCode() {
        String phone = text(et_phone);
        if (phone.length() <= 0) {
            CmToast.showLong(this, "请输入手机号码");
            return;
        }
        // Only a non-empty phone number reaches the sender; the number is not checked with the SMS
        // code until register.
        codeSender.send(CommonApi.buildRegistCodeApi(phone), 70 * 1000L, 800L);
    }

    /**
     * Checks the form, then the SMS code with the server, then creates the account.
     */
    private void register() {
        // Checks run in screen order and stop at the first problem with one toast, so only one
        // missing field is reported per tap.
        final String phone = text(et_phone);
        if (phone.length() <= 0) {
            CmToast.showLong(this, "请输入手机号码");
            return;
        }
        String code = text(et_code);
        if (code.length() <= 0) {
            CmToast.showLong(this, "请输入验证码");
            return;
        }
        final String username = text(et_username);
        if (username.length() <= 0) {
            CmToast.showLong(this, "请输入用户名");
            return;
        }
        final String psd = text(et_psd);
        if (psd.length() <= 0) {
            CmToast.showLong(this, "请输入密码");
            return;
        }
        // Both entries are compared after trimming, so spaces at either end do not make them
        // differ.
        if (!psd.equals(text(et_psd_r))) {
            CmToast.showLong(this, "前后两次输入密码不一致");
            return;
        }
        final String name = text(et_name);
        if (name.length() <= 0) {
            CmToast.showLong(this, "请输入单位名称");
            return;
        }
        final String legal = text(et_legal);
        if (legal.length() <= 0) {
            CmToast.showLong(this, "请输入法人");
            return;
        }
        // The region is checked through the ids, not the shown text; any id still -1 means no
        // region was picked.
        if (provinceId < 0 || cityId < 0 || areaId < 0) {
            CmToast.showLong(this, "请选择所在地区");
            return;
        }
        final String address = text(et_address);
        if (address.length() <= 0) {
            CmToast.showLong(this, "请输入详细地址");
            return;
        }
        // The referrer is optional: it is read but never checked, and may be sent empty.
        final String referrer = text(et_referrer);

        // Shown before the check request and, on its success, left up through the account request,
        // whose callbacks dismiss it.
        loadDialog.show();
        CommonApi.buildRegistCodeCheckApi(phone, code).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if ("000000".equals(data.getCode())) {
                    // The account is created only after the server accepts the SMS code; the field
                    // values were captured before the request, so later edits do not change what
                    // is sent.
                    submit(phone, username, psd, name, legal, address, referrer);
                } else {
                    // Any code other than "000000" ends the chain here with the server's message.
                    loadDialog.dismiss();
                    CmToast.showLong(Register1Activity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(Register1Activity.this, "验证失败,请检查网络是否通畅");
            }
        });
    }

    private void submit(String phone, String username, String psd, String name, String legal,
                        String address, String referrer) {
        // Stays null unless wxcode holds JSON that parses to a map; a parse error or a result that
        // is not a map is caught, leaving registration without a WeChat binding.
        Map<String, String> wxmap = null;
        try {
            if (!TextUtils.isEmpty(wxcode)) {
                wxmap = (Map<String, String>) JSON.parse(wxcode);
            }
        } catch (Exception ex) {
            // not a WeChat user: registered without binding
        }
        // The region ids are read from the fields at this moment, so they are the last choice made
        // in the address dialog.
        CommonApi.buildRegistApi(phone, username, psd, name, legal, provinceId, cityId, areaId,
                address, referrer, wxmap).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Dismissed on every outcome of this request, which closes the dialog opened
                // before the code check.
                loadDialog.dismiss();
                if ("000000".equals(data.getCode())) {
                    CmToast.showLong(Register1Activity.this, "注册成功,请登录");
                    // On success the login opens and this screen closes, so going back does not
                    // return to the filled form.
                    LoginActivity.start(Register1Activity.this);
                    finish();
                } else {
                    CmToast.showLong(Register1Activity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(Register1Activity.this, "注册失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown shared with codeSender when the screen is destroyed.
        countTimer.stopCountTimer();
    }
}
