/*
 * Message centre screen that shows unread counts for three message categories and links to five
 * message lists. The counts come from the notice snapshot held by MsgManger. update() redraws them
 * at creation, on every onResume, and whenever a MessageEvent with code 2 arrives on the main
 * thread. The activity registers with EventBus in onCreateUI and unregisters in onDestroy, so each
 * registration has one matching removal. Rows 1 to 3 open MsgItemActivity with source 0, 1 or 2.
 * Rows 4 and 5 open NewMsgItemActivity with type 4 or 5.
 */
package com.rendador.yjc.module.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.common.NoticeMsg;
import com.rendador.yjc.event.MessageEvent;
import com.rendador.yjc.manage.MsgManger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 */
public class MsgActivity extends BaseActivity {
    /**
     * These fields stay null until ButterKnife.bind runs in onCreateUI, so update() must not be
     * called any earlier.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_msg_1)
    TextView tvMsg1;
    @BindView(R.id.tv_msg_2)
    TextView tvMsg2;
    @BindView(R.id.tv_msg_3)
    TextView tvMsg3;

    /**
     * The badges tvNum1 to tvNum3 pair with tvMsg1 to tvMsg3 and with the system, proposal and
     * feedback entries of NoticeMsg.
     */
    @BindView(R.id.tv_msg_num_1)
    TextView tvNum1;
    @BindView(R.id.tv_msg_num_2)
    TextView tvNum2;
    @BindView(R.id.tv_msg_num_3)
    TextView tvNum3;

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        // bind must follow setContentView so the ids exist, and initView uses the bound views
        // straight away.
        setContentView(R.layout.activity_msg);
        ButterKnife.bind(this);
        initView();
        register();
    }

    private void initView() {
        tvTitleCenter.setText("消息通知");
        update();
    }

    private void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Called from onDestroy; until it runs, EventBus keeps a reference to this activity.
     */
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgCount(MessageEvent messageEvent) {
        // code 2: message count changed
        if (messageEvent.getCode() == 2) {
            update();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        update();
    }

    /**
     * Redraws from whatever MsgManger holds at this moment. With no snapshot, all three badges are
     * hidden but the preview texts keep their old values. A category whose number is 0 or less
     * hides its badge and clears its preview; a system number of 3 shows the badge "3" and the
     * system title.
     */
    private void update() {
        NoticeMsg noticeMsg = MsgManger.getInstance().getNoticeMsg();
        if (noticeMsg == null) {
            tvNum1.setVisibility(View.GONE);
            tvNum2.setVisibility(View.GONE);
            tvNum3.setVisibility(View.GONE);
        } else {
            if (noticeMsg.getSystem().getNumber() > 0) {
                tvNum1.setVisibility(View.VISIBLE);
                tvNum1.setText("" + noticeMsg.getSystem().getNumber());
                tvMsg1.setText(noticeMsg.getSystem().getTitle());
            } else {
                tvNum1.setVisibility(View.GONE);
                tvMsg1.setText("");
            }
            if (noticeMsg.getProposal().getNumber() > 0) {
                tvNum2.setVisibility(View.VISIBLE);
                tvNum2.setText("" + noticeMsg.getProposal().getNumber());
                tvMsg2.setText(noticeMsg.getProposal().getTitle());
            } else {
                tvNum2.setVisibility(View.GONE);
                tvMsg2.setText("");
            }
            if (noticeMsg.getFeedback().getNumber() > 0) {
                tvNum3.setVisibility(View.VISIBLE);
                tvNum3.setText("" + noticeMsg.getFeedback().getNumber());
                tvMsg3.setText(noticeMsg.getFeedback().getTitle());
            } else {
                tvNum3.setVisibility(View.GONE);
                tvMsg3.setText("");
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    /**
     * iv_btn_more is listed here but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.cl_msg_1, R.id.cl_msg_2, R.id.cl_msg_3,R.id.cl_msg_4,R.id.cl_msg_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.cl_msg_1:
                //通知
                MsgItemActivity.start(this, 0);
                break;
            case R.id.cl_msg_2:
                //求购
                MsgItemActivity.start(this, 1);
                break;
            case R.id.cl_msg_3:
                //反馈
                MsgItemActivity.start(this, 2);
                break;
            case R.id.cl_msg_4:
                NewMsgItemActivity.start(this,4);
                break;
            case R.id.cl_msg_5:
                NewMsgItemActivity.start(this,5);
                break;
        }
    }
}
