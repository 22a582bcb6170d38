package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * 描述 : 商品列表搜索条件
 */
public class GoodsNewWords implements Serializable {
    /**
     * Field names mirror the first keys GoodsWords.setCommonWords writes; channelType starts at
     * the same 2.
     */
    public int channelType = 2;// 渠道
    //  查询方式
    public int columnType = 0;
    public int sortType = 0;//排序类型
    public int sort = 0;//排序
    public String keyword = "";//关键字
    public int type = 0;
    public int selectType = 0;//筛选类型
    public String classify_id = "";//分类 ID
    public String manufacturers = "";//厂家制造商
}
