/*
 * Binds each OrderItem to an order-list row: header text, up to three product thumbnails, a status
 * label and action buttons whose visibility follows the order's payment, status and payment
 * method. Child clicks on the buttons, the checkbox, the scan view and the refund detail area are
 * registered with the base adapter, so the hosting screen handles them through its item-child
 * click listener. The status text is picked first by payment value (1, 0 or -1) and then by status
 * range, and a non-empty order_state can replace it.
 */
package com.rendador.yjc.module.order.adapter;

import android.text.TextUtils;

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

public class OrderGroupAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    private int type;

    public OrderGroupAdapter(@Nullable List<OrderItem> data, int type) {
        super(R.layout.item_order_group_child, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem bean) {
        helper.setText(R.id.tv_time, "下单时间:" + bean.getCreateTime());
        // The count is the size of the goods id list, so getGoodsIds() must not be null here.
        helper.setText(R.id.tv_num, "共" + bean.getGoodsIds().size() + "件");
        helper.setText(R.id.tv_price, bean.getTotalAmountAll()+"");
        helper.setText(R.id.tv_price_title, "金额：");
        helper.setText(R.id.tv_order, bean.getOrderNumber());
        // Every clickable child is registered on each bind whether or not it ends up visible.
        helper.addOnClickListener(R.id.tv_btn_0);
        helper.addOnClickListener(R.id.tv_btn_1);
        helper.addOnClickListener(R.id.tv_btn_2);
        helper.addOnClickListener(R.id.tv_btn_4);
        helper.addOnClickListener(R.id.tv_btn_5);
        helper.addOnClickListener(R.id.tv_btn_6);
        helper.addOnClickListener(R.id.tv_btn_7);
        helper.addOnClickListener(R.id.order_check);
        helper.addOnClickListener(R.id.v_btn_scan);
        helper.addOnClickListener(R.id.ll_tuik_mx);

        if (bean.isChild()) {
            helper.setGone(R.id.tv_order_zi, true);
        } else {
            helper.setGone(R.id.tv_order_zi, false);
        }
        // The refund block shows only when refund is 1 and refundAmount is above zero; its price
        // text below is set either way.
        if (bean.getRefund() == 1 && bean.getRefundAmount() > 0) {
            helper.setGone(R.id.ll_tuik_lyout, true);
        } else {
            helper.setGone(R.id.ll_tuik_lyout, false);
        }
        // The amount shown is refundAmount plus refund_hong_bao, summed with Arith.add and then
        // formatted by BankTools.showRmbMoney.
        helper.setText(R.id.ll_tuik_price, BankTools.showRmbMoney(Arith.add(bean.getRefundAmount(),bean.getRefund_hong_bao())));

        // tv_btn_5 is shown only when ListUtils reports the electronic invoice list as non-empty.
        if(ListUtils.isEmpty(bean.getElectronicInvoice())){
            helper.setGone(R.id.tv_btn_5,false);
        }else{
            helper.setGone(R.id.tv_btn_5,true);
        }
        // A category other than 0, 1, 2 or 1000 leaves tv_order_title untouched, so a recycled row
        // keeps the previous order's title.
        switch (bean.getCategory()) {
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
        // For payment 1 the status ranges are: below 0 "已取消", 0 "待处理", 1 to 3 "待出货", 4 to 5 "已出库",
        // 6 "已完成", and 7 or more sets no text. For example, status 5 fails < 4 but passes < 6,
        // giving "已出库".
        if (bean.getPayment() == 1) {
            if (bean.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else if (bean.getStatus() == 0) {
                helper.setText(R.id.tv_status, "待处理");
            } else if (bean.getStatus() < 4) {
                helper.setText(R.id.tv_status, "待出货");
            } else if (bean.getStatus() < 6) {
                helper.setText(R.id.tv_status, "已出库");
            } else if (bean.getStatus() < 7) {
                helper.setText(R.id.tv_status, "已完成");
            }
            // A non-empty order_state overrides the range-based label.
            if (!Utils.isEmpty(bean.getOrder_state())) {
                helper.setText(R.id.tv_status, bean.getOrder_state());
            }
        } else if (bean.getPayment() == 0) {
            if (bean.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else if (bean.getPaymentMethod() == 4) {
                helper.setText(R.id.tv_status, "待付款(账期)");
            } else {
                helper.setText(R.id.tv_status, "待付款(在线)");
            }
        } else if (bean.getPayment() == -1) {
            if (bean.getStatus() < 0) {
                helper.setText(R.id.tv_status, "已取消");
            } else {
                helper.setText(R.id.tv_status, "已退款");
            }
        }
        // Slots are filled from the end: iv_img_3, iv_img_2 and iv_img_1 take picture indexes 2, 1
        // and 0. For example, two pictures show iv_img_1 and iv_img_2 and hide iv_img_3.
        // getGoodsPictures() must not be null.
        if (bean.getGoodsPictures().size() > 2) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_3), bean.getGoodsPictures().get(2));
            helper.setGone(R.id.iv_img_3, true);
        } else {
            helper.setGone(R.id.iv_img_3, false);
        }
        if (bean.getGoodsPictures().size() > 1) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_2), bean.getGoodsPictures().get(1));
            helper.setGone(R.id.iv_img_2, true);
        } else {
            helper.setGone(R.id.iv_img_2, false);
        }
        if (bean.getGoodsPictures().size() > 0) {
            ImgDown.loadGoods(helper.getView(R.id.iv_img_1), bean.getGoodsPictures().get(0));
            helper.setGone(R.id.iv_img_1, true);
        } else {
            helper.setGone(R.id.iv_img_1, false);
        }
        // tv_btn_0 is hidden only while payment is 0.
        if (bean.getPayment() == 0) {
            helper.setGone(R.id.tv_btn_0, false);
        } else {
            helper.setGone(R.id.tv_btn_0, true);
        }
        // tv_btn_1 shows only for a non-negative status with payment 0 and a payment method other
        // than 4; for example, status 0, payment 0 and method 4 hide it.
        if (bean.getStatus() > -1) {
            if (bean.getPayment() == 0) {
                if (bean.getPaymentMethod() != 4) {
                    helper.setGone(R.id.tv_btn_1, true);
                } else {
                    helper.setGone(R.id.tv_btn_1, false);
                }
            } else {
                helper.setGone(R.id.tv_btn_1, false);
            }
        } else {
            helper.setGone(R.id.tv_btn_1, false);
        }
        // tv_btn_6 shows from status 4 upward, the same range that payment 1 labels as shipped or
        // completed.
        if (bean.getStatus() >= 4) {
            helper.setGone(R.id.tv_btn_6, true);
        } else {
            helper.setGone(R.id.tv_btn_6, false);
        }
        if (bean.isSplit()) {
            helper.setGone(R.id.tv_btn_7, true);
        } else {
            helper.setGone(R.id.tv_btn_7, false);
        }
        // These are the same conditions that show tv_btn_1. When they hold, the checkbox image
        // follows isCheck(); otherwise it is the icon_checkbox_cart_no image, although its click
        // is still registered above.
        if (bean.getPayment() == 0
                && bean.getStatus() >= 0
                && bean.getPaymentMethod() != 4) {
            helper.setImageResource(R.id.order_check, bean.isCheck() ? R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
        } else {
            helper.setImageResource(R.id.order_check, R.drawable.icon_checkbox_cart_no);
        }

        if (bean.getPayment() == 0 && bean.getStatus() > 0) {
            helper.setGone(R.id.tv_btn_2, false);
        } else {
            helper.setGone(R.id.tv_btn_2, false);
        }
        // When isShowTransferAccountPicture is non-zero, tv_btn_4 reads "上传凭证" if no transfer
        // picture path is set and "查看凭证" if one is.
        if (bean.getIsShowTransferAccountPicture() == 0) {
            helper.setGone(R.id.tv_btn_4, false);
        } else {
            helper.setGone(R.id.tv_btn_4, true);
            if (TextUtils.isEmpty(bean.getTransferAccountPicture())) {
                helper.setText(R.id.tv_btn_4, "上传凭证");
            } else {
                helper.setText(R.id.tv_btn_4, "查看凭证");
            }
        }
    }


}
