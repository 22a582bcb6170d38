/*
 * Wrapper whose data field is a ConpRoot; ConpNewListView reads data.data from it.
 */
package com.rendador.yjc.module.platform.bean;

public class ConpContext {

    public ConpRoot data;
}
