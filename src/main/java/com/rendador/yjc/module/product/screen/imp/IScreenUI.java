package com.rendador.yjc.module.product.screen.imp;

import com.rendador.yjc.bean.common.CateItem;
import com.rendador.yjc.bean.common.GoodsWords;

/**
 * 描述    : 筛选view 搜集者 代理类
 */
public interface IScreenUI {

    /**
     * 更换分类
     *
     * @param isGoodsCategory
     * @param categoryItem
     * @param isShowBtn
     */
    void changeCate(boolean isGoodsCategory, CateItem categoryItem, boolean isShowBtn);

    /**
     * 切换筛选状态
     *
     * @param isGoodsCategory 是否是分类筛选
     * @param isShowBtn       是否展示按钮
     */
    void changeCompany(boolean isGoodsCategory, boolean isShowBtn);

    /**
     * 更新通知
     */
    void update();

    /**
     * @return 筛选条件
     */
    GoodsWords getWords();

    /**
     * 重置
     */
    void onReset();

    /**
     * 确定
     */
    void onEnsure();
}
