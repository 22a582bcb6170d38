/*
 * Debounces edits to a quantity EditText. Each non-empty change reschedules a DelayedTask 800 ms
 * later. If the text is still unchanged when the task runs, it passes the typed number and a
 * direction to NumTools.computerNum, writes the returned num back into the field, and reports it
 * with code 100 to the OnViewChangeListener. The listener comes from the Context when it
 * implements that interface, or from setOnViewChangeListener.
 */
package com.rendador.yjc.tools;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.rendador.yjc.bean.goods.IGood;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

public class GoodNumChange implements TextWatcher {
    private Handler handler;
    private EditText inNum;
    private Context context;
    private DelayedTask delayedTask;
    private IGood goods;
    /**
     * Last quantity written back by DelayedTask. It starts at 0 and decides the direction of the
     * next change.
     */
    private int lastNum;
    public OnAppListener.OnViewChangeListener l;

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.l = listener;
    }

    public GoodNumChange(Context context, EditText inNum, IGood goods) {
        if (context instanceof OnAppListener.OnViewChangeListener) {
            l = (OnAppListener.OnViewChangeListener) context;
        }
        this.context = context;
        this.inNum = inNum;
        this.goods = goods;
        //初始化
        init();
    }

    public void init() {
        handler = new Handler();
        delayedTask = new DelayedTask();
        inNum.addTextChangedListener(this);
    }

    public void setCheckIn(String in) {
        TextWatcher listener = this;
        // The watcher is removed while the text is set, so writing the computed number back does
        // not schedule another DelayedTask.
        inNum.removeTextChangedListener(listener);
        inNum.setText(in);
        inNum.addTextChangedListener(listener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString().trim();
        if (str.length() > 0) {
            post(s.toString());
        }
    }

    public int getLastNum() {
        return lastNum;
    }

    public void post(String num) {
        // Removing the pending task first means only the last edit within 800 ms runs; e.g. typing
        // "1" then "12" quickly runs once, with "12".
        handler.removeCallbacks(delayedTask);
        //设置需要执行的任务
        delayedTask.setLastIn(num);
        // 将任务post到Handler队列中,延迟800ms执行
        handler.postDelayed(delayedTask, 800);
    }

    public class DelayedTask implements Runnable {
        private String lastIn;

        @Override
        public void run() {
            String now = inNum.getText().toString();
            // The task acts only when the field still shows the text it was scheduled with; a
            // stale task that finds different text does nothing.
            if (lastIn.equals(now)) {
                int nownun = 1;
                try {
                    nownun = Integer.parseInt(now.trim());
                } catch (Exception e) {}
                // Direction is 1 when the typed number exceeds lastNum and -1 otherwise, including
                // when they are equal. Text that does not parse counts as 1. Example: with lastNum
                // 3, typing 5 gives direction 1.
                NumTools.ComNum comNum=NumTools.computerNum(context, goods, nownun, nownun - lastNum > 0 ? 1 : -1);
                lastNum = comNum.num;
                setCheckIn(comNum.num + "");
                inNum.setSelection(inNum.getText().toString().length());
                getListener().onCallback(100, lastNum);
            }
        }

        public void setLastIn(String lastIn) {
            this.lastIn = lastIn;
        }
    }

    public OnAppListener.OnViewChangeListener getListener() {
        // Without a listener, a do-nothing one is returned, so DelayedTask can call onCallback
        // without a null check.
        if (l==null){
            return new OnAppListener.OnViewChangeListener() {
                @Override
                public void onCallback(int what, Object... args) {

                }
            };
        }
        return l;
    }
}
