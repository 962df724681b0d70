/*
 * Stand-in for the SocialAuth Android library's error (no registry serves that library; it is a
 * sign-in service).
 */
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {

	public SocialAuthError(String message) {
		super(message);
	}
}
