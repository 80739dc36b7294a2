/*
 * Runs after the password layout's login button is pressed. It reads the typed password and closes
 * the keyboard. It then shows the turn-on confirmation dialog, whose accept button gets the box
 * index and password and whose cancel button gets its own listener. The dialog is kept in the
 * fragment's confirmDialog, and the password layout is hidden.
 */
package com.dalvono.dialclient.vod;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalvono.dialclient.activity.R;

/**
 * <p>
 *  Hiển thị dialog hỏi người dùng có đồng ý kết nối tới box không
 * </p>
 */
class PasswordConfirmRunnable implements Runnable {

    /**
     * Leads through LoginButtonClickListener to BoxListItemClickListener, whose fragment owns the
     * views and the dialog.
     */
    final LoginButtonClickListener outer;
    private final EditText passwordField;
    private final int boxIndex;

    PasswordConfirmRunnable(LoginButtonClickListener outer, EditText passwordField, int boxIndex) {
        this.outer = outer;
        this.passwordField = passwordField;
        this.boxIndex = boxIndex;
    }

    public void run()
    {
        // Taken as a String now, so edits made to the field while the dialog is open do not change
        // what accept sends.
        String password = this.passwordField.getText().toString();
        ((InputMethodManager)this.outer.outer.fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.passwordField.getWindowToken(), 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.outer.outer.fragment.getActivity());
        builder.setTitle(this.outer.outer.fragment.getResources().getString(R.string.turnonbox_title));
        builder.setMessage(this.outer.outer.fragment.getResources().getString(R.string.turnonbox_messes));
        // Accept carries the box index bound when the password layout was opened, not the one
        // selected at the time of the press.
        builder.setPositiveButton(this.outer.outer.fragment.getResources().getString(R.string.accept), new PasswordButtonTurnOnListener(this, this.boxIndex, password));
        builder.setNegativeButton(this.outer.outer.fragment.getResources().getString(R.string.cancel), new PasswordButtonTurnOnCancelListener(this));
        // Overwrites any earlier dialog reference held by the fragment.
        this.outer.outer.fragment.confirmDialog = builder.create();
        this.outer.outer.fragment.confirmDialog.show();
        // The layout is hidden after the dialog is shown, whichever button is later pressed.
        this.outer.outer.fragment.passwordLayout.setVisibility(View.GONE);
    }
}
