/*
 * Shares one site's air-quality text by email or SMS from a dialog. getSharedData runs in onCreate
 * before any button can fire. It loads the site names from welcome.wholeList and the saved slots
 * from the "MyTDistrict" preferences into wdList, dList, sum and position. Both share buttons then
 * resolve position to a slot, the slot to a name, and the name to a site ID whose text comes from
 * SqlHelper. The email path sends a broadcast, then does its work one second later, reading an
 * attachment file name from the "MyFenXiang" preferences.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.sh.blueeagle.PublicMethod;
import com.sh.blueeagle.SqlHelper;

import java.util.ArrayList;

public class FxDailg extends AlertDialog {
	/**
	 * Each entry is an index into wdList, read from the keys District0 up to District(sum-1);
	 * position picks one of these entries.
	 */
	private ArrayList<Integer> dList=null;
	private ArrayList<String> wdList=null;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private int sum;
	private int position;
	String sendStr;
	Context context;
	protected FxDailg(Context context) {
		super(context);
		this.context=context;
	}
	protected FxDailg(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenx);
		getSharedData();
		Button btnqux=(Button)findViewById(R.id.btnqux);
		btnqux.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dismiss();				
			}});
		Button btnemail=(Button)findViewById(R.id.btnemail);
		btnemail.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try
				{
				// The broadcast goes out first, and the share is posted one second later; the file
				// name is read only inside that delayed step.
				Intent intent = new Intent("android.intent.action.SH_AQIActivity");
				intent.putExtra("scroll", "0");
				context.sendBroadcast(intent);
				final Handler handler = new Handler();
				// The run body executes later on the handler's thread, so the surrounding try
				// covers only the broadcast and the posting, not this work.
				handler.postDelayed(new Runnable() {
					public void run() {
							// Worked lookup: if position is 0 and District0 is 3, the name is
							// wdList.get(3), which is then mapped to a site ID.
							String siteID = PublicMethod.GetSiteIDBySiteName(wdList.get(dList
									.get(position)));

							sendStr=SqlHelper.ReadSiteFenxiangData(context, siteID);
							sharedPreferences = context.getSharedPreferences("MyFenXiang", Context.MODE_PRIVATE);
							String filename=sharedPreferences.getString("filename", "");
							
						Intent returnIt = new Intent(Intent.ACTION_SEND); 
						// Each '/' in the site text becomes '—' before sending; the SMS path does
						// the same.
						returnIt.putExtra(Intent.EXTRA_TEXT, sendStr.replace('/', '—'));
						returnIt.putExtra(Intent.EXTRA_SUBJECT, wdList.get(dList.get(position))+"实时空气质量");
						
						// The attachment URI is the fixed sh_AQI directory on the sdcard plus the
						// saved file name.
						Uri uri = Uri.parse("file:///sdcard/sh_AQI/"+filename);  		        
						returnIt.putExtra(Intent.EXTRA_STREAM,uri); 		     
						returnIt.setType("image/*"); 		            
						// setType replaces the earlier type, so "message/rfc822" is the type sent.
						returnIt.setType("message/rfc822");    
						context.startActivity(Intent.createChooser(returnIt, "Choose Email Client"));
						dismiss();

					}
				}, 1000);

				}catch(Exception ex)
				{
					Toast.makeText(context.getApplicationContext(),"邮件分享失败，请稍后重试。", Toast.LENGTH_SHORT).show(); 
				}
				
			}

		});
		Button btnduanx=(Button)findViewById(R.id.btnduanx);
		btnduanx.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try
				{
					String siteID = PublicMethod.GetSiteIDBySiteName(wdList.get(dList
							.get(position)));

					sendStr=SqlHelper.ReadSiteFenxiangData(context, siteID);
				    // The SMS is offered through ACTION_VIEW with the text in the "sms_body" extra
				    // and the mms-sms directory type.
				    Intent intent = new Intent(Intent.ACTION_VIEW);
				     intent.putExtra("sms_body", sendStr.replace('/', '—'));   
				     intent.setType("vnd.android-dir/mms-sms");
				     context.startActivity(intent);
				     dismiss();
				}catch(Exception ex){
					Toast.makeText(context.getApplicationContext(),"短信分享失败，请稍后重试。", Toast.LENGTH_SHORT).show(); 
				}
			}});
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Any touch that reaches the dialog dismisses it, and the event still goes on to the
		// superclass.
		dismiss();
		return super.onTouchEvent(event);
	}
	private void getSharedData(){
		wdList=welcome.wholeList;
		sharedPreferences = context.getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
		editor=sharedPreferences.edit();
		// Missing keys read as Sum 0 and Position -1.
		sum=sharedPreferences.getInt("Sum", 0);
		position=sharedPreferences.getInt("Position", -1);
		// With no saved slots, this seeds one slot at position 0 that points at name index 0, and
		// commits it so later reads find it. The list built below then has exactly one entry.
		if(sum==0){
			sum=1;
			position=0;
			editor.putInt("Sum", 1);
			editor.putInt("Position", 0);
			editor.putInt("District"+0, 0);
			editor.commit();
		}
		dList=new ArrayList<Integer>();
		// A missing District key reads as 0, so it points at the first name.
		for(int i=0;i<sum;i++){
			dList.add(sharedPreferences.getInt("District"+i, 0)); 

		}

	}

}
