package com.dalvono.dialclient.vod;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lắng nghe khi nhấn vào nút enter trong layout nhập password
 */
class PasswordKeyListener implements View.OnKeyListener {

    final BoxListItemClickListener outer;

    private final EditText passwordField;
    private final int boxIndex;

    PasswordKeyListener(BoxListItemClickListener outer, EditText passwordField, int index) {
        this.outer = outer;
        this.passwordField = passwordField;
        this.boxIndex = index;
    }

    /**
     * Reacts once for each press of the Enter key, when it goes down.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.outer.fragment.getActivity().runOnUiThread(new PasswordDialogRunnable(this, this.passwordField, this.boxIndex));
        }
        // Returns false so the EditText still handles the key itself.
        return false;
    }
}
