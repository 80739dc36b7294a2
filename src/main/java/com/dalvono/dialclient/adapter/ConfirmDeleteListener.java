/*
 * Runs the delete once the user confirms. It calls BoxListAdapter.deleteBox with the row's MAC; on
 * success it removes the box from BoxManager's selected list and installs a new adapter on the
 * list view. It reaches the adapter's state through the DeleteClickListener that created it.
 */
package com.dalvono.dialclient.adapter;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.InternetBox;
import com.dalvono.dialclient.provider.BoxManager;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	private final int position;
	final DeleteClickListener listener;
	private final ViewGroup group;

	ConfirmDeleteListener(DeleteClickListener deleteListener,
			int position, ViewGroup group) {
		this.listener = deleteListener;
		this.position = position;
		this.group = group;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The box leaves the list only when the server deleted it.
		if (!this.listener.adapter.deleteBox(
				((InternetBox) this.listener.adapter.boxes.get(this.position))
						.getMacAddress(), this.position)) {
			// On failure the toast is the only change; the list and BoxManager stay untouched.
			Toast.makeText(this.listener.adapter.context, "Xóa không thành công!", 500)
					.show();
			return;
		}
		// Looks up the list view by id inside the row's parent group captured at bind time.
		this.listener.adapter.listView = (ListView) this.group
				.findViewById(R.id.lv_fbox_internet);

		this.listener.adapter.listView.setAdapter(null);
		// Removal is by index from BoxManager's selected boxes, so the row position must match
		// that list's order for the right box to go.
		BoxManager.getInstance().getSelectedBoxes().remove(this.position);
		BoxListAdapter boxAdapter = new BoxListAdapter(
				BoxManager.getInstance().getSelectedBoxes(),
				this.listener.adapter.context,
				this.listener.adapter.activity);
		// The new adapter rebinds every row, so the remaining rows get listeners with positions
		// shifted by the removal.
		this.listener.adapter.listView.setAdapter(boxAdapter);
		Toast.makeText(this.listener.adapter.context, "Xóa thành công!", 500)
				.show();

	}
}
