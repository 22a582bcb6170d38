/*
 * The user's red packets as a list of Data entries, each with current and original amounts,
 * validity times and a status code, all read-only.
 */
package com.rendador.yjc.bean.yxm;

import java.io.Serializable;
import java.util.List;

/**
 * The user's red packets.
 */
public class HongBaoList implements Serializable {
    /**
     * May be null when nothing fills it.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Amounts are text, so parse them before comparing or adding.
         */
        private String money;
        private String oriMoney;
        private String startTime;
        private String endTime;
        private int status;

        public String getMoney() {
            return money;
        }

        public String getOriMoney() {
            return oriMoney;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
