/*
 * Shows the first-run privacy notice with a tappable privacy-policy link plus decline and accept
 * buttons. Each button sends its code to the listener, 111 for decline and 222 for accept, and
 * then hides the popup. SplashActivity.onCallback handles these two codes.
 */
package com.rendador.yjc.ui.activits.start;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.web.CommonWebActivity;

public class SplashPop extends BaseXPopup {

    private TextView pop_sp_textbut;
    private TextView pop_sp_no;
    private TextView pop_sp_ok;

    public SplashPop(Activity activity) {
        super(activity,2);
        setAutoHide(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_splash;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_sp_textbut = findViewById(R.id.pop_sp_textbut);
        pop_sp_no = findViewById(R.id.pop_sp_no);
        pop_sp_ok = findViewById(R.id.pop_sp_ok);
        SpannableString style = new SpannableString("感谢您信任并使用本APP!我们非常重视您的个人信息和隐私保护,我们一直采取行业领先的防护措施来保护您的信息安全。\n\n我们会根据您使用服务的具体功能来申请使用相关信息权限，并帮助您在发布内容中展示位置或获取丰富推荐内容等。我们不会向任何无关第三方提供您的个人信息,除非事先得到您的许可!您可以查看完整版《隐私政策》了解我们收集、使用存储信息及对信息的保护措施");
        ClickableSpan clickStyle= new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.C1));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the privacy policy page in the in-app web screen with its title.
                CommonWebActivity.start(context,"隐私政策","https://app.example/#/Privacy");
            }
        };
        // The span offsets are fixed character positions in the text above, so any change to that
        // text must also move these numbers to keep the link on the intended words.
        style.setSpan(clickStyle,150,156, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pop_sp_textbut.setText(style);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the styled
        // text still shows but the link does nothing.
        pop_sp_textbut.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_sp_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The code is sent before hide(), so the listener reacts while the popup is still
                // showing.
                getListener().onCallback(111);
                hide();
            }
        });
        pop_sp_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getListener().onCallback(222);
                hide();
            }
        });
    }
}
