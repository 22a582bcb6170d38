/*
 * Dialog that offers a red-packet draw button and a wallet top-up button, each shown only if its
 * flag is true. The static check() queries a server endpoint through CommonApi. When the response
 * carries the expected code and at least one of the two flags is set, it hands both flags to
 * OnCheckShow. Those flags match the constructor's two booleans, which initWidget() reads to
 * decide which buttons appear.
 */
package com.rendador.yjc.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.google.gson.internal.LinkedTreeMap;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.about.TopUpWalletActivity;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.Objects;

public class FinishOrderDialog extends BaseDialog {
    private Context context;
    /**
     * Both flags are final and fixed at construction; initWidget() reads them once to build the
     * buttons.
     */
    private final boolean isRecharge; //可以充值
    private final boolean isDraw; //可以抽红包
    public interface OnCheckShow{
        void onShow(boolean isRecharge,boolean isDraw);
    }

    public FinishOrderDialog(@NonNull Activity context,boolean isRecharge,boolean isDraw) {
        super(context);
        this.context = context;
        this.isRecharge = isRecharge;
        this.isDraw = isDraw;
    }


    public static void check(OnCheckShow showListener){
        CommonApi.buildFinishOrder()
                .submit(new RequestBack<ResponseData<LinkedTreeMap<String, Object>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<LinkedTreeMap<String, Object>> sd) {
                        // Only a response whose code equals this exact string is used; other
                        // codes, and failures, produce no callback.
                        if (sd.getCode().equals("000000")){
                            LinkedTreeMap<String, Object> content = sd.getContent();
                            // Gson's LinkedTreeMap holds JSON numbers as Number, so the value is
                            // compared through doubleValue(): 1 gives true, while 0, a missing key
                            // or the string "1" give false.
                            boolean isRecharge = content.get("is_can_recharge") instanceof Number && ((Number) content.get("is_can_recharge")).doubleValue() == 1;
                            boolean isDraw = content.get("is_can_draw") instanceof Number && ((Number) content.get("is_can_draw")).doubleValue() == 1;
                            // When both flags are false the listener is never called.
                            if (isRecharge||isDraw){
                                if (showListener!=null){
                                    showListener.onShow(isRecharge,isDraw);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_finish_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidget() {
        ImageView ivClose=findViewById(R.id.iv_btn_close);
        Button btnDraw=findViewById(R.id.btn_draw);
        Button btnRecharge=findViewById(R.id.btn_recharge);
        // The close icon only dismisses; it starts nothing else.
        ivClose.setOnClickListener(v->dismiss());
        // A button is made visible and given a click action only when its flag is true; otherwise
        // it keeps whatever visibility the layout gives it.
        if (isDraw){
            btnDraw.setVisibility(View.VISIBLE);
            btnDraw.setOnClickListener(v->{
                // Opens an in-app web page with a fixed title and address.
                CommonWebActivity.start(getContext(),"抢红包","https://www.app.example/#/appLuckDraw");
            });
        }
        if (isRecharge){
            btnRecharge.setVisibility(View.VISIBLE);
            btnRecharge.setOnClickListener(v->{
                TopUpWalletActivity.start(getContext());
            });
        }
    }
}
