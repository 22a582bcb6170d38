/*
 * Shows one row with the suggested retail price and the profit rate of a GoodsDelBean. The view
 * hides itself once its children are bound in iniView, and setData later makes it visible only
 * when both values are present, so nothing shows before data arrives.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 描述：零售价和毛利率
 */
public class GdelLsjView extends BaseXViewGroup {
    private TextView gdel_lsj_txt;
    private TextView gdel_lsj_ml;

    public GdelLsjView(@NonNull Context context) {
        super(context);
    }

    public GdelLsjView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GdelLsjView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GdelLsjView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_lsj;
    }

    @Override
    public void iniView() {
        super.iniView();
        gdel_lsj_txt = findViewById(R.id.gdel_lsj_txt);
        gdel_lsj_ml = findViewById(R.id.gdel_lsj_ml);
        // Starts hidden so an empty row never appears before setData runs.
        setVisibility(View.GONE);
    }


    public void setData(GoodsDelBean bean) {
        // Both conditions must hold: a marketPrice of 0 or an empty profitRate hides the whole
        // row, so price 12.5 with rate "" stays hidden.
        if (bean.marketPrice != 0 && !TextUtils.isEmpty(bean.profitRate)) {
            setVisibility(View.VISIBLE);
            gdel_lsj_txt.setText("建议零售价" + BankTools.showRmbMoney(bean.marketPrice));
            gdel_lsj_ml.setText("毛利率约" + bean.profitRate);
        } else {
            setVisibility(View.GONE);
        }
    }
}
