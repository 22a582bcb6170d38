/*
 * Holds one image slot. url is the uploaded address and bd_url is a local path awaiting upload;
 * both start empty.
 */
package com.rendador.yjc.module.qual.bean;

public class PictureItem {
    public  String url="";
    public  String bd_url="";
    public  String watermark;
    public  boolean isEdit;

    public PictureItem() {
    }

    public PictureItem(boolean edit) {
        isEdit = edit;
    }
}
