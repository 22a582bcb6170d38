/*
 * Adds an audio mode on top of the base keyboard and menu switching. The audio button flips
 * showAudio, which swaps the hold-to-talk view with the input field and hides or shows the
 * keyboard. When a menu opens, onMenuWillShow leaves audio mode instead and resets the same views,
 * but does not touch the keyboard.
 */
package com.rendador.yjc.tools.switch_keyboard;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 在键盘/菜单切换之上加入语音模式: 语音按钮在 "按住说话" 与输入框之间切换
 */
public class SwitchKeyboardUtil extends BaseSwitchKeyboardUtil {

    private TextView audioTouchView;
    private boolean showAudio;

    public SwitchKeyboardUtil(Activity activity) {
        super(activity);
    }

    public void setAudioBtn(ImageView audioBtn) {
        // Each click inverts the current state, so the first click enters audio mode.
        audioBtn.setOnClickListener(v -> setShowAudio(!showAudio));
    }

    public void setAudioTouchView(TextView audioTouchView) {
        this.audioTouchView = audioTouchView;
        // Matches the new view to the current state, so it can be attached before or after a
        // toggle.
        audioTouchView.setVisibility(showAudio ? View.VISIBLE : View.GONE);
    }

    private void setShowAudio(boolean show) {
        showAudio = show;
        if (audioTouchView != null) audioTouchView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (inputEditText != null) inputEditText.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            hideMenuAndKeyboard();
        } else {
            showKeyboard();
        }
        if (listener != null) listener.onShowAudio(show);
    }

    @Override
    protected void onMenuWillShow() {
        if (showAudio) {
            showAudio = false;
            if (audioTouchView != null) audioTouchView.setVisibility(View.GONE);
            if (inputEditText != null) inputEditText.setVisibility(View.VISIBLE);
            if (listener != null) listener.onShowAudio(false);
        }
    }
}
