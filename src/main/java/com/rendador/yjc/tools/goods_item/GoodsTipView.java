/*
 * Shows a single tip line that hides itself when it has no text. It is fed either a goods item's
 * coupon description or a plain string, and iniView must bind the text view before either setData
 * is called.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsTipView extends BaseXViewGroup {
    public GoodsTipView(@NonNull Context context) {
        super(context);
    }

    public GoodsTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView view_tip_txt;


    @Override
    public void iniView() {
        super.iniView();
        view_tip_txt = findViewById(R.id.view_tip_txt);

    }

    public void setData(Goods data) {
        // TextUtils.isEmpty counts null as empty, so a goods item with no coupon description
        // collapses the line with GONE and it takes no space.
        view_tip_txt.setVisibility(TextUtils.isEmpty(data.getCouponDesc()) ? GONE : VISIBLE);
        view_tip_txt.setText(data.getCouponDesc());
    }


    public void setData(String str) {
        // Same rule as the goods overload: null or "" hides the line, and any other text shows it.
        view_tip_txt.setVisibility(TextUtils.isEmpty(str) ? GONE : VISIBLE);
        view_tip_txt.setText(str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_tip;
    }
}
