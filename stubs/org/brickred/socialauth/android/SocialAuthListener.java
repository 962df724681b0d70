/*
 * Stand-in for the SocialAuth Android library's result callback (no registry serves that library;
 * it is a sign-in service). Only the members the app calls.
 */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {

	void onExecute(String provider, T t);

	void onError(SocialAuthError e);
}
