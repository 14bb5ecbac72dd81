/*
 * Robolectric tests of the launch path. The splash screen, within two seconds, opens either
 * first-run help or the main screen and may start LocalService; the tests also check what it does
 * to cached tables and device registration on the way. The shared preferences MyTDistrict and AQI
 * hold the flags the tests set and read, and the SQLite table SiteData stands for the cached data.
 * Other tests build the help, about and share screens directly, and fire the boot and connectivity
 * broadcasts to check the receivers that answer them.
 */
package com.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.sh.blueeagle.MySQLite;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Launch, first-run help, the screens nothing opens, the receivers. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Rule
	public StandIn service = new StandIn();
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences district = app.getSharedPreferences("MyTDistrict", 0);

	/**
	 * Runs the splash screen and advances the main looper two seconds so its delayed step fires.
	 * It then checks that the splash has finished and returns the intent it started.
	 */
	private Intent launch() {
		welcome splash = Robolectric.buildActivity(welcome.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensHelpAndLaterRunsTheMainScreen() {
		// On a first run the splash opens help. Just creating the help screen marks the first run
		// as done, so the next launch goes to the main screen and starts LocalService.
		assertEquals(AQIHelpActivity.class.getName(), launch().getComponent().getClassName());
		Robolectric.buildActivity(AQIHelpActivity.class).setup();
		assertEquals(SH_AQIActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals(LocalService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aSwitchedOffServiceIsNotStarted() {
		// Setting serviceStart to 1 switches the background service off, so the launch starts no
		// service.
		district.edit().putInt("serviceStart", 1).commit();
		launch();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void theBackgroundFollowsTheScreenRatio() {
		welcome splash = Robolectric.buildActivity(welcome.class).setup().get();
		assertEquals(R.drawable.wel_bg64,
				shadowOf(splash.findViewById(R.id.welcome).getBackground()).getCreatedFromResId());
	}

	@Test
	public void aRatioMatchingNoneKeepsTheLayoutsBackground() {
		// With Robolectric's default screen none of the known ratios match, so the background
		// stays the layout's solid color.
		welcome splash = Robolectric.buildActivity(welcome.class).setup().get();
		assertEquals(0xFF1E5A96, ((ColorDrawable) splash.findViewById(R.id.welcome).getBackground()).getColor());
	}

	/**
	 * Counts the rows of the cached SiteData table, closing the cursor it opens.
	 */
	private int siteRows() {
		Cursor c = new MySQLite(app).getReadableDatabase().rawQuery("select * from SiteData", null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void cachedTablesAreMadeAgainOnlyWhenTheInstallTimeDiffers() {
		launch();
		// The first launch stores the install time under date in the AQI preferences.
		String installed = app.getSharedPreferences("AQI", 0).getString("date", "");
		assertEquals(new Second(app).getTime(), installed);
		// A hand-inserted row survives a launch while date still matches. It is gone once date is
		// changed, and that launch writes the install time back.
		new MySQLite(app).getWritableDatabase().execSQL("insert into SiteData(SiteID,AQI) values ('0','85')");
		launch();
		assertEquals(1, siteRows());
		app.getSharedPreferences("AQI", 0).edit().putString("date", "2000-01-01 01:00:00").commit();
		launch();
		assertEquals(0, siteRows());
		assertEquals(installed, app.getSharedPreferences("AQI", 0).getString("date", ""));
	}

	@Test
	public void theDeviceIsRegisteredOnlyWhenTheServiceSaysSo() throws Exception {
		// A fixed device id lets the registration calls be recognised in the log the rule keeps.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		service.stop();
		launch();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", district.getString("did", ""));
		assertEquals("", district.getString("dd", ""));

		// Once the service is restarted it answers, and both preferences end up holding the device
		// id.
		service.before();
		launch();
		StandIn.until(() -> !district.getString("dd", "").equals("") && !district.getString("did", "").equals(""));
		assertEquals("860000000000001", district.getString("did", ""));
		assertEquals("860000000000001", district.getString("dd", ""));
		String devices = service.devices();
		// The two logged calls carry their arguments in the order that
		// WebServiceHelper.CallWebservice2 and Callservice put them: did and an empty token, then
		// did, model, release and version.
		assertTrue(devices, devices.contains("AddDeviceToken1 [860000000000001, ]"));
		assertTrue(devices, devices.contains("AddDeviceToken [860000000000001, android_robolectric, 15, 2.0]"));
	}

	/**
	 * A gesture of only a down event and an up event at the same height, from fromX to toX, with
	 * no move events between.
	 */
	private static void swipe(View v, float fromX, float toX) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void aLeftSwipeOnTheLastHelpPageOpensTheDistrictPicker() {
		launch();
		AQIHelpActivity help = Robolectric.buildActivity(AQIHelpActivity.class).setup().get();
		// Building the help screen sets start to 1, the mark that the first run is over.
		assertEquals(1, district.getInt("start", 0));
		View pages = help.findViewById(R.id.imageSwitcher);
		// Four left swipes reach the last help page. A right swipe and then a left swipe come back
		// to it without opening anything. Only a further left swipe from there opens the district
		// picker and finishes help.
		for (int i = 0; i < 4; i++) {
			swipe(pages, 300, 100);
		}
		swipe(pages, 100, 300);
		swipe(pages, 300, 100);
		assertNull(shadowOf(help).getNextStartedActivity());
		swipe(pages, 300, 100);
		assertEquals(AddingDistrictActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	@Test
	public void theScreensNothingOpensAndTheReceiversRun() {
		launch();
		// These screens are only built and swiped to see that they run. The share list's single
		// entry opens an FxDailg dialog rather than an activity.
		Activity about = Robolectric.buildActivity(AboutDiagle.class).setup().get();
		swipe(about.findViewById(R.id.imageSwitcher), 300, 100);
		Setting_fenxiang share = Robolectric.buildActivity(Setting_fenxiang.class).setup().get();
		ListView list = share.findViewById(R.id.lvWeibo);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(FxDailg.class, org.robolectric.shadows.ShadowDialog.getLatestDialog().getClass());
		assertNull(shadowOf(share).getNextStartedActivity());
		Robolectric.buildActivity(CurrentMainInfo.class).setup();
		// The broadcasts run their receivers on the main looper. The manifest lookups then confirm
		// which receiver class is registered for each action.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StartupReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(
				new Intent(Intent.ACTION_BOOT_COMPLETED), 0).get(0).activityInfo.name);
		assertEquals(ConnectionChangeReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(
				new Intent("android.net.conn.CONNECTIVITY_CHANGE"), 0).get(0).activityInfo.name);
	}
}
