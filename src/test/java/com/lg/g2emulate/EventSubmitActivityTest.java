/*
 * Drives the event form through its checks in order and through its accepted path, checking the
 * toast each submit shows and what ends up in Mission.complete(). Each test gets freshly reset
 * mission state and a new form.
 */
package com.lg.g2emulate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.lg.g2emulate.util.Mission;
import com.lg.g2emulate.util.Missions;
import com.lg.g2master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventSubmitActivityTest {

	private EventSubmitActivity form;

	@Before
	public void openForm() {
		// The reset runs before the form is built so that earlier tests leave no stored entry
		// behind; the null name checked below depends on it.
		Missions.reset();
		form = Robolectric.buildActivity(EventSubmitActivity.class).setup().get();
	}

	private void submitAndExpect(int message) {
		form.findViewById(R.id.evt_btn_submit).performClick();
		assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
	}

	private void type(int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/**
	 * Item 0 is the first name in the form's sorted country list. The field's text is returned
	 * rather than a fixed name, so the tests do not depend on the device locale.
	 */
	private String pickFirstCountry() {
		form.findViewById(R.id.evt_btn_country).performClick();
		AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(list).clickOnItem(0);
		return ((EditText) form.findViewById(R.id.evt_edt_country)).getText().toString();
	}

	@Test
	public void refusesEachMissingFieldAndRefusedTerms() {
		submitAndExpect(R.string.evt_msg_select_country);
		assertFalse(pickFirstCountry().isEmpty());
		submitAndExpect(R.string.evt_msg_insert_name);
		type(R.id.evt_edt_name, "Kim");
		submitAndExpect(R.string.evt_msg_insert_email);
		// Spaces alone are trimmed to nothing and are still refused.
		type(R.id.evt_edt_email, "  ");
		submitAndExpect(R.string.evt_msg_insert_email);
		type(R.id.evt_edt_email, "kim@example.com");
		submitAndExpect(R.string.evt_msg_terms_agree);
		// Answering no moves the message on from the unanswered prompt to the refusal.
		form.findViewById(R.id.evt_terms_no).performClick();
		submitAndExpect(R.string.evt_msg_terms_no);

		// After every refusal the form stays open and nothing has been stored.
		assertFalse(form.isFinishing());
		assertFalse(Mission.complete().getEventSubmit());
		assertNull(Mission.complete().getName());
	}

	@Test
	public void acceptedEntryIsKeptInMission() {
		String country = pickFirstCountry();
		type(R.id.evt_edt_name, "Kim");
		type(R.id.evt_edt_email, "kim@example.com");
		form.findViewById(R.id.evt_terms_yes).performClick();
		submitAndExpect(R.string.evt_msg_good_luck);

		assertTrue(form.isFinishing());
		assertTrue(Mission.complete().getEventSubmit());
		assertEquals(country, Mission.complete().getCountry());
		assertEquals("Kim", Mission.complete().getName());
		assertEquals("kim@example.com", Mission.complete().getEmail());
	}
}
