/*
 * Holds the table and column names used by the app's SQLite schema, matching the strings created
 * in MySQLite. Extending BaseColumns also brings in the standard _ID and _COUNT column names.
 */
package com.sh.blueeagle;

import android.provider.BaseColumns;

public interface Constants extends BaseColumns {
	
	public static final String SITEID ="SiteID";
	public static final String VERSION ="version";
	/**
	 * Column of the Whether table. SQLite names ignore case, so it differs from the table's own
	 * name only in spelling case.
	 */
	public static final String WHETHER ="whether";
	public static final String SITEDATA_TABLE ="SiteData";
	public static final String HOURTREND_TABLE ="HourTrend";
	public static final String HOURAQITREND_TABLE ="HourAQITrend";
	public static final String SITEVALDATA_TABLE ="SiteValData";
	public static final String MONTHTREND_TABLE ="MonthTrend";
	public static final String AQIDAILY="AQIDaily";
	public static final String WHETHER_TABLE="Whether";
	/**
	 * Text column shared by HourTrend, HourAQITrend, MonthTrend, SiteValData and AQIDaily, each
	 * holding its data as one string.
	 */
	public static final String DATASTR="DataStr";
	/**
	 * Content, IsShow, GUID, Title and Date are the columns of both Warning and Warningmai.
	 */
	public static final String CONTENT="Content";
	public static final String ISSHOW="IsShow";
	public static final String GUID="GUID";
	public static final String TITLE="Title";
	public static final String DATE="Date";
	public static final String WARNING_TABLE="Warning";
	public static final String WARNINGMAI_TABLE="Warningmai";
	/**
	 * Parameter through Grade are columns of SiteData.
	 */
	public static final String PARAMETER="Parameter";
	public static final String LST="Lst";
	public static final String QUALITY="Quality";
	public static final String OTHERAQI="OtherAqi";
	public static final String AQI="AQI";
	public static final String GRADE="Grade";
	

}
