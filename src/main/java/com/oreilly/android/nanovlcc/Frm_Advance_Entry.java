/*
 * Runs a form for entering a member's advance: member, deduction type, amount, optional quantity,
 * auto-deduction amount, weekly or monthly schedule, date and remarks, saved through
 * DatabaseHelper.InsertAdvance. The member is chosen either by typed member number or by spinner,
 * depending on Constants.CONST_SEARCH_MODE_MEMBER. When the activity is created, one background
 * UDP listener starts, picked by Constants.CONST_HARDWARE_BOARD_TYPE. It reads RF ID card data,
 * looks the ID up in the database and posts a Message to mHandler on the UI thread. The handler
 * then selects the matching member or offers to register an unknown card. The listeners poll the
 * volatile running flags once per second, so load_Stop_threads must clear them before the activity
 * finishes.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.MyDatePickerDialog;
import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Producer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Suppresses the lint warning raised by the anonymous Handler subclass assigned to mHandler below.
 */
@SuppressLint("HandlerLeak")
public class Frm_Advance_Entry extends Activity {

	// Declaration
	private Button btnDate, btnBack, btnDeducationAdd;
	private TextView txtDate, txtMemberName;
	private EditText edtfrmdeductionQty, edtfrmdeductionAmt, edtfrmdeductionRemarks, EdtMemberNumber, edtAutoDeductionAmt;
	
	/**
	 * Keeps a reference to this activity for code that needs a Context, such as the static field
	 * set in onCreate.
	 */
	final Context context = this;
	
	/**
	 * Selected date parts; mtomonth is zero-based as in Calendar, so 1 is added whenever it is
	 * displayed.
	 */
	private int mtoday,mtoyear,mtomonth;
	
	//Radio button 
	private RadioGroup rdgAdvanceDeducType;
	private RadioButton rbWeekly,rbMonthly;
	/**
	 * Labels for the monthly deduction day spinner, loaded from a string-array resource in
	 * onCreate.
	 */
	String[] strdecMonthlyDate;
	Spinner sprAdvanceDeductionDay;
	private Spinner sprdeduction;
	private LinearLayout linearDeductionQty,linearBillForDate;
	private TextView txttotalamt;
	private Spinner cmbMemberList;
	
	/**
	 * Row id of the chosen deduction type; with an ArrayAdapter the id equals the spinner
	 * position.
	 */
	int i_deductiontypeID;
	/**
	 * Date of the entry in epoch milliseconds, parsed from txtDate's text at save time.
	 */
	private long m_lnDate = 0;
	/**
	 * Passed as the id of every new Property_Advance; nothing in this class assigns it another
	 * value.
	 */
	private int m_iAdvanceID = 0;
	/**
	 * Deduction schedule: weekly or monthly, set by the radio listener and set again from the
	 * radio buttons at save time; it stays 0 until one is chosen.
	 */
	int i_DeducType = 0;
	/**
	 * Position of the chosen monthly deduction day, not the label text; the first entry gives 0.
	 */
	int i_DeducmonthlyDate = 0;
	
	//Thread
	private Boolean m_isRF_IDThreadStarted = false;
	/**
	 * Static references, so a listener thread outlives any single activity instance until its
	 * running flag is cleared.
	 */
	private static Thread RF_IDThread;
	/**
	 * Read by the RF ID listener loop on its own thread; volatile so that a false written by the
	 * UI thread is seen at the next loop check.
	 */
	private volatile boolean RF_IDrunning = true;
	/**
	 * Prevents a second "RF ID not registered" dialog while one is open; repeated reads of the
	 * same card are ignored until it is reset.
	 */
	private Boolean m_isRF_ID_Dailog_shown = false;
	/**
	 * Message.what for "card belongs to a known member"; both listeners send this value as the
	 * literal 1.
	 */
	private final int m_msgWhatRF_ID = 0x01;
	/**
	 * When true, Back and the back button ask whether to save before leaving; otherwise they leave
	 * at once.
	 */
	private Boolean m_isPurchaseSave = false;
	private static Thread MuxThread;
	private Boolean m_isMuxThreadStarted = false;
	private volatile boolean MuxRunning = true;
	//Classes
	private DatabaseHelper dbHelper;
	private Utilities utl;
	
	private String l_strStatus;
	
