/*
 * Shows one feedback reply, passed in as a serialized FeedbackBean extra, and marks it read on the
 * server. onCreateUI binds the views and builds the three-column image grid, and then initData
 * fills the fields and the imgs list that the adapter already holds. The numeric feedback type
 * becomes a fixed label. read() runs only for unread feedback, and on the success code it notifies
 * MsgManger and sets the local read flag.
 */
package com.rendador.yjc.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.FeedbackBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.msg.adapter.ImageAdapter;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends BaseActivity {
    /**
     * The bean travels as a Serializable extra under the "feedback" key, which initData reads
     * back.
     */
    public static void start(Context context, FeedbackBean feedbackBean) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("feedback", feedbackBean);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    private FeedbackBean feedback;
    private ImageAdapter adapter;
    /**
     * ImageAdapter holds this same list, so refilling it and calling notifyDataSetChanged updates
     * the grid.
     */
    private List<String> imgs = new ArrayList<>();


    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("反馈回复");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(layoutManager);
        adapter = new ImageAdapter(this, imgs);
        rvImg.setAdapter(adapter);
        rvImg.setNestedScrollingEnabled(false);
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            feedback = (FeedbackBean) intent.getSerializableExtra("feedback");
        }
        // A missing intent or extra closes the screen before any view is filled.
        if (feedback == null) {
            finish();
            return;
        }
        // Types 0 to 6 each pick a label; there is no default case, so any other value leaves
        // tvType with the text the layout gave it.
        switch (feedback.getType()) {
            case 0:
                tvType.setText("商品相关");
                break;
            case 1:
                tvType.setText("物流状况");
                break;
            case 2:
                tvType.setText("客户服务");
                break;
            case 3:
                tvType.setText("优惠活动");
                break;
            case 4:
                tvType.setText("功能异常");
                break;
            case 5:
                tvType.setText("产品建议");
                break;
            case 6:
                tvType.setText("其他");
                break;
        }
        tvContent.setText(feedback.getContent());
        tvPhone.setText(feedback.getMobile());
        // The reply is set without an empty check, and llReply keeps the visibility the layout
        // gave it.
        tvReply.setText(feedback.getReply());
        imgs.clear();
        // A null or empty picture list leaves imgs empty after the clear; otherwise each picture's
        // original-size URL is added in list order.
        if (feedback.getPicture() != null && !ListUtils.isEmpty(feedback.getPicture())) {
            for (int i = 0; i < feedback.getPicture().size(); i++) {
                imgs.add(feedback.getPicture().get(i).getOriginalPicture());
            }
        }
        adapter.notifyDataSetChanged();
        // Only a read flag of 0 sends the read call.
        if (feedback.getRead() == 0) {
            read();
        }
    }

    public void read() {
        CommonApi.buildMsgReadApi(2, feedback.getId())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        // Success means a code equal to "000000". Here MsgManger is told before
                        // the local flag is set, using the same type 2 given to buildMsgReadApi,
                        // and a failure is ignored so the flag stays at 0.
                        if (responseData.getCode().equals("000000")) {
                            MsgManger.getInstance().readMsg(2);
                            feedback.setRead(1);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    @OnClick({R.id.iv_btn_more, R.id.iv_btn_back})
    public void onViewClicked(View view) {
        // Taps on the more button also reach this handler but are ignored.
        if (view.getId() == R.id.iv_btn_back) {
            finish();
        }
    }
}
