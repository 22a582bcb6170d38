/*
 * Plain holder for one configured button: title, target url and position string.
 */
package com.rendador.yjc.module.vip.bean;

public class VipButtom {
    public String title;
    public String url;
    public String position;
}
