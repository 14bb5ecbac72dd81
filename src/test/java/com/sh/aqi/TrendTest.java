/*
 * Tests Trend's tabs against replies written to StandIn's folder. A file named "Method.0" answers
 * that method when it is called with the parameter 0. Each tab fills its container once its data
 * arrives, and chart() finds the chart view inside. draw() renders the chart onto a bitmap so that
 * Robolectric's legacy canvas can count the circles and lines drawn. Each test first sets up
 * welcome, then opens Trend.
 */
package com.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

/** The trend screen's three charts. */
@RunWith(RobolectricTestRunner.class)
public class TrendTest {
	@Rule
	public StandIn service = new StandIn();
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void launch() {
		Robolectric.buildActivity(welcome.class).setup();
	}

	private static String title(Trend trend) {
		return ((TextView) trend.findViewById(R.id.districttarget1)).getText().toString();
	}

	/**
	 * Gives null while the tab's container is still empty, which until() polls for. Otherwise the
	 * chart is the first child of the container's first child, so a change to that nesting breaks
	 * the cast.
	 */
	private static DrawPMTrendThread chart(Trend trend, int tab) {
		ViewGroup target = trend.findViewById(tab);
		if (target.getChildCount() == 0) {
			return null;
		}
		return (DrawPMTrendThread) ((ViewGroup) target.getChildAt(0)).getChildAt(0);
	}

	/**
	 * The shadow keeps a history of draw calls, so tests count circles and lines instead of
	 * reading pixels; 480x400 only sets the bitmap the chart draws on.
	 */
	private static ShadowLegacyCanvas draw(View chart) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		return Shadow.extract(canvas);
	}

	@Test
	public void theHourlyChartIsDrawnFromTheReplyAndOfflineFromTheStoredCopy() throws Exception {
		// Four hourly points, one of them "/", give three circles, so a "/" point is not drawn.
		// The two lines are the axis and the 60-to-20 segment, so 40 and 60 are not joined across
		// the gap. Screen y grows downward: 40 sits below 60 and 20 below 40.
		service.reply("GetDayPrimary.0", "x$3$01:00$40#02:00$/#03:00$60#04:00$20");
		Trend trend = Robolectric.buildActivity(Trend.class).setup().get();
		StandIn.until(() -> chart(trend, R.id.target01) != null);
		assertEquals("首要污染物(PM10)浓度小时变化", title(trend));
		ShadowLegacyCanvas canvas = draw(chart(trend, R.id.target01));
		assertEquals(3, canvas.getCirclePaintHistoryCount());
		assertEquals("the axis and 60 to 20", 2, canvas.getLinePaintHistoryCount());
		assertTrue(canvas.getDrawnCircle(0).centerY > canvas.getDrawnCircle(1).centerY);
		assertTrue(canvas.getDrawnCircle(2).centerY > canvas.getDrawnCircle(0).centerY);

		service.reply("GetDayPrimary.0", "x$1$01:00$10");
		// With no active network the new Trend shows three circles, not the single point now on
		// file, so it draws from the copy stored from the first reply.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Trend offline = Robolectric.buildActivity(Trend.class).setup().get();
		assertEquals("首要污染物(PM10)浓度小时变化", title(offline));
		assertEquals(3, draw(chart(offline, R.id.target01)).getCirclePaintHistoryCount());

		// radio3 selects tab index 1. Offline, that tab's container stays empty and a toast is
		// shown instead.
		offline.findViewById(R.id.radio3).performClick();
		assertEquals(1, offline.getTabHost().getCurrentTab());
		assertEquals(null, chart(offline, R.id.target03));
		assertEquals("无法连接到网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theThirtyDayChartHasABarPerDay() throws Exception {
		// The values 40, 80 and 160 are scaled against the largest, giving 40/160 = 0.25, 80/160 =
		// 0.5 and 1. The colours are green for 40, yellow for 80 and red for 160.
		service.reply("GetDayAQITrend.0", "12-01$40#12-02$80#12-03$160");
		Trend trend = Robolectric.buildActivity(Trend.class).setup().get();
		trend.findViewById(R.id.radio1).performClick();
		ViewGroup tab = trend.findViewById(R.id.target02);
		StandIn.until(() -> tab.getChildCount() > 0);
		assertEquals("空气质量指数(AQI)历史变化图", title(trend));
		ViewGroup days = tab.findViewById(R.id.rlday);
		float[] heights = new float[3];
		int[] colours = new int[3];
		String[] values = new String[3];
		for (int i = 0; i < 3; i++) {
			View bar = days.getChildAt(i);
			values[i] = ((TextView) bar.findViewById(R.id.aqi)).getText().toString();
			colours[i] = ((ColorDrawable) bar.findViewById(R.id.level).getBackground()).getColor();
			Animation grow = bar.findViewById(R.id.imageView).getAnimation();
			// The animation must be initialised with sizes before it can give a transformation;
			// asking at start time plus duration gives the final frame, whose Y scale is the bar's
			// height.
			grow.initialize(20, 100, 20, 100);
			Transformation t = new Transformation();
			grow.getTransformation(grow.getStartTime() + grow.getDuration(), t);
			float[] m = new float[9];
			t.getMatrix().getValues(m);
			heights[i] = m[Matrix.MSCALE_Y];
		}
		assertEquals("[40, 80, 160]", java.util.Arrays.toString(values));
		assertEquals(0.25f, heights[0], 0.01f);
		assertEquals(0.5f, heights[1], 0.01f);
		assertEquals(1f, heights[2], 0.01f);
		assertEquals(Color.rgb(0, 228, 0), colours[0]);
		assertEquals(Color.rgb(255, 255, 0), colours[1]);
		assertEquals(Color.rgb(255, 0, 0), colours[2]);
		// The third day's date is found under child 6 and the row holds 7 children, so date labels
		// are not at the same indices as the bars.
		assertEquals("12-03", ((TextView) days.getChildAt(6).findViewById(R.id.time)).getText().toString());
		assertEquals(7, days.getChildCount());
	}

	@Test
	public void aRefreshWithNoDataSaysTheUpdateFailed() {
		// Two hourly points give two circles. After the reply file is deleted the service answers
		// empty, the refresh shows the failure toast and the chart keeps its two circles.
		// Destroying the activity must unregister receivers for both Trend actions.
		service.reply("GetNewHourAQITrend.0", "01:00$50#02:00$70");
		ActivityController<Trend> controller = Robolectric.buildActivity(Trend.class).setup();
		Trend trend = controller.get();
		trend.findViewById(R.id.radio3).performClick();
		StandIn.until(() -> chart(trend, R.id.target03) != null);
		assertEquals(2, draw(chart(trend, R.id.target03)).getCirclePaintHistoryCount());
		new java.io.File(service.dir, "GetNewHourAQITrend.0").delete();
		trend.findViewById(R.id.refresh).performClick();
		StandIn.until(() -> "更新失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, draw(chart(trend, R.id.target03)).getCirclePaintHistoryCount());
		controller.destroy();
		assertFalse(StandIn.listening("android.intent.action.Trend") || StandIn.listening("android.intent.action.Trend1"));
	}
}
