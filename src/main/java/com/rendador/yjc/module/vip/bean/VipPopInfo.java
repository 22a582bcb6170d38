/*
 * Holds a single boolean, is_pop, and nothing else.
 */
package com.rendador.yjc.module.vip.bean;

public class VipPopInfo {
    public boolean is_pop;
}
