/*
 * Detects the soft keyboard on each global layout pass of the search fragment's root view, stores
 * the result in fragment.dataManager and tells fragment.hudSwitcher. When the keyboard goes away,
 * it also folds an open search field back into the label and search button and clears the typed
 * text.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VodSearchFragment fragment;

    KeyboardVisibilityListener(VodSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onGlobalLayout() {
        // Filled with the part of the window not covered by system UI or the keyboard; only its
        // height is used.
        Rect r = new Rect();
        fragment.rootView.getWindowVisibleDisplayFrame(r);
        // a height difference above 100 px means the soft keyboard is showing
        int heightDiff = fragment.rootView.getRootView().getHeight() - (r.bottom - r.top);
        // Example: root height 1920 with visible frame 0..1100 gives 820, so the keyboard counts
        // as shown; frame 75..1920 gives 75, so it counts as hidden. This branch runs on every
        // layout pass while the keyboard is up, not only on the first.
        if (heightDiff > 100) {
            fragment.dataManager.setKeyboardShown(true);

            fragment.hudSwitcher.onKeyboardShown(fragment.getActivity());

        } else if (fragment.dataManager.isKeyboardShown()) {
            fragment.hudSwitcher.onKeyboardHidden(fragment.getActivity());

            fragment.dataManager.setKeyboardShown(false);
            // Any exception from the view lookups or casts is swallowed, so a missing view leaves
            // the UI unchanged without crashing.
            try {
                EditText exitSearchInput = ((EditText) fragment.getActivity().findViewById(
                        R.id.vod_search_input_text));

                // The reset runs only when the search field is open.
                if (exitSearchInput.getVisibility() == View.VISIBLE) {
                    TextView t = ((TextView) fragment.getActivity().findViewById(
                            R.id.vod_textview));
                    t.setVisibility(View.VISIBLE);
                    ((EditText) fragment.getActivity().findViewById(
                            R.id.vod_search_input_text)).setVisibility(View.INVISIBLE);
                    ((EditText) fragment.getActivity().findViewById(
                            R.id.vod_search_input_text)).setText("");
                    ((EditText) fragment.getActivity().findViewById(
                            R.id.vod_search_input_text)).setTextColor(Color.parseColor("#666666"));
                    ((ImageButton) fragment.getActivity().findViewById(
                            R.id.voice_vod_search_button)).setVisibility(View.INVISIBLE);
                    ((ImageButton) fragment.getActivity().findViewById(R.id.vod_search_button))
                            .setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {

            }
        }
    }

}
