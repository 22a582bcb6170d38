package com.rendador.yjc.module.signIn;

/**
 * Holds the view's state: isShow, isSign, and remaining seconds in time.
 */
public class SingBean {
    public int isShow;
    public int isSign;
    public int time;
}
