/*
 * Serializable gift offer holding GiftRoot groups under full_gifts, with type, condition, id, name
 * and send settings, plus an isOpen flag.
 */
package com.rendador.yjc.module.place.bean;

import java.io.Serializable;
import java.util.List;

public class PlaceGift implements Serializable {
    public List<GiftRoot> full_gifts;
    public int discount_type;
    public int discount_comdition;
    public int id;
    public String name;

    public String describe;

    public int send_type;
    public boolean isOpen;
}
