/*
 * Feeds button clicks, single taps and multi-finger gestures into the practice screens, advancing
 * the main looper's clock where a screen waits. Each test checks the mission flag and the dialog
 * label the screen ends on. The helpers assert that every button is shown before clicking it, so a
 * test fails at the first unreachable step, and they build motion events by hand and send them
 * through dispatchTouchEvent. Mission indexes run knock on 0, slide aside 1, guest mode 2, quick
 * memo 3, capture plus 4 and clip tray 5. A finished screen's dialog names the next unfinished
 * index after its own, wrapping to 0.
 */
package com.lg.g2emulate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lg.g2emulate.captureplus.CapturePlusActivity;
import com.lg.g2emulate.cliptray.ClipTrayActivity;
import com.lg.g2emulate.description.FunctionTitleActivity;
import com.lg.g2emulate.knockon.KnockOnActivity;
import com.lg.g2emulate.qmemo.QMemoActivity;
import com.lg.g2emulate.slideaside.SlideAsideActivity;
import com.lg.g2emulate.util.Mission;
import com.lg.g2emulate.util.Missions;
import com.lg.g2master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Each practice screen driven from its first step to the mission dialog, then the flow that the
 * dialog's button leads on.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeScreensTest {

	@Before
	public void resetMissions() {
		// Clears mission state so that each screen's dialog depends only on the bits a test sets.
		Missions.reset();
	}

	/**
	 * isShown is false when the view or any ancestor is not visible, so a step hidden by its
	 * container counts as not shown.
	 */
	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).isShown();
	}

	private static void steps(Activity activity, int... buttons) {
		for (int id : buttons) {
			View button = activity.findViewById(id);
			assertTrue(button.isShown());
			button.performClick();
		}
	}

	/** The text of the shown mission dialog's button. */
	private static String dialogLabel() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((TextView) dialog.findViewById(R.id.dialog_btn_text)).getText().toString();
	}

	/**
	 * Returns the intent the button started, or null if it started none.
	 */
	private static Intent pressDialogButton(Activity activity) {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Down and up share one timestamp and the point (100, 100), giving a zero-length tap; two
	 * calls in a row form a quick pair.
	 */
	private static void tap(Activity activity) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0);
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0);
		activity.dispatchTouchEvent(down);
		activity.dispatchTouchEvent(up);
	}

	/** A three-finger event whose fingers stand at the given x, all at y 200. */
	private static void fingers(Activity activity, int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		long now = SystemClock.uptimeMillis();
		// After the coordinates come meta state 0, button state 0, x and y precision 1, device 0,
		// edge flags 0, source 0 and flags 0; every pointer shares one timestamp.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * Fingers go down one at a time. The first gets a plain down; each later one gets a
	 * pointer-down whose action carries the new pointer's index shifted left by 8 bits, so for
	 * index 1 the action is ACTION_POINTER_DOWN | 0x100. Each event lists all the pointers down so
	 * far.
	 */
	private static void putThreeFingersDown(Activity activity, float a, float b, float c) {
		fingers(activity, MotionEvent.ACTION_DOWN, a);
		fingers(activity, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b);
		fingers(activity, MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b, c);
	}

	/** Lifts the middle finger, then the others. */
	private static void liftThreeFingers(Activity activity, float a, float b, float c) {
		// Index 1 is the middle finger. The next event lists the two that remain, and a pointer-up
		// with no shifted index lifts index 0, which leaves only the last finger for the final
		// ACTION_UP.
		fingers(activity, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b, c);
		fingers(activity, MotionEvent.ACTION_POINTER_UP, a, c);
		fingers(activity, MotionEvent.ACTION_UP, c);
	}

	@Test
	public void knockOnTurnsTheScreenOffAndOnByDoubleTaps() {
		KnockOnActivity activity = Robolectric.buildActivity(KnockOnActivity.class).setup().get();
		assertTrue(shown(activity, R.id.layout_knock_on_ready));

		// Two quick taps turn the screen off, and the off message appears only after two seconds
		// of main looper time.
		tap(activity);
		tap(activity);
		assertTrue(shown(activity, R.id.layout_knock_on_off));
		assertFalse(shown(activity, R.id.layout_knock_on_off_msg));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(shown(activity, R.id.layout_knock_on_off_msg));
		// btn_next stays hidden while the screen is off, so the mission can be finished only after
		// the second double tap wakes the screen.
		assertFalse(shown(activity, R.id.btn_next));

		tap(activity);
		tap(activity);
		assertTrue(shown(activity, R.id.layout_knock_on_wake_up));
		steps(activity, R.id.btn_next);
		assertTrue(Mission.complete().getKnockOn());
		// Knock on is index 0, so the dialog offers slide aside, index 1.
		assertEquals(activity.getString(R.string.dialog_btn_slide_aside), dialogLabel());
	}

	@Test
	public void knockOnPairsOnlyTapsWithin300Milliseconds() throws InterruptedException {
		KnockOnActivity activity = Robolectric.buildActivity(KnockOnActivity.class).setup().get();
		tap(activity);
		// A real 350 ms pause between the two taps, longer than the 300 ms window the test name
		// sets.
		Thread.sleep(350);
		tap(activity);
		assertTrue(shown(activity, R.id.layout_knock_on_ready));
		// the late tap starts a new pair that the next quick tap completes
		tap(activity);
		assertTrue(shown(activity, R.id.layout_knock_on_off));
	}

	@Test
	public void slideAsideFollowsThreeFingerSlides() {
		SlideAsideActivity activity = Robolectric.buildActivity(SlideAsideActivity.class).setup().get();
		assertTrue(shown(activity, R.id.slide_aside_message_01));

		// The fingers start 50 pixels apart, and the move shifts all three 50 pixels to the left.
		putThreeFingersDown(activity, 100, 150, 200);
		fingers(activity, MotionEvent.ACTION_MOVE, 50, 100, 150);
		// a slide before the lift changes nothing else
		assertTrue(shown(activity, R.id.slide_aside_message_01));
		liftThreeFingers(activity, 50, 100, 150);

		// After the first slide and lift, a second left slide shows the next message and a pointer
		// to the right; sliding back right and lifting then reaches the third message.
		putThreeFingersDown(activity, 100, 150, 200);
		fingers(activity, MotionEvent.ACTION_MOVE, 50, 100, 150);
		assertTrue(shown(activity, R.id.slide_aside_message_02));
		assertTrue(shown(activity, R.id.slide_aside_point_right));
		fingers(activity, MotionEvent.ACTION_MOVE, 150, 200, 250);
		liftThreeFingers(activity, 150, 200, 250);
		assertTrue(shown(activity, R.id.slide_aside_message_03));

		steps(activity, R.id.btn_web_touch);
		assertTrue(shown(activity, R.id.slide_aside_message_04));
		steps(activity, R.id.btn_next);
		assertTrue(Mission.complete().getSlideAside());
		assertEquals(activity.getString(R.string.dialog_btn_guest_mode), dialogLabel());
	}

	@Test
	public void quickMemoStepsThroughItsButtons() {
		QMemoActivity activity = Robolectric.buildActivity(QMemoActivity.class).setup().get();
		assertFalse(shown(activity, R.id.btn_q_memo_01));
		// The first button appears only after a second of main looper time.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(shown(activity, R.id.q_memo_message_01));

		steps(activity, R.id.btn_q_memo_01, R.id.btn_q_memo_02, R.id.btn_q_memo_03);
		assertTrue(shown(activity, R.id.q_memo_message_04));
		steps(activity, R.id.btn_q_memo_04);
		assertTrue(Mission.complete().getQuickMemo());
		assertEquals(activity.getString(R.string.dialog_btn_capture_plus), dialogLabel());
	}

	@Test
	public void capturePlusStepsThroughItsButtons() {
		CapturePlusActivity activity = Robolectric.buildActivity(CapturePlusActivity.class).setup().get();
		steps(activity, R.id.btn_capture_plus_01, R.id.btn_capture_plus_02, R.id.btn_capture_plus_03,
				R.id.btn_capture_plus_04, R.id.btn_capture_plus_05);
		assertTrue(shown(activity, R.id.capture_plus_message_06));
		steps(activity, R.id.btn_capture_plus_06);
		assertTrue(Mission.complete().getCapturePlus());
		assertEquals(activity.getString(R.string.dialog_btn_clip_tray), dialogLabel());
	}

	@Test
	public void clipTrayStepsThroughItsButtonsAndWrapsToKnockOn() {
		ClipTrayActivity activity = Robolectric.buildActivity(ClipTrayActivity.class).setup().get();
		steps(activity, R.id.btn_clip_tray_01, R.id.btn_clip_tray_02, R.id.btn_clip_tray_03, R.id.btn_clip_tray_05,
				R.id.btn_clip_tray_06, R.id.btn_clip_tray_07);
		assertTrue(shown(activity, R.id.clip_tray_message_08));
		steps(activity, R.id.btn_clip_tray_08);
		assertTrue(Mission.complete().getClipTray());
		// Clip tray is the last index, 5, and with no other mission done the next one wraps to
		// knock on, index 0.
		assertEquals(activity.getString(R.string.dialog_btn_knock_on), dialogLabel());
	}

	@Test
	public void dialogButtonLeadsToNextUnfinishedMissionThenHome() {
		// 0b100101 sets bits 0, 2 and 5.
		Missions.set(0b100101); // knock on, guest mode and clip tray

		QMemoActivity memo = Robolectric.buildActivity(QMemoActivity.class).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		steps(memo, R.id.btn_q_memo_01, R.id.btn_q_memo_02, R.id.btn_q_memo_03, R.id.btn_q_memo_04);
		// After quick memo, 3, the lowest unfinished index above it is capture plus, 4.
		Intent next = pressDialogButton(memo);
		assertEquals(FunctionTitleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("extra_key", -1));

		CapturePlusActivity capture = Robolectric.buildActivity(CapturePlusActivity.class).setup().get();
		steps(capture, R.id.btn_capture_plus_01, R.id.btn_capture_plus_02, R.id.btn_capture_plus_03,
				R.id.btn_capture_plus_04, R.id.btn_capture_plus_05, R.id.btn_capture_plus_06);
		// With bits 0, 2, 3, 4 and 5 now set, the search after index 4 passes the done 5, wraps
		// past the done 0 and reaches slide aside, 1.
		assertEquals(capture.getString(R.string.dialog_btn_slide_aside), dialogLabel());
		assertEquals(1, pressDialogButton(capture).getIntExtra("extra_key", -1));

		SlideAsideActivity slide = Robolectric.buildActivity(SlideAsideActivity.class).setup().get();
		// Clicking btn_next directly, without the slides, finishes slide aside here. With all six
		// missions done, the dialog shows the mission-clear text, hides its clear banner and icon,
		// and leads home.
		slide.findViewById(R.id.btn_next).performClick();
		assertEquals(slide.getString(R.string.dialog_mission_clear), dialogLabel());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_mission_clear).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn_icon).getVisibility());
		assertEquals(MainActivity.class.getName(), pressDialogButton(slide).getComponent().getClassName());
	}
}
