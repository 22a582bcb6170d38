/*
 * Renders a header with the account name, merchant name, business-type label, VIP icon, a
 * ShimingView and a row of action icons. Each action icon forwards its tap to the host through
 * getListener().onCallback with code 100 and a distinct label, so the host can tell the actions
 * apart only by that label string. upData fills the text and the icon from an AboutBean. When the
 * bean has no personal info, upData falls back to masked placeholders. A MsgBadge is bound to the
 * notification icon when the views are found and released when the view leaves the window.
 */
package com.rendador.yjc.main.yjc_min.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.qual.view.ShimingView;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.views.MsgBadge;

public class MinTopView extends BaseXViewGroup {
    private MsgBadge msgBadge;
    private ImageView min_top_qiehuan, min_top_qiandao, min_top_shezhi, min_top_tzhi, iv_vip;
    private ShimingView min_shim_view;
    private TextView im_btn_fx;

    private TextView tv_name, tv_type, tv_dizhi;

    public MinTopView(@NonNull Context context) {
        super(context);
    }

    public MinTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();

        min_shim_view = findViewById(R.id.min_shim_view);
        min_top_qiehuan = findViewById(R.id.min_top_qiehuan);
        min_top_qiandao = findViewById(R.id.min_top_qiandao);
        min_top_shezhi = findViewById(R.id.min_top_shezhi);
        min_top_tzhi = findViewById(R.id.min_top_tzhi);
        iv_vip = findViewById(R.id.iv_vip);
        im_btn_fx = findViewById(R.id.im_btn_fx);

        tv_name = findViewById(R.id.tv_name);
        tv_type = findViewById(R.id.tv_type);
        tv_dizhi = findViewById(R.id.tv_dizhi);
        // The badge is created only after min_top_tzhi is found, because it is anchored to that
        // icon. It is unregistered in onDetachedFromWindow.
        msgBadge = new MsgBadge(getContext(), min_top_tzhi);
    }

    @Override
    public void initListener() {
        super.initListener();
        min_top_qiehuan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // All five icons send the same code 100, so a host that switches on the code alone
                // cannot tell them apart and must compare the label.
                getListener().onCallback(100, "切换会员");
            }
        });
        min_top_qiandao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(100, "签到");
            }
        });
        min_top_shezhi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(100, "设置");
            }
        });
        min_top_tzhi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(100, "消息");
            }
        });
        im_btn_fx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(100, "分享");
            }
        });

    }

    public void upData(AboutBean bean) {
        // The ShimingView is refreshed on every call, even when the bean has no personal info.
        min_shim_view.upData();
        AboutBean.PersonalBasicInfoBean info = bean.getPersonalBasicInfo();
        if (info != null) {
            // An empty or null VIP name hides the icon. Otherwise isEffective chooses the expired
            // icon when true and the level icon when false.
            if (TextUtils.isEmpty(bean.getPersonalBasicInfo().getVipName())) {
                iv_vip.setVisibility(View.GONE);
            } else {
                iv_vip.setVisibility(View.VISIBLE);
                if (bean.getPersonalBasicInfo().isEffective()) {
                    ImgDown.loadNull(iv_vip, bean.getPersonalBasicInfo().getExpired_icon());
                } else {
                    ImgDown.loadNull(iv_vip, bean.getPersonalBasicInfo().getLevel_icon());
                }
            }
        }
        if (info != null) {
            tv_name.setText(bean.getPersonalBasicInfo().getUsername());
            tv_dizhi.setText(bean.getPersonalBasicInfo().getMerchantName());
            // Types 1 to 4 map to fixed labels. Any other value leaves tv_type holding its
            // previous text.
            switch (info.getType()) {
                case 1:
                    tv_type.setText("药店");
                    break;
                case 2:
                    tv_type.setText("诊所");
                    break;
                case 3:
                    tv_type.setText("连锁公司");
                    break;
                case 4:
                    tv_type.setText("商业公司");
                    break;
            }
        } else {
            // Without personal info, every text field shows "****" and the VIP icon is hidden, so
            // data from an earlier call is not left on screen.
            tv_name.setText("****");
            tv_dizhi.setText("****");
            iv_vip.setVisibility(View.GONE);
            tv_type.setText("****");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach that happens before iniView has created the badge.
        if (msgBadge != null) {
            msgBadge.unRegister();
        }
    }

    protected int getLayoutId() {
        return R.layout.view_min_top;
    }
}
