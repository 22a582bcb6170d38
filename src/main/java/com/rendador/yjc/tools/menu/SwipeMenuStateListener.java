/*
 * Callback reporting whether a swipe menu is now open or closed.
 */
package com.rendador.yjc.tools.menu;

public interface SwipeMenuStateListener {

    /**
     * 监听菜单开启关闭
     */
    void menuIsOpen(boolean isOpen);
}
