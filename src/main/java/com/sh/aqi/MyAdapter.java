/*
 * Adapter for a menu list backed by a list of strings. Each row shows the string, a fixed
 * decoration image and an icon picked by position 0 to 5. getItem returns null and getItemId
 * returns 0 for every row, so click handlers must work from the position alone.
 */
package com.sh.aqi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapter extends BaseAdapter {
	ArrayList<String> array;

	LayoutInflater inflater;

	public MyAdapter(Context context, ArrayList<String> array) {
		this.array = array;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return array.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An existing row view is reused as it is, so every per-row part below must be set again
		// on each call.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cell, null);
		try {
			{
				TextView tv = (TextView) convertView.findViewById(R.id.tv);
				tv.setText(array.get(position));

				ImageView iv02 = (ImageView) convertView
						.findViewById(R.id.cell_iv02);
				iv02.setImageResource(R.drawable.decoration);
				ImageView iv01 = (ImageView) convertView
						.findViewById(R.id.cell_iv01);

				// Only positions 0 to 5 set an icon. A row at position 6 or higher keeps the icon
				// of whatever row the reused view last showed, or the layout's own icon if the
				// view is new.
				switch (position) {
				case 0:
					iv01.setImageResource(R.drawable.ic_menu_upload);
					break;
				case 1:
					iv01.setImageResource(android.R.drawable.ic_menu_share);
					break;
				case 2:
					iv01.setImageResource(android.R.drawable.ic_menu_agenda);
					break;
				case 3:
					iv01.setImageResource(android.R.drawable.ic_menu_recent_history);
					break;
				case 4:
					iv01.setImageResource(android.R.drawable.ic_menu_rotate);
					break;
				case 5:
					iv01.setImageResource(android.R.drawable.ic_menu_mylocation);
					break;
				}
			}

		} catch (Exception ex) {
		}

		return convertView;
	}
}
