/*
 * Popup for choosing a group-purchase quantity between the minimum and maximum of the
 * GoodsDelPurch passed first. The current amount lives in that object's num field, so the minus
 * and plus buttons, the typed text and the confirm button all read and write the caller's object.
 * When is_doubling is 1 the buttons move by minimum instead of by one. Typed input is checked 700
 * ms after the last edit, and confirm sends the clamped amount and the goods id to the listener
 * before closing.
 */
package com.rendador.yjc.module.goods_del.pop;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GoodsDelPurch;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class GdelPtAddPop extends BaseXPopup {
    private GoodsDelPurch group_purchase;
    /**
     * Handler bound to the thread that builds the popup; it delays the check of typed input.
     */
    private Handler handler = new Handler();

    public GdelPtAddPop(Context context, Object... os) {
        super(context, 2, os);
    }

    @Override
    public void iniCreateData(Object... os) {
        super.iniCreateData(os);
        // Unchecked cast; group_purchase is the caller's object, and its num is overwritten when
        // the view is built.
        group_purchase = (GoodsDelPurch) os[0];
    }

    private ImageView pop_gdelp_add;
    private ImageView pop_gdelp_min;
    private ImageView pop_gdelp_clear;
    private EditText pop_gdelp_num;
    private TextView pop_gdelp_xmin;
    private TextView pop_gdelp_xmax;
    private TextView pop_gdelp_ok;

    @Override
    protected void initView() {
        super.initView();
        pop_gdelp_add = findViewById(R.id.pop_gdelp_add);
        pop_gdelp_min = findViewById(R.id.pop_gdelp_min);
        pop_gdelp_clear = findViewById(R.id.pop_gdelp_clear);
        pop_gdelp_num = findViewById(R.id.pop_gdelp_num);
        pop_gdelp_xmin = findViewById(R.id.pop_gdelp_xmin);
        pop_gdelp_xmax = findViewById(R.id.pop_gdelp_xmax);
        pop_gdelp_ok = findViewById(R.id.pop_gdelp_ok);
        pop_gdelp_xmin.setText("" + group_purchase.minimum);
        pop_gdelp_xmax.setText("" + group_purchase.maximum);
        // num restarts at minimum each time the view is built, whatever value the caller had set.
        group_purchase.num = group_purchase.minimum;
        pop_gdelp_num.setText("" + group_purchase.num);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_gdelp_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps down only while the result stays positive; e.g. minimum 2, step 2: num 6
                // becomes 4, while num 2 stays 2 and shows a toast.
                if (group_purchase.num > group_purchase.minimum
                        && group_purchase.num - getStep() > 0) {
                    group_purchase.num -= getStep();
                    pop_gdelp_num.setText("" + group_purchase.num);
                } else {
                    group_purchase.num = group_purchase.minimum;
                    pop_gdelp_num.setText("" + group_purchase.num);
                    ToastUtils.show("最低购买" + group_purchase.minimum);
                }
            }
        });

        pop_gdelp_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps up only while the result stays below maximum; e.g. maximum 10, step 3: num
                // 6 becomes 9, but num 7 jumps straight to 10 and shows a toast.
                if (group_purchase.num < group_purchase.maximum
                        && group_purchase.num + getStep() < group_purchase.maximum) {
                    group_purchase.num += getStep();
                } else {
                    group_purchase.num = group_purchase.maximum;
                    ToastUtils.show("最多购买" + group_purchase.maximum);
                }
                pop_gdelp_num.setText("" + group_purchase.num);
            }
        });
        pop_gdelp_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling the earlier runnable on each edit means only the last edit in a burst
                // gets checked.
                if (runnable != null) handler.removeCallbacks(runnable);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Empty text counts as 0; e.g. minimum 1, maximum 5, step 1: yzNum turns 0
                        // into 1.
                        int num = TextUtils.isEmpty(pop_gdelp_num.getText().toString())
                                ? 0
                                : Integer.parseInt(pop_gdelp_num.getText().toString());
                        // Rewrites only when the typed value differs from num; setText fires this
                        // watcher again, but on that pass the values match and nothing changes.
                        if (num != group_purchase.num) {
                            group_purchase.num = yzNum(num);
                            pop_gdelp_num.setText(String.valueOf(group_purchase.num));
                        }
                        handler.removeCallbacks(runnable);
                    }
                };
                handler.postDelayed(runnable, 700);
            }
        });
        pop_gdelp_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                OnAppListener.OnViewChangeListener listener = getListener();
                // num goes through yzNum once more and is sent with the group-purchase goods id.
                listener.onCallback(100, yzNum(group_purchase.num),group_purchase.group_purchase_goods_id);
                hide();
            }
        });

        pop_gdelp_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    //校验购买数量是否在范围内
    private int yzNum(int num) {
        // The upper check runs first and the lower one second, so when both match the minimum
        // wins; e.g. minimum 2, maximum 10, step 1: 12 and 9 become 10, 5 stays 5, and 0 becomes
        // 2.
        if (num >= group_purchase.maximum || getStep() + num >= group_purchase.maximum) {
            num = group_purchase.maximum;
            ToastUtils.show("最多购买" + group_purchase.maximum);
        }
        if (num <= group_purchase.minimum || num - getStep() <= 0) {
            num = group_purchase.minimum;
            ToastUtils.show("最低购买" + group_purchase.minimum);
        }
        return num;
    }


    //得到 加加 or -- 是否需要和 minimum*n
    private int getStep() {
        // Example: is_doubling 1 with minimum 3 gives a step of 3, so plus goes 3, 6, 9; any other
        // is_doubling value gives a step of 1.
        if (group_purchase.is_doubling == 1) {
            //需要是倍数
            return group_purchase.minimum;
        }
        //不需要是倍数
        return 1;
    }

    /**
     * Pending delayed check, kept so that a newer edit or hide can cancel it.
     */
    private Runnable runnable;

    @Override
    public void hide() {
        super.hide();
        // Removes a pending check so it does not run after the popup is hidden.
        if (runnable != null) handler.removeCallbacks(runnable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_gdel_padd;
    }
}
