/*
 * One flash-sale session: its start and end times and a label as text, a long now value, two
 * settable status codes and a list of TypeItem. Each TypeItem pairs an int type with the
 * TypeResult holding that type's goods. status and localStatus are the only fields a screen can
 * change.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * One flash-sale session; status comes from the server, localStatus is kept by the screens.
 */
public class SeckillItem implements Serializable {
    private String startTime;
    private String endTime;
    private String time;
    /**
     * now is a long while startTime and endTime are text, so comparing them needs the times parsed
     * first.
     */
    private long now;
    private int status;
    private int localStatus;
    /**
     * typeList has no setter and is never created here, so it may be null.
     */
    private List<TypeItem> typeList;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTime() {
        return time;
    }

    public long getNow() {
        return now;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public List<TypeItem> getTypeList() {
        return typeList;
    }

    public static class TypeItem implements Serializable {
        private int type;
        /**
         * result is public, so it can be read or replaced directly as well as through getResult.
         */
        public TypeResult result;

        public int getType() {
            return type;
        }

        public TypeResult getResult() {
            return result;
        }
    }
}
