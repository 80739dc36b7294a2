package com.dalvono.dialclient.vod;

class VodContentRetryRunnable implements Runnable
{
	final VodContentCallback owner;

	VodContentRetryRunnable(VodContentCallback owner) {
		this.owner = owner;
	}

	public void run()
	{
	}
}
