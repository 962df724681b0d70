/*
 * Runs a step-by-step tutorial in which the user drags three fingers across the screen, then marks
 * the slide-aside mission done when it ends. onTouchEvent moves slideAsideCnt from 0 up to 3. Each
 * step swaps the background image, the blinking pointer and which of four messages shows, and the
 * last step reveals the touch button, whose click shows the next button. Clicking next records
 * completion in the shared Mission instance and fills one reused dialog. That dialog's button asks
 * EmulatorFlow where to go: the main screen once all six missions are done, otherwise the next
 * unfinished mission.
 */
package com.lg.g2emulate.slideaside;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.g2emulate.MainActivity;
import com.lg.g2emulate.util.EmulatorFlow;
import com.lg.g2emulate.util.G2Master;
import com.lg.g2emulate.util.Mission;
import com.lg.g2master.R;

public class SlideAsideActivity extends Activity {

	/**
	 * Start x of pointers 0, 1 and 2, taken when the third finger lands; each later three-finger
	 * move compares against them pointer by pointer.
	 */
	private float pointX_01, pointX_02, pointX_03;
	/**
	 * Tutorial stage: 0 at start, 1 after a finger lifts while three are down, 2 after a leftward
	 * drag, 3 after the following non-leftward move; only onTouchEvent changes it, and only
	 * upward.
	 */
	private int slideAsideCnt = 0;
	private ImageView imgPoint_left, imgPoint_right;
	private TextView message_01, message_02, message_03, message_04;
	/**
	 * One blink, from full to clear and back every 500 ms, shared by the point images, both
	 * buttons and the dialog arrow.
	 */
	private Animation animation;
	private LinearLayout layoutBG;
	private EmulatorFlow flow;
	/**
	 * Inflated once and kept inside alertDialog; the next-button handler rewrites its images,
	 * texts and visibilities before each show, so each branch sets every part it relies on.
	 */
	private View layout;
	private Dialog alertDialog;
	
