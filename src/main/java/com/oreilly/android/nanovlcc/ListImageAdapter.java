/*
 * Turns a list of sub-purchase records into rows showing serial number, member number, milk type,
 * liters, FAT, SNF or CLR, rate and amount. Each getView call fills one recycled or newly inflated
 * row. Fields whose overwrite flag is 1 turn red, and the amount is computed from liters and rate.
 */
package com.oreilly.android.nanovlcc;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oreilly.android.property.Property_Subpurchase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ListImageAdapter extends BaseAdapter
{

	  private final Context context;
	  private final List<Property_Subpurchase> m_objSubpurchasedetails;

	  public ListImageAdapter(Context context,List<Property_Subpurchase> objSubpurchasedetails) 
	  {
	    this.context = context;
	    this.m_objSubpurchasedetails = objSubpurchasedetails;
	   }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent)
	  {
	  
	      LayoutInflater inflater = (LayoutInflater) context.getSystemService(  Context.LAYOUT_INFLATER_SERVICE);
	      
	      // df formats with the device locale for display. dfParse always writes '.' as the
	      // decimal separator, so Double.valueOf can read its output back; it would fail on a
	      // comma.
	      DecimalFormat df = new DecimalFormat("0.00");
	      DecimalFormat dfParse = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
	  
	      if (convertView == null)
	      {
	        /**
	           * Create an initial view
	           * 
	           */
	    	convertView = new View(context);
	        convertView = inflater.inflate(R.layout.frm_milk_purchase_grid_view, null);
	      }
	      
	      /**
           *  Alternate row color to change in list view
           *  
           */
          
          int Position = position % 2;
          
          // Set on every call because a recycled row keeps its previous background; even positions
          // get e2e2e2, odd ones white.
          if (Position == 0)
          	convertView.setBackgroundResource(R.color.e2e2e2);
          else if (Position != 0)
          	convertView.setBackgroundResource(R.color.white);
	  
	        /**
	      * set value into textview
	   	  * 
	   	  */
	      
	       TextView SerialNo = (TextView) convertView.findViewById(R.id.ViewSerialNo);
	      
	       SerialNo.setText(""+ m_objSubpurchasedetails.get(position).getSerialNo());
	  
	      TextView MemberNumber = (TextView) convertView.findViewById(R.id.ViewMemberNumber);
	      
	       MemberNumber.setText(""+ m_objSubpurchasedetails.get(position).getMemberNumber());
	       // The purchase ID is stored as this view's tag, separate from the member number shown.
	       MemberNumber.setTag(m_objSubpurchasedetails.get(position).getPurchaseID());
	       			      				
	      TextView MilkType = (TextView) convertView.findViewById(R.id.ViewMilkType); 
	       // Cow and buffalo values show as CM and BM. Any other value clears the text, so a
	       // recycled row shows nothing stale.
	       if ((m_objSubpurchasedetails.get(position).getMilkType()) == Constants.CONST_MILK_TYPE_COW_VALUE)
	    	   MilkType.setText("CM");
	       else if ((m_objSubpurchasedetails.get(position).getMilkType()) == Constants.CONST_MILK_TYPE_BUFFALO_VALUE)
	    	   MilkType.setText("BM");
		   else
			   MilkType.setText("");
	      				      				
	      TextView Liters = (TextView) convertView.findViewById(R.id.viewLiters);

	      int lOverwriteLitters = m_objSubpurchasedetails.get(position).getOverwriteLitters();
	      int lOverwriteFAT = m_objSubpurchasedetails.get(position).getOverwriteFAT();
	      int lOverwriteSNF = m_objSubpurchasedetails.get(position).getOverwriteSNF();
	      int lOverwriteCLR = m_objSubpurchasedetails.get(position).getOverwriteCLR();
	      
	      // The color is set in both branches so that a recycled row that was red turns back to
	      // black; a flag of 1 shows the value in red.
	      if (lOverwriteLitters==1)
	    	  Liters.setTextColor(Color.RED);
	      else
	    	  Liters.setTextColor(Color.BLACK);
	      
	      Liters.setText(m_objSubpurchasedetails.get(position).getLiters().toString());
	      
	      TextView FAT = (TextView) convertView.findViewById(R.id.ViewFAT);
	      
	      if (lOverwriteFAT==1)
	      {
	    	  FAT.setText(m_objSubpurchasedetails.get(position).getFAT().toString());
	    	  FAT.setTextColor(Color.RED);
	      }
	      else
	      {
	    	  FAT.setText(m_objSubpurchasedetails.get(position).getFAT().toString());
	    	  FAT.setTextColor(Color.BLACK);
	      }
	      	      
	      TextView SNF = (TextView) convertView.findViewById(R.id.ViewSNF); 
	      
	      // One column serves both SNF and CLR: the shared Constants setting picks which value is
	      // shown and which overwrite flag colors it.
	      if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_SNF_VALUE)// 1- SNF
	      {
	    	  if (lOverwriteSNF==1)
	    		  SNF.setTextColor(Color.RED);
	    	  else
	    		  SNF.setTextColor(Color.BLACK); 
	    	  SNF.setText(m_objSubpurchasedetails.get(position).getSNF().toString());
	      }
	      else
	      {
	    	  if (lOverwriteCLR==1)
	    		  SNF.setTextColor(Color.RED);
	    	  else	  
	    		  SNF.setTextColor(Color.BLACK);
	    	  SNF.setText(m_objSubpurchasedetails.get(position).getCLR().toString());
	      }
	      
	      TextView Rate = (TextView) convertView.findViewById(R.id.ViewAmount);
	      Rate.setText(String.valueOf(df.format(m_objSubpurchasedetails.get(position).getRate())));
	      
	      TextView Amount = (TextView) convertView.findViewById(R.id.ViewAmountperLTR);
	      Double  lAmount		   = Double.valueOf(0);
	      // Liters and rate are each rounded to two decimals before multiplying: 10.004 and 30.256
	      // become 10.00 and 30.26, giving 302.60. DecimalFormat rounds half-even by default.
	      lAmount = Double.valueOf(dfParse.format(m_objSubpurchasedetails.get(position).getLiters())) * Double.valueOf(dfParse.format(m_objSubpurchasedetails.get(position).getRate()));
	      
	      Amount.setText(String.valueOf(df.format(lAmount)));
	  
	    return convertView;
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
