package com.dalvono.dialclient.adapter;

/**
 * Holds a callback reference; running it does nothing.
 */
class DelayedRegistration implements Runnable
{
    final VodContentCallback callback;
    DelayedRegistration(VodContentCallback paramVodContentCallback)
    {
        this.callback = paramVodContentCallback;
    }

    public void run()
    {
    }
}
