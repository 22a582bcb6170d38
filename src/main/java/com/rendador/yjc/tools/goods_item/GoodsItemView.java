/*
 * Binds one Goods record into a list row built from re_goods_new. The name, manufacturer,
 * specification and expiry lines are filled here, while the image, price, tab, tip and button
 * parts are handed to their own child views. Clicks on the row body, on the price block's add view
 * and on the qiugou view report START_DEL, START_CART or START_QIUGOU to the listener from
 * getListener(), together with the goods last passed to setData. stateType can trim the row
 * afterwards for types 2 and 3.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsItemView extends BaseXViewGroup {
    private TextView regmn_name;
    private TextView regmn_cj;
    private TextView regmn_gg;
    private TextView regmn_xq;
    private TextView regmn_qiugou;

    private GoodsTipView regmn_tip_view;
    private LinearLayout regmn_lyout;
    private GoodsListErectedPrice regmn_price_view;
    private NewGoodsTabView regmn_tab_view;
    private GoodsItemButView regmn_but_view;
    private GoodsListImg regmn_img_view;

    public GoodsItemView(@NonNull Context context) {
        super(context);
    }
    public GoodsItemView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GoodsItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public GoodsItemView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        regmn_name = findViewById(R.id.regmn_name);
        regmn_cj = findViewById(R.id.regmn_cj);
        regmn_gg = findViewById(R.id.regmn_gg);
        regmn_xq = findViewById(R.id.regmn_xq);
        regmn_qiugou = findViewById(R.id.regmn_qiugou);
        regmn_tip_view = findViewById(R.id.regmn_tip_view);
        regmn_lyout = findViewById(R.id.regmn_lyout);
        regmn_price_view = findViewById(R.id.regmn_price_view);
        regmn_tab_view = findViewById(R.id.regmn_tab_view);
        regmn_but_view = findViewById(R.id.regmn_but_view);
        regmn_img_view = findViewById(R.id.regmn_img_view);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.re_goods_new;
    }

    /**
     * Event codes passed as the first argument of onCallback; the second argument is always the
     * goods field.
     */
    public static final int START_DEL = 101;
    public static final int START_CART = 102;
    public static final int START_QIUGOU = 103;
    @Override
    public void initListener() {
        super.initListener();
        // The listeners read the goods field when clicked, not when attached, so a recycled row
        // reports the item it currently shows.
        regmn_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) { getListener().onCallback(START_DEL,goods); }
        });
        // The add view belongs to the price block and is reached through its getter; its id is
        // also among those the holder registers in setData.
        regmn_price_view.getRegmn_add_view().setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) { getListener().onCallback(START_CART,goods); }
        });
        regmn_qiugou.setOnClickListener(new NoDoubleClickListener() {
            @Override protected void onNoDoubleClick(View v) { getListener().onCallback(START_QIUGOU,goods); }
        });
    }
    /**
     * Written only by setData and read by the click listeners; it stays null until the first bind,
     * so an earlier click reports null.
     */
    private Goods goods;
    public void setData(Goods item, BaseViewHolder holder) {
        this.goods = item;
        // Any exception, such as a null item, stops binding at that step and is dropped, so the
        // later views keep whatever they showed before.
        try {
            // With a holder, the three ids are also registered for the adapter's child-click
            // callback; a null holder skips only this step.
            if(holder!=null)holder.addOnClickListener(R.id.regmn_lyout,R.id.regmn_add_view,R.id.regmn_qiugou);
            regmn_name.setText(item.getName());
            // A null or empty value shows the placeholder 暂无 after the label; the same rule
            // applies to the next two lines.
            regmn_cj.setText("厂家: " + (TextUtils.isEmpty(item.getManufacturerName()) ? "暂无" : item.getManufacturerName()));
            regmn_gg.setText("规格: " + (TextUtils.isEmpty(item.getSpecification()) ? "暂无" : item.getSpecification()));
            regmn_xq.setText("效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "暂无" : item.getExpirationDate()));

            regmn_img_view.setData(item);

            // Stock above zero hides the qiugou view, and 0 or less shows it (quantity 0 →
            // VISIBLE, 3 → GONE); this is the same cutoff GoodsListImg uses for its overlay.
            regmn_qiugou.setVisibility(item.getQuantity()>0?View.GONE:View.VISIBLE);
            // This row uses the 16/10/12 text sizes of setData_goods.
            regmn_price_view.setData_goods(item);

            regmn_tab_view.setData(item);
            regmn_tip_view.setData(item);

            regmn_but_view.setData(item);

        } catch (Exception ignored) { }
    }
    /**
     * Type 3 hides both the button and price views and zeroes the row body's margins; type 2 hides
     * only the button; other values change nothing. No branch makes a view visible again.
     */
    public void stateType(int type){
        if(type==3){
            regmn_but_view.setVisibility(View.GONE);
            // The cast assumes the parent gives regmn_lyout margin layout params; otherwise it
            // throws, since nothing here catches it.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) regmn_lyout.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            regmn_lyout.setLayoutParams(lp);
            regmn_price_view.setVisibility(View.GONE);
        }else if(type ==2){ regmn_but_view.setVisibility(View.GONE); }
    }


}
