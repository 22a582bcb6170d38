/*
 * Steps a purchase quantity up or down by one of the good's pack sizes and wraps the result in
 * ComNum without any further checks. A static is_doubling flag picks the step: 1 uses getMinNum
 * and any other value uses getMiddleNum. Only the overloads that take is_doubling write the flag.
 * It persists between calls, so the plain overloads reuse whatever value was last set.
 */
package com.rendador.yjc.tools.num;

import android.content.Context;

import com.rendador.yjc.bean.goods.IGood;

public class NewNumTools
{
	
	/**
	 * Shared by all callers and starts at 0; it is read only by getChangeNum.
	 */
	private static int is_doubling=0;//是否双倍
	/**
	 * Holds num, the resulting quantity, and state, a status code that defaults to 0.
	 */
	public static class ComNum
	{
		public int num=0;

		public int state=0;

		public ComNum(){}

		public ComNum(int num, int state)
		{
			super();

			this.num = num;

			this.state = state;
		}

	}


	//获取商品最小购买量
	public static int getInMinNum(IGood good)
	{
		int minNum = 0;

		// A minimum of 0 falls back to the middle pack size. If the value exceeds stock it is
		// returned uncapped, otherwise it is capped at max; for example, min 0, middle 6, stock
		// 100 and max 4 give 4.
		if(good.getMinNum() == 0 )
		{
			minNum = good.getMiddleNum();
		}
		else if(good.getMinNum() == 1)
		{
			minNum = good.getMinNum();
		}
		else
		{
			minNum = good.getMinNum();;
		}

		if(minNum>good.getStockNum())return minNum;
		if(minNum>good.getMaxNum())return good.getMaxNum();

		return minNum;
	}



	//获取修改的量
	private static int getChangeNum(IGood good)
	{

        // Example: with min 2 and middle 10, a flag of 1 steps by 2 and any other flag steps by
        // 10.
        if (is_doubling==1)
			return good.getMinNum();
		else
			return good.getMiddleNum();
	}

	//+1 执行计算
	public static ComNum computerAdd(Context context,IGood good ,int num)
	{
		int changeNum =0;

		changeNum=getChangeNum(good);

		num = num + changeNum;

		//计算商品购买数量
		return computerNum(context, good, num);
	}

	//-1 执行计算
	public static ComNum computerMinus(Context context,IGood good ,int num)
	{
		int changeNum=0;

		changeNum=getChangeNum(good);

		num = num - changeNum;

		//计算商品购买数量
		return computerNum(context, good, num);
	}

	//计算商品购买数量
	public static ComNum computerNum(Context context,IGood good ,int num)
	{
		// Returns num exactly as given with state 0; context and good are not read.
		ComNum  comNum = new ComNum();

		comNum.num = num;

		return  comNum;
	}

	public static ComNum computerAdd(Context context,IGood good ,int num,int is_doubling)
	{
		// Writes the shared flag before delegating, so this call and any later plain-overload
		// calls use it.
		NewNumTools.is_doubling=is_doubling;
		return computerAdd(context,good,num);
	}
	public static ComNum computerMinus(Context context,IGood good ,int num,int is_doubling)
	{
		NewNumTools.is_doubling=is_doubling;
		return computerMinus(context,good,num);
	}
	/**
	 * isnullnum is not read.
	 */
	public static ComNum computerNum(Context context,IGood good ,int num,int isnullnum,int is_doubling)
	{
		NewNumTools.is_doubling=is_doubling;
		return computerNum(context,good ,num);

	}

}
