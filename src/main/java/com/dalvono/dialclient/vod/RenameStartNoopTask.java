/*
 * Holds the RenameBoxTask that posts it; running it changes no state.
 */
package com.dalvono.dialclient.vod;

/** Empty runnable posted to the UI thread when a rename starts. */
class RenameStartNoopTask implements Runnable {
    final RenameBoxTask renameTask;

    RenameStartNoopTask(RenameBoxTask renameTask) {
        this.renameTask = renameTask;
    }

    /**
     * Does nothing when run; it is only posted at the start of RenameBoxTask.run.
     */
    @Override
    public void run() {
    }
}
