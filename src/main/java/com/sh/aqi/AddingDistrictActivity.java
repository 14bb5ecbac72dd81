package com.sh.aqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.MySQLite;
import com.sh.blueeagle.PublicMethod;

import java.util.ArrayList;

/*
 * Shows the districts chosen by the user in a GridView.
 * All districts are held in welcome.wholeList (wdList). The districts chosen by the user are kept in dList
 * as indices into wdList, and are saved in SharedPreferences ("Sum", "Position", "District" + i).
 * 
 * The GridView holds up to 11 districts. While there is room left, the last item is an "add" item.
 *  - Short click on a district returns its position to the caller.
 *  - Short click on the "add" item opens a dialog to add a district.
 *  - Long click on a district asks to delete it (上海市 can not be deleted).
 */
public class AddingDistrictActivity extends Activity
{
	//Grid variable. Each item shows either the "add" layout or the detail layout of a district.
	private GridView districtGrid;
	private LayoutInflater inflater;
	
	//All the added districts are saved in this array list, which is synchronised with SharedPreferences.
	private int sum;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	private int position;
	private ArrayList<Integer> dList = null;
	private ArrayList<String> wdList = null;
	
	//Site id of a district, used to look up its data in database.
	private String siteID;
	private SQLiteDatabase db = null;
	
