/*
 * Signs the user in through one of two modes chosen by a tab: username and password, or phone
 * number and SMS code. A third path sends a WeChat authorization request. onCreateUI binds the
 * views, lets initView restore saved credentials and wire the listeners, then builds the two tabs.
 * The tab listener sets logType, and toLogin reads it to pick the validation and the API call. On
 * success the token goes to UserTool, MainActivity opens and this screen finishes. getCode starts
 * a 60-second TimeCount that locks the resend button until it ends, and onDestroy cancels it.
 */
package com.rendador.yjc.module.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.tools.SPUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.module.register.Register1Activity;
import com.rendador.yjc.tools.key_tools.KeyboardTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.EdtTool;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.ui.activits.ForgetPsdActivity;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 登录页
 */
public class LoginActivity extends BaseActivity {

  @BindView(R.id.tv_info)
  TextView tvInfo;

  @BindView(R.id.et_account)
  EditText etAccount;

  @BindView(R.id.iv_btn_clear)
  ImageView ivBtnClear;

  @BindView(R.id.v_line_1)
  View ivLine1;

  @BindView(R.id.v_line_2)
  View ivLine2;

  @BindView(R.id.et_psd)
  EditText etPsd;

  @BindView(R.id.iv_btn_scan)
  ImageView ivBtnScan;

  @BindView(R.id.checkbox)
  CheckBox checkbox;

  @BindView(R.id.checkbox_mm)
  CheckBox checkbox_mm;

  @BindView(R.id.checkbox_lyout)
  LinearLayout checkbox_lyout;

  @BindView(R.id.checkbox_mm_lyout)
  LinearLayout checkbox_mm_lyout;

  private LoadDialog loadDialog;
  @BindView(R.id.simple_common_tab)
  CommonTabLayout simple_common_tab;
  @BindView(R.id.login_fscode)
  TextView login_fscode;


  /**
   * Tab entries built from stringList in onCreateUI; the order of stringList fixes which tab
   * position means which login mode.
   */
  private ArrayList<CustomTabEntity> tabEntityList;
  private ArrayList<String> stringList;
  private List<Fragment> fragments;
  /**
   * Created anew on each successful SMS send; kept here only so onDestroy can cancel the running
   * countdown.
   */
  private TimeCount timeCount;

  /**
   * 0 means the username/password tab and 1 the phone/SMS-code tab; set only by the tab listener
   * and read by toLogin.
   */
  private int logType = 0;
  /**
   * Current visibility of the password, flipped by the eye button and passed to tagPsd.
   */
  private boolean showPsd = false;
  /**
   * Time in milliseconds of the last accepted WeChat login click; starting at 0 lets the first
   * click through.
   */
  private Long time = 0L;

  public static void start(Context context) {
    Intent starter = new Intent(context, LoginActivity.class);
    context.startActivity(starter);
  }

  @Override
  protected void onCreateUI(@Nullable Bundle savedInstanceState) {
    setContentView(R.layout.activity_login);
    ButterKnife.bind(this);
    initView();
    EdtTool.setEditSpaceText(etAccount);
    Tools.upApp(this);

    // Each anonymous entry captures its own index, so its title is read from stringList at that
    // position; icons are 0, so the tabs show text only.
    tabEntityList = new ArrayList<>();
    stringList = new ArrayList<>();
    stringList.add("用户名登录");
    stringList.add("手机号登录");
    for (int i = 0; i < stringList.size(); i++) {
      final int index = i;
      tabEntityList.add(new CustomTabEntity() {
        @Override
        public String getTabTitle() {
          return stringList.get(index);
        }

        @Override
        public int getTabSelectedIcon() {
          return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
          return 0;
        }
      });
    }
    simple_common_tab.setTabData(tabEntityList);
    // Starts on the username/password tab to match logType's initial value of 0.
    simple_common_tab.setCurrentTab(0);
  }

