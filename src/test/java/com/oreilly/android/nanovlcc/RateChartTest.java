/*
 * Exercises the rate chart screens in Robolectric. The edit screen generates and saves each chart
 * type, and the chart screen reloads and shows it. Printing sends the chart as UDP datagrams to a
 * local listener, and Reset clears it. openRateChart, latestMessage and fill are shared with
 * RateChartImportTest. edit is the single way into the edit screen here and always presses Reset
 * first, so each pass of the type loop starts from an emptied chart. Charts are addressed by ID as
 * the data and asserts treat them: 1 common, 2 cow, 3 buffalo.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.oreilly.android.property.Property_Chart_Item_TS;
import com.oreilly.android.property.Property_KG_Chart_Item;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Rate chart in common mode: each chart type generated, saved and shown, then printed and reset. */
@RunWith(RobolectricTestRunner.class)
public class RateChartTest {

	/** Home's rate chart button, the stored password (prefilled "1234") and OK: the screen it starts. */
	static Intent openRateChart(Frm_HomeScreenMainActivity home) {
		// The button opens a password dialog whose field is prefilled, so only OK is needed.
		// Idling the looper lets that click start the next screen.
		home.findViewById(R.id.btnfrmMainNewAddRateChart).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the intent rather than an activity so callers can check its target or build
		// whichever screen it names.
		return shadowOf(home).getNextStartedActivity();
	}

	static String latestMessage() {
		// Validation errors arrive as alert dialogs. If none has shown since the last check, this
		// returns the earlier dialog's text.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static void fill(View screen, int[] ids, String... values) {
		// ids and values pair by index; values must be at least as long as ids, and any extra
		// values are ignored.
		for (int i = 0; i < ids.length; i++)
			((EditText) screen.findViewById(ids[i])).setText(values[i]);
	}

