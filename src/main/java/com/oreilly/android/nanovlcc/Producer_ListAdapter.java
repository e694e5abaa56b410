/*
 * Feeds a list view with producer rows, each showing the member number and member name on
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

import com.oreilly.android.property.Property_Producer;

import java.util.List;

public class Producer_ListAdapter extends BaseAdapter
{

	  private final Context context;
	  private final List<Property_Producer> m_objProducers;

	  public Producer_ListAdapter(Context context,List<Property_Producer> objProducers) 
	  {
	    this.context = context;
	    this.m_objProducers = objProducers;
	   }
	  
	  @SuppressLint({"ResourceAsColor",  "InlinedApi"})
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent)
	  {
	  
	      LayoutInflater inflater = (LayoutInflater) context.getSystemService(  Context.LAYOUT_INFLATER_SERVICE);
	  
	      // A new row is inflated only when the list has no recycled view to hand back; otherwise
	      // the old view is refilled below.
	      if (convertView == null)
	      {
	        /**
	           * Create an initial view
	           * 
	           */
	    	convertView = new View(context);
	        convertView = inflater.inflate(R.layout.frm_producer_grid_view, null);
	      }
	      
	      
	      
	      /**
           *  Alternate row color to change in list view
           *  
           */
          
          int Position = position % 2;
          
          // The background is reset on every call because recycled rows keep their last color:
          // position 2 gives 0 and e2e2e2, position 3 gives white.
          if (Position == 0)
          	convertView.setBackgroundResource(R.color.e2e2e2);
          else if (Position != 0)
          	convertView.setBackgroundResource(R.color.white);
	  
	       
	      /**
	      * set value into textview
	   	  * 
	   	  */
	      
	      TextView Memberno = (TextView) convertView.findViewById(R.id.MemberNumber);
	      
	       Memberno.setText(""+ m_objProducers.get(position).getMemberNumber());
	       // The member ID is stored as this view's tag, apart from the member number shown, so
	       // the row carries the ID while displaying the number.
	       Memberno.setTag(m_objProducers.get(position).getMemberID());
	      
	       TextView Membername = (TextView) convertView.findViewById(R.id.MemberName);
	       
	       Membername.setText(m_objProducers.get(position).getMemberName().toString());
	  
	    return convertView;
	  }
	  
	  @Override
	  public int getCount() {
	    // The count is read from the list on each call, so it follows the list given to the
	    // constructor.
	    return m_objProducers.size();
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
