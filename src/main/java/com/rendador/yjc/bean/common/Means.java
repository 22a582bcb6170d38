/*
 * Balance record with one double amount and a list of LogItem entries. Each LogItem holds an order
 * id, a value string, a remark, a creation time and an int type code.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * Red packet balance and its use records (old interface).
 */
public class Means implements Serializable {
    private double amount;
    private List<LogItem> useLogs;

    public double getAmount() {
        return amount;
    }

    public List<LogItem> getUseLogs() {
        return useLogs;
    }

    public static class LogItem implements Serializable {
        private String orderId;
        /**
         * The value is a String, so it must be parsed before any arithmetic.
         */
        private String numericalValue;
        private String remark;
        private String createTime;
        private int type;

        public String getOrderId() {
            return orderId;
        }

        public String getNumericalValue() {
            return numericalValue;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }
    }
}
