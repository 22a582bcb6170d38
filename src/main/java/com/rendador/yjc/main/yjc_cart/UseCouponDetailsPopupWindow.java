/*
 * Builds and at once shows a popup that lists an order's coupon deductions, placed just above an
 * anchor view. The constructor stores the context, anchor and data, then calls init. init inflates
 * the layout, turns each coupon into an AmountItem and adds a row for each positive amount. It
 * then measures the content and calls showUp, which reads popupHeight to place the window.
 * Creating an instance is therefore enough to display it.
 */
package com.rendador.yjc.main.yjc_cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.AmountItem;
import com.rendador.yjc.bean.yxm.UseCouponDetails;
import com.rendador.yjc.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class UseCouponDetailsPopupWindow extends PopupWindow {

    private Context context;
    private UseCouponDetails data;
    private View parent;
    private int popupWidth;
    private int popupHeight;

    public UseCouponDetailsPopupWindow(Context context, View parent, UseCouponDetails data) {
        super(context);
        this.context = context;
        this.parent = parent;
        this.data = data;
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_use_coupon_details, null);
        ImageView close_view = view.findViewById(R.id.iv_close);
        LinearLayout ll_main_view = view.findViewById(R.id.ll_coupon_details);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable gives the window a non-null background, which PopupWindow needs
        // for setOutsideTouchable to dismiss on outside touches; focusable also routes the back
        // key to the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);

        close_view.setOnClickListener(view12 -> dismiss());

        List<AmountItem> itemList = new ArrayList<>();
        // With null data the list stays empty and the popup shows with no rows; getUse_coupons is
        // iterated directly, so it must not return null when data is present.
        if (data != null) {
            for (UseCouponDetails.UseCoupons coupons : data.getUse_coupons()) {
                itemList.add(new AmountItem(coupons.getName(), -1, coupons.getMoney()));
            }
        }

        ll_main_view.removeAllViews();
        for (AmountItem item : itemList) {
            // Only amounts above zero get a row, so coupons worth 0.0 or less are left out; e.g.
            // coupons of 5.0 and 0.0 produce one row, "- " followed by the formatted 5.0.
            if (item.getValue() > 0d) {
                // Inflating against the container with attachToRoot false keeps the row's XML
                // layout params; addView then attaches it.
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_place_amount, ll_main_view, false);
                TextView tv_title = itemView.findViewById(R.id.tv_title);
                TextView tv_price = itemView.findViewById(R.id.tv_price);
                tv_title.setText(item.getName());
                tv_price.setText("- " + BankTools.showRmbMoney(item.getValue()));
                tv_price.setTextColor(ContextCompat.getColor(context, R.color.C1));

                ll_main_view.addView(itemView);
            }
        }

        // Measuring with UNSPECIFIED specs, once the rows are in, gives the content height before
        // the popup is shown, and showUp needs that height to place it.
        view.measure(0, 0);
        popupHeight = view.getMeasuredHeight();
        popupWidth = view.getMeasuredWidth();
        showUp(parent);
        // update pushes the window settings made in init to the popup that is now on screen.
        update();
    }

    public void showUp(View v) {
        // Shows the popup directly above the given view
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        v.measure(0, 0);
        int bottomViewHeight = v.getMeasuredHeight();
        // y is the anchor's top on screen minus the popup height, so the popup's bottom edge meets
        // the anchor's top; e.g. an anchor top of 1600 px and a popup 400 px tall give y = 1200,
        // with x fixed at 0.
        showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] - popupHeight);
    }

}
