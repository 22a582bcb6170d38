/*
 * Keeps the latest qualification data in a lazily created single instance, so screens can pick the
 * item list for a merchant type without another request; setData stores the response and
 * state_list reads from it.
 */
package com.rendador.yjc.module.qual;

import com.rendador.yjc.module.qual.bean.QualBean;
import com.rendador.yjc.module.qual.bean.QualItemBean;

import java.util.ArrayList;
import java.util.List;

public class QualModel {
    private static QualModel instance;

    public static QualModel getInstance() {
        if (instance == null) {
            instance = new QualModel();
        }
        return instance;
    }

    private QualBean qualBean;

    /**
     * Returns the cached list itself, not a copy. Types 0 and 1 both give pharmacy, and an unknown
     * type or missing data gives a new empty list.
     */
    public List<QualItemBean> state_list(int userType) {
        if (qualBean == null) {
            return new ArrayList<>();
        }
        List<QualItemBean> list = new ArrayList<>();
        switch (userType) {
            case 0:
                list = qualBean.mode.pharmacy;
                break;
            case 1://药店
                list = qualBean.mode.pharmacy;
                break;
            case 2://诊所
                list = qualBean.mode.clinic;
                break;
            case 3://连锁
                list = qualBean.mode.chain;
                break;
            case 4://商业
                list = qualBean.mode.business;
                break;
        }
        return list;
    }

    public void setData(QualBean data) {
        qualBean = data;
    }

}
