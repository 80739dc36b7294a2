package com.dalvono.dialclient.vod;

class VodListRetryRunnable implements Runnable
{
	final VodListLoadCallback owner;

	VodListRetryRunnable(VodListLoadCallback owner) {
		this.owner = owner;
	}

	public void run()
	{
	}
}
