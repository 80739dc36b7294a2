/*
 * Click handler for the share button of a VodMovieDetailFragment. It collapses the search UI,
 * starts an ActivityLogTask for the current item taken from the fragment's appData, builds a
 * Payload from that item's MediaDetail and passes it to VODMovieDetailActivity.startShare. Case 1
 * of VodDetailMoreMenuItemListener follows the same steps.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODMovieDetailActivity;
import com.dalvono.dialclient.model.MediaDetail;
import com.dalvono.dialclient.model.Payload;
import com.dalvono.dialclient.provider.ActivityLogTask;

/**
 * Share button: closes the search bar, logs the share, then hands a Payload built from the
 * selected item to the activity.
 */
class VodDetailShareClickListener implements View.OnClickListener {
    final VodMovieDetailFragment fragment;

    VodDetailShareClickListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Failures while hiding the keyboard or resetting the search views are ignored, so the
        // share still happens.
        try {
            ((InputMethodManager) this.fragment.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    this.fragment.searchInput.getWindowToken(), 0);
            this.fragment.headerTextView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the input's layout space, and the voice button is hidden the same
            // way.
            this.fragment.searchInput.setVisibility(View.INVISIBLE);
            this.fragment.voiceSearchButton.setVisibility(View.INVISIBLE);
            this.fragment.searchButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        // Logged under report code 2200, tagged "Share Facebook". The report goes out before the
        // share starts.
        this.fragment.reportTask = new ActivityLogTask(this.fragment.getActivity(), 2200,
                this.fragment.appData.getMenuType(), "", "", this.fragment.appData.getMovieDetail().getId(),
                this.fragment.appData.getMovieDetail().getTitle(), "", "Share Facebook");
        this.fragment.reportTask.execute();
        // The detail is read once and reused for every payload field, so all the fields describe
        // the same item.
        MediaDetail mediaDetail = this.fragment.appData.getMovieDetail();
        Payload pl = new Payload();
        // Payload slots are filled as follows: title as title, lead as description, link as
        // link, image as picture. The activity must be a VODMovieDetailActivity or the cast
        // throws ClassCastException.
        pl.setTitle(mediaDetail.getTitle());
        // The caption is a string resource read through the fragment's resources, so the fragment
        // must be attached.
        pl.setCaption(this.fragment.getResources().getString(R.string.share_facebook_with_caption));
        // fromHtml turns markup and entities into plain text; for example, "<b>A</b> &amp; B"
        // becomes "A & B".
        pl.setDescription(Html.fromHtml(mediaDetail.getLead()).toString());
        pl.setLink("http://tv.example/android/?utm_source=android_remote&utm_medium=share&utm_campaign=Social_sharing");
        pl.setPicture(mediaDetail.getImageUrl());
        ((VODMovieDetailActivity) this.fragment.getActivity()).startShare(pl);
    }
}
