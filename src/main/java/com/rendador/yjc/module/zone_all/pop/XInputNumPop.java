/*
 * Popup for editing a quantity: plus and minus buttons step the typed number by a fixed step, and
 * confirm hands the value back. The constructor's extra arguments reach iniCreateData as the start
 * value and the step. initView shows the start value, and the listeners work only on the field's
 * text. Confirm parses the text, reports it through the listener with code 100 and closes. dismiss
 * also hides the soft keyboard.
 */
package com.rendador.yjc.module.zone_all.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.key_tools.KeyBoardUtils;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

/**
 * 输入数字 pop
 */
public class XInputNumPop extends BaseXPopup {
    private EditText in_num;
    private ImageView iv_btn_mius;  // 移除
    private ImageView iv_btn_add;  // 添加
    private TextView c_hide;
    private TextView c_ok;


    //变量
    private int stepValue;
    /**
     * Start value. It is read only once, in initView, so it has no effect after the popup is
     * built.
     */
    private int num;

    /**
     * Callers must pass the start value and then the step, both as Integer, because iniCreateData
     * casts obj[0] and obj[1] to int.
     */
    public XInputNumPop(Context context, Object... obj) {
        super(context, 2, obj);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_num_input;
    }

    @Override
    public void iniCreateData(Object... obj) {
        super.iniCreateData(obj);
        // A missing argument fails with an index error, and a value that is not an Integer fails
        // on the cast. initView reads num, so this method must run before it.
        num = (int) obj[0];
        stepValue = (int) obj[1];
    }

    @Override
    protected void initView() {
        super.initView();
        in_num = findViewById(R.id.in_num);
        iv_btn_mius = findViewById(R.id.iv_btn_mius);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        c_hide = findViewById(R.id.c_hide);
        c_ok = findViewById(R.id.c_ok);

        // Only the field holds the current value from here on; num is never updated by the
        // buttons.
        in_num.setText(Tools.subZeroAndDot(num));
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = in_num.getText().toString();
                // An empty field jumps straight to one step, not to zero plus the step.
                if (TextUtils.isEmpty(input)) {
                    in_num.setText(Tools.subZeroAndDot(stepValue));
                } else {
                    double count = 0;
                    try {
                        // Text that does not parse leaves count at 0, so the result is just the
                        // step. Example: "12" with step 5 becomes 17. There is no upper limit.
                        count = Double.parseDouble(input);
                    } catch (Exception e) {
                    }

                    in_num.setText(Tools.subZeroAndDot(count + stepValue));
                }

                //设置光标到最后
                in_num.setSelection(in_num.getText().length());
            }
        });
        iv_btn_mius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = in_num.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    // Same reset as the add button, but the step is written as plain int text
                    // rather than through subZeroAndDot.
                    in_num.setText(stepValue + "");
                } else {
                    // Starting at 1 means unparsable text falls into the reset branch below and
                    // shows the step.
                    double count = 1;
                    try {
                        count = Double.parseDouble(input);
                    } catch (Exception e) {
                    }

                    // Values under 2 or not above the step are not reduced but reset to the step.
                    // For example, with step 5, a value of 1 becomes 5.
                    if (count < 2 || count <= stepValue) {
                        in_num.setText(Tools.subZeroAndDot(stepValue));
                    } else {
                        // Example with step 5: 12 becomes 7, 7 becomes 2, and 2 is then reset to
                        // 5, so minus never shows a value below the step.
                        in_num.setText(Tools.subZeroAndDot(count - stepValue));
                    }
                }

                //设置光标到最后
                in_num.setSelection(in_num.getText().length());
            }
        });

        c_hide.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
        c_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String input = in_num.getText().toString();

                // Empty or unparsable text only shows a toast and keeps the popup open. Any
                // parsable number, including zero, is passed on.
                if (TextUtils.isEmpty(input)) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                double count = 0;
                try {
                    count = Double.parseDouble(input);
                } catch (Exception e) {
                    CmToast.showShort(context, "请输入购买数量");
                    return;
                }
                // The listener receives code 100 and the number formatted again, not the raw typed
                // text.
                getListener().onCallback(100, Tools.subZeroAndDot(count));
                hide();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss, so the keyboard is hidden however the popup closes.
        KeyBoardUtils.hideSoftKeyboard(context, in_num);
    }
}
