/*
 * Mutable holder pairing a goldCoin count with a jf value. Both ints are set by the constructor
 * and can be replaced through setters.
 */
package com.rendador.yjc.bean.common;

public class GoldCoinBg {
    private int goldCoin;
    private int jf;
    public GoldCoinBg( int goldCoin ,int jf) {
        this.goldCoin = goldCoin;
        this.jf = jf;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }
}
