package com.dalvono.dialclient.vod;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Copies the picker's new value into chapterIndex. MoviePlayClickListener and
 * ParentalLoginResponseHandler later read it to pick the episode.
 */
class NumberPickerChangeListener implements NumberPicker.OnValueChangeListener {
    final VodMovieDetailFragment fragment;

    NumberPickerChangeListener(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker view, int oldValue, int newValue) {
        this.fragment.chapterIndex = newValue;
    }
}
