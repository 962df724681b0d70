/*
 * Shows the title page for one feature, chosen by the int "extra_key" intent extra, and forwards
 * to the detail page. onCreate reads the extra, fills the background image, feature icon, title
 * and two text lines for the matching G2Master case, and starts a looping fade on the Read More
 * arrow. The Read More button passes the same value under the same key to FunctionDetailActivity,
 * so both pages must agree on that key and on the *_VIEW constants. A value that matches no case
 * leaves every view as inflated, but it is still forwarded.
 */
package com.lg.g2emulate.description;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.g2emulate.util.G2Master;
import com.lg.g2master.R;

public class FunctionTitleActivity extends Activity {

    private TextView tvTitle; // Title LG G2 Icon
    private ImageView imvTitle;

    private ImageView imvBG; // Background image behind Function Title image

    /**
     * Feature id from "extra_key". It is kept in a field so the Read More listener can forward it
     * unchanged to the detail page.
     */
    private int extra;

    private LinearLayout llBtnReadMore; // { Read More button

    private ImageView imgArrow; // }

    /**
     * Upper and lower description lines. Only the knock-on case styles part of the first line, and
     * every other case sets plain strings.
     */
    private TextView funText_01;
    private TextView funText_02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.function_title);

        imvBG = (ImageView) findViewById(R.id.img_function_bg);
        imvTitle = (ImageView) findViewById(R.id.img_function_title);
        tvTitle = (TextView) findViewById(R.id.tv_function_title);
        funText_01 = (TextView) findViewById(R.id.txv_function_text_01);
        funText_02 = (TextView) findViewById(R.id.txv_function_text_02);

        Intent intents = getIntent();
        // getExtras() returns null when the intent has no extras, and the next line then throws
        // NullPointerException, so callers must always supply "extra_key". A bundle without that
        // key gives 0.
        Bundle ex = intents.getExtras();
        extra = ex.getInt("extra_key");

        // Each case sets a title background, an icon from fun_ico_main_01 to fun_ico_main_06 in
        // the same order as the cases, a title, and the feature's two text resources.
        switch (extra) {
            case G2Master.KNOCK_ON_VIEW:
                imvBG.setBackgroundResource(R.drawable.knock_on_title);
                imvTitle.setBackgroundResource(R.drawable.fun_ico_main_01);
                tvTitle.setText(getResources().getString(
                        R.string.knock_on_icon));
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                String str = getResources().getString(R.string.knock_on_fun_text_01);
                SpannableString sp = new SpannableString(str);
                StyleSpan boldText = new StyleSpan(Typeface.BOLD);
                // Bolds characters 95 through 99, because the end index 100 is exclusive.
                // knock_on_fun_text_01 must therefore hold at least 100 characters, or setSpan
                // throws IndexOutOfBoundsException.
                sp.setSpan(boldText, 95, 100, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.append(sp);
                funText_01.setText(ssb);
                funText_02.setText(getResources().getString(R.string.knock_on_fun_text_02));
                break;
            case G2Master.SLIDE_ASIDE_VIEW:
                imvBG.setBackgroundResource(R.drawable.slide_aside_title);
                imvTitle.setBackgroundResource(R.drawable.fun_ico_main_02);
                tvTitle.setText(getResources().getString(
                        R.string.slide_aside_icon));
                funText_01.setText(getResources().getString(
                        R.string.slide_aside_fun_text_01));
                funText_02.setText(getResources().getString(
                        R.string.slide_aside_fun_text_02));
                break;
            case G2Master.GUEST_MODE_VIEW:
                imvBG.setBackgroundResource(R.drawable.guest_mode_title);
                imvTitle.setBackgroundResource(R.drawable.fun_ico_main_03);
                tvTitle.setText(getResources().getString(
                        R.string.guest_mode_icon));
                funText_01.setText(getResources().getString(
                        R.string.guest_mode_fun_text_01));
                funText_02.setText(getResources().getString(
                        R.string.guest_mode_fun_text_02));
                break;
            case G2Master.Q_MEMO_VIEW:
                imvBG.setBackgroundResource(R.drawable.q_memo_title);
                imvTitle.setBackgroundResource(R.drawable.fun_ico_main_04);
                tvTitle.setText(getResources().getString(
                        R.string.q_memo_icon));
                funText_01.setText(getResources().getString(
                        R.string.q_memo_fun_text_01));
                funText_02.setText(getResources().getString(
                        R.string.q_memo_fun_text_02));
                break;
            case G2Master.CAPTURE_PLUS_VIEW:
                imvBG.setBackgroundResource(R.drawable.capture_plus_title);
                imvTitle.setBackgroundResource(R.drawable.fun_ico_main_05);
                tvTitle.setText(getResources().getString(
                        R.string.capture_plus_icon));
                funText_01.setText(getResources().getString(
                        R.string.capture_plus_fun_text_01));
                funText_02.setText(getResources().getString(
                        R.string.capture_plus_fun_text_02));
                break;
            case G2Master.CLIP_TRAY_VIEW:
                imvBG.setBackgroundResource(R.drawable.clip_tray_title);
                imvTitle.setBackgroundResource(R.drawable.fun_ico_main_06);
                tvTitle.setText(getResources().getString(
                        R.string.clip_tray_icon));
                funText_01.setText(getResources().getString(
                        R.string.clip_tray_fun_text_01));
                funText_02.setText(getResources().getString(
                        R.string.clip_tray_fun_text_02));
                break;
            // The views keep their layout defaults, and Read More still forwards the unmatched id
            // to the detail page.
            default:
                break;
        }

        // { Animation of READ MORE button
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);

        // The timing matches the detail page's arrow: 500 ms from opaque to clear, reversed and
        // repeated forever, giving one blink per second.
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imgArrow = (ImageView) findViewById(R.id.img_btn_arrow);
        imgArrow.startAnimation(animation);

        llBtnReadMore = (LinearLayout) findViewById(R.id.btn_read_more);
        llBtnReadMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),
                        FunctionDetailActivity.class);
                // The key must match what FunctionDetailActivity reads in onCreate. Without this
                // extra, that page gets null from getExtras() and fails at getInt.
                intent.putExtra("extra_key", extra);
                startActivity(intent);
            }
        }); // }
    }

}
