/*
 * Creates and versions the app's local SQLite cache, a single database file of eleven text-only
 * tables. Callers get it through the one-argument constructor, and SQLiteOpenHelper then runs
 * onCreate on first open or onUpgrade when the stored version is lower. An upgrade rebuilds the
 * whole schema, so cached rows do not survive a version change.
 */
package com.sh.blueeagle;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLite extends SQLiteOpenHelper {
	private static final String DATABASE_NAME="semc_air.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which wipes
	 * every table.
	 */
	private static final int DATABASE_VERSION =3;
	
	public MySQLite(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	public MySQLite(Context context) {
		// Fixes the file name and version and uses the default cursor factory.
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			 // Every column is declared as text, so numbers such as AQI and Grade are stored and
			 // read back as strings.
			 db.execSQL("CREATE TABLE SiteData"
				 	+ "(SiteID varchar(20),"
					+ "Parameter varchar(80),"
					+ "AQI varchar(80),"
					+ "Grade varchar(80),"
					+ "Quality varchar(80),"
					+ "Lst varchar(20),"
					+ "OtherAqi varchar(80),"
					+ "isOk varchar(1),"
					+ "wrw varchar(30),"
					+ "wrwinfo varchar(30),"
					+ "wrwpic varchar(10),"
					+ "wrwdemo varchar(400),"
					+ "wrwtishi varchar(400))");
			 // The trend tables keep one row per SiteID, with the whole series packed into
			 // DataStr.
			 db.execSQL("CREATE TABLE HourTrend"
				 	+ "(SiteID varchar(20),"
					+ "DataStr nvarchar(500))");
			 db.execSQL("CREATE TABLE HourAQITrend"
				 	+ "(SiteID varchar(20),"
					+ "DataStr nvarchar(500))");
			 db.execSQL("CREATE TABLE MonthTrend"
				 	+ "(SiteID varchar(20),"
					+ "DataStr nvarchar(500))");

			 // Warning and Warningmai have identical columns.
			 db.execSQL("CREATE TABLE Warning"
				 	+ "(GUID varchar(50),"
					+ "Title varchar(50),"
					+ "Content varchar(50),"
					+ "Date varchar(50),"
					+ "IsShow varchar(10))");
			 db.execSQL("CREATE TABLE AQIDaily"
				 	+ "(DataStr nvarchar(500))");
			 db.execSQL("CREATE TABLE Whether"
				 	+ "(version nvarchar(10),"
					+ "whether nvarchar(10))");
             db.execSQL("CREATE TABLE SiteValData"
                    + "(SiteID varchar(20),"
                    + "DataStr nvarchar(500))");
            // Air and hourdata pair a time string with content and have no names in Constants.
            db.execSQL("CREATE TABLE Air"
                   + "(time varchar(50),"
                   + "content varchar(500))");
            db.execSQL("CREATE TABLE Warningmai"
                    + "(GUID varchar(50),"
                    + "Title varchar(50),"
                    + "Content varchar(50),"
                    + "Date varchar(50),"
                    + "IsShow varchar(10))");
            db.execSQL("CREATE TABLE hourdata"
                    + "(time varchar(50),"
                    + "content varchar(100))");

		} catch (SQLException e) {}
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop every table and recreate the schema from scratch
		 try{
			// Drops all eleven tables that onCreate makes; IF EXISTS stops the statement failing
			// when a table is absent in the old schema.
			db.execSQL("DROP TABLE IF EXISTS " + "SiteData");
			db.execSQL("DROP TABLE IF EXISTS " + "HourAQITrend");
			db.execSQL("DROP TABLE IF EXISTS " + "HourTrend");
			db.execSQL("DROP TABLE IF EXISTS " + "MonthTrend");
			db.execSQL("DROP TABLE IF EXISTS " + "Warning");
			db.execSQL("DROP TABLE IF EXISTS " + "AQIDaily");
            db.execSQL("DROP TABLE IF EXISTS " + "SiteValData");
			db.execSQL("DROP TABLE IF EXISTS " + "Whether");
            db.execSQL("DROP TABLE IF EXISTS " + "Air");
            db.execSQL("DROP TABLE IF EXISTS " + "hourdata");
            db.execSQL("DROP TABLE IF EXISTS " + "Warningmai");
	        // Must run after the drops, or each CREATE TABLE would fail because the table still
	        // exists. oldVersion and newVersion are ignored, so going from version 2 to 3 rebuilds
	        // everything just like 1 to 3.
	        onCreate(db);
		} catch (SQLException e) {}
		
	}

}
