/*
 * Fills a one-row list with the air-quality share label through MyAdapter and opens an FxDailg
 * when that row is tapped. Setup runs inside a try whose catch ignores every exception, so a
 * failure leaves the list unset or empty instead of closing the screen.
 */
package com.sh.aqi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Activity that lists a single share entry. Tapping position 0 opens the share dialog for the
 * current district.
 */
public class Setting_fenxiang extends Activity
{
   private ListView lvWeibo=null;
	
   @Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_fenxiang);
		try
		{
			lvWeibo=(ListView)findViewById(R.id.lvWeibo);
		  	ArrayList<String>arrayList=new ArrayList<String>();
		   
		  	arrayList.add("空气质量分享");
   			MyAdapter adapter=new MyAdapter(Setting_fenxiang.this, arrayList);
  			lvWeibo.setAdapter(adapter);
  				
  		 	lvWeibo.setOnItemClickListener(new AdapterView.OnItemClickListener()
  	         {
               	@Override
               	public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
               	{
            		// arg2 is the tapped row's position; the list holds only row 0, so any other
            		// position does nothing.
            		switch(arg2)
            		{
            			case 0:
            			   new FxDailg(Setting_fenxiang.this).show();
            			   break;
            		}
               	}
              });
		}catch(Exception e){}
	}
	  

}
