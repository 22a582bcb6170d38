/*
 * Shows a tappable row that stays hidden until a request for a combined full-live record succeeds
 * with a non-empty name. The row then shows that name and description, and the record is kept so a
 * tap can open a LiveFullPop with it. The base class runs iniView, which binds the views and hides
 * the row, and initListener, which attaches the tap handler; callers invoke upData to fetch. A
 * non-success code, an empty name, an exception while reading the response, or a failed request
 * each hide the row again.
 */
package com.rendador.yjc.main.live_three.pay_list.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.live.FullLiveBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live_three.pop.LiveFullPop;
import com.rendador.yjc.tools.xx_tool.ColorTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class LiveFullView extends BaseXViewGroup {
    public LiveFullView(@NonNull Context context) {
        super(context);
    }

    public LiveFullView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFullView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveFullView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private LinearLayout shop_full_lyout;
    private TextView shop_full_name;
    private TextView shop_full_contxt;

    @Override
    public void iniView() {
        super.iniView();
        shop_full_lyout = findViewById(R.id.shop_full_lyout);
        shop_full_name = findViewById(R.id.shop_full_name);
        shop_full_contxt = findViewById(R.id.shop_full_contxt);
        // The name label's background is a drawable that ColorTools builds from these two color
        // strings, set once when the view is bound.
        shop_full_name.setBackground(ColorTools.getLRColor("#FDFFC6","#FFE3D8"));
        // The row starts hidden, so nothing shows before upData has returned a usable record.
        shop_full_lyout.setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        shop_full_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A tap before any successful load finds fullLiveBean null and does nothing.
                if (fullLiveBean !=null){
                    new LiveFullPop(getContext(),fullLiveBean).show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_zb_shop_top;
    }

    /**
     * Holds the content of the last successful response and is assigned only in onSuccess. The
     * failure paths hide the row but leave the earlier record in place.
     */
    private FullLiveBean fullLiveBean;
    public void upData() {
        CommonApi.buildFullCombinationLive().submit(new RequestBack<ResponseData<FullLiveBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<FullLiveBean> data) {
                try {
                    // Both checks must pass: the code must equal "000000" and the name must be
                    // non-empty. For example, a "000000" response with an empty name still takes
                    // the else branch and hides the row. The describe text is set without any
                    // check.
                    if (data.getCode().equals("000000") &&
                            !TextUtils.isEmpty(data.getContent().name)){
                        fullLiveBean = data.getContent();
                        shop_full_lyout.setVisibility(VISIBLE);
                        shop_full_name.setText(data.getContent().name);
                        shop_full_contxt.setText(data.getContent().describe);
                    }else {
                        shop_full_lyout.setVisibility(GONE);
                    }
                }catch (Exception e){
                    shop_full_lyout.setVisibility(GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // When the request fails, the row is hidden whatever it showed before.
                shop_full_lyout.setVisibility(GONE);
            }
        });
    }
}
