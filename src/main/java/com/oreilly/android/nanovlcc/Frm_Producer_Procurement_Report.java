/*
 * Loads one producer's purchases for a From/To date range into a grid, shows their litre-weighted
 * FAT and SNF and their total amount, and prints the same figures as text statements. onCreate
 * builds the producer spinner from the member list and passes one Runnable, which only reruns
 * Load_PurchaseGridList, to both the date-range helper and the spinner helper. The grid path and
 * the print path both fetch rows by member ID and period and total them with fun_calc_totals. Both
 * refuse a To date before the From date. m_objProducers is shared state, and the spinner position
 * indexes it, so it must keep the order the adapter was built in.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteException;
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

import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one producer's purchases over a From/To period: the rows, their litre-weighted average
 * FAT and SNF and the total amount. It prints the same for the chosen producer or for every
 * producer of the period.
 */
@SuppressLint("InflateParams")
public class Frm_Producer_Procurement_Report extends Activity {

	final Context context = this;
	private DatabaseHelper dbHelper;
	private Utilities utl;

	private Spinner cmbReportSelectProducer;
	private TextView txtFromDate, txtToDate, txt_avgFAT, txt_avgSNF, txt_TotalAmnt;
	private Button btnFromDate, btnToDate, btnPrintReport, btnCloseReport;
	private ExpandableGridView gridProducerReport;
	private RadioButton rdAllSupplier;
	/**
	 * Holds the producers in spinner order; fun_selected_producer looks a producer up by position
	 * here, so this list must not be reordered or replaced without rebuilding the adapter.
	 */
	private List<Property_Producer> m_objProducers;
	/**
	 * Set from the dialog's radio button each time OK is pressed, and read only when
	 * load_run_printPurchase builds the list of producers to print.
	 */
	private boolean m_isPrintAllProducers = false;
	private String m_stDeviceID = "";
	/**
	 * Every total and average is shown with two fixed decimals, e.g. 4.5 shows as 4.50 and 500 as
	 * 500.00.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	// The producer chosen in the spinner, or null when there is no producer.
	private Property_Producer fun_selected_producer() {
		// INVALID_POSITION comes back when nothing is selected, as with an empty member list, and
		// that is the only case that returns null.
		int l_iPosition = cmbReportSelectProducer.getSelectedItemPosition();
		return (l_iPosition == AdapterView.INVALID_POSITION) ? null : m_objProducers.get(l_iPosition);
	}

	/**
	 * Totals of the rows: { litres, litre-weighted FAT, litre-weighted SNF, amount = sum of
	 * litres x rate }. With no litres the averages stay 0.
	 */
	private double[] fun_calc_totals(List<Property_Subpurchase> ListPropertyDetail) {
		// All four slots start at 0, so an empty list returns four zeros and the screen shows 0.00
		// for each figure.
		double[] l_dbTotals = new double[4];
		for (int i = 0; i < ListPropertyDetail.size(); i++) {
			l_dbTotals[0] = l_dbTotals[0] + ListPropertyDetail.get(i).getLiters();
			l_dbTotals[1] = l_dbTotals[1] + ListPropertyDetail.get(i).getFAT() * ListPropertyDetail.get(i).getLiters();
			l_dbTotals[2] = l_dbTotals[2] + ListPropertyDetail.get(i).getSNF() * ListPropertyDetail.get(i).getLiters();
			// The amount is summed row by row from litres times rate, not from the averages; e.g.
			// 10 L at 30 and 5 L at 40 give 300 + 200 = 500.
			l_dbTotals[3] = l_dbTotals[3] + ListPropertyDetail.get(i).getLiters() * ListPropertyDetail.get(i).getRate();
		}
		// Dividing the weighted sums by the total litres gives the averages; e.g. 10 L at FAT 4.0
		// and 5 L at FAT 5.5 give 40 + 27.5 = 67.5, and 67.5 / 15 = 4.50. The guard keeps 0 litres
		// from causing a division by zero.
		if (l_dbTotals[0] > 0) {
			l_dbTotals[1] = l_dbTotals[1] / l_dbTotals[0];
			l_dbTotals[2] = l_dbTotals[2] / l_dbTotals[0];
		}
		return l_dbTotals;
	}

