/*
 * Describes one file in the history list: its name, a formatted modification time and the File
 * itself, as built by HisListView.
 */
package com.rendador.yjc.module.platform.bean;

import java.io.File;

public class HisBean {

    public String fileName;
    public String fileTime;
    public File hisFile;


    public HisBean() {
    }

    public HisBean(String fileName, String fileTime, File hisFile) {
        this.fileName = fileName;
        this.fileTime = fileTime;
        this.hisFile = hisFile;
    }
}
