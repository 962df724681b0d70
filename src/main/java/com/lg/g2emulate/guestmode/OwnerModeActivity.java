/*
 * Shows a 3x3 lock pattern and opens the owner screen only for one exact nine-cell spiral, drawn
 * forward or backward. LockPatternView hands each finished pattern to the listener built in
 * onCreate, which checks the cells index by index and leaves the verdict in isPatternKey before
 * passing it to patternResult. A match replaces the whole content view with the owner screen,
 * whose blinking next button opens GuestModeActivity. A miss only clears the drawn pattern so the
 * user can try again.
 */
package com.lg.g2emulate.guestmode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.g2emulate.guestmode.LockPatternView.Cell;
import com.lg.g2emulate.guestmode.LockPatternView.OnPatternListener;
import com.lg.g2master.R;

import java.util.List;

public class OwnerModeActivity extends Activity {

	/**
	 * Running match flag for the current pattern; set to false at the start of each
	 * onPatternDetected call.
	 */
	private boolean isPattern;
	
	/**
	 * Final verdict: set true only at index 8 and reset at the top of every iteration, so a
	 * pattern longer than nine cells ends up false.
	 */
	private boolean isPatternKey;
	/**
	 * True when the first cell is the centre (1,1), which selects the reverse order of the same
	 * spiral.
	 */
	private boolean isReverse;
	private LockPatternView pPatternView;
	private LinearLayout layoutBG;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.owner_pattern);

        OnPatternListener pPatternListener = new OnPatternListener() {
        
            @Override
            public void onPatternStart() {
            }


            @Override
            public void onPatternDetected(List<Cell> pattern) {

            	isPattern = false;
            	// Accepts the 9-cell spiral path from (0,2) inward, or the same path in reverse
            	for ( int i = 0; i < pattern.size(); i++ ) {
					Cell pCell = pattern.get(i);
					Log.d("G2Master:log", "onPatternDetected()::"+pCell.toString());
					
					isPatternKey = false;
					// Index i must hold the i-th cell of the direction that the first cell chose,
					// forward (0,2),(0,1),(0,0)... or reverse (1,1),(1,2),(2,2).... Once isPattern
					// is false, every later index goes to the final else.
					if(i == 0)
					{
						isReverse = pCell.row == 1 && pCell.column == 1;
						if(pCell.row == 0 && pCell.column == 2)
							isPattern = true;
						else if(pCell.row == 1 && pCell.column == 1)
							isPattern = true;
						else
							isPattern = false;
					}
					else if(i == 1 && isPattern)
					{
						if(!isReverse && pCell.row == 0 && pCell.column == 1)
							isPattern = true;
						else if(isReverse && pCell.row == 1 && pCell.column == 2)
							isPattern = true;
						else
							isPattern = false;
					}
					else if(i == 2 && isPattern)
					{
						if(!isReverse && pCell.row == 0 && pCell.column == 0)
							isPattern = true;
						else if(isReverse && pCell.row == 2 && pCell.column == 2)
							isPattern = true;
						else
							isPattern = false;
					}
					else if(i == 3 && isPattern)
					{
						if(!isReverse && pCell.row == 1 && pCell.column == 0)
							isPattern = true;
						else if(isReverse && pCell.row == 2 && pCell.column == 1)
							isPattern = true;
						else
							isPattern = false;
					}
					else if(i == 4 && isPattern)
					{
						// Index 4 is (2,0) in both directions, so the direction is not checked
						// here.
						if(pCell.row == 2 && pCell.column == 0)
							isPattern = true;
						else if(pCell.row == 2 && pCell.column == 0)
							isPattern = true;
						else
							isPattern = false;
					}
					else if(i == 5 && isPattern)
					{
						if(!isReverse && pCell.row == 2 && pCell.column == 1)
							isPattern = true;
						else if(isReverse && pCell.row == 1 && pCell.column == 0)
							isPattern = true;
						else
							isPattern = false;
					}
					else if(i == 6 && isPattern)
					{
						if(!isReverse && pCell.row == 2 && pCell.column == 2)
							isPattern = true;
						else if(isReverse && pCell.row == 0 && pCell.column == 0)
							isPattern = true;
						else
							isPattern = false;
					}
					else if(i == 7 && isPattern)
					{
						if(!isReverse && pCell.row == 1 && pCell.column == 2)
							isPattern = true;
						else if(isReverse && pCell.row == 0 && pCell.column == 1)
							isPattern = true;
						else
							isPattern = false;
					}
					else if(i == 8 && isPattern)
					{
						// Reaching index 8 with isPattern still true means indices 0 to 7 all
						// matched, so this last cell decides the key: (1,1) ends the forward path
						// and (0,2) ends the reverse one.
						if(!isReverse && pCell.row == 1 && pCell.column == 1)
						{
							isPattern = true;
							isPatternKey = true;
						}
						else if(isReverse && pCell.row == 0 && pCell.column == 2)
						{
							isPattern = true;
							isPatternKey = true;
						}
						else
					{
						isPattern = false;
						isPatternKey = false;
					}
					}	
					else
						isPattern = false;
				}
            	
            	// For an empty list the loop never runs and the previous isPatternKey value is
            	// passed on, which is false before any match.
            	patternResult(isPatternKey);
            }
        
            @Override
            public void onPatternCleared () {

            }
        
            @Override
            public void onPatternCellAdded(List<Cell> list) {

            }
            
        };
        
        // The listener is attached only after owner_pattern is set as the content view, because
        // findViewById looks the pattern view up there.
        pPatternView = (LockPatternView) findViewById(R.id.patternview);
        pPatternView.setOnPatternListener(pPatternListener);
        
	}
	
	private void patternResult(boolean _result)
	{
		if(_result)
		{
			// Replacing the content view removes the pattern screen, so the views below are looked
			// up in owner_mode.
			setContentView(R.layout.owner_mode);
			
			SpannableStringBuilder ssbBubble1 = new SpannableStringBuilder();
	        CharSequence text;

	        text = getResources().getString(R.string.guest_mode_emul_screen_02);
	        TextView tv = (TextView) findViewById(R.id.tv);

	        SpannableString sp1 = new SpannableString(text);
	        // Bolds characters 0 to 4, since the end index 5 is exclusive; setSpan throws if the
	        // string is shorter than 5 characters.
	        sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
	                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	        ssbBubble1.append(sp1);
	        tv.setText(ssbBubble1);
	        
	        // Fades from 1 to 0 in 500 ms and back again, repeating forever, so the button blinks
	        // once per second.
	        Animation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(500);
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(Animation.INFINITE);
			animation.setRepeatMode(Animation.REVERSE);

	        ImageButton btnNext = (ImageButton) findViewById(R.id.btn_next);
	        btnNext.startAnimation(animation);
			btnNext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(getApplicationContext(), GuestModeActivity.class);
					startActivity(intent);
				}
			});
		}
		else
			pPatternView.clearPattern();
	}
}
