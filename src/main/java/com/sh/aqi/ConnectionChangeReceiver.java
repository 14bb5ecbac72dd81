/*
 * Reacts to a broadcast by asking the connectivity service for the active network info and the
 * mobile network info.
 */
package com.sh.aqi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		connectivityManager.getActiveNetworkInfo();
		connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	}
}
