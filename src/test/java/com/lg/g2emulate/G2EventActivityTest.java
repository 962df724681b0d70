/*
 * Checks that the event start button opens the intro of the first mission whose bit is not set,
 * and falls back to the first mission once all six bits are set.
 */
package com.lg.g2emulate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lg.g2emulate.description.FunctionTitleActivity;
import com.lg.g2emulate.util.Missions;
import com.lg.g2master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class G2EventActivityTest {

	@Test
	public void startOpensFirstUnfinishedMissionOrTheFirstWhenAllAreDone() {
		Missions.reset();
		G2EventActivity activity = Robolectric.buildActivity(G2EventActivity.class).setup().get();
		// 0b1111 marks missions 0 to 3 done, so index 4 is the first unfinished one.
		Missions.set(0b1111);
		activity.findViewById(R.id.btn_evt_start).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FunctionTitleActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(4, intent.getIntExtra("extra_key", -1));

		// 0x3f sets all six bits and leaves no mission unfinished.
		Missions.set(0x3f);
		activity.findViewById(R.id.btn_evt_start).performClick();
		assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_key", -1));
	}
}
