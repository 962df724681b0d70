/*
 * Simulates waking a screen with knocks: two touches within 300 ms switch a mock screen off, and
 * another such pair wakes it and reveals a blinking next button. onCreate prepares four stacked
 * layouts with only the ready one shown, bolds parts of the instruction strings and builds one
 * reusable dialog. onTouchEvent then drives the knock counter and swaps visibility among the
 * layouts. The next button marks the knock-on mission done and fills the dialog according to
 * EmulatorFlow, and the dialog button moves on to MainActivity or to the screen EmulatorFlow names
 * next.
 */
package com.lg.g2emulate.knockon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.g2emulate.MainActivity;
import com.lg.g2emulate.util.EmulatorFlow;
import com.lg.g2emulate.util.G2Master;
import com.lg.g2emulate.util.Mission;
import com.lg.g2master.R;

public class KnockOnActivity extends Activity {

	/**
	 * The four layouts are stacked states; every state change sets all four visibilities, so
	 * exactly one of them shows at a time.
	 */
	private LinearLayout knockOnReady;
	private RelativeLayout knockOnOff;
	private LinearLayout knockOnOffMsg;
	private RelativeLayout knockOnWakeUp;

	/**
	 * Taps counted in the current pair, 0 or 1.
	 */
	private int knockCnt;
	/**
	 * Time in ms of the first tap of the current pair; 0 until the first tap ever, and not updated
	 * by the second tap.
	 */
	private long knockTerm;
	/**
	 * True while the mock screen is on, so the next double tap turns it off; starts true in
	 * onCreate.
	 */
	private boolean isKnockStateOn;
	/**
	 * Created on the first off-knock; the wake branch uses it only after that, because
	 * isKnockStateOn starts true.
	 */
	private Handler delayShowHandler;

	private ImageButton btnNext;

	/**
	 * One blink animation shared by both pointer images, the next button and the dialog arrow.
	 */
	private Animation animation;

	/**
	 * Dialog content is inflated once and reused; every click on btnNext rewrites its views before
	 * show().
	 */
	private View layout;

