/*
 * Plain data holder with public fields: an id, a type, two amount strings and a list of CreditList
 * entries.
 */
package com.rendador.yjc.module.means.fragment.bean;

import java.util.List;

public class CreditBean {
    public int id;
    public int type;
    public String creditLine;
    public String availableCredit;
    public List<CreditList> creditRepaymentList;
}
