/*
 * Click handler for the back button on VodSearchFragment's header. It tests three pieces of shared
 * state in order and acts on the first that applies: the fragment's watching flag, the BoxManager
 * detail-loading flag, then the visibility of the search input found by id.
 */
package com.dalvono.dialclient.vod;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.provider.BoxManager;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * While watching, back opens the sliding menu. Otherwise the result depends on whether a detail
 * is loading and whether the search input is open.
 */
class VodSearchBackClickListener implements View.OnClickListener {
    final VodSearchFragment owner;
    
    VodSearchBackClickListener(VodSearchFragment fragment) {
        super();
        this.owner = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if(!this.owner.watching) {
            // While a detail loads only a loading toast is shown and the screen stays.
            if(BoxManager.getInstance().isDetailLoading()) {
                // This toast uses LENGTH_LONG, while the other toasts on these screens are short.
                Toast.makeText(this.owner.getActivity(), this.owner.getResources()
                        .getString(R.string.loadingdetail), Toast.LENGTH_LONG).show();
            }
            else {
                // The input is found by id in the activity's view tree. The keyboard hide below
                // uses owner.searchInput's window token instead.
                EditText input = (EditText)this.owner.getActivity().findViewById(R.id.vod_search_input_text);
                // A visible search input is closed first, restoring keyboard, title and buttons.
                // Only a press with the input already hidden finishes the activity.
                if(input.getVisibility() == View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager)this.owner.getActivity().getSystemService("input_method");
                    imm.hideSoftInputFromWindow(this.owner.searchInput.getWindowToken(), 0);
                    // This restore happens at once, unlike the 500 ms delayed one of
                    // VodSearchButtonToggleListener. It also leaves the text color and the search
                    // icon unchanged.
                    this.owner.getActivity().findViewById(R.id.vod_textview).setVisibility(View.VISIBLE);
                    input = (EditText)this.owner.getActivity().findViewById(R.id.vod_search_input_text);
                    input.setVisibility(View.INVISIBLE);
                    this.owner.getActivity().findViewById(R.id.voice_vod_search_button).setVisibility(View.INVISIBLE);
                    this.owner.getActivity().findViewById(R.id.vod_search_button).setVisibility(View.VISIBLE);
                }
                else {
                    this.owner.getActivity().finish();
                }
            }
        }
        else {
            ((SlidingFragmentActivity)this.owner.getActivity()).showMenu();
        }
    }
}
