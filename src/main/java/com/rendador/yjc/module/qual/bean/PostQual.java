/*
 * A request body with b2b id, name and type, plus a list of PostQualImg.
 */
package com.rendador.yjc.module.qual.bean;

import java.util.List;

public class PostQual {
    public int b2b_id;
    public int type;
    public String b2b_name;
    public List<PostQualImg> data;
}
