/*
 * Popup that asks the user to finish binding, with its image and text chosen from the bind state
 * cached in BindClass. State 1 asks for identity details, state 2 asks the user to bind WeChat,
 * and any other state hides the popup. The button reads the state again when tapped, opens
 * UserBindActivity for 1 or WXBindActivity for 2, and hides the popup in every case.
 */
package com.rendador.yjc.module.user_bind;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.ui.activits.WXBindActivity;

public class BindTipPop extends BaseXPopup {

    private LinearLayout pop_tip_lyout;
    private ImageView pop_tip_top;
    private TextView pop_tip_msg, pop_tip_ok;

    public BindTipPop(Context context) {
        super(context, 2);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_tip_lyout = findViewById(R.id.pop_tip_lyout);
        pop_tip_top = findViewById(R.id.pop_tip_top);
        pop_tip_msg = findViewById(R.id.pop_tip_msg);
        pop_tip_ok = findViewById(R.id.pop_tip_ok);
        setWidthSize(pop_tip_lyout, 0.8);
        // Must run after the findViewById calls above, because it writes to those views and
        // attaches the button listener.
        stateType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_tip_bind;
    }

    /**
     * The state is read at build time, so a cache with no data (state 0) hides the popup at once.
     */
    private void stateType() {
        switch (BindClass.getInstance().getState()) {
            case 1: //未提交
                pop_tip_top.setImageResource(R.drawable.icon_bind_phone_top);
                pop_tip_msg.setText("系统检测到您未提交实名信息，避免后续无法成功给您发送微信红包，请您立即进行填写并提交！");
                break;
            case 2: //未绑定微信
                pop_tip_top.setImageResource(R.drawable.icon_bind_wx_top);
                pop_tip_msg.setText("系统检测到您未绑定微信，避免后续无法成功给您发送微信红包，请您立即绑定！");
                break;
            default:
                hide();
                break;
        }

        // The listener is attached in every branch, including the one that hides the popup.
        pop_tip_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reads the state again instead of reusing the value from build time, so a cache
                // updated while the popup is open decides where the tap goes.
                switch (BindClass.getInstance().getState()) {
                    case 1: //未提交
                        UserBindActivity.start(getContext());
                        hide();
                        break;
                    case 2: //未绑定微信
                        WXBindActivity.start(getContext());
                        hide();
                        break;
                    default:
                        hide();
                        break;
                }
            }
        });
    }

}
