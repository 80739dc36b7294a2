package com.dalvono.dialclient.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.StandbyPhrase;
import com.dalvono.dialclient.storage.VoiceControlDbHelper;

/**
 * Click handler for a remove button; position indexes activity.items, and container holds the list
 * view that gets refreshed.
 */
class RemoveItemListener implements View.OnClickListener
{
   
	private final int position;
	final FavoritesActivity activity;
	private final ViewGroup container;
	
	RemoveItemListener(FavoritesActivity activity, int position, ViewGroup container) {
		this.activity = activity;
		this.position = position;
		this.container = container;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.dbHelper = new VoiceControlDbHelper(this.activity.context);
		// Deletes by the item's name. activity.items is not changed here, so the later read at the
		// same position still finds that item.
		this.activity.dbHelper.deleteStandbyByVoice(((StandbyPhrase)this.activity.items.get(this.position)).getVoice());
		this.activity.listView = ((ListView)this.container.findViewById(R.id.listView_remote_control));
		this.activity.listView.setAdapter(null);
		// The new adapter lists the stored entries that share the removed item's value.
		FavoritesActivity adapter = new FavoritesActivity(this.activity.dbHelper.findStandbyByValue(((StandbyPhrase)this.activity.items.get(this.position)).getValue()), this.activity.context);
		this.activity.listView.setAdapter(adapter);
		Toast.makeText(this.activity.context, "Xóa thành công!", 500).show();
	}
}
