/*
 * Background task whose doInBackground returns the constant 1 and whose onPostExecute does nothing
 * with it.
 */
package com.sh.blueeagle;

import android.os.AsyncTask;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRecordTask extends AsyncTask<Object, Void, Integer> {
	private static final String TAG = "PostRecordTask";
	
	private static final String RESTAPI_INTERFACE_POSTRECORD = "/records/add.json";
	
	private Handler handler;
	
	@Override
	protected void onPostExecute(Integer result) {
	}

	@Override
	protected Integer doInBackground(Object... params) {
		return 1;
	}

	private long getRecordID(String jsonResult)
			throws JSONException{
		long rid;
		JSONObject jsonObj = new JSONObject(jsonResult);
		// optInt gives 0 when "rid" is missing or not numeric. Malformed JSON throws from the
		// constructor instead.
		rid = jsonObj.optInt("rid");
		return rid;
	}
}
