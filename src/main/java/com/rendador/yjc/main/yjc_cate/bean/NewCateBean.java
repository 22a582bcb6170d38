/*
 * A category node that nests its subcategories in children; isClick is read by NCateListAdapter to
 * colour the row.
 */
package com.rendador.yjc.main.yjc_cate.bean;

import java.io.Serializable;
import java.util.List;

public class NewCateBean implements Serializable {
    public List<NewCateBean> children;
    public int id;
    public String parent_id;
    public String name;
    public int level;
    public String icon;
    public String urlType;
    public boolean isClick;
}
