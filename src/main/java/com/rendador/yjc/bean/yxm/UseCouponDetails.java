package com.rendador.yjc.bean.yxm;

import java.io.Serializable;
import java.util.List;

/**
 * What the cart's discount is made of: the coupons used, the red packet used, and the total.
 */
public class UseCouponDetails implements Serializable {
    private String discount;
    private double use_hongbao;
    private List<UseCoupons> use_coupons;

    public String getDiscount() {
        return discount;
    }

    public double getUse_hongbao() {
        return use_hongbao;
    }

    public List<UseCoupons> getUse_coupons() {
        return use_coupons;
    }

    public static class UseCoupons implements Serializable {
        private String name;
        private double money;

        public String getName() {
            return name;
        }

        public double getMoney() {
            return money;
        }
    }
}
