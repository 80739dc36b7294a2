package com.ui.popup.menu.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * View holder for MenuItem
 *
 */
class ViewHolder {

    /**
     * Filled once per inflated row and reused whenever that row is recycled.
     */
    ImageView iconView;
    TextView titleView;
    
}
