/*
 * Shows the detail page for one feature, chosen by the int "extra_key" intent extra, and opens
 * that feature's screen from a Start button. onCreate first styles the slide-aside texts that
 * every page holds. It then reads the extra and fills the image, the title and a description with
 * one bold range for the matching feature, and starts a looping fade on the button arrow. The
 * extra is kept in a field, so the click listener can switch on it later and open the matching
 * activity. A value that matches no case leaves the views as inflated, and the button then does
 * nothing.
 */
package com.lg.g2emulate.description;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.g2emulate.captureplus.CapturePlusActivity;
import com.lg.g2emulate.cliptray.ClipTrayActivity;
import com.lg.g2emulate.guestmode.OwnerModeActivity;
import com.lg.g2emulate.knockon.KnockOnActivity;
import com.lg.g2emulate.qmemo.QMemoActivity;
import com.lg.g2emulate.slideaside.SlideAsideActivity;
import com.lg.g2emulate.util.G2Master;
import com.lg.g2master.R;

public class FunctionDetailActivity extends Activity {

	/**
	 * Feature id from the "extra_key" extra. It is set once in onCreate and read again by the
	 * Start button listener at click time, and it is compared with G2Master's *_VIEW constants in
	 * both switches.
	 */
	private int extra;
	private TextView txvDescription;
	private TextView txvTitle;
	private ImageView imvDetail;
	/**
	 * Each press of the Start button builds a new Intent and overwrites this field before starting
	 * it, so nothing carries over between clicks.
	 */
	private Intent intent;
	private TextView txv_slide;
	RelativeLayout layout;

	private LinearLayout llBtnStartEmul; // { Start Emulator Button

	private ImageView imgArrow; // }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.function_detail);

		imvDetail = (ImageView) findViewById(R.id.img_function_detail);
		txvTitle = (TextView) findViewById(R.id.txv_detail_title);
		txvDescription = (TextView) findViewById(R.id.txv_detail_description);
		layout = (RelativeLayout) findViewById(R.id.layout_bottom_slide);
		txv_slide = (TextView) findViewById(R.id.txv_slide);
		// The slide-aside block starts hidden. Only the SLIDE_ASIDE_VIEW case shows it, and that
		// case also hides the plain description in its place.
		layout.setVisibility(View.GONE);
		txv_slide.setVisibility(View.GONE);

