/*
 * Settings screen for the warning notifications. onCreate sets the check box from whether
 * LocalService is running and shows the stored warning read by SqlHelper.ReadWarningData1.
 * Toggling the box starts or stops LocalService and records the choice as serviceStart in the
 * "MyTDistrict" preferences, which welcome.onStart reads before starting the service. Back opens
 * SH_AQIActivity with extra result 1 and finishes this screen.
 */
package com.sh.aqi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sh.blueeagle.SqlHelper;

public class WarningSet extends Activity {  
    private CheckBox cBoxSet;
    private TextView warningTitle;
    private TextView warningContent;
    private TextView contentTip;
    private TextView warningDate;
    private TextView unit;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String warningdata="";
    private String[] data=null;
    /**
     * 0 means the user wants the service and 1 means it was switched off; only the listener
     * changes it.
     */
    private int serviceStart=0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning_set);
		contentTip=(TextView)findViewById(R.id.contentTip);
		warningTitle=(TextView)findViewById(R.id.warningTitle);
		warningContent=(TextView)findViewById(R.id.warningContent);
		warningDate=(TextView)findViewById(R.id.warningDate);
	
		unit=(TextView)findViewById(R.id.Unit);
		unit.setVisibility(View.GONE);
        cBoxSet=(CheckBox)findViewById(R.id.cBoxTip);  
        try {
			// The box is set before the listener is attached, so this initial setChecked neither
			// starts nor stops the service nor writes preferences.
			if (isServiceRunning())
			{
				cBoxSet.setChecked(true);
				contentTip.setText("已开启，将在通知栏及时得到最新的污染预警信息");
			 }
			
			else
			{
				cBoxSet.setChecked(false);
				contentTip.setText("已关闭");
			}
			
			warningdata=SqlHelper.ReadWarningData1(this);
			if(warningdata.equals("")||warningdata.equals("anyType{}"))
			{
				warningTitle.setText("无");
				warningContent.setText("");
				warningDate.setText("");
				unit.setText("");
			
			}
			else
			{
				// The stored record is "$"-separated, with title, content and date at indexes 0 to
				// 2, whereas in the web reply the title is at 1. A record with fewer than three
				// fields throws part way, and the catch leaves the later views as the layout set
				// them.
				data = warningdata.split("\\$");
				warningTitle.setText(data[0]);
				warningContent.setText(data[1]);
				warningDate.setText(data[2]);
			}
		} catch (Exception e1) {
			
		}  
        
        cBoxSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()  
        {  
            @Override  
            public void onCheckedChanged(CompoundButton buttonView,  
                                         boolean isChecked)   
            {  
            	try {
            	    if(isChecked)
            	    {
            	    	contentTip.setText("已开启，将在通知栏及时得到最新的污染预警信息");
            	    	Intent intentService = new Intent(WarningSet.this, LocalService.class);          	
    					startService(intentService);             	    	
    					serviceStart=0;            	    	
            	    }
            	    else
            	    {
            	    	contentTip.setText("已关闭");
            	    	Intent intentService = new Intent(WarningSet.this, LocalService.class);          	
    					stopService(intentService);
    					serviceStart=1;
            	    }
            	    
            		// commit writes synchronously, so welcome sees the new value at its next start
            		// even if this screen closes right away.
            		sharedPreferences = getSharedPreferences("MyTDistrict", Context.MODE_PRIVATE);
        			editor = sharedPreferences.edit();
        			editor.putInt("serviceStart", serviceStart);
        			editor.commit();
			} catch (Exception e) {
			}
            	
            }  
        });  
        
    }  
    /**
     * True only when a running service has the class name com.sh.aqi.LocalService; a
     * SecurityException gives false.
     */
    private boolean isServiceRunning() {      
		boolean servicework =false;
		try{      
	        ActivityManager manager = (ActivityManager) this      
	                .getSystemService(Context.ACTIVITY_SERVICE);     
			  for (RunningServiceInfo servicer : manager           
	                .getRunningServices(Integer.MAX_VALUE)) {           
	            if ("com.sh.aqi.LocalService".equals(servicer.service           
	                    .getClassName())) {               
	                servicework =true;                
	                break;            
	           	}       
		    }}catch (SecurityException e){    
		    	return false;      
		}
		return servicework;
	}

    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK  
                && event.getRepeatCount() == 0) {  
        	
					// Opens SH_AQIActivity instead of simply returning. The key event still goes
					// to the default handling after finish.
					Intent intent = new Intent(WarningSet.this,
							SH_AQIActivity.class);
					intent.putExtra("result", 1);
					startActivity(intent);
					this.finish();	
        }  
        return super.onKeyDown(keyCode, event);  
    }  
}
