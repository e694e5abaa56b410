/*
 * Drives the purchase entry screen under Robolectric against a database seeded with one producer
 * and a two-point FAT rate chart, then checks the stored SubPurchase and PurchaseExported rows.
 * Each test seeds with seed, reaches the screen from the purchase list (openEntry, or a grid item
 * click), fills fields with type or enter, sends keys with press, and reads results back with
 * text, row and dialogMessage. Opening the screen leaves the test thread interrupted, so each
 * opening clears that flag before it builds the next activity from the intent the list started.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_RateChartItem;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The purchase entry screen reached from the purchase list: modify/delete, testing average, refusals. */
@RunWith(RobolectricTestRunner.class)
public class FrmSubpurchaseBulkEntryTest {

	/** Producer 7 (cow, cell 9876500001, tag TAG7) and the common FAT chart: 4.0 -> 30, 4.5 -> 33. */
	static DatabaseHelper seed() {
		// The rows added below go into the database the entry screen reads, so its rate lookup
		// finds the 4.0 and 4.5 FAT points.
		DatabaseHelper db = StartTest.pointAtThisMachine();
		db.AddMember(new Property_Producer(0, "Ravi", "7", 0, "0", "", "", "", "", "9876500001", "", 1, 0, 1, "TAG7", "", "",
				"", "", "", "", 0, 0, 1, 1));
		// Arguments after the leading 0 are chart id, FAT, SNF and rate, the same order the
		// transfer test spells out for its chart items.
		db.InsertRateChartItem(new Property_RateChartItem(0, 1, 4.0, 0, 30));
		db.InsertRateChartItem(new Property_RateChartItem(0, 1, 4.5, 0, 33));
		return db;
	}

