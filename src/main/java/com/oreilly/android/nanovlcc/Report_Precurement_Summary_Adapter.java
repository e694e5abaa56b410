/*
 * Renders one grid row per purchase for a procurement summary: serial number, producer name,
 * liters, FAT and SNF. getView looks up the producer's name through DatabaseHelper by the record's
 * member ID and tags the name label with the purchase ID. It formats the numbers to two decimals.
 * getCount returns the list size.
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
import java.util.List;

public class Report_Precurement_Summary_Adapter extends BaseAdapter {

	private final Context context;
	private final List<Property_Subpurchase> m_objSubpurchasedetails;
	DatabaseHelper dbHelper;
	
	public Report_Precurement_Summary_Adapter(Context context,List<Property_Subpurchase> objSubpurchasedetails) {
		this.context = context;
		this.m_objSubpurchasedetails= objSubpurchasedetails;
		
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		  // A new helper is created on every getView call and stored in the field, replacing the
		  // previous one.
		  dbHelper = new DatabaseHelper(this.context);
		  LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  if (view == null) 
		  {
		      View member;
		      member = new View(context);
		      view = inflater.inflate(R.layout.frm_report_separate_gridview, null);
		  }
		  TextView lblSerialNumgrid = (TextView) view.findViewById(R.id.lblSerialNumgrid);
		  lblSerialNumgrid.setText(""+(position+1));
		  
		  TextView lblProducernamegrid = (TextView) view.findViewById(R.id.lblProducernamegrid);
		  String username=dbHelper.getMembernameforPurchase(m_objSubpurchasedetails.get(position).getMemberID()).getMemberName();
		  // Names over 20 characters are cut to their first 19 before display.
		  if (username.length() > 20)
		  {
			  username = username.substring(0,19);
		  }
		  lblProducernamegrid.setText(username);
		  lblProducernamegrid.setTag(m_objSubpurchasedetails.get(position).getPurchaseID());
			// This pattern uses the default locale, which only changes how the text looks, since
			// these strings are never parsed back.
			DecimalFormat format = new DecimalFormat("0.00");
			
		  TextView lblLitergrid = (TextView) view.findViewById(R.id.lblLitergrid);
		  lblLitergrid.setText(""+format.format(m_objSubpurchasedetails.get(position).getLiters()));
		  TextView lblFATgrid = (TextView) view.findViewById(R.id.lblFATgrid);
		  lblFATgrid.setText(""+format.format(m_objSubpurchasedetails.get(position).getFAT()));
		  TextView lblSNFgrid = (TextView) view.findViewById(R.id.lblSNFgrid);
		  lblSNFgrid.setText(""+format.format(m_objSubpurchasedetails.get(position).getSNF()));
		// Set the listview background alternate color
			if (position % 2 == 0) {// even rows get one color, odd rows the other
				// Both branches set a color because a recycled row would otherwise keep the
				// background of the position it last showed.
				view.setBackgroundResource(R.color.e2e2e2);
			} else {
				view.setBackgroundResource(R.color.white);
			}
		 return view;
	}
	@Override
	public int getCount() {
		return m_objSubpurchasedetails.size();
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}
	@Override
	public long getItemId(int arg0) {
		return 0;
	}

}
