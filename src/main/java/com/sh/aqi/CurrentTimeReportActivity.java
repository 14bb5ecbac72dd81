/*
 * Shows live air-quality readings for the user's saved districts or stations, one ViewPager page
 * per entry, with a row of dot indicators and a title naming the entry on screen. getSharedData
 * rebuilds the entry list from the "MyTDistrict" preferences and inflates a fresh page view for
 * each entry. MyPagerAdapter fills each page from the cached text record that SqlHelper returns,
 * and initView parses that '$'-separated record into the page's widgets. Network refreshes start
 * PageTask, plus AirTask and HourTask when the site ID is "0", and four receivers registered in
 * onCreate redraw parts of the screen when their broadcasts arrive. Fields such as position,
 * siteID, rlpbar, updateTime and the widget references are shared by all callbacks, and each
 * caller overwrites them with the page it last touched.
 */
package com.sh.aqi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.PublicMethod;
import com.sh.blueeagle.SqlHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 实时数据
 */
public class CurrentTimeReportActivity extends Activity {

	/**
	 * Dot indicators, one per page. They are rebuilt with sum entries in onResume and
	 * onActivityResult, and onPageSelected indexes them by page number, so the array length has to
	 * match the page count.
	 */
	public static ImageView[] mImageViews; // 底部导航的视图
	private LayoutInflater inflater; // 视图容器
	/**
	 * Index of the page on screen, used to index both vList and dList. It is persisted as
	 * "Position", and getSharedData reads -1 when that key is absent.
	 */
	private int position; // 位置
	private SharedPreferences sharedPreferences; // 存储
	private ImageView mImageView; // 底部导航记录当前页
	private ViewGroup mainViewGroup; // 顶层布局
	private ViewGroup indicatorViewGroup; // 底部导航布局
	private ViewPager pager; // 上拖运行实时数据框架
	private MyPagerAdapter adapter; // 数据获取适配器
	/**
	 * Number of saved entries, read from the "Sum" preference. After getSharedData it is never
	 * below 1, because a zero count is replaced by a single default entry.
	 */
	private int sum; // 总条数
	/**
	 * For each page, the index into wdList of the entry it shows, read from the preference keys
	 * "District0", "District1" and so on.
	 */
	private ArrayList<Integer> dList = null; // 区域索引
	/**
	 * Page views in the same order as dList. getSharedData inflates a new list on every call,
	 * which is why the adapter is notified afterwards.
	 */
	private ArrayList<View> vList = null; // 视图列表
	/**
	 * Full list of entry names shared with welcome.wholeList. The names are turned into site IDs
	 * with PublicMethod.GetSiteIDBySiteName.
	 */
	private ArrayList<String> wdList = null; // 所有区域站点
	private TextView title = null; // 当前显示的区域或站点名称
	/**
	 * Loading dialog. onResume and onActivityResult show it, and the first two receivers cancel
	 * it.
	 */
	public  ProgressDialog pBar;
	List<Map<String, Object>> data = null;
	ProgressDialog myDialog = null;
	Button searchButton = null;
	private  Button districtAddButton;   //区域添加
	private  Button   refreshButton;      //刷新
	private  Button   emailBtn;      //发邮件
	/**
	 * Preferences editor created in getSharedData. onPageSelected writes through it, so
	 * getSharedData must already have run; onResume calls it before the user can swipe.
	 */
	private SharedPreferences.Editor editor;
	

	/**
	 * The last record split on '$'. Index 5 selects the layout, and the other indices feed the
	 * widgets set in initView.
	 */
	private String[] siteData; // 获取的数据
	/**
	 * Raw cached record for the current site, as returned by SqlHelper.ReadSiteData.
	 */
	private String siteDataStr = ""; // 存储在本地的一条内容

	private boolean warbool = false;
	
