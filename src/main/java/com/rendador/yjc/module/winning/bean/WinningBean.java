/*
 * One winning record as parsed from the server: ids, timestamps and status, plus nested activity
 * and jp objects. The adapter reads their names, and status 0 selects its first row style.
 */
package com.rendador.yjc.module.winning.bean;

public class WinningBean {

    public ActivityBean activity;

    public int activity_id;

    public String created_at;

    public int id;

    public JpBean jp;

    public int jp_id;

    public Object order_id;

    public int status;

    public String updated_at;

    public int user_id;


    public static class ActivityBean {

        public int id;

        public String name;

        public String remarks;

        public String start_time;

    }

    public static class JpBean {

        public int id;

        public int is_erp;

        public String name;

        public String remarks;

    }

}
