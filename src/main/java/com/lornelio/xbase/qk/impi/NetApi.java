package com.lornelio.xbase.qk.impi;

/**
 * A request that is ready to send (see CommonModel). submit sends it and answers through back.
 */
public interface NetApi {

    <T> void submit(RequestBack<T> back);
}
