/*
 * Shows one swipeable page per chosen district, each a table of pollutant concentrations drawn
 * from values stored through SqlHelper. getSharedData reads the district list and selected page
 * from the MyTDistrict preferences (Sum, Position, District0 onward) and builds one view per
 * district; onResume calls it, resets the pager and indicator dots and, when online, starts a
 * ValueTask. Selecting a page, the refresh button and the android.intent.action.Value receiver
 * each resolve the current page's site ID and redraw it through initView. These handlers share
 * position, siteID, returnList, rlpbar and updateTime, which each one resets before use.
 */
package com.sh.aqi;

import android.app.Activity;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.PublicMethod;
import com.sh.blueeagle.SqlHelper;

import java.util.ArrayList;
import java.util.List;

public class Value extends Activity 
{
	/**
	 * District indices, one per page in page order, read from District0 up to District(sum-1);
	 * each is an index into wdList.
	 */
	private ArrayList<Integer> dList=null;
    /**
     * Page views built by getSharedData, aligned with dList; the pager adapter serves pages
     * straight from this list.
     */
    private ArrayList<View> vList=null;
    /**
     * District names taken from welcome.wholeList; wdList.get(dList.get(p)) is the name for page
     * p.
     */
    private ArrayList<String> wdList=null;
    private TextView title=null;
    private MyPagerAdapter adapter=null;
    private ViewPager pager=null;
    private SharedPreferences sharedPreferences=null;
    private SharedPreferences.Editor editor=null;
    private LayoutInflater inflater=null;
    /**
     * Indicator dots, one per page; onResume recreates them and onPageSelected highlights the one
     * at the selected index.
     */
    public static ImageView[] mImageViews=null;
    private ViewGroup indicatorViewGroup=null;
    private ViewGroup mainViewGroup=null;
    private ImageView mImageView=null;
    /**
     * Page count and selected page from the preferences; position is -1 when Sum was stored but
     * Position never was.
     */
    private int sum,position;
    private Button refreshButton=null;
   
