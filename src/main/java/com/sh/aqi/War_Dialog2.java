/*
 * Shows the latest warning in a dialog. When a connection exists, onCreate starts an HttpThread
 * that calls the web service method EarlyWarningInfoTop1 off the UI thread. The thread hands the
 * reply to handler under key "str" with what 0. handler fills the title, time and content views
 * and builds sendStr, which the button passes to a WarFx_Dalig.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.WebServiceHelper;

public class War_Dialog2 extends AlertDialog {
	TextView txtwartime, txtwartitle, txtlku, txtwarcontent;
	/**
	 * Text handed to WarFx_Dalig. It stays empty until handler has processed a reply, so a tap
	 * before that passes an empty string.
	 */
	String sendStr = "";
	Context context = null;

	protected War_Dialog2(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	protected War_Dialog2(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waring2);
		txtlku = (TextView) findViewById(R.id.txtlku);
		txtlku.setVisibility(View.GONE);
		txtwartime = (TextView) findViewById(R.id.txtwartime);
		txtwartitle = (TextView) findViewById(R.id.txtwartitle);
		txtwarcontent = (TextView) findViewById(R.id.txtwarcontent);
		// Without a connection no thread starts, so the views keep whatever the layout gives them.
		if (ConnectInternetHelper.isConnectInternet(context)) {
			HttpThread thread = new HttpThread(handler,
					"EarlyWarningInfoTop1");
			thread.doStart();
		} else {
			Toast.makeText(context, "网络未连接", Toast.LENGTH_LONG).show();
		}
		Button btnwarfx = (Button) findViewById(R.id.btnwarfx);
		btnwarfx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				WarFx_Dalig war=new WarFx_Dalig(context, sendStr);
				war.show();
			}
		});

		TextView txtclose = (TextView) findViewById(R.id.txtclose);
		txtclose.setOnClickListener(new View.OnClickListener() {			
		
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	/**
	 * Created along with the dialog, so it runs on the thread that built the dialog, and that
	 * thread must have a Looper. Every view update happens here rather than in HttpThread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				try {
					String returStr = msg.getData().getString("str");
					String[] arrStr = null;
					String[] arrdate = null;
					String[] arrTim = null;
					// An empty reply, "anyType{}" and "nodata" all mean there is no warning, so
					// the time and content views are hidden.
					if (returStr.equals("") || returStr.equals("anyType{}")
							|| returStr.equals("nodata")) {
						sendStr = "无最近一次预警信息";
						txtwartitle.setText("无最近一次预警信息");
						txtwartime.setVisibility(View.GONE);
						txtwarcontent.setVisibility(View.GONE);

					} else {
						// The reply is split on "$" and field 0 is not used. For "x$T$C$D
						// 08:30:15" the title is T, the content is C and the time view shows "D
						// 08:30", because the seconds are dropped. A reply with fewer than four
						// fields, or with no space in field 3, throws, and the catch leaves the
						// views unchanged.
						arrStr = returStr.split("\\$");
						arrdate = arrStr[3].split(" ");
						arrTim = arrdate[1].split(":");
						txtwartime.setText(arrdate[0] + " " + arrTim[0] + ":"
								+ arrTim[1]);
						txtwartitle.setText(arrStr[1]);
						txtwarcontent.setText(arrStr[2]);
						txtwartime.setVisibility(View.VISIBLE);
						txtwarcontent.setVisibility(View.VISIBLE);
						sendStr = "上海空气质量最近一次预警信息：" + arrStr[1] + ","
								+ arrStr[2] + "," + arrdate[0] + " " + arrTim[0]
								+ ":" + arrTim[1];
					}
				} catch (Exception ce) {
				}
			}
		}
	};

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
				String resultStr = WebServiceHelper.CallWebservice1(methodName,
						context);
				Message message = handle.obtainMessage();
				message.what = 0;
				Bundle data = new Bundle();
				data.putString("str", resultStr);
				message.setData(data);
				handle.sendMessage(message);
			} catch (Exception e) {
				// A toast needs the UI thread; the thread then simply ends.
				handle.post(new Runnable() {
					public void run() {
						Toast.makeText(context, "连接失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
}
