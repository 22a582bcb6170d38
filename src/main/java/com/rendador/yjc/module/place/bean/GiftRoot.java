/*
 * Groups GiftList entries and selects or prices them by a mix flag: when mix is 1 every gift
 * counts, otherwise only checked gifts do.
 */
package com.rendador.yjc.module.place.bean;

import com.rendador.yjc.tools.Arith;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftRoot implements Serializable {
    public boolean is_check;
    public int discount_comdition;
    public int threshold;
    public boolean isState;


    public List<GiftList> gifts;

    /**
     * When mix is 1 this returns the gifts list itself, not a copy, so changes to the result
     * change this object; otherwise it returns a new list of the checked gifts in their original
     * order.
     */
    public List<GiftList> getGiftList(int mix){
        List<GiftList> list = new ArrayList<>();
        if (mix==1) list=gifts;
        else{
            for (int i=0;i<gifts.size();i++){
                if (gifts.get(i).is_check){
                    list.add(gifts.get(i));
                }
            }
        }
        return list;
    }

    /**
     * With mix 1 it sums total times number over every gift, so totals 5 and 2 with numbers 2 and
     * 3 give 10 + 6 = 16; otherwise it returns only the first checked gift's product, or 0 if no
     * gift is checked.
     */
    public double getPrice(int mix){
        double dm=0d;
        if (mix==1){
            for (int i=0;i<gifts.size();i++){
                dm+=Arith.mul(gifts.get(i).total,gifts.get(i).number);
            }
        }else {
            for (int i=0;i<gifts.size();i++){
                if (gifts.get(i).is_check) {
                    dm = Arith.mul(gifts.get(i).total,gifts.get(i).number);
                    return dm;
                }
            }
        }
        return dm;
    }
}
