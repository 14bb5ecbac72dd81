/*
 * Broadcast receiver whose onReceive ignores every intent and does no work.
 */
package com.sh.aqi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
	}
}
