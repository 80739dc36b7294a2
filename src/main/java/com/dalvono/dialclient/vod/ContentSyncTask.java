package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.model.Profile;
import com.dalvono.dialclient.storage.ChannelRecord;

/**
 * Copies the fetched channels into voiceControl, skipping names it already has. Runs on its own
 * thread.
 */
class ContentSyncTask implements Runnable {
    final VodContentCallback2 callback;

    ContentSyncTask(VodContentCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.fragment.dataProvider.getActive()) {
            for (int i = 0; i < callback.fragment.channels.size(); i++) {
                if (!callback.fragment.voiceControl.hasControlId(((Profile) callback.fragment.channels.get(i)).getName().toString())) {
                    // The channel name must be numeric for Integer.parseInt, e.g. "101" gives 101.
                    // The email is stored upper-cased.
                    ChannelRecord channelrecord = new ChannelRecord(Integer.parseInt(((Profile) callback.fragment.channels.get(i)).getName().toString()), "0", ((Profile) callback.fragment.channels.get(i)).getEmail().toUpperCase().toString(), "0", "", "", "", "", ((Profile) callback.fragment.channels.get(i)).getPhone());
                    callback.fragment.voiceControl.insertCommand(channelrecord);
                }
            }

            // Set only after the loop, so the copy is skipped while the flag stays true.
            callback.fragment.dataProvider.setActive(true);
        }
    }
}
