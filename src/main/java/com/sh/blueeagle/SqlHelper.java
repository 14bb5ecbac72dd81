/*
 * Caches air-quality data, warning notices, a version flag and raw response text in a local SQLite
 * database, and rebuilds the stored rows as delimited strings or lists. Each method opens a new
 * handle through GetReadableDatebase or GetWritableDatebase, keeps it in the shared static db
 * field, and closes it in finally. Because every such method is synchronized on the class, no two
 * calls share that field at once. Incoming text is split on "#" into groups and on "$" into
 * fields; read methods join columns back with "$". IsUpdate and IsUpdateVal compare the stored
 * hour with the current one, so a refresh can be skipped when the cached data is already for this
 * hour.
 */
package com.sh.blueeagle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member is static. All of them except SetParam and FormatDate are synchronized on the class
 * and touch the database.
 */
public class SqlHelper
{
	/**
	 * Every method below reassigns this field, and each finally closes whatever handle it holds at
	 * that moment; the methods are synchronized so that no thread uses or closes another's handle.
	 */
	private static SQLiteDatabase db = null;

	/**
	 * Each call builds a new MySQLite helper and stores its writable handle in db. The returned
	 * reference and the field point to the same object until the next call reassigns db, which is
	 * why the callers here close it through the field.
	 */
	public static synchronized SQLiteDatabase GetWritableDatebase(Context context)
	{
		MySQLite mySql = new MySQLite(context);
		db = mySql.getWritableDatabase();
		return db;
	}

	/**
	 * Works like the writable variant but requests a readable handle.
	 */
	public static synchronized SQLiteDatabase GetReadableDatebase(Context context)
	{
		MySQLite mySql = new MySQLite(context);
		db = mySql.getReadableDatabase();
		return db;
	}

