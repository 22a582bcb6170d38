/*
 * Serializable holder of an int type and name, value and url strings.
 */
package com.rendador.yjc.module.talks_ai.bean;

import java.io.Serializable;

public class TalkYindao implements Serializable {
    public int type;
    public String name;
    public String value;
    public String url;
}
