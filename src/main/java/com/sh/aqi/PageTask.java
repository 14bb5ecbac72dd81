/*
 * Fetches the hourly AQI data for the district at the saved position on a background thread, and
 * uses broadcasts to tell the screen whether new data arrived. The districts come from the
 * "MyTDistrict" preferences, and their stored indexes select names in welcome.wholeList, which are
 * turned into a site ID. For site "0" two warning replies are also fetched and each is stored in
 * its own table. Flags saying which warnings were stored travel with the success broadcast, while
 * the failure paths send a separate broadcast.
 */
package com.sh.aqi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.sh.blueeagle.MySQLite;
import com.sh.blueeagle.PublicMethod;
import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

import java.util.ArrayList;

public class PageTask extends
		AsyncTask<Void, Integer, String>
{
	private Context context;
	private int sum;
	private int position;
	private String siteID;
	private String result;
	private ArrayList<Integer> dList = null;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Each flag becomes true only when its warning reply was passed to a save method, and is sent
	 * as extra "bool" or "bool1".
	 */
	private boolean warbool = false;
	private SQLiteDatabase db = null;
	private boolean warbool1 = false;
	public PageTask(Context context)
	{
		this.context = context;
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}

	
	/**
	 * Results leave by broadcast from doInBackground, so the returned string is not used here.
	 */
	protected void onPostExecute(String result)
	{

	}

	
	protected void onPreExecute()
	{

	}

	
	protected void onProgressUpdate(Integer... values)
	{

	}

	
	protected String doInBackground(Void... params)
	{
		try
		{
			getSharedData();
			// getSharedData turns a zero count into 1, so a first run still fetches district 0.
			if (sum > 0)
			{
				// position indexes the stored district list, and that value indexes
				// welcome.wholeList, e.g. Position 1 with District1 = 4 looks up wholeList.get(4).
				siteID = PublicMethod.GetSiteIDBySiteName(welcome.wholeList
						.get(dList.get(position)));
				// An empty site ID skips every request and sends no broadcast.
				if (!siteID.equals(""))
				{
					if(siteID.equals("0"))
					{
						String resultStr = WebServiceHelper.CallWebservice1("EarlyWarningInfo",context);
						// Empty, "anyType{}" and "nodata" replies are skipped, so only other
						// replies are saved and set the flag.
						if (!resultStr.equals("") && !resultStr.equals("anyType{}") && !resultStr.equals("nodata"))
						{
							SaveWarningData(resultStr);
							warbool = true;
						}
						String resultStr1 = WebServiceHelper.CallWebservice1("EarlyWarningInfo_mai",context);
						if (!resultStr1.equals("") && !resultStr1.equals("anyType{}") && !resultStr1.equals("nodata"))
						{
							SaveWarningData1(resultStr1);
							warbool1 = true;
						}
					}
					result = WebServiceHelper.CallWebservice("GetSiteHoursAQIData", siteID, context);
					if (!result.equals("") && !result.equals("anyType{}")
							&& !result.equals("nodata"))
					{
						SqlHelper.SaveDataToAQITable(context, result, siteID);
						Intent intent = new Intent("android.intent.action.CurrentTimeReportActivity");
						intent.putExtra("bool", warbool);
						intent.putExtra("bool1", warbool1);
						context.sendBroadcast(intent);
					} else
					{
						Intent intent = new Intent("android.intent.action.CurrentTimeReportActivity1");
						context.sendBroadcast(intent);
					}
				}
			}
		} catch (Exception e)
		{
			System.out.println("PageTask失败："+e.toString());
			// Tells the screen the update ended, as an empty reply does.
			context.sendBroadcast(new Intent("android.intent.action.CurrentTimeReportActivity1"));
		}
		return "";
	}

	// 获得共享数据
	private void getSharedData()
	{
		sharedPreferences = context.getSharedPreferences(
				"MyTDistrict", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		sum = sharedPreferences.getInt("Sum", 0);
		position = sharedPreferences.getInt("Position", -1);
		// On a first run, one district with index 0 is stored at position 0 so that later reads
		// find a consistent list.
		if (sum == 0)
		{
			sum = 1;
			position = 0;
			editor.putInt("Sum", 1);
			editor.putInt("Position", 0);
			editor.putInt("District" + 0, 0);
			editor.commit();
		}
		dList = new ArrayList<Integer>();
		// Reads keys District0 to District(sum-1); a missing key gives 0.
		for (int i = 0; i < sum; i++)
		{
			dList.add(sharedPreferences.getInt("District" + i, 0));
		}
	}

	/**
	 * The reply is split on '$' into GUID, title, content and date. The table is cleared and
	 * refilled only when the GUID differs from the first stored row, so a repeated warning keeps
	 * its row and IsShow value.
	 */
	public void SaveWarningData(String result)
	{
		String returnStr = "";
		Cursor cursor = null;
		try
		{
			db = GetWritableDatebase();
			if (!result.equals("") && !result.equals("anyType{}"))
			{
				if (result.equals("nodata"))
				{
					// A "nodata" reply clears all stored warnings.
					db.delete("Warning", null, null);
				}
				else
				{
					String[] data = result.split("\\$");
					if (data.length > 0)
					{
						cursor = db.query("Warning", new String[]
						{ "GUID" }, null, null, null, null, null);
						if (cursor.getCount() > 0 && cursor.moveToNext())
						{
							returnStr=cursor.getString(cursor.getColumnIndex("GUID"));
						}
						cursor.close();
						if (!returnStr.equals(data[0]))
						{
							db.delete("Warning", null, null);
							String sql = "insert into Warning(GUID,Title,Content,Date,IsShow) values (?,?,?,?,'0')";
							db.execSQL(sql, new Object[]
							{ data[0], data[1], data[2], data[3] });
						}
					}
				}
			}
		} catch (Exception ex)
		{
			// Also a reply with fewer than four fields, so the page update still follows.
		} finally
		{
			// Closes the database held in the db field, which was opened above.
			db.close();
		}	
	}

	/**
	 * Same steps as SaveWarningData, applied to the Warningmai table.
	 */
	public void SaveWarningData1(String result)
	{
		String returnStr = "";
		Cursor cursor = null;
		try
		{
			db = GetWritableDatebase();
			if (!result.equals("") && !result.equals("anyType{}"))
			{
				if (result.equals("nodata"))
				{
					db.delete("Warningmai", null, null);
				}
				else
				{
					String[] data = result.split("\\$");
					if (data.length > 0)
					{
						cursor = db.query("Warningmai", new String[]
						{ "GUID" }, null, null, null, null, null);
						if (cursor.getCount() > 0 && cursor.moveToNext())
						{
							returnStr=cursor.getString(cursor.getColumnIndex("GUID"));
						}
						cursor.close();
						if (!returnStr.equals(data[0]))
						{
							db.delete("Warningmai", null, null);
							String sql = "insert into Warningmai(GUID,Title,Content,Date,IsShow) values (?,?,?,?,'0')";
							db.execSQL(sql, new Object[]
							{ data[0], data[1], data[2], data[3] });
						}
					}
				}
			}
		} catch (Exception ex)
		{
			// Also a reply with fewer than four fields, so the page update still follows.
		} finally
		{
			db.close();
		}	
	}
	/**
	 * Each call builds a new MySQLite helper, and the caller must close the returned database.
	 */
	public SQLiteDatabase GetWritableDatebase()
	{
		MySQLite mySqlite = new MySQLite(context);
		SQLiteDatabase db = mySqlite.getWritableDatabase();
		return db;
	}
}
