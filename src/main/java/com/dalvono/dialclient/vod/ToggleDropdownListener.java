/*
 * Click listener that toggles VodMovieDetailFragment between contentTwoLineView and contentView
 * and swaps the dropdown image to match.
 */
package com.dalvono.dialclient.vod;

import android.view.View;

import com.dalvono.dialclient.activity.R;

class ToggleDropdownListener implements View.OnClickListener {
    final VodMovieDetailFragment owner;
    
    ToggleDropdownListener(VodMovieDetailFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // If the two-line view is showing, contentView is revealed with the dropup icon; otherwise
        // the two-line view comes back with the dropdown icon. The hidden view is set to GONE, so
        // it takes no layout space.
        if(this.owner.contentTwoLineView.getVisibility() == View.VISIBLE) {
            this.owner.contentTwoLineView.setVisibility(View.GONE);
            this.owner.contentView.setVisibility(View.VISIBLE);
            this.owner.dropdownImage.setBackground(this.owner.getActivity().getResources().getDrawable(R.drawable.dropup));
        }
        else {
            this.owner.contentView.setVisibility(View.GONE);
            this.owner.contentTwoLineView.setVisibility(View.VISIBLE);
            this.owner.dropdownImage.setBackground(this.owner.getActivity().getResources().getDrawable(R.drawable.dropdown));
        }
    }
}