	/** Home, the purchase list, then the list's button that opens the entry screen. */
	static FrmSubpurchaseBulkEntry openEntry(int listButton) throws Exception {
		Frm_SubpurchaseListActivity list = Purchases.openList().get();
		list.findViewById(listButton).performClick();
		// Thread.interrupted also clears the flag, and without that a later blocking call on this
		// thread, such as Thread.sleep, would throw InterruptedException.
		Thread.interrupted(); // the list's button interrupts the calling thread
		// setup runs the whole start-up lifecycle, so the views exist before any findViewById
		// call.
		return Robolectric.buildActivity(FrmSubpurchaseBulkEntry.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	static void type(FrmSubpurchaseBulkEntry entry, int id, String text) {
		((EditText) entry.findViewById(id)).setText(text);
	}

	static void press(FrmSubpurchaseBulkEntry entry, int keyCode) {
		// Both a down and an up event are sent, so a handler keyed to either action sees the key
		// as a real press delivers it.
		entry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		entry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	static String text(FrmSubpurchaseBulkEntry entry, int id) {
		return ((TextView) entry.findViewById(id)).getText().toString();
	}

	/**
	 * The caller passes the SNF or the CLR field id, whichever the entry mode uses, and then
	 * checks whether pressing Add saved the row or raised a dialog.
	 */
	static void enter(FrmSubpurchaseBulkEntry entry, String member, String liters, String fat, int snfOrClr, String value) {
		type(entry, R.id.EdtxtAddSubpurchaseEnterMemberNumber, member);
		type(entry, R.id.txtfrmAddSubpurchaseLiters, liters);
		type(entry, R.id.txtfrmAddSubpurchaseFAT, fat);
		type(entry, snfOrClr, value);
		entry.findViewById(R.id.btnfrmaddSubpurchaseAdd).performClick();
	}

	/**
	 * The row count goes in slot 0 and the first row's columns, as doubles, from slot 1 on, and
	 * with no rows the column slots stay 0. For example, one matching row of SELECT FAT, Rates,
	 * FATStatus gives {1, 4.2, 30, status}.
	 */
	static double[] row(DatabaseHelper db, String sql) {
		Cursor c = db.getReadableDatabase().rawQuery(sql, null);
		// The extra slot holds the count, which is why column i is read into values[i + 1].
		double[] values = new double[c.getColumnCount() + 1];
		values[0] = c.getCount();
		if (c.moveToFirst())
			for (int i = 0; i < c.getColumnCount(); i++)
				values[i + 1] = c.getDouble(i);
		c.close();
		return values;
	}

	static String dialogMessage() {
		// This reads only the most recent dialog, so a call made straight after an action gets the
		// message that action raised.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void modifyStepAndDeleteEntriesOfTheSession() throws Exception {
		DatabaseHelper db = seed();
		Calendar now = Calendar.getInstance();
		// The session follows the clock (1 for AM, 2 for PM), so the seeded rows land in the shift
		// the list opens on.
		int shift = now.get(Calendar.AM_PM) == Calendar.PM ? 2 : 1;
		// This builds the day as the d/m/yyyy text that Utilities parses. Calendar counts months
		// from 0, hence the plus one.
		long date = new Utilities().getDatetoTimeStamp(now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/"
				+ now.get(Calendar.YEAR)).getTime();
		// Serials 1 to 3 in this shift get 10, 20 and 30 litres.
		for (int serial = 1; serial <= 3; serial++)
			db.InsertPurchase(new Property_Subpurchase("", "", date, shift, 0, 1, 10 * serial, 4.6, 8.6, 29.2, 1, 33, serial, "", "",
					"", 0, 0, 0, 0, 2, 2, 2, 2, 0, 0, 0, 0), 0, 0);
		// 3 - shift swaps 1 and 2, so this row with 0 litres sits in the other session and has to
		// survive the delete checked below.
		db.InsertPurchase(new Property_Subpurchase("", "", date, 3 - shift, 0, 1, 0, 4.6, 8.6, 29.2, 1, 33, 5, "", "", "", 0, 0,
				0, 0, 2, 2, 2, 2, 0, 0, 0, 0), 0, 0); // the other shift's serial 5 keeps its number
		Frm_SubpurchaseListActivity list = Purchases.openList().get();
		list.findViewById(R.id.rbPurchaseEntry).performClick();
		GridView grid = list.findViewById(R.id.gridSubpurchaseList);
		// Position 1 is the second row, so the screen should open on serial 2 with its 20 litres.
		View second = grid.getAdapter().getView(1, null, grid);
		grid.performItemClick(second, 1, 1);
		Thread.interrupted();
		FrmSubpurchaseBulkEntry entry = Robolectric
				.buildActivity(FrmSubpurchaseBulkEntry.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("2", text(entry, R.id.txtfrmAddSubpurchaseSerialNo));
		assertEquals("20.0", text(entry, R.id.txtfrmAddSubpurchaseLiters));
		assertEquals("Ravi", text(entry, R.id.lblSubpurchaseMemberName));

		// FAT 4.2 lies between the 4.0 and 4.5 chart points and the row is expected to reprice at
		// 30, the lower point's rate, with FATStatus marking a manual FAT.
		type(entry, R.id.txtfrmAddSubpurchaseFAT, "4.2");
		entry.findViewById(R.id.btnfrmaddSubpurchaseAdd).performClick();
		// A count of 1 shows that serial 2 was updated in place and no second row was added.
		double[] changed = row(db, "SELECT FAT, Rates, FATStatus FROM SubPurchase WHERE Serialno = 2");
		assertEquals(1, changed[0], 0);
		assertEquals(4.2, changed[1], 1e-9);
		assertEquals(30, changed[2], 1e-9);
		assertEquals(Constants.PURCHASE_FAT_ENTRY_TYPE_MANUAL, changed[3], 0);
		assertEquals("3", text(entry, R.id.txtfrmAddSubpurchaseSerialNo)); // after a save the next serial

		// keys as Android delivers them, the producer field focused: Page Up steps back to serial 2; D deletes it after
		// the prompt, and serial 3 moves down
		assertTrue(entry.findViewById(R.id.EdtxtAddSubpurchaseEnterMemberNumber).isFocused());
		press(entry, KeyEvent.KEYCODE_1); // typed: the cursor stands after it
		// Page Up loads the previous serial of the session, here serial 2 with the FAT just saved.
		press(entry, KeyEvent.KEYCODE_PAGE_UP);
		assertEquals("2", text(entry, R.id.txtfrmAddSubpurchaseSerialNo));
		assertEquals("4.2", text(entry, R.id.txtfrmAddSubpurchaseFAT));
		// D first asks for confirmation. Pressing the positive button runs the delete, and idling
		// the main looper lets the posted work finish before the database is read.
		press(entry, KeyEvent.KEYCODE_D);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Serial 3 is renumbered to 2 after the delete, so the serials sum to 1 + 2 + 5 = 8 and
		// the litres to 10 + 30 = 40, with the other shift's serial 5 unchanged.
		double[] left = row(db, "SELECT SUM(Serialno), SUM(Liters) FROM SubPurchase");
		assertEquals(1 + 2 + 5, left[1], 0);
		assertEquals(10 + 30, left[2], 1e-9);
		assertEquals("2", text(entry, R.id.txtfrmAddSubpurchaseSerialNo));
		assertEquals("30.0", text(entry, R.id.txtfrmAddSubpurchaseLiters));
	}

	@Test
	public void testingAverageOfCowAndBuffaloLandsInTheSessionRow() throws Exception {
		DatabaseHelper db = seed();
		// Turns on testing average, so the btnTestingAvg path opens the screen in that mode.
		db.UpdateSettings(Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE_YES_NO, "" + Constants.CONST_ALLOW_TESTING_AVERAGE_YES);
		FrmSubpurchaseBulkEntry entry = openEntry(R.id.btnTestingAvg);
		// In this mode the producer row is hidden, so the samples are entered without a member
		// number.
		assertEquals(View.GONE, entry.findViewById(R.id.linear_Producer_row).getVisibility());
		type(entry, R.id.txtfrmAddSubpurchaseFAT, "4.2");
		type(entry, R.id.txtfrmAddSubpurchaseSNF, "8.4");
		entry.findViewById(R.id.btnfrmaddSubpurchaseAdd).performClick();
		// Switching to buffalo after the cow sample is stored means the second Add fills the
		// buffalo columns of the same session row.
		entry.findViewById(R.id.optBuffaloMilkType).performClick();
		type(entry, R.id.txtfrmAddSubpurchaseFAT, "6.1");
		type(entry, R.id.txtfrmAddSubpurchaseSNF, "9.0");
		entry.findViewById(R.id.btnfrmaddSubpurchaseAdd).performClick();
		// Both averages land in one PurchaseExported row (cow 4.2/8.4, buffalo 6.1/9.0, one sample
		// each), still marked not exported, and the FAT field shows the buffalo value.
		double[] avg = row(db, "SELECT TestingAvgCowFAT, TestingAvgCowSNF, TestingAvgBuffFAT, TestingAvgBuffSNF, "
				+ "PurchaseExportedStatus FROM PurchaseExported");
		assertEquals(1, avg[0], 0);
		assertEquals(4.2, avg[1], 1e-9);
		assertEquals(8.4, avg[2], 1e-9);
		assertEquals(6.1, avg[3], 1e-9);
		assertEquals(9.0, avg[4], 1e-9);
		assertEquals(Constants.CONST_PURCHASE_NOT_EXPORTED, avg[5], 0);
		assertEquals("6.1", text(entry, R.id.txt_avgFAT));
	}

	@Test
	public void unknownProducerNumberIsRefused() throws Exception {
		DatabaseHelper db = seed();
		FrmSubpurchaseBulkEntry entry = openEntry(R.id.btnAddSubpurchase);
		// Producer 999 was never seeded. The dialog text is matched exactly, and the empty table
		// shows nothing was stored.
		enter(entry, "999", "10", "4.5", R.id.txtfrmAddSubpurchaseSNF, "8.5");
		assertEquals("Member Number '999' does not exists", dialogMessage());
		assertEquals(0, row(db, "SELECT * FROM SubPurchase")[0], 0);
	}

	/** CLR mode computes SNF, a FAT above the cow maximum makes buffalo milk, and a second one is a duplicate. */
	@Test
	public void clrModeFatThresholdAndDuplicateCheck() throws Exception {
		DatabaseHelper db = seed();
		// CLR mode makes the fourth field CLR, from which SNF is derived.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PURCHASE_ENTRY_MODE, "" + Constants.CONST_PURCHASE_CLR_VALUE);
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SELECT_MILKTYPE_BASED_ON_FAT, "1");
		// Duplicate entries are turned off, so a second purchase by the same producer in the
		// session is refused.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_DUPLICATE_ENTRY_YES_NO, "" + Constants.CONST_SETTINGS_PURCHASE_DUPLICATE_ENTRY_NO);
		FrmSubpurchaseBulkEntry entry = openEntry(R.id.btnAddSubpurchase);
		// With auto selection, FAT 6.0 gives buffalo milk. SNF should equal
		// Utilities.CalculateSNF(6.0, 28), the same call the assertion makes, and the rate should
		// be 33, the 4.5 point and the highest seeded.
		enter(entry, "7", "10", "6.0", R.id.txtfrmAddSubpurchaseCLR, "28");
		double[] saved = row(db, "SELECT MilkType, SNF, CLR, Rates FROM SubPurchase");
		assertEquals(Constants.CONST_MILK_TYPE_BUFFALO_VALUE, saved[1], 0);
		assertEquals(new Utilities().CalculateSNF(6.0, 28), saved[2], 1e-9);
		assertEquals(28, saved[3], 1e-9);
		assertEquals(33, saved[4], 1e-9);
		// The same producer again in the same session with 5 litres raises the duplicate dialog,
		// and the table keeps its single row.
		enter(entry, "7", "5", "6.0", R.id.txtfrmAddSubpurchaseCLR, "28");
		assertTrue(dialogMessage().contains("already has a purchase"));
		assertEquals(1, row(db, "SELECT * FROM SubPurchase")[0], 0);
	}
}
