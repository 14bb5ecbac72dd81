/*
 * Shows an update prompt dialog whose text and buttons come from a three-item string array, and on
 * acceptance downloads a package on a background thread while a notification shows progress. The
 * download thread's timer posts progress ticks to a handler, which redraws the notification. The
 * same handler receives the success or error message, stops the timer, and either turns the
 * notification into an install shortcut or removes it. A downloaded file counts as a success only
 * when it is complete and its package name and signatures equal those of the installed app.
 */
package com.sh.aqi;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.sh.blueeagle.SqlHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 显示dialog选择框
 */
public class MyDialogTell extends AlertDialog {

	TextView txtcontent;
	Button btngenxing, btnyihouzais, btnbugenxing;
	Context context;

	/**
	 * data[0] is what gets stored when the user declines, data[1] is the message text and data[2]
	 * is a number choosing the visible buttons. onCreate reads all three, so the array needs at
	 * least three items and data[2] must parse as an integer.
	 */
	protected MyDialogTell(Context context, int theme, String[] data) {
		super(context, theme);// 调用父类的构造方法，实例化父类的属性
		this.data = data;
		this.context = context;
	}

	String[] data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		txtcontent = (TextView) findViewById(R.id.txtcontent);
		btngenxing = (Button) findViewById(R.id.btngenxing);
		btnyihouzais = (Button) findViewById(R.id.btnyihouzais);
		btnbugenxing = (Button) findViewById(R.id.btnbugenxing);
		txtcontent.setText(data[1]);
		// Mode 1 leaves only the update button, 2 hides the decline button and 3 hides the later
		// button; any other number shows all three.
		switch (Integer.parseInt(data[2])) {
		case 1:
			btnbugenxing.setVisibility(View.GONE);
			btnyihouzais.setVisibility(View.GONE);
			break;
		case 2:
			btnbugenxing.setVisibility(View.GONE);
			break;
		case 3:

			btnyihouzais.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		btnyihouzais.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btnbugenxing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The stored answer is deleted first, then data[0] is inserted paired with "yes".
				SqlHelper.DeleteWhether(getContext());
				SqlHelper.InsertWhether(data[0], "yes", getContext());
				dismiss();
			}
		});
		btngenxing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes before the download starts; downFile returns at once because
				// the transfer runs on its own thread.
				dismiss();
				// 下载apk，并且安装
				downFile("http://203.0.113.10:8083/aqiws4appv20/download/SH_AQI.apk.jpg");
			}
		});
	}

	/**
	 * 下载文件
	 */
	void downFile(final String httpUrl) {
		// Each call starts a new thread that owns its own notification, timer and counters. The
		// Handler below is created while this thread object is constructed, so it binds to the
		// calling thread's looper, and downFile must be called from a looper thread such as the UI
		// thread.
		new Thread() {
			private Notification notification;
			private NotificationManager notificationManager;
			private RemoteViews notificationViews;
			private TimerTask task;
			private Timer timer;
			// Every update reuses this ID, so each notify replaces the earlier notification
			// instead of adding another.
			private final int notificationID = 1;
			private final int updateProgress = 1;
			private final int downloadSuccess = 2;
			private final int downloadError = 3;
			// Written by the download thread and read by the handler on each tick; fileSize holds
			// the server's content length.
			private int totalReadSize = 0;
			private int fileSize = 0;
			Handler handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					if (msg.what == updateProgress) {
						if (totalReadSize > 0) {
							// Percent done, e.g. 51200 of 204800 bytes gives 25.0, which is cast
							// to 25 for a progress bar whose maximum is 100.
							float size = totalReadSize * 100.0F / fileSize;
							DecimalFormat format = new DecimalFormat("0.00");
							format.format(size);
							notificationViews
									.setViewVisibility(R.id.progressTv, View.GONE);
							notificationViews.setProgressBar(R.id.progressBar,
									100, (int) size, false);
							notification.contentView = notificationViews;
							notificationManager.notify(notificationID,
									notification);

						}
					} else if (msg.what == downloadSuccess) {
						// On success the bar is hidden and the text view is shown, carrying the
						// install message set below.
						notificationViews
								.setViewVisibility(R.id.progressTv, View.VISIBLE);
						notificationViews.setViewVisibility(R.id.progressBar,
								View.GONE);
						notificationViews
								.setProgressBar(R.id.progressBar, 100, 100,
										false);
						notification.contentView = notificationViews;
						notification.tickerText = "下载完成";
						notificationManager.notify(notificationID, notification);
						// Cancelling the timer ends the 500 ms ticks, which would otherwise hide
						// the text view again and overwrite the finished notification.
						if (timer != null && task != null) {
							timer.cancel();
							task.cancel();
							timer = null;
							task = null;
						}
						// The same path that the download thread writes to.
						Uri uri = Uri.fromFile(new File("/sdcard/update/",
								"SH_AQI.apk"));
						Intent installIntent = new Intent(Intent.ACTION_VIEW);
						installIntent.setDataAndType(uri,
								"application/vnd.android.package-archive");
						// Tapping the notification opens this install intent, and FLAG_AUTO_CANCEL
						// removes the notification after the tap.
						PendingIntent pendingIntent = PendingIntent.getActivity(
								context, 0, installIntent, 0);
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						notification.contentIntent = pendingIntent;
						notification.contentView.setTextViewText(
								R.id.progressTv, "下载完成，点击安装");
						notificationManager.notify(notificationID, notification);
					} else if (msg.what == downloadError) {
						if (timer != null && task != null) {
							timer.cancel();
							task.cancel();
							timer = null;
							task = null;
						}
						// On error the notification is removed rather than updated.
						notificationManager.cancel(notificationID);
					}
				};
			};
			// The message text is dropped; each failure reaches the handler only as the
			// downloadError code.
			DownloadFileCallback callback = new DownloadFileCallback() {
				@Override
				public void downloadError(String msg) {
					handler.sendEmptyMessage(downloadError);
				}
			};

			// Must run before handlerTask, because progress ticks use notificationManager and
			// notificationViews.
			private void initNofication() {
				notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notification = new Notification();
				notification.icon = R.drawable.icon01;
				notification.tickerText = "正在下载";
				notificationViews = new RemoteViews(context.getPackageName(),
						R.layout.down_notification);
				notificationViews.setImageViewResource(R.id.download_icon,
						R.drawable.icon01);
			}

			// The task keeps posting updateProgress until the success or error branch cancels both
			// timer and task.
			private void handlerTask() {
				timer = new Timer();

				task = new TimerTask() {

					@Override
					public void run() {
						handler.sendEmptyMessage(updateProgress);
					}
				};
				/**
				 * 设置timer参数 参数1 task参数2 delay 第一次执行 参数3 period 执行周期
				 */
				timer.schedule(task, 500, 500);
			}

			// A missing archive, no signatures or a different package name gives false before the
			// installed app is looked up. Arrays.equals compares the two signature arrays element
			// by element in order.
			private boolean matchesInstalledSignature(File apk) {
				PackageManager pm = context.getPackageManager();
				PackageInfo archive = pm.getPackageArchiveInfo(
						apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
				if (archive == null || archive.signatures == null
						|| archive.signatures.length == 0
						|| !context.getPackageName().equals(archive.packageName)) {
					return false;
				}
				try {
					PackageInfo installed = pm.getPackageInfo(
							context.getPackageName(), PackageManager.GET_SIGNATURES);
					return Arrays.equals(installed.signatures, archive.signatures);
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public void run() {
				// Notification and timer are set up before the transfer so ticks have something to
				// update while bytes arrive.
				initNofication();
				handlerTask();

				File tmpFile = new File("/sdcard/update");
				if (!tmpFile.exists()) {
					tmpFile.mkdir();
				}
				final File file = new File("/sdcard/update/SH_AQI.apk");
				try {
					URL url = new URL(httpUrl);
					try {
						HttpURLConnection conn = (HttpURLConnection) url
								.openConnection();
						conn.connect();
						// getContentLength returns -1 when the server sends no length, which the
						// completeness check below allows for.
						fileSize = conn.getContentLength();
						InputStream is = conn.getInputStream();
						FileOutputStream fos = new FileOutputStream(file);
						byte[] buf = new byte[256];
						double count = 0;
						if (conn.getResponseCode() >= 400) {
							// Toast must be shown on the UI thread
							handler.post(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT)
											.show();
								}
							});
							callback.downloadError("下载失败");
						} else {
							// Reads in 256-byte chunks until read returns 0 or -1, adding each
							// chunk's size to the total the handler reports.
							while (count <= 100) {
								if (is != null) {
									int numRead = is.read(buf);
									if (numRead <= 0) {
										break;
									} else {
										fos.write(buf, 0, numRead);
										totalReadSize = totalReadSize + numRead;
									}
								} else {
									break;
								}
							}
						}

						conn.disconnect();
						fos.close();
						is.close();
						// -1: the server sent no length, and the file was read to its end.
						if (totalReadSize != 0 && (totalReadSize == fileSize || fileSize == -1)) {
							// A complete file is still deleted and reported as an error unless it
							// carries this app's package name and signatures.
							if (matchesInstalledSignature(file)) {
								handler.sendEmptyMessage(downloadSuccess);
							} else {
								file.delete();
								callback.downloadError("下载失败");
							}
						} else {
							// An empty transfer, or one whose size differs from the announced
							// length, is reported as an error.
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

}
