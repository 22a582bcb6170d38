/*
 * A newer qualification screen over ConpNewListView, where each entry can be checked, previewed as
 * a set of images, or downloaded from its sign_url. Two buttons download in bulk: one requests a
 * package of all files, and the other sends the ids of the checked entries and needs at least two.
 * Both requests show the loading view, hide it on any result, and open the returned url through
 * ShareInvoiceUtils.loadFile. A non-"200" code shows the server message instead. Check state is
 * stored on the beans as isCheck, so the multi-download reads it back from the adapter data rather
 * than keeping a separate selection.
 */
package com.rendador.yjc.module.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.rendador.yjc.module.platform.bean.ConpAllDown;
import com.rendador.yjc.module.platform.bean.ConpListBean;
import com.rendador.yjc.module.platform.bean.YunhContext;
import com.rendador.yjc.module.platform.view.ConpNewListView;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.XToastUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

public class CompanyNewActivity extends BaseXActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // This reuses the older screen's layout, so activity_company must also contain
        // comp_down_all and comp_down_duo.
        return R.layout.activity_company;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("企业资质");
    }

    private ConpNewListView comp_list_view;
    private TextView comp_down_all;
    private TextView comp_down_duo;

    @Override
    protected void initView() {
        super.initView();
        comp_list_view = findViewById(R.id.comp_list_view);
        comp_down_all = findViewById(R.id.comp_down_all);
        comp_down_duo = findViewById(R.id.comp_down_duo);
        comp_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        comp_down_all.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getAll();
            }
        });
        comp_down_duo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Ids are collected in list order. For example, if entries with ids 3, 5 and 8 are
                // shown and 3 and 8 are checked, the request gets [3, 8].
                List<ConpListBean> cData = comp_list_view.getAdapter().getData();
                List<Integer> cSel = new ArrayList<>();
                for (int i = 0; i < cData.size(); i++) {
                    if (cData.get(i).isCheck) {
                        cSel.add(cData.get(i).id);
                    }
                }
                // With zero or one entry checked, only a toast appears and no request is sent. A
                // single file is downloaded with its row's own download control instead.
                if (cSel.size() < 2) {
                    XToastUtils.show("至少选择两个文件");
                    return;
                }
                getDuo(cSel);
            }
        });

        comp_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ConpListBean bean = (ConpListBean) comp_list_view.getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.conp_check_ly:
                        // Flips the bean's flag and redraws every row, not just the tapped one.
                        bean.isCheck = !bean.isCheck;
                        comp_list_view.getAdapter().notifyDataSetChanged();
                        break;
                    case R.id.conp_yulan:
                        // Collects every picture URL from the entry's qualification list in order,
                        // without filtering. If that list is empty, the popup still opens with no
                        // images.
                        List<String> imgs=new ArrayList<>();
                        for (int i = 0; i < bean.companyTypeQualifyList.size(); i++) {
                            imgs.add(bean.companyTypeQualifyList.get(i).picture);
                        }
                        ImageFdPop fdPop = new ImageFdPop(CompanyNewActivity.this, imgs);
                        fdPop.show();
                        break;
                    case R.id.conp_down:
                        // A single download uses the bean's sign_url directly, with no server
                        // request.
                        ShareInvoiceUtils.loadFile(CompanyNewActivity.this, bean.sign_url);
                        break;
                }
            }
        });
    }

    /**
     * Requests the all-files package and opens the url found directly in the response content.
     */
    private void getAll() {
        showLoadingView();
        CommonApi.buildCompanyAll().submit(new RequestBack<ResponseData<ConpAllDown>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<ConpAllDown> res) {
                hideLoadingView();
                if (res.getCode().equals("200")) {
                    ShareInvoiceUtils.loadFile(CompanyNewActivity.this, res.getContent().url);
                } else {
                    ToastUtils.show(res.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }
        });
    }

    private void getDuo(List<Integer> cSel) {
        showLoadingView();
        // This response nests the url one level deeper, at content.data.url, whereas getAll reads
        // it at content.url.
        CommonApi.buildCompanyDuo(cSel).submit(new RequestBack<ResponseData<YunhContext<ConpAllDown>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<YunhContext<ConpAllDown>> res) {
                hideLoadingView();
                if (res.getCode().equals("200")) {
                    ShareInvoiceUtils.loadFile(CompanyNewActivity.this, res.getContent().data.url);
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
