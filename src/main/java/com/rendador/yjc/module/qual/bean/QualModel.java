/*
 * Holds four QualItemBean lists, one for each category named in the field comments.
 */
package com.rendador.yjc.module.qual.bean;

import java.util.List;

public class QualModel {
    public List<QualItemBean> business;//业务员专用
    public List<QualItemBean> clinic;//诊所
    public List<QualItemBean> chain;//连锁药房
    public List<QualItemBean> pharmacy;//个体
}
