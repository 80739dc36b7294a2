/*
 * Menu callback for the "more" menu on the detail screen, reached through a MoreMenuClickListener
 * whose fragment holds the search views, the favorite busy flag and its timer. Case 0 asks the
 * fragment to add or remove the item, based on the current detail's favorite value, and is guarded
 * by the busy flag. Case 1 collapses the search bar, sends an activity report and starts a share
 * through VODMovieDetailActivity. All item data comes from the BoxManager passed in.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ui.popup.menu.widget.MenuItem;
import com.ui.popup.menu.widget.OnMenuItemSelectedListener;
import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODMovieDetailActivity;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.model.Payload;
import com.dalvono.dialclient.provider.ActivityLogTask;
import com.dalvono.dialclient.provider.BoxManager;

/**
 * Handles picks from the popup "more" menu on the detail screen. Case 0 toggles the favorite state
 * of the selected item, case 1 shares it to Facebook, and any other value does nothing.
 */
class VodDetailMoreMenuItemListener implements OnMenuItemSelectedListener {
    final MoreMenuClickListener owner;
    /**
     * Source of the selected box, the menu types and the current movie detail. It is read at the
     * moment an item is picked, so the values reflect the provider at that time.
     */
    private final BoxManager provider;

    VodDetailMoreMenuItemListener(MoreMenuClickListener owner, BoxManager provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        // Item ids 0 and 1 are the only handled cases; case 1 is last, so it needs no break.
        switch (item.getItemId()) {
            case 0:
                // favoriteBusy works as a busy flag. While it is set, a second tap only shows the
                // "data updating" toast and sends no new favorite request.
                if (!owner.fragment.favoriteBusy) {
                    owner.fragment.favoriteBusy = true;
                    // This listener never clears favoriteBusy. It sets the flag to true here
                    // before starting favoriteBusyTimer.
                    owner.fragment.favoriteBusyTimer.start();
                    // The customer id comes from the box at selectedPosition, so getBoxes()
                    // must hold that index.
                    String customerId = this.provider.getBoxes().get(this.provider.selectedPosition).getCustomerId();
                    String menuType = this.provider.getMenuType();
                    // Logged once for the menu type and again after the search substitution, so
                    // the two lines show which identifier was used.
                    Log.d("modelVOD", menuType);
                    // When opened from search, the search menu type replaces the menu type as the identifier
                    // passed to addFavorite. Both values are logged.
                    if (this.provider.isOpenedFromSearch()) {
                        menuType = this.provider.getSearchMenuType();
                    }

                    Log.d("modelVOD", menuType);
                    // movieId identifies the item for both addFavorite and removeFavorite; only
                    // addFavorite also receives menuType.
                    String movieId = this.provider.getMovieDetail().getId();
                    // A favorite value of "0" adds the item and any other value removes it. equals
                    // is called on that value, so it must not be null.
                    if (this.provider.getMovieDetail().getFavorite().equals("0")) {
                        //Them vao favorite
                        owner.fragment.addFavorite(customerId, menuType, movieId);
                    } else {
                        //bo khoi favorite
                        owner.fragment.removeFavorite(customerId, movieId);
                    }
                    break;
                }
                // Reached only when favoriteBusy was already set.
                Toast.makeText(this.owner.fragment.getActivity(), "Thao tác thất bại! Dữ liệu đang cập nhật!", Toast.LENGTH_LONG).show();
                // Without this break, the busy toast would fall through into the share case.
                break;
            // Same steps as VodDetailShareClickListener, but these read the selection through
            // provider instead of the fragment's appData.
            case 1:
                //Code share
                try {
                    ((InputMethodManager) this.owner.fragment.getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            this.owner.fragment.searchInput.getWindowToken(), 0);
                    // Any exception while closing the search bar is ignored, so the share still
                    // goes ahead.
                    this.owner.fragment.headerTextView.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the input's layout space, unlike GONE.
                    this.owner.fragment.searchInput.setVisibility(View.INVISIBLE);
                    this.owner.fragment.voiceSearchButton.setVisibility(View.INVISIBLE);
                    this.owner.fragment.searchButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                // The share is logged under report code 2200 with menu type, id and title
                // before the share starts.
                this.owner.fragment.reportTask = new ActivityLogTask(this.owner.fragment.getActivity(), 2200,
                        this.provider.getMenuType(), "", "", this.provider.getMovieDetail().getId(),
                        this.provider.getMovieDetail().getTitle(), "", "Share Facebook");
                this.owner.fragment.reportTask.execute();
                MediaDetail mediaDetail = this.provider.getMovieDetail();
                // Payload fields come from the current MediaDetail: the title, the lead as
                // description and the image URL as picture, plus a caption read from resources and
                // the share link.
                Payload pl = new Payload();
                pl.setTitle(mediaDetail.getTitle());
                pl.setCaption(this.owner.fragment.getResources().getString(R.string.share_facebook_with_caption));
                // Html.fromHtml strips markup from the lead text before it fills the description
                // slot.
                pl.setDescription(Html.fromHtml(mediaDetail.getLead()).toString());
                // The link slot carries the share link.
                pl.setLink("http://tv.example/android/?utm_source=android_remote&utm_medium=share&utm_campaign=Social_sharing");
                // The fragment's activity must be a VODMovieDetailActivity or the cast throws
                // ClassCastException, and no catch surrounds it.
                pl.setPicture(mediaDetail.getImageUrl());
                ((VODMovieDetailActivity) this.owner.fragment.getActivity()).startShare(pl);
        }
    }
}
