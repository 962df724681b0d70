package com.lg.g2emulate.util;

/**
 * Test helper: forgets the shared Mission, which otherwise lives on from test to test.
 */
public final class Missions {

	private Missions() {
	}

	public static void reset() {
		Mission.mission = null;
	}
}