	/**
	 * Returns "Title$Content$Date" from the first Warning row only while its IsShow is the text
	 * "0", and "" otherwise. For example, Title "A", Content "B", Date "D" with IsShow "0" gives
	 * "A$B$D". After UpdateWarning sets IsShow to "1", this returns "".
	 */
	public static synchronized String ReadWarningData(Context context)
	{
		String returnStr = "";

		try
		{
			db = GetReadableDatebase(context);
			Cursor cursor = db.query("Warning", new String[] { "Title",
					"Content", "Date", "IsShow" }, null, null, null, null, null);
			if (cursor.getCount() > 0)
			{
				// Only the first row the query yields is examined; later rows are ignored.
				if (cursor.moveToNext())
				{
					String IsShow = cursor.getString(cursor
							.getColumnIndex("IsShow"));
					// A NULL IsShow comes back as a null String, so equals throws; the empty catch
					// then leaves returnStr as "".
					if (IsShow.equals("0"))
					{
						returnStr = cursor.getString(cursor
								.getColumnIndex("Title"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("Content"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("Date"));
					}

				}
			}
			cursor.close();
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}
		return returnStr;
	}

	/**
	 * Same contract as ReadWarningData, but reads the Warningmai table, which UpdateWarning1 marks
	 * as shown.
	 */
	public static synchronized String ReadWarningData11(Context context)
	{
		String returnStr = "";

		try
		{
			db = GetReadableDatebase(context);
			Cursor cursor = db.query("Warningmai", new String[] { "Title",
					"Content", "Date", "IsShow" }, null, null, null, null, null);
			if (cursor.getCount() > 0)
			{
				if (cursor.moveToNext())
				{
					String IsShow = cursor.getString(cursor
							.getColumnIndex("IsShow"));
					if (IsShow.equals("0"))
					{
						returnStr = cursor.getString(cursor
								.getColumnIndex("Title"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("Content"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("Date"));
					}

				}
			}
			cursor.close();
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}
		return returnStr;
	}

	/**
	 * Returns the first Warning row's fields whatever its IsShow value, so a warning already
	 * marked shown is still returned.
	 */
	public static synchronized String ReadWarningDataa(Context context)
	{
		String returnStr = "";

		try
		{
			db = GetReadableDatebase(context);
			Cursor cursor = db.query("Warning", new String[] { "Title",
					"Content", "Date", "IsShow" }, null, null, null, null, null);
			if (cursor.getCount() > 0)
			{
				// The loop breaks after one pass, so at most the first row is used.
				while (cursor.moveToNext())
				{
					returnStr = cursor.getString(cursor.getColumnIndex("Title"))
							+ "$"
							+ cursor.getString(cursor.getColumnIndex("Content"))
							+ "$"
							+ cursor.getString(cursor.getColumnIndex("Date"));
					break;
				}
			}
			cursor.close();
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}
		return returnStr;
	}

	/**
	 * Warningmai counterpart of ReadWarningDataa: the first row is returned without checking
	 * IsShow.
	 */
	public static synchronized String ReadWarningDataa1(Context context)
	{
		String returnStr = "";

		try
		{
			db = GetReadableDatebase(context);
			Cursor cursor = db.query("Warningmai", new String[] { "Title",
					"Content", "Date", "IsShow" }, null, null, null, null, null);
			if (cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					returnStr = cursor.getString(cursor.getColumnIndex("Title"))
							+ "$"
							+ cursor.getString(cursor.getColumnIndex("Content"))
							+ "$"
							+ cursor.getString(cursor.getColumnIndex("Date"));
					break;
				}
			}
			cursor.close();
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}
		return returnStr;
	}

	/**
	 * Gives the same result as ReadWarningDataa on the Warning table.
	 */
	public static synchronized String ReadWarningData1(Context context)
	{
		String returnStr = "";

		try
		{
			db = GetReadableDatebase(context);
			Cursor cursor = db.query("Warning", new String[] { "Title",
					"Content", "Date", "IsShow" }, null, null, null, null, null);
			if (cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					returnStr = cursor.getString(cursor.getColumnIndex("Title"))
							+ "$"
							+ cursor.getString(cursor.getColumnIndex("Content"))
							+ "$"
							+ cursor.getString(cursor.getColumnIndex("Date"));
					break;

				}
			}
			cursor.close();
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}
		return returnStr;
	}

	public static synchronized void UpdateWarning(Context context)
	{
		try
		{
			db = GetWritableDatebase(context);
			ContentValues values = new ContentValues();
			values.put("IsShow", "1");
			// With no where clause, every Warning row is set to IsShow "1", so ReadWarningData
			// returns "" until a row with "0" is stored.
			db.update("Warning", values, null, null);
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}
	}

	public static synchronized void UpdateWarning1(Context context)
	{
		try
		{
			db = GetWritableDatebase(context);
			ContentValues values = new ContentValues();
			values.put("IsShow", "1");
			// Marks every Warningmai row as shown, which makes ReadWarningData11 return "".
			db.update("Warningmai", values, null, null);
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}
	}

	/**
	 * Returns "version$whether" from the first Whether row, or "" when the table is empty or the
	 * query fails.
	 */
	public static synchronized String SelectWhether(Context context)
	{
		String returnStr = "";

		try
		{
			db = GetReadableDatebase(context);
			Cursor cursor = db.query("Whether", new String[] { "version",
					"whether" }, null, null, null, null, null);
			if (cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					returnStr = cursor.getString(cursor.getColumnIndex("version"))
							+ "$"
							+ cursor.getString(cursor.getColumnIndex("whether"));
					break;
				}
			}
			cursor.close();
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}

		return returnStr;
	}

	/**
	 * Adds a row without clearing the table. SelectWhether reads whichever row comes first, so
	 * running DeleteWhether beforehand keeps a single row and makes the new pair the one returned.
	 */
	public static synchronized void InsertWhether(String version, String where,
			Context context)
	{
		db = GetWritableDatebase(context);

		ContentValues values = new ContentValues();
		values.put("version", version);
		values.put("whether", where);
		db.insert("Whether", null, values);
	}

	public static synchronized void DeleteWhether(Context context)
	{
		try
		{
			db = GetWritableDatebase(context);

			// Removes every Whether row.
			db.delete("Whether", null, null);
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}
	}

	/**
	 * 读取空气质量数据
	 * 
	 * @param context
	 * @param siteID
	 * @return
	 */
	public static synchronized String ReadSiteData(Context context, String siteID)
	{
		// Joins twelve columns with "$" in a fixed order, Parameter first and OtherAqi last, so a
		// split on "$" finds each field by position. Columns holding SQL NULL appear as the text
		// "null" under Java string concatenation. An empty siteID skips the query and returns "".
		String returnStr = "";
		if (!siteID.equals(""))
		{
			try
			{
				db = GetReadableDatebase(context);
				Cursor cursor = db
						.query("SiteData", new String[] { "Parameter", "AQI",
								"Grade", "Quality", "Lst", "isOk", "wrw",
								"wrwinfo", "wrwpic", "wrwdemo", "wrwtishi",
								"OtherAqi" }, "siteID=?",
								new String[] { siteID }, null, null, null);
				System.out.println("读取数据111："+siteID+"===:"+cursor.getCount());
				if (cursor.getCount() > 0)
				{
					while (cursor.moveToNext())
					{
						returnStr = cursor.getString(cursor
								.getColumnIndex("Parameter"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("AQI"))
								+ "$"
								+ cursor.getString(cursor
										.getColumnIndex("Grade"))
								+ "$"
								+ cursor.getString(cursor
										.getColumnIndex("Quality"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("Lst"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("isOk"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("wrw"))
								+ "$"
								+ cursor.getString(cursor
										.getColumnIndex("wrwinfo"))
								+ "$"
								+ cursor.getString(cursor
										.getColumnIndex("wrwpic"))
								+ "$"
								+ cursor.getString(cursor
										.getColumnIndex("wrwdemo"))
								+ "$"
								+ cursor.getString(cursor
										.getColumnIndex("wrwtishi"))
								+ "$"
								+ cursor.getString(cursor.getColumnIndex("OtherAqi"));
						break;
					}
				}
				cursor.close();
			} catch (Exception e)
			{
				System.out.println("读取数据33："+e.toString());
			} finally
			{
				db.close();
			}
		}
		return returnStr;
	}

	/**
	 * 读取站点AQI数据
	 * 
	 * @param context
	 * @param siteID
	 * @return
	 */
	public static synchronized String ReadSiteAQIData(Context context, String siteID)
	{

		// Returns the first matching row's AQI as stored, without the split on "*" that
		// ReadSiteFenxiangData applies. The result is "" for an empty siteID, a missing row or a
		// failure.
		String returnStr = "";
		if (!siteID.equals(""))
		{
			try
			{
				db = GetReadableDatebase(context);
				Cursor cursor = db.query("SiteData", new String[] { "AQI" },
						"siteID=?", new String[] { siteID }, null, null, null);
				if (cursor.getCount() > 0)
				{
					while (cursor.moveToNext())
					{
						returnStr = cursor.getString(cursor.getColumnIndex("AQI"));
						break;
					}
				}
				cursor.close();
			} catch (Exception e)
			{
			} finally
			{
				db.close();
			}
		}
		return returnStr;
	}

	/**
	 * 获取分享数据
	 * 
	 * @param context
	 * @param siteID
	 * @return
	 */
	public static synchronized String ReadSiteFenxiangData(Context context, String siteID)
	{
		// Builds share text for each matching row. Rows with isOk "1" give the site name, AQI,
		// quality, grade, primary pollutant and formatted update time. Other rows give wrwdemo and
		// wrwtishi plus the time. Any exception returns "", and finally still closes the cursor
		// and the database.
		StringBuilder returnStr = new StringBuilder();
		Cursor cursor = null;
		try
		{
			db = GetReadableDatebase(context);
			cursor = db.query("SiteData", new String[] { "siteID",
					"Parameter", "AQI", "Grade", "Quality", "Lst", "isOk",
					"wrw", "wrwinfo", "wrwpic", "wrwdemo", "wrwtishi" },
					"siteID=?", new String[] { siteID }, null, null, null);
			while (cursor.moveToNext())
			{
				returnStr.append(PublicMethod.GetSiteNameBySiteID(cursor
						.getString(cursor.getColumnIndex("SiteID"))));

				// isOk is "1" exactly for rows that SaveDataToAQITable wrote from a response
				// containing "Y".
				if (cursor.getString(cursor.getColumnIndex("isOk")).equals("1"))
				{
					returnStr.append("，空气质量指数：");
					// split on "*" keeps the text before the first asterisk: "75*3" gives "75",
					// and a value with no asterisk is kept whole.
					returnStr.append(cursor.getString(cursor.getColumnIndex("AQI"))
							.split("\\*")[0]);
					returnStr.append("，");
					returnStr.append(cursor.getString(cursor.getColumnIndex("Quality")));
					returnStr.append("，空气质量等级：");
					returnStr
							.append(PublicMethod.GetGrade(cursor.getString(cursor
									.getColumnIndex("Grade"))));
					returnStr.append("，首要污染物：");

					// Takes the same trimmed AQI as above, so the "无" threshold applies to that first
					// part only.
					returnStr.append(SetParam(
							cursor.getString(cursor.getColumnIndex("AQI")).split(
									"\\*")[0], cursor.getString(cursor
									.getColumnIndex("Parameter"))));

					returnStr.append("，更新时间：");
					returnStr.append(PublicMethod.FormatDate1(cursor
							.getString(cursor.getColumnIndex("Lst"))));
				} else
				{
					returnStr.append(cursor.getString(cursor
							.getColumnIndex("wrwdemo")));
					returnStr.append(cursor.getString(cursor
							.getColumnIndex("wrwtishi")));
					returnStr.append("更新时间：");
					returnStr.append(PublicMethod.FormatDate1(cursor
							.getString(cursor.getColumnIndex("Lst"))));
				}
			}

			// The source suffix is added only when at least one row produced text, so a site with
			// no rows yields "".
			if (!returnStr.toString().equals(""))
			{
				returnStr.append(",上海市环境监测中心");
			}

			cursor.close();
		} catch (Exception e)
		{

			System.out.println("获取分享信息失败 ReadSiteFenxiangData：" + e.toString());
			return "";
		} finally
		{
			if (cursor != null)
				cursor.close();
			db.close();
		}
		return returnStr.toString();
	}

	/**
	 * Parses AQI as a float and returns "无" when it lies in (0, 50], and param otherwise. For
	 * example, "30" gives "无", while "0" or "120" gives param. Text that is not a number gives "".
	 */
	public static String SetParam(String AQI, String param)
	{
		String result = "";
		try
		{
			float f = Float.parseFloat(AQI);
			if (f > 0 && f <= 50)
				result = "无";
			else
			{
				result = param;
			}
		} catch (NumberFormatException e)
		{
			result = "";
		}
		return result;
	}

	/**
	 * 检查是否有空气质量数据
	 * 
	 * @param context
	 * @param siteID
	 * @return
	 */
	public static synchronized boolean CheckDataForSiteID(Context context, String siteID)
	{
		// Returns true only when no SiteData row exists for siteID. It returns false when at least
		// one row exists or when the query throws.
		boolean result = false;

		try
		{
			db = GetReadableDatebase(context);
			Cursor cursor = db.query("SiteData", new String[] { "Parameter",
					"AQI", "Grade", "Quality", "Lst" }, "siteID=?",
					new String[] { siteID }, null, null, null);
			if (cursor.getCount() <= 0)
				result = true;
			cursor.close();
		} catch (Exception e)
		{

		} finally
		{
			db.close();
		}

		return result;
	}

	/**
	 * 将空气质量数据保存
	 * 
	 * @param context
	 * @param result
	 * @param siteID
	 */
	public static synchronized void SaveDataToAQITable(Context context, String result,
			String siteID)
	{
		// Example: "A$B#Y$P1$80$2$Q$T$O" contains "Y", so isOk becomes "1". Group 0 gives wrw=A
		// and wrwinfo=B. Group 1 gives Parameter=P1, AQI=80, Grade=2, Quality=Q, Lst=T and
		// OtherAqi=O; its field 0 is not stored.
		String IsOK = "0";
		String[] strlist = null;
		String[] str1 = null;
		String[] str2 = null;

		try
		{

			// An empty or "anyType{}" response returns early, so the site's existing row stays
			// untouched.
			if (result.equals("") || result.equals("anyType{}"))
				return;
			// Any uppercase Y anywhere in the text counts, not only a dedicated flag field.
			if (result.indexOf("Y") >= 0)
				IsOK = "1";

			strlist = result.split("\\#");
			// split drops trailing empty strings, so the length is zero only when result consists
			// solely of "#" characters.
			if (strlist.length > 0)
			{
				for (int i = 0; i < strlist.length; i++)
				{
					if (i == 0)
					{
						str2 = strlist[i].split("\\$");
					}
					if (i == 1)
						str1 = strlist[i].split("\\$");
				}
			} else
				return;
			try
			{
				String sql = "";
				Object[] args;
				if (IsOK.equals("1"))
				{
					sql = "insert into SiteData(SiteID,Parameter,AQI,Grade"
							+ ",Quality,Lst,OtherAqi,isOk,wrw,wrwinfo) values "
							+ "(?,?,?,?,?,?,?,'1',?,?)";
					args = new Object[] { siteID, str1[1], str1[2], str1[3],
							str1[4], str1[5], str1[6], str2[0], str2[1] };
				}
				else
				{
					// For isOk "0" rows, fields 3 to 6 are rejoined with "$" into wrwdemo, field 2
					// goes to wrwpic, wrwtishi is stored as '', and the AQI columns are not set.
					sql = "insert into SiteData(SiteID,Lst,isOk,wrwpic,wrwdemo,wrwtishi,wrw,wrwinfo)"
							+ " values (?,?,'0',?,?,'',?,?)";
					args = new Object[] {
							siteID,
							str1[1],
							str1[2],
							str1[3] + "$" + str1[4] + "$" + str1[5] + "$"
									+ str1[6], str2[0], str2[1] };
				}

				// The arguments are built before the database is opened. Input with fewer than two
				// "#" groups, fewer than seven fields in group 1 or fewer than two in group 0
				// throws earlier, reaches the outer catch, and deletes nothing.
				db = GetWritableDatebase(context);
				// Deleting before inserting keeps at most one SiteData row per site.
				db.execSQL("delete from SiteData where SiteID=?",
						new Object[] { siteID });

				db.execSQL(sql, args);

			} catch (SQLException e)
			{
			} finally
			{
				db.close();
			}
		} catch (Exception e)
		{

		}

	}

	/**
	 * 是否有数据更新
	 * 
	 * @param context
	 * @param siteID
	 * @return
	 */
	public static synchronized boolean IsUpdate(Context context, String siteID)
	{
		// Returns false only when the hour in the stored Lst equals the current data hour. That
		// hour is the clock hour when minutes are 15 or more, and the previous hour otherwise.
		// Example: at 10:20 the data hour is 10, so a stored "… 10:00:00" gives false; at 10:05 it
		// is 9, so the result is true. A missing row or any parse failure gives true.
		boolean result = true;
		try
		{

			db = GetReadableDatebase(context);
			Cursor cursor = db.query("SiteData", new String[] { "Lst" },
					"siteID=?", new String[] { siteID }, null, null, null);
			if (cursor.getCount() > 0)
			{
				if (cursor.moveToNext())
				{
					String time = cursor.getString(cursor.getColumnIndex("Lst"));

					// 获取当前时间
					Date curDate = new Date(System.currentTimeMillis());
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String curtime = formatter.format(curDate);

					// Lst must contain a space followed by "HH:"; otherwise indexing throws and
					// the catch returns true. Only hours are compared, so the same hour on an
					// earlier day also counts as current.
					String[] stra1 = time.split(" ")[1].split(":");
					String[] stra2 = curtime.split(" ")[1].split(":");

					int current = 0;

					if (Integer.parseInt(stra2[1]) >= 15)
					{
						current = Integer.parseInt(stra2[0]);
					} else if (Integer.parseInt(stra2[1]) < 15)
					{
						current = Integer.parseInt(stra2[0]) - 1;
					}

					// Before 00:15 the subtraction gives -1, which wraps to hour 23.
					if (current == -1)
						current = 23;

					cursor.close();
					if (Integer.parseInt(stra1[0]) == current)
						result = false;
					else
						result = true;

				} else
					result = true;
			} else
				result = true;
		} catch (Exception e)
		{
			result = true;
		} finally
		{

			db.close();
		}
		return result;
	}

	/**
	 * Parses "yyyy-MM-dd HH:mm" and returns "M/d H:00" with minutes dropped; month 3, day 7 at
	 * 09:45 becomes "3/7 9:00". parse reads only the leading match, so trailing seconds are
	 * accepted. Text that cannot be parsed is returned unchanged.
	 */
	public static String FormatDate(String DateStr)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try
		{
			Date date = sdf.parse(DateStr);
			DateStr = String.valueOf(date.getMonth() + 1) + "/"
					+ String.valueOf(date.getDate()) + " "
					+ String.valueOf(date.getHours()) + ":00";
		} catch (ParseException pe)
		{
			// 日期格式化错误
		}
		return DateStr;
	}

	/**
	 * 读取趋势图数据
	 * 
	 * @param tableName
	 * @param context
	 * @param siteID
	 */
	public static synchronized String ReadTrendData(String tableName, Context context,
			String siteID)
	{
		// Concatenates DataStr from every matching row in query order, then removes the last
		// character of the combined text. For example, rows "a#" and "b#" give "a#b". An error
		// returns "".
		String result = "";
		StringBuilder returnStr = new StringBuilder();
		try
		{

			db = GetReadableDatebase(context);
			Cursor cursor = db.query(tableName,
					new String[] { "SiteID", "DataStr" }, "siteID=?",
					new String[] { siteID }, null, null, null);
			while (cursor.moveToNext())
			{
				String str = cursor.getString(cursor.getColumnIndex("DataStr"));

				returnStr.append(str);

			}
			cursor.close();

			if (returnStr.length() > 0)
				returnStr.deleteCharAt(returnStr.length() - 1);
		} catch (Exception e)
		{

			return result;
		} finally
		{
			db.close();
		}
		result = returnStr.toString();
		return result;

	}

	/**
	 * 读取趋势图数据
	 * 
	 * @param tableName
	 * @param context
	 * @param siteID
	 */
	public static synchronized List<String> ReadTrendData1(String tableName, Context context,
			String siteID)
	{
		// Returns null when no row matches or an error occurs. It returns an empty list when
		// DataStr is "nodata", and otherwise that DataStr split on "#", so "a#b" gives [a, b].
		List<String> returnList = null;
		Cursor cursor = null;
		String str = "";
		String[] values = null;

		try
		{

			db = GetReadableDatebase(context);
			cursor = db.query(tableName, new String[] { "SiteID", "DataStr" },
					"siteID=?", new String[] { siteID }, null, null, null);
			if (cursor.getCount() > 0)
			{
				returnList = new ArrayList<String>();
				// Each pass overwrites str, so only the last matching row is used.
				while (cursor.moveToNext())
				{
					str = cursor.getString(cursor.getColumnIndex("DataStr"));
				}
				if (!str.equals("nodata"))
				{
					values = str.split("\\#");

					for (int i = 0; i < values.length; i++)
					{
						returnList.add(values[i]);
					}
				}
			}
			cursor.close();
		} catch (Exception e)
		{

			return null;
		} finally
		{
			db.close();
		}
		try
		{
			return returnList;
		} catch (Exception e)
		{
			return null;
		} 
	}

	/**
	 * 保存趋势数据
	 * 
	 * @param tableName
	 * @param siteID
	 * @param result
	 * @param context
	 */
	public static synchronized void SaveTrendData(String tableName, String siteID,
			String result, Context context)
	{
		// An empty or "anyType{}" result returns before any delete, keeping the previous data.
		if (result.equals("") || result.equals("anyType{}"))
			return;

		try
		{
			db = GetWritableDatebase(context);

			db.delete(tableName, "SiteID=?", new String[] { siteID });

			// With no column list, the insert must supply one value per column, so tableName must
			// have exactly two columns: site id first, then the data string.
			String sql = "insert into " + tableName + " values (?,?)";

			db.execSQL(sql, new Object[] { siteID, result });
		} catch (Exception e)
		{
		} finally
		{
			db.close();
		}
	}

	/**
	 * 读取AQI 每日数据
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized String ReadAqiAQIDailyData(Context context)
	{
		// Returns the first AQIDaily row's DataStr, or "" when the table is empty or the query
		// fails.
		String returnStr = "";

		try
		{
			db = GetReadableDatebase(context);
			Cursor cursor = db.query("AQIDaily", new String[] { "DataStr" },
					null, null, null, null, null);
			if (cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					returnStr = cursor.getString(cursor.getColumnIndex("DataStr"));
					break;
				}
			}
		} catch (Exception e)
		{
		} finally
		{
			db.close();
		}
		return returnStr;
	}

	/**
	 * 写入AQI 每日数据
	 * 
	 * @param result
	 * @param context
	 */
	public static synchronized void SaveAqiAQIDailyDat(String result, Context context)
	{
		if (result.equals("") || result.equals("anyType{}"))
			return;
		try
		{
			db = GetWritableDatebase(context);
			// Clearing first leaves a single row; the one-value insert requires AQIDaily to have
			// exactly one column.
			db.delete("AQIDaily", null, null);
			String sql = "insert into AQIDaily values (?)";
			db.execSQL(sql, new Object[] { result });

		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			db.close();
		}

	}

	/**
	 * 保存站点空气质量数值
	 * 
	 * @param siteID
	 * @param result
	 * @param context
	 */
	public static synchronized void SaveSiteValueData(String siteID, String result,
			Context context)
	{
		// Replaces siteID's SiteValData row with result. Like SaveTrendData, it skips "" and
		// "anyType{}" and inserts two positional values.
		if (result.equals("") || result.equals("anyType{}"))
			return;
		try
		{
			db = GetWritableDatebase(context);
			db.delete("SiteValData", "SiteID=?", new String[] { siteID });
			String sql = "insert into SiteValData values (?,?)";
			db.execSQL(sql, new Object[] { siteID, result });
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			db.close();
		}

	}

	/**
	 * 读取站点空气质量数值
	 * 
	 * @param context
	 * @param siteID
	 * @return
	 */
	public static synchronized List<String> ReadSiteValData(Context context, String siteID)
	{
		// Follows the same contract as ReadTrendData1 on SiteValData: null when there are no rows
		// or an error, an empty list for "nodata", and otherwise the last row's DataStr split on
		// "#".
		List<String> returnList = null;
		Cursor cursor = null;
		String str = "";
		String[] values = null;

		try
		{

			db = GetReadableDatebase(context);
			cursor = db.query("SiteValData", new String[] { "SiteID", "DataStr" },
					"siteID=?", new String[] { siteID }, null, null, null);
			if (cursor.getCount() > 0)
			{
				returnList = new ArrayList<String>();
				while (cursor.moveToNext())
				{
					str = cursor.getString(cursor.getColumnIndex("DataStr"));
				}
				if (!str.equals("nodata"))
				{
					values = str.split("\\#");

					for (int i = 0; i < values.length; i++)
					{
						returnList.add(values[i]);
					}
				}
			}
			cursor.close();
		} catch (Exception e)
		{

			return null;
		} finally
		{
			db.close();
		}
		try
		{
			return returnList;
		} catch (Exception e)
		{
			return null;
		} 
	}

	/**
	 * 是否有数据更新
	 * 
	 * @param context
	 * @param siteID
	 * @return
	 */
	public static synchronized boolean IsUpdateVal(Context context, String siteID)
	{
		// Reads the time from the first "$" field of DataStr's first "#" group, then applies
		// IsUpdate's hour rule. "nodata", a missing row or any failure gives true; the early
		// return still runs finally and closes db.
		boolean result = true;
		Cursor cursor = null;
		try
		{

			db = GetReadableDatebase(context);
			cursor = db.query("SiteValData", new String[] { "DataStr" },
					"siteID=?", new String[] { siteID }, null, null, null);
			if (cursor.getCount() > 0)
			{
				if (cursor.moveToNext())
				{
					String str = cursor.getString(cursor
							.getColumnIndex("DataStr"));
					if (str.equals("nodata"))
						return true;
					String values = str.split("\\#")[0];
					String time = values.split("\\$")[0];

					// 获取当前时间
					Date curDate = new Date(System.currentTimeMillis());
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String curtime = formatter.format(curDate);

					String[] stra1 = time.split(" ")[1].split(":");
					String[] stra2 = curtime.split(" ")[1].split(":");

					int current = 0;

					if (Integer.parseInt(stra2[1]) >= 15)
					{
						current = Integer.parseInt(stra2[0]);
					} else if (Integer.parseInt(stra2[1]) < 15)
					{
						current = Integer.parseInt(stra2[0]) - 1;
					}

					if (current == -1)
						current = 23;

					if (Integer.parseInt(stra1[0]) == current)
						result = false;
					else
						result = true;

				} else
					result = true;
			} else
				result = true;
		} catch (Exception e)
		{
			result = true;
		} finally
		{

			db.close();
		}
		return result;
	}

	/**
	 * 插入Air数据
	 * 
	 * @param context
	 * @param content
	 */
	public static synchronized void InsertAir(Context context, String content)
	{
		// Keeps one Air row: clears the table, then stores content stamped with the current local
		// time as "yyyy-MM-dd HH:mm:ss". SelectAir reads only the content column.
		try
		{
			db = GetWritableDatebase(context);
			db.delete("Air", null, null);
			// 获取当前时间
			Date curDate = new Date(System.currentTimeMillis());
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String curtime = formatter.format(curDate);

			ContentValues values = new ContentValues();
			values.put("time", curtime);
			values.put("content", content);
			db.insert("Air", null, values);
		} catch (Exception e)
		{
		} finally
		{
			db.close();
		}
	}

	/**
	 * 查询Air数据
	 * 
	 * @param context
	 */
	public static synchronized String SelectAir(Context context)
	{
		// Returns the first Air row's content, or "" when none exists or the query fails.
		String result = "";
		Cursor cursor = null;
		try
		{

			db = GetReadableDatebase(context);
			cursor = db.query("Air", new String[] { "content" }, null, null,
					null, null, null);
			if (cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					result = cursor.getString(cursor.getColumnIndex("content"));
					break;
				}
			}
			cursor.close();
		} catch (Exception e)
		{e.printStackTrace();
		} finally
		{
			db.close();
		}
		return result;
	}

	
	/**
	 * 插入小时数据
	 * 
	 * @param context
	 * @param content
	 */
	public static synchronized void InsertHourdata(Context context, String content)
	{
		// Keeps one hourdata row in the same way as InsertAir: the table is cleared, then content
		// is inserted with the current timestamp.
		try
		{
			db = GetWritableDatebase(context);
			db.delete("hourdata", null, null);
			// 获取当前时间
			Date curDate = new Date(System.currentTimeMillis());
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String curtime = formatter.format(curDate);

			ContentValues values = new ContentValues();
			values.put("time", curtime);
			values.put("content", content);
			db.insert("hourdata", null, values);
		} catch (Exception e)
		{
		} finally
		{
			db.close();
		}
	}

	/**
	 * 查询小时数据
	 * 
	 * @param context
	 */
	public static synchronized String SelectHourdata(Context context)
	{
		// Returns the first hourdata row's content, or "" when the table is empty or the query
		// fails.
		String result = "";
		Cursor cursor = null;
		try
		{

			db = GetReadableDatebase(context);
			cursor = db.query("hourdata", new String[] { "content" }, null, null,
					null, null, null);
			if (cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					result = cursor.getString(cursor.getColumnIndex("content"));
					break;
				}
			}
			cursor.close();
		} catch (Exception e)
		{
		} finally
		{
			db.close();
		}
		return result;
	}
}
