/*
 * Static helpers shared by goods list screens. goodsCheck maps a clicked child view id to one of
 * three actions: open the detail screen, start the add-to-cart flow, or open the want-to-buy form.
 * goodsAdd either sends special goods types elsewhere or opens XGoodsBuyDialog; on success it adds
 * the bought count to the goods and calls back so the adapter redraws the row. setGoodsPrice picks
 * the price text from login state, price availability and labels, using getPrice, getYPrice and
 * getVIPPrice. showItemBut toggles a bottom view on the last data row.
 */
package com.rendador.yjc.tools.goods_item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dialog.XGoodsBuyDialog;
import com.rendador.yjc.module.demand.DemandAddActivity;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.goods_ms_list.GoodsSeckillActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.web.CommonWebActivity;

import java.util.List;

public class GoodsClass {

    /**
     * Takes the goods directly instead of reading it from the adapter, but position is still a
     * data index. Ids other than the three below do nothing. Any exception is logged and
     * swallowed, for example a context that is not an Activity in the want-to-buy case.
     */
    public static void goodsCheck(Context context, BaseQuickAdapter adapter,View view,int position,
                                  Goods goods){
        try {

            switch (view.getId()) {
                case R.id.regmn_lyout://跳转商品详情
                    goodsItemGo(context, goods);
                    break;
                case R.id.regmn_add_view://加入购物车
                    goodsAdd(context, goods, new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int result, Object... data) {
                            // Adding getHeaderLayoutCount turns the data index into an adapter
                            // position; for example, with one header, data index 3 refreshes
                            // adapter item 4. false is passed as the payload.
                            adapter.notifyItemChanged(position+adapter.getHeaderLayoutCount(),false);
                        }
                    });
                    break;

                case R.id.regmn_qiugou://求购
                    DemandAddActivity.start((Activity) context, goods.getName(), goods.getManufacturerName(), goods.getSpecification());
                    break;
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }


