/*
 * Screen that shows the current warning and refreshes it on demand. onResume fetches through the
 * web service method EarlyWarningInfo, but only while LocalService runs. The image button fetches
 * through EarlyWarningInfoTop1 whenever a connection exists. Both paths show pBar and start an
 * HttpThread, which posts the reply to handler, where pBar is cancelled and the views are filled
 * or hidden.
 */
package com.sh.aqi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.WebServiceHelper;

public class WarningActivity extends Activity {
	TextView txttimedate, txttimetitle, txttimecontent, txttimetime,
			txttimeuitn;
	ImageButton imgbtn;
	/**
	 * Shared by both fetch paths. It is shown before a thread starts, then cancelled either in
	 * handler or on the thread's failure path, so each started fetch closes it.
	 */
	public ProgressDialog pBar;
	String resultStr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.war);
		txttimetitle = (TextView) findViewById(R.id.txttimetitle);
		txttimecontent = (TextView) findViewById(R.id.txttimecontent);
		txttimedate = (TextView) findViewById(R.id.txttimedate);
		txttimetime = (TextView) findViewById(R.id.txttimetime);
		txttimeuitn = (TextView) findViewById(R.id.txttimeuitn);
		imgbtn = (ImageButton) findViewById(R.id.btntimeimg);
		pBar = new ProgressDialog(WarningActivity.this);
		pBar.setMessage("请稍候...");
		imgbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ConnectInternetHelper.isConnectInternet(WarningActivity.this)) {
					pBar.show();
					HttpThread thread = new HttpThread(handler,
							"EarlyWarningInfoTop1");
					thread.doStart();
				} else {
					Toast.makeText(WarningActivity.this, "网络未连接", Toast.LENGTH_LONG)
							.show();
				}
			}

		});

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					String returStr = msg.getData().getString("str");
					String[] arrStr = null;
					String[] arrdate = null;
					String[] arrTim = null;
					// Cancelled before the reply is checked, so the dialog closes even when a null
					// or short reply makes the code below throw into the empty catch.
					pBar.cancel();
					if (returStr.equals("") || returStr.equals("anyType{}")
							|| returStr.equals("nodata")) {
						txttimedate.setVisibility(View.GONE);
						txttimetitle.setText("当前无预警信息");
						txttimecontent.setVisibility(View.GONE);
						txttimetime.setVisibility(View.GONE);
						txttimeuitn.setVisibility(View.GONE);
					} else {
						// The reply has the same shape as in the dialog: "$"-separated, with the
						// title at 1, the content at 2 and the time at 3. For "x$T$C$D 08:30:15",
						// txttimedate shows "D 08:30". txttimetime and txttimeuitn are only made
						// visible; their text is not set here.
						arrStr = returStr.split("\\$");
						arrdate = arrStr[3].split(" ");
						arrTim = arrdate[1].split(":");

						txttimedate.setText(arrdate[0] + " " + arrTim[0] + ":"
								+ arrTim[1]);
						txttimetitle.setText(arrStr[1]);
						txttimecontent.setText(arrStr[2]);
						txttimedate.setVisibility(View.VISIBLE);
						txttimecontent.setVisibility(View.VISIBLE);
						txttimetime.setVisibility(View.VISIBLE);
						txttimeuitn.setVisibility(View.VISIBLE);
					}
				} catch (Exception ce) {
				}
			}
		}
	};

	private boolean exit = false;

	@Override
	protected void onResume() {
		// While the service is stopped, no fetch happens and the views keep what they showed
		// before; only a toast appears.
		if (isServiceRunning()) {
			if (ConnectInternetHelper.isConnectInternet(WarningActivity.this)) {
				pBar.show();
				HttpThread thread = new HttpThread(handler, "EarlyWarningInfo");
				thread.doStart();
			} else {
				// Without a connection the screen goes into the same no-warning state that handler
				// uses for an empty reply.
				txttimedate.setVisibility(View.GONE);
				txttimetitle.setText("当前无预警信息");
				txttimecontent.setVisibility(View.GONE);
				txttimetime.setVisibility(View.GONE);
				txttimeuitn.setVisibility(View.GONE);
				Toast.makeText(WarningActivity.this, "网络未连接", Toast.LENGTH_LONG)
						.show();

			}
		} else {
			Toast.makeText(WarningActivity.this, "请先开启预警信息",
					Toast.LENGTH_LONG).show();
		}

		super.onResume();
		exit = false;
	}

	/**
	 * Started once through doStart. It makes one blocking call to WebServiceHelper.CallWebservice1
	 * with its method name and delivers the result with what 0, the only code handler reacts to.
	 */
	public class HttpThread extends Thread {
		private Handler handle = null;
		private String methodName = "";

		public HttpThread(Handler hander, String method) {
			this.handle = hander;
			this.methodName = method;
		}

		public void doStart() {
			this.start();
		}

		public void run() {
			super.run();
			try {
				// Each thread keeps its own reply, so a second fetch can't send this one's result.
				String resultStr = WebServiceHelper.CallWebservice1(methodName,
						WarningActivity.this);
				Message message = handle.obtainMessage();
				message.what = 0;
				Bundle data = new Bundle();
				data.putString("str", resultStr);
				message.setData(data);
				handle.sendMessage(message);
			} catch (Exception e) {
				// The dialog and the toast need the UI thread; the thread then simply ends.
				runOnUiThread(new Runnable() {
					public void run() {
						pBar.cancel();
						Toast.makeText(getApplicationContext(), "连接失败",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press sets exit and consumes the key. A second press while exit is true
		// goes to the default handling, which leaves the screen. onResume clears exit, so both
		// presses must fall within one visit to the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)

		{
			if (exit == false) {

				exit = true;

				Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();

				return true;

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Scans every running service for the class name com.sh.aqi.LocalService and stops at the
	 * first match. A SecurityException from the system counts as not running.
	 */
	private boolean isServiceRunning() {
		boolean servicework = false;
		try {
			ActivityManager manager = (ActivityManager) this
					.getSystemService(Context.ACTIVITY_SERVICE);

			for (RunningServiceInfo servicer : manager
					.getRunningServices(Integer.MAX_VALUE)) {

				if ("com.sh.aqi.LocalService".equals(servicer.service
						.getClassName())) {
					servicework = true;

					break;
				}
			}

		} catch (SecurityException e) {
			return false;
		}

		return servicework;

	}
}
