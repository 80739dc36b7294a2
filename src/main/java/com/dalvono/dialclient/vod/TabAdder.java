/*
 * Callback that registers a tab spec together with the fragment class and arguments for its page.
 */
package com.dalvono.dialclient.vod;

import android.os.Bundle;
import android.widget.TabHost;

interface TabAdder {
    void addTab(TabHost.TabSpec spec, Class fragmentClass, Bundle args);
}
