/*
 * A chat input bar that sends typed text or a tapped shortcut phrase to the host through the base
 * listener with code 1000. It also reports hold-to-talk presses and releases. The shortcut phrases
 * are loaded over HTTP into a horizontal list when data is initialised. An isFasong flag, set by
 * the host through setFasong, blocks both sending paths while it is false. The adapter is created
 * in iniCreate, which must run before iniView and initListener use it.
 */
package com.rendador.yjc.module.talks_ai.view_tool;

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

import androidx.annotation.NonNull;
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
    private ImageView talk_edt_yuyin;
    private RecyclerView talk_kuj_re;
    private TalkTujAdapter adapter;
    /**
     * Backing list for the shortcut adapter. getHttp replaces it with the server list and hands
     * that same list to the adapter, so a click position looks up the text that is shown.
     */
    private List<String> stringList;
    private Button talk_luyin;
    private ImageView talk_edt_duo;
    /**
     * Starts true. While false, the send button and shortcut taps only show the thinking toast.
     */
    private boolean isFasong = true;

    public EdtTalkView(@NonNull Context context) {
        super(context);
    }

    public EdtTalkView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdtTalkView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EdtTalkView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The adapter is built here with an empty list, before any view lookup, so iniView can attach
     * it and initListener can register its click handler.
     */
    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        stringList = new ArrayList<>();
        adapter = new TalkTujAdapter(stringList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_talk;
    }


    @Override
    public void iniView() {
        super.iniView();
        talk_edt = findViewById(R.id.talk_edt);

        talk_edt_ok = findViewById(R.id.talk_edt_ok);
        talk_edt_duo = findViewById(R.id.talk_edt_duo);
        talk_edt_yuyin = findViewById(R.id.talk_edt_yuyin);
        talk_luyin = findViewById(R.id.talk_luyin);

        talk_kuj_re = findViewById(R.id.talk_kuj_re);
        // 创建横向线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        talk_kuj_re.setLayoutManager(layoutManager);

        talk_kuj_re.setAdapter(adapter);
        talk_kuj_re.setNestedScrollingEnabled(false);
        talk_edt.setSelection(0);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Returning false at the end lets the Button run its own touch handling after the press
        // and release codes are reported.
        talk_luyin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing reports 102; releasing or a cancelled touch reports 103.
                        getListener().onCallback(102);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getListener().onCallback(103);
                        break;

                }

                return false;
            }
        });
        // Sending goes through startFasong, which applies the isFasong gate and the empty-text
        // check.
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

        // Shortcut taps follow the same isFasong gate as typed text.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!isFasong) {
                    ToastUtils.show("AI思考中...");
                    return;
                }
                String name = stringList.get(position);
                // This one phrase opens the order screen directly instead of being sent as a
                // message.
                if (name.equals("订单服务")) {
                    OrderMangerActivity.start(getContext(), 0);
                    return;
                }
                getListener().onCallback(1000, name);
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
     * The cursor is moved to the end so the user keeps typing after the filled text. Any exception
     * from the widget is swallowed.
     */
    public void setKey(String key) {
        try {
            talk_edt.setText(key);
            talk_edt.setSelection(talk_edt.length());
        } catch (Exception e) {

        }
    }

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
     * Reports the trimmed input, then clears the field. Whitespace-only input sends nothing and
     * leaves the field unchanged.
     */
    private void startFasong() {
        if (!isFasong) {
            ToastUtils.show("AI思考中...");
            return;
        }
        String content = "";
        try {
            content = talk_edt.getText().toString().trim();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        getListener().onCallback(1000, content);
        // Cleared only after the callback, so the host receives the text before the field is
        // emptied.
        talk_edt.setText("");
    }

    /**
     * Sends the shortcut request. On response, the list is swapped in and the row is hidden when
     * the list is empty.
     */
    private void getHttp() {
        TalkClass.getAITujHttp(new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int msgid, Object... objects) {
                try {
                    // If the cast or index throws, the old list stays in place and the error is
                    // logged.
                    stringList = (List<String>) objects[0];
                    adapter.setNewData(stringList);
                    if (ListUtils.isEmpty(stringList)) {
                        talk_kuj_re.setVisibility(GONE);
                    } else {
                        talk_kuj_re.setVisibility(VISIBLE);
                    }

                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    /**
     * The host sets false while a reply is pending and true again afterwards to re-enable sending.
     */
    public void setFasong(boolean fasong) {
        isFasong = fasong;
    }
}
