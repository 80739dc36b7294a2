/*
 * Keyboard action handler for the sport search field. On the search action with non-blank text, it
 * toggles the soft keyboard and opens VODSearchActivity with the query.
 */
package com.dalvono.dialclient.vod;

import android.app.Service;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;

class SportSearchActionListener implements
TextView.OnEditorActionListener {
	
	final SportFragment owner;
	
	SportSearchActionListener(SportFragment owner){
		this.owner=owner;
	}

@Override
public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	boolean handled = false;
	// Only the search action is handled. Any other action returns false so default handling
	// applies.
	if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		// Blank or whitespace-only input shows a toast and starts nothing, yet still counts as
		// handled.
		if (owner.searchInput.getText().toString().trim().equals("")) {
			owner.showToast(owner.getActivity()
					.getResources().getString(R.string.notfault_input));
		} else {
			InputMethodManager imm = (InputMethodManager) owner.getActivity()
					.getSystemService(Service.INPUT_METHOD_SERVICE);
			// A toggle, not a hide: it closes the keyboard only if it is open, and would open it
			// otherwise.
			imm.toggleSoftInputFromWindow(
					owner.searchInput.getApplicationWindowToken(),
					InputMethodManager.SHOW_FORCED, 0);
			Intent i = new Intent(owner.getActivity(),
					com.dalvono.dialclient.activity.VODSearchActivity.class);
			// The untrimmed text is passed under "key".
			i.putExtra("key", owner.searchInput.getText().toString());
			// The host activity stays below the search screen.
			owner.getActivity().startActivity(i);
		}
		handled = true;
	}
	return handled;
}

}
