/*
 * Holds a QualModel and a type, plus a submit-button flag, review state and reject reason. It also
 * carries a status name and two QualMsg lists.
 */
package com.rendador.yjc.module.qual.bean;

import java.util.List;

public class QualBean {

    public QualModel mode;
    public int type;
    public boolean submitButton;//true 显示提交
    public int authState;//资质状态0->审核中；1->已认证；2->信息驳回；
    public String authRefuseReason;//资质驳回原因
    public String expireStatusName;
    public List<QualMsg> expire;
    public List<QualMsg> expireWill;
}
