/*
 * Stand-in for the SocialAuth Android library's adapter (no registry serves that library; it is a
 * sign-in service, so it is not rebuilt). It puts one image button per provider on the bar; a tap
 * signs in to that provider at once, since there is no service to ask, and a post sends nothing
 * anywhere: it answers 200 for the provider signed in.
 */
package org.brickred.socialauth.android;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK, TWITTER;

		String getName() {
			return name().toLowerCase(java.util.Locale.ROOT);
		}
	}

	private final DialogListener dialogListener;
	private final Map<Provider, Integer> providers = new LinkedHashMap<Provider, Integer>();
	private final Map<Provider, String> callbacks = new LinkedHashMap<Provider, String>();
	private Provider signedIn;

	public SocialAuthAdapter(DialogListener listener) {
		dialogListener = listener;
	}

	public void addProvider(Provider provider, int drawable) {
		providers.put(provider, drawable);
	}

	/**
	 * The stub stores callback URLs but never reads them, whereas the library uses them as the
	 * redirect address for sign-in.
	 */
	public void addCallBack(Provider provider, String url) {
		callbacks.put(provider, url);
	}

	public void enable(LinearLayout bar) {
		int size = (int) (48 * bar.getResources().getDisplayMetrics().density);
		for (final Map.Entry<Provider, Integer> entry : providers.entrySet()) {
			ImageButton button = new ImageButton(bar.getContext());
			button.setBackgroundResource(entry.getValue());
			button.setContentDescription(entry.getKey().getName());
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					signedIn = entry.getKey();
					Bundle values = new Bundle();
					values.putString("provider", signedIn.getName());
					dialogListener.onComplete(values);
				}
			});
			bar.addView(button, new LinearLayout.LayoutParams(size, size));
		}
	}

	/**
	 * Every argument but the listener is ignored, so nothing is posted, whereas the library sends
	 * the story to the signed-in provider.
	 */
	public void updateStory(String message, String name, String caption, String description,
			String link, String picture, SocialAuthListener<Integer> listener) {
		answer(listener);
	}

	public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareOption) {
		answer(listener);
	}

	private void answer(SocialAuthListener<Integer> listener) {
		if (signedIn == null) {
			listener.onError(new SocialAuthError("No provider signed in"));
		} else {
			listener.onExecute(signedIn.getName(), 200);
		}
	}
}
