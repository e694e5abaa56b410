/*
 * Feeds a list view with rate chart rows, each showing an item's FAT, SNF and rate in three text
 * fields on alternating grey and white backgrounds.
 */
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

public class Rate_FATSNF_ListAdapter extends BaseAdapter
{
    private final Context context;
    private final List<Property_RateChartItem> m_objRateChart;

    public Rate_FATSNF_ListAdapter(Context context,List<Property_RateChartItem> objRateChart) 
    {
      this.context = context;
      this.m_objRateChart = objRateChart;
    }
    
    @SuppressLint({"ResourceAsColor",  "InlinedApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(  Context.LAYOUT_INFLATER_SERVICE);
    
        // Inflates a row only when no recycled view is supplied; a reused row has all three fields
        // overwritten below.
        if (convertView == null)
        {
          /**
             * Create an initial view
             * 
             */
        	convertView = new View(context);
            convertView = inflater.inflate(R.layout.frm_rate_chart_fat_snf_grid_view, null);
        }
        
        /**
         *  Alternate row color to change in list view
         *  
         */
        
        int Position = position % 2;
        
        // The background is set on every call because recycled rows keep their previous color:
        // position 6 gives 0 and e2e2e2, position 7 gives white.
        if (Position == 0)
        	convertView.setBackgroundResource(R.color.e2e2e2);
        else if (Position != 0)
        	convertView.setBackgroundResource(R.color.white);
    
        /**
         * set value into textview
         * 
         */
       
        TextView Fat = (TextView) convertView.findViewById(R.id.RateChartFATSNF_FAT);
        // Prefixing "" passes each value to setText as text, whatever its type.
        Fat.setText(""+ m_objRateChart.get(position).getRateChartItemFAT());
    
        TextView Snf = (TextView) convertView.findViewById(R.id.RateChartFATSNF_SNF);
        Snf.setText(""+ m_objRateChart.get(position).getRateChartItemSNF());

        TextView Rate = (TextView) convertView.findViewById(R.id.RateChartFATSNF_Rates);
        Rate.setText(""+ m_objRateChart.get(position).getRateChartItemRate());

      return convertView;
    }
    
    @Override
    public int getCount() {
      // The count is taken from the list on each call, so it follows that list's current size.
      return m_objRateChart.size();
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
