package com.gardevan.live.view.red_rain;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One falling red packet. Once tapped (isCheck) it shows boom_list[index], moving to the next
 * image when index_line passes index_all frames.
 */
public class MoveModel {
    public int moveId;
    public Bitmap bitmap;
    public float x;
    public float y;
    //每帧下落距离
    public float randomY;
    //旋转角度
    public int rotate;
    public boolean isCheck;
    public List<Bitmap> boom_list;
    public int index;
    public int index_all;
    public int index_line;
}
