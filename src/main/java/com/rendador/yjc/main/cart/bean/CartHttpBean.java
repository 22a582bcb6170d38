/*
 * Groups cart rows and a separate sxgoods goods list; both start as empty lists.
 */
package com.rendador.yjc.main.cart.bean;

import java.util.ArrayList;
import java.util.List;

public class CartHttpBean {
    public List<BaseCartBean> list = new ArrayList<>();
    public List<CartGoods> sxgoods = new ArrayList<>();
}
