/*
 * Chat screen with an AI assistant. Typed text, recognized speech and tapped list items all end in
 * send_msg, which posts the keyword and either appends the returned items to the list or, for a
 * reply of type 5, streams the answer chunk by chunk into one new message. Each send adds the
 * user's message and a loading row and calls setFasong(false), and the reply paths hide the
 * loading row and call setFasong(true) again. Voice input opens an AudioEdtPop and puts the
 * recognized text into the input field.
 */
package com.rendador.yjc.module.talks_ai;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.bean.TalkBean;
import com.rendador.yjc.module.talks_ai.bean.TalkChat;
import com.rendador.yjc.module.talks_ai.bean.TalkPostMsg;
import com.rendador.yjc.module.talks_ai.bean.TalkYindao;
import com.rendador.yjc.module.talks_ai.pop.AudioEdtPop;
import com.rendador.yjc.module.talks_ai.talk_class.OkHttpStreamChunkDownloader;
import com.rendador.yjc.module.talks_ai.talk_class.TalkClass;
import com.rendador.yjc.tools.xx_tool.ColorTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.List;

public class TalksActivity extends TalkBaseActivity {

    private LinearLayout ralk_back;
    private View ralk_bg_color;
    /**
     * Popup for the current recording, kept so that event 103 can hide the one opened by event
     * 102.
     */
    private AudioEdtPop audioEdtPop;

    public static void start(Context appCompatActivity) {
        Intent intent = new Intent(appCompatActivity, TalksActivity.class);
        appCompatActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talks;
    }

    /**
     * These four ids feed TalkBaseActivity.initView, which looks the views up before this class's
     * initView continues.
     */
    @Override
    protected int talks_menu() {
        return R.id.talks_menu;
    }

    @Override
    protected int view_ralk_but() {
        return R.id.view_ralk_but;
    }

    @Override
    protected int view_ralk_edt() {
        return R.id.view_ralk_edt;
    }

    @Override
    protected int view_ralk_list() {
        return R.id.view_ralk_list;
    }


    protected void initView() {
        super.initView();
        ralk_back = findViewById(R.id.ralk_back);
        ralk_bg_color = findViewById(R.id.ralk_bg_color);

        // Background is a gradient between two fixed colors built by ColorTools.
        ralk_bg_color.setBackground(ColorTools.getTBColor("#E0F7FF", "#F5F6FA"));
    }

    protected void initData() {
        super.initData();
        // Runs after initView, so the list field is already set.
        view_ralk_list.startGetMsg();


    }

