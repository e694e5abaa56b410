/*
 * Drives the three ways a purchase session reaches the FTP server under Robolectric: the list's
 * export button, the Other exports screen and a row of the export history, plus the session export
 * screen started directly. Each test builds its data with session(), clicks through the screens
 * and polls with waitFor until the file or message appears. It then checks the uploaded text and
 * the session's exported flag. The server sits in one field so stopServer can release it after
 * every test.
 */
package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.Purchases.*;
import static com.oreilly.android.nanovlcc.ReportFixture.pickDate;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Exports of a session to FTP: from the list, from Other exports, and again from the export history. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseExportTest {
	/**
	 * ftpServer binds this to the fixed port 21, so it must be stopped after each test or the next
	 * server cannot start.
	 */
	private FakeFtpServer server;

	@After
	public void stopServer() {
		// It can be null when a test fails or ends before starting a server; the empty-settings
		// test starts its server only midway.
		if (server != null)
			server.stop();
	}

	/**
	 * The server always accepts vlcc/secret; another password goes only into the app's settings,
	 * so it is the app's login that is refused.
	 */
	private DatabaseHelper session(String password) throws InterruptedException {
		DatabaseHelper db = setUp();
		purchase(db, day(0), 1, 1, 1, 1, 10, 4.0, 8.5, 30);
		purchase(db, day(0), 1, 2, 2, 2, 5, 6.0, 9.0, 40);
		server = ftpServer("vlcc", "secret");
		ftpSettings(db, "vlcc", password);
		return db;
	}

	/**
	 * Gives today's date padded as dd-MM-yyyy. The list path uses the unpadded day label with
	 * slashes turned to dashes, so a single-digit day or month gives a different name.
	 */
	private static String ddMMyyyy() {
		return new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date(millis(day(0))));
	}

	@Test
	public void exportSessionToFtpFromList() throws Exception {
		DatabaseHelper db = session("secret");
		Frm_SubpurchaseListActivity list = listAM();
		list.findViewById(R.id.btnExportSubpurchase).performClick();
		String path = "/K1/P1/1/2/3/" + day(0).replace('/', '-') + " Am.csv";
		waitFor(() -> file(server, path) != null);
		// Each line holds serial, padded date, shift, member, milk code, liters, fat, snf and the
		// fixed 28.0 that purchase() stores; the rates 30 and 40 are not in it. CRLF is turned
		// into LF so either line ending passes.
		assertEquals("1," + ddMMyyyy() + ",AM,1,cm,10.0,4.0,8.5,28.0\n2," + ddMMyyyy() + ",AM,2,bm,5.0,6.0,9.0,28.0\n",
				file(server, path).replace("\r\n", "\n"));
		assertEquals(Constants.CONST_PURCHASE_EXPORTED, db.getisPurchaseExportStatus(millis(day(0)), 1));
	}

	@Test
	public void otherExportsToFtp() throws Exception {
		DatabaseHelper db = session("secret");
		Frm_SubpurchaseListActivity list = listAM();
		menu(list, 2);
		Frm_Subpurchase_Export export = next(list, Frm_Subpurchase_Export.class);
		export.findViewById(R.id.btnExportSave).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// Other exports writes under region/route/center only, without the K1/P1 folders, and
		// names the file with the padded date.
		String path = "/1/2/3/" + ddMMyyyy() + " Am.csv";
		waitFor(() -> file(server, path) != null);
		assertEquals(Constants.CONST_PURCHASE_EXPORTED, db.getisPurchaseExportStatus(millis(day(0)), 1));
	}

	@Test
	public void historyListsRangeAndRowReexportsSession() throws Exception {
		DatabaseHelper db = session("secret");
		purchase(db, day(3), 2, 1, 1, 1, 7, 3.5, 8.0, 25);
		db.UpdatePurchaseExported(Constants.CONST_PURCHASE_EXPORTED, millis(day(3)), 2);
		Frm_SubpurchaseListActivity list = listAM();
		menu(list, 3);
		Frm_SubpurchaseExportHistoryListActivity history = next(list, Frm_SubpurchaseExportHistoryListActivity.class);
		GridView grid = history.findViewById(R.id.gridSubpurchaseHistoryList);
		// Before the from-date changes, only today's session is in range. Moving it three days
		// back adds the older session, which is listed first.
		assertEquals(1, grid.getAdapter().getCount());
		pickDate(history, R.id.btnSelectSubpurchaseHistoryFromDate, -3);
		assertEquals(2, grid.getAdapter().getCount());
		View old = grid.getAdapter().getView(0, null, grid), today = grid.getAdapter().getView(1, null, grid);
		assertEquals(day(3) + " PM Exported", row(old));
		assertEquals(day(0) + " AM Not Exported", row(today));

		today.findViewById(R.id.gridHistoryExport).performClick();
		Frm_Export_Purchase_Common_Thread export = next(history, Frm_Export_Purchase_Common_Thread.class);
		String path = "/K1/P1/1/2/3/" + day(0).replace('/', '-') + " Am.csv";
		waitFor(() -> file(server, path) != null);
		assertEquals(Constants.CONST_PURCHASE_EXPORTED, db.getisPurchaseExportStatus(millis(day(0)), 1));
		waitFor(export::isFinishing);
	}

	@Test
	public void emptyFtpSettingsAndBadLoginShowTheScreensMessage() throws Exception {
		DatabaseHelper db = setUp();
		purchase(db, day(0), 1, 1, 1, 1, 10, 4.0, 8.5, 30);
		ActivityController<Frm_SubpurchaseListActivity> controller = openList();
		Frm_SubpurchaseListActivity list = controller.get();
		list.findViewById(R.id.btnExportSubpurchase).performClick();
		AlertDialog prompt = dialog();
		// No FTP settings are stored yet, so the export asks for them, and Yes starts the factory
		// settings screen.
		assertEquals("Please Enter FTP Details Click yes to goto FTP Details", message(prompt).toString());
		press(prompt, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Frm_FactorySettingsActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		server = ftpServer("vlcc", "secret");
		ftpSettings(db, "vlcc", "wrong");
		// The settings are written after the list opened, and the list is paused and resumed
		// before the next export. The AM shift is picked again because openList, not listAM,
		// opened it.
		controller.pause().resume();
		list.findViewById(R.id.rdShiftAM).performClick();
		list.findViewById(R.id.btnExportSubpurchase).performClick();
		// The list reports the refused login as a message; Other exports below reports it as a
		// dialog title with other wording.
		waitFor(() -> "Login Failed.".equals(message(dialog()).toString()));

		menu(list, 2);
		Frm_Subpurchase_Export export = next(list, Frm_Subpurchase_Export.class);
		export.findViewById(R.id.btnExportSave).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "Login failed".equals(shadowOf(dialog()).getTitle().toString()));
		assertEquals(Constants.CONST_PURCHASE_NOT_EXPORTED, db.getisPurchaseExportStatus(millis(day(0)), 1));
	}

	/** A file name the server refuses: the list, Other exports and the history each report it, and the session stays not exported. */
	@Test
	public void refusedUploadLeavesTheSessionNotExported() throws Exception {
		DatabaseHelper db = session("secret");
		String[] paths = { "/K1/P1/1/2/3/" + day(0).replace('/', '-') + " Am.csv", "/1/2/3/" + ddMMyyyy() + " Am.csv" };
		for (String path : paths)
			server.getFileSystem().add(new DirectoryEntry(path)); // the file's name is taken
		Frm_SubpurchaseListActivity list = listAM();
		list.findViewById(R.id.btnExportSubpurchase).performClick();
		// Each screen words the refused upload differently: Export Failed here, Invalid URL from
		// Other exports, Login failed from the history.
		waitFor(() -> dialog() != null && "Export Failed".equals(message(dialog()).toString()));
		assertEquals(Constants.CONST_PURCHASE_NOT_EXPORTED, db.getisPurchaseExportStatus(millis(day(0)), 1));

		menu(list, 2);
		Frm_Subpurchase_Export export = next(list, Frm_Subpurchase_Export.class);
		export.findViewById(R.id.btnExportSave).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> dialog() != null && "Invalid URL".equals(message(dialog()).toString()));
		assertEquals(Constants.CONST_PURCHASE_NOT_EXPORTED, db.getisPurchaseExportStatus(millis(day(0)), 1));

		menu(list, 3);
		Frm_SubpurchaseExportHistoryListActivity history = next(list, Frm_SubpurchaseExportHistoryListActivity.class);
		GridView grid = history.findViewById(R.id.gridSubpurchaseHistoryList);
		// Row 0 is today's session, the only one in the history's default range.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridHistoryExport).performClick();
		next(history, Frm_Export_Purchase_Common_Thread.class);
		waitFor(() -> dialog() != null && "Login failed".equals(message(dialog()).toString()));
		assertEquals(Constants.CONST_PURCHASE_NOT_EXPORTED, db.getisPurchaseExportStatus(millis(day(0)), 1));
	}

	/** The session export screen: a stored session, then a refused upload and a server that is not there, each ending the screen. */
	@Test
	public void sessionExportScreenReturnsEachOutcome() throws Exception {
		DatabaseHelper db = session("secret");
		// Company and plant become 7 and 8, and Load_Settings_entry rereads the stored settings;
		// the file goes to /7/8/1/2/3 with an uppercase AM.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME, "7");
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER, "8");
		UTL.Load_Settings_entry(RuntimeEnvironment.getApplication());
		String path = "/7/8/1/2/3/" + ddMMyyyy() + " AM.csv";
		String[] outcomes = { "Subpurchase Exported", "Upload Failed", "Invalid URL" };
		// The outcomes run in order on one server. First comes a normal upload. Then that file is
		// checked and replaced by a directory of the same name, so the upload is refused. Finally
		// the server is stopped.
		for (String outcome : outcomes) {
			if (outcome.equals("Upload Failed")) {
				assertEquals("1," + ddMMyyyy() + ",AM,1,cm,10.0,4.0,8.5,28.0\n2," + ddMMyyyy() + ",AM,2,bm,5.0,6.0,9.0,28.0\n",
						file(server, path).replace("\r\n", "\n"));
				server.getFileSystem().delete(path);
				server.getFileSystem().add(new DirectoryEntry(path)); // the file's name is taken
			}
			if (outcome.equals("Invalid URL"))
				server.stop();
			// The screen gets the shift number 1 followed by today's label, and it reports its
			// outcome as the result intent's data string.
			Intent start = new Intent().putExtra("Export Subpurchase", "1" + day(0));
			WorkWithFTPLoginActivity export = Robolectric.buildActivity(WorkWithFTPLoginActivity.class, start).setup().get();
			waitFor(export::isFinishing);
			assertEquals(outcome, shadowOf(export).getResultIntent().getData().toString());
		}
	}

	/**
	 * Joins a history row's date, shift and status with spaces, such as today's label followed by
	 * AM Not Exported.
	 */
	private static String row(View row) {
		return ((TextView) row.findViewById(R.id.gridHistoryDate)).getText() + " " + ((TextView) row.findViewById(R.id.gridHistoryShift)).getText()
				+ " " + ((TextView) row.findViewById(R.id.gridHistoryStatus)).getText();
	}
}
