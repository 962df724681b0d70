/*
 * Binds each enjoyItem to a row inflated from enjoy_list_item, filling a thumbnail image and two
 * text views from the item's resource ids.
 */
package com.lg.g2emulate.enjoyg2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lg.g2master.R;

import java.util.List;

public class EnjoyG2Adapter extends ArrayAdapter<enjoyItem> {

	private List<enjoyItem> items;
	
	public EnjoyG2Adapter(Context context, int resource, List<enjoyItem> objects) {
		super(context, resource, objects);

		items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row offered by the ListView is reused as is, and a fresh row is inflated only
		// when none is offered. Each view must therefore be overwritten below, and a null item
		// leaves the recycled row showing whatever it held before.
		View v = convertView;
				
		if(v==null)
		{
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.enjoy_list_item, null);
		}
		
		
		
		enjoyItem data = getItem(position);
		
		if(data!=null)
		{
			ImageView img = (ImageView)v.findViewById(R.id.list_item_img_mov);
			TextView title = (TextView)v.findViewById(R.id.list_item_txt_title);
			TextView sub = (TextView)v.findViewById(R.id.list_item_txt_sub);
			
			img.setImageResource(data.getImg());
			title.setText(data.getTitle());

			sub.setText(data.getSub());
		}
		
		return v;
	}
}
