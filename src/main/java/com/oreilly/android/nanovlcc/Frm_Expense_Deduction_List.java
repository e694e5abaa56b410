/*
 * Lists deductions whose dates fall between a chosen from date and to date. The two dates are kept
 * as year, month and day fields and shown in text views as d/M/yyyy. Load_DeductionGridList parses
 * those texts back into timestamps, so the text views are what the query actually uses. The list
 * reloads on create, on resume and after each date pick. The Add button opens the advance entry
 * screen, and the onResume reload shows any new entry when the user comes back.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.oreilly.android.property.MyDatePickerDialog;
import com.oreilly.android.property.Property_Advance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Frm_Expense_Deduction_List extends Activity {

	private Button btnFromdate,btnToDate,btnDeductionlistAdd,btnCloseDeductionlist;
	private TextView txtFromDate,txtToDate;
	private DatabaseHelper dbHelper;
	private ExpandableGridView griddeductionList;
	private Utilities utl;
	
	/**
	 * Months are zero-based, as in Calendar, so each display adds 1.
	 */
	private int mfromyear=0,mfrommonth=0,mfromday=0,mtoyear=0,mtomonth=0,mtoday=0;
	
	final Context context = this;
	
/**
 * Stores the picked from date and reloads the list through updateFromDateDisplay.
 */
