/*
 * Empty class with no fields; ZoneComListView only declares a field of this type.
 */
package com.rendador.yjc.module.zone_all.bean;

public class ZComListBean {
}
