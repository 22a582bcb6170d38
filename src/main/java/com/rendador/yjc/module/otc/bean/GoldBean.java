/*
 * Holds one gold-coin area's display settings (colors, background images, target and id) together
 * with its GoldItem goods. Its color getters supply a transparent fallback string when a color
 * field is empty.
 */
package com.rendador.yjc.module.otc.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 金币金库
 */
public class GoldBean {
  public int adId;
  public int newTab;
  public String background;//背景色
  public String backgroundColor;
  public String id;
  public String img;//背景图
  public String image;//背景图
  public String name;
  public String params;
  public int tag_id;//专区id
  public int targetType;
  public String title_color;//标题颜色
  public String url;

  public List<GoldItem> list;

  /**
   * The "#00000000" fallback is an ARGB color string that Color.parseColor accepts, so empty
   * colors render transparent instead of failing.
   */
  public String getColor() {
    if (TextUtils.isEmpty(title_color)) {
      return "#00000000";
    }
    return title_color;
  }
  public String getBackColor() {
    if (TextUtils.isEmpty(background)) {
      return "#00000000";
    }
    return background;
  }
}