   View view=null;
   /**
    * Recomputed from the district name before every load and shared by all the handlers below.
    */
   String siteID="";
   String curhour="";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand so its child views can be looked up before
		// setContentView.
		inflater=getLayoutInflater();
		mainViewGroup=(ViewGroup)inflater.inflate(R.layout.value_layout, null);
		indicatorViewGroup=(ViewGroup)mainViewGroup.findViewById(R.id.mybottomviewgroup);
		title=(TextView)mainViewGroup.findViewById(R.id.district);
		pager=(ViewPager)mainViewGroup.findViewById(R.id.container);
		adapter=new MyPagerAdapter();
	    pager.setAdapter(adapter);
		setContentView(mainViewGroup);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
				
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
			}
			@Override
			public void onPageSelected(int arg0) 
			{
				try
				{
					// Saving Position at once lets the next onResume reopen the same page.
					position=arg0;
					editor.putInt("Position",position);
					editor.commit();
					for(int i=0;i<mImageViews.length;i++)
					{
						if(i==arg0)
						{
							mImageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
						} 
						else
						{
							mImageViews[i].setBackgroundResource(R.drawable.page_indicator);
						}
					}
					// Example: with dList [3, 0], selecting page 1 shows wdList.get(0).
					title.setText(wdList.get(dList.get(position)));
					View v=vList.get(position);
				    rlpbar=(RelativeLayout)v.findViewById(R.id.rltq);
				    updateTime=(TextView)v.findViewById(R.id.UpdateTime);
				    siteID=PublicMethod.GetSiteIDBySiteName(wdList.get(dList.get(position)));
				    
				    if(ConnectInternetHelper.isConnectInternet(Value.this))
					{
				    	// Fetch only when SqlHelper reports that this site's stored values need
				    	// updating; otherwise the stored rows are drawn at once.
				    	if(SqlHelper.IsUpdateVal(Value.this, siteID))
						{
					    	rlpbar.setVisibility(View.VISIBLE);
					    	updateTime.setVisibility(View.GONE);
			    	    	    	
			    	    	// The progress panel shown above stays until the next initView call on
			    	    	// this page hides it.
			    	    	ValueTask task=new ValueTask(Value.this);
							task.execute();
				    	}
						else
						{
							returnList=SqlHelper.ReadSiteValData(Value.this, siteID);
							initView(returnList,v);
							updateTime.setVisibility(View.VISIBLE);
		    	    		rlpbar.setVisibility(View.GONE);
						}
					}
					else
					{
						// Offline, the page shows whatever is already stored for the site.
						returnList=SqlHelper.ReadSiteValData(Value.this, siteID);
				    	initView(returnList,v);
				    	updateTime.setVisibility(View.VISIBLE);
	    	    		rlpbar.setVisibility(View.GONE);
					}
				}catch(Exception ex){}
			}
		});
		 
		refreshButton=(Button)findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// position is -1 only when the preferences held Sum without Position; nothing
					// is refreshed then.
					if(position!=-1)
					{
						view=vList.get(position);
					    rlpbar=(RelativeLayout)view.findViewById(R.id.rltq);
					    updateTime=(TextView)view.findViewById(R.id.UpdateTime);
					    siteID=PublicMethod.GetSiteIDBySiteName(wdList.get(dList.get(position)));
					    if(ConnectInternetHelper.isConnectInternet(Value.this))
						{
					    	rlpbar.setVisibility(View.VISIBLE);
					    	updateTime.setVisibility(View.GONE);
					    	
					    	// 3600 degrees over 10000 ms turns the button ten times, one turn per
					    	// second, around its centre; initView cancels it once a page is
					    	// redrawn.
					    	myAnimation_Rotate=new RotateAnimation
					    			(0,360*10,
					    	    	   Animation.RELATIVE_TO_SELF,  
								       0.5f , Animation.RELATIVE_TO_SELF,
								       0.5f); 
					    	
					    	myAnimation_Rotate.setDuration(10000);
					    	refreshButton.setAnimation(myAnimation_Rotate);
					    	myAnimation_Rotate.startNow();
			    	    	
			    	    	ValueTask task=new ValueTask(Value.this);
			    	    	task.execute();
						}
						else
						{
							Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置",Toast.LENGTH_SHORT).show();
						}
					}
				}catch(Exception ex){}
			}
		});
		
		//广播接收
		mReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context arg0, Intent intent)
			{
				try
				{
					// Redraws only the selected page, from stored data, each time an
					// android.intent.action.Value broadcast arrives; other pages are refreshed
					// when instantiated again.
					View v=vList.get(position);
					siteID=PublicMethod.GetSiteIDBySiteName(wdList.get(dList.get(position)));
					returnList=SqlHelper.ReadSiteValData(Value.this, siteID);
					initView(returnList,v);	
				}catch(Exception ex){}
			}
		};
				
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		IntentFilter intentFilter = new IntentFilter("android.intent.action.Value");
		registerReceiver(mReceiver, intentFilter);
	}

	private BroadcastReceiver mReceiver;

	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	private boolean exit=false;
	long m=2000;
	/**
	 * The first non-repeat Back press is consumed and shows a toast. Later presses go to the
	 * default handling, which leaves the screen, until onResume clears exit.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	   {
			boolean flag=false;
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			{
				if(!exit)
				{
					exit=true;
					Toast.makeText(getApplicationContext(),"再按一次返回键退出程序",Toast.LENGTH_SHORT).show();
					flag=true;
			    }
			}
			return flag || super.onKeyDown(keyCode, event);
	  }
	
	private RelativeLayout rlpbar=null;
	private TextView updateTime=null;
	private RotateAnimation myAnimation_Rotate=null;
	@Override
	protected void onResume() 
	{
		try
		{
			// Rebuilds the district list and fresh page views from preferences on every resume;
			// because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager
			// drop its old pages and instantiate the new ones.
			getSharedData();	
			adapter.notifyDataSetChanged();
		    view=vList.get(position);
		    rlpbar=(RelativeLayout)view.findViewById(R.id.rltq);
		    updateTime=(TextView)view.findViewById(R.id.UpdateTime);
		    siteID=PublicMethod.GetSiteIDBySiteName(wdList.get(dList.get(position)));
		    
		    // Unlike a page change, resuming while online always fetches, without asking
		    // SqlHelper.IsUpdateVal.
		    if(ConnectInternetHelper.isConnectInternet(this))
		    {
		    	rlpbar.setVisibility(View.VISIBLE);
		    	updateTime.setVisibility(View.GONE);
		    	ValueTask task=new ValueTask(this);
		    	task.execute();
		    }
		   
		    indicatorViewGroup.removeAllViews();
		   
		    // Dots are rebuilt to match sum, each 10 by 10 pixels, with the current page focused.
		    mImageViews=new ImageView[sum];
			for(int i=0;i<sum;i++)
			{
				mImageView=new ImageView(this);
				mImageView.setLayoutParams(new ViewGroup.LayoutParams(10,10));
				mImageView.setPadding(0, 0, 0, 0);
				if(i==position)
				{
					mImageView.setBackgroundResource(R.drawable.page_indicator_focused);
				}
				else
				{
					mImageView.setBackgroundResource(R.drawable.page_indicator);
				}
				mImageViews[i]=mImageView;
				indicatorViewGroup.addView(mImageViews[i]);
			}
			if(position!=-1)
			{
				title.setText(wdList.get(dList.get(position)));
			}
			pager.setCurrentItem(position);
			
		}catch(Exception ex){}
		// super.onResume sits outside the try, so it runs even when the setup above throws.
		super.onResume();
		// Clearing exit means the next Back press again only shows the warning toast.
		exit=false;
	}
	
	private void getSharedData()
	{
		wdList=welcome.wholeList;
		sharedPreferences=getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
		editor=sharedPreferences.edit();
		sum=sharedPreferences.getInt("Sum",0);
		position=sharedPreferences.getInt("Position",-1);
		// First run: no districts stored, so one page showing district index 0 is created and
		// saved.
		if(sum==0)
		{
			sum=1;
			position=0;
		    editor.putInt("Sum",1);
		    editor.putInt("Position", 0);
		    editor.putInt("District"+0,0);
		    editor.commit();
		}
		dList=new ArrayList<Integer>();
		for(int i=0;i<sum;i++)
	    {
			// A missing District key reads as 0, the first name in wdList.
			dList.add(sharedPreferences.getInt("District"+i,0));
		}
		// New views are inflated on every call, so pages drawn earlier are discarded.
		vList=new ArrayList<View>(sum);
		for(int i=0;i<sum;i++)
		{
		   	View view=inflater.inflate(R.layout.value_view,null);
		   	// The tag records which district index the view was built for.
		   	view.setTag(sharedPreferences.getInt("District"+i,0));
		   	vList.add(view);
		}
	}
	
	private class MyPagerAdapter extends PagerAdapter
	{
		@Override
		public int getItemPosition(Object object) 
		{
			// POSITION_NONE marks every existing page as gone, so notifyDataSetChanged recreates
			// all pages from vList.
			return POSITION_NONE;
		}
		@Override  
		public void destroyItem(View container, int position, Object object)
		{  
			((ViewPager) container).removeView((View) object);  
		}  

		@Override  
		public void finishUpdate(View arg0) 
		{  	
		}  

		@Override  
		public int getCount()
		{  
			return vList.size();  
		}  

		@Override  
		public Object instantiateItem(View container, int position)
		{  
			// Fills the page from stored data before adding it; this also overwrites the shared
			// siteID and returnList.
			View view=vList.get(position);
			try
			{
				siteID=PublicMethod.GetSiteIDBySiteName(wdList.get(dList.get(position)));
			    returnList=SqlHelper.ReadSiteValData(Value.this, siteID);
			    initView(returnList,view);
		    }catch(Exception e){}
		    ((ViewPager) container).addView(vList.get(position));
	    	return view;
	    }  

		 @Override  
		public boolean isViewFromObject(View arg0, Object arg1)
		{  
			// Pages are keyed by the view itself, as instantiateItem returns it.
			return arg0 == arg1;  
		}  

		 @Override  
		public void restoreState(Parcelable arg0, ClassLoader arg1) 
		{  
		}  

		@Override  
		public Parcelable saveState() 
		{  
			// No pager state is saved, so restoreState has nothing to read.
			return null;  
		}  

		@Override  
		public void startUpdate(View arg0) 
		{  
		}
    }    
	 
	private TableLayout table=null;
	private List<String> returnList=null;
	/**
	 * Rebuilds the value table of one page from rows split on '$'. The first row is time$key$value
	 * and later rows key$value, so key and value sit one index further right in row 0. Example:
	 * ["t$PM10_1hr$42", "CO_1hr$NA"] sets the update time from t, then draws PM10_1hr with 42
	 * μg/m³ and CO_1hr with a dash and mg/m³.
	 */
	public void initView(List<String> returnList,View view)
	{
			// Also rebinds the shared updateTime and rlpbar fields to this page.
			updateTime=(TextView)view.findViewById(R.id.UpdateTime);
			table=(TableLayout)view.findViewById(R.id.valTable);
			rlpbar=(RelativeLayout)view.findViewById(R.id.rltq);
			rlpbar.setVisibility(View.GONE);
			
			table.removeAllViews();
			// With a null list the table stays empty and the update time keeps its current
			// visibility.
			if(returnList!=null)
			{
				updateTime.setVisibility(View.VISIBLE);
			
				TableRow row = new TableRow(this);
				TableRow.LayoutParams tab1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT); 
				tab1.setMargins(10, 0, 10, 10); 
				TextView tv = new TextView(this);
				tv.setGravity(Gravity.CENTER);
				tv.setText("指 标");
				tv.setTextSize(20);
				tv.setTextColor(Color.rgb(255, 255, 255));
			
				TextView tv1 = new TextView(this);
				tv1.setGravity(Gravity.CENTER);
				tv1.setText("均值类型");
				tv1.setTextSize(20);
				tv1.setTextColor(Color.rgb(255, 255, 255));
			
				TextView tv2 = new TextView(this);
				tv2.setGravity(Gravity.CENTER);
				tv2.setText("浓 度");
				tv2.setTextSize(20);
				tv2.setTextColor(Color.rgb(255, 255, 255));
			
				row.addView(tv,tab1); 
				row.addView(tv1, tab1); 
				row.addView(tv2, tab1); 
				TableLayout.LayoutParams tab = new TableLayout.LayoutParams
					(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT); 
				table.addView(row,tab);
				for(int i=0;i<returnList.size();i++)
				{
					String[] data=returnList.get(i).split("\\$");
					if(i==0)
			        {
				      String time=data[0];
				      // Only the first row carries the update time, which
				      // PublicMethod.SetUpdateTimeColor applies to the label.
				      PublicMethod.SetUpdateTimeColor(updateTime,time);
			        }
					
					String datastr="";
					if(i==0)
					{
						datastr=data[1];
					}
					else
					{
						datastr=data[0];
					}
					
					// O3_8hr rows are left out of the table.
					if(!datastr.equals("O3_8hr"))
					{
						TableRow myrow=new TableRow(this);
						TableRow.LayoutParams tab2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT); 
						tab2.setMargins(10, 0, 10, 2); 
						TableRow.LayoutParams tab3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT); 
						tab3.setMargins(1, 5, 0, 2); 
						
						TableRow.LayoutParams tab4 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT); 
						tab4.setMargins(0, 0, 0, 2); 
						
						TextView mytv = new TextView(this);
						mytv.setGravity(Gravity.CENTER);
						mytv.setTextSize(16);
						mytv.setTextColor(Color.rgb(255, 255, 255));
						
						TextView mytv1 = new TextView(this);
						mytv1.setGravity(Gravity.CENTER);
						mytv1.setTextSize(16);
						mytv1.setTextColor(Color.rgb(255, 255, 255));
						
						if(i==0)
						{
						   // The pollutant key fills the first two cells through
						   // PublicMethod.SetENparam.
						   PublicMethod.SetENparam(data[1],mytv,mytv1);
						}
						else
						{
						   PublicMethod.SetENparam(data[0],mytv,mytv1);
						}
						
						TextView mytv2 = new TextView(this);
						if(i==0)
					    {
							// "/" or NA in any letter case is shown as a dash.
							if(data[2].equals("/")
							 ||data[2].toUpperCase().equals("NA"))
							{
								mytv2.setText("—");
							}
						    else
						    {
							    mytv2.setText(data[2]);
						    }
					     }
						 else
						 {
							if(data[1].equals("/")
							 ||data[1].toUpperCase().equals("NA"))
							{
								mytv2.setText("—");
							}
						    else
						    {
							    mytv2.setText(data[1]);
						    }
					     }
						mytv2.setTextSize(16);
						mytv2.setTextColor(Color.rgb(255, 255, 255));
						
						TextView mytv3 = new TextView(this);
						if(i==0)
					    {
							// CO_1hr is labelled mg/m³; every other key gets μg/m³.
							if(data[1].equals("CO_1hr"))
							{
								mytv3.setText("mg/m³");
							}
							else
							{
								mytv3.setText("μg/m³");
							}
					    }
						else
						{
							if(data[0].equals("CO_1hr"))
							{
								mytv3.setText("mg/m³");
							}
							else
							{
								mytv3.setText("μg/m³");
							}
						}
						mytv3.setTextSize(12);
						mytv3.setTextColor(Color.rgb(255, 255, 255));
						//浓度值和单位组合在同一个单元格中
						RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						relativeParams.setMargins(0, 0, 5, 0); 
						LinearLayout myll = new LinearLayout(this);
						myll.setOrientation(LinearLayout.HORIZONTAL);
						RelativeLayout relativeLayout=new RelativeLayout(this);
						relativeLayout.setGravity(Gravity.CENTER);
						
						// Value and unit share the third cell: a horizontal LinearLayout centred
						// inside a RelativeLayout.
						myll.addView(mytv2,relativeParams);
						
						RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
						relativeParams1.setMargins(0, 5, 0, 2); 
						myll.addView(mytv3,relativeParams1);
						
						relativeLayout.addView(myll);
						
						myrow.addView(mytv, tab2); 
						myrow.addView(mytv1, tab2); 
						myrow.addView(relativeLayout, tab2);
						TableLayout.LayoutParams mytableLayoutParams = new TableLayout.LayoutParams
						(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT); 
						mytableLayoutParams.bottomMargin=4;
						table.addView(myrow,mytableLayoutParams);
					}
				 }
			 }
			
		     // Stops the refresh button's rotation once a page has been drawn, whether or not data
		     // was present.
		     if(myAnimation_Rotate!=null)
		     {
		       myAnimation_Rotate.cancel();
		     }
	}
	
}
