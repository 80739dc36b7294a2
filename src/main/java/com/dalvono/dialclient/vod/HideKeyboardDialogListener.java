/*
 * Dialog button listener that hides the soft keyboard opened for the input field, then cancels the
 * dialog.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class HideKeyboardDialogListener implements DialogInterface.OnClickListener {
    final VodMovieDetailFragment fragment;
    private final EditText input;

    HideKeyboardDialogListener(VodMovieDetailFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((InputMethodManager) this.fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        // The keyboard is hidden first, while the input's window token is still valid. Cancelling
        // also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
