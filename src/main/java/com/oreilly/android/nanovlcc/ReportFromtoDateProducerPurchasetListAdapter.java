/*
 * Lists the producers on one bill with their total litres and net payment, and prints a statement
 * for any one of them. The constructor runs fun_calc_values_for_producer for every producer and
 * puts the grand total in the given TextView. getView runs it again for each row it draws. That
 * method writes its results into shared fields and returns nothing, so each reader calls it for
 * its producer just before reading them. A row's button opens a breakdown dialog, which can hand a
 * detailed bill to utl.fun_print_values or send a short receipt by UDP to the configured printer
 * address.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Adapter over a fixed list of producers for one bill ID; rows are read by position straight from
 * m_objProducers.
 */
@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class ReportFromtoDateProducerPurchasetListAdapter extends BaseAdapter {
	final Context context; 
	final List<Property_Producer> m_objProducers;
	DatabaseHelper dbHelper;
	// Bill whose stored period sets the date range for every producer's totals, and whose advance
	// deductions are subtracted.
	long m_lnBillID=0;
	DecimalFormat decim = new DecimalFormat("0.00");
	TextView txt_TotalAmt;
	boolean mb_Scroll=true;
	// Sum of every producer's net amount, filled only by the constructor loop.
	double m_d_totalAmt_AllProducer=0d;
	Utilities utl;
	
	// Results of the latest fun_calc_values_for_producer call. Each call zeroes and refills them,
	// so they hold only the producer most recently calculated.
	double l_dblPurchaseTotal =0;
	double l_dblIncentiveTotal =0;
	double l_dblMissingTotal =0;
	double l_dblBillAmount =0;
	double l_dblPurchaseTtlltrs =0;
	double l_dblMissingTtlltrs =0;
	double l_dblTotalltrs =0;
	double l_dblDeductionAmount =0;
	// Bill period bounds in milliseconds as read from the database; they stay 0 when the bill has
	// no period row.
	long l_FromDate =0;
	long l_ToDate =0;
	double l_dbnetAmount =0;

	// Formats the period dates on the receipt as day/month/year.
	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

	// Lists from the latest calculation, kept as fields but rebuilt on every call.
	List<Property_Missing_Entry> l_objMissing;
	List<Property_Subpurchase> l_objPurchase;
	List<Property_Advance> l_objadvance;

	// Needs a non-null producer list and TextView, because both are used right away. One
	// calculation per producer runs here, on the calling thread.
	public ReportFromtoDateProducerPurchasetListAdapter(Context context,
			List<Property_Producer> objMembers,long BillID,TextView TxtTotalAmt) {
		this.context = context;
		this.m_objProducers = objMembers;
		this.m_lnBillID = BillID;
		this.txt_TotalAmt = TxtTotalAmt;
		utl = new Utilities();
		dbHelper = new DatabaseHelper(context);
		// The grand total is summed once over all producers, not per drawn row.
		for (int i = 0; i < objMembers.size(); i++) {
			fun_calc_values_for_producer(objMembers.get(i).getMemberID());
			m_d_totalAmt_AllProducer = m_d_totalAmt_AllProducer + l_dbnetAmount;
		}
		// The format prints one decimal, a literal 0, then a line separator. For example, 1234.56
		// shows as "1234.60" followed by a newline, so the second decimal is always 0.
		txt_TotalAmt.setText(String.format("%.1f" + "0%n", m_d_totalAmt_AllProducer));
	}

	// Fills a row's serial number, member number, total litres and net amount, and wires its
	// details button. It recalculates the producer's totals each time a row is drawn.
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		DecimalFormat decim;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Serial numbers are 1-based; position 0 shows 1.
		int Serial = position + 1;
		decim = new DecimalFormat("0.00");

		// check if the view already exists to ensure we reuse it for better performance
		if (convertView == null) {
			convertView = new View(context);
			convertView = inflater
					.inflate(R.layout.frm_report_fromtodateproducer_grid_view,
							null);
		}

		// assign values to views

		int nModulo = position % 2;

		// Even positions use the e2e2e2 colour and odd ones white, giving striped rows.
		if (nModulo == 0) {
			convertView.setBackgroundResource(R.color.e2e2e2);
		} else if (nModulo != 0) {
			convertView.setBackgroundResource(R.color.white);
		}

		((TextView) convertView.findViewById(R.id.ViewbillSerialNo)).setText(""
				+ Serial);
		
		((TextView) convertView.findViewById(R.id.ViewMemberNo)).setText(""
				+ m_objProducers.get(position).getMemberNumber());
		
		// Calculate totals for this producer
		
		fun_calc_values_for_producer(m_objProducers.get(position).getMemberID()) ;
		
		((TextView) convertView.findViewById(R.id.ViewReportTotQty)).setText(""
				+ decim.format(l_dblTotalltrs));
		
		((TextView) convertView.findViewById(R.id.ViewReportNetAmt)).setText(""
				+ String.format("%.1f" + "0%n", l_dbnetAmount));
		
		
		if (Serial == m_objProducers.size()+1) {
			
			mb_Scroll = false;
			
		}
		
		// The listener is replaced on every bind, so a recycled row always opens the details of
		// its current position.
		Button btnViewDetails=(Button) convertView.findViewById(R.id.btnViewDetails);
		btnViewDetails.setBackgroundResource(R.drawable.focusbtnwhitecolor);

		// set on click event listener to the view
		btnViewDetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Captured by the receipt listener below, which builds the receipt from this text
				// and not from the database record.
				String l_stProducer =m_objProducers.get(position).getMemberNumber() + " - " + m_objProducers.get(position).getMemberName() ;
				// Recalculated on click so the shared fields hold this producer's values, whatever
				// row was drawn last.
				fun_calc_values_for_producer(m_objProducers.get(position).getMemberID()) ;
				String l_stMissingEntry="";
				// The missing-entry lines appear only when that setting is on; otherwise the text
				// is empty and the message just skips them.
				if (Constants.CONST_SETTINGS_MISSING_ENTRY == Constants.CONST_SETTINGS_MISSING_ENTRY_YES) { //missing entry enable
					l_stMissingEntry = "\nMissing Entry Qty : " + decim.format(l_dblMissingTtlltrs) + 
							"\nMissing Entry Amt : " + decim.format(l_dblMissingTotal) ;
				}
				// A final copy lets the inner print listener reuse the same text.
				final String l_stFinalMissingEntry = l_stMissingEntry;

		        // The dialog is not cancelable, so it closes only through one of its three
		        // buttons. Close does nothing else.
		        AlertDialog.Builder  alertDialog = new AlertDialog.Builder(context);
 
		        // Setting Dialog Title
		        alertDialog.setTitle("Payment Details");
 
		        // Setting Dialog Message
		        alertDialog.setMessage("Producer               : " + l_stProducer    +
                                       "\nProcurement Qty    : " + decim.format(l_dblPurchaseTtlltrs) +
                                       "\nProcurement Amt    : " + decim.format(l_dblPurchaseTotal) + l_stMissingEntry +
                                       "\nIncentive Amt         : " + decim.format(l_dblIncentiveTotal) +
                                       "\nDeduction Amt        : " + decim.format(l_dblDeductionAmount) +     
                                       "\n-------------------------------------------"+
                                       "\nTotal Amt               : " + String.format("%.1f" + "0%n", l_dbnetAmount)+
                                       "---------------------------------------------").setCancelable(false)
                                       .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                          public void onClick(
                                               final DialogInterface dialog,
                                               final int id) {
                                            
                                          }
                                       })
                                       .setNeutralButton("Bill Print", new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface arg0, int arg1) {
												// Uses the period fields filled by the calculation
												// in the enclosing click.
												fun_print_result(m_objProducers.get(position).getMemberID(),l_FromDate,l_ToDate);
											}

											// Builds the detailed bill text for one member and
											// period and sends it to the printer. The text is
											// returned too, and is empty when the dates are out of
											// order, the purchase list is null or an exception was
											// logged.
											private String fun_print_result(int MemberID, long FDate, long ToDate) {
												
												String l_sPrintMessage = "";
												try{
												// Locale.US keeps the decimal point as '.' on the
												// printout, whatever the device locale.
												DecimalFormat decim = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
												Property_Producer objProducerDetails = null;
										        	double l_dblFat = 0d;
										        	double l_dblsnf= 0d;
										        	double l_dblAmount= 0d;
										            double l_dblQtyTotal=0;
										            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
										            List<Property_Subpurchase> objSubpurchase = null;
										                
										                // A null result only drops the producer line from
										                // the header.
										                objProducerDetails = dbHelper.getMemberDetails(MemberID);
												    	
												        SimpleDateFormat format = sdf;
												        String start = format.format(FDate);
												        String end = format.format(ToDate);
														
												        // To verify if the end date is greater than start date.
												        if (ToDate < FDate) {
												        	// Reversed dates show a message and nothing is
												        	// printed.
												        	utl.showMsg(context, "Message", "From Date cannot be greater than ToDate");
												        }
												     
												        else { // The dates are in order.
												          
												        	 objSubpurchase = dbHelper.getAllproducer(FDate, ToDate, (long) MemberID);
												        	if (objSubpurchase != null){
												        		
												        		 // Splits the company name on whitespace, commas and
												        		 // semicolons. A leading separator yields an empty
												        		 // first word, which the loop skips.
												        		 String[] str = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
												        		 l_sPrintMessage ="";
												        		 // Centre each word of the company name on its own line
												        		 for (int J = 0;J < str.length;J++){
												        			    if(str[J].equals("")){ continue;}
												        				// Same padding on both sides of the word. For
												        				// "DAIRY" (5 letters) that is (40 - 5) / 2 = 17 by
												        				// integer division.
												        				int LineLen = (40 - str[J].length())/2;
												        				l_sPrintMessage = l_sPrintMessage + "\n" + utl.fun_printer_alignment_right(LineLen, 0)  + str[J] + utl.fun_printer_alignment_left(LineLen, 0) ;
												        		 }
		
												        		l_sPrintMessage = l_sPrintMessage + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN ;
												        		
            													l_sPrintMessage =l_sPrintMessage + " \nPeriod: "+ start + " TO " + end ;
            													l_sPrintMessage =l_sPrintMessage +"\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
            													if (objProducerDetails != null){
            														
            														l_sPrintMessage =l_sPrintMessage +  "\nProducer: "+ objProducerDetails.getMemberNumber() + " - " + objProducerDetails.getMemberName() ;
            														l_sPrintMessage =l_sPrintMessage +"\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
												        		}	
												        		
												        		// An empty list prints zeroed totals and averages in
												        		// place of the average line.
												        		if (objSubpurchase.size() > 0){
												        			
												        			// FAT and SNF are weighted by litres. For 10 L at
												        			// FAT 4.0 and 5 L at FAT 5.0, the average is (40 +
												        			// 25) / 15 = 4.33.
												        			for (int I = 0; I < objSubpurchase.size(); I++) {
																		l_dblQtyTotal = l_dblQtyTotal + objSubpurchase.get(I).getLiters();
																		l_dblFat = l_dblFat + (objSubpurchase.get(I).getFAT() * objSubpurchase.get(I).getLiters());
																		l_dblsnf = l_dblsnf + (objSubpurchase.get(I).getSNF() * objSubpurchase.get(I).getLiters());
																		l_dblAmount = l_dblAmount + (objSubpurchase.get(I).getLiters() * objSubpurchase.get(I).getRate());
													        		}
																	
												        			 // Guards against dividing by zero litres, which with
												        			 // doubles would print NaN or Infinity.
												        			 if (l_dblQtyTotal > 0){
												        			 l_sPrintMessage =l_sPrintMessage + "\nAvg-  FAT: "+ decim.format((l_dblFat/l_dblQtyTotal)) + " SNF: " + decim.format((l_dblsnf/l_dblQtyTotal))  + " Amnt: " + decim.format((l_dblAmount/l_dblQtyTotal));
												        		
												        			 } else {
            									            			  l_sPrintMessage =l_sPrintMessage + "\nTotal Ltrs: 0.0 Amnt(Rs).: 0.0" + 
            									            			  "\nAvg-  FAT: 0.0 SNF: 0.0 Amnt: " + "0.0"  ;       
												        			 }
												        		} else {
												        			l_sPrintMessage =l_sPrintMessage +"\nTotal Ltrs: 0.0 Amnt(Rs).: 0.0";
												        			l_sPrintMessage =l_sPrintMessage +"\nAvg-  FAT: 0.0 SNF: 0.0 Amnt: 0.0";
												        		}
            											 
            													l_sPrintMessage =l_sPrintMessage +"\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
													            // The header says SNF only for the SNF setting; any
													            // other setting shows CLR.
													            if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_SNF_VALUE){
	            											 	                 
													            	l_sPrintMessage =l_sPrintMessage + "\nDate Sft Milk  Qty  FAT  SNF Rate    Amnt";
  												            } else {
  												     				
  												            	l_sPrintMessage =l_sPrintMessage + "\nDate Sft Milk  Qty  FAT  CLR Rate    Amnt";
												            }
													            
            											 	        l_sPrintMessage =l_sPrintMessage +"\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
          													        // One line per purchase entry, in list order.
          													        for (int I = 0; I < objSubpurchase.size(); I++) {
          													        	
   																     Calendar c = Calendar.getInstance();
																     c.setTimeInMillis((objSubpurchase.get(I)).getpurchaseDate());
																     
	 														        double l_Amount = Double.valueOf(decim.format(objSubpurchase.get(I).getLiters())).doubleValue()* Double.valueOf(decim.format(objSubpurchase.get(I).getRate())).doubleValue();
													            	
	 														       // The date shows day/month with no year, for example
	 														       // 5/3.
	 														       String l_strdate = (c.get(Calendar.DAY_OF_MONTH)) + "/"+ (c.get(Calendar.MONTH)+1);
										            			   String l_strLiters = decim.format(objSubpurchase.get(I).getLiters());
										            			   String l_strFat= decim.format(objSubpurchase.get(I).getFAT());
										            			   String l_strSnf=  decim.format(objSubpurchase.get(I).getSNF());
										            			   String l_strCLR=  decim.format(objSubpurchase.get(I).getCLR());
										            			   String l_strRate=  decim.format(objSubpurchase.get(I).getRate());
										            			   
										            			   // The fifth column shows CLR under the CLR setting
										            			   // and SNF under the SNF setting, and is blank for
										            			   // any other value.
										            			   if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_CLR_VALUE){
			            											 	   l_strSnf=l_strCLR ;                  
			  												            }  else if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_SNF_VALUE){
			  												     				
			  												            } else {
			  												     			l_strSnf= "";	
			  												            }
           											            		// for shift	
           											            		String  l_Shift="";
           											            		String  l_MilkType="";
           											            		
											            			   // Shift type 1 prints AM and any other value prints
											            			   // PM. Likewise, only the cow constant prints CM and
											            			   // all other milk types print BM.
											            			   if ((objSubpurchase.get(I)).getShiftType() == 1) {
											            				  l_Shift="AM";
											            			   }else{
											            				   l_Shift="PM";
											            			    }
										            			
													            	   if ((objSubpurchase.get(I)).getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE) {
													            		   l_MilkType="CM";
													            	     }
													            	   else {
													            		   l_MilkType="BM";
													            		 }
										            			      
	           											            	 // Date, shift and milk type are followed by their
	           											            	 // padding, so they are left-aligned. The numeric
	           											            	 // columns below get their padding first, so they are
	           											            	 // right-aligned.
	           											            	 l_sPrintMessage =l_sPrintMessage + "\n"+ l_strdate+ utl.fun_printer_alignment_left(6,l_strdate.length());
	           											            	 l_sPrintMessage =l_sPrintMessage + l_Shift + utl.fun_printer_alignment_left(3,l_Shift.length());
	           											            	 l_sPrintMessage =l_sPrintMessage + l_MilkType + utl.fun_printer_alignment_left(3,l_MilkType.length());
	           											            	 
	           											            	l_sPrintMessage =l_sPrintMessage + utl.fun_printer_alignment_left(6,l_strLiters.length()) + l_strLiters ;
	           											            	l_sPrintMessage =l_sPrintMessage + utl.fun_printer_alignment_left(5,l_strFat.length()) +l_strFat;
	           											            	l_sPrintMessage =l_sPrintMessage + utl.fun_printer_alignment_left(5,l_strSnf.length()) + l_strSnf;
	           											            	l_sPrintMessage =l_sPrintMessage + utl.fun_printer_alignment_left(6,l_strRate.length()) + l_strRate;
	        												        // The line amount uses the unrounded litres times
	        												        // rate; it is rounded only when formatted.
	        												        Double l_dblAmountFormat = Double.valueOf(objSubpurchase.get(I).getLiters()* objSubpurchase.get(I).getRate());
	         												    	 
						            			                  l_sPrintMessage =l_sPrintMessage + utl.fun_printer_alignment_left(8,decim.format(l_dblAmountFormat).length()) + decim.format(l_dblAmountFormat);
        															}
										            			
           										     l_sPrintMessage =l_sPrintMessage +"\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
										            			
												        			 // The footer totals come from the shared fields of
												        			 // the earlier calculation, not from the loop above.
												        			 // Both cover the same period.
												        			 l_sPrintMessage =l_sPrintMessage + "\nProcurement Qty  : "+ decim.format(l_dblPurchaseTtlltrs) + 
														                    "\nProcurement Amt  : "+ decim.format(l_dblPurchaseTotal)  + l_stFinalMissingEntry + 
														                    "\nIncentive Amt    : "+ decim.format(l_dblIncentiveTotal) + 
														                    "\nDeduction Amt    : "+ decim.format(l_dblDeductionAmount) +
														                    "\nTotal Amt        : " + String.format("%.1f" + "0%n", l_dbnetAmount);
												        			
												            	     l_sPrintMessage =l_sPrintMessage + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
												            	     // The finished text is handed to
												            	     // utl.fun_print_values under the tag
												            	     // report_procurement.
												            	     utl.fun_print_values(context, l_sPrintMessage, "report_procurement");
												     } 
												        
												        }
												      
												}
												 catch (Exception ex){
													 
													 // Any failure while building or printing is only
													 // logged; the dialog stays as it was.
													 Log.e("Error Message",ex.getMessage()); 
													 
												 }
												return l_sPrintMessage;
											}
										})
                                    
                                       .setNegativeButton(
                                               "Receipt Print",
                                               new DialogInterface.OnClickListener() {
                                                  public void onClick(
                                                        final DialogInterface dialog,
                                                        final int id) {
                                                	  // The receipt is a short summary built from the
                                                	  // shared totals. Unlike the dialog, it lists the
                                                	  // missing amount whatever the missing-entry setting.
                                                	  String l_strReceiptMessage ="";
														 
														 String[] str = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
										        		 // Centre each word of the company name on its own line
										        		 for (int J = 0;J < str.length;J++){
										        			 
										        			    if(str[J].equals("")){ continue;}
										        			    
										        				int LineLen = (40 - str[J].length())/2;
										        				l_strReceiptMessage = l_strReceiptMessage + "\n" + utl.fun_printer_alignment_right(LineLen, 0)  + str[J] + utl.fun_printer_alignment_left(LineLen, 0) ;
   											        		 }
												        	    
												        	// The period comes from the fields set by the
												        	// click's calculation.
												        	l_strReceiptMessage =l_strReceiptMessage + "\nPeriod : "+ sdf.format(l_FromDate) +"  To : " + sdf.format(l_ToDate);
	            											l_strReceiptMessage =l_strReceiptMessage +"\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
												        	l_strReceiptMessage =l_strReceiptMessage + "\nMember Name     : "+ l_stProducer;
												        	l_strReceiptMessage =l_strReceiptMessage + "\nProcurement Amt : "+ decim.format(l_dblPurchaseTotal);
												        	l_strReceiptMessage =l_strReceiptMessage + "\nMissing Amt     : "+ decim.format(l_dblMissingTotal);
												        	l_strReceiptMessage =l_strReceiptMessage + "\nIncentive Amt   : "+ decim.format(l_dblIncentiveTotal);
													        l_strReceiptMessage =l_strReceiptMessage + "\nDeduction Amt   : "+ decim.format(l_dblDeductionAmount);
													        l_strReceiptMessage =l_strReceiptMessage + "\nNet Amt         : "+ String.format("%.1f" + "0%n", l_dbnetAmount);
													            
													        l_strReceiptMessage =l_strReceiptMessage +"\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
    											     	    
														 // For a thermal printer, six line feeds are followed
														 // by character 27 and 'm', a printer control
														 // sequence. A normal printer gets four line feeds.
														 // Any other printer type gets no trailer.
														 if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_THERMAL_PRINTER) {
															 l_strReceiptMessage =l_strReceiptMessage + "\n\n\n\n\n\n" + Character.toString ((char) 27) + "m";
														} else if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_NORMAL_PRINTER) {
														 l_strReceiptMessage =l_strReceiptMessage + "\n\n\n\n";
													    }
												      
														 // Send the receipt to the network printer
														 DatagramSocket s = null;
															try {
																// A fresh unbound UDP socket sends the whole receipt
																// as one datagram to the configured IP and port.
																// There is no reply or retry.
																s = new DatagramSocket();
																InetAddress local = InetAddress.getByName(Constants.HARDWARE_PRINTER_IP);
																// getBytes() uses the platform default charset.
																byte[] message = l_strReceiptMessage.getBytes();
																int msg_length = message.length;
																DatagramPacket p = new DatagramPacket(message, msg_length, local,Constants.HARDWARE_PRINTER_PORT);
																
																// Errors are only printed to the stack trace and the
																// user sees nothing.
																s.send(p);
															} catch (SocketException e) {
																e.printStackTrace();
															} catch (UnknownHostException e) {
																e.printStackTrace();
															} catch (IOException e) {
																e.printStackTrace();
															} catch (Exception e) {
																e.printStackTrace();
															} finally {
																if (s != null) {
																	// Closed in finally, so the socket is released even
																	// when the lookup or send fails.
																	s.close();
																}

															}
                                                  }
                                       }); 
		 
		        // Showing Alert Message
		          AlertDialog alert = alertDialog.create();
		          alert.show();
				   
			}

		});
		
		return convertView;

	}

	@Override
	public int getCount() {
		// One row per producer passed to the constructor.
		return m_objProducers.size();
	}

	@Override
	public Object getItem(int id) {
		return null;
	}

	@Override
	public long getItemId(int arg) {
		// Rows expose no item or stable id; every row reports null and 0.
		return 0;
	}
	
	
