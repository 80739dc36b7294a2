/*
 * Handles the keyboard's search action for a VodSearchResultFragment: blank input shows a toast;
 * otherwise the keyboard is toggled, VODSearchActivity starts with the text under extra "key", and
 * this activity finishes.
 */
package com.dalvono.dialclient.vod;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODSearchActivity;

class SearchActionListener implements TextView.OnEditorActionListener {
    final VodSearchResultFragment owner;

    SearchActionListener(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag;
        // Any other action returns false, so default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // trim() is used only for the blank check; the untrimmed text is sent, so "  abc "
            // keeps its spaces.
            if (owner.searchInput.getText().toString().trim().equals(""))
                owner.showToast(owner.getActivity().getResources().getString(
                        R.string.notfault_input));
            else {
                ((InputMethodManager) owner.getActivity().getSystemService("input_method"))
                        .toggleSoftInputFromWindow(owner.searchInput
                                .getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                Intent intent = new Intent(owner.getActivity(), VODSearchActivity.class);
                intent.putExtra("key", owner.searchInput.getText().toString());
                owner.getActivity().startActivity(intent);
                // Finishing keeps this results screen off the back stack, so Back does not return
                // to it.
                owner.getActivity().finish();
            }
            // Both branches return true, so the action counts as consumed even when only the toast
            // appears.
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
