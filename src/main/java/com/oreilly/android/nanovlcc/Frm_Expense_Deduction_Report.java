/*
 * Shows and prints the advances of the member chosen in a spinner over a From/To period.
 * fun_load_advances reads the date texts and spinner, validates the order, and queries the
 * advances; both the grid load and the printout call it, so a printout queries the database again
 * with the current choices instead of reading the grid. The same reload runnable is tied to the
 * date pickers and the member spinner, so changing either one refreshes the grid. Each printed row
 * shows an advance's net value and what remains after all its recorded deductions.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.oreilly.android.property.Property_Advance;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Expense / deduction report: the advances of the member chosen in the spinner over a From/To
 * period, each with its net amount and the balance still to be deducted, and their printout.
 */
@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class Frm_Expense_Deduction_Report extends Activity {

	final Context context = this;
	private DatabaseHelper dbHelper;
	private Utilities utl;

	private Spinner sprAdvanceMembername;
	private TextView txtFromDate, txtToDate;
	private Button btnFromDate, btnToDate, btnPrintReport, btnCloseReport;
	private ExpandableGridView gridExDeduction;
	private String m_stDeviceID = "";
	DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * The chosen member's advances in the period, or null after the reversed-period message. The
	 * spinner's item id is the MemberID; with no member at all, 0 asks for every member.
	 */
	private List<Property_Advance> fun_load_advances() {
		long l_lnFromDate = utl.getDatetoTimeStamp(txtFromDate.getText().toString()).getTime();
		long l_lnToDate = utl.getDatetoTimeStamp(txtToDate.getText().toString()).getTime();
		// Equal dates pass, giving a one-day period.
		if (l_lnToDate < l_lnFromDate) {
			utl.showMsg(Frm_Expense_Deduction_Report.this, "Message", "From Date cannot be greater than ToDate");
			return null;
		}
		long l_lnMemberID = sprAdvanceMembername.getSelectedItemId();
		return dbHelper.getAllAdvanceForFromtoDatePeriod(l_lnMemberID == AdapterView.INVALID_ROW_ID ? 0L : l_lnMemberID, l_lnFromDate, l_lnToDate);
	}

	private void Load_DeductionGridList() {
		// Left empty when the dates are reversed, so the grid goes blank under the message instead
		// of saying no records.
		ArrayList<String> arraylist = new ArrayList<String>();
		try {
			List<Property_Advance> l_objAdvances = fun_load_advances();
			if (l_objAdvances != null && l_objAdvances.size() > 0) {
				gridExDeduction.setAdapter(new ReportFromtoDateExpenseDeductionAdapter(this, l_objAdvances));
				return;
			}
			if (l_objAdvances != null) {
				arraylist.add("                                  ");
				arraylist.add("           No records found !");
			}
			gridExDeduction.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraylist));
		} catch (SQLiteException e) {
			utl.showMsg(Frm_Expense_Deduction_Report.this, "Error Message", e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dbHelper != null) dbHelper.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_expense_deduction_report);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();

		sprAdvanceMembername = (Spinner) findViewById(R.id.sprAdvanceMembername);
		btnFromDate = (Button) findViewById(R.id.btnSelectExDeductionFromDate);
		btnToDate = (Button) findViewById(R.id.btnSelectExDeductionToDate);
		txtFromDate = (TextView) findViewById(R.id.txtSelectExDeductionFromDate);
		txtToDate = (TextView) findViewById(R.id.txtSelectExDeductionToDate);
		gridExDeduction = (ExpandableGridView) findViewById(R.id.gridExDeduction);
		btnPrintReport = (Button) findViewById(R.id.btnPrintExDeductionbillReport);
		btnCloseReport = (Button) findViewById(R.id.btnCloseExDeductionBillReport);

		btnFromDate.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnToDate.setBackgroundResource(R.drawable.focusbtnblackcolor);

		// One reload shared by the date pickers and the spinner, so any change of period or member
		// reloads the grid.
		Runnable l_objReload = new Runnable() {
			public void run() {
				Load_DeductionGridList();
			}
		};
		utl.fun_date_range(this, btnFromDate, btnToDate, txtFromDate, txtToDate, l_objReload);

		utl.ManageAdvanceMemberSpinner(this, sprAdvanceMembername);
		utl.fun_on_item_selected(sprAdvanceMembername, l_objReload);
		Load_DeductionGridList();

		// As in the procurement summary, printing needs the product registry.
		utl.fun_report_buttons(this, btnCloseReport, btnPrintReport, m_stDeviceID, new Runnable() {
			public void run() {
				utl.fun_printer_always_ask(Frm_Expense_Deduction_Report.this, new Runnable() {
					public void run() {
						load_run_printDeduction();
					}
				});
			}
		});
	}

	/**
	 * The grid's rows as 40-column text: #(4) Date(11) Net Amt(12) Bal Amt(12), then the totals.
	 */
	private void load_run_printDeduction() {
		try {
			List<Property_Advance> l_objAdvances = fun_load_advances();
			// Reversed dates have already shown their message, so nothing is printed.
			if (l_objAdvances == null) return;
			String strHeading = utl.fun_print_company_heading();
			String stTitle = "EXPENSE DEDUCTION";
			// "EXPENSE DEDUCTION" has 17 characters, so (40 - 17) / 2 = 11 spaces go on each side.
			int nLeftmaring = (40 - stTitle.length()) / 2;
			strHeading = strHeading + "\n" + utl.fun_printer_alignment_right(nLeftmaring, 0) + stTitle + utl.fun_printer_alignment_left(nLeftmaring, 0);
			strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
			// The period line prints the date texts exactly as shown on screen.
			strHeading = strHeading + "\nPeriod: " + txtFromDate.getText() + " TO " + txtToDate.getText();
			if (l_objAdvances.size() > 0) {
				// The producer line uses the first advance's MemberID and is left out when the
				// list is empty.
				Cursor c = dbHelper.getProducerNumberandNameforProducerID(l_objAdvances.get(0).getMemberID());
				if (c.moveToFirst()) {
					strHeading = strHeading + "\nProducer: " + c.getString(c.getColumnIndex("MemberNumber")) + " - " + c.getString(c.getColumnIndex("MemberName"));
				}
				c.close();
			}
			strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
			strHeading = strHeading + "\n#   Date            Net Amt     Bal Amt";
			strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
			double l_dblTotalNet = 0, l_dblTotalBal = 0;
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			for (int i = 0; i < l_objAdvances.size(); i++) {
				Property_Advance l_objAdvance = l_objAdvances.get(i);
				// Net is quantity times amount, e.g. 1 x 2000 gives 2000.00; with 500 deducted the
				// balance is 1500.00.
				double l_dblNet = l_objAdvance.getQty() * l_objAdvance.getAmt();
				double l_dblBal = l_dblNet - dbHelper.getSumofdeductionamount(l_objAdvance.getAdvanceID());
				l_dblTotalNet = l_dblTotalNet + l_dblNet;
				l_dblTotalBal = l_dblTotalBal + l_dblBal;
				String l_stSerial = "" + (i + 1);
				String l_stDate = sdf.format(l_objAdvance.getDate());
				// Row widths are 4 + 11 + 12 + 12 = 39 columns; serial and date are padded after,
				// amounts before, so amounts end at their column edge.
				strHeading = strHeading + "\n" + l_stSerial + utl.fun_printer_alignment_left(4, l_stSerial.length());
				strHeading = strHeading + l_stDate + utl.fun_printer_alignment_left(11, l_stDate.length());
				strHeading = strHeading + utl.fun_printer_alignment_left(12, df.format(l_dblNet).length()) + df.format(l_dblNet);
				strHeading = strHeading + utl.fun_printer_alignment_left(12, df.format(l_dblBal).length()) + df.format(l_dblBal);
			}
			strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
			// The totals add up every row's net and balance, so they match the column sums above.
			strHeading = strHeading + "\nTotal Net : " + df.format(l_dblTotalNet) + "  Bal : " + df.format(l_dblTotalBal);
			strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
			utl.fun_print_values(Frm_Expense_Deduction_Report.this, strHeading, "report_expense_deduction");
		} catch (Exception ex) {
			Log.e("Error Message", "" + ex.getMessage());
			utl.showMsg(Frm_Expense_Deduction_Report.this, "Error Message", ex.toString());
		}
	}
}
