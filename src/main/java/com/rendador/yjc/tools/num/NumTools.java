/*
 * Computes a good's purchase quantity after a step up or down, snapping it to pack multiples,
 * minimums, the purchase limit and stock, and reports the outcome as a ComNum with a state code.
 * computerAdd and computerMinus choose a step with getChangeNum and apply it, then computerNum
 * runs updateNum and shows a toast for the returned state. updateNum dispatches on getIs_double to
 * update0, which rounds the part left after whole pieces to a step size, or to update1, which
 * handles quantities below one middle pack. getNum returns the same result as computerNum without
 * any toasts.
 */
package com.rendador.yjc.tools.num;

import android.content.Context;

import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.bean.goods.IGood;

public class NumTools
{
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

	/**
	 * Percentage of a piece that a loose remainder must reach to be promoted to a whole piece; at
	 * 100 it takes a full piece.
	 */
	private static int jNum = 100;

	//获取商品最小购买量
	public static int getInMinNum(IGood good)
	{
		int minNum = 0;

		// A minimum of 0 falls back to the middle pack size. A value above stock is returned as
		// is, otherwise it is capped at max.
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

	//=0 修改购买数量 数量包装量的余量数量
	//=1 修改购买数量 包装量的整数倍
	//=2 修该购买数量 购买量
	//np 大于0为增加，否则为减少
	public static ComNum updateNum(IGood good ,int num,int np)
	{
		// Cases 0 and unknown values step by 1 and case 1 steps by minNum. Case 2 steps by the
		// middle pack when minNum is 0, goes to update1 when minNum is 1, and otherwise steps by
		// minNum.
		switch (good.getIs_double()) {
		case 0: return  update0(good,num,np,1);
		case 1: return update0(good,num,np,good.getMinNum());
		case 2:
			if(good.getMinNum()==0)
				return update0(good,num,np,good.getMiddleNum());
			else if(good.getMinNum()==1)
				return update1(good, num, np);
			else
				return update0(good,num,np,good.getMinNum());

		default:
			return update0(good,num,np,1);
		}
	}

	//按修改量计算购买数量
	public static ComNum update0(IGood good ,int num,int np,int changNum)
	{
		int assemble = good.getPieceNum();//件装量
		int assembleQuotient = 0;//件装量的倍数
		int surplus =0;//数量的余数
		int shortQuotient = 0;//非件装量的的商
		int shortSurplus =0;//非件装量的余数
		int portion =0;//非件装部分数量乘以100
		int libs = 0;//返回状态 0 正常 5 调整为整件
		int newNum;//最终的数量
        // Splits num into whole pieces, then splits the remainder into steps; num 27 with piece 24
        // and step 5 gives 1 piece, surplus 3, 0 steps and 3 left over.
        assembleQuotient = num/assemble;//——》商
		surplus = num%assemble;//——》余数

		shortQuotient = surplus/changNum;//非件装整除
		shortSurplus = surplus%changNum;//余数

		//增加数量
		if(np>0)
		{
			// The raw num is checked against limits first; a step larger than a piece returns num
			// unchanged with state 0.
			ComNum comNum = overRun(num, good);
			if(changNum>assemble)
				return new ComNum(num,0);
			if(comNum!=null)
				return comNum;

			// Rounds the remainder up to the next whole step; in the example that gives 1 step, so
			// newNum is 5 and the total is 29.
			if(shortSurplus!=0)
				shortQuotient= shortQuotient + 1;
			newNum = changNum * shortQuotient;

			comNum = overRun(assembleQuotient*assemble+newNum, good);

			if(comNum!=null)
				return comNum;

			//非件装部分数量
			portion = shortQuotient*changNum*100;

			//达到件装量时调整为整件
			if(portion>=assemble*jNum)
			{
				assembleQuotient = assembleQuotient + 1;
				shortQuotient = 0;
				libs=5;
			}

			newNum=assembleQuotient*assemble+shortQuotient*changNum;
			comNum = overRun(newNum, good);

			if(comNum!=null)
				return comNum;
			else
				return new ComNum(newNum, libs);
		}

		//判断散装购买量不能小于最低购买量
		if((changNum>assemble?changNum*assembleQuotient:changNum*shortQuotient
				+assemble*assembleQuotient)<getInMinNum(good))
			return new ComNum(getInMinNum(good),4);
		//最终的数量小于最低购买量
		if((changNum>assemble?changNum*assembleQuotient
				:changNum*shortQuotient+assemble*assembleQuotient)
				<getInMinNum(good))
			return new ComNum(getInMinNum(good),4);

		// If the remaining steps still make up a full piece, they are replaced by
		// getMin(good)/changNum steps.
		if(shortQuotient*changNum*100>=jNum*assemble)
		{
			shortQuotient = getMin(good)/changNum;
		}

		newNum = changNum>assemble?
				changNum*assembleQuotient:assembleQuotient*assemble
				+shortQuotient*changNum;

		//最终的数量小于最低购买量
		if(newNum<getInMinNum(good))
			return new ComNum(getInMinNum(good),4);

		return new ComNum(newNum,libs);
	}

	//对中包且最低购买量为1时的计算
	public static ComNum update1(IGood good ,int num,int np)
	{
		// Splits num into whole pieces, then splits the remainder into middle packs and a
		// leftover.
		int midumNum = good.getMiddleNum();
		int assemble = good.getPieceNum();//件装量
		int dqtQuotient=0;
		int dqtSurplus=0;//余数

		dqtQuotient=num/assemble;//——》商
		dqtSurplus=num%assemble;//——》余数

		int assembleQuotient=dqtSurplus/midumNum;//余数的整除位
		int assembleSurplus=dqtSurplus%midumNum;//余数的余数位

		//数量不足一个中包装时
		if(assembleQuotient==0&&dqtQuotient==0)
		{

			if(np>0)
			{
				// When increasing, a leftover of at least 60% of a middle pack becomes one full
				// pack; with middle 10, a leftover of 6 gives 10 and a leftover of 5 stays 5.
				if(assembleSurplus*10>= 6*midumNum)
				{
					assembleQuotient=1;
					assembleSurplus=0;
				}
				num = dqtQuotient * assemble + assembleQuotient * midumNum + assembleSurplus;

				ComNum comNum = overRun(num, good);
				if(comNum!=null) return comNum;


				return new ComNum(num,0);
			}


			// When decreasing, the leftover is clamped to just under 60%: with middle 10, 7
			// becomes 6, and since 60 >= 60 it is lowered to 5.
			if(assembleSurplus*10>=6*midumNum)
			{
				assembleSurplus=6*midumNum/10;

				if(assembleSurplus*10>=6*midumNum)
				{
					assembleSurplus=assembleSurplus-1;
				}
			}

			//最终的数量小于最低购买量
			if(assembleSurplus<getInMinNum(good))
			{
				return new ComNum(getInMinNum(good),4);
			}

			return new ComNum(assembleSurplus, 0);
		}
		else
		{
			//按中包装计算
			return update0(good,num,np,good.getMiddleNum());
		}

	}

	//根据不同配置 获取当前修改量
	private static int getChangeNum(int old_num ,IGood good,int np)
	{
		// is_double 1 steps by minNum. Under 2 with minNum 1, the step is single units below the
		// middle pack and middle packs above it; at exactly middle 10, adding goes to 20 while
		// subtracting goes to 9. Any other value steps by 1.
		switch (good.getIs_double()) {
			case 1:
				return good.getMinNum();
			case 2:

				if(good.getMinNum() == 1)
				{
					//middleNum是大数
					if(np>0)
					{
						if(old_num<good.getMiddleNum())
							return good.getMinNum();
						else
							return good.getMiddleNum();

					}
					else
					{
						if(old_num<=good.getMiddleNum())
							return good.getMinNum();
						else
							return good.getMiddleNum();
					}
				}
				else if(good.getMinNum()>1)
					return good.getMinNum();
				else
					return good.getMiddleNum();

			default:
				break;
		}

		return 1;
	}

	//判断数据超出限购量和库存数量
	private static ComNum overRun(int num ,IGood good)
	{
		ComNum  comNum = new ComNum();

		// A positive limit_num takes priority and gives state 7; otherwise exceeding max or stock
		// gives state 2 with getMaxNum.
		if (good.getLimit_num()>0&&num>good.getLimit_num())
		{
			comNum.state=7;
			comNum.num=good.getLimit_num();
			return  comNum;
		}

		if(num>good.getMaxNum()||num>good.getStockNum())
		{
			comNum.state=2;
			comNum.num=good.getMaxNum();
			return  comNum;
		}

		// null means the quantity is within bounds, and callers then carry on with their own
		// rounding.
		return  null;
	}

	public static int getMin(IGood good)
	{
		// Rounds the piece size down to a multiple of minNum, or of the middle pack when minNum is
		// not above 1, and drops one more step on an exact multiple. With piece 24, min 5 gives 20
		// and min 6 gives 18.
		int min = (good.getPieceNum()*jNum)/100;

		if(good.getMinNum() > 1)
		{
			if((min%good.getMinNum() <=0)&&(min*100>=good.getPieceNum()*jNum))
			{
				return ((min/good.getMinNum())*good.getMinNum())- good.getMinNum();
			}
			else
			{
				return (min/good.getMinNum())*good.getMinNum();
			}
		}
		else
		{
			if((min%good.getMiddleNum() <=0)&&(min*100>=good.getPieceNum()*jNum))
			{
				return ((min/good.getMiddleNum())*good.getMiddleNum())- good.getMiddleNum();
			}
			else
			{
				return (min/good.getMiddleNum())*good.getMiddleNum();
			}
		}
	}




	//+1 执行计算
	public static ComNum computerAdd(Context context,IGood good ,int num)
	{
		int changeNum =0;

		// The step is chosen from the value before it changes, so the middle-pack boundary in
		// getChangeNum uses the old quantity.
		changeNum=getChangeNum(num,good,1);

		num = num + changeNum;

		//计算商品购买数量
		return computerNum(context, good, num, 1);
	}

	//-1 执行计算
	public static ComNum computerMinus(Context context,IGood good ,int num)
	{
		int changeNum=0;

		changeNum=getChangeNum(num,good,-1);

		num = num - changeNum;

		//计算商品购买数量
		return computerNum(context, good, num, -1);
	}

	//计算商品购买数量
	public static ComNum computerNum(Context context,IGood good ,int num,int np)
	{
        // np sets the rounding direction. States 1 and 2 show the same message, and any exception
        // thrown while showing a toast is ignored, so comNum is still returned.
        ComNum comNum=updateNum(good,num,np);
		try
		{
			switch (comNum.state)
			{
				case 1:
					CmToast.showShort(context,"该产品购买量不能超过库存数量");

					break;
				case 2:
					CmToast.showShort(context,"该产品购买量不能超过库存数量");
					break;
				case 3:
					CmToast.showShort(context,"商品数量不为中包装整数倍");
					break;
				case 4:
					CmToast.showShort(context,"购买量不得低于最低购买量");
					break;
				case 5:
					CmToast.showLong(context,"您所选择的数量已接近件装量，为避免拆零引起运输破损，系统自动调整为整件。");
					break;
				case 6:
					CmToast.showLong(context,"库存小于最低销售包装要求。");
					break;
				case 7:
					CmToast.showLong(context,"该产品购买量不能高于"+good.getLimit_num());
					break;

			}
		}
		catch (Exception e)
		{

		}

		return comNum;
	}
	/**
	 * context is not read.
	 */
	public static ComNum getNum(Context context,IGood good ,int num,int np)
	{
		return  updateNum(good,num,np);
	}
}
