/*
 * One grid item: its image path and whether its remove control shows, true by default.
 */
package com.rendador.yjc.module.up_img;

public class UpImgsBean {


    public String imgPath;
    public boolean isClear = true;

    public UpImgsBean() {
    }

    public UpImgsBean(String path, boolean isClear) {
        this.imgPath = path;
        this.isClear = isClear;
    }
}
