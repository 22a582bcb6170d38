/*
 * Binds each OrderItem to one row of the item_order_group_child_per layout in a BaseQuickAdapter
 * list. convert fills the header text and registers child-view clicks so the owning screen's
 * item-child click listener can act per button. It then derives the status label and button
 * visibility from payment, status and a few flags. Thumbnails and buttons are toggled one by one
 * with setGone, where true shows the view and false removes it from layout.
 */
package com.rendador.yjc.module.order.period;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.OrderItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.Arith;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.List;

public class PrtiodAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    /**
     * The row layout is fixed; the list passed here becomes the adapter's data.
     */
    public PrtiodAdapter(@Nullable List<OrderItem> data) {
        super(R.layout.item_order_group_child_per,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        helper.setText(R.id.tv_time, "下单时间:"+item.getCreateTime()); //创建时间
        // Counts the entries in getGoodsIds, so that list must be non-null; for example, three ids
        // show "共3件".
        helper.setText(R.id.tv_num, "共"+item.getGoodsIds().size() +"件");//数量
        // The total is shown as the raw number turned into text, without the currency formatting
        // used for the refund amount.
        helper.setText(R.id.tv_price, item.getTotalAmountAll() +"");//总金额
        helper.setText(R.id.tv_price_title,"金额：");

        helper.setText(R.id.tv_order, item.getOrderNumber());//订单号
        // Each registered id only forwards clicks to the adapter's item-child click listener;
        // which action runs is decided there, not here.
        helper.addOnClickListener(R.id.tv_btn_0);//重新下单
        helper.addOnClickListener(R.id.tv_btn_1);//取消订单
        helper.addOnClickListener(R.id.tv_btn_2);//取消订单
        helper.addOnClickListener(R.id.tv_btn_4);//上传凭证 查看凭证
        helper.addOnClickListener(R.id.tv_btn_5);//电子发票
        helper.addOnClickListener(R.id.tv_btn_6);//退货
        helper.addOnClickListener(R.id.tv_btn_7);//查看合单
        helper.addOnClickListener(R.id.v_btn_scan);//拓展码
        helper.addOnClickListener(R.id.ll_tuik_mx);//退款明细

        // The child-order tag is shown only for items flagged as child orders.
        if(item.isChild()){
            helper.setGone(R.id.tv_order_zi,true);
        }else {
            helper.setGone(R.id.tv_order_zi,false);
        }


        // The refund section appears only when refund equals 1 and refundAmount is positive; the
        // amount text below is set either way.
        helper.setGone(R.id.ll_tuik_lyout,item.getRefund() == 1 && item.getRefundAmount() > 0);
        // The displayed refund is refundAmount plus refund_hong_bao, summed with Arith.add before
        // formatting; for example, 10.5 and 2 give 12.5 to showRmbMoney.
        helper.setText(R.id.ll_tuik_price, BankTools.showRmbMoney(Arith.add(item.getRefundAmount(),item.getRefund_hong_bao())));



        // The invoice button shows only when the item has at least one electronic invoice.
        if (ListUtils.isEmpty(item.getElectronicInvoice())) {
            helper.setGone(R.id.tv_btn_5, false);
        } else {
            helper.setGone(R.id.tv_btn_5, true);
        }

        // Categories other than 0, 1, 2 and 1000 leave the title text unchanged.
        switch (item.getCategory()) {
            case 0:
                helper.setText(R.id.tv_order_title, "普药订单：");
                break;
            case 1:
                helper.setText(R.id.tv_order_title, "麻黄碱订单：");
                break;
            case 2:
                helper.setText(R.id.tv_order_title, "血液制品订单：");
                break;
            case 1000:
                helper.setText(R.id.tv_order_title, "非药品订单：");
                break;
        }


        // Status text depends first on payment (1, 0 or -1) and then on status; any other payment
        // value sets no status text here.
        if (item.getPayment() == 1) {
            // 下单付款
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else if (item.getStatus() == 0) {
                helper.setText(R.id.tv_status, "待处理");
            } else if (item.getStatus() < 4) {
                helper.setText(R.id.tv_status, "待出货");
            } else if (item.getStatus() < 6) {
                helper.setText(R.id.tv_status, "已出库");
            } else if (item.getStatus() < 7) {
                helper.setText(R.id.tv_status, "已完成");
            }
            // 有订单状态文字时优先显示
            if (!Utils.isEmpty(item.getOrder_state())) {
                helper.setText(R.id.tv_status, item.getOrder_state());
            }
        } else if (item.getPayment() == 0) { // 提交付款
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else {
                // For unpaid orders, payment method 4 is labelled as a credit-term order and every
                // other method as online.
                if (item.getPaymentMethod() == 4) {
                    helper.setText(R.id.tv_status, "待付款(账期)");
                } else {
                    helper.setText(R.id.tv_status, "待付款(在线)");
                }
            }
        } else if (item.getPayment() == -1) { // 退款
            if (item.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else {
                helper.setText(R.id.tv_status, "已退款");
            }
        }

        // Up to three thumbnails, each slot shown only if the picture list has that index; for
        // example, two pictures load slots 1 and 2 and hide slot 3. getGoodsPictures must be
        // non-null.
        if (item.getGoodsPictures().size() > 2) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_3), item.getGoodsPictures().get(2));
            helper.setGone(R.id.iv_img_3, true);
        } else {
            helper.setGone(R.id.iv_img_3, false);
        }
        if (item.getGoodsPictures().size() > 1) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_2), item.getGoodsPictures().get(1));
            helper.setGone(R.id.iv_img_2, true);
        } else {
            helper.setGone(R.id.iv_img_2, false);
        }
        if (item.getGoodsPictures().size() > 0) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_1), item.getGoodsPictures().get(0));
            helper.setGone(R.id.iv_img_1, true);
        } else {
            helper.setGone(R.id.iv_img_1, false);

        }


        // The reorder button is hidden for unpaid orders and shown for every other payment value.
        if (item.getPayment() == 0) {
            helper.setGone(R.id.tv_btn_0, false);
        } else {//已付款
            helper.setGone(R.id.tv_btn_0, true);
        }


        if (item.getStatus() > -1 && item.getPayment() == 0) {//未取消，未付款
            helper.setGone(R.id.tv_btn_1, false);
        } else {
            helper.setGone(R.id.tv_btn_1, false);
        }


        // The return button shows from status 4 upward, whatever the payment value.
        if (item.getStatus() >= 4) {//已出库
            helper.setGone(R.id.tv_btn_6, true);
        } else {
            helper.setGone(R.id.tv_btn_6, false);
        }

        // The merged-order button follows isSplit.
        if (item.isSplit()) {//合单
            helper.setGone(R.id.tv_btn_7, true);
        } else {
            helper.setGone(R.id.tv_btn_7, false);
        }

        if ((item.getPayment() == 0) && (item.getStatus() > 0)) {// 待付款
            helper.setGone(R.id.tv_btn_2, false);
        } else {
            helper.setGone(R.id.tv_btn_2, false);
        }


        // A flag of 0 hides the voucher button. Any other value shows it, labelled for upload when
        // no transfer picture exists yet and for viewing otherwise.
        if (item.getIsShowTransferAccountPicture() == 0) {
            helper.setGone(R.id.tv_btn_4, false);

        } else {
            helper.setGone(R.id.tv_btn_4, true);
            if (TextUtils.isEmpty(item.getTransferAccountPicture())) {
                helper.setText(R.id.tv_btn_4, "上传凭证");
            } else {
                helper.setText(R.id.tv_btn_4, "查看凭证");
            }
        }


    }

}
