package com.dalvono.dialclient.vod;

class VodContentLoadRetryRunnable implements Runnable
{
	final VodContentLoadCallback owner;

	VodContentLoadRetryRunnable(VodContentLoadCallback owner) {
		this.owner = owner;
	}

	public void run()
	{
	}
}
