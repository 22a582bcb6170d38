package com.rendador.yjc.main.new_home.bean;

import java.util.List;

/**
 * Package-private, so only classes in this package can use it.
 */
class NewHomeBut {


    /**
     * id : 1
     * name : 商品名称
     * img : 商品图片
     * desc : 商品简要说明
     * url : 对应链接
     * targetType : 1-普通页面跳转 2-商品详情 3-专题
     * topicId : 1
     * newTab : 1-否 2-是
     * status : 1-关闭 2-开启
     * startTime :
     * expirationDate : 过期时间
     * createTime : 2019-01-10T17:44:07+08:00
     * statistics : 0 默认狀態0 （調用商品接口不傳此參數即可）1 首頁確認點擊數 2 商品詳情頁點擊數 3 加入購物車點擊數 4 結算點擊數
     * adId : 0-从该banner默认忽略 非0-根据对应adid来统计
     * marketPrice
     * retailPrice
     * sellingPrice
     * franchisePrice
     * couponPrice
     * params
     * piece
     * quantity
     * specification
     * preferentialAmount
     * backgroundColor
     */
    public Integer id;
    public String name;
    public String img;
    public String desc;
    public String url;
    public Integer targetType;
    public Integer topicId;
    public Integer newTab;
    public Integer status;
    /**
     * startTime is an Integer while the other time fields, such as createTime, are strings.
     */
    public Integer startTime;
    public String expirationDate;
    public String createTime;
    public Integer statistics;
    public Integer adId;
    /**
     * Prices mix types: market, retail, selling and coupon prices are strings, while gift,
     * franchise and promotion prices are Integers, so convert them before comparing.
     */
    public String marketPrice;
    public String retailPrice;
    public String sellingPrice;

    public Integer giftPrice;
    public Integer franchisePrice;
    public String couponPrice;
    public Integer promotionPrice;
    public String params;
    public Integer piece;
    public Integer quantity;

    public String specification;
    public String preferentialAmount;
    public String backgroundColor;
 // 对应礼盒券价格字段 giftPrice 描述
    public String giftDesc;//"gift_desc": "满123458减",   //    满减金额
    public Integer isSpecialSale;//0正常销售  1特色销售"is_special_sale": 0,

    public Integer restriction;//":0,             //是否受限售药品限制：0否1是
    public Integer packages;//":0,               //所属包装
    public String preferentialPercent;//":"",   //折扣（百分比）
    public String couponDiscountPercent;//":"", //礼盒券折扣百分比（百分比）
    public List<?> goodsLabel;//":[],//")//商品标签
    /**
     * maximum and minimum are boxed and stay null when absent; check them before unboxing to avoid
     * a NullPointerException.
     */
    public Integer maximum;
    public Integer minimum;
    public Integer cartBasketType;//":0,      //判断是否中药"0 默认不是 1是 2不是
    public Integer chineseHerb;//":0,     //中药材 0 默认不是 1是 其余的为中药饮片，中成药
    public Integer initializeMinimum;//":0,//"最小起售量
    public String initializeSellingPrice;//":"0.00" //原价
    public String manufacturerName;//":"" //生产厂家
}
