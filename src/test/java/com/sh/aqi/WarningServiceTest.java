/*
 * Tests WarningSet, whose check box starts and stops LocalService, and LocalService's polls, which
 * are called directly through ResponseOnClick. The MyTDistrict preferences record the box state in
 * serviceStart, and SaveWarningData and the polls store the latest warning that WarningSet shows.
 * Replies for EarlyWarningInfo are written to StandIn's folder, and Robolectric's shadows expose
 * started services and posted notifications.
 */
package com.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sh.blueeagle.SqlHelper;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The warning settings and the warning service. */
@RunWith(RobolectricTestRunner.class)
public class WarningServiceTest {
	@Rule
	public StandIn service = new StandIn();
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences district = app.getSharedPreferences("MyTDistrict", 0);

	@Before
	public void launch() {
		Robolectric.buildActivity(welcome.class).setup();
	}

	private static String text(WarningSet set, int id) {
		return ((TextView) set.findViewById(id)).getText().toString();
	}

	@Test
	public void theCheckBoxStartsAndStopsTheService() {
		WarningSet set = Robolectric.buildActivity(WarningSet.class).setup().get();
		// Clears services started during setup, so that getNextStartedService sees only the one
		// the box starts.
		shadowOf(app).clearStartedServices();
		CheckBox box = set.findViewById(R.id.cBoxTip);
		assertFalse(box.isChecked());
		assertEquals("已关闭", text(set, R.id.contentTip));
		assertEquals("无", text(set, R.id.warningTitle));

		box.performClick();
		assertEquals(LocalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("已开启，将在通知栏及时得到最新的污染预警信息", text(set, R.id.contentTip));
		assertEquals(0, district.getInt("serviceStart", -1));
		box.performClick();
		assertEquals(LocalService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("已关闭", text(set, R.id.contentTip));
		assertEquals(1, district.getInt("serviceStart", -1));

		// serviceStart is 1 here, yet the new screen's box is checked, so the box follows
		// LocalService being listed as running.
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, LocalService.class);
		shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
		// Warning format is guid$title$content$date; the screen shows the title and the date.
		new PageTask(app).SaveWarningData("g1$空气污染预警$本市将出现中度污染$2026-12-16 09:00:00");
		WarningSet again = Robolectric.buildActivity(WarningSet.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.cBoxTip)).isChecked());
		assertEquals("空气污染预警", text(again, R.id.warningTitle));
		assertEquals("2026-12-16 09:00:00", text(again, R.id.warningDate));

		// Back from WarningSet starts SH_AQIActivity and finishes the screen.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SH_AQIActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void aPollNotifiesOncePerGuidAndNodataClears() throws Exception {
		ServiceController<LocalService> controller = Robolectric.buildService(LocalService.class).create().startCommand(0, 1);
		LocalService poller = controller.get();
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		service.reply("EarlyWarningInfo", "g1$空气污染预警$本市将出现中度污染$2026-12-16 09:00:00");
		// One poll with guid g1 posts one notification whose ticker is the title and whose text is
		// the content, opening welcome, and stores title$content$date.
		poller.ResponseOnClick();
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		Notification n = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("空气污染预警", n.tickerText.toString());
		assertEquals("本市将出现中度污染", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(welcome.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("空气污染预警$本市将出现中度污染$2026-12-16 09:00:00", SqlHelper.ReadWarningData(app));

		// After the notifications are cancelled, a poll with the same guid posts nothing: each
		// guid notifies once.
		notifications.cancelAll();
		poller.ResponseOnClick();
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());

		// With the server down the poll fails and the stored warning stays. before() then opens a
		// fresh temp folder and server, so earlier reply files are gone; a "nodata" reply clears
		// the stored warning to "".
		service.stop();
		poller.ResponseOnClick();
		assertEquals("空气污染预警$本市将出现中度污染$2026-12-16 09:00:00", SqlHelper.ReadWarningDataa(app));
		service.before();
		service.reply("EarlyWarningInfo", "nodata");
		poller.ResponseOnClick();
		assertEquals("", SqlHelper.ReadWarningDataa(app));

		// A new guid notifies again, and destroying the service removes its notification.
		service.reply("EarlyWarningInfo", "g2$霾预警$本市将出现霾$2026-12-17 09:00:00");
		poller.ResponseOnClick();
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		controller.destroy();
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
	}
}
