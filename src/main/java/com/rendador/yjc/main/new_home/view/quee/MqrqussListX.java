/*
 * Groups two marquee notices in the fields mqr1 and mqr2.
 */
package com.rendador.yjc.main.new_home.view.quee;

public class MqrqussListX {

    public MqrqussList mqr1;
    public MqrqussList mqr2;

}
