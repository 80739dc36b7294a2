/*
 * Empty Runnable that keeps the VodContentCallback it is built with in a package-visible final
 * field.
 */
package com.dalvono.dialclient.adapter;

/**
 * Holds a callback reference; running it does nothing.
 */
class VodContentFinishRunnable implements Runnable
{
    final VodContentCallback callback;
    VodContentFinishRunnable(VodContentCallback callback)
    {
        this.callback = callback;
    }

    public void run()
    {
    }
}
