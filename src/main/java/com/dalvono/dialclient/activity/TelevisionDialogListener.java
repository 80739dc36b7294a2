package com.dalvono.dialclient.activity;

import android.content.DialogInterface;

/** 
 * Nút của dialog trên màn hình truyền hình, không thực hiện thao tác nào.
 * 
 */
class TelevisionDialogListener implements android.content.DialogInterface.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final TelevisionActivity activity;
    
    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    TelevisionDialogListener(final TelevisionActivity inActivity) {
        activity = inActivity;
    }

    /**
     * Takes no action on click; the dialog closes through its own button handling.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {

    }

}
