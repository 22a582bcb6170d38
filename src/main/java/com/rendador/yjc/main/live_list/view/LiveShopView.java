/*
 * Shows a goods panel for one live item: setData builds one row per Goods into live_shop_lyout,
 * and stateShow, show and hide change only the panel's visibility. Each row fills its texts, image
 * and price from its Goods and, on a click, opens a purchase dialog when stock is positive or
 * shows a toast otherwise. setData relies on live_shop_lyout having been found in iniView first,
 * since removeAllViews on a null field would throw.
 */
package com.rendador.yjc.main.live_list.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.dialog.NewBuyGoodsDialog;
import com.rendador.yjc.tools.goods_item.GoodsListPrice;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.XToastUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class LiveShopView extends BaseXViewGroup {
    private LinearLayout live_shop_lyout;
    private List<Goods> goodsList;

    public LiveShopView(@NonNull Context context) {
        super(context);
    }

    public LiveShopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveShopView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_shop;
    }

    @Override
    public void iniView() {
        super.iniView();
        live_shop_lyout = findViewById(R.id.live_shop_lyout);
    }

    /**
     * An empty or null list hides the panel and returns before touching the existing rows, so rows
     * from an earlier call stay inside the hidden panel.
     */
    public void setData(List<Goods> list, boolean isShow) {
        if (ListUtils.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        }
        // Rows are built whatever isShow says: with three goods and isShow false, three rows are
        // added while the panel is gone, and show() or stateShow() reveals them later.
        if (isShow)//显示
            setVisibility(View.VISIBLE);
        else//隐藏
            setVisibility(View.GONE);
        goodsList = list;
        // Old rows are removed first, so calling setData again replaces the rows instead of adding
        // duplicates.
        live_shop_lyout.removeAllViews();
        for (int i = 0; i < list.size(); i++)
            live_shop_lyout.addView(getItemView(list.get(i)));
    }

    /**
     * 状态切换
     */
    public void stateShow() {
        // Only VISIBLE turns into GONE; GONE or INVISIBLE both become VISIBLE, and any exception
        // leaves the panel hidden.
        try {
            if (getVisibility() == View.VISIBLE)
                setVisibility(View.GONE);
            else
                setVisibility(View.VISIBLE);
        } catch (Exception e) {
            setVisibility(View.GONE);
        }
    }

    /**
     * Exceptions are swallowed, so callers can hide or show a panel without guarding the call.
     */
    public void hide() {
        try {
            setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public void show() {
        try {
            setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    private View getItemView(Goods goods) {
        // The row is inflated without a parent, so it is not attached yet; setData adds it, and
        // layout params on the XML root are dropped.
        View view = FrameLayout.inflate(getContext(), R.layout.view_live_shop_item, null);
        ImageView live_shop_item_img = view.findViewById(R.id.view_lvs_img);
        ImageView live_shop_item_add = view.findViewById(R.id.view_lvs_add);
        TextView live_shop_item_name = view.findViewById(R.id.view_lvs_name);
        TextView live_shop_item_cj = view.findViewById(R.id.view_lvs_cj);
        TextView live_shop_item_gg = view.findViewById(R.id.view_lvs_gg);
        GoodsListPrice live_shop_item_price = view.findViewById(R.id.view_lvs_price);
        LinearLayout view_lvs_lyout = view.findViewById(R.id.view_lvs_lyout);
        // If any setter throws, the error is only logged and the row is still returned, possibly
        // half filled and without a click listener.
        try {
            live_shop_item_name.setText(goods.getName());
            live_shop_item_cj.setText(goods.getManufacturerName());
            live_shop_item_gg.setText(goods.getSpecification());
            ImgDown.loadGoods(live_shop_item_img, goods.getImg());
            live_shop_item_price.setData_min(goods);
            view_lvs_lyout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The context must be an Activity for the dialog cast; zero or negative stock
                    // never opens the dialog and only shows the toast.
                    if (goods.getStockNum() > 0)//有库存
                        new NewBuyGoodsDialog((Activity) getContext(), goods).show();
                    else//暂无库存
                        XToastUtils.show("暂无库存");
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return view;
    }
}
