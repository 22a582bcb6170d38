package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * 描述 : 分享内容
 */
public class H5ShareBean implements Serializable {
    /**
     * Plain Serializable holder; all four fields start null and none is checked here.
     */
    public String title;//分享标题
    public String desc;//分享消息
    public String imgUrl;//分享的图片
    public String jumpUrl;//跳转的页面地址
}
