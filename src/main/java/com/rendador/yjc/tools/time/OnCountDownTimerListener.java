package com.rendador.yjc.tools.time;

/**
 * 倒计时回调 (主线程)
 */
public interface OnCountDownTimerListener {

    void onTick(long millisUntilFinished);

    void onFinish();

    //调用 stop() 取消时回调
    void onCancel();
}
