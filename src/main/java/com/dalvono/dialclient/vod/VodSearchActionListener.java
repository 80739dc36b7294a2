/*
 * Turns a query submitted on VodSearchFragment into a VODSearchActivity launch, with the query in
 * the "key" extra. That is the same extra VodSearchResultFragment.onActivityResult fills from
 * voice results. Blank text stops at the notfault_input toast.
 */
package com.dalvono.dialclient.vod;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODSearchActivity;

/**
 * Handles the keyboard's search action on the search field: empty input shows a toast, anything
 * else opens the search screen.
 */
class VodSearchActionListener implements TextView.OnEditorActionListener {

    final VodSearchFragment fragment;

    VodSearchActionListener(VodSearchFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // True is returned for every search action, even on empty input, so the editor does no
        // default handling; other actions return false and pass on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Example: "  abc " trims to "abc" and passes the check, but the extra built below
            // still carries "  abc ".
            String input = fragment.searchInput.getText().toString().trim();

            // The emptiness check uses trimmed text, so input of only spaces counts as empty.
            if (input.equals("")) {
                fragment.showToast(fragment.getActivity().getResources()
                        .getString(R.string.notfault_input));
            } else {
                // INPUT_METHOD_SERVICE is the "input_method" string that the other listeners pass
                // literally.
                InputMethodManager inputManager = (InputMethodManager) fragment.getActivity()
                        .getSystemService(fragment.getActivity().INPUT_METHOD_SERVICE);
                // This toggles the keyboard, which closes it when it is open as the search is
                // submitted.
                inputManager.toggleSoftInputFromWindow(
                        fragment.searchInput.getApplicationWindowToken(),
                        InputMethodManager.SHOW_FORCED, 0);

                Intent intent = new Intent(fragment.getActivity(), VODSearchActivity.class);
                // The "key" extra carries the text as typed, untrimmed.
                intent.putExtra("key", fragment.searchInput.getText().toString());
                // The current activity stays open behind the new one; the voice path in
                // VodSearchResultFragment instead finishes its screen.
                fragment.getActivity().startActivity(intent);
            }

            return true;
        }
        return false;
    }

}
