/*
 * Shows three air-quality forecast entries and a notice read from the local database, and turns
 * warning buttons on or off in response to broadcasts. SetYB reads the stored text, splits it into
 * records and fields, and fills the layout, using SetPM1 for pollutant labels and SetImageView for
 * the image. onResume starts AirTask1 and AirWaring when a network is available. AirTask1 stores
 * fresh data and broadcasts "android.intent.action.air1", and that broadcast makes the first
 * receiver run SetYB again. Receivers are registered in onCreate and unregistered in onDestroy,
 * and the exit flag links onResume to onKeyDown.
 */
package com.sh.aqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.SqlHelper;

public class AirActivity extends Activity {

	/**
	 * btnwar and btnwar1 open dialogs, and the "airwaring" receiver shows or hides them. btnwar3
	 * always stays visible but checks the connection before it opens a dialog.
	 */
	Button btnwar,btnwar1,btnwar3;
	TextView txtdq;
	LinearLayout linearwaring,linearwaring1;


	/**
	 * Views must be looked up before SetYB and the receivers run, because both write to these
	 * fields.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.air);
		linearwaring=(LinearLayout) findViewById(R.id.linearwaring);
		linearwaring1=(LinearLayout) findViewById(R.id.linearwaring1);
		btnwar3=(Button) findViewById(R.id.btnwar3);
		txtdq=(TextView) findViewById(R.id.txtdq);


		btnwar=(Button) findViewById(R.id.btnwar);
		btnwar1=(Button) findViewById(R.id.btnwar1);
		// Fills the screen from whatever the database already holds, so data appears before any
		// network refresh finishes.
		SetYB();
		// Rereads the database whenever "android.intent.action.air1" arrives. Any exception, such
		// as a malformed record, is swallowed, so the screen keeps its previous content.
		mReceiver2 = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				try{
					SetYB();
				} catch (Exception e) {
				}
			}
		};
		IntentFilter intentFilter2 = new IntentFilter("android.intent.action.air1");
		registerReceiver(mReceiver2, intentFilter2);

		// The "result" extra picks which warning area and buttons are visible. "1" shows only
		// linearwaring1. "2" shows linearwaring with both buttons. "3" shows it with btnwar only,
		// and "4" with btnwar1 only. Any other value changes nothing, and a missing extra throws
		// inside the try, so it also changes nothing.
		mReceiver3 = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				try{
					String id=intent.getStringExtra("result");
					if(id.equals("1")){
						linearwaring.setVisibility(View.GONE);
						linearwaring1.setVisibility(View.VISIBLE);
					}else if(id.equals("2")){
						linearwaring.setVisibility(View.VISIBLE);
						linearwaring1.setVisibility(View.GONE);
						btnwar.setVisibility(View.VISIBLE);
						btnwar1.setVisibility(View.VISIBLE);
					}else if(id.equals("3")){
						linearwaring.setVisibility(View.VISIBLE);
						linearwaring1.setVisibility(View.GONE);
						btnwar.setVisibility(View.VISIBLE);
						btnwar1.setVisibility(View.GONE);
					}else if(id.equals("4")){
						linearwaring.setVisibility(View.VISIBLE);
						linearwaring1.setVisibility(View.GONE);
						btnwar.setVisibility(View.GONE);
						btnwar1.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
				}
			}
		};
		IntentFilter intentFilter3 = new IntentFilter("android.intent.action.airwaring");
		registerReceiver(mReceiver3, intentFilter3);


		btnwar.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				War_Dialog dialog=new War_Dialog(AirActivity.this);
				dialog.show();
			}

		});

		btnwar1.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				War_Dialog1 dialog1=new War_Dialog1(AirActivity.this);
				dialog1.show();
			}

		});

		// Without a connection, a long toast asks the user to check the network instead of opening
		// the dialog.
		btnwar3.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(ConnectInternetHelper.isConnectInternet(AirActivity.this)){
					War_Dialog2 dialog1=new War_Dialog2(AirActivity.this);
					dialog1.show();
				}else{
					Toast.makeText(AirActivity.this, "请检查网络！", Toast.LENGTH_LONG).show();
				}

			}

		});

	}

	/**
	 * Runs on every return to the screen, so both tasks fetch again each time. Offline, only a
	 * toast appears and the cached data from SetYB stays on screen.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		if(ConnectInternetHelper.isConnectInternet(this)){
			AirTask1 airTask1=new AirTask1(AirActivity.this);
			airTask1.execute();
			AirWaring airWaring=new AirWaring(AirActivity.this);
			airWaring.execute();
		}else{
			Toast.makeText(this, "网络未连接", Toast.LENGTH_LONG).show();
		}
		super.onResume();
		// Clearing the flag means a back press that armed exit before the activity was paused does
		// not carry over, so the user must press back twice again.
		exit = false;
	}

	/**
	 * Created and registered in onCreate. Both must exist before onDestroy unregisters them.
	 */
	private BroadcastReceiver mReceiver2, mReceiver3;

