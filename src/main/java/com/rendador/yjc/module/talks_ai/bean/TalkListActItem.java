/*
 * Serializable list item with three strings: title, url and image.
 */
package com.rendador.yjc.module.talks_ai.bean;

import java.io.Serializable;

public class TalkListActItem implements Serializable {


    public String title;
    public String url;
    public String image;

}
