/*
 * Shows one announcement's details. The id passed to start() is read in initCreate. Once the view
 * is found, a CommonApi.buildnewsInfo request fetches that announcement. On code "000000", the
 * title bar switches to the returned title and the returned content goes to MsgDelHtmlView.setUrl.
 * Other codes and failed requests leave the screen unchanged.
 */
package com.rendador.yjc.module.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.msg.adapter.MDelDelBean;
import com.rendador.yjc.module.msg.view.MsgDelHtmlView;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class MsgDelActivity extends BaseXActivity {


    private MsgDelHtmlView msg_del_view;
    /**
     * 0 is also the fallback when the intent has no "id" extra, so a missing extra still sends a
     * request for id 0.
     */
    private int id = 0;

    public static void start(Context context,int id) {
        Intent intent = new Intent(context, MsgDelActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }



    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("公告详情");
        id = getIntent().getIntExtra("id",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_del;
    }

    @Override
    protected void initView() {
        super.initView();
        msg_del_view = findViewById(R.id.msg_del_view);
        // getHttp writes into msg_del_view, so it is called only after that view has been found.
        getHttp();
    }

    private void getHttp() {
        CommonApi.buildnewsInfo(id).submit(new RequestBack<ResponseData<MDelDelBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<MDelDelBean> data) {
                if(data.getCode().equals("000000")){
                    setTitleText(data.getContent().title);
                    msg_del_view.setUrl(data.getContent().content);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }



}
