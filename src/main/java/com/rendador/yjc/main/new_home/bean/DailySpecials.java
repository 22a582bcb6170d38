/*
 * Empty class that declares no fields or methods, so it carries no data.
 */
package com.rendador.yjc.main.new_home.bean;

public class DailySpecials {

}
