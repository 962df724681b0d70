/*
 * Runs the guest mode exercise: a lock pattern screen accepts one fixed nine-cell sequence, drawn
 * in either direction. On a match it swaps to the guest mode screen with a blinking next button.
 * Pressing that button records the guest mode mission and shows a reused custom dialog, styled by
 * whether EmulatorFlow reports the flow complete. The dialog button then opens MainActivity or the
 * next step from EmulatorFlow, while the back key returns to FunctionDetailActivity. The
 * animation, flow and dialog layout are all created in onCreate and shared by these later
 * callbacks.
 */
package com.lg.g2emulate.guestmode;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.g2emulate.MainActivity;
import com.lg.g2emulate.description.FunctionDetailActivity;
import com.lg.g2emulate.util.EmulatorFlow;
import com.lg.g2emulate.util.G2Master;
import com.lg.g2emulate.util.Mission;
import com.lg.g2master.R;

import java.util.List;

public class GuestModeActivity extends Activity
{
	
	private LockPatternView pPatternView;
	private Animation animation;
	private EmulatorFlow flow;
	
	/**
	 * Dialog content view, inflated once and restyled in place on each press of the next button.
	 * Anything one branch sets therefore persists into later shows unless the other branch resets
	 * it.
	 */
	private View layout;
	private Dialog alertDialog;

	/**
	 * State shared across the check loop: isPattern stays true while every cell so far matches,
	 * and isReverse records which direction the first cell chose. isPatternKey becomes true only
	 * on a matching ninth cell.
	 */
	private boolean isPattern,isPatternKey,isReverse;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
  	setContentView(R.layout.guest_pattern);
  	
