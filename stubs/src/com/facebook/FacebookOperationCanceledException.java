// Stand-in for the Facebook SDK 3.x FacebookOperationCanceledException (a sign-in service, not
// served as a jar): what a feed dialog reports when the user cancels it.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
