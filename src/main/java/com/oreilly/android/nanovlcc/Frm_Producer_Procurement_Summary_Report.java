/*
 * Shows and prints a producer milk procurement summary, filtered either by one date plus an AM/PM
 * shift or by a from/to period, with a liters/FAT/SNF option. The date pickers store the chosen
 * day, month and year in fields and write them as d/m/yyyy into labels. Each date or radio change
 * calls Load_PurchaseGridList, which reads those labels back, turns them into timestamps with
 * utl.getDatetoTimeStamp, copies the radio choices into shared static Constants fields and fills
 * the grid from dbHelper. The print button repeats the same query in load_run_printPurchase and
 * builds a 40-column text report, so the label text must stay in a form getDatetoTimeStamp can
 * parse.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oreilly.android.property.MyDatePickerDialog;
import com.oreilly.android.property.Property_Subpurchase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity owns one DatabaseHelper for its lifetime, and every query re-reads the radio
 * buttons and date labels, so the on-screen widgets are the only record of the current filter.
 */
public class Frm_Producer_Procurement_Summary_Report extends Activity {

	/**
	 * Published in onCreate through a static field of Frm_HomeScreenMainActivity, so code there
	 * can reach this activity.
	 */
	final Context context = this;
	/**
	 * Created in onCreate and closed in onDestroy; queries made after onDestroy would use a closed
	 * helper.
	 */
	private DatabaseHelper dbHelper;
	private Utilities utl;

	private TextView txtFromDateSeparate, txtToDateSeparate,
			txtSelectSingleShift;
	private Button btnFromdateSeparate, btnToDateSeparate,
			btnSelectDateSeprateReport,btnprocsummPrintReport;
	

	private ExpandableGridView gridSeparateReportProducerPurchaseList;
	private Button btnCloseReportSeparate;

	private RadioGroup rdgLTRFATSNF;
	private RadioButton rdOptionLTR, rdOptionFAT, rdOptionSNF;
	private RadioGroup rdgReportprosummary;
	private RadioButton rbReportSingleShift, rbReportPeriod;
	private RadioGroup rdgReportSingleShift;
	private RadioButton rbReportSingleShiftAM, rbReportSingleShiftPM;
	private LinearLayout linearSingleShift, linearPeriod;
	/**
	 * Passed as is to utl.load_productRegistry when the print button is pressed.
	 */
	private String m_stDeviceID = "";
	//Properties
	private int m_iShift = 0;

	/**
	 * The month fields hold Calendar/DatePicker month indexes, which start at 0, so each display
	 * adds 1.
	 */
	private int mfromyear, mtoyear, mSingleyear;
	private int mfrommonth, mtomonth, mSinglemonth;
	private int mfromday, mtoday, mSingleday;

