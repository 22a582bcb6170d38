/*
 * Replacement of Tencent LiteAV (com.tencent.rtmp.TXVodPlayConfig): settings of a TXVodPlayer;
 * written for this project from the app's calls.
 */
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String cacheMp4ExtName;

    public void setCacheMp4ExtName(String cacheMp4ExtName) {
        this.cacheMp4ExtName = cacheMp4ExtName;
    }

    public String getCacheMp4ExtName() {
        return cacheMp4ExtName;
    }
}
