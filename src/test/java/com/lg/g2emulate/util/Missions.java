/*
 * Gives tests control over the shared Mission. Sharing its package lets reset clear the static
 * Mission.mission field directly, and set writes all six done flags from a bitmask.
 */
package com.lg.g2emulate.util;

/**
 * Test helper: forgets or sets the shared Mission, which otherwise lives on from test to test.
 */
public final class Missions {

	private Missions() {
	}

	public static void reset() {
		Mission.mission = null;
	}

	/** Bit n of done marks mission n (G2Master's view ids) as complete; the others are not. */
	public static void set(int done) {
		// All six flags are written, each from its own bit, so nothing from the earlier state
		// survives: set(5) leaves only knock on (bit 0) and guest mode (bit 2) done.
		Mission m = Mission.complete();
		m.setKnockOn((done & 1) != 0);
		m.setSlideAside((done & 2) != 0);
		m.setGuestMode((done & 4) != 0);
		m.setQuickMemo((done & 8) != 0);
		m.setCapturePlus((done & 16) != 0);
		m.setClipTray((done & 32) != 0);
	}
}
