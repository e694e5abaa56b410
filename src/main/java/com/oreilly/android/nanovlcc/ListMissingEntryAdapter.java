/*
 * Builds list rows for missing-entry records, showing a running serial number, the member number,
 * milk type, quantity, rate and amount, with dashes in the FAT and SNF columns. Each row's member
 * number is fetched from the database by member ID through a DatabaseHelper held by the adapter.
 * The amount is quantity times rate, with each first rounded to two decimals.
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

import com.oreilly.android.property.Property_Missing_Entry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams") 
public class ListMissingEntryAdapter extends BaseAdapter 
{
	
	  private final Context context;
	  private final List<Property_Missing_Entry> m_objMissingEntrydetails;
	  
	  private DatabaseHelper dbHelper;

	  public ListMissingEntryAdapter(Context context,List<Property_Missing_Entry> m_objMissingEntrydetails) 
	  {
	    this.context = context;
	    this.m_objMissingEntrydetails = m_objMissingEntrydetails;
	   }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent)
	  {
		  // A single DatabaseHelper is created on the first row draw and reused for later rows.
		  if (dbHelper == null)
			  dbHelper = new DatabaseHelper(context);
	      LayoutInflater inflater = (LayoutInflater) context.getSystemService(  Context.LAYOUT_INFLATER_SERVICE);
	      
	      // df shows numbers in the device locale, while dfParse always writes '.' as the decimal
	      // separator so Double.valueOf can parse its output.
	      DecimalFormat df = new DecimalFormat("0.00");
	      DecimalFormat dfParse = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	  	  
	      if (convertView == null)
	      {
	        /**
	           * Create an initial view
	           * 
	           */
	    	convertView = new View(context);
	        convertView = inflater.inflate(R.layout.frm_milk_missingentry_grid_view, null);
	      }
	      
	      /**
           *  Alternate row color to change in list view
           *  
           */
          
          int Position = position % 2;
          
          // Reset on every call since recycled rows keep their old background: even positions get
          // e2e2e2, odd ones white.
          if (Position == 0)
          	convertView.setBackgroundResource(R.color.e2e2e2);
          else if (Position != 0)
          	convertView.setBackgroundResource(R.color.white);
	  
	        /**
	      * set value into textview
	   	  * 
	   	  */
	      
	       TextView SerialNo = (TextView) convertView.findViewById(R.id.ViewMEntrySerialNo);
	      
	       // The serial number comes from the position, not the record, so it is 1-based and
	       // follows the list's current order: position 0 shows 1.
	       SerialNo.setText(""+(position + 1));
	  
	      TextView MemberNumber = (TextView) convertView.findViewById(R.id.ViewMEntryMemberNumber);
	      
	       MemberNumber.setTag(m_objMissingEntrydetails.get(position).getMissEntryID());
	       // This call replaces the tag set just above, so the tag ends up as the ID's String
	       // form; an ID of 7 is stored as "7".
	       MemberNumber.setTag(""+m_objMissingEntrydetails.get(position).getMissEntryID());
	       String MemberNoID = "";
	       Cursor cur = null;
			
		   // One query runs per row drawn. If several rows come back, the last one's MemberNumber
		   // wins; with none, the field shows empty text.
		   cur = dbHelper.getProducerNumberandNameforProducerID(m_objMissingEntrydetails.get(position).getMemberID());
			
		   cur.moveToFirst();
		   while (!cur.isAfterLast()) 
		   {
			   MemberNoID = cur.getString(cur.getColumnIndex("MemberNumber"));
				cur.moveToNext();
		   }
		   cur.close();
		   MemberNumber.setText(MemberNoID);
			
		  TextView MilkType = (TextView) convertView.findViewById(R.id.ViewMEntryMilkType); 
	       // Cow and buffalo values show as CM and BM; anything else blanks the field.
	       if ((m_objMissingEntrydetails.get(position).getl_MilkType()) == Constants.CONST_MILK_TYPE_COW_VALUE)
	    	   MilkType.setText("CM");
	       else if ((m_objMissingEntrydetails.get(position).getl_MilkType()) == Constants.CONST_MILK_TYPE_BUFFALO_VALUE)
	    	   MilkType.setText("BM");
		   else
			   MilkType.setText("");
	      				      				
	      TextView Liters = (TextView) convertView.findViewById(R.id.viewMEntryLiters);
	      
	      Liters.setText(m_objMissingEntrydetails.get(position).getQty().toString());
	      
	      TextView FAT = (TextView) convertView.findViewById(R.id.ViewMEntryFAT); 
	      
	       FAT.setText("  -  ");
	      
	      
	      TextView SNF = (TextView) convertView.findViewById(R.id.ViewMEntrySNF); 
	      
	      
	      // Both branches set the same dash, so the column reads the same in SNF and CLR mode.
	      if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_SNF_VALUE)// 1- SNF
	    	  SNF.setText("  -  ");
	      else
	    	  SNF.setText("  -  ");
	      
	      TextView Rate = (TextView) convertView.findViewById(R.id.ViewMEntryAmount);
	      Rate.setText(String.valueOf(df.format(m_objMissingEntrydetails.get(position).getRate())));
	      
	      TextView Amount = (TextView) convertView.findViewById(R.id.ViewAmountperMEntryLTR);
	      Double  lAmount		   = Double.valueOf(0);
	      // Each factor is rounded first: quantity 2.5 and rate 31.754 become 2.50 and 31.75,
	      // whose product 79.375 is shown as 79.38.
	      lAmount = Double.valueOf(dfParse.format(m_objMissingEntrydetails.get(position).getQty())) * Double.valueOf(dfParse.format(m_objMissingEntrydetails.get(position).getRate()));
	      
	      Amount.setText(String.valueOf(df.format(lAmount)));
	  
	    return convertView;
	  }
	  
	  @Override
	  public int getCount() 
	  {
	    return m_objMissingEntrydetails.size();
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
