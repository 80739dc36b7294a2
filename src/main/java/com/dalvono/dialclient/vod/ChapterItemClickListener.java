/*
 * Handles a tap on a chapter row in the movie detail's chapter list. It recolors the visible rows
 * to mark the tapped one, and records the chosen episode both in BoxManager and in the fragment's
 * chapterIndex. When the device is online, it then either opens the parental password dialog or
 * starts loading the episode. After that it resets the list's adapter and scroll position.
 */
package com.dalvono.dialclient.vod;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvono.dialclient.activity.R;
import com.dalvono.dialclient.adapter.ChapterAdapter;
import com.dalvono.dialclient.provider.BoxManager;

import java.util.List;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final VodMovieDetailFragment fragment;
    private final List items;

    ChapterItemClickListener(VodMovieDetailFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only rows on screen are children of the list, so childCount bounds the loop. For
        // example, firstVisiblePosition 5 with 4 children covers positions 5 to 8, and tapping
        // position 7 marks child 2 and selects episode 7.
        int childCount = this.fragment.chapterList.getChildCount();
        int firstVisiblePosition = this.fragment.chapterList.getFirstVisiblePosition();
        TextView nameView = (TextView) view.findViewById(R.id.textviewNameChapter);

        // Visible child i sits at adapter position firstVisiblePosition + i. When that equals the
        // tapped position, the selected chapter takes that episode's id, so position must be within
        // getEpisodes().
        for (int i = 0; i < childCount; ++i) {
            nameView = (TextView) this.fragment.chapterList.getChildAt(i).findViewById(R.id.textviewNameChapter);
            if (firstVisiblePosition + i != position) {
                nameView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                nameView.setTextColor(Color.parseColor("#d6d6d6"));
                BoxManager.getInstance().setSelectedChapter(
                        BoxManager.getInstance().getMovieDetail().getEpisodes().get(position).getId());
            }
        }

        // This is stored even when offline, so a later parental login or play reads this position.
        this.fragment.chapterIndex = position;
        // Offline, the tap only changes the highlighting and the stored selection, and nothing
        // loads.
        if (this.fragment.isNetworkConnected()) {
            // A parental flag of "1" routes through showPasswordDialog instead of playing directly.
            if (BoxManager.getInstance().getMovieDetail().getParental().equals("1")) {
                this.fragment.showPasswordDialog();
                // This runs right after the password dialog opens, before any password is checked.
                // ParentalLoginResponseHandler later loads the episode at chapterIndex.
                this.fragment.chapterList.setAdapter(new ChapterAdapter(this.fragment.getActivity(), this.items));
                this.fragment.chapterList.smoothScrollToPosition(this.fragment.chapterScrollPosition);
                this.fragment.chapterList.setSelection(this.fragment.chapterScrollPosition);
            } else {
                // The episode id string must parse as a long; for example "42" gives 42L.
                String host = BoxManager.getInstance().getMovieDetail().getEpisodes().get(
                        this.fragment.chapterIndex).getId();
                this.fragment.startChapterLoad(Long.valueOf(host));
                // Both branches rebuild the adapter from items and return the list to chapterScrollPosition.
                this.fragment.chapterList.setAdapter(new ChapterAdapter(this.fragment.getActivity(), this.items));
                this.fragment.chapterList.smoothScrollToPosition(this.fragment.chapterScrollPosition);
                this.fragment.chapterList.setSelection(this.fragment.chapterScrollPosition);
            }
        }
    }
}