private final DatePickerDialog.OnDateSetListener mDateFromSetListener =new DatePickerDialog.OnDateSetListener() {		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {				 
			mfromyear = year;
			mfrommonth=monthOfYear;
			mfromday=dayOfMonth;				
			updateFromDateDisplay();
		}
	};
	
	/**
	 * The picker always opens on today's date, not on the date currently selected.
	 */
	private void showDatePickerforFromDate() {
		Calendar cal = Calendar.getInstance();			
		MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(
				Frm_Expense_Deduction_List.this, mDateFromSetListener,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		
	    datePickerDialog.setPermanentTitle("Select From date");
	    datePickerDialog.show();
	}
	
	/**
	 * Same as the from listener, but it fills the to date fields.
	 */
	private final DatePickerDialog.OnDateSetListener mDateToSetListener =new DatePickerDialog.OnDateSetListener() {		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {				 
			mtoyear = year;
			mtomonth=monthOfYear;
			mtoday=dayOfMonth;				
			updateToDateDisplay();
		}
	};

	private void showDatePickerforToDate() {
		Calendar cal = Calendar.getInstance();			
		MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(
				Frm_Expense_Deduction_List.this, mDateToSetListener,
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		
	    datePickerDialog.setPermanentTitle("Select To date");
	    datePickerDialog.show();
	}

	/**
	 * monthOfYear is zero-based, so picking March (index 2) shows the month as 3.
	 */
	private void updateFromDateDisplay() {
		txtFromDate.setText(new StringBuilder().append(mfromday).append("/")
				.append(mfrommonth + 1).append("/")
				.append(mfromyear).append(""));
		
		Load_DeductionGridList();
	}

	private void updateToDateDisplay() {
		txtToDate.setText(new StringBuilder().append(mtoday).append("/")
				.append(mtomonth + 1).append("/").append(mtoyear).append(""));
		
		Load_DeductionGridList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Load_DeductionGridList();
	}
	/**
	 * Reads both date texts, rejects a range where the to date comes before the from date,
	 * otherwise queries dbHelper for that period and binds the result to the grid.
	 */
	private void Load_DeductionGridList() {
		try{
			String strFromDate=txtFromDate.getText().toString();
			String strToDate=txtToDate.getText().toString();
			// Both bounds come from the visible text, so the text format must stay one that
			// utl.getDatetoTimeStamp can parse.
			long l_intFromDate=utl.getDatetoTimeStamp(strFromDate).getTime();	    				
			long l_intToDate=utl.getDatetoTimeStamp(strToDate).getTime();
			
			// Equal dates pass this check; only a to date strictly before the from date shows the
			// message and an empty grid.
			if(l_intToDate<l_intFromDate){
				utl.showMsg(Frm_Expense_Deduction_List.this, "Message", "From Date cannot be greater than ToDate");
				ArrayList<String> itemsExpenseDeduction = new ArrayList<String>();
				itemsExpenseDeduction.clear();
				ArrayAdapter<String> itemsAdapterExpsededuction = new ArrayAdapter<String>(
					Frm_Expense_Deduction_List.this, android.R.layout.simple_spinner_item,
						itemsExpenseDeduction);
				
				itemsAdapterExpsededuction.clear();
				griddeductionList.setAdapter(itemsAdapterExpsededuction);
				itemsAdapterExpsededuction.notifyDataSetChanged();
			}
			else{
				  List<Property_Advance> prDeductionFormember = dbHelper.getAllDeductionForFromtoDatePeriod(l_intFromDate,l_intToDate);
				  if(prDeductionFormember!=null){
						ArrayList<String> itemsExpenseDeduction = new ArrayList<String>();
						itemsExpenseDeduction.clear();
						ArrayAdapter<String> itemsAdapterExpsededuction = new ArrayAdapter<String>(
							Frm_Expense_Deduction_List.this, android.R.layout.simple_spinner_item,
								itemsExpenseDeduction);
						
						itemsAdapterExpsededuction.clear();
						// The grid is cleared first, so an empty result leaves it blank instead of
						// showing stale rows.
						griddeductionList.setAdapter(itemsAdapterExpsededuction);
						itemsAdapterExpsededuction.notifyDataSetChanged();
				  }
					// A null result is skipped here, since the catch only handles
					// SQLiteException.
					if(prDeductionFormember!=null && prDeductionFormember.size()>0){
											
						// Rows are shown only when the query returned at least one.
						griddeductionList.setAdapter(new ReportProducerDeductionListAdapter(Frm_Expense_Deduction_List.this,prDeductionFormember));
					}
			}
		}
		catch(SQLiteException ex){
			utl.showMsg(Frm_Expense_Deduction_List.this, "Error Message",ex.toString());
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the database helper when the activity is destroyed.
		if (dbHelper != null) {
			dbHelper.close();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext=context;
		setContentView(R.layout.frm_expense_deduction_list);
		
		dbHelper = new DatabaseHelper(this);
				
		utl=new Utilities();
		
		btnFromdate=(Button)findViewById(R.id.btnExpSelectFromDate); 															  
		btnToDate=(Button)findViewById(R.id.btnExpSelectToDate);
		txtFromDate=(TextView)findViewById(R.id.txtExpSelectFromDate);
		txtToDate=(TextView)findViewById(R.id.txtExpSelectToDate);
		btnDeductionlistAdd=(Button)findViewById(R.id.btnDeductionlistAdd);
		btnCloseDeductionlist=(Button)findViewById(R.id.btnCloseDeductionlist);
		griddeductionList=(ExpandableGridView)findViewById(R.id.gridExpensedeductionList);
		
		btnFromdate.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnToDate.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnDeductionlistAdd.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnCloseDeductionlist.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		
		// The size is given in sp, which already scales with screen density.
		txtFromDate.setTextSize(16);
		txtToDate.setTextSize(16);
		btnFromdate.setTextSize(16);
		btnToDate.setTextSize(16);
		
		// Both range ends start at today, so the first load lists only today's deductions.
		final Calendar cal = Calendar.getInstance();
		mfromyear = cal.get(Calendar.YEAR);
		mfrommonth = cal.get(Calendar.MONTH);
		mfromday = cal.get(Calendar.DAY_OF_MONTH);
		mtoyear = cal.get(Calendar.YEAR);
		mtomonth = cal.get(Calendar.MONTH);
		mtoday = cal.get(Calendar.DAY_OF_MONTH);
		
		txtFromDate
				.setText(new StringBuilder().append(mfromday).append("/")
						.append(mfrommonth).append("/").append(mfromyear)
						.append(""));

		txtToDate.setText(new StringBuilder().append(mtoday).append("/").append(
				(mtomonth + 1)).append("/").append(mtoyear).append(""));
		
		// First load with the default range.
		Load_DeductionGridList();
		
		
		btnFromdate.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				showDatePickerforFromDate();
				
			}
		});
		
		btnToDate.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				showDatePickerforToDate();
			}
		});
		
		// Opens the advance entry screen; this list refreshes in onResume when the user returns.
		btnDeductionlistAdd.setOnClickListener(new View.OnClickListener() {									
			public void onClick(View arg0) {
				   Intent inmoveAdvanceEntry=new Intent(Frm_Expense_Deduction_List.this,
						   Frm_Advance_Entry.class);
				    startActivity(inmoveAdvanceEntry);
			}
		});
		
		btnCloseDeductionlist.setOnClickListener(new View.OnClickListener() {									
			public void onClick(View arg0) {
				
				// Closes the list and returns to the calling screen.
				finish();
			}
		});

	}

	
	
}
