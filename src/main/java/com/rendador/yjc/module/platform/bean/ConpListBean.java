/*
 * Plain record for one list entry carrying status, sort, download and signing fields plus its
 * nested ConpListImgBean list, reached through ConpRoot.
 */
package com.rendador.yjc.module.platform.bean;

import java.util.List;

public class ConpListBean {

    public int id;
    public String type;

    public String remark;
    public int status;
    public int down_pc;
    public int down_miniapp;
    public int sort_values;
    public String last_sign_date;
    public String sign_url;
    public int sign_status;
    public List<ConpListImgBean> companyTypeQualifyList;

    /**
     * Client-side flag; it is not read by any request here and starts false.
     */
    public boolean isCheck;
}
