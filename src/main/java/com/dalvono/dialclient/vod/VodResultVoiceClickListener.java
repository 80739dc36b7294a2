/*
 * The recognizer is started from the fragment with request code 1. The fragment's onActivityResult
 * matches that code and uses the first recognized phrase to open VODSearchActivity, then finishes
 * the current screen. A device without a recognizer gets a short toast instead.
 */
package com.dalvono.dialclient.vod;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;

/**
 * Button form of voice search: it resets the header views first, then launches recognition without
 * reporting an event.
 */
class VodResultVoiceClickListener implements View.OnClickListener {
    final VodSearchResultFragment owner;

    VodResultVoiceClickListener(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) owner.getActivity().getSystemService("input_method"))
                .hideSoftInputFromWindow(owner.searchInput.getWindowToken(),
                0);
        owner.titleView.setVisibility(View.VISIBLE);
        owner.searchInput.setVisibility(View.INVISIBLE);
        owner.voiceButton.setVisibility(View.INVISIBLE);
        owner.searchButton.setVisibility(View.VISIBLE);
        owner.searchButton.setBackgroundResource(R.drawable.icon_search);
        // These are the string values of RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
        // EXTRA_LANGUAGE_MODEL and EXTRA_LANGUAGE. Both extras are set to the vi-VN tag.
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "vi-VN");
        intent.putExtra("android.speech.extra.LANGUAGE", "vi-VN");
        try {
            // The input is cleared only when the recognizer starts; if none exists, the toast
            // shows and the header stays reset.
            owner.startActivityForResult(intent, 1);
            owner.searchInput.setText("");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(owner.getActivity(),
                    "Opps! Your device doesn't support Speech to Text",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
