package com.rendador.yjc.main.new_home.bean;

//红包活动
public class HongBean {

    /**
     * hongbao_num : 10	string 总红包个数
     * rob_rule : string	抢红包规则文字
     * is_rob : string		是否已经抢过，yes=>抢过，ok=>可以抢，no=>不可以抢
     * rob_name : string	红包名称
     * icons_url : string	红包图片地址
     * url : string		红包点击跳转地址
     */

    public int hongbao_num;
    public String rob_rule;
    public String is_rob;
    public String rob_name;
    public String icons_url;
    public String url;



}
