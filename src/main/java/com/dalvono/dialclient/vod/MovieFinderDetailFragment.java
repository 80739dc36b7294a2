/*
 * Detail screen that uses the base fragment unchanged, including its default layout.
 */
package com.dalvono.dialclient.vod;

public class MovieFinderDetailFragment extends MovieFinderDetailBaseFragment {
}
