/*
 * Created per row by BoxListAdapter.getView with that row's position and parent group. It passes
 * both on to ConfirmDeleteListener so that the confirmed delete acts on the same row.
 */
package com.dalvono.dialclient.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.dalvono.dialclient.model.InternetBox;

/**
 * Asks for confirmation before deleting a box, naming the box by its getBoxName value.
 */
class DeleteClickListener implements View.OnClickListener {
	private final int position;
	final BoxListAdapter adapter;
	private final ViewGroup group;

	DeleteClickListener(BoxListAdapter adapter, int position,
			ViewGroup group) {
		this.adapter = adapter;
		this.position = position;
		this.group = group;
	}

	public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this.adapter.context);
		builder.setTitle("Xác nhận");
		builder.setMessage("Xóa "
				+ ((InternetBox) this.adapter.boxes.get(this.position))
						.getBoxName() + " khỏi danh sách kết nối?");
		// CancelClickListener sits on the positive button and ConfirmDeleteListener on the
		// negative one, so swapping the listeners would change which label deletes the box.
		builder.setPositiveButton("Không", new CancelClickListener(this));
		builder.setNegativeButton("Có", new ConfirmDeleteListener(this,
				this.position, this.group));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
