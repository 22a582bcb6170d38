package com.lornelio.xbase.qk.impi;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

/**
 * The one app-wide hook of the network layer (set with TaskManger.init). sendProcess runs on the
 * submitting thread before each request is built, so it can add parameters and headers. onReceive
 * runs on the main thread with the raw body and the parsed object before onSuccess; returning true
 * keeps the answer from reaching the request's RequestBack. onErr runs on the main thread before
 * onFailed.
 */
public interface DataProcessor {

    void sendProcess(CommonModel commonModel);

    boolean onReceive(String body, Object data);

    void onErr(ERR err);
}
