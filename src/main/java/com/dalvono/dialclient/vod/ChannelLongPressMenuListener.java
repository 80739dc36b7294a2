/*
 * Runs one of three long-press actions on the channel at the stored grid position, reading the
 * channel from owner.fragment.channelGrid when the item is picked. All three branches clear the
 * fragment's contextMenuShown flag before acting on the channel. Favourite changes go to the
 * fragment's addFavorite or removeFavorite with the stored customerId. The voice branch sets
 * voiceMode before handing over to the fragment.
 */
package com.dalvono.dialclient.vod;

import com.ui.popup.menu.widget.MenuItem;
import com.ui.popup.menu.widget.OnMenuItemSelectedListener;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;

/**
 * Handles the long-press menu for one grid cell. The position and customerId are fixed when this
 * listener is built.
 */
class ChannelLongPressMenuListener implements OnMenuItemSelectedListener
{
	final ChannelLongClickListener owner;
	private final int position;
	private final String customerId;

	/**
	 * customerId is captured when the menu is built, so a later change of the selected box does
	 * not affect this menu's actions.
	 */
	ChannelLongPressMenuListener(ChannelLongClickListener owner, int position, String customerId) {
		this.owner = owner;
		this.position = position;
		this.customerId = customerId;
	}

	public void onMenuItemSelected(MenuItem item)
	{
		// Menu ids: 0 adds the channel to favorites, 1 removes or refreshes it, and 2 manages its
		// voice command.
		switch (item.getItemId())
		{
		case 0:
			try
			{
				TvChannel channelItem = (TvChannel)owner.fragment.channelGrid.getItemAtPosition(position);
				// Clearing this flag lets the next grid tap load a channel again, because
				// ChannelItemClickListener skips loading while it is true.
				owner.fragment.contextMenuShown = false;
				owner.fragment.addFavorite(customerId, channelItem);
			}
			catch (Exception ex)
			{

			}
			break;
		// dataProvider, index and currIndex all come from the one BoxManager singleton.
		case 1:
			BoxManager dataProvider = BoxManager.getInstance();
			try
			{
				TvChannel channelItem = (TvChannel)owner.fragment.channelGrid.getItemAtPosition(position);
				owner.fragment.contextMenuShown = false;
				int index = BoxManager.getInstance().getFavoriteCategoryIndex();
				int currIndex = BoxManager.getInstance().getSelectedIndex();
				// The favorite is removed only when the favorite category index equals the selected
				// index. Otherwise the channel list is refreshed instead.
				if (index == currIndex)
				{
					owner.fragment.removeFavorite(customerId, channelItem);
					dataProvider.setDirty(false);
					// Television content reloads 1500 ms later. The break below skips
					// refreshChannelsFor.
					new ChannelMenuReloadTimer( this, 1500, 500L).start();
					break;
				}
				owner.fragment.refreshChannelsFor(channelItem);
			}
			catch (Exception ex)
			{
			}
			break;
		// This is the last label, so no break follows it.
		case 2:
			owner.fragment.contextMenuShown = false;
			owner.fragment.selectedChannel = (TvChannel)owner.fragment.channelGrid.getItemAtPosition(position);
			// A channel with a voice entry gets the edit dialog in mode 0. Any other channel
			// starts recognition in mode 1.
			if (owner.fragment.voiceControl.hasControlId(owner.fragment.selectedChannel.getId()))
			{
				owner.fragment.voiceMode = 0;
				owner.fragment.showVoiceControlDialog(owner.fragment.selectedChannel);
			}else
			{
				owner.fragment.voiceMode = 1;
				owner.fragment.startVoiceRecognition();
			}
		}
	}
}
