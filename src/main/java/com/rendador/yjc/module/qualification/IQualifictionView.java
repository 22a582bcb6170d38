/*
 * Two refresh callbacks, for user data and for type data.
 */
package com.rendador.yjc.module.qualification;

public interface IQualifictionView {
    /**
     * 刷新用户资质数据
     */
    void notifyUserData();

    /**
     * 刷新资质类型
     */
    void notifyTypeData();
}
