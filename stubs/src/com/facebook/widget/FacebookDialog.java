// Stand-in for the Facebook SDK 3.x FacebookDialog (a sign-in service, not served as a jar): only
// the Callback that UiLifecycleHelper.onActivityResult takes, with the PendingCall it names.
package com.facebook.widget;

import android.os.Bundle;

public class FacebookDialog {

	public static class PendingCall {
	}

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}
}
