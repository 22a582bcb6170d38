/*
 * Shows a floating element with a close icon and an action icon. The close icon hides the whole
 * view. The action icon opens a web page with a fixed title and address when no url is set;
 * otherwise it passes the url to SkipTools.skipNotif. setImg stores the url that the click handler
 * reads and chooses the action icon's image, while setHide and isShow let the host switch
 * visibility.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.web.CommonWebActivity;

public class HomeFCView  extends BaseXViewGroup {

    private ImageView home_fc_clear;
    private ImageView home_fc_ok;

    private String icon;
    private String url;

    public HomeFCView(@NonNull Context context) {
        super(context);
    }

    public HomeFCView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFCView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeFCView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_fc;
    }


    @Override
    public void iniView() {
        super.iniView();

        home_fc_clear = findViewById(R.id.home_fc_clear);
        home_fc_ok = findViewById(R.id.home_fc_ok);

        home_fc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setVisibility(GONE);
            }
        });

        home_fc_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // url is read at click time, so the target follows the latest setImg call. Before
                // any call url is null, and TextUtils.isEmpty treats null as empty.
                if (TextUtils.isEmpty(url)) {
                    CommonWebActivity.start(getContext(), "抢红包", "https://www.app.example/#/redPack");
                } else {
                    SkipTools.skipNotif(getContext(), 5, url);
                }
            }
        });

    }

    /**
     * Must be called after iniView, since it loads into home_fc_ok, which is found there.
     */
    public void setImg(String icon, String url) {
        this.icon = icon;
        this.url = url;
        // When url is empty, the bundled drawable is shown even if icon is set, which matches the
        // fixed page that a tap then opens.
        if(TextUtils.isEmpty(url)){
            ImgDown.loadNoCache(home_fc_ok, R.drawable.ic__home_float_icon);
        }else {
            ImgDown.loadNoCache(home_fc_ok, icon);
        }


    }

    public void setHide() {
        setVisibility(GONE);
    }

    /**
     * 设置悬浮球的显示状态
     */
    public void isShow(boolean b) {
        // true makes the view visible. false uses GONE, so the view takes no layout space, the
        // same as setHide.
        if (b) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
