/*
 * Runs a scripted, tap-through walkthrough of a memo feature. One second after creation it shows
 * the first background with a blinking button and caption. Each tap on the blinking button swaps
 * the background, hides the current button and caption, and starts the next one blinking. The
 * fourth tap records the mission as done, fills a reusable dialog according to EmulatorFlow's
 * state, and shows it. The dialog's button either returns to MainActivity or continues to the next
 * screen from the flow.
 */
package com.lg.g2emulate.qmemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

public class QMemoActivity extends Activity{
	
	/**
	 * One alpha animation shared by every blinking button and by the dialog arrow, so starting it
	 * on one view also affects any other view still running it.
	 */
	private Animation animation;
	private RelativeLayout layoutBG;
	private ImageButton btnQmemo_01, btnQmemo_02, btnQmemo_03, btnQmemo_04, 
											btnQmemo_05, btnQmemo_06;
	private TextView qMemoMsg_01, qMemoMsg_02, qMemoMsg_03, qMemoMsg_04, 
									qMemoMsg_05, qMemoMsg_06;
	private Animation aniMove;
	/**
	 * Built once in onCreate and reused; its views are refilled before each show.
	 */
	private Dialog alertDialog; // 플로팅버튼 팝업 객체
	private EmulatorFlow flow;
	/**
	 * Root view inflated from the custom dialog layout; the click handler looks up and edits its
	 * children directly.
	 */
	private View layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.q_memo);
		
		// Fades from fully opaque to fully transparent.
		animation = new AlphaAnimation(1.0f, 0.0f);
		
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		// INFINITE with REVERSE makes a blink that never stops: 500 ms fading out, then 500 ms
		// fading back in, for a 1 s cycle. It runs until clearAnimation is called on the view.
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		
		layoutBG = (RelativeLayout)findViewById(R.id.layout_q_memo);
		
		btnQmemo_01 = (ImageButton)findViewById(R.id.btn_q_memo_01);
		btnQmemo_02 = (ImageButton)findViewById(R.id.btn_q_memo_02);
		btnQmemo_03 = (ImageButton)findViewById(R.id.btn_q_memo_03);
		btnQmemo_04 = (ImageButton)findViewById(R.id.btn_q_memo_04);
		btnQmemo_05 = (ImageButton)findViewById(R.id.btn_q_memo_05);
		btnQmemo_06 = (ImageButton)findViewById(R.id.btn_q_memo_06);
		
		btnQmemo_01.setOnClickListener(btnClickListener);
		btnQmemo_02.setOnClickListener(btnClickListener);
		btnQmemo_03.setOnClickListener(btnClickListener);
		btnQmemo_04.setOnClickListener(btnClickListener);
		btnQmemo_05.setOnClickListener(btnClickListener);
		btnQmemo_06.setOnClickListener(btnClickListener);
		
		qMemoMsg_01 = (TextView)findViewById(R.id.q_memo_message_01);
		
		// 문구 일부에 굵은 서식 적용 하기. --------------------------
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		String str = getResources().getString(R.string.q_memo_emul_screen_01);
		SpannableString sp = new SpannableString(str);
		// Bolds from character offset 68 to the end of the string resource. If the resource is
		// shorter than 68 characters, setSpan throws and onCreate fails.
		sp.setSpan(new StyleSpan(Typeface.BOLD), 68, str.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		ssb.append(sp);
		qMemoMsg_01.setText(ssb);
		//-------------------------------------------------------------
		
		qMemoMsg_01.setVisibility(View.VISIBLE);
		
		qMemoMsg_02 = (TextView)findViewById(R.id.q_memo_message_02);
		qMemoMsg_02.setVisibility(View.GONE);
		
		qMemoMsg_03 = (TextView)findViewById(R.id.q_memo_message_03);
		qMemoMsg_03.setVisibility(View.GONE);
		
		qMemoMsg_04 = (TextView)findViewById(R.id.q_memo_message_04);
		
		// 문구 일부에 굵은 서식 적용 하기. --------------------------
		SpannableStringBuilder ssb1 = new SpannableStringBuilder();

		String str1 = getResources().getString(R.string.q_memo_emul_screen_04);
		SpannableString sp1 = new SpannableString(str1);
		// Bolds characters 25 through 35 of the resource. The string must be at least 35
		// characters long, or setSpan throws.
		sp1.setSpan(new StyleSpan(Typeface.BOLD), 25, 35,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		ssb1.append(sp1);
		qMemoMsg_04.setText(ssb1);
		//-------------------------------------------------------------
		qMemoMsg_04.setVisibility(View.GONE);
		
		qMemoMsg_05 = (TextView)findViewById(R.id.q_memo_message_05);
		
		// 문구 일부에 굵은 서식 적용 하기. --------------------------
		SpannableStringBuilder ssb2 = new SpannableStringBuilder();

		String str2 = getResources().getString(R.string.q_memo_emul_screen_05);
		SpannableString sp2 = new SpannableString(str2);
		// Bolds characters 42 through 52, so this resource needs at least 52 characters.
		sp2.setSpan(new StyleSpan(Typeface.BOLD), 42, 52,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		ssb2.append(sp2);
		qMemoMsg_05.setText(ssb2);
		//-------------------------------------------------------------
		qMemoMsg_05.setVisibility(View.GONE);
		
		qMemoMsg_06 = (TextView)findViewById(R.id.q_memo_message_06);
		
		// 문구 일부에 굵은 서식 적용 하기. --------------------------
		SpannableStringBuilder ssb3 = new SpannableStringBuilder();

		// Caption 6 takes its text from a string resource in the capture_plus group, not the
		// q_memo group.
		String str3 = getResources().getString(R.string.capture_plus_emul_screen_06);
		SpannableString sp3 = new SpannableString(str3);
		// Bolds characters 15 through 25, so the resource needs at least 25 characters.
		sp3.setSpan(new StyleSpan(Typeface.BOLD), 15, 25,
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		ssb3.append(sp3);
		qMemoMsg_06.setText(ssb3);
		//-------------------------------------------------------------
		qMemoMsg_06.setVisibility(View.GONE);
		
		// Hides caption 1 and button 1 until the delayed runnable reveals them. INVISIBLE, unlike
		// GONE, keeps their space in the layout, so nothing shifts when they appear.
		qMemoMsg_01.setVisibility(View.INVISIBLE);
		btnQmemo_01.setVisibility(View.INVISIBLE);
		
		// Loaded once and played on the background when the first step appears.
		aniMove = AnimationUtils.loadAnimation(this, R.anim.qmemo_ani);
		
		// 딜레이로 1초 딜레이 후 보여주기
		Handler delayHandler = new Handler();
        // The Handler is created on the UI thread, so the runnable runs there after 1000 ms and
        // may touch views directly. The runnable still fires if the activity finishes within that
        // second.
        delayHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				layoutBG.setBackgroundResource(R.drawable.q_memo_01);
				layoutBG.startAnimation(aniMove);
				qMemoMsg_01.setVisibility(View.VISIBLE);
				btnQmemo_01.setVisibility(View.VISIBLE);
				// Starts the shared blink on button 1, the only tappable step at first.
				btnQmemo_01.startAnimation(animation);
			}
		}, 1000);
		
		btnQmemo_02.setVisibility(View.INVISIBLE);
		btnQmemo_03.setVisibility(View.INVISIBLE);
		btnQmemo_04.setVisibility(View.INVISIBLE);
		btnQmemo_05.setVisibility(View.INVISIBLE);
		btnQmemo_06.setVisibility(View.INVISIBLE);

		// Holds the walkthrough state that decides where the dialog button leads and what it
		// shows.
		flow = new EmulatorFlow(getApplicationContext());
		
		// 팝업된 다이얼로그 객체 생성하기. ----------------------------
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.custom_dialog, null);

        alertDialog = new Dialog(this);
        
        // Android Custom Dialog 배경이 둥글게 되는 현상을 해결하는 방법
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        alertDialog.setContentView(layout);
        
        LinearLayout llBtnDialog = (LinearLayout)layout.findViewById(R.id.dialog_button);
    	llBtnDialog.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			Intent intent;
    			
				// The choice is made at tap time, so it reflects any mission flags set before the
				// dialog was shown.
				if (flow.isComplete()) {
					intent = new Intent(getApplicationContext(), MainActivity.class);
				} else {
					intent = flow.flowIntent(G2Master.Q_MEMO_VIEW);
				}

				// The dialog is dismissed before the next activity starts, so it is not left
				// attached to this activity's window.
				alertDialog.dismiss();
				startActivity(intent);
			}
    	});
	}
	
	/**
	 * A field initializer, so it exists before onCreate runs. It reads the view fields, which
	 * onCreate assigns before any click can arrive. Each case shows exactly one button and one
	 * caption.
	 */
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_q_memo_01:
				layoutBG.setBackgroundResource(R.drawable.q_memo_02);
				// The old button's animation is cleared first. Otherwise it keeps blinking and
				// could become visible again while hidden, because it shares the same animation as
				// the next button.
				btnQmemo_01.clearAnimation();
				btnQmemo_01.setVisibility(View.INVISIBLE);
				btnQmemo_02.setVisibility(View.VISIBLE);
				btnQmemo_02.startAnimation(animation);
				btnQmemo_03.setVisibility(View.INVISIBLE);
				btnQmemo_04.setVisibility(View.INVISIBLE);
				btnQmemo_05.setVisibility(View.INVISIBLE);
				btnQmemo_06.setVisibility(View.INVISIBLE);
				qMemoMsg_01.setVisibility(View.GONE);
				qMemoMsg_02.setVisibility(View.VISIBLE);
				qMemoMsg_03.setVisibility(View.GONE);
				qMemoMsg_04.setVisibility(View.GONE);
				qMemoMsg_05.setVisibility(View.GONE);
				qMemoMsg_06.setVisibility(View.GONE);
				break;
			case R.id.btn_q_memo_02:
				layoutBG.setBackgroundResource(R.drawable.q_memo_03);
				btnQmemo_01.setVisibility(View.INVISIBLE);
				btnQmemo_02.clearAnimation();
				btnQmemo_02.setVisibility(View.INVISIBLE);
				btnQmemo_03.setVisibility(View.VISIBLE);
				btnQmemo_03.startAnimation(animation);
				btnQmemo_04.setVisibility(View.INVISIBLE);
				btnQmemo_05.setVisibility(View.INVISIBLE);
				btnQmemo_06.setVisibility(View.INVISIBLE);
				qMemoMsg_01.setVisibility(View.GONE);
				qMemoMsg_02.setVisibility(View.GONE);
				qMemoMsg_03.setVisibility(View.VISIBLE);
				qMemoMsg_04.setVisibility(View.GONE);
				qMemoMsg_05.setVisibility(View.GONE);
				qMemoMsg_06.setVisibility(View.GONE);
				break;
			case R.id.btn_q_memo_03:
				layoutBG.setBackgroundResource(R.drawable.q_memo_04);
				btnQmemo_01.setVisibility(View.INVISIBLE);
				btnQmemo_02.setVisibility(View.INVISIBLE);
				btnQmemo_03.clearAnimation();
				btnQmemo_03.setVisibility(View.INVISIBLE);
				btnQmemo_04.setVisibility(View.VISIBLE);
				btnQmemo_04.startAnimation(animation);
				btnQmemo_05.setVisibility(View.INVISIBLE);
				btnQmemo_06.setVisibility(View.INVISIBLE);
				
				qMemoMsg_01.setVisibility(View.GONE);
				qMemoMsg_02.setVisibility(View.GONE);
				qMemoMsg_03.setVisibility(View.GONE);
				qMemoMsg_04.setVisibility(View.VISIBLE);
				qMemoMsg_05.setVisibility(View.GONE);
				qMemoMsg_06.setVisibility(View.GONE);
				break;
			case R.id.btn_q_memo_04:
				
				// The quick-memo mission flag is recorded before flow.isComplete() is checked and
				// before the dialog content is chosen.
				Mission.complete().setQuickMemo(true);

				if (flow.isComplete()) {
					// Completed walkthrough: the dialog uses the second background, hides the
					// mission-clear label and button icon, and gives the button the mission-clear
					// text.
					layout.setBackgroundResource(R.drawable.pop_bg_02);

					ImageView titleIcon = (ImageView) layout.findViewById(R.id.dialog_title_img);
					titleIcon.setImageResource(R.drawable.pop_ico_04);

					TextView titleText = (TextView) layout.findViewById(R.id.dialog_title_txt);
					titleText.setText(getResources().getText(R.string.q_memo_icon));

					TextView missionText = (TextView) layout.findViewById(R.id.dialog_mission_clear);
					missionText.setVisibility(View.GONE);

					ImageView btnIcon = (ImageView) layout.findViewById(R.id.dialog_btn_icon);
					btnIcon.setVisibility(View.GONE);
					
					TextView btnText = (TextView) layout.findViewById(R.id.dialog_btn_text);
					btnText.setText(getResources().getText(R.string.dialog_mission_clear));
					
					ImageView btnArrow = (ImageView) layout.findViewById(R.id.dialog_btn_arrow);
					btnArrow.startAnimation(animation);

					TextView layoutHigh = (TextView) layout.findViewById(R.id.empty_view);
					// Layout params heights are in pixels. 32 px of spacer here, against 5 px in
					// the other branch, sizes the dialog for whichever set of views is visible.
					// Both are set before show() so the layout picks them up.
					layoutHigh.getLayoutParams().height = 32;
				} else {
					// Walkthrough not yet complete: the dialog shows the mission-clear label and
					// an icon and text for the next feature, chosen by flow.dialogSetting.
					TextView layoutHigh = (TextView) layout.findViewById(R.id.empty_view);
					layoutHigh.getLayoutParams().height = 5;

					layout.setBackgroundResource(R.drawable.pop_bg_01);

					ImageView titleIcon = (ImageView) layout.findViewById(R.id.dialog_title_img);
					titleIcon.setImageResource(R.drawable.pop_ico_04);

					TextView titleText = (TextView) layout.findViewById(R.id.dialog_title_txt);
					titleText.setText(getResources().getText(R.string.q_memo_icon));

					TextView missionText = (TextView) layout.findViewById(R.id.dialog_mission_clear);
					missionText.setVisibility(View.VISIBLE);

					ImageView btnIcon = (ImageView) layout.findViewById(R.id.dialog_btn_icon);
					btnIcon.setVisibility(View.VISIBLE);

					TextView btnText = (TextView) layout.findViewById(R.id.dialog_btn_text);
					
					// Uses the same argument as flowIntent(Q_MEMO_VIEW). Any value other than 0 to 5
					// leaves the button icon and text as they were last set.
					switch (flow.dialogSetting(G2Master.Q_MEMO_VIEW)) {
					case G2Master.KNOCK_ON_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_01);
						btnText.setText(getResources().getText(R.string.dialog_btn_knock_on));
	
						break;
					case G2Master.SLIDE_ASIDE_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_02);
						btnText.setText(getResources().getText(R.string.dialog_btn_slide_aside));
	
						break;
					case G2Master.GUEST_MODE_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_03);
						btnText.setText(getResources().getText(R.string.dialog_btn_guest_mode));
						
						break;
					case G2Master.Q_MEMO_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_04);
						btnText.setText(getResources().getText(R.string.dialog_btn_q_memo));
	
						break;
					case G2Master.CAPTURE_PLUS_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_05);
						btnText.setText(getResources().getText(R.string.dialog_btn_capture_plus));
						
						break;
					case G2Master.CLIP_TRAY_VIEW:
						btnIcon.setImageResource(R.drawable.pop_btn_ico_06);
						btnText.setText(getResources().getText(R.string.dialog_btn_clip_tray));
	
						break;
					}
					ImageView btnArrow = (ImageView) layout.findViewById(R.id.dialog_btn_arrow);
					// The arrow shares the blink animation with the buttons; button 4 was not
					// cleared, so both keep blinking together behind the dialog.
					btnArrow.startAnimation(animation);
				}

				// The same Dialog instance is shown each time button 4 is tapped, with whatever
				// content the branch above just set.
				alertDialog.show();
				
				break;
			// Buttons 5 and 6 are never made visible anywhere in this activity, and their cases do
			// nothing.
			case R.id.btn_q_memo_05:
				break;
			case R.id.btn_q_memo_06:
				break;
			}
		}
	};
}
