package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * <p>
 * Lắng nghe kết quả cancel dialog
 * </p>
 */
class PasswordButtonConnectCancelListener implements DialogInterface.OnClickListener {

    final PasswordConfirmRunnable outer;

    PasswordButtonConnectCancelListener(PasswordConfirmRunnable outer) {
        this.outer = outer;
    }

    /**
     * Cancels the confirmation. No login starts, and the password layout stays hidden.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
