/*
 * Shows XMsgBean items in a vertical RecyclerView, scrolled to the newest entry. iniCreate builds
 * the backing list and adapter before iniView attaches them. Messages arrive either one at a time
 * through addMsg or as a full replacement from the LiveClass singleton through UpMsg.
 */
package com.rendador.yjc.main.live_hv.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_hv.adapter.PlayMsgListAdapter;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PlayMsgView extends BaseXViewGroup {
    private RecyclerView play_re_msg;
    private List<XMsgBean> dataList;
    private PlayMsgListAdapter adapter;

    public PlayMsgView(@NonNull Context context) {
        super(context);
    }

    public PlayMsgView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        dataList = new ArrayList<>();
        // The adapter gets dataList itself; UpMsg edits that list and calls notifyDataSetChanged,
        // which only shows the new items if the adapter keeps this same instance.
        adapter = new PlayMsgListAdapter(dataList);
    }

    @Override
    public void iniView() {
        super.iniView();
        play_re_msg = findViewById(R.id.play_re_msg);
        play_re_msg.setAdapter(adapter);
        LinearLayoutManager recycleManager = new LinearLayoutManager(getContext());
        play_re_msg.setLayoutManager(recycleManager);
    }

    public void addMsg(XMsgBean xMsgBean) {
        LogUtils.e(xMsgBean);
        adapter.addData(xMsgBean);
        // Jumps without animation to the newly added last item.
        play_re_msg.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void UpMsg() {
        this.dataList.clear();
        // Replaces rather than merges: the whole list is copied from LiveClass, so any message
        // added with addMsg but absent there is dropped.
        this.dataList.addAll(LiveClass.getInstance().getMsgList());
        adapter.notifyDataSetChanged();
        play_re_msg.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_msg;
    }
}
