package com.rendador.yjc.main.new_home.bean;

import java.util.List;

//平台优惠券
public class AppCoupon {

    /**
     * id : 10
     * title : 优惠券
     * name : sssss
     * category : 3
     * type : 2
     * denomination : 99
     * useCondition : 120
     * useStartDate : 2019-01-03
     * useEndDate : 2019-01-04
     * receiveStartDate : 2019-01-03
     * receiveEndDate : 2019-01-04
     * sellingPrice : 10
     * limitedQuantity : 100
     * restrictDistrict : []
     * totalQuantity : 100
     * description : 优惠券
     * receive : 1
     * receiveStatus : 1
     */

    public Integer id;
    public String title;
    public String name;
    public Integer category;
    public Integer type;
    /**
     * denomination and useCondition are strings (sample 99 and 120), while sellingPrice is an
     * Integer, so parse them before comparing.
     */
    public String denomination;
    public String useCondition;
    public String useStartDate;
    public String useEndDate;
    public String receiveStartDate;
    public String receiveEndDate;
    public Integer sellingPrice;
    public Integer limitedQuantity;
    public Integer totalQuantity;
    public String description;
    public Integer receive;
    public Integer receiveStatus;
    /**
     * The element type is unknown (the sample is an empty array), so items can only be read as
     * Object.
     */
    public List<?> restrictDistrict;
}
