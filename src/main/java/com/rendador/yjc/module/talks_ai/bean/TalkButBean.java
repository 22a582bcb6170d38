/*
 * Declares an empty class with no fields or methods.
 */
package com.rendador.yjc.module.talks_ai.bean;

public class TalkButBean {
}
