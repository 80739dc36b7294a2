/*
 * Negative-button handler for the connect confirmation raised by PasswordConfirmRunnable. The
 * click only cancels the dialog.
 */
package com.dalvono.dialclient.vod;

import android.content.DialogInterface;

/**
 * <p>
 * Lắng nghe kết quả cancel dialog
 * </p>
 */
class PasswordButtonTurnOnCancelListener implements DialogInterface.OnClickListener {

    /**
     * Not read in onClick. The matching accept listener reaches the fragment through this chain.
     */
    final PasswordConfirmRunnable outer;

    PasswordButtonTurnOnCancelListener(PasswordConfirmRunnable outer) {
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
