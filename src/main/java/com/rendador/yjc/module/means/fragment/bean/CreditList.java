/*
 * Plain data holder for one repayment entry, keeping a date and an amount as strings.
 */
package com.rendador.yjc.module.means.fragment.bean;

public class CreditList {
    public String repaymentDate;
    public String repaymentAmount;
}
