/*
 * Handles the login button of the password layout by handing the work to a
 * PasswordConfirmRunnable, built with the password field and box index that were bound when the
 * layout was shown.
 */
package com.dalvono.dialclient.vod;

import android.view.View;
import android.widget.EditText;

/**
 * Listener phát sinh khi nhấn vào nút login trong layout nhập mật khẩu
 */
class LoginButtonClickListener implements View.OnClickListener {

    /**
     * Link back to the box list listener; the runnable reaches the fragment through it.
     */
    final BoxListItemClickListener outer;

    private final EditText passwordField;
    private final int boxIndex;

    LoginButtonClickListener(BoxListItemClickListener outer, EditText passwordField, int boxIndex) {
        this.outer = outer;
        this.passwordField = passwordField;
        this.boxIndex = boxIndex;
    }

    public void onClick(View view)
    {
        // Called from a click, which already runs on the UI thread, so runOnUiThread runs the
        // runnable at once.
        this.outer.fragment.getActivity().runOnUiThread(new PasswordConfirmRunnable(this, this.passwordField, this.boxIndex));
    }
}
