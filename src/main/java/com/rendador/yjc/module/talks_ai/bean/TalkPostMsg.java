/*
 * Holds a single keyword string and, unlike its neighbours, is not Serializable.
 */
package com.rendador.yjc.module.talks_ai.bean;

public class TalkPostMsg {

    public String keyword;

}
