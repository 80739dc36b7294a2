/*
 * Holds two fixed drawable resource ids, which PopupMenu passes to getDrawable for its
 * backgrounds.
 */
package com.ui.popup.menu.widget;

public final class DrawableIds {

    public static final int panel_background;
    public static final int rounded_corner;
    
    static {
        panel_background = 2130837869;
        rounded_corner = 2130837896;
    }
        
}
