package com.dalvono.dialclient.vod;

import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.TelevisionActivity;
import com.dalvono.dialclient.model.ChannelCategory;
import com.dalvono.dialclient.model.Payload;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;

/** Handles item selection in the more options popup menu. */
class MoreMenuItemListener implements com.ui.popup.menu.widget.OnMenuItemSelectedListener {
    final MoreMenuListener owner;

    MoreMenuItemListener(MoreMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuItemSelected(com.ui.popup.menu.widget.MenuItem item) {
        // Item ids come from MoreMenuListener: 0 for favorite, 1 for share.
        switch (item.getItemId()) {
            case 0: {
                owner.fragment.lastClickTime = System.currentTimeMillis();
                // Same 3000 ms window reset as FavoriteClickListener; the two must stay in step.
                if (owner.fragment.lastClickTime - owner.fragment.appState.getStartTime() > 3000) {
                    owner.fragment.favoriteBusy = false;
                    owner.fragment.appState.setHasUpdate(false);
                    owner.fragment.appState.setStartTime(owner.fragment.lastClickTime);
                }
                BoxManager boxManager = BoxManager.getInstance();
                String customerId = boxManager.getBoxes().get(boxManager.selectedPosition).getCustomerId();
                int currentPage = owner.fragment.pager.getCurrentItem();
                boxManager.getFavoriteCategoryId();
                ((ChannelCategory) owner.fragment.channels.get(currentPage)).getId();
                TvChannel currentChannel = null;
                // Any exception from getCurrentTvChannel is treated like a missing current channel,
                // which shows a toast instead of sending a request.
                try {
                    currentChannel = BoxManager.getInstance().getCurrentTvChannel();
                } catch (Exception e) {
                }
                // Order matters: null is checked first, then favorite "1" removes even while an
                // update is pending. Only adding is blocked by hasUpdate.
                if (currentChannel == null) {
                    Toast.makeText(owner.fragment.getActivity(), owner.fragment.getActivity().getResources().getString
                            (R.string.favorite_noselect_channel), Toast.LENGTH_LONG).show();
                } else if (currentChannel.getFavorite().equals("1")) {
                    owner.fragment.removeFavorite(customerId);
                } else if (boxManager.isHasUpdate()) {
                    Toast.makeText(owner.fragment.getActivity(), owner.fragment.getActivity().getResources().getString
                            (R.string.favorite_onload_data), Toast.LENGTH_LONG).show();
                } else {
                    owner.fragment.addFavorite(customerId);
                }
                break;
            }
            case 1: {
                try {
                    TvChannel currentChannel = BoxManager.getInstance().getCurrentTvChannel();
                    // logoUrl falls back to "" when there is no channel. channelId and channelName stay ""
                    // if reading them throws, including when the channel is null.
                    String logoUrl = currentChannel != null ? currentChannel.getLogoUrl() : "";
                    String channelId = "";
                    String channelName = "";
                    try {
                        channelId = currentChannel.getId();
                        channelName = currentChannel.getName();
                    } catch (Exception e) {
                    }
                    // Fixed positional arguments; only channelId and channelName vary with the channel. The
                    // report is sent before the share starts.
                    owner.fragment.shareRequest = new ActivityLogTask(owner.fragment.getActivity(), 2200, "1", "", "",
                            channelId, channelName, "", "Share Facebook");
                    owner.fragment.shareRequest.execute();
                    Payload msg = new Payload();
                    msg.setTitle(owner.fragment.getResources().getString(R.string.share_facebook_with_name));
                    msg.setCaption(owner.fragment.getResources().getString(R.string.share_facebook_with_caption));
                    msg.setDescription("Kênh hấp dẫn trên truyền hình ExampleTV");
                    msg.setLink("");
                    msg.setPicture(logoUrl);
                    ((TelevisionActivity) owner.fragment.getActivity()).startShare(msg);
                } catch (Exception e) {
                    // Any failure in the block above lands here. It shares through the same
                    // TelevisionActivity, the only host of this menu, with a fixed link and an
                    // empty picture.
                    Payload msg = new Payload();
                    msg.setTitle(owner.fragment.getResources().getString(R.string.share_facebook_with_name));
                    msg.setCaption(owner.fragment.getResources().getString(R.string.share_facebook_with_caption));
                    msg.setLink("http://tv.example/android/?utm_source=android_example_remote&utm_medium=share&utm_campaign=Social_sharing");
                    msg.setDescription("Kênh hấp dẫn trên truyền hình ExampleTV");
                    msg.setPicture("");
                    ((TelevisionActivity) owner.fragment.getActivity()).startShare(msg);
                }
                break;
            }
        }
    }
}
