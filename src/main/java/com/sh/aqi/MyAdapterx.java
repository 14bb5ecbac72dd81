/*
 * Adapter for a second menu list of strings that uses the same cell layout as MyAdapter. Here the
 * decoration image is hidden and the icon is picked by position 0 to 5. getItem returns null and
 * getItemId returns 0 for every row.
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

public class MyAdapterx extends BaseAdapter {
	ArrayList<String> array;

	LayoutInflater inflater;

	public MyAdapterx(Context context, ArrayList<String> array) {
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
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cell, null);
		try {
			{
				TextView tv = (TextView) convertView.findViewById(R.id.tv);
				tv.setText(array.get(position));

				ImageView iv02 = (ImageView) convertView
						.findViewById(R.id.cell_iv02);
				// Hiding the decoration on every bind keeps reused views consistent, because
				// nothing here ever makes it visible again.
				iv02.setVisibility(View.GONE);
				ImageView iv01 = (ImageView) convertView
						.findViewById(R.id.cell_iv01);

				// Positions 0, 1 and 2 share one drawable; positions of 6 or more set no icon and
				// keep whatever the reused view had.
				switch (position) {
				case 0:
					iv01.setImageResource(R.drawable.b0232);
					break;
				case 1:
					iv01.setImageResource(R.drawable.b0232);
					break;
				case 2:
					iv01.setImageResource(R.drawable.b0232);
					break;
				case 3:
					iv01.setImageResource(R.drawable.help32);
					break;
				case 4:
					iv01.setImageResource(R.drawable.b0032);
					break;
				case 5:
					iv01.setImageResource(android.R.drawable.ic_menu_view);
					break;
				}
			}

		} catch (Exception ex) {
		}

		return convertView;
	}
}