	/**
	 * Receives the From date, stores its parts, then refreshes the label and the grid.
	 */
	private final DatePickerDialog.OnDateSetListener mDateFromSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yr, int monthOfYear,
				int dayOfMonth) {

			mfromyear = yr;
			mfrommonth = monthOfYear;
			mfromday = dayOfMonth;

			updateFromDateDisplay();

		}

	};

	/**
	 * Same as the From listener, but for the To date of the period.
	 */
	private final DatePickerDialog.OnDateSetListener mDateToSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yr, int monthOfYear,
				int dayOfMonth) {

			mtoyear = yr;
			mtomonth = monthOfYear;
			mtoday = dayOfMonth;

			updateToDateDisplay();

		}

	};

	/**
	 * Receives the date used in single-shift mode.
	 */
	private final DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int yr, int monthOfYear,
				int dayOfMonth) {

			mSingleyear = yr;
			mSinglemonth = monthOfYear;
			mSingleday = dayOfMonth;

			updateDateDisplay();

		}

	};

	/**
	 * Each picker opens on today's date, not on the date currently shown in its label.
	 */
	private void showDatePickerforFromDate() {
		final Calendar calendar = Calendar.getInstance();
		MyDatePickerDialog fromDialog = new MyDatePickerDialog(this,
				mDateFromSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		fromDialog.setPermanentTitle("Select From date");
		fromDialog.show();
	}

	private void showDatePickerforToDate() {
		final Calendar calendar = Calendar.getInstance();
		MyDatePickerDialog fromDialog = new MyDatePickerDialog(this,
				mDateToSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		fromDialog.setPermanentTitle("Select To date");
		fromDialog.show();
	}

	private void showDatePickerforDate() {
		final Calendar calendar = Calendar.getInstance();
		MyDatePickerDialog fromDialog = null;

		fromDialog = new MyDatePickerDialog(this, mDateSetListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		fromDialog.setPermanentTitle("Select date");
		fromDialog.show();
	}

	/**
	 * Builds the label without zero padding; day 5 with month index 2 shows as 5/3/ followed by
	 * the year.
	 */
	private void updateFromDateDisplay() {

		txtFromDateSeparate.setText(new StringBuilder().append(mfromday)
				.append("/").append(mfrommonth + 1).append("/")
				.append(mfromyear).append(""));

		// Reloads at once so the grid always matches the new range.
		Load_PurchaseGridList();
	}

	private void updateToDateDisplay() {
		txtToDateSeparate.setText(new StringBuilder().append(mtoday)
				.append("/").append(mtomonth + 1).append("/").append(mtoyear)
				.append(""));

		Load_PurchaseGridList();
	}

	private void updateDateDisplay() {
		txtSelectSingleShift.setText(new StringBuilder().append(mSingleday)
				.append("/").append(mSinglemonth + 1).append("/")
				.append(mSingleyear).append(""));

		Load_PurchaseGridList();
	}

	/**
	 * Reads all three date labels and the radio buttons, then either clears the grid for an
	 * inverted range, shows the query rows, or shows a "No records found" placeholder.
	 */
	private void Load_PurchaseGridList() {

		
		List<Property_Subpurchase> ListPropertyDetail = null;
		ArrayList<String> arraylist = null;
		ArrayAdapter<String> adapter;
		String string1, string2,string3;
		Date startDate, endDate ,SingleshiftDate;
		long longFromDate = 0;
		long longToDate = 0;
		long longSingleShiftDate = 0;

		try {
			// Must run before the query so that m_iShift and the two static Constants filters
			// match the radio buttons.
			fun_check_radio_btn_value();
			string1 = txtFromDateSeparate.getText().toString();
			string2 = txtToDateSeparate.getText().toString();
			
            // All three labels are parsed in both modes; only SQLiteException is caught below, so
            // any other exception from parsing or the query reaches the caller.
            startDate = utl.getDatetoTimeStamp(string1);
			longFromDate = startDate.getTime();

			endDate = utl.getDatetoTimeStamp(string2);
			longToDate = endDate.getTime();

			string3 = txtSelectSingleShift.getText().toString();
			SingleshiftDate = utl.getDatetoTimeStamp(string3);
			longSingleShiftDate = SingleshiftDate.getTime();
            
			// Checked in single-shift mode as well, because both period labels are always read;
			// equal From and To dates pass.
			if ((longToDate < longFromDate)) {

				utl.showMsg(Frm_Producer_Procurement_Summary_Report.this,
						"Message", "From Date cannot be greater than ToDate");

				// An adapter over an empty list empties the grid, so stale rows do not stay beside
				// the message.
				arraylist = new ArrayList<String>();
				arraylist.clear();
				adapter = new ArrayAdapter<String>(
						Frm_Producer_Procurement_Summary_Report.this,
						android.R.layout.simple_spinner_item, arraylist);
				adapter.clear();
				gridSeparateReportProducerPurchaseList.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			} else {

				// Both the single date and the period are passed in every mode, along with the
				// filter type and procurement type just set by fun_check_radio_btn_value.
				ListPropertyDetail = dbHelper
						.getAllPurchaseForProducerPeriodandSession(m_iShift,
								longSingleShiftDate, longFromDate, longToDate,
								Constants.CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD,
								Constants.CONST_PROCUREMENT_TYPE_LITER_OR_FAT_OR_SNF);

				// The grid is first emptied, and then one of the two branches below sets its
				// content.
				if (ListPropertyDetail != null) {
					arraylist = new ArrayList<String>();
					arraylist.clear();
					adapter = new ArrayAdapter<String>(
							Frm_Producer_Procurement_Summary_Report.this,
							android.R.layout.simple_spinner_item, arraylist);
					adapter.clear();
					gridSeparateReportProducerPurchaseList
							.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

				// A non-empty list goes to Report_Precurement_Summary_Adapter; an empty one gets a
				// two-row text list.
				if (ListPropertyDetail.size() > 0) {

					gridSeparateReportProducerPurchaseList
							.setAdapter(new Report_Precurement_Summary_Adapter(
									this, ListPropertyDetail));

				} else if (ListPropertyDetail.size() == 0) {

					arraylist = new ArrayList<String>();
					// The first item holds only spaces, so the message appears on the second row.
					arraylist.add("                                  ");
					arraylist.add("           No records found !");
					adapter = new ArrayAdapter<String>(
							Frm_Producer_Procurement_Summary_Report.this,
							android.R.layout.simple_spinner_item, arraylist);

					gridSeparateReportProducerPurchaseList.setAdapter(adapter);

				}

			}

		} catch (SQLiteException e) {

			// Database errors are shown in a dialog, and the grid keeps whatever it held before.
			utl.showMsg(Frm_Producer_Procurement_Summary_Report.this,
					"Error Message", e.toString());

		}

	}

	
	
	/**
	 * Copies the radio state into m_iShift and into static Constants fields that DatabaseHelper
	 * receives as arguments. The shift is 1 when AM is checked and 2 in every other case,
	 * including when neither AM nor PM is checked.
	 */
	private void fun_check_radio_btn_value(){
		if(rbReportSingleShiftAM.isChecked())
		{
			m_iShift = 1;
		}
		else
		{
			m_iShift = 2;
		}
		
		
		// If neither mode button is checked, the static filter keeps the value it held before; the
		// same goes for the LTR/FAT/SNF group below.
		if(rbReportSingleShift.isChecked()==true){
			
			Constants.CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD = Constants.CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD_TYPE_SESSION;
		
		}else if (rbReportPeriod.isChecked()==true) {
			
			Constants.CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD = Constants.CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD_TYPE_PERIOD;
			
		}
		
		if (rdOptionLTR.isChecked() == true) {

			Constants.CONST_PROCUREMENT_TYPE_LITER_OR_FAT_OR_SNF = Constants.CONST_PROCUREMENT_TYPE_LITER;


		} else if (rdOptionFAT.isChecked() == true) {

			Constants.CONST_PROCUREMENT_TYPE_LITER_OR_FAT_OR_SNF = Constants.CONST_PROCUREMENT_TYPE_FAT;
			
		} else if (rdOptionSNF.isChecked() == true) {

			Constants.CONST_PROCUREMENT_TYPE_LITER_OR_FAT_OR_SNF = Constants.CONST_PROCUREMENT_TYPE_SNF;
			
		}
		
		
	}

	/**
	 * Releases the database helper opened in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// close DB connection
		if (dbHelper != null) dbHelper.close();
	}
	
	/**
	 * Views are looked up first, then the three dates are set to today and written into the
	 * labels. Only after that does the first Load_PurchaseGridList run, because it parses those
	 * labels.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_procurement_summary_report);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();

		btnCloseReportSeparate = (Button) findViewById(R.id.btnCloseSeparateReport);
		btnFromdateSeparate = (Button) findViewById(R.id.btnSelectFromDateSeprateReport);
		btnToDateSeparate = (Button) findViewById(R.id.btnSelectToDateSeprateReport);
		btnprocsummPrintReport = (Button) findViewById(R.id.btnprocsummPrintReport);
		
		// initialize the grid view
		gridSeparateReportProducerPurchaseList = (ExpandableGridView) findViewById(R.id.grdSeparateReport);

		// Widget GUI, get
		txtFromDateSeparate = (TextView) findViewById(R.id.lblSelectFromDateSeprateReport);
		txtToDateSeparate = (TextView) findViewById(R.id.lblSelectToDateSeprateReport);

		rdgLTRFATSNF = (RadioGroup) findViewById(R.id.rdgReportProducer);
		rdOptionLTR = (RadioButton) findViewById(R.id.rdgReportProducerLtr);
		rdOptionFAT = (RadioButton) findViewById(R.id.rdgReportProducerFAT);
		rdOptionSNF = (RadioButton) findViewById(R.id.rdgReportProducerSNF);
		rdgReportprosummary = (RadioGroup) findViewById(R.id.rdgReportprosummary);
		rbReportSingleShift = (RadioButton) findViewById(R.id.rbReportSingleShift);
		rbReportPeriod = (RadioButton) findViewById(R.id.rbReportPeriod);
		rdgReportSingleShift = (RadioGroup) findViewById(R.id.rdgReportSingleShift);
		
		rbReportSingleShiftAM = (RadioButton) findViewById(R.id.rbReportSingleShiftAM);
		rbReportSingleShiftPM = (RadioButton) findViewById(R.id.rbReportSingleShiftPM);
		
		linearSingleShift = (LinearLayout) findViewById(R.id.btnSingleShift);
		linearPeriod = (LinearLayout) findViewById(R.id.btnPeriod);
		txtSelectSingleShift = (TextView) findViewById(R.id.lblSelectSingleShift);

		btnSelectDateSeprateReport = (Button) findViewById(R.id.btnSelectDateSeprateReport);

		btnFromdateSeparate.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnToDateSeparate.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnSelectDateSeprateReport.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnCloseReportSeparate.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnprocsummPrintReport.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		// Only the single-shift panel is visible at start; the mode listener below swaps the two
		// panels.
		linearPeriod.setVisibility(View.GONE);

		// Any change of the liters/FAT/SNF choice reloads the grid.
		rdgLTRFATSNF
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup rdgLTRSNFCLR,
							int checkedId) {
						Load_PurchaseGridList();
					}
				});
		
		// Reloads only while AM or PM is checked; a change that leaves neither checked does
		// nothing.
		rdgReportSingleShift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (rbReportSingleShiftAM.isChecked()) {

					Load_PurchaseGridList();

				} else if (rbReportSingleShiftPM.isChecked()) {

					Load_PurchaseGridList();
				}

			}
		});

		// Get the current date
		// from date
		final Calendar c = Calendar.getInstance();
		// The From, To and single dates all start on today, so the first load has a valid one-day
		// range.
		mfromyear = c.get(Calendar.YEAR);
		mfrommonth = c.get(Calendar.MONTH);
		mfromday = c.get(Calendar.DAY_OF_MONTH);

		// to date

		mtoyear = c.get(Calendar.YEAR);
		mtomonth = c.get(Calendar.MONTH);
		mtoday = c.get(Calendar.DAY_OF_MONTH);

		// single date
		mSingleyear = c.get(Calendar.YEAR);
		mSinglemonth = c.get(Calendar.MONTH);
		mSingleday = c.get(Calendar.DAY_OF_MONTH);

		// display the current date
		txtFromDateSeparate.setText(new StringBuilder().append(mfromday)
				.append("/").append(mfrommonth + 1).append("/")
				.append(mfromyear).append(""));

		txtToDateSeparate.setText(new StringBuilder().append(mtoday)
				.append("/").append(mtomonth + 1).append("/").append(mtoyear)
				.append(""));

		txtSelectSingleShift.setText(new StringBuilder().append(mSingleday)
				.append("/").append(mSinglemonth + 1).append("/")
				.append(mSingleyear).append(""));

		// Switching between single shift and period shows the matching date panel, hides the
		// other, and reloads.
		rdgReportprosummary
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					public void onCheckedChanged(RadioGroup rdgLTRSNFCLR,
							int checkedId) {

						if (rbReportSingleShift.isChecked()) {

							linearSingleShift.setVisibility(View.VISIBLE);
							linearPeriod.setVisibility(View.GONE);
							Load_PurchaseGridList();

						} else if (rbReportPeriod.isChecked()) {

							linearSingleShift.setVisibility(View.GONE);
							linearPeriod.setVisibility(View.VISIBLE);
							Load_PurchaseGridList();
						}



					}
				});


		// The first load runs after the labels hold today's date, because the query reads its
		// dates from them.
		Load_PurchaseGridList();

		btnFromdateSeparate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				showDatePickerforFromDate();

			}
		});

		btnToDateSeparate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				showDatePickerforToDate();

			}
		});

		btnSelectDateSeprateReport
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						showDatePickerforDate();

					}
				});

		btnCloseReportSeparate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				finish();
			}
		});
		
		
		// Printing runs only when utl.load_productRegistry returns true; otherwise a message built
		// from CONST_TITLE_MESSAGE is shown.
		btnprocsummPrintReport.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				if (utl.load_productRegistry(Frm_Producer_Procurement_Summary_Report.this,m_stDeviceID)) {
					fun_printer_always_ask();
				} else {
					String message = Constants.CONST_TITLE_MESSAGE;
					utl.showMsgVersion(Frm_Producer_Procurement_Summary_Report.this, message);
				}
			}
		});

	}
	
	/**
	 * When the printer setting is "always ask", shows a dialog with thermal, normal and
	 * save-as-text choices and prints on OK. Otherwise it prints at once with the current
	 * CONST_PRINTER_TYPE. The inflater, builder, dialog view and radio buttons are kept in static
	 * Constants fields.
	 */
	@SuppressLint("InflateParams")
	private void fun_printer_always_ask() {
		Constants.g_linear = LayoutInflater.from(Frm_Producer_Procurement_Summary_Report.this);
		Constants.g_alertDialogBuilder = new AlertDialog.Builder(Frm_Producer_Procurement_Summary_Report.this);
		
		
		if(Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_ALWAYS_ASK) {

			Constants.g_promptsView = Constants.g_linear.inflate(R.layout.frm_always_ask_print_type,null);
			Constants.g_alertDialogBuilder = new AlertDialog.Builder(Frm_Producer_Procurement_Summary_Report.this);
			Constants.g_alertDialogBuilder.setView(Constants.g_promptsView);
	

			Constants.rdThermalPrint = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdThermalPrint);
			Constants.rdNormalPrint  = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdNormalPrint);
			Constants.rdprintsaveastext =  (RadioButton) Constants.g_promptsView.findViewById(R.id.rdprintsaveastext);
			

			Constants.g_alertDialogBuilder
								.setCancelable(false)
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) {
																										
												// If no choice is checked, CONST_PRINTER_TYPE keeps
												// its earlier value and the print still runs.
												if ( Constants.rdNormalPrint.isChecked()==true ) {
	
													Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_DOT_MATRIX;
	
												} else if (Constants.rdThermalPrint.isChecked()==true) {
	
													Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_THERMAL;
	
												} else if(Constants.rdprintsaveastext.isChecked()==true){
													
													Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_SAVE_AS_TXT;
												}
												
												load_run_printPurchase();
	
											}})
								
								.setNegativeButton("Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) {
												// Cancel only closes the dialog; nothing is printed.
												dialog.cancel();
											}
										});
	
	         // The dialog is built from the builder configured above, so setView and both buttons
	         // must be set first.
	         AlertDialog alertDialog = Constants.g_alertDialogBuilder.create();
	
	         // show it
	
	         alertDialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	         alertDialog.show();
		
		}else{
			
			load_run_printPurchase();
		}
	}
	
	/**
	 * Repeats the query of Load_PurchaseGridList with the same filters and turns the rows into one
	 * text block. The block holds the centred company name and title, weighted totals, the date or
	 * shift line, a column header and one fixed-width line per row.
	 */
	private void load_run_printPurchase(){
		
		List<Property_Subpurchase> ListPropertyDetail = null;
		String string1, string2,string3;
		Date startDate,endDate ,SingleshiftDate;
		long longFromDate = 0;
		long longToDate = 0;
		long longSingleShiftDate = 0;
		
		
		// Any exception here is logged and shown in a dialog, so a failed print does not end the
		// activity.
		try{
			
			
		 Double dbTotLtrs = 0.00;
		 Double dbTotFAT  = 0.00;
		 Double dbTotSNF = 0.00;
		 Double dbAvgRate =0.00;/*Average weighted rate*/
		 Double dbTotalAmount =0.00;
		
			fun_check_radio_btn_value();
			string1 = txtFromDateSeparate.getText().toString();
			string2 = txtToDateSeparate.getText().toString();
			
            startDate = utl.getDatetoTimeStamp(string1);
			longFromDate = startDate.getTime();

			endDate = utl.getDatetoTimeStamp(string2);
			longToDate = endDate.getTime();

			string3 = txtSelectSingleShift.getText().toString();
			SingleshiftDate = utl.getDatetoTimeStamp(string3);
			longSingleShiftDate = SingleshiftDate.getTime();
            
			// An inverted range clears the grid and prints nothing.
			if ((longToDate < longFromDate)) {

				utl.showMsg(Frm_Producer_Procurement_Summary_Report.this,"Message", "From Date cannot be greater than ToDate");

				
				ArrayList<String> arraylist = new ArrayList<String>();
				arraylist.clear();
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(Frm_Producer_Procurement_Summary_Report.this,android.R.layout.simple_spinner_item, arraylist);
				adapter.clear();
				gridSeparateReportProducerPurchaseList.setAdapter(adapter);
				adapter.notifyDataSetChanged();

			} else {

				ListPropertyDetail = dbHelper.getAllPurchaseForProducerPeriodandSession(m_iShift,longSingleShiftDate, longFromDate, longToDate,Constants.CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD,Constants.CONST_PROCUREMENT_TYPE_LITER_OR_FAT_OR_SNF);
				String strHeading,m_st;
				// A null result prints nothing at all; an empty list still prints the header and
				// zero totals.
				if (ListPropertyDetail != null) {
					
					// Define Header
					String[] ComName;
			        int nLeftmaring = 0;
					String stCompany;
					strHeading ="";
					// The company name is split on runs of whitespace, commas or semicolons, and
					// each word is centred on its own 40-column line; a 10-character word gets
					// (40-10)/2 = 15 as its margin.
					ComName = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
					for (int i = 0; i < ComName.length; i++) {
						
						// Skips the empty string that split produces when the name starts with a
						// delimiter.
						if(!ComName[i].equals("")){
							
							nLeftmaring = (40 - ComName[i].length()) / 2;

							stCompany = utl.fun_printer_alignment_right(nLeftmaring, 0) + ComName[i] + utl.fun_printer_alignment_left(nLeftmaring, 0);
						
							strHeading = strHeading + "\n" + stCompany;
	
						}
					}
					
					strHeading += "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
					
					String stTransSummary = "PROCUREMENT SUMMARY";
					
					// The title has 19 characters, so the margin is (40-19)/2 = 10 by integer
					// division.
					nLeftmaring = (40 - stTransSummary.length()) / 2;

					stTransSummary = utl.fun_printer_alignment_right(nLeftmaring, 0) + stTransSummary + utl.fun_printer_alignment_left(nLeftmaring, 0);

					strHeading = strHeading + " \n" + stTransSummary;

				
					strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
					
					
					DecimalFormat df = new DecimalFormat("0.00");
					
					if (ListPropertyDetail.size() > 0) {
						
					    // Liters are summed, while FAT, SNF and rate are summed weighted by
					    // liters; the total amount is the same sum of rate times liters as the
					    // rate figure before division.
					    for (int i = 0; i < ListPropertyDetail.size(); i++) {
							
							dbTotLtrs = dbTotLtrs + ListPropertyDetail.get(i).getLiters();
							dbTotFAT  = dbTotFAT + (ListPropertyDetail.get(i).getFAT() * ListPropertyDetail.get(i).getLiters());
							dbTotSNF = dbTotSNF + (ListPropertyDetail.get(i).getSNF() * ListPropertyDetail.get(i).getLiters());
							dbAvgRate = dbAvgRate + (ListPropertyDetail.get(i).getRate() * ListPropertyDetail.get(i).getLiters());
							dbTotalAmount = dbTotalAmount +(ListPropertyDetail.get(i).getRate() * ListPropertyDetail.get(i).getLiters());
						}
						
						// Dividing the weighted sums by total liters gives weighted averages, and
						// the guard avoids division by zero. Rows of 10 L at FAT 4.0 and 30 L at
						// FAT 5.0 give (40+150)/40 = 4.75; rates 30 and 40 on those rows give an
						// amount of 1500 and an average rate of 37.50.
						if(dbTotLtrs > 0){
							
							 dbTotFAT  = dbTotFAT / dbTotLtrs;
							 dbTotSNF = dbTotSNF / dbTotLtrs;
							 dbAvgRate = dbAvgRate / dbTotLtrs;
							 strHeading = strHeading + "\n"+ "Total Ltrs : " + df.format(dbTotLtrs) + " " + "Total Amnt: " + df.format(dbTotalAmount) + "\n" + "Avg FAT : " + df.format(dbTotFAT) + "  Avg SNF : " + df.format(dbTotSNF) + "\n" + "Avg Rate : " + df.format(dbAvgRate) ;
						 
							 
						 }else{
							 
							 // Rows whose liters total zero or less print a fixed zero summary
							 // instead of averages.
							 strHeading = strHeading + "\n" +"\n"+ "Total Ltrs : 0.0 " +"Avg FAT : 0.0 " + "Avg SNF : 0.0"+ "Avg Rate : 0.0";
						 }
						
					}else{
					
						strHeading = strHeading + "\n" +"\n"+ "Total Ltrs : 0.0 " +"Avg FAT : 0.0 " + "Avg SNF : 0.0"+ "Avg Rate : 0.0";
					}
					
					strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;

					// The date line follows the selected mode: the single date with its shift, or
					// the From and To labels.
					if (rbReportSingleShift.isChecked()) {
						strHeading = strHeading + "\n" + "Date:"+ string3;
						if(rbReportSingleShiftAM.isChecked()){
						
							strHeading = strHeading + "    " + "Shift:AM" ;
							
						}else if(rbReportSingleShiftPM.isChecked()){
							
							strHeading = strHeading + "    " + "Shift:PM" ;
						}
					
					
					} else if (rbReportPeriod.isChecked()) {

						strHeading = strHeading + "\n" + "Date :- From :"+ string1 + "   To :" + string2;

					
					}
					
					strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
					
					// The fifth column is labelled CLR or SNF according to
					// CONST_SHOW_OPT_SNF_OR_CLR; for any other value no column header line is
					// added.
					if (Constants.CONST_SHOW_OPT_SNF_OR_CLR ==  Constants.CONST_PURCHASE_CLR_VALUE) {
					    strHeading = strHeading + "\n" + "#   Pro Milk  Qty  FAT  CLR  Rate    Amnt";
					}else if(Constants.CONST_SHOW_OPT_SNF_OR_CLR ==  Constants.CONST_PURCHASE_SNF_VALUE) {
						strHeading = strHeading + "\n" + "#   Pro Milk  Qty  FAT  SNF  Rate    Amnt";
					}
					strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;

					for (int i = 0; i < ListPropertyDetail.size(); i++) {
						
						 String stmemberno = ListPropertyDetail.get(i).getMemberNumber() + "";
					     String strLTR = df.format(ListPropertyDetail.get(i).getLiters()) + "";
					     String stFat = df.format(ListPropertyDetail.get(i).getFAT()) + "" ;
					     String stSnf = df.format(ListPropertyDetail.get(i).getSNF()) + "";
					     String stClr = df.format(ListPropertyDetail.get(i).getCLR()) + "";
						 String stRate = df.format(ListPropertyDetail.get(i).getRate()) + "";
						 String stMilkType = "";
						 
						 // Cow milk prints as CM and buffalo as BM; any other milk type leaves the
						 // column blank.
						 if(ListPropertyDetail.get(i).getMilkType() ==  Constants.CONST_MILK_TYPE_COW_VALUE){
							
							 stMilkType = "CM"; 
						
						 }else if(ListPropertyDetail.get(i).getMilkType() == Constants.CONST_MILK_TYPE_BUFFALO_VALUE){
					
							 stMilkType = "BM"; 
						 }
						  
						 // In CLR mode the SNF column shows the CLR value; it is blank when the
						 // option is neither CLR nor SNF.
						 if (Constants.CONST_SHOW_OPT_SNF_OR_CLR ==  Constants.CONST_PURCHASE_CLR_VALUE) {
							  
							 stSnf = stClr;
						   
						 } else if(Constants.CONST_SHOW_OPT_SNF_OR_CLR !=  Constants.CONST_PURCHASE_SNF_VALUE){
							  
							 stSnf = "";
					     }
					     
						  // Dynamic prepare the string for print
						
						   strHeading = strHeading + "\n";
						   // Each row is appended to the whole text so far, and the result becomes
						   // the new strHeading. Slot widths are 4, 5, 2, 6, 5, 5, 6 and 8. The
						   // alignment helper gets each width and text length and is placed after
						   // serial, member and milk type but before the numeric fields.
						   m_st = strHeading + ListPropertyDetail.get(i).getSerialNo() + utl.fun_printer_alignment_left(4, String.valueOf( "" + ListPropertyDetail.get(i).getSerialNo()).length());
						   m_st = m_st + stmemberno + utl.fun_printer_alignment_left(5,stmemberno.length());
						   m_st = m_st + stMilkType + utl.fun_printer_alignment_left(2, stMilkType.length());
					
						   m_st = m_st + utl.fun_printer_alignment_left(6, strLTR.length()) + strLTR;
						   m_st = m_st + utl.fun_printer_alignment_left(5, stFat.length()) + stFat;
					       m_st = m_st + utl.fun_printer_alignment_left(5, stSnf.length()) + stSnf;
					       m_st = m_st + utl.fun_printer_alignment_left(6, stRate.length()) + stRate;
					 	   // Each row's amount is computed anew as liters times rate, so 12.5 L at
					 	   // 40.00 prints 500.00.
					 	   double DbAmount =  ListPropertyDetail.get(i).getLiters() * ListPropertyDetail.get(i).getRate();
					 	   String stAmt = df.format(DbAmount);
					 	   m_st = m_st + utl.fun_printer_alignment_left(8, stAmt.length()) + stAmt;
						   strHeading = m_st;
						 
						
					}			
					
					
					strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
					// The finished text goes to utl.fun_print_values under the name
					// report_summary.
					utl.fun_print_values(Frm_Producer_Procurement_Summary_Report.this, strHeading,"report_summary");
				}
			}
		}catch (Exception ex) {
			Log.e("Error Message", "" + ex.getMessage());
			utl.showMsg(Frm_Producer_Procurement_Summary_Report.this, "Error Message", ex.toString());
		}
	}

}
