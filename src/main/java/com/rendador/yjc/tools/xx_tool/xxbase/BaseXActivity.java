/*
 * Builds on the root activity with a title bar and page shell. getLayoutRootId supplies
 * simple_base_hz, which the root wraps with the loading overlay. onCreateNormal then finds the
 * title views, inflates the subclass layout from getLayoutId into simple_act_lyout, and calls
 * initCreate, initView, initListener and initData in that order. It also applies ImmersionBar
 * settings, keeps a background flag across onStart, onResume and onPause, and pins the font scale
 * to 1 in getResources.
 */
package com.rendador.yjc.tools.xx_tool.xxbase;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;

public abstract class BaseXActivity extends BaseRootActivity implements View.OnClickListener {

    private View simple_act_top;
    private View simple_act_title;

    private FrameLayout simple_act_lyout;
    private LinearLayout simple_titlebar_back;
    private TextView simple_titlebar_text;
    private FrameLayout simple_toolbar_right;

    private boolean isBack;

    @Override
    protected void onCreateNormal(@Nullable Bundle savedInstanceState) {
        // The super call sets the content view first, so getTitleView can find the title ids.
        super.onCreateNormal(savedInstanceState);

        ImmersionBar.with(this)
                .navigationBarColor(barColor())
                .statusBarDarkFont(isTextDark())
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();

        // simple_act_lyout is assigned only in getTitleView, so this check stops the title lookup
        // and content inflation from running twice.
        if (simple_act_lyout == null) {
            getTitleView();
            //添加内容视图
            View conetnView = buildContentView();
            simple_act_lyout.addView(conetnView);
        }
        // The hooks run in this fixed order, after the title views and content exist. A finish()
        // in initCreate skips the others.
        initCreate(savedInstanceState);
        if (isFinishing()) return;
        initView();
        initListener();
        initData();
    }

    public boolean isTextDark() {
        return true;
    }

    /**
     * The back button calls this activity's onBackPressed, so any override of it also handles
     * title-bar back taps.
     */
    private void getTitleView() {
        simple_act_top = findViewById(R.id.simple_act_top);
        simple_act_lyout = findViewById(R.id.simple_act_lyout);
        simple_act_title = findViewById(R.id.simple_act_title);
        simple_toolbar_right = findViewById(R.id.simple_toolbar_right);
        simple_titlebar_back = findViewById(R.id.simple_titlebar_back);
        simple_titlebar_text = findViewById(R.id.simple_titlebar_text);
        simple_titlebar_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                BaseXActivity.this.onBackPressed();
            }
        });
    }

    //构建系统的Activity布局
    @Override
    protected int getLayoutRootId() {
        // This layout must contain every id looked up in getTitleView, because the root's
        // setContentView places it inside simple_base.
        return R.layout.simple_base_hz;
    }

    //获取子类的布局
    protected abstract int getLayoutId();

    //其他操作的回调方法
    protected void initCreate(Bundle savedInstanceState) {

    }


    protected void initView() {

    }


    protected void initListener() {

    }


    protected void initData() {

    }


    protected View buildContentView() {
        // A value of -1 means there is no content layout and throws; getLayoutId is called again
        // below, so it must return the same value each time.
        if (getLayoutId() == -1)
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }


    //点击事件的设置
    public void setOnClick(int... viewId) {
        for (int i : viewId) {
            // Each id must resolve to a view in the current layout, and all of these views share
            // this activity's onClick.
            findViewById(i).setOnClickListener(this);
        }
    }

    //点击事件的设置
    public void setOnClick(View... view) {
        for (View i : view) {
            i.setOnClickListener(this);
        }
    }


    //点击事件都会触发这个方法
    @Override
    public void onClick(View v) {

    }

    //是否开启标题栏
    public void isTitleVisible(boolean isVisble) {
        simple_act_title.setVisibility(isVisble ? View.VISIBLE : View.GONE);
    }

    //设置默认标题栏文字
    public void setTitleText(String titleText) {
        simple_titlebar_text.setText(titleText);
    }

    //是否开启顶部的标题栏
    public void isTopVisible(boolean isVisble) {
        simple_act_top.setVisibility(isVisble ? View.VISIBLE : View.GONE);
    }

    //顶部颜色修改
    private void setColor(int color) {
        simple_act_top.setBackgroundColor(color);
    }

    //设置导航右侧布局
    public void setToolbarRightView(View viewRight) {
        // A null view is ignored and leaves any earlier right view in place; otherwise the earlier
        // one is removed before the new one is added.
        if (viewRight != null) {
            simple_toolbar_right.setVisibility(View.VISIBLE);
            simple_toolbar_right.removeAllViews();
            //设置自定义布局, 按自己需求添加
            simple_toolbar_right.addView(viewRight);
        }
    }


    public FrameLayout getRightView() {
        return simple_toolbar_right;
    }


    //设置导航底部色
    public int barColor() {
        return R.color.C7;
    }

    @Override
    protected void onStart() {
        isRunInBackground(false);
        super.onStart();
    }

    @Override
    protected void onResume() {
        isRunInBackground(false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // isBack stays true from onPause until the next onResume, so it also reads true while the
        // activity is paused but still visible.
        isRunInBackground(true);
        super.onPause();
    }

    //记录是否在后台
    public void isRunInBackground(boolean back) {
        isBack = back;
    }

    public boolean getIsRunInBack() {
        return isBack;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //字体缩放不是默认值时，通过getResources()重置
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public Resources getResources() {
        //固定字体缩放为默认值
        Resources resources = super.getResources();
        // Example: with a system fontScale of 1.3, the shared configuration is set to 1 and
        // applied, so sp sizes render as if at 1.0. This runs on every getResources call.
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1)//非默认值
        {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
