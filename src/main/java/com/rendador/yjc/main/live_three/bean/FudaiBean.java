/*
 * Serializable holder of an id, a status, a command, a participation flag and two remark texts.
 */
package com.rendador.yjc.main.live_three.bean;

import java.io.Serializable;

public class FudaiBean implements Serializable {
    public int id;
    public int status;
    public String command;
    public boolean is_participation;
    public String prize_remark;
    public String participation_remark;


}
