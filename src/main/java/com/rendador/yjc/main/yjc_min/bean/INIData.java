/*
 * Builds hard-coded order-status, asset and menu item lists, returning a new ArrayList on each
 * call. Labels, drawable ids and item ids are fixed. Only the assets bean, an int type and the
 * current user's name decide which optional entries appear. Every order-status bean gets its own
 * QBadgeView made from the given context.
 */
package com.rendador.yjc.main.yjc_min.bean;

import android.content.Context;

import com.lornelio.xbase.badge.QBadgeView;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.main.about.other.AssetsItem;
import com.rendador.yjc.main.about.other.MenuItem;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class INIData {

    /**
     * Returns four MinOrderBeans in fixed order: 待付款, 待完成, 已完成, 全部. number starts at 0, and each
     * badge starts unbound, so MinOrderAdapter attaches it on first bind.
     */
    public static List<MinOrderBean> getMinTop(Context context){
        List<MinOrderBean> bean= new ArrayList<>();
        bean.add(new MinOrderBean("待付款", R.drawable.icon_min_order_1,new QBadgeView(context)));
        bean.add(new MinOrderBean("待完成",R.drawable.icon_min_order_2,new QBadgeView(context)));
        bean.add(new MinOrderBean("已完成",R.drawable.icon_min_order_3,new QBadgeView(context)));
        bean.add(new MinOrderBean("全部",R.drawable.icon_min_order_4,new QBadgeView(context)));
        return bean;
    }


    /**
     * Returns five MinTopBeans like getMinTop, but with 账期 and 待退款 added and icon_my_* drawables.
     * The badges start unbound, for MinnOrderAdapter to attach.
     */
    public static List<MinTopBean> getMinTop2(Context context){
        List<MinTopBean> bean= new ArrayList<>();
        bean.add(new MinTopBean("待付款", R.drawable.icon_my_dfk,new QBadgeView(context)));
        bean.add(new MinTopBean("账期",R.drawable.icon_my_zq,new QBadgeView(context)));
        bean.add(new MinTopBean("待完成",R.drawable.icon_my_dwc,new QBadgeView(context)));
        bean.add(new MinTopBean("已完成",R.drawable.icon_my_ywc,new QBadgeView(context)));
        bean.add(new MinTopBean("待退款",R.drawable.icon_my_dtk,new QBadgeView(context)));
        return bean;
    }

    /**
     * A null bean gives five entries whose values are all "****". A real bean gives five or six
     * entries. Ids stay the same per label here and in MenuDatas.getAssetsItem, for example 8 for
     * 优惠券 and 5 for 红包.
     */
    public static List<AssetsItem> getZichan(AboutBean.MyAssetsBean myAssetsBean){
        List<AssetsItem> bean= new ArrayList<>();
        if(myAssetsBean==null){
            bean.add(new AssetsItem(8,"优惠券","****"));
            bean.add(new AssetsItem(5,"红包","****"));
            bean.add(new AssetsItem(2,"积分","****"));
            bean.add(new AssetsItem(9,"金币","****"));
            bean.add(new AssetsItem(10,"微信发放","****"));
        }else{
            bean.add(new AssetsItem(8,"优惠券",""+myAssetsBean.getUserCoupon()));
            bean.add(new AssetsItem(5,"红包",BankTools.showMoney(myAssetsBean.getHongbao())));
            bean.add(new AssetsItem(2,"积分",myAssetsBean.getMemberPoints()+""));
            bean.add(new AssetsItem(9,"金币",myAssetsBean.getNewGoldCoin()+""));
            // Example: with getType() 1 the order is 优惠券, 红包, 积分, 金币, 账期余额, 微信发放; with type 0,
            // 账期余额 is left out.
            if(myAssetsBean.getType()!=0) {
                bean.add(new AssetsItem(1,"账期余额", BankTools.showMoney(myAssetsBean.getAvailableCredit())));
            }
            bean.add(new AssetsItem(10,"微信发放",myAssetsBean.getWechat_send()+""));
        }
        return bean;
    }

    /**
     * The base list has nine entries (ids 2–9, then 5 again). The test account loses 学习平台 and a
     * non-zero type adds 晒图得好礼, so the list holds 8 to 10 items. Id 5 is shared by 领券中心, 老带新奖励 and
     * 晒图得好礼, so those cannot be told apart by id alone.
     */
    public static List<MenuItem> getMinCenter(int type){
        List<MenuItem> bean= new ArrayList<>();
        bean.add(new MenuItem(2,R.drawable.icon_min_fuwu_3,"我的求购"));
        bean.add(new MenuItem(3,R.drawable.icon_min_fuwu_4,"中奖记录"));
        bean.add(new MenuItem(4,R.drawable.icon_min_fuwu_5,"积分订单"));
        bean.add(new MenuItem(5,R.drawable.icon_min_fuwu_6,"领券中心"));
        bean.add(new MenuItem(6,R.drawable.icon_min_fuwu_7,"意见反馈"));
        bean.add(new MenuItem(7,R.drawable.icon_min_fuwu_8,"帮助中心"));
        // MsgManger's user data and its userName must be non-null, because equals is called on
        // userName. Only the exact name 电商测试专用 hides this entry.
        if(!MsgManger.getInstance().getUserData().userName.equals("电商测试专用")){
            bean.add(new MenuItem(8,R.drawable.icon_min_fuwu_9,"学习平台"));
        }

        bean.add(new MenuItem(9,R.drawable.icon_min_fuwu_10,"专属客服"));
        bean.add(new MenuItem(5,R.drawable.icon_min_fuwu_12,"老带新奖励"));
        if(type!=0) {
            bean.add(new MenuItem(5, R.drawable.icon_min_fuwu_11, "晒图得好礼"));
        }
        return bean;
    }


    /**
     * The parameter named type is the assets bean. There are always seven entries, and 账期订单 is
     * added only when the bean is non-null and its getType() is not 0. Id 4 appears twice, and id
     * 5 also appears twice once 账期订单 is added.
     */
    public static List<MenuItem> getMinBut(AboutBean.MyAssetsBean type){
        List<MenuItem> bean= new ArrayList<>();

        bean.add(new MenuItem(0,R.drawable.icon_min_dangan_1,"检验报告"));
        bean.add(new MenuItem(1,R.drawable.icon_min_dangan_2,"商品资料"));
        bean.add(new MenuItem(2,R.drawable.icon_min_dangan_3,"我的资质"));
        bean.add(new MenuItem(3,R.drawable.icon_min_dangan_4,"企业资质"));
        bean.add(new MenuItem(4,R.drawable.icon_min_dangan_5,"含麻回执"));
        bean.add(new MenuItem(5,R.drawable.icon_min_dangan_6,"ERP订单"));

        bean.add(new MenuItem(4,R.drawable.icon_min_dangan_8,"控销平台"));
        // The null check runs first, so a missing bean is treated the same as type 0.
        if(type!=null){
            if(type.getType() != 0){
                bean.add(new MenuItem(5,R.drawable.icon_min_dangan_7,"账期订单"));
            }
        }

        return bean;
    }


}
