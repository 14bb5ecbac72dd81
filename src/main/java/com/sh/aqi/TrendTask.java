/*
 * Fetches trend data for one site off the UI thread and reports by broadcast. doInBackground calls
 * WebServiceHelper.CallWebservice with the method name and site ID; an empty, anyType{} or nodata
 * reply sends android.intent.action.Trend1, while any other reply is saved by
 * SqlHelper.SaveTrendData under tableName and followed by android.intent.action.Trend. An empty
 * siteId skips the call and sends nothing. The UI-thread callbacks do nothing, so results reach
 * the screen only through those broadcasts.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

public class TrendTask extends AsyncTask<Void, Integer, String> 
{
	private Context c;
	private String methodName;
	private String siteId;
	private String tableName;
	
	public TrendTask(Context context)
	{
		c=context;
	}
	
	/**
	 * The reply of web method methodName for siteid is saved in table tableName.
	 */
	public TrendTask(Context context,String methodName,String siteid,String tableName)
	{
		c=context;
		this.methodName=methodName;
		siteId=siteid;
		this.tableName=tableName;
	}
	@Override  
	protected void onCancelled()
	{  
        super.onCancelled();  
    }

    @Override  
    protected String doInBackground(Void... params)
    {  
    	 // Needs the four-argument constructor; the one-argument constructor leaves siteId and
    	 // methodName null.
    	 if(!siteId.equals(""))
    	 {
    			String resultStr=WebServiceHelper.CallWebservice(methodName,siteId,c);
    			// anyType{} and nodata count as an empty reply: nothing is saved.
    			if(resultStr.equals("")||resultStr.equals("anyType{}")||resultStr.equals("nodata"))
    			{
    				Intent intent2 = new Intent("android.intent.action.Trend1");  
    				c.sendBroadcast(intent2);
    			}
    			else
    			{
    				// hourly trend data is stored with a "0$0$" prefix
    				if(methodName.equals("GetNewHourAQITrend"))
    				{  
    					// Example: a reply "12$15" is stored as "0$0$12$15".
    					resultStr="0$0$"+resultStr;
    					SqlHelper.SaveTrendData(tableName, siteId, resultStr,c); 
    					Intent intent2 = new Intent("android.intent.action.Trend");  
    					c.sendBroadcast(intent2);
    				}
    				else
    				{
    				   SqlHelper.SaveTrendData(tableName, siteId, resultStr,c);
    				   Intent intent2 = new Intent("android.intent.action.Trend");  
    				   c.sendBroadcast(intent2);
    				}
    			}
       }
      // The returned value is never read, since onPostExecute is empty.
      return "";
    }  

    @Override  
    protected void onPreExecute()
    {  
    }  

    @Override  
    protected void onProgressUpdate(Integer... progress)
    {  
    }  

    @Override  
    protected void onPostExecute(String o)
    {  
    }  

}
