/*
 * Shows a single "组合满赠" amount row that appears only when the combined gift price is positive.
 * iniView sets the fixed title and starts the row hidden, and each call to upData with a new price
 * shows or hides it.
 */
package com.rendador.yjc.module.place.view.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class SureGiftPriceView extends BaseXViewGroup {
    private TextView tv_title;
    private TextView tv_price;

    public SureGiftPriceView(@NonNull Context context) {
        super(context);
    }

    public SureGiftPriceView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SureGiftPriceView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SureGiftPriceView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_title = findViewById(R.id.tv_title);
        tv_price = findViewById(R.id.tv_price);
        tv_title.setText("组合满赠");
        // Starts hidden, so the row shows nothing until upData receives a positive price.
        setVisibility(GONE);
    }

    public void upData(double price){
        // Zero and negative prices both hide the row; a price of 12.5 shows "+ " followed by
        // BankTools.showRmbMoney(12.5) in color C11.
        if (price>0){
            setVisibility(VISIBLE);
            tv_price.setText("+ "+ BankTools.showRmbMoney(price));
            tv_price.setTextColor(getResources().getColor(R.color.C11));
        }else {
            setVisibility(GONE);
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_place_amount;
    }
}
