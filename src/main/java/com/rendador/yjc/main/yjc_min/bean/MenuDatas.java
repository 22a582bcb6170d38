/*
 * Builds order-status, menu and asset item lists as fresh ArrayLists, in parallel with INIData but
 * with icon_about_* drawables and its own menu ids. Optional entries depend on the assets bean's
 * presence and getType(), on Const.NEW_VERSION and on the current user's name. getQtMenus depends
 * only on its int argument.
 */
package com.rendador.yjc.main.yjc_min.bean;

import android.content.Context;

import com.lornelio.xbase.badge.QBadgeView;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.main.about.other.AssetsItem;
import com.rendador.yjc.main.about.other.MenuItem;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class MenuDatas {
    /**
     * Uses the same four labels and order as INIData.getMinTop but icon_about_order_* icons. Each
     * bean gets a new, unbound QBadgeView built from the context.
     */
    public static List<MinOrderBean> getMinTop(Context context){
        List<MinOrderBean> bean= new ArrayList<>();
        bean.add(new MinOrderBean("待付款", R.drawable.icon_about_order_1,new QBadgeView(context)));
        bean.add(new MinOrderBean("待完成",R.drawable.icon_about_order_2,new QBadgeView(context)));
        bean.add(new MinOrderBean("已完成",R.drawable.icon_about_order_3,new QBadgeView(context)));
        bean.add(new MinOrderBean("全部",R.drawable.icon_about_order_4,new QBadgeView(context)));
        return bean;
    }

    /**
     * Both branches add the same entries, so the result does not depend on the bean. There are 13
     * items with ids 0–4, 12–14 and 17–21, plus 学习平台 (id 22) unless the user name is exactly
     * 电商测试专用. Either branch needs the user data and its userName to be non-null.
     */
    public static List<MenuItem> getMenus(AboutBean.MyAssetsBean myAssetsBean){
         List<MenuItem> bean= new ArrayList<>();

         if(myAssetsBean==null){
             bean.add(new MenuItem(0,R.drawable.icon_about_menu_1,"我的收藏"));
             bean.add(new MenuItem(1,R.drawable.icon_about_menu_2,"常购清单"));
             bean.add(new MenuItem(2,R.drawable.icon_about_menu_3,"积分管理"));
             bean.add(new MenuItem(3,R.drawable.icon_about_menu_4,"积分/金币订单"));
             bean.add(new MenuItem(4,R.drawable.icon_about_menu_5,"我的求购"));

             bean.add(new MenuItem(12,R.drawable.icon_about_menu_13,"我的资质"));
             bean.add(new MenuItem(13,R.drawable.icon_about_menu_15,"erp订单"));
             bean.add(new MenuItem(14,R.drawable.icon_about_menu_16,"中奖记录"));
             bean.add(new MenuItem(17,R.drawable.icon_about_menu_17,"检验报告"));
             bean.add(new MenuItem(18,R.drawable.icon_about_menu_18,"商品资料"));
             bean.add(new MenuItem(19,R.drawable.icon_about_menu_19,"企业资质"));
             bean.add(new MenuItem(20,R.drawable.icon_about_menu_21,"含麻回执"));
             bean.add(new MenuItem(21,R.drawable.icon_about_menu_22,"控销平台"));
             if(!MsgManger.getInstance().getUserData().userName.equals("电商测试专用")){
                 bean.add(new MenuItem(22,R.drawable.icon_about_menu_23,"学习平台"));
             }
         }else{
             bean.add(new MenuItem(0,R.drawable.icon_about_menu_1,"我的收藏"));
             bean.add(new MenuItem(1,R.drawable.icon_about_menu_2,"常购清单"));
             bean.add(new MenuItem(2,R.drawable.icon_about_menu_3,"积分管理"));
             bean.add(new MenuItem(3,R.drawable.icon_about_menu_4,"积分/金币订单"));
             bean.add(new MenuItem(4,R.drawable.icon_about_menu_5,"我的求购"));

             bean.add(new MenuItem(12,R.drawable.icon_about_menu_13,"我的资质"));
             bean.add(new MenuItem(13,R.drawable.icon_about_menu_15,"erp订单"));
             bean.add(new MenuItem(14,R.drawable.icon_about_menu_16,"中奖记录"));
             bean.add(new MenuItem(17,R.drawable.icon_about_menu_17,"检验报告"));
             bean.add(new MenuItem(18,R.drawable.icon_about_menu_18,"商品资料"));
             bean.add(new MenuItem(19,R.drawable.icon_about_menu_19,"企业资质"));
             bean.add(new MenuItem(20,R.drawable.icon_about_menu_21,"含麻回执"));
             bean.add(new MenuItem(21,R.drawable.icon_about_menu_22,"控销平台"));
             if(!MsgManger.getInstance().getUserData().userName.equals("电商测试专用")){
                 bean.add(new MenuItem(22,R.drawable.icon_about_menu_23,"学习平台"));
             }

             myAssetsBean.getType();
         }
        return bean;
    }

    /**
     * The order is 余额, 积分, 金币, then 账期余额 when a bean's type is not 0, then 红包 when
     * Const.NEW_VERSION is 1, then 优惠券 and 微信发放. A null bean shows "****" everywhere and never has
     * 账期余额, giving 5 or 6 entries. A bean gives 5 to 7; for example, type 2 with NEW_VERSION 1
     * gives all seven.
     */
    public static List<AssetsItem> getAssetsItem(AboutBean.MyAssetsBean myAssetsBean){
        List<AssetsItem> bean= new ArrayList<>();

        if(myAssetsBean==null){
            bean.add(new AssetsItem(0,"余额","****"));
            bean.add(new AssetsItem(2,"积分","****"));
            bean.add(new AssetsItem(9,"金币","****"));
            if(Const.NEW_VERSION==1) {
                bean.add(new AssetsItem(5, "红包", "****"));
            }
            bean.add(new AssetsItem(8,"优惠券","****"));
            bean.add(new AssetsItem(10,"微信发放","****"));
        }else{
            // Money fields go through BankTools.showMoney, while points, gold coins, coupons and
            // 微信发放 become strings by concatenation.
            bean.add(new AssetsItem(0,"余额", BankTools.showMoney(myAssetsBean.getBalance())));
            bean.add(new AssetsItem(2,"积分",myAssetsBean.getMemberPoints()+""));
            bean.add(new AssetsItem(9,"金币",myAssetsBean.getNewGoldCoin()+""));
            if(myAssetsBean.getType()!=0) {
                bean.add(new AssetsItem(1,"账期余额", BankTools.showMoney(myAssetsBean.getAvailableCredit())));
            }
            if(Const.NEW_VERSION==1) {
                bean.add(new AssetsItem(5, "红包", BankTools.showMoney(myAssetsBean.getHongbao())));
            }
            bean.add(new AssetsItem(8,"优惠券",""+myAssetsBean.getUserCoupon()));
            bean.add(new AssetsItem(10,"微信发放",myAssetsBean.getWechat_send()+""));
        }
        return bean;
    }

    /**
     * Five fixed entries with ids 0–4; a non-zero type appends 晒图得好礼 with id 5, so each entry's id
     * equals its position.
     */
    public static List<MenuItem> getQtMenus(int type){
        List<MenuItem> bean= new ArrayList<>();
        bean.add(new MenuItem(0,R.drawable.icon_about_kf,"专属客服"));
        bean.add(new MenuItem(1,R.drawable.icon_about_menu_6,"切换会员"));
        bean.add(new MenuItem(2,R.drawable.icon_about_menu_7,"帮助中心"));
        bean.add(new MenuItem(3,R.drawable.icon_about_menu_14,"反馈"));
        bean.add(new MenuItem(4,R.drawable.icon_about_setting,"设置"));

        if(type!=0) {
            bean.add(new MenuItem(5, R.drawable.icon_about_lw, "晒图得好礼"));
        }
        return bean;
    }
}
