/*
 * Hosts a PlayMsgView from the fragment_hori_msg layout and hands it to the owning screen through
 * getMsgView.
 */
package com.rendador.yjc.main.live_hv.fragment;

import android.os.Bundle;

import com.rendador.yjc.R;
import com.rendador.yjc.main.live_hv.view.PlayMsgView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

public class HoriMsgFragment extends BaseXFragment {

    public static HoriMsgFragment newInstance() {
        Bundle args = new Bundle();
        HoriMsgFragment fragment = new HoriMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private PlayMsgView view_play_msg;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hori_msg;
    }

    @Override
    protected void initView() {
        super.initView();
        view_play_msg = findViewById(R.id.view_play_msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // UpMsg runs only when the fragment becomes visible, so the message view is refreshed each
        // time it is shown again rather than while hidden.
        if (!hidden) {
            view_play_msg.UpMsg();
        }
    }

    /**
     * Returns null if called before initView has run, since the field is only assigned there.
     */
    public PlayMsgView getMsgView() {
        return view_play_msg;
    }
}
