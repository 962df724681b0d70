/*
 * Runs a tutorial that moves through a fixed series of background images and messages. Only one
 * button blinks at a time, and tapping it moves to the next step in the order 01, 02, 03, 05, 06,
 * 07, 08. One shared click listener makes each move by switching on the view id and setting the
 * background and the visibility of every button and message. Button 08 marks the clip tray mission
 * done. It then fills in the dialog built once in onCreate, and that dialog's button hands control
 * to EmulatorFlow or back to MainActivity.
 */
package com.lg.g2emulate.cliptray;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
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

public class ClipTrayActivity extends Activity {
	/**
	 * Tutorial buttons; after each step the listener leaves at most one of them VISIBLE and
	 * blinking.
	 */
	private ImageButton btnClipTray_01, btnClipTray_02, btnClipTray_03, btnClipTray_04, btnClipTray_05, btnClipTray_06,
			btnClipTray_07, btnClipTray_08;
	/**
	 * Guide messages under the buttons; each step that changes them leaves exactly one visible.
	 */
	private TextView clipTray_msg_01, clipTray_msg_02, clipTray_msg_03, clipTray_msg_04, clipTray_msg_05, clipTray_msg_06,
			clipTray_msg_07, clipTray_msg_08;
	private RelativeLayout layoutBG;
	/**
	 * One AlphaAnimation instance shared by every blinking view, including the dialog's arrow. A
	 * button is cleared before the animation is started on the next one.
	 */
	private Animation animation;
	private LinearLayout llBtnDialog;
	/**
	 * Created once in onCreate and reused; the button 08 case restyles it each time before showing
	 * it.
	 */
	private Dialog alertDialog;
	/**
	 * Dialog content view, kept as a field so the click listener can look up and change its child
	 * views.
	 */
	private View layout;
	/**
	 * Chooses the screen opened after this one and reports whether all missions are complete.
	 */
	private EmulatorFlow flow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_tray);

		/**
		 * Button Blinking Animation
		 */
		animation = new AlphaAnimation(1, 0); // animation 과 alpha 값 설정
		animation.setDuration(500); // animation duration
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE); // animation repeat count
		animation.setRepeatMode(Animation.REVERSE); // reverse on each repeat

		// 배경 셋팅.
		layoutBG = (RelativeLayout) findViewById(R.id.layout_clip_tray_bg);
		// Background for step one; each later step replaces it in the click listener.
		layoutBG.setBackgroundResource(R.drawable.clip_tray_01);

		// 버튼 셋팅.
		btnClipTray_01 = (ImageButton) findViewById(R.id.btn_clip_tray_01);
		btnClipTray_02 = (ImageButton) findViewById(R.id.btn_clip_tray_02);
		btnClipTray_03 = (ImageButton) findViewById(R.id.btn_clip_tray_03);
		btnClipTray_04 = (ImageButton) findViewById(R.id.btn_clip_tray_04);
		btnClipTray_05 = (ImageButton) findViewById(R.id.btn_clip_tray_05);
		btnClipTray_06 = (ImageButton) findViewById(R.id.btn_clip_tray_06);
		btnClipTray_07 = (ImageButton) findViewById(R.id.btn_clip_tray_07);
		btnClipTray_08 = (ImageButton) findViewById(R.id.btn_clip_tray_08);
		// All eight buttons share one listener, which tells them apart by view id.
		btnClipTray_01.setOnClickListener(btnClickListener);
		btnClipTray_02.setOnClickListener(btnClickListener);
		btnClipTray_03.setOnClickListener(btnClickListener);
		btnClipTray_04.setOnClickListener(btnClickListener);
		btnClipTray_05.setOnClickListener(btnClickListener);
		btnClipTray_06.setOnClickListener(btnClickListener);
		btnClipTray_07.setOnClickListener(btnClickListener);
		btnClipTray_08.setOnClickListener(btnClickListener);

		// 버튼 하단의 가이드 메세지 셋팅.
		clipTray_msg_01 = (TextView) findViewById(R.id.clip_tray_message_01);
		clipTray_msg_02 = (TextView) findViewById(R.id.clip_tray_message_02);
		clipTray_msg_03 = (TextView) findViewById(R.id.clip_tray_message_03);
		clipTray_msg_04 = (TextView) findViewById(R.id.clip_tray_message_04);
		clipTray_msg_05 = (TextView) findViewById(R.id.clip_tray_message_05);
		clipTray_msg_06 = (TextView) findViewById(R.id.clip_tray_message_06);
		clipTray_msg_07 = (TextView) findViewById(R.id.clip_tray_message_07);
		clipTray_msg_08 = (TextView) findViewById(R.id.clip_tray_message_08);

		// Emulator Screen init
		clipTray_msg_01.setVisibility(View.VISIBLE);
		clipTray_msg_02.setVisibility(View.GONE);
		clipTray_msg_03.setVisibility(View.GONE);
		clipTray_msg_04.setVisibility(View.GONE);
		clipTray_msg_05.setVisibility(View.GONE);
		clipTray_msg_06.setVisibility(View.GONE);
		clipTray_msg_07.setVisibility(View.GONE);
		clipTray_msg_08.setVisibility(View.GONE);
		btnClipTray_01.setVisibility(View.VISIBLE);
		btnClipTray_01.startAnimation(animation); // 버튼 Blinking Animation

		// INVISIBLE keeps each hidden button's slot in the layout, whereas the messages use GONE
		// and give up their space.
		btnClipTray_02.setVisibility(View.INVISIBLE);
		btnClipTray_03.setVisibility(View.INVISIBLE);
		btnClipTray_04.setVisibility(View.INVISIBLE);
		btnClipTray_05.setVisibility(View.INVISIBLE);
		btnClipTray_06.setVisibility(View.INVISIBLE);
		btnClipTray_07.setVisibility(View.INVISIBLE);
		btnClipTray_08.setVisibility(View.INVISIBLE);

		// Emulator Flow
		 flow = new EmulatorFlow(getApplicationContext());

		// Inflated once; the button 08 case changes views inside it in place before every show.
		layout = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_dialog, null);

		alertDialog = new Dialog(this);
		// A transparent window background lets the drawable set on layout (pop_bg_01 or pop_bg_02)
		// be the only visible background.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(layout);

		llBtnDialog = (LinearLayout) layout.findViewById(R.id.dialog_button);
		// The whole dialog_button container is the click target for leaving this screen.
		llBtnDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 다음 화면으로 이동.

				Intent intent = null;

				// Emulator Flow
				if(flow.isComplete()) {
					intent = new Intent(getApplicationContext(), MainActivity.class);	
				} else {
					intent = flow.flowIntent(G2Master.CLIP_TRAY_VIEW);
				}
				// Dismissed before the next activity starts, so the dialog is not still showing if
				// the user comes back to this screen.
				alertDialog.dismiss();
				startActivity(intent);
			}
		});

	}

	/**
	 * Button Click Event
	 */
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			// Each case hides the tapped button, clears its blink, and starts the blink on the
			// next one. Button 04 has no case and is never made visible, so a tap on it would fall
			// to default.
			switch (v.getId()) {
			// Step 1 to 2: background clip_tray_02, button 02 blinks, message 02 is shown with
			// part of its text in bold.
			case R.id.btn_clip_tray_01:
				layoutBG.setBackgroundResource(R.drawable.clip_tray_02);
				btnClipTray_01.clearAnimation(); // 버튼 Blinking Animation Clear
				btnClipTray_01.setVisibility(View.INVISIBLE);

				btnClipTray_02.setVisibility(View.VISIBLE);
				btnClipTray_02.startAnimation(animation);

				btnClipTray_03.setVisibility(View.INVISIBLE);
				btnClipTray_04.setVisibility(View.INVISIBLE);
				btnClipTray_05.setVisibility(View.INVISIBLE);
				btnClipTray_06.setVisibility(View.INVISIBLE);
				btnClipTray_07.setVisibility(View.INVISIBLE);
				btnClipTray_08.setVisibility(View.INVISIBLE);

				clipTray_msg_01.setVisibility(View.GONE);

				// Bolds characters 16 to 24, because the span end is exclusive. The
				// clip_tray_emul_screen_02 string must be at least 25 characters long in every
				// locale, or setSpan throws IndexOutOfBoundsException.
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				String str = getResources().getString(R.string.clip_tray_emul_screen_02);
				SpannableString sp = new SpannableString(str);
				// INCLUSIVE_INCLUSIVE would only matter if text were inserted at the span's edges,
				// and this text is never edited after setText.
				sp.setSpan(new StyleSpan(Typeface.BOLD), 16, 25, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				ssb.append(sp);
				clipTray_msg_02.setText(ssb);

				clipTray_msg_02.setVisibility(View.VISIBLE);

				clipTray_msg_03.setVisibility(View.GONE);
				clipTray_msg_04.setVisibility(View.GONE);
				clipTray_msg_05.setVisibility(View.GONE);
				clipTray_msg_06.setVisibility(View.GONE);
				clipTray_msg_07.setVisibility(View.GONE);
				clipTray_msg_08.setVisibility(View.GONE);

				break;
			// Step 2 to 3: background clip_tray_03, button 03 blinks, message 03 is shown.
			case R.id.btn_clip_tray_02:
				layoutBG.setBackgroundResource(R.drawable.clip_tray_03);

				btnClipTray_01.setVisibility(View.INVISIBLE);
				btnClipTray_02.clearAnimation(); // 버튼 Blinking Animation Clear
				btnClipTray_02.setVisibility(View.INVISIBLE);

				btnClipTray_03.setVisibility(View.VISIBLE);
				btnClipTray_03.startAnimation(animation);

				btnClipTray_04.setVisibility(View.INVISIBLE);
				btnClipTray_05.setVisibility(View.INVISIBLE);
				btnClipTray_06.setVisibility(View.INVISIBLE);
				btnClipTray_07.setVisibility(View.INVISIBLE);
				btnClipTray_08.setVisibility(View.INVISIBLE);

				clipTray_msg_01.setVisibility(View.GONE);
				clipTray_msg_02.setVisibility(View.GONE);
				clipTray_msg_03.setVisibility(View.VISIBLE);
				clipTray_msg_04.setVisibility(View.GONE);
				clipTray_msg_05.setVisibility(View.GONE);
				clipTray_msg_06.setVisibility(View.GONE);
				clipTray_msg_07.setVisibility(View.GONE);
				clipTray_msg_08.setVisibility(View.GONE);

				break;
			// Step 3 jumps straight to background clip_tray_05, button 05 and message 05; step 4
			// is never shown.
			case R.id.btn_clip_tray_03:
				layoutBG.setBackgroundResource(R.drawable.clip_tray_05);

				btnClipTray_01.setVisibility(View.INVISIBLE);
				btnClipTray_02.setVisibility(View.INVISIBLE);
				btnClipTray_03.clearAnimation(); // 버튼 Blinking Animation Clear
				btnClipTray_03.setVisibility(View.INVISIBLE);

				btnClipTray_04.setVisibility(View.INVISIBLE);
				btnClipTray_05.setVisibility(View.VISIBLE);
				btnClipTray_05.startAnimation(animation);

				btnClipTray_06.setVisibility(View.INVISIBLE);
				btnClipTray_07.setVisibility(View.INVISIBLE);
				btnClipTray_08.setVisibility(View.INVISIBLE);

				clipTray_msg_01.setVisibility(View.GONE);
				clipTray_msg_02.setVisibility(View.GONE);
				clipTray_msg_03.setVisibility(View.GONE);
				clipTray_msg_04.setVisibility(View.GONE);
				clipTray_msg_05.setVisibility(View.VISIBLE);
				clipTray_msg_06.setVisibility(View.GONE);
				clipTray_msg_07.setVisibility(View.GONE);
				clipTray_msg_08.setVisibility(View.GONE);

				break;
			// Step 5 to 6: background clip_tray_06, button 06 blinks, and message 06 gets a bold
			// span.
			case R.id.btn_clip_tray_05:
				layoutBG.setBackgroundResource(R.drawable.clip_tray_06);

				btnClipTray_01.setVisibility(View.INVISIBLE);
				btnClipTray_02.setVisibility(View.INVISIBLE);
				btnClipTray_03.setVisibility(View.INVISIBLE);
				btnClipTray_04.setVisibility(View.INVISIBLE);
				btnClipTray_05.clearAnimation(); // 버튼 Blinking Animation Clear
				btnClipTray_05.setVisibility(View.INVISIBLE);

				btnClipTray_06.setVisibility(View.VISIBLE);
				btnClipTray_06.startAnimation(animation);

				btnClipTray_07.setVisibility(View.INVISIBLE);
				btnClipTray_08.setVisibility(View.INVISIBLE);

				clipTray_msg_01.setVisibility(View.GONE);
				clipTray_msg_02.setVisibility(View.GONE);
				clipTray_msg_03.setVisibility(View.GONE);
				clipTray_msg_04.setVisibility(View.GONE);
				clipTray_msg_05.setVisibility(View.GONE);
				
				SpannableStringBuilder ssb1 = new SpannableStringBuilder();
				String str1 = getResources().getString(R.string.clip_tray_emul_screen_06);
				SpannableString sp1 = new SpannableString(str1);
				// Bolds characters 10 to 19, so clip_tray_emul_screen_06 needs at least 20
				// characters or setSpan throws.
				sp1.setSpan(new StyleSpan(Typeface.BOLD), 10, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				ssb1.append(sp1);
				clipTray_msg_06.setText(ssb1);

				clipTray_msg_06.setVisibility(View.VISIBLE);
				
				clipTray_msg_07.setVisibility(View.GONE);
				clipTray_msg_08.setVisibility(View.GONE);

				break;
			// Step 6 to 7: background clip_tray_07, button 07 blinks, message 07 is shown.
			case R.id.btn_clip_tray_06:
				layoutBG.setBackgroundResource(R.drawable.clip_tray_07);

				btnClipTray_01.setVisibility(View.INVISIBLE);
				btnClipTray_02.setVisibility(View.INVISIBLE);
				btnClipTray_03.setVisibility(View.INVISIBLE);
				btnClipTray_04.setVisibility(View.INVISIBLE);
				btnClipTray_05.setVisibility(View.INVISIBLE);
				btnClipTray_06.clearAnimation(); // 버튼 Blinking Animation Clear
				btnClipTray_06.setVisibility(View.INVISIBLE);

				btnClipTray_07.setVisibility(View.VISIBLE);
				btnClipTray_07.startAnimation(animation);

				btnClipTray_08.setVisibility(View.INVISIBLE);

				clipTray_msg_01.setVisibility(View.GONE);
				clipTray_msg_02.setVisibility(View.GONE);
				clipTray_msg_03.setVisibility(View.GONE);
				clipTray_msg_04.setVisibility(View.GONE);
				clipTray_msg_05.setVisibility(View.GONE);
				clipTray_msg_06.setVisibility(View.GONE);
				clipTray_msg_07.setVisibility(View.VISIBLE);
				clipTray_msg_08.setVisibility(View.GONE);

				break;
			// Step 7 to 8: background clip_tray_08, the last button (08) blinks, message 08 is
			// shown.
			case R.id.btn_clip_tray_07:
				layoutBG.setBackgroundResource(R.drawable.clip_tray_08);

				btnClipTray_01.setVisibility(View.INVISIBLE);
				btnClipTray_02.setVisibility(View.INVISIBLE);
				btnClipTray_03.setVisibility(View.INVISIBLE);
				btnClipTray_04.setVisibility(View.INVISIBLE);
				btnClipTray_05.setVisibility(View.INVISIBLE);
				btnClipTray_06.setVisibility(View.INVISIBLE);
				btnClipTray_07.clearAnimation(); // 버튼 Blinking Animation Clear
				btnClipTray_07.setVisibility(View.INVISIBLE);

				btnClipTray_08.setVisibility(View.VISIBLE);
				btnClipTray_08.startAnimation(animation);

				clipTray_msg_01.setVisibility(View.GONE);
				clipTray_msg_02.setVisibility(View.GONE);
				clipTray_msg_03.setVisibility(View.GONE);
				clipTray_msg_04.setVisibility(View.GONE);
				clipTray_msg_05.setVisibility(View.GONE);
				clipTray_msg_06.setVisibility(View.GONE);
				clipTray_msg_07.setVisibility(View.GONE);
				clipTray_msg_08.setVisibility(View.VISIBLE);

				break;
			// Final step: background and buttons stay as they are, and only the dialog is
			// configured and shown. Button 08 keeps blinking and stays tappable, so each tap sets
			// the flag again and rebuilds the dialog.
			case R.id.btn_clip_tray_08:
				// 미션완료 상태값 입력.
				Mission.complete().setClipTray(true);

				// get Mission state
				if (flow.isComplete()) {
					// All-complete variant: background pop_bg_02, the mission-clear text and
					// button icon are hidden, and the button label reads the mission-clear text.
					layout.setBackgroundResource(R.drawable.pop_bg_02);

					ImageView imgDialogTitle = (ImageView) layout.findViewById(R.id.dialog_title_img);
					imgDialogTitle.setImageResource(R.drawable.pop_ico_06);

					TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title_txt);
					dialogTitle.setText(getResources().getText(R.string.clip_tray_icon));
					TextView dialogMission = (TextView) layout.findViewById(R.id.dialog_mission_clear);
					dialogMission.setVisibility(View.GONE); // mission clear
															// message

					ImageView imgDialogMission = (ImageView) layout.findViewById(R.id.dialog_btn_icon);
					imgDialogMission.setVisibility(View.GONE); // 아이콘 숨김.

					// The local variable is reused for the dialog button's label, a different view
					// from dialog_mission_clear.
					dialogMission = (TextView) layout.findViewById(R.id.dialog_btn_text);
					dialogMission.setText(getResources().getText(R.string.dialog_mission_clear));

					ImageView imgDialogArrow = (ImageView) layout.findViewById(R.id.dialog_btn_arrow);
					// The shared animation makes the arrow blink the same way the tutorial buttons
					// do.
					imgDialogArrow.startAnimation(animation); // blink

					// title 바로 아래의 여백을 조정하기 위함.
					TextView vEmpty = (TextView) layout.findViewById(R.id.empty_view);
					// LayoutParams height is in pixels, not dp, so this 32 px gap looks different
					// in size on screens of different density.
					vEmpty.getLayoutParams().height = 32;
				} else {
					// title 바로 아래의 여백을 조정하기 위함.
					TextView vEmpty = (TextView) layout.findViewById(R.id.empty_view);
					// 5 px gap for the in-progress variant. Both branches set this height because
					// the same layout object is reused across shows.
					vEmpty.getLayoutParams().height = 5;
					
					layout.setBackgroundResource(R.drawable.pop_bg_01);
					
					ImageView imgDialogTitle = (ImageView) layout.findViewById(R.id.dialog_title_img);
					imgDialogTitle.setImageResource(R.drawable.pop_ico_06);

					TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title_txt);
					dialogTitle.setText(getResources().getText(R.string.clip_tray_icon));
					TextView dialogMission = (TextView) layout.findViewById(R.id.dialog_mission_clear);
					dialogMission.setVisibility(View.VISIBLE); // mission clear message

					// 다음 미션 값을 넣어주는 부분입니다.
					ImageView imgDialogMission = (ImageView) layout.findViewById(R.id.dialog_btn_icon);
					imgDialogMission.setVisibility(View.VISIBLE);
					dialogMission = (TextView) layout.findViewById(R.id.dialog_btn_text);
					// dialogSetting returns the view constant of the next mission, which picks the
					// icon and label on the dialog's button. If a value matches no case, the icon
					// and label keep whatever they held before.
					switch (flow.dialogSetting(G2Master.CLIP_TRAY_VIEW)) {
					case G2Master.KNOCK_ON_VIEW:
						imgDialogMission.setImageResource(R.drawable.pop_btn_ico_01);
						dialogMission.setText(getResources().getText(R.string.dialog_btn_knock_on)); // 다음 미션 값.
						break;
					case G2Master.SLIDE_ASIDE_VIEW:
						imgDialogMission.setImageResource(R.drawable.pop_btn_ico_02);
						dialogMission.setText(getResources().getText(R.string.dialog_btn_slide_aside)); // 다음 미션 값.
						break;
					case G2Master.GUEST_MODE_VIEW:
						imgDialogMission.setImageResource(R.drawable.pop_btn_ico_03);
						dialogMission.setText(getResources().getText(R.string.dialog_btn_guest_mode)); // 다음 미션 값.
						break;
					case G2Master.Q_MEMO_VIEW:
						imgDialogMission.setImageResource(R.drawable.pop_btn_ico_04);
						dialogMission.setText(getResources().getText(R.string.dialog_btn_q_memo)); // 다음 미션 값.
						break;
					case G2Master.CAPTURE_PLUS_VIEW:
						imgDialogMission.setImageResource(R.drawable.pop_btn_ico_05);
						dialogMission.setText(getResources().getText(R.string.dialog_btn_capture_plus)); // 다음 미션 값.
						break;
					case G2Master.CLIP_TRAY_VIEW:
						imgDialogMission.setImageResource(R.drawable.pop_btn_ico_06);
						dialogMission.setText(getResources().getText(R.string.dialog_btn_clip_tray)); // 다음 미션 값.
						break;	
					}

					ImageView imgDialogArrow = (ImageView) layout.findViewById(R.id.dialog_btn_arrow);
					imgDialogArrow.startAnimation(animation); // blink
				}
				// Shown only after every view in the layout has been configured for the branch
				// taken.
				alertDialog.show();
				break;
			// Catches any id without a case, such as button 04, which stays invisible throughout.
			default:
				break;
			}
		}
	};
}
