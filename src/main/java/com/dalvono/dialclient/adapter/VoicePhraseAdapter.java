/*
 * Shows stored voice phrases in a ListView, one row per position, built fresh on every call
 * because convertView is never reused. Each row shows the phrase's voice text beside a delete
 * button. The button's listener is given the adapter, the row position and the parent list, so
 * deletion and the refresh after it happen through those references.
 */
package com.dalvono.dialclient.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvono.dialclient.model.StandbyPhrase;
import com.dalvono.dialclient.storage.VoiceControlDbHelper;

import java.util.List;

/**
 * The adapter of the remote screen's list of stored on/off voice phrases: one
 * row per phrase, with a button that deletes it through RemoveItemListener.
 */
public class VoicePhraseAdapter extends BaseAdapter {

	/**
	 * Raw list: getView casts each element to StandbyPhrase, so any other element type fails there
	 * with a ClassCastException.
	 */
	List items;
	Context context;
	// Set by RemoveItemListener when a phrase is deleted and the list is rebuilt.
	VoiceControlDbHelper dbHelper;
	ListView listView;

	/**
	 * Keeps the caller's list by reference, so changes to it show once notifyDataSetChanged is
	 * called.
	 */
	public VoicePhraseAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift down when an earlier phrase is removed.
		return position;
	}

	/**
	 * parent is the list itself, which RemoveItemListener looks up again by its id to refresh it.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		TextView phrase = new TextView(context);
		phrase.setText(((StandbyPhrase) items.get(position)).getVoice());
		// Width 0 with weight 1 lets the text take all the space the button leaves, which pushes
		// the button to the row's end.
		row.addView(phrase, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		ImageButton remove = new ImageButton(context);
		remove.setImageResource(android.R.drawable.ic_menu_delete);
		// The position is fixed when the row is built; it stays right only if rows are rebuilt
		// after every removal.
		remove.setOnClickListener(new RemoveItemListener(this, position, parent));
		row.addView(remove);
		return row;
	}

}
