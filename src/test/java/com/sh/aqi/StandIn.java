package com.sh.aqi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import aqiservice.AqiService;

/**
 * Runs the web service's stand-in (stubs/aqi-service) on the port R.string.url names, answering
 * from a folder that the test writes.
 */
public class StandIn extends ExternalResource {
	private AqiService service;
	public File dir;

	@Override
	protected void before() throws IOException {
		dir = Files.createTempDirectory("aqi-service").toFile();
		service = new AqiService(8083, dir);
	}

	@Override
	protected void after() {
		stop();
	}

	public void stop() {
		// The app's queued background tasks end first, so that none is left waiting on a
		// connection that the stopping server drops, which would hold up every later task.
		CountDownLatch idle = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(idle::countDown);
		try {
			idle.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		service.stop();
	}

	public StandIn reply(String file, String text) {
		try {
			Files.writeString(new File(dir, file).toPath(), text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public String devices() throws IOException {
		File f = new File(dir, "devices");
		return f.exists() ? Files.readString(f.toPath()) : "";
	}

	/** Presses back twice, as a user leaving a screen does. */
	public static void backTwice(Activity screen) {
		for (int i = 0; i < 2; i++) {
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}

	/** Whether any receiver still listens for the action. */
	public static boolean listening(String action) {
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(r -> r.intentFilter.hasAction(action));
	}

	/** Lets the app's background work that changes nothing a test can wait for end. */
	public static void settle() {
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the main looper until the app's background work makes the condition true. */
	public static void until(BooleanSupplier condition) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for the app");
	}
}
