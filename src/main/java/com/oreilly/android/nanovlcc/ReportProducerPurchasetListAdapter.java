/*
 * Renders one grid row per milk purchase for a producer report: date, shift, milk type, liters,
 * FAT, SNF or CLR, rate and total. getView reads the record at the requested position from the
 * list given to the constructor. It maps coded values to short labels and picks the SNF or CLR
 * column from a Constants setting. It then computes the total from liters and rate. getCount
 * returns the list size, and records are read only by position.
 */
package com.oreilly.android.nanovlcc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oreilly.android.property.Property_Subpurchase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ReportProducerPurchasetListAdapter extends BaseAdapter {
	private final Context context;
    
	// List of purchase rows to display
	private final List<Property_Subpurchase>  m_objSubpurchasedetails;

	public ReportProducerPurchasetListAdapter(Context context,List<Property_Subpurchase> objSubpurchasedetails) {
	
	this.context = context;
	this.m_objSubpurchasedetails= objSubpurchasedetails;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (view == null) {
		View member;
		member = new View(context);
		view = inflater.inflate(R.layout.frm_report_producer_grid_view, null);
		}
		// Set the listview background alternate color
		if (position % 2 == 0) {// even rows get one color, odd rows the other
			view.setBackgroundResource(R.color.e2e2e2);
		} else {
			view.setBackgroundResource(R.color.white);
		}
		
		// Purchase date (day/month) for the selected row
		final TextView purchasedate = (TextView) view.findViewById(R.id.ViewReportDate);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(m_objSubpurchasedetails.get(position).getpurchaseDate());
		// Only day and month are shown; Calendar.MONTH counts from 0, hence the +1, so a January 5
		// purchase shows 5/1.
		purchasedate.setText(cal.get(Calendar.DATE)+ "/"+ (cal.get(Calendar.MONTH) + 1));

		// Shift for the selected row
		final TextView shifttype = (TextView) view.findViewById(R.id.ViewReportDateShift);
		// Shift code 1 shows AM; every other value shows PM.
		if (m_objSubpurchasedetails.get(position).getShiftType() == 1)// means
																				// AM
		{
			shifttype.setText("AM");
		} else {
			shifttype.setText("PM");
		}
		purchasedate.setTag(m_objSubpurchasedetails.get(position).getPurchaseID());
		// Milktype for the selected row
		final TextView milktype = (TextView) view.findViewById(R.id.ViewReportMilkType);
		// The cow-milk constant shows CM; any other milk type shows BM.
		if (m_objSubpurchasedetails.get(position).getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE)// means CowMilk
		{
			milktype.setText("CM");
		} else {
			milktype.setText("BM");
		}
        
	
		// Liters for the selected row
		TextView liter = (TextView) view.findViewById(R.id.ViewReportLiters);
		liter.setText(m_objSubpurchasedetails.get(position).getLiters().toString());
       
		// fat for the selected row
		TextView fat = (TextView) view.findViewById(R.id.ViewReportFAT);
		fat.setText(m_objSubpurchasedetails.get(position).getFAT().toString());

		// snf or clr for the selected row
				TextView snf = (TextView) view.findViewById(R.id.ViewReportSNF);
				
       // Both operands are constants, so every row shows the same choice of SNF or CLR, never a
       // mix.
       if(Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_SNF_VALUE)// or CLR
		{
       	snf.setText(m_objSubpurchasedetails.get(position).getSNF().toString());   	
		}
       	else
		  {
		   snf.setText(m_objSubpurchasedetails.get(position).getCLR().toString());
		  }
      
	  // rate for the selected row
		TextView rate = (TextView) view.findViewById(R.id.ViewReportAmount);
		// The rate's text is parsed to a Double and printed back, so it appears as a plain double
		// string such as 28.5 rather than with two fixed decimals.
		rate.setText(String.valueOf(Double.valueOf(m_objSubpurchasedetails.get(position).getRate().toString())));
			
          
		DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		
		// Total amount for the selected row
        Double totAmt=0.0;
        // Liters and rate are each rounded to two decimals before multiplying, and Locale.US keeps
        // '.' so Double.valueOf can parse them; e.g. 4.567 L at 30.123 becomes 4.57 × 30.12 =
        // 137.6484, shown as 137.65.
        totAmt =  Double.valueOf(format.format(m_objSubpurchasedetails.get(position).getLiters()))* Double.valueOf(format.format( m_objSubpurchasedetails.get(position).getRate() ));
        TextView total = (TextView) view.findViewById(R.id.ViewReportTotal);
        total.setText(format.format(totAmt));
      
		return view;
	}
	@Override
	public int getCount() {
		return m_objSubpurchasedetails.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
}
