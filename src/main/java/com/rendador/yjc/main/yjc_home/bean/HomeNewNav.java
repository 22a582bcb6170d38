package com.rendador.yjc.main.yjc_home.bean;

import java.io.Serializable;

public class HomeNewNav implements Serializable {

    /**
     * id : 5177
     * name : 呼吸科
     * url :
     * img : http:
     * params :
     * tag_id : 1400
     * target_type : 7
     * goods_id :
     */

    public String id;
    public String name;
    public String url;
    public String params;
    /**
     * These are primitive ints, so if never set they read as 0.
     */
    public int tagId;
    public int targetType;
    public String goodsId;
}