  	LockPatternView.OnPatternListener mPatternListener = new LockPatternView.OnPatternListener()
  	{
  		public void onPatternStart()
			{
			}
  		
  		// Accepts the fixed nine-cell guest pattern, drawn in either direction
  		public void onPatternDetected(List<LockPatternView.Cell> pattern)
  		{
  			isPattern = false;
  			// Once one cell misses, isPattern is false and every later index falls through to the
  			// final else, so a pattern cannot recover after a mismatch.
  			for( int i = 0 ; i < pattern.size() ; i++ )
  			{
  				LockPatternView.Cell pCell = pattern.get(i);
  				Log.d("G2Master:log", "onPatternDetected()::" + pCell.toString());
  				
  				// Reset on each cell so that only the last cell decides the result. A pattern
  				// shorter than nine cells never sets it, and a tenth cell clears it again, so only
  				// exactly nine matching cells pass.
  				isPatternKey = false;
  	  		if( i == 0 ) // (row, column)
  	  		{
  	  			// Starting at (2,0) selects the reverse order, starting at (1,1) selects the
  	  			// forward order, and any other start fails. Forward is
  	  			// (1,1),(1,0),(0,0),(0,1),(0,2),(1,2),(2,2),(2,1),(2,0); reverse is the same list
  	  			// backwards.
  	  			isReverse = pCell.row == 2 && pCell.column == 0;
  	  			if( pCell.row == 1 && pCell.column == 1 ){
  	  				isPattern = true;
  	  			}else if( pCell.row == 2 && pCell.column == 0 ){
  	  				isPattern = true;
  	  			}else{
  	  				isPattern = false;
  	  			}
  	  		}else if( i == 1 && isPattern ){ 		
  	  			// At each step only the cell of the direction that the first cell matched is
  	  			// accepted.
  	  			if( !isReverse && pCell.row == 1 && pCell.column == 0 ){
  	  				isPattern = true;
  	  			}else if( isReverse && pCell.row == 2 && pCell.column == 1 ){
  	  				isPattern = true;
  	  			}else{
  	  				isPattern = false;
  	  			}
  	  		}else if( i == 2 && isPattern ){
  	  			if( !isReverse && pCell.row == 0 && pCell.column == 0 ){
  	  				isPattern = true;
  	  			}else if( isReverse && pCell.row == 2 && pCell.column == 2 ){
  	  				isPattern = true;
  	  			}else{
  	  				isPattern = false;
  	  			}
  	  		}else if( i == 3 && isPattern ){
  	  			if( !isReverse && pCell.row == 0 && pCell.column == 1 ){
  	  				isPattern = true;
  	  			}else if( isReverse && pCell.row == 1 && pCell.column == 2 ){
  	  				isPattern = true;
  	  			}else{
  	  				isPattern = false;
  	  			}
  	  		}else if( i == 4 && isPattern ){
  	  			// The fifth cell, (0,2), is the middle of both sequences, so both branches test
  	  			// the same cell and the direction does not matter here.
  	  			if( pCell.row == 0 && pCell.column == 2 ){
  	  				isPattern = true;
  	  			}else if( pCell.row == 0 && pCell.column == 2 ){
  	  				isPattern = true;
  	  			}else{
  	  				isPattern = false;
  	  			}
  	  		}else if( i == 5 && isPattern ){
  	  			if( !isReverse && pCell.row == 1 && pCell.column == 2 ){
  	  				isPattern = true;
  	  			}else if( isReverse && pCell.row == 0 && pCell.column == 1 ){
  	  				isPattern = true;
  	  			}else{
  	  				isPattern = false;
  	  			}
  	  		}else if( i == 6 && isPattern ){
  	  			if( !isReverse && pCell.row == 2 && pCell.column == 2 ){
  	  				isPattern = true;
  	  			}else if( isReverse && pCell.row == 0 && pCell.column == 0 ){
  	  				isPattern = true;
  	  			}else{
  	  				isPattern = false;
  	  			}
  	  		}else if( i == 7 && isPattern ){
  	  			if( !isReverse && pCell.row == 2 && pCell.column == 1 ){
  	  				isPattern = true;
  	  			}else if( isReverse && pCell.row == 1 && pCell.column == 0 ){
  	  				isPattern = true;
  	  			}else{
  	  				isPattern = false;
  	  			}
  	  		}else if( i == 8 && isPattern ){
  	  			// Example: a forward drawing reaches index 8 with isPattern still true and ends at
  	  			// (2,0). That sets isPatternKey, which is the value patternResult receives.
  	  			if( !isReverse && pCell.row == 2 && pCell.column == 0 ){
  	  				isPattern = true;
  	  				isPatternKey = true;
  	  			}else if( isReverse && pCell.row == 1 && pCell.column == 1 ){
  	  				isPattern = true;
  	  				isPatternKey = true;
  	  			}else{
  	  				isPattern = false;
  	  				isPatternKey = false;
  	  			}
  	  		}else{
  	  			isPattern = false;
  	  		}
  			}
  			patternResult(isPatternKey);
  		}
  		
  		public void onPatternCleared()
			{
  			
			}
  		
  		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
			}

		};
		
		// The alpha fades from opaque to transparent over 500 ms, and REVERSE with INFINITE fades
		// it back again without end, giving a one-second blink cycle. The same instance drives
		// both the next button and the dialog arrow.
		animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
					
  	pPatternView = (LockPatternView) findViewById(R.id.patternview);
  	pPatternView.setOnPatternListener(mPatternListener);
  	

  	flow = new EmulatorFlow(getApplicationContext());
  	
  	// inflate custom dialog layout
  	LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.custom_dialog, null);
		alertDialog = new Dialog(this);
		// A transparent window background leaves the drawable set later on the custom layout as
		// the dialog's only visible background.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialog.setContentView(layout);
		
		LinearLayout llBtnDialog = (LinearLayout)layout.findViewById(R.id.dialog_button);
		llBtnDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {

				Intent intent;
				// The target is chosen at click time, not when the dialog is built, so it reflects
				// the flow state after the next button has recorded the mission.
				if( flow.isComplete() ){
					intent = new Intent(getApplicationContext(), MainActivity.class);
				}else{
					intent = flow.flowIntent(G2Master.GUEST_MODE_VIEW);
				}
				alertDialog.dismiss();
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 패턴 검증 및 결과 출력
	 */
	private void patternResult(boolean _result)
	{
		// A failed pattern only clears the drawing so the user can try again. A successful one
		// replaces the whole content view, after which findViewById resolves views from guest_mode
		// rather than guest_pattern.
		if( _result )
		{
  		setContentView(R.layout.guest_mode);

  		SpannableStringBuilder ssb = new SpannableStringBuilder();
  		
			String str=getResources().getString(R.string.guest_mode_emul_screen_03);
			TextView tv=(TextView)findViewById(R.id.tv);

			SpannableString sp = new SpannableString(str);
			// Bolds the first five characters of guest_mode_emul_screen_03. setSpan throws
			// IndexOutOfBoundsException if that string is shorter than five characters.
			sp.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			ssb.append(sp);
			tv.setText(ssb);

			
			ImageButton btnNext=(ImageButton)findViewById(R.id.btn_next);
			btnNext.startAnimation(animation);
  		btnNext.setOnClickListener(new View.OnClickListener(){
  			public void onClick(View v)
  			{

  				// Recorded on every press, before flow.isComplete() is asked which dialog styling
  				// to use.
  				Mission.complete().setGuestMode(true);
  				
  				// Complete flow: the dialog shows the mission-clear label with the mission text
  				// and button icon hidden, and a 32-pixel spacer.
  				if( flow.isComplete() ){
  					layout.setBackgroundResource(R.drawable.pop_bg_02);
      			ImageView titleIcon = (ImageView)layout.findViewById(R.id.dialog_title_img);
      			titleIcon.setImageResource(R.drawable.pop_ico_03);
      			TextView titleText = (TextView)layout.findViewById(R.id.dialog_title_txt);
      			titleText.setText(getResources().getText(R.string.guest_mode_icon));
      			TextView missionText = (TextView)layout.findViewById(R.id.dialog_mission_clear);
      			missionText.setVisibility(View.GONE);
      			ImageView btnIcon = (ImageView)layout.findViewById(R.id.dialog_btn_icon);
      			btnIcon.setVisibility(View.GONE);
      			TextView btnText = (TextView)layout.findViewById(R.id.dialog_btn_text);
      			btnText.setText(getResources().getText(R.string.dialog_mission_clear));
      			
      			ImageView btnArrow = (ImageView)layout.findViewById(R.id.dialog_btn_arrow);
      			btnArrow.startAnimation(animation);
      			TextView mEmpty = (TextView)layout.findViewById(R.id.empty_view);
      			mEmpty.getLayoutParams().height = 32;
  					
  				}else{
  					// 예외처리 - empty view height 작게 . 버튼 크기에 따라 
  					TextView mEmpty = (TextView)layout.findViewById(R.id.empty_view);
  					// Incomplete flow: a 5-pixel spacer, with the mission text and button icon
  					// made visible again, because here the button carries an icon and label chosen
  					// below.
  					mEmpty.getLayoutParams().height = 5;
  					
  	      	layout.setBackgroundResource(R.drawable.pop_bg_01);
  	      	ImageView titleIcon = (ImageView)layout.findViewById(R.id.dialog_title_img);
  	      	titleIcon.setImageResource(R.drawable.pop_ico_03);
  	      	TextView titleText = (TextView)layout.findViewById(R.id.dialog_title_txt);
  	      	titleText.setText(getResources().getText(R.string.guest_mode_icon));
  	      	TextView missionText = (TextView)layout.findViewById(R.id.dialog_mission_clear);
  	      	missionText.setVisibility(View.VISIBLE);
  	      	ImageView btnIcon = (ImageView)layout.findViewById(R.id.dialog_btn_icon);
  	      	btnIcon.setVisibility(View.VISIBLE);
  	      	TextView btnText = (TextView)layout.findViewById(R.id.dialog_btn_text);
  	      	// 교재 순서에 따라서 데이터 업데이트 한다.
  	      	switch( flow.dialogSetting(G2Master.GUEST_MODE_VIEW) ){
  	      	// dialogSetting maps this view to one of the view constants, and each case sets the
  	      	// matching icon and label. For example, KNOCK_ON_VIEW gives pop_btn_ico_01 with
  	      	// dialog_btn_knock_on.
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
  	      		// Any other value leaves the icon and label as the layout or an earlier show left
  	      		// them, because the layout is reused.
  	      		default :
  	      			break;
  	      	}
    			ImageView btnArrow = (ImageView)layout.findViewById(R.id.dialog_btn_arrow);
    			btnArrow.startAnimation(animation);
  				}
          alertDialog.show();
  				
  			}
  		});
		}else{
			pPatternView.clearPattern();
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // Back opens FunctionDetailActivity with this feature's key. With FLAG_ACTIVITY_CLEAR_TOP,
	    // if an instance is already in the task, the activities above it, this one included, are
	    // finished.
	    if ((keyCode == KeyEvent.KEYCODE_BACK))
	    {
	    	Intent functionDetailIntent = new Intent(getApplicationContext(), FunctionDetailActivity.class);
	    	functionDetailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	functionDetailIntent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
	    	startActivity(functionDetailIntent);
	    	// Returning true consumes the key so the default back handling does not also run. All
	    	// other keys go to the superclass.
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
