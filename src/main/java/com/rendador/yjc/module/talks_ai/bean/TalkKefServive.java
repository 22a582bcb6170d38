/*
 * Serializable holder for a short title and a nested ListBean. The ListBean holds two ManageBean
 * entries, salesman and manage, and each of these carries a user_name and a phone string.
 */
package com.rendador.yjc.module.talks_ai.bean;

import java.io.Serializable;

public class TalkKefServive implements Serializable {


    /**
     * short_title : 提示语提示语
     */
    public String short_title;
    public ListBean list;

    public static class ListBean {

        public ManageBean salesman;
        public ManageBean manage;

        public static class ManageBean {

            public String user_name;
            public String phone;
        }
    }
}
