/*
 * Back-button handler for the movie detail screen that reads and updates the shared BoxManager. It
 * first hides the keyboard, then checks the activity's search input. If that input is visible, it
 * restores the title and the search icon and stops there. Otherwise it resets the selected chapter
 * and the search flag, and chooses where to go from BoxManager's loaded, connecting and registered
 * flags plus the intent's "from" extra. It then clears registration and the cached movie data
 * before finishing.
 */
package com.dalvono.dialclient.vod;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.activity.VODActivity;
import com.dalvono.dialclient.model.ListResult;
import com.dalvono.dialclient.provider.BoxManager;
import com.dalvono.dialclient.utils.AppUtils;

import java.util.Iterator;

/**
 * Back button. With the search field open it only closes the search bar. Otherwise it leaves the
 * screen and clears the movie detail and related movies.
 */
class MovieDetailBackClickListener implements View.OnClickListener {
    /**
     * Supplies searchInput, openedFrom and openVodActivity. The other views are read through the
     * fragment's activity.
     */
    final VodMovieDetailFragment fragment;

    MovieDetailBackClickListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The keyboard is hidden first, using the search input's window token, whichever path follows.
     */
    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.fragment.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this.fragment.searchInput.getWindowToken(), 0);
        // The "from" extra is kept in openedFrom. A null or empty value means no origin was
        // given.
        this.fragment.openedFrom = this.fragment.getActivity().getIntent().getStringExtra("from");
        // These views are looked up through the activity rather than the
        // fragment's fields.
        if (((EditText) this.fragment.getActivity().findViewById(
                R.id.vod_search_input_text)).getVisibility() == View.VISIBLE) {
            ((TextView) this.fragment.getActivity().findViewById(
                    R.id.vod_textview)).setVisibility(View.VISIBLE);
            ((EditText) this.fragment.getActivity().findViewById(
                    R.id.vod_search_input_text)).setVisibility(View.INVISIBLE);
            ((ImageButton) this.fragment.getActivity().findViewById(
                    R.id.voice_vod_search_button)).setVisibility(View.INVISIBLE);
            ((ImageButton) this.fragment.getActivity().findViewById(
                    R.id.vod_search_button)).setVisibility(View.VISIBLE);
            ((ImageButton) this.fragment.getActivity().findViewById(
                    R.id.vod_search_button)).setBackgroundResource(R.drawable.icon_search);
        } else {
            BoxManager boxManager = BoxManager.getInstance();
            // "-1" is written as the selected chapter on every non-search back press.
            BoxManager.getInstance().setSelectedChapter("-1");
            boxManager.setOpenedFromSearch(false);
            // When the manager is loaded, not connecting and registered, the VOD screen is opened
            // before finishing.
            if (boxManager.isLoaded() && !boxManager.isConnecting() && boxManager.isRegistered()) {
                // There is no return after finish, so control falls through to the load checks
                // below.
                this.fragment.openVodActivity();
                this.fragment.getActivity().finish();
            }

            // When not loaded and no "from" extra is present: with dials pending, VODActivity is
            // restarted on page 1; otherwise the screen just finishes.
            if (!boxManager.isLoaded()) {
                // Both null and "" count as no origin. A non-empty origin skips this branch
                // entirely, so only the common reset below runs.
                if (this.fragment.openedFrom == null || this.fragment.openedFrom.equals("")) {
                    if (boxManager.getDialCount() != 0) {
                        boxManager.setDialCount(0);
                        Intent intent = new Intent(this.fragment.getActivity(), VODActivity.class);
                        // The menu type becomes "1". The first VOD menu whose menu id is "1"
                        // supplies font name and height; if none matches, these stay "" and 0.
                        boxManager.setMenuType((new StringBuilder(String.valueOf(1L))).toString());
                        boxManager.setMaxDials(1);
                        boxManager.setMaxCount(0);
                        String fontName = "";
                        int height = 0;
                        // Linear scan over the VOD menus. Because of the break, the first menu
                        // with id "1" wins and any later match is ignored.
                        Iterator iterator = boxManager.getVodMenus().iterator();

                        while (iterator.hasNext()) {
                            ListResult result = (ListResult) iterator.next();
                            if (result.getId().equals((new StringBuilder(String.valueOf(1L))).toString())) {
                                // Example: a menu with id "1" whose first item has id "A" and
                                // total "24" gives fontName "A" and height 24.
                                fontName = result.getItems().get(0).getId();
                                // The matching result must have at least one item, and its
                                // total must parse as an int.
                                height = Integer.parseInt(result.getItems().get(0).getTotal());
                                break;
                            }
                        }

                        boxManager.setFontName(fontName);
                        boxManager.setItemTotal(height);
                        boxManager.setOffset(0);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing VODActivity in the task to
                        // the top and removes the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AppUtils.startAndFinish(this.fragment.getActivity(), intent);
                        // The common reset below also calls setRegistered(false), so registration
                        // ends false on every non-search path.
                        boxManager.setRegistered(false);
                        this.fragment.getActivity().finish();
                    } else {
                        this.fragment.getActivity().finish();
                    }
                }
            } else {
                // A loaded manager gets here whether or not the first check opened VOD. Either
                // way, registration is cleared and the activity finishes.
                boxManager.setRegistered(false);
                this.fragment.getActivity().finish();
            }

            // Runs on every non-search path after the branches above, so the movie detail and related
            // movies always end up null.
            boxManager.setRegistered(false);
            BoxManager.getInstance().setMovieDetail(null);
            BoxManager.getInstance().setRelatedMovies(null);
            // Every non-search path reaches this finish, whichever branch ran above.
            this.fragment.getActivity().finish();
        }

    }
}
