/*
 * Registers the device in the background through "AddDeviceToken". It sends the telephony device
 * ID, "android_" plus the model name, the OS release string and this app's version name. A reply
 * of "0" stores the device ID under "dd" in the "MyTDistrict" shared preferences; any other reply
 * or exception leaves them untouched. GetVersion supplies the version name and falls back to an
 * empty string when the package lookup fails.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.sh.blueeagle.WebServiceHelper;

public class DevicesTask1 extends AsyncTask<Void, Integer, String> {
    private Context c;
    private String did = "";
    private String dtoken = "";
    private String result = "";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    public DevicesTask1(Context context){
        this.c = context;
    }

    @Override
	protected String doInBackground(Void... arg0) {
        try {
            TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            did = tm.getDeviceId();
            // GetVersion runs here on the background thread, together with the other argument
            // lookups.
            result = WebServiceHelper.Callservice("AddDeviceToken",c,did,"android_"+ Build.MODEL,Build.VERSION.RELEASE,GetVersion());
            if(result.equals("0")){
                sharedPreferences = c.getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                editor.putString("dd",did);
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
    /**
     * Reads versionName from this app's own package info.
     */
    public String GetVersion() {
        String version = "";
        try {
            PackageManager pm = c.getPackageManager();

            PackageInfo pinfo;
            pinfo = pm.getPackageInfo(c.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }

}