// Recomputes one producer's totals for this bill into the shared fields, in this order: bill
// period, purchases with incentive, missing entries, deductions, net. For example, purchases 1000
// + incentive 50 + missing 20 - deduction 200 gives a net of 870.
void fun_calc_values_for_producer (int P_producerID){ 
	
	// Zeroing first keeps one producer's values from adding onto the previous one's.
	l_dblPurchaseTotal =0;
	l_dblIncentiveTotal =0;
	l_dblMissingTotal =0;
	l_dblBillAmount =0;
	l_dblPurchaseTtlltrs =0;
	l_dblMissingTtlltrs =0;
	l_dblTotalltrs =0;
	l_dblDeductionAmount =0;
	l_dbnetAmount =0;
	l_FromDate =0;
	l_ToDate =0;

			// The long bill ID goes through a String into Integer.valueOf, which throws
			// NumberFormatException when it is outside int range.
			Cursor billperiod =  dbHelper.getFromDatetoToDateForBillID(Integer.valueOf("" + m_lnBillID));
	        billperiod.moveToFirst();
			// With several period rows the last one wins; with none, both dates stay 0.
			while (!billperiod.isAfterLast()) {
				 
				l_FromDate = billperiod.getLong(billperiod.getColumnIndex("BillPeroidFrom"));
				l_ToDate= billperiod.getLong(billperiod.getColumnIndex("BillPeriodTo"));
				billperiod.moveToNext();
			 }
			billperiod.close();
			
			//Find all purchase
			l_objPurchase = dbHelper
			.getAllPurchaseForProducerPeriod(Long.valueOf(P_producerID), l_FromDate, l_ToDate);
			
			for (int j = 0; j < l_objPurchase.size(); j++) {
				
				l_dblPurchaseTtlltrs=l_dblPurchaseTtlltrs + l_objPurchase.get(j).getLiters();
			    // Purchase amount is litres times rate per entry, summed without rounding.
			    l_dblPurchaseTotal =l_dblPurchaseTotal+l_objPurchase.get(j).getLiters()*l_objPurchase.get(j).getRate();
				
				//Find incentive for producer
			    
	    		Double l_dblIncentives=0.0d;
	    		
				// Incentive per litre is looked up again for every purchase entry, by that entry's
				// member ID. With several rows the last IncentiveAmt wins; with none, it is 0.
				Cursor slabCursorGlobal = dbHelper.getIncentiveAmountForMemberID(l_objPurchase.get(j).getMemberID());
	    		slabCursorGlobal.moveToFirst();
	    		
	    		while (!slabCursorGlobal.isAfterLast()) {
	    			 
	    			l_dblIncentives = slabCursorGlobal.getDouble(slabCursorGlobal.getColumnIndex("IncentiveAmt"));
	    			 
	    			slabCursorGlobal.moveToNext();
	    		 }
	    		 slabCursorGlobal.close();
	    		 
	    		// Incentive for this entry, rounded to two decimals
	    		l_dblIncentiveTotal = l_dblIncentiveTotal + Math.round(l_objPurchase.get(j).getLiters() * l_dblIncentives * 100) / 100.0;
		
	    	}
			
			//Find missing entry for producer

					l_objMissing = dbHelper.getAllProducerMissingEntriesForPeriod(l_FromDate, l_ToDate,  P_producerID);
					// Missing entries add their quantity times their own rate, which counts toward
					// total litres and the bill amount.
					for (int k = 0; k < l_objMissing.size(); k++) {

					l_dblMissingTtlltrs= l_dblMissingTtlltrs + l_objMissing.get(k).getQty();
		
					l_dblMissingTotal = l_dblMissingTotal + l_objMissing.get(k).getQty()* l_objMissing.get(k).getRate();

					}
					
					// Row litres include missing entries, while the dialog's Procurement Qty shows
					// purchases alone.
					l_dblTotalltrs = l_dblPurchaseTtlltrs + l_dblMissingTtlltrs; 
					
					l_dblBillAmount = l_dblPurchaseTotal + l_dblIncentiveTotal  + l_dblMissingTotal;

					//for Deduction 
					
					// All deductions of this producer's advances on this bill, summed.
					l_dblDeductionAmount = dbHelper.getTotalBillAdvanceDeductionForMember(m_lnBillID, P_producerID);
					
					// Net can be negative when deductions exceed the bill amount; nothing clamps
					// it.
					l_dbnetAmount=  l_dblBillAmount - l_dblDeductionAmount;
	
}

}
