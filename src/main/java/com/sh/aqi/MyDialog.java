/*
 * Dialog for choosing districts from a grid. getSharedData copies every name from
 * welcome.wholeList into wdList1 and rebuilds the saved selection as names in listadd. It then
 * removes the saved indices from wdList1, so the grid lists only names not yet saved. Taps toggle
 * names in listadd, and the grid shows selected names in red. The add button writes listadd back
 * to the "MyTDistrict" keys that FxDailg reads.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyDialog extends AlertDialog {
	private ArrayList<Integer> dList=null;
	private ArrayList<String> wdList1=null;
	/**
	 * Names in slot order: the saved ones first, then any tapped in this dialog. Saved names never
	 * appear in the grid, so they are always kept on save.
	 */
	private ArrayList<String> listadd=null;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	Button btnadd=null;
	private int sum;
	private int position;
	private GridView gridView;
	private LayoutInflater inflater;
	private Context context;
	protected MyDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
		inflater=LayoutInflater.from(context);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_layout);
		getSharedData();
		btnadd=(Button) findViewById(R.id.add);

		gridView=(GridView) findViewById(R.id.grid_dialog);
		GridAdapter adapter=new GridAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap toggles the tapped name in or out of the selection, and the redraw
				// recolours it.
				if(!listadd.contains(wdList1.get(position))){
					listadd.add(wdList1.get(position));					
				}else{
					listadd.remove(listadd.indexOf(wdList1.get(position)));
				}
				BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
				adapter.notifyDataSetChanged();
			}});

		btnadd.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {				
				// The last slot becomes the current position. For example, saved [A] plus a tapped
				// B gives Sum 2, Position 1, District0 as the index of A and District1 as the
				// index of B. An empty selection writes Sum 0, which FxDailg reseeds to one slot.
				sum=listadd.size();
				position=sum-1;
				editor.putInt("Sum", sum);
				editor.putInt("Position", position);
				for(int i=0;i<sum;i++){
					// Each slot stores the name's first index in wholeList, undoing the name
					// lookup done in getSharedData.
					editor.putInt("District"+i, welcome.wholeList.indexOf(listadd.get(i)));
				}
				editor.commit();
				dismiss();
			}});

	}
	private void getSharedData(){
		try
		{
		wdList1=new ArrayList<String>();
		for(int i=0;i<welcome.wholeList.size();i++){
			wdList1.add(welcome.wholeList.get(i));
		}
		sharedPreferences = context.getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
		editor=sharedPreferences.edit();
		sum=sharedPreferences.getInt("Sum", 0);
		position=sharedPreferences.getInt("Position", -1);		
		dList=new ArrayList<Integer>();
		// A copy of the saved indices, sorted below so the removals can be done in order.
		int[] list=new int[sum];
		listadd=new ArrayList<String>();
		for(int i=0;i<sum;i++){
			dList.add(sharedPreferences.getInt("District"+i, 0));
			list[i]=sharedPreferences.getInt("District"+i, 0);	
			listadd.add(welcome.wholeList.get(sharedPreferences.getInt("District"+i, 0)));
		}
		// Sort the selected indices in descending order so removal keeps the remaining indices valid
		for (int i = 0; i < list.length - 1; i++)
		for (int j = 0; j < list.length - i - 1; j++) { // The inner for
			if (list[j] < list[j + 1]) { // Exchange elements
			int temp = list[j];
			list[j] = list[j + 1];
			list[j + 1] = temp;
			}
			}
		// list[i] is an int, so this is ArrayList.remove(int): it removes by position, not by
		// value. Going in descending order, [3,1] removes original positions 3 and then 1. A
		// duplicated index would remove two different names.
		for(int i=0;i<list.length;i++){			
			wdList1.remove(list[i]);
		}
		}catch(Exception e){}
	}
	/**
	 * Reads wdList1 and listadd live, so notifyDataSetChanged shows each toggle right away.
	 */
	class GridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return wdList1.size();
		}

		@Override
		public Object getItem(int position) {
			return wdList1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView==null) {
				convertView = inflater.inflate(R.layout.singleview_grid, null);

			}
			TextView tv = (TextView) convertView.findViewById(R.id.tv);
			tv.setText(wdList1.get(position));
			tv.setTextColor(Color.WHITE);
			// The colour is set on every bind, because a reused view may still carry the colour of
			// another name.
			if(listadd.contains(wdList1.get(position))){				
				tv.setTextColor(Color.RED);
			}else{
				tv.setTextColor(Color.WHITE);
			}
			return convertView;
		}		

	}

}
