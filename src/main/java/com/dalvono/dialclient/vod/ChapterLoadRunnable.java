/*
 * Runnable that starts playback of one chapter and closes the dialog it was given, in a fixed
 * order.
 */
package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;

import com.dalvono.dialclient.provider.BoxManager;

/**
 * Records chapterId as the last update before requestPlay runs. It then dismisses the dialog it was
 * given, not the fragment's progressDialog.
 */
class ChapterLoadRunnable implements Runnable {
    final VodMovieDetailFragment fragment;
    private final long chapterId;
    private final ProgressDialog progressDialog;

    ChapterLoadRunnable(VodMovieDetailFragment fragment, long chapterId, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.chapterId = chapterId;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Set before requestPlay, so anything requestPlay reads from BoxManager already sees this
        // chapter.
        BoxManager.getInstance().setLastUpdate(this.chapterId);
        this.fragment.requestPlay(this.chapterId);
        // Dismissed last, so the dialog stays up while requestPlay runs.
        this.progressDialog.dismiss();
    }
}
