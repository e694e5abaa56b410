/*
 * Drives the app through Robolectric from its launcher to the password dialog behind the home
 * screen's Settings button, then into the settings hub and the screens behind it. Each test checks
 * what a screen saves in the database and how later code uses it: purchase entry, export order,
 * the FTP fetch, the Wi-Fi configuration, purging old purchases and restoring a backup. Each test
 * first calls StartTest.pointAtThisMachine and StartTest.start. Navigation goes through
 * settingsPassword, hub, open and follow, which click a button and then build the activity from
 * the intent that was started. The main looper is idled after clicks, so posted work, dialogs and
 * toasts exist before anything is asserted.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.IpConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.oreilly.android.property.DynamicListView;
import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.Test;
import org.mockftpserver.core.command.AbstractTrackingCommandHandler;
import org.mockftpserver.core.command.CommandNames;
import org.mockftpserver.stub.StubFtpServer;
import org.mockftpserver.stub.command.PassCommandHandler;
import org.mockftpserver.stub.command.UserCommandHandler;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The home screen's settings password, the settings hub and the screens behind it, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** The screen the activity started last, opened. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// Click handlers can post their startActivity, so the looper is drained first; otherwise
		// no intent would be queued yet and next would be null.
		shadowOf(Looper.getMainLooper()).idle();
		// Taking the intent removes it from the shadow's queue, so each started screen can be
		// followed once and a later check sees only newer starts.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The screen is built from the very intent that was started, so its extras (such as
		// IsTypeOfAnalayerMilk) reach it, and setup runs it through create, start and resume.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/**
	 * Clicks a button on a screen and returns the screen that the click started, checked to be of
	 * the given class.
	 */
	static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return follow(from, screen);
	}

	/**
	 * Returns the most recently shown AlertDialog of the whole run, not of a given screen, so if a
	 * click showed no dialog this returns an older one.
	 */
	static AlertDialog latestDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks Settings on the home screen and answers its password dialog. */
	static void settingsPassword(Frm_HomeScreenMainActivity home, String password) {
		home.findViewById(R.id.btnfrmMainSettings).performClick();
		AlertDialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(password);
		// The positive button runs the password check that decides between the toast, the SMS and
		// the start of the hub.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Drains the work that the check posts, so toasts, texts and started intents are in place
		// when the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A fresh database accepts "1234", as these tests use it, and it starts the hub with
	 * IsTypeOfAnalayerMilk 1.
	 */
	static Frm_Settings_All hub(Frm_HomeScreenMainActivity home) {
		settingsPassword(home, "1234");
		return follow(home, Frm_Settings_All.class);
	}

	/**
	 * Breach reporting is turned on, so every answer to the password dialog, good or bad, is
	 * texted to the configured mobile; the two accepted passwords start the hub with different
	 * types.
	 */
	@Test
	public void settingsPasswordOpensHubAndReportsAttemptsBySms() throws Exception {
		// The key is added before start, so this run behaves as registered, unlike
		// unregisteredProductOffersRegisterAndFullVersion.
		DatabaseHelper db = StartTest.pointAtThisMachine();
		db.AddRegisterKey("TEST-KEY");
		db.UpdateSettings(Constants.CONST_SETTING_SECURITY_BREACH_YES_NO, "" + Constants.CONST_SECURITY_BREACH_YES);
		db.UpdateSettings(Constants.CONST_SETTING_SECURITY_BREACH_YES_MOBILE, "5550001");
		// Makes Robolectric check export flags when receivers are registered; it is cleared at the
		// end.
		System.setProperty("robolectric.validateReceiverExportFlags", "true"); // as Android 14 does
		Frm_HomeScreenMainActivity home = StartTest.start();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

		// An empty answer gives its own toast, distinct from the toast for a wrong password.
		settingsPassword(home, "");
		assertEquals("Enter the Correct Password", ShadowToast.getTextOfLatestToast());
		settingsPassword(home, "9999");
		assertEquals(home.getString(R.string.CONST_PRODUCT_REGISTRY_INVALID), ShadowToast.getTextOfLatestToast());
		// A wrong password is texted to the number saved two settings above.
		assertEquals("5550001", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(sms.getLastSentTextMessageParams().getText().startsWith("NanoDairy - Invalid password attempt detected."));
		// The dialog reappears for another try and no screen opens.
		assertTrue(latestDialog().isShowing()); // asked again
		assertNull(shadowOf(home).getNextStartedActivity());

		settingsPassword(home, "1234");
		assertTrue(sms.getLastSentTextMessageParams().getText().startsWith("NanoDairy - Successfully password attempt detected."));
		// Each accepted password starts one hub intent, taken here, so the next check sees only
		// the following start; "1234" gives type 1.
		assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("IsTypeOfAnalayerMilk", 0));
		settingsPassword(home, Constants.CONST_SECURE_PASSWORD_VALUE);
		// The secure password gives type 2 instead.
		assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("IsTypeOfAnalayerMilk", 0));
		// The sent and delivered reports each reach their receivers once, which then go.
		home.sendBroadcast(new Intent("SMS_SENT"));
		home.sendBroadcast(new Intent("SMS_DELIVERED"));
		shadowOf(Looper.getMainLooper()).idle();
		// A second sent report arrives after the first was handled; the checks below require that
		// no receiver for either action is left afterwards.
		home.sendBroadcast(new Intent("SMS_SENT"));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(home.getApplication()).hasReceiverForIntent(new Intent("SMS_SENT")));
		assertFalse(shadowOf(home.getApplication()).hasReceiverForIntent(new Intent("SMS_DELIVERED")));
		// Restores the default for the later tests in this JVM.
		System.clearProperty("robolectric.validateReceiverExportFlags");
	}

	@Test
	public void unregisteredProductOffersRegisterAndFullVersion() throws Exception {
		// Without a register key the product counts as unregistered.
		StartTest.pointAtThisMachine();
		Frm_HomeScreenMainActivity home = StartTest.start();
		assertEquals(View.VISIBLE, home.findViewById(R.id.btnRegisterKey).getVisibility());
		home.findViewById(R.id.btnfrmFetchRateChart).performClick();
		// Fetching a rate chart answers with the message dialog instead of fetching.
		assertEquals(Constants.CONST_TITLE_MESSAGE, shadowOf(latestDialog()).getTitle().toString());

		Frm_Settings_All hub = hub(home);
		hub.findViewById(R.id.btnFTPSettings).performClick();
		// The hub still opens, but FTP settings shows the same dialog and starts nothing.
		assertEquals(Constants.CONST_TITLE_MESSAGE, shadowOf(latestDialog()).getTitle().toString());
		assertNull(shadowOf(hub).getNextStartedActivity());

		home.findViewById(R.id.btnRegisterKey).performClick();
		assertEquals(Frm_ProductRegistryUpdateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void generalSettingsAreSavedAndUsedAndPasswordChanges() throws Exception {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		Frm_HomeScreenMainActivity home = StartTest.start();
		Frm_Settings_All hub = hub(home);
		Frm_SettingsUpdateActivity general = open(hub, R.id.btnGeneralSettings, Frm_SettingsUpdateActivity.class);
		// The hub passes type 1 on to the general settings.
		assertEquals(1, general.getIntent().getIntExtra("IsTypeOfAnalayerMilk", 0));
		assertEquals(View.GONE, general.findViewById(R.id.tableRowAuthentication).getVisibility());
		assertTrue(((RadioButton) general.findViewById(R.id.rdOptionSNF)).isChecked());

		((RadioButton) general.findViewById(R.id.rdOptionCLR)).setChecked(true);
		((RadioButton) general.findViewById(R.id.rdOptionPrintAutoNo)).setChecked(true);
		((EditText) general.findViewById(R.id.edtMinFAT)).setText("three");
		general.findViewById(R.id.btnOkSettings).performClick();
		// A non-numeric minimum FAT is refused with a dialog.
		assertEquals("Enter a number", shadowOf(latestDialog()).getMessage().toString());
		// Nothing from the refused form is saved: CLR was checked, yet the purchase entry mode is
		// still "1".
		assertEquals("1", setting(db, Constants.CONST_SETTINGS_ID_PURCHASE_ENTRY_MODE));
		((EditText) general.findViewById(R.id.edtMinFAT)).setText("3.0");
		general.findViewById(R.id.btnOkSettings).performClick();
		// With a valid number the form is saved and the screen finishes.
		assertTrue(general.isFinishing());
		// Choosing "no" for auto print is saved as "2".
		assertEquals("2", setting(db, Constants.CONST_SETTINGS_ID_AUTO_PRINT_YES_NO));
		assertEquals("3.0", setting(db, Constants.CONST_SETTING_MIN_FAT));
		// The in-memory auto-print constant changes too, so screens opened later in the same run
		// see "no" without reading the database again.
		assertEquals(Constants.CONST_PURCHASE_AUTO_PRINT_NO, Constants.CONST_PURCHASE_AUTO_PRINT);

		Frm_SubpurchaseListActivity purchases = open(home, R.id.btnfrmMainNewAddSubPurchase, Frm_SubpurchaseListActivity.class);
		// With CLR as the entry mode, the purchase list labels its column CLR.
		assertEquals("CLR", ((TextView) purchases.findViewById(R.id.lblSNF)).getText().toString());

		// The hub is still alive, so it can open general settings a second time.
		general = open(hub, R.id.btnGeneralSettings, Frm_SettingsUpdateActivity.class);
		general.findViewById(R.id.btnsettingPassword).performClick();
		AlertDialog change = latestDialog();
		((EditText) change.findViewById(R.id.edtchangePassword)).setText("4321");
		// The new password, "4321", replaces "1234".
		change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settingsPassword(home, "1234");
		// The old password now opens nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
		settingsPassword(home, "4321");
		assertEquals(Frm_Settings_All.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}


	@Test
	public void exportOrderIsChosenDraggedAndFollowedByThePurchaseExport() throws Exception {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		Frm_Settings_Export export = open(hub(StartTest.start()), R.id.btnExportSettings, Frm_Settings_Export.class);
		ListView fields = export.findViewById(R.id.ListExportList);
		// Clicking "Rate" in the field list adds it to the order list.
		fields.performItemClick(null, position(fields, "Rate"), 0);
		DynamicListView order = export.findViewById(R.id.ListOrderList);
		// Runs 100 ms of posted work so that the order list shows the added entry.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Rate sits at index 9, so it follows nine entries.
		assertEquals("Rate", order.getItemAtPosition(9));

		View date = order.getChildAt(1), serial = order.getChildAt(0); // drag "Date" above "Serial Number"
		touch(order, MotionEvent.ACTION_DOWN, date);
		// Holding longer than the long-press timeout lets the list start dragging the pressed row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		touch(order, MotionEvent.ACTION_MOVE, serial);
		touch(order, MotionEvent.ACTION_UP, serial);
		// Clicking Shift in the order list takes it out; the expected export row below has no
		// shift field.
		order.performItemClick(null, position(order, "Shift"), 0);
		export.findViewById(R.id.btnOkSettings).performClick();

		db.getWritableDatabase().execSQL("INSERT INTO Member (MemberID, MemberName, MemberNumber, Address, ProvideIncentive, IncentiveAmt, BankName, BankBranchName, AccountName, AccountNumber, CellNumber, AadharCardNumber, NoOfCows, NoOfBuffalos, ModeOfPayment) VALUES (1, 'Ravi', '7', '', 0, '', '', '', '', '', '', '', 0, 0, 1)");
		long day = 1700000000000L;
		db.getWritableDatabase().execSQL("INSERT INTO SubPurchase (SubPurchaseDate, ShiftType, Liters, MilkType, FAT, SNF, CLR, MemberID, Rates, Serialno) VALUES (?, 1, 5.5, 1, 4.5, 8.5, 28.0, 1, 30.0, 3)", new Object[] {day});
		// Uses the JVM's default time zone, so the expected date matches in any zone.
		String dd = new SimpleDateFormat("dd-MM-yyyy").format(new Date(day));
		// Expected row: the date first and serial 3 second, the dragged order, then MemberNumber
		// 7, "cm", liters 5.5, FAT 4.5, SNF 8.5, CLR 28.0, and Rate 30.0 last, as added; the
		// arguments are the day's millis and shift 1.
		assertEquals(dd + ",3,7,cm,5.5,4.5,8.5,28.0,30.0\n", new Utilities().load_Export_Subpurchase_Frame_Data(export, day, 1));
	}


	@Test
	public void ftpSettingsSavedOnceAreUsedByTheNextFetch() throws Exception {
		StubFtpServer ftp = new StubFtpServer();
		// The stub answers on port 21 of this machine, the address saved below as the FTP URL.
		ftp.setServerControlPort(21);
		ftp.start();
		try {
			StartTest.pointAtThisMachine().AddRegisterKey("TEST-KEY");
			Frm_HomeScreenMainActivity home = StartTest.start();
			home.findViewById(R.id.btnfrmFetchRateChart).performClick();
			// Confirms the first dialog; with no FTP details saved, a second dialog follows.
			latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AlertDialog ask = latestDialog();
			assertEquals("Please Enter FTP Details Click yes to goto FTP Details", shadowOf(ask).getMessage().toString());
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Answering yes starts the factory settings screen from the home screen.
			Frm_FactorySettingsActivity factory = follow(home, Frm_FactorySettingsActivity.class);
			// The fields and values are paired by index.
			int[] fields = {R.id.edtxtFtpUrl, R.id.edtxtUserName, R.id.edtxtPassword, R.id.edtxtCenterNumber,
					R.id.edtxtRouteNumber, R.id.edtxtRouteRegionNumber, R.id.edtxtPlantNumber, R.id.edtxtCompanyName};
			String[] values = {"127.0.0.1", "vlcc", "secret", "5", "4", "3", "2", "1"};
			for (int i = 0; i < fields.length; i++)
				((EditText) factory.findViewById(fields[i])).setText(values[i]);
			factory.findViewById(R.id.btnOkFTP).performClick();
			// Saving finishes the screen.
			assertTrue(factory.isFinishing());

			home.findViewById(R.id.btnfrmFetchRateChart).performClick();
			latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AbstractTrackingCommandHandler pass = (AbstractTrackingCommandHandler) ftp.getCommandHandler(CommandNames.PASS);
			// The fetch logs in off the main thread, so the test polls for up to 10 s (100 × 100
			// ms), draining the looper for UI callbacks in between.
			for (int i = 0; i < 100 && pass.numberOfInvocations() == 0; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// getInvocation(0) throws if no login arrived within the wait.
			assertEquals("secret", pass.getInvocation(0).getString(PassCommandHandler.PASSWORD_KEY));
			AbstractTrackingCommandHandler user = (AbstractTrackingCommandHandler) ftp.getCommandHandler(CommandNames.USER);
			assertEquals("vlcc", user.getInvocation(0).getString(UserCommandHandler.USERNAME_KEY));
		} finally {
			// Stops the stub even when an assertion fails, so port 21 is free for the next test.
			ftp.stop();
		}
	}

	@Test
	public void wifiSettingsAreAppliedWithTheStaticAddress() throws Exception {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		Frm_wifi_settings wifi = open(hub(StartTest.start()), R.id.btnWifiSettings, Frm_wifi_settings.class);
		// The field is filled from the device IP that pointAtThisMachine saves.
		assertEquals("127.0.0.1", ((EditText) wifi.findViewById(R.id.edtstaticIP)).getText().toString());
		((EditText) wifi.findViewById(R.id.edtxtWifiSSID)).setText("VLCC_TEST");
		((EditText) wifi.findViewById(R.id.edtxtWifiPassword)).setText("key12");
		((EditText) wifi.findViewById(R.id.edtstaticIP)).setText("127.0.0.2");
		wifi.findViewById(R.id.btnOkFTP).performClick();
		assertEquals("VLCC_TEST", setting(db, Constants.CONST_SETTINGS_ID_WIFI_SSID));

		WifiManager wifiManager = (WifiManager) wifi.getSystemService(Context.WIFI_SERVICE);
		WifiConfiguration applied = null;
		// WifiConfiguration keeps the SSID in double quotes, so the search compares the quoted
		// name.
		for (WifiConfiguration network : wifiManager.getConfiguredNetworks())
			if (network.SSID.equals("\"VLCC_TEST\""))
				applied = network;
		// The password is stored quoted as the first WEP key.
		assertEquals("\"key12\"", applied.wepKeys[0]);
		assertEquals(IpConfiguration.IpAssignment.STATIC, applied.getIpAssignment());
		assertEquals(InetAddress.getByName("127.0.0.2"), applied.getStaticIpConfiguration().getIpAddress().getAddress());
		// The static address has a 24-bit prefix, and both the gateway and the first DNS server
		// are 4.4.4.4.
		assertEquals(24, applied.getStaticIpConfiguration().getIpAddress().getPrefixLength());
		assertEquals(InetAddress.getByName("4.4.4.4"), applied.getStaticIpConfiguration().getGateway());
		assertEquals(InetAddress.getByName("4.4.4.4"), applied.getStaticIpConfiguration().getDnsServers().get(0));
	}

	@Test
	public void oldPurchasesArePurgedByTheDaysToKeep() throws Exception {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		// One day is 86,400,000 ms; the three rows are 400, 40 and 10 days old.
		long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
		for (long age : new long[] {400, 40, 10})
			db.getWritableDatabase().execSQL("INSERT INTO SubPurchase (SubPurchaseDate, ShiftType, MemberID, Serialno) VALUES (?, 1, 1, 1)", new Object[] {now - age * day});
		Frm_HomeScreenMainActivity home = StartTest.start();
		Frm_Settings_All hub = hub(home);
		// "a month" is refused, and the dialog still shows 365 when it opens again; only "30" is
		// saved.
		for (String days : new String[] {"a month", "30"}) {
			hub.findViewById(R.id.btnDeleteSettings).performClick();
			AlertDialog ask = latestDialog();
			EditText keep = ask.findViewById(R.id.edtdeleteoldpurchasedata);
			assertEquals("365", keep.getText().toString());
			keep.setText(days);
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("30", setting(db, Constants.CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS));

		// Opening the purchase list runs the purge; with 30 days kept, only the 10-day row
		// remains.
		open(home, R.id.btnfrmMainNewAddSubPurchase, Frm_SubpurchaseListActivity.class);
		Cursor left = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM SubPurchase", null);
		left.moveToFirst();
		assertEquals(1, left.getInt(0));
		left.close();
	}

	@Test
	public void startBacksUpAndAChosenBackupIsRestored() throws Exception {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PURCHASE_COMPANY_NAME, "Before");
		Frm_HomeScreenMainActivity home = StartTest.start();
		// Start has written one backup folder under external storage, because pointAtThisMachine
		// clears the SD card path.
		File[] backups = new File(Environment.getExternalStorageDirectory(), "backups/VLCC_M").listFiles();
		assertEquals(1, backups.length);
		assertTrue(new File(backups[0], "NanoVLCCDB.db").length() > 0);

		// This change comes after the backup, so restoring it must bring "Before" back.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PURCHASE_COMPANY_NAME, "After");
		Frm_Settings_All hub = hub(home);
		hub.findViewById(R.id.btnRestoreDB).performClick();
		AlertDialog restore = latestDialog();
		RadioGroup choices = restore.findViewById(R.id.radiogroup);
		// The only choice is the backup made at start.
		assertEquals(1, choices.getChildCount());
		((RadioButton) choices.getChildAt(0)).setChecked(true);
		restore.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Database Restored successfully", ShadowToast.getTextOfLatestToast());
		// Reads through a new helper, which sees the restored file.
		assertEquals("Before", setting(new DatabaseHelper(home), Constants.CONST_SETTINGS_ID_PURCHASE_COMPANY_NAME));
	}
	/**
	 * Searches the adapter items by equals and fails with the missing label, so a renamed field
	 * names itself in the failure.
	 */
	static int position(ListView list, String item) {
		for (int i = 0; i < list.getCount(); i++)
			if (item.equals(list.getItemAtPosition(i)))
				return i;
		throw new AssertionError(item);
	}

	/**
	 * Sends one single-pointer touch at the centre of a row, in list coordinates, then drains the
	 * looper.
	 */
	static void touch(View list, int action, View row) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
	/**
	 * Returns null for an id that has no saved value.
	 */
	static String setting(DatabaseHelper db, int id) {
		return db.getAllSettingsDetailsUsingHashMap().get(id);
	}
}
