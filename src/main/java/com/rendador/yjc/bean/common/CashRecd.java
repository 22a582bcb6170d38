/*
 * Groups withdrawal records under a month label. createMonth names the month, and recordList holds
 * one Item per withdrawal with account name, account number, amount and creation time.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * Withdraw records of one month.
 */
public class CashRecd implements Serializable {
    private String createMonth;
    private List<Item> recordList;

    public String getCreateMonth() {
        return createMonth;
    }

    public List<Item> getRecordList() {
        return recordList;
    }

    public static class Item implements Serializable {
        private String accountName;
        private String accountNumber;
        private double amount;
        private String createTime;

        public String getAccountName() {
            return accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        /**
         * accountNumber is the one field in this file with a setter, so a caller can replace it
         * after the object is built.
         */
        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
