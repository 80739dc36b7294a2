/*
 * Turns a release on the search field's right-hand icon into a voice search. It logs a "Voice
 * search" event for the selected box, hides the keyboard and field, restores the title and search
 * button, and launches the speech recognizer for Vietnamese free-form speech with request code 1.
 * Other touches return false, so the field handles them normally.
 */
package com.dalvono.dialclient.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalvono.dialclient.provider.ActivityLogTask;

class VodVoiceSearchTouchListener implements OnTouchListener {

	final VODMenuActivity activity;

	VodVoiceSearchTouchListener(VODMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Index 2 of getCompoundDrawables() is the right drawable, in the order left, top, right,
		// bottom; a field without one makes the width lookup throw.
		final int DRAWABLE_RIGHT = 2;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Example: with the field's right edge at 1000 and an icon 80 wide, any release at raw
			// x 920 or more counts as the icon.
			if (event.getRawX() >= (activity.searchInput.getRight() - activity.searchInput
					.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds()
					.width())) {
				activity.activityLogTask = new ActivityLogTask(activity, 2301,
						"VOD",
						activity.session.getBoxes()
								.get(activity.session.selectedPosition)
								.getMacAddress(), "", "", "", "", "Voice search");
				activity.activityLogTask.execute();
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						activity.searchInput.getWindowToken(), 0);
				activity.titleView.setVisibility(View.VISIBLE);
				activity.searchInput.setVisibility(View.INVISIBLE);

				activity.voiceSearchButton.setVisibility(View.INVISIBLE);
				activity.searchButton.setVisibility(View.VISIBLE);

				Intent intent = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "vi-VN");

				try {
					// The field is cleared only after the recognizer launches; without a
					// recognizer a toast is shown and the text stays.
					activity.startActivityForResult(intent, 1);
					activity.searchInput.setText("");
				} catch (ActivityNotFoundException e) {
					Toast.makeText(
							activity,
							"Opps! Your device doesn't support Speech to Text",
							Toast.LENGTH_SHORT).show();
				}

				return true;
			}
		}
		return false;
	}
}
