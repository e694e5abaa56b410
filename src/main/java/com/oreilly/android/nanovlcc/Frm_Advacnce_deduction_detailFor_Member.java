/*
 * Shows one member's advance and its deductions, and lets the user print or delete it. onCreate
 * reads the advance id, date, total, pending amount and member number and name from the launching
 * intent's extras into fields, fills the header views, then load_AdvacneFor_Mamber fills the grid
 * from dbHelper. Print goes through fun_printer_always_ask, which either asks for a printer type
 * in a dialog or keeps the stored one, and then fun_load_run_printAdvance builds a 40-column text
 * slip from the same fields plus a fresh query. Delete asks for confirmation, removes the advance
 * and its deduction rows, and closes the screen.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.Property_Advance_Deduction;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "InflateParams"}) public class Frm_Advacnce_deduction_detailFor_Member extends Activity {

	private TextView txtadvanceDate,txtadvanceamount,txtadvancePandingamt,txtfrmedtmembernumber;
	private Utilities utl;
	private DatabaseHelper dbHelper;
	private ExpandableGridView griddeadvanceductiondetailsList;
	private Button btnback,btnPrint,btnDeleteadvance;
	
	// Advance date as epoch milliseconds from the extras; onCreate formats it into l_advanceDate,
	// which the screen and the printed slip both use.
	private long i_advanceDate=0;
	// The total is shown and printed through String.valueOf, while the pending amount always goes
	// through decim.
	private double l_dbltotalamt=0,l_dblPendingamt=0;
	private int i_advanceID=0;
	private String i_advancemembernumber,i_advanceMembername,l_advanceDate="";
	final Context context = this;
	
	// Always two decimals, e.g. 1250.5 becomes "1250.50" and 0 becomes "0.00".
	DecimalFormat decim=new DecimalFormat("0.00");
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Publishes this activity's context in a static field of the home screen class, replacing
		// whatever context was stored there before.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext=context;
		setContentView(R.layout.frm_advance_deduction_for_member_id);
		
		dbHelper = new DatabaseHelper(this);
		
		utl=new Utilities();
		
		txtadvanceDate=(TextView)findViewById(R.id.txtadvancedate);
		txtadvanceamount=(TextView)findViewById(R.id.edtadvancemenberamt);
		txtadvancePandingamt=(TextView)findViewById(R.id.txtadvanceBalanceamt);
		griddeadvanceductiondetailsList=(ExpandableGridView)findViewById(R.id.griddeadvanceductiondetailsList);
		txtfrmedtmembernumber=(TextView)findViewById(R.id.txtfrmedtmembernumber);
		btnback=(Button)findViewById(R.id.btnbackmamberdetails);
		btnPrint=(Button)findViewById(R.id.btnPrintadvance);
		btnDeleteadvance=(Button)findViewById(R.id.btnDeleteadvance);
			
		btnback.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnPrint.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnDeleteadvance.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		
		// The launcher must supply these keys; a missing numeric key reads as 0 and a missing
		// string key as null, which would show as "null" in the member line.
		Bundle bndlMoveFrm_member=getIntent().getExtras();
		
		i_advanceID=bndlMoveFrm_member.getInt("AdvanceID");
		i_advanceDate=bndlMoveFrm_member.getLong("AdvanceDate");
		l_dbltotalamt=bndlMoveFrm_member.getDouble("AdvanceTotalAmt");
		l_dblPendingamt=bndlMoveFrm_member.getDouble("PendingAmt");
		i_advancemembernumber=bndlMoveFrm_member.getString("MemberNumber");
		i_advanceMembername=bndlMoveFrm_member.getString("MemberName");
						
		SimpleDateFormat sdf_expadv = new SimpleDateFormat("dd/MM/yyyy");
		// DateFormat.format accepts a boxed Long as milliseconds and formats it in the device's
		// default time zone.
		l_advanceDate = sdf_expadv.format(i_advanceDate);
		
		// Unlike the pending amount below, the total is not passed through decim, so 1500 shows as
		// "1500.0" rather than "1500.00".
		txtadvanceamount.setText(String.valueOf(l_dbltotalamt));
		txtadvanceDate.setText(l_advanceDate);
		txtfrmedtmembernumber.setText(i_advancemembernumber+" - "+i_advanceMembername);
		txtadvancePandingamt.setText(decim.format(l_dblPendingamt));
		
		load_AdvacneFor_Mamber(i_advanceID);
		
		btnDeleteadvance.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View arg0) {				
				try{
					// The TextView is never shown; it only turns the string resources into text
					// for the dialog title and buttons.
					TextView txtDay = new TextView(Frm_Advacnce_deduction_detailFor_Member.this);						
					AlertDialog.Builder builder = new AlertDialog.Builder(Frm_Advacnce_deduction_detailFor_Member.this);
					txtDay.setText(R.string.txtDelete); 					    			
					builder.setTitle(txtDay.getText());
					builder.setIcon(android.R.drawable.ic_dialog_alert);					
					txtDay.setText("");		
					txtDay.setText("Do you want to delete this Advance and corresponding Details Completely ?");
					builder.setMessage(txtDay.getText().toString());				
					txtDay.setText(R.string.txt_rdoption_yes);
					builder.setPositiveButton(txtDay.getText().toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {						
								// Both deletes are keyed by the same advance id, the advance row
								// first and then its deduction rows; finish then returns to the
								// calling screen.
								dbHelper.DeleteAdvance(i_advanceID);
								dbHelper.DeleteAdvanceDeductionforAdvanceID(i_advanceID);
								Toast.makeText(Frm_Advacnce_deduction_detailFor_Member.this, "Advance details has been deleted successfuly", Toast.LENGTH_LONG).show();
								finish();
						    }
					    });
					txtDay.setText(R.string.txt_rdoption_no);
					// A null listener means "No" only dismisses the dialog and leaves the data
					// untouched.
					builder.setNegativeButton(txtDay.getText().toString(), null);
					builder.show();				
				}catch(Exception ex){
					// Failures while building the dialog are only logged; the user sees nothing.
					Log.e("Error Message", ex.getMessage());
				}		
			}
		});
		
		btnback.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		btnPrint.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View arg0) {
				fun_printer_always_ask();
			}
		});
	}
	// When the stored setting is "always ask", a dialog offers three print types and OK stores the
	// choice in Constants.CONST_PRINTER_TYPE before printing; for any other setting it prints at
	// once with the current type. The inflater, builder, view and radio buttons live in static
	// Constants fields, so they are overwritten on each call.
	private void fun_printer_always_ask() {
		//get frm_always_ask_print_type.xml view
		Constants.g_linear = LayoutInflater.from(Frm_Advacnce_deduction_detailFor_Member.this);
		Constants.g_alertDialogBuilder=new AlertDialog.Builder(Frm_Advacnce_deduction_detailFor_Member.this);
		
		if(Constants.CONST_SETTING_PRINTER_TYPE==Constants.CONST_PRINTER_TYPE_ALWAYS_ASK)
		{			
			Constants.g_promptsView = Constants.g_linear.inflate(R.layout.frm_always_ask_print_type, null);
    
	        // set frm_always_ask_print_type.xml to alertdialog builder
	        Constants.g_alertDialogBuilder=new AlertDialog.Builder(this);
	        Constants.g_alertDialogBuilder.setView(Constants.g_promptsView);
	        
	        Constants.rdThermalPrint = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdThermalPrint);
	        Constants.rdNormalPrint = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdNormalPrint);        	       
	       	Constants.rdprintsaveastext = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdprintsaveastext);
	       	
	       
				        
				        Constants.g_alertDialogBuilder
				        .setCancelable(false)
				        .setPositiveButton("OK",
				          new DialogInterface.OnClickListener() {
				          public void onClick(DialogInterface dialog,int id) {
				        	 //---get the selected option---
				          	  if (Constants.rdNormalPrint.isChecked()){
				        	  Constants.CONST_PRINTER_TYPE=Constants.CONST_PRINTER_TYPE_DOT_MATRIX;
				          	  } else if (Constants.rdThermalPrint.isChecked()) {
				        			Constants.CONST_PRINTER_TYPE=Constants.CONST_PRINTER_TYPE_THERMAL;
				        	  }
				        	  else if(Constants.rdprintsaveastext.isChecked()){
					          		Constants.CONST_PRINTER_TYPE=Constants.CONST_PRINTER_TYPE_SAVE_AS_TXT;
					          }
				        	  	fun_load_run_printAdvance();
				          }
				        }).setNegativeButton("Cancel",
				          new DialogInterface.OnClickListener() {
				          public void onClick(DialogInterface dialog,int id) {
				            dialog.cancel();
				          }
				        });
				        
				AlertDialog alertDialog = Constants.g_alertDialogBuilder.create();
				// Asks for the soft keyboard to be shown when the dialog opens.
				alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				alertDialog.show();
		}
		else
		{
			fun_load_run_printAdvance();
		}
	}
	
	// Builds the slip as one string: the company name centred word by word, a rule line, a centred
	// title, the member, date and amount lines, then one row per deduction. The finished string
	// and a tag go to utl.fun_print_values.
	private void fun_load_run_printAdvance(){
		try{
				
			String str="";
	    	
	    	String s=Constants.CONST_SETTINGS_COMPANY_NAME;
			// Splits on runs of whitespace, commas or semicolons, so "Dairy, Co" gives two words,
			// each printed on its own centred line. A leading separator yields an empty first
			// element, which the check below skips.
			String arrStr[]=s.split("[\\s,;\\n\\t]+");
					
			for (int j = 0; j < arrStr.length; j++) {
				if(!arrStr[j].equals("")){
					// Centring pad for a 40-column line: a 10-letter word gets (40 - 10) / 2 = 15,
					// passed to the padding helpers on both sides.
					int g_intIndex=(40-arrStr[j].length())/2;
					str += "\n" +utl.fun_printer_alignment_right(g_intIndex,0) +arrStr[j]+ utl.fun_printer_alignment_left(g_intIndex,0);
				}
				}
			    str = str + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;	
			    String g_strAdvanceDeductionHeader="ADVANCE & DEDUCTION";
			    
			    // The title has 19 characters, so integer division gives (40 - 19) / 2 = 10.
			    int g_intIndex=(40-g_strAdvanceDeductionHeader.length())/2;			    
			    str=str+" \n"+utl.fun_printer_alignment_right(g_intIndex,0)+g_strAdvanceDeductionHeader+utl.fun_printer_alignment_left(g_intIndex,0);
			    
			    str=str + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
			    
			    str=str+"\nMember Name   :"+i_advancemembernumber+" - "+i_advanceMembername;
                str=str+"\nAdvance Date  :"+l_advanceDate;
                str=str+"\nAdvance Amnt  :"+l_dbltotalamt;
                str=str+"\nPending Amnt  :"+decim.format(l_dblPendingamt);
                str=str+"\n"+Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
                str=str+"\nSNo     Deduc.Date      Deduc.Amt";
                str=str+"\n"+Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
                
			    // Rows are queried again rather than taken from the grid. If the query returns
			    // null, no slip is sent to the printer and no message appears.
			    List<Property_Advance_Deduction> prDeductionFormember = dbHelper.getAllAdvanceDetailsForMember(i_advanceID);
				if(prDeductionFormember!=null){
					int j=0;
					// j is the 1-based serial. Each helper call gets a column width (8, 12, 10)
					// and the length of the text already in that column, e.g. an amount of 250
					// prints as "250.00", 6 characters, inside a 10-wide column.
					for(int i=0;i<prDeductionFormember.size();i++){
					j++;
						double l_dbldeductionAmt=0;
						long i_DeductiondateFormember=0;
						l_dbldeductionAmt=prDeductionFormember.get(i).getDeductionAmt();
						i_DeductiondateFormember=prDeductionFormember.get(i).getDate();
						 String l_DeductionDate = new SimpleDateFormat("dd/MM/yyyy").format(i_DeductiondateFormember);
											
						 str=str+"\n"+j;
						 str=str+utl.fun_printer_alignment_right(8,String.valueOf(j).length());
						 str=str+l_DeductionDate;
						 str=str+utl.fun_printer_alignment_right(12,l_DeductionDate.length());
						 str=str+utl.fun_printer_alignment_left(10,decim.format(l_dbldeductionAmt).length())+decim.format(l_dbldeductionAmt);
							    								
					}
					str=str+"\n"+Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
					utl.fun_print_values(Frm_Advacnce_deduction_detailFor_Member.this, str,"advancedeductionforproducer");
				}
		
	    }catch(Exception ex){
			// Errors are logged with their stack trace and also shown to the user in a message
			// dialog.
			Log.e("Error Message", "Printing the advance failed", ex);
			utl.showMsg(Frm_Advacnce_deduction_detailFor_Member.this,"Error Message", ex.toString());
		}	
	}
	// First sets an empty adapter so the grid is cleared, then shows either the deduction rows
	// through ReportAdvacneDeductionListForMember or a two-line "No records found" placeholder
	// when the query returns no rows.
	private void load_AdvacneFor_Mamber(int i_advanceID) {

		try {

			List<Property_Advance_Deduction> prDeductionFormember = dbHelper
					.getAllAdvanceDetailsForMember(i_advanceID);

			if (prDeductionFormember != null) {

				ArrayList<String> itemsAdvanceDeductiondetails = new ArrayList<String>();
				itemsAdvanceDeductiondetails.clear();
				ArrayAdapter<String> itemsAdapterAdvanceDeductiondetails = new ArrayAdapter<String>(
						Frm_Advacnce_deduction_detailFor_Member.this,
						android.R.layout.simple_spinner_item,
						itemsAdvanceDeductiondetails);
				itemsAdapterAdvanceDeductiondetails.clear();

				griddeadvanceductiondetailsList.setAdapter(itemsAdapterAdvanceDeductiondetails);
				itemsAdapterAdvanceDeductiondetails.notifyDataSetChanged();

			}
			if (prDeductionFormember.size() > 0) {
				griddeadvanceductiondetailsList
						.setAdapter(new ReportAdvacneDeductionListForMember(
								Frm_Advacnce_deduction_detailFor_Member.this,
								prDeductionFormember));

			} else if (prDeductionFormember.size() == 0) {

				ArrayList<String> itemsAdvacneFormember = new ArrayList<String>();
				// A blank first item, so the message appears on the second line of the grid.
				itemsAdvacneFormember.add("                                  ");
				itemsAdvacneFormember.add("           No records found !");
				ArrayAdapter<String> itemsAdptAdvacnefrmmamber = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item,
						itemsAdvacneFormember);
				griddeadvanceductiondetailsList.setAdapter(itemsAdptAdvacnefrmmamber);
			}
		} catch (Exception ex) {
			// Any exception during loading is shown to the user as a message dialog.
			utl.showMsg(Frm_Advacnce_deduction_detailFor_Member.this,"Error Message", ex.getMessage());
		}

	}
	
	}