	private void Load_PurchaseGridList() {
		ArrayList<String> arraylist = new ArrayList<String>();
		try {
			long longFromDate = utl.getDatetoTimeStamp(txtFromDate.getText().toString()).getTime();
			long longToDate = utl.getDatetoTimeStamp(txtToDate.getText().toString()).getTime();
			// The totals are cleared before the date check, so a rejected range leaves them blank
			// instead of showing the previous producer's figures.
			txt_avgFAT.setText("");
			txt_avgSNF.setText("");
			txt_TotalAmnt.setText("");

			// Equal dates pass; only a To date strictly before the From date is refused, and the
			// grid gets an empty adapter so no stale rows remain.
			if (longToDate < longFromDate) {
				utl.showMsg(Frm_Producer_Procurement_Report.this, "Message", "From Date cannot be greater than ToDate");
				gridProducerReport.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraylist));
				return;
			}
			Property_Producer l_objProducer = fun_selected_producer();
			// With no producer selected, the query runs for member ID 0.
			List<Property_Subpurchase> ListPropertyDetail = dbHelper.getAllPurchaseForProducerPeriod(
					(long) (l_objProducer == null ? 0 : l_objProducer.getMemberID()), longFromDate, longToDate);

			double[] l_dbTotals = fun_calc_totals(ListPropertyDetail);
			txt_avgFAT.setText("Avg FAT : " + df.format(l_dbTotals[1]));
			txt_avgSNF.setText("Avg SNF : " + df.format(l_dbTotals[2]));
			txt_TotalAmnt.setText("Total Amnt : " + df.format(l_dbTotals[3]));

