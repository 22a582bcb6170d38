/*
 * Shows live-page chat messages as a vertical list that grows one message at a time. The adapter
 * is built over an empty list in iniCreate and attached in iniView. addMsg appends a message and
 * scrolls so that the newest message is visible.
 */
package com.rendador.yjc.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevan.live.bean.MsgData;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.adapter.ZbMsgListAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播页消息列表
 */
public class ZbLiveMsgView extends BaseXViewGroup {


    private List<MsgData> dataList;

    private RecyclerView view_re_msg;

    private ZbMsgListAdapter adapter;

    public ZbLiveMsgView(@NonNull Context context) {
        super(context);
    }

    public ZbLiveMsgView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbLiveMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZbLiveMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        dataList = new ArrayList<>();
        // The adapter exists before iniView attaches it to the RecyclerView.
        adapter = new ZbMsgListAdapter(dataList);

    }

    @Override
    public void iniView() {
        super.iniView();
        view_re_msg = findViewById(R.id.view_re_msg);
        view_re_msg.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // A default LinearLayoutManager lays the messages out vertically, oldest first.
        view_re_msg.setLayoutManager(linearLayoutManager);

    }


    public void addMsg(MsgData data) {
        // iniView must have run so that view_re_msg is set. After the append, the last index is
        // the new message: with five items, it scrolls to position 4.
        adapter.addData(data);
        view_re_msg.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zb_msg;
    }


}
