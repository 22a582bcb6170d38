/*
 * Lists the goods of a single delivery bill whose id arrives as the "bill_id" extra, as
 * TestingActivity sends when a bill row is tapped. initCreate reads the id, initView builds a
 * MeanComKey from the user's uniqueId plus that id and loads the list, and row buttons fetch a
 * file through CommonApi.downBatch to save or open it, as TestingActivity does. A toolbar text
 * opens HistoryListActivity.
 */
package com.rendador.yjc.module.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.platform.bean.BatchBean;
import com.rendador.yjc.module.platform.bean.MeanComBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.module.platform.view.TXDdelListView2;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 随货同行单商品
 */
public class TestingTXDdelActivity extends BaseXActivity {

    /**
     * Stores the bill id under the "bill_id" key that initCreate reads back; a null id is passed
     * along unchanged.
     */
    public static void start(Context context, String bill_id) {
        Intent starter = new Intent(context, TestingTXDdelActivity.class);
        starter.putExtra("bill_id", bill_id);
        context.startActivity(starter);
    }

    private String id;
    private TXDdelListView2 txd_list_view;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("随货同行单商品");
        setToolbarRightView(getRight());
        // The id has to be read here, before initView puts it into the query key.
        id = getIntent().getStringExtra("bill_id");
    }

    private View getRight() {
        View view = View.inflate(this, R.layout.view_right_txt, null);
        view.findViewById(R.id.txt_right).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HistoryListActivity.start(TestingTXDdelActivity.this);
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        txd_list_view = findViewById(R.id.txd_list_view);
        // Only the user and the bill id are set, so the list is filtered by that bill with no
        // dates or other filters.
        MeanComKey comKey = new MeanComKey(MsgManger.getInstance().getUserData().uniqueId);
        comKey.bill_id = id;
        txd_list_view.upData(comKey);
    }

    @Override
    protected void initListener() {
        // Relies on txd_list_view from initView. mec_down saves the file (type 1) and mec_download
        // opens it (type 2), both built from the row's id, url and name.
        txd_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MeanComBean gd = (MeanComBean) txd_list_view.getAdapter().getData().get(position);
                BatchBean bb = new BatchBean();
                switch (view.getId()) {
                    case R.id.mec_down:  //下载
                        bb.id = gd.id;
                        bb.url = gd.url;
                        bb.name = gd.name;
                        getPdf(bb, gd.name, 1);
                        break;
                    case R.id.mec_download: //打开
                        bb.id = gd.id;
                        bb.url = gd.url;
                        bb.name = gd.name;
                        getPdf(bb, gd.name, 2);
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading view and requests file content for the row; on code "200" with non-empty
     * content it saves (type 1) or opens (type 2) it under the given name through
     * ShareInvoiceUtils.
     */
    private void getPdf(BatchBean bb, String name, int type) {
        showLoadingView();
        CommonApi.downBatch(bb).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // Any other code, or empty content, shows the server message instead.
                if (data.getCode().equals("200")) {
                    if (TextUtils.isEmpty(data.getContent())) {
                        ToastUtils.show(data.getMessage());
                    } else {
                        if (type == 1) {
                            ShareInvoiceUtils.loadFileDown(TestingTXDdelActivity.this, data.getContent(), name);
                        }
                        if (type == 2) {
                            ShareInvoiceUtils.loadFile(TestingTXDdelActivity.this, data.getContent(), name);
                        }
                    }
                } else {
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only hides the loading view, without telling the user.
                hideLoadingView();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tes_txddel;
    }

}
