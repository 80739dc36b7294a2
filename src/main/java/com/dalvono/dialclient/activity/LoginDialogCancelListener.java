package com.dalvono.dialclient.activity;

import android.content.DialogInterface;

/**
 * Nút của dialog trong màn hình đăng nhập, không thực hiện thao tác nào. 
 * 
 */
class LoginDialogCancelListener implements DialogInterface.OnClickListener {

    /** Tham chiếu activity chính chứa sự kiện. */
    final LoginActivity activity;
    
    /**
     * Constructor.
     * 
     * @param inActivity trình quản lý activity chính.
     */
    LoginDialogCancelListener(final LoginActivity inActivity) {
        activity = inActivity;
    }
    
    /**
     * Takes no action on click; the dialog closes through its own button handling.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }

}
