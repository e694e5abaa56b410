/*
 * Presents a list of chart items as list view rows, each showing an item's TS value and its rate
 * in two text views over alternating background colours. getView fills one row per position from
 * the held list, and getCount, the list size, bounds the positions it is asked for.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oreilly.android.property.Property_Chart_Item_TS;

import java.util.List;

public class TSRate_ListAdapter extends BaseAdapter 
{
	private final Context context;
	/**
	 * Held as passed in, so rows show this list's contents at the moment getView runs.
	 */
	private final List<Property_Chart_Item_TS> m_objTSRateChart;
	
	public TSRate_ListAdapter(Context context, List<Property_Chart_Item_TS> values)
	{
		this.context = context;
		m_objTSRateChart=values;
	}
	
	@Override
	@SuppressLint({ "ResourceAsColor", "InlinedApi" })
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater=(LayoutInflater)
				context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row is reused as it is and only a missing one is inflated, so every step
		// below must reset the background and both texts.
		if (convertView==null)
		{
			convertView=new View(context);
			
			convertView=inflater
					.inflate(R.layout.frm_rate_chart_tsfatsnf_grid_view, null);
		}
		// alternate row colours
		if (position%2==0)
		{
			// Even positions get the grey resource and odd ones white; position 3 gives 3 % 2 = 1,
			// so white.
			convertView.setBackgroundResource(R.color.e2e2e2);
		}
		
			else if (position%2!=0)
			{
				convertView.setBackgroundResource(R.color.white);
			}
		
			TextView ts = (TextView) convertView.findViewById(R.id.RateChartTSValue);
		
			ts.setText(""+m_objTSRateChart.get(position).getChartItemTS());
			
			TextView rate=(TextView) convertView.findViewById(R.id.RateChartTSRate);
			
			rate.setText(""+m_objTSRateChart.get(position).getChartItemTSRate());
		
		
		return convertView;
	}
	
	@Override
	public int getCount()
	{
		return m_objTSRateChart.size();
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
