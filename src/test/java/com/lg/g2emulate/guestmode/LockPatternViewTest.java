/*
 * Checks how LockPatternView turns touches into cells and listener calls, on a view laid out
 * directly to 300 by 300 so that each cell is 100 pixels wide. The listener writes the name of
 * each callback into events and keeps the last detected list. The tests then compare those against
 * the expected row and column digits. JUnit makes a new instance for each test, so neither list
 * carries over from one test to the next.
 */
package com.lg.g2emulate.guestmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The touch rules of the pattern view, on a 300 x 300 view whose cell centres are 50, 150 and 250.
 */
@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {

	private LockPatternView view;
	/**
	 * Callback names in the order the view fires them, with the pattern's size added to each
	 * cell-added entry.
	 */
	private final List<String> events = new ArrayList<String>();
	/**
	 * Null until the view reports a pattern on lift.
	 */
	private List<LockPatternView.Cell> detected;

	@Before
	public void layOut() {
		view = new LockPatternView(RuntimeEnvironment.getApplication(), null);
		// layout with no measure pass fixes the bounds directly, so the cell centres are at 50,
		// 150 and 250 on each axis.
		view.layout(0, 0, 300, 300);
		view.setOnPatternListener(new LockPatternView.OnPatternListener() {
			public void onPatternStart() {
				events.add("start");
			}

			public void onPatternCleared() {
				events.add("cleared");
			}

			public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
				events.add("added " + pattern.size());
			}

			public void onPatternDetected(List<LockPatternView.Cell> pattern) {
				events.add("detected");
				detected = pattern;
			}
		});
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Each event has its own down time. The recycle after dispatch returns the event to the
		// pool that obtain draws from.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Writes each cell as row then column digit, separated by single spaces, with the trailing
	 * space trimmed; throws NullPointerException if no pattern has been detected.
	 */
	private String cells() {
		StringBuilder s = new StringBuilder();
		for (LockPatternView.Cell cell : detected) {
			s.append(cell.row).append(cell.column).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void eachCellEnteredIsAddedOnceInOrderAndHandedOnLift() {
		touch(MotionEvent.ACTION_DOWN, 250, 50);
		touch(MotionEvent.ACTION_MOVE, 150, 50);
		touch(MotionEvent.ACTION_MOVE, 250, 50); // back into a cell already taken
		touch(MotionEvent.ACTION_MOVE, 150, 150);
		touch(MotionEvent.ACTION_UP, 150, 150);

		assertEquals("02 01 11", cells());
		assertEquals("(row=0, column=2)", detected.get(0).toString());
		// The view reports a clear on every DOWN, before the start, so the earlier pattern is
		// always reset at the start of a gesture.
		assertEquals("[cleared, start, added 1, added 2, added 3, detected]", events.toString());
	}

	@Test
	public void passingBetweenCellsAddsNothing() {
		touch(MotionEvent.ACTION_DOWN, 50, 50);
		touch(MotionEvent.ACTION_MOVE, 100, 100); // the corner between four cells
		touch(MotionEvent.ACTION_MOVE, 299, 150); // the edge of a cell, outside its dot
		touch(MotionEvent.ACTION_UP, 299, 150);
		// Only the first cell counts, since (299, 150) lies inside cell 12's square yet is not
		// taken: a cell is entered only near its dot.
		assertEquals("00", cells());
	}

	@Test
	public void clearPatternEmptiesItAndANewTouchStartsAfresh() {
		touch(MotionEvent.ACTION_DOWN, 50, 50);
		touch(MotionEvent.ACTION_MOVE, 50, 150);
		view.clearPattern();
		assertTrue(events.get(events.size() - 1).equals("cleared"));

		// The MOVE after the clear has no new DOWN, yet the drag continues and takes cell 20 by
		// itself; the cells from before the clear are gone.
		touch(MotionEvent.ACTION_MOVE, 50, 250);
		touch(MotionEvent.ACTION_UP, 50, 250);
		assertEquals("20", cells());

		touch(MotionEvent.ACTION_DOWN, 50, 50);
		touch(MotionEvent.ACTION_UP, 50, 50);
		assertEquals("00", cells());
	}
}
