/*
 * Highlights the chosen device row and resets the other visible rows. It walks the visible
 * children and maps child i to adapter position firstVisible + i. Rows that don't match get the
 * plain border. For the match, the task's selectedView, rather than the child, gets the full
 * border and black name text. For example, with first visible position 5 and index 7, child 2 is
 * the match.
 */
package com.dalvono.dialclient.provider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;

class HighlightItemRunnable implements Runnable {
	final DeviceLoadTask task;
	private final int index;

	@SuppressLint("NewApi")
	public void run() {
		int count = task.listView.getChildCount();
		int start = task.listView.getFirstVisiblePosition();
		int i = 0;
		do {
			if (i >= count)
				break;
			if (start + i != index)
				task.listView
						.getChildAt(i)
						.setBackground(
								task.activity.getResources()
										.getDrawable(
												R.drawable.border_item_listview));
			else {
				task.selectedView
						.setBackground(task.activity
								.getResources().getDrawable(
										R.drawable.border_item_listview_full));
				TextView txt = (TextView) task.selectedView
						.findViewById(R.id.fbox_name);
				txt.setTextColor(Color.parseColor("#000000"));
			}
			i++;
		} while (true);
	}

	HighlightItemRunnable(DeviceLoadTask deviceloadtask, int index) {
		this.task = deviceloadtask;

		this.index = index;
	}
}
