/*
 * Fills a detail panel for a GoodsDelBean with several rows: price and profit rate, piece and
 * package counts, specification and expiry date, and manufacturer. setData hands the bean to one
 * private setter per row. Each setter hides its whole row with GONE when none of its values are
 * present; otherwise it shows the row and toggles each label on its own. Labels are built as HTML
 * with a grey caption and a coloured value and rendered through Html.fromHtml. The views must be
 * bound in iniView before setData is called.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 描述：商品明细 件装量 规格 中包装
 */
public class GdelMingxiView extends BaseXViewGroup {
    private TextView gdel_top_lsj;
    private TextView gdel_top_jy3;
    private TextView gdel_top_jzl3;
    private TextView gdel_top_gg3;
    private TextView gdel_top_xq3;
    private TextView gdel_top_mll;
    private TextView gdel_top_zbz3;

    private LinearLayout ll_lyout_1;
    private LinearLayout ll_lyout_2;
    private LinearLayout ll_lyout_3;
    private LinearLayout ll_lyout_4;
    private TextView tv_buy_cj;

    public GdelMingxiView(@NonNull Context context) {
        super(context);
    }

    public GdelMingxiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_mingxi;
    }

    @Override
    public void iniView() {
        super.iniView();
        ll_lyout_1 = findViewById(R.id.ll_lyout_1);
        ll_lyout_4 = findViewById(R.id.ll_lyout_4);
        ll_lyout_2 = findViewById(R.id.ll_lyout_2);
        ll_lyout_3 = findViewById(R.id.ll_lyout_3);
        gdel_top_jy3 = findViewById(R.id.gdel_top_jy3);
        gdel_top_lsj = findViewById(R.id.gdel_top_lsj);
        gdel_top_mll = findViewById(R.id.gdel_top_mll);
        gdel_top_jzl3 = findViewById(R.id.gdel_top_jzl3);
        gdel_top_zbz3 = findViewById(R.id.gdel_top_zbz3);
        gdel_top_gg3 = findViewById(R.id.gdel_top_gg3);
        gdel_top_xq3 = findViewById(R.id.gdel_top_xq3);
        tv_buy_cj=findViewById(R.id.tv_buy_cj);
    }

    public void setData(GoodsDelBean bean) {
        // A null bean leaves every row as it was.
        if (bean == null) return;
        setPriceAndRate(bean);
        setPackInfo(bean);
        setSpecAndDate(bean);
        // An empty manufacturer name falls back to the placeholder text "暂无", so this label is
        // always shown.
        setLabelText(null,tv_buy_cj,"厂家：", TextUtils.isEmpty(bean.getManufacturerName())?"暂无":bean.getManufacturerName());
    }

    /**
     * 设置限购数量
     */
    private void setPurchaseLimit(GoodsDelBean bean) {
        // Without group_purchase data the limit row is removed entirely; otherwise the minimum and
        // maximum are each wrapped in a highlight colour between grey captions.
        if (bean.group_purchase == null) {
            ll_lyout_1.setVisibility(GONE);
            return;
        }
        ll_lyout_1.setVisibility(VISIBLE);
        String min = "<font color='#F20C0C'>" + bean.group_purchase.minimum + "</font>";
        String max = "<font color='#F20C0C'>" + bean.group_purchase.maximum + "</font>";

        String txt = "<font color='#999999'>可购量：最小: </font>" + min + "<font color='#999999'> 最大: </font>" + max;
        gdel_top_jy3.setText(Html.fromHtml(txt));
    }

    /***
     * 设置零售价，毛利率
     */
    private void setPriceAndRate(GoodsDelBean bean) {
        // A profit rate counts only when it is non-empty and not exactly the string "0"; a value
        // like "0.0" still counts because the comparison is textual.
        boolean isRate = !TextUtils.isEmpty(bean.profitRate) && !bean.profitRate.equals("0");
        // Prices below 0.01 are treated as absent, so 0.005 hides the price label while 0.01 shows
        // it.
        boolean isPrice = bean.marketPrice >= 0.01;
        // The row is removed only when both values are missing; if just one is present, the row
        // stays and the other label is hidden on its own.
        if (!isRate && !isPrice) {
            ll_lyout_4.setVisibility(GONE);
        } else {
            ll_lyout_4.setVisibility(VISIBLE);
            if (isPrice) {
                gdel_top_lsj.setVisibility(VISIBLE);
                String lsi = BankTools.showRmbMoney(bean.marketPrice);
                gdel_top_lsj.setText(Html.fromHtml("<font color='#666666'>零售价：</font><font color='#0890F1'>" + lsi + "</font>"));
            } else {
                gdel_top_lsj.setVisibility(GONE);
            }
            if (isRate) {
                gdel_top_mll.setVisibility(VISIBLE);
                gdel_top_mll.setText(Html.fromHtml("<font color='#666666'>毛利率：</font><font color='#0890F1'>" + bean.profitRate + "</font>"));
            } else {
                gdel_top_mll.setVisibility(GONE);
            }
        }
    }

    /***
     * 设置件装量 中包装
     */
    private void setPackInfo(Goods goods) {
        // Counts of zero or below become null, which setLabelText treats as empty; for piece 12
        // and packages 0, only the first label shows.
        String jzl = goods.getPiece() > 0 ? goods.getPiece() + "" : null;
        String zbz = goods.getPackages() > 0 ? goods.getPackages() + "" : null;
        if (TextUtils.isEmpty(jzl) && TextUtils.isEmpty(zbz)) {
            ll_lyout_2.setVisibility(GONE);
        } else {
            ll_lyout_2.setVisibility(VISIBLE);

            setLabelText(null, gdel_top_jzl3, "件装量：", jzl);
            setLabelText(null, gdel_top_zbz3, "中包装：", zbz);
        }
    }

    /***
     * 设置规格，效期
     */
    private void setSpecAndDate(Goods goods) {
        String gg = goods.getSpecification();
        String xq = goods.getExpirationDate();
        if (TextUtils.isEmpty(gg) && TextUtils.isEmpty(xq)) {
            ll_lyout_3.setVisibility(GONE);
        } else {
            ll_lyout_3.setVisibility(VISIBLE);
            setLabelText(null, gdel_top_gg3, "规格：", gg);
            if (TextUtils.isEmpty(xq)) {
                // INVISIBLE rather than GONE keeps the expiry slot's space, so the specification
                // label keeps its place in the row.
                gdel_top_xq3.setVisibility(View.INVISIBLE);
            } else {
                gdel_top_xq3.setVisibility(View.VISIBLE);
                String date;
                // The date text gets a warning colour when TimeTools.isGoodsSoon reports true for
                // it, and the normal dark colour otherwise.
                if (TimeTools.isGoodsSoon(xq)) {
                    date = "<font color='#FF4444'>" + xq + "</font>";
                } else {
                    date = "<font color='#222222'>" + xq + "</font>";
                }
                gdel_top_xq3.setText(Html.fromHtml("<font color='#666666'>效期：</font>" + date));
            }
        }
    }


    /***
     * 是否展示开槽 与 显示文字
     * @param ll      开槽
     * @param tv      文字
     * @param bt      前缀
     * @param content 内容
     */
    private void setLabelText(View ll, TextView tv, String bt, String content) {
        // Empty or null content hides the label with INVISIBLE so it still takes its space in the
        // layout. The optional container ll is touched only when it is non-null, and every caller
        // in this class passes null.
        if (TextUtils.isEmpty(content)) {
            tv.setVisibility(View.INVISIBLE);
            if (ll != null) ll.setVisibility(GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            if (ll != null) ll.setVisibility(View.VISIBLE);
            tv.setText(Html.fromHtml("<font color='#666666'>" + bt + "</font><font color='#222222'>" + content + "</font>"));
        }
    }
}
