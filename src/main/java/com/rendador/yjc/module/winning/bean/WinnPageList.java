/*
 * One page of winning records plus the server's paging numbers.
 */
package com.rendador.yjc.module.winning.bean;

import java.util.List;

public class WinnPageList {

    public int current_page;

    public List<WinningBean> data;

    public int last_page;

    public int per_page;

    public int total;

}
