/*
 * Card for a goods item that is shown while its status is 1. setLongShopData fills the image, name
 * and formatted price and decides visibility. A tap reports code 121 with the current data through
 * the base listener, guarded against double clicks.
 */
package com.rendador.yjc.main.live_three.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardevan.live.bean.LongGoodsData;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class LiveShopLongView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.pop_live_long_shop;
    }

    public LiveShopLongView(@NonNull Context context) {
        super(context);
    }

    public LiveShopLongView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShopLongView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveShopLongView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    private ImageView pop_sup_img;
    private TextView pop_sup_name,pop_sup_price;
    private LinearLayout pop_sup_lyout;
    private LinearLayout pop_sup_root;

    @Override
    public void iniView() {
        super.iniView();
        pop_sup_root = findViewById(R.id.pop_sup_root);
        pop_sup_lyout = findViewById(R.id.pop_sup_lyout);
        pop_sup_img = findViewById(R.id.pop_sup_img);
        pop_sup_name = findViewById(R.id.pop_sup_name);
        pop_sup_price = findViewById(R.id.pop_sup_price);
        // Hidden until setLongShopData is called with status 1.
        pop_sup_root.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        pop_sup_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends the object from the most recent setLongShopData call.
                getListener().onCallback(121,data);
            }
        });
    }

    private LongGoodsData data;
    public void setLongShopData(LongGoodsData data){
        this.data = data;
        // The fields are filled even when the card will be hidden, so a later call with status 1
        // shows current content.
        ImgDown.loadNoCache(pop_sup_img,data.goods.thumbnail);
        pop_sup_name.setText(data.goods.name);
        pop_sup_price.setText(BankTools.showRmbMoney(data.goods.price));
        // Only status 1 shows the card; any other value, including 0, hides it.
        pop_sup_root.setVisibility(data.status == 1 ? View.VISIBLE : View.GONE);
    }
}
