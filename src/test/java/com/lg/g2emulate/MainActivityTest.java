/*
 * Exercises the home screen: the launcher entry, each feature button's intro, the share chooser,
 * the social buttons, the exit prompt, and the event prompt shown once all missions are done. Each
 * test starts from reset mission state. home builds a fully set-up activity, and nextStarted pops
 * the next recorded started intent, so each click is checked against its own intent.
 */
package com.lg.g2emulate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.lg.g2emulate.description.FunctionTitleActivity;
import com.lg.g2emulate.util.Mission;
import com.lg.g2emulate.util.Missions;
import com.lg.g2master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void resetMissions() {
		Missions.reset();
	}

	private static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Intent nextStarted(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Idling the main looper runs the work the click posted, so a dismissal or finish has happened
	 * before the asserts that follow.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void launcherOpensHomeWithAllItsButtons() {
		Context context = RuntimeEnvironment.getApplication();
		// Confirms that the manifest's launcher entry resolves to this activity, then builds the
		// activity from that same intent.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		for (int id : new int[] { R.id.btn_g2_event, R.id.btn_knock_on, R.id.btn_slide_aside, R.id.btn_guest_mode,
				R.id.btn_q_memo, R.id.btn_capture_plus, R.id.btn_clip_tray, R.id.btn_do_you_know, R.id.btn_enjoy_g2,
				R.id.share_all, R.id.btn_back, R.id.btn_home }) {
			// isShown requires the view and all its ancestors to be visible.
			assertTrue(activity.findViewById(id).isShown());
		}
		// the share button's frame, then one button per social provider
		assertEquals(3, ((LinearLayout) activity.findViewById(R.id.linearbar)).getChildCount());
		// missions not done: no event prompt
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void featureButtonsOpenTheirIntro() {
		MainActivity activity = home();
		int[] buttons = { R.id.btn_knock_on, R.id.btn_slide_aside, R.id.btn_guest_mode, R.id.btn_q_memo,
				R.id.btn_capture_plus, R.id.btn_clip_tray };
		// A button's position in the array is the feature index its intro receives, from 0 for the
		// first button to 5 for the last.
		for (int feature = 0; feature < buttons.length; feature++) {
			activity.findViewById(buttons[feature]).performClick();
			Intent intent = nextStarted(activity);
			assertEquals(FunctionTitleActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(feature, intent.getIntExtra("extra_key", -1));
		}
	}

	@Test
	public void eventButtonOpensFirstUnfinishedMission() {
		MainActivity activity = home();
		// With bits 0, 1 and 3 set, bit 2 is the lowest unset one, so index 2 is expected.
		Missions.set(0b1011); // knock on, slide aside and quick memo
		activity.findViewById(R.id.btn_g2_event).performClick();
		assertEquals(2, nextStarted(activity).getIntExtra("extra_key", -1));

		// With all six bits set, the button falls back to index 0.
		Missions.set(0x3f);
		activity.findViewById(R.id.btn_g2_event).performClick();
		assertEquals(0, nextStarted(activity).getIntExtra("extra_key", -1));
	}

	@Test
	public void shareOpensChooserWithShareText() {
		MainActivity activity = home();
		activity.findViewById(R.id.share_all).performClick();
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent, which carries plain text naming the app's
		// package.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.lg.g2master"));
	}

	@Test
	public void socialButtonsSignInAndPost() {
		MainActivity activity = home();
		LinearLayout bar = (LinearLayout) activity.findViewById(R.id.linearbar);

		// Child 0 is the share button's frame, so the providers are children 1 and 2. Each click
		// shows a connected toast and then a posted toast, so showedToast finds the earlier one
		// and the latest toast is the second.
		bar.getChildAt(1).performClick();
		assertTrue(ShadowToast.showedToast("facebook Connected"));
		assertEquals("Message posted on facebook", ShadowToast.getTextOfLatestToast());

		bar.getChildAt(2).performClick();
		assertTrue(ShadowToast.showedToast("twitter Connected"));
		assertEquals("Message posted on twitter", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitIsAskedFromBothBackButtons() {
		MainActivity activity = home();
		activity.findViewById(R.id.btn_back).performClick();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.end_msg), shadowOf(prompt).getMessage().toString());
		// The positive button carries the cancel label here and only closes the prompt.
		press(prompt, DialogInterface.BUTTON_POSITIVE); // pop_cancel
		assertFalse(prompt.isShowing());
		assertFalse(activity.isFinishing());

		// The hardware back key, sent as down and then up, raises a new prompt rather than reusing
		// the closed one.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(again != prompt && again.isShowing());
		assertFalse(activity.isFinishing());
		// The negative button carries the confirm label and finishes the home screen.
		press(again, DialogInterface.BUTTON_NEGATIVE); // pop_ok
		assertTrue(activity.isFinishing());
	}

	@Test
	public void allMissionsDoneAsksForTheEventForm() {
		// The bits are set before the home screen is built because the prompt appears during
		// setup.
		Missions.set(0x3f);
		MainActivity activity = home();
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.event_mission_clear), shadowOf(prompt).getMessage().toString());
		press(prompt, DialogInterface.BUTTON_NEGATIVE); // pop_yes
		assertEquals(EventSubmitActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

		// Clearing the recorded dialogs means the null check below sees only what the second home
		// screen shows, which is nothing once the entry has been submitted.
		ShadowDialog.reset();
		Mission.complete().setEventSubmit(true);
		home();
		assertNull(ShadowDialog.getLatestDialog());
	}
}
