/*
 * Holds one popup menu entry: an int id, a title string and an optional icon. PopupMenu.addItem
 * sets the id and title, and MenuItemAdapter hides the icon view when the icon is null.
 */
package com.ui.popup.menu.widget;

import android.graphics.drawable.Drawable;

public class MenuItem {

    private int itemId;
    private String title;  
    private Drawable icon;
    
    public void setItemId(int id) {
        itemId = id;
    }
    
    public int getItemId() {
        return itemId;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getTitle() { return title; }
    
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
    
    public Drawable getIcon() {
        return icon;
    }
    
}
