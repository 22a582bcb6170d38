package com.rendador.yjc.module.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.NoticeData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

/**
 * One system notice: title, time, picture and rich-text content. The notice is marked read on the
 * server when it opens, and the unread badges are fetched again.
 */
public class NoticeDetailActivity extends BaseXActivity {

    private TextView tv_title, tv_time, tv_content;
    private ImageView iv_img;
    private NoticeData notice;

    public static void start(Context context, NoticeData noticeData) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("notice", noticeData);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("消息详情");
        notice = (NoticeData) getIntent().getSerializableExtra("notice");
        // Without a notice there is nothing to show.
        if (notice == null) finish();
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        iv_img = findViewById(R.id.iv_img);
    }

    @Override
    protected void initData() {
        super.initData();
        if (notice == null) return;
        tv_title.setText(notice.getTitle());
        tv_time.setText(notice.getCreatTime());
        if (TextUtils.isEmpty(notice.getPicture())) {
            iv_img.setVisibility(View.GONE);
        } else {
            iv_img.setVisibility(View.VISIBLE);
            ImgDown.load(iv_img, notice.getPicture(), R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
        }
        RichText.initCacheDir(this);
        RichText.from(notice.getContent() == null ? "" : notice.getContent()).autoFix(true)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).autoPlay(true)
                .clickable(true)
                .imageClick(new OnImageClickListener() {
                    @Override
                    public void imageClicked(List<String> imageUrls, int position) {
                        new ImageFdPop(NoticeDetailActivity.this, imageUrls.get(position)).show();
                    }
                }).into(tv_content);
        // The list marks its row read as it opens this screen (the same notice object where the intent is not
        // copied), so the server is told on every opening; it answers a read notice alike.
        read();
    }

    private void read() {
        CommonApi.buildMsgReadApi(0, notice.getId()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if ("000000".equals(responseData.getCode())) {
                    notice.setRead(1);
                    // the badges follow the server's unread count
                    MsgManger.getInstance().updateMsgCount(true);
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
