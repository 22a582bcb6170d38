/*
 * Display callbacks that CartModel calls after loading, changing or totaling the cart, and for
 * coupon tips.
 */
package com.rendador.yjc.main.cart;

import androidx.fragment.app.FragmentManager;

import com.rendador.yjc.bean.common.CouponItemImpl;

import java.util.List;

public interface CartView {
    void showData();
    void showEMPTY();
    void showLoading();
    void showLoad();
    void showFaill();
    void updateData();
    void showCouponTip(boolean isShow,String str);
    void hideEditUnit();

    /**
     * previewPrice is -1 when no checked goods shows a preview price.
     */
    void showSumPrice(boolean isAll, int allGoodsCount, double sumPrice, double previewPrice, double couponPrice, double couponUnPrice);
    void showCoupon(List<CouponItemImpl> couponItems);
    void uploadCouponDetails();
    FragmentManager getFragmentMangeTo();
}
