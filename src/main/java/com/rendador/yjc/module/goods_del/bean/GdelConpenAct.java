/*
 * Serializable description of the activity a coupon belongs to: name, enabled flag, role, tag,
 * type, and start, end and rule time strings.
 */
package com.rendador.yjc.module.goods_del.bean;

import java.io.Serializable;

public class GdelConpenAct implements Serializable {
    public String createdAt;
    public String endTime;
    public int id;
    public int isEnabled;
    public int isJp;
    public String name;
    public String remarks;
    public int roleId;
    public String ruleEndTime;
    public String ruleStartTime;
    public String startTime;
    public int tagId;
    public int type;
    public String updatedAt;
}
