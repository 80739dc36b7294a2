/*
 * Touch handler on the search input of a VodMovieDetailFragment that treats a release on the
 * input's right-hand drawable as a voice search. It sends a voice search report with the selected
 * box's MAC address, hides the keyboard, collapses the search UI at once and launches Vietnamese
 * free-form speech recognition with request code 1. For example, with the input's right edge at
 * 700 and a drawable 48 wide, a release at raw x 652 or more counts. Any other touch is left to
 * the input.
 */
package com.dalvono.dialclient.vod;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalvono.dialclient.provider.ActivityLogTask;

/**
 * Keeps the fragment whose views and appData it reads on each touch.
 */
class VodDetailVoiceTouchListener implements View.OnTouchListener {
    final VodMovieDetailFragment fragment;

    VodDetailVoiceTouchListener(VodMovieDetailFragment movieDetailFragment) {
        super();
        fragment = movieDetailFragment;
    }

    /**
     * Needs a right-hand compound drawable on searchInput, since index 2 is the right slot and a
     * null entry would throw. Only a release at or past its left edge counts.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touch released on the right-hand drawable of the search input
        if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (fragment.searchInput.getRight() - (fragment.searchInput.getCompoundDrawables()[2].getBounds().width()))) {

            //Report
            fragment.reportTask = new ActivityLogTask(fragment.getActivity(),
                    2301,
                    "VOD",
                    fragment.appData.getBoxes().get(fragment.appData.selectedPosition).getMacAddress(),
                    "",
                    "",
                    "",
                    "",
                    "Voice search");
            // The voice-search report is sent before anything else, even if no recognizer exists.
            // appData.selectedPosition must be valid.
            fragment.reportTask.execute();

            // Hide keyboard if it is shown
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden while searchInput is still visible and its window token is
            // still in use.
            imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);

            // Collapses the search UI right away, matching what VodDetailVoiceCloseTask does after a
            // delay.
            fragment.headerTextView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the input's space in the layout.
            fragment.searchInput.setVisibility((View.INVISIBLE));
            fragment.voiceSearchButton.setVisibility(View.INVISIBLE);
            fragment.searchButton.setVisibility(View.VISIBLE);

            // This path sets the language model extra, while the click path sets a language
            // preference instead.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Free-form speech; "vi-VN" asks for Vietnamese recognition.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");

            try {
                // Request code 1 delivers the result to the fragment. The input is cleared only if
                // the recognizer started.
                fragment.startActivityForResult(intent, 1);
                fragment.searchInput.setText("");
            } catch (ActivityNotFoundException e) {
                Toast t = Toast.makeText(fragment.getActivity(),
                        "Opps! Your device doesn't support Speech to Text",
                        Toast.LENGTH_SHORT);
                t.show();
            }

            // Consumes only this release; returning false elsewhere keeps normal editing working.
            return true;
        }
        return false;
    }
}
