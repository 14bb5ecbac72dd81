/*
 * Tests the pollutant values screen and the daily report against replies written to StandIn's
 * folder, reading back the shown texts. rows() flattens a TableLayout into one line per row with
 * cells joined by '|', and cell() concatenates the texts of a cell's nested views. The values test
 * covers a fetch, a failed refresh and leaving the screen. The daily test shows that a second
 * start without a reply repeats the first start's page.
 */
package com.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The pollutant values and the daily report. */
@RunWith(RobolectricTestRunner.class)
public class ValueDailyTest {
	@Rule
	public StandIn service = new StandIn();

	@Before
	public void launch() {
		Robolectric.buildActivity(welcome.class).setup();
	}

	/** Each row's texts, cells joined by '|'. */
	private static String rows(TableLayout table) {
		StringBuilder s = new StringBuilder();
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				s.append(c > 0 ? "|" : "").append(cell(row.getChildAt(c)));
			}
			s.append("\n");
		}
		return s.toString();
	}

	/**
	 * Any cell that is not a TextView is cast to ViewGroup, so another kind of leaf view throws
	 * ClassCastException.
	 */
	private static String cell(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		ViewGroup g = (ViewGroup) v;
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < g.getChildCount(); i++) {
			s.append(cell(g.getChildAt(i)));
		}
		return s.toString();
	}

	@Test
	public void aValuesPageIsDrawnFromTheReply() {
		Date now = new Date();
		service.reply("GetSiteValueData.0", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)
				+ "$PM2.5_1hr$35#PM10_1hr$62#CO_1hr$0.8#O3_1hr$/#O3_8hr$38");
		ActivityController<Value> controller = Robolectric.buildActivity(Value.class).setup();
		Value value = controller.get();
		TableLayout table = value.findViewById(R.id.valTable);
		StandIn.until(() -> table.getChildCount() > 1);
		assertEquals("指 标|均值类型|浓 度\nPM2.5|1小时|35μg/m³\nPM10|1小时|62μg/m³\nCO|1小时|0.8mg/m³\n"
				+ "O3|1小时|—μg/m³\n", rows(table));
		// The update time is the reply's timestamp reformatted to hour precision.
		assertEquals(new SimpleDateFormat("yyyy年M月d日H时").format(now),
				((TextView) value.findViewById(R.id.UpdateTime)).getText().toString());

		// With the file deleted the refresh gets an empty reply and shows the failure toast. Back
		// twice finishes the screen, and destroy must unregister the Value receiver.
		new java.io.File(service.dir, "GetSiteValueData.0").delete();
		value.findViewById(R.id.refresh).performClick();
		StandIn.until(() -> ShadowToast.showedToast("更新失败，请稍后重试"));
		StandIn.backTwice(value);
		assertTrue(value.isFinishing());
		controller.destroy();
		assertFalse(StandIn.listening("android.intent.action.Value"));
	}

	private static String text(DayTimeReportActivity day, int id) {
		return ((TextView) day.findViewById(id)).getText().toString();
	}

	@Test
	public void theDailyReportIsFetchedAndShownFromItsCacheOnTheNextStart() {
		String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
		// The reply holds the date, the AQI (101), the primary pollutant and then the IAQI pairs.
		// The table shows PM2.5 and PM10 without their 24hr suffix and O3_8hr under its own label.
		service.reply("AQIDaily", today + "$101$PM10_24hr#PM2.5_24hr$80#PM10_24hr$101#O3_8hr$30");
		DayTimeReportActivity day = Robolectric.buildActivity(DayTimeReportActivity.class).setup().get();
		StandIn.until(() -> text(day, R.id.AQI).equals("101"));
		String shown = today + " 101 三级 轻度污染 PM10\n指标|IAQI\nPM2.5|80\nPM10|101\nO3-8小时|30\n";
		assertEquals(shown, text(day, R.id.UpdateTime) + " " + text(day, R.id.AQI) + " " + text(day, R.id.Grade)
				+ " " + text(day, R.id.Quality) + " " + text(day, R.id.Param) + "\n" + rows(day.findViewById(R.id.table)));

		// With the reply gone the next start must show identical texts, so the page comes from a
		// copy cached on the first start. settle is used because nothing changes that until could
		// wait for.
		new java.io.File(service.dir, "AQIDaily").delete();
		DayTimeReportActivity next = Robolectric.buildActivity(DayTimeReportActivity.class).setup().get();
		StandIn.settle();
		assertEquals(shown, text(next, R.id.UpdateTime) + " " + text(next, R.id.AQI) + " " + text(next, R.id.Grade)
				+ " " + text(next, R.id.Quality) + " " + text(next, R.id.Param) + "\n" + rows(next.findViewById(R.id.table)));
		assertEquals(View.VISIBLE, next.findViewById(R.id.foreG).getVisibility());
		StandIn.backTwice(next);
		assertTrue(next.isFinishing());
	}
}
