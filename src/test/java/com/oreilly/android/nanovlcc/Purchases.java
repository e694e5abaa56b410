/*
 * Holds the helpers every purchase test imports statically. They build data straight through
 * DatabaseHelper and open screens by replaying the intents the app starts. They also drive menus
 * and dialogs, and they wait on background work by idling the main looper in a polling loop.
 * Purchases are keyed by the millisecond value of a d/M/yyyy label, so day() and millis() are used
 * together. The FTP helpers start a fake server on port 21 and read back uploaded files.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_PurchaseExported;
import com.oreilly.android.property.Property_Subpurchase;
import java.io.InputStream;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared steps of the purchase tests: a registered product, two producers, sessions, FTP. */
final class Purchases {
	/**
	 * One shared converter, so stored dates and queries get the same timestamp for a label.
	 */
	static final Utilities UTL = new Utilities();

	/** The date label the list shows for the day n days back, d/M/yyyy. */
	static String day(int back) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls over the month and year, and the label is unpadded: day 5 of month 3
		// gives 5/3/yyyy.
		c.add(Calendar.DATE, -back);
		return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
	}

	static long millis(String day) {
		return UTL.getDatetoTimeStamp(day).getTime();
	}

	/** Addresses at this machine, a key stored, producers 1 (member id 1) and 2 (id 2) with cell numbers. */
	static DatabaseHelper setUp() {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		db.AddRegisterKey("TEST-KEY");
		// Every media source gets empty info, so screens that play sounds can set a data source
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		for (int i = 1; i <= 2; i++)
			db.AddMember(new Property_Producer(0, "Producer" + i, "" + i, 0, "0", "", "", "", "", "555000" + i, "", 0, 0, 0, "",
					"", "", "", "", "", "", 0, 0, 0, 1));
		return db;
	}

	/** A purchase as the entry screen stores it, and the session's not-exported row it keeps. */
	static void purchase(DatabaseHelper db, String day, int shift, int serial, int member, int milk, double liters, double fat,
			double snf, double rate) {
		long date = millis(day);
		// The 28.0 goes into every row and is the last field of the exported CSV lines.
		db.InsertPurchase(new Property_Subpurchase("", "", date, shift, 0, milk, liters, fat, snf, 28.0, member, rate, serial, "",
				"", "", 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0), 0, 0);
		// The session's status row is added only when this lookup returns 0; the export tests read
		// and change that status.
		if (db.getisPurchaseExistFordateshift(date, shift) == 0)
			db.InsertPurchaseExported(new Property_PurchaseExported(0, Constants.CONST_PURCHASE_NOT_EXPORTED, date, shift, "", "",
					0, 0, 0, 0, 0, 0));
	}

	/** From the start: home screen, then its milk purchase button. */
	static ActivityController<Frm_SubpurchaseListActivity> openList() throws InterruptedException {
		Frm_HomeScreenMainActivity home = StartTest.start();
		home.findViewById(R.id.btnfrmMainNewAddSubPurchase).performClick();
		// The list is built from the intent the home button started, so it receives the same
		// extras.
		return Robolectric.buildActivity(Frm_SubpurchaseListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	/** The list on the morning session. */
	static Frm_SubpurchaseListActivity listAM() throws InterruptedException {
		Frm_SubpurchaseListActivity list = openList().get();
		list.findViewById(R.id.rdShiftAM).performClick();
		return list;
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity takes the intent off the queue, so each call moves on to the next
		// started screen; the assertion fails the test if none was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Picks an options-menu item the way the menu offers it: only if onCreateOptionsMenu added it. */
	static void menu(Activity activity, int id) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(id);
		assertNotNull("menu item " + id, item);
		activity.onOptionsItemSelected(item);
		// Idling runs whatever the selection posted, such as a dialog.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		// Idles first so that dialogs posted to the main looper get shown. The result can be null,
		// or an older dialog when no newer one exists.
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static CharSequence message(AlertDialog d) {
		return shadowOf(d).getMessage();
	}

	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		idle();
	}

	/**
	 * Polls up to 150 times at 100 ms, about 15 seconds, idling before each check so work posted
	 * from background threads reaches the UI.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150; i++) {
			idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(100);
		}
		fail("timed out");
	}

	/** The FTP settings of the center: host this machine, folders K1/P1/R1/T1/C1. */
	static void ftpSettings(DatabaseHelper db, String user, String password) {
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_URL_NAME, "127.0.0.1");
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_USER_NAME, user);
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PASSWORD, password);
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME, "K1");
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER, "P1");
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_REGION_NUMBER, "1");
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_ROUTE_NUMBER, "2");
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_CENTER_NUMBER, "3");
	}

	static FakeFtpServer ftpServer(String user, String password) throws InterruptedException {
		FakeFtpServer server = new FakeFtpServer();
		server.setServerControlPort(21);
		// The account's home is the root, so paths resolve from /.
		server.addUserAccount(new UserAccount(user, password, "/"));
		UnixFakeFileSystem fs = new UnixFakeFileSystem();
		fs.add(new DirectoryEntry("/"));
		server.setFileSystem(fs);
		server.start();
		// start() returns before the server is listening, so this waits for it.
		while (!server.isStarted())
			Thread.sleep(10);
		return server;
	}

	/** The file's text on the server, or null. */
	static String file(FakeFtpServer server, String path) {
		try {
			// getEntry returns null for a missing path; a directory at the path fails the cast,
			// and that becomes an AssertionError.
			FileEntry entry = (FileEntry) server.getFileSystem().getEntry(path);
			if (entry == null)
				return null;
			try (InputStream in = entry.createInputStream()) {
				// Decoded with the platform charset.
				return new String(in.readAllBytes());
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
