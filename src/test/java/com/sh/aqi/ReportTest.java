/*
 * Robolectric tests of the real-time report: its district pages in a ViewPager, each tagged with
 * its district index and filled from replies keyed by method and site. They also cover the two
 * page layouts, offline use of the cache, sharing by SMS and mail, and adding, deleting and
 * picking districts. MyTDistrict holds Sum, the district count; Position, the current page; and
 * DistrictN, the index of the Nth district. Tests write these before building the screen to choose
 * which pages exist. Each test polls with StandIn.until, or idles the main looper, until the
 * background fetch has drawn the page, and only then asserts.
 */
package com.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The real-time report, sharing it, and the districts. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	@Rule
	public StandIn service = new StandIn();
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences district = app.getSharedPreferences("MyTDistrict", 0);
	/**
	 * now lets a reply carry the current time, so the page treats that data as fresh.
	 */
	private final Date now = new Date();

	@Before
	public void launch() {
		Robolectric.buildActivity(welcome.class).setup();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Joins the texts of all children of a group, for values the layout splits over several text
	 * views.
	 */
	private static String texts(View parent, int id) {
		ViewGroup group = parent.findViewById(id);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) {
			s.append(((TextView) group.getChildAt(i)).getText());
		}
		return s.toString();
	}

	private CurrentTimeReportActivity report() {
		return Robolectric.buildActivity(CurrentTimeReportActivity.class).setup().get();
	}

	/** The page of the district that welcome's list holds at index. */
	private static View page(CurrentTimeReportActivity report, int index) {
		// The pager's children are the pages it has laid out; they are found by tag, not by
		// position.
		ViewGroup pager = report.findViewById(R.id.container);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Tags are Integer district indexes, so equals with the boxed index finds the page.
			// null means no laid-out page holds that district.
			if (pager.getChildAt(i).getTag().equals(index)) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	private static View page(CurrentTimeReportActivity report) {
		return page(report, 0);
	}

	@Test
	public void aStoredReplyIsDrawnOnThePage() throws Exception {
		// Because the reply's time is the current time, the update time shows normally rather than
		// as expired.
		String lst = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
		// In this Y reply, 62 shows as the PM2.5 concentration and 85 as the AQI, with level 2 and
		// quality 良. The forecast, warning and 24-hour replies fill the rest of the screen.
		service.reply("GetSiteHoursAQIData.0", "PM2.5$62#Y$PM2.5$85$2$良$" + lst + "$85")
				.reply("EarlyWarningInfo", "g1$空气污染预警$本市将出现中度污染$2026-12-16 09:00:00")
				.reply("GetAirForecast", "今天夜间$50-70$良$PM2.5#明天上午$60-80$良$PM2.5#明天下午$80-110$轻度污染$PM2.5#x$良到轻度污染。$上海市 环境监测中心$2026-12-16 17:00")
				.reply("GetLast24HourAQI", "75");
		CurrentTimeReportActivity report = report();
		View page = page(report);
		// Waits until all four replies are drawn: the page's AQI, the 24-hour value, the third
		// forecast slot and the warning button.
		StandIn.until(() -> text(page, R.id.aqi).equals("85") && text(page, R.id.txt24hourvalue).equals("75")
				&& text(report.getWindow().getDecorView(), R.id.time3).equals("明天下午")
				&& page.findViewById(R.id.imgbtnwar).getVisibility() == View.VISIBLE);
		// The title row, outside the pages, shows the current district's name.
		assertEquals("上海市", text(report.getWindow().getDecorView(), R.id.district));
		assertEquals("良", text(page, R.id.quality));
		assertEquals("PM2.5", texts(page, R.id.parameter1));
		assertEquals("PM2.5浓度:", texts(page, R.id.linp));
		assertEquals("62", text(page, R.id.txtnondu));
		// The health effect and advice texts are not in the reply; the screen supplies them for
		// quality 良.
		assertEquals("空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响", text(page, R.id.yingxiang));
		assertEquals("极少数异常敏感人群应减少户外活动", text(page, R.id.jianyi));
		assertEquals(new SimpleDateFormat("yyyy年M月d日H时").format(now), text(page, R.id.updateTime));
		assertEquals(R.drawable.x2, shadowOf(((android.widget.ImageView) page.findViewById(R.id.GradeImage))
				.getDrawable()).getCreatedFromResId());
		assertTrue(page.findViewById(R.id.iv).getAnimation() instanceof RotateAnimation);
		assertEquals(View.VISIBLE, report.findViewById(R.id.bu).getVisibility());
		assertEquals("轻度污染", text(report.getWindow().getDecorView(), R.id.txtzt3));
		// No haze reply is set, so the second warning button stays hidden.
		assertEquals(View.GONE, page.findViewById(R.id.imgbtnwar2).getVisibility());

		page.findViewById(R.id.imgbtnwar).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof War_Dialog);
	}

	@Test
	public void aReplyWithoutYShowsTheOtherLayout() throws Exception {
		// An N reply lays out its fields differently: after N come a time, an image name, a value,
		// a grade and two texts. The other layout shows the value with μg/m³ appended, and 003.png
		// gives the x3 grade image.
		service.reply("GetSiteHoursAQIData.183", "PM2.5$40#N$2026-12-16 10:00:00$003.png$55$轻度污染$减少户外活动$数据审核中");
		// One district, index 6, on the current page. The test relies on the .183 reply being the
		// one read for it.
		district.edit().putInt("Sum", 1).putInt("Position", 0).putInt("District0", 6).commit();
		CurrentTimeReportActivity report = report();
		View page = page(report, 6);
		StandIn.until(() -> page.findViewById(R.id.relats).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page.findViewById(R.id.rlaqi).getVisibility());
		assertEquals("55μg/m³", texts(page, R.id.parameter5));
		assertEquals("轻度污染", text(page, R.id.txttaqi));
		assertEquals("减少户外活动", text(page, R.id.txttssy));
		assertEquals("数据审核中", text(page, R.id.tsyingxiang));
		assertEquals("2026年12月16日10时", text(page, R.id.updateTime));
		assertEquals(R.drawable.x3, shadowOf(((android.widget.ImageView) page.findViewById(R.id.ivtsgrade))
				.getDrawable()).getCreatedFromResId());
		// The bu button, shown for Y pages, is hidden for this layout.
		assertEquals(View.GONE, report.findViewById(R.id.bu).getVisibility());
	}

	@Test
	public void offlineThePageIsDrawnFromTheCacheAndASwipeKeepsThePosition() throws Exception {
		service.reply("GetSiteHoursAQIData.0", "PM2.5$62#Y$PM2.5$85$2$良$2026-12-16 06:00:00$85")
				.reply("GetSiteHoursAQIData.183", "PM10$50#Y$PM10$45$1$优$2026-12-16 06:00:00$45");
		// Two districts, 0 and 6, with the second one current, so the pager opens on page 6.
		district.edit().putInt("Sum", 2).putInt("Position", 1).putInt("District0", 0).putInt("District1", 6).commit();
		CurrentTimeReportActivity online = report();
		StandIn.until(() -> text(page(online, 6), R.id.aqi).equals("45"));
		((android.support.v4.view.ViewPager) online.findViewById(R.id.container)).setCurrentItem(0);
		// Moving the pager to item 0 saves Position 0 and draws that page. The test also waits for
		// the update-failed toast.
		StandIn.until(() -> district.getInt("Position", -1) == 0 && text(page(online), R.id.aqi).equals("85"));
		StandIn.until(() -> ShadowToast.showedToast("更新失败，请稍后重试"));
		assertEquals("上海市", text(online.getWindow().getDecorView(), R.id.district));

		// The new reply would show 150. With no active network, the offline report draws the
		// cached 85, and because its stored time is old, the update time reads expired in red.
		service.reply("GetSiteHoursAQIData.0", "PM2.5$62#Y$PM2.5$150$3$轻度污染$2026-12-16 06:00:00$150");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		CurrentTimeReportActivity offline = report();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View page = page(offline);
		assertEquals("85", text(page, R.id.aqi));
		TextView time = page.findViewById(R.id.updateTime);
		assertEquals("时间已过期", time.getText().toString());
		assertEquals(Color.RED, time.getCurrentTextColor());
	}

	@Test
	public void sharingSendsTheDistrictsText() throws Exception {
		// The '/' fields appear as an em dash for the primary pollutant in the shared text.
		service.reply("GetSiteHoursAQIData.0", "/$/#Y$/$85$2$良$2026-12-16 10:00:00$85");
		Robolectric.buildActivity(SH_AQIActivity.class).setup();
		CurrentTimeReportActivity report = report();
		StandIn.until(() -> text(page(report), R.id.aqi).equals("85"));
		// The shared text joins the district, AQI, quality, level in words, primary pollutant and
		// update time, and ends with the source.
		String text = "上海市，空气质量指数：85，良，空气质量等级：二级，首要污染物：—，更新时间：2026年12月16日10时,上海市环境监测中心";

		report.findViewById(R.id.email).performClick();
		// The share dialog's SMS button starts an ACTION_VIEW intent whose sms_body is the text.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnduanx).performClick();
		Intent sms = shadowOf(report).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals(text, sms.getStringExtra("sms_body"));

		report.findViewById(R.id.email).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnemail).performClick();
		// Idling a second lets the mail path finish. It wraps an ACTION_SEND in a chooser and
		// attaches the screenshot whose name is kept in MyFenXiang.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent chooser = shadowOf(report).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("上海市实时空气质量", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String screenshot = app.getSharedPreferences("MyFenXiang", 0).getString("filename", "");
		assertTrue(screenshot.endsWith(".jpg"));
		assertEquals(Uri.parse("file:///sdcard/sh_AQI/" + screenshot), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		byte[] jpeg = Files.readAllBytes(Paths.get("/sdcard/sh_AQI", screenshot));
		// A JPEG file starts with the bytes FF D8, read here as one big-endian 16-bit value.
		assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
	}

	/**
	 * Builds a fresh cell view from the adapter, so it reflects the adapter's current data.
	 */
	private static View cell(GridView grid, int i) {
		return grid.getAdapter().getView(i, null, grid);
	}

	@Test
	public void districtsAreAddedDeletedAndPicked() throws Exception {
		service.reply("GetSiteHoursAQIData.0", "PM2.5$62#Y$PM2.5$85$2$良$2026-12-16 10:00:00$85");
		CurrentTimeReportActivity report = report();
		StandIn.until(() -> text(page(report), R.id.aqi).equals("85"));
		report.findViewById(R.id.addDistrict).performClick();
		Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
		AddingDistrictActivity adding = Robolectric.buildActivity(AddingDistrictActivity.class, pick).setup().get();
		GridView grid = adding.findViewById(R.id.district_grid);
		// The grid has one more cell than there are stored districts: 2 for the single district
		// here, and later 4 for three.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("上海市", text(cell(grid, 0), R.id.district));
		assertEquals("85", text(cell(grid, 0), R.id.remarks));
		assertEquals("良", text(cell(grid, 0), R.id.degree));
		// The cell shows the update time as month/day hour:minute.
		assertEquals("12/16 10:00", text(cell(grid, 0), R.id.updatetime));

		// Clicking the second cell opens a picker of ten stations.
		grid.performItemClick(cell(grid, 1), 1, 0);
		Dialog picker = ShadowDialog.getLatestDialog();
		GridView choices = picker.findViewById(R.id.grid_dialog);
		assertEquals(10, choices.getAdapter().getCount());
		// Four clicks on three cells leave two stations chosen, among them cell 5, the 静安 station,
		// which shows in red. Adding stores them as District1 6 and District2 1 after the existing
		// 0, raises Sum to 3 and sets Position to 2. The new cell reads as pending until it is
		// synced.
		choices.performItemClick(cell(choices, 5), 5, 0);
		choices.performItemClick(cell(choices, 0), 0, 0);
		choices.performItemClick(cell(choices, 1), 1, 0);
		choices.performItemClick(cell(choices, 1), 1, 0);
		TextView chosen = (TextView) cell(choices, 5).findViewById(R.id.tv);
		assertEquals("静安监测站", chosen.getText().toString());
		assertEquals(Color.RED, chosen.getCurrentTextColor());
		picker.findViewById(R.id.add).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, district.getInt("Sum", 0));
		assertEquals(2, district.getInt("Position", 0));
		assertEquals(6, district.getInt("District1", 0));
		assertEquals(1, district.getInt("District2", 0));
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("待同步", text(cell(grid, 1), R.id.degree));

		// A long click asks for confirmation. Confirming deletion of cell 0, the 上海市 district, is
		// refused with a message, and Sum stays 3.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, cell(grid, 0), 0, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("抱歉，您不能删除上海市。",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(3, district.getInt("Sum", 0));

		// Deleting cell 1 removes district 6. District2's 1 moves down to District1, Sum drops to
		// 2, and Position goes from 2 to 1.
		grid.getOnItemLongClickListener().onItemLongClick(grid, cell(grid, 1), 1, 0);
		assertEquals("是否确认删除?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, district.getInt("Sum", 0));
		assertEquals(1, district.getInt("Position", 0));
		assertEquals(1, district.getInt("District1", 0));

		// Picking a cell saves it as Position, returns result code 1 and finishes. Handing that
		// result to the report retitles it with the picked district.
		grid.performItemClick(cell(grid, 1), 1, 0);
		assertEquals(1, district.getInt("Position", 0));
		assertEquals(1, shadowOf(adding).getResultCode());
		assertTrue(adding.isFinishing());
		shadowOf(report).receiveResult(pick, 1, null);
		assertEquals("普陀监测站", text(report.getWindow().getDecorView(), R.id.district));
	}
}
