/*
 * Shows the daily air quality report: a summary header plus a two-column indicator/IAQI table. On
 * create it first draws the one cached row of the local AQIDaily table. If a network is available,
 * it then fetches fresh data when the cache is empty or its shown date is a day or more away from
 * today. The refresh button always refetches. HttpThread calls the "AQIDaily" web service off the
 * UI thread and posts the raw string to handler. The handler replaces the cache through
 * SaveDayData and redraws the same view. Records in the string are separated by '#' and fields by
 * '$'.
 */
package com.sh.aqi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.MySQLite;
import com.sh.blueeagle.PublicMethod;
import com.sh.blueeagle.WebServiceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DayTimeReportActivity extends Activity {
	TextView title;
	FrameLayout container;
	RelativeLayout foreLayout;
	Boolean isEnd = true;
	private RelativeLayout rlbar; // 加载图像

	private RelativeLayout rlDay = null;// 昼报
	/**
	 * Records of the cached string split on '#', filled by InitDayView.
	 */
	private String[] data = null;
	/**
	 * '$'-split fields of the record currently being drawn; both InitDayView and handler overwrite
	 * it.
	 */
	private String[] data1 = null;
	private TableLayout table;
	/**
	 * Update-time text read back from the screen and compared with today to decide whether the
	 * cache is stale.
	 */
	private String curDate = "";
	private SQLiteDatabase db = null;
	/**
	 * Set by the first back press and cleared in onResume.
	 */
	private boolean exit = false;
	private TextView tvUpdateTime = null, tvAQI = null, tvGrade = null,tvQuality = null, tvParam = null;
	private Button refreshButton;// 刷新按钮
	/**
	 * Spinning animation on the refresh button, cancelled once a reply is handled or the cache is
	 * drawn.
	 */
	private RotateAnimation myAnimation_Rotate = null;
	Date curDate1, curDate2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily);
		try {
			title = (TextView) findViewById(R.id.daytime_title);
			foreLayout = (RelativeLayout) findViewById(R.id.foreG);
			rlbar = (RelativeLayout) findViewById(R.id.rltq);

			rlDay = (RelativeLayout) findViewById(R.id.relativeLayout2);
			table = (TableLayout) rlDay.findViewById(R.id.table);
			tvUpdateTime = (TextView) findViewById(R.id.UpdateTime);
			tvAQI = (TextView) findViewById(R.id.AQI);
			tvGrade = (TextView) findViewById(R.id.Grade);
			tvQuality = (TextView) findViewById(R.id.Quality);
			tvParam = (TextView) findViewById(R.id.Param);

			// 显示空气质量当前数据
			InitDayView();
		} catch (Exception ex) {
		}
		try {
			if (isConnectInternet()) {
				curDate = (String) tvUpdateTime.getText();
				// The cached update text must parse with this pattern; otherwise ParseException is
				// caught below and no fetch starts.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
				curDate1 = new Date(System.currentTimeMillis());
				String str = formatter.format(curDate1);
				try {
					if (!curDate.equals("")) {
						curDate1 = formatter.parse(curDate);
						curDate2 = formatter.parse(str);
						// Both dates parse to midnight, so the division gives whole days. For
						// example, yesterday's text gives 86,400,000 ms / 86,400,000 = 1, which
						// triggers a fetch, while today's gives 0 and keeps the cache. Math.abs
						// makes a future date refetch too.
						long diff = (curDate2.getTime() - curDate1.getTime()) / (1000 * 60 * 60 * 24);
						if (Math.abs(diff) >= 1) {
							rlbar.setVisibility(View.VISIBLE);
							tvUpdateTime.setVisibility(View.GONE);
							HttpThread thread = new HttpThread(handler);
							thread.doStart();
						}
					} else {
						HttpThread thread = new HttpThread(handler);
						thread.doStart();
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception ex) {
		}
		refreshButton = (Button) findViewById(R.id.refresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if (isConnectInternet()) {
						rlbar.setVisibility(View.VISIBLE);
						tvUpdateTime.setVisibility(View.GONE);
						// -2160 degrees over 6000 ms is six counter-clockwise turns, one per
						// second, around the button's centre.
						myAnimation_Rotate = new RotateAnimation(0.0f, -2160.0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
						myAnimation_Rotate.setDuration(6000);
						refreshButton.setAnimation(myAnimation_Rotate);
						myAnimation_Rotate.startNow();
						HttpThread thread = new HttpThread(handler);
						thread.doStart();
					} else {
						Toast.makeText(getApplicationContext(),"无法连接到网络，请检查网络设置", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The first back press shows a toast and consumes the event. A later press goes to the
		// default back handling, which leaves the screen. onResume clears the flag again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (!exit) {
				exit = true;
				Toast.makeText(getApplicationContext(), "再按一次返回键退出程序",Toast.LENGTH_SHORT).show();
				handled = true;
			}
		} else
			handled = false;
		return handled || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		exit = false;
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread where
	 * the views may be touched. Only what == 0 from HttpThread is acted on.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			try {
				if (m.what == 0) {
					String returStr = m.getData().getString("daydata");
					if (returStr != null) {
						// A null, empty or "anyType{}" reply hides the report panel and spinner
						// but leaves the cached row in place.
						if (!returStr.equals("") && !returStr.equals("anyType{}")) {
							tvUpdateTime.setVisibility(View.VISIBLE);
							// Saved before parsing, so the cache is replaced even if drawing the
							// reply later throws.
							SaveDayData(returStr);
							foreLayout.setVisibility(View.VISIBLE);
							table.removeAllViews();

							// Shadows the field. For example, "T$85$P#A$40#B$85" gives a header of
							// time T, AQI 85 and parameter P, then table rows (A, 40) and (B, 85).
							String[] data = returStr.split("\\#");
							// The first record needs at least three fields: update time, AQI value
							// and parameter code.
							data1 = data[0].split("\\$");
							tvUpdateTime.setText(data1[0]);
							tvAQI.setText(data1[1]);
							tvGrade.setText(PublicMethod.getGradeByVal(data1[1]));
							tvQuality.setText(PublicMethod.getQualityByVal(data1[1]));
							tvParam.setText(PublicMethod.GetCNparamForAQI(data1[1], data1[2]));
							// 表头
							TableRow row = new TableRow(DayTimeReportActivity.this);// 创建表格行
							TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
							tableRowParams.setMargins(10, 0, 10, 0);
							TextView tv = new TextView(DayTimeReportActivity.this);// 创建表格列
							tv.setGravity(Gravity.CENTER);
							tv.setText("指标");
							tv.setTextSize(20);
							tv.setTextColor(Color.rgb(255, 255, 255));
							TextView tv1 = new TextView(DayTimeReportActivity.this);// 创建表格列
							tv1.setGravity(Gravity.CENTER);
							tv1.setText("IAQI");
							tv1.setTextSize(20);
							tv1.setTextColor(Color.rgb(255, 255, 255));
							row.addView(tv, tableRowParams);
							row.addView(tv1, tableRowParams);
							table.addView(row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

							// Starts at 1 because record 0 is the summary already shown in the
							// header.
							for (int j = 1; j < data.length; j++) {
								data1 = data[j].split("\\$");

								row = new TableRow(DayTimeReportActivity.this);// 创建表格行
								tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
								tableRowParams.setMargins(10, 0, 10, 0);

								tv = new TextView(DayTimeReportActivity.this);// 创建表格列
								tv.setGravity(Gravity.CENTER);
								tv.setText(PublicMethod.GetCNparamForAQI(data1[0]));
								tv.setTextSize(16);
								tv.setTextColor(Color.rgb(255, 255, 255));
								tv1 = new TextView(DayTimeReportActivity.this);// 创建表格列
								tv1.setGravity(Gravity.CENTER);
								tv1.setText(data1[1]);
								tv1.setTextSize(16);
								tv1.setTextColor(Color.rgb(255, 255, 255));

								row.addView(tv, tableRowParams);
								row.addView(tv1, tableRowParams);
								table.addView(row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
							}
							rlbar.setVisibility(View.GONE);
						} else {
							foreLayout.setVisibility(View.GONE);
							rlbar.setVisibility(View.GONE);
						}
					} else {
						foreLayout.setVisibility(View.GONE);
						rlbar.setVisibility(View.GONE);
					}
				}
				// Runs for every message, so the button stops spinning whether or not data
				// arrived.
				if (myAnimation_Rotate != null) {
					myAnimation_Rotate.cancel();
				}
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * True only when an active network exists and reports itself available; no active network
	 * gives false.
	 */
	public boolean isConnectInternet() {
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}
		return false;
	}

	/**
	 * One-shot worker; a Thread cannot be restarted, so every fetch creates a new instance.
	 */
	public class HttpThread extends Thread {
		private Handler handle = null;
		ProgressDialog progressDialog = null;

		public HttpThread(Handler hander) {
			this.handle = hander;
		}

		public void doStart() {
			start();
		}

		@Override
		public void run() {
			super.run();
			try {
				ResponseOnClick();
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
				stop();
			}
		}

		/**
		 * Blocks on the web service call on this worker thread. The reply, possibly null, travels
		 * under key "daydata" with what = 0, the only code the handler handles.
		 */
		public void ResponseOnClick() {
			String resultStr = WebServiceHelper.CallWebservice1("AQIDaily",DayTimeReportActivity.this);
			Message message = handle.obtainMessage();
			message.what = 0;
			Bundle b = new Bundle();
			b.putString("daydata", resultStr);
			message.setData(b);
			handle.sendMessage(message);
		}
	}

	// 初始化空气数当前数据
	public void InitDayView() {
		// Hides the spinner first, since drawing from the cache needs no network wait.
		try {
			rlbar.setVisibility(View.GONE);
			db = GetReadableDatebase();
			// SaveDayData keeps a single row, and each iteration clears the table, so only the
			// last row read stays on screen.
			Cursor cursor = db.query("AQIDaily", new String[] { "DataStr" }, null, null, null, null, null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					foreLayout.setVisibility(View.VISIBLE);
					tvUpdateTime.setVisibility(View.VISIBLE);
					table.removeAllViews();

					String dataStr = cursor.getString(cursor.getColumnIndex("DataStr"));
					// An empty stored string leaves the panel visible but unfilled.
					if (!dataStr.equals("")) {
						data = dataStr.split("\\#");
						data1 = data[0].split("\\$");
						tvUpdateTime.setText(data1[0]);
						tvAQI.setText(data1[1]);
						tvGrade.setText(PublicMethod.getGradeByVal(data1[1]));
						tvQuality.setText(PublicMethod.getQualityByVal(data1[1]));
						tvParam.setText(PublicMethod.GetCNparamForAQI(data1[1], data1[2]));
						// 表头
						TableRow row = new TableRow(DayTimeReportActivity.this);// 创建表格行
						TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
						tableRowParams.setMargins(10, 0, 10, 0);
						TextView tv = new TextView(DayTimeReportActivity.this);// 创建表格列
						tv.setGravity(Gravity.CENTER);
						tv.setText("指标");
						tv.setTextSize(20);
						tv.setTextColor(Color.rgb(255, 255, 255));
						TextView tv1 = new TextView(DayTimeReportActivity.this);// 创建表格列
						tv1.setGravity(Gravity.CENTER);
						tv1.setText("IAQI");
						tv1.setTextSize(20);
						tv1.setTextColor(Color.rgb(255, 255, 255));
						row.addView(tv, tableRowParams);
						row.addView(tv1, tableRowParams);
						table.addView(row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						for (int j = 1; j < data.length; j++) {
							data1 = data[j].split("\\$");

							row = new TableRow(DayTimeReportActivity.this);// 创建表格行
							tableRowParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
							tableRowParams.setMargins(10, 0, 10, 0);

							tv = new TextView(DayTimeReportActivity.this);// 创建表格列
							tv.setGravity(Gravity.CENTER);
							tv.setText(PublicMethod.GetCNparamForAQI(data1[0]));
							tv.setTextSize(16);
							tv.setTextColor(Color.rgb(255, 255, 255));
							tv1 = new TextView(DayTimeReportActivity.this);// 创建表格列
							tv1.setGravity(Gravity.CENTER);
							tv1.setText(data1[1]);
							tv1.setTextSize(16);
							tv1.setTextColor(Color.rgb(255, 255, 255));

							row.addView(tv, tableRowParams);
							row.addView(tv1, tableRowParams);
							table.addView(row, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						}

					}
				}
			} else {
				foreLayout.setVisibility(View.GONE);
			}
			cursor.close();
		} catch (Exception ex) {
			foreLayout.setVisibility(View.GONE);
		} finally {
			// Closes the database whether or not reading failed; the db field is shared with
			// SaveDayData.
			db.close();
		}
		if (myAnimation_Rotate != null) {
			myAnimation_Rotate.cancel();
		}
	}

	/**
	 * Each call builds a new MySQLite helper, and the caller must close the returned database, as
	 * SaveDayData and InitDayView do.
	 */
	public SQLiteDatabase GetWritableDatebase() {
		MySQLite mySqlite = new MySQLite(this);
		SQLiteDatabase db = mySqlite.getWritableDatabase();
		return db;
	}

	public SQLiteDatabase GetReadableDatebase() {
		MySQLite mySqlite = new MySQLite(this);
		SQLiteDatabase db = mySqlite.getReadableDatabase();
		return db;
	}

	/**
	 * Maps a numeric index to a quality label: 1–50 优, 51–100 良, 101–150 轻度污染, 151–200 中度污染,
	 * 201–300 重度污染. Anything else, including 0 or negatives, is 严重污染. For example, "120" gives
	 * 轻度污染, and non-numeric text gives "".
	 */
	public String GetQuality(String API) {
		String result = "";
		try {
			int a = Integer.parseInt(API);
			if (a > 0 && a <= 50) {
				result = "优";
			} else if (a > 50 && a <= 100) {
				result = "良";
			} else if (a > 100 && a <= 150) {
				result = "轻度污染";
			} else if (a > 150 && a <= 200) {
				result = "中度污染";
			} else if ((a > 200 && a <= 300)) {
				result = "重度污染";
			} else {
				result = "严重污染";
			}

		} catch (NumberFormatException ex) {
		}
		return result;
	}

	//存储空气质量昼报数据到本地数据库
	public void SaveDayData(String result) {
		if (result == null || result == "") {
			return;
		}
		// Deleting all rows before the insert keeps AQIDaily a single-row cache of the latest
		// reply.
		try {
			db = GetWritableDatebase();
			db.delete("AQIDaily", null, null);
			String sql = "insert into AQIDaily(DataStr) values (?)";
			db.execSQL(sql, new Object[] { result });
		} catch (SQLException e) {
		} finally {
			db.close();
		}
	}
}
