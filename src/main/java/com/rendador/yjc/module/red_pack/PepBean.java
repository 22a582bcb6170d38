/*
 * One red-packet payout record, with amounts, order number, send time and transaction number kept
 * as strings.
 */
package com.rendador.yjc.module.red_pack;

public class PepBean {
    public int id;
    public String money;
    public String order_number;
    public String send_time;
    public String total_amount;
    public String transaction_number;
}
