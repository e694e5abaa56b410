/*
 * Checks the purchase list screen on the data from twoSessions. Today's morning session holds a
 * cow purchase of 10 liters at fat 4.0 and a buffalo purchase of 5 liters at fat 6.0, and a
 * 7-liter evening session lies two days back. Each test opens the list on the morning shift and
 * clicks its controls or menu items. It then reads the labels, grid rows, dialogs, printer output
 * or the SMS shadow.
 */
package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.Purchases.*;
import static com.oreilly.android.nanovlcc.ReportFixture.pickDate;
import static com.oreilly.android.nanovlcc.ReportFixture.print;
import static com.oreilly.android.nanovlcc.ReportFixture.printed;
import static com.oreilly.android.nanovlcc.ReportFixture.printer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.oreilly.android.property.Property_Missing_Entry;
import java.net.DatagramSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** The purchase list: totals, missing entries, cans and shift summary, printing, SMS. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseListTest {

	private static DatabaseHelper twoSessions() {
		DatabaseHelper db = setUp();
		// Milk type 1 shows as CM and type 2 as BM in the labels and lines checked below.
		purchase(db, day(0), 1, 1, 1, 1, 10, 4.0, 8.5, 30);
		purchase(db, day(0), 1, 2, 2, 2, 5, 6.0, 9.0, 40);
		purchase(db, day(2), 2, 1, 1, 1, 7, 3.5, 8.0, 25);
		return db;
	}

	/**
	 * Reads the text of a TextView found by id under any view; the tests use it on the decor view,
	 * grid rows and dialog content.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsSessionTotalsAndFollowsDateAndShift() throws Exception {
		DatabaseHelper db = twoSessions();
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_MISSING_ENTRY_YES_NO, "" + Constants.CONST_SETTINGS_MISSING_ENTRY_YES);
		// This missing entry belongs to today's morning session, and its 3.0 is the quantity the
		// missing-entry view totals below.
		db.InsertMissingEntry(new Property_Missing_Entry(0, 2, millis(day(0)), 1, 1, 1, 3.0, 25.0));
		Frm_SubpurchaseListActivity list = listAM();
		GridView grid = list.findViewById(R.id.gridSubpurchaseList);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("2", text(grid.getAdapter().getView(1, null, grid), R.id.ViewMemberNumber));
		assertEquals("Both : Tot Ltrs: 15.00", text(list.getWindow().getDecorView(), R.id.lblTotalLiters));
		// The average fat is weighted by liters: (10×4.0 + 5×6.0)/15 = 70/15 = 4.67, not the plain
		// mean 5.00.
		assertEquals("Avg FAT: 4.67", text(list.getWindow().getDecorView(), R.id.lblAvgFAT));
		assertEquals("CM : Tot Ltrs: 10.00", text(list.getWindow().getDecorView(), R.id.lblCowTotalLiters));
		assertEquals("Avg FAT: 6.00", text(list.getWindow().getDecorView(), R.id.lblBuffAvgFAT));

		list.findViewById(R.id.rbMissingEntry).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("Tot Ltrs: 3.00", text(list.getWindow().getDecorView(), R.id.lblTotalLiters));

		list.findViewById(R.id.rbPurchaseEntry).performClick();
		// Moves the date two days back; there the PM session holds only the 7-liter purchase.
		pickDate(list, R.id.btnSelectSubpurchaseDate, -2);
		assertEquals(day(2), text(list.getWindow().getDecorView(), R.id.lblSelectPurchaseDate));
		list.findViewById(R.id.rdShiftPM).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("Both : Tot Ltrs: 7.00", text(list.getWindow().getDecorView(), R.id.lblTotalLiters));
	}

	@Test
	public void missingEntryAddModifyDelete() throws Exception {
		DatabaseHelper db = twoSessions();
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_MISSING_ENTRY_YES_NO, "" + Constants.CONST_SETTINGS_MISSING_ENTRY_YES);
		Frm_SubpurchaseListActivity list = listAM();
		// Adds entries for members 1 and 2 with quantities 3 and 4, so the missing-entry total is
		// 7.00.
		for (int member = 1; member <= 2; member++) {
			list.findViewById(R.id.btnMissingEntry).performClick();
			Frm_Purchase_Missing_Entry entry = next(list, Frm_Purchase_Missing_Entry.class);
			((EditText) entry.findViewById(R.id.EdtxtAddMissingEnterMemberNumber)).setText("" + member);
			((EditText) entry.findViewById(R.id.edtMEntryQty)).setText("" + (member + 2));
			((EditText) entry.findViewById(R.id.edtMEntryAmt)).setText("25");
			entry.findViewById(R.id.btnMEntryPurchaseAdd).performClick();
		}
		list.findViewById(R.id.rbMissingEntry).performClick();
		GridView grid = list.findViewById(R.id.gridSubpurchaseList);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Tot Ltrs: 7.00", text(list.getWindow().getDecorView(), R.id.lblTotalLiters));

		View row = grid.getAdapter().getView(0, null, grid);
		// Clicking a row opens the entry screen for modifying, filled with that entry's values.
		grid.performItemClick(row, 0, 0);
		Frm_Purchase_Missing_Entry modify = next(list, Frm_Purchase_Missing_Entry.class);
		EditText qty = modify.findViewById(R.id.edtMEntryQty);
		assertEquals("3.0", qty.getText().toString());
		qty.setText("4.5");
		modify.findViewById(R.id.btnMEntryPurchaseUpdate).performClick();
		// Switching to purchases and back reloads the grid, so the new quantity is counted: 4.5 +
		// 4 = 8.50.
		list.findViewById(R.id.rbPurchaseEntry).performClick();
		list.findViewById(R.id.rbMissingEntry).performClick();
		assertEquals("Tot Ltrs: 8.50", text(list.getWindow().getDecorView(), R.id.lblTotalLiters));

		// A long click asks for confirmation. Deleting the first entry leaves member 2's 4.00.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("Tot Ltrs: 4.00", text(list.getWindow().getDecorView(), R.id.lblTotalLiters));
		// the remaining missing entry moves up to serial 1; the session's purchases keep theirs
		assertEquals(1, db.getAllViewMissingEntryForProducer(millis(day(0)), 1).get(0).getSerialNo());
		assertEquals(2, db.getAllViewMembSubpur(millis(day(0)), 1).get(1).getSerialNo());
	}

	@Test
	public void cansEntryAndShiftSummaryWithPrint() throws Exception {
		DatabaseHelper db = twoSessions();
		db.UpdateSettings(Constants.CONST_SETTING_ALLOW_CANS_ENTRY_YES_NO, "" + Constants.CONST_ALLOW_CANS_ENTRY_YES);
		Frm_SubpurchaseListActivity list = listAM();
		list.findViewById(R.id.btnCans).performClick();
		AlertDialog cans = dialog();
		((EditText) cans.findViewById(R.id.edtCowCans)).setText("4");
		((EditText) cans.findViewById(R.id.edtBuffCans)).setText("2");
		// The session's cow and buffalo cans, 4 and 2, are saved and shown again in the shift
		// summary.
		press(cans, DialogInterface.BUTTON_POSITIVE);

		menu(list, 5);
		AlertDialog summary = dialog();
		View view = summary.getWindow().getDecorView();
		assertEquals("4", text(view, R.id.txt_cowCans));
		assertEquals("2", text(view, R.id.txt_buffCans));
		// Each calculated fat average comes from the one purchase of that milk type: 4.0 for cow,
		// 6.0 for buffalo.
		assertEquals("4.00", text(view, R.id.txt_calcCowFAT));
		assertEquals("6.00", text(view, R.id.txt_CalculateBuffFATAvg));
		// No, since no export has run for this session.
		assertEquals("No", text(view, R.id.txt_exportStatus));
		// The summary's negative button prints. The socket from printer() is open before the press
		// so printed() can collect the output, and try-with-resources closes it afterwards.
		try (DatagramSocket printer = printer()) {
			press(summary, DialogInterface.BUTTON_NEGATIVE);
			String printed = printed(printer);
			assertTrue(printed, printed.contains("Cow Cans : 4") && printed.contains("Calculated Cow FAT Avg : 4.00")
					&& printed.contains("Export Status : No"));
		}
	}

	@Test
	public void printSessionList() throws Exception {
		twoSessions();
		Frm_SubpurchaseListActivity list = listAM();
		// Prints with the list's print button and expects the header, the 15-liter total and
		// member 2's row, whose 200.00 is 5 liters × rate 40.
		print(list, R.id.btnPrintSubpurchase, 0, "Date  : " + day(0) + "   Shift : Am", "Both: Ttl Ltrs: 15.00",
				"2   2    BM  5.00 6.00 9.00 40.00  200.00");
	}

	@Test
	public void smsToAllProducersAndSummaryToSupervisors() throws Exception {
		DatabaseHelper db = twoSessions();
		// Two supervisor numbers separated by a comma and a space; the last summary message sent
		// goes to the second of them.
		db.UpdateSettings(Constants.CONST_SETTING_SUMMARY_SMS_YES_MOBILE, "5559001, 5559002");
		Frm_SubpurchaseListActivity list = listAM();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		menu(list, 1);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		// The last producer message goes to producer 2's cell number from setUp.
		waitFor(() -> message(dialog()).toString().equals("SMS sent to 2 producers"));
		assertEquals("5550002", sms.getLastSentTextMessageParams().getDestinationAddress());
		String text = sms.getLastSentTextMessageParams().getText();
		assertTrue(text, text.contains("Producer No : 2") && text.contains("Milk : Buffalo") && text.contains("Qty : 5.00"));

		menu(list, 4);
		assertEquals("5559002", sms.getLastSentTextMessageParams().getDestinationAddress());
		text = sms.getLastSentTextMessageParams().getText();
		// The summary splits the session by milk type: 10 liters cow, 5 liters buffalo.
		assertTrue(text, text.contains("CM :\nTot Ltrs :10.00") && text.contains("BM:\nTot Ltrs :5.00"));
	}
}
