/*
 * Carries the data of an order confirmation: the chosen goods, a generic list whose element type
 * the caller fixes through T, gift combinations, and a nested Amount block of money figures. The
 * outer object is a passive container whose setters store references as given. Its expanded flag
 * is kept beside the data and has a chainable setter. Amount gathers totals, deductions, limits
 * and payment options; most amounts are doubles, but a few arrive as strings or ints, and any
 * caller that calculates with them must convert them first.
 */
package com.rendador.yjc.bean.common;

import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.module.place.bean.OrderSureInfo;
import com.rendador.yjc.module.place.bean.PlaceGift;

import java.io.Serializable;
import java.util.List;

/**
 * T is fixed by whoever declares the instance; only list uses it, so the other fields are the same
 * whatever T is.
 */
public class PlaceSureData<T> implements Serializable {

    /**
     * Null until setChoiceGoods runs; no other field is derived from it.
     */
    private List<ChoiceGoods> choiceGoods;
    private Amount moneyDetail;
    /**
     * May be null until setList runs; getList returns this same list object, so changes made
     * through it are seen by this instance.
     */
    private List<T> list;
    private List<PlaceGift> full_combinations;


    public List<PlaceGift> getFull_combinations() {
        return full_combinations;
    }

    public void setFull_combinations(List<PlaceGift> full_combinations) {
        this.full_combinations = full_combinations;
    }

    public Amount getMoneyDetail() {
        return moneyDetail;
    }

    public void setMoneyDetail(Amount moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }

    /**
     * Defaults to false and is changed only through setExpanded; no other field depends on it.
     */
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns this so calls can be chained; the raw return type drops T, so assigning the result
     * to a PlaceSureData<X> is an unchecked conversion.
     */
    public PlaceSureData setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    /**
     * Nested static, so it holds no reference to a PlaceSureData and can be built and serialized
     * on its own, provided its list contents are serializable.
     */
    public static class Amount implements Serializable {

        private String msg;
        /**
         * Money fields here are doubles, so decimal values such as 0.1 are held approximately, and
         * sums of them can differ from the exact decimal total.
         */
        private double accountAmount;
        private double spendableAccount;
        private double debitAmount;
        /**
         * Held as text while the other spendable limits are numbers, so arithmetic on it needs a
         * parse first, which fails on empty or non-numeric text.
         */
        private String spendableCredit;

        private double totalAmount;
        private double qualityGoodsAmount;
        private double preferentialAmount;
        private double couponAmount;
        private double discountAmount;
        private double combinationSaleAmount;
        private double goldCoinAmount;//赠送金额
        private double redPacketAmount;
        /**
         * Stored as given; this class does not compute it from totalAmount and the deduction
         * fields, so keeping them consistent is up to whoever sets them.
         */
        private double payAmount;
        /**
         * A count stored as a double, so it can hold fractions and must be cast or rounded where
         * an integer is needed.
         */
        private double goodsCountNumber;
        private double freightAmount;
        /**
         * Wildcard element type: readers see each element only as Object, and nothing but null can
         * be added through this reference.
         */
        private List<?> couponList;
        //计算
        private double creditAmount;//实际使用积分抵扣金额
        private int spendableDebit;//可用运费券
        private int paymentMethod;//pc
        /**
         * Holds boxed Integers, so an element may be null, and unboxing it would throw
         * NullPointerException.
         */
        private List<Integer> paymentMethodList;//pc
        private List<OrderSureInfo> publicWelfareInfo;//pc
        private int creditStatus;
        /**
         * Kept as text, like hongbaoAmount, unlike the double amounts above.
         */
        private String goodsManjianAmount;//商品满减优惠金额
        private String hongbaoAmount;//红包优惠金额

        private int spendableGoldCoin;//金币最大抵扣数量

        private int spendableRedPacket;//翻牌最大红包抵扣数量

        private String publicWelfareInfoTitle;

        public String getPublicWelfareInfoTitle() {
            return publicWelfareInfoTitle;
        }

        public void setPublicWelfareInfoTitle(String publicWelfareInfoTitle) {
            this.publicWelfareInfoTitle = publicWelfareInfoTitle;
        }

