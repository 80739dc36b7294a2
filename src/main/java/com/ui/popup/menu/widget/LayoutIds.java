/*
 * Holds fixed layout resource ids, inflated by PopupMenu for the popup and by MenuItemAdapter for
 * each row.
 */
package com.ui.popup.menu.widget;

public final class LayoutIds {

    public static final int menu_list_item;
    public static final int popup_menu;
    
    static {
        menu_list_item = 2130903125;
        popup_menu = 2130903130;
    }
    
}
