/*
 * Holder pairing a total gift price with a combination id and a list of gift ids.
 */
package com.rendador.yjc.module.place.bean;

import java.util.List;

public class GiftPost {
    public double gift_all_price = 0D; //赠品总价
    public int full_combination_id;
    public List<Integer> gift_id;
}
