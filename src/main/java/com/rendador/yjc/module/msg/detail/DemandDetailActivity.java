/*
 * Shows one demand message, passed in as a serialized DemandData extra, and marks it read on the
 * server. onCreateUI binds the views with ButterKnife and builds the three-column image grid
 * before initData runs, because initData fills the imgs list that the adapter already holds. If
 * the demand is unread, read() calls the message-read API, and on the success code it sets the
 * local flag and tells MsgManger.
 */
package com.rendador.yjc.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.rendador.yjc.bean.common.DemandData;
import com.rendador.yjc.bean.common.ImageItem;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.msg.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class DemandDetailActivity extends BaseActivity {

    /**
     * The DemandData travels as a Serializable extra under the "demand" key, which initData reads
     * back.
     */
    public static void start(Context context, DemandData demandData) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("demand", demandData);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    private DemandData demand;
    private ImageAdapter adapter;
    /**
     * ImageAdapter holds this same list, so initData clears and refills it and then notifies the
     * adapter instead of creating a new list.
     */
    private List<String> imgs = new ArrayList<>();

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleCenter.setText("求购详情");
        // Three image cells per row; nested scrolling is turned off below so the grid does not
        // take part in nested scrolling with its parent.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvImg.setLayoutManager(layoutManager);
        adapter = new ImageAdapter(this, imgs);
        rvImg.setAdapter(adapter);
        rvImg.setNestedScrollingEnabled(false);
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            demand = (DemandData) intent.getSerializableExtra("demand");
        }
        // A missing intent or extra closes the screen at once, before any view is filled and
        // before any read call is made.
        if (demand == null) {
            finish();
            return;
        }
        tvTime.setText(demand.getCreateTime());
        tvName.setText(demand.getName());
        tvCompany.setText(demand.getManufacturer());
        tvModel.setText(demand.getSpecification());
        tvDate.setText(demand.getExpirationTime());
        // Quantity and price are turned into text by concatenation with an empty string, so
        // setText receives a CharSequence.
        tvNum.setText("" + demand.getQuantity());
        tvPrice.setText("" + demand.getPrice());
        tvContent.setText(demand.leaveMessage);
        // A null or empty reply hides the whole reply block; otherwise the block is shown with the
        // reply text.
        if (TextUtils.isEmpty(demand.getReply())) {
            llReply.setVisibility(View.GONE);
        } else {
            llReply.setVisibility(View.VISIBLE);
            tvReply.setText(demand.getReply());
        }
        imgs.clear();
        // Only each picture's original-size URL is kept; a null or empty picture list leaves the
        // grid empty after the clear above.
        if (demand.picture != null && demand.picture.size() > 0) {
            for (ImageItem item : demand.picture) {
                imgs.add(item.getOriginalPicture());
            }
        }
        adapter.notifyDataSetChanged();
        // Only a read flag of 0 sends the server call; any other value counts as already read.
        if (demand.getRead() == 0) {
            read();
        }
    }

    public void read() {
        CommonApi.buildMsgReadApi(1, demand.getId())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> responseData) {
                        // Only a code equal to "000000" counts as success, and only then do the
                        // local flag and MsgManger change, using the same type 1 given to
                        // buildMsgReadApi; a failure is ignored and leaves the flag at 0.
                        if (responseData.getCode().equals("000000")) {
                            demand.setRead(1);
                            MsgManger.getInstance().readMsg(1);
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
        // The more button also reaches this handler but does nothing; only back closes the screen.
        if (view.getId() == R.id.iv_btn_back) {
            finish();
        }
    }
}
