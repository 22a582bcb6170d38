package com.rendador.yjc.main.new_home.bean;

public class EDayBean{
    /**
     * id and goods_id are separate fields with the same label, so check which one a caller reads.
     */
    public int id;               //商品ID
    public int goods_id;        //商品ID
    public int xg_type;
    public int xg_number;       //限购量
    public String name;          //商品名称
    public String specification; //规格
    public String manufacturer_name; //生产厂商
    public String picture;  //图路
    public String expiration_date; //过期时间
    public String price;         //商品原价
    public String selling_price;  //商品现价
    public String unit;            //单位
    public String start_time;      //活动开始
    public String end_time;        //活动结束
    public String show_time;
    public int coll_type;       //展示模式
    public boolean price_enable;//非1商品价格起效
    public int quantity;         //全店铺商品数量
    public int sale_number;//商品已售量
    public int number;  //售量
    /**
     * Primitive fields read 0 or false when absent, so 0 cannot tell a missing value from a real
     * zero.
     */
    public int is_show_price;
}
