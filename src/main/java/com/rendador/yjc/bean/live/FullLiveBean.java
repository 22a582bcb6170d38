/*
 * Serializable holder for a live entry's name and description text.
 */
package com.rendador.yjc.bean.live;

import java.io.Serializable;

public class FullLiveBean implements Serializable {

    public String describe;
    public String name;

}
