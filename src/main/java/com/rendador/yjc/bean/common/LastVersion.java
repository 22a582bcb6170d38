/*
 * Version record with two int codes, newVersion and minVersion, that compare numerically against
 * an int version, plus description text and a url.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * Latest app version info.
 */
public class LastVersion implements Serializable {
    private int newVersion;
    private int minVersion;
    private String description;
    private String url;

    public int getNewVersion() {
        return newVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
