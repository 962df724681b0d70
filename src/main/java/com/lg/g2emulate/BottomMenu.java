/*
 * Custom bottom bar whose two child buttons act on the hosting screen: back finishes the current
 * Activity, and home returns to MainActivity. The listeners are wired when the view is attached,
 * after its children from the layout exist.
 */
package com.lg.g2emulate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lg.g2master.R;

public class  BottomMenu extends LinearLayout{
	
	private Button btn_Back, btn_Home;
	private Intent intent;
	private Context mContext = null;

	public BottomMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context; 
	}
	
	protected void onAttachedToWindow (){		
		super.onAttachedToWindow();		
		
		// Both ids must be children of this layout, or findViewById returns null and the next line
		// throws.
		btn_Back = (Button) findViewById(R.id.btn_back);
		btn_Back.setOnClickListener(btnClickListener);
		btn_Home = (Button) findViewById(R.id.btn_home);
		btn_Home.setOnClickListener(btnClickListener);		
	}
	
	OnClickListener btnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			Log.d("G2Master:log", "BottomMenu::btnClickListener:");
			switch (v.getId()) {
			
			case R.id.btn_back:
				((Activity) mContext).finish();
				break;
			case R.id.btn_home:
				intent = new Intent(mContext, MainActivity.class);
				// If MainActivity is already in the task, the activities above it are cleared
				// rather than stacking another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
				break;	
			default:
				break;
		    }
	    }	
	};	
}
