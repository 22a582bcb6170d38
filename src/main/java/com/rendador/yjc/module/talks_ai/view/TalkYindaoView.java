/*
 * Shows a titled list of guide options from a TalkChat, one tappable row per TalkYindao showing
 * its name. A tap follows the option's url through SkipTools when it has one. Otherwise, if the
 * option has a value, the whole option goes to the listener with code 100. An option with neither
 * does nothing on tap. A null chat or an empty list hides the view.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.module.talks_ai.bean.TalkButBean;
import com.rendador.yjc.module.talks_ai.bean.TalkChat;
import com.rendador.yjc.module.talks_ai.bean.TalkYindao;
import com.rendador.yjc.module.talks_ai.view_tool.XViewAsyncRenderer;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导选项
 */
public class TalkYindaoView extends BaseXViewGroup {
    private TextView mtalk_yindao_title;
    private LinearLayout mtalk_yindao_lyout;
    private List<TalkButBean> beanList;

    public TalkYindaoView(@NonNull Context context) {
        super(context);
    }

    public TalkYindaoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkYindaoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TalkYindaoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_talk_yindao;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        mtalk_yindao_title = findViewById(R.id.mtalk_yindao_title);
        mtalk_yindao_lyout = findViewById(R.id.mtalk_yindao_lyout);
    }

    @Override
    public void initListener() {
        super.initListener();
    }


    public void setData(TalkChat talkChat) {
        // The null check comes first, so talkChat.list is never read from a null chat.
        if (talkChat == null || ListUtils.isEmpty(talkChat.list)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The title comes from the chat's text, while each row's label comes from its own
        // TalkYindao.
        mtalk_yindao_title.setText(talkChat.text);
        XViewAsyncRenderer.render(mtalk_yindao_lyout, talkChat.list, new XViewAsyncRenderer.ViewGenerator<TalkYindao>() {
            @Override
            public View generateView(TalkYindao data, int index) {
                View view = View.inflate(getContext(), R.layout.re_talk_yindao_item, null);
                TextView mtalk_yindao_name = view.findViewById(R.id.mtalk_yindao_name);
                LinearLayout mtalk_yindao_start = view.findViewById(R.id.mtalk_yindao_start);
                mtalk_yindao_name.setText(data.name);
                mtalk_yindao_start.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // url takes precedence over value. An option with both only opens the url,
                        // and the listener is not called.
                        if (!TextUtils.isEmpty(data.url)) {
                            SkipTools.skipNotif(getContext(), 5, data.url);
                        } else if (!TextUtils.isEmpty(data.value)) {
                            // The listener receives the TalkYindao itself, so the handler can read
                            // its value and name.
                            getListener().onCallback(100, data);
                        }
                    }
                });
                return view;
            }
        });
    }
}