	@Override
	protected void onDestroy() {
		// Each receiver registered in onCreate is released here. Skipping either would leak it
		// past the activity.
		unregisterReceiver(mReceiver2);
		unregisterReceiver(mReceiver3);
		super.onDestroy();
	}

	/**
	 * Set by the first back press in onKeyDown and cleared in onResume.
	 */
	private boolean exit=false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press without repeat is consumed and only arms exit. The next one, and any
		// other key, goes to the default handling, so back leaves the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (!exit) {
				exit = true;
				Toast.makeText(getApplicationContext(),
						"再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	//三个原空气质量信息，设置
	@SuppressLint("NewApi")
	public void SetYB(){
		// Every view is looked up again on each call, because the receiver calls this method
		// repeatedly and it must rebuild the display from the current database text.
		TextView txtname1=(TextView) findViewById(R.id.txtname1);
		TextView txtname2=(TextView) findViewById(R.id.txtname2);
		TextView txtname3=(TextView) findViewById(R.id.txtname3);
		ImageView ivy1=(ImageView) findViewById(R.id.ivy1);
		ImageView ivy2=(ImageView) findViewById(R.id.ivy2);
		ImageView ivy3=(ImageView) findViewById(R.id.ivy3);
		TextView txtyfw1=(TextView) findViewById(R.id.txtyfw1);
		TextView txtyfw2=(TextView) findViewById(R.id.txtyfw2);
		TextView txtyfw3=(TextView) findViewById(R.id.txtyfw3);
		TextView txtgrade1=(TextView) findViewById(R.id.txtgrade1);
		TextView txtgrade2=(TextView) findViewById(R.id.txtgrade2);
		TextView txtgrade3=(TextView) findViewById(R.id.txtgrade3);

		LinearLayout txtpar1=(LinearLayout) findViewById(R.id.txtpar1);
		LinearLayout txtpar2=(LinearLayout) findViewById(R.id.txtpar2);
		LinearLayout txtpar3=(LinearLayout) findViewById(R.id.txtpar3);

		RelativeLayout real1=(RelativeLayout) findViewById(R.id.real1);
		TextView txtcontent=(TextView) findViewById(R.id.txtcontent);


		LinearLayout yblk=(LinearLayout) findViewById(R.id.yblk);
		TextView tvgrade1=(TextView) findViewById(R.id.tvgrade1);
		TextView tvgrade2=(TextView) findViewById(R.id.tvgrade2);
		TextView tvgrade3=(TextView) findViewById(R.id.tvgrade3);
		TextView tvpar1=(TextView) findViewById(R.id.tvpar1);
		TextView tvpar2=(TextView) findViewById(R.id.tvpar2);
		TextView tvpar3=(TextView) findViewById(R.id.tvpar3);

		TextView txtlk=(TextView) findViewById(R.id.txtlk);
		TextView txttime=(TextView) findViewById(R.id.txttime);


		//这是原数据库数据
		String strresult=SqlHelper.SelectAir(AirActivity.this);


		// SelectAir returns "" or "nodata" when there is nothing to show, and then the whole panel
		// is hidden. Otherwise the text is split on "#" into at least four records. Records 0 to 2
		// each split on "$" into name, range, grade and pollutant. Record 3 supplies the notice at
		// field 1, a two-part text at field 2 and the time at field 3.
		if (!strresult.equals("") && !strresult.equals("nodata")) {
			real1.setVisibility(View.VISIBLE);
			String strs[] = strresult.split("\\#");
			// "/" or "NA" in any letter case shows as "—". The same rule is applied to range and
			// grade below.
			txtname1.setText(!strs[0].split("\\$")[0].equals("/")&&!strs[0].split("\\$")[0].toUpperCase().equals("NA") ? strs[0]
					.split("\\$")[0] : "—");
			txtname2.setText(!strs[1].split("\\$")[0].equals("/")&&!strs[1].split("\\$")[0].toUpperCase().equals("NA") ? strs[1]
					.split("\\$")[0] : "—");
			txtname3.setText(!strs[2].split("\\$")[0].equals("/")&&!strs[2].split("\\$")[0].toUpperCase().equals("NA") ? strs[2]
					.split("\\$")[0] : "—");

			// Dashes become tildes before the test, so "50-100" displays as "50~100".
			txtyfw1.setText(!strs[0].split("\\$")[1].replace("-", "~").equals("/")&&
					!strs[0].split("\\$")[1].replace("-", "~").toUpperCase().equals("NA") ? strs[0]
					.split("\\$")[1].replace("-", "~") : "—");
			txtyfw2.setText(!strs[1].split("\\$")[1].replace("-", "~").equals("/")&&
					!strs[1].split("\\$")[1].replace("-", "~").toUpperCase().equals("NA") ? strs[1]
					.split("\\$")[1].replace("-", "~") : "—");
			txtyfw3.setText(!strs[2].split("\\$")[1].replace("-", "~").equals("/")&&
					!strs[2].split("\\$")[1].replace("-", "~").toUpperCase().equals("NA") ? strs[2]
					.split("\\$")[1].replace("-", "~") : "—");

			// SetPM1 only appends views, so the old labels are cleared first. Without this, every
			// broadcast would add another copy of each label.
			txtpar1.removeAllViews();
			txtpar2.removeAllViews();
			txtpar3.removeAllViews();

			SetPM1(txtpar1,strs[0].split("\\$")[3]);
			SetPM1(txtpar2,strs[1].split("\\$")[3]);
			SetPM1(txtpar3,strs[2].split("\\$")[3]);
			txtgrade1.setText(!strs[0].split("\\$")[2].equals("/")&&
					!strs[0].split("\\$")[2].toUpperCase().equals("NA") ? strs[0]
					.split("\\$")[2] : "—");
			txtgrade2.setText(!strs[1].split("\\$")[2].equals("/")&&
					!strs[1].split("\\$")[2].toUpperCase().equals("NA") ? strs[1]
					.split("\\$")[2] : "—");
			txtgrade3.setText(!strs[2].split("\\$")[2].equals("/")&&
					!strs[2].split("\\$")[2].toUpperCase().equals("NA") ? strs[2]
					.split("\\$")[2] : "—");


			// The part after the first "~" is taken as the number for the image. For example,
			// "50-100" becomes "50~100" and then "100", which falls in the (50,100] band. A range
			// without a dash passes the whole string, since indexOf returns -1 and substring
			// starts at 0.
			SetImageView(ivy1, strs[0].split("\\$")[1].replace("-", "~").substring(strs[0].split("\\$")[1].replace("-", "~").indexOf("~")+1));
			SetImageView(ivy2, strs[1].split("\\$")[1].replace("-", "~").substring(strs[1].split("\\$")[1].replace("-", "~").indexOf("~")+1));
			SetImageView(ivy3, strs[2].split("\\$")[1].replace("-", "~").substring(strs[2].split("\\$")[1].replace("-", "~").indexOf("~")+1));

			// Record 3 holds the page-wide data rather than an entry, so only its fields 1 to 3
			// are used.
			txttime.setText(strs[3].split("\\$")[3]);
			txtcontent.setText("\t\t"+strs[3].split("\\$")[1]);

			// Width and height are raw pixels from the deprecated Display getters, and the size
			// rules below compare against them.
			Display display=this.getWindowManager().getDefaultDisplay();
			int w=display.getWidth();
			int h =display.getHeight();

			// Short screens show field 2 on one line. Taller ones split it at spaces and join the
			// first two pieces with an HTML line break, so the text is expected to contain a
			// space.
			if(h<820){
				txtlk.setText(strs[3].split("\\$")[2]);
			}else{
				txtlk.setText(Html.fromHtml(strs[3].split("\\$")[2].split(" ")[0]+"<br/>"
						+strs[3].split("\\$")[2].split(" ")[1]));
			}

			// On narrow screens, a grade longer than five characters is shrunk to 13 so it fits,
			// and other grades use 14.
			if(w<500&&h<900){
				if(strs[0].split("\\$")[2].length()>5){
					txtgrade1.setTextSize(13);
				}else{
					txtgrade1.setTextSize(14);
				}
				if(strs[1].split("\\$")[2].length()>5){
					txtgrade2.setTextSize(13);
				}else{
					txtgrade2.setTextSize(14);
				}
				if(strs[2].split("\\$")[2].length()>5){
					txtgrade3.setTextSize(13);
				}else{
					txtgrade3.setTextSize(14);
				}
			}

			// This block is a subset of the previous one and runs after it, so on screens under
			// 500 by 720 its size 12 overrides the 13 or 14 set just above. The images are also
			// fixed at 54 by 39 pixels and the bottom padding is tightened.
			if(w<500&&h<720){
				txtgrade1.setTextSize(12);
				txtgrade2.setTextSize(12);
				txtgrade3.setTextSize(12);
				txtyfw1.setTextSize(12);
				txtyfw2.setTextSize(12);
				txtyfw3.setTextSize(12);

				ViewGroup.LayoutParams lp;
				lp = ivy1.getLayoutParams();
				lp.height = 39;
				lp.width = 54;
				ivy1.setLayoutParams(lp);

				lp = ivy2.getLayoutParams();
				lp.height = 39;
				lp.width = 54;
				ivy2.setLayoutParams(lp);

				lp = ivy3.getLayoutParams();
				lp.height = 39;
				lp.width = 54;
				ivy3.setLayoutParams(lp);

				yblk.setPadding(0, 0, 0, 4);
				tvgrade1.setTextSize(13);
				tvgrade2.setTextSize(13);
				tvgrade3.setTextSize(13);
				tvpar1.setTextSize(13);
				tvpar2.setTextSize(13);
				tvpar3.setTextSize(13);
			}

		} else {
			// Reached for an empty or "nodata" result, and it hides every field at once.
			real1.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the value to one of six images by band: (0,50], (50,100], (100,150], (150,200],
	 * (200,300] and above 300. For example, 150 gives x3 and 150.5 gives x4. Zero, negative values
	 * and NaN match no band, and text that is not a number throws NumberFormatException, which is
	 * caught. In each of these cases the image keeps whatever it showed before.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void SetImageView(ImageView iv1,String API){
		try{
			float aqi=Float.parseFloat(API);
			try{
				if(aqi>0&& aqi<=50)
				{
					iv1.setImageResource(R.drawable.x1);
				}
				else if(aqi>50&& aqi<=100)
				{
					iv1.setImageResource(R.drawable.x2);
				}
				else if(aqi>100&& aqi<=150)
				{
					iv1.setImageResource(R.drawable.x3);
				}
				else if(aqi>150&& aqi<=200)
				{
					iv1.setImageResource(R.drawable.x4);
				}
				else if(aqi>200&&aqi<=300)
				{
					iv1.setImageResource(R.drawable.x5);
				}
				else if(aqi>300)
				{
					iv1.setImageResource(R.drawable.x6);
				}
			}catch(Exception e){

			}

		}catch(NumberFormatException ne){
		}
	}

	/**
	 * Builds the pollutant label from separate TextViews appended to the container, so the caller
	 * must clear it before each call.
	 */
	@SuppressLint("NewApi")
	public void SetPM1(LinearLayout parameter,String name){
		// The stored name may carry HTML subscript tags. "PM<sub>2.5</sub>" becomes "PM2.5", which
		// then matches a branch below.
		String pollutant=name.replace("<sub>", "").replace("</sub>", "");

		if(pollutant.equals("SO2")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("SO");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);

			TextView tv2=new TextView(AirActivity.this);
			tv2.setText("2");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.BLACK);
			LayoutParams lp2= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The subscript is drawn in a smaller 10 size with a 15-pixel top margin, so it sits
			// lower than the 14-size main letters beside it.
			lp2.setMargins(0, 15,0, 0);
			parameter.addView(tv2, lp2);
		}else if(pollutant.equals("NO2")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("NO");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);

			TextView tv2=new TextView(AirActivity.this);
			tv2.setText("2");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.BLACK);
			LayoutParams lp2= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 15,0, 0);
			parameter.addView(tv2, lp2);

		}else if(pollutant.equals("PM10")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("PM");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);

			TextView tv2=new TextView(AirActivity.this);
			tv2.setText("10");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.BLACK);
			LayoutParams lp2= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 15,0, 0);
			parameter.addView(tv2, lp2);

		}else if(pollutant.equals("PM2.5")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("PM");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);

			TextView tv2=new TextView(AirActivity.this);
			tv2.setText("2.5");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.BLACK);
			LayoutParams lp2= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 15,0, 0);
			parameter.addView(tv2, lp2);
		}else if(pollutant.equals("CO")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("CO");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);

		}else if(pollutant.equals("O3-1小时")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("O");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);

			TextView tv2=new TextView(AirActivity.this);
			tv2.setText("3");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.BLACK);
			LayoutParams lp2= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 15,0, 0);
			parameter.addView(tv2, lp2);

			TextView tv3=new TextView(AirActivity.this);
			tv3.setText("-1小时");
			tv3.setTextSize(14);
			tv3.setTextColor(Color.BLACK);
			LayoutParams lp3= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp3.setMargins(0, 0,0, 0);
			parameter.addView(tv3, lp3);

		}else if(pollutant.equals("O3-8小时")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("O");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);

			TextView tv2=new TextView(AirActivity.this);
			tv2.setText("3");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.BLACK);
			LayoutParams lp2= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 15,0, 0);
			parameter.addView(tv2, lp2);

			TextView tv3=new TextView(AirActivity.this);
			tv3.setText("-8小时");
			tv3.setTextSize(14);
			tv3.setTextColor(Color.BLACK);
			LayoutParams lp3= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp3.setMargins(0, 0,0, 0);
			parameter.addView(tv3, lp3);
		}else if(pollutant.equals("O3")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("O");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);


			TextView tv2=new TextView(AirActivity.this);
			tv2.setText("3");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.BLACK);
			LayoutParams lp2= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 15,0, 0);
			parameter.addView(tv2, lp2);

		}else if(pollutant.equals("/")||pollutant.toUpperCase().equals("NA")){
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText("—");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);
		}else{
			// An unrecognised name is shown unchanged as plain text with no subscript.
			TextView tv1=new TextView(AirActivity.this);
			tv1.setText(pollutant);
			tv1.setTextSize(14);
			tv1.setTextColor(Color.BLACK);
			LayoutParams lp= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0,0, 0);
			parameter.addView(tv1, lp);
		}
	}
}
