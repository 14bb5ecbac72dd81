/*
 * Robolectric tests of the forecast screen, its warning dialogs and the warning screen, each
 * driven by canned replies that the StandIn rule serves by web method name. Every test sets its
 * replies first and then builds the activity. It polls with StandIn.until until the background
 * fetch has filled the views, and only then asserts. Replies separate records with '#' and fields
 * with '$', and a reply of nodata leaves nothing to show.
 */
package com.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forecast and warnings, the warning dialogs, the warning screen. */
@RunWith(RobolectricTestRunner.class)
public class AirWarningTest {
	@Rule
	public StandIn service = new StandIn();

	@Before
	public void launch() {
		// Each test starts by running the splash screen through its full lifecycle, as a real
		// launch would.
		Robolectric.buildActivity(welcome.class).setup();
	}

	private static String text(Window window, int id) {
		return ((TextView) window.findViewById(id)).getText().toString();
	}

	@Test
	public void theForecastIsDrawnFromTheReplyAndTheWarningButtonsFollowTheCode() {
		// Three forecast records are followed by an x record that holds the summary, the issuing
		// office and the issue time. The third record's '/', NA and '/' fields are what the screen
		// turns into dashes.
		service.reply("GetAirForecast", "今天夜间$50-70$良$PM2.5#明天上午$60-80$良$O3-8小时#明天下午$/$NA$/#x$良到轻度污染。$上海市 环境监测中心$2026-12-16 17:00")
				.reply("EarlyWarningInfo", "nodata").reply("EarlyWarningInfo_mai", "nodata");
		ActivityController<AirActivity> controller = Robolectric.buildActivity(AirActivity.class).setup();
		AirActivity air = controller.get();
		// Waits for both the forecast and the warning row. With both warning replies set to
		// nodata, the row that holds the warning buttons stays gone.
		StandIn.until(() -> air.findViewById(R.id.real1).getVisibility() == View.VISIBLE
				&& air.findViewById(R.id.linearwaring1).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, air.findViewById(R.id.linearwaring).getVisibility());
		// The range's hyphen is shown as a tilde, so 50-70 reads 50~70.
		assertEquals("今天夜间 50~70 良", text(air.getWindow(), R.id.txtname1) + " " + text(air.getWindow(), R.id.txtyfw1) + " " + text(air.getWindow(), R.id.txtgrade1));
		// A '/' range, an NA grade and a '/' pollutant each show as an em dash.
		assertEquals("— — —", text(air.getWindow(), R.id.txtyfw3) + " " + text(air.getWindow(), R.id.txtgrade3) + " "
				+ ((TextView) ((ViewGroup) air.findViewById(R.id.txtpar3)).getChildAt(0)).getText());
		ViewGroup ozone = air.findViewById(R.id.txtpar2);
		// The pollutant name is laid out over three child text views, which join back to the
		// reply's O3-8小时.
		assertEquals("O3-8小时", ((TextView) ozone.getChildAt(0)).getText() + "" + ((TextView) ozone.getChildAt(1)).getText()
				+ ((TextView) ozone.getChildAt(2)).getText());
		assertEquals(R.drawable.x2, shadowOf(((ImageView) air.findViewById(R.id.ivy1)).getDrawable()).getCreatedFromResId());
		// The summary is shown indented by two tab characters.
		assertEquals("\t\t良到轻度污染。", text(air.getWindow(), R.id.txtcontent));
		assertEquals("2026-12-16 17:00", text(air.getWindow(), R.id.txttime));

		// Only the haze reply changes. Pausing and resuming makes the screen fetch again, after
		// which only the haze warning button shows.
		service.reply("EarlyWarningInfo_mai", "m1$霾黄色预警$本市将出现中度霾$2026-12-16 07:30:00");
		controller.pause().resume();
		StandIn.until(() -> air.findViewById(R.id.linearwaring).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, air.findViewById(R.id.btnwar).getVisibility());
		assertEquals(View.VISIBLE, air.findViewById(R.id.btnwar1).getVisibility());

		// Once the stored forecast reply is removed, the next fetch ends in the screen's
		// update-failed toast.
		new java.io.File(service.dir, "GetAirForecast").delete();
		controller.pause().resume();
		StandIn.until(() -> ShadowToast.showedToast("更新失败，请稍后重试"));
		StandIn.backTwice(air);
		assertTrue(air.isFinishing());
	}

