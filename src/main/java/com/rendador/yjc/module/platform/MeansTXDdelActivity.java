/*
 * Lists the goods of one bill in a TXDdelListView and lets each row fetch a file for its goods
 * code; the bill's id arrives as the "bill_id" extra. initCreate stores the id, and initView
 * builds a MeanComKey from the user's unique id and that bill_id, then loads the list.
 * initListener wires the row buttons to getPdf, which downloads through CommonApi and passes the
 * content to ShareInvoiceUtils.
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
import com.rendador.yjc.module.platform.bean.MeanComBean;
import com.rendador.yjc.module.platform.bean.MeanComKey;
import com.rendador.yjc.module.platform.view.TXDdelListView;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台素材=随货同行单详情
 */
public class MeansTXDdelActivity extends BaseXActivity {
    private TXDdelListView txd_list_view;
    /**
     * The bill id from the launching intent; getStringExtra gives null when the extra is absent,
     * and that null is then put into the key's bill_id.
     */
    private String id;

    /**
     * Stores the id under "bill_id", the key initCreate reads back, so both sides must use the
     * same string.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MeansTXDdelActivity.class);
        intent.putExtra("bill_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txddel;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("随货同行单商品");
        setToolbarRightView(getRight());
        // Read here because initView builds the list key from it, so it has to be set before
        // initView runs.
        id = getIntent().getStringExtra("bill_id");
    }

    /**
     * The same toolbar action as the search screen: the right-hand text opens HistoryListActivity.
     */
    private View getRight() {
        View view = View.inflate(MeansTXDdelActivity.this, R.layout.view_right_txt, null);
        view.findViewById(R.id.txt_right).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HistoryListActivity.start(MeansTXDdelActivity.this);
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        txd_list_view = findViewById(R.id.txd_list_view);
        MeanComKey meanComKey = new MeanComKey(MsgManger.getInstance().getUserData().uniqueId);
        meanComKey.bill_id = id;
        txd_list_view.upData(meanComKey);

    }

    @Override
    protected void initListener() {
        // Rows are cast to MeanComBean. mec_down asks for mode 1 and mec_download for mode 2 for
        // the row's goods_code, and other child ids are ignored.
        txd_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MeanComBean meanComBean = (MeanComBean) txd_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.mec_down:
                        List<String> urls = new ArrayList<>();
                        urls.add(meanComBean.goods_code);
                        getPdf(urls, meanComBean.name, 1);
                        break;
                    case R.id.mec_download:
                        List<String> urlslw = new ArrayList<>();
                        urlslw.add(meanComBean.goods_code);
                        getPdf(urlslw, meanComBean.name, 2);
                        break;
                }
            }
        });
    }

    /**
     * Same flow as the search screen's getPdf. The loader is shown before the request and hidden
     * on success or failure. Code "200" with non-empty content goes to loadFileDown for index 1 or
     * loadFile for index 2; otherwise the server message is shown. A failed request only hides the
     * loader.
     */
    private void getPdf(List<String> urls, String name, int index) {
        showLoadingView();
        CommonApi.buildFsDownload(urls).submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                hideLoadingView();
                if (response.getCode().equals("200")) {
                    if (TextUtils.isEmpty(response.getContent())) {
                        ToastUtils.show(response.getMessage());
                    } else {
                        if (index == 1) {
                            ShareInvoiceUtils.loadFileDown(MeansTXDdelActivity.this, response.getContent(), name);
                        }
                        if (index == 2) {
                            ShareInvoiceUtils.loadFile(MeansTXDdelActivity.this, response.getContent(), name);
                        }
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }
}
