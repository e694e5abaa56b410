/*
 * Drives the advance screens end to end against the shared database db. Sita's cattle-feed advance
 * is entered with her card read over UDP and Ravi's by number, and the stored rows are checked
 * column by column. A bill and one deduction per advance are then inserted straight into the
 * database. The test reopens the list, checks Sita's balance and printed statement, and deletes
 * her advance, leaving only Ravi's deduction.
 */
package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.ReportFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.oreilly.android.property.Property_Advance_Deduction;
import com.oreilly.android.property.Property_Bill;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Job 1: advances recorded, listed, opened, printed and deleted, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceTest {

	@Test
	public void recordListOpenPrintAndDeleteAdvances() throws Exception {
		db = StartTest.pointAtThisMachine();
		int ravi = producer("1", "Ravi", "0", "");
		int sita = producer("2", "Sita", "0", "CARD2");
		// The RF-ID handler plays the notification sound: any media stands for it here.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Frm_HomeScreenMainActivity home = StartTest.start();
		Frm_Expense_Deduction_List list = open(home, R.id.btnfrmMainExpense, Frm_Expense_Deduction_List.class);

		// Cattle feed (position 2 shows the quantity) for producer 2, picked in the producer spinner
		// by its RF-ID card, taken monthly on day 5 (position 4).
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PURCHASE_PRODUCER_STYLE_TEXT_OR_SPINNER, "2");
		Frm_Advance_Entry entry = open(list, R.id.btnDeductionlistAdd, Frm_Advance_Entry.class);
		((Spinner) entry.findViewById(R.id.sprExpensededuction)).setSelection(2);
		idle();
		assertTrue(entry.findViewById(R.id.linearDeductionQty).isShown());
		Spinner member = entry.findViewById(R.id.txtfrmAddSubpurchaseSelectMember);
		try (DatagramSocket card = new DatagramSocket()) {
			byte[] id = "CARD2".getBytes();
			// Resends the card id every 200 ms, up to 30 times, until the producer spinner has
			// Sita's ID selected, because the first datagrams can go out before the screen's
			// listener is bound.
			for (int i = 0; i < 30 && member.getSelectedItemId() != sita; i++) {
				card.send(new DatagramPacket(id, id.length, InetAddress.getByName("127.0.0.1"), 9600));
				Thread.sleep(200);
				idle();
			}
		}
		assertEquals(sita, member.getSelectedItemId());
		((EditText) entry.findViewById(R.id.edtfrmdeductionQty)).setText("5");
		((EditText) entry.findViewById(R.id.edtfrmdeductionAmt)).setText("200");
		// Quantity times amount: 5 × 200 = 1000, shown with two decimals.
		assertEquals("Amt(Rs.): 1000.00", text(entry, R.id.txttotalamt));
		((EditText) entry.findViewById(R.id.edtAutoDeductionAmt)).setText("250");
		((RadioButton) entry.findViewById(R.id.rbMonthly)).setChecked(true);
		((Spinner) entry.findViewById(R.id.sprAdvanceDeductionDate)).setSelection(4);
		idle();
		entry.findViewById(R.id.btnDeducationAdd).performClick();
		assertEquals(entry.getString(R.string.CONST_ADVANCE_ADD_SUCCESS), ShadowToast.getTextOfLatestToast());
		// A successful add finishes the entry screen, so the next advance needs a new one opened
		// from the list.
		assertTrue(entry.isFinishing());

		// An advance for producer 1, by number: no quantity, weekly instalments.
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PURCHASE_PRODUCER_STYLE_TEXT_OR_SPINNER, "1");
		entry = open(list, R.id.btnDeductionlistAdd, Frm_Advance_Entry.class);
		((EditText) entry.findViewById(R.id.EdtxtdeductionrMemberNumber)).setText("1");
		// Typing the number fills in the producer's name at once, with no button press.
		assertEquals("Ravi", text(entry, R.id.txtMemberName));
		((EditText) entry.findViewById(R.id.edtfrmdeductionAmt)).setText("1000");
		((EditText) entry.findViewById(R.id.edtAutoDeductionAmt)).setText("300");
		entry.findViewById(R.id.btnDeducationAdd).performClick();

		Cursor c = db.getReadableDatabase().rawQuery("SELECT MemberID, AdvanceType, AdvanceQty, AdvanceAmt, AdvanceDeductionAmt,"
				+ " AdvanceDeductionType, AdvanceDeductionMonthlyDate, AdvanceID FROM Advance ORDER BY AdvanceID", null);
		assertEquals(2, c.getCount());
		c.moveToFirst();
		// Sita's row holds her member ID, type 2 from spinner position 2, quantity 5, amount 200,
		// instalment 250 and deduction type 2 for monthly. The date is stored as 4, the spinner
		// position, not the day number 5.
		assertEquals(sita + " 2 5.0 200.0 250.0 2 4", c.getInt(0) + " " + c.getInt(1) + " " + c.getDouble(2) + " " + c.getDouble(3) + " " + c.getDouble(4) + " " + c.getInt(5) + " " + c.getInt(6));
		int sitaAdvance = c.getInt(7);
		c.moveToNext();
		// Ravi's row has type 0 and, since no quantity was entered, a stored quantity of 1.0;
		// deduction type 1 is weekly, and the monthly date is not checked.
		assertEquals(ravi + " 0 1.0 1000.0 300.0 1", c.getInt(0) + " " + c.getInt(1) + " " + c.getDouble(2) + " " + c.getDouble(3) + " " + c.getDouble(4) + " " + c.getInt(5));
		int raviAdvance = c.getInt(7);
		c.close();

		// A bill took 250 of Sita's advance and 300 of Ravi's; Sita's advance ID equals that bill's ID.
		int bill = (int) db.InsertBillGenerate(new Property_Bill(0, day(0), day(-1), day(0)));
		assertEquals(sitaAdvance, bill);
		db.insertAdvanceDeduction(new Property_Advance_Deduction(0, day(0), sitaAdvance, 250, bill));
		db.insertAdvanceDeduction(new Property_Advance_Deduction(0, day(0), raviAdvance, 300, bill));

		// The list (the last month up to today) shows both and opens Sita's.
		list = Robolectric.buildActivity(Frm_Expense_Deduction_List.class).setup().get();
		ListAdapter rows = ((GridView) list.findViewById(R.id.gridExpensedeductionList)).getAdapter();
		assertEquals(2, rows.getCount());
		// Row 0 is Sita's advance: both advances total 1000.00, and clicking this row opens her
		// detail below.
		assertEquals("1000.00", ((TextView) rows.getView(0, null, null).findViewById(R.id.ViewDeductNetAmt)).getText());
		rows.getView(0, null, null).findViewById(R.id.btnadvanceViewDetails).performClick();
		// Robolectric only records started activities, so the detail screen is built from the
		// intent that the list's click produced.
		Frm_Advacnce_deduction_detailFor_Member detail = Robolectric.buildActivity(Frm_Advacnce_deduction_detailFor_Member.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("2 - Sita", text(detail, R.id.txtfrmedtmembernumber));
		// Balance = 1000 − the 250 the bill deducted = 750.00; Ravi's 300 belongs to the other
		// advance and is not counted.
		assertEquals("750.00", text(detail, R.id.txtadvanceBalanceamt));
		assertEquals(1, ((GridView) detail.findViewById(R.id.griddeadvanceductiondetailsList)).getAdapter().getCount());

		// Its statement goes to the printer, each deduction on a line of its own.
		try (DatagramSocket printer = printer()) {
			detail.findViewById(R.id.btnPrintadvance).performClick();
			String printed = printed(printer);
			assertTrue(printed, printed.contains("ADVANCE & DEDUCTION"));
			assertTrue(printed, printed.contains("\nPending Amnt  :750.00\n"));
			String today = new SimpleDateFormat("dd/MM/yyyy").format(day(0));
			// The statement line holds serial 1, today's date as dd/MM/yyyy and the 250.00
			// deducted, with fixed spacing between the columns.
			assertTrue(printed, printed.contains("\n1       " + today + "      250.00\n"));
			// the thermal printer, the default, is told to cut the paper
			assertTrue(printed, printed.endsWith((char) 27 + "m"));
		}

		// Deleting it removes its row and its deductions only.
		detail.findViewById(R.id.btnDeleteadvance).performClick();
		// Confirms the delete prompt with its positive button; the detail screen then finishes.
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(detail.isFinishing());
		// Each remaining AdvanceDeduction row is returned with the Advance row count beside it.
		// One row, a count of 1 and Ravi's advance ID mean Sita's advance and her deduction are
		// gone while Ravi's stay.
		c = db.getReadableDatabase().rawQuery("SELECT (SELECT COUNT(*) FROM Advance), AdvanceID FROM AdvanceDeduction", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("1 " + raviAdvance, c.getInt(0) + " " + c.getInt(1));
		c.close();
	}
}