			// The purchase adapter is used only when rows exist; otherwise the grid gets two plain
			// string rows padded with spaces to show the message.
			if (ListPropertyDetail.size() > 0) {
				gridProducerReport.setAdapter(new ReportProducerPurchasetListAdapter(this, ListPropertyDetail));
			} else {
				arraylist.add("                                  ");
				arraylist.add("           No records found !");
				gridProducerReport.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraylist));
			}
		} catch (SQLiteException e) {
			// Only database errors are caught here; the message is shown in a dialog and the grid
			// keeps the adapter it had before.
			utl.showMsg(Frm_Producer_Procurement_Report.this, "Error Message", e.toString());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper opened in onCreate; the null check skips this when no helper was
		// created.
		if (dbHelper != null) dbHelper.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores this screen in the home screen's static context field, as the settings screen
		// does too.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_producer_procurement_report);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();

		cmbReportSelectProducer = (Spinner) findViewById(R.id.cmbReportSelectProducer);
		btnFromDate = (Button) findViewById(R.id.btnSelectFromDate);
		btnToDate = (Button) findViewById(R.id.btnSelectToDate);
		txtFromDate = (TextView) findViewById(R.id.txtSelectFromDate);
		txtToDate = (TextView) findViewById(R.id.txtSelectToDate);
		gridProducerReport = (ExpandableGridView) findViewById(R.id.gridProducerReport);
		txt_avgFAT = (TextView) findViewById(R.id.txt_avgFAT);
		txt_avgSNF = (TextView) findViewById(R.id.txt_avgSNF);
		txt_TotalAmnt = (TextView) findViewById(R.id.txt_TotalAmnt);
		btnPrintReport = (Button) findViewById(R.id.btnPrintReport);
		btnCloseReport = (Button) findViewById(R.id.btnCloseReport);

		btnFromDate.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnToDate.setBackgroundResource(R.drawable.focusbtnblackcolor);

		// The date helper and the spinner helper both receive this same Runnable, so both end in
		// the same reload path.
		Runnable l_objReload = new Runnable() {
			public void run() {
				Load_PurchaseGridList();
			}
		};
		utl.fun_date_range(this, btnFromDate, btnToDate, txtFromDate, txtToDate, l_objReload);

		// Producers show as "number - name"; the spinner position indexes m_objProducers.
		m_objProducers = dbHelper.getAllMemberList();
		ArrayList<String> l_objProducerNames = new ArrayList<String>();
		for (int i = 0; i < m_objProducers.size(); i++) {
			l_objProducerNames.add(m_objProducers.get(i).getMemberNumber() + " - " + m_objProducers.get(i).getMemberName());
		}
		cmbReportSelectProducer.setAdapter(new ArrayAdapter<String>(this, R.layout.frm_report_producer_spinner_row,
				R.id.txtSpinMemberListConcat, l_objProducerNames));
		utl.fun_on_item_selected(cmbReportSelectProducer, l_objReload);

		// Fills the grid once for the initial dates and producer, whether or not the helpers call
		// back.
		Load_PurchaseGridList();

		// As in the procurement summary, printing needs the product registry.
		utl.fun_report_buttons(this, btnCloseReport, btnPrintReport, m_stDeviceID, new Runnable() {
			public void run() {
				fun_choose_print();
			}
		});
	}

	// Asks whether to print the current producer or every producer of the period.
	private void fun_choose_print() {
		// The dialog view is inflated anew on each print request, so rdAllSupplier points at the
		// newest dialog's button each time.
		View l_promptsView = LayoutInflater.from(this).inflate(R.layout.frm_alertdialog_procurement_choose_print, null);
		rdAllSupplier = (RadioButton) l_promptsView.findViewById(R.id.rdAllSupplier);
		new AlertDialog.Builder(this).setView(l_promptsView).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The choice is copied into the field before the printer step, because
						// load_run_printPurchase reads the field, not the button.
						m_isPrintAllProducers = rdAllSupplier.isChecked();
						utl.fun_printer_always_ask(Frm_Producer_Procurement_Report.this, new Runnable() {
							public void run() {
								load_run_printPurchase();
							}
						});
					}
				}).setNegativeButton("Cancel", null).create().show();
	}

	/**
	 * One statement per producer: company name, period, producer, totals and averages, then one
	 * line per purchase.
	 */
	private void load_run_printPurchase() {
		try {
			String string1 = txtFromDate.getText().toString();
			String string2 = txtToDate.getText().toString();
			long longFromDate = utl.getDatetoTimeStamp(string1).getTime();
			long longToDate = utl.getDatetoTimeStamp(string2).getTime();
			if (longToDate < longFromDate) {
				utl.showMsg(Frm_Producer_Procurement_Report.this, "Message", "From Date cannot be greater than ToDate");
				return;
			}
			List<Property_Producer> l_objProducers = new ArrayList<Property_Producer>();
			if (m_isPrintAllProducers) {
				// All-producers mode asks the database for the members of the period instead of
				// using the spinner's list.
				l_objProducers = dbHelper.getAllMemberList(longFromDate, longToDate);
			} else if (fun_selected_producer() != null) {
				l_objProducers.add(fun_selected_producer());
			}
			String strHeading = "";
			// Each producer's statement is appended to one string, so every producer in the list
			// goes out in a single print call.
			for (int p = 0; p < l_objProducers.size(); p++) {
				List<Property_Subpurchase> ListPropertyDetail = dbHelper.getAllPurchaseForProducerPeriod(
						(long) l_objProducers.get(p).getMemberID(), longFromDate, longToDate);
				double[] l_dbTotals = fun_calc_totals(ListPropertyDetail);

				strHeading = strHeading + utl.fun_print_company_heading();
				strHeading = strHeading + "\nPeriod: " + string1 + " TO " + string2;
				strHeading = strHeading + "\nProducer: " + l_objProducers.get(p).getMemberNumber() + " - " + l_objProducers.get(p).getMemberName();
				strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
				strHeading = strHeading + "\nTotal Ltrs: " + df.format(l_dbTotals[0]) + " Amnt(Rs).: " + df.format(l_dbTotals[3]);
				strHeading = strHeading + "\nAvg-  FAT: " + df.format(l_dbTotals[1]) + " SNF: " + df.format(l_dbTotals[2]);
				strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
				// The flag passed to the line builder is true only when the configured SNF-or-CLR
				// option equals the CLR value.
				strHeading = strHeading + utl.fun_print_purchase_lines(ListPropertyDetail, Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_CLR_VALUE) + "\n";
			}
			utl.fun_print_values(Frm_Producer_Procurement_Report.this, strHeading, "report_procurement");
		} catch (Exception ex) {
			// Any exception is caught here, not only database ones; it is logged and shown, and
			// when it happens before the print call nothing is printed.
			Log.e("Error Message", "" + ex.getMessage());
			utl.showMsg(Frm_Producer_Procurement_Report.this, "Error Message", ex.toString());
		}
	}
}
