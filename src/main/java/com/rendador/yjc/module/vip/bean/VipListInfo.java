/*
 * Declares no fields or methods, so it carries no data.
 */
package com.rendador.yjc.module.vip.bean;

public class VipListInfo {
}
