/*
 * Supplies list rows, one per KG rate chart item, each showing that item's KG FAT rate as text on
 * alternating grey and white backgrounds.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oreilly.android.property.Property_KG_Chart_Item;

import java.util.List;

public class KGRate_ListAdapter extends BaseAdapter
{
    private final Context context;
    private final List<Property_KG_Chart_Item> m_objKGRateChart;

    public KGRate_ListAdapter(Context context,List<Property_KG_Chart_Item> objKG_Rate) 
    {
      this.context = context;
      this.m_objKGRateChart = objKG_Rate;
    }
    
    @SuppressLint({"ResourceAsColor",  "InlinedApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(  Context.LAYOUT_INFLATER_SERVICE);
    
        // Inflates a row only when no recycled view is passed in; a reused row keeps its old text
        // until it is overwritten below.
        if (convertView == null)
        {
          /**
             * Create an initial view
             * 
             */
        	convertView = new View(context);
            convertView = inflater.inflate(R.layout.frm_rate_chart_kgrate_grid_view, null);
        }
        
        /**
         *  Alternate row color to change in list view
         *  
         */
        
        int Position = position % 2;
        
        // The background is set on every call because recycled rows carry the color of their
        // previous position: position 4 gives 0 and the e2e2e2 color, position 5 gives white.
        if (Position == 0)
        	convertView.setBackgroundResource(R.color.e2e2e2);
        else if (Position != 0)
        	convertView.setBackgroundResource(R.color.white);
    
        /**
         * set value into textview
         * 
         */

        TextView Rate = (TextView) convertView.findViewById(R.id.RateChartKGRate);
        Rate.setText(""+ m_objKGRateChart.get(position).getChartItemKGFATRate());
    
      return convertView;
    }
    
    @Override
    public int getCount() {
      // Reads the list's size on each call, so the count follows the list passed to the
      // constructor as it stands.
      return m_objKGRateChart.size();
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
