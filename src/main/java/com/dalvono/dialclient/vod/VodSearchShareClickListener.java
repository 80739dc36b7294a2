/*
 * Handles a tap on the search screen's share button. It returns the header to title mode, sends a
 * report through ActivityLogTask, builds a Payload and passes it to the hosting activity's
 * startShare. All state is read from and written to the VodSearchFragment it was built with. That
 * means the listener may run only once the fragment's views, dataManager and activity exist, and
 * the final cast needs the hosting activity to be a VODActivity.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODActivity;
import com.dalvono.dialclient.model.Payload;
import com.dalvono.dialclient.provider.ActivityLogTask;

/**
 * Sends a share report, then hands a prepared payload to the hosting activity for sharing.
 */
class VodSearchShareClickListener implements View.OnClickListener {

    /**
     * The fragment whose views and searchLogger field this listener reads and replaces. It is
     * never null-checked.
     */
    final VodSearchFragment fragment;

    VodSearchShareClickListener(VodSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Steps run in a fixed order: header reset, report, share. The share still runs if the header
     * reset throws, but not if building or starting the report throws.
     */
    public void onClick(View view) {
        // Failures while resetting the header are swallowed so that the report and the share still
        // go ahead.
        try {
            ((InputMethodManager) fragment.getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
            fragment.titleView.setVisibility(View.VISIBLE);
            fragment.searchInput.setVisibility(View.INVISIBLE);
            fragment.searchInput.setTextColor(Color.parseColor("#666666"));

            fragment.voiceSearchButton.setVisibility(View.INVISIBLE);
            fragment.searchButton.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }

        // The report uses code 2200, the menu type, five blank fields, and a label naming the
        // share.
        fragment.searchLogger = new ActivityLogTask(fragment.getActivity(), 2200,
                fragment.dataManager.getMenuType(), "", "", "", "", "", "Share Facebook");
        // The new task replaces whatever the fragment's searchLogger held before and is executed
        // at once.
        fragment.searchLogger.execute();

        Payload payload = new Payload();
        // The title and caption come from string resources, so they follow the device
        // configuration. The description below is a fixed literal.
        payload.setTitle(fragment.getResources().getString(R.string.share_facebook_with_name));
        payload.setCaption(fragment.getResources().getString(R.string.share_facebook_with_caption));

        // The link and the picture are left blank.
        payload.setLink("");
        payload.setDescription("Phim hay trên truyền hình Acme");
        payload.setPicture("");

        ((VODActivity) fragment.getActivity()).startShare(payload);
    }

}
