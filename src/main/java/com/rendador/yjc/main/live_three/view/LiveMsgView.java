/*
 * Shows live chat messages in a list anchored to the bottom and keeps the newest in view. A single
 * message is appended through the adapter. A batch is first merged into the shared LiveClass
 * message store, and UpMsg then rebuilds the local list from that store. setVis toggles the view
 * and the toggle icon together and records the state.
 */
package com.rendador.yjc.main.live_three.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;
import com.rendador.yjc.main.live_three.adapter.LiveNewMsgAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LiveMsgView extends BaseXViewGroup {
    private RecyclerView play_re_msg;
    private LiveNewMsgAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_tlive_msg;
    }

    public LiveMsgView(@NonNull Context context) {
        super(context);
    }

    public LiveMsgView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * The adapter holds this same list instance, so UpMsg fills it in place and then notifies the
     * adapter.
     */
    private List<XMsgBean> dataList;
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        dataList = new ArrayList<>();
        // Created here because iniView hands this adapter to the RecyclerView, so iniCreate must
        // run first.
        adapter = new LiveNewMsgAdapter(dataList);
    }

    @Override
    public void iniView() {
        super.iniView();
        play_re_msg = findViewById(R.id.play_re_msg);
        play_re_msg.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setStackFromEnd(true);//设置从下面开始显示 recycleView 顺序也是从下面开始
        play_re_msg.setLayoutManager(manager);
    }

    public void addMsg(XMsgBean msg) {
        LogUtils.e(msg);
        adapter.addData(msg);
        // Uses the count after the append, so the new message's index is the one scrolled to.
        play_re_msg.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void addMsgList(List<XMsgBean> msg) {
        LiveClass.getInstance().upMsgList(msg);
        UpMsg();
    }

    boolean isDm;
    /**
     * Returns the flag it was given, so a caller can toggle and store the result in one step.
     */
    public boolean setVis(boolean isDm,ImageView img){
        this.isDm = isDm;
        setVisibility(isDm?View.VISIBLE:View.GONE);
        img.setImageResource(isDm?R.drawable.icon_zb_danm_yes:R.drawable.icon_zb_danm_no);
        return isDm;
    }

    public boolean getDmVis(){
        return isDm;
    }

    /**
     * Replaces every row with the store's current list and redraws the whole list, then scrolls to
     * the last one.
     */
    public void UpMsg() {
        dataList.clear();
        dataList.addAll(LiveClass.getInstance().getMsgList());
        adapter.notifyDataSetChanged();
        play_re_msg.scrollToPosition(adapter.getItemCount() - 1);
    }

}
