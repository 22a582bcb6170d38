/*
 * Shows stock, the purchase limit and an editable quantity with minus and plus buttons for one
 * Goods, and reports the chosen quantity. setData stores the goods, fills the labels, seeds the
 * quantity and attaches a new GoodNumChange to the input field; the buttons and getNum all rely on
 * that stored goods. Each change, whether from a button or through GoodNumChange, refreshes the
 * message label via Tools.setVipMsg.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.GoodNumChange;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 描述：商品数量
 */
public class GdelNumView extends BaseXViewGroup {
    private ImageView gdel_num_cut;
    private ImageView gdel_num_add;
    private EditText gdel_num_number;
    private TextView gdel_num_kc;
    private TextView gdel_num_xg;
    private TextView gdel_num_msg;

    /**
     * Set by setData and null until then, which makes both buttons do nothing.
     */
    private Goods goods;
    private GoodNumChange goodNumChange;

    public GdelNumView(@NonNull Context context) {
        super(context);
    }

    public GdelNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_num;
    }

    @Override
    public void iniView() {
        super.iniView();
        gdel_num_cut = findViewById(R.id.gdel_num_cut);
        gdel_num_add = findViewById(R.id.gdel_num_add);
        gdel_num_number = findViewById(R.id.gdel_num_number);
        gdel_num_kc = findViewById(R.id.gdel_num_kc);
        gdel_num_xg = findViewById(R.id.gdel_num_xg);
        gdel_num_msg = findViewById(R.id.gdel_num_msg);
    }

    @Override
    public void initListener() {
        super.initListener();

        gdel_num_cut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods == null) return;
                // Unparsable or empty input leaves num at 0, so NumTools.computerMinus works from
                // zero.
                int num = 0;
                try {
                    num = Integer.parseInt(gdel_num_number.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum m = NumTools.computerMinus(getContext(), goods, num);
                gdel_num_number.setText("" + m.num);
                // Keeps the cursor at the end of the rewritten number.
                gdel_num_number.setSelection(gdel_num_number.getText().toString().length());

                Tools.setVipMsg(gdel_num_msg, goods, m.num);
            }
        });

        gdel_num_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goods == null) return;
                int num = 0;
                try {
                    num = Integer.parseInt(gdel_num_number.getText().toString());
                } catch (Exception e) {
                }
                // Same flow as the minus button, but NumTools.computerAdd gives the next quantity.
                NumTools.ComNum m = NumTools.computerAdd(getContext(), goods, num);
                gdel_num_number.setText("" + m.num);
                gdel_num_number.setSelection(gdel_num_number.getText().toString().length());

                Tools.setVipMsg(gdel_num_msg, goods, m.num);
            }
        });
    }

    public void setData(Goods goods) {
        // Stock above 800 is shown as "充足" instead of a number, so 800 displays "800" and 801
        // displays "充足". A limit of 0 or less clears the limit text.
        this.goods = goods;
        //库存
        gdel_num_kc.setText("库存：" + (goods.getQuantity() > 800 ? "充足" : "" + goods.getQuantity()));
        //限购数量
        if (goods.getLimit_num() > 0)
            gdel_num_xg.setText("(限购" + goods.getLimit_num() + ")");
        else
            gdel_num_xg.setText("");

        // The field starts at the quantity NumTools.getInMinNum returns for this goods.
        gdel_num_number.setText(NumTools.getInMinNum(goods) + "");

        // A fresh GoodNumChange is made on every setData and bound to the same input field; getNum
        // later reads its last number.
        goodNumChange = new GoodNumChange(getContext(), gdel_num_number, goods);

        /**
         * 数字变化监听
         */
        goodNumChange.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... o) {
                // The callback's first argument is taken as the new integer quantity.
                int num = (int) o[0];
                Tools.setVipMsg(gdel_num_msg, goods, num);
            }
        });
    }

    /***
     * 获取商品的数量
     */
    public int getNum() {
        try {
            String number = gdel_num_number.getText().toString().trim();
            int num = Integer.parseInt(number);
            int lastNum = goodNumChange.getLastNum();

            // Compares the typed number with GoodNumChange's last number: with lastNum 10, typing
            // 12 gives 1, while typing 10 or 8 gives -1, so an unchanged value is passed as -1.
            int direction = num - lastNum > 0 ? 1 : -1;

            NumTools.ComNum m = NumTools.computerNum(getContext(), goods, num, direction);
            // A positive state from NumTools.computerNum means the quantity was rejected, which is
            // reported as -1.
            if (m.state > 0) return -1;// 有报错
            return m.num;
        } catch (Exception e) {
        }

        // Parse failures and any other exception also end here, including a call before setData
        // while goodNumChange is still null, so callers must treat -1 as no usable quantity.
        return -1;
    }
}
