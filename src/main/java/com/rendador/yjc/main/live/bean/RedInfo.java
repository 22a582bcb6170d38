/*
 * Plain holder of red packet details, nested as the info field of VideoRedBean.
 */
package com.rendador.yjc.main.live.bean;

public class RedInfo {
    public String amount;
    public String live_packet_id;
    public String name;
    public String red_packet_id;
}
