/*
 * Carries the shop selection section: two HomeItem lists split by medicine kind, plus a
 * SelectionItem data list with its title, jump URL and target type.
 */
package com.rendador.yjc.main.new_home.bean;

import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.SelectionItem;

import java.util.List;

public class SelectionBean {

    public List<HomeItem> chineseSelection;  //中成药
    public List<HomeItem> westSelection;

    //"targetType": 1,  //          跳转类型 1-普通页面跳转 2-商品详情 3-专题"name": //        标题"url": //   //跳转路径，如果跳商品详情这里就是商品id"data": []   //        新增三项数据
    //详情:
    public List<SelectionItem> data;
    public int targetType;
    public String name;
    public String url;


}
