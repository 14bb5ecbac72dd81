/*
 * Robolectric tests of the main tabbed screen. They cover which activity each tab holds and which
 * radio button selects it, the pollution and haze pop-ups raised once per warning id, the version
 * and notice prompts, and the background chosen from the current district's AQI. Each test builds
 * a fresh SH_AQIActivity through start, which advances time so the background fetches and their
 * dialogs have run. shown counts every dialog shown so far in the test, so counts carry over and
 * only grow across starts.
 */
package com.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.sh.blueeagle.SqlHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tabs, warning pop-ups, update prompts and background. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Rule
	public StandIn service = new StandIn();
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void launch() {
		Robolectric.buildActivity(welcome.class).setup();
	}

	private SH_AQIActivity start(int seconds) {
		SH_AQIActivity main = Robolectric.buildActivity(SH_AQIActivity.class).setup().get();
		// Time passes in half-second steps, so start(2) idles the looper four times and settles
		// the background work after each step. start(0) only builds the screen.
		for (int i = 0; i < seconds * 2; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			StandIn.settle();
		}
		return main;
	}

	/**
	 * Counts shown dialogs of the given class, including subclasses, since isInstance also matches
	 * those.
	 */
	private int shown(Class<?> dialog) {
		int n = 0;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			n += dialog.isInstance(d) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void fiveTabsSwitchedByTheRadioButtons() {
		SH_AQIActivity main = start(0);
		TabHost host = main.getTabHost();
		String[][] tabs = { { "T1", "CurrentTimeReportActivity" }, { "T3", "Trend" }, { "T4", "Value" },
				{ "T2", "AirActivity" }, { "Setting", "WarningSet" } };
		for (String[] tab : tabs) {
			assertEquals("com.sh.aqi." + tab[1], shadowOf(shadowOf(host).getSpecByTag(tab[0]))
					.getContentAsIntent().getComponent().getClassName());
		}
		int[] radios = { R.id.radio0, R.id.radio1, R.id.radio3, R.id.radio2, R.id.radio4 };
		// Clicking from the last radio back to the first changes the tab on every click, since tab
		// 0 is already current. radio3 selects tab 2 and radio2 selects tab 3, matching the T4 and
		// T2 order in tabs.
		for (int i = radios.length - 1; i >= 0; i--) {
			main.findViewById(radios[i]).performClick();
			assertEquals(i, host.getCurrentTab());
		}
	}

	@Test
	public void aWarningIsShownOncePerGuid() throws Exception {
		// Each reply's first field is the warning id; g1 and m1 each raise one dialog.
		service.reply("EarlyWarningInfo", "g1$空气污染预警$本市将出现中度污染$2026-12-16 09:00:00")
				.reply("EarlyWarningInfo_mai", "m1$霾黄色预警$本市将出现中度霾$2026-12-16 07:30:00");
		start(2);
		assertEquals(1, shown(Setting_warningDialog.class));
		assertEquals(1, shown(Setting_warningDialog1.class));
		Dialog warning = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Keeps the last pollution-warning dialog, whose views show the title, the content and
			// the time with its seconds.
			warning = d instanceof Setting_warningDialog ? d : warning;
		}
		assertEquals("空气污染预警", ((TextView) warning.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("本市将出现中度污染", ((TextView) warning.findViewById(R.id.tvContent)).getText().toString());
		assertEquals("2026-12-16 09:00:00", ((TextView) warning.findViewById(R.id.tvDate)).getText().toString());

		// A second start with the same g1 shows no new dialog. g2 adds one, while the unchanged m1
		// still counts once.
		start(2);
		assertEquals(1, shown(Setting_warningDialog.class));
		service.reply("EarlyWarningInfo", "g2$空气污染预警$本市将出现重度污染$2026-12-17 09:00:00");
		start(2);
		assertEquals(2, shown(Setting_warningDialog.class));
		assertEquals(1, shown(Setting_warningDialog1.class));

		// A reply cut short after the title raises no dialog.
		service.reply("EarlyWarningInfo", "g3$空气污染预警$");
		start(2);
		assertEquals(2, shown(Setting_warningDialog.class));

		// nodata clears the stored warning, which then reads back as an empty string.
		service.reply("EarlyWarningInfo", "nodata");
		start(2);
		assertEquals("", SqlHelper.ReadWarningDataa(app));
	}

	@Test
	public void aNewerSoftVersionPromptsAnUpdateAndAnOlderOneDoesNot() throws Exception {
		// With 1.9 no alert is built. With 2.1 the update alert names the new version in its
		// message.
		service.reply("SoftVersion", "1.9");
		start(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		service.reply("SoftVersion", "2.1");
		start(1);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(prompt).getTitle().toString());
		assertTrue(shadowOf(prompt).getMessage().toString().contains("发现新版本:2.1"));
	}

	@Test
	public void decliningANoticesVersionIsRemembered() throws Exception {
		// The notice's first field is its version and the second its text, and btnyihouzais is
		// hidden for it. Declining stores the version followed by yes, so the same notice is not
		// shown on the next start, while a notice for 2.2 is.
		service.reply("SoftVersion", "2.1").reply("MobileNotice.android", "2.1$新版本修复了若干问题$3");
		start(4);
		assertEquals(1, shown(MyDialogTell.class));
		Dialog tell = ShadowDialog.getLatestDialog();
		assertEquals("新版本修复了若干问题", ((TextView) tell.findViewById(R.id.txtcontent)).getText().toString());
		assertEquals(View.GONE, tell.findViewById(R.id.btnyihouzais).getVisibility());
		tell.findViewById(R.id.btnbugenxing).performClick();
		assertEquals("2.1$yes", SqlHelper.SelectWhether(app));
		start(4);
		assertEquals(1, shown(MyDialogTell.class));
		service.reply("MobileNotice.android", "2.2$又一个新版本$3").reply("SoftVersion", "2.2");
		start(4);
		assertEquals(2, shown(MyDialogTell.class));
	}

	@Test
	public void theBackgroundFollowsTheCurrentDistrictsAqiAndTheScreenshotIsKept() {
		SH_AQIActivity main = start(0);
		// Caches an AQI of 120 at level 3, then broadcasts with scroll 1, which sets the bg03
		// background. A broadcast with scroll 0 saves a screenshot whose .jpg name goes into
		// MyFenXiang.
		SqlHelper.SaveDataToAQITable(app, "PM2.5$90#Y$PM2.5$120$3$轻度污染$2026-12-16 10:00:00$120", "0");
		app.sendBroadcast(new Intent("android.intent.action.SH_AQIActivity").putExtra("scroll", "1"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.bg03, shadowOf(main.findViewById(R.id.main).getBackground()).getCreatedFromResId());

		app.sendBroadcast(new Intent("android.intent.action.SH_AQIActivity").putExtra("scroll", "0"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.getSharedPreferences("MyFenXiang", 0).getString("filename", "").endsWith(".jpg"));
	}
}
