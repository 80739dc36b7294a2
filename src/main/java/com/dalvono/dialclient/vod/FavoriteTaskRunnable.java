package com.dalvono.dialclient.vod;

import android.app.ProgressDialog;

import com.dalvono.dialclient.provider.BoxManager;

/**
 * Records movieId as the last update before requestPlay runs. It then dismisses the dialog it was
 * given, not the fragment's progressDialog.
 */
class FavoriteTaskRunnable implements Runnable {
    final VodMovieDetailFragment fragment;
    private final long movieId;
    private final ProgressDialog progressDialog;

    FavoriteTaskRunnable(VodMovieDetailFragment fragment, long movieId, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.movieId = movieId;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        BoxManager.getInstance().setLastUpdate(this.movieId);
        this.fragment.requestPlay(this.movieId);
        this.progressDialog.dismiss();
    }
}
