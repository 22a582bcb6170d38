/*
 * Holds the server reply that SignInDelView uses to decide whether to run the browse countdown and
 * claim coupons.
 */
package com.rendador.yjc.module.signIn.del;

import java.util.List;

public class SignDelBean {

    public boolean is_browse;//是否开启浏览
    public boolean is_receive;
    public int browse_time;
    public List<Integer> couponId;
    public String money;
}
