/*
 * Touch listener that, on every touch, lets the parent of Scrollview_layout_content intercept
 * touch events again, undoing any earlier disallow request. Returning false leaves the event
 * unconsumed, so the touched view still handles it.
 */
package com.dalvono.dialclient.vod;

import android.view.MotionEvent;
import android.view.View;

import com.dalvono.dialclient.activity.R;

class ScrollTouchListener implements View.OnTouchListener {
    final VodMovieDetailFragment fragment;

    ScrollTouchListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.fragment.getActivity().findViewById(
                R.id.Scrollview_layout_content).getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
