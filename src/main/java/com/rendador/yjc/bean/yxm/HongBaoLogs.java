/*
 * The outer class has no fields; each use record is a nested Data entry with its amount, remark,
 * order number and update time.
 */
package com.rendador.yjc.bean.yxm;

import java.io.Serializable;

/**
 * Red packet use records.
 */
public class HongBaoLogs implements Serializable {

    public static class Data implements Serializable {
        private String money;
        private String remarks;
        /**
         * orderSn is the order the red packet was used on, as text.
         */
        private String orderSn;
        private String updatedAt;

        public String getMoney() {
            return money;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
