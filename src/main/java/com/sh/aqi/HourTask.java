/*
 * Fetches the last 24 hours of AQI data from the web service off the UI thread, hands it to
 * SqlHelper.InsertHourdata, then broadcasts "android.intent.action.hourdata". All other callbacks
 * do nothing, and any failure is swallowed silently.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

public class HourTask extends AsyncTask<Void, Integer, String> {
	private Context context;

	public HourTask(Context context) {
		this.context = context;
	}

	String result = "";

	@Override
	protected String doInBackground(Void... params) {

		try {
			result = WebServiceHelper.CallWebservice1(
					"GetLast24HourAQI", context);
			// The answers "", "anyType{}" and "nodata" all become "". The store call and the
			// broadcast still happen for them.
			if (result.equals("") || result.equals("anyType{}")
					|| result.equals("nodata")) {
				result = "";
			}
			SqlHelper.InsertHourdata(context, result);
			Intent intent = new Intent("android.intent.action.hourdata");
			context.sendBroadcast(intent);
		} catch (Exception ex) {

		}

		// The task always returns ""; the fetched text stays only in the result field.
		return "";
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(String result) {
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
