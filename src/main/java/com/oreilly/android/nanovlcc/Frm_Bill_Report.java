/*
 * Runs the payment screen, where a spinner of stored bills drives a grid of the producers listed
 * for the chosen bill's period, and buttons generate, delete or print bills. Generating reads
 * From/To dates from a popup, stores a bill row, then records each producer's due advance
 * instalments against the new BillID. Load_BillGridList keeps the period, the producer list and
 * the grid adapter in fields, and printing reads those same fields, so a printout follows the bill
 * the grid last loaded. Deleting removes the bill's deductions and the bill, then rebuilds the
 * spinner and the grid.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Advance_Deduction;
import com.oreilly.android.property.Property_Bill;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Payment (bill) screen: generates a bill for a From/To period with the producers' advance
 * instalments, shows each producer's payment for the chosen bill, deletes a bill and prints all
 * receipts, all detailed bills or a summary.
 */
@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class Frm_Bill_Report extends Activity {

	final Context context = this;
	private DatabaseHelper dbHelper;
	private Utilities utl;

	private Spinner sprBillDate;
	private ExpandableGridView gridBillReport;
	private TextView txtTotalAmt, txtGenerateFromDate, txtGenerateToDate;
	private Button btnGenerate, btnBillDelete, btnPrintbillReport, btnCloseBillReport;
	private RadioButton rdAll_ProducerDetailBill, rd_BillSummarysupplier;
	private ReportFromtoDateProducerPurchasetListAdapter m_objBillAdapter;
	private List<Property_Producer> m_objProducers;
	// Period of the bill the grid last loaded; the print heading formats these. They are written
	// only when the period cursor has a row.
	private long m_lnFromDate = 0, m_lnToDate = 0;
	// Print choice read from the radio buttons on OK; both false means one receipt per producer
	// without purchase lines.
	private boolean m_isDetailBill = false, m_isSummary = false;
	private String m_stDeviceID = "";
	DecimalFormat df = new DecimalFormat("0.00");
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Shows the producers of the chosen bill's period. With no bill, or no producer in its period,
	 * the grid shows the "No records found" line instead.
	 */
	private void Load_BillGridList() {
		long l_lnBillID = sprBillDate.getSelectedItemId();
		// Cleared first, so the print button does nothing unless this load ends with a real
		// producer adapter.
		m_objBillAdapter = null;
		txtTotalAmt.setText("");
		if (l_lnBillID != AdapterView.INVALID_ROW_ID) {
			Cursor billperiod = dbHelper.getFromDatetoToDateForBillID((int) l_lnBillID);
			if (billperiod.moveToFirst()) {
				m_lnFromDate = billperiod.getLong(billperiod.getColumnIndex("BillPeroidFrom"));
				m_lnToDate = billperiod.getLong(billperiod.getColumnIndex("BillPeriodTo"));
			}
			billperiod.close();
			m_objProducers = dbHelper.getAllMemberList(m_lnFromDate, m_lnToDate);
			if (m_objProducers.size() > 0) {
				// The adapter gets the BillID and the total field, so its figures and the total
				// belong to this bill.
				m_objBillAdapter = new ReportFromtoDateProducerPurchasetListAdapter(this, m_objProducers, l_lnBillID, txtTotalAmt);
				gridBillReport.setAdapter(m_objBillAdapter);
				return;
			}
		}
		// Reached with no bill selected or an empty producer list; the blank first entry only
		// spaces the message down.
		ArrayList<String> arraylist = new ArrayList<String>();
		arraylist.add("                                  ");
		arraylist.add("           No records found !");
		gridBillReport.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraylist));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null check covers a destroy that comes before onCreate set the helper.
		if (dbHelper != null) dbHelper.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_bill_report);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();

		sprBillDate = (Spinner) findViewById(R.id.sprBillDate);
		gridBillReport = (ExpandableGridView) findViewById(R.id.gridProducerReport);
		txtTotalAmt = (TextView) findViewById(R.id.txtTotalAmt);
		btnGenerate = (Button) findViewById(R.id.btnGenerate);
		btnBillDelete = (Button) findViewById(R.id.btnBillDelete);
		btnPrintbillReport = (Button) findViewById(R.id.btnPrintbillReport);
		btnCloseBillReport = (Button) findViewById(R.id.btnCloseBillReport);

		btnGenerate.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnBillDelete.setBackgroundResource(R.drawable.focusbtnwhitecolor);

		// The spinner's item id is the BillID, newest bill first.
		utl.ManageBillDateSpinner(this, sprBillDate);
		// Every new spinner selection reloads the grid; the direct call after it fills the grid
		// for the first selection.
		utl.fun_on_item_selected(sprBillDate, new Runnable() {
			public void run() {
				Load_BillGridList();
			}
		});
		Load_BillGridList();

		btnGenerate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				fun_generate_bill_popup();
			}
		});

		btnBillDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Read when Delete is pressed and kept final, so the dialog deletes that bill even
				// if the spinner moves meanwhile.
				final long l_lnBillID = sprBillDate.getSelectedItemId();
				if (l_lnBillID == AdapterView.INVALID_ROW_ID) return;
				AlertDialog.Builder builder = new AlertDialog.Builder(Frm_Bill_Report.this);
				builder.setTitle(R.string.txtDelete);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setMessage("Do you want to delete this Bill and its deductions ?");
				builder.setPositiveButton(R.string.txt_rdoption_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						// Deductions are removed by BillID before the bill row itself.
						dbHelper.DeleteAdvanceDeduction((int) l_lnBillID);
						dbHelper.DeleteBillGenrateDate((int) l_lnBillID);
						Toast.makeText(Frm_Bill_Report.this, R.string.CONST_BILL_DELETE_SUCCESS, Toast.LENGTH_LONG).show();
						// The spinner is rebuilt before the reload, so the grid reads a selection
						// that no longer includes the deleted bill.
						utl.ManageBillDateSpinner(Frm_Bill_Report.this, sprBillDate);
						Load_BillGridList();
					}
				});
				builder.setNegativeButton(R.string.txt_rdoption_no, null);
				builder.show();
			}
		});

		// As in the procurement summary, printing needs the product registry.
		utl.fun_report_buttons(this, btnCloseBillReport, btnPrintbillReport, m_stDeviceID, new Runnable() {
			public void run() {
				// Without an adapter there are no producer figures to print, so nothing is asked.
				if (m_objBillAdapter != null) fun_choose_print();
			}
		});
	}

	private void fun_generate_bill_popup() {
		View l_promptsView = LayoutInflater.from(this).inflate(R.layout.frm_alertdialog_generate_bill_popup, null);
		// Kept in fields because fun_generate_bill reads these texts when Generate is pressed.
		txtGenerateFromDate = (TextView) l_promptsView.findViewById(R.id.txtSelectGenerateFromDate);
		txtGenerateToDate = (TextView) l_promptsView.findViewById(R.id.txtSelectGenerateToDate);
		// No reload callback here: picking dates only fills the popup, nothing is generated until
		// Generate.
		utl.fun_date_range(this, l_promptsView.findViewById(R.id.btnSelectGenerateFromDate), l_promptsView.findViewById(R.id.btnSelectGenerateToDate),
				txtGenerateFromDate, txtGenerateToDate, null);
		new AlertDialog.Builder(this).setView(l_promptsView).setCancelable(false)
				.setPositiveButton("Generate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						fun_generate_bill();
					}
				}).setNegativeButton("Cancel", null).create().show();
	}

	/**
	 * Stores the bill and, for each producer of the period, one deduction per advance that is
	 * given by the period's end, still pending and due on this bill: weekly advances on every
	 * bill, monthly ones on the bill whose period holds their day. A deduction is the advance's
	 * instalment, never more than what is pending.
	 */
	private void fun_generate_bill() {
		long l_lnFromDate = utl.getDatetoTimeStamp(txtGenerateFromDate.getText().toString()).getTime();
		long l_lnToDate = utl.getDatetoTimeStamp(txtGenerateToDate.getText().toString()).getTime();
		// Equal dates pass, so a one-day bill is allowed.
		if (l_lnToDate < l_lnFromDate) {
			utl.showMsg(Frm_Bill_Report.this, "Message", "From Date cannot be greater than ToDate");
			return;
		}
		// Any nonzero result from the period check stops generation before a bill row is written.
		if (dbHelper.getAllValidateForGenerateFromBillDateToDate(l_lnFromDate, l_lnToDate) > 0) {
			utl.showMsg(Frm_Bill_Report.this, "Message", "A bill is already generated for this period");
			return;
		}
		long l_lnBillDate = System.currentTimeMillis();
		// The bill is stored first because each deduction carries its BillID, and
		// fun_is_deduction_due compares stored dates against this new ID.
		long l_lnBillID = dbHelper.InsertBillGenerate(new Property_Bill(0, l_lnBillDate, l_lnFromDate, l_lnToDate));
		List<Property_Producer> l_objProducers = dbHelper.getAllMemberList(l_lnFromDate, l_lnToDate);
		for (int p = 0; p < l_objProducers.size(); p++) {
			List<Property_Advance> l_objAdvances = dbHelper.getAllPendingAdvanceForProducer(l_objProducers.get(p).getMemberID());
			for (int a = 0; a < l_objAdvances.size(); a++) {
				Property_Advance l_objAdvance = l_objAdvances.get(a);
				// Pending is the advance's full value less all deductions so far, e.g. qty 2 at
				// 500 with 900 deducted gives 1000 - 900 = 100.
				double l_dblPending = l_objAdvance.getQty() * l_objAdvance.getAmt() - dbHelper.getSumofdeductionamount(l_objAdvance.getAdvanceID());
				// The monthly check queries the database, so it runs last and only for advances
				// already given by To and still pending.
				if (l_objAdvance.getDate() <= l_lnToDate && l_dblPending > 0 && fun_is_deduction_due(l_objAdvance, l_lnFromDate, l_lnToDate, l_lnBillID)) {
					// The deduction is dated with the bill's creation time; with an instalment of
					// 250 and 100 pending it records min(250, 100) = 100, which clears the
					// advance.
					dbHelper.insertAdvanceDeduction(new Property_Advance_Deduction(0, l_lnBillDate, l_objAdvance.getAdvanceID(),
							Math.min(l_objAdvance.getAutoAdvanceAmt(), l_dblPending), (int) l_lnBillID));
				}
			}
		}
		Toast.makeText(this, R.string.CONST_BILL_GENERATE_SUCCESS, Toast.LENGTH_LONG).show();
		// The spinner is rebuilt so the new bill can be selected, then the grid reloads for the
		// current selection.
		utl.ManageBillDateSpinner(this, sprBillDate);
		Load_BillGridList();
	}

	/**
	 * AdvanceDeductionMonthlyDate holds the position in Deduction_MonthlyDate, so position p is day
	 * p+1 of each month (the month's last day when the month is shorter).
	 */
	private boolean fun_is_deduction_due(Property_Advance l_objAdvance, long l_lnFromDate, long l_lnToDate, long l_lnBillID) {
		if (l_objAdvance.getAdvanceDeductionType() == Constants.CONST_ADVANCE_DEDUCTION_TYPE_WEEKLY) return true;
		// Any type other than weekly or monthly is never deducted.
		if (l_objAdvance.getAdvanceDeductionType() != Constants.CONST_ADVANCE_DEDUCTION_TYPE_MONTHLY) return false;
		Calendar l_cal = Calendar.getInstance();
		l_cal.setTimeInMillis(l_lnFromDate);
		// The walk starts at day 1 of From's month and keeps From's time of day, so the loop test
		// compares each month's start with To.
		l_cal.set(Calendar.DAY_OF_MONTH, 1);
		while (l_cal.getTimeInMillis() <= l_lnToDate) {
			// Position 30 gives day 31 in January but day 28 in a non-leap February; position 14
			// gives day 15 in every month.
			l_cal.set(Calendar.DAY_OF_MONTH, Math.min(l_objAdvance.getAdvanceDeductionDate() + 1, l_cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
			// Due only when the bill found for that day is this bill; the day may lie outside
			// From..To, and the lookup decides.
			if (dbHelper.getMonthlyBillDeductionForProducer(l_cal.getTimeInMillis()) == l_lnBillID) return true;
			// Back to day 1 before adding a month, so the next test again uses the month's first
			// day.
			l_cal.set(Calendar.DAY_OF_MONTH, 1);
			l_cal.add(Calendar.MONTH, 1);
		}
		return false;
	}

	// Asks for all receipts, all detailed bills or the summary.
	private void fun_choose_print() {
		View l_promptsView = LayoutInflater.from(this).inflate(R.layout.frm_alertdialog_choose_bill_report, null);
		rdAll_ProducerDetailBill = (RadioButton) l_promptsView.findViewById(R.id.rdAll_ProducerDetailBill);
		rd_BillSummarysupplier = (RadioButton) l_promptsView.findViewById(R.id.rd_BillSummarysupplier);
		new AlertDialog.Builder(this).setView(l_promptsView).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Both radios are read here because the printer prompt runs
						// load_run_printBill later.
						m_isDetailBill = rdAll_ProducerDetailBill.isChecked();
						m_isSummary = rd_BillSummarysupplier.isChecked();
						utl.fun_printer_always_ask(Frm_Bill_Report.this, new Runnable() {
							public void run() {
								load_run_printBill();
							}
						});
					}
				}).setNegativeButton("Cancel", null).create().show();
	}

	private String fun_company_heading() {
		// Uses the period of the last loaded bill, not the dates of any generate popup.
		return utl.fun_print_company_heading() + "\nPeriod: " + sdf.format(m_lnFromDate) + " TO " + sdf.format(m_lnToDate)
				+ "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
	}

	/**
	 * The figures are the bill grid's: purchase, missing entries, incentive, this bill's deductions
	 * and net, computed by the grid's adapter for each producer.
	 */
	private void load_run_printBill() {
		try {
			String strHeading = "";
			double l_dblTotal = 0;
			if (m_isSummary) {
				strHeading = fun_company_heading() + "\n#   Pro            Qty         Net Amt" + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
			}
			// Walks the same producer list the grid shows.
			for (int p = 0; p < m_objProducers.size(); p++) {
				Property_Producer l_objProducer = m_objProducers.get(p);
				// The adapter recomputes its public totals for one producer; they must be read
				// before the next call overwrites them.
				m_objBillAdapter.fun_calc_values_for_producer(l_objProducer.getMemberID());
				// Net amounts add up for every mode, but only the summary prints the total.
				l_dblTotal = l_dblTotal + m_objBillAdapter.l_dbnetAmount;
				if (m_isSummary) {
					String l_stSerial = "" + (p + 1);
					String l_stQty = df.format(m_objBillAdapter.l_dblTotalltrs);
					String l_stNet = df.format(m_objBillAdapter.l_dbnetAmount);
					// Summary row widths are 4 + 6 + 12 + 16 = 38 columns; quantity and net are
					// padded on the left so they end at their column edge.
					strHeading = strHeading + "\n" + l_stSerial + utl.fun_printer_alignment_left(4, l_stSerial.length());
					strHeading = strHeading + l_objProducer.getMemberNumber() + utl.fun_printer_alignment_left(6, l_objProducer.getMemberNumber().length());
					strHeading = strHeading + utl.fun_printer_alignment_left(12, l_stQty.length()) + l_stQty;
					strHeading = strHeading + utl.fun_printer_alignment_left(16, l_stNet.length()) + l_stNet;
					// A summary row has no per-producer heading or figures block.
					continue;
				}
				// Each receipt or detailed bill repeats the company heading, so each producer
				// prints as a separate slip.
				strHeading = strHeading + fun_company_heading();
				strHeading = strHeading + "\nProducer: " + l_objProducer.getMemberNumber() + " - " + l_objProducer.getMemberName();
				strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
				if (m_isDetailBill) {
					List<Property_Subpurchase> l_objPurchases = dbHelper.getAllPurchaseForProducerPeriod((long) l_objProducer.getMemberID(), m_lnFromDate, m_lnToDate);
					strHeading = strHeading + utl.fun_print_purchase_lines(l_objPurchases, false);
				}
				strHeading = strHeading + "\nProcurement Qty : " + df.format(m_objBillAdapter.l_dblPurchaseTtlltrs);
				strHeading = strHeading + "\nProcurement Amt : " + df.format(m_objBillAdapter.l_dblPurchaseTotal);
				strHeading = strHeading + "\nMissing Amt     : " + df.format(m_objBillAdapter.l_dblMissingTotal);
				strHeading = strHeading + "\nIncentive Amt   : " + df.format(m_objBillAdapter.l_dblIncentiveTotal);
				strHeading = strHeading + "\nDeduction Amt   : " + df.format(m_objBillAdapter.l_dblDeductionAmount);
				strHeading = strHeading + "\nNet Amt         : " + df.format(m_objBillAdapter.l_dbnetAmount);
				strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN + "\n";
			}
			if (m_isSummary) {
				strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN + "\nTotal Amt : " + df.format(l_dblTotal);
			}
			utl.fun_print_values(Frm_Bill_Report.this, strHeading, "report_bill");
		} catch (Exception ex) {
			Log.e("Error Message", "" + ex.getMessage());
			utl.showMsg(Frm_Bill_Report.this, "Error Message", ex.toString());
		}
	}
}
