package com.lornelio.xbase.sort.model;

/**
 * One tab of a SortScreenMenu.
 * <ul>
 * <li>A double order tab sorts both ways: the first click selects it in its first direction,
 * each further click turns the direction round. type is ORDER_UP (2, ascending) or ORDER_DOWN
 * (1, descending): the screens send type - 1 as sortOrder, where the API takes 0 as descending.</li>
 * <li>A single order tab sorts one way: a click selects it, type ORDER_UP.</li>
 * <li>A jump tab opens something (a filter panel) and leaves the selected sort tab alone; its
 * clicks report the type it was built with.</li>
 * </ul>
 * Selecting a sort tab unselects the other sort tabs.
 */
public class TabMenu {

    public static final int TYPE_DOUBLE = 1;
    public static final int TYPE_SINGLE = 2;
    public static final int TYPE_JUMP = 3;

    public static final int ORDER_UP = 2;
    public static final int ORDER_DOWN = 1;

    public String title;
    public int tabType;
    public boolean selected;
    /** Double tab: the direction it takes when selected; after that, the current direction. */
    public int order;
    /** Jump tab: an icon drawn right of the title, or 0 / -1 for none. */
    public int iconRes;
    /** Jump tab: the type its clicks report. */
    public int jumpType;

    /**
     * @param upFirst  the first click sorts ascending (else descending)
     * @param selected the tab starts selected
     */
    public static TabMenu bulidDoubleOrderTab(String title, boolean upFirst, boolean selected) {
        TabMenu tab = new TabMenu();
        tab.title = title;
        tab.tabType = TYPE_DOUBLE;
        tab.order = upFirst ? ORDER_UP : ORDER_DOWN;
        tab.selected = selected;
        return tab;
    }

    /** @param selected the tab starts selected */
    public static TabMenu bulidSingleOrderTab(String title, boolean selected) {
        TabMenu tab = new TabMenu();
        tab.title = title;
        tab.tabType = TYPE_SINGLE;
        tab.order = ORDER_UP;
        tab.selected = selected;
        return tab;
    }

    /**
     * @param iconRes  an icon right of the title, or 0 / -1 for none
     * @param jumpType the type reported by its clicks
     */
    public static TabMenu bulidJumpTab(String title, int iconRes, int jumpType) {
        TabMenu tab = new TabMenu();
        tab.title = title;
        tab.tabType = TYPE_JUMP;
        tab.iconRes = iconRes;
        tab.jumpType = jumpType;
        return tab;
    }
}
