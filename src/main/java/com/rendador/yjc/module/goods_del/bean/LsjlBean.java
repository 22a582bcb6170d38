/*
 * Declares no fields or methods; it only marks itself Serializable.
 */
package com.rendador.yjc.module.goods_del.bean;

import java.io.Serializable;

public class LsjlBean implements Serializable {
}
