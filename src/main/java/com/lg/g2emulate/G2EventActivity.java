/*
 * Event landing screen where a blinking arrow draws attention to a start button that opens
 * FunctionTitleActivity at the first feature mission not yet completed. Mission progress is read
 * from Mission.complete() at click time, so it reflects the state when the button is tapped, not
 * when the screen was created.
 */
package com.lg.g2emulate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.g2emulate.description.FunctionTitleActivity;
import com.lg.g2emulate.util.G2Master;
import com.lg.g2emulate.util.Mission;
import com.lg.g2master.R;

public class G2EventActivity extends Activity {
    private TextView txvEventPeriod;
    private TextView txvAnnouncement;
    private LinearLayout llBtnStart;
    private ImageView imgArrow;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g2_event);
        
        txvEventPeriod = (TextView) findViewById(R.id.txt_period_contents);
        txvAnnouncement = (TextView) findViewById(R.id.txt_win_contents);

        // Fades the arrow from opaque to transparent, then REVERSE plays it back, so one blink
        // cycle lasts 1000 ms and INFINITE keeps repeating it.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        
        imgArrow = (ImageView) findViewById(R.id.img_btn_arrow);
        imgArrow.startAnimation(anim);
        
        llBtnStart = (LinearLayout) findViewById(R.id.btn_evt_start);
        llBtnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Missions are checked in fixed order getKnockOn, getSlideAside, getGuestMode,
                // getQuickMemo, getCapturePlus, getClipTray, and the first one returning false
                // decides extra_key. For example, with the first two done and guest mode not,
                // GUEST_MODE_VIEW is sent.
                Intent intent = new Intent(getApplicationContext(), FunctionTitleActivity.class);
                
                // Setting index to start
                if (!Mission.complete().getKnockOn()){ 
                    intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW); 
                } else if (!Mission.complete().getSlideAside()) {
                    intent.putExtra("extra_key", G2Master.SLIDE_ASIDE_VIEW);
                } else if (!Mission.complete().getGuestMode()) {
                    intent.putExtra("extra_key", G2Master.GUEST_MODE_VIEW);
                } else if (!Mission.complete().getQuickMemo()) {
                    intent.putExtra("extra_key", G2Master.Q_MEMO_VIEW);
                } else if (!Mission.complete().getCapturePlus()) {
                    intent.putExtra("extra_key", G2Master.CAPTURE_PLUS_VIEW);
                } else if (!Mission.complete().getClipTray()) {
                    intent.putExtra("extra_key", G2Master.CLIP_TRAY_VIEW);
                } else {
                    // With every mission complete, the flow starts again from KNOCK_ON_VIEW.
                    intent.putExtra("extra_key", G2Master.KNOCK_ON_VIEW);
                }
                startActivity(intent);
            }
        });
    }
   
}
