/*
 * Holds a button string and a list of LicenceBean entries.
 */
package com.rendador.yjc.module.qual.bean;

import java.util.List;

public class QualLicenceBean {

    public String button;
    public List<LicenceBean> licence;
}
