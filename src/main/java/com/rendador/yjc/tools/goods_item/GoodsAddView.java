/*
 * Drives a goods item's cart area from a Goods object. iniView binds four child views from
 * view_goods_add, and each setData call passes the goods to setCartData, which decides whether the
 * cart icon, the count badge and the rush-buy label are visible. Goods types 2, 3, 4 and 77 hide
 * the cart and the count, and they show the rush-buy label only while isQiang is true. Every other
 * type shows the cart icon, and it adds a count and a stock-dependent icon once something has been
 * added.
 */
package com.rendador.yjc.tools.goods_item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class GoodsAddView extends BaseXViewGroup {
    public GoodsAddView(@NonNull Context context) {
        super(context);
    }


    public GoodsAddView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAddView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private FrameLayout view_gadd_cart_lyout;
    private ImageView view_gadd_cart;
    private TextView view_gadd_num;
    private TextView view_gadd_ljqg;
    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }

    @Override
    public void iniView() {
        super.iniView();

        view_gadd_cart_lyout=findViewById(R.id.view_gadd_cart_lyout);
        view_gadd_cart=findViewById(R.id.view_gadd_cart);
        view_gadd_num=findViewById(R.id.view_gadd_num);
        view_gadd_ljqg=findViewById(R.id.view_gadd_ljqg);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void setData(Goods goods){
        setCartData(goods);
    }

    /**
     * 特殊类型商品是否显示抢购标签
     */
    private boolean isQiang=true;
    public void setData(Goods goods,boolean isQiang){
        this.isQiang=isQiang;
        setCartData(goods);
    }

    private void setCartData(Goods goods){
        int addCartNum = goods.getAddCartNum();
        int goods_type = goods.getGoods_type();
        if(goods_type==2
                ||goods_type==3
                ||goods_type==4
                ||goods_type==77){
            view_gadd_cart.setVisibility(GONE);
            view_gadd_num.setVisibility(GONE);
            if(isQiang){
                view_gadd_ljqg.setVisibility(VISIBLE);
            }else{
                view_gadd_ljqg.setVisibility(GONE);
            }
        }else{
            view_gadd_cart.setVisibility(VISIBLE);
            view_gadd_ljqg.setVisibility(GONE);
            // The badge shows only for a positive addCartNum. For example, 5 shows as x5 and 120
            // shows as 99+, while 0 or a negative value hides the badge.
            if(addCartNum>0){
                if(addCartNum>99){
                    view_gadd_num.setText("99+");
                }else{
                    view_gadd_num.setText("x"+addCartNum);
                }

                view_gadd_num.setVisibility(VISIBLE);

                // The icon is picked by stock only inside this branch, so with nothing added the
                // image resource is not touched here.
                if(goods.getStockNum()>0){
                    view_gadd_cart.setImageResource(R.drawable.icon_home_shop);
                }else{
                    view_gadd_cart.setImageResource(R.drawable.icon_home_shop_un);
                }

            }else{
                view_gadd_num.setVisibility(GONE);
            }
        }
    }

}
