/*
 * Describes one colored recommendation block: title, colors, background images, tap target and its
 * OtcRecoItem goods. HomeOtcRecoListAdapter reads these to style each block.
 */
package com.rendador.yjc.module.otc.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 推荐带彩色
 */
public class OtcRecoBean {
    public int adId;
    public int newTab;
    public String background;//背景色
    public String backgroundColor;
    public int id;
    public String img;//背景图
    public String image;//背景图
    public String name;
    public String params;
    public int tag_id;//专区id
    public String title_color;//标题颜色
    public int targetType;
    public String url;

    public List<OtcRecoItem> list;

    /**
     * Title and background colors fall back to transparent "#00000000" when empty. getBackColor
     * reads background, not backgroundColor.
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
