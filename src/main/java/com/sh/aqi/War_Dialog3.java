/*
 * Shows the latest warning in a dialog. It first shows the message stored locally through
 * SqlHelper.ReadMessageData1. If the device is online, it also calls the web method
 * GetMobileMessageAndroid on a background thread. The worker passes the reply string to the
 * dialog's Handler in a Bundle under "str", and the handler rewrites the same three views. Both
 * strings are '$'-separated, but the fetched one has an extra leading field, so its title, content
 * and time sit one index later. Without a connection a toast is shown instead.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

public class War_Dialog3 extends AlertDialog {

	TextView txtwartime;
	TextView txtwartitle;
	TextView txtwarcontent;
	TextView txtlku;
	Context context = null;

	protected War_Dialog3(Context context) {
		super(context);
		this.context = context;
	}

	protected War_Dialog3(Context context, int id) {
		super(context, id);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.waring3);

		txtlku = (TextView) findViewById(R.id.txtmlku);
		txtlku.setVisibility(View.GONE);

		txtwartime = (TextView) findViewById(R.id.txtmtime);
		txtwartitle = (TextView) findViewById(R.id.txtmtitle);
		txtwarcontent = (TextView) findViewById(R.id.txtmcontent);
		TextView txtclose = (TextView) findViewById(R.id.txtmclose);
		
		txtclose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				War_Dialog3.this.dismiss();
			}
		});
		String warningdata = SqlHelper.ReadMessageData1(context);
		// equals is called on the stored string directly, so it must not be null. Empty or
		// "anyType{}" means no stored warning, which is shown as 无.
		if (warningdata.equals("") || warningdata.equals("anyType{}")) {
			txtwartitle.setText("无");
			txtwartime.setVisibility(View.GONE);
			txtwarcontent.setVisibility(View.GONE);
		}else {
			String[] str = warningdata.split("\\$");
			// The third field holds a date and a time split by a space, and only hours and minutes
			// are kept. For example, "d 08:30:00" becomes "d 08:30".
			String[] str1 = str[2].split(" ");
			String[] str2 = str1[1].split(":");
			txtwartime.setText(str1[0] + " " + str2[0] + ":" + str2[1]);
			txtwartitle.setText(str[0]);
			txtwarcontent.setText(str[1]);
			txtwartime.setVisibility(View.VISIBLE);
			txtwarcontent.setVisibility(View.VISIBLE);
		}
		if(ConnectInternetHelper.isConnectInternet(context)){
			HttpThread thread = new HttpThread(handler,"GetMobileMessageAndroid");
	    	thread.doStart();
		}else{
			Toast.makeText(context, "网络未连接", Toast.LENGTH_LONG).show();	
		}	 
	}
	

	public class HttpThread extends Thread {
		private Handler handle = null;
		private String methodName = "";

		public HttpThread(Handler hander, String method) {
			this.handle = hander;
			this.methodName = method;
		}

		public void doStart() {
			start();
		}

		public void run() {
			super.run();
			String resultStr;
			try {
				 // This runs on the worker thread, so the view is not touched here. The reply goes
				 // to the handler with what = 0.
				 resultStr = WebServiceHelper.CallWebservice1(methodName, context);
				Message message = handle.obtainMessage();				
				message.what = 0;
				Bundle b = new Bundle();
				b.putString("str", resultStr);
				message.setData(b);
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
	/**
	 * The Handler is created with the dialog, so handleMessage runs on that thread and may update
	 * the views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			try {
				if (m.what == 0) {					
					
					String returStr = m.getData().getString("str");
					 
					// "nodata" is handled like an empty reply. Example: "x$T$C$day 09:15:00" gives
					// title T, content C and time "day 09:15". A malformed reply throws, and the
					// catch below leaves the views unchanged.
					if (!returStr.equals("") && !returStr.equals("anyType{}")&& !returStr.equals("nodata")) {
						String[] str = returStr.split("\\$");
						String[] str1 = str[3].split(" ");						
						String[] str2 = str1[1].split(":");
						txtwartime.setText(str1[0] + " " + str2[0] + ":" + str2[1]);
						txtwartitle.setText(str[1]);
						txtwarcontent.setText(str[2]);
						txtwartime.setVisibility(View.VISIBLE);
						txtwarcontent.setVisibility(View.VISIBLE);
					}else{
						txtwartitle.setText("无");
						txtwartime.setVisibility(View.GONE);
						txtwarcontent.setVisibility(View.GONE);
					}
					
				}
			} catch (Exception e) {
			}
		}
	};
}
