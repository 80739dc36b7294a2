/*
 * Runnable that builds an ActivityLogTask for the menu-entry event, stores it in the owner's
 * tracker field, then executes it.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.provider.ActivityLogTask;

/**
 * Reports the menu-entry event; the reporter stays on the owner fragment.
 */
class MenuWatchingReportTask implements Runnable {
    final MenuFragment owner;

    MenuWatchingReportTask(MenuFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void run() {
        // A new task is made on each run, because one AsyncTask instance can be executed only
        // once.
        owner.tracker = new ActivityLogTask(owner.getActivity(), 2100, "MENU", "0", "", "", "", "", "Enter Menu");
        owner.tracker.execute();
    }
}
