/*
 * A centred popup with a message and two buttons, configured through the base class's argument
 * array. Each constructor packs msg, both button texts and both listeners into an Object[] in a
 * fixed order. The base constructor passes that array to iniCreateData, which unpacks it by index.
 * initView finds the views, initListener wires the buttons, and initData writes the texts.
 */
package com.rendador.yjc.main.live.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

/**
 * Centred hint popup: a message with a confirm and a cancel button. Confirm runs its listener,
 * cancel runs its own (if given); both then close the popup. Without button texts they read
 * "确定" and "取消".
 */
public class XXPopup extends BaseXPopup {

    // No initializers: iniCreateData fills these inside the super constructor.
    private String msg;
    private String okText;
    private String noText;
    /**
     * Either listener may be null; its button then only calls hide().
     */
    private View.OnClickListener okListener;
    private View.OnClickListener noListener;

    private LinearLayout pop_xx_lyout;
    private TextView pop_xx_msg, pop_xx_ok, pop_xx_no;

    public XXPopup(Context context, String msg, View.OnClickListener okListener) {
        // No cancel listener here, so the cancel button only calls hide().
        super(context, BASE_POP_CENTER, new Object[]{msg, "确定", "取消", okListener, null});
    }

    public XXPopup(Context context, String msg, View.OnClickListener okListener, View.OnClickListener noListener) {
        super(context, BASE_POP_CENTER, new Object[]{msg, "确定", "取消", okListener, noListener});
    }

    public XXPopup(Context context, String msg, String okText, String noText,
                   View.OnClickListener okListener, View.OnClickListener noListener) {
        // A null text shows as empty, as TextView.setText treats null as "".
        super(context, BASE_POP_CENTER, new Object[]{msg, okText, noText, okListener, noListener});
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // The indices must match the order in which the constructors build the array; a value of
        // the wrong type at a slot fails with ClassCastException.
        msg = (String) objects[0];
        okText = (String) objects[1];
        noText = (String) objects[2];
        okListener = (View.OnClickListener) objects[3];
        noListener = (View.OnClickListener) objects[4];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_xx;
    }

    @Override
    protected void initView() {
        super.initView();
        pop_xx_lyout = findViewById(R.id.pop_xx_lyout);
        pop_xx_msg = findViewById(R.id.pop_xx_msg);
        pop_xx_ok = findViewById(R.id.pop_xx_ok);
        pop_xx_no = findViewById(R.id.pop_xx_no);
        // The box's width is set through setWidthSize with the factor 0.8.
        setWidthSize(pop_xx_lyout, 0.8);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_xx_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() is called before the listener runs, on both buttons.
                hide();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        pop_xx_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (noListener != null) {
                    noListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        pop_xx_msg.setText(msg);
        pop_xx_ok.setText(okText);
        pop_xx_no.setText(noText);
    }
}
