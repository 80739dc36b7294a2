/*
 * Handles a long press on a channel in TelevisionPagerFragment, reading and writing that
 * fragment's package-private fields and its BoxManager directly. While the provider reports a
 * pending update, the press only shows a toast and, once more than 3000 ms have passed since the
 * provider's start time, clears the flag and restarts the clock. Otherwise, with a network
 * connection, it requests the box's customer channel list and records the pressed position. It
 * then sets the favorite button icon from the channel's favorite flag and opens a popup menu whose
 * choices go to ChannelLongPressMenuListener.
 */
package com.dalvono.dialclient.vod;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.BoxDevice;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;

class ChannelLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {

	final TelevisionPagerFragment fragment;

	ChannelLongClickListener(TelevisionPagerFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		BoxDevice box;
		if (fragment.dataProvider.isHasUpdate()) {
			fragment.lastLongPressTime = System.currentTimeMillis();
			// Example: with start time 10000, a press at 13500 gives 3500 > 3000, so the flag is
			// cleared and the start time becomes 13500. A press at 12000 changes neither, so the
			// next press still only shows the toast.
			if (fragment.lastLongPressTime
					- fragment.dataProvider.getStartTime() > 3000L) {
				fragment.dataProvider.setHasUpdate(false);
				fragment.dataProvider.setStartTime(fragment.lastLongPressTime);
			}
			String text = fragment.getActivity().getResources()
					.getString(R.string.favorite_onload_data);
			Toast.makeText(fragment.getActivity(), text, 3000).show();
		} else {
			// With no active connection nothing happens, and false is still returned.
			if (fragment.isNetworkAvailable()) {
				// The provider's selectedPosition must index its box list, or get throws before
				// any request is sent.
				box = fragment.dataProvider.getBoxes().get(
						fragment.dataProvider.selectedPosition);
				// The box MAC is passed in the category slot and the profile in the tag slot of
				// loadChannelListWithCustomer.
				fragment.loadChannelListWithCustomer(box.getMacAddress(),
						box.getProfile(), fragment.section.getId());
				// The position is stored as the status code and also picks the channel kept as the
				// selected TV channel.
				fragment.dataProvider.setStatusCode(position);
				((ImageButton) fragment.getActivity().findViewById(
						R.id.televison_favorite_button))
						.setImageResource(R.drawable.ic_favorite);

				// Kept on the fragment so later handlers can reach the pressed item. The icon was
				// set to the plain image just above, and only a favorite switches it below.
				fragment.selectedPosition = position;
				BoxManager.getInstance();
				fragment.dataProvider
						.setSelectedTvChannel((TvChannel) fragment.channelGrid
								.getItemAtPosition(fragment.selectedPosition));
				try {
					// The log joins favorite flag, id and name with no separators. A null item
					// throws here, which also skips the icon check.
					Log.d("fass",
							((TvChannel) fragment.channelGrid
									.getItemAtPosition(fragment.selectedPosition))
									.getFavorite()
									+ ((TvChannel) fragment.channelGrid
											.getItemAtPosition(fragment.selectedPosition))
											.getId()
									+ ((TvChannel) fragment.channelGrid
											.getItemAtPosition(fragment.selectedPosition))
											.getName());

					// Favorite "1" in either the grid item or the dial-list entry counts as a
					// favorite. If the channel list has no entry at position, the catch leaves the plain
					// icon.
					if (((TvChannel) fragment.channelGrid
							.getItemAtPosition(fragment.selectedPosition))
							.getFavorite().equals("1")
							|| ((TvChannel) fragment.dataProvider.getChannels()
									.get(fragment.selectedPosition)).getFavorite()
									.equals("1")) {
						ImageButton btn = (ImageButton) fragment.getActivity()
								.findViewById(R.id.televison_favorite_button);
						btn.setImageResource(R.drawable.ic_favorite_focus);

					}
				} catch (Exception e) {
				}
				// The customer id is read from the box manager's own selected box and handed to
				// the menu listener as userAgent.
				BoxManager boxManager = BoxManager.getInstance();
				String userAgent = boxManager.getBoxes().get(
						boxManager.selectedPosition).getCustomerId();

				fragment.contextMenuShown = true;

				// Items are added with ids 0, 1 and 2 in this order, and the second and third
				// share the add icon drawable.
				com.ui.popup.menu.widget.PopupMenu menu = new com.ui.popup.menu.widget.PopupMenu(fragment.getActivity());
				menu.setHeaderTitle(fragment.getResources().getString(
						R.string.title_yeu_thich));
				menu.addItem(0, R.string.them_yeu_thich).setIcon(
						fragment.getResources().getDrawable(
								R.drawable.ic_context_menu_add_to_playlist_normal));
				menu.addItem(1, R.string.xoa_yeu_thich).setIcon(
						fragment.getResources().getDrawable(
								R.drawable.ic_context_menu_remove_playlist_normal));
				menu.addItem(2, R.string.voice_control).setIcon(
						fragment.getResources().getDrawable(
								R.drawable.ic_context_menu_add_to_playlist_normal));
				menu.show(view);
				// The listener is attached after show(), and it carries the pressed position and
				// the customer id.
				menu.setMenuListener(new ChannelLongPressMenuListener(this, position, userAgent));
			}
		}
		// Every branch returns false, so the long press is reported as not consumed.
		return false;
	}

}
