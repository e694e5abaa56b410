package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oreilly.android.property.Property_RateChartItem;

import java.util.List;

/**
 * Adapter for the rate chart list. It holds the caller's list as given, so later changes to that
 * list show up after notifyDataSetChanged().
 */
public class Rate_ListAdapter extends BaseAdapter {
	private final Context context;
    // List of rate chart rows to display
	private final List<Property_RateChartItem> m_objRateChart;
	
	
	public Rate_ListAdapter(Context context, List<Property_RateChartItem> objRateDetails) {
		this.context = context;
		this.m_objRateChart = objRateDetails;
		
	
	}
	/**
	 * Recycles the row view when one is passed in, so each call must reset every field it shows,
	 * the background included.
	 */
	@SuppressLint({ "ResourceAsColor", "InlinedApi" }) @Override
  	public View getView(int position, View view, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (view == null) {
			View member;
			member = new View(context);
			view = inflater.inflate(R.layout.frm_rate_chart_grid_view, null);
		} 
		
		// Set the listview background alternate color
		if (position % 2 == 0) {// even rows get one color, odd rows the other
			// Both branches set a background, because a recycled row may still carry the other
			// row's color.
			view.setBackgroundResource(R.color.e2e2e2);
		} else {
			view.setBackgroundResource(R.color.white);
		} 
		 

		// Display the FAT in the item view
		TextView FAT = (TextView) view.findViewById(R.id.RateChartFAT);
		// Prefixing an empty string turns the numeric value into text; a null value would show as
		// "null".
		FAT.setText(""+ m_objRateChart.get(position).getRateChartItemFAT());
		 
		// Display the rate in the item view
		TextView rate = (TextView) view.findViewById(R.id.RateChartRates);
		rate.setText(""+ m_objRateChart.get(position).getRateChartItemRate());
		
	return view;
	}
	@Override
	public int getCount() {
		// The list must not be null, or this throws as soon as the list view asks for its size.
		return m_objRateChart.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns no item and id 0 for every row, so callers cannot get rows back through the
		// adapter.
		return null;
	}
  	@Override
  	public long getItemId(int position) 
  	{
  		return 0;
  	}
	
}
