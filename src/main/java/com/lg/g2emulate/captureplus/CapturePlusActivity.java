/*
 * Runs a six-step tutorial screen. On each step one pulsing button and one message are shown over
 * a background image. Each tap hides the tapped button, swaps the background, reveals and pulses
 * the next button, and shows the matching message. onCreate builds step one, the shared animation,
 * an EmulatorFlow and a custom dialog that is inflated once and reused. The sixth tap records the
 * mission on Mission.complete(), fills the dialog according to flow.isComplete() and shows it. The
 * dialog's button then starts MainActivity or whatever screen flow.flowIntent returns.
 */
package com.lg.g2emulate.captureplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * All views are fields so the one shared click listener can toggle them. The current step is held
 * only in which button and message are visible; there is no step counter.
 */
public class CapturePlusActivity extends Activity {

	/**
	 * Its background moves through capture_plus_01 to capture_plus_06, one image per step.
	 */
	private RelativeLayout layoutBG;
	/**
	 * Shown only with the first message; the first tap hides it, and nothing shows it again.
	 */
	private RelativeLayout layoutCapturePlus1;
	
	/**
	 * Hidden buttons use INVISIBLE rather than GONE, so they keep their place in the layout.
	 */
	private ImageButton btnCapturePlus_01;
	private ImageButton btnCapturePlus_02;
	private ImageButton btnCapturePlus_03;
	private ImageButton btnCapturePlus_04;
	private ImageButton btnCapturePlus_05;
	private ImageButton btnCapturePlus_06;
	
	/**
	 * Hidden messages use GONE, so they take up no space.
	 */
	private TextView capturePlus_msg_01;
	private TextView capturePlus_msg_02;
	private TextView capturePlus_msg_03;
	private TextView capturePlus_msg_04;
	private TextView capturePlus_msg_05;
	private TextView capturePlus_msg_06;
	
	private Animation animation;
	/**
	 * Built in onCreate and read only on the sixth tap and by the dialog button.
	 */
	private EmulatorFlow flow;
	
