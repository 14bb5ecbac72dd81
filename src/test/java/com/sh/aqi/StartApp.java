/*
 * Starts the SOAP service on port 8083 with the sample folder, then launches the welcome activity
 * and advances the main looper two seconds so that welcome records its next activity. It builds
 * that activity from the recorded intent and lets background work settle. It then prints the
 * screen's class and each shown TextView's text, and writes a PNG of the decor view. The service
 * is stopped in finally, so the port is freed even when a step throws.
 */
package com.sh.aqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import aqiservice.AqiService;

/**
 * README's start command, left out of the test run: starts the web service's stand-in with
 * stubs/aqi-service/sample, launches the launcher activity, lets the 2 s splash pass and shows the
 * screen the app opens: its class and visible texts, and a PNG in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		AqiService service = new AqiService(8083, new File("stubs/aqi-service/sample"));
		try {
			welcome splash = Robolectric.buildActivity(welcome.class).setup().get();
			// Robolectric only records an activity that another one starts, so the intent is read
			// here and the activity is built by its class name.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent next = shadowOf(splash).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			StandIn.settle();
			System.out.println("Screen: " + screen.getClass().getName());
			View root = screen.getWindow().getDecorView();
			print(root);
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			File png = new File("target/start-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Picture: " + png.getAbsolutePath());
		} finally {
			service.stop();
		}
	}

	/**
	 * The walk is depth-first; isShown is false for a view with a hidden ancestor, so texts inside
	 * hidden groups are skipped even though those groups are still walked.
	 */
	private static void print(View v) {
		if (v instanceof TextView && v.isShown()) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
