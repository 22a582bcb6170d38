/*
 * Shows a panel that stays hidden until upData's getShimin request answers with state 1001. It
 * then stores the returned ShiminBean and labels the view_shim_ok row from that bean's status. A
 * click dispatches on the same stored status: 0 and 4 open the URL from getShiminUrl in
 * CommonBackWebActivity, 1 shows the picFileUrl from getSealDetail in ImageFdPop, and 6 opens the
 * freeSignUrl from getShiminYzUrl. The shiminBean field is the state the two paths share, so
 * clicks rely on upData having succeeded first. The check flag keeps at most one click-started
 * request in flight.
 */
package com.rendador.yjc.module.qual.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.web.CommonBackWebActivity;

public class ShimingView extends BaseXViewGroup {
    private LinearLayout view_shim_lyout, view_shim_ok;
    private TextView view_shim_txt,view_shim_okt;
    /**
     * Set by each 1001 answer to upData and read by the click handler to choose which request to
     * send.
     */
    private ShiminBean shiminBean;
    /**
     * False while a click-started request is pending, so further clicks return at once; every
     * callback sets it back to true whatever its state, so a failed request still re-enables
     * clicks.
     */
    private boolean check = true;

    public ShimingView(@NonNull Context context) {
        super(context);
    }

    public ShimingView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShimingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_shiming;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_shim_lyout = findViewById(R.id.view_shim_lyout);
        view_shim_txt = findViewById(R.id.view_shim_txt);
        view_shim_ok = findViewById(R.id.view_shim_ok);
        view_shim_okt = findViewById(R.id.view_shim_okt);
        // Starts hidden; only a 1001 answer to upData makes it visible.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        view_shim_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (!check)
                    return;
                // Status 2, and any status not listed, starts no request, so the click does
                // nothing for it.
                switch (shiminBean.status) {
                    case 0:
                    case 4:
                        check = false;
                        HttpUtl.getInstance().getShiminUrl(new OnAppListener.OnHttpListener() {
                            @Override
                            public void onCallback(int state, Object... objects) {
                                check = true;
                                if (state == 1001) {
                                    // This local shadows the field, so the fetched URL is used
                                    // once and the panel's stored status and label stay unchanged.
                                    ShiminBean shiminBean = (ShiminBean) objects[0];
                                    CommonBackWebActivity.start(getContext(), shiminBean.url);
                                }
                            }
                        });
                        break;
                    case 1:
                        check = false;
                        HttpUtl.getInstance().getSealDetail(new OnAppListener.OnHttpListener() {
                            @Override
                            public void onCallback(int state, Object... objects) {
                                check = true;
                                if (state == 1001) {
                                    ShiminBean shiminBean = (ShiminBean) objects[0];
                                    // An empty or null picFileUrl opens no popup, so the tap shows
                                    // nothing.
                                    if (!TextUtils.isEmpty(shiminBean.picFileUrl)) {
                                        new ImageFdPop(getContext(), shiminBean.picFileUrl).show();
                                    }
                                }
                            }
                        });
                        break;
                    case 6:
                        check = false;
                        HttpUtl.getInstance().getShiminYzUrl(new OnAppListener.OnHttpListener() {
                            @Override
                            public void onCallback(int state, Object... objects) {
                                check = true;
                                if (state == 1001) {
                                    ShiminBean shiminBean = (ShiminBean) objects[0];
                                    CommonBackWebActivity.start(getContext(), shiminBean.freeSignUrl);
                                }
                            }
                        });
                        break;

                }
            }
        });
    }

    public void upData() {
        HttpUtl.getInstance().getShimin(new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int state, Object... objects) {
                // State 1001 shows and fills the panel and 1002 hides it; any other state leaves
                // both the visibility and the stored bean as they were.
                switch (state) {
                    case 1001:
                        setVisibility(VISIBLE);
                        shiminBean = (ShiminBean) objects[0];
                        view_shim_txt.setText(Tools.getFixText(shiminBean.msg));
                        // Statuses 4 and 6 share one label even though their clicks call different
                        // requests; a status outside 0, 1, 2, 4 and 6 keeps whatever label was set
                        // before.
                        switch (shiminBean.status) {
                            case 0:
                                view_shim_okt.setText("未认证");
                                break;
                            case 1:
                                view_shim_okt.setText("查看签章");
                                break;
                            case 2:
                                view_shim_okt.setText("已禁用");
                                break;
                            case 4:
                            case 6:
                                view_shim_okt.setText("去授权");
                                break;
                        }
                        break;
                    case 1002:
                        setVisibility(GONE);
                        break;
                }
            }
        });
    }
}
