/*
 * Collects a country, name and email for the event entry, with a yes or no answer to the terms.
 * onCreate binds the fields and wires two buttons: one opens a sorted country picker that writes
 * into the country field, the other runs submit. submit checks the fields in a fixed order and
 * shows exactly one toast per press. Only an entry with all three fields filled and the yes answer
 * checked is written to Mission.complete(), and only then does the screen close.
 */
package com.lg.g2emulate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lg.g2emulate.util.Mission;
import com.lg.g2master.R;

import java.util.Locale;
import java.util.TreeSet;

/**
 * Event entry form, opened from the home screen once every mission is clear. A complete entry
 * that agrees to the terms is kept in Mission.
 */
public class EventSubmitActivity extends Activity {

	private EditText edtCountry;
	private EditText edtName;
	private EditText edtEmail;
	private RadioButton termsYes;
	private RadioButton termsNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_submit);

		edtCountry = (EditText) findViewById(R.id.evt_edt_country);
		edtName = (EditText) findViewById(R.id.evt_edt_name);
		edtEmail = (EditText) findViewById(R.id.evt_edt_email);
		termsYes = (RadioButton) findViewById(R.id.evt_terms_yes);
		termsNo = (RadioButton) findViewById(R.id.evt_terms_no);

		Button btnCountry = (Button) findViewById(R.id.evt_btn_country);
		btnCountry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCountries();
			}
		});

		Button btnSubmit = (Button) findViewById(R.id.evt_btn_submit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/**
	 * Lists the display names of the ISO countries; the one picked fills the country field.
	 */
	private void showCountries() {
		// The TreeSet sorts the names alphabetically and keeps one row for codes that share a
		// display name; the names come out in the device's default locale.
		TreeSet<String> names = new TreeSet<String>();
		for (String code : Locale.getISOCountries()) {
			names.add(new Locale("", code).getDisplayCountry());
		}
		// The array is final because the click listener reads it; the index the dialog passes is a
		// position in this same sorted array.
		final String[] countries = names.toArray(new String[0]);
		new AlertDialog.Builder(this).setTitle(R.string.evt_choose_a_country)
				.setItems(countries, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						edtCountry.setText(countries[which]);
					}
				}).show();
	}

	/**
	 * Toasts the first field that is missing, or the refusal of the terms; otherwise keeps the
	 * entry and closes the form.
	 */
	private void submit() {
		// Trimming makes a field that holds only spaces count as empty.
		String country = edtCountry.getText().toString().trim();
		String name = edtName.getText().toString().trim();
		String email = edtEmail.getText().toString().trim();
		int message;
		if (country.length() == 0) {
			message = R.string.evt_msg_select_country;
		} else if (name.length() == 0) {
			message = R.string.evt_msg_insert_name;
		} else if (email.length() == 0) {
			message = R.string.evt_msg_insert_email;
		} else if (!termsYes.isChecked() && !termsNo.isChecked()) {
			message = R.string.evt_msg_terms_agree;
		} else if (termsNo.isChecked()) {
			message = R.string.evt_msg_terms_no;
		} else {
			// Reached only with all three trimmed fields non-empty and termsYes checked, and it is
			// the trimmed values that are stored.
			Mission.complete().setCountry(country);
			Mission.complete().setName(name);
			Mission.complete().setEmail(email);
			Mission.complete().setEventSubmit(true);
			message = R.string.evt_msg_good_luck;
			// finish() does not end this method, so the toast below is still shown for the
			// accepted entry.
			finish();
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}
