/*
 * Input bar for the AI chat, made of a text field with a send button, a hold-to-talk button and a
 * horizontal row of suggested phrases fetched from the server. It reports to its listener through
 * numeric codes. Code 102 means the talk button was pressed, 103 means it was released or the
 * gesture was cancelled, and 1000 carries the text to send, whether typed or picked from the
 * suggestions. The isFasong flag, set from outside through setFasong, gates both sending paths:
 * while it is false a toast is shown and nothing is sent. The suggestion list and adapter are
 * created in iniCreate, attached in iniView and filled by the request started in iniData.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.order.OrderMangerActivity;
import com.rendador.yjc.module.talks_ai.adapter.TalkTujAdapter;
import com.rendador.yjc.module.talks_ai.talk_class.TalkClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class EdtTalkView extends BaseXViewGroup {
    private EditText talk_edt;
    private ImageView talk_edt_ok;
    private ImageView talk_edt_duo;
    private ImageView talk_edt_yuyin;
    private Button talk_luyin;
    private RecyclerView talk_kuj_re;
    private TalkTujAdapter adapter;

    private List<String> stringList;

    public EdtTalkView(Context context) {
        super(context);
    }

    public EdtTalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdtTalkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EdtTalkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    /**
     * The list and adapter are created here, before iniView attaches the adapter to the
     * RecyclerView. The adapter stays empty until getHttp replaces its data.
     */
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        stringList =new ArrayList<>();
        adapter =new TalkTujAdapter(stringList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_talk;
    }

    @Override
    public void iniView() {
        super.iniView();
        talk_edt = (EditText) findViewById(R.id.talk_edt);
        talk_edt_ok = (ImageView) findViewById(R.id.talk_edt_ok);
        talk_edt_duo = (ImageView) findViewById(R.id.talk_edt_duo);
        talk_edt_yuyin = (ImageView) findViewById(R.id.talk_edt_yuyin);
        talk_luyin = (Button) findViewById(R.id.talk_luyin);
        talk_kuj_re = (RecyclerView) findViewById(R.id.talk_kuj_re);
        // The horizontal layout puts the suggestions in a single scrolling row. Nested scrolling
        // is turned off so the row does not pass its scrolling on to an enclosing scrolling
        // parent.
        talk_kuj_re.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        talk_kuj_re.setAdapter(adapter);
        talk_kuj_re.setNestedScrollingEnabled(false);
        talk_edt.setSelection(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        talk_luyin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below lets the button keep its own pressed state and click
                // handling; this listener only reports the press and the release.
                int eventAction = event.getAction();
                switch (eventAction) {
                    //手指按下
                    case MotionEvent.ACTION_DOWN:
                        getListener().onCallback(102);
                        break;
                    //松开手指
                    case MotionEvent.ACTION_UP:
                    // ACTION_CANCEL sends the same 103 as a lift, so a press is followed by the
                    // closing code even when a parent takes the gesture away.
                    case MotionEvent.ACTION_CANCEL:
                        getListener().onCallback(103);
                        break;
                }
                return false;
            }
        });
        talk_edt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startFasong();
            }
        });
        talk_edt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is the same gate as in startFasong: while isFasong is false, tapping a
                // suggestion only shows the toast.
                if (!isFasong) {
                    ToastUtils.show("AI思考中...");
                    return;
                }
                String text = stringList.get(position);
                // This one suggestion opens the order manager screen with argument 0 instead of
                // being sent as a chat message. Every other suggestion is sent with code 1000,
                // just like typed text.
                if (text.equals("订单服务")) {
                    OrderMangerActivity.start(getContext(),0);
                    return;
                }

                getListener().onCallback(1000, text);
            }
        });
    }

    @Override
    public void iniData() {
        super.iniData();
        getHttp();
    }

    public EditText getEdtView() {
        return talk_edt;
    }

    /**
     * Puts the key into the field with the cursor at its end. Any exception, such as the field not
     * yet being bound, is swallowed.
     */
    public void setKey(String key) {
        try {
            talk_edt.setText(key);
            talk_edt.setSelection(talk_edt.length());
        } catch (Exception e) {

        }
    }

    /**
     * Returns the same EditText as getEdtView.
     */
    public EditText getEdt() {
        return talk_edt;
    }

    public ImageView getImgYuyin() {
        return talk_edt_yuyin;
    }

    public TextView getButYuyin() {
        return talk_luyin;
    }

    public ImageView getMenu() {
        return talk_edt_duo;
    }

    /**
     * The typed text is trimmed, so "  hello " is sent as "hello". An empty or whitespace-only
     * entry sends nothing and leaves the field as it is. After a send the field is cleared.
     */
    private void startFasong() {
        if (!isFasong){
            ToastUtils.show("AI思考中...");
            return;
        }
        String content = "";
        try {
            content = talk_edt.getText().toString().trim();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(content)) return;
        getListener().onCallback(1000, content);
        talk_edt.setText("");
    }

    //私有方法=============================================================================================

    /**
     * 获得AI提示
     */
    private void getHttp() {
        // The first callback argument is taken as the suggestion list. stringList is reassigned to
        // it so that item clicks index the same list the adapter shows, and the row is hidden when
        // that list is empty. Any exception, such as a missing or wrongly typed argument, is only
        // logged.
        TalkClass.getAITujHttp(new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int code, Object... obj) {
                try {
                    stringList = (List<String>) obj[0];
                    adapter.setNewData(stringList);
                    talk_kuj_re.setVisibility(ListUtils.isEmpty(stringList) ? GONE : VISIBLE);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });

    }

    /**
     * Starts as true, so sending is allowed until setFasong(false) is called.
     */
    private boolean isFasong = true;

    public void setFasong(boolean fasong) {
        isFasong = fasong;
    }
}
