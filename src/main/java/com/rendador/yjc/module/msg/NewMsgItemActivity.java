/*
 * Lists announcements of one kind, selected by the "type" extra, and opens MsgDelActivity for the
 * tapped row. Types 4 and 5 each get their own title and their own number passed to
 * MsgDelListView.setRefresh; any other type gets neither. initListener reads msg_dell_view, so it
 * relies on initView having already assigned it.
 */
package com.rendador.yjc.module.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.msg.adapter.MDelListBean;
import com.rendador.yjc.module.msg.view.MsgDelListView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class NewMsgItemActivity extends BaseXActivity {


    private MsgDelListView msg_dell_view;
    /**
     * Read once in initCreate; a missing extra gives 0, which matches neither 4 nor 5.
     */
    private int type=0;


    public static void start(Context context,int type){
        Intent intent=new Intent(context,NewMsgItemActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        type = getIntent().getIntExtra("type",0);

        isTitleVisible(true);
        isTopVisible(true);
        if(type == 4){
            setTitleText("最新公告");
        }
        if(type == 5){
            setTitleText("质量公告");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_msg_del;
    }

    @Override
    protected void initView() {
        super.initView();
        msg_dell_view = findViewById(R.id.msg_dell_view);
        if(type == 4){
            msg_dell_view.setRefresh(165);
        }
        if(type == 5){
            msg_dell_view.setRefresh(270);
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        msg_dell_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at position is cast to MDelListBean, so the adapter must hold only that
                // type; its id becomes the "id" extra that MsgDelActivity loads.
                MDelListBean mDelListBean =  (MDelListBean)msg_dell_view.getAdapter().getData().get(position);
                MsgDelActivity.start(NewMsgItemActivity.this,mDelListBean.id);
            }
        });
    }
}
