/*
 * Main tabbed screen of an air-quality app: it hosts five child activities, switched through a
 * radio group, and runs several background checks at startup. A version query (HttpThread, then
 * handler) can open an update dialog, and from there downFile fetches the new package while a
 * status-bar notification shows progress. Three delayed HttpThread1 calls feed handler1, which
 * stores warning replies in SQLite, shows warning dialogs and decides whether to show an update
 * notice. A broadcast receiver either saves a screenshot or repaints the background for the chosen
 * district's AQI. handler and handler1 are created with the activity, so their messages run on the
 * main thread.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RemoteViews;
import android.widget.TabHost;
import android.widget.Toast;

import com.sh.blueeagle.ConnectInternetHelper;
import com.sh.blueeagle.MySQLite;
import com.sh.blueeagle.PublicMethod;
import com.sh.blueeagle.SqlHelper;
import com.sh.blueeagle.WebServiceHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class SH_AQIActivity extends TabActivity {

	/**
	 * Last warning text read back from SQLite in handler1; shown in a dialog only when it is
	 * neither empty nor "anyType{}".
	 */
	private String warningdata = "";
	/**
	 * Indexes into wdList, one per saved district slot, rebuilt by getSharedData from the
	 * "DistrictN" preference keys.
	 */
	private ArrayList<Integer> dList = null;
	/**
	 * Site names taken from welcome.wholeList; dList.get(position) picks the entry for the current
	 * district.
	 */
	private ArrayList<String> wdList = null;
	private SharedPreferences sharedPreferences;
	private TabHost host;
	private RadioGroup group;
	private SharedPreferences.Editor editor;
	/**
	 * Count of saved districts and the index of the selected one, both read from the "MyTDistrict"
	 * preferences.
	 */
	private int sum, position;
	String scroll = "";
	String siteID = "";
	String aqi = "";

	/**
	 * Root layout whose background SetImageView changes to match the AQI level.
	 */
	private LinearLayout main = null;
	private String resultStr = "";
	/**
	 * Shared by SaveWarningData and SaveWarningData1; each assigns a fresh handle and closes it in
	 * its finally block.
	 */
	private SQLiteDatabase db = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The version check needs the network, so it only starts when a connection is present; its
		// reply arrives in handler as message 0.
		try {

			// 异步取版本，判断是否更新
			if (ConnectInternetHelper.isConnectInternet(SH_AQIActivity.this)) {

				HttpThread ht = new HttpThread(handler);
				ht.doStart();
			}

		} catch (Exception e) {
		}
		try {
			main = (LinearLayout) findViewById(R.id.main);
			host = this.getTabHost();
			group = (RadioGroup) this.findViewById(R.id.group1);

			// Tabs are added in the order T1, T3, T4, T2, Setting, which fixes indexes 0 to 4 for
			// setCurrentTab below.
			host.addTab(host
					.newTabSpec("T1")
					.setIndicator("T1")
					.setContent(
							new Intent(this, CurrentTimeReportActivity.class)));
			host.addTab(host.newTabSpec("T3").setIndicator("T3")
					.setContent(new Intent(this, Trend.class)));
			host.addTab(host.newTabSpec("T4").setIndicator("T4")
					.setContent(new Intent(this, Value.class)));
			host.addTab(host
					.newTabSpec("T2")
					.setIndicator("T2")
					.setContent(
							new Intent(this, AirActivity.class)));
			host.addTab(host.newTabSpec("Setting").setIndicator("Setting")
					.setContent(new Intent(this, WarningSet.class)));

			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {

					// radio3 selects index 2 (Value) and radio2 selects index 3 (AirActivity),
					// because the index follows the order the tabs were added, not the radio ids.
					switch (checkedId) {
					case R.id.radio0:
						host.setCurrentTab(0);
						break;
					case R.id.radio1:
						host.setCurrentTab(1);
						break;
					case R.id.radio3:
						host.setCurrentTab(2);

						break;
					case R.id.radio2:
						host.setCurrentTab(3);
						break;
					case R.id.radio4:
						host.setCurrentTab(4);
						break;
					default:
						break;
					}

				}
			});

			// 广播接受者
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

					try {

						// A missing extra leaves scroll null, so equals throws; the catch below
						// swallows it and the broadcast is ignored.
						scroll = intent.getStringExtra("scroll");

						if (scroll.equals("0")) {

							// The file name, not the full path, is stored under "filename" in the
							// "MyFenXiang" preferences.
							String filename = storeInSD(shot());
							sharedPreferences = getSharedPreferences(
									"MyFenXiang", Context.MODE_PRIVATE);
							editor = sharedPreferences.edit();
							editor.putString("filename", filename);
							editor.commit();
							// 保存截图文件名
						} else if (scroll.equals("1")) {

							getSharedData();

							// Reloads the district preferences first, so dList and position
							// reflect any change made since the last broadcast.
							siteID = PublicMethod.GetSiteIDBySiteName(wdList
									.get(dList.get(position)));

							aqi = SqlHelper.ReadSiteAQIData(
									SH_AQIActivity.this, siteID);
							// The stored AQI record uses '*' as a separator; only the text before
							// the first '*' is passed as the level, so "85*..." paints the 50 to
							// 100 background.
							SetImageView(main, aqi.split("\\*")[0]);

						}
					} catch (Exception e) {
					}
				}
			};
			// 动态注册广播接受者
			IntentFilter intentFilter = new IntentFilter(
					"android.intent.action.SH_AQIActivity");
			// Registered here and unregistered in onDestroy, so broadcasts are handled only while
			// the activity exists.
			registerReceiver(mReceiver, intentFilter);

			// 延迟1.5秒
			new Handler().postDelayed(new Runnable() {
				public void run() {

					try {

						// 异步线程更新实时预警数据
						HttpThread1 ht = new HttpThread1(handler1,
								"EarlyWarningInfo");
						// Reply comes back to handler1 tagged with id "1" and is stored in the
						// Warning table.
						ht.doStart();

					} catch (Exception e) {
					}

				}
			}, 1500);

			// 延迟1.5秒
			new Handler().postDelayed(new Runnable() {
				public void run() {

					try {

						// 异步线程更新实时预警数据
						HttpThread1 ht = new HttpThread1(handler1,
								"EarlyWarningInfo_mai");
						// Scheduled with the same 1.5 s delay as the previous request; its reply
						// is tagged id "3" and goes to the Warningmai table.
						ht.doStart();

					} catch (Exception e) {
					}

				}
			}, 1500);

			// 延迟3秒
			new Handler().postDelayed(new Runnable() {
				public void run() {

					try {

						// 异步线程更新公告
						HttpThread1 ht = new HttpThread1(handler1,
								"MobileNotice");
						// Any method name other than the two warning ones takes the version-notice
						// path in HttpThread1, so this reply is tagged id "2".
						ht.doStart();

					} catch (Exception e) {

					}

				}
			}, 3000);

		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private BroadcastReceiver mReceiver;

	@Override
	protected void onDestroy() {
		// Unregisters the receiver before the superclass tears the activity down.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	// 获取存储的数据
	private void getSharedData() {

		// Reads the static list held by welcome; it must already be filled or the lookup in the
		// receiver fails.
		wdList = welcome.wholeList;
		sharedPreferences = getSharedPreferences("MyTDistrict",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		sum = sharedPreferences.getInt("Sum", 0);
		position = sharedPreferences.getInt("Position", -1);
		// 尚未保存过区县时写入默认值
		if (sum == 0) {
			// First run: stores one district slot at index 0 pointing to entry 0, so later reads
			// find a valid selection.
			sum = 1;
			position = 0;
			editor.putInt("Sum", 1);
			editor.putInt("Position", 0);
			editor.putInt("District0", 0);
			editor.commit();
		}
		dList = new ArrayList<Integer>();

		// Builds one entry per slot; with Sum = 3 it reads District0, District1 and District2, and
		// a missing key yields 0.
		for (int i = 0; i < sum; i++) {

			dList.add(sharedPreferences.getInt("District" + i, 0));
		}

	}

	/**
	 * 截图
	 */

	private Bitmap shot() {
		// Captures the whole window, decor included, rather than one view.
		View view = getWindow().peekDecorView();
		Display display = getWindowManager().getDefaultDisplay();
		// Forces a layout at full display size so the drawing cache covers the screen.
		view.layout(0, 0, display.getWidth(), display.getHeight());
		view.setDrawingCacheEnabled(true);
		// createBitmap copies the cache, so the returned bitmap is independent of the view's
		// cache.
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());

		return bmp;
	}

	/**
	 * 保存到sd卡
	 */

	private String storeInSD(Bitmap bitmap) {

		// Screenshots go to a fixed folder; mkdir creates only this last folder level.
		File file = new File("/sdcard/sh_AQI/");
		if (!file.exists()) {
			file.mkdir();
		}
		// Named by the current time in milliseconds, so two shots in the same millisecond get the
		// same name.
		String filename = System.currentTimeMillis() + ".jpg";
		File imageFile = new File(file, filename);

		try {
			imageFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(imageFile);
			// JPEG at quality 50. Write errors are printed and the name is still returned.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return filename;
	}

	// 不同数据设置不同背景

	public void SetImageView(LinearLayout ll, String API) {
		try {

			// A non-numeric value throws NumberFormatException, which the outer catch ignores,
			// leaving the background as it was.
			int level = Integer.parseInt(API);

			try {

				// Bands are upper-inclusive: 50 gives bg01, 51 gives bg02, 300 gives bg05, 301
				// gives bg06; zero or negative matches none.
				if (level > 0 && level <= 50) {

					ll.setBackgroundResource(R.drawable.bg01);

				} else if (level > 50 && level <= 100) {

					ll.setBackgroundResource(R.drawable.bg02);

				} else if (level > 100 && level <= 150) {

					ll.setBackgroundResource(R.drawable.bg03);

				} else if (level > 150 && level <= 200) {

					ll.setBackgroundResource(R.drawable.bg04);

				} else if (level > 200 && level <= 300) {

					ll.setBackgroundResource(R.drawable.bg05);

				} else if (level > 300) {

					ll.setBackgroundResource(R.drawable.bg06);

				}

			} catch (Exception e) {

			}
		} catch (NumberFormatException e) {

		}

	}

	/*
	 * 获取版本信息
	 */
	public String GetVersion() {
		try {
			// Returns the versionName from the manifest, or "" when the package can't be found.
			PackageManager pm = this.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(this.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}

	}

	/**
	 * 接收服务器版本号，判断是否提示更新
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				String returStr = msg.getData().getString("data");
				// Empty or "anyType{}" replies mean the service returned nothing usable, and no
				// comparison is made.
				if (!(returStr.equals("") || returStr.equals("anyType{}"))) {
					String versionName = GetVersion();

					// Versions are compared as decimal numbers: "2.1" against "2.0" shows the
					// dialog. "1.10" reads as 1.1, so it counts as lower than "1.9".
					if (Float.parseFloat(returStr) > Float
							.parseFloat(versionName)) {
						doNewVersionUpdate(versionName, returStr);
					}
				}
			}
		}
	};

	// 提示更新方法
	private void doNewVersionUpdate(String oldVer, String newVer) {
		// Builds the prompt from the installed and the offered version strings.
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本:");
		sb.append(oldVer);
		sb.append(", 发现新版本:");
		sb.append(newVer);
		sb.append(", 是否更新?");
		Dialog dialog = new AlertDialog.Builder(this).setTitle("软件更新")
				.setMessage(sb.toString())
				// 设置内容
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starts the background download with notification progress; the dialog
						// closes through the default button behaviour.
						downFile("http://203.0.113.1:8083/aqiws4appv20/download/SH_AQI.apk.jpg");
					}
				})
				.setNegativeButton("暂不更新",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// 点击"暂不更新"按钮之后关闭对话框
								dialog.dismiss();
							}
						}).create();// 创建
		// 显示对话框
		dialog.show();
	}

	protected File downLoadFile(String httpUrl) {
		// Writes to the same fixed APK path that downFile uses, replacing any earlier file.
		File tmpFile = new File("/sdcard/update");
		if (!tmpFile.exists()) {
			tmpFile.mkdir();
		}
		final File file = new File("/sdcard/update/" + "SH_AQI.apk");
		try {
			URL url = new URL(httpUrl);
			try {
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();

				InputStream is = conn.getInputStream();
				// Opening the stream creates or truncates the file before the response code is
				// checked, so a failed request leaves an empty file.
				FileOutputStream fos = new FileOutputStream(file);

				double count = 0;

				byte[] buf = new byte[256];
				conn.connect();
				// Codes below 400 count as success; the toast is shown directly, so this method
				// must run on a thread with a looper.
				if (conn.getResponseCode() < 400) {
					// Copies in 256-byte chunks until read returns 0 or -1.
					while (count <= 100 && is != null) {
						int numRead = is.read(buf);
						if (numRead <= 0) {
							break;
						} else {
							fos.write(buf, 0, numRead);
						}
					}
				} else {
					Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
				}
				conn.disconnect();

				fos.close();
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// The File is returned whether or not the download completed; callers must check its
		// contents themselves.
		return file;

	}

	/**
	 * 下载文件(用于下载更新APK)
	 * 
	 * @param httpUrl
	 *            文件地址
	 */
	void downFile(final String httpUrl) {

		// The thread's fields, including its Handler, are set up when the thread object is built
		// on the calling thread. Only run executes on the new thread.
		new Thread() {
			private Notification notification;
			private NotificationManager notificationManager;
			// A fixed id, so every progress update replaces the same notification, and cancel
			// removes it.
			private final int notificationID = 1;
			private RemoteViews notificationViews;
			private Timer timer;
			private TimerTask task;

			private final int updateProgress = 1;
			private final int downloadSuccess = 2;
			private final int downloadError = 3;
			// Written by the download loop and read by the handler's timer ticks; fileSize is -1
			// when the server sends no length.
			private int totalReadSize = 0;
			private int fileSize = 0;

			// 初始化通知
			private void initNofication() {
				// 定义一个通知栏
				notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				notification = new Notification();
				notification.icon = R.drawable.icon01;// 在状态栏显示的icon
				notification.tickerText = "正在下载";// 在状态栏显示提示信息
				notificationViews = new RemoteViews(getPackageName(),
						R.layout.down_notification);
				notificationViews.setImageViewResource(R.id.download_icon,
						R.drawable.icon01);
			}

			// Posts a progress tick every 500 ms, starting after 500 ms, until a success or error
			// message cancels the timer.
			private void handlerTask() {
				timer = new Timer();
				task = new TimerTask() {
					@Override
					public void run() {
						handler.sendEmptyMessage(updateProgress);
					}
				};
				timer.schedule(task, 500, 500);
			}

			// Built during the thread's construction, so it is bound to the caller's looper.
			// Progress, success and error are all applied there, not on the download thread.
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					if (msg.what == updateProgress) {
						if (totalReadSize > 0) {
							// Percent of the expected size: 512000 of 2048000 bytes gives 25.0,
							// shown as progress 25. Ticks before the first bytes arrive are
							// skipped.
							float size = (totalReadSize * 100.0f) / fileSize;
							DecimalFormat df = new DecimalFormat("0.00");
							df.format(size);
							notificationViews.setViewVisibility(R.id.progressTv,
									View.GONE);
							notificationViews.setProgressBar(R.id.progressBar,
									100, (int) size, false);

							notification.contentView = notificationViews;
							notificationManager.notify(notificationID,
									notification);
						}
					} else if (msg.what == downloadSuccess) {

						// On success the text line replaces the progress bar.
						notificationViews.setViewVisibility(R.id.progressTv,
								View.VISIBLE);
						notificationViews
								.setViewVisibility(R.id.progressBar, View.GONE);
						notificationViews.setProgressBar(R.id.progressBar, 100,
								100, false);
						notification.contentView = notificationViews;
						notification.tickerText = "下载完成";
						notificationManager.notify(notificationID, notification);
						// 下载成功，停止更新通知进度条
						if (timer != null && task != null) {
							timer.cancel();
							task.cancel();
							timer = null;
							task = null;
						}
						// 下载成功，点击通知安装应用
						Uri uri = Uri.fromFile(new File("/sdcard/update/",
								"SH_AQI.apk"));

						Intent installIntent = new Intent(Intent.ACTION_VIEW);
						installIntent.setDataAndType(uri,
								"application/vnd.android.package-archive");
						// Tapping the notification opens the package installer on the downloaded
						// APK.
						PendingIntent pendingIntent = PendingIntent.getActivity(
								SH_AQIActivity.this, 0, installIntent, 0);
						// Auto-cancel removes the notification once the user taps it.
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						notification.contentIntent = pendingIntent;
						notification.contentView.setTextViewText(
								R.id.progressTv, "下载完成，点击安装");
						notificationManager.notify(notificationID,
								notification);

					} else if (msg.what == downloadError) {
						// Stops the progress ticks before removing the notification, so a late
						// tick can't post it again.
						if (timer != null && task != null) {
							timer.cancel();
							task.cancel();
							timer = null;
							task = null;
						}
						notificationManager.cancel(notificationID);
					}

				}
			};

			DownloadFileCallback callback = new DownloadFileCallback() {
				@Override
				public void downloadError(String msg) {

					// The message text is dropped; only the error code reaches the handler.
					handler.sendEmptyMessage(downloadError);
				}

			};

			@Override
			public void run() {
				// The notification and timer are set up before any network work, so progress ticks
				// start at once.
				initNofication();
				handlerTask();
				// 新建文件
				File tmpFile = new File("/sdcard/update");
				if (!tmpFile.exists()) {
					tmpFile.mkdir();
				}
				final File file = new File("/sdcard/update/" + "SH_AQI.apk");
				try {
					URL url = new URL(httpUrl);
					try {
						HttpURLConnection conn = (HttpURLConnection) url
								.openConnection();
						conn.connect();
						// Read before streaming so the handler can turn byte counts into
						// percentages.
						fileSize = conn.getContentLength();

						InputStream is = conn.getInputStream();
						FileOutputStream fos = new FileOutputStream(file);
						double count = 0;

						byte[] buf = new byte[256];

						// The error path queues the toast and the error message; the code after
						// the if-else still runs and judges the result from the byte count.
						if (conn.getResponseCode() < 400) {
							while (count <= 100 && is != null) {
								int numRead = is.read(buf);
								if (numRead <= 0) {
									break;
								} else {
									fos.write(buf, 0, numRead);
									totalReadSize += numRead;
								}
							}
						} else {
							// Toast must be shown on the UI thread
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(SH_AQIActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
								}
							});
							callback.downloadError("下载失败");
						}

						conn.disconnect();

						fos.close();
						is.close();
						// -1: the server sent no length, and the file was read to its end.
						if (totalReadSize != 0 && (totalReadSize == fileSize || fileSize == -1)) {
							// Success needs at least one byte and either the full advertised
							// length or no length at all: 1000 of 1000 bytes succeeds, 800 of 1000
							// reports an error.
							handler.sendEmptyMessage(downloadSuccess);
						} else {
							callback.downloadError("下载失败");
						}
					} catch (IOException e) {
						callback.downloadError("下载失败");
					}

				} catch (MalformedURLException e) {
					callback.downloadError("下载失败");
				}
			}
		}.start();
	}

	// 保存预警数据到数据库
	public void SaveWarningData(String result) {

		// Stays "" when the table is empty, so any reply GUID then counts as new.
		String returnStr = "";
		String[] data = null;
		try {
			// Opens a new writable handle through MySQLite; the finally block closes it.
			db = GetWritableDatebase();
			// 如果解析出不为""和anytype{}则插入数据到数据库
			if (!(result.equals(""))) {
				if (result.equals("anyType{}")) {

				} else if (result.equals("nodata")) { // 如果为nodata则清空数据表

					// "nodata" means no warning is active, so any stored one is removed.
					db.delete("Warning", null, null);

				} else {
					// Fields are separated by '$' in the order GUID, Title, Content, Date.
					data = result.split("\\$");

					if (data.length > 0) {
						Cursor cs = db.query("Warning",
								new String[] { "GUID" }, null, null, null,
								null, null);

						// Only the first row's GUID is compared; the delete-then-insert below
						// keeps the table at a single row.
						if (cs.getCount() > 0 && cs.moveToNext()) {
							returnStr = cs.getString(cs
									.getColumnIndex("GUID"));
						}
						cs.close();
						// 如果guid不相同，先清空数据表，再插入新任务
						if (!returnStr.equals(data[0])) {
							// A new GUID replaces the stored warning; the same GUID keeps the old
							// row, and its IsShow flag stays as set.
							db.delete("Warning", null, null);
							// 插入数据
							String sql = "insert into Warning(GUID,Title,Content,Date,IsShow) values (?,?,?,?,'0')";
							// IsShow starts at '0', marking the warning as not yet shown; handler1
							// updates the flag after showing the dialog.
							db.execSQL(sql, new Object[] { data[0], data[1],
									data[2], data[3] });

						}
					}
				}

			}

		} catch (Exception ex) {
			// Also a reply with fewer than four fields, which would otherwise crash handler1.
		} finally {
			db.close();
		}

	}

	// 保存预警数据到数据库
	public void SaveWarningData1(String result) {

		// Same flow as SaveWarningData, for the second warning feed stored in the Warningmai
		// table.
		String returnStr = "";
		String[] data = null;
		try {
			db = GetWritableDatebase();
			// 如果解析出不为""和anytype{}则插入数据到数据库
			if (!(result.equals(""))) {
				if (result.equals("anyType{}")) {

				} else if (result.equals("nodata")) { // 如果为nodata则清空数据表

					db.delete("Warningmai", null, null);

				} else {
					data = result.split("\\$");

					if (data.length > 0) {
						Cursor cs = db.query("Warningmai",
								new String[] { "GUID" }, null, null, null,
								null, null);

						if (cs.getCount() > 0 && cs.moveToNext()) {
							returnStr = cs.getString(cs
									.getColumnIndex("GUID"));
						}
						cs.close();
						// 如果guid不相同，先清空数据表，再插入新任务
						if (!returnStr.equals(data[0])) {
							db.delete("Warningmai", null, null);

							// 插入数据
							String sql = "insert into Warningmai(GUID,Title,Content,Date,IsShow) values (?,?,?,?,'0')";
							db.execSQL(sql, new Object[] { data[0], data[1],
									data[2], data[3] });

						}
					}
				}

			}

		} catch (Exception ex) {
			// Also a reply with fewer than four fields, which would otherwise crash handler1.
		} finally {
			db.close();
		}

	}

	// 异步线程调用sever端方法
	public class HttpThread1 extends Thread {

		private Handler handle = null;
		/**
		 * Picks both the web method to call and the id tag that handler1 routes on.
		 */
		String methodName = "";

		public HttpThread1(Handler hander, String methodName) {
			this.handle = hander;
			this.methodName = methodName;

		}

		public void doStart() {
			start();
		}

		@Override
		public void run() {
			super.run();

			try {
				ResponseOnClick();
			} catch (Exception e) {
			}
		}

		public void ResponseOnClick() {
			String resultStr = "";
			String id = "";

			// Without a connection, data and id both stay "", and handler1 ignores a message with
			// an empty id.
			if (ConnectInternetHelper.isConnectInternet(SH_AQIActivity.this)) {

				if (methodName.equals("EarlyWarningInfo")) {

					resultStr = WebServiceHelper.CallWebservice1(methodName,
							SH_AQIActivity.this);
					// Id "1" marks the first warning feed, handled by SaveWarningData.
					id = "1";
				} else if (methodName.equals("EarlyWarningInfo_mai")) {

					resultStr = WebServiceHelper.CallWebservice1(methodName,
							SH_AQIActivity.this);
					// Id "3" marks the second warning feed, handled by SaveWarningData1.
					id = "3";
				} else {

					resultStr = WebServiceHelper.CallWebserviceversion(
							"android", methodName, SH_AQIActivity.this);
					// Id "2" marks the version notice; it goes through a different helper, which
					// takes the platform name "android".
					id = "2";

				}

			}

			// Always sent, even when no call was made, so the handler receives exactly one message
			// per thread.
			Message message = handle.obtainMessage();
			message.what = 0;
			Bundle b = new Bundle();
			b.putString("data", resultStr);
			b.putString("id", id);
			message.setData(b);

			// 发送消息
			handle.sendMessage(message);

		}
	}

	// 异步线程调用sever端方法
	public class HttpThread extends Thread {

		/**
		 * Handler that receives the single "data" string; no id is set, since handler reads only
		 * "data".
		 */
		private Handler handle = null;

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
			} catch (Exception e) {
			}
		}

		public void ResponseOnClick() {
			String resultStr = "";

			// CallWebservice returns "" on any failure, so the message is sent even when the
			// request fails.
			resultStr = CallWebservice();

			Message message = handle.obtainMessage();
			message.what = 0;
			Bundle b = new Bundle();
			b.putString("data", resultStr);

			message.setData(b);

			// 发送消息
			handle.sendMessage(message);

		}
	}

	/**
	 * 接收预警和版本更新
	 */
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {

				if (msg.what == 0) {
					// Only messages from HttpThread1 carry an id; every branch below depends on
					// it.
					String id = msg.getData().getString("id");
					// id为空表示未联网，不执行下面这段代码
					if (!(id.equals(""))) {
						String returStr = msg.getData().getString("data");
						if (id.equals("1")) {

							// Store first, then read back, so the dialog shows whatever the table
							// holds after the update.
							SaveWarningData(returStr);

							warningdata = SqlHelper
									.ReadWarningData(SH_AQIActivity.this);

							if (!(warningdata.equals(""))
									&& !(warningdata.equals("anyType{}"))) {

								Setting_warningDialog dialog3 = new Setting_warningDialog(
										SH_AQIActivity.this, R.style.dialog,
										warningdata);
								dialog3.show();
								// Marks the stored warning as shown once its dialog is open.
								SqlHelper.UpdateWarning(SH_AQIActivity.this);
							}

						}

						if (id.equals("3")) {

							// Stores the second warning feed in Warningmai.
							SaveWarningData1(returStr);

							warningdata = SqlHelper
									.ReadWarningData11(SH_AQIActivity.this);

							if (!(warningdata.equals(""))
									&& !(warningdata.equals("anyType{}"))) {

								Setting_warningDialog1 dialog3 = new Setting_warningDialog1(
										SH_AQIActivity.this, R.style.dialog,
										warningdata);
								dialog3.show();
								// Marks the second feed's stored warning as shown.
								SqlHelper.UpdateWarning1(SH_AQIActivity.this);
							}

						}

						if (id.equals("2")) {

							// For id "2", the reply is the '$'-separated notice read by index
							// below.
							if (!(returStr.equals(""))
									&& !(returStr.equals("anyType{}"))
									&& !(returStr.equals("nodata"))) {
								// A second, synchronous SoftVersion request made here in
								// handleMessage, on the thread that owns handler1.
								String latestVersion = CallWebservice();

								if (!(latestVersion.equals(""))
										&& !(returStr.equals("anyType{}"))
										&& !(returStr.equals("nodata"))) {

									// The installed version must be below the SoftVersion result
									// and also below version[0]. For example, installed 2.1,
									// service 2.3 and notice "2.3$...$3" pass both checks.
									if (Float.parseFloat(GetVersion()) < Float
											.parseFloat(latestVersion)) {
										// version[0]为最新版本号，version[2]决定提示方式
										String[] version = returStr.split("\\$");

										if (Float.parseFloat(GetVersion()) < Float
												.parseFloat(version[0])) {
											// Modes 1 and 2 always show the notice; mode 3
											// consults a stored record; any other value shows
											// nothing.
											switch (Integer
													.parseInt(version[2])) {
											case 1:
												MyDialogTell dialog1 = new MyDialogTell(
														SH_AQIActivity.this,
														R.style.dialog, version);
												dialog1.show();
												break;
											case 2:
												MyDialogTell dialog2 = new MyDialogTell(
														SH_AQIActivity.this,
														R.style.dialog, version);
												dialog2.show();
												break;
											case 3:
												// An empty result means no answer has been stored,
												// so the notice is shown.
												String whetherData = SqlHelper
														.SelectWhether(SH_AQIActivity.this);
												if (whetherData.equals("")) {
													MyDialogTell dialog3 = new MyDialogTell(
															SH_AQIActivity.this,
															R.style.dialog,
															version);
													dialog3.show();
												} else {
													String[] whetherArr = whetherData
															.split("\\$");
													// The stored record is '$'-separated with the
													// version first; when it matches version[0] no
													// dialog is shown, so a notice for a version already
													// answered appears only once.
													if (version[0]
															.equals(whetherArr[0])) {
														whetherArr[1].equals("yes");
													} else {
														MyDialogTell dialog3 = new MyDialogTell(
																SH_AQIActivity.this,
																R.style.dialog,
																version);
														dialog3.show();
													}
												}
												break;
											}
										}
									}

								}

							}

						}
					}

				}
			} catch (NumberFormatException e) {
			}
		}
	};

	// 取得可写的数据库句柄
	public SQLiteDatabase GetWritableDatebase() {

		// A new helper per call; the caller owns the returned handle and must close it.
		MySQLite mySqlite = new MySQLite(this);
		SQLiteDatabase db = mySqlite.getWritableDatabase();
		return db;

	}

	private String CallWebservice() {
		// The endpoint comes from the string resources, so it can be changed without touching this
		// code.
		String url = getResources().getString(R.string.url);

		// 设置命名空间
		String nameSpace = "http://tempuri.org/";
		// 调用的方法名称
		String methodName = "SoftVersion";

		String SOAP_ACTION = nameSpace + methodName;

		String result;
		try {
			SoapObject request = new SoapObject(nameSpace, methodName);// 声明请求主体对象
			// 声明Header对象
			Element[] header1 = new Element[1];
			// The service expects a MySoapHeader carrying UserName and PassWord child elements.
			header1[0] = new Element().createElement(nameSpace, "MySoapHeader");
			Element userName = new Element().createElement(nameSpace,
					"UserName");
			userName.addChild(Node.TEXT, "YOUR_USERNAME");
			header1[0].addChild(Node.ELEMENT, userName);
			Element password = new Element().createElement(nameSpace,
					"PassWord");
			password.addChild(Node.TEXT, "YOUR_PASSWORD");
			header1[0].addChild(Node.ELEMENT, password);
			SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);// 声明envelope对象
			envelope1.headerOut = header1;// 将访问头赋值给SoapSerializationEnvelope对象
			// 将请求内容赋值给SoapSerializationEnvelope对象
			envelope1.bodyOut = request;
			// Sets the envelope flag for a .NET service, which ksoap2 uses when encoding the
			// request for that server type.
			envelope1.dotNet = true;
			// 配置应答
			AndroidHttpTransport ht = new AndroidHttpTransport(url);
			ht.debug = true;
			// Blocking network call; callers must run it off the thread that draws the UI.
			ht.call(SOAP_ACTION, envelope1);
			// 解析HTTP应答信息
			result = envelope1.getResponse().toString();// 获得返回结果
		} catch (Exception e) {
			// Any failure, network or parsing, collapses to "", which every caller treats as no
			// answer.
			result = "";
		}

		return result;

	}

}
