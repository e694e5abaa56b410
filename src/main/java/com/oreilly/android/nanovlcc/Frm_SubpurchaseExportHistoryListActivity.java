/*
 * Lists exported purchase records whose dates fall in a from/to range the user picks. onCreate
 * sets both ends to today, writes them as day/month/year text, and loads the grid once. Each
 * button opens a date picker, and its listener stores the picked date, rewrites the matching text
 * view and reloads. Loading parses the dates back from the text views, not from the int fields, so
 * a text view must be updated before each load.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.oreilly.android.property.Property_PurchaseExported;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Frm_SubpurchaseExportHistoryListActivity extends Activity 
{
	private Utilities utl;
	private DatabaseHelper dbHelper;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; they must differ so each
	 * button opens its own picker.
	 */
	private static final int FROM_DATE_DIALOG_ID = 0;
	private static final int TO_DATE_DIALOG_ID = 1;
	private Button btnHistoryFromDate;
	private Button btnHistoryToDate;
	private ExpandableGridView gridSubpurchaseExportList;
	private TextView txtfromdate, txttodate;
	
	/**
	 * Months here are zero-based (January is 0), as Calendar and DatePicker supply them; one is
	 * added only for display.
	 */
	private int mfromyear;
	private int mfrommonth;
	private int mfromday;
	
	private int mtoyear;
	private int mtomonth;
	private int mtoday;
	
	/**
	 * Millisecond bounds of the last loaded range, set from the parsed text-view dates.
	 */
	private long m_lnexportfromdate, m_lnexporttodate;
	
	/**
	 * Back closes the activity and consumes the key; every other key gets default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	    	finish();
	    	return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Resets the grid to an empty adapter, then sets either the history adapter for the found rows
	 * or a two-line text adapter whose second line says no records were found. An SQLiteException
	 * is shown in a message dialog and leaves the grid as it was; other exceptions propagate.
	 */
	public void Load_SubpurchaseGridList()
	{
		try
		{
			//To get the from and to date
			String fromdate = txtfromdate.getText().toString();
			// Dates come from the displayed text, so a text view must be updated before this
			// method is called.
			this.m_lnexportfromdate = this.utl.getDatetoTimeStamp(fromdate).getTime();
			
			String todate = txttodate.getText().toString();
			this.m_lnexporttodate = this.utl.getDatetoTimeStamp(todate).getTime();
			
			List<Property_PurchaseExported> purchasehislist = this.dbHelper.getAllPurchaseExported(m_lnexportfromdate, m_lnexporttodate);
			
			//To clear the array list data
			if(purchasehislist != null)
			{
				ArrayList<String> lstelements = new ArrayList<String>();
				lstelements.clear();
				@SuppressWarnings({ "unchecked", "rawtypes" })
				ArrayAdapter<String> gridadapter = new ArrayAdapter(this,
						android.R.layout.simple_spinner_item, lstelements);
				gridadapter.clear();
				
				//To load the empty grid list
				this.gridSubpurchaseExportList.setAdapter(gridadapter);
				gridadapter.notifyDataSetChanged();
			}
			
			//To load the grid list
			if(purchasehislist.size() > 0)
			{
				this.gridSubpurchaseExportList.setAdapter(new SubpurchaseExportHistoryAdapter(this, purchasehislist));
			}
			else if(purchasehislist.size() == 0)
			{
				//To show the no records message
				ArrayList<String> lstelements = new ArrayList<String>();
				lstelements.add("                           ");
				lstelements.add("           No records found !");
				
				@SuppressWarnings({ "unchecked", "rawtypes" })
				ArrayAdapter<String> gridadapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item, lstelements);
				this.gridSubpurchaseExportList.setAdapter(gridadapter);
			}
		}
		catch (SQLiteException e) {
			utl.showMsg(this, "Error Message", e.getMessage());
		}
	}
	
	private void updateFromDateDisplay()
    {
		// Example: picking 5 March 2024 gives monthOfYear 2, so the text is "5/3/2024", with no
		// zero padding; the final empty append adds nothing. The reload follows and reads this
		// text.
		this.txtfromdate.setText(new StringBuilder().append(mfromday).append("/").append(mfrommonth + 1).append("/").append(mfromyear).append("").toString());
		this.Load_SubpurchaseGridList();
    }
	
	private void updateToDateDisplay()
    {
		this.txttodate.setText(new StringBuilder().append(mtoday).append("/").append(mtomonth + 1).append("/").append(mtoyear).append("").toString());
		this.Load_SubpurchaseGridList();
    }
	
	/**
	 * Stores the picked date before updating the display, because updateFromDateDisplay builds its
	 * text from these fields.
	 */
	private final DatePickerDialog.OnDateSetListener mDateFromSetListener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
       	 mfromyear = year;
       	 mfrommonth = monthOfYear;
       	 mfromday = dayOfMonth;
       	 updateFromDateDisplay();
       }
    };
    
    /**
     * Same as the from-date listener, but writes the to-date fields and text view.
     */
    private final DatePickerDialog.OnDateSetListener mDateToSetListener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
       	 mtoyear = year;
       	 mtomonth = monthOfYear;
       	 mtoday = dayOfMonth;
       	 updateToDateDisplay();
       }
    };
    
	/**
	 * The platform calls this only the first time an id is shown and then reuses that dialog, so
	 * these fields supply only the picker's first starting date. An unknown id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id)
		{
			case FROM_DATE_DIALOG_ID:
	        		return new DatePickerDialog(this, mDateFromSetListener,mfromyear, mfrommonth, mfromday);
	        	
	        case TO_DATE_DIALOG_ID:
        			return new DatePickerDialog(this, mDateToSetListener,mtoyear, mtomonth, mtoday);
		}
    	
    	return null;
	}
	
	/**
	 * Closes the database helper opened in onCreate once the base teardown has run.
	 */
	@SuppressLint("Wakelock")
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if (this.dbHelper != null) 
		{
			this.dbHelper.close();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_subpurchaseexporthistory);
		
		// The helper and utilities must exist before the first load below, which uses both.
		this.dbHelper = new DatabaseHelper(this);
		this.utl = new Utilities();
		
		this.btnHistoryFromDate = (Button) this.findViewById(R.id.btnSelectSubpurchaseHistoryFromDate);
		this.btnHistoryToDate = (Button) this.findViewById(R.id.btnSelectSubpurchaseHistoryToDate);
		this.gridSubpurchaseExportList = (ExpandableGridView) this.findViewById(R.id.gridSubpurchaseHistoryList);
		this.txtfromdate = (TextView) this.findViewById(R.id.txtSubpurchaseHistoryFromDate);
		this.txttodate = (TextView) this.findViewById(R.id.txtSubpurchaseHistoryToDate);
		
		this.btnHistoryFromDate.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		this.btnHistoryToDate.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		
		//To get the current date
        final Calendar mcalendar = Calendar.getInstance();
        // Both ends start at today, so the first load covers a range from today to today.
        mfromyear = mcalendar.get(Calendar.YEAR);
        mfrommonth = mcalendar.get(Calendar.MONTH);
        mfromday = mcalendar.get(Calendar.DAY_OF_MONTH);
        
        mtoyear = mcalendar.get(Calendar.YEAR);
        mtomonth = mcalendar.get(Calendar.MONTH);
        mtoday = mcalendar.get(Calendar.DAY_OF_MONTH);
        
        this.txtfromdate.setText(new StringBuilder().append(mfromday).append("/").append(mfrommonth + 1).append("/").append(mfromyear).append("").toString());
        this.txttodate.setText(new StringBuilder().append(mtoday).append("/").append(mtomonth + 1).append("/").append(mtoyear).append("").toString());
        
        // Runs after both text views hold today's date, because loading parses them.
        this.Load_SubpurchaseGridList();
		
		// Each button opens its own picker; the reload happens only when a date is set, not when
		// the picker is cancelled.
		this.btnHistoryFromDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{
				showDialog(FROM_DATE_DIALOG_ID);
			}
		});
		this.btnHistoryToDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view)
			{
				showDialog(TO_DATE_DIALOG_ID);
			}
		});
	}
}
