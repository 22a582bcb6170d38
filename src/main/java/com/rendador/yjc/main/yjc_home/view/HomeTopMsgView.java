/*
 * Shows a notice banner at the top of the home screen, which slides down when showData gets a
 * notice with content and slides back up when its close icon is tapped. The view starts GONE.
 * showData stores the notice and fills the title and the HTML-parsed content, then showMsg makes
 * the view visible and posts the slide-in so the height is measured first. The stored notice is
 * shared with the iv_del click, which opens the notice detail page.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.NoticeData;
import com.rendador.yjc.module.msg.detail.NoticeDetailActivity;
import com.rendador.yjc.tools.DisplayUtil;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 首页公告信息
 */
public class HomeTopMsgView extends BaseXViewGroup {

    private TextView tv_msg_title,tv_msg_content;
    private ImageView iv_close;
    private LinearLayout iv_del;
    /**
     * Last notice passed to showData, possibly null; the iv_del click does nothing while it is
     * null.
     */
    private NoticeData noticeData;

    public HomeTopMsgView(@NonNull Context context) {
        super(context);
    }

    public HomeTopMsgView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopMsgView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_top_msg;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_msg_title = findViewById(R.id.tv_msg_title);
        tv_msg_content = findViewById(R.id.tv_msg_content);
        iv_close = findViewById(R.id.iv_close);
        iv_del = findViewById(R.id.iv_del);
        setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(noticeData == null)
                    return;
                NoticeDetailActivity.start(getContext(),noticeData);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMsgWithAnim();
            }
        });
    }

    public void showData(NoticeData noticeData){
        this.noticeData = noticeData;
        // A null notice or empty content hides the banner at once, without the slide-up animation.
        if(noticeData == null || TextUtils.isEmpty(noticeData.getContent())){
            setVisibility(View.GONE);
        }else {
            tv_msg_title.setText(noticeData.getTitle());
            tv_msg_content.setText(Html.fromHtml(noticeData.getContent()));
            showMsg();
        }
    }

    /**展示消息*/
    private void showMsg() {
        // When the banner is already visible, a repeated showData only swaps the text and does not
        // replay the slide-in.
        if(getVisibility() == View.VISIBLE){
            return;
        }
        setVisibility(View.VISIBLE);
        // Posting waits until after layout, so getHeight returns the measured height instead of 0.
        post(new Runnable() {
            @Override
            public void run() {
                showMsgWithAnim();
            }
        });
    }

    private void showMsgWithAnim() {
        int m_h = getHeight();
        if(m_h <= 0){
            // This is the fallback offset used when the view has no height yet; the banner starts
            // this far above its place.
            m_h = DisplayUtil.dip2px(55f);
        }
        clearAnimation();
        setTranslationY(-m_h);
        animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
    }

    private void hideMsgWithAnim() {
        // The banner slides up by its own height and only then becomes GONE. showMsgWithAnim
        // resets translationY before the next slide-in.
        animate().translationY(-getHeight()).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }).start();
    }

}
