package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start as Android runs it: the launcher activity, its 5-second timer, and the home
 * screen it opens. Run alone, it prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Points the device's own address and the printer and display at this machine, and files off the SD card. */
	static DatabaseHelper pointAtThisMachine() {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP, "127.0.0.1");
		Constants.l_serverIpAddress = "127.0.0.1";
		Constants.l_StaticserverIpAddress = "127.0.0.1";
		Constants.HARDWARE_PRINTER_IP = "127.0.0.1";
		Constants.HARDWARE_WEIGNING_SCALE_IP = "127.0.0.1";
		Constants.EXTERNAL_SD_CARD_PATH = ""; // no SD card: files go to the (temporary) external storage
		return db;
	}

	/** Starts the launcher activity, waits for its timer and returns the home screen it opens. */
	static Frm_HomeScreenMainActivity start() throws InterruptedException {
		ActivityController<Frm_SplashScreenActivity> splash = Robolectric.buildActivity(Frm_SplashScreenActivity.class).setup();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertEquals(Frm_HomeScreenMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
		return Robolectric.buildActivity(Frm_HomeScreenMainActivity.class, next).setup().get();
	}

	@Test
	public void startReachesHomeScreenWithSeededDatabase() throws Exception {
		DatabaseHelper db = pointAtThisMachine();
		Frm_HomeScreenMainActivity home = start();
		Cursor rateCharts = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM RateChart", null);
		rateCharts.moveToFirst();
		assertEquals(3, rateCharts.getInt(0));
		rateCharts.close();
		Button register = home.findViewById(R.id.btnRegisterKey);
		assertEquals(View.VISIBLE, register.getVisibility());
		StringBuilder shown = new StringBuilder("Home screen:\n");
		list((ViewGroup) home.getWindow().getDecorView(), shown);
		System.out.print(shown);
		assertTrue(shown.toString().contains("Register"));
	}

	private static void list(ViewGroup group, StringBuilder out) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button)
				out.append("  [").append(((Button) child).getText()).append("] ")
						.append(child.isShown() ? "visible" : "hidden").append('\n');
			else if (child instanceof ViewGroup)
				list((ViewGroup) child, out);
		}
	}
}
