/*
 * Click handler for the favorite button that removes the current channel from favorites or adds
 * it, through the fragment. Each click first refreshes a three-second window kept in the shared
 * BoxManager state. It then reads the selected box's customer id and calls removeFavorite or
 * addFavorite, or shows a toast while an update is pending.
 */
package com.dalvono.dialclient.vod;

import android.view.View;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.ChannelCategory;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;

/**
 * Removes the current channel from favorites or adds it, depending on its favorite flag.
 */
class FavoriteClickListener implements View.OnClickListener {
    final TelevisionBaseFragment fragment;

    FavoriteClickListener(TelevisionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.lastClickTime = System.currentTimeMillis();
        // When more than 3000 ms have passed since the stored start time, the busy flag and the
        // pending-update flag are cleared and the window restarts at this click. For example, with
        // start 10000 a click at 13500 resets, but a click at 12000 does not.
        if (fragment.lastClickTime - fragment.appState.getStartTime() > 3000) {
            fragment.favoriteBusy = false;
            fragment.appState.setHasUpdate(false);
            fragment.appState.setStartTime(fragment.lastClickTime);
        }
        BoxManager boxManager = BoxManager.getInstance();
        // Customer id of the box at selectedPosition, handed to both the add and the remove calls.
        String customerId = boxManager.getBoxes().get(boxManager.selectedPosition).getCustomerId();
        int currentPage = fragment.pager.getCurrentItem();
        boxManager.getFavoriteCategoryId();
        ((ChannelCategory) fragment.channels.get(currentPage)).getId();
        TvChannel currentChannel = BoxManager.getInstance().getCurrentTvChannel();
        // Favorite "1" leads to removal, even while an update is pending. Otherwise a pending update
        // blocks the add and shows a toast.
        if (currentChannel != null && currentChannel.getFavorite().equals("1")) {
            fragment.removeFavorite(customerId);
        } else if (boxManager.isHasUpdate()) {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString
                    (R.string.favorite_onload_data), Toast.LENGTH_LONG).show();
        } else {
            fragment.addFavorite(customerId);
        }
    }
}