	//To process data query from database.
	private String [] data = null;
	private String rStr;			//AQI$Quality$update time
	private TextView tvupdate = null;
	private TextView tvde = null;
	private TextView tvre = null;
	
@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.adding_district);
	
	inflater = LayoutInflater.from(this);
	
	//Get data from Preferences and synchronize with data in memory
	getSharedData();
	
	//Find GridView instance
	districtGrid = (GridView)findViewById(R.id.district_grid);
	districtGrid.setAdapter(new BaseAdapter()
	{
		// Views are recycled, so both layouts get their visibility set on every call. Otherwise a
		// reused cell could keep the state of another position.
		public View getView(int position,View convertView,ViewGroup parent)
		{
			if (convertView == null)
				convertView = inflater.inflate(R.layout.adding_layout,null);
			
			RelativeLayout rl_detail = (RelativeLayout)convertView.findViewById(R.id.layout_detail);
			RelativeLayout rl_add = (RelativeLayout)convertView.findViewById(R.id.layout_add);
			
			// When the grid is full, every position is a district, so position indexes dList
			// directly.
			if(sum == 11)
			{
				rl_detail.setVisibility(View.VISIBLE);
				rl_add.setVisibility(View.INVISIBLE);
				
				//district
				TextView tv = (TextView)rl_detail.findViewById(R.id.district);
				tv.setText(wdList.get(dList.get(position)));
				siteID = GetSiteIDBySiteName(wdList.get(dList.get(position)));
				
				if(!siteID.equals(""))
				{
					rStr = ReadLocalDataInitView(siteID);
					
					tvupdate = (TextView)rl_detail.findViewById(R.id.updatetime);
					
					tvde = (TextView)rl_detail.findViewById(R.id.degree);
					
					tvre = (TextView)rl_detail.findViewById(R.id.remarks);
					
					if (!rStr.equals(""))	//Get data
					{
						// rStr is "AQI$Quality$time". Only the part of the AQI before any "*" is
						// shown. "/" or "NA" (any case) shows as "—" here and as an empty text in
						// the partial grid below.
						data = rStr.split("\\$");
					    tvupdate.setText((!data[2].equals("/") && !data[2].toUpperCase().equals("NA"))?data[2]:"—");
					    tvde.setText((!data[1].equals("/") && !data[1].toUpperCase().equals("NA"))?data[1]:"—");
					    tvre.setText((!data[0].split("\\*")[0].equals("/") && !data[0].split("\\*")[0].toUpperCase().equals("NA"))?data[0].split("\\*")[0]:"—");
					}
					else //No local record for this site yet
					{
						tvupdate.setText("");
						tvde.setText("待同步");
						tvre.setText("");
					}
				}
			}
			else
			if(sum < 11 && sum >= 0) //dList is set, at least 0
			{
				if (position == sum)	//The last item is the "add" item.
				{
					rl_detail.setVisibility(View.INVISIBLE);
					rl_add.setVisibility(View.VISIBLE);
				}
				else 
				{
					rl_detail.setVisibility(View.VISIBLE);
					rl_add.setVisibility(View.INVISIBLE);
					//dList.get(position) would be an invalid index if sum goes 0.
					if (sum != 0)
					{
						//district
						TextView tv = (TextView)rl_detail.findViewById(R.id.district);
						tv.setText(wdList.get(dList.get(position)));
						siteID = GetSiteIDBySiteName(wdList.get(dList.get(position)));
						
						if(!siteID.equals(""))
						{
							rStr = ReadLocalDataInitView(siteID);
							
							tvupdate = (TextView)rl_detail.findViewById(R.id.updatetime);
							
							tvde = (TextView)rl_detail.findViewById(R.id.degree);
							
							tvre = (TextView)rl_detail.findViewById(R.id.remarks);
							
							if (!rStr.equals(""))	//Get data
							{
								data = rStr.split("\\$");
							    tvupdate.setText((!data[2].equals("/") && !data[2].toUpperCase().equals("NA"))?data[2]:"");
							    tvde.setText((!data[1].equals("/") && !data[1].toUpperCase().equals("NA"))?data[1]:"");
							    tvre.setText((!data[0].split("\\*")[0].equals("/") && !data[0].split("\\*")[0].toUpperCase().equals("NA"))?data[0].split("\\*")[0]:"");
							}
							else //No local record for this site yet
							{
								tvupdate.setText("");
								tvde.setText("待同步");
								tvre.setText("");
							}
						}
					}
				}
			}
			
			return convertView;
		}

		// Counts one cell per district plus the "add" cell while the grid has room, e.g. sum 3
		// gives 4 cells with the "add" cell at position 3. A full grid of 11 has no "add" cell.
		// Any other sum shows the single "add" cell.
		public int getCount()
		{
			int count = 1;
			if(sum >= 0 && sum < 11) //dList is set
				count = sum + 1;
			else if (sum == 11)
				count = sum;
		
			return count;
		}

		public Object getItem(int arg0)
		{
			return null;
		}

		public long getItemId(int arg0)
		{
			return 0;
		}
	});
	
	districtGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()		//delete a item
	{
		public boolean onItemLongClick(AdapterView<?> parent,View view,final int position,long id)
		{
			try
			{
				Log.d("............","LongClick");
				// A long click on the "add" cell does nothing.
				if (position == sum)
				{}
				else
				{
					AlertDialog.Builder builder;
					builder = new AlertDialog.Builder(AddingDistrictActivity.this);
					builder.setMessage("是否确认删除?");
					builder.setPositiveButton("确认",new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog,int which)
						{
							deleteOneDistrict(dList,position);
							
							BaseAdapter adapter = (BaseAdapter)districtGrid.getAdapter();
							adapter.notifyDataSetChanged();
						}
					});
					
					builder.setNegativeButton("取消",new DialogInterface.OnClickListener()
					{
						
						public void onClick(DialogInterface dialog,int which)
						{
							dialog.dismiss();
						}
					});
					
					builder.show();
					
				}
			}catch(Exception ex){}
			
			// Consumed, so the item click does not also fire.
			return true;
		}
	});
	
	districtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent,View view,int position,long id)
		{
			try
			{
				Log.d("!!!!!!!!!!!","ShortClick");
				if (sum == 11)	//The grid is full, so there is no "add" item.
				{
					//Give back position
					AddingDistrictActivity.this.position = position;
					// Saves the chosen cell before finishing, so the caller can read it from
					// "Position" after result code 1.
					editor.putInt("Position",AddingDistrictActivity.this.position);
					editor.commit();
					
					//Close this activity
					Intent in = getIntent();
					setResult(1,in);
					finish();
				}
				else if (position == sum)	//The "add" item was touched.
					addOneDistrict(dList);
				else{
					//Give back position
					AddingDistrictActivity.this.position = position;
					editor.putInt("Position",AddingDistrictActivity.this.position);
					editor.commit();
					
					//Close this activity
					Intent in = getIntent();
					setResult(1,in);
					finish();
			}
			}catch(Exception ex){}
		}
	});

}

/**
 * Replaces dList and reloads sum and position from "MyTDistrict". A missing "District" + i key
 * reads as index 0 into wdList.
 */
private void getSharedData()
{
	wdList = welcome.wholeList;
	sharedPreferences = getSharedPreferences("MyTDistrict",MODE_PRIVATE);
	editor = sharedPreferences.edit();
	sum = sharedPreferences.getInt("Sum",0);
	position = sharedPreferences.getInt("Position",-1);
	dList = new ArrayList<Integer>();
	for (int i = 0;i < sum; i++)
		dList.add(sharedPreferences.getInt("District" + i,0));
}

private void addOneDistrict(ArrayList<Integer> dList)
{
	final MyDialog dialog = new MyDialog(AddingDistrictActivity.this,R.style.dialog);
	dialog.show();
	dialog.setOnDismissListener(new DialogInterface.OnDismissListener()		//update
	{
		public void onDismiss(DialogInterface dialog)
		{
			// Reloads from preferences when the add dialog closes, so whatever was saved there
			// shows in the grid.
			getSharedData();	//Synchronize with preferences
				
			BaseAdapter adapter = (BaseAdapter)districtGrid.getAdapter();
			adapter.notifyDataSetChanged();
		}
	});
}

