/*
 * Empty Serializable base type, so subclasses such as CartGoods can be serialized and held as
 * BaseBean.
 */
package com.rendador.yjc.main.cart.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
