/*
 * Covers three report screens reached from the home screen's report menu: procurement, bill and
 * expense deduction. Test data goes in through ReportFixture's helpers, which use the shared db
 * field, so registeredShop must set it before anything else runs. Each test checks grid cells,
 * labels, dialog messages and the printed text. The bill tests also read the AdvanceDeduction
 * table directly to see which instalments each bill took. Every amount in the asserts is worked
 * out from the purchases and advances the test inserts.
 */
package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.ReportFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Advance_Deduction;
import com.oreilly.android.property.Property_Bill;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the procurement, bill and expense deduction reports, each opened from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {

	/**
	 * Set by openMenu; the test that builds the bill screen directly leaves it unset.
	 */
	private Frm_All_Report_Details menu;

	@Before
	public void registeredShop() {
		db = StartTest.pointAtThisMachine();
		db.AddRegisterKey("TEST-KEY");
	}

	private void openMenu() throws Exception {
		menu = open(StartTest.start(), R.id.btnfrmMainProducerReports, Frm_All_Report_Details.class);
	}

	/**
	 * Returns the adapter so tests can count rows and build row views.
	 */
	private static ListAdapter grid(android.app.Activity a, int id) {
		return ((GridView) a.findViewById(id)).getAdapter();
	}

	private static String cell(ListAdapter rows, int row, int id) {
		// Builds a fresh row view with no recycled view and no parent, then reads one trimmed
		// cell.
		return ((TextView) rows.getView(row, null, null).findViewById(id)).getText().toString().trim();
	}

	private static void advance(int member, double qty, double amt, double instalment, int type, int day) {
		// Every advance is dated ten days back. For day, the tests pass the due calendar day minus
		// one on monthly advances and 0 on weekly ones.
		db.InsertAdvance(new Property_Advance(0, member, day(-10), 0, qty, amt, instalment, type, day, ""));
	}

	/** Generates a bill for today + from .. today + to through the Generate popup. */
	private static void generate(Frm_Bill_Report bills, int from, int to) {
		// Each of the popup's date buttons opens a picker that pickDate sets and confirms.
		bills.findViewById(R.id.btnGenerate).performClick();
		AlertDialog popup = dialog();
		popup.findViewById(R.id.btnSelectGenerateFromDate).performClick();
		pickDate(from);
		popup.findViewById(R.id.btnSelectGenerateToDate).performClick();
		pickDate(to);
		// Idling lets the toast or error dialog from generating appear before the caller checks.
		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static String deductions() {
		// Rows come in insertion order as advanceID:billID:amount joined by spaces, e.g. 1:1:300.0
		// for advance 1's 300 taken by bill 1.
		Cursor c = db.getReadableDatabase().rawQuery("SELECT AdvanceID, BillID, AdvanceDeductionDeductionAmt FROM AdvanceDeduction ORDER BY AdvanceDeductionID", null);
		String rows = "";
		while (c.moveToNext())
			rows += c.getInt(0) + ":" + c.getInt(1) + ":" + c.getDouble(2) + " ";
		c.close();
		return rows.trim();
	}

	@Test
	public void procurementReportShowsAndPrintsEachProducersPurchases() throws Exception {
		int kumar = producer("1", "Kumar", "0", ""), lata = producer("2", "Lata", "0", "");
		purchase(kumar, day(-2), 1, 10, 4.0, 8.0, 30);
		purchase(kumar, day(-1), 2, 20, 5.0, 9.0, 35);
		purchase(kumar, day(-9), 1, 50, 5.0, 9.0, 35);
		purchase(lata, day(-1), 1, 8, 6.0, 9.0, 40);
		openMenu();
		Frm_Producer_Procurement_Report r = open(menu, R.id.btnPurchase_Report, Frm_Producer_Procurement_Report.class);
		// With no date chosen, the grid shows only its placeholder at index 1.
		assertEquals("No records found !", grid(r, R.id.gridProducerReport).getItem(1).toString().trim());

		// Kumar from five days back: two purchases, FAT and SNF weighted by litres.
		pickDate(r, R.id.btnSelectFromDate, -5);
		// The first producer, Kumar, is shown by default; his purchases at -2 and -1 are in range,
		// and the one at -9 is not.
		ListAdapter rows = grid(r, R.id.gridProducerReport);
		assertEquals(2, rows.getCount());
		// Row 1 is the 20 litres at 35, which comes to 700.00.
		assertEquals("700.00", cell(rows, 1, R.id.ViewReportTotal));
		// Weighted by litres: FAT (10×4.0 + 20×5.0) / 30 = 4.67, SNF (10×8.0 + 20×9.0) / 30 =
		// 8.67, and the amount is 300 + 700 = 1000.
		assertEquals("Avg FAT : 4.67", text(r, R.id.txt_avgFAT));
		assertEquals("Avg SNF : 8.67", text(r, R.id.txt_avgSNF));
		assertEquals("Total Amnt : 1000.00", text(r, R.id.txt_TotalAmnt));
		((Spinner) r.findViewById(R.id.cmbReportSelectProducer)).setSelection(1);
		idle();
		// Selection 1 is Lata: 8 litres at 40 make 320.
		assertEquals("Total Amnt : 320.00", text(r, R.id.txt_TotalAmnt));

		// Printed for all producers of the period.
		print(r, R.id.btnPrintReport, R.id.rdAllSupplier, "\nProducer: 1 - Kumar\n",
				"\nTotal Ltrs: 30.00 Amnt(Rs).: 1000.00\nAvg-  FAT: 4.67 SNF: 8.67\n", "AM CM  10.00 4.00 8.00 30.00  300.00\n",
				"\nProducer: 2 - Lata\n");

		// A to-date six days back is before the five-days-back from-date, so it is refused and the
		// grid is cleared.
		pickDate(r, R.id.btnSelectToDate, -6);
		assertEquals("From Date cannot be greater than ToDate", message());
		assertEquals(0, grid(r, R.id.gridProducerReport).getCount());
	}

	@Test
	public void billReportGeneratesShowsPrintsAndDeletesBills() throws Exception {
		// Kumar's incentive of 0.5 per litre explains his 935: 20×30 + 10×32 = 920, plus 30 litres
		// × 0.5 = 15.
		int kumar = producer("1", "Kumar", "0.5", ""), lata = producer("2", "Lata", "0", ""), mani = producer("3", "Mani", "0", "");
		purchase(kumar, day(-2), 1, 20, 4.0, 8.5, 30);
		purchase(kumar, day(-1), 2, 10, 4.0, 8.5, 32);
		purchase(lata, day(-2), 1, 8, 4.0, 8.5, 28);
		purchase(lata, day(-8), 1, 4, 4.0, 8.5, 30);
		purchase(mani, day(-9), 1, 6, 4.0, 8.5, 25);
		Calendar due = Calendar.getInstance();
		due.setTimeInMillis(day(-3));
		advance(kumar, 1, 1000, 300, Constants.CONST_ADVANCE_DEDUCTION_TYPE_WEEKLY, 0);
		// The monthly instalment falls three days back, inside the second bill's period of -6 to
		// 0.
		advance(kumar, 2, 150, 200, Constants.CONST_ADVANCE_DEDUCTION_TYPE_MONTHLY, due.get(Calendar.DAY_OF_MONTH) - 1);
		advance(lata, 1, 100, 250, Constants.CONST_ADVANCE_DEDUCTION_TYPE_WEEKLY, 0);
		openMenu();
		Frm_Bill_Report bills = open(menu, R.id.btnPurchase_Payment_Report, Frm_Bill_Report.class);

		// The first bill covers -13 to -7, which holds Lata's -8 and Mani's -9 purchases.
		generate(bills, -13, -7);
		assertEquals(bills.getString(R.string.CONST_BILL_GENERATE_SUCCESS), ShadowToast.getTextOfLatestToast());
		generate(bills, -6, 0);
		// A reversed range is refused before any bill is made.
		generate(bills, 0, -1);
		assertEquals("From Date cannot be greater than ToDate", message());

		// The newest bill: Kumar's 935 (purchases and incentive) less both instalments; Lata's
		// advance went on the first bill.
		ListAdapter rows = grid(bills, R.id.gridProducerReport);
		assertEquals(2, rows.getCount());
		// Kumar: 935 less the 300 weekly and 200 monthly instalments gives 435.
		assertEquals("435.00", cell(rows, 0, R.id.ViewReportNetAmt));
		// Drawing the rows again leaves the grand total as it is.
		assertEquals("224.00", cell(rows, 1, R.id.ViewReportNetAmt));
		// 435 + 224 = 659, where 224 is Lata's 8 litres at 28.
		assertEquals("659.00", text(bills, R.id.txtTotalAmt).trim());
		rows.getView(0, null, null).findViewById(R.id.btnViewDetails).performClick();
		// The details dialog shows Kumar's 500 deducted.
		assertTrue(message(), message().contains("Deduction Amt        : 500.00"));
		clickDialog(DialogInterface.BUTTON_POSITIVE);

		print(bills, R.id.btnPrintbillReport, R.id.rd_BillSummarysupplier,
				"\n1   1            30.00          435.00\n2   2             8.00          224.00\n", "\nTotal Amt : 659.00");

		// The older bill: Lata's 120 less her whole advance of 100, and Mani.
		((Spinner) bills.findViewById(R.id.sprBillDate)).setSelection(1);
		idle();
		rows = grid(bills, R.id.gridProducerReport);
		// Lata's 4×30 = 120 less her advance of 100 leaves 20; Mani's is 6×25 = 150.
		assertEquals("20.00 150.00", cell(rows, 0, R.id.ViewReportNetAmt) + " " + cell(rows, 1, R.id.ViewReportNetAmt));
		assertEquals("170.00", text(bills, R.id.txtTotalAmt).trim());

		((Spinner) bills.findViewById(R.id.sprBillDate)).setSelection(0);
		idle();
		// With the newest bill selected, delete removes it and its deductions. One bill date is
		// left, along with only Lata's 100 on bill 1.
		bills.findViewById(R.id.btnBillDelete).performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(bills.getString(R.string.CONST_BILL_DELETE_SUCCESS), ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((Spinner) bills.findViewById(R.id.sprBillDate)).getCount());
		assertEquals("3:1:100.0", deductions());
	}

	@Test
	public void billGenerationTakesInstalmentsOnlyWhenDueAndPending() throws Exception {
		int kumar = producer("1", "Kumar", "0", "");
		purchase(kumar, day(-12), 1, 10, 4.0, 8.5, 30);
		purchase(kumar, day(-3), 1, 10, 4.0, 8.5, 30);
		Calendar due = Calendar.getInstance();
		due.setTimeInMillis(day(-10));
		advance(kumar, 1, 500, 300, Constants.CONST_ADVANCE_DEDUCTION_TYPE_WEEKLY, 0);
		// The monthly day falls ten days back, inside the first bill's -14 to -8 period but not
		// the second's.
		advance(kumar, 1, 1000, 100, Constants.CONST_ADVANCE_DEDUCTION_TYPE_MONTHLY, due.get(Calendar.DAY_OF_MONTH) - 1);
		// Given yesterday, after the first bill's period ends, so only the second bill can take
		// it.
		db.InsertAdvance(new Property_Advance(0, kumar, day(-1), 0, 1, 100, 50, Constants.CONST_ADVANCE_DEDUCTION_TYPE_WEEKLY, 0, ""));
		// Built directly rather than from the menu, so menu stays unset in this test.
		Frm_Bill_Report bills = Robolectric.buildActivity(Frm_Bill_Report.class).setup().get();

		// First bill: the weekly instalment and the monthly one whose day it holds; the advance
		// given after its period waits.
		generate(bills, -14, -8);
		// Advance 1's 300 and advance 2's 100 go on bill 1; advance 3 waits.
		assertEquals("1:1:300.0 2:1:100.0", deductions());
		// A period that starts inside that bill and ends after it is refused.
		generate(bills, -9, -3);
		assertEquals("A bill is already generated for this period", message());
		// Second bill: only the 200 still pending of the weekly advance, no monthly day, the new advance.
		generate(bills, -7, 0);
		// Advance 1 held 500, so only 200 remains; advance 3's instalment of 50 is taken.
		assertEquals("1:1:300.0 2:1:100.0 1:2:200.0 3:2:50.0", deductions());
		// Deleting it removes its deductions only; generating it again takes the same.
		bills.findViewById(R.id.btnBillDelete).performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("1:1:300.0 2:1:100.0", deductions());
		generate(bills, -7, 0);
		// The regenerated bill gets ID 3, since the deleted ID 2 is not reused, and it takes the
		// same amounts.
		assertEquals("1:1:300.0 2:1:100.0 1:3:200.0 3:3:50.0", deductions());
	}

	@Test
	public void expenseDeductionReportListsAndPrintsAMembersAdvances() throws Exception {
		int kumar = producer("1", "Kumar", "0", ""), lata = producer("2", "Lata", "0", "");
		// Both of Kumar's advances are expected to show a net of 1000: 1×1000 here and 5×200
		// below.
		db.InsertAdvance(new Property_Advance(0, kumar, day(0), 0, 1, 1000, 300, 1, 0, ""));
		db.InsertAdvance(new Property_Advance(0, kumar, day(0), 2, 5, 200, 250, 1, 0, ""));
		db.InsertAdvance(new Property_Advance(0, lata, day(0), 0, 1, 500, 100, 1, 0, ""));
		int bill = (int) db.InsertBillGenerate(new Property_Bill(0, day(0), day(-6), day(0)));
		// Two deductions of 300 against advance 1 leave a balance of 1000 - 600 = 400.
		db.insertAdvanceDeduction(new Property_Advance_Deduction(0, day(0), 1, 300, bill));
		db.insertAdvanceDeduction(new Property_Advance_Deduction(0, day(0), 1, 300, bill));
		openMenu();
		Frm_Expense_Deduction_Report r = open(menu, R.id.btnExpense_deduction_Report, Frm_Expense_Deduction_Report.class);

		// Kumar (listed once) has two advances today: net and what is left after deductions.
		Spinner members = r.findViewById(R.id.sprAdvanceMembername);
		// Two entries although Kumar has two advances: each member is listed once.
		assertEquals(2, members.getCount());
		ListAdapter rows = grid(r, R.id.gridExDeduction);
		assertEquals(2, rows.getCount());
		assertEquals("1000.00 400.00", cell(rows, 0, R.id.ViewDeductionReportNetAmt) + " " + cell(rows, 0, R.id.ViewDeductionReportBalAmnt));
		assertEquals("1000.00 1000.00", cell(rows, 1, R.id.ViewDeductionReportNetAmt) + " " + cell(rows, 1, R.id.ViewDeductionReportBalAmnt));

		// Choice 0 means the print button asks nothing. The totals are net 1000 + 1000 and balance
		// 400 + 1000.
		print(r, R.id.btnPrintExDeductionbillReport, 0, "EXPENSE DEDUCTION", "\nProducer: 1 - Kumar\n",
				"\nTotal Net : 2000.00  Bal : 1400.00\n");

		members.setSelection(1);
		idle();
		// Lata's 500 has no deductions, so its balance is the whole amount.
		assertEquals("500.00", cell(grid(r, R.id.gridExDeduction), 0, R.id.ViewDeductionReportBalAmnt));
		// A from-date of tomorrow is after the to-date, so the error clears the grid.
		pickDate(r, R.id.btnSelectExDeductionFromDate, 1);
		assertEquals("From Date cannot be greater than ToDate", message());
		assertEquals(0, grid(r, R.id.gridExDeduction).getCount());
	}
}
