/*
 * Shows a list of eleven menu rows, each of which opens one fixed video URL. onCreate inflates the
 * layout, looks up every row and gives all of them the same shared listener. The listener switches
 * on the clicked view's id to pick the matching url_NN field, then launches a view intent aimed at
 * the YouTube app. The intent field is overwritten on each click, so it only holds the most recent
 * request.
 */
package com.lg.g2emulate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lg.g2master.R;

public class DoYouKnowActivity extends Activity {
	
	/**
	 * Row menuNN pairs with know_menu_NN in the layout and with url_NN below, and all three must
	 * stay aligned when entries are added or reordered.
	 */
	private RelativeLayout menu01, menu02, menu03, menu04, menu05, menu06, menu07, menu08, menu09, menu10, menu11;
	
	private Intent intent;
	/**
	 * Video addresses, one per row; each is parsed with Uri.parse only when its row is clicked,
	 * not at startup.
	 */
	private String url_01 = "http://www.youtube.com/watch?v=K8n5vO7CJ3g";
	private String url_02 = "http://www.youtube.com/watch?v=HP6rh1Q1LQI";
	private String url_03 = "http://www.youtube.com/watch?v=YvS5oZ2oQeM";
	private String url_04 = "http://www.youtube.com/watch?v=YQShaLZZpUM";
	private String url_05 = "http://www.youtube.com/watch?v=VU7DM1jm4EA";
	private String url_06 = "http://www.youtube.com/watch?v=rmaoGlHBQgg";
	private String url_07 = "http://www.youtube.com/watch?v=CLiQsr7kw7c";
	private String url_08 = "http://www.youtube.com/watch?v=0twZTQTmWpM";
	private String url_09 = "http://www.youtube.com/watch?v=-4-CAdLm4YU";
	private String url_10 = "http://www.youtube.com/watch?v=0lTegKaIxHM";
	private String url_11 = "http://www.youtube.com/watch?v=_7xyICw-a6o";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.do_you_know);
		
		// Each id must exist in do_you_know, otherwise findViewById returns null and the
		// setOnClickListener call below throws.
		menu01 = (RelativeLayout)findViewById(R.id.know_menu_01);	
		menu02 = (RelativeLayout)findViewById(R.id.know_menu_02);	
		menu03 = (RelativeLayout)findViewById(R.id.know_menu_03);	
		menu04 = (RelativeLayout)findViewById(R.id.know_menu_04);	
		menu05 = (RelativeLayout)findViewById(R.id.know_menu_05);	
		menu06 = (RelativeLayout)findViewById(R.id.know_menu_06);	
		menu07 = (RelativeLayout)findViewById(R.id.know_menu_07);	
		menu08 = (RelativeLayout)findViewById(R.id.know_menu_08);	
		menu09 = (RelativeLayout)findViewById(R.id.know_menu_09);	
		menu10 = (RelativeLayout)findViewById(R.id.know_menu_10);	
		menu11 = (RelativeLayout)findViewById(R.id.know_menu_11);	

		// One listener for all rows keeps the dispatch in a single switch, and a row left out here
		// simply does nothing when tapped.
		menu01.setOnClickListener(btnClickListener);	
		menu02.setOnClickListener(btnClickListener);	
		menu03.setOnClickListener(btnClickListener);	
		menu04.setOnClickListener(btnClickListener);	
		menu05.setOnClickListener(btnClickListener);	
		menu06.setOnClickListener(btnClickListener);	
		menu07.setOnClickListener(btnClickListener);
		menu08.setOnClickListener(btnClickListener);
		menu09.setOnClickListener(btnClickListener);
		menu10.setOnClickListener(btnClickListener);
		menu11.setOnClickListener(btnClickListener);
	}
	
	/**
	 * Dispatches on v.getId(); for example, a tap on know_menu_03 builds an ACTION_VIEW intent for
	 * url_03. Ids that are not listed fall through to default and are ignored.
	 */
	View.OnClickListener btnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {	
			switch (v.getId()) {

			case R.id.know_menu_01:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_01));
				// setPackage limits resolution to the YouTube app, so no chooser appears; if that
				// app is not installed, startActivity throws ActivityNotFoundException.
				intent.setPackage("com.google.android.youtube");
			    // Boolean extra passed through to the receiving app; this class never reads it.
			    intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;
			case R.id.know_menu_02:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_02));
				intent.setPackage("com.google.android.youtube");
			    intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;
			case R.id.know_menu_03:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_03));
				intent.setPackage("com.google.android.youtube");
			    intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;
			case R.id.know_menu_04:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_04));
				intent.setPackage("com.google.android.youtube");
			    intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;
			case R.id.know_menu_05:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_05));
				intent.setPackage("com.google.android.youtube");
			    intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;	
			case R.id.know_menu_06:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_06));
				intent.setPackage("com.google.android.youtube");
				intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;	
			case R.id.know_menu_07:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_07));
				intent.setPackage("com.google.android.youtube");
				intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;	
			case R.id.know_menu_08:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_08));
				intent.setPackage("com.google.android.youtube");
				intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;	
			case R.id.know_menu_09:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_09));
				intent.setPackage("com.google.android.youtube");
				intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;	
			case R.id.know_menu_10:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_10));
				intent.setPackage("com.google.android.youtube");
				intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;	
			case R.id.know_menu_11:
				intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url_11));
				intent.setPackage("com.google.android.youtube");
				intent.putExtra("force_fullscreen",true);
				startActivity(intent);
				break;	
			// Reached only for a view sharing this listener whose id matches none of the eleven
			// rows.
			default:
				break;
		    }
	    }	
	};
}
