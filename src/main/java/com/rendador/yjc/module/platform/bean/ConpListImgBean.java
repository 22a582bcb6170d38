/*
 * Plain record for one image entry nested inside ConpListBean.
 */
package com.rendador.yjc.module.platform.bean;

public class ConpListImgBean {

    public int id;
    public int type_id;
    public String name;
    public String picture;
    public int sort_values;

}
