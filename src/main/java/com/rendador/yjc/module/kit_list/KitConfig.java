/*
 * Header data for the kit list; an empty banner or image hides that part of the header.
 */
package com.rendador.yjc.module.kit_list;

public class KitConfig {
    public String banner;
    public String image;
    public String money;
    public String total_money;
}