    public static void goodsCheck(Context context, BaseQuickAdapter adapter, View view, int position){
        try {
            // Reads the goods from adapter data by position, so position must be a data index. An
            // out-of-range index throws, and the exception is logged below.
            List<Goods> data = adapter.getData();
            Goods goods = data.get(position);
            switch (view.getId()) {
                case R.id.regmn_lyout://跳转商品详情
                    goodsItemGo(context, goods);
                    break;
                case R.id.regmn_add_view://加入购物车
                    goodsAdd(context, goods, new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int result, Object... data) {
                            adapter.notifyItemChanged(position+adapter.getHeaderLayoutCount(),false);
                        }
                    });
                    break;

                case R.id.regmn_qiugou://求购
                    DemandAddActivity.start((Activity) context, goods.getName(), goods.getManufacturerName(), goods.getSpecification());
                    break;
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    /**
     * 商品点击跳转
     * @param context
     * @param goods
     */
    public static void goodsItemGo(Context context, Goods  goods){
        GoodsDelActivity.start(context, goods.getId(), goods.getTagId());
    }




    /**
     * 加入购物车
     * @param goods 商品数据
     * @param onViewChangeListener 是否加购成功回调
     */
    public static void goodsAdd(Context context, Goods goods, OnAppListener.OnViewChangeListener onViewChangeListener){
        // Types 2 and 3 skip the dialog and open the detail screen. All other types need stock
        // above 0 to open the buy dialog; otherwise a no-stock toast is shown.
        switch (goods.getGoods_type()){
            case 2://拼团商品
                GoodsDelActivity.start(context, goods.getId(), goods.getTagId());
                break;
            case 3://秒杀商品
                GoodsDelActivity.start(context, goods.getId(), goods.getTagId());
                break;
            default:

                if(goods.getStockNum()>0){
                    BaseXPopup dialog = new XGoodsBuyDialog(context,goods);
                    dialog.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int result, Object... data) {
                            // data[0] is the count just added, and it is summed onto the stored
                            // count; for example, 3 already in the cart plus 2 gives 5. The caller
                            // is then called with code 100 and the updated goods.
                            int addCartNum = (int) data[0];
                            goods.setAddCartNum(addCartNum+ goods.getAddCartNum());
                            if(onViewChangeListener!=null){
                                onViewChangeListener.onCallback(100,goods);
                            }
                        }
                    });
                    dialog.show();
                }else{
                    ToastUtils.show("暂无库存");
                }
                break;
        }
    }

    /**
     * 加入购物车
     * @param goods 商品数据
     * @param onViewChangeListener 是否加购成功回调
     */
    public static void goodsAdd(Context context, Goods goods, String buycontent, OnAppListener.OnViewChangeListener onViewChangeListener){
        // Same flow as the other goodsAdd, with three differences. Type 2 opens the fixed grouping
        // web page, type 3 opens the seckill screen for this goods' name and id, and buycontent is
        // passed to the buy dialog.
        switch (goods.getGoods_type()){
            case 2://拼团商品
                CommonWebActivity.start(context,"https://app.shop.example/#/grouping");
                break;
            case 3://秒杀商品
                GoodsSeckillActivity.start(context, goods.getName(), goods.getId());
                break;
            default:


                if(goods.getStockNum()>0){
                    BaseXPopup dialog = new XGoodsBuyDialog(context,goods,buycontent);
                    dialog.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                        @Override
                        public void onCallback(int result, Object... data) {
                            int addCartNum = (int) data[0];
                            goods.setAddCartNum(addCartNum+ goods.getAddCartNum());
                            if(onViewChangeListener!=null){
                                onViewChangeListener.onCallback(100,goods);
                            }
                        }
                    });
                    dialog.show();
                }else{
                    ToastUtils.show("暂无库存");
                }
                break;
        }
    }

    /**
     * 设置商品价格
     *
     * @param goods
     */
    public static void setGoodsPrice(Goods goods, TextView goods_price_new, TextView goods_price_old){
        // The checks run in order, and each one that matches returns early: not logged in, then
        // price not enabled, then member price. Only after all three comes the normal selling
        // price.
        if (!MyApp.getInstance().isLogin()) {
            goods_price_new.setText("登录可见");
            goods_price_new.setVisibility(View.VISIBLE);
            goods_price_old.setVisibility(View.GONE);
            return;
        }

        if (!goods.isPriceEnable()) {
            goods_price_new.setText("审核中");
            goods_price_new.setVisibility(View.VISIBLE);
            goods_price_old.setVisibility(View.GONE);
            return;
        }

        double price = getPrice(goods);
        double yPrice = getYPrice(goods);
        double vipPrice=getVIPPrice(goods);


        // The member price applies only when the label contains "80" and the type is 7, and in
        // that case the original price is hidden.
        if (goods.getLabel() != null && goods.getLabel().contains("80") && goods.getGoods_type() == 7) {//会员价
            goods_price_new.setText(BankTools.showRmbMoney(vipPrice));
            goods_price_new.setVisibility(View.VISIBLE);
            goods_price_old.setVisibility(View.GONE);
            return;
        }

        // 普通商品
        goods_price_new.setText(BankTools.showRmbMoney(price));
        goods_price_new.setVisibility(View.VISIBLE);

        // The original price shows only when the selling price is above 0.009 and the original
        // price is higher. For example, 12.5 against 15 shows both, while a selling price of 0
        // from an unparsable string hides the original.
        if (price > 0.009 && yPrice>price) {
            goods_price_old.setText(BankTools.showRmbMoney(yPrice));
            // Strike-through is added to the paint flags and stays on the paint; hiding the view
            // in other branches does not clear it.
            goods_price_old.getPaint().setFlags(goods_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            goods_price_old.setVisibility(View.VISIBLE);
        } else {
            goods_price_old.setVisibility(View.GONE);
        }
    }

    /**
     * 获取商品售价
     *
     * @param goods
     * @return
     */
    public static double getPrice(Goods goods) {
        double price = 0;
        try {
            // The selling price comes as a string and is parsed here. A parse failure, or any
            // other exception, leaves the price at 0.
            price = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {

        }
        return price;
    }

    /**
     * 获取商品原价
     *
     * @param goods
     * @return
     */
    public  static double getYPrice(Goods goods) {
        double price = 0;
        try {
            // Any exception from the getter gives 0 instead.
            price = goods.getRetailPrice();
        } catch (Exception e) {

        }
        return price;
    }

    public static double getVIPPrice(Goods goods) {
        double price = 0;
        try {
            // As with the other getters, any exception from the getter gives 0.
            price= goods.getVipPrice();
        } catch (Exception e) {

        }
        return price;
    }


    public static void showItemBut( BaseViewHolder helper, LinearLayout headerLayout, int itemCount){
        // setGone with true hides re_but, so it is hidden on the last data row and visible on
        // every other row. Any failure, such as a null helper, is logged, and re_but is not
        // changed.
        try {
            int headerCount=headerLayout==null?0:headerLayout.getChildCount();
            // headerLayout's child count is treated as the number of header rows, and a null
            // headerLayout counts as none. For example, with 2 headers, layout position 6 is data
            // index 4.
            int truecount=helper.getLayoutPosition()-headerCount;
            boolean isLast=(itemCount-1==truecount);
            // re_but is switched by whether this row is the last data row, where itemCount is the
            // number of data items.
            helper.setGone(R.id.re_but, isLast?true:false);

        }catch (Exception e){
            LogUtils.e(e);
        }
    }
}
