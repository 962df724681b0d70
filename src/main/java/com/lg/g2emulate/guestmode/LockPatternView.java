/*
 * Turns touches on a 3x3 grid into an ordered list of distinct cells and draws it. onTouchEvent
 * starts a fresh pattern on down, passes every sampled point through addCellAt on move and up, and
 * reports the final list on up. addCellAt maps a point to a cell and keeps it only if it lies near
 * that cell's centre and is not yet chosen. The list and the selected grid are kept in step, and
 * onDraw reads both to paint the connecting lines and the dots. Listeners always receive copies of
 * the list.
 */
package com.lg.g2emulate.guestmode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots for drawing a lock pattern. A touch adds each cell the finger enters, once, in
 * order; lifting the finger hands the cells to the listener.
 */
public class LockPatternView extends View {

	/**
	 * One dot of the grid, by row and column, both 0 to 2.
	 */
	public static class Cell {
		public final int row;
		public final int column;

		Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ", column=" + column + ")";
		}
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	/**
	 * pattern holds cells in the order they were entered; selected[row][column] is true exactly
	 * for the cells in it, which lets addCellAt reject repeats without searching the list.
	 */
	private final List<Cell> pattern = new ArrayList<Cell>();
	private final boolean[][] selected = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener listener;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converts 6 density-independent pixels to pixels for the width of the connecting lines.
		paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		listener = onPatternListener;
	}

	/**
	 * Fires onPatternCleared even when the pattern was already empty.
	 */
	public void clearPattern() {
		pattern.clear();
		for (boolean[] row : selected) {
			java.util.Arrays.fill(row, false);
		}
		invalidate();
		if (listener != null) {
			listener.onPatternCleared();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The old pattern is cleared first, so a listener sees onPatternCleared before
			// onPatternStart.
			clearPattern();
			if (listener != null) {
				listener.onPatternStart();
			}
			addCellAt(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_MOVE:
			// A move event batches earlier samples; walking them as well lets a cell crossed
			// between two delivered events still count.
			for (int i = 0; i < event.getHistorySize(); i++) {
				addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			addCellAt(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_UP:
			addCellAt(event.getX(), event.getY());
			if (listener != null) {
				// A copy is passed, so later touches do not change the list the listener holds.
				listener.onPatternDetected(new ArrayList<Cell>(pattern));
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			return true;
		default:
			// Other actions, such as a second finger going down, are not consumed.
			return false;
		}
	}

	/**
	 * A cell is entered when the finger comes within a third of a cell's size of its centre.
	 */
	private void addCellAt(float x, float y) {
		// Example: a 300x300 view has 100-pixel cells and a hit radius of about 33. A touch at
		// (160, 140) maps to row 1, column 1, lies about 14 pixels from the centre (150, 150), and
		// is added.
		float cellWidth = getWidth() / 3f;
		float cellHeight = getHeight() / 3f;
		// The casts truncate toward zero, so a point slightly left of or above the view maps to 0;
		// the distance test below then rejects it because it is far from that centre.
		int column = (int) (x / cellWidth);
		int row = (int) (y / cellHeight);
		if (row < 0 || row > 2 || column < 0 || column > 2 || selected[row][column]) {
			return;
		}
		float dx = x - (column + 0.5f) * cellWidth;
		float dy = y - (row + 0.5f) * cellHeight;
		float radius = Math.min(cellWidth, cellHeight) / 3f;
		if (dx * dx + dy * dy > radius * radius) {
			return;
		}
		selected[row][column] = true;
		pattern.add(new Cell(row, column));
		invalidate();
		if (listener != null) {
			listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cellWidth = getWidth() / 3f;
		float cellHeight = getHeight() / 3f;
		// Dots are half the hit radius. Lines are drawn before dots so that each dot covers its
		// line ends.
		float radius = Math.min(cellWidth, cellHeight) / 6f;
		paint.setColor(Color.rgb(76, 175, 80));
		for (int i = 1; i < pattern.size(); i++) {
			Cell from = pattern.get(i - 1);
			Cell to = pattern.get(i);
			canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
					(to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, paint);
		}
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				paint.setColor(selected[row][column] ? Color.rgb(76, 175, 80) : Color.rgb(224, 224, 224));
				canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight, radius, paint);
			}
		}
	}
}
