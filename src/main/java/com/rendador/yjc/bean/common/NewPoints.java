/*
 * Plain record with public fields and no methods; amounts and times are text, and updated_at is an
 * untyped Object.
 */
package com.rendador.yjc.bean.common;

@SuppressWarnings("all")
public class NewPoints {

    public int id;
    public int user_id;
    public String money;
    public int order_id;
    public String ori_money;
    public String total_amount;
    public int is_enabled;
    public String status;
    public String start_time;
    public String end_time;
    public String created_at;
    public Object updated_at;

}
