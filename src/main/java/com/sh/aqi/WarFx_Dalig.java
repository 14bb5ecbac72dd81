/*
 * Dialog that offers to share a warning text, passed in as sendStr, by email or SMS, or to close
 * without sharing. Each share button starts an external activity that carries the text and then
 * dismisses this dialog. If the activity can't be started, a toast says so.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class WarFx_Dalig extends AlertDialog {

	Context context;
	/**
	 * Text placed in the email body or SMS body; it is fixed when the dialog is constructed.
	 */
	String sendStr;
	protected WarFx_Dalig(Context context,String str) {
		super(context);
		this.context = context;
		this.sendStr = str;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.fenx);
        
		Button btnqux = (Button) findViewById(R.id.btnqux);
		btnqux.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dismiss();
			}
		});
		
		Button btnemail = (Button) findViewById(R.id.btnemail);
		btnemail.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try{
				// The email chooser opens one second after the tap, through a Handler bound to the
				// current thread. The Runnable then also dismisses the dialog.
				new Handler().postDelayed(new Runnable(){

				public void run() {

					Intent returnIt = new Intent(android.content.Intent.ACTION_SEND);    
					returnIt.putExtra(android.content.Intent.EXTRA_TEXT, sendStr);    
					returnIt.putExtra(android.content.Intent.EXTRA_SUBJECT, "上海空气质量预警信息");    
					// The "message/rfc822" type limits the chooser to apps that handle email
					// messages.
					returnIt.setType("message/rfc822");    
					context.startActivity(Intent.createChooser(returnIt,"Choose Email Client"));
					dismiss();
				}
				}, 1000);
				}catch(Exception e){
					Toast.makeText(context.getApplicationContext(), "邮件分享失败，请稍后重试。",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		Button btnduanx = (Button) findViewById(R.id.btnduanx);
		btnduanx.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The "sms_body" extra together with the mms-sms type asks the messaging app to
				// prefill the message with sendStr.
				intent.putExtra("sms_body", sendStr);
				intent.setType("vnd.android-dir/mms-sms");
				context.startActivity(intent);	
				dismiss();
				}catch(Exception e){
					Toast.makeText(context.getApplicationContext(), "短信分享失败，请稍后重试。",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
