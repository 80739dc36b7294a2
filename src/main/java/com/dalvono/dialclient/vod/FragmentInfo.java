/*
 * Pairs a fragment class with its argument bundle; TabPagerAdapter.getItem() instantiates each
 * tab's page from it.
 */
package com.dalvono.dialclient.vod;

import android.os.Bundle;

final class FragmentInfo {
    Bundle arguments;
    Class fragmentClass;
    
    FragmentInfo(Class fragmentClass, Bundle arguments) {
        super();
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
