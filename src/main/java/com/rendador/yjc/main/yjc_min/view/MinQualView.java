/*
 * Shows a banner that counts expired qualification licences and opens QualActivity when its action
 * area is tapped. The view hides itself as soon as its views are found, and only upLicence can
 * make it visible. upLicence fetches the licence list through CommonApi.buildLicence and counts
 * entries whose value is "已过期". When that count is at least one, it shows a coloured message that
 * includes the count.
 */
package com.rendador.yjc.main.yjc_min.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.qual.QualActivity;
import com.rendador.yjc.module.qual.bean.LicenceBean;
import com.rendador.yjc.module.qual.bean.QualLicenceBean;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class MinQualView extends BaseXViewGroup {

    private TextView view_qual_txt;
    private LinearLayout view_qual_ok;

    public MinQualView(@NonNull Context context) {
        super(context);
    }

    public MinQualView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinQualView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinQualView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniView() {
        super.iniView();
        view_qual_txt = findViewById(R.id.view_qual_txt);
        view_qual_ok = findViewById(R.id.view_qual_ok);
        // The banner starts hidden, so nothing shows until upLicence finds at least one expired
        // entry.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        view_qual_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                QualActivity.start(getContext());
            }
        });
    }

    public void upLicence() {

        CommonApi.buildLicence().submit(new RequestBack<ResponseData<QualLicenceBean>>() {

            @Override
            public void onSuccess(ResponseData<QualLicenceBean> res) {
                if (res.getCode().equals("000000")) {
                    List<LicenceBean> list = res.getContent().licence;
                    if (ListUtils.isEmpty(list)) {
                        setVisibility(GONE);
                    } else {
                        int outTime = 0;
                        // Matching uses the exact string, so values with any other text, including
                        // null, are not counted.
                        for (LicenceBean bean : list) {
                            if ("已过期".equals(bean.value)) {
                                outTime++;
                            }
                        }
                        if (outTime < 1) {
                            setVisibility(GONE);
                        } else {
                            // Example: three licences, two of them with value "已过期", give outTime
                            // 2. The message then shows "2" and "已过期" in #D7000F and the rest in
                            // #222222.
                            String colorStr = "<font color='#D7000F'>" + outTime + "</font>";
                            String htmlStr = "<font color='#222222'>您有</font>" + colorStr + "<font color='#222222'>个资质证照</font><font color='#D7000F'>已过期</font><font color='#222222'>，请及时更新！</font>";
                            // Html.fromHtml turns the font tags into colour spans that the
                            // TextView can display.
                            Spanned info = Html.fromHtml(htmlStr);
                            view_qual_txt.setText(info);
                            setVisibility(VISIBLE);
                        }
                    }
                } else {
                    // Any response code other than "000000" hides the banner, the same as an empty
                    // list.
                    setVisibility(GONE);
                }
            }

            @Override
            public void onStart() {

            }

            // A failed request leaves visibility unchanged, so the banner keeps its last state.
            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    protected int getLayoutId() {
        return R.layout.view_min_qual;
    }
}
