/*
 * Fetches the air forecast from the "GetAirForecast" web-service call in the background, saves it
 * with SqlHelper.InsertAir and broadcasts "android.intent.action.air". On failure it returns a
 * message that onPostExecute shows as a toast.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

public class AirTask extends AsyncTask<Void, Integer, String> {
	private Context c;
	String result = "";
	
	
	public AirTask(Context c) {
		super();
		this.c = c;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected void onPostExecute(String result) {
		// A failure text from doInBackground is shown here, on the UI thread.
		if (!result.equals(""))
			Toast.makeText(c, result, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected String doInBackground(Void... params) {
		try{
			result = WebServiceHelper.CallWebservice1("GetAirForecast",c);
			// "anyType{}" counts as no data, like an empty reply. Returning "" means success, so
			// no toast is shown.
			if (result.equals("") || result.equals("anyType{}")) {
				return "更新失败，请稍后重试";
			}else{
				SqlHelper.InsertAir(c,result);
				Intent intent=new Intent("android.intent.action.air");
                c.sendBroadcast(intent);
			}
		} catch (Exception ex) {
			return "更新失败，请稍后重试";
		}
		return "";
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}
}