		// Bolds characters 21 through 26 of the caption, because setSpan's end index is exclusive.
		// The string resource must hold at least 27 characters, or setSpan throws
		// IndexOutOfBoundsException.
		SpannableStringBuilder ssbSlide = new SpannableStringBuilder();
		String str = getResources().getString(R.string.slide_aside_fun_text_03);
		SpannableString spSlide = new SpannableString(str);
		StyleSpan boldTextSlide = new StyleSpan(Typeface.BOLD);
		spSlide.setSpan(boldTextSlide, 21, 27,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssbSlide.append(spSlide);
		txv_slide.setText(ssbSlide);

		SpannableStringBuilder ssbText2 = new SpannableStringBuilder();
		str = getResources().getString(R.string.slide_aside_fun_text_04_2);
		TextView tv = (TextView) findViewById(R.id.tv2);
		SpannableString spText2 = new SpannableString(str);
		// Colours characters 11 through 14 with rgb(252, 99, 32). EXCLUSIVE_EXCLUSIVE keeps the
		// colour from spreading to text inserted at either edge.
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.rgb(252,
				99, 32));
		spText2.setSpan(colorSpan, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssbText2.append(spText2);
		tv.setText(ssbText2);

		SpannableStringBuilder ssbText3 = new SpannableStringBuilder();
		str = getResources().getString(R.string.slide_aside_fun_text_04_3);
		TextView tv1 = (TextView) findViewById(R.id.layout_center);
		SpannableString spText3 = new SpannableString(str);
		StyleSpan boldText3 = new StyleSpan(Typeface.BOLD);
		// Bolds the first 11 characters. This text is set on every screen, but it is only visible
		// when the SLIDE_ASIDE_VIEW case shows the slide layout.
		spText3.setSpan(boldText3, 0, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ssbText3.append(spText3);
		tv1.setText(ssbText3);

		Intent intents = getIntent();
		// getExtras() returns null when the starting intent carries no extras, and the next line
		// then throws NullPointerException, so this page must be started with "extra_key" set, as
		// FunctionTitleActivity does. If the bundle lacks the key, getInt returns 0.
		Bundle ex = intents.getExtras();
		extra = ex.getInt("extra_key");

		// Every case except slide-aside follows the same steps: detail image, title, then a
		// description from a SpannableString with one bold StyleSpan. Only the resource ids and
		// the span indices differ.
		switch (extra) {
		case G2Master.KNOCK_ON_VIEW:
			imvDetail.setBackgroundResource(R.drawable.knock_on_detail);
			txvTitle.setText(getResources().getString(R.string.knock_on_icon));
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			str = getResources().getString(R.string.knock_on_fun_text_03);
			SpannableString sp = new SpannableString(str);
			StyleSpan boldText = new StyleSpan(Typeface.BOLD);
			// Bolds characters 0 through 4 (end 5 is exclusive), so knock_on_fun_text_03 must be
			// at least 5 characters long.
			sp.setSpan(boldText, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ssb.append(sp);
			txvDescription.setText(ssb);
			break;
		case G2Master.SLIDE_ASIDE_VIEW:
			imvDetail.setBackgroundResource(R.drawable.slide_aside_detail);
			txvTitle
					.setText(getResources().getString(R.string.slide_aside_icon));
			// The slide captions were already styled above, so this case only swaps visibility and
			// sets no description text.
			txvDescription.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			txv_slide.setVisibility(View.VISIBLE);
			break;
		case G2Master.GUEST_MODE_VIEW:
			imvDetail.setBackgroundResource(R.drawable.guest_mode_detail);
			txvTitle
					.setText(getResources().getString(R.string.guest_mode_icon));
			SpannableStringBuilder ssbGuest = new SpannableStringBuilder();
			str = getResources().getString(R.string.guest_mode_fun_text_03);
			SpannableString spGuest = new SpannableString(str);
			StyleSpan boldTextGuest = new StyleSpan(Typeface.BOLD);
			// Bolds characters 8 through 13, so guest_mode_fun_text_03 needs at least 14
			// characters.
			spGuest.setSpan(boldTextGuest, 8, 14,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ssbGuest.append(spGuest);
			txvDescription.setText(ssbGuest);

			break;
		case G2Master.Q_MEMO_VIEW:
			imvDetail.setBackgroundResource(R.drawable.q_memo_detail);
			txvTitle.setText(getResources().getString(R.string.q_memo_icon));
			SpannableStringBuilder ssb3 = new SpannableStringBuilder();
			str = getResources().getString(R.string.q_memo_fun_text_03);
			SpannableString sp3 = new SpannableString(str);
			StyleSpan boldTextMemo = new StyleSpan(Typeface.BOLD);
			// Bolds characters 4 through 10, so q_memo_fun_text_03 needs at least 11 characters.
			sp3.setSpan(boldTextMemo, 4, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ssb3.append(sp3);
			txvDescription.setText(ssb3);
			break;
		case G2Master.CAPTURE_PLUS_VIEW:
			imvDetail.setBackgroundResource(R.drawable.capture_plus_detail);
			txvTitle
					.setText(getResources().getString(R.string.capture_plus_icon));
			SpannableStringBuilder ssb4 = new SpannableStringBuilder();
			str = getResources().getString(R.string.capture_plus_fun_text_03);
			SpannableString sp4 = new SpannableString(str);
			StyleSpan boldText4 = new StyleSpan(Typeface.BOLD);
			// Bolds characters 8 through 13, so capture_plus_fun_text_03 needs at least 14
			// characters.
			sp4.setSpan(boldText4, 8, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ssb4.append(sp4);
			txvDescription.setText(ssb4);
			break;
		case G2Master.CLIP_TRAY_VIEW:
			imvDetail.setBackgroundResource(R.drawable.clip_tray_detail);
			txvTitle.setText(getResources().getString(R.string.clip_tray_icon));
			SpannableStringBuilder ssb5 = new SpannableStringBuilder();
			str = getResources().getString(R.string.clip_tray_fun_text_03);
			SpannableString sp5 = new SpannableString(str);
			StyleSpan boldText5 = new StyleSpan(Typeface.BOLD);
			// Bolds characters 0 through 4, so clip_tray_fun_text_03 needs at least 5 characters.
			sp5.setSpan(boldText5, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ssb5.append(sp5);
			txvDescription.setText(ssb5);
			break;
		// An unknown id keeps the image, title and description from the layout, while the slide
		// block stays hidden.
		default:
			break;
		}

		// { Animation of the start button arrow
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		// Each pass lasts 500 ms, and REVERSE with INFINITE repeats makes the arrow fade from
		// opaque to clear and back, one full blink every 1000 ms.
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		imgArrow = (ImageView) findViewById(R.id.img_btn_arrow);
		imgArrow.startAnimation(animation);

		llBtnStartEmul = (LinearLayout) findViewById(R.id.btn_start_emul);
		llBtnStartEmul.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cases must stay in step with the switch above so the button opens the feature
				// the screen describes. GUEST_MODE_VIEW opens OwnerModeActivity.
				switch (extra) {
				case G2Master.KNOCK_ON_VIEW:
					intent = new Intent(getApplicationContext(),
							KnockOnActivity.class);
					startActivity(intent);
					break;
				case G2Master.SLIDE_ASIDE_VIEW:
					intent = new Intent(getApplicationContext(),
							SlideAsideActivity.class);
					startActivity(intent);
					break;
				case G2Master.GUEST_MODE_VIEW:
					intent = new Intent(getApplicationContext(),
							OwnerModeActivity.class);
					startActivity(intent);
					break;
				case G2Master.Q_MEMO_VIEW:
					intent = new Intent(getApplicationContext(),
							QMemoActivity.class);
					startActivity(intent);
					break;
				case G2Master.CAPTURE_PLUS_VIEW:
					intent = new Intent(getApplicationContext(),
							CapturePlusActivity.class);
					startActivity(intent);
					break;
				case G2Master.CLIP_TRAY_VIEW:
					intent = new Intent(getApplicationContext(),
							ClipTrayActivity.class);
					startActivity(intent);
					break;
				// An id with no matching case starts no activity, so the press has no effect.
				default:
					break;
				}
			}
		}); // }
	}

	/**
	 * Only delegates to super and saves no state. If the activity is recreated, onCreate reads
	 * extra again from the same starting intent.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

}