	@Test
	public void eachTypeIsSavedShownPrintedAndReset() throws Exception {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		// With the printer type set to always ask, the print button opens the choice dialog that
		// the print step answers.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PRINTER_TYPE, "" + Constants.CONST_PRINTER_TYPE_ALWAYS_ASK);
		Frm_HomeScreenMainActivity home = StartTest.start();
		// Items of the cow chart (ID 2), which the common chart (ID 1) must not show or print.
		db.InsertTsChartItem(new Property_Chart_Item_TS(0L, 2L, 9.9, 99.0));
		db.InsertKGChartItem(new Property_KG_Chart_Item(0L, 2L, 999.0));

		Intent next = openRateChart(home);
		assertEquals(Frm_Rate_Chart_Generation.class.getName(), next.getComponent().getClassName());
		ActivityController<Frm_Rate_Chart_Generation> chart = Robolectric.buildActivity(Frm_Rate_Chart_Generation.class, next).setup();
		// The seeded common chart is a FAT chart without items.
		ExpandableGridView fat = chart.get().findViewById(R.id.gridRateChartListFAT);
		// getItem(1) holds the empty grid's placeholder text, padded exactly as shown.
		assertEquals("           No records found !", fat.getAdapter().getItem(1));

		// These arrays are indexed by chart type t: radio, input fields, their values, the grid
		// that shows it, the expected row count and the type label.
		int[] radios = { R.id.optFatTypeOnly, R.id.optFatAndSnfType, R.id.optTSbasedSNFonly, R.id.optTSbasedFAT, R.id.optKgFATRate };
		int[][] fields = { { R.id.edtMinFatValue, R.id.edtMaxFatValue, R.id.edtFatIncrementValue },
				{ R.id.edtMinFatValue, R.id.edtMaxFatValue, R.id.edtFatIncrementValue, R.id.edtMinSNFValue, R.id.edtMaxSNFValue, R.id.edtSNFIncrementValue },
				{ R.id.edtMinTsSNFValue, R.id.edtMaxTsSNFValue, R.id.edtTsSNFIncrementValue },
				{ R.id.edtTSValue, R.id.edtTSRate, R.id.edtLastTSValue }, { R.id.edtMinKGFATValue } };
		String[][] values = { { "3.0", "3.2", "0.1" }, { "3.0", "3.1", "0.1", "8.0", "8.5", "0.5" }, { "8.0", "8.1", "0.1" },
				{ "10", "20", "30" }, { "300" } };
		int[] grids = { R.id.gridRateChartListFAT, R.id.gridRateChartListFATSNF, R.id.gridRateChartListTSFATSNF,
				R.id.gridRateChartListTSFATSNF, R.id.gridRateChartListKGFAT };
		// The counts follow from the ranges. FAT 3.0 to 3.2 by 0.1 gives 3. FAT 3.0 to 3.1 by 0.1
		// and SNF 8.0 to 8.5 by 0.5 give 2 by 2 = 4. SNF 8.0 to 8.1 by 0.1 gives 2. The TS FAT and
		// KG charts, which are not generated, are expected to show 2 and 1.
		int[] rows = { 3, 4, 2, 2, 1 };
		String[] names = { "FAT", "FAT SNF", "TS SNF", "TS FAT SNF", "KG Rate" };
		for (int t = 0; t < 5; t++) {
			// edit resets the chart, so each type is saved onto an empty chart.
			Frm_RateChartItemUpdateActivity edit = edit(chart);
			edit.findViewById(radios[t]).performClick();
			View generate = edit.findViewById(R.id.btnGenerateRateChart);
			TableLayout grid = edit.findViewById(R.id.trGridtitleLabel);
			// Only FAT and TS SNF are checked with a zero minimum, and their expected messages
			// differ.
			if (t == 0 || t == 2) {
				// Generate checks the range first: a zero minimum (as a zero step) is refused.
				fill(edit.getWindow().getDecorView(), fields[t], "0", values[t][1], values[t][2]);
				generate.performClick();
				assertEquals(t == 0 ? "Enter FAT Min Value" : "Enter SNF Min, Max and Increment Value", latestMessage());
				// A refused range generates no rows at all.
				assertEquals(0, grid.getChildCount());
			}
			fill(edit.getWindow().getDecorView(), fields[t], values[t]);
			// Types 0 to 2 need Generate before saving; the TS FAT and KG charts are saved
			// straight from their fields.
			if (t < 3) {
				generate.performClick();
				assertEquals(rows[t], grid.getChildCount());
				// Child 1 of each generated row is its rate cell; it gets 20, 21, ... so the save
				// carries distinct rates.
				for (int r = 0; r < rows[t]; r++)
					((EditText) ((TableRow) grid.getChildAt(r)).getChildAt(1)).setText("2" + r);
			}
			edit.findViewById(R.id.btnUpdate).performClick();
			// The success toast and the finishing screen together show the save went through.
			assertEquals(edit.getString(R.string.CONST_RATE_CHART_SUCCESS), ShadowToast.getTextOfLatestToast());
			assertTrue(edit.isFinishing());
			// Pause then resume reloads the chart screen from the database.
			chart.pause().resume();
			ExpandableGridView shown = chart.get().findViewById(grids[t]);
			assertEquals(View.VISIBLE, shown.getVisibility());
			assertEquals(rows[t], shown.getAdapter().getCount());
			assertEquals(names[t], ((TextView) chart.get().findViewById(R.id.txtRateChartType)).getText().toString());
			assertEquals("COMMON", ((TextView) chart.get().findViewById(R.id.txtMilkType)).getText().toString());
		}
		// After the loop, KG is the last type saved, and its common chart rate is 300.
		assertEquals(300.0, db.getAllKGRateChartItem(1L).getChartItemKGFATRate(), 0);

		// Print, choosing the thermal printer: UDP to the printer address, port 9800.
		String printed = "";
		// The listener is bound before the click so no datagram is missed; try-with-resources
		// frees port 9800 for later tests.
		try (DatagramSocket printer = new DatagramSocket(9800, InetAddress.getByName("127.0.0.1"))) {
			// The receive loop below ends only through this timeout, after one second with no
			// datagram.
			printer.setSoTimeout(1000);
			chart.get().findViewById(R.id.btnPrintRateChart).performClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			((RadioButton) ask.findViewById(R.id.rdThermalPrint)).setChecked(true);
			// OK prints with the thermal choice; idling runs any work the click posted to the main
			// looper.
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			byte[] buf = new byte[100];
			try {
				while (true) {
					DatagramPacket p = new DatagramPacket(buf, buf.length);
					printer.receive(p);
					// p.getLength() limits each append to the bytes received; packets are joined
					// in arrival order.
					printed += new String(p.getData(), 0, p.getLength());
				}
			} catch (SocketTimeoutException done) {
			}
		}
		// Passing printed as the message shows the whole print if the check fails.
		assertTrue(printed, printed.contains("Ratechart Type : KG Ratechart") && printed.contains("Milk Type : COMMON"));
		assertTrue(printed, printed.contains("300.0"));
		// No 999 in the print shows that chart 2's KG rate was left out.
		assertFalse(printed, printed.contains("999"));

		// Reset removes the chart's items at once.
		edit(chart);
		// Reset alone, without Update, already removes the common chart's KG rate, while chart 2's
		// TS item stays.
		assertEquals(null, db.getAllKGRateChartItem(1L));
		assertEquals(1, db.getAllChartItemTS(2L).size());
	}

	@Test
	public void separateChartsOpenByMilkType() throws Exception {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		// The separate setting makes the intent from openRateChart lead to the milk type choice
		// screen instead of the chart screen.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_RATECHART_TYPE, "" + Constants.CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE);
		Frm_HomeScreenMainActivity home = StartTest.start();
		Intent next = openRateChart(home);
		Frm_RateChartTypeSelectionActivity choice = Robolectric.buildActivity(Frm_RateChartTypeSelectionActivity.class, next).setup().get();
		choice.findViewById(R.id.btnBuffaloRateChart).performClick();
		ActivityController<Frm_Rate_Chart_Generation> chart = Robolectric.buildActivity(Frm_Rate_Chart_Generation.class,
				shadowOf(choice).getNextStartedActivity()).setup();
		Frm_RateChartItemUpdateActivity edit = edit(chart);
		edit.findViewById(R.id.optKgFATRate).performClick();
		((EditText) edit.findViewById(R.id.edtMinKGFATValue)).setText("410");
		edit.findViewById(R.id.btnUpdate).performClick();
		chart.pause().resume();
		assertEquals("BUFFALO", ((TextView) chart.get().findViewById(R.id.txtMilkType)).getText().toString());
		// The buffalo chart (ID 3) holds it; the common chart (ID 1) is untouched.
		assertEquals(410.0, db.getAllKGRateChartItem(3L).getChartItemKGFATRate(), 0);
		// Type 1, the seeded FAT type, shows the common chart was not changed.
		assertEquals(1, db.getRateChartForMilkType(Constants.CONST_MILK_TYPE_COMMON_VALUE).getRateChartType());
	}

