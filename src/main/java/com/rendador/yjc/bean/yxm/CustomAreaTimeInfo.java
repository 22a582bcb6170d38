package com.rendador.yjc.bean.yxm;

import com.rendador.yjc.bean.common.SeckillItem;

/**
 * A time slot of a custom goods area (timestamps in seconds).
 */
public class CustomAreaTimeInfo extends SeckillItem {
    private int id;
    private long startTimeTimestamp;
    private long endTimeTimestam;

    public int getId() {
        return id;
    }

    public long getStartTimeTimestamp() {
        return startTimeTimestamp;
    }

    public long getEndTimeTimestam() {
        return endTimeTimestam;
    }
}