	// 页面控件
	RelativeLayout rlaqi = null;
	TextView aqi = null; // AQI
	TextView quality = null; // 质量
	ImageView gradeImage = null; // 污染等级图标
	RelativeLayout reals = null;
	ImageView iv = null; // 指针图片
	LinearLayout parameter1 = null; // 首要污染物
	LinearLayout linp = null;
	TextView txtnondu = null; // 首要污染物浓度
	TextView yingxiang = null; // 影响
	TextView updateTime = null; // 更新时间
	RelativeLayout ralyix = null;
	 ImageButton imgbtnwar=null;
	 ImageButton imgbtnwar1=null;
	 ImageButton imgbtnwar2=null;
	 ImageButton imgbtnwar3=null;
	 /**
	  * Loading spinner inside the current page. It is shown while a network refresh runs and
	  * hidden at the end of every initView call.
	  */
	 private	RelativeLayout rlpbar=null;
	 View view=null;
	 /**
	  * Site ID of the entry last looked up. The value "0" marks the entry for which the extra
	  * AirTask and HourTask run and the bu and li24hour panels are shown.
	  */
	 String siteID="";
	 String curhour="";
	 // 再按一次返回键退出
		private boolean exit = false;
		long m = 2000;
		private float tox = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflater = getLayoutInflater();
		pBar=new ProgressDialog(this);
		pBar.setMessage("请稍候...");
		try {
			// The root view is inflated by hand so the indicator group, title, bu and pager can be
			// looked up before setContentView. getCon at the end of onCreate depends on this
			// content view already being set.
			mainViewGroup = (ViewGroup) inflater.inflate(R.layout.current,
					null);
	
			indicatorViewGroup = (ViewGroup) mainViewGroup
					.findViewById(R.id.mybottomviewgroup);
			title = (TextView) mainViewGroup.findViewById(R.id.district);
			bu = (RelativeLayout) mainViewGroup.findViewById(R.id.bu);
			pager = (ViewPager) mainViewGroup.findViewById(R.id.container);
			adapter = new MyPagerAdapter();
			pager.setAdapter(adapter);
			setContentView(mainViewGroup);
		
		}catch (Exception ex) {
			System.out.println("加载失败：" + ex.toString());
		}
		pager.setOnPageChangeListener(new OnPageChangeListener() {
			// 左右滑动监听
			@Override
			public void onPageSelected(int arg0) {
				// This inner try swallows failures from the editor or the dot array, so the title
				// and data refresh below still run.
				try {

				// Storing the page index lets getSharedData restore the same page the next time
				// the activity resumes.
				position = arg0;

				editor.putInt("Position", position);
				// 提交
				editor.commit();
				// Exactly one dot gets the focused drawable, the one whose index equals the
				// selected page.
				for (int i = 0; i < mImageViews.length; i++) {
					if (i == arg0) {
						mImageViews[i]
								.setBackgroundResource(R.drawable.page_indicator_focused);
					} else {
						mImageViews[i]
								.setBackgroundResource(R.drawable.page_indicator);
					}
				}
				} catch (Exception ex) {

				}
				// The page index maps to a name in two steps. For example, with dList [0, 5, 3],
				// page 2 shows wdList.get(3).
				title.setText(wdList.get(dList.get(position)));
				View view=vList.get(position);
				rlpbar = (RelativeLayout) view
						.findViewById(R.id.rltq);
				updateTime=(TextView) view
						.findViewById(R.id.updateTime);
				 // The site ID is refreshed here because instantiateItem may have left it pointing
				 // at a neighbouring page that the pager built off screen.
				 siteID=PublicMethod.GetSiteIDBySiteName(wdList.get(dList.get(position)));
				 if (siteID.equals("0"))
					{
					 bu.setVisibility(View.VISIBLE);
					}
					else
					{
						bu.setVisibility(View.GONE);
					}
				try {
					// When online, the spinner replaces the update time until new data redraws the
					// page. initView then hides the spinner and shows the time again if it has a
					// record.
					if (ConnectInternetHelper.isConnectInternet(CurrentTimeReportActivity.this)) {
						rlpbar.setVisibility(View.VISIBLE);
						updateTime.setVisibility(View.GONE);
					PageTask task = new PageTask(CurrentTimeReportActivity.this);
				task.execute();
				// Only the "0" site also fetches the air forecast (AirTask) and the hourly
				// averages (HourTask).
				if (siteID.equals("0"))
				{
					AirTask airTask=new AirTask(CurrentTimeReportActivity.this);
					airTask.execute();
					//调用24小时平均方法
				 HourTask hourTask=new HourTask(CurrentTimeReportActivity.this);
				 hourTask.execute();
				}
					}
					else
					{
						// When offline, the cached record is redrawn right away. Passing zhiz as
						// true animates the needle, and the "0" site also redraws its cached
						// forecast and hourly average.
						siteDataStr = SqlHelper.ReadSiteData(CurrentTimeReportActivity.this, siteID);
								initView(siteDataStr, view,false,false,true);
					
								if (siteID.equals("0"))
								{
									SetHourData(view);
									SetYB();
								}
								updateTime.setVisibility(View.VISIBLE);
									rlpbar.setVisibility(View.GONE);
					}
				} catch (Exception ex) {
				}
			
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
		//区域添加
		districtAddButton=(Button) findViewById(R.id.addDistrict);
		// Request code 1 is the one onActivityResult checks to rebuild the pages after the
		// district list may have changed.
		districtAddButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
	          try{
			     
	        	  Intent intent = new Intent(CurrentTimeReportActivity.this,AddingDistrictActivity.class);
				//通过startActivityForResult方法跳转到指定Activity
				startActivityForResult(intent,1);
				
	          }catch (Exception ex)
				{
					
				}
			}
		});
		refreshButton=(Button) findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				 try{
					 // A position of -1 means no entry is selected, so the click does nothing.
					 if(position!=-1)
					 {
					 view=vList.get(position);
					rlpbar = (RelativeLayout) view
								.findViewById(R.id.rltq);
							updateTime=(TextView) view
									.findViewById(R.id.updateTime);
							siteID=PublicMethod.GetSiteIDBySiteName(wdList.get(dList.get(position)));
					 if (ConnectInternetHelper.isConnectInternet(CurrentTimeReportActivity.this)) {
						 rlpbar.setVisibility(View.VISIBLE);
						 updateTime.setVisibility(View.GONE);
						 // Spins the refresh button from 0 to 3600 degrees over 10000 ms, about
						 // one turn per second for ten seconds. initView cancels the animation as
						 // soon as it draws a non-empty record.
						 myAnimation_Rotate = new RotateAnimation(0.0f, +3600.0f,
									Animation.RELATIVE_TO_SELF, 0.5f,
									Animation.RELATIVE_TO_SELF, 0.5f);
							myAnimation_Rotate.setDuration(10000);
							refreshButton.setAnimation(myAnimation_Rotate);
							myAnimation_Rotate.startNow();
							    //数据解析
							 PageTask pagetask = new PageTask(CurrentTimeReportActivity.this);
								pagetask.execute();
								if (siteID.equals("0"))
								{
									AirTask airTask=new AirTask(CurrentTimeReportActivity.this);
									airTask.execute();
									//调用24小时平均方法
								 HourTask hourTask=new HourTask(CurrentTimeReportActivity.this);
								 hourTask.execute();
								}
					 }
					 else
					 {
						 // With no connection nothing is fetched, and the page keeps its current
						 // contents.
						 Toast.makeText(getApplicationContext(), "无法连接到网络，请检查网络设置", Toast.LENGTH_SHORT).show();	
					 }
					 }
				 }catch (Exception ex)
					{
					 // Any exception in the handler, such as an index outside vList or dList, ends
					 // up as this toast.
					 Toast.makeText(getApplicationContext(), "数据更新失败，请稍后重试。", Toast.LENGTH_SHORT).show();	
					}
				
			}
		});
		
		
		emailBtn=(Button) findViewById(R.id.email);
		emailBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
			      FxDailg dialog2 = new FxDailg(CurrentTimeReportActivity.this);
			      dialog2.show();
			     
			}
		});
	
	
		/**
		 * 刷新一般数据。
		 */
	mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {

					// Redraws the current page from the freshly cached record. The extras "bool"
					// and "bool1" (default false) toggle the two pairs of warning buttons, and
					// zhiz true animates the needle.
					View view = vList.get(position);

					siteID = PublicMethod
							.GetSiteIDBySiteName(wdList.get(dList
									.get(position)));
					siteDataStr = SqlHelper.ReadSiteData(CurrentTimeReportActivity.this,
							siteID);
				
					initView(siteDataStr, view,intent.getBooleanExtra("bool", false),intent.getBooleanExtra("bool1", false),true);
					// The dialog is cancelled only after the redraw, so it stays up while the page
					// is being filled.
					pBar.cancel();
					
				} catch (Exception ex) {

				}
			}
		};
		// Four separate actions let the first receiver redraw the main data, the second only close
		// the dialog, the third redraw the forecast and the fourth redraw the hourly average.
		IntentFilter intentFilter = new IntentFilter(
				"android.intent.action.CurrentTimeReportActivity");
		registerReceiver(mReceiver, intentFilter);

		/**
		 * 关闭进度条。
		 */
	mReceiver1 = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {

					// Closes the loading dialog without touching the page, for cases where no new
					// data is drawn.
					pBar.cancel();
				} catch (Exception ex) {

				}
			}
		};
		IntentFilter intentFilter1 = new IntentFilter(
				"android.intent.action.CurrentTimeReportActivity1");
		registerReceiver(mReceiver1, intentFilter1);

		//刷新YB
		mReceiver2 = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {

					// SetYB reads the forecast back from local storage, so it only shows what has
					// already been cached.
					SetYB();
				} catch (Exception ex) {

				}
			}
		};
		IntentFilter intentFilter2 = new IntentFilter(
				"android.intent.action.air");
		registerReceiver(mReceiver2, intentFilter2);
		
		
		mReceiver3 = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					// The hourly average goes into the page on screen, located through the shared
					// position field.
					View view = vList.get(position);
					SetHourData(view);
				} catch (Exception ex) {

				}
			}
		};
		IntentFilter intentFilter3 = new IntentFilter(
				"android.intent.action.hourdata");
		registerReceiver(mReceiver3, intentFilter3);
		// getCon looks up the forecast views in the activity layout, which works only because
		// setContentView ran earlier in onCreate.
		getCon();
	}

	private BroadcastReceiver mReceiver, mReceiver1, mReceiver2, mReceiver3;

	@Override
	protected void onDestroy() {
		// Each receiver registered in onCreate is unregistered here, so one is never left
		// registered after the activity is destroyed.
		unregisterReceiver(mReceiver);
		unregisterReceiver(mReceiver1);
		unregisterReceiver(mReceiver2);
		unregisterReceiver(mReceiver3);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs after the district-adding screen returns, whatever its result code.
		if(requestCode==1){
			try {
				pBar.show();
				// Preferences are read again because the other screen may have changed "Sum" and
				// the "District" keys. This also replaces vList with freshly inflated views.
				getSharedData();
			
				// The site ID is taken before the adapter is notified, so the tasks started below
				// fetch data for the entry the restored position points at.
				siteID = PublicMethod.GetSiteIDBySiteName(wdList.get(dList
								.get(position)));
			
				// Without a connection only the pages are rebuilt from cache, and the dialog shown
				// above stays up until a receiver cancels it.
				if (ConnectInternetHelper.isConnectInternet(CurrentTimeReportActivity.this)) {
					 //数据接询
					PageTask	pagetask = new PageTask(CurrentTimeReportActivity.this);
						pagetask.execute();
						if (siteID.equals("0"))
						{
							AirTask airTask=new AirTask(CurrentTimeReportActivity.this);
							airTask.execute();
							//调用24小时平均方法
						 HourTask hourTask=new HourTask(CurrentTimeReportActivity.this);
						 hourTask.execute();
						}
				}
			
				// 通知显示新的数据了
				adapter.notifyDataSetChanged();
				
				// The adapter was notified just before this line. Since getItemPosition returns
				// POSITION_NONE, every page is re-instantiated from the new vList.
				title.setText(wdList.get(dList.get(position)));
				if (position == -1) {

					pager.removeAllViews();

				} else {
					// The dots are rebuilt only when there is at least one entry. sum comes from
					// getSharedData, so it is at least 1 here.
					if (sum > 0) {
						
						pager.setCurrentItem(position);
						indicatorViewGroup.removeAllViews();
						mImageViews = new ImageView[sum];
						for (int i = 0; i < sum; i++) {

							mImageView = new ImageView(CurrentTimeReportActivity.this);
							// Each dot is a fixed 10-by-10-pixel view, not scaled to screen
							// density.
							ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, 10);
							mImageView.setLayoutParams(layoutParams);
							mImageView.setPadding(0, 0, 0, 0);
							if (i == position) {
								mImageView
										.setBackgroundResource(R.drawable.page_indicator_focused);
							} else {
								mImageView
										.setBackgroundResource(R.drawable.page_indicator);
							}
							mImageViews[i] = mImageView;
							
							indicatorViewGroup.addView(mImageViews[i]);
							
						}

					}

				}
			} catch (Exception ex) {

			}
			
			
		}
		  
	        super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 监听系统按键。
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// The first back press only arms exit and shows a hint, and the press is consumed.
			// exit stays true until onResume resets it, so any later back press goes to the
			// default handling and leaves, as do other keys and repeated presses.
			if (!exit) {
				exit = true;
				Toast.makeText(getApplicationContext(), "再按一次返回键退出程序",
						Toast.LENGTH_SHORT).show();
				return true;//不向下传递事件
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		try {
			
			// Everything is rebuilt on each resume, which picks up entries added or reordered
			// elsewhere and restores the saved page.
			getSharedData();
			
			// The notify comes right after getSharedData so the pager drops its old page views and
			// builds new ones from the new vList.
			adapter.notifyDataSetChanged();
			
			siteID = PublicMethod.GetSiteIDBySiteName(wdList.get(dList
							.get(position)));
			
			// For the "0" site the cached forecast and hourly average are drawn first, so
			// something is visible before any network result arrives.
			if (siteID.equals("0"))
			{
				SetYB();
			 //小时数据
				SetHourData(vList.get(position));
			}
			
			// The dialog is shown only when a fetch actually starts. Offline, the cached pages
			// drawn by the adapter stay as they are.
			if (ConnectInternetHelper.isConnectInternet(CurrentTimeReportActivity.this)) {
				pBar.show();
				//数据解析
				PageTask	pagetask = new PageTask(CurrentTimeReportActivity.this);
					pagetask.execute();
				if (siteID.equals("0"))
				{
					AirTask airTask=new AirTask(CurrentTimeReportActivity.this);
					airTask.execute();
					//调用24小时平均方法
				 HourTask hourTask=new HourTask(CurrentTimeReportActivity.this);
				 hourTask.execute();
				}
			}
			
			// The dot row is recreated from scratch each time, so its length always equals the
			// current sum.
			indicatorViewGroup.removeAllViews();
			mImageViews = new ImageView[sum];
			for (int i = 0; i < sum; i++) {

				mImageView = new ImageView(CurrentTimeReportActivity.this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, 10);
				mImageView.setLayoutParams(layoutParams);
				mImageView.setPadding(0, 0, 0, 0);
				if (i == position) {
					mImageView
							.setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					mImageView
							.setBackgroundResource(R.drawable.page_indicator);
				}
				mImageViews[i] = mImageView;
				
				indicatorViewGroup.addView(mImageViews[i]);
				
			}
			
			// Moves the pager back to the page stored under "Position" before the activity was
			// left.
			pager.setCurrentItem(position);
			
			if (position != -1) {

				title.setText(wdList.get(dList.get(position)));

			
				
			}
		} catch (Exception ex) {

		}
		super.onResume();
		// Resetting the flag after every resume means the double-press exit always starts with a
		// fresh first press.
		exit = false;

	}
	/**
	 * Forecast widgets from the activity layout, not from a page. getCon binds them, and SetYB
	 * fills them.
	 */
	TextView  time1,time2,time3,txtzt1,txtzt2,txtzt3;
	LinearLayout lineae3;
	 /**
	  * Panel from the activity layout that is visible only while the current site ID is "0".
	  */
	 RelativeLayout bu;
	/**
	 * 设置页面一般数据
	 */
	public void initView(final String siteDataStr, View view,boolean warbool,boolean warbool1,boolean zhiz) {  
		
		// 获取页面一般控件
		updateTime = (TextView) view.findViewById(R.id.updateTime); // 更新时间
		// Every control is looked up inside the given page view, so the shared widget fields end
		// up pointing at that page. warbool shows imgbtnwar and imgbtnwar1, warbool1 shows
		// imgbtnwar2 and imgbtnwar3, and zhiz allows the needle animation.
		rlpbar=(RelativeLayout) view.findViewById(R.id.rltq);
		rlaqi = (RelativeLayout) view.findViewById(R.id.rlaqi);
		aqi = (TextView) view.findViewById(R.id.aqi); // AQI
		quality = (TextView) view.findViewById(R.id.quality); // 质量
		gradeImage = (ImageView) view.findViewById(R.id.GradeImage); // 污染等级图标
		reals = (RelativeLayout) view.findViewById(R.id.reals);
		iv = (ImageView) view.findViewById(R.id.iv);
		parameter1 = (LinearLayout) view.findViewById(R.id.parameter1); // 定义首要污染物
		linp = (LinearLayout) view.findViewById(R.id.linp);// 首要污染物浓度
		txtnondu = (TextView) view.findViewById(R.id.txtnondu);// 首要污染物浓度结果
		yingxiang = (TextView) view.findViewById(R.id.yingxiang);// 描述
		
		//警报
		
		imgbtnwar=(ImageButton) view.findViewById(R.id.imgbtnwar);
		imgbtnwar1=(ImageButton) view.findViewById(R.id.imgbtnwar1);
		
		//小时平均
		LinearLayout li24hour = (LinearLayout) view.findViewById(R.id.li24hour);
		TextView txt24hour=(TextView) view.findViewById(R.id.txt24hour);
		TextView txt24hourvalue=(TextView) view.findViewById(R.id.txt24hourvalue);
		
		imgbtnwar2=(ImageButton) view.findViewById(R.id.imgbtnwar2);
		
		//aqi预警
		TextView tva1=(TextView) view.findViewById(R.id.tva1);
		TextView tva2=(TextView) view.findViewById(R.id.tva2);
		imgbtnwar3=(ImageButton) view.findViewById(R.id.imgbtnwar3);
		
		TextView jianyi = (TextView) view.findViewById(R.id.jianyi);// 相关建议
		//获取新添加的控件图片
		RelativeLayout ralyix = (RelativeLayout) view.findViewById(R.id.ralyix);
		RelativeLayout relats = (RelativeLayout) view.findViewById(R.id.relats);
		TextView view1= (TextView) view.findViewById(R.id.txtping);
	
		ImageView ivtsgrade = (ImageView) view.findViewById(R.id.ivtsgrade);
		TextView tsyingxiang = (TextView) view.findViewById(R.id.tsyingxiang);
		
		TextView txttssy =(TextView) view.findViewById(R.id.txttssy);
		TextView txttaqi =(TextView) view.findViewById(R.id.txttaqi);
		TextView txtjy=(TextView) view.findViewById(R.id.txtjy);
		LinearLayout parameter5 = (LinearLayout) view.findViewById(R.id.parameter5);
		TextView txtjk=(TextView) view.findViewById(R.id.txtjk);
		TextView txtl =(TextView) view.findViewById(R.id.txtl);
		LinearLayout linearQK = (LinearLayout) view.findViewById(R.id.linearQK);
		TextView txtqksm =(TextView) view.findViewById(R.id.txtqksm);
		TextView txtqingkuang =(TextView) view.findViewById(R.id.txtqingkuang);
		 
		
		// Sends a broadcast with the action "android.intent.action.SH_AQIActivity" and the extra
		// scroll "1" every time a page is drawn, whether or not the record holds data.
		Intent intent=new Intent("android.intent.action.SH_AQIActivity");
		intent.putExtra("scroll", "1");
		CurrentTimeReportActivity.this.sendBroadcast(intent);  
		// Removes every literal "null" from the record. For example, "12$null$3" becomes "12$$3",
		// so a missing field turns into an empty one.
		String s = siteDataStr.replaceAll("null", "");
		
		// The warning-button visibility is set before the data check, so it applies even when the
		// record turns out to be empty.
		if (warbool)
		{
			imgbtnwar.setVisibility(View.VISIBLE);
			imgbtnwar1.setVisibility(View.VISIBLE);
		}
		else
		{
			imgbtnwar.setVisibility(View.GONE);
			imgbtnwar1.setVisibility(View.GONE);
		}
		
		if (warbool1)
		{
			imgbtnwar2.setVisibility(View.VISIBLE);
			imgbtnwar3.setVisibility(View.VISIBLE);
		}
		else
		{
			imgbtnwar2.setVisibility(View.GONE);
			imgbtnwar3.setVisibility(View.GONE);
		}
		// The fallback read uses the shared siteID field rather than the page's own entry, so it
		// returns whichever site was looked up last.
		if(s.equals(""))
		{
			s=SqlHelper.ReadSiteData(CurrentTimeReportActivity.this, siteID);
		}
		
		// A record that is still empty starts a fetch when online. This call does not change the
		// spinner or the dialog.
		if (s.equals("")) //本数据为空，并且能连接到网络时重新更新数据
		{
		if ( ConnectInternetHelper.isConnectInternet(CurrentTimeReportActivity.this))
		{
			 //数据解析
			 PageTask pagetask = new PageTask(CurrentTimeReportActivity.this);
				pagetask.execute();
		}
		}
		
		// The bu panel and the 24-hour row are shown only for site "0". Other sites hide both,
		// even when their data is present.
		if (siteID.equals("0"))
		{
			bu.setVisibility(View.VISIBLE);
			//站点编号为0时显示小时数据
			li24hour.setVisibility(View.VISIBLE);
		}
		else
		{
			bu.setVisibility(View.GONE);
			li24hour.setVisibility(View.GONE);
		}
		
		// An empty record or the marker "nodata" hides all four data panels and leaves only the
		// header and spinner logic.
		if (s.equals("") || s.equals("nodata")) { // 数据为空
			
			rlaqi.setVisibility(View.GONE);
			reals.setVisibility(View.GONE);
			relats.setVisibility(View.GONE);
			ralyix.setVisibility(View.GONE);
			
		} else { // 数据不为空		
			//停止刷新动画
			if (myAnimation_Rotate != null) {
				// Stops the refresh button spin started by the refresh click. The field is null
				// until the first refresh, hence the check.
				myAnimation_Rotate.cancel();
			}
			// 页面赋值
			siteData = s.split("\\$");

			// The record was split on '$', which is escaped because String.split takes a regular
			// expression. Java drops trailing empty fields, so a short record makes later index
			// reads throw, and the catch at the end of this block logs the error.
			try {
				System.out.println("---###--："+siteData[5])	;

				// Field 5 equal to "1" selects the standard AQI layout. Any other value selects
				// the alternative layout built in the else branch.
				if (siteData[5].equals("1"))
				{
					
					try
					{
						updateTime.setVisibility(View.VISIBLE);
						rlaqi.setVisibility(View.VISIBLE);
						reals.setVisibility(View.VISIBLE);
						ralyix.setVisibility(View.VISIBLE);
						relats.setVisibility(View.GONE);
						linp.removeAllViews();
						// linp was emptied just before, so Nd adds exactly one pollutant label for
						// field 6. Field 7, shown next, turns "/" or any-case "NA" into "—".
						Nd(linp, siteData[6]);
						// 首要污染物浓度
						txtnondu.setText(siteData[7]
								.equals("/")
								|| siteData[7]
										.toUpperCase().equals("NA") ? "—"
								: siteData[7]);
						// 污染等级图片
						String aqi1 = siteData[1].split("\\*")[0]; // AQI值
						
						// The AQI is the text before the first '*' in field 1; for example,
						// "85*12" gives "85". SetImageView chooses the grade ring from it, and
						// SetJianyi and SetYingxiang choose the advice and impact texts.
						SetImageView(gradeImage, aqi1);
						// AQI值
						aqi
								.setText(aqi1
										.equals("/")
										|| aqi1
												.toUpperCase()
												.equals("NA") ? "—"
										: aqi1);
						// 建议 ，影响描述
						jianyi.setText(SetJianyi(aqi1));
						yingxiang.setText(SetYingxiang(aqi1));
						// 首要污染物
						if (!aqi1.equals("/")) {
							// AQI values above 0 and at most 50 show "—" instead of a primary
							// pollutant, and other values show field 0 through SetPM. Non-numeric
							// text such as "NA" throws here, and the catch below skips every
							// remaining widget update.
							float aqiValue = Float.parseFloat(aqi1);
							parameter1.removeAllViews(); // 移除所有view
							if (aqiValue > 0 && aqiValue <= 50) {
								TextView tv = new TextView(
										CurrentTimeReportActivity.this);
								tv.setText("—");
								tv.setTextSize(14);
								tv.setTextColor(Color.WHITE);
								LayoutParams lp = new LayoutParams(
										LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT);
								lp.setMargins(0, 0, 0, 0);
								parameter1.addView(tv, lp);
							} else {
								SetPM(parameter1,
										siteData[0]);
							}
						} else {
							parameter1.removeAllViews();
							TextView tv = new TextView(
									CurrentTimeReportActivity.this);
							tv.setText("—");
							tv.setTextSize(14);
							tv.setTextColor(Color.WHITE);
							LayoutParams lp = new LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							lp.setMargins(0, 0, 0, 0);
							parameter1.addView(tv, lp);
						}
						// 当前空气质量
						quality
								.setText(siteData[3]
										.equals("/")
										|| siteData[3]
												.toUpperCase()
												.equals("NA") ? "—"
										: siteData[3]);
						
						// 日期时间
						PublicMethod.SetUpdateTimeColor(updateTime,
								siteData[4]); // 时间
						// Field 11 is shown as the situation text only when the AQI contains '/'
						// or a backslash and the field is not a single space.
						if (aqi1.contains("\\")||aqi1.contains("/")) {
							if(siteData[11].equals(" "))
							{
								linearQK.setVisibility(View.GONE);
							}
							else
							{
								linearQK.setVisibility(View.VISIBLE);
								txtqingkuang
								.setText(siteData[11]
										.equals("/")
										|| siteData[11]
												.toUpperCase()
												.equals("NA") ? "—"
										: siteData[11]);
							}
							
						} else {
							linearQK.setVisibility(View.GONE);
						}
						// Sizes are adjusted from raw pixel dimensions. For example, a 320x480
						// screen gets a 105-pixel imgbtnwar and, since 300 < 320 ≤ 450 and 480 ≤
						// 800, a 40sp AQI plus smaller descriptive texts.
						Display display = getWindowManager().getDefaultDisplay();
						int width1 = display.getWidth();
						int height1 = display.getHeight();
						// Only screens under 280x400 pixels get a 45sp AQI here. On such screens
						// the later rules can still change other sizes.
						if (width1<280&&height1<400)
						{
							aqi.setTextSize(45);
						}
						if(width1<400&&height1<500)
						{
							ViewGroup.LayoutParams lpa = imgbtnwar.getLayoutParams();   
							     //取控件imgbtnwar当前的布局参数 
							lpa.width = 105;   // 控件的宽强制设成105   
							imgbtnwar.setLayoutParams(lpa); //使设置好的布局参数应用到控件imgbtnwar上  
						
						}
						// The width bands below apply only to screens at most 800 pixels tall.
						// Wider or taller screens keep the sizes from the layout.
						if(height1<=800)
						{
							if (width1<600&&width1>450)
							{
								aqi.setTextSize(50);
							}
							if (width1>300&&width1<=450)
							{
								//AQI，质量
								aqi.setTextSize(40);
								quality.setTextSize(18);
								//污染等级图片
								gradeImage.getLayoutParams().height=60;
								gradeImage.getLayoutParams().width=76;
								
								txtjy.setTextSize(14);
								txt24hour.setTextSize(14);
								txtqksm.setTextSize(14);
								txtjk.setTextSize(14);
								//描述信息
								yingxiang.setTextSize(12);
								jianyi.setTextSize(12);
								//值
								txt24hourvalue.setTextSize(14);
								txtqingkuang.setTextSize(12);
								//注
								txtl.setTextSize(13);

							}
							
						}
						
						
						// 按AQI值旋转指针
						if (!aqi1.equals("/")) {
							
							// Only callers that pass zhiz as true animate the needle. The adapter
							// passes false, so pages built off screen keep their needle unrotated.
							if (zhiz)
							{
							// The needle angle is piecewise linear in AQI: 0.6 degrees per unit up
							// to 200 (120 degrees), 0.3 up to 300 (150), 0.15 up to 500 (180), and
							// a fixed 180 from 500 upward. A decimal AQI such as "85.5" makes
							// parseInt throw, which skips only the needle because it is the last
							// step.
							if (Integer.parseInt(aqi1) >= 500) {
								RotateAnimation animation =new RotateAnimation(0f,+180f,
										Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f); 

								animation.setFillAfter(true); //动画终止时停留在最后一帧
									animation.setDuration(1000);
								
					             iv.startAnimation(animation);
							} else if (Integer.parseInt(aqi1) <= 200) {
								// The first segment has a slope of 0.6. For example, AQI 100 gives
								// 60 degrees and AQI 200 gives 120.
								float f1,tol;
								f1=0.6f*Float.parseFloat(aqi1);
								tol=f1;
								RotateAnimation animation =new RotateAnimation(0f,tol,
										Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f); 
								animation.setFillAfter(true); //动画终止时停留在最后一帧
									animation.setDuration(1000);
					             iv.startAnimation(animation);
							} else if ((Integer.parseInt(aqi1) > 200)
									&& (Integer.parseInt(aqi1) <= 300)) {
								// Adds 0.3 degrees per unit above 200 to the 120-degree base. For
								// example, AQI 250 gives 120 + 15 = 135 degrees.
								float f1, f2, tol;
								f1 = 200f * 0.6f;
								f2 = (Float.parseFloat(aqi1) - 200) * 0.3f;
								tol = f1 + f2;
								RotateAnimation animation =new RotateAnimation(0f,tol,
										Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f); 
								animation.setFillAfter(true); //动画终止时停留在最后一帧
									animation.setDuration(1000);
					             iv.startAnimation(animation);
							} else if ((Integer.parseInt(aqi1) > 300)
									&& (Integer.parseInt(aqi1) < 500)) {
								// Adds 0.15 degrees per unit above 300 to the 150-degree base. For
								// example, AQI 400 gives 150 + 15 = 165 degrees, and values close
								// to 500 approach 180.
								float f1, f2, f3, f4, tol;
								f1 = 200f * 0.6f;
								f2 = (300f - 200) * 0.3f;
								f3 = f1 + f2;
								f4 = (Float.parseFloat(aqi1) - 300) * 0.15f;
								tol = f3 + f4;
								RotateAnimation animation =new RotateAnimation(0f,tol,
										Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f); 
								animation.setFillAfter(true); //动画终止时停留在最后一帧
									animation.setDuration(1000);
					             iv.startAnimation(animation);
							}
							
						}
						
					}
					
					}
					catch(Exception ex)
					{
						System.out.println(ex.toString()+"---信息更新---");
					}
					
				}
				else
				{
					// The alternative layout hides the AQI panels and shows the relats panel. The
					// update time is formatted by PublicMethod.FormatDate1 and always drawn in
					// white, unlike the coloured time of the standard layout.
					relats.setVisibility(View.VISIBLE);
					rlaqi.setVisibility(View.GONE);
					reals.setVisibility(View.GONE);
					ralyix.setVisibility(View.GONE);
					updateTime.setVisibility(View.VISIBLE);
					// Field 4 holds the timestamp, formatted here. The standard layout passes the
					// same field to SetUpdateTimeColor instead.
					updateTime.setText(PublicMethod.FormatDate1(siteData[4]));
					
					updateTime.setTextColor(Color.WHITE);
					
					// Field 8 carries an image file name such as "003.png", which SetImageView2
					// maps to the matching grade drawable.
					SetImageView2(ivtsgrade,siteData[8]);
					tsyingxiang.setText(siteData[12].equals("/")|| siteData[12]
													.toUpperCase().equals("NA") ? "—"
											: siteData[12]);
					txttssy.setText(siteData[11].equals("/")|| siteData[11]
										.toUpperCase().equals("NA") ? "—"
								: siteData[11]);
					txttaqi.setText(siteData[10].equals("/")|| siteData[10]
							    .toUpperCase().equals("NA") ? "—"
					           : siteData[10]);
					
						// Field 9 is the large value, drawn at 50sp and followed by a "μg/m³" unit
						// label set 15 pixels lower.
						TextView tv1= new TextView(
												CurrentTimeReportActivity.this);	
						tv1.setText(siteData[9].equals("/")|| siteData[9]
							    .toUpperCase().equals("NA") ? "—"
					           : siteData[9]);
									tv1.setTextColor(Color.WHITE);
									tv1.setTextSize(50);
									LayoutParams lplet = new LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									lplet.setMargins(0, 0, 0, 0);
									
									TextView tv2 =  new TextView(
											CurrentTimeReportActivity.this);
									tv2.setText("μg/m³");
									tv2.setTextColor(Color.WHITE);
									tv2.setTextSize(22);
									tv2.setPadding(0, 15, 0, 0);
									LayoutParams lplet1 = new LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									lplet1.setMargins(0, 15, 0, 0);
									
									Display display = getWindowManager().getDefaultDisplay();
									// 获得屏幕的宽
									int width1 = display.getWidth();
									// 获得屏幕的高
									int height1 = display.getHeight();
									// Screens under 500x550 pixels get smaller value, unit and
									// description texts, and the unit label moves up to a 12-pixel
									// top margin.
									if(width1<500&&height1<550)
									{
										lplet1.setMargins(0, 12, 0, 0);
										tv1.setTextSize(35);
										tv2.setTextSize(17);
										txttaqi.setTextSize(14);
										txttssy.setTextSize(14);
										tsyingxiang.setTextSize(14);
										tva1.setTextSize(14);
										tva2.setTextSize(14);
									}
									
									// parameter5 is cleared first, so each redraw shows exactly
									// one value and one unit label.
									parameter5.removeAllViews();
									parameter5.addView(tv1, lplet);
									parameter5.addView(tv2, lplet1);
									
				}
			} catch (Exception ex) {
				System.out.println("---信息赋值---" + ex.toString());
			}

		}
		
		
		// 影藏进度条
		rlpbar.setVisibility(View.GONE);

	}

	/**
	 * 初始化变量，读取本地存储的区域信息，在构造方法之后使用。
	 */
	private void getSharedData() {
		// The entry names are shared with welcome.wholeList rather than copied. The preferences
		// file "MyTDistrict" stores the page count, the current page and each page's entry index.
		wdList = welcome.wholeList;
		sharedPreferences = getSharedPreferences("MyTDistrict",
				Context.MODE_PRIVATE); // MODE_PRIVATE 操作模式
		// 获得编辑器
		editor = sharedPreferences.edit();
		// 区域总数
		
		sum = sharedPreferences.getInt("Sum", 0);
		// 当前显示区域
		position = sharedPreferences.getInt("Position", -1);
		// On first use, or when the count is zero, a single entry pointing at wdList index 0 is
		// stored and selected, so at least one page always exists.
		if(sum==0)
		{
			sum=1;
			position=0;
			editor.putInt("Sum",1);
			editor.putInt("Position",0);
			editor.putInt(
					"District" + 0,
					0);
			editor.commit();
		
			
		}
		// The count read above sets how many "District" keys are read. A missing key defaults to
		// 0, the first entry in wdList.
		dList = new ArrayList<Integer>();
		for (int j = 0; j < sum; j++) {
			dList.add(sharedPreferences.getInt(
					"District" + j, 0));

		}
	
		// New page views are inflated on every call, and the old ones are dropped. Each view's tag
		// holds its entry index.
		vList = new ArrayList<View>(sum);
		for (int i = 0; i < sum; i++) {
			View view1 = inflater.inflate(
					R.layout.current_maininfo, null);

			view1.setTag(sharedPreferences.getInt(
					"District" + i, 0));
			vList.add(view1);

		}

	}

	/**
	 * 左右滑动的页面适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(View container, int position1) {
			// The view comes from vList rather than being inflated here, so the page and vList
			// share one view object per entry.
			View view = vList.get(position1);
			
			// All four warning buttons get click listeners, since initView only changes their
			// visibility. The first pair opens War_Dialog and the second pair opens War_Dialog1.
			imgbtnwar = (ImageButton) view
					.findViewById(R.id.imgbtnwar);
			
		
			imgbtnwar.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
			      //弹开对话框
					War_Dialog dialog2 = new War_Dialog(
							CurrentTimeReportActivity.this);
					dialog2.show();
					
				}
			});
			
			//第二个警报
			imgbtnwar1 = (ImageButton) view
					.findViewById(R.id.imgbtnwar1);
			imgbtnwar1.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
					War_Dialog dialog2 = new War_Dialog(
							CurrentTimeReportActivity.this);
					dialog2.show();
					
				}
			});
			
			 imgbtnwar2=(ImageButton) view.findViewById(R.id.imgbtnwar2);
			 imgbtnwar2.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						War_Dialog1 dialog2 = new War_Dialog1(
								CurrentTimeReportActivity.this);
						dialog2.show();
						
					}
				});
			 
			 imgbtnwar3=(ImageButton) view.findViewById(R.id.imgbtnwar3);
			 imgbtnwar3.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						War_Dialog1 dialog2 = new War_Dialog1(
								CurrentTimeReportActivity.this);
						dialog2.show();
						
					}
				});
			 
			
				// Fills the page from the cached record with zhiz false, so no needle animation
				// runs for pages built ahead of being shown. This also overwrites the shared
				// siteID and widget fields with this page.
				try {
					siteID = PublicMethod
							.GetSiteIDBySiteName(wdList
									.get(dList
											.get(position1)));
					siteDataStr = SqlHelper.ReadSiteData(CurrentTimeReportActivity.this,
							siteID);
				
					initView(siteDataStr, view,false,false,false);
	
				} catch (Exception ex) {
					System.out.println("instantiateItem失败：" + ex.toString());
				}
			
			((ViewPager) container)
					.addView(vList.get(position1));
			// Returning the view itself as the page key is what lets isViewFromObject match pages
			// by identity.
			return view;
		}

		@Override
		public int getCount() {
			// The page count follows vList, which getSharedData rebuilds to exactly sum views.
			return vList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Matches only when the key and the view are the same object, because instantiateItem
			// returns the view as the key.
			return arg0 == arg1;
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		/**
		 * Removes the view only from the pager. It stays in vList and is added again when the
		 * pager instantiates that page.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {

			((ViewPager) arg0).removeView((View) arg2);

		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved. The current page is restored from the "Position" preference
			// instead.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages,
			// which is needed because getSharedData replaces every view in vList.
			return POSITION_NONE;
		}

	}

	/**
	 * 外圈的设置
	 * 
	 * @param iv
	 * @param API
	 */
	public void SetImageView(ImageView iv, String API) {
		// "/" hides the ring. A parsable value picks one of six drawables by AQI band, and 0 or
		// negative values match no band and keep the previous image. Unparsable text is caught
		// below and leaves the view visible with its old image.
		try {
			if (!(API.equals("/"))) {
				iv.setVisibility(View.VISIBLE);
				float a = Float.parseFloat(API);
				try {
					// Each band's upper bound is inclusive; for example, exactly 100 selects x2
					// and 100.5 selects x3.
					if (a > 0 && a <= 50) { // 优
						iv.setImageResource(R.drawable.x1);
					} else if (a > 50 && a <= 100) { // 良
						iv.setImageResource(R.drawable.x2);
					} else if (a > 100 && a <= 150) { // 轻度
						iv.setImageResource(R.drawable.x3);
					} else if (a > 150 && a <= 200) { // 中度
						iv.setImageResource(R.drawable.x4);
					} else if (a > 200 && a <= 300) { // 重度
						iv.setImageResource(R.drawable.x5);
					} else if (a > 300) { // 严重
						iv.setImageResource(R.drawable.x6);
					}
				} catch (Exception e) {
				}
			} else {
				iv.setVisibility(View.GONE);
			}
		} catch (NumberFormatException e) {
		}
	}

	/**
	 * 外圈的设置
	 * 
	 * @param iv
	 * @param API
	 */
	public void SetImageView2(ImageView iv, String API) {
		try {
			System.out.println("---SetImageView2---"+API);
			// Visibility is set before matching, and only names outside "001.png" to "006.png"
			// hide the view again.
			iv.setVisibility(View.VISIBLE);
			try {
				if (API.equals("001.png")) { // 优
					iv.setImageResource(R.drawable.x1);
				} else if (API.equals("002.png")) { // 良
					iv.setImageResource(R.drawable.x2);
				} else if (API.equals("003.png")) { // 轻度
					iv.setImageResource(R.drawable.x3);
				} else if (API.equals("004.png")) { // 中度
					iv.setImageResource(R.drawable.x4);
				} else if (API.equals("005.png")) { // 重度
					iv.setImageResource(R.drawable.x5);
				} else if (API.equals("006.png")) { // 严重
					iv.setImageResource(R.drawable.x6);
				}
				else
				{
					// Any other image name, including an empty one, hides the grade ring.
					iv.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
		} catch (NumberFormatException e) {
		}
	}
	/**
	 * 设置建议。
	 * 
	 * @param AQI
	 * @return
	 */
	public String SetJianyi(String AQI) {  
		// Returns "—" for "/", for unparsable text and for values of 0 or below. Otherwise it
		// returns the advice for the AQI band; for example, "120" falls in the 100–150 band.
		String tmp = "—";
		try {
			if (!AQI.equals("/")) {
				float a = Float.parseFloat(AQI);
				if (a > 0 && a <= 50) {
					tmp = "各类人群可正常活动";
				} else if (a > 50 && a <= 100) {
					tmp = "极少数异常敏感人群应减少户外活动";
				} else if (a > 100 && a <= 150) {
					tmp = "儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼";
				} else if (a > 150 && a <= 200) {
					tmp = "儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动";
				} else if (a > 200 && a <= 300) {
					tmp = "儿童、老年人及心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动";
				} else if (a > 300) {
					tmp = "儿童、老年人和病人应停留在室内，避免体力消耗，一般人群避免户外活动";
				}
			} else {
				tmp = "—";
			}
		} catch (NumberFormatException e) {
		}
		return tmp;
	}

	/**
	 * 设置影响。
	 * 
	 * @param AQI
	 * @return
	 */
	public String SetYingxiang(String AQI) {
		// Uses the same bands as SetJianyi, with inclusive upper bounds, and returns "—" for "/",
		// for unparsable text and for non-positive values.
		String tmp = "—";
		try {
			if (!AQI.equals("/")) {
				float a = Float.parseFloat(AQI);
				if (a > 0 && a <= 50) {
					tmp = "空气质量令人满意，基本无空气污染";
				} else if (a > 50 && a <= 100) {
					tmp = "空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响";
				} else if (a > 100 && a <= 150) {
					tmp = "易感人群症状有轻度加剧，健康人群出现刺激症状";
				} else if (a > 150 && a <= 200) {
					tmp = "进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响";
				} else if (a > 200 && a <= 300) {
					tmp = "心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状";
				} else if (a > 300) {
					tmp = "健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病";
				}
			} else {
				tmp = "—";
			}
		} catch (NumberFormatException e) {
		}
		return tmp;
	}

	/**
	 * 设置参数，AQI为优时显示“—”
	 * 
	 * @param AQI
	 * @param param
	 * @return
	 */
	public String SetParam(String AQI, String param) {
		// An AQI above 0 and at most 50 gives "—", and any other number gives param unchanged. For
		// example, "35" gives "—" and "80" gives param, while unparsable text returns the empty
		// string.
		String tmp = "";
		try {
			float a = Float.parseFloat(AQI);
			if (a > 0 && a <= 50) {
				tmp = "—";
			} else {
				tmp = param;
			}
		} catch (NumberFormatException e) {
		}
		return tmp;
	}

	/**
	 * 设置tvaqi。
	 * 
	 * @param AQI
	 * @return
	 */
	public String SetTvaqi(String AQI) {
		// Only the exact grade text "优" selects the PM2.5 label. Every other value, including an
		// empty string, selects the primary-pollutant label.
		String tmp = "";
		try {
			
			if(AQI.equals("优"))
			{
				tmp = "当前PM2.5浓度";
			}
			else
			{
				tmp = "当前首要污染物浓度";
			}
		} catch (NumberFormatException e) {
		}
		return tmp;
	}

	/**
	 * 定义首要污染物，六大污染物
	 * 
	 * @param parameter
	 * @param str
	 */
	public void SetPM(LinearLayout parameter, String str) {
		// Builds the pollutant name as separate white TextViews added to parameter: letters at
		// 14sp, then digits at 10sp with a 15-pixel top margin so they sit lower as a subscript.
		// Existing children are kept, so callers clear the layout first.
		if (str.equals("SO2")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("SO");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			// The subscript is its own view because a TextView has one text size, and the extra
			// top margin drops the smaller digits toward the baseline.
			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			parameter.addView(tv2, lp1);
		} else if (str.equals("NO2")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("NO");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			parameter.addView(tv2, lp1);
		} else if (str.equals("PM10")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("PM");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("10");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			parameter.addView(tv2, lp1);
		} else if (str.equals("PM2.5")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("PM");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2.5");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			parameter.addView(tv2, lp1);
		} else if (str.equals("CO")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("CO");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);
		} else if (str.equals("O3-1小时")) {
			// The two ozone names get a third view for the averaging period after the subscript 3.
			// Plain "CO" has no subscript.
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("O");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("3");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			parameter.addView(tv2, lp1);

			TextView tv3 = new TextView(CurrentTimeReportActivity.this);
			tv3.setText("-1小时");
			tv3.setTextSize(14);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			parameter.addView(tv3, lp2);
		} else if (str.equals("O3-8小时")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("O");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("3");
			tv2.setTextSize(10);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			parameter.addView(tv2, lp1);

			TextView tv3 = new TextView(CurrentTimeReportActivity.this);
			tv3.setText("-8小时");
			tv3.setTextSize(14);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			parameter.addView(tv3, lp2);
		}else if (!str.equals("/") && !str.toUpperCase().equals("NA")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText(str);
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);
		} else {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("—");
			tv1.setTextSize(14);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);
		}
	}

	/**
	 * ND情况下浓度,六大污染物
	 * 
	 * @param tv
	 * @param str
	 */
	public void Nd(LinearLayout tv, String str) {
		// Builds the same subscript-style label as SetPM, but at 15 and 11sp and followed by a
		// "浓度:" view. It recognises "CO-1小时" and plain "O3" rather than "CO" and the two ozone
		// names, and unrecognised names get no suffix.
		if (str.equals("SO2")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("SO");
			tv1.setTextSize(15);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			tv.addView(tv1, lp);

			TextView tv2 =new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2");
			tv2.setTextSize(11);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			tv.addView(tv2, lp1);	
			
			TextView tv3 =new TextView(CurrentTimeReportActivity.this);
			tv3.setText("浓度:");
			tv3.setTextSize(15);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			tv.addView(tv3, lp2);
		} else if (str.equals("NO2")) {
			TextView tv1 =new TextView(CurrentTimeReportActivity.this); 
			tv1.setText("NO");
			tv1.setTextSize(15);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			tv.addView(tv1, lp);

			TextView tv2 =new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2");
			tv2.setTextSize(11);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			tv.addView(tv2, lp1);
			
			TextView tv3 =new TextView(CurrentTimeReportActivity.this);
			tv3.setText("浓度:");
			tv3.setTextSize(15);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			tv.addView(tv3, lp2);
		} else if (str.equals("PM10")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this); 
			tv1.setText("PM");
			tv1.setTextSize(15);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			tv.addView(tv1, lp);

			TextView tv2 =new TextView(CurrentTimeReportActivity.this); 
			tv2.setText("10");
			tv2.setTextSize(11);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			tv.addView(tv2, lp1);
			
			TextView tv3 =new TextView(CurrentTimeReportActivity.this);
			tv3.setText("浓度:");
			tv3.setTextSize(15);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			tv.addView(tv3, lp2);
		} else if (str.equals("CO-1小时")) {
			// The one-hour CO name is shown as a single view with no subscript, followed by the
			// suffix.
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("CO-1小时");
			tv1.setTextSize(15);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			tv.addView(tv1, lp);

			TextView tv3 = new TextView(CurrentTimeReportActivity.this);
			tv3.setText("浓度:");
			tv3.setTextSize(15);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 0, 0, 0);
			tv.addView(tv3, lp1);
 
		} else if (str.equals("O3")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("O");
			tv1.setTextSize(15);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			tv.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("3");
			tv2.setTextSize(11);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			tv.addView(tv2, lp1);

			TextView tv3 =new TextView(CurrentTimeReportActivity.this);
			tv3.setText("浓度:");
			tv3.setTextSize(15);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			tv.addView(tv3, lp2);

		}

		else if (str.equals("PM2.5")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("PM");
			tv1.setTextSize(15);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			tv.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2.5");
			tv2.setTextSize(11);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 15, 0, 0);
			tv.addView(tv2, lp1);

			TextView tv3 = new TextView(CurrentTimeReportActivity.this);
			tv3.setText("浓度:");
			tv3.setTextSize(15);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			tv.addView(tv3, lp2);
		}
		else if (!str.equals("/") && !str.toUpperCase().equals("NA")) {
			// Unrecognised non-empty names are shown as one view without the "浓度:" suffix.
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText(str);
			tv1.setTextSize(15);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			tv.addView(tv1, lp);
		} else {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("—");
			tv1.setTextSize(15);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			tv.addView(tv1, lp);
		}

	}

	/**
	 * Created on the first refresh click and null before that. initView cancels it when data
	 * arrives.
	 */
	private RotateAnimation myAnimation_Rotate; // 刷新按钮的旋转动画

	/**
	 * 显示三个时段的空气质量数据。
	 */
	public void SetYB() {
		try
		{
			// The stored forecast is a '#'-separated list of at least three records, each
			// '$'-separated, with the time in field 0 and the state text in field 2. Shorter data
			// throws and is caught silently, which leaves lineae3 as it was.
			String  strresult=SqlHelper.SelectAir(CurrentTimeReportActivity.this);
			 
			 // An empty result or "nodata" hides the whole forecast row.
			 if(strresult.equals("") || strresult.equals("nodata")  )
			 {
				 lineae3.setVisibility(View.GONE);
			 }
			 else
			 {
				 // Only the first three records are read, whatever the total; for example,
				 // "a$x$b#c$x$d#e$x$f" shows times a, c and e.
				 String str[]=strresult.split("\\#");
				time1.setText(str[0].split("\\$")[0]);
				time2.setText(str[1].split("\\$")[0]);
				time3.setText(str[2].split("\\$")[0]);
				
				// Each state text goes through the same rule as the page fields, so "/" or
				// any-case "NA" becomes "—".
				txtzt1.setText(str[0].split("\\$")[2].equals("/") || str[0].split("\\$")[2]
			    		.toUpperCase().equals("NA") ? "—" : str[0].split("\\$")[2]);
				txtzt2.setText(str[1].split("\\$")[2].equals("/") || str[1].split("\\$")[2]
			    		.toUpperCase().equals("NA") ? "—" : str[1].split("\\$")[2]);
				txtzt3.setText(str[2].split("\\$")[2].equals("/") || str[2].split("\\$")[2]
			    		.toUpperCase().equals("NA") ? "—" : str[2].split("\\$")[2]);
			    Display display = getWindowManager().getDefaultDisplay();
			    	int width1 = display.getWidth();
					// 获得屏幕的高
					int height1 = display.getHeight();
					
					// State texts longer than five characters get 16sp instead of 18sp. The block
					// below lowers them to 14sp on screens under 500x900 pixels.
					if(str[0].split("\\$")[2].length()>5)
					{
						txtzt1.setTextSize(16);
					}
					else
					{
						txtzt1.setTextSize(18);
					}
					if(str[1].split("\\$")[2].length()>5)
					{
						txtzt2.setTextSize(16);
					}
					else
					{
						txtzt2.setTextSize(18);
					}
					if(str[2].split("\\$")[2].length()>5)
					{
						txtzt3.setTextSize(16);
					}
					else
					{
						txtzt3.setTextSize(18);
					}
					
					// Overrides the sizes just set. Within this block only long texts change, and
					// short texts stay at 18sp either way.
					if(width1<500&&height1<900)
					{
						if(str[0].split("\\$")[2].length()>5)
						{
							txtzt1.setTextSize(14);
						}
						else
						{
							txtzt1.setTextSize(18);
						}
						if(str[1].split("\\$")[2].length()>5)
						{
							txtzt2.setTextSize(14);
						}
						else
						{
							txtzt2.setTextSize(18);
						}
						if(str[2].split("\\$")[2].length()>5)
						{
							txtzt3.setTextSize(14);
						}
						else
						{
							txtzt3.setTextSize(18);
						}
					}
				
				// The row is made visible only after every field is set, so a parse failure above
				// leaves it in its earlier state.
				lineae3.setVisibility(View.VISIBLE);
			 }
			
			
		}catch (Exception ex)
		{
			
		}
	
	}
	
	public void SetPM1(LinearLayout parameter, String str1) {
		
		// The markup tags are removed first; for example, "PM<sub>2.5</sub>" becomes "PM2.5" and
		// takes the PM2.5 branch. Sizes are 12 and 8sp, with a 21-pixel subscript margin.
		String str =	str1.replace("<sub>", "")
				.replace("</sub>", "");
		
		// The recognised names are those of SetPM plus plain "O3", and each draws its subscript as
		// a separate smaller view.
		if (str.equals("SO2")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("SO");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2");
			tv2.setTextSize(8);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 21, 0, 0);
			parameter.addView(tv2, lp1);
		} else if (str.equals("NO2")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("NO");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2");
			tv2.setTextSize(8);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 21, 0, 0);
			parameter.addView(tv2, lp1);
		} else if (str.equals("PM10")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("PM");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("10");
			tv2.setTextSize(8);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 21, 0, 0);
			parameter.addView(tv2, lp1);
		} else if (str.equals("PM2.5")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("PM");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("2.5");
			tv2.setTextSize(8);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 21, 0, 0);
			parameter.addView(tv2, lp1);
		} else if (str.equals("CO")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("CO");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);
		} else if (str.equals("O3-1小时")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("O");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("3");
			tv2.setTextSize(8);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 21, 0, 0);
			parameter.addView(tv2, lp1);

			TextView tv3 = new TextView(CurrentTimeReportActivity.this);
			tv3.setText("-1小时");
			tv3.setTextSize(12);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			parameter.addView(tv3, lp2);
		} else if (str.equals("O3-8小时")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("O");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("3");
			tv2.setTextSize(8);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 21, 0, 0);
			parameter.addView(tv2, lp1);

			TextView tv3 = new TextView(CurrentTimeReportActivity.this);
			tv3.setText("-8小时");
			tv3.setTextSize(12);
			tv3.setTextColor(Color.WHITE);
			LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 0, 0, 0);
			parameter.addView(tv3, lp2);
		} else if (str.equals("O3")) {
			// Plain "O3" is drawn as O with subscript 3 and no averaging-period suffix.
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("O");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);

			TextView tv2 = new TextView(CurrentTimeReportActivity.this);
			tv2.setText("3");
			tv2.setTextSize(8);
			tv2.setTextColor(Color.WHITE);
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp1.setMargins(0, 21, 0, 0);
			parameter.addView(tv2, lp1);

		} else if (!str.equals("/") && !str.toUpperCase().equals("NA")) {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText(str);
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);
		} else {
			TextView tv1 = new TextView(CurrentTimeReportActivity.this);
			tv1.setText("—");
			tv1.setTextSize(12);
			tv1.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			parameter.addView(tv1, lp);
		}
	}

	/**
	 * 更新页面小时平均数据值
	 * 
	 * @param view
	 */
	public void SetHourData(View view) {
		try {
			// The value view is looked up in the given page, so callers pass the page whose
			// 24-hour row should change.
			TextView txt24hourvalue=(TextView) view.findViewById(R.id.txt24hourvalue);
			//查询本地数据库表值
			String str=SqlHelper.SelectHourdata(CurrentTimeReportActivity.this);
			// An empty result shows "—". Any exception, including a missing view, is swallowed,
			// and the old text stays.
			txt24hourvalue.setText(str.equals("") ? "—": str);
		} catch (Exception e) {
		}
	}

	
	//绑定控件
	public void getCon()
	{
		
		// All seven views come from the activity content view, not from a page, so this must run
		// after setContentView and before SetYB.
		lineae3=(LinearLayout) findViewById(R.id.lineae3);
		 time1=(TextView) findViewById(R.id.time1);
		 time2=(TextView) findViewById(R.id.time2);
		 time3=(TextView) findViewById(R.id.time3);
		 txtzt1=(TextView) findViewById(R.id.txtzt1);
		 txtzt2=(TextView) findViewById(R.id.txtzt2);
		 txtzt3=(TextView) findViewById(R.id.txtzt3);
		
	}
	
	
	
}
