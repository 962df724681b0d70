/*
 * Checks EmulatorFlow's choice of the next mission to offer. dialogSetting and flowIntent take the
 * current view id and give the next undone mission, or -1 and null when there is none. isComplete
 * reports whether every mission is done. Missions.set writes a bitmask of done missions into the
 * shared Mission, which EmulatorFlow reads.
 */
package com.lg.g2emulate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmulatorFlowTest {

	private EmulatorFlow flow;

	@Before
	public void newFlow() {
		// Reset first so the flow is built against a Mission holding no flags left from an earlier
		// test.
		Missions.reset();
		flow = new EmulatorFlow(RuntimeEnvironment.getApplication());
	}

	@Test
	public void nextMissionStepsUpwardAndWrapsAround() {
		Missions.set(1 << G2Master.GUEST_MODE_VIEW);
		// Only bit 2 (guest mode) is set: from slide aside (1) the search skips 2 because it is
		// done and stops at 3.
		assertEquals(G2Master.Q_MEMO_VIEW, flow.dialogSetting(G2Master.SLIDE_ASIDE_VIEW));

		Missions.set(0x3f & ~(1 << G2Master.SLIDE_ASIDE_VIEW));
		// Everything but slide aside is done: from clip tray (5) the search wraps past 0 to reach
		// 1, and from Q memo (3) it runs through 4, 5 and 0 before reaching 1.
		assertEquals(G2Master.SLIDE_ASIDE_VIEW, flow.dialogSetting(G2Master.CLIP_TRAY_VIEW));
		assertEquals(G2Master.SLIDE_ASIDE_VIEW, flow.dialogSetting(G2Master.Q_MEMO_VIEW));

		// the others all done, or an id outside 0..5
		Missions.set(0x3f & ~(1 << G2Master.CAPTURE_PLUS_VIEW));
		// The current view is never offered as its own next mission, even when it is the only one
		// left undone.
		assertEquals(-1, flow.dialogSetting(G2Master.CAPTURE_PLUS_VIEW));
		assertNull(flow.flowIntent(G2Master.CAPTURE_PLUS_VIEW));
		assertEquals(-1, flow.dialogSetting(G2Master.G2_MISSION_EVENT));
		assertNull(flow.flowIntent(G2Master.G2_MISSION_EVENT));
	}

	@Test
	public void dialogSettingAndFlowIntentAgreeEverywhere() {
		// 64 masks cover every mix of the six done flags, and the inner loop covers every view id
		// from knock on to clip tray.
		for (int done = 0; done < 64; done++) {
			Missions.set(done);
			for (int view = G2Master.KNOCK_ON_VIEW; view <= G2Master.CLIP_TRAY_VIEW; view++) {
				int label = flow.dialogSetting(view);
				Intent intent = flow.flowIntent(view);
				if (label == -1) {
					assertNull(intent);
				} else {
					assertEquals(label, intent.getIntExtra("extra_key", -1));
					// The offered mission is never one already marked done.
					assertFalse((done & (1 << label)) != 0);
				}
			}
		}
	}

	@Test
	public void completeOnlyWithAllSixMissions() {
		// 0x3f sets all six bits, so clearing one of them leaves exactly one mission undone.
		Missions.set(0x3f & ~(1 << G2Master.CLIP_TRAY_VIEW));
		assertFalse(flow.isComplete());
		Missions.set(0x3f);
		assertTrue(flow.isComplete());
	}
}
