/*
 * Builds a fixed list of seven promotional video entries, shows them through EnjoyG2Adapter, and
 * on a tap opens the matching video link with an ACTION_VIEW intent aimed at the YouTube app.
 */
package com.lg.g2emulate.enjoyg2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lg.g2master.R;

import java.util.ArrayList;

public class EnjoyG2Activity extends Activity{
	
	private EnjoyG2Adapter adapter;
	private ListView listView;
	private Intent intent;
	
	/**
	 * Rows in display order. The adapter is built on this same list, so its order decides which
	 * row sits at which click position.
	 */
	private ArrayList<enjoyItem> arrayList;
	
	/**
	 * The seven links are chosen by click position alone: position 0 opens promotion_url_01, and
	 * so on up to position 6, which opens promotion_url_07. The enjoyItem shown at that position
	 * plays no part in the choice.
	 */
	private String promotion_url_01 = "https://www.youtube.com/watch?v=Jj8LHi3eRG8";
	private String promotion_url_02 = "https://www.youtube.com/watch?v=2oOfIobmBYY";
	private String promotion_url_03 = "https://www.youtube.com/watch?v=QdBpmfk56UQ";
	private String promotion_url_04 = "https://www.youtube.com/watch?v=u97NNRpHT2I";
	private String promotion_url_05 = "https://www.youtube.com/watch?v=6-5DrKdyM8c";
	private String promotion_url_06 = "https://www.youtube.com/watch?v=cn6Jhta861g";
	private String promotion_url_07 = "https://www.youtube.com/watch?v=Imz0bnwj5wg";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enjoy_g2);
		
		// Each item carries an id from 1 to 7 plus title, subtitle and thumbnail resource ids. The
		// title and subtitle numbering runs in reverse, so the first row uses title_07 together
		// with thumb1.
		arrayList = new ArrayList<enjoyItem>();
		arrayList.add(new enjoyItem(1 , R.string.enjoy_promotion_title_07 , R.string.enjoy_promotion_sub_07, R.drawable.enjoy_thumb1));
		arrayList.add(new enjoyItem(2 , R.string.enjoy_promotion_title_06 , R.string.enjoy_promotion_sub_06, R.drawable.enjoy_thumb2));
		arrayList.add(new enjoyItem(3 , R.string.enjoy_promotion_title_05 , R.string.enjoy_promotion_sub_05, R.drawable.enjoy_thumb3));
		arrayList.add(new enjoyItem(4 , R.string.enjoy_promotion_title_04 , R.string.enjoy_promotion_sub_04, R.drawable.enjoy_thumb4));
		arrayList.add(new enjoyItem(5 , R.string.enjoy_promotion_title_03 , R.string.enjoy_promotion_sub_03, R.drawable.enjoy_thumb5));
		arrayList.add(new enjoyItem(6 , R.string.enjoy_promotion_title_02 , R.string.enjoy_promotion_sub_02, R.drawable.enjoy_thumb6));
		arrayList.add(new enjoyItem(7 , R.string.enjoy_promotion_title_01 , R.string.enjoy_promotion_sub_01, R.drawable.enjoy_thumb7));
		
		adapter = new EnjoyG2Adapter(this, R.layout.enjoy_list_item, arrayList);
		listView = (ListView)findViewById(R.id.enjoy_g2_listview);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				
				// The intent field is reassigned on each tap at positions 0 to 6, which are the
				// seven rows added above.
				if(position == 0 )
				{
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotion_url_01));
				}else if(position == 1){
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotion_url_02));
				}else if(position == 2){
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotion_url_03));
				}else if(position == 3){
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotion_url_04));
				}else if(position == 4){
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotion_url_05));
				}else if(position == 5){
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotion_url_06));
				}else if(position == 6){
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(promotion_url_07));
				}
				
				// Setting the package limits intent resolution to the YouTube app, so
				// startActivity throws ActivityNotFoundException when that app is absent. The
				// boolean extra is passed along for the receiving app to read.
				intent.setPackage("com.google.android.youtube");
				intent.putExtra("force_fullscreen",true);
				startActivity(intent);
			}
		});
	}

}
