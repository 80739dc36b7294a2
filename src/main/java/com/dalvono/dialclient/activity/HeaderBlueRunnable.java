/*
 * Paints the activity's header with the translucent blue ARGB color dd0099de; HeaderGrayRunnable
 * sets the gray variant.
 */
package com.dalvono.dialclient.activity;

import android.graphics.Color;
import android.widget.RelativeLayout;

class HeaderBlueRunnable implements Runnable {

	final VodScrollListener outer;

	HeaderBlueRunnable(VodScrollListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		((RelativeLayout) outer.activity.findViewById(R.id.header))
				.setBackgroundColor(Color.parseColor("#dd0099de"));
	}

}
