/*
 * Goods subclass that adds one public isCheck flag to the inherited fields.
 */
package com.rendador.yjc.module.vip.bean;

import com.rendador.yjc.bean.goods.Goods;

public class VipSpecBean extends Goods {
   public boolean isCheck;
}
