/*
 * Hosts the chat RecyclerView: it loads history into a TalkAdapter, appends posted messages and a
 * loading placeholder, and keeps the newest item in view. Auto-scroll depends on isAutoScroll,
 * which the adapter switches off and on through list callbacks. It also depends on a layout-change
 * listener that is detached while the list is being scrolled. Adapter view events are forwarded to
 * this view's own listener, and touching the list hides the menu and keyboard through the helper
 * given to setUtil. Detaching the view stops the shared message timer of TalkMsgHttpClass.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.adapter.TalkAdapter;
import com.rendador.yjc.module.talks_ai.bean.TalkBean;
import com.rendador.yjc.module.talks_ai.bean.TalkChat;
import com.rendador.yjc.module.talks_ai.bean.TalkPostMsg;
import com.rendador.yjc.module.talks_ai.talk_class.TalkClass;
import com.rendador.yjc.module.talks_ai.talk_class.TalkMsgHttpClass;
import com.rendador.yjc.tools.switch_keyboard.SwitchKeyboardUtil;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TalkListView extends BaseXViewGroup {

    /**
     * Adapter list-callback type that turns auto-scroll off; type 101 turns it back on.
     */
    public static final int FASPONG_AUTO = 100;

    private RelativeLayout talk_list_root;
    private RecyclerView talk_list_re;
    private TalkAdapter adapter;

    private LinearLayoutManager linearLayoutManager;
    private SwitchKeyboardUtil switchKeyboardUtil;

    /**
     * While true, every layout change of the list scrolls to the bottom through scrollBut.
     */
    private boolean isAutoScroll = true;

    public TalkListView(@NonNull Context context) {
        super(context);
    }

    public TalkListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        talk_list_root = findViewById(R.id.talk_list_root);
        talk_list_re = findViewById(R.id.talk_list_re);

        linearLayoutManager = new LinearLayoutManager(getContext());

        talk_list_re.setLayoutManager(linearLayoutManager);

        adapter = new TalkAdapter(getContext(),new ArrayList<>(),talk_list_re);
        adapter.bindToRecyclerView(talk_list_re);
        talk_list_re.setAdapter(adapter);
    }

    public void startGetMsg() {
        TalkClass.getAiDeepseekLishi(new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int type, Object... arg) {
                // arg[0] must be a List<TalkBean>. Its items replace everything shown, whatever
                // type is.
                List<TalkBean>beanList = (List<TalkBean>) arg[0];
                adapter.getData().clear();
                adapter.addData(beanList);
                // Scrolls to the newest entry and then picks the stack direction. Both post to the
                // list, so they run after the new items are laid out.
                scrollBut();
                stateStackFromEnd();
            }
        });
    }

    public void hideLoading() {
        try {
            // An empty list makes the index -1, which throws; the exception is caught and logged,
            // so the call then only logs.
            TalkBean bean = adapter.getData().get(adapter.getData().size()-1);
            // type 10 marks the loading placeholder
            if (bean.type == 10){
                adapter.remove(adapter.getData().size()-1);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public TalkAdapter getAdapter() {
        return adapter;
    }

    /**
     * Chooses where items anchor. Once the content height (the scroll range) reaches the root's
     * height, items stack from the end so the newest sits at the bottom; shorter content stays at
     * the top. For example, a root of 800 with content of 1200 gives true, while content of 500
     * gives false. The work is posted so that heights are read after layout.
     */
    public void stateStackFromEnd() {
        talk_list_re.post(new Runnable() {
            @Override
            public void run() {
                int reViewHei = talk_list_root.getHeight();
                int hei = talk_list_re.computeVerticalScrollRange();
                if (hei >= reViewHei){
                    linearLayoutManager.setStackFromEnd(true);
                }else {
                    linearLayoutManager.setStackFromEnd(false);
                }
            }
        });
    }


    public void addMyMsg(TalkPostMsg postMsg) {
        List<TalkBean> beanList = new ArrayList<>();
        TalkBean bean = new TalkBean();
        TalkChat listChat = new TalkChat();
        listChat.content = postMsg.keyword;
        // Type 5 with send_type 0 tags the bean built from the posted keyword, setting it apart
        // from the loading bean's 10 and 1.
        bean.type = 5;
        bean.listChat = listChat;
        bean.send_type = 0;
        beanList.add(bean);
        adapter.addNewMessage(bean);
    }

    public void addLoading() {
        List<TalkBean> beanList = new ArrayList<>();
        TalkBean bean = new TalkBean();
        // Type 10 is what hideLoading looks for at the end of the list, so it is removed only
        // while it is still the last item.
        bean.type = 10;
        bean.send_type = 1;
        beanList.add(bean);
        adapter.addNewMessage(bean);
    }

    public void setAutoScroll(boolean isOk) {
        isAutoScroll = isOk;
    }

    @Override
    public void initListener() {
        super.initListener();
        // A single listener instance is kept so that the scroll listener below can remove and
        // re-add the same object.
        View.OnLayoutChangeListener onLayoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (isAutoScroll){
                scrollBut();
            }
        };
        talk_list_re.addOnLayoutChangeListener(onLayoutChangeListener);

        talk_list_re.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The listener is re-attached only when scrolling stops, so layout changes during
                // a drag or fling do not pull the list back down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.addOnLayoutChangeListener(onLayoutChangeListener);
                } else {
                    // 移除OnLayoutChangeListener以停止自动滚动
                    recyclerView.removeOnLayoutChangeListener(onLayoutChangeListener);
                }
            }
        });

        talk_list_re.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // Requires setUtil to have been called before the first touch.
                    switchKeyboardUtil.hideMenuAndKeyboard();
                }
                // Returning false lets the RecyclerView still handle the touch for scrolling and
                // clicks.
                return false;
            }
        });

        adapter.setListListener(new OnAppListener.OnListListener() {
            @Override
            public void onCallback(int type, Object... objects) {
                switch (type){
                    case FASPONG_AUTO://停止滚动
                        isAutoScroll = false;
                        break;
                    case 101://开始滚动
                        isAutoScroll = true;
                        break;
                }
            }
        });

        adapter.setViewListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... arg) {
                getListener().onCallback(type, arg);
            }
        });

    }

    public void setUtil(SwitchKeyboardUtil switchKeyboardUtil) {
        this.switchKeyboardUtil = switchKeyboardUtil;
    }

    public RecyclerView getRecy() {
        return talk_list_re;
    }

    /**
     * Brings the last item's bottom into view. With a list height of 1000, a last bottom at 1300
     * gives an offset of 300, which is scrolled smoothly. A bottom at 2500 gives 1500, more than
     * one screen, so the list jumps to the position instead. A bottom at 900 gives a negative
     * offset, and nothing moves. If the last item has no laid-out view, the list jumps straight to
     * the last position.
     */
    public void scrollBut() {
        talk_list_re.post(() -> {
            try {
                int reLastBotm = talk_list_re.getHeight();
                View lastView = linearLayoutManager.findViewByPosition(adapter.getItemCount() - 1);
                if (lastView != null) {
                    int offset = lastView.getBottom() - reLastBotm;
                    if (offset > reLastBotm) {
                        talk_list_re.scrollToPosition(adapter.getItemCount() - 1);
                    } else {
                        if (offset > 0) {
                            talk_list_re.smoothScrollBy(0, offset);
                        }
                    }
                } else {
                    int index = adapter.getItemCount() - 1;
                    talk_list_re.scrollToPosition(index);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }

        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the singleton's timer so it does not keep running after the chat list leaves the
        // window.
        TalkMsgHttpClass.getInstance().stopMsgListTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_list;
    }
}
