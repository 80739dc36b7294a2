/*
 * Handles a tap on the search screen's voice button. It hides the keyboard, puts the header back
 * in title mode and starts a speech-recognition activity. The spoken text is not handled here. It
 * comes back to the fragment under request code 1, so the fragment's result handling must use that
 * same code.
 */
package com.dalvono.dialclient.vod;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Starts speech recognition after returning the header to title mode.
 */
class VodSearchVoiceClickListener implements View.OnClickListener {

    final VodSearchFragment fragment;

    VodSearchVoiceClickListener(VodSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        ((InputMethodManager) fragment.getActivity().getSystemService("input_method"))
                .hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        // The same header swap is done by the share and voice-touch listeners: title shown, input
        // and voice button hidden, search button shown, and the input text colour set to
        // "#666666". Unlike in the share listener, nothing here catches a failure, so one would
        // stop the recognizer from starting.
        fragment.titleView.setVisibility(View.VISIBLE);
        fragment.searchInput.setVisibility(View.INVISIBLE);
        fragment.searchInput.setTextColor(Color.parseColor("#666666"));

        fragment.voiceSearchButton.setVisibility(View.INVISIBLE);
        fragment.searchButton.setVisibility(View.VISIBLE);
        // Built from the RecognizerIntent constants. The touch listener spells out the same action
        // as a literal string.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Free-form speech, in Vietnamese.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");

        // Only ActivityNotFoundException is caught. Any other failure from startActivityForResult
        // leaves the input's text in place and propagates.
        try {
            // The result comes back through the fragment's onActivityResult with request code 1.
            fragment.startActivityForResult(intent, 1);
            // The field is cleared only if the recognizer launched.
            fragment.searchInput.setText("");
        } catch (ActivityNotFoundException ex) {
            // ActivityNotFoundException means no speech recognizer is installed, so a toast is
            // shown.
            Toast t = Toast.makeText(fragment.getActivity(),
                    "Opps! Your device doesn't support Speech to Text",
                    Toast.LENGTH_SHORT);
            t.show();
        }
    }

}