	 // the callback received when the user "sets" the Date in the dialog
    private final DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            // Only stores the picked values and refreshes the label; nothing is saved until
            // load_Save_toDb parses txtDate.
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mtoyear = year;
                mtomonth = monthOfYear;
                mtoday = dayOfMonth;
                updateFromDateDisplay();
            }
    };
	/**
	 * Created on the UI thread, so messages from the listener threads are handled there. The value
	 * 1 means a known member, 4 means an unknown card, and any other value on a MUX board restarts
	 * the MUX listener.
	 */
	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle resBundle = msg.getData();
			
			if(msg.what == m_msgWhatRF_ID)
			{
				resBundle = msg.getData();
				utl.playDefaultNotificationSound(Frm_Advance_Entry.this);
				 // In spinner mode, the member is found by comparing each item id with the
				 // received MemberID, and the first match is selected. In edit-text mode, setting
				 // the number fires the TextWatcher, which looks up the member's name.
				 if(Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER)
				{
					for(int i = 0; i <  cmbMemberList.getCount(); i++)
					{
						String l_strSpinMemberID = "" + cmbMemberList.getItemIdAtPosition(i);
						Integer l_iSpinMemberID = Integer.valueOf(l_strSpinMemberID);
						Integer MemberID = Integer.valueOf(resBundle.getInt("MemberID"));
						if(l_iSpinMemberID.intValue() == MemberID.intValue())
						{
							cmbMemberList.setSelection(i);
							break;
						}
					}
				}else
					((EditText)findViewById(R.id.EdtxtdeductionrMemberNumber)).setText(resBundle.getString("MemberNumber"));
				
				if(Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL)
				{
					// Pauses the UI thread for 500 ms after each known-member message on a normal
					// board.
					try{Thread.sleep(500);}catch (InterruptedException e) {}
				}
			}
			else if(msg.what != 4 && Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_MUX)
			{
				// Clearing the flag makes runUdpMuxServer leave its loop at the next check. The
				// check runs at most about one second later, because each receive times out after
				// 1000 ms.
				MuxRunning = false;
				if(MyMuxThread.currentThread().isAlive())
				{
					MyMuxThread.currentThread().interrupt();
				}
				
				// Polls until the old listener thread has ended before a new one is started, so
				// only one listener binds the MUX port.
				while(MuxThread.isAlive())
				{
					try{Thread.sleep(500);}catch (InterruptedException e) {}
				}
				{
					// The restart sets MuxRunning back to true only after start(). The new loop
					// may already be reading the flag while it is still false from the line above.
					MuxThread = new Thread(new MyMuxThread());
					MuxThread.start();
					MuxRunning = true;
				}
			}
			// RF_ID not registered to any member
			else if(msg.what == 4)
			{
				// Only the first unknown-card message opens a dialog. The flag is cleared again by
				// No, by cancel, by onActivityResult and by the Back key.
				if(m_isRF_ID_Dailog_shown == false)
				{	
					m_isRF_ID_Dailog_shown = true;
					resBundle = msg.getData();
					utl.playDefaultNotificationSound(Frm_Advance_Entry.this);
					
					final String l_RF_ID = resBundle.getString("RF_ID");
					
					final TextView txtMsg =  new TextView(Frm_Advance_Entry.this);
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Frm_Advance_Entry.this);
					alertDialog.setCancelable(false);
					txtMsg.setText(R.string.txt_AM_p_list_txtHeader);
					alertDialog.setTitle(txtMsg.getText().toString());
					alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
					txtMsg.setText(R.string.CONST_PRODUCER_RF_ID_NOT_FOUND_ADD_CONFIRM);
					alertDialog.setMessage(txtMsg.getText().toString());
					txtMsg.setText(R.string.txt_rdoption_yes);
					alertDialog.setPositiveButton(txtMsg.getText().toString(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							// Request code 1 is matched in onActivityResult, where the returned
							// member is selected.
							Intent callCattleRegister = new Intent(Frm_Advance_Entry.this, Frm_Producer_UpdateActivity.class);
							callCattleRegister.putExtra("RF_ID", l_RF_ID);
							startActivityForResult(callCattleRegister, 1);
						}
					});
					txtMsg.setText(R.string.txt_rdoption_no);
					alertDialog.setNegativeButton(txtMsg.getText().toString(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							m_isRF_ID_Dailog_shown = false;
						}						
					});
					alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface arg0) {
							m_isRF_ID_Dailog_shown = false;						
						}						
					});
					alertDialog.show();
					
				}
			}
			super.handleMessage(msg);
		}	
	};
	
	/**
	 * Writes the date as day/month/year with a one-based month; month index 0 is shown as 1.
	 */
	private void updateFromDateDisplay() {
		
		txtDate.setText(new StringBuilder().append(mtoday).append("/")
					.append((mtomonth+1)).append("/").append(mtoyear).append(""));
	}
	
	 /**
	  * The dialog always opens at the current system date, not at the date already shown in
	  * txtDate.
	  */
	 private void showDatePicker() {
	        final Calendar c = Calendar.getInstance();
	        MyDatePickerDialog mDateM = new MyDatePickerDialog(this,mDateSetListener,c.get(Calendar.YEAR),c.get(Calendar.MONTH),
	                c.get(Calendar.DAY_OF_MONTH));
	        
	        mDateM.setPermanentTitle("Select date");
	        mDateM.show();
	    }
	
	/**
	 * Fills the form from the stored advance of the given member. Any exception is only logged,
	 * leaving the fields partly filled.
	 */
	private void load_Advance_Entry(int iMemberID)
	{
		try
		{
			Property_Advance l_Advance = dbHelper.getAdvacneDetails(iMemberID);
			if(Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT)
			{
				String i_MemberNumber = "";
				String i_MemberName 	= "";
				
				Cursor l_crGetRemarks = null;
				l_crGetRemarks = dbHelper.getProducerNumberandNameforAdvanceID(l_Advance.getMemberID());
	        	
	        	l_crGetRemarks.moveToFirst();
			
	        	// If the cursor has several rows, the number and name of the last row are kept; if
	        	// it has none, both fields are set to empty strings.
	        	while (l_crGetRemarks.isAfterLast() == false) {
	        		
	        		i_MemberNumber = l_crGetRemarks.getString(l_crGetRemarks.getColumnIndex("MemberNumber"));
	        		i_MemberName 	 = l_crGetRemarks.getString(l_crGetRemarks.getColumnIndex("MemberName"));
	        		
	        	 	l_crGetRemarks.moveToNext();
	        	}
	        	l_crGetRemarks.close();
	        	EdtMemberNumber.setText(i_MemberNumber);
				txtMemberName.setText(i_MemberName);
			}
			else if(Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER)
			{	
				for(int i = 0; i <  cmbMemberList.getCount(); i++)
				{
					// Spinner item ids are compared with the member id, so the member adapter's
					// ids must be member ids for a match.
					if(cmbMemberList.getItemIdAtPosition(i) == l_Advance.getMemberID())
					{
						cmbMemberList.setSelection(i);
						break;
					}
				}
			}			
			
			
			String Qty = String.valueOf(l_Advance.getQty());
			String Amount = String.valueOf(l_Advance.getAmt());
			String AutoDeductionAmt = String.valueOf(l_Advance.getAutoAdvanceAmt());
			String Remarks = String.valueOf(l_Advance.getRemarks());
			
			 edtfrmdeductionQty.setText(Qty);
			 edtfrmdeductionAmt.setText(Amount);
			 edtAutoDeductionAmt.setText(AutoDeductionAmt);
			 edtfrmdeductionRemarks.setText(Remarks);
			 
			  // Weekly hides the day row. Monthly shows it and selects the day entry whose id, and
			  // therefore position, equals the stored deduction date.
			  if (l_Advance.getAdvanceDeductionType()==Constants.CONST_ADVANCE_DEDUCTION_TYPE_WEEKLY) 
			  {
					rbWeekly.setChecked(true);
					rbMonthly.setChecked(false);
					linearBillForDate.setVisibility(View.INVISIBLE);
			    } else if(l_Advance.getAdvanceDeductionType()==Constants.CONST_ADVANCE_DEDUCTION_TYPE_MONTHLY){
					rbWeekly.setChecked(false);
					rbMonthly.setChecked(true);
					linearBillForDate.setVisibility(View.VISIBLE);
					for(int i = 0; i <  sprAdvanceDeductionDay.getCount(); i++) 
					{
			    	   	if(sprAdvanceDeductionDay.getItemIdAtPosition(i) == l_Advance.getAdvanceDeductionDate())
			    	   	{
			    	   		sprAdvanceDeductionDay.setSelection(i);
			    	   		break;
			    	   	}
			       }
			    } 
			  
			  // The deduction type is restored by position, because the adapter from
			  // Deduction_Name uses the position as the id.
			  for(int i = 0; i <  sprdeduction.getCount(); i++) 
				{
		    	   	if(sprdeduction.getItemIdAtPosition(i) == l_Advance.getAdvanceTypeID())
		    	   	{
		    	   		sprdeduction.setSelection(i);
		    	   		break;
		    	   	}
		       }
			
		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}
	}
	
	 @Override
	  protected void onActivityResult(int requestCode, int resultCode,Intent data) {	
		   super.onActivityResult(requestCode, resultCode, data);

		  // Result code 1 means a producer was added and its MemberID and MemberNumber are in the
		  // extras. Code 0 only re-enables the unknown-card dialog.
		  if(requestCode == 1){
			   if(resultCode == 1)
			   {
					m_isRF_ID_Dailog_shown = false;
					Toast.makeText(this, R.string.CONST_PRODUCER_LIST_PRO_ADDED_SUCCESS, Toast.LENGTH_LONG).show();
					Bundle resBundle = data.getExtras();

					 if(Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER)
						{
						 	for(int i = 0; i <  cmbMemberList.getCount(); i++)
							{
						 		String l_strSpinMemberID = "" + cmbMemberList.getItemIdAtPosition(i);
						 		Integer l_iSpinMemberID = Integer.valueOf(l_strSpinMemberID);
						 		Integer MemberID = Integer.valueOf(resBundle.getInt("MemberID"));
								if(l_iSpinMemberID.intValue() == MemberID.intValue())
								{
									cmbMemberList.setSelection(i);
									break;
								}
								
							}
				}else
					((EditText)findViewById(R.id.EdtxtdeductionrMemberNumber)).setText(resBundle.getString("MemberNumber"));
					
			    }else if(resultCode == 0){
			    	m_isRF_ID_Dailog_shown = false;
			    }
		  }
	  }
	
	 /**
	  * Stops whichever listener matches the board type. Clearing the running flag is what ends the
	  * loop: the loop sees it after its 1 s receive timeout, then closes its socket and resets its
	  * started flag.
	  */
	 private void load_Stop_threads()
		{
			if(Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL)
			{
				if(RF_IDThread != null && RF_IDThread.isAlive())
				{
					RF_IDThread.interrupt();
				}
				
				RF_IDrunning = false;
			}else if(Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_MUX)
			{
				if(MuxThread != null && MuxThread.isAlive())
				{
					MuxThread.interrupt();
				}
				
				MuxRunning = false;
			}
		}

	/**
	 * Consumes the Back key, always returning true for it. Leaving goes through load_Stop_threads
	 * so that the listener thread and its socket are released before finish().
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean l_booReturn = false;
		
		if((keyCode == KeyEvent.KEYCODE_BACK))
		{
			m_isRF_ID_Dailog_shown = false;
			if(m_isPurchaseSave)
			{
				final TextView txtMsg =  new TextView(this);
				final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				txtMsg.setText(R.string.txt_main_btnMilkPurchaseDetails);
				alertDialog.setTitle(txtMsg.getText().toString());
				alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				txtMsg.setText(R.string.CONST_MILK_PURCHASE_ENTRY_NOT_SAVES_MSG);
				alertDialog.setMessage(txtMsg.getText().toString());
				txtMsg.setText(R.string.txt_rdoption_yes);
				alertDialog.setPositiveButton(txtMsg.getText().toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						// Finishes only when the save succeeds. A validation failure shows its
						// message and keeps the form open.
						if(load_Save_toDb())
						{
							load_Stop_threads();
							finish();	
						}
						
					}
				});
				txtMsg.setText(R.string.txt_rdoption_no);
				alertDialog.setNegativeButton(txtMsg.getText().toString(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						
						load_Stop_threads();
						finish();
						
					}						
				});
				alertDialog.show();
			}else
			{
				load_Stop_threads();
				finish();
			}
			       
			l_booReturn = true;
		}else
		{
			l_booReturn = super.onKeyDown(keyCode, event);
		}
		return l_booReturn;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this activity as the Context in a static field of the home screen activity.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_advance_entry);

		//Intialize
		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();
		
		//Assigning id For Button's
		btnDate					= (Button) findViewById(R.id.btnSelectDate);
		txtDate					= (TextView)findViewById(R.id.txtSelectDate);
		btnBack 				= (Button) findViewById(R.id.btnfrmBack);
		btnDeducationAdd 		= (Button) findViewById(R.id.btnDeducationAdd);
		
		//Assigning id For spinner 
		sprdeduction			= (Spinner)findViewById(R.id.sprExpensededuction);
		
		//Assigning id For EditTExt
		EdtMemberNumber = (EditText) findViewById(R.id.EdtxtdeductionrMemberNumber);
		edtfrmdeductionQty = (EditText) findViewById(R.id.edtfrmdeductionQty);
		edtfrmdeductionAmt 		= (EditText)findViewById(R.id.edtfrmdeductionAmt);
		txtMemberName = (TextView) findViewById(R.id.txtMemberName);
		txttotalamt = (TextView) findViewById(R.id.txttotalamt);
		linearDeductionQty			= (LinearLayout)findViewById(R.id.linearDeductionQty);
		linearBillForDate			= (LinearLayout)findViewById(R.id.linearBillForDate);
		edtfrmdeductionRemarks 		= (EditText) findViewById(R.id.edtfrmdeductionRemarks);
		edtAutoDeductionAmt 		= (EditText) findViewById(R.id.edtAutoDeductionAmt);
		
		rdgAdvanceDeducType = (RadioGroup) findViewById(R.id.rdgAdvanceDeducType);
		rbWeekly =(RadioButton)findViewById(R.id.rbWeekly);
		rbMonthly =(RadioButton)findViewById(R.id.rbMonthly);
		
		cmbMemberList = (Spinner) findViewById(R.id.txtfrmAddSubpurchaseSelectMember);
		
		sprAdvanceDeductionDay = (Spinner)findViewById(R.id.sprAdvanceDeductionDate);
		
		// Hidden until Monthly is chosen, either by the radio listener or when loading a monthly
		// advance.
		linearBillForDate.setVisibility(View.INVISIBLE);
		
		//Intialize Button 
		btnBack.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnDeducationAdd.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		
		//To get System Date
		final Calendar c = Calendar.getInstance();
		
		// The entry date defaults to today in the same d/m/yyyy text that load_Save_toDb later
		// parses.
		mtoyear  = c.get(Calendar.YEAR);
		mtomonth = c.get(Calendar.MONTH);
		mtoday 	 = c.get(Calendar.DAY_OF_MONTH);
		
		txtDate.setText(new StringBuilder().append(mtoday).append("/")
				.append((mtomonth+1)).append("/").append(mtoyear).append(""));
		
		//To get Deduction Date
		strdecMonthlyDate = getResources().getStringArray(R.array.Deduction_MonthlyDate);
		
		// To Load Deduction Name
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.Deduction_Name,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sprdeduction.setAdapter(adapter);
		
		try 
		{
				
				// Runs before the search-mode checks below. A failure is only logged, and the
				// screen continues with the current Constants values.
				utl.Load_Settings_entry(this);
				
		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}
		
		// Exactly one member input is visible: the number field with its name label, or the member
		// spinner filled by utl.ManageMemberSpinner.
		if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT) {
			cmbMemberList.setVisibility(View.GONE);
			EdtMemberNumber.setVisibility(View.VISIBLE);
			txtMemberName.setVisibility(View.VISIBLE);
		} else if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER) {
			cmbMemberList.setVisibility(View.VISIBLE);
			EdtMemberNumber.setVisibility(View.GONE);
			txtMemberName.setVisibility(View.GONE);
			utl.ManageMemberSpinner(this, cmbMemberList);
		}
		
		//On Item Selected Event for Spinner
		sprdeduction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			// Positions 0 and 1 hide the quantity row; 1 also moves focus to the amount. Any other
			// position shows the row and focuses quantity. The long id is converted to int through
			// its decimal string.
			public void onItemSelected(AdapterView<?> parent, View v, int position,long id) 
			{
				if(id == 0)
				{				
					linearDeductionQty.setVisibility(View.GONE);
				}else if(id == 1)
				{
					linearDeductionQty.setVisibility(View.GONE);
					edtfrmdeductionAmt.requestFocus();
				}else
				{			
					linearDeductionQty.setVisibility(View.VISIBLE);	
					edtfrmdeductionQty.requestFocus();
				}
				i_deductiontypeID = Integer.valueOf(("" + id));
				
			}

			public void onNothingSelected(AdapterView<?> parent) 
			{
			}
		});
			
		// This is a plain ArrayAdapter, so each item id equals its position, and that position is
		// what is stored as the monthly deduction day.
		ArrayAdapter<String> prdMaterialUnitAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,strdecMonthlyDate);
		prdMaterialUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sprAdvanceDeductionDay.setAdapter(prdMaterialUnitAdapter);
		sprAdvanceDeductionDay.setPadding(10, 1, 18, 10);
		sprAdvanceDeductionDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		public void onItemSelected(AdapterView<?> parent, View view,
    				int position, long id) {
        			i_DeducmonthlyDate = Integer.valueOf(("" + id));
        		}
	    		public void onNothingSelected(AdapterView<?> parent) {
    		}

    		
    		
    	});
		
		
		// Keeps i_DeducType and the visibility of the day row in step with the radio buttons
		// whenever the checked button changes.
		rdgAdvanceDeducType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
    		 @Override
    		    public void onCheckedChanged(RadioGroup arg0, int id) {
			        if (rbWeekly.isChecked()) {
			        	i_DeducType = Constants.CONST_ADVANCE_DEDUCTION_TYPE_WEEKLY;
			        	linearBillForDate.setVisibility(View.INVISIBLE);
			            
			        }else if (rbMonthly.isChecked()) {
			        	i_DeducType = Constants.CONST_ADVANCE_DEDUCTION_TYPE_MONTHLY;
			        	linearBillForDate.setVisibility(View.VISIBLE);
			            
			        }
			       
			    } });
		
		//To get member Number and Member Name
		EdtMemberNumber.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				}
				
				@Override
				public void afterTextChanged(Editable s) {
						
					// Looks up the member name on every edit. Long.valueOf drops leading zeros, so
					// "007" is looked up as "7". Non-numeric text throws, is logged, and leaves
					// the name label unchanged.
					if (!EdtMemberNumber.getText().toString().trim().equals("")) {
						try {
							
							Property_Producer l_Producer = dbHelper.GetMemberforMemberNumber("" + Long.valueOf(EdtMemberNumber.getText().toString().trim()));
							if(l_Producer != null)
							{
								txtMemberName.setText(l_Producer.getMemberName());
							}else
							{
								txtMemberName.setText("");
							}
					   } catch (Exception e) {
							Log.e("Error Message", e.getMessage());
					   }
				   } else {
						txtMemberName.setText("");
				  }
			   }
		   });
		
		
		//To get Total Amount for rate and quantity
		edtfrmdeductionAmt.addTextChangedListener(new TextWatcher() {
			// The Locale.US symbols give a dot separator, so the formatted text can be parsed back
			// with Double.valueOf.
			DecimalFormat decim = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			@SuppressLint("DefaultLocale")
			@Override
			public void afterTextChanged(Editable s) {

				// Recomputed only when the amount field changes; editing quantity alone leaves the
				// total label as it was.
				if (!edtfrmdeductionAmt.getText().toString().trim().equals(""))
				{
				  try
				   {
					  if (!edtfrmdeductionAmt.getText().toString().trim().equals("")) 
			           {	String s_meterial_Total = "";
			        		if(edtfrmdeductionQty.getText().toString().trim().equals(""))
			        		{
			        			 // With no quantity the total is the amount itself, matching the
			        			 // quantity of 1 used when saving.
			        			 s_meterial_Total = String.valueOf(Double.valueOf(edtfrmdeductionAmt.getText().toString()));
					        
				        	}else
				        	{
				        		double dQty = Double.valueOf(edtfrmdeductionQty.getText().toString());
			        			double dRate = Double.valueOf(edtfrmdeductionAmt.getText().toString());
					        
			        			// Both values are rounded to two decimals before multiplying.
			        			// Quantity 1.5 and rate 10.256 become 1.50 × 10.26, which is shown
			        			// as "Amt(Rs.): 15.39".
			        			double dQty1 = Double.valueOf(decim.format(dQty));
			        			double dRate1 = Double.valueOf(decim.format(dRate));
					        
			        			s_meterial_Total = String.valueOf(String.format("%.2f", dQty1 * dRate1));
			        		}
					                
			        		txttotalamt.setText("Amt(Rs.): " + s_meterial_Total);
					                
			        } 
			           
			           else {
				                	txtMemberName.setText("");
				             }

					    } catch (Exception e) {
						Log.e("Error Message", e.getMessage());
				         }
			          } else {
				          txttotalamt.setText("");
				     }
			
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
		
		
		//To open date picker
		btnDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDatePicker();
			}
		});
				
		//To save and previous Button
		btnDeducationAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				boolean l_booIsDataSaved = false;				
				// A successful save clears the form for the next entry. When a member was
				// resolved, load_Save_toDb has already called finish() itself.
				l_booIsDataSaved = load_Save_toDb();
				
				if(l_booIsDataSaved)
				{
					load_PreviousDeductionEntry();
				}
				
			}
		});
		
		//Back Button
		btnBack.setOnClickListener(new View.OnClickListener() {
			// Same save-or-leave choice as the Back key, with a different dialog title.
			public void onClick(View v) {
				if(m_isPurchaseSave)
				{
			    	final TextView txtMsg =  new TextView(Frm_Advance_Entry.this);
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Frm_Advance_Entry.this);
					txtMsg.setText(R.string.txt_AM_M_pu_list_txtHeader);
					alertDialog.setTitle(txtMsg.getText().toString());
					alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
					txtMsg.setText(R.string.CONST_MILK_PURCHASE_ENTRY_NOT_SAVES_MSG);
					alertDialog.setMessage(txtMsg.getText().toString());
					txtMsg.setText(R.string.txt_rdoption_yes);
					alertDialog.setPositiveButton(txtMsg.getText().toString(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {	
							if(load_Save_toDb())
							{
								load_Stop_threads();
								finish();
							}
						}
					});
					txtMsg.setText(R.string.txt_rdoption_no);
					alertDialog.setNegativeButton(txtMsg.getText().toString(), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							load_Stop_threads();
							finish();
						}
					});
					alertDialog.show();
				}else{
					load_Stop_threads();
					finish();
				}
				
			}
		});
		
		// Started last, after all views and listeners are set, because received cards act on
		// cmbMemberList and the member number field.
		load_Start_all_threads();
	}
	
	
	/**
	 * Sleeps one second on the calling thread first. The started flags stop a second listener from
	 * being launched while one is still running.
	 */
	private void load_Start_all_threads()
	{
		try {
				Thread.sleep(1000);
		} catch (InterruptedException e) {
				e.printStackTrace();
		}
		if(Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL)
		{
			if(!m_isRF_IDThreadStarted)
			{
				RF_IDThread = new Thread(new MyUDPRF_IDThread());
				RF_IDThread.start();
				m_isRF_IDThreadStarted = true;
			}
		}else if(Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_MUX)
		{
			if(!m_isMuxThreadStarted)
			{
				MuxThread = new Thread(new MyMuxThread());
				MuxThread.start();
				m_isMuxThreadStarted = true;
			}
		}
	}
	
	
	/**
	 * Used only as the Runnable of a separate Thread; its run method goes straight into the MUX
	 * receive loop.
	 */
	class MyMuxThread extends Thread {
		public void run() {
			runUdpMuxServer();
		}
	}
	/**
	 * Each pass opens a new socket on g_mux_port with a 1 s timeout, waits for one packet, and
	 * closes the socket in finally. The running flag is therefore checked about once per second
	 * even with no traffic.
	 */
	private void runUdpMuxServer() {
		
		byte[] message = new byte[1024];
		DatagramPacket p = new DatagramPacket(message, message.length);
		DatagramSocket s = null;

		while (true) {
			try {
				if(!MuxRunning)
				{
					m_isMuxThreadStarted = false;
					if(s!=null)
					{
						s.close();
					}	
					break;
				}
				try {					
					s = new DatagramSocket(Constants.g_mux_port);
					s.setSoTimeout(1000);
					s.receive(p);
					byte[] RF_ID = p.getData();
					byte[] b;
					int iLength = p.getLength();
				    // Records the sender's port and address in shared Constants fields on every
				    // received packet, whether or not it carries a valid header.
				    Constants.PRINT_PORT_NUMBER = p.getPort();
				    Constants.PRINT_IP_ADDRESS = p.getAddress().getHostAddress().toString();
					// First two bytes are the packet header, the rest is the RF_ID
					if(iLength > 2)
					{
						ByteArrayBuffer baf = new ByteArrayBuffer(1024);
						baf.append(RF_ID, 2, iLength - 2);
						b = baf.toByteArray();
						int I_TypePrint = 0;
						
						// Java bytes are signed, so the header byte is masked to 0–255 before
						// comparing. A received value of -86 becomes 170, which is 0xAA.
						if(RF_ID[0]<0)
							I_TypePrint = RF_ID[0] & 0xFF;
						else
							I_TypePrint = RF_ID[0];
						
						// Only packets with header bytes 0xAA and 0x01 are passed on; other
						// packets are dropped silently.
						if((I_TypePrint == 0xAA) && (RF_ID[1] == 0x01))
						{
							handleRFIDReception(b,b.length);
						}
					}
				} catch(SocketTimeoutException e) {
				} catch(SocketException e) {
					e.printStackTrace();
					m_isMuxThreadStarted = false;
					if(s!=null)
					{
						s.close();
					}	
					break;
				} catch(IOException e) {
					e.printStackTrace();
					m_isMuxThreadStarted = false;
					if(s!=null)
					{
						s.close();
					}	
					break;
				} finally {
					
					if(s!=null)
					{
						s.close();
					}	
				}
			} catch (RuntimeException | Error e) {
				m_isMuxThreadStarted = false;
				throw e;
			}
		}

	}
	
	
	/**
	 * Decodes the ID with the platform default charset and trims it. A lookup count of 0 sends
	 * message 4 with the RF_ID; any other count sends message 1 with MemberID and MemberNumber. It
	 * opens its own DatabaseHelper instead of using dbHelper.
	 */
	private void handleRFIDReception(byte[] clientData, int dataLength) {
		String text = "";
		text = new String(clientData, 0, dataLength);
		DatabaseHelper l_dbHelper;
		l_dbHelper = new DatabaseHelper(this);
		if(l_dbHelper.getisMemberRF_IDExistsForUpdateQuery(text.trim()) == 0)
		{				
			Message msg = mHandler.obtainMessage();
			msg.what = 4;
			Bundle sendBundle = new Bundle();
			sendBundle.putString("RF_ID", text.trim());
			msg.setData(sendBundle);
			mHandler.sendMessage((msg));
		}else
		{
			try {
				Property_Producer l_Producer = l_dbHelper.getMemberDetailsForRF_ID(text.trim());
				// Post the message to the UI thread
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				Bundle sendBundle = new Bundle();
				sendBundle.putInt("MemberID", l_Producer.getMemberID());
				sendBundle.putString("MemberNumber", l_Producer.getMemberNumber());
				msg.setData(sendBundle);
				mHandler.sendMessage(msg);
			} catch (Exception e) {
				// Errors while fetching or posting the member are printed, and no message is sent
				// for that card.
				e.printStackTrace();
			}
		}
	}


	/**
	 * Used only as the Runnable of a separate Thread; its run method enters the RF ID receive
	 * loop.
	 */
	class MyUDPRF_IDThread extends Thread {
		public void run() {
			runUdpRF_IDServer();
		}
	}
	
	
	/**
	 * Unlike the MUX loop, this binds one socket once for the whole loop. Packets longer than the
	 * 20-byte buffer are truncated to 20 bytes, and the whole payload is treated as the ID, with
	 * no header.
	 */
	private void runUdpRF_IDServer() {
		byte[] message = new byte[20];
		DatagramPacket p = new DatagramPacket(message, message.length);
		DatagramSocket s = null;
		
		try
		{
			// If binding fails, the outer catch prints the error and the finally block resets the
			// started flag without entering the loop.
			s = new DatagramSocket(Constants.g_Port_MemberRF_ID);
			
			while (true) 
			{
				try 
				{
					if(!RF_IDrunning)
					{
						m_isRF_IDThreadStarted = false;
						s.close();
						break;
					}
					try {
						// The 1 s timeout lets the loop check RF_IDrunning about once per second.
						s.setSoTimeout(1000);
						s.receive(p);
						String text = "";
						byte[] RF_ID = p.getData();
						
						Constants.PRINT_PORT_NUMBER = p.getPort();
						Constants.PRINT_IP_ADDRESS = p.getAddress().getHostAddress().toString();
						
						text = new String(RF_ID, 0, p.getLength());
						
						// Here, unlike the MUX path, the member lookup runs inline on the listener
						// thread, with the same 0 / 1 and 4 message protocol as
						// handleRFIDReception.
						DatabaseHelper l_dbHelper = new DatabaseHelper(this);
						if(l_dbHelper.getisMemberRF_IDExistsForUpdateQuery(text.trim().toString()) == 0)
						{				
							Message msg = mHandler.obtainMessage();
							msg.what = 4;
							Bundle sendBundle = new Bundle();
							sendBundle.putString("RF_ID", text.trim());
							msg.setData(sendBundle);
							mHandler.sendMessage((msg));
						}else
						{							
							try {
								Property_Producer l_Producer = l_dbHelper.getMemberDetailsForRF_ID(text.trim());
								// Post the message to the UI thread
								Message msg = mHandler.obtainMessage();
								msg.what = 1;
								Bundle sendBundle = new Bundle();
								sendBundle.putInt("MemberID", l_Producer.getMemberID());
								sendBundle.putString("MemberNumber", l_Producer.getMemberNumber());
								msg.setData(sendBundle);
								mHandler.sendMessage(msg);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					catch(SocketTimeoutException e)
					{
					}
				} 
				catch(SocketException e) 
				{
					e.printStackTrace();
					m_isRF_IDThreadStarted = false;
					if(s!=null)
					{
						s.close();
					}
					break;
				} 
				catch(IOException e) 
				{
					e.printStackTrace();
					m_isRF_IDThreadStarted = false;
					if(s!=null)
					{
						s.close();
					}	
					break;
				} 
			}
		}catch(SocketException e)
		{
			e.printStackTrace();
		}finally
		{
			// Runs on every exit path, so load_Start_all_threads can start a new listener later.
			m_isRF_IDThreadStarted = false;
			if(s!=null)
			{
				s.close();
			}
		}
	}
	
	
	// To Save data into DB
	private Boolean load_Save_toDb() {
		// Holds the database MemberID once resolved. When it is still 0, the insert is skipped but
		// the method still returns true.
		int l_MemberNumber = 0;
		//Check Validation
		if(!Validate_input())
		{
			return false;
		}
		
		if(Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT)
		{
			//To check Member number, exist or not
			l_MemberNumber = dbHelper.getisMemberNumberExistsQuery(EdtMemberNumber.getText().toString());
			
			if (l_MemberNumber == 0) {
				// To Show Toast Message
				utl.showMsg(this, "Advance Details", "Member Number '"
						+ EdtMemberNumber.getText().toString()
						+ "' does not exists");
				EdtMemberNumber.requestFocus();
				return false;
			} else if (l_MemberNumber > 0) {
				Property_Producer l_Producer = dbHelper.GetMemberforMemberNumber(EdtMemberNumber.getText().toString());
				l_MemberNumber = l_Producer.getMemberID();
			} else {
				l_MemberNumber = 0;
			}
		}else if(Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER)
		{
			String l_sMemberID = ("" + cmbMemberList.getSelectedItemId());
			int l_iMemberID = Integer.valueOf(l_sMemberID);
			Property_Producer l_Producer = dbHelper.getMemberDetails(l_iMemberID);
			l_MemberNumber = l_Producer.getMemberID();
		}
		
		// To get Date
		String l_DateStr = (txtDate.getText().toString());
		// Parses the d/m/yyyy text kept in txtDate by onCreate and the date picker.
		java.util.Date l_tvDate = utl.getDatetoTimeStamp(l_DateStr);
		m_lnDate = l_tvDate.getTime();
		
		// Sets the schedule again from the radio buttons with literal 1 and 2. If neither is
		// checked, the value left by the radio listener, initially 0, is kept.
		if (rbWeekly.isChecked()) 
        {
    	   i_DeducType = 1;
    	   linearBillForDate.setVisibility(View.INVISIBLE);
           
        }else if (rbMonthly.isChecked()) {
       	  i_DeducType = 2;
       	  linearBillForDate.setVisibility(View.VISIBLE);
        }
		double qty,amt;	
		//To get Qty
		if(edtfrmdeductionQty.getText().toString().trim().equals(""))
		{
			// A blank quantity is saved as 1, so the stored total equals the amount, as in
			// Validate_input.
			qty = 1;
		    amt = Double.valueOf(edtfrmdeductionAmt.getText().toString());
		}else
		{
			qty = Double.valueOf(edtfrmdeductionQty.getText().toString());
			amt = Double.valueOf(edtfrmdeductionAmt.getText().toString());
		}
		
		//To get Remarks
		String l_strRemarks = "";
		
		// Only a remark that is exactly one space is stored as empty; any other whitespace is kept
		// as typed.
		if(edtfrmdeductionRemarks.getText().toString().equals(" "))
			l_strRemarks = "";
		else
			l_strRemarks = edtfrmdeductionRemarks.getText().toString();
		//To get Amt
		double AutoAdvanceAmt = Double.valueOf(edtAutoDeductionAmt.getText().toString());
		
		if (l_MemberNumber != 0) // code for Add Advance a Milk Details
		{
			// Builds the record with the resolved MemberID, the date in epoch ms, the deduction
			// type id, the quantity, the amount, the auto-deduction amount, the schedule type, the
			// monthly day position and the remarks.
			Property_Advance l_Advance = new Property_Advance(m_iAdvanceID,l_MemberNumber,m_lnDate,i_deductiontypeID, qty, amt,AutoAdvanceAmt,i_DeducType, i_DeducmonthlyDate, l_strRemarks);
			dbHelper.InsertAdvance(l_Advance);
			
			Toast.makeText(this, R.string.CONST_ADVANCE_ADD_SUCCESS,Toast.LENGTH_LONG).show();
			
			 // After an insert the listener is stopped and the activity closes, so later steps in
			 // the calling handler run on a finishing activity.
			 load_Stop_threads();
			 finish();
		} 
		return true;
	}
	
	//To validate input's
	private boolean Validate_input()
	{
		double dTotal = 0;
		// The TextView is only used to resolve the string resource into text for utl.showMsg.
		final TextView txtMsg =  new TextView(this);
		if(Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT){
			if(EdtMemberNumber.getText().toString().trim().equals(""))
			{
			  		txtMsg.setText(R.string.txt_f_p_e_Producer_Num);
					utl.showMsg(this, "Message", txtMsg.getText().toString());
					EdtMemberNumber.requestFocus();
					return false;
			}
		}
		if(edtfrmdeductionAmt.getText().toString().trim().equals(""))
	      {		
				txtMsg.setText("Enter the Rate");
				utl.showMsg(this, "Message", txtMsg.getText().toString());
				edtfrmdeductionAmt.requestFocus();
				return false;
			   
		}
		if(edtAutoDeductionAmt.getText().toString().trim().equals(""))
	      {		
    		 	txtMsg.setText("Enter the Deduction Amt");
			utl.showMsg(this, "Message", txtMsg.getText().toString());
			edtAutoDeductionAmt.requestFocus();
			return false;
		   
	      }
		
		if(edtfrmdeductionQty.getText().toString().trim().equals(""))
		{
			dTotal = Double.valueOf(edtfrmdeductionAmt.getText().toString()) * 1;
		}else
		{
			dTotal = Double.valueOf(edtfrmdeductionAmt.getText().toString()) * Double.valueOf(edtfrmdeductionQty.getText().toString());
		}
		double DeductionAmt = Double.valueOf(edtAutoDeductionAmt.getText().toString());
		
		if(dTotal < DeductionAmt)
	      {		
				txtMsg.setText("Deduction Amt less then Advance");
				utl.showMsg(this, "Message", txtMsg.getText().toString());
				edtAutoDeductionAmt.setText("");
				edtAutoDeductionAmt.requestFocus();
				return false;
		}
	      
		return true;
	}
	
	
	/**
	 * Clears the typed fields and the member name label and puts focus back on the member number
	 * field. The date, the spinner selections and the radio choice are left as they were.
	 */
	private void load_PreviousDeductionEntry() {
		try {
			edtfrmdeductionQty.setText("");
		    edtfrmdeductionAmt.setText("");
		    EdtMemberNumber.setText("");
		    EdtMemberNumber.requestFocus();
		    edtAutoDeductionAmt.setText("");
		    txtMemberName.setText("");
		    edtfrmdeductionRemarks.setText("");
		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}

	}
	
}
