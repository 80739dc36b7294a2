/*
 * Touch listener on the result screen's search input; a finger lifted over the right-hand compound
 * drawable counts as a voice-search tap. It logs the event through an ActivityLogTask kept in the
 * fragment's reportTask, then resets the header much like VodResultVoiceClickListener. It then
 * starts the recognizer with request code 1, which the fragment's onActivityResult handles.
 */
package com.dalvono.dialclient.vod;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalvono.dialclient.provider.ActivityLogTask;

/**
 * Starts speech recognition from the search field; any other touch returns false, so the field
 * handles it as usual.
 */
class VodResultVoiceTouchListener implements View.OnTouchListener {
    final VodSearchResultFragment owner;

    VodResultVoiceTouchListener(VodSearchResultFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // flag stays false unless the release hits the drawable. getCompoundDrawables()[2] is the
        // right drawable. With the field's right edge at 700 and a 48-pixel drawable, a raw x of
        // 652 or more qualifies.
        boolean flag = false;
        // Only a release on the right-hand compound drawable starts voice search
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getRawX() >= owner.searchInput.getRight()
                        - owner.searchInput.getCompoundDrawables()[2].getBounds().width()) {
            // The macAddress comes from the selected box, so selectedPosition must be a valid index
            // into getBoxes().
            owner.reportTask = new ActivityLogTask(owner.getActivity(), 2301, "VOD", owner.sessionManager
                    .getBoxes().get(owner.sessionManager.selectedPosition)
                    .getMacAddress(), "", "", "", "", "Voice search");
            // The log task runs before the recognizer is started, so the event is reported even
            // when no recognizer is installed.
            owner.reportTask.execute();
            ((InputMethodManager) owner.getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(owner.searchInput
                            .getWindowToken(), 0);
            // Unlike the click listener, this path leaves the search button's background as it is.
            owner.titleView.setVisibility(View.VISIBLE);
            owner.searchInput.setVisibility(View.INVISIBLE);
            owner.voiceButton.setVisibility(View.INVISIBLE);
            owner.searchButton.setVisibility(View.VISIBLE);
            Intent intent = new Intent(
                    "android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "vi-VN");
            intent.putExtra("android.speech.extra.LANGUAGE", "vi-VN");
            try {
                // Request code 1 tags this request's result; the input is cleared only if a
                // recognizer was found.
                owner.startActivityForResult(intent, 1);
                owner.searchInput.setText("");
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(owner.getActivity(),
                        "Opps! Your device doesn't support Speech to Text",
                        Toast.LENGTH_SHORT).show();
            }
            // The touch is consumed even when no recognizer exists, so the field never sees this
            // release.
            flag = true;
        }
        return flag;
    }
}
