/*
 * Keeps one in-memory copy of the user's binding info and answers status questions from it,
 * returning false, 0 or a fresh empty object while nothing is cached. The cache is written only
 * through setBindInfo. upData asks HttpUtl to fetch binding data, and what is done with the reply
 * is up to HttpUtl.
 */
package com.rendador.yjc.module.user_bind;

import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

public class BindClass {

    private BindInfo bindInfo;

    private static BindClass instance;
    /**
     * Double-checked locking creates the instance once, and initView runs right after construction
     * while the lock is still held.
     */
    public static BindClass getInstance() {
        if (instance == null) {
            synchronized (BindClass.class) {
                if (instance == null) {
                    instance = new BindClass();
                    instance.initView();
                }
            }
        }
        return instance;
    }

    private void initView() {

    }

    //设置绑定信息
    public void setBindInfo(BindInfo bInfo) {
        bindInfo = bInfo;
    }

    //获取绑定信息，无缓存时返回空对象
    public BindInfo getBindInfo() {
        // When nothing is cached, each call returns a new BindInfo with bind_status 0, so edits to
        // it are not kept.
        return bindInfo == null ? new BindInfo() : bindInfo;
    }

    //是否有Bind缓存
    public boolean isBindInfo() {
        return bindInfo != null;
    }

    //是否已绑定
    public boolean isBind() {
        // Only status 3 counts as bound. For example, a cached status of 2 gives false, and no
        // cache also gives false.
        return bindInfo == null ? false : bindInfo.bind_status == 3;
    }

    public boolean isHiheBind() {
        return bindInfo == null ? false : bindInfo.pop_up_hold;
    }

    public int getState() {
        // Returns 0 with no cache, which BindTipPop treats as its default case and hides.
        return bindInfo == null ? 0 : bindInfo.bind_status;
    }

    //刷新
    public void upData() {
        HttpUtl.getInstance().getOrBind();
    }

    public void upData(OnAppListener.OnHttpListener httpListener) {
        HttpUtl.getInstance().getOrBind(httpListener);
    }

}