	/**
	 * Inflated once and reused for every show of the dialog. Each branch on the sixth tap must set
	 * every child it relies on, such as empty_view's height and the visibility of the
	 * mission-clear text, because values from an earlier show remain.
	 */
	private View layout;
	private Dialog alertDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_plus);
		
		// Fades from opaque to clear in 600 ms, then back again because of REVERSE, repeating
		// forever. One full pulse takes 1.2 s. This single instance is shared by every button
		// and the dialog arrow.
		animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(600);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		
		layoutBG = (RelativeLayout)findViewById(R.id.layout_capture_plus_bg);
		// Starts on the first image, matching step one.
		layoutBG.setBackgroundResource(R.drawable.capture_plus_01);
		
		layoutCapturePlus1 = (RelativeLayout)findViewById(R.id.layout_capture_plus_1);
		
		btnCapturePlus_01 = (ImageButton)findViewById(R.id.btn_capture_plus_01);
		btnCapturePlus_02 = (ImageButton)findViewById(R.id.btn_capture_plus_02);
		btnCapturePlus_03 = (ImageButton)findViewById(R.id.btn_capture_plus_03);
		btnCapturePlus_04 = (ImageButton)findViewById(R.id.btn_capture_plus_04);
		btnCapturePlus_05 = (ImageButton)findViewById(R.id.btn_capture_plus_05);
		btnCapturePlus_06 = (ImageButton)findViewById(R.id.btn_capture_plus_06);
		
		btnCapturePlus_01.setOnClickListener(btnClickListener);
		btnCapturePlus_02.setOnClickListener(btnClickListener);
		btnCapturePlus_03.setOnClickListener(btnClickListener);
		btnCapturePlus_04.setOnClickListener(btnClickListener);
		btnCapturePlus_05.setOnClickListener(btnClickListener);
		btnCapturePlus_06.setOnClickListener(btnClickListener);
		
		//message
		capturePlus_msg_01 = (TextView)findViewById(R.id.capture_plus_message_01);
		// Step one shows message 01 and its container; messages 02 to 06 start GONE.
		capturePlus_msg_01.setVisibility(View.VISIBLE);
		layoutCapturePlus1.setVisibility(View.VISIBLE);
		capturePlus_msg_02 = (TextView)findViewById(R.id.capture_plus_message_02);
		capturePlus_msg_02.setVisibility(View.GONE);
		capturePlus_msg_03 = (TextView)findViewById(R.id.capture_plus_message_03);
		capturePlus_msg_03.setVisibility(View.GONE);
		capturePlus_msg_04 = (TextView)findViewById(R.id.capture_plus_message_04);
		capturePlus_msg_04.setVisibility(View.GONE);
		capturePlus_msg_05 = (TextView)findViewById(R.id.capture_plus_message_05);
		capturePlus_msg_05.setVisibility(View.GONE);
		capturePlus_msg_06 = (TextView)findViewById(R.id.capture_plus_message_06);
		capturePlus_msg_06.setVisibility(View.GONE);
		
		// Only button 01 is visible and pulsing at first; buttons 02 to 06 stay INVISIBLE until
		// their step.
		btnCapturePlus_01.setVisibility(View.VISIBLE);
		btnCapturePlus_01.startAnimation(animation);
		btnCapturePlus_02.setVisibility(View.INVISIBLE);
		btnCapturePlus_03.setVisibility(View.INVISIBLE);
		btnCapturePlus_04.setVisibility(View.INVISIBLE);
		btnCapturePlus_05.setVisibility(View.INVISIBLE);
		btnCapturePlus_06.setVisibility(View.INVISIBLE);
		
		flow = new EmulatorFlow(getApplicationContext());
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
        // Inflated with no parent; setContentView below attaches it to the dialog.
        layout = inflater.inflate(R.layout.custom_dialog, null);
        alertDialog = new Dialog(this);
		// A fully transparent window background, so only the drawable set on the custom
		// layout shows.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(layout);
		
		// The whole dialog_button layout acts as the dialog's button.
		LinearLayout llBtnDialog = (LinearLayout)layout.findViewById(R.id.dialog_button);
		llBtnDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// With every mission done this goes back to MainActivity. Otherwise flowIntent
				// picks the next screen. Keep its argument equal to the one given to
				// dialogSetting below.
				if (flow.isComplete()) {
					intent = new Intent(getApplicationContext(), MainActivity.class);
				} else {
					intent = flow.flowIntent(G2Master.CAPTURE_PLUS_VIEW);
				}   	
				// Closes the dialog before leaving, so it is not left showing over this activity.
				alertDialog.dismiss();
				startActivity(intent);
			}
		});
		
		
	}
	
	/**
	 * Dispatches on the tapped view's id. Cases 01 to 05 follow one pattern: set the next
	 * background, clear and hide the tapped button, show and pulse the next one, and show only the
	 * next message. Ids with no case are ignored.
	 */
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			
			switch (v.getId()) {
			// Step 1 to 2. The tapped button's animation is cleared before it is hidden.
			case R.id.btn_capture_plus_01:
				layoutBG.setBackgroundResource(R.drawable.capture_plus_02);
				
				btnCapturePlus_01.clearAnimation();
				btnCapturePlus_01.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_02.setVisibility(View.VISIBLE);
				btnCapturePlus_02.startAnimation(animation);
				
				btnCapturePlus_03.setVisibility(View.INVISIBLE);
				btnCapturePlus_04.setVisibility(View.INVISIBLE);
				btnCapturePlus_05.setVisibility(View.INVISIBLE);
				btnCapturePlus_06.setVisibility(View.INVISIBLE);
				
				capturePlus_msg_01.setVisibility(View.GONE);
				layoutCapturePlus1.setVisibility(View.GONE);
				
				SpannableStringBuilder ssb = new SpannableStringBuilder();
				String str = getResources().getString(R.string.capture_plus_emul_screen_02);
				SpannableString sp = new SpannableString(str);
				// Bolds characters 7 through 19, because the end index is exclusive. The resource
				// text must be at least 20 characters long, or setSpan throws
				// IndexOutOfBoundsException. If the text changes, the bold range may fall on
				// different words.
				sp.setSpan(new StyleSpan(Typeface.BOLD), 7, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				ssb.append(sp);
				// Only message 02 gets styled text in code; the other messages keep the text from
				// the layout.
				capturePlus_msg_02.setText(ssb);
				capturePlus_msg_02.setVisibility(View.VISIBLE);
				capturePlus_msg_03.setVisibility(View.GONE);
				capturePlus_msg_04.setVisibility(View.GONE);
				capturePlus_msg_05.setVisibility(View.GONE);
				capturePlus_msg_06.setVisibility(View.GONE);
				break;
			// Step 2 to 3.
			case R.id.btn_capture_plus_02:
				layoutBG.setBackgroundResource(R.drawable.capture_plus_03);
				
				btnCapturePlus_01.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_02.clearAnimation();
				btnCapturePlus_02.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_03.setVisibility(View.VISIBLE);
				btnCapturePlus_03.startAnimation(animation);
				
				btnCapturePlus_04.setVisibility(View.INVISIBLE);
				btnCapturePlus_05.setVisibility(View.INVISIBLE);
				btnCapturePlus_06.setVisibility(View.INVISIBLE);
				
				capturePlus_msg_01.setVisibility(View.GONE);
				layoutCapturePlus1.setVisibility(View.GONE);
				
				capturePlus_msg_02.setVisibility(View.GONE);
				capturePlus_msg_03.setVisibility(View.VISIBLE);
				capturePlus_msg_04.setVisibility(View.GONE);
				capturePlus_msg_05.setVisibility(View.GONE);
				capturePlus_msg_06.setVisibility(View.GONE);
				break;
			// Step 3 to 4.
			case R.id.btn_capture_plus_03:
				layoutBG.setBackgroundResource(R.drawable.capture_plus_04);
				
				btnCapturePlus_01.setVisibility(View.INVISIBLE);
				btnCapturePlus_02.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_03.clearAnimation();
				btnCapturePlus_03.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_04.setVisibility(View.VISIBLE);
				btnCapturePlus_04.startAnimation(animation);
				
				btnCapturePlus_05.setVisibility(View.INVISIBLE);
				btnCapturePlus_06.setVisibility(View.INVISIBLE);
				
				capturePlus_msg_01.setVisibility(View.GONE);
				layoutCapturePlus1.setVisibility(View.GONE);
				
				capturePlus_msg_02.setVisibility(View.GONE);
				capturePlus_msg_03.setVisibility(View.GONE);
				capturePlus_msg_04.setVisibility(View.VISIBLE);
				capturePlus_msg_05.setVisibility(View.GONE);
				capturePlus_msg_06.setVisibility(View.GONE);
				
				break;
			// Step 4 to 5.
			case R.id.btn_capture_plus_04:
				layoutBG.setBackgroundResource(R.drawable.capture_plus_05);
				
				btnCapturePlus_01.setVisibility(View.INVISIBLE);
				btnCapturePlus_02.setVisibility(View.INVISIBLE);
				btnCapturePlus_03.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_04.clearAnimation();
				btnCapturePlus_04.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_05.setVisibility(View.VISIBLE);
				btnCapturePlus_05.startAnimation(animation);
				
				btnCapturePlus_06.setVisibility(View.INVISIBLE);
				
				capturePlus_msg_01.setVisibility(View.GONE);
				layoutCapturePlus1.setVisibility(View.GONE);
				
				capturePlus_msg_02.setVisibility(View.GONE);
				capturePlus_msg_03.setVisibility(View.GONE);
				capturePlus_msg_04.setVisibility(View.GONE);
				capturePlus_msg_05.setVisibility(View.VISIBLE);
				capturePlus_msg_06.setVisibility(View.GONE);
				
				break;
			// Step 5 to 6. After this, button 06 is the only visible button.
			case R.id.btn_capture_plus_05:
				layoutBG.setBackgroundResource(R.drawable.capture_plus_06);
				
				btnCapturePlus_01.setVisibility(View.INVISIBLE);
				btnCapturePlus_02.setVisibility(View.INVISIBLE);
				btnCapturePlus_03.setVisibility(View.INVISIBLE);
				btnCapturePlus_04.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_05.clearAnimation();
				btnCapturePlus_05.setVisibility(View.INVISIBLE);
				
				btnCapturePlus_06.setVisibility(View.VISIBLE);
				btnCapturePlus_06.startAnimation(animation);
				
				capturePlus_msg_01.setVisibility(View.GONE);
				layoutCapturePlus1.setVisibility(View.GONE);
				
				capturePlus_msg_02.setVisibility(View.GONE);
				capturePlus_msg_03.setVisibility(View.GONE);
				capturePlus_msg_04.setVisibility(View.GONE);
				capturePlus_msg_05.setVisibility(View.GONE);
				capturePlus_msg_06.setVisibility(View.VISIBLE);
				
				break;
			case R.id.btn_capture_plus_06:
				// The final tap reveals no further button, and button 06 stays visible and
				// pulsing. The mission is recorded before isComplete is checked, so this mission
				// counts toward completion.
				Mission.complete().setCapturePlus(true);
				
				if (flow.isComplete()) {
					// Every mission is done: the dialog uses pop_bg_02, hides the mission-clear
					// line and the next-mission icon, and the button reads as mission clear.
					layout.setBackgroundResource(R.drawable.pop_bg_02);
					
					ImageView dialogIconView1 = (ImageView) layout.findViewById(R.id.dialog_title_img);
					dialogIconView1.setImageResource(R.drawable.pop_ico_05);
					TextView dialogTitleText = (TextView)layout.findViewById(R.id.dialog_title_txt);
					dialogTitleText.setText(getResources().getText(R.string.capture_plus_icon));
		        	
		        	TextView dialogMissionText = (TextView)layout.findViewById(R.id.dialog_mission_clear);
		        	dialogMissionText.setVisibility(View.GONE);
		        	
		        	ImageView dialogIconView2 = (ImageView) layout.findViewById(R.id.dialog_btn_icon);
					dialogIconView2.setVisibility(View.GONE);
					TextView dialogBtnText = (TextView)layout.findViewById(R.id.dialog_btn_text);
					dialogBtnText.setText(getResources().getText(R.string.dialog_mission_clear));
					
		        	ImageView dialogBtnArrow = (ImageView) layout.findViewById(R.id.dialog_btn_arrow);
		        	dialogBtnArrow.startAnimation(animation);
		        	
		        	TextView emptyView = (TextView)layout.findViewById(R.id.empty_view);
		        	// Set in pixels, because LayoutParams height is not scaled. The else branch
		        	// sets it back to 5, so each show gets the right spacing.
		        	emptyView.getLayoutParams().height = 80;

		        	
		        	
		        	
				} else {
					// Some missions remain: the dialog uses pop_bg_01, shows the mission-clear
					// line, and points its button at the next mission.
					TextView emptyView = (TextView)layout.findViewById(R.id.empty_view);
					emptyView.getLayoutParams().height = 5;
					
					layout.setBackgroundResource(R.drawable.pop_bg_01);
					ImageView dialogIconView1 = (ImageView) layout.findViewById(R.id.dialog_title_img);
					dialogIconView1.setImageResource(R.drawable.pop_ico_05);
					TextView dialogTitleText = (TextView)layout.findViewById(R.id.dialog_title_txt);
					dialogTitleText.setText(getResources().getText(R.string.capture_plus_icon));
		        	
		        	TextView dialogMissionText = (TextView)layout.findViewById(R.id.dialog_mission_clear);
		        	dialogMissionText.setVisibility(View.VISIBLE);
		        	
		        	ImageView dialogIconView2 = (ImageView) layout.findViewById(R.id.dialog_btn_icon);
		        	dialogIconView2.setVisibility(View.VISIBLE);
					TextView dialogBtnText = (TextView)layout.findViewById(R.id.dialog_btn_text);
					// button icon and label point to the next mission in the flow
					switch (flow.dialogSetting(G2Master.CAPTURE_PLUS_VIEW)) {
					// A value that matches no case leaves the icon and label as they were, from
					// the layout or from an earlier show.
					case G2Master.KNOCK_ON_VIEW:
						dialogIconView2.setImageResource(R.drawable.pop_btn_ico_01);
						dialogBtnText.setText(getResources().getText(R.string.dialog_btn_knock_on));
						break;
					case G2Master.SLIDE_ASIDE_VIEW:
						dialogIconView2.setImageResource(R.drawable.pop_btn_ico_02);
						dialogBtnText.setText(getResources().getText(R.string.dialog_btn_slide_aside));
						break;
					case G2Master.GUEST_MODE_VIEW:
						dialogIconView2.setImageResource(R.drawable.pop_btn_ico_03);
						dialogBtnText.setText(getResources().getText(R.string.dialog_btn_guest_mode));
						break;
					case G2Master.Q_MEMO_VIEW:
						dialogIconView2.setImageResource(R.drawable.pop_btn_ico_04);
						dialogBtnText.setText(getResources().getText(R.string.dialog_btn_q_memo));
						break;
					case G2Master.CAPTURE_PLUS_VIEW:
						dialogIconView2.setImageResource(R.drawable.pop_btn_ico_05);
						dialogBtnText.setText(getResources().getText(R.string.dialog_btn_capture_plus));
						break;
					case G2Master.CLIP_TRAY_VIEW:
						dialogIconView2.setImageResource(R.drawable.pop_btn_ico_06);
						dialogBtnText.setText(getResources().getText(R.string.dialog_btn_clip_tray));
						break;	
					}
		        	
		        	// Reuses the shared animation, so the arrow pulses in step with the button.
		        	ImageView dialogBtnArrow = (ImageView) layout.findViewById(R.id.dialog_btn_arrow);
		        	dialogBtnArrow.startAnimation(animation);
				}
				
				// Tapping button 06 again repeats this block and shows the dialog once more with
				// freshly set contents.
				alertDialog.show();
				break;
			}
		}
	};

}
