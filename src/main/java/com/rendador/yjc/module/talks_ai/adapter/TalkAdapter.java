/*
 * Binds a chat list with several row types. The constructor maps each numeric item type to a row
 * layout and builds one Markdown renderer with table, image and HTML support. For every row,
 * convert first sets the bubble side and colors through initTalk, then passes the matching payload
 * field of TalkBean to a custom view. Type 5 rows show Markdown chat text that grows while
 * streaming: addNewMessage adds the row, and appendToLastMessage adds each delta to the last
 * item's content and to its visible text. The two listener fields are read only when a callback
 * fires, so their setters may run after rows are bound.
 */
package com.rendador.yjc.module.talks_ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evil.rlayout.RoundTextView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.bean.TalkBean;
import com.rendador.yjc.module.talks_ai.bean.TalkChat;
import com.rendador.yjc.module.talks_ai.bean.TalkCoupon;
import com.rendador.yjc.module.talks_ai.bean.TalkKefServive;
import com.rendador.yjc.module.talks_ai.bean.TalkListAct;
import com.rendador.yjc.module.talks_ai.bean.TalkPopularity;
import com.rendador.yjc.module.talks_ai.bean.TalkWuliuDel;
import com.rendador.yjc.module.talks_ai.talk_class.TalkClass;
import com.rendador.yjc.module.talks_ai.view.TalkGoodsView;
import com.rendador.yjc.module.talks_ai.view.TalkKefuView;
import com.rendador.yjc.module.talks_ai.view.TalkPromListView;
import com.rendador.yjc.module.talks_ai.view.TalkPromView;
import com.rendador.yjc.module.talks_ai.view.TalkWuliuDelView;
import com.rendador.yjc.module.talks_ai.view.TalkWuliuView;
import com.rendador.yjc.module.talks_ai.view.TalkYindaoView;
import com.rendador.yjc.module.talks_ai.view_tool.MarkdownRenderHelper;
import com.rendador.yjc.module.talks_ai.view_tool.MaxHeightNestedScrollView;
import com.rendador.yjc.module.talks_ai.view_tool.TalkRoundTextView;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.ImagesPlugin;

import java.util.List;

public class TalkAdapter extends BaseMultiItemQuickAdapter<TalkBean, BaseViewHolder> {
    /**
     * Receives the code and extra objects from type 8 guide views; while null, those callbacks are
     * dropped.
     */
    private OnAppListener.OnViewChangeListener viewListener;
    /**
     * Receives only the int code from type 6 logistics detail views; their extra objects are not
     * passed on.
     */
    private OnAppListener.OnListListener listListener;
    // 注入RecyclerView，用于在RecyclerView上post任务
    private final RecyclerView recyclerView;
    public void setViewListener(OnAppListener.OnViewChangeListener viewListener) {
        this.viewListener = viewListener;
    }
    public void setListListener(OnAppListener.OnListListener listListener) {
        this.listListener = listListener;
    }
    /**
     * One renderer shared by every row, used both when a type 5 row is bound and for the final
     * render in appendToLastMessage.
     */
    private final Markwon markwon;

    public TalkAdapter(Context context, List<TalkBean> data, RecyclerView recyclerView) {
        super(data);
        // Each key must equal the item type a TalkBean reports; type 10 has no case in convert, so
        // only initTalk runs for loading rows.
        addItemType(10, R.layout.re_talk_loading);
        addItemType(5, R.layout.re_talk_ai);

        addItemType(1, R.layout.re_talk_msg_prom);
        addItemType(2, R.layout.re_talk_msg_prom_list);
        addItemType(3, R.layout.re_talk_msg_goods);
        addItemType(8, R.layout.re_talk_moren);

        addItemType(4, R.layout.re_talk_wuliu_list);
        addItemType(6, R.layout.re_talk_wuliu_del);

        addItemType(7, R.layout.re_talk_kefu);

        // 保存RecyclerView实例
        this.recyclerView = recyclerView;

        markwon = Markwon.builder(context)
                .usePlugin(TablePlugin.create(context))
                .usePlugin(ImagesPlugin.create())
                .usePlugin(HtmlPlugin.create())
                .build();
    }

