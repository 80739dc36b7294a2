/*
 * Watches touches on the search input. When a finger lifts over the icon drawn at the input's
 * right edge, it reports a voice search, collapses the search header and starts the speech
 * recognizer under request code 1. It repeats the voice-button click listener's work and adds the
 * report. It returns true only for that release, so ordinary taps and gestures still reach the
 * input.
 */
package com.dalvono.dialclient.vod;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalvono.dialclient.provider.ActivityLogTask;

/**
 * Turns a touch released on the search input's right-hand drawable into a voice search.
 */
class VodSearchVoiceTouchListener implements View.OnTouchListener {
    /**
     * The fragment holding the input, header views, dataManager and searchLogger that this
     * listener reads and replaces.
     */
    final VodSearchFragment owner;
    
    VodSearchVoiceTouchListener(VodSearchFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The hit test compares the screen X of the touch (getRawX) with the input's right edge
        // (getRight, relative to its parent) minus the width of the right-hand drawable. With the
        // right edge at 700 px and a 60 px icon, a release at 650 counts and one at 630 does not.
        // The two coordinates agree only when the parent starts at the screen's left edge.
        boolean handled;
        // A tap released on the right-hand drawable of the input starts voice search
        if((event.getAction() == MotionEvent.ACTION_UP) && (event.getRawX() >= this.owner.searchInput.getRight() - this.owner.searchInput.getCompoundDrawables()[2].getBounds().width())) {
            // Reports the voice search before recognition starts.
            this.owner.searchLogger = new ActivityLogTask(this.owner.getActivity(), 2301, "VOD", this.owner.dataManager.getBoxes().get(this.owner.dataManager.selectedPosition).getMacAddress(), "", "", "", "", "Voice search");
            // The report carries code 2301, the literal "VOD" and the MAC address of the box at
            // dataManager.selectedPosition, so that position must index an entry of getBoxes.
            this.owner.searchLogger.execute();
            InputMethodManager imm = (InputMethodManager)this.owner.getActivity().getSystemService("input_method");
            // The keyboard is hidden before the input goes invisible, while its window token is
            // still used.
            imm.hideSoftInputFromWindow(this.owner.searchInput.getWindowToken(), 0);
            // Search UI collapses back to the title before the recognizer opens.
            this.owner.titleView.setVisibility(View.VISIBLE);
            this.owner.searchInput.setVisibility(View.INVISIBLE);
            this.owner.searchInput.setTextColor(Color.parseColor("#666666"));
            this.owner.voiceSearchButton.setVisibility(View.INVISIBLE);
            this.owner.searchButton.setVisibility(View.VISIBLE);
            // The action and extras are given as literal strings here rather than as
            // RecognizerIntent constants.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "vi-VN");
            // Recognition language is fixed to vi-VN.
            intent.putExtra("android.speech.extra.LANGUAGE", "vi-VN");
            try {
                // Request code 1 is what VodSearchFragment.onActivityResult handles. The input is
                // cleared only if the recognizer launched.
                this.owner.startActivityForResult(intent, 1);
                this.owner.searchInput.setText("");
            }
            catch(ActivityNotFoundException e) {
                // No request is started in this branch, so nothing returns to onActivityResult and
                // the input keeps its text. The release is still consumed.
                Toast.makeText(this.owner.getActivity(), "Opps! Your device doesn\'t support Speech to Text", Toast.LENGTH_SHORT).show();
            }
            
            // Consuming the release stops the input from handling it; all other touches pass
            // through.
            handled = true;
        }
        else {
            handled = false;
        }
        
        return handled;
    }
}
