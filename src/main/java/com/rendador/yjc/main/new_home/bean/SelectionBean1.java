/*
 * Holds only the two HomeItem selection lists, with no title, link or data.
 */
package com.rendador.yjc.main.new_home.bean;

import com.rendador.yjc.bean.common.HomeItem;

import java.util.List;

public class SelectionBean1 {

    public List<HomeItem> chineseSelection;
    public List<HomeItem> westSelection;

}
