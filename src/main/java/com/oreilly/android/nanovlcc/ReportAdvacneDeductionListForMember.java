package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oreilly.android.property.Property_Advance_Deduction;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Adapter for one member's advance deductions, showing serial number, date and amount per row.
 */
@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class ReportAdvacneDeductionListForMember extends BaseAdapter 
{
private final Context context;

// Create an array list to store the Deductiondetails data
List<Property_Advance_Deduction>  l_objadvancededuction;



public ReportAdvacneDeductionListForMember(Context context,List<Property_Advance_Deduction> objDeductiondetails) {
	this.context = context;
	this.l_objadvancededuction= objDeductiondetails;
}

	// Rows are recycled, so every call sets the background and all three texts again.
	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DecimalFormat format = new DecimalFormat("0.00");
		
		if (view == null) 
		{	View member;
			member = new View(context);
			view = inflater.inflate(R.layout.frm_advance_deductiondetailsfor_member, null);
		} 

		// Set the listview background alternate color
		if (position % 2 == 0)// even rows get one color, odd rows the other
		{
			view.setBackgroundResource(R.color.e2e2e2);
		} else 
		{
			view.setBackgroundResource(R.color.white);
		}
		 
		// Sno for the selected row
		TextView SerialNo = (TextView) view.findViewById(R.id.ViewadvanceSerialNo);
		// Serial numbers start at 1, e.g. position 0 shows "1".
		SerialNo.setText(""+(1+position));		
		// DeductionDate for the selected row
		TextView Deductiondate = (TextView) view.findViewById(R.id.ViewAdvanceDate);
		// The date is a millisecond timestamp, shown in the device's default time zone as
		// day/month/year.
		long date = l_objadvancededuction.get(position).getDate();
		// A new formatter is built on every call, so no formatter is shared between calls.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	    Deductiondate.setText(dateFormat.format(date));
	   			 
		// Display the DeductionAmt in the item view
		TextView DeductionAmt = (TextView) view.findViewById(R.id.ViewAdvancededuction);
		// The amount is shown with two decimals using the DecimalFormat built above.
		DeductionAmt.setText(format.format(l_objadvancededuction.get(position).getDeductionAmt()));
		
		return view;
	}
	@Override
	public int getCount() {
		return l_objadvancededuction.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
}
