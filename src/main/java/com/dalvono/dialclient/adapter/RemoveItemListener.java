package com.dalvono.dialclient.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.StandbyPhrase;
import com.dalvono.dialclient.storage.VoiceControlDbHelper;

/**
 * Click handler for a remove button; position indexes adapter.items, and container holds the list
 * view that gets refreshed.
 */
class RemoveItemListener implements View.OnClickListener
{
   
	private final int position;
	final VoicePhraseAdapter adapter;
	private final ViewGroup container;
	
	RemoveItemListener(VoicePhraseAdapter adapter, int position, ViewGroup container) {
		this.adapter = adapter;
		this.position = position;
		this.container = container;
	}

	@Override
	public void onClick(View view)
	{
		this.adapter.dbHelper = new VoiceControlDbHelper(this.adapter.context);
		// Deletes by the item's name. adapter.items is not changed here, so the later read at the
		// same position still finds that item.
		this.adapter.dbHelper.deleteStandbyByVoice(((StandbyPhrase)this.adapter.items.get(this.position)).getVoice());
		this.adapter.listView = ((ListView)this.container.findViewById(R.id.listView_remote_control));
		this.adapter.listView.setAdapter(null);
		// The new adapter lists the stored entries that share the removed item's value.
		VoicePhraseAdapter phrases = new VoicePhraseAdapter(this.adapter.dbHelper.findStandbyByValue(((StandbyPhrase)this.adapter.items.get(this.position)).getValue()), this.adapter.context);
		this.adapter.listView.setAdapter(phrases);
		Toast.makeText(this.adapter.context, "Xóa thành công!", 500).show();
	}
}