	/** TS-based FAT: typing in two dynamic rows, refused saves that keep the stored items, Generate on a cleared field. */
	@Test
	public void tsBasedFatChartRowsAndRefusedSaves() throws Exception {
		DatabaseHelper db = StartTest.pointAtThisMachine();
		Frm_HomeScreenMainActivity home = StartTest.start();
		ActivityController<Frm_Rate_Chart_Generation> chart = Robolectric.buildActivity(Frm_Rate_Chart_Generation.class, openRateChart(home)).setup();
		Frm_RateChartItemUpdateActivity edit = edit(chart);
		View screen = edit.getWindow().getDecorView();
		edit.findViewById(R.id.optFatTypeOnly).performClick();
		// An empty minimum gets a different message from the zero minimum refused in the other
		// test.
		fill(screen, new int[] { R.id.edtMinFatValue }, "");
		edit.findViewById(R.id.btnGenerateRateChart).performClick();
		assertEquals("Enter Min, Max and Increment Value", latestMessage());

		// Inserted after edit's Reset, so the refused saves below can be shown to keep it.
		db.InsertKGChartItem(new Property_KG_Chart_Item(0L, 1L, 300.0)); // the stored chart
		edit.findViewById(R.id.optTSbasedFAT).performClick();
		int[] fields = { R.id.edtTSValue, R.id.edtTSRate, R.id.edtLastTSValue };
		fill(screen, fields, "10", "20", "");
		// Each click adds a dynamic row. Each row's first child is a layout holding its two inputs
		// at positions 1 and 2.
		edit.findViewById(R.id.btnAddTSRatechart).performClick();
		edit.findViewById(R.id.btnAddTSRatechart).performClick();
		TableLayout rows = edit.findViewById(R.id.tblTSfatsnfratechartdynamic);
		EditText[][] row = new EditText[2][];
		for (int r = 0; r < 2; r++) {
			LinearLayout cells = (LinearLayout) ((TableRow) rows.getChildAt(r)).getChildAt(0);
			row[r] = new EditText[] { (EditText) cells.getChildAt(1), (EditText) cells.getChildAt(2) };
		}
		// Partial numbers are typed step by step; afterwards the field must still carry exactly
		// one text watcher.
		for (String typed : new String[] { "-", ".", "1", "12" })
			row[0][0].setText(typed);
		assertEquals(1, shadowOf(row[0][0]).getWatchers().size());
		row[0][1].setText("25");
		row[1][0].setText("15");
		row[1][1].setText("28");

		// The last TS field is still empty, so the save is refused with the TS rate message from
		// the string resources.
		edit.findViewById(R.id.btnUpdate).performClick();
		assertEquals(edit.getString(R.string.txt_f_M_e_txtTSRate), latestMessage());
		// A lone dot is not empty but is not a number, so it gets the general refusal.
		fill(screen, new int[] { R.id.edtLastTSValue }, ".");
		edit.findViewById(R.id.btnUpdate).performClick();
		assertEquals("Enter a number in each field; the rate chart is not saved", latestMessage());
		// Both refusals kept the stored KG rate and wrote no TS items.
		assertEquals(300.0, db.getAllKGRateChartItem(1L).getChartItemKGFATRate(), 0);
		assertEquals(0, db.getAllChartItemTS(1L).size());

		// With 30 the save succeeds: the KG rate is replaced and four TS items are stored.
		fill(screen, new int[] { R.id.edtLastTSValue }, "30");
		edit.findViewById(R.id.btnUpdate).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(null, db.getAllKGRateChartItem(1L));
		assertEquals(4, db.getAllChartItemTS(1L).size());
	}

	/** The chart screen's edit button, then Reset on the edit screen. */
	private static Frm_RateChartItemUpdateActivity edit(ActivityController<Frm_Rate_Chart_Generation> chart) {
		// The edit button starts the update screen; its recorded intent is built into a live
		// activity.
		chart.get().findViewById(R.id.btnRateChartEditMode).performClick();
		Intent next = shadowOf(chart.get()).getNextStartedActivity();
		Frm_RateChartItemUpdateActivity edit = Robolectric.buildActivity(Frm_RateChartItemUpdateActivity.class, next).setup().get();
		// Reset is pressed at once, so callers always get an emptied chart; the last step of
		// eachTypeIsSavedShownPrintedAndReset calls edit just for this.
		edit.findViewById(R.id.btnResetRateChart).performClick();
		return edit;
	}
}
