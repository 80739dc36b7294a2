/*
 * Runnable that RenameBoxTask posts to the UI thread after a successful rename. It empties the
 * settings fragment's name input and hides the soft keyboard for that input's window.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Clears the name input field and hides the keyboard after successful rename. */
class ClearInputTask implements Runnable {
    final RenameBoxTask renameTask;

    ClearInputTask(RenameBoxTask renameTask) {
        this.renameTask = renameTask;
    }

    @Override
    public void run() {
        renameTask.fragment.nameInput.setText("");
        InputMethodManager imm = (InputMethodManager) renameTask.fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the input that was just cleared, and flag 0 asks for the
        // keyboard to hide with no extra conditions.
        imm.hideSoftInputFromWindow(renameTask.fragment.nameInput.getWindowToken(), 0);
    }
}
