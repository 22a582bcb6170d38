/*
 * Fills the product image block. It loads the main and tag images through ImgDown, shows a
 * gift-price badge for certain labels, and shows an overlay when stock is 0 or less. Each call
 * sets both toggles, so a recycled view takes the new item's state.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsListImg extends BaseXViewGroup {
    private ImageView regmn_img;
    private ImageView regmn_tag_img;
    private ImageView regmn_img_error;
    private RelativeLayout regmn_hg_lyout;
    private TextView regmn_hg_price;


    public GoodsListImg(@NonNull Context context) {
        super(context);
    }
    public GoodsListImg(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public GoodsListImg(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public GoodsListImg(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        regmn_img = findViewById(R.id.regmn_img);
        regmn_tag_img = findViewById(R.id.regmn_tag_img);
        regmn_img_error = findViewById(R.id.regmn_img_error);
        regmn_hg_lyout = findViewById(R.id.regmn_hg_lyout);
        regmn_hg_price = findViewById(R.id.regmn_hg_price);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_img;
    }

    public void setData(Goods item) {
        ImgDown.load_goods_list(regmn_img, item.getImg());
        ImgDown.loadNull(regmn_tag_img, item.getTag_image());
        // Substring checks: any label containing 17 or 400 shows the badge with getGiftPrice, and
        // a null label hides it.
        if(item.getLabel() != null && (item.getLabel().contains("17") || item.getLabel().contains("400")) ){
            regmn_hg_lyout.setVisibility(VISIBLE);
            regmn_hg_price.setText(BankTools.showRmbMoney(item.getGiftPrice()));
        }else{regmn_hg_lyout.setVisibility(GONE);}
        // Quantity 0 or below shows the overlay (0 → VISIBLE, 3 → GONE). There is no catch in this
        // method, so a null item throws to the caller.
        regmn_img_error.setVisibility(item.getQuantity()<=0 ? View.VISIBLE : View.GONE);
    }
}
