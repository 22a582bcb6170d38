/*
 * One time slot of an area, with an id, type codes and three long timestamps. checked is the only
 * settable field.
 */
package com.rendador.yjc.bean.yxm;

import java.io.Serializable;

/**
 * One time slot of a flash-sale / group-buy area (timestamps in seconds); checked is kept by the screen.
 */
public class BaiPinTime implements Serializable {
    private int id;
    private int type;
    private int is_show_name;
    private long startTimeStamp;
    private long endTimeStamp;
    /**
     * With all three values in seconds from one source, the time left can be worked out without
     * the device clock; for example, end 1000 and current 400 leave 600 seconds. Multiply by 1000
     * before passing a value to Java millisecond APIs.
     */
    private long currentTimeStamp;
    private boolean checked;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIs_show_name() {
        return is_show_name;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
