/*
 * Registers the device with the web service in the background. It reads the device ID from
 * TelephonyManager and sends it with dtoken to "AddDeviceToken1". Only when the reply is "0" are
 * both values stored in the "MyTDistrict" shared preferences under "did" and "dtoken". dtoken
 * keeps its initial value, because nothing in the class assigns it.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.sh.blueeagle.WebServiceHelper;

public class DevicesTask extends AsyncTask<Void, Integer, String> {
    private Context c;
    private String did = "";
    private String dtoken = "";
    private String result = "";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    public DevicesTask(Context context){
        this.c = context;
    }

    @Override
	protected String doInBackground(Void... arg0) {
        try {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            did = tm.getDeviceId();
            result = WebServiceHelper.CallWebservice2("AddDeviceToken1",c,did,dtoken);
            // Only a reply of exactly "0" counts as success; any other reply leaves the
            // preferences unchanged.
            if(result.equals("0")){
                sharedPreferences = c.getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putString("did",did);
                editor.putString("dtoken",dtoken);
                editor.commit();
            }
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