	private EmulatorFlow flow;
	private Dialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knock_on);

		// Alpha from 1 to 0 over 500 ms, reversed and repeated forever, which gives one full blink
		// per second.
		animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);

		/******************
		 * about screen - msg1
		 **********************/
		SpannableStringBuilder ssbMsg032 = new SpannableStringBuilder();

		CharSequence text;

		text = getResources().getString(R.string.knock_on_emul_screen_03_2);
		TextView tvMsg032 = (TextView) findViewById(R.id.knock_msg_03_2);

		SpannableString spMsg032 = new SpannableString(text);
		// Bolds characters 16 to 20, since the end index 21 is exclusive; setSpan throws if the
		// string is shorter than 21 characters.
		spMsg032.setSpan(new StyleSpan(Typeface.BOLD), 16, 21,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ssbMsg032.append(spMsg032);
		tvMsg032.setText(ssbMsg032);
		/******************
		 * about screen - msg2
		 **********************/
		SpannableStringBuilder ssbMsg033 = new SpannableStringBuilder();

		text = getResources().getString(R.string.knock_on_emul_screen_03_3);
		TextView tvMsg033 = (TextView) findViewById(R.id.knock_msg_03_3);

		SpannableString spMsg033 = new SpannableString(text);
		// Characters 38 to 43 are bold, so the string needs at least 44 characters.
		spMsg033.setSpan(new StyleSpan(Typeface.BOLD), 38, 44,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ssbMsg033.append(spMsg033);
		tvMsg033.setText(ssbMsg033);

		/******************
		 * about screen - msg3
		 **********************/
		SpannableStringBuilder ssbMsg04 = new SpannableStringBuilder();

		CharSequence text04;

		text04 = getResources().getString(R.string.knock_on_emul_screen_04);
		TextView tvMsg04 = (TextView) findViewById(R.id.knock_msg_04);

		SpannableString spMsg04 = new SpannableString(text04);
		spMsg04.setSpan(new StyleSpan(Typeface.BOLD), 0, 6,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ssbMsg04.append(spMsg04);
		tvMsg04.setText(ssbMsg04);

		knockOnReady = (LinearLayout) findViewById(R.id.layout_knock_on_ready);
		knockOnReady.setVisibility(View.VISIBLE);

		/******************
		 * about screen - msg1 point animate
		 **********************/

		SpannableStringBuilder ssbBubble1 = new SpannableStringBuilder();

		text = getResources()
				.getString(R.string.knock_on_emul_screen_01);
		TextView tvBubble1 = (TextView) findViewById(R.id.tv_bubble1);

		SpannableString spBubble1 = new SpannableString(text);
		// Same 16 to 20 range as the first message.
		spBubble1.setSpan(new StyleSpan(Typeface.BOLD), 16, 21,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		ssbBubble1.append(spBubble1);
		tvBubble1.setText(ssbBubble1);

		ImageView imgpoint = (ImageView) findViewById(R.id.img_point1);
		// clearAnimation drops any animation already set on the image before the blink starts.
		imgpoint.clearAnimation();
		imgpoint.startAnimation(animation);

		knockOnOff = (RelativeLayout) findViewById(R.id.layout_knock_on_off);
		// The off, off-message and wake-up layouts start hidden until onTouchEvent reveals them.
		knockOnOff.setVisibility(View.GONE);

		knockOnOffMsg = (LinearLayout) findViewById(R.id.layout_knock_on_off_msg);
		knockOnOffMsg.setVisibility(View.GONE);

		knockOnWakeUp = (RelativeLayout) findViewById(R.id.layout_knock_on_wake_up);
		knockOnWakeUp.setVisibility(View.GONE);

		flow = new EmulatorFlow(getApplicationContext());

		isKnockStateOn = true;
		knockCnt = 0;

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.custom_dialog, null);
		alertDialog = new Dialog(KnockOnActivity.this);
		// A transparent window background leaves the layout's own pop_bg drawable as the only
		// visible frame.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(layout);

		LinearLayout llBtnDialog = (LinearLayout) layout
				.findViewById(R.id.dialog_button);
		llBtnDialog.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				// A finished flow returns to MainActivity. Otherwise flowIntent(KNOCK_ON_VIEW) supplies the
				// next screen.
				if (flow.isComplete()) {
					intent = new Intent(getApplicationContext(),
							MainActivity.class);
				} else
					intent = flow.flowIntent(G2Master.KNOCK_ON_VIEW);

				// Dismissing first keeps the dialog from still showing if the user comes back to
				// this activity.
				alertDialog.dismiss();
				startActivity(intent);
			}
		});

		btnNext = (ImageButton) findViewById(R.id.btn_next);
		btnNext.setVisibility(View.GONE);
		btnNext.startAnimation(animation);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The mission is marked done before flow.isComplete() is checked.
				Mission.complete().setKnockOn(true);
				if (flow.isComplete()) {

					// Completed flow: the dialog uses pop_bg_02, hides the mission-clear line and
					// the button icon, and gets a 32 px spacer, since layout params heights are in
					// pixels.
					layout.setBackgroundResource(R.drawable.pop_bg_02);

					ImageView titleIcon = (ImageView) layout
							.findViewById(R.id.dialog_title_img);
					titleIcon.setImageResource(R.drawable.pop_ico_01);

					TextView titleText = (TextView) layout
							.findViewById(R.id.dialog_title_txt);
					titleText.setText(getResources().getText(
							R.string.knock_on_icon));

					TextView missionText = (TextView) layout
							.findViewById(R.id.dialog_mission_clear);
					missionText.setVisibility(View.GONE);

					ImageView btnIcon = (ImageView) layout
							.findViewById(R.id.dialog_btn_icon);
					btnIcon.setVisibility(View.GONE);

					TextView btnText = (TextView) layout
							.findViewById(R.id.dialog_btn_text);
					btnText.setText(getResources().getText(
							R.string.dialog_mission_clear));

					ImageView btnArrow = (ImageView) layout
							.findViewById(R.id.dialog_btn_arrow);
					btnArrow.startAnimation(animation);
					
					TextView empty = (TextView) layout
							.findViewById(R.id.empty_view);
					empty.getLayoutParams().height = 32;

				} else {
					
					// Flow not done: the dialog gets a 5 px spacer and pop_bg_01, and the
					// mission-clear line and icon are shown. Both branches set every visibility
					// they touch because the same layout is reused across clicks.
					TextView empty = (TextView) layout
							.findViewById(R.id.empty_view);
					empty.getLayoutParams().height = 5;
					
					layout.setBackgroundResource(R.drawable.pop_bg_01);

					ImageView titleIcon = (ImageView) layout
							.findViewById(R.id.dialog_title_img);
					titleIcon.setImageResource(R.drawable.pop_ico_01);

					TextView titleText = (TextView) layout
							.findViewById(R.id.dialog_title_txt);
					titleText.setText(getResources().getText(
							R.string.knock_on_icon));

					TextView missionText = (TextView) layout
							.findViewById(R.id.dialog_mission_clear);
					missionText.setVisibility(View.VISIBLE);

					ImageView btnIcon = (ImageView) layout
							.findViewById(R.id.dialog_btn_icon);
					btnIcon.setVisibility(View.VISIBLE);
					TextView btnText = (TextView) layout
							.findViewById(R.id.dialog_btn_text);

					// The value from dialogSetting picks the button icon and label; a value that
					// matches no case leaves the icon and text from the layout or from the
					// previous show.
					switch (flow.dialogSetting(G2Master.KNOCK_ON_VIEW)) {
					case G2Master.KNOCK_ON_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_01);
						btnText.setText(getResources().getText(
								R.string.dialog_btn_knock_on));
						break;
					case G2Master.SLIDE_ASIDE_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_02);
						btnText.setText(getResources().getText(
								R.string.dialog_btn_slide_aside));
						break;
					case G2Master.GUEST_MODE_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_03);
						btnText.setText(getResources().getText(
								R.string.dialog_btn_guest_mode));
						break;
					case G2Master.Q_MEMO_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_04);
						btnText.setText(getResources().getText(
								R.string.dialog_btn_q_memo));
						break;
					case G2Master.CAPTURE_PLUS_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_05);
						btnText.setText(getResources().getText(
								R.string.dialog_btn_capture_plus));
						break;
					case G2Master.CLIP_TRAY_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_06);
						btnText.setText(getResources().getText(
								R.string.dialog_btn_clip_tray));
						break;
					}

					ImageView btnArrow = (ImageView) layout
							.findViewById(R.id.dialog_btn_arrow);
					btnArrow.startAnimation(animation);
				}
				// The same Dialog instance is shown each time, and its button listener from
				// onCreate decides where to go.
				alertDialog.show();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the press counts. Activity.onTouchEvent sees only the touches that no view under it
		// consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Example: a first tap at 1000 ms sets knockTerm to 1000. A tap at 1250 is within
			// 1000+300, so it reaches case 1. A tap at 1400 instead resets the count and becomes
			// the first tap of a new pair, with knockTerm 1400.
			long now = System.currentTimeMillis();
			// Two touches within 300 ms count as a knock
			if (knockTerm < 1 || (knockTerm + 300) < now) {
				knockCnt = 0;
			}

			switch (knockCnt) {
			case 0:
				knockCnt = 1;
				knockTerm = now;
				break;
			case 1:
				// Second tap of a pair: it turns the screen off if it is on, or wakes it if it is
				// off.
				if (isKnockStateOn) {
					isKnockStateOn = false;
					knockOnReady.setVisibility(View.GONE);
					knockOnOff.setVisibility(View.VISIBLE);
					knockOnOffMsg.setVisibility(View.GONE);
					knockOnWakeUp.setVisibility(View.GONE);

					// The Handler is created on the UI thread, so the delayed step runs there 2000
					// ms later and shows the off message with the second pointer, unless a wake
					// knock cancels it first.
					delayShowHandler = new Handler();
					delayShowHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							knockOnReady.setVisibility(View.GONE);
							knockOnOff.setVisibility(View.GONE);
							knockOnOffMsg.setVisibility(View.VISIBLE);

							ImageView imgpoint = (ImageView) findViewById(R.id.img_point2);
							imgpoint.clearAnimation();
							imgpoint.startAnimation(animation);

							knockOnWakeUp.setVisibility(View.GONE);

						}
					}, 2000);

					// Resetting the count means a third quick tap starts a new pair rather than
					// toggling again.
					knockCnt = 0;
				} else {
					isKnockStateOn = true;
					// Drops the pending off-message step so it cannot hide the wake-up layout
					// after that layout is shown.
					delayShowHandler.removeCallbacksAndMessages(null);
					knockOnReady.setVisibility(View.GONE);
					knockOnOff.setVisibility(View.GONE);
					knockOnOffMsg.setVisibility(View.GONE);
					knockOnWakeUp.setVisibility(View.VISIBLE);
					// The next button appears only after the screen has been woken at least once.
					btnNext.setVisibility(View.VISIBLE);

					knockCnt = 0;
				}

				break;
			// knockCnt is reset after each toggle, so it only ever holds 0 or 1, and this branch
			// just resets it.
			default:
				knockCnt = 0;
			}
		}
		return super.onTouchEvent(event);
	}
}
