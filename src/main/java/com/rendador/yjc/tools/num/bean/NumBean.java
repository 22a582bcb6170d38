/*
 * Holds a good's quantity settings, and its getters substitute defaults for unset or non-positive
 * values.
 */
package com.rendador.yjc.tools.num.bean;

import java.io.Serializable;

public class NumBean implements Serializable
{

	public int packages;//中包装的数量
	public int piece;//件装量
	public int minimum;//最低购买量
	public int maximum;// 最大购买量
	public int quantity;// 商品的库存数量
	public int goods_type ; //商品类型
	public int is_double;//是否双倍购买进
	public int mnum;
	public int limit_num;//限购量

	public int getPieceNum()
	{
		// Falls back to the middle pack size, so the result is at least 1.
		if(piece>0)
			return piece;
		else
			return getMiddleNum();
	}

	public int getMnum()
	{
		return mnum;
	}

	public int getLimit_num()
	{
		return limit_num;
	}

	public int getStockNum()
	{
		return quantity;
	}

	public int getGoods_type()
	{
		return goods_type;
	}


	public int getMinNum()
	{

		return minimum;
	}

	public int getMiddleNum()
	{
		// A non-positive pack count is treated as 1.
		if(packages <= 0) return 1;

		return packages;
	}

	public int getIs_double()
	{
		return is_double;
	}

	public int getMaxNum()
	{
		// Any limit_num of 0 or more overrides maximum; with limit -1 and maximum -1 the result is
		// 9999999.
		if(limit_num> -1)return limit_num;
		if(maximum<0)return 9999999;
		return maximum;
	}
}
