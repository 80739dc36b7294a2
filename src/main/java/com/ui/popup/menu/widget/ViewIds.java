/*
 * Holds fixed view ids that PopupMenu and MenuItemAdapter pass to findViewById for the header, the
 * list, the row icon and the row title.
 */
package com.ui.popup.menu.widget;

public final class ViewIds {

    public static final int header_title;
    public static final int icon;
    public static final int items;
    public static final int title;
    
    static {
        header_title = 2131493254;
        icon = 2131493242;
        items = 2131493255;
        title = 2131493243;
    }
        
}
