/*
 * Vertical replay screen that borrows the shared player from BackPlayClass, shows the anchor name
 * and creation time, and returns control to HBackPlayActivity. Opening it moves the player into
 * this screen's container; both the back control and the screen button finish it with RESULT_OK,
 * after which the horizontal screen reattaches the player.
 */
package com.rendador.yjc.main.live_hv.hv_play.back_play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

// 竖屏直播回放
public class VBackPlayActivity extends BaseXActivity {

    public static void start(Activity context, int mode) {
        Intent intent = new Intent(context, VBackPlayActivity.class);
        // mode becomes the request code; HBackPlayActivity passes 101 and reacts only to that code
        // in onActivityResult.
        context.startActivityForResult(intent, mode);
        context.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vertical_back_play;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.C7)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        isTitleVisible(false);
        isTopVisible(false);
    }

    private FrameLayout backv_live_lyout;
    private LinearLayout backv_live_back;
    private TextView backv_live_name, backv_live_time;
    @Override
    protected void initView() {
        super.initView();
        backv_live_lyout = findViewById(R.id.backv_live_lyout);
        backv_live_back = findViewById(R.id.backv_live_back);
        backv_live_name = findViewById(R.id.backv_live_name);
        backv_live_time = findViewById(R.id.backv_live_time);

        // videoInit detaches the player from the horizontal screen's container before adding it
        // here.
        BackPlayClass.getInstance().videoInit(backv_live_lyout);
        // Assumes BackPlayClass still holds an item, since getData is dereferenced directly.
        backv_live_name.setText(BackPlayClass.getInstance().getData().anchor_name);
        backv_live_time.setText(BackPlayClass.getInstance().getData().create_time);

        setScreen();
    }

    @Override
    protected void initListener() {
        super.initListener();
        backv_live_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setScreen() {
        /**
         * 设置按钮
         */
        BackPlayClass.getInstance().getVideo().setBtnScreen(true);
        BackPlayClass.getInstance().getVideo().getScreen().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The screen button reuses the back control, so leaving the vertical view goes
                // through the same onBackPressed path.
                backv_live_back.performClick();
            }
        });
    }


    /**
     * 退出
     */
    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent());
        // Unlike the horizontal screen this never calls clear(), so the player and item survive
        // for HBackPlayActivity to reuse.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }
}
