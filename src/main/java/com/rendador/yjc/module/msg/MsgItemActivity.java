/*
 * Hosts one of three message-list fragments, chosen by the integer "icount" extra. 0 shows
 * NoticeFragment, 1 shows DemandMsgFragment and 2 shows FeedbackMsgFragment; each goes into
 * fragment_content with a matching title. Any other value closes the activity at once, and so does
 * a null intent or the -1 default for a missing extra.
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
import com.rendador.yjc.module.msg.fragment.DemandMsgFragment;
import com.rendador.yjc.module.msg.fragment.FeedbackMsgFragment;
import com.rendador.yjc.module.msg.fragment.NoticeFragment;

/**
 * 消息列表
 */
public class MsgItemActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;


    /**
     * The source number is stored under the key "icount", which initView reads back.
     */
    public static void start(Context context,int src){
        Intent intent=new Intent(context,MsgItemActivity.class);
        intent.putExtra("icount",src);
        context.startActivity(intent);
    }



    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_msg_item);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        Intent intent=getIntent();
        if(intent!=null){
            // -1 is not one of the handled sources, so a missing extra falls through to finish().
            int src=intent.getIntExtra("icount",-1);
            if(src==0){//通知
                tvTitleCenter.setText("通知消息");
                // replace removes any fragment already in fragment_content, so only one list is
                // shown at a time.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, NoticeFragment.newInstance()).commit();
            }else if(src==1){//求购

                tvTitleCenter.setText("求购消息");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, DemandMsgFragment.newInstance()).commit();
            }else if(src==2){//反馈
                tvTitleCenter.setText("反馈消息");
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, FeedbackMsgFragment.newInstance()).commit();
            }else{
                finish();
            }
        }else{
            finish();
        }
    }



    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            // A tap on the more button reaches this case and does nothing.
            case R.id.iv_btn_more:

                break;
        }
    }
}