	@Test
	public void theWarningDialogsShowTheReplyOrThatThereIsNoneAndShareIt() {
		// Only the pollution warning has data; the haze and latest-warning replies say nodata.
		service.reply("EarlyWarningInfo", "g1$空气污染预警$本市将出现中度污染$2026-12-16 09:05:00")
				.reply("EarlyWarningInfo_mai", "nodata").reply("EarlyWarningInfoTop1", "nodata");
		AirActivity air = Robolectric.buildActivity(AirActivity.class).setup().get();
		StandIn.until(() -> air.findViewById(R.id.btnwar).getVisibility() == View.VISIBLE);
		air.findViewById(R.id.btnwar).performClick();
		Dialog warning = ShadowDialog.getLatestDialog();
		StandIn.until(() -> text(warning.getWindow(), R.id.txtwartitle).equals("空气污染预警"));
		assertEquals("本市将出现中度污染", text(warning.getWindow(), R.id.txtwarcontent));
		// The dialog drops the seconds from the reply's time.
		assertEquals("2026-12-16 09:05", text(warning.getWindow(), R.id.txtwartime));
		warning.findViewById(R.id.btnwarfx).performClick();
		// Sharing opens a second dialog. Its SMS button starts an activity whose body is a fixed
		// prefix followed by the title, content and shortened time, joined by commas.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnduanx).performClick();
		Intent sms = shadowOf(air).getNextStartedActivity();
		assertEquals("上海空气质量预警信息：空气污染预警,本市将出现中度污染,2026-12-16 09:05", sms.getStringExtra("sms_body"));
		// The dialog's second button refills the same dialog. With only nodata replies behind it,
		// the title says there is no warning and the content is hidden.
		warning.findViewById(R.id.btnwar1).performClick();
		StandIn.until(() -> text(warning.getWindow(), R.id.txtwartitle).equals("当前无预警信息"));
		assertEquals(View.GONE, warning.findViewById(R.id.txtwarcontent).getVisibility());

		// The screen's own second button opens a separate War_Dialog1, which shows the no-haze
		// title. StandIn.settle lets its fetch finish before the check.
		air.findViewById(R.id.btnwar1).performClick();
		Dialog haze = ShadowDialog.getLatestDialog();
		assertEquals(War_Dialog1.class, haze.getClass());
		StandIn.settle();
		assertEquals("当前无霾预警信息", text(haze.getWindow(), R.id.txtwartitle));
		assertEquals(View.GONE, haze.findViewById(R.id.txtwarcontent).getVisibility());

		// The third button shows the most recent warning, here one that has been lifted, again
		// with the seconds dropped.
		service.reply("EarlyWarningInfoTop1", "g0$空气污染预警解除$污染过程结束$2026-12-10 18:00:00");
		air.findViewById(R.id.btnwar3).performClick();
		Dialog latest = ShadowDialog.getLatestDialog();
		StandIn.until(() -> text(latest.getWindow(), R.id.txtwartitle).equals("空气污染预警解除"));
		assertEquals("2026-12-10 18:00", text(latest.getWindow(), R.id.txtwartime));
	}

	@Test
	public void theWarningScreensButtonFetchesTheLatestWarning() {
		// Each click on the screen's button reads the latest-warning reply again. After the reply
		// changes to nodata, the second click shows the no-warning title and hides the date.
		service.reply("EarlyWarningInfoTop1", "g1$空气污染预警$本市将出现中度污染$2026-12-16 09:05:00");
		WarningActivity screen = Robolectric.buildActivity(WarningActivity.class).setup().get();
		screen.findViewById(R.id.btntimeimg).performClick();
		StandIn.until(() -> text(screen.getWindow(), R.id.txttimetitle).equals("空气污染预警"));
		assertEquals("本市将出现中度污染", text(screen.getWindow(), R.id.txttimecontent));
		assertEquals("2026-12-16 09:05", text(screen.getWindow(), R.id.txttimedate));

		service.reply("EarlyWarningInfoTop1", "nodata");
		screen.findViewById(R.id.btntimeimg).performClick();
		StandIn.until(() -> text(screen.getWindow(), R.id.txttimetitle).equals("当前无预警信息"));
		assertEquals(View.GONE, screen.findViewById(R.id.txttimedate).getVisibility());
		StandIn.backTwice(screen);
		assertTrue(screen.isFinishing());
	}
}
