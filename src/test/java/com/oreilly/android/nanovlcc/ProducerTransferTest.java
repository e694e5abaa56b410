/*
 * Runs the producer, rate chart and purchase exports and the producer import end to end. A
 * MockFtpServer fake on port 21 is started fresh before each test and stopped after it, and local
 * files are written under Robolectric's external storage. Tests register FTP settings through
 * registeredWithFtp, open screens from the producer list's options menu, drive save dialogs by
 * their child views in saveAs, choose files in FileChooser through pick, and compare uploaded or
 * written text with HEADER plus data rows. The FTP folder /1/2/3/4/5 is built from the company,
 * plant, region, route and centre number settings.
 */
package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.ProducerTest.confirm;
import static com.oreilly.android.nanovlcc.ProducerTest.follow;
import static com.oreilly.android.nanovlcc.ProducerTest.message;
import static com.oreilly.android.nanovlcc.ProducerTest.query;
import static com.oreilly.android.nanovlcc.Purchases.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.oreilly.android.property.Property_RateChartItem;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Producers to and from FTP, the data transporter and storage (FileChooser, SimpleFileDialogExport),
 * the rate chart export (SimpleFileDialog) and the purchase "Other exports" (SimpleFileDialogOtherExport).
 */
@RunWith(RobolectricTestRunner.class)
public class ProducerTransferTest {
	/**
	 * The export writes this exact header, trailing comma-space and newline included, and each
	 * expected producer file is HEADER followed by its data rows.
	 */
	private static final String HEADER = "Pro.Num, Pro.Name, Pro.Inc,Inc.Amt, Bank Name, Branch Name, Account Name, Account No.,"
			+ "Aadhar Card No.,Mobile No.,No. Of Cows, No. Of Buffalos, Mode Of Pay, RF.ID,  Address,  Export Paramter1, Export Paramter2, Export Paramter3, \n";
	private FakeFtpServer ftp;
	/**
	 * The storage exports write here, and the imports and FileChooser read from here.
	 */
	private final File storage = Environment.getExternalStorageDirectory();

	@Before
	public void startFtp() {
		ftp = new FakeFtpServer();
		ftp.setServerControlPort(21);
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		// Home folder of the data transporter account, under which its uploads land in nanovlcc/
		// and the same company-to-centre path.
		files.add(new DirectoryEntry("/home/datatransporter"));
		ftp.setFileSystem(files);
		ftp.addUserAccount(new UserAccount("vlcc", "secret", "/"));
		ftp.addUserAccount(new UserAccount(Constants.EXPORT_DATA_TRANSPORTER_USER_NAME, Constants.EXPORT_DATA_TRANSPORTER_PASSWORD, "/home/datatransporter"));
		ftp.start();
	}

	@After
	public void stopFtp() {
		ftp.stop();
	}

