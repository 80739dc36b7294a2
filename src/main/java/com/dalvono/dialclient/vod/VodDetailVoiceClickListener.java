/*
 * Click handler for the voice button on a VodMovieDetailFragment. It hides the keyboard, schedules
 * VodDetailVoiceCloseTask on the fragment's handler, then launches a speech recognizer with
 * Vietnamese as both language and preference. If no recognizer exists, it only shows a short
 * toast.
 */
package com.dalvono.dialclient.vod;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Starts Vietnamese speech recognition from the voice button. The search UI collapses 500 ms later
 * whether or not a recognizer exists.
 */
class VodDetailVoiceClickListener implements View.OnClickListener {
    final VodMovieDetailFragment fragment;

    VodDetailVoiceClickListener(VodMovieDetailFragment movieDetailFragment) {
        super();
        fragment = movieDetailFragment;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        // Queued before the launch, so the collapse happens even if startActivityForResult throws.
        fragment.handler.postDelayed(new VodDetailVoiceCloseTask(this), 500);

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Both the language preference and the language carry "vi-VN", so recognition asks for
        // Vietnamese.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "vi-VN");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");

        try {
            // Uses request code 1, the same as the touch path, so results from both arrive alike.
            fragment.startActivityForResult(intent, 1);
            // The input is cleared only after the launch returns, so if no recognizer exists the
            // typed text remains.
            fragment.searchInput.setText("");
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught, and it only produces the short toast.
            Toast t = Toast.makeText(fragment.getActivity(),
                    "Opps! Your device doesn't support Speech to Text",
                    Toast.LENGTH_SHORT);
            t.show();
        }
    }

}
