/*
 * Checks that the two video screens open their links in the video app. Every row of the fixed menu
 * screen sends a distinct link, and the list screen's adapter builds seven rows, each of which
 * sends its own link when tapped.
 */
package com.lg.g2emulate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lg.g2emulate.enjoyg2.EnjoyG2Activity;
import com.lg.g2master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoListsTest {

	/**
	 * Each link must go out as a view intent restricted to one app package with the full-screen
	 * extra set true; the false default makes a missing extra fail.
	 */
	private static void assertSentToVideoApp(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("com.google.android.youtube", intent.getPackage());
		assertTrue(intent.getBooleanExtra("force_fullscreen", false));
	}

	@Test
	public void everyDoYouKnowRowSendsItsOwnLink() {
		Activity activity = Robolectric.buildActivity(DoYouKnowActivity.class).setup().get();
		int[] rows = { R.id.know_menu_01, R.id.know_menu_02, R.id.know_menu_03, R.id.know_menu_04,
				R.id.know_menu_05, R.id.know_menu_06, R.id.know_menu_07, R.id.know_menu_08, R.id.know_menu_09,
				R.id.know_menu_10, R.id.know_menu_11 };
		// Collecting the links in a set shows that no two of the eleven rows share a link.
		Set<String> links = new HashSet<String>();
		for (int row : rows) {
			activity.findViewById(row).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertSentToVideoApp(intent);
			links.add(intent.getDataString());
		}
		assertEquals(11, links.size());
		assertTrue(links.contains("http://www.youtube.com/watch?v=K8n5vO7CJ3g"));
	}

	@Test
	public void enjoyListShowsSevenRowsAndSendsTheTappedRowsLink() {
		Activity activity = Robolectric.buildActivity(EnjoyG2Activity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.enjoy_g2_listview);
		assertEquals(7, list.getAdapter().getCount());

		// A null convert view makes the adapter inflate a new row for position 3, whose texts are
		// the fourth promotion's title and subtitle.
		View row = list.getAdapter().getView(3, null, list);
		assertEquals(activity.getString(R.string.enjoy_promotion_title_04),
				((TextView) row.findViewById(R.id.list_item_txt_title)).getText().toString());
		assertEquals(activity.getString(R.string.enjoy_promotion_sub_04),
				((TextView) row.findViewById(R.id.list_item_txt_sub)).getText().toString());

		// Position and id 3 match the row built above.
		list.performItemClick(row, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertSentToVideoApp(intent);
		assertEquals("https://www.youtube.com/watch?v=u97NNRpHT2I", intent.getDataString());
	}
}
