/*
 * Shows a read-only list of the user's licences fetched from the server, with a button that opens
 * QualAddActivity. initData calls getLicence, which shows a loader and requests the licence data.
 * On code "000000" it hands the licence list to setView and reveals the button with a label
 * supplied by the server; any other outcome keeps the button hidden. setView rebuilds the whole
 * container on each call, inflating one row per licence and coloring its status text by the status
 * value.
 */
package com.rendador.yjc.module.qual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.qual.bean.LicenceBean;
import com.rendador.yjc.module.qual.bean.QualLicenceBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.util.List;

public class QualActivity extends BaseXActivity {
    private LinearLayout qual_layout;
    private TextView qual_next;
    /**
     * Last licence list received, the same list the rows were built from.
     */
    private List<LicenceBean> nameVals;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, QualActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("我的资质");
    }

    @Override
    protected void initView() {
        super.initView();
        qual_layout = findViewById(R.id.qual_layout);
        qual_next = findViewById(R.id.qual_next);
        // Stays hidden until a successful response in getLicence supplies its label.
        qual_next.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        qual_next.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                QualAddActivity.start(QualActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getLicence();
    }

    public void getLicence() {
        showLoadingView();
        CommonApi.buildLicence().submit(new RequestBack<ResponseData<QualLicenceBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<QualLicenceBean> data) {
                hideLoadingView();
                // Only "000000" counts as success here; on any other code the button stays hidden
                // and the server message is shown as a toast.
                if (data.getCode().equals("000000")) {
                    nameVals = data.getContent().licence;
                    setView(nameVals);
                    qual_next.setText(data.getContent().button);
                    qual_next.setVisibility(View.VISIBLE);
                } else {
                    qual_next.setVisibility(View.GONE);
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR e) {
                // A failed request hides the button and the loader without showing any message.
                qual_next.setVisibility(View.GONE);
                hideLoadingView();
            }
        });
    }

    private void setView(List<LicenceBean> bnl) {
        // Clearing first makes repeated calls replace the rows instead of appending duplicates.
        qual_layout.removeAllViews();
        for (LicenceBean nvl : bnl) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_qual_view, qual_layout, false);
            TextView name = view.findViewById(R.id.qual_item_name);
            TextView msg = view.findViewById(R.id.qual_item_msg);
            name.setText(nvl.name);
            String nv = nvl.value;
            // The licence time, when present, is appended after a space: value "X" with time "T"
            // shows "X T", and with no time only "X" shows.
            if (!TextUtils.isEmpty(nvl.licenceTime)) {
                nv += " " + nvl.licenceTime;
            }
            msg.setText(nv);
            // Color is chosen from the value alone, not the appended time: "已过期" and "即将过期" each
            // get their own color, and anything else gets the default.
            if ("已过期".equals(nvl.value)) {
                msg.setTextColor(Color.parseColor("#e14541"));
            } else if ("即将过期".equals(nvl.value)) {
                msg.setTextColor(Color.parseColor("#ffbd21"));
            } else {
                msg.setTextColor(Color.parseColor("#666666"));
            }
            qual_layout.addView(view);
        }
    }
}
