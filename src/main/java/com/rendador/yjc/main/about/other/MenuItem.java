package com.rendador.yjc.main.about.other;

/**
 * One entry of a "mine" menu: its id, icon resource and name.
 */
public class MenuItem {

    public int id;
    public int icon;
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }
}
