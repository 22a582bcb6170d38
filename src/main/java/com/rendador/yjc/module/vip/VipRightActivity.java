/*
 * Screen showing the super-member benefits. It asks CommonApi for the welfare config and shows a
 * loading view until the request succeeds or fails. When the response code matches the literal
 * checked below, it loads the benefit image into vipr_img and the cover image into the button, and
 * keeps the cover so that a tap can pass its url to SkipTools.skipNotif. Any other code shows the
 * response message as a toast.
 */
package com.rendador.yjc.module.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.vip.bean.VipImageInfo;
import com.rendador.yjc.module.vip.bean.WelfConfig;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class VipRightActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipRightActivity.class));
    }

    private ImageView vipr_img;
    private ImageView vipr_ok;
    /**
     * Stays null until a successful response carries a cover, so taps before that do nothing.
     */
    private VipImageInfo equity_cover;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_right;
    }

    @Override
    protected void initCreate(Bundle saveInstanceState) {
        super.initCreate(saveInstanceState);
        setTitleText("超级会员权益专区");
        isTopVisible(true);
        isTitleVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        vipr_ok = findViewById(R.id.vipr_ok);
        vipr_img = findViewById(R.id.vipr_img);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vipr_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (equity_cover != null) {
                    SkipTools.skipNotif(VipRightActivity.this, 5, equity_cover.url);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getConfig();
    }

    //获取配置
    private void getConfig() {
        // The loading view is hidden in both onSuccess and onFailed.
        showLoadingView();
        CommonApi.buildWelConfig()
                .submit(new RequestBack<ResponseData<WelfConfig>>() {
                    @Override
                    public void onStart() { }

                    @Override
                    public void onSuccess(ResponseData<WelfConfig> response) {
                        hideLoadingView();
                        if (response.getCode().equals("000000")) {
                            // The benefit image loads only when the equity string is not empty.
                            if (!TextUtils.isEmpty(response.getContent().equity)) {
                                ImgDown.loadNull(vipr_img, response.getContent().equity);
                                equity_cover = response.getContent().equity_cover;
                                if (equity_cover != null) {
                                    ImgDown.loadNull(vipr_ok, equity_cover.image);
                                }
                            }
                            // This check runs whether or not equity was empty, so the button gets
                            // its cover image even when there is no benefit image.
                            if (response.getContent().equity_cover != null) {
                                equity_cover = response.getContent().equity_cover;
                                ImgDown.loadNull(vipr_ok, equity_cover.image);
                            }
                        } else {
                            // For any other code, the server's message is shown and both images
                            // stay empty.
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On failure only the loading view is hidden; no message is shown and
                        // equity_cover stays null.
                        hideLoadingView();
                    }
                });
    }

}
