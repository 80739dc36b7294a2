/*
 * Click handler for the back control on the search result screen: it first closes an open search
 * field, and only a later click leaves the screen.
 */
package com.dalvono.dialclient.vod;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

class SearchBackClickListener implements View.OnClickListener {

    final VodSearchResultFragment fragment;

    SearchBackClickListener(VodSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    public void onClick(View v) {
        EditText exitSearchInput = ((EditText) fragment.getActivity().findViewById(
                R.id.vod_search_input_text));

        // With the field open, the click restores the label and search button and hides the voice
        // button; the typed text is kept.
        if (exitSearchInput.getVisibility() == View.VISIBLE) {
            TextView t = ((TextView) fragment.getActivity().findViewById(R.id.vod_textview));
            t.setVisibility(View.VISIBLE);
            ((EditText) fragment.getActivity().findViewById(R.id.vod_search_input_text))
                    .setVisibility(View.INVISIBLE);
            ((ImageButton) fragment.getActivity().findViewById(R.id.voice_vod_search_button))
                    .setVisibility(View.INVISIBLE);

            ((ImageButton) fragment.getActivity().findViewById(R.id.vod_search_button))
                    .setVisibility(View.VISIBLE);
        } else {
            // The connecting flag is cleared before finish, so the BoxManager state no longer
            // reports a connection in progress once this activity closes.
            BoxManager.getInstance().setConnecting(false);
            fragment.getActivity().finish();
        }
    }

}
