/*
 * Progress detail for one referral: a display name plus its timeline steps in display order, each
 * with two texts, a date and a checked flag.
 */
package com.rendador.yjc.module.laodx_list.bean;

import java.io.Serializable;
import java.util.List;

public class LaodxDelBean implements Serializable {
    public String name;
    public List<InfoBean> info;


    public static class InfoBean {
        public String left_text; //左文
        public String date; //日期
        public String right_text; //右文
        public boolean check;
    }
}
