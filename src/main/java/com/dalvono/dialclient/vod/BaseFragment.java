package com.dalvono.dialclient.vod;

import android.support.v4.app.Fragment;

/**
 * Common base of the sliding content fragments (sport, television, VOD search and movie detail).
 */
public class BaseFragment extends Fragment {
}
