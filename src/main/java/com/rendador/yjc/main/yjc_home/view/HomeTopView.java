/*
 * Top bar of the home screen with a message button, a second button that opens NewMsgItemActivity
 * with type 5, and an optional banner image. iniView finds the three images and attaches a
 * MsgBadge to the message button. initListener wires the two fixed buttons through
 * NoDoubleClickListener, and setData shows or hides the banner image from a HomeBanner. The
 * badge's unRegister is called when the view leaves the window.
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
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.module.msg.MsgActivity;
import com.rendador.yjc.module.msg.NewMsgItemActivity;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.views.MsgBadge;

public class HomeTopView extends BaseXViewGroup {

    /**
     * btn_tig is the banner image, shown only when setData gets a bean with a non-empty img.
     */
    private ImageView btn_tig, btn_qd, btn_msg;
    private MsgBadge msgBadge;

    public HomeTopView(@NonNull Context context) {
        super(context);
    }

    public HomeTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeTopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_top;
    }

    @Override
    public void iniView() {
        super.iniView();
        btn_tig = findViewById(R.id.btn_tig);
        btn_qd = findViewById(R.id.btn_qd);
        btn_msg = findViewById(R.id.btn_msg);
        // The badge is created once per iniView call, and onDetachedFromWindow releases it.
        msgBadge = new MsgBadge(getContext(),btn_msg);
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MsgActivity.start(getContext());
            }
        });
        btn_qd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewMsgItemActivity.start(getContext(), 5);
            }
        });
    }

    public void setData(HomeBanner bean){
        try {
            if (bean == null || TextUtils.isEmpty(bean.img)) {
                btn_tig.setVisibility(GONE);
            } else {
                btn_tig.setVisibility(VISIBLE);
                ImgDown.load250Null(btn_tig, bean.img);
                // Each call replaces the previous listener, so a tap always sends the latest bean
                // through SkipTools.newSkipAdv.
                btn_tig.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        SkipTools.newSkipAdv(getContext(),bean);
                    }
                });
            }
        }catch (Exception e){
            btn_tig.setVisibility(GONE);
        }
    }

    /**取消注册事件，*/
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(msgBadge != null){
            msgBadge.unRegister();
        }
    }
}
