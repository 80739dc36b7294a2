package com.dalvono.dialclient.adapter;

/**
 * Holds a callback reference; running it does nothing.
 */
class VodContentFinishRunnable implements Runnable
{
    final VodContentCallback callback;
    VodContentFinishRunnable(VodContentCallback paramVodContentCallback)
    {
        this.callback = paramVodContentCallback;
    }

    public void run()
    {
    }
}
