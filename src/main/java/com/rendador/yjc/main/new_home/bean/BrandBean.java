/*
 * Groups a brand section's display settings (module name, title colour, more-link text, icon,
 * arrow image and background colour) with its list of Brand entries.
 */
package com.rendador.yjc.main.new_home.bean;

import java.util.List;

public class BrandBean {
    public String name;        //模块名
    public String titleColor;    //标题颜色值
    public String moreText;        //更多文案
    public String iconImg;        //icon图片地址
    public String arrowImg;        //箭头图片地址
    public String backgroundColor; //背景色
    public List<Brand> list;
}
