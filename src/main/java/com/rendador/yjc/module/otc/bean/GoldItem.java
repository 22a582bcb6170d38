package com.rendador.yjc.module.otc.bean;

/**
 * Plain data holder for one gold-coin goods entry. Amounts arrive as strings and are displayed
 * without parsing.
 */
public class GoldItem {
  public int id;
  public String points;//	金币
  public String gold_coin;//	游戏金额
  public String gold_coin_text;
  public String images;
  public String cover_image;
  public int quantity;//	库存
  public int status;//	状态：1，上架；2，下架
  public int sort;//	排序
  public int is_erp_delivery;//	1，erp 发货，2其他
  public int goods_id;
  public String goods_name;//	商品名
  public String price;// goods_id 对应商品的价格
  public String create_time;
  public String update_time;
}
