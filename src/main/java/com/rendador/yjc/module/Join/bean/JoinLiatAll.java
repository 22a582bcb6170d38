package com.rendador.yjc.module.Join.bean;

import com.rendador.yjc.bean.common.HomeUnit;

import java.util.List;

/**
 * One section of the franchise page header: its icon, its name and its topics.
 */
public class JoinLiatAll {
    public int img;
    public String name;
    public List<HomeUnit> units;

    public JoinLiatAll(List<HomeUnit> units) {
        this.units = units;
    }
}
