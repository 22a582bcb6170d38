/*
 * Sends tracking events through CommonApi, with a shared limit of one event per second. Helpers
 * fix the type code and label for common events. getGuanggaoHttp sends an unthrottled view request
 * for an ad id. Every response is ignored.
 */
package com.rendador.yjc.tools.xx_tool;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.order.adapter.ExpRoot;

public class PointClass {

    /**
     * This static value is shared by all event kinds. If pointMs follows pointHome within 1000 ms,
     * it is dropped.
     */
    private static long lastTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 1000;//两次请求的最短时间间隔
    // 埋点 首页
    public static void pointHome() {
        postPointType(1, "首页");
    }

    public static void pointMs() {
        postPointType(4, "首页秒杀");
    }

    public static void pointPt() {
        postPointType(4, "首页拼团");
    }

    public static void pointReco(String url) {
        postPointType(4, url);
    }

    public static void postPointType(int type, String url) {
        // Events without an ad use the ad id "-1".
        postPoint("-1", type, url);
    }

    public static void postPointAdid(String adid, int type, String url) {
        postPoint(adid, type, url);
    }
    
    /*
     * 埋点，间隔内只提交一次
     * */
    private static void postPoint(String adid, int type, String url) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastTime) > MIN_CLICK_DELAY_TIME) {
            lastTime = currentTime;
            
            // The callbacks are empty, so a failed submit is not retried and does not reset
            // lastTime.
            CommonApi.burialPoint(adid, type, url).submit(new RequestBack<Object>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFailed(ERR err) {

                }
            });
        }
    }

    public static void getGuanggaoHttp(String adid) {
        // Not throttled, unlike postPoint; each call sends a request.
        CommonApi.views(adid).submit(new RequestBack<ExpRoot>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ExpRoot o) {

            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }
}