    protected void initListener() {
        super.initListener();
        view_ralk_edt.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... t) {
                // Type codes come from the input bar: 1000 sends typed text, 102 opens the
                // recording popup and 103 closes it.
                switch (type) {
                    case 1000:
                        // The text is trimmed before sending, so "  hi " is posted and shown as
                        // "hi"; send_msg starts the request before the local message and the
                        // loading row are added.
                        String keyword = ((String) t[0]).trim();
                        send_msg(keyword);
                        TalkPostMsg talkPostMsg = new TalkPostMsg();
                        talkPostMsg.keyword = keyword;
                        view_ralk_list.addMyMsg(talkPostMsg);
                        view_ralk_list.addLoading();
                        view_ralk_edt.setFasong(false);
                        break;
                    case 103:
                        // Without audio permission the whole callback returns, leaving the button
                        // label and the popup untouched.
                        if (!TalkClass.isAudioPermission(TalksActivity.this)) {
                            return;
                        }
                        view_ralk_edt.getButYuyin().setText("按住 说话");
                        // Hides the popup only if one is still showing; with no earlier 102 event
                        // this only sets the label.
                        if (audioEdtPop != null && audioEdtPop.isShowing()) {
                            audioEdtPop.hide();
                        }
                        break;
                    case 102:
                        if (!TalkClass.isAudioPermission(TalksActivity.this)) {
                            return;
                        }
                        view_ralk_edt.getButYuyin().setText("松开 完成");
                        // A new popup is built for each 102 event, and the field keeps only the
                        // newest one.
                        audioEdtPop = new AudioEdtPop(TalksActivity.this);
                        audioEdtPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int type, Object... t) {
                                String keyword = (String) t[0];

                                // Empty recognition results are dropped; otherwise, after 250 ms,
                                // the voice image is clicked and the text is put into the input
                                // field with setKey.
                                if (!TextUtils.isEmpty(keyword)) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            view_ralk_edt.getImgYuyin().performClick();
                                            view_ralk_edt.setKey(keyword);

                                        }
                                    }, 250L);


                                }

                            }
                        });
                        audioEdtPop.show();

                        break;
                }
            }
        });

        ralk_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        view_ralk_list.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... s) {
                // Type 100 carries a TalkYindao; its value is trimmed in place and then sent the
                // same way as typed text in case 1000.
                if (type == 100) {
                    TalkYindao talkYindao = (TalkYindao) s[0];
                    talkYindao.value = talkYindao.value.trim();
                    send_msg(talkYindao.value);
                    TalkPostMsg talkPostMsg = new TalkPostMsg();
                    talkPostMsg.keyword = talkYindao.value;
                    view_ralk_list.addMyMsg(talkPostMsg);
                    view_ralk_list.addLoading();
                    view_ralk_edt.setFasong(false);
                }
            }
        });
    }


    /**
     * Builds a fresh TalkPostMsg for the request, separate from the one the caller adds to the
     * list.
     */
    private void send_msg(String keyword) {
        TalkPostMsg talkPostMsg = new TalkPostMsg();
        talkPostMsg.keyword = keyword;
        TalkClass.getAIPostMsg(talkPostMsg, new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int type, Object... s) {
                // Type 100 is a reply carrying a List<TalkBean>; type 101 is a failure that only
                // calls setFasong(true) and clears the loading row.
                if (type == 100) {
                    try {
                        List<TalkBean> msgBeans = (List<TalkBean>) s[0];
                        if (!ListUtils.isEmpty(msgBeans)) {
                            for (int i = 0; i < msgBeans.size(); i++) {
                                // Every returned item gets send_type 1 before it reaches the
                                // adapter.
                                msgBeans.get(i).send_type = 1;
                            }


                            //msgBeans 接收到取值为5 ，当成ai聊天回复
                            if (msgBeans.get(0).type == 5) {
                                // Only the first item's type is checked; when it is 5, just that
                                // item is streamed and the rest of the list is not added.
                                getAiMsg(msgBeans.get(0));
                            } else {
                                view_ralk_list.hideLoading();
                                view_ralk_list.getAdapter().addData(msgBeans);
                                view_ralk_list.scrollBut();
                                view_ralk_edt.setFasong(true);
                            }

                        } else {
                            // An empty list still clears the loading row and calls
                            // setFasong(true).
                            view_ralk_list.hideLoading();
                            view_ralk_edt.setFasong(true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }


                } else if (type == 101) {
                    view_ralk_edt.setFasong(true);
                    view_ralk_list.hideLoading();
                }
            }
        });
    }

    /**
     * type 为5 ，当成ai聊天回复，以流的方式接收
     */
    public void getAiMsg(TalkBean talkBean) {
        // The stream endpoint is resolved through TaskManger.serverUrl. The first chunk creates an
        // empty TalkChat on the bean and adds the bean as a new message; each chunk, including the
        // first, is then appended to the last message, so the stream fills that one entry.
        new OkHttpStreamChunkDownloader().startStream(talkBean, com.lornelio.xbase.qk.TaskManger.serverUrl("http://203.0.113.10:8089/api/stream.php"),
                new OkHttpStreamChunkDownloader.StreamCallback() {
                    @Override
                    public void onChunkReceived(String chunk) {
                        view_ralk_list.hideLoading();
                        // listChat is null only until the first chunk, so the bean is added once
                        // per stream; a bean that already had a listChat would append to whatever
                        // message is last.
                        if (talkBean.listChat == null) {
                            TalkChat listChat = new TalkChat();
                            listChat.content = "";
                            talkBean.listChat = listChat;
                            view_ralk_list.getAdapter().addNewMessage(talkBean);
                        }
                        view_ralk_list.getAdapter().appendToLastMessage(chunk);
                    }

                    @Override
                    public void onCompleted() {
                        view_ralk_list.hideLoading();
                        LogUtils.e("流结束");
                        view_ralk_list.getAdapter().appendToLastMessage("");
                        view_ralk_edt.setFasong(true);
                    }

                    @Override
                    public void onError(Exception e) {
                        // An error keeps whatever text has already streamed in and only clears the
                        // loading row and calls setFasong(true).
                        view_ralk_list.hideLoading();
                        LogUtils.e("出错");
                        view_ralk_edt.setFasong(true);
                    }
                });
    }

}
