/*
 * Plain holder for one image entry: its type, image address and linked url.
 */
package com.rendador.yjc.module.vip.bean;

public class VipImageInfo {
    public String type;
    public String url;
    public String image;
}
