/*
 * Fills one grid row per advance record for a from-to-date report: serial number, the producer's
 * number and name, the net amount and the balance still to be deducted. The list calls getView for
 * each visible position. It reads the record at that position and queries DatabaseHelper twice,
 * once for the member's number and name by member ID and once for the sum already deducted for
 * that advance. It then writes the results into the row's TextViews, with amounts to two decimals.
 * getCount gives the row count from the list passed to the constructor.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oreilly.android.property.Property_Advance;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("InflateParams")
public class ReportFromtoDateExpenseDeductionAdapter  extends BaseAdapter {
	private final Context context;
	private DatabaseHelper dbHelper;
	private final List<Property_Advance> m_objExdeduction;
	public ReportFromtoDateExpenseDeductionAdapter(Context context,List<Property_Advance> objExdeduction) 
	{
		this.context = context;
		this.m_objExdeduction=objExdeduction;
	}
	
	@SuppressWarnings("null")
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		dbHelper = new DatabaseHelper(this.context);
		String MemberNumber="";
		String MemberName="";
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Recycled rows keep their old values, so every label and the background below are
		// rewritten on each call.
		if (view == null) 
		{
		View member;
		member = new View(context);
		view = inflater.inflate(R.layout.frm_report_fromtodateexdeduction_grid_view, null);
		}
	
	// Set the listview background alternate color
	if (position % 2 == 0)// even rows get one color, odd rows the other
	{
	view.setBackgroundResource(R.color.e2e2e2);
	} else
	{
	view.setBackgroundResource(R.color.white);
	}
	
	// Serialno for the selected row
	TextView serialNo = (TextView) view.findViewById(R.id.ViewDeductionSerialNo);
	serialNo.setText(""+ (1+position));
	// Producer-Membernumber for the selected row
	TextView Membernumber = (TextView) view.findViewById(R.id.ViewDeductionMemberNo);
	// MemberName
	TextView MemberNames =(TextView)view.findViewById(R.id.ViewMemberName);
	// the tag holds the advance ID
	Membernumber.setTag(m_objExdeduction.get(position).getAdvanceID());
	Cursor c=dbHelper.getProducerNumberandNameforProducerID(m_objExdeduction.get(position).getMemberID());
    c.moveToFirst();
	// If no member row matches, the loop never runs and both strings stay empty; if several match,
	// the last one wins.
	while (!c.isAfterLast()) 
	{
	MemberNumber=c.getString(c.getColumnIndex("MemberNumber"));
	MemberName=c.getString(c.getColumnIndex("MemberName"));
	c.moveToNext();
	}
	c.close();
	if (MemberName.length() > 16)
	{
	// Only names over 16 characters are cut, and only to their first 15, so a 17-character name
	// loses two.
	MemberName = MemberName.substring(0,15);
	}
	// to display Producernumber on Grid
	Membernumber.setText(MemberNumber);
	MemberNames.setText(MemberName);
	
	// net amount and the balance still to be deducted
	Double balance=0.0;
	Double Netamt=0.0;
	 Netamt=(m_objExdeduction.get(position).getQty()*m_objExdeduction.get(position).getAmt());
	 
	 double sumofDeductamt =dbHelper.getSumofdeductionamount(m_objExdeduction.get(position).getAdvanceID());
	  // Balance is quantity times amount minus the sum already deducted for this advance ID; e.g.
	  // qty 2, amt 50 and 30 deducted give 70.00.
	  balance=((m_objExdeduction.get(position).getQty()*m_objExdeduction.get(position).getAmt())-sumofDeductamt);

			// Display the BalAmnt in the item view
			TextView BalAmnt = (TextView) view.findViewById(R.id.ViewDeductionReportBalAmnt);
			DecimalFormat format = new DecimalFormat("0.00");
			BalAmnt.setText(format.format(balance));
			// netAmow for the selected row
			TextView NetAmt = (TextView) view.findViewById(R.id.ViewDeductionReportNetAmt);
			NetAmt.setText(format.format(Netamt));
			
	        return view;
	}
	@Override
	public int getCount() {
		return m_objExdeduction.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

}
