/*
 * A Serializable record of three strings: name, value and licenceTime.
 */
package com.rendador.yjc.module.qual.bean;

import java.io.Serializable;

/**
 * 临期证件
 */
public class LicenceBean implements Serializable {

    public String name;
    public String value;
    public String licenceTime;
}
