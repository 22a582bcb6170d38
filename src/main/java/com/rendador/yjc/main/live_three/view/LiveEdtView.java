/*
 * An input bar for typing a live-room message. When the send button is tapped and the field holds
 * text, the text goes to the listener as type 100, the field is emptied and loses focus. The
 * keyboard is closed on every tap, even when nothing is sent.
 */
package com.rendador.yjc.main.live_three.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import razerdp.util.KeyboardUtils;

public class LiveEdtView extends BaseXViewGroup {
    private LinearLayout tlive_edt_lyout;
    private EditText tlive_edt;
    private TextView tlive_edt_ok;
    public LiveEdtView(@NonNull Context context) {
        super(context);
    }
    public LiveEdtView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEdtView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveEdtView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tlive_edt_lyout = findViewById(R.id.tlive_edt_lyout);
        tlive_edt = findViewById(R.id.tlive_edt);
        tlive_edt_ok = findViewById(R.id.tlive_edt_ok);
    }

    @Override
    public void initListener() {
        super.initListener();
        tlive_edt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(tlive_edt.getText())){
                    String text = String.valueOf(tlive_edt.getText());
                    getListener().onCallback(100,text);
                    tlive_edt.setText("");
                    tlive_edt.clearFocus();
                }
                // The cast needs an Activity context; any other context throws here.
                KeyboardUtils.close((Activity) getContext());
            }
        });
    }

    public EditText getEdt(){
        return tlive_edt;
    }

    public void setEdt(String str){
        // Null or empty input is ignored, so this cannot be used to clear the field.
        if (tlive_edt!=null&& !TextUtils.isEmpty(str)){
            tlive_edt.setText(str);
        }
    }

    public void startEdt(Context c) {
        // The keyboard is opened before focus is requested on the field.
        KeyboardUtils.open(c);
        tlive_edt.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_live;
    }
}
