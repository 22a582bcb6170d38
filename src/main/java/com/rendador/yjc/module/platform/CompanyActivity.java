/*
 * Lists company qualification entries in a ConpListView, lets the user enlarge an entry's picture,
 * and downloads a combined PDF on request. initView finds the views and starts loading the list.
 * initListener then uses those fields, including the list's adapter, so it depends on initView
 * having run first. getPdf shows a loading view, asks the server for a file path, and passes the
 * full URL to ShareInvoiceUtils.loadPdf.
 */
package com.rendador.yjc.module.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.module.platform.bean.ConpBean;
import com.rendador.yjc.module.platform.view.ConpListView;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class CompanyActivity extends BaseXActivity {
    /**
     * Starts the screen with no extras, so it needs no input from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("企业资质");
    }


    /**
     * Null until initView assigns them.
     */
    private ConpListView comp_list_view;
    private TextView comp_ok;

    @Override
    protected void initView() {
        super.initView();
        comp_list_view = findViewById(R.id.comp_list_view);
        comp_ok = findViewById(R.id.comp_ok);
        // Loading starts as soon as the list view is found, before any listener is attached.
        comp_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        comp_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getPdf();
            }
        });

        comp_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped bean is looked up by position in the adapter's current data.
                final ConpBean bean = (ConpBean) comp_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.re_conp_img:
                        // Entries without a picture ignore the tap instead of opening an empty
                        // preview.
                        if (!TextUtils.isEmpty(bean.picture)) {
                            ImageFdPop fdPop = new ImageFdPop(CompanyActivity.this, bean.picture);
                            fdPop.show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the loading view and requests the download path. Every outcome hides the loading view
     * again.
     */
    private void getPdf() {
        showLoadingView();
        CommonApi.buildFsGSDownload().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> res) {
                hideLoadingView();
                // Only the code string "200" counts as success; any other code shows the server's
                // message as a toast.
                if (res.getCode().equals("200")) {
                    // The server returns a relative path, which is appended to a fixed base
                    // address to form the file URL.
                    String url = "http://files.example:40090/api/" + res.getContent();
                    ShareInvoiceUtils.loadPdf(CompanyActivity.this, url, "企业资质");
                } else {
                    ToastUtils.show(res.getMessage());
                }
            }

            // A failed request only hides the loading view and shows no message.
            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }
}
