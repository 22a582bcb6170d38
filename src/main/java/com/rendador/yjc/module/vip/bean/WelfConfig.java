/*
 * Plain holder for welfare config: three cover images, two strings and a button list;
 * VipActTopView reads member_cover.
 */
package com.rendador.yjc.module.vip.bean;

import java.util.List;

public class WelfConfig {

    public VipImageInfo equity_cover;
    public VipImageInfo prefecture_cover;
    public VipImageInfo member_cover;

    public String equity;
    public String cover;

    public List<VipButtom> button;

}
