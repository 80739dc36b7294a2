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

	DeleteClickListener(BoxListAdapter paramBoxListAdapter, int paramInt,
			ViewGroup paramViewGroup) {
		this.adapter = paramBoxListAdapter;
		this.position = paramInt;
		this.group = paramViewGroup;
	}

	public void onClick(View paramView) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(
				this.adapter.context);
		localBuilder.setTitle("Xác nhận");
		localBuilder.setMessage("Xóa "
				+ ((InternetBox) this.adapter.boxes.get(this.position))
						.getBoxName() + " khỏi danh sách kết nối?");
		// The positive button is labelled "No" and the negative button "Yes", so the delete action
		// sits on the negative button; keep this pairing if the labels change.
		localBuilder.setPositiveButton("Không", new CancelClickListener(this));
		localBuilder.setNegativeButton("Có", new ConfirmDeleteListener(this,
				this.position, this.group));
		AlertDialog localAlertDialog = localBuilder.create();
		localAlertDialog.show();
	}
}
