/*
 * Copies the fragment's channel list into the voice-control store once, while dataProvider is not
 * yet active. Each TvChannel whose id voiceControl does not yet know becomes a ChannelRecord with
 * its numeric id, upper-cased name and logo URL, with the other fields "0" or empty. The flag is
 * then set so later runs do nothing.
 */
package com.dalvono.dialclient.vod;

import com.dalvono.dialclient.model.TvChannel;
import com.dalvono.dialclient.storage.ChannelRecord;

class ContentSyncTask implements Runnable {
    final TvWatchingListCallback callback;

    ContentSyncTask(TvWatchingListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.fragment.dataProvider.getActive()) {
            for (int i = 0; i < callback.fragment.channels.size(); i++) {
                if (!callback.fragment.voiceControl.hasControlId(((TvChannel) callback.fragment.channels.get(i)).getId().toString())) {
                    // The channel id must be numeric for Integer.parseInt, e.g. "101" gives 101.
                    // The name is stored upper-cased.
                    ChannelRecord channelrecord = new ChannelRecord(Integer.parseInt(((TvChannel) callback.fragment.channels.get(i)).getId().toString()), "0", ((TvChannel) callback.fragment.channels.get(i)).getName().toUpperCase().toString(), "0", "", "", "", "", ((TvChannel) callback.fragment.channels.get(i)).getLogoUrl());
                    callback.fragment.voiceControl.insertCommand(channelrecord);
                }
            }

            // This is reached only after the loop ends, so a non-numeric id that throws leaves the
            // flag false. A later run walks the list again and skips ids already inserted.
            callback.fragment.dataProvider.setActive(true);
        }
    }
}
