/*
 * Serializable entry tile holding a name, an image, a link URL and an integer target type.
 */
package com.rendador.yjc.main.new_home.bean;

import java.io.Serializable;

public class HomeEntry implements Serializable {

    public String name;

    public String img;

    public String url;

    public int targetType;



}
