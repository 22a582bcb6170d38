/*
 * Page payload: banner image, point balance, packets and rules.
 */
package com.rendador.yjc.module.duihuan_pack.bean;

import java.util.List;

public class ReadRoot {

    public String image;
    public String point;
    public List<ReadPckBean> packet;
    public List<ReadPckTxtBean> rule;

}
