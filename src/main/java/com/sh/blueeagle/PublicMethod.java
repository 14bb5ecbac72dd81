/*
 * Static helpers that turn air-quality data into display text and view state for an Android
 * screen. Site names and numeric ids map both ways, pollutant dataset keys become labels or fill
 * two TextViews, AQI strings become grade and quality bands, concentration strings become health
 * advice, and timestamps become shorter forms. The class holds no state; getSiteIDStr builds on
 * GetSiteIDBySiteName, and SetUpdateTimeColor builds on FormatDate1. Most methods catch their own
 * exceptions and fall back to the input or to an empty string.
 */
package com.sh.blueeagle;

import android.graphics.Color;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PublicMethod {
	//根据地标名称获取地标id
	public static String GetSiteIDBySiteName(String SiteName)
	{
		// A name not in the table falls through and is returned unchanged. A null name throws
		// NullPointerException, which is printed and swallowed, so null comes back.
		try
		{
			
			if (SiteName.equals("上海市"))
				SiteName = "0";
			else if (SiteName.equals("静安监测站"))
				SiteName = "183";
			else if (SiteName.equals("杨浦四漂"))
				SiteName = "209";
			else if (SiteName.equals("卢湾师专附小"))
				SiteName = "185";
			else if (SiteName.equals("青浦淀山湖"))
				SiteName = "203";
			else if (SiteName.equals("虹口凉城"))
				SiteName = "215";
			else if (SiteName.equals("普陀监测站"))
				SiteName = "201";
			else if (SiteName.equals("徐汇上师大"))
				SiteName = "207";
			else if (SiteName.equals("浦东川沙"))
				SiteName = "193";
			else if (SiteName.equals("浦东监测站"))
				SiteName = "228";
			else if (SiteName.equals("浦东张江"))
				SiteName = "195";

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return SiteName;
	}
	//根据地标ID获取地标名称
	public static String GetSiteNameBySiteID(String SiteID)
	{
		// The inverse table of GetSiteIDBySiteName: an unknown id is returned unchanged, and a
		// null id comes back as null with the exception silently swallowed.
		try
		{
			
			if (SiteID.equals("0"))
				SiteID = "上海市";
			else if (SiteID.equals("183"))
				SiteID = "静安监测站";
			else if (SiteID.equals("209"))
				SiteID = "杨浦四漂";
			else if (SiteID.equals("185"))
				SiteID = "卢湾师专附小";
			else if (SiteID.equals("203"))
				SiteID = "青浦淀山湖";
			else if (SiteID.equals("215"))
				SiteID = "虹口凉城";
			else if (SiteID.equals("201"))
				SiteID = "普陀监测站";
			else if (SiteID.equals("207"))
				SiteID = "徐汇上师大";
			else if (SiteID.equals("193"))
				SiteID = "浦东川沙";
			else if (SiteID.equals("228"))
				SiteID = "浦东监测站";
			else if (SiteID.equals("195"))
				SiteID = "浦东张江";

		}
		catch(Exception e)
		{
			
		}
		return SiteID;
	}
	//根据选中的地标名称获取以#分隔的地标ID字符串
	public static String getSiteIDStr(ArrayList<String>wdList,ArrayList<Integer>dList)
	{
		String dStr="";
		try
		{
			// dList holds indexes into wdList, not names. For example, wdList [上海市, 静安监测站, 杨浦四漂]
			// with dList [0, 2] builds "0#209#", which is then trimmed to "0#209". If an index
			// throws, the text built so far is returned.
			for (int i=0;i<dList.size();i++)
			{
				dStr=dStr+GetSiteIDBySiteName(wdList.get(dList.get(i)))+"#";
			}
			// An empty dList leaves dStr empty, and this check keeps substring from being called
			// with an end of -1.
			if (!dStr.equals(""))
			dStr=dStr.substring(0, dStr.length()-1);
		}
		catch (Exception e)
		{
			
		}
		return dStr;
		
	}
	
	//根据数值获取相应级别在污染天气中的提示信息
	public static String getLevelDemoByVal(String level)
	{
		
		String LevelDemo="";
		try
		{
			// The bands are (0,35], (35,75], (75,115], (115,150] and (150,250]; for example "80"
			// falls in the third. Zero, negatives and values above 250 all get the last message.
			// Each message joins its two parts with '$'. Non-numeric text returns "", but a null
			// value throws out of the method, since only NumberFormatException is caught.
			float f=Float.parseFloat(level);
			if (f>0&&f<=35)
			{
				LevelDemo="对健康影响情况 ：空气质量令人满意，基本无空气污染。$建议采取的措施 ：各类人群可正常活动。";
				
			}
			else if(f>35&&f<=75)
			{
				LevelDemo="对健康影响情况 ：空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响。$建议采取的措施 ：极少数异常敏感人群应减少户外活动。";
				
			}
			else if (f>75&&f<=115)
			{
				LevelDemo="对健康影响情况 ：易感人群症状有轻度加剧，健康人群出现刺激症状。$儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼。";
				
			}
			else if (f>115&&f<=150)
			{
				LevelDemo="对健康影响情况 ：进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响。$儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动。";
				
			}
			else if (f>150&&f<=250)
			{
				LevelDemo="对健康影响情况 ：心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状。$儿童、老年人及心脏病、肺病患者应停留在室内，停止户外运动，一般人群减少户外运动。";
				
			}
			else
			{
				LevelDemo="对健康影响情况 ：健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病。$儿童、老年人和病人应停留在室内，避免体力消耗，一般人群避免户外活动。";
				
			}
			return LevelDemo;
		}
		catch(NumberFormatException e)
		{
			return "";
		}
		
		
	}
	//格式化日期
	public static String FormatDate(String Date)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			java.util.Date date = sdf.parse(Date);	
			// Minutes are dropped and ":00" is always appended, so 14:35 on the 5th of March gives
			// "3/5 14:00". getMonth is zero-based, hence the +1. Unparseable input is returned as
			// is.
			return (String.valueOf(date.getMonth()+1)+"/"+String.valueOf(date.getDate())+" "+String.valueOf(date.getHours())+":00");
		} catch (ParseException e) {
			return Date;
		}
		
	}
	
	public static String FormatDate1(String Date)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			java.util.Date date = sdf.parse(Date);	
			// getYear counts from 1900 and getMonth from zero, so March 5th at 14:35 gives
			// "…年3月5日14时".
			return (String.valueOf(date.getYear()+1900)+"年"+String.valueOf(date.getMonth()+1)+"月"+String.valueOf(date.getDate())+"日"+String.valueOf(date.getHours())+"时");
		} catch (ParseException e) {
			return Date;
		}
		
	}
	
	
	//根据英文名称获取中文名称
	public static String GetCNparam(String ENparam)
	{
		String CNparam="";
		try
		{
			// An unknown key gives "", and so does a null key, because the exception is swallowed.
			if (ENparam.equals("SO2_1hr"))
				CNparam="二氧化硫";
			else if (ENparam.equals("NO2_1hr"))
				CNparam="二氧化氮";
			else if (ENparam.equals("CO_1hr"))
				CNparam="一氧化碳";
			else if (ENparam.equals("O3_1hr"))
				CNparam="臭氧1小时";
			else if (ENparam.equals("O3_8hr"))
				CNparam="臭氧8小时";
			else if (ENparam.equals("PM2.5_24hr"))
				CNparam="细颗粒物";
			else if (ENparam.equals("PM10_24hr"))
				CNparam="可吸入颗粒物";
		}
		catch(Exception e)
		{
			
		}
		
		return CNparam;
	}
	//根据污染物数据集名称获取显示名称
	public static String GetENparam(String key)
	{
		String ENparam="";
		try
		{
			// The key is a dataset key such as "O3_8hr". The result is a display label, and unknown
			// keys give "".
			if (key.equals("SO2_1hr"))
				ENparam="SO2-1小时";
			else if (key.equals("NO2_1hr"))
				ENparam="NO2-1小时";
			else if (key.equals("CO_1hr"))
				ENparam="CO-1小时";
			else if (key.equals("O3_1hr"))
				ENparam="O3-1小时";
			else if (key.equals("O3_8hr"))
				ENparam="O3-8小时";
			else if (key.equals("PM2.5_24hr"))
				ENparam="PM2.5-24小时";
			else if (key.equals("PM10_24hr"))
				ENparam="PM10-24小时";
			
		}
		catch(Exception e)
		{
			
		}
		
		return ENparam;
	}
	//根据污染物数据集名称设置污染物名称和时段
	public static void SetENparam(String key,TextView t1,TextView t2)
	{
		
		try
		{
			// Only matching keys touch the views, so for an unknown key both TextViews keep their
			// previous text. Unlike GetENparam, this also accepts the PM2.5_1hr and PM10_1hr keys.
			if (key.equals("SO2_1hr"))
			{
				t1.setText("SO2");
				t2.setText("1小时");
			}
			else if (key.equals("NO2_1hr"))
			{
				t1.setText("NO2");
				t2.setText("1小时");
			}
			else if (key.equals("CO_1hr"))
			{
				t1.setText("CO");
				t2.setText("1小时");
			}
			else if (key.equals("O3_1hr"))
			{
				t1.setText("O3");
				t2.setText("1小时");
			}
			else if (key.equals("O3_8hr"))
			{
				t1.setText("O3");
				t2.setText("8小时");
			}
			else if (key.equals("PM2.5_24hr"))
			{
				t1.setText("PM2.5");
				t2.setText("24小时");
			}
			else if (key.equals("PM10_24hr"))
			{
				t1.setText("PM10");
				t2.setText("24小时");
			}
			else if (key.equals("PM2.5_1hr"))
			{
				t1.setText("PM2.5");
				t2.setText("1小时");
			}
			else if (key.equals("PM10_1hr"))
			{
				t1.setText("PM10");
				t2.setText("1小时");
			}
		}
		catch(Exception e)
		{
			
		}
		
		
	}
	
	//获取数据中的分级信息为汉字
	public static String GetGrade(String Grade)
	{
		String grade="";
		try
		{
			// Values outside "1" to "6" pass through unchanged, while null yields "".
			if (Grade.equals("1"))
				grade="一级";
			else if (Grade.equals("2"))
				grade="二级";
			else if (Grade.equals("3"))
				grade="三级";
			else if (Grade.equals("4"))
				grade="四级";
			else if (Grade.equals("5"))
				grade="五级";
			else if (Grade.equals("6"))
				grade="六级";
			else
				grade=Grade;
			
		}
		catch(Exception e)
		{
			
		}
		return grade;
	}
	
	//根据AQI值获取相应分级
		public static String getGradeByVal(String val)
		{
			String  grade="";
			try
			{
				// For example, "120" gives 三级. Zero, negatives and anything above 500 match no
				// band and return "". getQualityByVal uses the same boundaries, so grade and
				// quality always agree for one input.
				float f=Float.parseFloat(val);
				if (f>0&&f<=50)
				{
					grade="一级";
				}
				else if(f>50&&f<=100)
				{
					grade="二级";
				}
				else if (f>100&&f<=150)
				{
					grade="三级";
				}
				else if (f>150&&f<=200)
				{
					grade="四级";
				}
				else if (f>200&&f<=300)
				{
					grade="五级";
				}
				else if (f>300&&f<=500)
				{
					grade="六级";
				}
				return grade;
			}
			catch(NumberFormatException e)
			{
				return grade;
			}
		}
		
		//根据AQI值获取相应质量
		public static String getQualityByVal(String val)
		{
			String  quality="";
			try
			{
				float f=Float.parseFloat(val);
				if (f>0&&f<=50)
				{
					quality="优";
				}
				else if(f>50&&f<=100)
				{
					quality="良";
				}
				else if (f>100&&f<=150)
				{
					quality="轻度污染";
				}
				else if (f>150&&f<=200)
				{
					quality="中度污染";
				}
				else if (f>200&&f<=300)
				{
					quality="重度污染";
				}
				else if (f>300&&f<=500)
				{
					quality="严重污染";
				}
				return quality;
			}
			catch(NumberFormatException e)
			{
				return quality;
			}
		}
	
	//根据首要污染物获取相应显示名称
	public static String GetCNparamForAQI(String key)
	{
		String ENparam="";
		// There is no try here, so a null key throws NullPointerException to the caller. SO2, NO2
		// and CO are matched by their 24hr keys, not the 1hr keys that GetCNparam uses.
		if (key.equals("SO2_24hr"))
			ENparam="SO2";
		else if (key.equals("NO2_24hr"))
			ENparam="NO2";
		else if (key.equals("CO_24hr"))
			ENparam="CO";
		else if (key.equals("O3_1hr"))
			ENparam="O3-1小时";
		else if (key.equals("O3_8hr"))
			ENparam="O3-8小时";
		else if (key.equals("PM2.5_24hr"))
			ENparam="PM2.5";
		else if (key.equals("PM10_24hr"))
			ENparam="PM10";
		
		return ENparam;
		
	}
	//根据AQI值和首要污染物获取相应英文
	public static String GetCNparamForAQI(String AQI,String key)
	{
		String ENparam="";
		try
		{
			// Non-numeric AQI returns "". An AQI of zero or below is not treated as 无 and goes to
			// the key lookup.
			float f=Float.parseFloat(AQI);
			// An AQI from 0 (exclusive) to 50 (inclusive) has no primary pollutant, so "无" is
			// returned regardless of key.
			if (f>0&&f<=50)
			{
				ENparam="无";
			}
			else
			{
				if (key.equals("SO2_24hr"))
					ENparam="SO2";
				else if (key.equals("NO2_24hr"))
					ENparam="NO2";
				else if (key.equals("CO_24hr"))
					ENparam="CO";
				else if (key.equals("O3_1hr"))
					ENparam="O3-1小时";
				else if (key.equals("O3_8hr"))
					ENparam="O3-8小时";
				else if (key.equals("PM2.5_24hr"))
					ENparam="PM2.5";
				else if (key.equals("PM10_24hr"))
					ENparam="PM10";
			}
			
		}
		catch(NumberFormatException e)
		{
			return ENparam;
		}	
		return ENparam;
	}
	
	
	//设置时间颜色
		public static void SetUpdateTimeColor(TextView tv,String UpdateTime)
		{
			try
			{
				Date curDate = new Date(System.currentTimeMillis());
				// Both the current time and the parsed update time are formatted with this
				// pattern, so their date and hour parts compare field by field. An input without
				// seconds fails to parse, and the view is then left untouched.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd H:m:s");
		        String curtime = formatter.format(curDate);
		        //格式化数据中的时间
		        Date date1 = formatter.parse(UpdateTime);
				String updatetime = formatter.format(date1);
		        String cur[]=curtime.split(" ");
		        String update[]=updatetime.split(" ");
		        // Only the hour fields are compared, so minutes are ignored. At 15:10, an update
		        // at 11:50 gives 4 > 3 and is shown as expired, while 12:59 gives 3 and stays
		        // white. An update on any other day, even 23:00 the night before at 00:30, is
		        // shown as expired. A later hour on the same day gives a negative difference and
		        // counts as fresh.
		        if ((cur[0]).equals(update[0]) )
		        {
		        	String curHour[]=cur[1].split(":");
		        	String upHour[]=update[1].split(":");
		        	int curtimeH=Integer.parseInt(curHour[0]);
		        	int uptimeH=Integer.parseInt(upHour[0]);
		        	if (curtimeH-uptimeH>3)
		        	{
		        		tv.setTextColor(Color.RED);
		        		tv.setText("时间已过期");
		        	}
		        	else
		        	{
		        		tv.setTextColor(Color.WHITE);
		        		// FormatDate1 reads only the leading "yyyy-MM-dd HH:mm" part, so the
		        		// seconds in UpdateTime do not stop it from parsing.
		        		tv.setText(FormatDate1(UpdateTime));
		        	}
		        }
		        else
		        {
		        	tv.setTextColor(Color.RED);
		        	tv.setText("时间已过期");
		        }
			}
			catch(Exception e)
			{
				
			}
			
		}
}
