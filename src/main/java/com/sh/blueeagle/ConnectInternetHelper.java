/*
 * Reports whether the device has an active network the system marks as available.
 */
package com.sh.blueeagle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectInternetHelper {
	
	public static boolean isConnectInternet(Context context) {
		boolean isConnected = false;
		try {
			ConnectivityManager conManager = (ConnectivityManager) 
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null result means no active network and leaves the answer false; any exception
			// while querying also returns false.
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
			if (networkInfo != null) {
				isConnected = networkInfo.isAvailable();
			}
		} catch (Exception e) {
			
		}
		
		return isConnected;
	}
}
