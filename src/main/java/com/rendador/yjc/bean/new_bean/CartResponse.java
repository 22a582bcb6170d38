/*
 * Cart response whose inherited ResponseData payload is a list of CartItem, with a nested
 * ShippingData that Gson fills from the shipping_data key. ShippingData maps four integer amounts
 * from snake_case JSON keys through SerializedName. Its getters and setters store and return the
 * values as given, with no checks or conversion. Both classes are Serializable.
 */
package com.rendador.yjc.bean.new_bean;

import com.google.gson.annotations.SerializedName;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.main.cart.bean.CartItem;

import java.io.Serializable;
import java.util.List;

public class CartResponse extends ResponseData<List<CartItem>> implements Serializable {
    /**
     * Stays null when the JSON has no shipping_data key.
     */
    @SerializedName("shipping_data")
    private ShippingData shippingData;

    public ShippingData getShippingData() {
        return shippingData;
    }

    public void setShippingData(ShippingData shippingData) {
        this.shippingData = shippingData;
    }

    /**
     * It is static, so Gson can build it without an outer instance. It is also Serializable,
     * because serializing a CartResponse that holds a non-null ShippingData would otherwise throw
     * NotSerializableException.
     */
    public static class ShippingData implements Serializable{
        @SerializedName("min_amount")
        private int minAmount;//换算后的免运费金额（满足此金额时已免运费）
        @SerializedName("no_trans_order_amount")
        private int noTransOrderAmount;//换算后的还未免运费金额
        @SerializedName("shipping_amount")
        private int shippingAmount;//是否显示“跳转赚多少钱免运费”的标语 1:显示(小于规定金额则显示) 0:不显示(超出规定金额后不显示标语)
        @SerializedName("shipping_fee")
        private int shippingFee;//换算后的运费

        public int getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public int getNoTransOrderAmount() {
            return noTransOrderAmount;
        }

        public void setNoTransOrderAmount(int noTransOrderAmount) {
            this.noTransOrderAmount = noTransOrderAmount;
        }

        public int getShippingAmount() {
            return shippingAmount;
        }

        public void setShippingAmount(int shippingAmount) {
            this.shippingAmount = shippingAmount;
        }

        public int getShippingFee() {
            return shippingFee;
        }

        public void setShippingFee(int shippingFee) {
            this.shippingFee = shippingFee;
        }
    }
}
