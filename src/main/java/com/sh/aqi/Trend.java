/*
 * Shows air-quality trends for the selected monitoring site on three tabs: hourly pollutant
 * concentration, a 24-hour AQI line and a 30-day AQI bar chart. Switching tabs, resuming and
 * pressing refresh all follow one path: when online, fetch the series for the current tab and save
 * it under a table name, then read that table back and draw it; when offline, draw whatever was
 * saved before. Fetches either run on an HttpThread, which posts its result to handler on the main
 * thread, or run through TrendTask, whose outcome arrives as one of two broadcasts caught by
 * receivers registered in onCreate. All paths share listData, siteID and the progress dialog pBar,
 * and each one that finishes drawing cancels pBar.
 */
package com.sh.aqi;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.PublicMethod;
import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class Trend extends TabActivity    {
	/**
	 * Stored site indexes read from preferences keys District0 to District(sum-1); the entry at
	 * position picks the site from welcome.wholeList.
	 */
	private ArrayList<Integer> dList = null;
	private boolean exit = false;	
	public static ArrayList<String> wholeList;
	private RelativeLayout layout0=null;
	private RelativeLayout layout1 = null;
	private RelativeLayout layout3=null;
	private RelativeLayout rlhour;
	private RelativeLayout rlday;
	private ImageView level1;
	private ImageView imageView1;
	private Button  refreshButton=null;
	private TextView aqi1,time1;
	private LinearLayout layout_target,layout_time;
	RadioGroup group;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Index into dList of the site being shown, loaded from the "Position" preference.
	 */
	private int position;
	/**
	 * Count of stored sites; getSharedData raises 0 to 1, so after it runs this is never 0.
	 */
	private int sum;
	private int startX;
	private int width;
	private int height;
	/**
	 * Site ID used as the key for every fetch and every saved trend table; an empty ID skips the
	 * online fetch.
	 */
	private String siteID;
	private String siteName;
	private RotateAnimation myAnimation_Rotate=null;
	private ScaleAnimation myAnimation_Scale;
	private TextView districttarget,districttarget1;	
	private DrawPMTrendThread pmtrend;
	private Animation translateAnimation;
	private TabHost host;
	private LayoutInflater inflater;
	private List<String> listData = null;
	private String[] data = null;
	/**
	 * Tab that the last refresh started on (0, 1 or 2); the success broadcast uses it to pick
	 * which saved table to redraw.
	 */
	private int currenttab;
	/**
	 * Shared busy dialog: shown when a load starts and cancelled by whichever path finishes
	 * drawing or reports failure.
	 */
	ProgressDialog pBar;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trend);
		inflater = this.getLayoutInflater();		
		pBar = new ProgressDialog(this); 
		pBar.setMessage("请稍候...");	
		try
		{
			// Loads sum, position and dList, which must be set before the site lookup below.
			getSharedData();
			Display display =getWindowManager().getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();	
			// Left offset in pixels passed to every DrawPMTrendThread line chart.
			startX = 30;		
			if(sum>0){
				// Maps the stored index to a site name in welcome.wholeList, then to its ID, and
				// back to the display name for the header.
				siteID=PublicMethod.GetSiteIDBySiteName(welcome.wholeList.get(dList.get(position)));
				siteName=PublicMethod.GetSiteNameBySiteID(siteID);
			}
			layout1 =(RelativeLayout)this.findViewById(R.id.target02);			
			districttarget = (TextView) findViewById(R.id.districttarget);
			districttarget.setText(siteName);
			districttarget1 = (TextView) findViewById(R.id.districttarget1);


			// Tab indexes follow the order of addTab, not the spec names: 0 is T1 (target01,
			// hourly), 1 is T3 (target03, 24-hour AQI), 2 is T2 (target02, 30-day bars).
			host = this.getTabHost();
			host.addTab(host
					.newTabSpec("T1")
					.setIndicator("小时浓度")
					.setContent(R.id.target01));
			host.addTab(host
					.newTabSpec("T3")
					.setIndicator("24小时AQI")
					.setContent(R.id.target03));	
			host.addTab(host
					.newTabSpec("T2")
					.setIndicator("30天AQI")
					.setContent(R.id.target02));
		
		}
		catch(Exception e)
		{
		}
		
		 group=(RadioGroup)this.findViewById(R.id.group);
		 // Each radio button selects a tab and loads its data: online it starts an HttpThread
		 // whose result reaches handler; offline it draws the table saved by an earlier fetch.
		 group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			 @Override
			 public void onCheckedChanged(RadioGroup group, int checkedId) {
				 try
				 {
					 // Shown before the branch so that both online and offline loads cover it; the
					 // handler, drawTrend or an offline branch cancels it.
					 pBar.show();				 				 	

					 switch(checkedId){
					 case R.id.radio0:			
						 host.setCurrentTab(0); //跳到tab1
						 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
						 if(ConnectInternetHelper.isConnectInternet(Trend.this))
						 {							 

							 // When siteID is empty nothing is fetched and nothing cancels the
							 // dialog on this path.
							 if(!siteID.equals("")){			


								 //执行获取数据方法
								 HttpThread thread=new HttpThread(handler,"GetDayPrimary",siteID);	
								 thread.doStart();
							 }
						}
						else
						{							
							 // Cleared first so the new chart replaces any earlier one instead of
							 // stacking on it.
							 layout0 =(RelativeLayout)findViewById(R.id.target01);
							 layout0.removeAllViews();
							 // Closed before the saved data is read, so the dialog always closes
							 // offline, even when that data can't be drawn.
							 pBar.cancel();
							 listData = SqlHelper.ReadTrendData1("HourTrend",Trend.this,siteID);							
							 if(listData!=null)
							 {
								 // Chart height is half the screen; the chart view goes into the
								 // inflated trendview row, and that row fills target01.
								 pmtrend = new DrawPMTrendThread(Trend.this,startX,width,listData,height/2);
								 View v = inflater.inflate(R.layout.trendview, null);
								 rlhour = (RelativeLayout)v.findViewById(R.id.rlhour);
								 rlhour.addView(pmtrend);	
								 android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
											LayoutParams.FILL_PARENT,
											LayoutParams.FILL_PARENT);
									relLayoutParams.topMargin = 0;
									relLayoutParams.bottomMargin =0;
									layout0.addView(v,relLayoutParams);
								 // Saved rows hold fields split by "$". The second field of the
								 // first row is a code ("1" to "9" or "/") that picks the
								 // pollutant named in the subtitle; any other code keeps the PM2.5
								 // subtitle set above. An empty list throws here, and the outer
								 // catch ends the listener.
								 String current = listData.get(0).split("\\$")[1];
								 if(current.equals("1"))
									 districttarget1.setText("首要污染物(SO2)浓度小时变化");
								 else if(current.equals("2"))
									 districttarget1.setText("首要污染物(NO2)浓度小时变化");
								 else if(current.equals("3"))
									 districttarget1.setText("首要污染物(PM10)浓度小时变化");
								 else if(current.equals("4"))
									 districttarget1.setText("首要污染物(PM10)浓度小时变化");
								 else if(current.equals("5"))
									 districttarget1.setText("首要污染物(Co)浓度小时变化");
								 else if(current.equals("6"))
									 districttarget1.setText("首要污染物(O3)浓度小时变化");
								 else if(current.equals("7"))
									 districttarget1.setText("首要污染物(O3)浓度小时变化");
								 else if(current.equals("8"))
									 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
								 else if(current.equals("9"))
									 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
								 else if(current.equals("/"))
									 districttarget1.setText("PM2.5");
							 }
							 else
								 Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
						}
						 break;
					 case R.id.radio1:
						 try
						 {
							 // Radio1 maps to tab index 2, the 30-day bar chart held by layout1
							 // (target02).
							 host.setCurrentTab(2); //跳到tab2

							 districttarget.setText(siteName);
							 districttarget1.setText("空气质量指数(AQI)历史变化图");
							 // Old bars are removed before either path runs, because drawTrend
							 // only adds views.
							 layout1.removeAllViews();
							 if(ConnectInternetHelper.isConnectInternet(Trend.this))
							 { 

								 if(!siteID.equals("")){
									
									//执行获取数据方法
									HttpThread thread=new HttpThread(handler,"GetDayAQITrend",siteID);										
									thread.doStart();
								}
							}
							else
							{								
								 // Offline, drawTrend cancels the dialog itself; when no table was
								 // saved the dialog is cancelled here and a no-network toast is
								 // shown.
								 listData = SqlHelper.ReadTrendData1("MonthTrend",Trend.this,siteID);
								 if(listData!=null)
								 {
									drawTrend(listData);
								 }
								 else
								 {
									 pBar.cancel();
									 Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
								 }
							}

						}
						catch(Exception e){
						}
						break;
					 case R.id.radio3:
						 // Radio3 maps to tab index 1, the 24-hour AQI line chart in target03.
						 host.setCurrentTab(1); //跳到tab3
						 districttarget1.setText("实时空气质量指数变化");
						 if(ConnectInternetHelper.isConnectInternet(Trend.this))
						 {							 

							 if(!siteID.equals("")){		

								 //执行获取数据方法
								 HttpThread thread=new HttpThread(handler,"GetNewHourAQITrend",siteID);									
								 thread.doStart();
							 }
						 }
						 else
						 {									
								layout3 =(RelativeLayout)findViewById(R.id.target03);
								 layout3.removeAllViews();
								 listData = SqlHelper.ReadTrendData1("HourAQITrend",Trend.this,siteID);
								 if(listData!=null)
								 {

								 pmtrend = new DrawPMTrendThread(Trend.this,startX,width,listData,height/2);
								 View v = inflater.inflate(R.layout.trendview, null);
								 rlhour = (RelativeLayout)v.findViewById(R.id.rlhour);
								 rlhour.addView(pmtrend);	
								 android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
											LayoutParams.FILL_PARENT,
											LayoutParams.FILL_PARENT);
									relLayoutParams.topMargin = 0;
									relLayoutParams.bottomMargin =0;
									layout3.addView(v,relLayoutParams);
								 }
								 else
									 Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
								 // Cancelled on both outcomes of the offline branch, after drawing
								 // or after the toast.
								 pBar.cancel();
							}

						 break;
					 }	
				 }
				 catch(Exception e)
				 {

				 }
			 }
		 });

		refreshButton = (Button) this.findViewById(R.id.refresh);
		// Refresh only runs online. It spins the button, records the current tab in currenttab and
		// starts a TrendTask with the web method and table name for that tab; the result comes
		// back through one of the two broadcasts below.
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ConnectInternetHelper.isConnectInternet(Trend.this))
				{			
					pBar.show(); 
					
						if(host.getCurrentTab()==0)
						{
							// Ten full turns (3600 degrees) over 10000 ms, about one turn a
							// second; the success receiver cancels it when redrawing.
							myAnimation_Rotate = new RotateAnimation(0.0f,3600.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
							myAnimation_Rotate.setDuration(10000);
							refreshButton.setAnimation(myAnimation_Rotate);
							myAnimation_Rotate.startNow();	
							currenttab=0;
							// Tab 0 pairs method GetDayPrimary with table HourTrend; tab 1 pairs
							// GetNewHourAQITrend with HourAQITrend; tab 2 pairs GetDayAQITrend
							// with MonthTrend. The handler and receivers rely on these same pairs.
							TrendTask task = new TrendTask(Trend.this,"GetDayPrimary",siteID,"HourTrend");
							task.execute();		
						}
						else if(host.getCurrentTab()==1)
						{
							myAnimation_Rotate = new RotateAnimation(0.0f,3600.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
							myAnimation_Rotate.setDuration(10000);
							refreshButton.setAnimation(myAnimation_Rotate);
							myAnimation_Rotate.startNow();	
							currenttab=1;
							TrendTask task = new TrendTask(Trend.this,"GetNewHourAQITrend",siteID,"HourAQITrend");
							task.execute();		
						}
						else if(host.getCurrentTab()==2)
						{
							myAnimation_Rotate = new RotateAnimation(0.0f,3600.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
							myAnimation_Rotate.setDuration(10000);
							refreshButton.setAnimation(myAnimation_Rotate);
							myAnimation_Rotate.startNow();	
							currenttab=2;
							TrendTask task = new TrendTask(Trend.this,"GetDayAQITrend",siteID,"MonthTrend");
							task.execute();
						}
				}
				else
				{
					 Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
				}

			}
		});		
		//接收广播
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {											
				try
				{
					
					// Success broadcast: redraws the tab named by currenttab from its saved table,
					// not from the tab now on screen, then stops the spin and cancels the dialog.
					if(currenttab==0)
					{				
						 host.setCurrentTab(0); //跳到tab1
						 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
						 layout0 =(RelativeLayout)findViewById(R.id.target01);
						 layout0.removeAllViews();
						 listData = SqlHelper.ReadTrendData1("HourTrend",Trend.this,siteID);
						 
						 if(listData!=null)
						 {
							 pmtrend = new DrawPMTrendThread(Trend.this,startX,width,listData,height/2);
							 View v = inflater.inflate(R.layout.trendview, null);
							 rlhour = (RelativeLayout)v.findViewById(R.id.rlhour);
							 rlhour.addView(pmtrend);
							 android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
										LayoutParams.FILL_PARENT,
										LayoutParams.FILL_PARENT);
								relLayoutParams.topMargin = 0;
								relLayoutParams.bottomMargin =0;
								layout0.addView(v,relLayoutParams);
								 String current = listData.get(0).split("\\$")[1];
								 if(current.equals("1"))
									 districttarget1.setText("首要污染物(SO2)浓度小时变化");
								 else if(current.equals("2"))
									 districttarget1.setText("首要污染物(NO2)浓度小时变化");
								 else if(current.equals("3"))
									 districttarget1.setText("首要污染物(PM10)浓度小时变化");
								 else if(current.equals("4"))
									 districttarget1.setText("首要污染物(PM10)浓度小时变化");
								 else if(current.equals("5"))
									 districttarget1.setText("首要污染物(Co)浓度小时变化");
								 else if(current.equals("6"))
									 districttarget1.setText("首要污染物(O3)浓度小时变化");
								 else if(current.equals("7"))
									 districttarget1.setText("首要污染物(O3)浓度小时变化");
								 else if(current.equals("8"))
									 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
								 else if(current.equals("9"))
									 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
								 else if(current.equals("/"))
									 districttarget1.setText("PM2.5");
							}
						 if(myAnimation_Rotate !=null)
								myAnimation_Rotate.cancel();
						 pBar.cancel();
					}
					else if(currenttab==1)
					{			
						host.setCurrentTab(1); //跳到tab3
						districttarget1.setText("实时空气质量指数变化");
						layout3 =(RelativeLayout)findViewById(R.id.target03);
						layout3.removeAllViews();
						 listData = SqlHelper.ReadTrendData1("HourAQITrend",Trend.this,siteID);
						 if(listData!=null)
						 {
						 pmtrend = new DrawPMTrendThread(Trend.this,startX,width,listData,height/2);
						 View v = inflater.inflate(R.layout.trendview, null);
						 rlhour = (RelativeLayout)v.findViewById(R.id.rlhour);
						 rlhour.addView(pmtrend);	
						 android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.FILL_PARENT);
							relLayoutParams.topMargin = 0;
							relLayoutParams.bottomMargin =0;
							layout3.addView(v,relLayoutParams);
						 }
						 if(myAnimation_Rotate !=null)
								myAnimation_Rotate.cancel();
						 pBar.cancel();
					}
					else if(currenttab==2)
					{

							host.setCurrentTab(2); //跳到tab2
							districttarget.setText(siteName);
							districttarget1.setText("空气质量指数(AQI)历史变化图");
							layout1.removeAllViews();
							 listData = SqlHelper.ReadTrendData1("MonthTrend",Trend.this,siteID);
							 if(listData!=null)
							 {
									drawTrend(listData);
							 }
							 else
							 {
								 pBar.cancel();
								 Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
							 }
							if(myAnimation_Rotate !=null)
							myAnimation_Rotate.cancel();
					
				}
				}
				catch(Exception e)
				{

				}
			}
		};
		// Action string that the success path of a refresh must broadcast for this receiver to
		// run.
		IntentFilter intentFilter = new IntentFilter("android.intent.action.Trend");
		this.registerReceiver(mReceiver, intentFilter);
		
		// Failure broadcast: only cancels the dialog and shows a retry toast, and leaves the
		// current chart as it was.
		mReceiver1 = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {											
				try
				{
				  pBar.cancel();
				  Toast.makeText(Trend.this,"更新失败，请稍后重试",Toast.LENGTH_SHORT).show();
				}
				catch(Exception e)
				{

				}
			}
		};
		IntentFilter intentFilter1 = new IntentFilter("android.intent.action.Trend1");
		this.registerReceiver(mReceiver1, intentFilter1);
		
	}//onCreate

	/**
	 * Both receivers are set in onCreate and must stay non-null for onDestroy to unregister them.
	 */
	private BroadcastReceiver mReceiver, mReceiver1;

	@Override
	protected void onDestroy() {
		// Balances the two registerReceiver calls in onCreate; the activity would leak them
		// without this.
		unregisterReceiver(mReceiver);
		unregisterReceiver(mReceiver1);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// The first Back press is consumed and only shows a hint. exit stays true until
			// onResume resets it, so the next press goes to the default handling and leaves.
			if (!exit) {
				exit = true;
				Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT)
						.show();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {	
		try
		{
			// Every resume reloads the current tab, because the stored site selection may have
			// changed while the activity was in the background.
			pBar.show();
			// Re-reads the preferences so that a site chosen elsewhere is picked up here.
			getSharedData();
			if(sum>0){
				siteID=PublicMethod.GetSiteIDBySiteName(welcome.wholeList.get(dList.get(position)));
				siteName=PublicMethod.GetSiteNameBySiteID(siteID);
				districttarget.setText(siteName);
			}
			if(host.getCurrentTab()==0)
			{	
				 
				 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
				 if(ConnectInternetHelper.isConnectInternet(Trend.this))
				 {
					 if(!siteID.equals(""))
					 {
						

						 //调用WebService获取数据
							HttpThread thread=new HttpThread(handler,"GetDayPrimary",siteID);	
							thread.doStart();
					 }
				 }
				 else
				 {					 	
						 listData = SqlHelper.ReadTrendData1("HourTrend",Trend.this,siteID);
						 layout0 =(RelativeLayout)findViewById(R.id.target01);
						 layout0.removeAllViews();
						 if(listData!=null)
						 {
						 pmtrend = new DrawPMTrendThread(Trend.this,startX,width,listData,height/2);
						 View v = inflater.inflate(R.layout.trendview, null);
						 rlhour = (RelativeLayout)v.findViewById(R.id.rlhour);
						 rlhour.addView(pmtrend);	
						 android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.FILL_PARENT);
							relLayoutParams.topMargin = 0;
							relLayoutParams.bottomMargin =0;
							layout0.addView(v,relLayoutParams);
							 String current = listData.get(0).split("\\$")[1];
							 if(current.equals("1"))
								 districttarget1.setText("首要污染物(SO2)浓度小时变化");
							 else if(current.equals("2"))
								 districttarget1.setText("首要污染物(NO2)浓度小时变化");
							 else if(current.equals("3"))
								 districttarget1.setText("首要污染物(PM10)浓度小时变化");
							 else if(current.equals("4"))
								 districttarget1.setText("首要污染物(PM10)浓度小时变化");
							 else if(current.equals("5"))
								 districttarget1.setText("首要污染物(Co)浓度小时变化");
							 else if(current.equals("6"))
								 districttarget1.setText("首要污染物(O3)浓度小时变化");
							 else if(current.equals("7"))
								 districttarget1.setText("首要污染物(O3)浓度小时变化");
							 else if(current.equals("8"))
								 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
							 else if(current.equals("9"))
								 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
							 else if(current.equals("/"))
								 districttarget1.setText("PM2.5");
						 }
						 else
							 Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
						 pBar.cancel();
				 }

			}
			else if(host.getCurrentTab()==1)
			{					
				 districttarget1.setText("实时空气质量指数变化");
				 if(ConnectInternetHelper.isConnectInternet(Trend.this))
				 {
					 if(!siteID.equals(""))
					 {	
						//调用WebService获取数据
						HttpThread thread=new HttpThread(handler,"GetNewHourAQITrend",siteID);	
						thread.doStart();
					 }
				 }
				 else
				 {					 	
						 listData = SqlHelper.ReadTrendData1("HourAQITrend",Trend.this,siteID);
						layout3 =(RelativeLayout)findViewById(R.id.target03);
						 layout3.removeAllViews();
						 if(listData!=null)
						 {
						 pmtrend = new DrawPMTrendThread(Trend.this,startX,width,listData,height/2);
						 View v = inflater.inflate(R.layout.trendview, null);
						 rlhour = (RelativeLayout)v.findViewById(R.id.rlhour);
						 rlhour.addView(pmtrend);	
						 android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.FILL_PARENT);
							relLayoutParams.topMargin = 0;
							relLayoutParams.bottomMargin =0;
							layout3.addView(v,relLayoutParams);
						 }
						 else
							 Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
						 pBar.cancel();
				 }
			}
			else if(host.getCurrentTab()==2)
			{				
				 districttarget1.setText("空气质量指数(AQI)历史变化图");
				 // The 30-day tab clears its bars before choosing a path; offline, drawTrend or
				 // the else branch cancels the dialog.
				 layout1.removeAllViews();
				 if(ConnectInternetHelper.isConnectInternet(Trend.this))
				 {
					 if(!siteID.equals(""))
					 {	
						//调用WebService获取数据
							HttpThread thread=new HttpThread(handler,"GetDayAQITrend",siteID);										
							thread.doStart();
					 }
				 }
				 else
				 {
					 listData = SqlHelper.ReadTrendData1("MonthTrend",Trend.this,siteID);
					 if(listData!=null)
					 {
						drawTrend(listData);
					 }
					 else
					 {
						 pBar.cancel();
						 Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
					 }
				 }
			}
		}
		catch(Exception e)
		{

		}
		// exit is cleared only after each resume, so the double-Back hint starts over whenever the
		// screen returns.
		super.onResume();
		exit = false;
		 
	}//onResume()
	

	
	//绘制趋势数据
	public void drawTrend(List<String> listData)
	{	
		pBar.cancel();
		try
		{
			if(listData!=null)
			{ 
				// Largest value across all rows; every bar is scaled against it, so the tallest
				// bar fills its full height.
				float maxValue =0;
				for(int i=0;i<listData.size();i++)
				{	
				
					data = listData.get(i).split("\\$");						
					if(maxValue<Float.parseFloat(data[1]))
						maxValue = Float.parseFloat(data[1]);
				}
				// Scale factor: with values 50, 100 and 200 the max is 200, y is 0.005, and the
				// bar for 100 gets toy = 0.5.
				float y = (float)(1.0/maxValue);
				View trend = inflater.inflate(R.layout.trendbarview, null);
				rlday = (RelativeLayout)trend.findViewById(R.id.rlday); 

				for(int i=0;i<listData.size();i++)
				{
					View  view = inflater.inflate(R.layout.trendbar, null);	
					layout_target = (LinearLayout)view.findViewById(R.id.target);
					level1 =(ImageView)layout_target.findViewById(R.id.level);
					imageView1 =(ImageView)layout_target.findViewById(R.id.imageView); 
					aqi1=(TextView)layout_target.findViewById(R.id.aqi);
					data = listData.get(i).split("\\$");	
					float toy = y*(Float.parseFloat(data[1]));	
				    // Grows the bar image from zero height to toy of its height, anchored at the
				    // bottom, and keeps the final size (fillAfter).
				    myAnimation_Scale =new ScaleAnimation(1.0f,1.0f,0,toy,Animation.RELATIVE_TO_PARENT,1.f,Animation.RELATIVE_TO_PARENT,1.0f);
					myAnimation_Scale.setDuration(990);	
					myAnimation_Scale.setFillAfter(true);
					// Moves the level marker from the parent's bottom (1.0) up to just above the
					// bar top: for toy 0.5 it ends at 1 - 0.5 - 0.5 * 0.005 = 0.4975 of the
					// parent's height. The value label uses the same path with a slightly shorter
					// duration.
					translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,1-toy-(1-toy)*0.005f);	
					translateAnimation.setDuration(980);
					translateAnimation.setFillAfter(true);
					TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,1-toy-(1-toy)*0.005f);	
					ta.setDuration(970);
					ta.setFillAfter(true);
					SetImageView(level1,data[1]);
					imageView1.startAnimation(myAnimation_Scale);
					aqi1.setText(data[1]);
					aqi1.startAnimation(ta);
					level1.startAnimation(translateAnimation);
					ta.startNow();
					translateAnimation.startNow();
					myAnimation_Scale.startNow();
					android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					// Bars sit width/8 apart: on a 480-pixel screen that is 60 px per row, so the
					// eighth row starts at 420.
					relLayoutParams.leftMargin =width/8*i;
					relLayoutParams.bottomMargin =50;
					rlday.addView(view,relLayoutParams);							
				}
				View viewline = inflater.inflate(R.layout.trendline, null);
				android.widget.RelativeLayout.LayoutParams relline = new android.widget.RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				relline.leftMargin =0;
				relline.bottomMargin =50;
				// Baseline spans width/8 + 5 pixels per row, for example (60 + 5) * 30 = 1950 px
				// for 30 rows on a 480-pixel screen.
				relline.width = (width/8+5)*listData.size();
				rlday.addView(viewline,relline);
				for(int i=0;i<listData.size();i++)
				{
					View  view = inflater.inflate(R.layout.trendtime, null);
					layout_time = (LinearLayout)view.findViewById(R.id.layout_time);
					data = listData.get(i).split("\\$");
					time1=(TextView)layout_time.findViewById(R.id.time);
					time1.setText(data[0]);		
					android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					// Row labels use the same left offsets as the bars, but sit 25 px from the
					// bottom, under the baseline at 50.
					relLayoutParams.leftMargin = width/8*i;
					relLayoutParams.bottomMargin =25;
					rlday.addView(view,relLayoutParams);							
				}

				android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT);
				// Only adds views; callers clear layout1 first so that a redraw does not stack
				// charts.
				layout1.addView(trend,relLayoutParams);							
			}
		}
		catch(NumberFormatException nfe)
		{

		}
	}

	/**
	 * Colours the level marker by AQI band: (0,50] green, (50,100] yellow, (100,150] orange,
	 * (150,200] red, (200,300] purple, above 300 maroon. For example "75" gives yellow. A value of
	 * 0 or below sets no colour, and text that is not a number is ignored.
	 */
	public void SetImageView(ImageView levelView,String API){
		
		try{
			float value= Float.parseFloat(API);			
			try
			{	
				if(value>0 && value<=50){
					levelView.setBackgroundColor(Color.rgb(0, 228, 0));//绿
				}
				else if(value>50 && value<=100){
					levelView.setBackgroundColor(Color.rgb(255, 255, 0));//黄
				}			
				else if(value>100 && value<=150){
					levelView.setBackgroundColor(Color.rgb(255, 126, 0));//橙
				}			

				else if(value>150 && value<=200){
					levelView.setBackgroundColor(Color.rgb(255, 0, 0));//红
				}
				else if(value>200 && value<=300){							
					levelView.setBackgroundColor(Color.rgb(153, 0, 76));//紫
				}
				else if(value>300){	
					levelView.setBackgroundColor(Color.rgb(126, 0, 35));//褐
				}
			}
			catch(Exception e)
			{

			}
		}
		catch(NumberFormatException nfe)
		{				
		}
	}
	/**
	 * Reads the saved site list from the "MyTDistrict" preferences into sum, position and dList.
	 */
	private void getSharedData()
	{
		//读取已保存的站点列表
		sharedPreferences = this.getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		sum = sharedPreferences.getInt("Sum", 0);
		position = sharedPreferences.getInt("Position", -1);
		// On first run, or when nothing is stored, seeds one site at index 0 and commits it, so a
		// site can always be looked up afterwards.
		if(sum==0)
		{
			sum=1;
			position = 0;
			editor.putInt("Sum", 1);
			editor.putInt("Position", 0);
			editor.putInt("District0", 0);//实际站点
			editor.commit();	
		}
		// Rebuilt on every call; any missing District key reads as 0.
		dList = new ArrayList<Integer>();
		for(int i=0;i<sum;i++)
			dList.add(sharedPreferences.getInt("District"+i, 0));
	}
	/**
	 * Background thread that calls a single web-service method for one site and posts the raw
	 * result to the given handler. It must be started with doStart, since calling run directly
	 * would do the network call on the calling thread.
	 */
	public class HttpThread extends Thread
	{
		private Handler handle=null;
		private String methodName="";
		private String siteId="";
		public HttpThread(Handler hander, String method,String sId) 
		{
			handle = hander;
			methodName = method;
			siteId = sId;
		}

		public void doStart() 
		{
			start(); 
		}

		@Override
		public void run()
		{
			super.run();
			String result = null;
			try
			{
				//调用WebService返回序列化数据
				result = WebServiceHelper.CallWebservice(methodName,siteId,Trend.this);
				// The result goes in the Bundle under the method name, so the handler can tell by
				// key which of the three series this message carries.
				Message message = handle.obtainMessage();  
				message.what=0; 
				Bundle b = new Bundle();// 存放数据
				b.putString(methodName, result); 
				message.setData(b);
				handle.sendMessage(message);// 向Handler发送消息,更新UI 
			}
			catch(Exception e)
			{
				// A toast needs the UI thread; the thread then simply ends.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(),"连接失败",Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}  
	
	//主线程消息处理
	Handler handler=new Handler(){
		// Runs on the main thread. It saves whichever series the message holds, then redraws the
		// current tab from its saved table. A result that is null, empty, "anyType{}" or "nodata"
		// is not saved, so the last good table stays and is redrawn.
		@Override
		public void handleMessage(Message m) {
			try
			{
				if(m.what==0)//保存WebService返回的数据并刷新当前页
				{  
					// Only one of the three keys is set per message; the other two read as null
					// and their saves are skipped.
					String returStr1 = m.getData().getString("GetDayPrimary"); 
					if(returStr1!=null && !returStr1.equals("") && !returStr1.equals("anyType{}") &&!returStr1.equals("nodata"))
					{	
						SqlHelper.SaveTrendData("HourTrend",siteID, returStr1, Trend.this);
					}
					returStr1 = m.getData().getString("GetNewHourAQITrend"); 
					if(returStr1!=null && !returStr1.equals("") && !returStr1.equals("anyType{}") &&!returStr1.equals("nodata"))
					{
						// The 24-hour AQI result is stored with "0$0$" put in front of the
						// returned text.
						returStr1=("0$0$"+returStr1);
						SqlHelper.SaveTrendData("HourAQITrend",siteID, returStr1, Trend.this);
					}
					returStr1 = m.getData().getString("GetDayAQITrend"); 
					if(returStr1!=null && !returStr1.equals("") && !returStr1.equals("anyType{}") &&!returStr1.equals("nodata"))
					{
						SqlHelper.SaveTrendData("MonthTrend",siteID, returStr1, Trend.this);
					}
					// Redraws the tab on screen now, which may differ from the tab that started
					// the fetch, always from the saved table.
					if(host.getCurrentTab()==0)
					{	
						
						listData = SqlHelper.ReadTrendData1("HourTrend",Trend.this,siteID);  
						 layout0 =(RelativeLayout)findViewById(R.id.target01);
						 layout0.removeAllViews();
						 if(listData!=null)
						{
							 pmtrend = new DrawPMTrendThread(Trend.this,startX,width,listData,height/2);
							 View v = inflater.inflate(R.layout.trendview, null);
							 rlhour = (RelativeLayout)v.findViewById(R.id.rlhour);
							 rlhour.addView(pmtrend);	
							 android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
										LayoutParams.FILL_PARENT,
										LayoutParams.FILL_PARENT);
								relLayoutParams.topMargin = 0;
								relLayoutParams.bottomMargin =0;
								layout0.addView(v,relLayoutParams);
								 String current = listData.get(0).split("\\$")[1];
								 if(current.equals("1"))
									 districttarget1.setText("首要污染物(SO2)浓度小时变化");
								 else if(current.equals("2"))
									 districttarget1.setText("首要污染物(NO2)浓度小时变化");
								 else if(current.equals("3"))
									 districttarget1.setText("首要污染物(PM10)浓度小时变化");
								 else if(current.equals("4"))
									 districttarget1.setText("首要污染物(PM10)浓度小时变化");
								 else if(current.equals("5"))
									 districttarget1.setText("首要污染物(Co)浓度小时变化");
								 else if(current.equals("6"))
									 districttarget1.setText("首要污染物(O3)浓度小时变化");
								 else if(current.equals("7"))
									 districttarget1.setText("首要污染物(O3)浓度小时变化");
								 else if(current.equals("8"))
									 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
								 else if(current.equals("9"))
									 districttarget1.setText("首要污染物(PM2.5)浓度小时变化");
								 else if(current.equals("/"))
									 districttarget1.setText("PM2.5");
						}
						pBar.cancel();
					}
					else if(host.getCurrentTab()==1)
					{	
						districttarget1.setText("实时空气质量指数变化");
						 listData = SqlHelper.ReadTrendData1("HourAQITrend",Trend.this,siteID);  
						 layout3 =(RelativeLayout)findViewById(R.id.target03);
						 layout3.removeAllViews();
						 if(listData!=null)
						 {
						 pmtrend = new DrawPMTrendThread(Trend.this,startX,width,listData,height/2);
						 View v = inflater.inflate(R.layout.trendview, null);
						 rlhour = (RelativeLayout)v.findViewById(R.id.rlhour);
						 rlhour.addView(pmtrend);	
						 android.widget.RelativeLayout.LayoutParams relLayoutParams = new android.widget.RelativeLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									LayoutParams.FILL_PARENT);
							relLayoutParams.topMargin = 0;
							relLayoutParams.bottomMargin =0;
							layout3.addView(v,relLayoutParams);
						}
						pBar.cancel();
					}
					else if(host.getCurrentTab()==2)
					{		
						
						// drawTrend cancels the dialog itself, so this branch has no cancel of its
						// own.
						layout1.removeAllViews();
						 listData = SqlHelper.ReadTrendData1("MonthTrend",Trend.this,siteID);
						 drawTrend(listData);
					}
				}
			}
			catch (Exception e) 
			{ 	   
				      
			} 
		}						
	};	
	
}//class
