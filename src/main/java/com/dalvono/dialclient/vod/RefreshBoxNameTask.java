package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.provider.BoxManager;

/** Refreshes the box name display after successful rename. */
class RefreshBoxNameTask implements Runnable {
    final RenameBoxTask renameTask;
    private final String boxName;

    RefreshBoxNameTask(RenameBoxTask renameTask, String boxName) {
        this.renameTask = renameTask;
        this.boxName = boxName;
    }

    /**
     * Shows whichever message RenameBoxTask left in pendingName, success or failure.
     */
    @Override
    public void run() {
        renameTask.fragment.showToast(renameTask.fragment.pendingName);
        // Before the box is ready, the name is read back from the BoxDevice it was written to.
        // Afterwards the passed name is shown directly, because it went into the InternetBox instead.
        if (!BoxManager.getInstance().isReady()) {
            renameTask.fragment.nameView.setText(BoxManager.getInstance()
                    .getBoxes().get(BoxManager.getInstance().selectedPosition).getBoxName());
        } else {
            renameTask.fragment.nameView.setText(boxName);
        }
    }
}