    @Override
    protected void convert(BaseViewHolder holder, TalkBean item) {
        // Runs for every type before the switch and catches its own exceptions, so a layout
        // without mtalk_root only logs an error.
        initTalk(holder, item);
        switch (holder.getItemViewType()) {
            case 1: {
                // Types 1 to 4 and 7 just hand their payload to the view; types 3 and 4 both read
                // listPopularity but use different views.
                TalkCoupon talkCoupon = item.listCoupon;
                TalkPromView talkPromView = holder.getView(R.id.talk_prom_view);
                talkPromView.setData(talkCoupon);
                break;
            }
            case 2: {
                TalkListAct listActivity = item.listActivity;
                TalkPromListView talkPromListView = holder.getView(R.id.talk_prom_list_view);
                talkPromListView.setData(listActivity);
                break;
            }
            case 3: {
                TalkPopularity listPopularity = item.listPopularity;
                TalkGoodsView talkGoodsView = holder.getView(R.id.talk_act_goods);
                talkGoodsView.setData(listPopularity);
                break;
            }
            case 4: {
                TalkPopularity listPopularity = item.listPopularity;
                TalkWuliuView talkWuliuView = holder.getView(R.id.talk_wuliu_view);
                talkWuliuView.setData(listPopularity);
                break;
            }

            case 6: {
                TalkWuliuDel listPopularityApp = item.listPopularityApp;
                TalkWuliuDelView talkWuliuDelView = holder.getView(R.id.talk_wldel_view);
                // A fresh listener is set on each bind, replacing the one left by the holder's
                // previous item.
                talkWuliuDelView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int i, Object... objects) {
                        if (listListener != null) {
                            listListener.onCallback(i);
                        }
                    }
                });
                talkWuliuDelView.setData(listPopularityApp);
                break;
            }
            case 7: {
                TalkKefServive listPopularityService = item.listPopularityService;
                TalkKefuView talkKefuView = holder.getView(R.id.talk_kefu_view);
                talkKefuView.setData(listPopularityService);
                break;
            }
            case 5: {
                try {
                    TalkChat chat = item.listChat;
                    final TalkRoundTextView talkRoundTextView = holder.getView(R.id.mtalk_msg);
                    // Clearing the text and stored height first keeps a recycled holder from
                    // showing the previous message's text or size.
                    talkRoundTextView.setText("");
                    talkRoundTextView.resetHistoryHeight(); // 关键：每次重用时都重置高度
                    // 手动调用requestLayout确保布局更新
                    talkRoundTextView.requestLayout();
                    MarkdownRenderHelper.render(markwon, talkRoundTextView, chat.content);
                } catch (Exception e) {
                    holder.setText(R.id.mtalk_msg, "");
                }
                break;
            }

            case 8: {
                TalkChat chat = item.listChat;
                TalkYindaoView talkYindaoView = holder.getView(R.id.talk_yindao_view);
                talkYindaoView.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int i, Object... objects) {
                        if (viewListener != null) {
                            viewListener.onCallback(i, objects);
                        }
                    }
                });
                talkYindaoView.setData(chat);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 气泡样式设置逻辑：自己发送的消息靠右显示
     */
    private void initTalk(BaseViewHolder holder, TalkBean item) {
        try {
            LinearLayout mtalk_root = holder.getView(R.id.mtalk_root);
            // Own messages get right-to-left layout, so the bubble sits on the right; everyone
            // else's use left-to-right.
            if (TalkClass.getInstance().isMySender(item)) {
                mtalk_root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                // The null check skips row layouts that have no mtalk_msg view.
                if (holder.getView(R.id.mtalk_msg) != null) {
                    RoundTextView mtalk_msg = holder.getView(R.id.mtalk_msg);
                    // Own bubbles use a fixed blue with C7 text, while other bubbles use C7 as the
                    // background and C2 text.
                    mtalk_msg.setBackgroundColor(Color.parseColor("#3A7BFF"));
                    mtalk_msg.setTextColor(getContext().getColor(R.color.C7));
                }
            } else {
                mtalk_root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                if (holder.getView(R.id.mtalk_msg) != null) {
                    RoundTextView mtalk_msg = holder.getView(R.id.mtalk_msg);
                    mtalk_msg.setBackgroundColor(getContext().getColor(R.color.C7));
                    mtalk_msg.setTextColor(getContext().getColor(R.color.C2));
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 新增消息后刷新
     */
    public void addNewMessage(TalkBean newMessage) {
        // Only the new last position is announced, so rows already shown are not bound again.
        getData().add(newMessage);
        notifyItemInserted(getData().size() - 1);
    }

    /**
     * 流式追加文本：每次来一个delta，就在最后一条消息尾部 append；
     * 空文本时按Markdown整体渲染并滚回顶部
     */
    public void appendToLastMessage(String deltaText) {
        // With no messages there is no row to extend, and the delta is ignored.
        if (getData().isEmpty()) return;
        // The index and item are captured before posting, so this delta goes to this item even if
        // the list changes before the task runs.
        final int position = getData().size() - 1; // 锁定当前最后一条的位置
        final TalkBean item = getData().get(position);

        // 在RecyclerView上异步操作，避免在ViewHolder外直接操作
        recyclerView.post(() -> {
            // The item keeps every delta even when its row has no bound holder; a later bind
            // renders the whole content.
            item.listChat.content += deltaText;
            // Returns null when the row at that position is not currently laid out, for example
            // when scrolled off screen.
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
            // If that row has no bound holder, the task returns without changing the view.
            if (!(vh instanceof BaseViewHolder)) return;

            BaseViewHolder holder = (BaseViewHolder) vh;
            final TalkRoundTextView talkRoundTextView = holder.getView(R.id.mtalk_msg);
            final MaxHeightNestedScrollView nested_scroll = holder.getView(R.id.nested_scroll);

            // Row layouts without these two views stop here; only the item's content was updated.
            if (talkRoundTextView == null || nested_scroll == null) return;

            // 尾部追加
            if (!TextUtils.isEmpty(deltaText)) {
                // Appends plain text, not Markdown, and keeps the newest text in view; Markdown
                // formatting appears only after the full render below.
                talkRoundTextView.append(deltaText);
                nested_scroll.scrollToBottom(true);
            } else {
                // An empty delta, null included, re-renders the whole stored content as Markdown,
                // replacing the plain text appended so far.
                MarkdownRenderHelper.render(markwon, talkRoundTextView, item.listChat.content);
                // This handler uses the looper of the thread running the posted task, so
                // scrollToTop runs on that thread 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nested_scroll.scrollToTop(false);
                    }
                }, 1000);
            }
        });
    }
}
