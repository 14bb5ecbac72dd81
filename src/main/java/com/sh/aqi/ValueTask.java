/*
 * Refreshes the stored value data for the one site the user has selected, off the UI thread.
 * getSharedData first loads the saved district list and the selected position from the
 * "MyTDistrict" preferences, and seeds one entry if none exist. doInBackground then turns the
 * selected entry into a site ID, fetches that site's data from the web service, saves it through
 * SqlHelper and sends the "android.intent.action.Value" broadcast. Any failure text it returns is
 * shown as a toast by onPostExecute.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sh.blueeagle.PublicMethod;
import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

import java.util.ArrayList;

 //站点数值后台更新
public class ValueTask extends AsyncTask<Void, Integer, String> {
	
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Count of saved districts, read from the "Sum" key; getSharedData raises a stored 0 to 1.
	 */
	private int sum;
	/**
	 * Holds the "District" + i values for i from 0 to sum - 1, and each value is an index into
	 * welcome.wholeList.
	 */
	private ArrayList<Integer> dList = null;
	private int position;
	private Context context;
	private String result;
	private String siteID ;
	
	public ValueTask(Context _context)
	{
		context=_context;
	}

	@Override
	protected String doInBackground(Void... params) {
		try{
				getSharedData();
				if (sum>0)
				{
					// Two lookups: the saved position indexes dList, and that value indexes
					// welcome.wholeList to get the site name. For example, Position 1 with
					// District1 = 4 picks wholeList entry 4.
					siteID = PublicMethod.GetSiteIDBySiteName(welcome.wholeList.get(dList.get(position)));
					if (!siteID.equals("")) 
					{
						result = WebServiceHelper.CallWebservice("GetSiteValueData",siteID,context);
						// An empty reply or "anyType{}" counts as no data, so nothing is saved and
						// the failure text is returned.
						if (!result.equals("")&&!result.equals("anyType{}")) 
						{
							SqlHelper.SaveSiteValueData(siteID,result,context);
							// The broadcast goes out only after the save, so any receiver that
							// reads the store sees the new data.
							Intent intent =new Intent("android.intent.action.Value");
							context.sendBroadcast(intent);
						}else
							{
								return "更新失败，请稍后重试";
							}
					}
				}
		}catch(Exception e)
		{
			return "更新失败，请稍后重试";
		}

		
		// An empty string means success, and onPostExecute then shows nothing.
		return "";
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPreExecute() {
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
	}
	
	@Override
	protected void onPostExecute(String result) {
		// A failure text from doInBackground is shown here, on the UI thread.
		if (!result.equals(""))
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
	}
	
	private void getSharedData()
	{
		sharedPreferences = context.getSharedPreferences("MyTDistrict",Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		sum = sharedPreferences.getInt("Sum", 0);
		position = sharedPreferences.getInt("Position", -1);
		
		// On first use no districts are saved, so one entry (district 0 at position 0) is written
		// and committed. The loop below then reads one value.
		if (sum == 0)
		{ 
			sum = 1;
			position = 0;
			editor.putInt("Sum", 1);
			editor.putInt("Position", 0);
			editor.putInt("District0", 0);		
			editor.commit();
		}
		dList = new ArrayList<Integer>();
		for (int i = 0; i < sum; i++)
		{ 
			dList.add(sharedPreferences.getInt("District" + i, 0));
		}

	}

}
