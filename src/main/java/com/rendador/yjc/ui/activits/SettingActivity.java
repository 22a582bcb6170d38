/*
 * Shows and edits the signed-in user's account settings. onCreateUI binds the views and calls
 * initData, which fetches the profile into setShow and starts a version check. onResume fetches
 * again when the last fetch started more than four seconds earlier. save writes contact, email and
 * QQ edits back on each onStop, but only after a profile has loaded and only when a trimmed value
 * differs. Clicks route through onViewClicked to other screens, a clipboard copy, a version check
 * or logout, which ends the session and returns to the login screen.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.UserInfo;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live_three.pay_list.TNewLiveListActivity;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.manage.VersionManager;
import com.rendador.yjc.module.clear_user.ClearXUserActivity;
import com.rendador.yjc.module.login.LoginActivity;
import com.rendador.yjc.module.news.NewsActivity;
import com.rendador.yjc.tools.Tools;

public class SettingActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, because the screen loads everything it shows from the
     * server in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_tjm)
    LinearLayout llTjm;
    @BindView(R.id.tv_tjm)
    TextView tvTjm;
    @BindView(R.id.set_xx_lyout)
    LinearLayout set_xx_lyout;
    /**
     * Last profile received from the server. It stays null until the first successful fetch and is
     * reset by logout, and save does nothing while it is null.
     */
    private UserInfo userInfo;

    /**
     * Created only by logout, so the fetch callbacks in initData dismiss it only if a logout has
     * already run.
     */
    private LoadDialog loadDialog;

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view for every required id.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("设置");
    }

    private void initData() {
        // Stamping the time before the request lets onResume skip the duplicate fetch that would
        // otherwise follow onCreateUI at once.
        qTime = System.currentTimeMillis();
        CommonApi.buildPersonalApi().submit(new RequestBack<ResponseData<UserInfo>>() {
            @Override
            public void onSuccess(ResponseData<UserInfo> s) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // Only the code "000000" counts as success. Any other code shows the server's
                // message and leaves the form and userInfo unchanged.
                if (s.getCode().equals("000000")) {
                    setShow(s.getContent());
                } else {
                    CmToast.showLong(SettingActivity.this, s.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                CmToast.showLong(SettingActivity.this, "账号信息查询失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
        // Runs right after the request is submitted, not inside its callbacks, so the version
        // check is sent whether or not the profile fetch succeeds.
        initVersion();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending edits are pushed each time the screen stops, so leaving the screen is what saves
        // the form.
        save();
    }

    public void save() {
        if (userInfo == null) {
            return;
        }
        boolean isThisSave = false;
        // Trimmed text is compared with the stored value. When the stored value is null, even an
        // empty field counts as changed, because "".equals(null) is false, and an empty string is
        // then sent.
        if (!etContact.getText().toString().trim().equals(userInfo.getContactNumber())) {
            // The cached profile is updated before the request, so if the request fails, the next
            // save sees no difference and does not resend.
            userInfo.setContactNumber(etContact.getText().toString().trim());
            isThisSave = true;
        }
        if (!etEmail.getText().toString().trim().equals(userInfo.getEmail())) {
            userInfo.setEmail(etEmail.getText().toString().trim());
            isThisSave = true;
        }
        if (!etQq.getText().toString().trim().equals(userInfo.getQq())) {
            userInfo.setQq(etQq.getText().toString().trim());
            isThisSave = true;
        }
        // No request is made when all three trimmed fields match the cached profile.
        if (!isThisSave) {
            return;
        }
        // All three values are sent together from the updated profile, including any that did not
        // change.
        CommonApi.buildPersonalSaveApi(userInfo.getContactNumber(), userInfo.getEmail(), userInfo.getQq()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> s) {
                // A successful save shows nothing; only a non-success code or a network failure
                // shows a toast.
                if (!s.getCode().equals("000000")) {
                    CmToast.showLong(SettingActivity.this, "资料修改失败");
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(SettingActivity.this, "资料修改失败");
            }

            @Override
            public void onStart() {

            }
        });
    }

    public String getVersionName(Context context) {
        // Stays empty if the package lookup throws, so tvVersion then shows no text.
        String versionName = "";
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    public void setShow(UserInfo userInfo) {
        this.userInfo = userInfo;
        tvName.setText(userInfo.getUserName());
        if (userInfo.getVip()==1) {
            tvStatus.setText("VIP会员");
        } else {

            tvStatus.setText("普通会员");
        }
        // Edit fields are filled only for non-empty values, so an empty server value leaves
        // whatever the field already holds.
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            etEmail.setText(userInfo.getEmail());
        }
        if (!TextUtils.isEmpty(userInfo.getQq())) {
            etQq.setText(userInfo.getQq());
        }
        if (!TextUtils.isEmpty(userInfo.getContactNumber())) {
            etContact.setText(userInfo.getContactNumber());
        }
        tvPhone.setText(userInfo.getBindMobile());
        // The second check also hides codes made only of spaces. For example, "  " trims to empty
        // and the row becomes GONE, while a shown code is displayed trimmed.
        if (TextUtils.isEmpty(userInfo.getInvitationCode()) || TextUtils.isEmpty(userInfo.getInvitationCode().trim())) {
            llTjm.setVisibility(View.GONE);
        } else {
            llTjm.setVisibility(View.VISIBLE);
            tvTjm.setText(userInfo.getInvitationCode().trim());
        }

        // Only the exact string "未绑定" gets the lighter grey. Any other value, including null,
        // which the + "" turns into the text "null", gets the darker grey.
        if ("未绑定".equals(userInfo.getBindWechat())) {
            tvWeixin.setTextColor(Color.parseColor("#666666"));
            tvWeixin.setText(userInfo.getBindWechat() + "");
        } else {
            tvWeixin.setTextColor(Color.parseColor("#333333"));
            tvWeixin.setText(userInfo.getBindWechat() + "");
        }
    }

    /**
     * Start time of the last profile fetch in milliseconds; it is 0 until initData first runs.
     */
    private long qTime = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Example: onCreateUI fetches at time t and onResume follows at t+150 ms; 150 is not over
        // 4000, so nothing is sent. Returning from a sub-screen 10 s later sends a fresh fetch and
        // shows any changes made there.
        if (System.currentTimeMillis() - qTime > 4000) {
            initData();
        }
    }

    /**
     * The generated binding wires each listed id to this method, which dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_logout, R.id.ll_psd, R.id.ll_version, R.id.ll_address, R.id.tv_tjm_btn, R.id.tv_phone, R.id.iv_phone_right, R.id.iv_weixin_right, R.id.tv_weixin, R.id.tv_tjm, R.id.set_xx_lyout,R.id.ll_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_logout:
                logout();
                break;
            case R.id.ll_clear:
                ClearXUserActivity.start(this);
                break;
            case R.id.ll_version:
                // Reuse the cached check result if it is recent enough, otherwise check again
                VersionManager.AppVersion version = VersionManager.getInstance().getAppVersion();
                // Example: a result stamped 30 s ago is reused, while after 45 s, or with no
                // cached result, a new check runs. The return then keeps the cached branch below
                // from also running.
                if (System.currentTimeMillis() - VersionManager.getInstance().getCheckTime() > 40000 || version == null) {
                    VersionManager.getInstance().checkVersion(2, new VersionManager.CallBack() {

                        @Override
                        public void onBack(VersionManager.AppVersion appVersion) {
                            if (appVersion.update) {
                                DiaLogActivtiy.start(SettingActivity.this);
                            } else {
                                CmToast.showLong(SettingActivity.this, "已经是最新版本，无需更新");
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            CmToast.showLong(SettingActivity.this, errorMsg);
                        }
                    });
                    return;
                }
                // Reached only with a non-null cached version whose check time is at most 40 s
                // old.
                if (version.update) {
                    DiaLogActivtiy.start(SettingActivity.this);
                } else {
                    CmToast.showLong(SettingActivity.this, "已经是最新版本，无需更新");
                }
                break;
            // Both the code text and its copy button copy the code; before the profile loads,
            // nothing happens.
            case R.id.tv_tjm:
            case R.id.tv_tjm_btn:
                if (userInfo != null) {
                    Tools.copy(this, userInfo.getInvitationCode());
                    CmToast.showLong(this, "复制成功");
                }
                break;
            case R.id.iv_phone_right:
            case R.id.tv_phone:
                BindPhoneActivity.start(this);
                break;
            case R.id.iv_weixin_right:
            case R.id.tv_weixin:
                WXBindActivity.start(this);
                break;
            case R.id.ll_address:
                AddressActivity.start(this);
                break;
            case R.id.ll_psd:
                UpdatePsdActivity.start(this);
                break;
            case R.id.set_xx_lyout:
                NewsActivity.start(this);
                break;
        }
    }

    public void logout() {
        // The dialog is built once and reused by later logout attempts.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildLogoutApi(MyApp.getInstance().getToken()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> s) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                if (s.getCode().equals("000000")) {

                    // Clearing userInfo first makes save return early in the coming onStop, so no
                    // profile write is sent after the session ends.
                    userInfo = null;
                    UserTool.extUser();
                    CmToast.showLong(SettingActivity.this, "注销成功");
                    // All tracked activities are finished before the login screen is started from
                    // this context.
                    MyActivitys.finishAll();
                    LoginActivity.start(SettingActivity.this);

                } else {
                    CmToast.showLong(SettingActivity.this, s.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                CmToast.showLong(SettingActivity.this, "登录失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void initListener() {
    }

    //----------------------------版本管理---------------------------------------
    private void initVersion() {
        // The installed version name is shown at once, and the remote check then fills
        // tvVersionInfo. A failed check only shows a toast and leaves tvVersionInfo as it was.
        tvVersion.setText(getVersionName(SettingActivity.this));
        VersionManager.getInstance().checkVersion(2, new VersionManager.CallBack() {

            @Override
            public void onBack(VersionManager.AppVersion appVersion) {
                if (appVersion.update) {
                    tvVersionInfo.setText("发现新版本");
                } else {
                    tvVersionInfo.setText("已是最新版本");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                CmToast.showLong(SettingActivity.this, errorMsg);
            }
        });
    }

    /**
     * A long press on the version row opens a separate live-list screen. The binding returns true
     * from the long click, so the normal click and its version check do not also run.
     */
    @OnLongClick(R.id.ll_version)
    public void onViewLongClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_version:
                TNewLiveListActivity.start(this);
                break;
        }
    }
}
