/*
 * Handles taps outside the Wi-Fi password panel. A tap while the soft keyboard is up only hides
 * the keyboard, and a tap with no keyboard up hides the password panel itself.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalvono.dialclient.activity.R;

class PasswordLayoutClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Rect r = new Rect();
		owner.rootWifiLayout.getWindowVisibleDisplayFrame(r);
		// Root view height minus the visible frame height. For a 1920-pixel root with a 1100-pixel
		// visible frame the difference is 820, which is over 100, so the keyboard counts as open.
		int heightDiff = owner.rootWifiLayout.getRootView().getHeight()
				- (r.bottom - r.top);
		// A large height difference means the soft keyboard is showing
		if (heightDiff > 100) 
		{
			// The keyboard is closed through the password field's window token, so
			// R.id.editPassword3g must be present in the activity.
			EditText editText = (EditText) owner.getActivity().findViewById(R.id.editPassword3g);
			InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		
		} 
		else 
		{
			owner.passwordWifiLayout.setVisibility(View.GONE);
			
		}

	}

	final WifiFragment owner;

	PasswordLayoutClickListener(WifiFragment fragment) {
		owner = fragment;
	}
}
