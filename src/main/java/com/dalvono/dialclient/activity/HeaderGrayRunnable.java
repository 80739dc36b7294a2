/*
 * Paints the header with the mostly transparent gray ARGB color 44666666; the header view must be
 * a RelativeLayout or the cast throws.
 */
package com.dalvono.dialclient.activity;

import android.graphics.Color;
import android.widget.RelativeLayout;

class HeaderGrayRunnable implements Runnable {

	final VodScrollListener outer;

	HeaderGrayRunnable(VodScrollListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		((RelativeLayout) outer.activity
				.findViewById(R.id.header))
				.setBackgroundColor(Color
						.parseColor("#44666666"));
	}

}
