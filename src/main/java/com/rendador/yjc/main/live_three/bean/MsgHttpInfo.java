/*
 * Plain data holder for a message record: ids, creation text, message body, goods name, admin flag
 * and two name strings.
 */
package com.rendador.yjc.main.live_three.bean;

public class MsgHttpInfo {

    public String businessID;
    public String created_at;
    public String message;
    public String goods_name;
    public boolean is_admin;
    public int id;
    public String real_name;
    public String user_nickname;


}
