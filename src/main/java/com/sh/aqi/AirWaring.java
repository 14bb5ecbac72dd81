/*
 * Fetches the "EarlyWarningInfo" and "EarlyWarningInfo_mai" web service results on a background
 * thread and reduces them to one status code. The code goes out as the "result" extra of an
 * "android.intent.action.airwaring" broadcast: "1" when neither carries data, "2" when both do,
 * "3" when only the first does, and "4" when only the second does. Nothing is sent back through
 * onPostExecute.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.sh.blueeagle.WebServiceHelper;

public class AirWaring extends AsyncTask<Void, Integer, String> {
    private Context c;
    String result = "";
    String result1 = "";
    /**
     * Starts at "1" and is overwritten in doInBackground, since the four branches cover every
     * combination.
     */
    String resultstr = "1";
    public AirWaring(Context context){
        this.c = context;
    }

    @Override
	protected String doInBackground(Void... arg0) {
        try {
            result = WebServiceHelper.CallWebservice1("EarlyWarningInfo",c);
            result1 = WebServiceHelper.CallWebservice1("EarlyWarningInfo_mai",c);
            // A reply counts as empty when it is "", "anyType{}" or "nodata".
            if((result.equals("")||result.equals("anyType{}")||result.equals("nodata")) && (result1.equals("")||result1.equals("anyType{}")||result1.equals("nodata"))){
                resultstr = "1";
            }else if(!result.equals("")&&!result.equals("anyType{}")&&!result.equals("nodata") && !result1.equals("")&&!result1.equals("anyType{}")&&!result1.equals("nodata")){
                resultstr = "2";
            }else if(!result.equals("")&&!result.equals("anyType{}")&&!result.equals("nodata")&&(result1.equals("")||result1.equals("anyType{}")||result1.equals("nodata"))){
                resultstr = "3";
            }else if((result.equals("")||result.equals("anyType{}")||result.equals("nodata"))&&!result1.equals("")&&!result1.equals("anyType{}")&&!result1.equals("nodata")){
                resultstr = "4";
            }
            Intent intent = new Intent("android.intent.action.airwaring");
            intent.putExtra("result",resultstr);
            c.sendBroadcast(intent);
        }catch (Exception ex) {

        }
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
	protected void onPostExecute(String result) {

	}

	@Override
	protected void onProgressUpdate(Integer... values) {

	}

}