  private void initView() {
    // Fields are pre-filled only when "remember" is 1 and both the saved account and password are
    // non-empty. A saved account with an empty password leaves both fields blank.
    int remember = (int) SPUtils.get(this, "remember", 0);
    checkbox_mm.setChecked(remember == 1);
    if (remember == 1) {
      String account = (String) SPUtils.get(this, "Account", "");
      String pass = (String) SPUtils.get(this, "Pass", "");
      if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pass)) {
        etAccount.setText(account);
        etPsd.setText(pass);
      }
    }
    // The string has 21 characters. 《用户使用协议》 spans indices 6 to 13, so the end of 14 is exclusive.
    // 、 sits at 14 and 《隐私政策》 spans 15 to 20, so the end is 21. Changing the text means recounting
    // these offsets.
    SpannableString sp = new SpannableString("已阅读并同意《用户使用协议》、《隐私政策》");
    sp.setSpan(new NoLineClickableSpan() {

      @Override
      public void onClick(View widget) {
        //用户协议
        CommonWebActivity.start(LoginActivity.this, "用户使用协议", "https://agreements.example/#/agreement");
      }
    }, 6, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    sp.setSpan(new NoLineClickableSpan() {

      @Override
      public void onClick(View widget) {
        //隐私政策
        CommonWebActivity.start(LoginActivity.this, "隐私政策", "https://agreements.example/#/Privacy");
      }
    }, 15, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    // Each clickable range also gets an explicit blue ForegroundColorSpan with the same bounds as
    // its click span.
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4788ff"));
    sp.setSpan(foregroundColorSpan, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#4788ff"));
    sp.setSpan(foregroundColorSpan1, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvInfo.setText(sp);
    // Without LinkMovementMethod the ClickableSpans would draw but taps on them would not reach
    // onClick.
    tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    loadDialog = new LoadDialog(this);

    etAccount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear button shows only while the account field holds at least one character.
        // Clearing the field by any route hides it again.
        if (s.toString().length() > 0) {
          ivBtnClear.setVisibility(View.VISIBLE);
        } else {
          ivBtnClear.setVisibility(View.GONE);
        }
      }
    });

    etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The underline under the field turns C1 while it has focus and goes back to light gray
        // when focus leaves.
        ivLine1.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
      }
    });

    etPsd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        ivLine2.setBackgroundColor(hasFocus ? getResources().getColor(R.color.C1) : Color.parseColor("#f1f2f6"));
      }
    });
    etAccount.findFocus();
    // Starts with the password hidden, matching showPsd's initial false.
    tagPsd(false);

    login_fscode.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        getCode();
      }
    });

    simple_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Switching tabs always empties both fields, so a password never carries over into the
        // code field or the reverse. The code tab uses HideReturnsTransformationMethod, so the
        // code is shown in plain text, and it hides the remember-password row and the eye button.
        if (position == 0) {
          logType = 0;
          etAccount.setHint("请输入手机号/用户名");
          etPsd.setHint("输入密码");
          etPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
          etPsd.setSelection(etPsd.getText().length());
          etAccount.setText("");
          etPsd.setText("");
          checkbox_mm_lyout.setVisibility(View.VISIBLE);
          ivBtnScan.setVisibility(View.VISIBLE);
          login_fscode.setVisibility(View.GONE);
        } else if (position == 1) {
          logType = 1;
          etAccount.setHint("请输入手机号");
          etPsd.setHint("验证码");
          etPsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          etPsd.setSelection(etPsd.getText().length());
          etAccount.setText("");
          etPsd.setText("");
          checkbox_mm_lyout.setVisibility(View.GONE);
          ivBtnScan.setVisibility(View.GONE);
          login_fscode.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onTabReselect(int position) {

      }
    });

    checkbox_mm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The remember flag is saved as soon as the box is toggled, before any login. The saved
        // password itself is written only after a successful password login.
        if (isChecked) {
          SPUtils.put(LoginActivity.this, "remember", 1);
        } else {
          SPUtils.put(LoginActivity.this, "remember", 0);
        }
      }
    });

  }

  /**
   * 登录
   */
  public void toLogin() {
    // Both inputs are trimmed, so an all-space entry counts as empty and fails the length checks.
    String accout = etAccount.getText().toString().trim();
    String psd = etPsd.getText().toString().trim();
    // Checks run in order: account, password, then the agreement checkbox. The first failure shows
    // a toast and returns before any request is sent.
    if (logType == 0) {
      if (accout.length() < 1) {
        CmToast.showLong(this, "请输入手机号/用户名");
        return;
      }
      if (psd.length() < 1) {
        CmToast.showLong(this, "请输入密码");
        return;
      }
      if (!checkbox.isChecked()) {
        CmToast.showLong(this, "请认真阅读用户协议");
        return;
      }
      KeyboardTools.hintKeyBoard(this);
      if (null != loadDialog) {
        loadDialog.show();
      }
      CommonApi.buildLoginApi(accout, psd).submit(new RequestBack<ResponseData<String>>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(ResponseData<String> result) {
          if (null != loadDialog) {
            loadDialog.dismiss();
          }
          // Only the response code "000000" counts as success. Any other code shows the server
          // message and leaves the screen open.
          if (result.getCode().equals("000000")) {
            UserTool.setToken(result.getContent());
            MainActivity.start(LoginActivity.this, 0);
            // The account is always saved on success. The password is saved only when remember is
            // checked and is overwritten with "" otherwise, so unchecking the box erases a stored
            // password on the next login.
            SPUtils.put(LoginActivity.this, "Account", accout);
            if (checkbox_mm.isChecked()) {
              SPUtils.put(LoginActivity.this, "Pass", psd);
            } else {
              SPUtils.put(LoginActivity.this, "Pass", "");
            }
            finish();
          } else {
            CmToast.showLong(LoginActivity.this, result.getMessage());
          }
        }

        @Override
        public void onFailed(ERR result) {
          if (null != loadDialog) {
            loadDialog.dismiss();
          }
          CmToast.showLong(LoginActivity.this, "登录失败,请检查网络是否通畅");
        }
      });
    }
    if (logType == 1) {
      if (accout.length() < 1) {
        CmToast.showLong(this, "请输入手机号码");
        return;
      }
      // A phone number needs at least 10 characters after trimming; for example "12345" is
      // rejected here.
      if (accout.length() < 10) {
        CmToast.showLong(this, "请输入正确新手机号");
        return;
      }
      if (psd.length() < 1) {
        CmToast.showLong(this, "请输入验证码");
        return;
      }
      if (!checkbox.isChecked()) {
        CmToast.showLong(this, "请认真阅读用户协议");
        return;
      }
      KeyboardTools.hintKeyBoard(this);
      if (null != loadDialog) {
        loadDialog.show();
      }
      CommonApi.buildcodeLoginApi(accout, psd).submit(new RequestBack<ResponseData<String>>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(ResponseData<String> result) {
          if (null != loadDialog) {
            loadDialog.dismiss();
          }
          // Code login stores the token but writes neither "Account" nor "Pass".
          if (result.getCode().equals("000000")) {
            UserTool.setToken(result.getContent());
            MainActivity.start(LoginActivity.this, 0);
            finish();
          } else {
            CmToast.showLong(LoginActivity.this, result.getMessage());
          }
        }

        @Override
        public void onFailed(ERR result) {
          if (null != loadDialog) {
            loadDialog.dismiss();
          }
          CmToast.showLong(LoginActivity.this, "登录失败,请检查网络是否通畅");
        }
      });
    }
  }

  /**
   * Uses the same phone checks as code login: non-empty and at least 10 characters. The loading
   * dialog is created if missing, because this can run before any login call.
   */
  public void getCode() {
    String accout = etAccount.getText().toString().trim();
    if (TextUtils.isEmpty(accout)) {
      CmToast.showLong(this, "请输入新手机号");
      return;
    }
    if (accout.length() < 10) {
      CmToast.showLong(this, "请输入正确新手机号");
      return;
    }

    if (null == loadDialog) {
      loadDialog = new LoadDialog(this);
    }
    loadDialog.show();
    CommonApi.buildsendSmsApi(accout).submit(new RequestBack<ResponseData<String>>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(ResponseData<String> result) {
        loadDialog.dismiss();
        if (result.getCode().equals("000000")) {
          // Counts 60 seconds in 1-second ticks. The countdown starts only after the server
          // accepts the send, so a failed request leaves the button usable.
          timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
          timeCount.start();
          CmToast.showLong(LoginActivity.this, "发送成功");
        } else {
          CmToast.showLong(LoginActivity.this, result.getMessage());
        }
      }

      @Override
      public void onFailed(ERR result) {
        CmToast.showLong(LoginActivity.this, "验证码获取失败,请检查网络是否通畅");
        loadDialog.dismiss();
      }
    });
  }

  /**
   * Drives the resend button text and locks it during the countdown. It runs on the activity's
   * views, so it must be canceled when the activity is destroyed.
   */
  class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
    }

    @Override
    public void onFinish() {
      login_fscode.setText("获取验证码");
      login_fscode.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division drops the remainder: with 45,300 ms left the text reads "重新获取(45)".
      login_fscode.setClickable(false);
      login_fscode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
    }
  }

  @Override
  protected void onDestroy() {
    if (timeCount != null) {
      // Canceling stops further onTick and onFinish calls on views of a destroyed activity.
      timeCount.cancel();
    }
    super.onDestroy();
  }

  /**
   * Draws the span in the paint's link color with no underline. Its empty onClick is overridden by
   * each anonymous instance in initView.
   */
  public class NoLineClickableSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
      ds.setColor(ds.linkColor);
      ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
  }

  public void toLoginWx() {

    // The agreement checkbox must be ticked here too, as in both toLogin branches.
    if (!checkbox.isChecked()) {
      CmToast.showLong(this, "请认真阅读用户协议");
      return;
    }
    // This method only sends a SendAuth request with scope snsapi_userinfo and the fixed state
    // "wechat_login"; no response is read in this class.
    IWXAPI wxapi = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID");
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_login";
    wxapi.sendReq(req);
  }

  /**
   * 控制密码显示与隐藏
   *
   * @param status true 显示 false 隐藏
   */
  private void tagPsd(boolean status) {
    if (status) {
      //显示
      int index = etPsd.getSelectionEnd();
      etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 显示密码
      ivBtnScan.setImageResource(R.drawable.icon_login_psd_scan);
      etPsd.setSelection(index);
    } else {
      int index = etPsd.getSelectionEnd();
      etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
      ivBtnScan.setImageResource(R.drawable.icon_login_psd_unscan);
      etPsd.setSelection(index);
    }
  }

  @OnClick({R.id.iv_btn_clear, R.id.iv_btn_close, R.id.iv_btn_scan, R.id.tv_btn_register, R.id.tv_btn_forgetpsd, R.id.tv_btn_login, R.id.ll_login_wx})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_btn_close:
        finish();
        break;
      case R.id.iv_btn_clear:
        etAccount.setText("");
        break;
      case R.id.iv_btn_scan:
        // 点击一次改变变量悬殊一下
        showPsd = !showPsd;
        tagPsd(showPsd);
        break;
      case R.id.tv_btn_login:
        toLogin();
        break;
      case R.id.tv_btn_register:
        Register1Activity.start(this, "");
        break;
      case R.id.tv_btn_forgetpsd:
        ForgetPsdActivity.start(this, "");
        break;
      case R.id.ll_login_wx:
        // Clicks within 3000 ms of the last accepted one are dropped, and time moves only when a
        // click is accepted. For example, clicks at 0, 2000 and 3500 ms after an accepted one: the
        // 2000 click is ignored and the 3500 click goes through.
        if (System.currentTimeMillis() - time > 3000) {
          time = System.currentTimeMillis();
          toLoginWx();
        }
        break;
    }
  }
}
