/*
 * Splash screen that prepares app state and then routes the user after 2000 ms. onCreate picks a
 * background by screen ratio and fills the static wholeList. Once per new value from
 * Second.getTime(), it rebuilds the local SQLite cache tables and resets the "start" flag. With a
 * connection it runs DevicesTask and DevicesTask1 while their preference keys are empty. onStart
 * separately starts LocalService unless the user turned it off in WarningSet.
 */
package com.sh.aqi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.MySQLite;
import com.sh.blueeagle.SqlHelper;

import java.util.ArrayList;

public class welcome extends Activity {

	/**
	 * Null until this activity's onCreate runs in the process; each onCreate then replaces it.
	 */
	public static ArrayList<String> wholeList;
	private SharedPreferences sharedPreferences;
	private int serviceStart = 0;
	private String did = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only NumberFormatException and android.database.SQLException are caught here. Either one
		// skips the remaining steps, including the delayed routing, so the splash stays. Other
		// exceptions propagate.
		try{
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 去状态栏
		setContentView(R.layout.welcome);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.welcome);
		// Height divided by width is compared for exact equality with four ratios. A 640 by 960
		// display gives 1.5, matching bl32 and wel_bg64. Any other ratio, such as a landscape 960
		// by 640 giving about 0.667, matches none and keeps the layout's own background.
		float bl32 = 960f / 640f;
		float bl81 = 1136f / 640f;
		float bl96 = 960f / 540f;
		float bl80 = 800f / 480f;
		Display display = getWindowManager().getDefaultDisplay();
		float width = display.getWidth();
		float height = display.getHeight();
		float bl = height / width;

		if (bl32 == bl) {
			rl.setBackgroundResource(R.drawable.wel_bg64);
		} else if (bl81 == bl) {
			rl.setBackgroundResource(R.drawable.wel_bg611);
		} else if (bl96 == bl) {
			rl.setBackgroundResource(R.drawable.wel_bg96);
		} else if (bl80 == bl) {
			rl.setBackgroundResource(R.drawable.wel_bg80);
		} 

		setDistrictWholeList();
		
