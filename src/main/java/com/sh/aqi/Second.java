/*
 * Returns the last-modified time of the com.sh.aqi APK file, formatted as yyyy-MM-dd hh:mm:ss, by
 * scanning every installed package for that name; an empty string comes back when none matches.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class Second 
{
	private Context c=null;
	private List<PackageInfo> pakeageinfo=null; 
	public Second(Context context)
	{
		c=context;
	}
	public String getTime()
	{
		String time="";
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null); 
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER); 
		PackageManager pm=c.getPackageManager();
		// The list is kept in the field, replacing any list stored by an earlier call.
		pakeageinfo=pm.getInstalledPackages(0);
		for(int i=0;i<pakeageinfo.size();i++)
		{
		    PackageInfo pinfo = pakeageinfo.get(i);
		    if(pinfo.applicationInfo.packageName.equals("com.sh.aqi"))
			{
				File f=new File(pinfo.applicationInfo.sourceDir);
				SimpleDateFormat   sdf=new   SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
				Date date=new Date(f.lastModified());
				time=sdf.format(date);
			}
			
		}
		return time;
	}
}
