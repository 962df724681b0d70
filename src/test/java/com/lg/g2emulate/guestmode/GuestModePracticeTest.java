/*
 * Drives the owner and guest pattern screens under Robolectric by feeding one-finger gestures to
 * their pattern views, then follows the intents and dialog that come after. Each test builds its
 * activities with setup() before drawing, so the views have been through the activity lifecycle
 * first. The Mission flags are shared, static state, so they are cleared before every test;
 * otherwise a guest-mode flag set by one test would still be set in the next.
 */
package com.lg.g2emulate.guestmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lg.g2emulate.description.FunctionDetailActivity;
import com.lg.g2emulate.description.FunctionTitleActivity;
import com.lg.g2emulate.util.Mission;
import com.lg.g2emulate.util.Missions;
import com.lg.g2master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuestModePracticeTest {

	/** Cells as row and column digits, in the order drawn. */
	private static final String OWNER = "02 01 00 10 20 21 22 12 11";
	/**
	 * The guest screen must refuse OWNER and the owner screen must refuse GUEST; the wrong-pattern
	 * test depends on the two differing.
	 */
	private static final String GUEST = "11 10 00 01 02 12 22 21 20";

	@Before
	public void resetMissions() {
		Missions.reset();
	}

	/**
	 * Rebuilds the cells from last to first, putting a space only between cells, so "02 01 00"
	 * becomes "00 01 02" with no trailing space.
	 */
	private static String reversed(String pattern) {
		String[] cells = pattern.split(" ");
		StringBuilder s = new StringBuilder();
		for (int i = cells.length - 1; i >= 0; i--) {
			s.append(cells[i]).append(i > 0 ? " " : "");
		}
		return s.toString();
	}

	/** Draws the cells on the screen's pattern view with one finger, through their centres. */
	private static void draw(Activity activity, String pattern) {
		View view = activity.findViewById(R.id.patternview);
		String[] cells = pattern.split(" ");
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			// The column digit gives x and the row digit gives y, each taken at the middle of its
			// third: cell "12" on a 300-pixel view is at x = 2.5 * 100 = 250, y = 1.5 * 100 = 150.
			float x = (cells[i].charAt(1) - '0' + 0.5f) * view.getWidth() / 3;
			float y = (cells[i].charAt(0) - '0' + 0.5f) * view.getHeight() / 3;
			// Every event shares one down time and the event time rises by one per cell, so the
			// view sees a single drag: DOWN on the first cell, then MOVE through the rest.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action, x, y, 0));
			// UP is sent at the last cell's point, and only after that cell's MOVE (or DOWN, for a
			// one-cell pattern) has been delivered, so the last cell is entered before the pattern
			// ends.
			if (i == cells.length - 1) {
				view.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	@Test
	public void ownerThenGuestPatternReachTheMissionDialog() {
		OwnerModeActivity owner = Robolectric.buildActivity(OwnerModeActivity.class).setup().get();
		draw(owner, OWNER);
		// An accepted pattern takes the pattern view out of the hierarchy, so findViewById returns
		// null and screen 02's text is shown.
		assertNull(owner.findViewById(R.id.patternview));
		assertEquals(owner.getString(R.string.guest_mode_emul_screen_02),
				((TextView) owner.findViewById(R.id.tv)).getText().toString());
		owner.findViewById(R.id.btn_next).performClick();
		Intent next = shadowOf(owner).getNextStartedActivity();
		assertEquals(GuestModeActivity.class.getName(), next.getComponent().getClassName());

		// The intent from the owner screen is passed on, so the guest screen starts with whatever
		// extras the owner screen put on it.
		GuestModeActivity guest = Robolectric.buildActivity(GuestModeActivity.class, next).setup().get();
		draw(guest, GUEST);
		assertEquals(guest.getString(R.string.guest_mode_emul_screen_03),
				((TextView) guest.findViewById(R.id.tv)).getText().toString());
		guest.findViewById(R.id.btn_next).performClick();
		// Tapping next on the guest screen marks the guest mode mission done in the shared
		// Mission.
		assertTrue(Mission.complete().getGuestMode());

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(guest.getString(R.string.dialog_btn_q_memo),
				((TextView) dialog.findViewById(R.id.dialog_btn_text)).getText().toString());
		dialog.findViewById(R.id.dialog_button).performClick();
		Intent intro = shadowOf(guest).getNextStartedActivity();
		assertEquals(FunctionTitleActivity.class.getName(), intro.getComponent().getClassName());
		// 3 is the quick memo bit in Missions.set, which matches the Q memo label on the dialog
		// button.
		assertEquals(3, intro.getIntExtra("extra_key", -1));
	}

	@Test
	public void wrongAndShortPatternsAreClearedForAnotherTry() {
		OwnerModeActivity owner = Robolectric.buildActivity(OwnerModeActivity.class).setup().get();
		// The guest pattern and the owner pattern with its last cell missing are both refused; the
		// view stays so the user can try again, and the right pattern is still taken afterwards.
		draw(owner, GUEST);
		assertNotNull(owner.findViewById(R.id.patternview));
		draw(owner, "02 01 00 10 20 21 22 12");
		assertNotNull(owner.findViewById(R.id.patternview));
		draw(owner, OWNER);
		assertNull(owner.findViewById(R.id.patternview));

		GuestModeActivity guest = Robolectric.buildActivity(GuestModeActivity.class).setup().get();
		draw(guest, OWNER);
		assertNotNull(guest.findViewById(R.id.patternview));
		draw(guest, "11 10 00");
		assertNotNull(guest.findViewById(R.id.patternview));
	}

	@Test
	public void reversedPatternsAreTaken() {
		OwnerModeActivity owner = Robolectric.buildActivity(OwnerModeActivity.class).setup().get();
		draw(owner, reversed(OWNER));
		// Only checks that the mode's layout is still on screen after the reversed pattern is
		// drawn.
		assertNotNull(owner.findViewById(R.id.layout_owner_mode));

		GuestModeActivity guest = Robolectric.buildActivity(GuestModeActivity.class).setup().get();
		draw(guest, reversed(GUEST));
		assertNotNull(guest.findViewById(R.id.layout_guest_mode));
	}

	@Test
	public void backKeyInGuestModeReturnsToTheDetailPage() {
		GuestModeActivity guest = Robolectric.buildActivity(GuestModeActivity.class).setup().get();
		guest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent detail = shadowOf(guest).getNextStartedActivity();
		assertEquals(FunctionDetailActivity.class.getName(), detail.getComponent().getClassName());
		// 2 is the guest mode bit in Missions.set; CLEAR_TOP is tested as a single bit of the
		// flags.
		assertEquals(2, detail.getIntExtra("extra_key", -1));
		assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