		sharedPreferences = getSharedPreferences("AQI", Context.MODE_PRIVATE);
		String date = sharedPreferences.getString("date", "");
		Second second = new Second(welcome.this);
		String time = second.getTime();
		// The stored "date" value differs on first run and whenever Second.getTime() returns
		// something new. The new value is saved only at the end, so a failure before that repeats
		// the reset on the next launch.
		if (!time.equals(date)) {
			SharedPreferences sharedPreferences1 = getSharedPreferences(
					"MyTDistrict", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = sharedPreferences1.edit();
			// Setting start to 0 makes the delayed runnable open AQIHelpActivity instead of the
			// home screen.
			editor1.putInt("start", 0);
			editor1.commit();
			MySQLite mySql = new MySQLite(this);
			SQLiteDatabase sqLiteDatabase = mySql.getWritableDatabase();
			// Each table created below is dropped first, so all cached rows are discarded. A
			// CREATE for a table still present would throw android.database.SQLException, which
			// the outer catch swallows, skipping the rest of onCreate including the routing.
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SiteData");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS HourAQITrend");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS HourTrend");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS MonthTrend");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Warning");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS AQIDaily");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS SiteValData");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Whether");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Air");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Warningmai");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS hourdata");
			sqLiteDatabase
					.execSQL("CREATE TABLE SiteData(SiteID varchar(20),Parameter varchar(80),AQI varchar(80),Grade varchar(80),Quality varchar(80),Lst varchar(20),OtherAqi varchar(80),isOk varchar(1),wrw varchar(30),wrwinfo varchar(30),wrwpic varchar(10),wrwdemo varchar(400),wrwtishi varchar(400))");
			sqLiteDatabase
					.execSQL("CREATE TABLE HourTrend(SiteID varchar(20),DataStr nvarchar(500))");
			sqLiteDatabase
					.execSQL("CREATE TABLE HourAQITrend(SiteID varchar(20),DataStr nvarchar(500))");
			sqLiteDatabase
					.execSQL("CREATE TABLE MonthTrend(SiteID varchar(20),DataStr nvarchar(500))");
			sqLiteDatabase
					.execSQL("CREATE TABLE Warning(GUID varchar(50),Title varchar(50),Content varchar(50),Date varchar(50),IsShow varchar(10))");
			sqLiteDatabase
					.execSQL("CREATE TABLE AQIDaily(DataStr nvarchar(500))");
			sqLiteDatabase
					.execSQL("CREATE TABLE Whether(version nvarchar(10),whether nvarchar(10))");
			sqLiteDatabase
					.execSQL("CREATE TABLE SiteValData(SiteID varchar(20),DataStr nvarchar(500))");
			sqLiteDatabase
					.execSQL("CREATE TABLE Air(time varchar(50),content varchar(500))");
			sqLiteDatabase
					.execSQL("CREATE TABLE Warningmai(GUID varchar(50),Title varchar(50),Content varchar(50),Date varchar(50),IsShow varchar(10))");
			sqLiteDatabase
			.execSQL("CREATE TABLE hourdata(time varchar(50),content varchar(100))");
			sqLiteDatabase.close();
			SharedPreferences.Editor e = sharedPreferences.edit();
			e.putString("date", time);
			e.commit();
		}
		SqlHelper.GetReadableDatebase(welcome.this);
		try {
			if (ConnectInternetHelper.isConnectInternet(this)) {
				sharedPreferences = getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
				did = sharedPreferences.getString("did", "");
				// DevicesTask runs only while "did" is empty and DevicesTask1 only while "dd" is
				// empty; both keys come from the "MyTDistrict" preferences.
				if (did.equals("")) {
					DevicesTask dtask = new DevicesTask(welcome.this);
					dtask.execute();
				}

				String dd = sharedPreferences.getString("dd", "");
				if (dd.equals("")) {
					DevicesTask1 dTask1 = new DevicesTask1(welcome.this);
					dTask1.execute();
				}
			} else {
				Toast.makeText(getApplicationContext(), "无法连接到网络，请检查网络设置",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ce) {

		}
		// Runs on the main thread 2000 ms later. A start of 0 opens AQIHelpActivity and 1 opens
		// SH_AQIActivity. Any other value opens nothing, leaving the splash on screen.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					sharedPreferences = getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
					int start = sharedPreferences.getInt("start", 0);
					if (start == 0) {
						Intent intent = new Intent();
						intent.setClass(welcome.this, AQIHelpActivity.class);
						startActivity(intent);
						welcome.this.finish();
					} else if (start == 1) {
						Intent homeIntent = new Intent();
						homeIntent.setClass(welcome.this, SH_AQIActivity.class);
						startActivity(homeIntent);
						welcome.this.finish();
					}
				} catch (Exception ce) {

				}

			}
		}, 2000);
		}
		catch(NumberFormatException e)
		{
			
		}
		catch(android.database.SQLException a)
		{
			
		}
	}
	
	@Override
	protected void onStart() {
		try {
			sharedPreferences = getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
			serviceStart = sharedPreferences.getInt("serviceStart", 0);
			// serviceStart defaults to 0, and WarningSet writes 1 when its box is unchecked, so
			// the service is started on launch until then. The running check avoids a second start
			// request.
			if (serviceStart == 0 && !isServiceRunning()) {

				Intent intent = new Intent();

				intent.setClass(getApplicationContext(), LocalService.class);

				startService(intent);

			}
		} catch (Exception e) {

		}

		super.onStart();
	}

	// Names of the monitoring districts and stations
    private void setDistrictWholeList() {
    // Replaces the list on each call, so it holds exactly these eleven entries in this order.
    wholeList = new ArrayList<String> ();
    wholeList.add("上海市");
    wholeList.add("普陀监测站");
    wholeList.add("杨浦四漂");
    wholeList.add("卢湾师专附小");
    wholeList.add("青浦淀山湖");
    wholeList.add("虹口凉城");
    wholeList.add("静安监测站");
    wholeList.add("徐汇上师大");
    wholeList.add("浦东川沙");
    wholeList.add("浦东监测站");
    wholeList.add("浦东张江");
   
    }

	/**
	 * Returns true only if a running service has the class name com.sh.aqi.LocalService; a
	 * SecurityException gives false.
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
