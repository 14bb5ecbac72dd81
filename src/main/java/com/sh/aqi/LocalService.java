/*
 * Polls the web service for early-warning data and raises a notification when a new warning
 * arrives. onCreate starts a Timer whose task first runs after one minute and then every hour.
 * Each tick calls ResponseOnClick only once onStartCommand has set started and a network is
 * available. SaveWarningData keeps at most one row in the Warning table, replaces it when the
 * incoming GUID differs from the stored one, and then calls showNotification. onDestroy stops the
 * timer and removes the notification.
 */
package com.sh.aqi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import com.sh.blueeagle.MySQLite;
import com.sh.blueeagle.WebServiceHelper;

import java.util.Timer;
import java.util.TimerTask;

public class LocalService extends Service {
	private NotificationManager mNM;
	// Identifier of the notification, used to show and to cancel it.
	private int NOTIFICATION = R.string.local_service_started;
	private SQLiteDatabase db = null;
	private String resultStr = "";
	private SharedPreferences sharedPreferences;
	/**
	 * Read from the "MyTDistrict" preferences in onDestroy; only the value 1 resets started and
	 * calls super.onDestroy.
	 */
	private int serviceStart = 0;

	/**
	 * Stays false until the first onStartCommand, so timer ticks before that do nothing.
	 */
	private boolean started;

	private Timer timer;

	/**
	 * Binder that gives clients direct access to this service.
	 */
	public class LocalBinder extends Binder {
		/**
		 * Hands a bound client the running service instance itself.
		 */
		LocalService getService() {
			return LocalService.this;
		}
	}

	@Override
	public void onCreate() {
		try {
			mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			timer = new Timer();

			// 计时器
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					if (started && isConnectInternet()) {
						ResponseOnClick();
					}
				}
			};
			// 每隔1小时启动一次预报
			timer.scheduleAtFixedRate(task, 60 * 1000, 60 * 60 * 1000);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		started = true;

		// If the process is killed, the system restarts the service and redelivers the last
		// intent.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		// The hourly poll ends with the service.
		timer.cancel();
		try {

			sharedPreferences = getSharedPreferences("MyTDistrict", MODE_PRIVATE);
			serviceStart = sharedPreferences.getInt("serviceStart", 0);
			if (serviceStart == 1) {
				started = false;
				super.onDestroy();
			}
		} catch (Exception ex) {

		}

		// Cancel the persistent notification.
		mNM.cancel(NOTIFICATION);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind returns the same LocalBinder, created once with the service.
		return mBinder;
	}

	private final IBinder mBinder = new LocalBinder();

	/**
	 * Shows a notification for a newly received warning.
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(String title, String content) {
		try {

			// Set the icon, scrolling text and timestamp
			Notification notification = new Notification(R.drawable.icon01,
					title, System.currentTimeMillis());

			Context mContext = getApplicationContext();

			// A tap on the notification launches the package's ".welcome" activity as a launcher
			// entry in a new task.
			Intent clickIntent = new Intent(Intent.ACTION_MAIN);

			clickIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			ComponentName componetName = new ComponentName(
					getPackageName(),
					// "要启动的Activity全名称"
					getPackageName() + ".welcome");

			clickIntent.setComponent(componetName);

			clickIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

			// Request code 0 and flags 0 are passed to getActivity.
			PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, clickIntent, 0);
			notification.setLatestEventInfo(getApplicationContext(),
					getString(R.string.app_name), content, contentIntent);

			notification.defaults |= Notification.DEFAULT_SOUND;

			notification.defaults |= Notification.DEFAULT_VIBRATE;

			notification.flags |= Notification.FLAG_AUTO_CANCEL;// 自动清除通知

			// Send the notification.
			mNM.notify(NOTIFICATION, notification);
		} catch (Exception ex) {

		}
	}

	public void ResponseOnClick() {
		try {
			// The web call runs on the Timer thread, and ResponseOnClick swallows any exception
			// from it or from the save.
			resultStr = WebServiceHelper.CallWebservice1(
					"EarlyWarningInfo", this);

			SaveWarningData(resultStr);
		} catch (Exception ex) {

		}
	}

	public void SaveWarningData(String result) {
		String returnStr = "";
		try {

			db = GetWritableDatebase();

			// Three cases: "" and "anyType{}" leave the table as it is, "nodata" empties it, and
			// any other text is parsed as a warning record.
			if (result.equals("") || result.equals("anyType{}")) {

			} else if (result.equals("nodata")) {
				db.delete("Warning", null, null);
			} else {

				// The record is split on '$' into GUID, Title, Content and Date; for example,
				// "g1$T$C$D" gives datas[0]="g1". A record with fewer than four fields throws an
				// index exception, which only ResponseOnClick's catch absorbs.
				String[] datas = result.split("\\$");
				if (datas.length > 0) {

					Cursor cursor = db.query("Warning",
							new String[] { "GUID" }, null, null, null, null,
							null);

					// Only the first row's GUID is read; returnStr stays "" when the table is
					// empty, so any incoming GUID counts as new.
					if (cursor.getCount() > 0 && cursor.moveToNext()) {
						returnStr = cursor.getString(cursor
								.getColumnIndex("GUID"));
					}
					cursor.close();

					// On a new GUID, the table is cleared and refilled with this single row, with
					// IsShow set to '0', before the user is notified. A repeated GUID changes
					// nothing and shows nothing.
					if (!returnStr.equals(datas[0])) {
						db.delete("Warning", null, null);
						String sql = "insert into Warning(GUID,Title,Content,Date,IsShow) values (?,?,?,?,'0')";
						db.execSQL(sql, new Object[] { datas[0], datas[1],
								datas[2], datas[3] });
						showNotification(datas[1], datas[2]);
					}

				}
			}

		} catch (SQLException sqle) {

		} finally {
			// Each call opens its own database handle and closes it here, whatever the outcome.
			db.close();
		}

	}

	public SQLiteDatabase GetWritableDatebase() {
		MySQLite mySqlite = new MySQLite(LocalService.this);
		SQLiteDatabase db = mySqlite.getWritableDatabase();
		return db;
	}

	public boolean isConnectInternet() {
		ConnectivityManager conManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

		// With no active network the answer is false, so the timer skips the poll.
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}

		return false;
	}
}
