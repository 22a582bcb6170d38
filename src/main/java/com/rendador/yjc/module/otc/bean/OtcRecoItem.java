/*
 * Carries one recommended good's display fields for HomeOtcRecoItemAdapter.
 */
package com.rendador.yjc.module.otc.bean;

public class OtcRecoItem {
  public int id;
  public int tag_id;
  public int relation_id;
  public String goods_name;
  public String specification;//规格
  /**
   * The adapter parses this value as the original price to compare with selling_price.
   */
  public String original_picture;//原图
  public String watermark_picture;//水印图

  public String price;//游戏金额
  public String selling_price;//售价
  public String gold_coin_text;

  public boolean priceEnable = true;//false 时显示审核中
}
