/*
 * Renders one cart package and lets the user toggle its selection. iniView binds the child views
 * once. setData fills them from a CartItem, remembers the item and its list position, and rebuilds
 * one goods row per entry. The check box click flips the package selection through CartListTool,
 * then has it refresh that position and the check state. If setData has not run yet, the click
 * does nothing.
 */
package com.rendador.yjc.main.yjc_cart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.main.cart.bean.CartItem;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * One combination package of the cart, drawn as a whole: its check box, tag and message, the
 * package count and each goods in it. The package is checked or unchecked as one item.
 */
public class CartBaoView extends BaseXViewGroup {

    private ImageView cart_bao_check;
    private TextView cart_bao_tag, cart_bao_msg, cart_bao_num;
    private LinearLayout cart_bao_list;

    private CartItem cartItem;
    /**
     * The cart list row of this package, passed to CartListTool after a check change.
     */
    private int position;

    public CartBaoView(@NonNull Context context) {
        super(context);
    }

    public CartBaoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBaoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_cart_bao;
    }

    @Override
    public void iniView() {
        super.iniView();
        cart_bao_check = findViewById(R.id.cart_bao_check);
        cart_bao_tag = findViewById(R.id.cart_bao_tag);
        cart_bao_msg = findViewById(R.id.cart_bao_msg);
        cart_bao_num = findViewById(R.id.cart_bao_num);
        cart_bao_list = findViewById(R.id.cart_bao_list);
    }

    @Override
    public void initListener() {
        super.initListener();
        cart_bao_check.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Guards against clicks before setData has supplied an item.
                if (cartItem == null) return;
                // Selection 1 means checked, so a checked package passes false and any other value
                // passes true.
                CartListTool.setZhCheck(cartItem, cartItem.getSelection() != 1);
                // The row at position is refreshed first, then upCheck is called with the result
                // of getUpCheckList.
                CartListTool.upListItem(position);
                CartListTool.upCheck(CartListTool.getUpCheckList());
            }
        });
    }

    /**
     * @param position the row of this package in the cart list, redrawn after a check change
     */
    public void setData(CartItem item, int position) {
        this.cartItem = item;
        this.position = position;
        // Only selection 1 shows the checked icon; any other value shows the unchecked one.
        cart_bao_check.setImageResource(item.getSelection() == 1
                ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        cart_bao_tag.setText(item.getTag());
        cart_bao_msg.setText(item.getMsg());
        try {
            cart_bao_msg.setTextColor(Color.parseColor(item.getColor()));
        } catch (Exception e) {
            // no or bad colour: the layout's colour stays
        }
        // For example, a pack count of 2 shows "x2".
        cart_bao_num.setText("x" + item.getPackNum());
        // Cleared first, so a reused view does not keep rows from an earlier item.
        cart_bao_list.removeAllViews();
        // With no goods list the header fields stay filled and the goods list stays empty.
        if (item.getList() == null) return;
        for (CartGoods goods : item.getList()) {
            // Inflated with the list as parent but not attached, so its layout params apply and
            // the addView below adds it exactly once.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_cart_bao_goods, cart_bao_list, false);
            ImgDown.loadGoods((ImageView) row.findViewById(R.id.iv_img), goods.getThumbnail());
            ((TextView) row.findViewById(R.id.tv_name)).setText(goods.getName());
            ((TextView) row.findViewById(R.id.tv_model)).setText("规格:" + goods.getSpecification());
            ((TextView) row.findViewById(R.id.tv_price)).setText(BankTools.showMoney(goods.getPrice()));
            ((TextView) row.findViewById(R.id.tv_num)).setText("x" + goods.getCartNumber());
            // Rows keep the order of the item's goods list.
            cart_bao_list.addView(row);
        }
    }
}
