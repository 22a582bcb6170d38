/*
 * Contract for objects started by register and stopped by unregister.
 */
package com.rendador.yjc.base;

public interface IPresenter {

    void register();
    void unregister();

}
