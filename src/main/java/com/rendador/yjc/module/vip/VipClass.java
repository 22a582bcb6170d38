/*
 * Keeps one in-memory VipInfo and answers membership questions from it. While nothing is cached it
 * returns false or a fresh empty object. setVipInfo is the only writer. upData asks HttpUtl to
 * fetch membership data, with or without a listener that receives the result events.
 */
package com.rendador.yjc.module.vip;

import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.module.vip.bean.VipInfo;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

public class VipClass {

    private VipInfo vipInfo;

    private static VipClass instance;
    /**
     * Created once under a class lock; initView runs right after construction.
     */
    public static VipClass getInstance() {
        if (instance == null) {
            synchronized (VipClass.class) {
                if (instance == null) {
                    instance = new VipClass();
                    instance.initView();
                }
            }
        }
        return instance;
    }

    private void initView() {

    }

    //设置Vip信息
    public void setVipInfo(VipInfo vInfo) {
        vipInfo = vInfo;
    }

    //获取Vip信息
    public VipInfo getVipInfo() {
        // Without a cache, each call returns a new VipInfo, so changes made to it are lost.
        return vipInfo == null ? new VipInfo() : vipInfo;
    }

    //是否有Vip缓存
    public boolean isVipInfo() {
        return vipInfo != null;
    }

    //是否是有效会员
    public boolean isVip() {
        // No cached info counts as not a member.
        return vipInfo == null ? false : vipInfo.is_vip;
    }

    //刷新
    public void upData() {
        HttpUtl.getInstance().getVipInfo();
    }

    public void upData(OnAppListener.OnHttpListener httpListener) {
        HttpUtl.getInstance().getVipInfo(httpListener);
    }

}
