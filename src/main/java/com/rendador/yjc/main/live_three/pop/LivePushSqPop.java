/*
 * Builds a two-button message dialog for mic-link requests. Setters store the title, body, button
 * labels, a loading flag and an `OnClickCallback`, and return the popup for chaining. `show()`
 * then copies those fields into the views through `initData`. A button whose label is null is
 * hidden, and both buttons run the callback before dismissing. Static helpers create preset
 * dialogs for review failure, approval, disconnect confirmation, a disconnect notice, a plain OK
 * message and a waiting state.
 */
package com.rendador.yjc.main.live_three.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LivePushSqPop extends BaseXPopup {
    private String title;
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    /**
     * Defaults to false, so only callers that ask for it, such as `showWaiting`, see the spinner.
     */
    private boolean showLoading = false;
    private OnClickCallback callback;

    private ProgressBar loadingProgress;
    private TextView tvTitle;
    private TextView tvContent;
    private View vLineH;
    private LinearLayout llBtn;
    private TextView tvLeft;
    private View vLineV;
    private TextView tvRight;

    public LivePushSqPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_push_sq;
    }

    @Override
    protected void initView() {
        loadingProgress = findViewById(R.id.loading_progress);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        vLineH = findViewById(R.id.v_line_h);
        llBtn = findViewById(R.id.ll_btn);
        tvLeft = findViewById(R.id.tv_left);
        vLineV = findViewById(R.id.v_line_v);
        tvRight = findViewById(R.id.tv_right);

        setWidthSize(findViewById(R.id.ll_root), 0.8);
    }

    /**
     * Views are refreshed only from `show()`. Setters called after the dialog is already showing
     * change nothing until `show()` runs again.
     */
    @Override
    protected void initData() {
        tvTitle.setText(title);
        tvContent.setText(content);

        loadingProgress.setVisibility(showLoading ? View.VISIBLE : View.GONE);

        // With both labels null, the horizontal divider and the whole button row are hidden;
        // `showWaiting` relies on this.
        if (leftBtnText == null && rightBtnText == null) {
            vLineH.setVisibility(View.GONE);
            llBtn.setVisibility(View.GONE);
        } else {
            vLineH.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.VISIBLE);
            if (leftBtnText != null) {
                tvLeft.setVisibility(View.VISIBLE);
                tvLeft.setText(leftBtnText);
                // The vertical divider is shown only when both buttons exist. `showSuccess` shows
                // it, but `showFail` sets only the right label, so its divider stays hidden.
                vLineV.setVisibility(rightBtnText != null ? View.VISIBLE : View.GONE);
            } else {
                tvLeft.setVisibility(View.GONE);
                vLineV.setVisibility(View.GONE);
            }
            if (rightBtnText != null) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(rightBtnText);
            } else {
                tvRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        // A null callback is skipped; the dialog still dismisses on either button.
        tvLeft.setOnClickListener(view -> {
            if (callback != null) {
                callback.onLeftClick();
            }
            dismiss();
        });
        tvRight.setOnClickListener(view -> {
            if (callback != null) {
                callback.onRightClick();
            }
            dismiss();
        });
    }

    /**
     * `initData` runs after `super.show()`, when the views have been looked up.
     */
    @Override
    public void show() {
        super.show();
        initData();
    }

    /**
     * Each setter returns `this` so that the static helpers can chain their calls before `show()`.
     */
    public LivePushSqPop setTitle(String title) {
        this.title = title;
        return this;
    }

    public LivePushSqPop setContent(String content) {
        this.content = content;
        return this;
    }

    public LivePushSqPop setLeftBtn(String text) {
        this.leftBtnText = text;
        return this;
    }

    public LivePushSqPop setRightBtn(String text) {
        this.rightBtnText = text;
        return this;
    }

    public LivePushSqPop setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public LivePushSqPop setCallback(OnClickCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Right button only ("放弃连线", "give up the link"); the left side is hidden.
     */
    public static void showFail(Context context, String msg, OnClickCallback callback) {
        new LivePushSqPop(context)
                .setTitle("连麦审核失败")
                .setContent(msg)
                .setRightBtn("放弃连线")
                .setCallback(callback)
                .show();
    }

    /**
     * Both buttons: the left one gives up the link and the right one ("立即连线") connects now; the
     * callback decides what each does.
     */
    public static void showSuccess(Context context, String msg, OnClickCallback callback) {
        new LivePushSqPop(context)
                .setTitle("连麦审核通过")
                .setContent(msg)
                .setLeftBtn("放弃连线")
                .setRightBtn("立即连线")
                .setCallback(callback)
                .show();
    }

    public static void showDisconnectConfirm(Context context, String msg, OnClickCallback callback) {
        new LivePushSqPop(context)
                .setTitle("断开连线")
                .setContent(msg)
                .setLeftBtn("取消")
                .setRightBtn("断开连线")
                .setCallback(callback)
                .show();
    }

    public static void showDisconnected(Context context, String msg, OnClickCallback callback) {
        new LivePushSqPop(context)
                .setTitle("连麦已断开")
                .setContent(msg)
                .setRightBtn("好的")
                .setCallback(callback)
                .show();
    }

    public static void showOK(Context context, String title, String content, OnClickCallback callback) {
        new LivePushSqPop(context)
                .setTitle(title)
                .setContent(content)
                .setRightBtn("好的")
                .setCallback(callback)
                .show();
    }

    /**
     * No button labels, so the button row is hidden. Auto-hide is turned off, and the popup is
     * returned so the caller can dismiss it when the wait ends.
     */
    public static LivePushSqPop showWaiting(Context context) {
        LivePushSqPop pop = new LivePushSqPop(context);
        pop.setTitle("等待连麦")
                .setContent("连麦中，请耐心等待...")
                .setShowLoading(true)
                .setAutoHide(false)
        ;
        pop.show();
        return pop;
    }

    /**
     * Left and right map to the two buttons. A single-button preset fires only `onRightClick`.
     */
    public interface OnClickCallback {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * These no-op bodies let a caller override just the button it cares about.
     */
    public static class SimpleCallback implements OnClickCallback {

        @Override
        public void onLeftClick() {
        }

        @Override
        public void onRightClick() {
        }
    }

}