	private ImageButton btnNext, btnTouch;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_aside);
		
		animation = new AlphaAnimation(1, 0); // Change alpha from fully
										// visible to invisible
		animation.setDuration(500); // duration - half a second
		animation.setInterpolator(new LinearInterpolator()); // do not alter
											// animation rate
		animation.setRepeatCount(Animation.INFINITE); // Repeat animation
											// infinitely
		animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the
										// end so the button will fade back in
		
		layoutBG = (LinearLayout) findViewById(R.id.layout_slide_aside_bg);
		// Stage 0 screen: first background, blinking left point and only message_01; onTouchEvent
		// and the touch button change these later.
		layoutBG.setBackgroundResource(R.drawable.slide_aside_01);
		
		imgPoint_left = (ImageView) findViewById(R.id.slide_aside_point_left);
		imgPoint_left.setVisibility(View.VISIBLE);
		imgPoint_left.clearAnimation();
		imgPoint_left.startAnimation(animation);

		imgPoint_right = (ImageView) findViewById(R.id.slide_aside_point_right);
		imgPoint_right.setVisibility(View.GONE);
		
		message_01 = (TextView) findViewById(R.id.slide_aside_message_01);
		message_01.setVisibility(View.VISIBLE);

		message_02 = (TextView) findViewById(R.id.slide_aside_message_02);
		message_02.setVisibility(View.GONE);

		message_03 = (TextView) findViewById(R.id.slide_aside_message_03);
		message_03.setVisibility(View.GONE);

		message_04 = (TextView) findViewById(R.id.slide_aside_message_04);
		message_04.setVisibility(View.GONE);
		
		// Application context is enough because the flow only uses it to name the target activity
		// of the intents it builds.
		flow = new EmulatorFlow(getApplicationContext());
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.custom_dialog, null);
		alertDialog = new Dialog(SlideAsideActivity.this);
		
		// A transparent window background leaves the drawable set on layout, which differs per
		// branch, as the only visible frame.
		alertDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		alertDialog.setContentView(layout);
		
		LinearLayout llBtnDialog = (LinearLayout) layout.findViewById(R.id.dialog_button);
		llBtnDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent;
				// The next button marks slide aside done before this dialog can show, so when the
				// flow is not complete one of the other five missions is unfinished and
				// flowIntent(SLIDE_ASIDE_VIEW) returns an intent rather than null.
				if(flow.isComplete())
					intent = new Intent(getApplicationContext(), MainActivity.class);
				else
					intent = flow.flowIntent(G2Master.SLIDE_ASIDE_VIEW);
				
				// The dialog is closed before leaving; this activity is not finished, so it stays
				// in the back stack.
				alertDialog.dismiss();
				startActivity(intent);
			}
		});

		btnNext = (ImageButton) findViewById(R.id.btn_next);
		btnNext.startAnimation(animation);
		// Hidden until a click on the touch button shows it at the last stage.
		btnNext.setVisibility(View.GONE);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before the isComplete check so this mission counts toward all six.
				Mission.complete().setSlideAside(true);
				
				if(flow.isComplete()) {
					DisplayMetrics displayMetrics = new DisplayMetrics();
					int deviceWidth;
					int deviceHeight;
					
					// The pixel height of the default display picks the spacer height further
					// down.
					getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
					deviceWidth = displayMetrics.widthPixels;
					deviceHeight = displayMetrics.heightPixels;
					
					getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
					int px = (int)(90 * displayMetrics.density);
					Log.e("jj", "displayMetrics.density : " + displayMetrics.density);
					Log.e("jj", "deviceWidth : " + deviceWidth + ", deviceHeight : " + deviceHeight);
					
					// Dialog
					layout.setBackgroundResource(R.drawable.pop_bg_02);
					// All-done version: second background, the slide-aside title, no clear label
					// or button icon, and button text reading mission clear; pressing it opens
					// MainActivity.
					ImageView dialogImg = (ImageView) layout.findViewById(R.id.dialog_title_img);
					dialogImg.setImageResource(R.drawable.pop_ico_02);
					TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title_txt);
					dialogTitle.setText(getResources().getText(R.string.slide_aside_icon));
					
					TextView dialogClear = (TextView) layout.findViewById(R.id.dialog_mission_clear);
					dialogClear.setVisibility(View.GONE);
					ImageView btnImg = (ImageView) layout.findViewById(R.id.dialog_btn_icon);
					btnImg.setVisibility(View.GONE);
					TextView btnTxt = (TextView) layout.findViewById(R.id.dialog_btn_text);
					btnTxt.setText(getResources().getText(R.string.dialog_mission_clear));

					ImageView imgArrow = (ImageView) layout.findViewById(R.id.dialog_btn_arrow);
					imgArrow.startAnimation(animation);
					
					// 높이 1280 해상도 기준
					TextView emptyView = (TextView) layout.findViewById(R.id.empty_view);
					// Spacer height is in raw pixels: 22 when the display is exactly 1280 px tall,
					// 32 for any other height, so 1920 px gets 32.
					if(deviceHeight == 1280)
						emptyView.getLayoutParams().height = 22;
					else
						emptyView.getLayoutParams().height = 32;
					
				}
				else {
					// Not-all-done version: a 5 px spacer, first background, and a visible clear
					// label and button icon naming the next mission.
					TextView emptyView = (TextView) layout.findViewById(R.id.empty_view);
					emptyView.getLayoutParams().height = 5;

					// Dialog
					layout.setBackgroundResource(R.drawable.pop_bg_01);
					ImageView dialogImg = (ImageView) layout.findViewById(R.id.dialog_title_img);
					dialogImg.setImageResource(R.drawable.pop_ico_02);
					TextView dialogTitle = (TextView) layout.findViewById(R.id.dialog_title_txt);
					dialogTitle.setText(getResources().getText(R.string.slide_aside_icon));

					TextView dialogClear = (TextView) layout.findViewById(R.id.dialog_mission_clear);
					dialogClear.setVisibility(View.VISIBLE);
					ImageView btnImg = (ImageView) layout.findViewById(R.id.dialog_btn_icon);
					btnImg.setVisibility(View.VISIBLE);
					TextView btnTxt = (TextView) layout.findViewById(R.id.dialog_btn_text);
					
					// dialogSetting walks the same circular order as flowIntent, so the label
					// names the mission the dialog button opens; with guest mode done and quick
					// memo not, both give Q_MEMO_VIEW (3). SLIDE_ASIDE_VIEW is never returned for
					// this argument, and -1 only comes when the other five are done, which with
					// slide aside now set sends control to the first branch instead.
					switch(flow.dialogSetting(G2Master.SLIDE_ASIDE_VIEW)) {

						case G2Master.KNOCK_ON_VIEW:
							btnImg.setImageResource(R.drawable.pop_btn_ico_01);
							btnTxt.setText(getResources().getText(R.string.dialog_btn_knock_on));
							break;
							
						case G2Master.SLIDE_ASIDE_VIEW:
							btnImg.setImageResource(R.drawable.pop_btn_ico_02);
							btnTxt.setText(getResources().getText(R.string.dialog_btn_slide_aside));
							break;
							
						case G2Master.GUEST_MODE_VIEW:
							btnImg.setImageResource(R.drawable.pop_btn_ico_03);
							btnTxt.setText(getResources().getText(R.string.dialog_btn_guest_mode));
							break;
							
						case G2Master.Q_MEMO_VIEW:
							btnImg.setImageResource(R.drawable.pop_btn_ico_04);
							btnTxt.setText(getResources().getText(R.string.dialog_btn_q_memo));
							break;
							
						case G2Master.CAPTURE_PLUS_VIEW:
							btnImg.setImageResource(R.drawable.pop_btn_ico_05);
							btnTxt.setText(getResources().getText(R.string.dialog_btn_capture_plus));
							break;
							
						case G2Master.CLIP_TRAY_VIEW:
							btnImg.setImageResource(R.drawable.pop_btn_ico_06);
							btnTxt.setText(getResources().getText(R.string.dialog_btn_clip_tray));
							break;
					}

					ImageView imgArrow = (ImageView) layout.findViewById(R.id.dialog_btn_arrow);
					imgArrow.startAnimation(animation);
				}

				alertDialog.show();
			}
		});

		btnTouch = (ImageButton) findViewById(R.id.btn_web_touch);
		btnTouch.startAnimation(animation);
		btnTouch.setVisibility(View.GONE);
		btnTouch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Last step: shows the second background again with only message_04, and swaps the
				// touch button for the next button that ends the tutorial.
				layoutBG.setBackgroundResource(R.drawable.slide_aside_02);
				btnTouch.clearAnimation();
				btnTouch.setVisibility(View.GONE);
				btnNext.setVisibility(View.VISIBLE);

				message_01.setVisibility(View.GONE);
				message_02.setVisibility(View.GONE);
				message_03.setVisibility(View.GONE);
				message_04.setVisibility(View.VISIBLE);
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The raw action keeps the pointer-index bits, so the switch below can match a down of one
		// specific pointer index.
		int eventAction = event.getAction();

		// Masked for a lift only: the third finger's landing below keeps its pointer index.
		int action = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
				? MotionEvent.ACTION_POINTER_UP : eventAction;

		switch (action) {
		// third pointer going down
		case MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):
			Log.d("G2Master:log",
				"SlideAsideActivity::onTouchEvent():MotionEvent.ACTION_DOWN-3point");
			// Only a landing at pointer index 2 refreshes these start positions; a landing at any
			// other index keeps the old ones.
			pointX_01 = event.getX(0);
			pointX_02 = event.getX(1);
			pointX_03 = event.getX(2);
			break;
		// Any one of three fingers lifting. The count of 3 includes the lifting pointer. It moves
		// the counter from 0 to 1 once and never again.
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getPointerCount() == 3) {
				Log.d("G2Master:log",
					"SlideAsideActivity::onTouchEvent():MotionEvent.ACTION_UP-3point");
				if(slideAsideCnt == 0) {
					slideAsideCnt++;
				}
			}
			break;
		}

		// MOVE carries no pointer index, so comparing the raw action works; only moves with
		// exactly three pointers count.
		if (event.getPointerCount() == 3 && event.getAction() == MotionEvent.ACTION_MOVE) {

			// Leftward only when every finger is left of its start, e.g. starts 300, 500, 700 and
			// now 280, 490, 650; one finger at or right of its start sends the move to the else
			// branch.
			if (pointX_01 > event.getX(0) && pointX_02 > event.getX(1) && pointX_03 > event.getX(2)) {
				Log.d("G2Master:log",
						"SlideAsideActivity::onTouchEvent():move:left count="
								+ slideAsideCnt);

				// Stage 0 only switches to the second background and keeps the left point; the
				// count does not advance here but waits for a finger lift.
				if (slideAsideCnt == 0) {
					
					layoutBG.setBackgroundResource(R.drawable.slide_aside_02);

					imgPoint_left.setVisibility(View.VISIBLE);
					imgPoint_right.setVisibility(View.GONE);
					
				}
				
				// Stage 1 to 2: a leftward three-finger drag after a lift shows the third
				// background, moves the blink to the right point and shows message_02.
				if (slideAsideCnt == 1) {
					layoutBG.setBackgroundResource(R.drawable.slide_aside_03);
					
					imgPoint_left.setVisibility(View.GONE);
					imgPoint_left.clearAnimation();
					
					imgPoint_right.setVisibility(View.VISIBLE);
					imgPoint_right.clearAnimation();
					imgPoint_right.startAnimation(animation);
					
					message_01.setVisibility(View.GONE);
					message_02.setVisibility(View.VISIBLE);
					message_03.setVisibility(View.GONE);
					message_04.setVisibility(View.GONE);
					slideAsideCnt = slideAsideCnt + 1;
				}
			} else {
				Log.d("G2Master:log",
						"SlideAsideActivity::onTouchEvent():move:right count="
								+ slideAsideCnt);
				
				// Stage 2 to 3 happens on any three-finger move that is not fully leftward, a
				// still finger included; it shows the last background and message_03 and reveals
				// the touch button. At stage 3 further moves change nothing.
				if (slideAsideCnt == 2) {
					layoutBG.setBackgroundResource(R.drawable.slide_aside_04);

					imgPoint_left.setVisibility(View.GONE);
					imgPoint_right.setVisibility(View.GONE);
					imgPoint_right.clearAnimation();
					
					message_01.setVisibility(View.GONE);
					message_02.setVisibility(View.GONE);
					message_03.setVisibility(View.VISIBLE);
					message_04.setVisibility(View.GONE);
					btnTouch.setVisibility(View.VISIBLE);
					slideAsideCnt = slideAsideCnt + 1;
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
