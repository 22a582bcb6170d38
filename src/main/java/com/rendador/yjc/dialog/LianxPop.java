/*
 * Contact popup built on BaseXPopup that displays a CustomerServiceBean and lets the user act on
 * each contact field. The bean arrives as the first constructor argument and is stored in
 * iniCreateData. initData() fills each text view, using a placeholder for empty values, and hides
 * the popup when the bean is null. The click handlers read the same bean when tapped. Phone fields
 * open the dialer, the WeChat and QQ fields are copied through Tools.copy, and one button opens a
 * customer-service chat through the WeChat open SDK.
 */
package com.rendador.yjc.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LianxPop extends BaseXPopup {

    private TextView lian_phone;
    private TextView lian_phone2;
    private TextView lian_name;
    private TextView lian_zj;
    private TextView lian_wx;
    private TextView lian_qq;
    private AboutBean.CustomerServiceBean customerService;


    //xpop
    public LianxPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    //xpop
    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // The first argument must be a CustomerServiceBean: a missing argument or another type
        // throws here, while a null passes the cast and later makes initData() hide the popup.
        customerService= (AboutBean.CustomerServiceBean) objects[0];
    }


    @Override
    protected void initView() {
        super.initView();
        lian_phone=findViewById(R.id.lian_phone);
        lian_phone2=findViewById(R.id.lian_phone2);
        lian_name=findViewById(R.id.lian_name);
        lian_zj=findViewById(R.id.lian_zj);
        lian_wx=findViewById(R.id.lian_wx);
        lian_qq=findViewById(R.id.lian_qq);

    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.linex_clear).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        findViewById(R.id.linex_ljzx).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // A new API handle is created on each tap, using the app id and customer-service
                // details written into this handler.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                // minimum WeChat version that supports customer service chat
                if (api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                    api.sendReq(req);
                }

            }
        });

        findViewById(R.id.linex_okphone).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Empty or null numbers show a toast and stop before any intent is built.
                if (TextUtils.isEmpty(customerService.getMobile())){
                    ToastUtils.show("暂无信息");
                    return;
                }
                Uri uri = Uri.parse("tel:" + customerService.getMobile());
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is involved.
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(it);
            }
        });
        // This second phone button uses the same mobile number as the first one.
        findViewById(R.id.linex_okphone2).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(customerService.getMobile())){
                    ToastUtils.show("暂无信息");
                    return;
                }
                Uri uri = Uri.parse("tel:" + customerService.getMobile());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(it);
            }
        });

        findViewById(R.id.linex_okzj).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This button dials the landline from getTelephone() rather than the mobile
                // number.
                if (TextUtils.isEmpty(customerService.getTelephone())){
                    ToastUtils.show("暂无信息");
                    return;
                }
                Uri uri = Uri.parse("tel:" + customerService.getTelephone());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(it);
            }
        });

        findViewById(R.id.linex_okwx).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(customerService.getWechat())){
                    ToastUtils.show("暂无信息");
                    return;
                }
                // The WeChat id is copied and a long toast confirms it; no other app is opened.
                Tools.copy(getContext(),customerService.getWechat());
                CmToast.showLong(getContext(),"复制成功");
            }
        });

        findViewById(R.id.linex_okqq).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.isEmpty(customerService.getQq())){
                    ToastUtils.show("暂无信息");
                    return;
                }
                Tools.copy(getContext(),customerService.getQq());
                CmToast.showLong(getContext(),"复制成功");
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        if (customerService!=null){
            // TextUtils.isEmpty treats null and "" alike, so either shows the placeholder text.
            lian_name.setText(TextUtils.isEmpty(customerService.getUsername())?"暂无":customerService.getUsername());
            lian_phone.setText(TextUtils.isEmpty(customerService.getMobile())?"暂无":customerService.getMobile());
            // Both phone rows display the same mobile value, matching the two dial buttons.
            lian_phone2.setText(TextUtils.isEmpty(customerService.getMobile())?"暂无":customerService.getMobile());
            lian_zj.setText(TextUtils.isEmpty(customerService.getTelephone())?"暂无":customerService.getTelephone());
            lian_wx.setText(TextUtils.isEmpty(customerService.getWechat())?"暂无":customerService.getWechat());
            lian_qq.setText(TextUtils.isEmpty(customerService.getQq())?"暂无":customerService.getQq());
        }else {
            // With no bean the popup closes itself, since every button handler would need it.
            hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_lianx;
    }
}
