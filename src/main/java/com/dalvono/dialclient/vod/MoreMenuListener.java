package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.provider.BoxManager;

/** Shows the more options popup menu when the share button is clicked. */
class MoreMenuListener implements View.OnClickListener {
    final TelevisionBaseFragment fragment;

    MoreMenuListener(TelevisionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        com.ui.popup.menu.widget.PopupMenu popupMenu = new com.ui.popup.menu.widget.PopupMenu(fragment.getActivity());
        popupMenu.setWidth(150);
        TvChannel currentChannel = BoxManager.getInstance().getCurrentTvChannel();
        // Item 0's icon depends on the same favorite "1" test that makes item 0 remove a favorite
        // instead of adding one in MoreMenuItemListener.
        if (currentChannel != null && currentChannel.getFavorite().equals("1")) {
            popupMenu.addItem(0, R.string.nullvalue)
                    .setIcon(fragment.getResources().getDrawable(R.drawable.yeuthichtt_focus));
        } else {
            popupMenu.addItem(0, R.string.nullvalue)
                    .setIcon(fragment.getResources().getDrawable(R.drawable.yeuthichtt));
        }
        // Ids 0 and 1 are the cases MoreMenuItemListener switches on; changing one here requires
        // changing the other there.
        popupMenu.addItem(1, R.string.nullvalue)
                .setIcon(fragment.getResources().getDrawable(R.drawable.chiasett));
        popupMenu.showWithRoundedBackground(view);
        popupMenu.setMenuListener(new MoreMenuItemListener(this));
    }
}