	/** FTP settings URL, user, password, centre name and number, route, region, plant, company. */
	private static DatabaseHelper registeredWithFtp(String url) {
		DatabaseHelper db = ProducerTest.pointAtThisMachine();
		db.AddRegisterKey("TEST-KEY");
		// The values go to consecutive setting ids starting at the URL id, so their order must
		// follow those ids: index 4 is centre number 5, index 5 route 4 and index 6 region 3.
		String[] values = {url, "vlcc", "secret", "Centre", "5", "4", "3"};
		for (int i = 0; i < values.length; i++)
			db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_URL_NAME + i, values[i]);
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER, "2");
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME, "1");
		return db;
	}

	private static Activity fromProducerListMenu(int item, Class<? extends Activity> screen) throws Exception {
		Frm_Producer_List_Activity list = ProducerTest.openProducerList().get();
		// In these tests, menu item 1 opens the producer export screen and item 2 the import
		// screen.
		shadowOf(list).clickMenuItem(item);
		return follow(list, screen);
	}

	private String ftpFile(String path) throws Exception {
		try (InputStream in = ((FileEntry) ftp.getFileSystem().getEntry(path)).createInputStream()) {
			// CRLF endings are turned back into plain newlines so the text compares directly with
			// HEADER.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\r\n", "\n"); // stored in ASCII mode
		}
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** In the latest save dialog: opens the folder (if any), sets the name (if any) and presses OK. */
	private static void saveAs(String folder, String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		LinearLayout view = (LinearLayout) shadowOf(dialog).getView();
		// Child 1 of the dialog's layout is the folder list and child 2 the file name field. A
		// null folder keeps the starting folder, the storage root in these tests.
		ListView folders = (ListView) view.getChildAt(1);
		for (int i = 0; i < folders.getCount(); i++)
			if (folders.getItemAtPosition(i).equals(folder))
				folders.performItemClick(null, i, i);
		if (name != null)
			((EditText) view.getChildAt(2)).setText(name);
		confirm();
	}

	private static void pick(FileChooser chooser, String name) {
		ListView files = chooser.getListView();
		for (int i = 0; i < files.getCount(); i++)
			if (((File) files.getItemAtPosition(i)).getName().equals(name)) {
				files.performItemClick(null, i, i);
				return;
			}
		// Reached only when no listed entry has the name, which fails the test at once.
		throw new AssertionError(name + " not listed");
	}

	@Test
	public void exportProducersToFtpAndDataTransporter() throws Exception {
		// With an empty URL, the first save asks for FTP details before trying any upload.
		DatabaseHelper db = registeredWithFtp("");
		db.AddMember(ProducerTest.producer("7", "Ravi", "T7", "9876543210"));
		Activity export = fromProducerListMenu(1, Frm_Producer_Export.class);

		export.findViewById(R.id.btnExportSave).performClick();
		assertEquals("Please Enter FTP Details Click yes to goto FTP Details", message());

		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_URL_NAME, "127.0.0.1");
		// A wrong password makes the server refuse the login, which the screen reports as Login
		// Failed.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PASSWORD, "wrong");
		export.findViewById(R.id.btnExportSave).performClick();
		confirm();
		// waitFor repeats the check until it holds, since the upload finishes after the click has
		// returned.
		waitFor(() -> "Login Failed".equals(message()));
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PASSWORD, "secret");
		export.findViewById(R.id.btnExportSave).performClick();
		confirm();
		waitFor(() -> "Producer list exported successfully.".equals(ShadowToast.getTextOfLatestToast()));
		// The upload lands at company/plant/region/route/centre, that is /1/2/3/4/5, and the row
		// carries the fixed fields of ProducerTest.producer.
		assertEquals(HEADER + "7,Ravi,0,0,NA,NA,NA,NA,,9876543210,0,0,2,T7,,,,\n", ftpFile("/1/2/3/4/5/ProducerDetails.csv"));

		// The data transporter address is a static field, so this change stays in effect for later
		// code in the same JVM.
		Constants.EXPORT_DATA_TRANSPORTER_IP_ADDRESS = "127.0.0.1";
		export.findViewById(R.id.rbExportDataTransporter).performClick();
		// Clears the earlier success toast so it cannot satisfy the wait below.
		ShadowToast.reset();
		export.findViewById(R.id.btnExportSave).performClick();
		confirm();
		waitFor(() -> "Producer list exported successfully.".equals(ShadowToast.getTextOfLatestToast()));
		// Only the end of the file is compared, so the check holds whatever the transporter file
		// starts with.
		assertTrue(ftpFile("/home/datatransporter/nanovlcc/1/2/3/4/5/ProducerDetails.csv").endsWith("\n7,Ravi,0,0,NA,NA,NA,NA,,9876543210,0,0,2,T7,,,,\n"));
	}

	@Test
	public void exportProducersToStorage() throws Exception {
		DatabaseHelper db = registeredWithFtp("127.0.0.1");
		db.AddMember(ProducerTest.producer("8", "Sita", "", "9000000008"));
		// The folder has to exist to be listed in the save dialog.
		new File(storage, "exports").mkdirs();
		Activity export = fromProducerListMenu(1, Frm_Producer_Export.class);
		export.findViewById(R.id.rbExportInternelSDCard).performClick();
		export.findViewById(R.id.btnExportOpen).performClick();
		// No name is given, so the default ProducerDetails.csv is kept.
		saveAs("exports", null);

		File csv = new File(storage, "exports/ProducerDetails.csv");
		assertEquals(HEADER + "8,Sita,0,0,NA,NA,NA,NA,,9000000008,0,0,2,,,,,\n", read(csv));
		assertEquals("Producer Details have been successfully exported to " + csv.getPath() + " in Internal_SDCard", ShadowToast.getTextOfLatestToast());
		assertTrue(export.isFinishing());
	}

	@Test
	public void storageExportWithoutProducersAndImportOfNonCsvAreRefused() throws Exception {
		DatabaseHelper db = registeredWithFtp("127.0.0.1");
		Frm_Producer_List_Activity list = ProducerTest.openProducerList().get();
		shadowOf(list).clickMenuItem(1);
		Activity export = follow(list, Frm_Producer_Export.class);
		export.findViewById(R.id.rbExportInternelSDCard).performClick();
		export.findViewById(R.id.btnExportOpen).performClick();
		// A save into the storage root with no producers is refused, and no file is created.
		saveAs(null, null);
		assertEquals("No purchase data found, export cannot be done.", message());
		assertFalse(new File(storage, "ProducerDetails.csv").exists());

		// The file holds valid CSV text but has a .txt name, so the refusal can rest only on the
		// extension.
		Files.write(new File(storage, "producers.txt").toPath(), (HEADER + "9,Uma,0,0,NA,NA,NA,NA,,,0,0,2,,,,,\n").getBytes());
		shadowOf(list).clickMenuItem(2);
		Activity in = follow(list, Frm_producer_Import.class);
		in.findViewById(R.id.rbInternalSDCard).performClick();
		in.findViewById(R.id.btnBrowser).performClick();
		FileChooser chooser = follow(in, FileChooser.class);
		pick(chooser, "producers.txt");
		// Passes the chooser's result to the import screen the way onActivityResult would receive
		// it.
		shadowOf(in).receiveResult(chooser.getIntent(), Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		in.findViewById(R.id.btnSave).performClick();
		assertEquals("Only csv file format is support for import. Please try importing a csv file.", message());
		assertEquals("0\n", query(db, "SELECT COUNT(*) FROM Member"));
	}

	@Test
	public void importProducersFromFtpAndLocalCsv() throws Exception {
		DatabaseHelper db = registeredWithFtp("127.0.0.1");
		// Seeded at the same company-to-centre path the export uses, so a plain Save with the
		// default FTP choice reads it.
		ftp.getFileSystem().add(new FileEntry("/1/2/3/4/5/ProducerDetails.csv", HEADER + "31,Kumar,0,0,NA,NA,NA,NA,111122223333,9000000031,2,1,2,T31,Village,,,\n"));
		Activity in = fromProducerListMenu(2, Frm_producer_Import.class);
		in.findViewById(R.id.btnSave).performClick();
		waitFor(() -> "Import Successfully Producer".equals(ShadowToast.getTextOfLatestToast()));

		File folder = new File(storage, "imports");
		folder.mkdirs();
		Files.write(new File(folder, "producers.csv").toPath(), (HEADER + "32,Gita,0,0,NA,NA,NA,NA,444455556666,9000000032,1,0,2,T32,Town,,,\n").getBytes());
		in.findViewById(R.id.rbInternalSDCard).performClick();
		in.findViewById(R.id.btnBrowser).performClick();
		FileChooser chooser = follow(in, FileChooser.class);
		// The first pick opens the folder and the second selects the file, and the result intent
		// carries the folder in GetPath.
		pick(chooser, "imports");
		pick(chooser, "producers.csv");
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		Intent result = shadowOf(chooser).getResultIntent();
		assertEquals(folder.getPath(), result.getStringExtra("GetPath"));
		shadowOf(in).receiveResult(chooser.getIntent(), Activity.RESULT_OK, result);
		in.findViewById(R.id.btnSave).performClick();

		// Both imports land, one from FTP and one from the local file, with their Aadhar and RF-ID
		// columns intact.
		assertEquals("31|Kumar|9000000031|111122223333|T31\n32|Gita|9000000032|444455556666|T32\n",
				query(db, "SELECT MemberNumber, MemberName, CellNumber, AadharCardNumber, RF_ID FROM Member ORDER BY MemberNumber"));
	}

	/** A server that answers only after three seconds: export and import return at once and report the failure later. */
	@Test
	public void slowFtpServerLeavesExportAndImportResponsive() throws Exception {
		DatabaseHelper db = registeredWithFtp("127.0.0.1");
		db.AddMember(ProducerTest.producer("7", "Ravi", "T7", "9876543210"));
		// The fake server is stopped and polled until shut down, so port 21 is free for the plain
		// socket below.
		ftp.stop();
		while (!ftp.isShutdown())
			Thread.sleep(10);
		try (ServerSocket slow = new ServerSocket(21)) {
			// Accepts each connection and closes it after three seconds without sending anything.
			// When the try block closes slow, accept throws and the thread ends.
			new Thread(() -> {
				try {
					while (true) {
						Socket client = slow.accept();
						Thread.sleep(3000);
						client.close();
					}
				} catch (Exception closed) {
				}
			}).start();
			Activity export = fromProducerListMenu(1, Frm_Producer_Export.class);
			export.findViewById(R.id.btnExportSave).performClick();
			long clicked = System.nanoTime();
			confirm();
			// Under two seconds shows the confirm click did not block on the three-second server.
			assertTrue(System.nanoTime() - clicked < 2_000_000_000L);
			// The failure shows up later as Invalid URL, once the connection gives up.
			waitFor(() -> "Invalid URL".equals(message()));

			Activity in = fromProducerListMenu(2, Frm_producer_Import.class);
			clicked = System.nanoTime();
			in.findViewById(R.id.btnSave).performClick();
			assertTrue(System.nanoTime() - clicked < 2_000_000_000L);
			waitFor(() -> "Error importing producers from FTP".equals(message()));
		}
	}

	/** Home, rate chart password, cow or buffalo, the chart's menu Export, Save into the storage root. */
	private static File exportRateChart(Frm_HomeScreenMainActivity home, int milkButton, String name) throws Exception {
		// Opening the rate chart first raises a dialog, which confirm accepts.
		home.findViewById(R.id.btnfrmMainNewAddRateChart).performClick();
		confirm();
		Activity choice = follow(home, Frm_RateChartTypeSelectionActivity.class);
		choice.findViewById(milkButton).performClick();
		Activity chart = follow(choice, Frm_Rate_Chart_Generation.class);
		// Menu item 2 opens the chart's export screen.
		shadowOf(chart).clickMenuItem(2);
		Activity export = follow(chart, Frm_Export_Rate_Chart_FileExplorer.class);
		export.findViewById(R.id.btnExportSave).performClick();
		saveAs(null, name);
		assertTrue(export.isFinishing());
		return new File(Environment.getExternalStorageDirectory(), name);
	}

	@Test
	public void exportCowAndBuffaloRateCharts() throws Exception {
		DatabaseHelper db = ProducerTest.pointAtThisMachine();
		// Separate charts give cow and buffalo their own charts, numbered 2 and 3 in the seeded
		// items.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_RATECHART_TYPE, "" + Constants.CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE);
		Frm_HomeScreenMainActivity home = StartTest.start();
		// seeded charts: 2 is the cow FAT/SNF chart, 3 the buffalo FAT chart
		double[][] items = {{2, 3.5, 8.0, 30}, {2, 3.5, 8.5, 31}, {2, 4.0, 8.0, 32}, {2, 4.0, 8.5, 33}, {3, 5.0, 0, 40}, {3, 6.0, 0, 45}};
		// (long) item[0] is the chart id, followed by FAT, SNF and rate.
		for (double[] item : items)
			db.InsertRateChartItem(new Property_RateChartItem(0, (long) item[0], item[1], item[2], item[3]));

		// The cow FAT/SNF chart comes out as a matrix, with SNF values across the header and one
		// row per FAT, and no final newline. The buffalo FAT chart comes out as FAT and rate
		// pairs, each line ending in a newline.
		assertEquals("FAT/SNF,8.0,8.5\n3.5,30.0,31.0\n4.0,32.0,33.0", read(exportRateChart(home, R.id.btnCowMilkRateChart, "cow.csv")));
		assertEquals("FAT, Rate, \n5.0,40.0\n6.0,45.0\n", read(exportRateChart(home, R.id.btnBuffaloRateChart, "buffalo.csv")));
	}

	@Test
	public void otherExportsWritesSessionToStorage() throws Exception {
		DatabaseHelper db = registeredWithFtp("127.0.0.1");
		db.AddMember(ProducerTest.producer("41", "Devi", "", ""));
		Calendar today = Calendar.getInstance();
		// Midnight of today, so the stored date matches the day the purchase list shows.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// INSERT ... SELECT adds one row per member, here only member 41, as serial 1 in each
		// shift, so whichever shift the list opens on has data.
		for (int shift = 1; shift <= 2; shift++)
			db.getWritableDatabase().execSQL("INSERT INTO SubPurchase (SubPurchaseDate, ShiftType, Liters, MilkType, FAT, SNF, CLR, MemberID, Rates, Serialno)"
					+ " SELECT ?, ?, 12.5, 1, 4.0, 8.5, 28.0, MemberID, 30.0, 1 FROM Member", new Object[] {today.getTimeInMillis(), shift});
		Frm_HomeScreenMainActivity home = StartTest.start();
		home.findViewById(R.id.btnfrmMainNewAddSubPurchase).performClick();
		Activity purchases = follow(home, Frm_SubpurchaseListActivity.class);
		// The shift the list opened on names the file and fills the CSV's Shift column in
		// capitals.
		String shift = ((RadioButton) purchases.findViewById(R.id.rdShiftAM)).isChecked() ? "Am" : "Pm";
		shadowOf(purchases).clickMenuItem(2);
		Activity export = follow(purchases, Frm_Subpurchase_Export.class);
		// Ticking the header box makes the first line of the CSV the column titles.
		export.findViewById(R.id.chboxHeader).performClick();
		export.findViewById(R.id.rbExportInternelSDCard).performClick();
		new File(storage, "purchases").mkdirs();
		export.findViewById(R.id.btnExportOpen).performClick();
		saveAs("purchases", null);

		String date = new SimpleDateFormat("dd-MM-yyyy").format(today.getTime());
		// The file name joins centre number 5, the date and the shift, for example 5_dd-MM-yyyy
		// Am.csv.
		String csv = read(new File(storage, "purchases/5_" + date + " " + shift + ".csv"));
		assertTrue(csv, csv.startsWith("S No,Date,Shift,Prod No,Milk Type,Liter(s),FAT,SNF,CLR\n1," + date + "," + shift.toUpperCase() + ",41,"));
		assertTrue(csv, csv.endsWith(",12.5,4.0,8.5,28.0\n"));
	}
}
