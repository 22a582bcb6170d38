/*
 * Plain holder for one brand's id, name and image address.
 */
package com.rendador.yjc.main.new_home.bean;

public class Brand {
    public Integer id;
    public String name;
    public String img;
}
