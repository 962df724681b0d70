/*
 * Stand-in for the SocialAuth Android library's sign-in callback (no registry serves that library;
 * it is a sign-in service). Only the members the app calls.
 */
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {

	void onComplete(Bundle values);

	void onError(SocialAuthError error);

	void onCancel();

	void onBack();
}
