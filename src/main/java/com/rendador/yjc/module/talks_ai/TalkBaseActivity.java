/*
 * Base screen for chat pages that wires a message list, an input bar and a menu panel to one
 * SwitchKeyboardUtil, which switches between the soft keyboard, voice input and the menu.
 * Subclasses supply the four view ids through the abstract methods. initView looks the views up
 * and configures the util, and initListener then registers the keyboard and menu callbacks on it,
 * so initView has to run first. Key presses go to the util before the default handling.
 */
package com.rendador.yjc.module.talks_ai;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.view.TalkButView;
import com.rendador.yjc.module.talks_ai.view.TalkListView;
import com.rendador.yjc.module.talks_ai.view_tool.EdtTalkView;
import com.rendador.yjc.tools.switch_keyboard.BaseSwitchKeyboardUtil;
import com.rendador.yjc.tools.switch_keyboard.MenuModeView;
import com.rendador.yjc.tools.switch_keyboard.SwitchKeyboardUtil;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public abstract class TalkBaseActivity extends BaseXActivity {
    public TalkListView view_ralk_list;
    public EdtTalkView view_ralk_edt;
    public TalkButView view_ralk_but;
    public RelativeLayout talks_menu;
    /**
     * Also handed to the list view through setUtil, so the list and this activity drive the same
     * keyboard state.
     */
    private SwitchKeyboardUtil switchKeyboardUtil;


    /**
     * Each abstract method returns a view id that initView passes to findViewById; an id missing
     * from the layout leaves the field null, and the util setup below then fails on it.
     */
    protected abstract int view_ralk_list();

    protected abstract int view_ralk_edt();

    protected abstract int view_ralk_but();

    protected abstract int talks_menu();

    protected void initView() {
        super.initView();
        isTitleVisible(false);
        isTopVisible(false);
        view_ralk_list = findViewById(view_ralk_list());
        view_ralk_edt = findViewById(view_ralk_edt());
        view_ralk_but = findViewById(view_ralk_but());
        talks_menu = findViewById(talks_menu());

        switchKeyboardUtil = new SwitchKeyboardUtil(this);
        switchKeyboardUtil.attachLifecycle(this);
        // The text field, the voice toggle image and the hold-to-talk button all come from the
        // input bar, so the util swaps typing and recording on the same bar.
        switchKeyboardUtil.setInputEditText(view_ralk_edt.getEdt());
        switchKeyboardUtil.setAudioBtn(view_ralk_edt.getImgYuyin());
        switchKeyboardUtil.setAudioTouchView(view_ralk_edt.getButYuyin());


        switchKeyboardUtil.setMenuViewContainer(talks_menu);
        switchKeyboardUtil.setUseMenuUpAnim(true);
        // The menu keeps its own height rather than matching the keyboard's.
        switchKeyboardUtil.setMenuViewHeightEqualKeyboard(false);


        //菜单切换与键盘切换
        switchKeyboardUtil.setToggleMenuViews(new MenuModeView(view_ralk_edt.getMenu(), view_ralk_but));
        view_ralk_list.setUtil(switchKeyboardUtil);


    }

    protected void initListener() {
        super.initListener();
        switchKeyboardUtil.setOnKeyboardMenuListener(new BaseSwitchKeyboardUtil.OnKeyboardMenuListener() {
            @Override
            public void onHideMenuViewContainer() {

            }

            @Override
            public void onKeyboardShow(int height) {

            }

            @Override
            public void onCallShowKeyboard() {

            }

            @Override
            public void onCallHideKeyboard() {

            }

            @Override
            public void onScrollToBottom() {

            }

            @Override
            public void onKeyboardHide(int height) {
                // Focus is dropped so the field is no longer focused once the keyboard is gone.
                view_ralk_edt.getEdt().clearFocus();
            }

            @Override
            public void onShowMenuLayout(View menuView) {
                LogUtils.e(menuView);
            }

            // When voice mode is shown the image becomes the keyboard icon, otherwise the voice
            // icon, so it shows the other mode.
            @Override
            public void onShowAudio(boolean isShowAudio) {
                //键盘与语音图标切换
                view_ralk_edt.getImgYuyin().setImageResource(isShowAudio
                        ? R.drawable.icon_talks_jianpan
                        : R.drawable.icon_talks_yuyin);
            }
        });
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The util gets the key first, and a true result ends handling here; only keys it does not
        // consume reach the default activity behavior.
        if (switchKeyboardUtil.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
