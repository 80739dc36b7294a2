/*
 * Delayed trigger for the resume prompt of a VOD movie detail screen. The chapter id is passed as
 * a string.
 */
package com.dalvono.dialclient.vod;

/**
 * Blocks its thread for 4 s, so it must run off the UI thread. currentChapterId is read after the
 * wait, not when the task was queued.
 */
class ResumeDialogDelayRunnable implements Runnable {
    final VodMovieDetailFragment fragment;

    ResumeDialogDelayRunnable(VodMovieDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // An interrupt ends the wait early; the dialog is still requested.
            Thread.sleep(4000L);
        } catch (Exception e) {
        }

        this.fragment.showResumeDialog(String.valueOf(this.fragment.currentChapterId));
    }
}
