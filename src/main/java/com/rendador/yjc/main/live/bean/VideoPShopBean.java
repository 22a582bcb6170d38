/*
 * Serializable goods item shown in a live room and exposed to shared goods code through the IGood
 * interface. The quantity getters read the public fields: the middle count comes from packages,
 * the piece count from piece, the minimum and maximum from minimum and maximum, and the stock is
 * parsed from the quantity text. getBuyMax turns a negative maximum into a very large cap, so
 * callers can treat it as unlimited.
 */
package com.rendador.yjc.main.live.bean;

import com.rendador.yjc.bean.goods.IGood;

import java.io.Serializable;
import java.util.List;

public class VideoPShopBean implements Serializable, IGood {

    public int cartBasketStatus;

    public String expirationDate;

    /**商品过期时间*/
    public String expirationTime;

    public String giftDesc;
    public double giftPrice;

    public String goodsId;

    /**商品ID*/
    public String id;

    /**
     * 商品是否支持翻倍
     */
    public int is_double;

    public int is_gift_purchase;

    /**数量限制*/
    public int limit_num;

    public String liveRoomId;

    public String manufacturerName;

    /**最大*/
    public int maximum;

    /**
     * 起批量
     * */
    public int minimum;

    /**商品名称*/
    public String name;

    public int num;

    /**中量*/
    public int packages;

    /**小量*/
    public int piece;

    /**诸如 1件*/
    public String price;

    public String quantity;

    public String selling_price;

    /**流水号*/
    public String sequence;

    /**商品规格*/
    public String specification;

    /**
     * 商品标签
     * */
    public List<String> tags;

    /**商品图片*/
    public String thumbnail;

    /**
     * 商品类型
     * price 限时竞拍
     * tail 不到时竞拍
     * 直播
     * normal
     * */
    public String type;

    public int vipNumber;

    public double vipPrice;

    @Override
    public int getIs_double() {
        // The double-up flag is an int rather than a boolean, so callers compare it with a number.
        return is_double;
    }

    public void setIs_double(int is_double) {
        this.is_double = is_double;
    }

    @Override
    public int getVipNumber() {
        return vipNumber;
    }

    public void setVipNumber(int vipNumber) {
        this.vipNumber = vipNumber;
    }

    @Override
    public double getVipPrice() {
        return vipPrice;
    }

    @Override
    public int getLimit_num() {
        return limit_num;
    }

    @Override
    public int getMiddleNum() {
        // Middle count is read from packages, not from a field of its own.
        return packages;
    }

    /**
     * 装箱量
     */
    @Override
    public int getMaxNum() {
        return maximum;
    }

    /**
     * 起批量
     */
    @Override
    public int getMinNum() {
        return minimum;
    }

    /**
     * 套餐量
     */
    @Override
    public int getPieceNum() {
        return piece;
    }

    @Override
    public int getStockNum() {
        // quantity must hold decimal integer text, so "12" gives 12; null, empty or any other text
        // makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt( quantity);
    }

    /**
     * 商品限购数量，小于0时视为不限
     */
    @Override
    public int getBuyMax() {
        // Example: maximum -1 gives 9999999, maximum 0 gives 0 and maximum 20 gives 20, so only
        // values below zero are replaced.
        return maximum<0?9999999:maximum;
    }

    @Override
    public String getBuyPrice() {
        return null;
    }

    /**
     * 加入购物车的类型
     */
    @Override
    public int getCartBasketType() {
        return 0;
    }

    @Override
    public String getDateTime() {
        return null;
    }

    @Override
    public int getGoodsId() {
        return 0;
    }

    @Override
    public String getImg() {
        return null;
    }

    @Override
    public String getManufacturerName() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getSpecification() {
        return null;
    }

    @Override
    public int getTagId() {
        return 0;
    }

    @Override
    public String getUnit() {
        return null;
    }

    /**
     * 是否显示价格
     *
     * @return true 为显示 false 为隐藏
     */
    @Override
    public boolean isPriceEnable() {
        return false;
    }
}