private void deleteOneDistrict(ArrayList<Integer> dList,int xPosition)
{
	if (dList != null && sum > 0)
	{
		siteID = GetSiteIDBySiteName(wdList.get(dList.get(xPosition)));
		
		// GetSiteIDBySiteName maps 上海市 to "0", so this is the check that keeps it from being
		// deleted.
		if(!siteID.equals("0") /*不是上海市*/)
		{
			DelSiteData(siteID);
			
			dList.remove(xPosition);
			
			// Keeps the saved selection on the same district. For example, with position 3,
			// deleting index 1 gives 2. Position 0 is never lowered below 0.
			if (position >= xPosition && position != 0)
				position--;
			
			sum--;
			editor.putInt("Sum",sum);
			// -1 is the same "no selection" value that getSharedData uses as its default.
			if (sum <= 0)	//No district left
				editor.putInt("Position",-1);
			else
				editor.putInt("Position",position);
			
			// Rewrites District0..District(sum-1) so that saved indices stay dense after the
			// removal. getSharedData reads only the first Sum keys.
			for (int i = 0;i < sum;i++)
				editor.putInt("District" + i,dList.get(i));
			
			editor.commit();
		}
		else{
			AlertDialog.Builder builders = new AlertDialog.Builder(AddingDistrictActivity.this);
			builders.setTitle("提示信息");
			builders.setMessage("抱歉，您不能删除上海市。");
			builders.setPositiveButton("确定",new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int which)
				{}
			});
			builders.show();
		}
	}
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
	if(keyCode==KeyEvent.KEYCODE_BACK)//监听回退按键
	{
		// Back also returns result code 1, but without the intent.
		setResult(1);
		finish();
	}
	return super.onKeyDown(keyCode, event);
}

//To delete data in database via siteID
public void DelSiteData(String siteID)
{
	try
    {
		db = this.GetWritableDatebase();
		// Removes the locally stored rows of this site, so they are not read again for a new cell.
		db.delete("SiteData", "siteID=?", new String[] { siteID });
		db.close();
    }
	catch(Exception ex){}
}

/**
 * Maps known station names to site ids. Any other name comes back unchanged, so the caller's empty
 * check only fails for an empty name.
 */
public String GetSiteIDBySiteName(String name)
{
  try 
   {		  
	if (name.equals("上海市"))
	      name = "0";
	  else if (name.equals("静安监测站"))
		  name = "183";
	  else if (name.equals("杨浦四漂"))
		  name = "209";
	  else if (name.equals("卢湾师专附小"))
		  name = "185";
	  else if (name.equals("青浦淀山湖"))
		  name = "203";
	  else if (name.equals("虹口凉城"))
		  name = "215";
	  else if (name.equals("普陀监测站"))
		  name = "201";
	  else if (name.equals("徐汇上师大"))
		  name = "207";
	  else if (name.equals("浦东川沙"))
		  name = "193";
	  else if (name.equals("浦东监测站"))
		  name = "228";
	  else if (name.equals("浦东张江"))
		  name = "195";
	}
   catch (Exception ex)
	{
	   ex.printStackTrace(); 
	}
  return name;
}

public String ReadLocalDataInitView(String siteID)
{
	// Returns "" when there is no row or the query fails. Callers treat "" as "not synced yet".
	String returnStr = "";
	
	if(siteID.equals(""))
	  return "";
	
	try
	{	  
		db = this.GetReadableDatebase();
		
		Cursor cursor = db.query("SiteData", new String[] { "AQI", "Quality", "Lst" }, "siteID=?", new String[] {siteID}, null, null, null);
		if(cursor.getCount() > 0)
		{
			// If several rows match, the last one read wins.
			while (cursor.moveToNext()) 
			{
				returnStr = cursor.getString(cursor.getColumnIndex("AQI")) +"$"+ cursor.getString(cursor.getColumnIndex("Quality")) +"$"+ PublicMethod.FormatDate(cursor.getString(cursor.getColumnIndex("Lst")));
			}
		}
		cursor.close();
	}
	catch(Exception ex)
	{
		Toast.makeText(getApplicationContext(), "初始化失败", Toast.LENGTH_SHORT).show();
	}
    finally
   	{
   		db.close();
   	}
	
  return returnStr;
}

/**
 * Builds a new MySQLite helper on every call. The caller closes the returned database.
 */
public SQLiteDatabase GetWritableDatebase()
{
	 MySQLite mySqlite = new MySQLite(this);
	 SQLiteDatabase db = mySqlite.getWritableDatabase();
	 
	 return db;
}

public SQLiteDatabase GetReadableDatebase()
{
	 MySQLite mySqlite = new MySQLite(this);
	 SQLiteDatabase db = mySqlite.getReadableDatabase();
	 
	 return db;
}

}
