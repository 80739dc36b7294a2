/*
 * Opens a popup menu, 150 wide, under the tapped view for the movie held in BoxManager. Item 0's
 * icon depends on whether the movie detail's getFavorite() equals "0", and item 1 has a fixed
 * icon. Both items use the nullvalue string. A choice is passed to VodDetailMoreMenuItemListener.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;

class MoreMenuClickListener implements View.OnClickListener {
    final VodMovieDetailFragment fragment;

    MoreMenuClickListener(VodMovieDetailFragment movieDetailFragment) {
        super();
        fragment = movieDetailFragment;
    }

    @Override
    public void onClick(View v) {
        BoxManager boxManager = BoxManager.getInstance();
        final com.ui.popup.menu.widget.PopupMenu moremenu = new com.ui.popup.menu.widget.PopupMenu(fragment.getActivity());
        moremenu.setWidth(150);
        // getMovieDetail and its url must be non-null. A url of "0" uses yeuthichtt; any other
        // value uses yeuthichtt_focus.
        if (boxManager.getMovieDetail().getFavorite().equals("0")) {
            moremenu.addItem(0, R.string.nullvalue).setIcon(fragment.getResources().getDrawable(R.drawable.yeuthichtt));
        } else {
            moremenu.addItem(0, R.string.nullvalue).setIcon(fragment.getResources().getDrawable(R.drawable.yeuthichtt_focus));
        }
        moremenu.addItem(1, R.string.nullvalue).setIcon(fragment.getResources().getDrawable(R.drawable.chiasett));

        moremenu.showWithRoundedBackground(v);
        // The item listener gets this object and the same BoxManager instance used to pick the
        // favourite icon.
        moremenu.setMenuListener(new VodDetailMoreMenuItemListener(this, boxManager));

    }
}
