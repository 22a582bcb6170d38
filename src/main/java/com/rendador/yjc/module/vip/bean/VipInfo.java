/*
 * Plain holder for member status; VipActTopView reads it to fill the header and progress bar.
 */
package com.rendador.yjc.module.vip.bean;

public class VipInfo {
    public boolean is_vip;
    public String user_name;
    public String text;
    public double member_money;
    public String effective_end_time;
    public double order_money;
    public double buy_member_money;
}
