/*
 * One grid cell: a picked image path, or an add-button placeholder when type is true.
 */
package com.rendador.yjc.module.demand;

public class XImgsBean {


    public boolean type=false;//是否显示添加

    public String imgPath;//图片路径
    public boolean isClear=true;

    public XImgsBean() {

    }

    public XImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }
    /**
     * This constructor sets both a path and type true.
     */
    public XImgsBean(String imgPath,boolean isClear) {
        this.imgPath = imgPath;
        this.isClear=isClear;
        this.type=true;//可以添加
    }
    public XImgsBean(boolean type) {
        this.type = type;
    }
}
