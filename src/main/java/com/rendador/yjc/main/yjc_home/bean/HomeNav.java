package com.rendador.yjc.main.yjc_home.bean;

import java.io.Serializable;

public class HomeNav implements Serializable {
    /**
     * id : 23
     * name : 新赛道
     * url : null
     * img : http://203.0.113.10:15924/static/other/liwzx.png
     * params : null
     * tag_id : 3
     * target_type : 2
     * goods_id : null
     */

    public String id;
    public String name;
    public String url;
    public String params;

    /**
     * The fields are camelCase while the sample keys are snake_case, so filling them depends on
     * the parser's naming setup.
     */
    public int tagId;
    public int targetType;
    public String goodsId;
}
