package com.rendador.yjc.tools;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.plug.CountTimer;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.bean.base.ResponseData;

/**
 * The "get code" step of the SMS forms (register, forgotten password, phone binding): asks the server to text a code
 * and, once it is sent, hides the code button behind a count-down until it may be asked for again.
 */
public class SmsCodeSender {

    private final Activity activity;
    private final LoadDialog loadDialog;
    private final CountTimer countTimer;
    private final View tvBtnCode;
    private final TextView tvBtnTime;

    public SmsCodeSender(Activity activity, LoadDialog loadDialog, CountTimer countTimer, View tvBtnCode, TextView tvBtnTime) {
        this.activity = activity;
        this.loadDialog = loadDialog;
        this.countTimer = countTimer;
        this.tvBtnCode = tvBtnCode;
        this.tvBtnTime = tvBtnTime;
    }

    /** Sends the request; a sent code starts a count-down of millis, ticking every tick. */
    public void send(NetApi api, long millis, long tick) {
        loadDialog.show();
        api.submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                loadDialog.dismiss();
                if ("000000".equals(data.getCode())) {
                    countDown(millis, tick);
                } else {
                    CmToast.showLong(activity, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(activity, "验证码获取失败,请检查网络是否通畅");
            }
        });
    }

    private void countDown(long millis, long tick) {
        CmToast.showLong(activity, "验证码发送成功,请注意查收");
        tvBtnCode.setVisibility(View.GONE);
        tvBtnTime.setVisibility(View.VISIBLE);
        countTimer.startCountTimer(millis, tick, new CountTimer.TimerListener() {
            @Override
            public void onTick(long msUntilFinished) {
                tvBtnTime.setText("还剩" + msUntilFinished / 1000 + "S");
            }

            @Override
            public void onFinish() {
                tvBtnTime.setVisibility(View.GONE);
                tvBtnCode.setVisibility(View.VISIBLE);
            }
        });
    }
}
