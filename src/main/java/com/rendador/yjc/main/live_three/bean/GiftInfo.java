/*
 * Plain data holder for a gift entry: id, count, image string and message.
 */
package com.rendador.yjc.main.live_three.bean;

public class GiftInfo {
    public int id;
    public int num;
    public String img;
    public String msg;
}