        public int getCreditStatus() {
            return creditStatus;
        }

        public void setCreditStatus(int creditStatus) {
            this.creditStatus = creditStatus;
        }

        public int getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(int paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public List<Integer> getPaymentMethodList() {
            return paymentMethodList;
        }

        /**
         * Stores the given list itself, so later changes to that list show through
         * getPaymentMethodList.
         */
        public void setPaymentMethodList(List<Integer> paymentMethodList) {
            this.paymentMethodList = paymentMethodList;
        }

        public List<OrderSureInfo> getPublicWelfareInfo() {
            return publicWelfareInfo;
        }

        public void setPublicWelfareInfo(List<OrderSureInfo> publicWelfareInfo) {
            this.publicWelfareInfo = publicWelfareInfo;
        }

        public double getAccountAmount() {
            return accountAmount;
        }

        public void setAccountAmount(double accountAmount) {
            this.accountAmount = accountAmount;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public double getCombinationSaleAmount() {
            return combinationSaleAmount;
        }

        public void setCombinationSaleAmount(double combinationSaleAmount) {
            this.combinationSaleAmount = combinationSaleAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public double getCreditAmount() {
            return creditAmount;
        }

        public void setCreditAmount(double creditAmount) {
            this.creditAmount = creditAmount;
        }

        public double getDebitAmount() {
            return debitAmount;
        }

        public void setDebitAmount(double debitAmount) {
            this.debitAmount = debitAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(double freightAmount) {
            this.freightAmount = freightAmount;
        }

        public double getGoldCoinAmount() {
            return goldCoinAmount;
        }

        public void setGoldCoinAmount(double goldCoinAmount) {
            this.goldCoinAmount = goldCoinAmount;
        }

        public double getGoodsCountNumber() {
            return goodsCountNumber;
        }

        public void setGoodsCountNumber(double goodsCountNumber) {
            this.goodsCountNumber = goodsCountNumber;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public double getPreferentialAmount() {
            return preferentialAmount;
        }

        public void setPreferentialAmount(double preferentialAmount) {
            this.preferentialAmount = preferentialAmount;
        }

        public double getQualityGoodsAmount() {
            return qualityGoodsAmount;
        }

        public void setQualityGoodsAmount(double qualityGoodsAmount) {
            this.qualityGoodsAmount = qualityGoodsAmount;
        }

        public double getRedPacketAmount() {
            return redPacketAmount;
        }

        public void setRedPacketAmount(double redPacketAmount) {
            this.redPacketAmount = redPacketAmount;
        }

        public double getSpendableAccount() {
            return spendableAccount;
        }

        public void setSpendableAccount(double spendableAccount) {
            this.spendableAccount = spendableAccount;
        }

        public String getSpendableCredit() {
            return spendableCredit;
        }

        public void setSpendableCredit(String spendableCredit) {
            this.spendableCredit = spendableCredit;
        }

        public int getSpendableDebit() {
            return spendableDebit;
        }

        public void setSpendableDebit(int spendableDebit) {
            this.spendableDebit = spendableDebit;
        }

        public int getSpendableGoldCoin() {
            return spendableGoldCoin;
        }

        public void setSpendableGoldCoin(int spendableGoldCoin) {
            this.spendableGoldCoin = spendableGoldCoin;
        }

        public int getSpendableRedPacket() {
            return spendableRedPacket;
        }

        public void setSpendableRedPacket(int spendableRedPacket) {
            this.spendableRedPacket = spendableRedPacket;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public List<?> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<?> couponList) {
            this.couponList = couponList;
        }

        public String getGoodsManjianAmount() {
            return goodsManjianAmount;
        }

        /**
         * Returns this for chaining, unlike the void setHongbaoAmount next to it; it is the only
         * Amount setter that returns this.
         */
        public Amount setGoodsManjianAmount(String goodsManjianAmount) {
            this.goodsManjianAmount = goodsManjianAmount;
            return this;
        }

        public String getHongbaoAmount() {
            return hongbaoAmount;
        }

        public void setHongbaoAmount(String hongbaoAmount) {
            this.hongbaoAmount = hongbaoAmount;
        }
    }
}
