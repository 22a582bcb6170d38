/*
 * Shows the user's WeChat binding state and lets them bind or unbind. On creation it binds views,
 * registers with EventBus and fetches personal info, whose binding field chooses between the bound
 * and unbound panels through show. Binding sends a WeChat auth request, and the screen switches to
 * the bound panel only when a MessageEvent with code 4 arrives, so it stays registered until
 * onDestroy. Unbinding first asks for confirmation in a dialog, then calls the unbind API behind a
 * loading dialog and shows the unbound panel on success.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.UserInfo;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXBindActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.ll_status_bind)
    LinearLayout llStatusBind;
    @BindView(R.id.ll_status_unbind)
    LinearLayout llStatusUnbind;
    private LoadDialog loadDialog;
    /**
     * Time in milliseconds of the last accepted bind tap. The starting value 0 lets the first tap
     * through, and later taps within 3000 ms of it are dropped.
     */
    private long clickTime = 0L;

    /**
     * Convenience launcher that needs only a Context and passes no extras.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, WXBindActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_wx);
        ButterKnife.bind(this);
        tvTitleCenter.setText("微信绑定");
        // Registers before the info request goes out so a bind event is not missed, and pairs with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        getHttp();
    }

    /**
     * Makes exactly one of the two status panels visible at a time.
     */
    public void show(boolean isBind) {
        if (isBind) {
            ivStatus.setImageResource(R.drawable.icon_logo);
            llStatusBind.setVisibility(View.VISIBLE);
            llStatusUnbind.setVisibility(View.GONE);
        } else {
            ivStatus.setImageResource(R.drawable.icon_logo);
            llStatusBind.setVisibility(View.GONE);
            llStatusUnbind.setVisibility(View.VISIBLE);
        }
    }

    public void unBind() {
        // The loading dialog is created lazily on the first unbind and reused for later attempts.
        if (loadDialog == null) loadDialog = new LoadDialog(this);
        loadDialog.show();
        CommonApi.buildUnWxBindApi()
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        if (loadDialog != null) loadDialog.dismiss();
                        // Only the code "000000" counts as success. Any other code shows the
                        // server's message and leaves the panel unchanged.
                        if (stringResponseData.getCode().equals("000000")) {
                            CmToast.showLong(WXBindActivity.this, "解绑成功");
                            show(false);
                        } else {
                            CmToast.showLong(WXBindActivity.this, stringResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A network failure dismisses the dialog and shows a generic toast, and
                        // the bound panel stays as it was.
                        if (loadDialog != null) loadDialog.dismiss();
                        CmToast.showLong(WXBindActivity.this, "解绑失败,请检查网络是否通畅");
                    }
                });
    }

    public void getHttp() {
        CommonApi.buildPersonalApi().submit(new RequestBack<ResponseData<UserInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<UserInfo> userInfoResponseData) {
                // A non-success code shows the message and leaves the screen. A success with null
                // content leaves the layout untouched.
                if (userInfoResponseData.getCode().equals("000000")) {
                    UserInfo userInfo = userInfoResponseData.getContent();
                    if (userInfo != null) {
                        tvName.setText(userInfo.getUserName());
                        tvPhone.setText(userInfo.getBindMobile());
                        tvUnit.setText(userInfo.getMerchantName());
                        // Any value other than the exact not-bound text, including null, shows the
                        // bound panel.
                        show(!"未绑定".equals(userInfo.getBindWechat()));
                    }
                } else {
                    CmToast.showLong(WXBindActivity.this, userInfoResponseData.getMessage());
                    onBackPressed();
                }

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request closes the screen without a message.
                onBackPressed();
            }
        });

    }


    /**
     * Runs on the main thread, so the views can be changed directly. Events with any code other
     * than 4 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBind(MessageEvent event) {
        if (event.getCode() == 4) show(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.tv_btn_unbind, R.id.tv_btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;

            case R.id.tv_btn_bind:
                // Example: after an accepted tap at 1000 ms, a tap at 3500 ms is dropped (2500 <
                // 3000), while a tap at 4000 ms passes and resets clickTime.
                if (System.currentTimeMillis() - clickTime < 3000L) {
                    return;
                }
                clickTime = System.currentTimeMillis();
                // Sends a user-info scoped auth request tagged with a bind state. No result comes
                // back here; the panel changes only when a code-4 event reaches the subscriber.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_bind";
                api.sendReq(req);

                break;
            case R.id.tv_btn_unbind:
                // The right button closes the dialog and starts the unbind request, and the left
                // button only closes the dialog.
                DialogUI.createHint(WXBindActivity.this, "解除微信绑定后，将不能继续使用微信快捷登录", "解绑", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        unBind();
                    }
                });
                break;
        }
    }
}
