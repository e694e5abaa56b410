/*
 * Renders one grid row per advance for a producer deduction report and opens a detail screen from
 * each row's button. getView looks up the producer number and name by member ID, shows the net
 * amount (quantity times amount) and attaches a click listener bound to the row's position. On
 * click, the listener reads the record again and repeats the member query. It also asks
 * DatabaseHelper for the sum already deducted, then starts Frm_Advacnce_deduction_detailFor_Member
 * with the advance ID, total, pending amount, date and member details as extras.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.oreilly.android.property.Property_Advance;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class ReportProducerDeductionListAdapter extends BaseAdapter
{ 
	private  DatabaseHelper dbHelper;
	private final Context context;

	// List of advance rows to display
	private final List<Property_Advance>  m_objDeductiondetails;

	public ReportProducerDeductionListAdapter(Context context,List<Property_Advance> objDeductiondetails) {
	this.context = context;
	this.m_objDeductiondetails= objDeductiondetails;
	}
	
	@SuppressLint({ "ResourceAsColor", "InlinedApi" })
	@Override
	public View getView(final int position, View view, ViewGroup parent) 
	{
		dbHelper = new DatabaseHelper(this.context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Recycled rows keep their old text and listener, so each call below overwrites every
		// field and the button's listener.
		if (view == null) {
		       View member;
		       member = new View(context);
		       view = inflater.inflate(R.layout.frm_report_deduction_grid_view, null);
		}

		// Set the listview background alternate color
		if (position % 2 == 0) {// even rows get one color, odd rows the other
			view.setBackgroundResource(R.color.e2e2e2);
		} else {
			view.setBackgroundResource(R.color.white);
		}
		
		//Serialno for the selected row
		TextView serialNo = (TextView) view.findViewById(R.id.ViewDeductSerialNo);
		serialNo.setText("" + (1+ position));
		// Producer-Membernumber for the selected row
		TextView Membernumber = (TextView) view.findViewById(R.id.ViewDeductMemberNo);
		String MemberNumber="";
		String MemberName="";
		Cursor c=dbHelper.getProducerNumberandNameforProducerID(m_objDeductiondetails.get(position).getMemberID());
	    c.moveToFirst();
		while (!c.isAfterLast()) 
		{
		MemberNumber=c.getString(c.getColumnIndex("MemberNumber"));
		MemberName=c.getString(c.getColumnIndex("MemberName"));
		c.moveToNext();
		}
		c.close();
		Membernumber.setText(""+MemberNumber);
		// the tag holds the advance ID
		Membernumber.setTag(m_objDeductiondetails.get(position).getAdvanceID());
		
		//member name
		if (MemberName.length() > 20)
		{
			// Only names over 20 characters reach here, and they are cut to their first 19.
			MemberName = MemberName.substring(0,19);
		}
		// to display MemberName in Grid
		TextView MemberNames = (TextView) view.findViewById(R.id.ViewDeductMemberName);
		MemberNames.setText(MemberName);
		
				
       // net amount of the advance
		DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		Double Netamt=0.0;
		Double balance=0.0;
		// Quantity and amount are each rounded to two decimals before multiplying; Locale.US fixes
		// '.' as the separator so Double.valueOf can parse the formatted text under any default
		// locale. E.g. qty 2 and amt 12.3456 become 2.00 and 12.35, giving 24.70.
		Double qty = 	Double.valueOf(format.format(m_objDeductiondetails.get(position).getQty())); 
		TextView NetAmt = (TextView) view.findViewById(R.id.ViewDeductNetAmt);
		Double amt = Double.valueOf(format.format(m_objDeductiondetails.get(position).getAmt()));
		long date = 	m_objDeductiondetails.get(position).getDate();
		Netamt=qty*amt;
		NetAmt.setText(format.format(Netamt));
		
		Button btnadvanViewDatails=(Button) view.findViewById(R.id.btnadvanceViewDetails);
		// position is final so the listener keeps this row's index; since setOnClickListener
		// replaces any earlier listener, a recycled button opens the record it currently shows.
		btnadvanViewDatails.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) 
		{ 
		dbHelper = new DatabaseHelper(context);
		long advDate=m_objDeductiondetails.get(position).getDate();
		int AdvanceId=m_objDeductiondetails.get(position).getAdvanceID();
		String MemberNumber="";
		String MemberName="";
	    Cursor c=dbHelper.getProducerNumberandNameforProducerID(m_objDeductiondetails.get(position).getMemberID());
	    DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		double Netamt=0.0;
		double balance=0.0;
		Double qty = 	Double.valueOf(format.format(m_objDeductiondetails.get(position).getQty())); 
		Double amt = Double.valueOf(format.format(m_objDeductiondetails.get(position).getAmt()));
	    Netamt=qty*amt;
	    	
		c.moveToFirst();
		while (!c.isAfterLast()) 
		{
		MemberNumber=c.getString(c.getColumnIndex("MemberNumber"));
		MemberName=c.getString(c.getColumnIndex("MemberName"));
		c.moveToNext();
		}
		c.close();
		
		
		double sumofDeductamt =dbHelper.getSumofdeductionamount(m_objDeductiondetails.get(position).getAdvanceID());
		// The pending amount uses the unrounded quantity and amount, unlike the total: with qty 2,
		// amt 12.3456 and 10 already deducted it is 24.6912 - 10 = 14.6912, while the total extra
		// is 24.70.
		balance=((m_objDeductiondetails.get(position).getQty()*m_objDeductiondetails.get(position).getAmt())-sumofDeductamt);
				
		if(v.getId() == R.id.btnadvanceViewDetails)
		{
		// The extras carry the advance ID as an int, the total and pending amounts as doubles, the
		// date as a long and the member number and name as strings.
		Intent i=new Intent(context,Frm_Advacnce_deduction_detailFor_Member.class);
		i.putExtra("AdvanceID",AdvanceId);
		i.putExtra("AdvanceTotalAmt",Netamt);
		i.putExtra("PendingAmt",balance);
		i.putExtra("AdvanceDate",advDate);
		i.putExtra("MemberNumber",MemberNumber);
		i.putExtra("MemberName", MemberName);
		context.startActivity(i);
		}
		}});
		btnadvanViewDatails.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		return view;
	}
	
	@Override
	public int getCount() {
		return m_objDeductiondetails.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}


}
