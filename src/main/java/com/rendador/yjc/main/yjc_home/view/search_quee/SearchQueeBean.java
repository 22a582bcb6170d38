/*
 * Serializable search keyword; url and target_type decide where a click on it may lead.
 */
package com.rendador.yjc.main.yjc_home.view.search_quee;

import java.io.Serializable;

public class SearchQueeBean implements Serializable {
    public SearchQueeBean(String keyword) {
        this.keyword = keyword;
    }
    public SearchQueeBean() {
    }
    public String keyword,url;
    public int target_type;
}
