/*
 * A plain record of name, value and licenceTime strings. It has the same fields as LicenceBean but
 * is not Serializable.
 */
package com.rendador.yjc.module.qual.bean;

public class QualMsg {
    public String name;
    public String value;
    public String licenceTime;
}
