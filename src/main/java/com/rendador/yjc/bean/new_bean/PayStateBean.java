/*
 * Describes one payment option by type code and name; neither constructor sets alias_name.
 */
package com.rendador.yjc.bean.new_bean;

public class PayStateBean {
    public String type;/*1银联,2支付宝,3微信,4金财宝代付*/
    public String name;/*名字*/
    public String alias_name;/*别名*/

    public PayStateBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public PayStateBean() {
    }
}
