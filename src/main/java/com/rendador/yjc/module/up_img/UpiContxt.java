/*
 * One photo record: its id for submitting, the image strings, review status, gift flag and reject
 * reason.
 */
package com.rendador.yjc.module.up_img;

import java.io.Serializable;
import java.util.List;

public class UpiContxt implements Serializable {
    public int id;
    public List<String> images;
    public int status;
    public int is_gift;
    public String mark;
}
