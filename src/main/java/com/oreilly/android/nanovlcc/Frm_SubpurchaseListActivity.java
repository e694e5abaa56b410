/*
 * Lists the milk purchase entries or missing entries for one date and one AM/PM shift, and shows
 * liter-weighted FAT, SNF and rate averages overall and for cow and buffalo milk. From this screen
 * the user can add, edit and delete entries, record can counts and testing averages, print
 * reports, send a summary SMS, and export the session as a CSV file over FTP or FTPS. onCreate
 * binds the views and starts two endless background threads: a Wi-Fi watcher that polls
 * m_blDoExportNow, and a sync poller that watches Constants.g_blsync. Both post numbered messages
 * to mHandler, which runs the list reload or the export on the UI thread. Before each database
 * query the shared fields m_iShift and m_lnPurchaseDate are recomputed from the shift radio
 * buttons and the date label.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.MyDatePickerDialog;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_PurchaseExported;
import com.oreilly.android.property.Property_Subpurchase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat", "InflateParams" })
public class Frm_SubpurchaseListActivity extends Activity {
	// Shared two-decimal formatter that many methods replace with a fresh instance before use; for
	// example 3.456 formats as "3.46". Export_Summary_SMS replaces it with a US-symbol formatter,
	// and every format call after that, including the print builders, uses that instance and so
	// prints '.' as the decimal separator.
	DecimalFormat decim = new DecimalFormat("0.00");
	// Day, month and year chosen in the date picker or taken from the clock in onCreate; mmonth is
	// zero-based like Calendar, so updateDisplay and onCreate add one when they write the label.
	private int myear, mmonth, mday;
	private Button btnAddSubpurchase, btnExportSubpurchase,btnCloseSubpurchase,btnSelectDate,btnPrint,btnMissingEntry,btnCans,btnTestingAvg;
	private ExpandableGridView gridSubpurchaseList;
	private DatabaseHelper dbHelper;
	private TextView grditemlblOptionCLRSNF,txtSubpurchaseDate;
	private TextView lblCowAvgRate,txtAvgFAT,txtAvgSNF,txtTotalLiters,lblAvgRate,lblBuffAvgRate;
	private RadioButton rdShiftAM, rdShiftPM,rbPurchaseEntry,rbMissingEntry;
	private RadioGroup rdgpShift,rdgMilkPurchaseMEntry;
	private String m_dateString;
	// Epoch milliseconds for the date in txtSubpurchaseDate, produced by utl.getDatetoTimeStamp;
	// the list loaders and the shift listener refresh it, and the delete handler renumbers serials
	// for whatever date the last load stored here.
	private long m_lnPurchaseDate;
	// Current shift code, 1 for AM and 2 for PM, taken from the radio buttons before each query;
	// both FTP exports read this field as it was last set rather than re-reading the radios.
	private int m_iShift;
	private WifiManager wifimanager;
	private Utilities utl;
	private CommonFunctions m_commFunc;
	private TableLayout m_tableLayout;
	final Context context = this;
	 private String m_stURLname, m_stUsername, m_stPassword,m_stCenterNo,m_stRouteNo,m_stRegionNo, m_stPlantNo, m_stCompNo;
	// UDP port that runUdpRF_IDServer binds on each pass to learn the sender address it stores as
	// the print target.
	private final int m_Port_MemberRF_IDgrid = 9600;
	private PopupWindow m_ExportpopupWindow;
	private Thread m_thread_Sync = null;
	private boolean  m_bTitleHeader;
	private String m_stDeviceID = "";
	private Thread m_thread_RF_ID_address = null;
	private Thread WifiThread = null;
	// The back key dismisses the export popup and finishes the activity only while this flag is
	// true; onKeyDown resets it to false.
	private Boolean m_isPopclosed = false;
	// Handshake flag between the export buttons and MyWifiThread: it is set true after the
	// progress popup is shown, and cleared when the watcher hands off to the handler, on timeout,
	// on cancel, and at the end of either FTP export.
	private Boolean m_blDoExportNow = false;
	private final int MENU_SEND_SMS_ALL = 1;
	private final int MENU_OTHER_EXPORTS = 2;
	private final int MENU_EXPORT_HISTORY_LIST = 3;
	private final int MENU_EXPORT_SUMMARY_SMS = 4;
	private final int MENU_DETAILE_DATE_SHIFT = 5;
	// Milliseconds of today's date label as computed once in onCreate; the restricted-access rules
	// in load_Add_New_Subpurchase_Form compare the selected date and shift against it.
	private long m_lncurrentdate = 0;
	// True only while the sync message reloads the purchase grid, so that the loaders show a short
	// "SYNCING..." toast for reloads caused by a sync and not for those the user triggered.
	private Boolean m_blIsSynching = false;
	private String l_strExpDate = "";
    // Connection type copied from settings by load_FTP_settings; mHandler compares it with the
    // plain and explicit FTP constants to choose load_FTP_Entry or fun_load_ftp.
    private int m_iconnectiontype = 0;
    // Becomes true the first time the user toggles the shift radio group;
    // load_Add_New_Subpurchase_Form then applies the AM/PM match rules for today's date instead of
    // opening the entry form directly.
    private Boolean m_isChangedShift = false;
    Boolean b_checktype = false;
    ProgressDialog progDailog;
    // Result flag returned by ExportProducer; it is only ever assigned true, after a producer file
    // upload succeeds, so it keeps that value for later calls on the same activity.
    boolean b_ExportSuccess = false;
    // Total liters from the most recent purchase-grid load whose total was above zero;
    // Export_Summary_SMS prints it as "Net Ltrs" when both milk types are selected.
    double l_dtotalLitrs = 0;
    // Epoch seconds at the moment an export was requested; MyWifiThread compares the current
    // seconds against it to give up after 30 seconds without a network.
    int i_btnclickCurrentSeconds;
    // Shift code used by the can-entry and testing-average queries, separate from m_iShift;
    // Shift_Summary, the cans button and Export_Summary_SMS set it, and Shift_SummaryPrintValue
    // reads whatever value was set last.
    int i_Shift = 0;
    private TextView txtCowTotalLiters,txtCowAvgFAT,txtCowAvgSNF,txtBuffTotalLiters,txtBuffAvgFAT,txtBuffAvgSNF;

    // Created during activity construction, so its messages run on the main thread. Code 1 means
    // the network is up and the export should start; 2 and 4 close the popup with a cancel or
    // no-network message; 3 reloads the purchase grid after a sync. The background threads use
    // this handler to reach the views.
    final Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		// Replaces the progress popup that the export button showed with a newly inflated one
    		// that has its own cancel listener, then runs the export synchronously on this thread.
    		if (msg.what == 1) {
    			// network is up: show the progress popup again and run the export
    			m_ExportpopupWindow.dismiss();
    			LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(
    					Context.LAYOUT_INFLATER_SERVICE);
    			View popupView = layoutInflater.inflate(R.layout.frm_export_purchase_thread_process, null);
    			m_ExportpopupWindow = new PopupWindow(popupView,
    					ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
    			m_ExportpopupWindow.showAtLocation(popupView,
    					Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 10, -20);
    			Button btnCancelExportMemberthread = (Button) popupView
    					.findViewById(R.id.btnCancelExportPurchasethread);
    			btnCancelExportMemberthread
    					.setOnClickListener(new View.OnClickListener() {
    						public void onClick(View vCancel) {
    							m_ExportpopupWindow.dismiss();
    							m_blDoExportNow = false;
    							m_tableLayout.setVisibility(View.VISIBLE);
    							// With summary SMS enabled the user is asked whether to send it;
    							// when it is disabled only a plain message is shown.
    							if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
    								AlertDialogMsg("Export Details","Export Cancelled. Do you want Send Summary SMS?");
    							} else if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_NO) {
    								utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details",
    										"Export Cancelled. Do you want Send Summary SMS?");
    							}
    							// Wi-Fi may have been switched off for SIM-based export, so every
    							// exit path that is shown turns it back on.
    							if (!wifimanager.isWifiEnabled()) {
    								wifimanager.setWifiEnabled(true);
    							}
    						}
    					});
    			// Only the plain and explicit connection types start an upload; each export method
    			// dismisses the popup and clears m_blDoExportNow itself when it finishes.
    			if (m_iconnectiontype == Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) {
    				load_FTP_Entry();
    			} else if (m_iconnectiontype == Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP) {
    				fun_load_ftp();
    			}
    			if (!wifimanager.isWifiEnabled()) {
    				wifimanager.setWifiEnabled(true);
    			}
    		} else if (msg.what == 3) {
    			Constants.g_blsync = false;
    			m_blIsSynching = true;
    			Load_SubpurchaseGridList();
    			m_blIsSynching = false;
    		} else if (msg.what == 2) {
    			m_tableLayout.setVisibility(View.VISIBLE);
    			m_ExportpopupWindow.dismiss();
    			if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
    				AlertDialogMsg("Export Details","Export Subpurchase process has been cancelled. Do you want Send Summary SMS?");
    			} else if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_NO) {
    				utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details",
    						"Export Subpurchase process has been cancelled.");
    			}
    			if (!wifimanager.isWifiEnabled()) {
    				wifimanager.setWifiEnabled(true);
    			}
    		} else if (msg.what == 4) {
    			m_tableLayout.setVisibility(View.VISIBLE);
    			m_ExportpopupWindow.dismiss();
    			if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
    				AlertDialogMsg("Network","Check to internet connection. Do you want Send Summary SMS?");
    			} else if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_NO) {
    				utl.showMsg(Frm_SubpurchaseListActivity.this, "Network", "Check to internet connection");
    			}
    			if (!wifimanager.isWifiEnabled()) {
    				wifimanager.setWifiEnabled(true);
    			}
    		}
    		super.handleMessage(msg);
    	}
    };

     // Centred long toast shown while a new entry screen is being opened.
     private void fun_Toast(){
		 Toast toast = Toast.makeText(Frm_SubpurchaseListActivity.this, "LOADING...", Toast.LENGTH_LONG);
		 toast.setGravity(Gravity.CENTER,0,0);
		 toast.show();
	 }
     // Shows a dialog that cannot be cancelled, naming today's date and the allowed session. The
     // date comes from m_lncurrentdate formatted as dd/MM/yyyy and is also written to
     // m_dateString, so the OK button opens the bulk entry screen for today rather than for the
     // selected date.
     private void load_restricted_entry_sessoin(String stshift){
    	 SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		 m_dateString = formatter.format(new Date(m_lncurrentdate));
    	 AlertDialog.Builder builder = new AlertDialog.Builder(Frm_SubpurchaseListActivity.this);
			builder.setTitle("Restricted Acess For User");
			builder.setMessage("Data entry allowed only for  "+m_dateString+"    "+stshift).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
					         fun_load_purchase();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
     }
     // Opens the bulk entry screen in mode 3 with m_dateString, which
     // load_restricted_entry_sessoin fills just before; FLAG_ACTIVITY_SINGLE_TOP reuses that
     // screen if it is already on top.
     private void fun_load_purchase(){
		 fun_Toast();
			Intent intent = new Intent(Frm_SubpurchaseListActivity.this,
					FrmSubpurchaseBulkEntry.class);
			intent.putExtra("IsModify Subpurchase", 3);
			intent.putExtra("SubpurchaseLongDate", m_dateString);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
	 }
	// The picker always opens on today's date, not on the date shown in the label;
	// MyDatePickerDialog is given a fixed title, and the chosen date goes to myDateListener.
	private void showDatePicker() {
		Calendar calendar = Calendar.getInstance();
		MyDatePickerDialog dpd = new MyDatePickerDialog(Frm_SubpurchaseListActivity.this, myDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dpd.setPermanentTitle("Select date");
		dpd.show();
	}

	// Stores the picked date and calls updateDisplay, which rewrites the label and reloads the
	// purchase grid even when the missing-entry radio is selected.
	private final DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
			myear = year;
			mmonth = month;
			mday = dayOfMonth;
			updateDisplay();
		}
	};
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The fourth argument sets menu order, so "Shift Summary" (4) appears before "Summary SMS"
		// (5) even though its item id is larger.
		menu.add(0, MENU_SEND_SMS_ALL, 1, "SMS To All Producers");
		menu.add(0, MENU_OTHER_EXPORTS, 2, "Other Exports");
		menu.add(0, MENU_EXPORT_HISTORY_LIST, 3, "Export History");
		menu.add(0, MENU_DETAILE_DATE_SHIFT, 4, "Shift Summary");
		menu.add(0, MENU_EXPORT_SUMMARY_SMS, 5, "Summary SMS");
		return true;
	}

	// "Other Exports" and "Export History" open only when utl.load_productRegistry accepts this
	// device; "Summary SMS" needs at least a non-empty mobile number setting. The method returns
	// false for every item.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_SEND_SMS_ALL:
			SendSMStoAll();
			break;
		case MENU_OTHER_EXPORTS:
			  if ( utl.load_productRegistry(Frm_SubpurchaseListActivity.this,m_stDeviceID)) {
				 Intent intent = new Intent(Frm_SubpurchaseListActivity.this, Frm_Subpurchase_Export.class);
				    // The export date is re-read from the label at click time, so the export
				    // screen gets the date currently shown together with m_iShift.
				    l_strExpDate = txtSubpurchaseDate.getText().toString();
					intent.putExtra("Date", l_strExpDate);
					intent.putExtra("Shift", m_iShift);
					startActivity(intent);
			}else{
				 String msg = Constants.CONST_TITLE_MESSAGE;
				 utl.showMsgVersion(Frm_SubpurchaseListActivity.this, msg);
			 }
	       break;
		 case MENU_EXPORT_HISTORY_LIST:
	   	  	if ( utl.load_productRegistry(Frm_SubpurchaseListActivity.this,m_stDeviceID)) {
	   			Intent history = new Intent(Frm_SubpurchaseListActivity.this, Frm_SubpurchaseExportHistoryListActivity.class);
	   			startActivity(history);
	   	  	}else{
				 String msg = Constants.CONST_TITLE_MESSAGE;
				 utl.showMsgVersion(Frm_SubpurchaseListActivity.this, msg);
			 }
	       break; 
			case MENU_EXPORT_SUMMARY_SMS:	
	        	if (Constants.CONST_SETTINGS_SUMMARY_SMS_MBE.equals("")) {
	    			utl.showMsg(Frm_SubpurchaseListActivity.this, "SETTING", "Mobile Number Not Found");
	    		}else{
	    			Export_Summary_SMS();
	    			}
	    		break;
	    	case MENU_DETAILE_DATE_SHIFT:
	    		Shift_Summary();
	        	break;  
	default:
			break;
		}
		return false;
	}

	// Builds the shift summary dialog for the shown date and shift: can counts, liter-weighted FAT
	// and SNF averages for each milk type, testing averages and export status. Its PRINT button
	// sends the same figures to the printer through shiftSummaryPrint.
	private void Shift_Summary() {
		String lnPurchaseDate;
		long iPurchaseDate;
		String cowCans = "", buffCans = "";
		 lnPurchaseDate = txtSubpurchaseDate.getText().toString();
		 iPurchaseDate = utl.getDatetoTimeStamp(lnPurchaseDate).getTime();
		if (rdShiftAM.isChecked()) {
			i_Shift = 1;
		} else{
			i_Shift = 2;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(Frm_SubpurchaseListActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.frm_date_shift_details, null);
		 builder.setView(view);	
		 TextView txt_cowCans = (TextView) view.findViewById(R.id.txt_cowCans);
		 TextView txt_buffCans = (TextView) view.findViewById(R.id.txt_buffCans);
		 TextView txt_calcCowFat = (TextView) view.findViewById(R.id.txt_calcCowFAT);
		 TextView txt_CalculateCowSNFAvg = (TextView) view.findViewById(R.id.txt_CalculateCowSNFAvg);
		 TextView txt_CalculateBuffFATAvg = (TextView) view.findViewById(R.id.txt_CalculateBuffFATAvg);
		 TextView txt_CalculateBuffSNFAvg = (TextView) view.findViewById(R.id.txt_CalculateBuffSNFAvg);
		 TextView txt_TestingAvgCowFAT = (TextView) view.findViewById(R.id.txt_TestingAvgCowFAT);
		 TextView txt_TestingAvgCowSNF = (TextView) view.findViewById(R.id.txt_TestingAvgCowSNF);
		 TextView txt_TestingAvgBuffFAT = (TextView) view.findViewById(R.id.txt_TestingAvgBuffFAT);
		 TextView txt_TestingAvgBuffSNF = (TextView) view.findViewById(R.id.txt_TestingAvgBuffSNF);
		 TextView txt_exportStatus = (TextView) view.findViewById(R.id.txt_exportStatus);
		 LinearLayout linearCow = (LinearLayout) view.findViewById(R.id.linear_cowCans);
		 LinearLayout linearBuff = (LinearLayout) view.findViewById(R.id.linear_buffCans);
		 LinearLayout linearTestingAvgCowFAT = (LinearLayout) view.findViewById(R.id.linear_testingCowFAT);
		 LinearLayout linearTestingAvgCowSNF = (LinearLayout) view.findViewById(R.id.linear_testingCowSNF);
		 LinearLayout linearTestingAvgBuffFAT = (LinearLayout) view.findViewById(R.id.linear_testingbuffFAT);
		 LinearLayout linearTestingAvgBuffSNF = (LinearLayout) view.findViewById(R.id.linear_testingbufSNF);
		 
		 // A non-zero count means a can row exists; the cursor loop keeps the values of the last
		 // row, and the empty-string defaults stay when there is no row.
		 if(dbHelper.isAlreadyInsertCansForDateAndShift(iPurchaseDate,i_Shift) !=0 ){
				Cursor cntEntry = dbHelper.GetCanEntryDetailsForPurchaseDateAndShift(iPurchaseDate,i_Shift);
				cntEntry.moveToFirst();
				while (cntEntry.isAfterLast() == false) {
					cowCans = cntEntry.getString(cntEntry.getColumnIndex("CanEntryCow"));
					buffCans = cntEntry.getString(cntEntry.getColumnIndex("CanEntryBuffalo"));
					cntEntry.moveToNext();
				}
				cntEntry.close();
			}
			// Can rows are shown only when can entry is enabled; they show "0" when no count was
			// saved.
			if ( Constants.CONST_SETTING_ALLOW_CANS_ENTRY == Constants.CONST_ALLOW_CANS_ENTRY_YES) {
				linearCow.setVisibility(LinearLayout.VISIBLE);
				linearBuff.setVisibility(LinearLayout.VISIBLE);
				if(!cowCans.equals("")){
					txt_cowCans.setText(cowCans);
				}else{
					txt_cowCans.setText("0");
				}
				if(!buffCans.equals("")){
					txt_buffCans.setText(buffCans);
				}else{
					txt_buffCans.setText("0");
				}				
			} else if ( Constants.CONST_SETTING_ALLOW_CANS_ENTRY == Constants.CONST_ALLOW_CANS_ENTRY_NO) {
				linearCow.setVisibility(LinearLayout.GONE);
				linearBuff.setVisibility(LinearLayout.GONE);
			}
			// Failures while reading averages or status are shown as a message, and the dialog is
			// still built with whatever fields were filled before the error.
			try {
			if(rdShiftAM.isChecked()){
				m_iShift = 1;		
			} else {
				m_iShift = 2;
			}
			lnPurchaseDate = txtSubpurchaseDate.getText().toString();
			m_lnPurchaseDate = utl.getDatetoTimeStamp(lnPurchaseDate).getTime();	
			
			// Third argument 1 gives the list used as cow milk and 2 the list used as buffalo
			// milk. Each average is weighted by liters: 10 L at FAT 4.0 plus 5 L at FAT 5.5 gives
			// (40 + 27.5) / 15 = 4.50.
			List<Property_Subpurchase> listallViewMembSubpurFATSNF_Cow = dbHelper.getAllViewMembSubpurFATSNFForShift(m_lnPurchaseDate,m_iShift,1);
				if (listallViewMembSubpurFATSNF_Cow != null) {
					if (listallViewMembSubpurFATSNF_Cow.size() > 0) {
						double iCowLiters = 0,dCowFat = 0,dCowSnf = 0;
						for (int x = 0; x < listallViewMembSubpurFATSNF_Cow.size(); x++) {
							iCowLiters = iCowLiters + listallViewMembSubpurFATSNF_Cow.get(x).getLiters();
							dCowFat = dCowFat + (listallViewMembSubpurFATSNF_Cow.get(x).getFAT() * listallViewMembSubpurFATSNF_Cow.get(x).getLiters());
							dCowSnf = dCowSnf + (listallViewMembSubpurFATSNF_Cow.get(x).getSNF() * listallViewMembSubpurFATSNF_Cow.get(x).getLiters());
						}
						// A zero total would make 0/0, so zero liters shows "0.0" instead of a
						// division result.
						if (iCowLiters > 0) {
							decim = new DecimalFormat("0.00");
							txt_calcCowFat.setText(decim.format(dCowFat / iCowLiters));
							double Cow_SNFavg = dCowSnf / iCowLiters;
							txt_CalculateCowSNFAvg.setText(decim.format(Cow_SNFavg));
						} else {
							txt_calcCowFat.setText("0.0");
							txt_CalculateCowSNFAvg.setText("0.0");
						}
					} else {
						txt_calcCowFat.setText("0.0");
						txt_CalculateCowSNFAvg.setText("0.0");
					}
				}
			 List<Property_Subpurchase> allViewMembSubpurFATSNF_Buff = dbHelper.getAllViewMembSubpurFATSNFForShift(m_lnPurchaseDate,m_iShift,2);
				if (allViewMembSubpurFATSNF_Buff != null) {
					if (allViewMembSubpurFATSNF_Buff.size() > 0) {
						double iBuffLiters = 0, dBuffFat = 0, dBuffSnf = 0;

						for (int x = 0; x < allViewMembSubpurFATSNF_Buff.size(); x++) {
							iBuffLiters = iBuffLiters + allViewMembSubpurFATSNF_Buff.get(x).getLiters();
							dBuffFat = dBuffFat + (allViewMembSubpurFATSNF_Buff.get(x).getFAT() * allViewMembSubpurFATSNF_Buff.get(x).getLiters());
							dBuffSnf = dBuffSnf + (allViewMembSubpurFATSNF_Buff.get(x).getSNF() * allViewMembSubpurFATSNF_Buff.get(x).getLiters());
						}
						if (iBuffLiters > 0) {
							decim = new DecimalFormat("0.00");
							txt_CalculateBuffFATAvg.setText(decim.format(dBuffFat / iBuffLiters));
							double Buff_SNFAvg = dBuffSnf / iBuffLiters;
							txt_CalculateBuffSNFAvg.setText(decim.format(Buff_SNFAvg));
						} else {
							txt_CalculateBuffFATAvg.setText("0.0");
							txt_CalculateBuffSNFAvg.setText("0.0");
						}
					} else {
						txt_CalculateBuffFATAvg.setText("0.0");
						txt_CalculateBuffSNFAvg.setText("0.0");
					}
				}
				// Testing averages are read with i_Shift, which was set at the top of this method
				// from the same radio state, and are shown with String.valueOf, so 4.5 appears as
				// "4.5" and not as "4.50".
				if ( Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE == Constants.CONST_ALLOW_TESTING_AVERAGE_YES) {
					linearTestingAvgCowFAT.setVisibility(LinearLayout.VISIBLE);
					linearTestingAvgCowSNF.setVisibility(LinearLayout.VISIBLE);
					linearTestingAvgBuffFAT.setVisibility(LinearLayout.VISIBLE);
					linearTestingAvgBuffSNF.setVisibility(LinearLayout.VISIBLE);
					
					double testingAvgCowFAT = 0, testingAvgCowSNF = 0, testingAvgBuffFAT = 0,
							testingAvgBuffSNF = 0;
					Cursor cntEntry = dbHelper.GetTestingAvgFATSNFForDateAndShift(m_lnPurchaseDate,i_Shift);
					cntEntry.moveToFirst();
					while (cntEntry.isAfterLast() == false) {
						testingAvgCowFAT = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgCowFAT"));
						testingAvgCowSNF = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgCowSNF"));
						testingAvgBuffFAT = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgBuffFAT"));
						testingAvgBuffSNF = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgBuffSNF"));
						cntEntry.moveToNext();
					}
						cntEntry.close();
					txt_TestingAvgCowFAT.setText(String.valueOf(testingAvgCowFAT));
					txt_TestingAvgCowSNF.setText(String.valueOf(testingAvgCowSNF));
					txt_TestingAvgBuffFAT.setText(String.valueOf(testingAvgBuffFAT));
					txt_TestingAvgBuffSNF.setText(String.valueOf(testingAvgBuffSNF));
					
				} else if ( Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE == Constants.CONST_ALLOW_TESTING_AVERAGE_NO) {
					linearTestingAvgCowFAT.setVisibility(LinearLayout.GONE);
					linearTestingAvgCowSNF.setVisibility(LinearLayout.GONE);
					linearTestingAvgBuffFAT.setVisibility(LinearLayout.GONE);
					linearTestingAvgBuffSNF.setVisibility(LinearLayout.GONE);
				}
				// Any status other than fully exported, including a partial export, displays "No".
				int iExportedStatus = dbHelper.getisPurchaseExportStatus(m_lnPurchaseDate, m_iShift);
				if(iExportedStatus != Constants.CONST_PURCHASE_EXPORTED){
					txt_exportStatus.setText("No");
				}else{
					txt_exportStatus.setText("Yes");
				}
			}catch(Exception e){
				utl.showMsg(Frm_SubpurchaseListActivity.this, "Error Message", e.toString()); 	
			}
			// OK only closes the dialog; PRINT rebuilds the summary text from the database rather
			// than reading it from the dialog.
			builder.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
				}
			})
					.setNegativeButton("PRINT", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
					       shiftSummaryPrint();	
						}
			});
			AlertDialog alert = builder.create();
			// Requests a visible soft keyboard and applies the custom dialog animation before
			// showing.
			alert.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			 alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			alert.show();
	}
	
	// Print entry point of the shift summary dialog: purchase mode prints the liter-weighted shift
	// summary, and missing-entry mode prints the missing-entry report for the same date and shift.
	private void shiftSummaryPrint(){	
    	String lnPurchaseDate;
		long iPurchaseDate;
		int iShift;
      
    	try {
			
			if (rdShiftAM.isChecked())
				iShift = 1;
			else
				iShift = 2;
			lnPurchaseDate = txtSubpurchaseDate.getText().toString();
			iPurchaseDate = utl.getDatetoTimeStamp(lnPurchaseDate).getTime();
			// The list mode radio, not the summary dialog, decides which report is printed.
			if (rbPurchaseEntry.isChecked()) {
				List<Property_Subpurchase> listPurchase = dbHelper.getAllViewMembSubpurFATSNF(iPurchaseDate,iShift);
				if (listPurchase != null) {
					String strShift;
					if (rdShiftAM.isChecked())
						strShift = "Am";
					else
						strShift = "Pm";
					Shift_SummaryPrintValue(listPurchase, txtSubpurchaseDate.getText().toString(), strShift);
				}
			}else if (rbMissingEntry.isChecked()){
				List<Property_Missing_Entry> listMissingEntry = dbHelper.getAllViewMissingEntryForProducer(iPurchaseDate,iShift);
				if (listMissingEntry != null) {
					String strShift;
					if (rdShiftAM.isChecked())
						strShift = "Am";
					else
						strShift = "Pm";
					runMissingEntry(listMissingEntry,txtSubpurchaseDate.getText().toString(), strShift);
				}		
			}

		} catch (Exception e) {
			// Any failure while loading or printing is only logged; the user sees no message.
			Log.e("Error Message", e.getMessage());
		}
     }
// Builds the 40-column shift summary text and hands it to utl.fun_print_values. It recomputes the
// cow and buffalo averages from the database instead of using listPurchase, adds can and testing
// figures when those settings are on, and adds the export status and a print time.
private void Shift_SummaryPrintValue(List<Property_Subpurchase> listPurchase, String retDate, String retShift) {
		
		int i;
		String stList = "";
		int iCompany_length = 40;
		String cowCans = "", buffCans = "";
		// The company name is split on whitespace, commas and semicolons, and each word is printed
		// on its own line. The padding count passed to both alignment helpers is (40 - length) /
		// 2, so a five-letter word gets 17.
		String[] strName = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
		for (i = 0; i < strName.length ; i ++){
			 if(!strName[i].equals("")){
			int icompNameLen = (iCompany_length - strName[i].length())/2;
			String stcompName = utl.fun_printer_alignment_right(icompNameLen, 0) + strName[i] + utl.fun_printer_alignment_left(icompNameLen, 0);
			stList = stList + "\n"+stcompName;
			 }
		}
		stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		// Titles are centred the same way: "Purchase Entry" has 14 characters, giving (40 - 14) /
		// 2 = 13.
		int iTitleLen = (iCompany_length - "Purchase Entry".length())/2;
		stList = stList + " \n" + utl.fun_printer_alignment_right(iTitleLen, 0)+"Purchase Entry" + utl.fun_printer_alignment_left(iTitleLen, 0);
		iTitleLen = (iCompany_length - "Shift Summary".length())/2;
		stList = stList + " \n" + utl.fun_printer_alignment_right(iTitleLen, 0)+"Shift Summary" + utl.fun_printer_alignment_left(iTitleLen, 0);
		stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		stList = stList + "\nDate  : " + retDate +"   Shift : " + retShift;			
		stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		
		long iPurchaseDate = utl.getDatetoTimeStamp(retDate).getTime();
	    // This is reached from the PRINT button of Shift_Summary, which has just set i_Shift from
	    // the same radio state, so the can lookup matches the shown shift.
	    if(dbHelper.isAlreadyInsertCansForDateAndShift(iPurchaseDate,i_Shift) !=0 ){
				Cursor cntEntry = dbHelper.GetCanEntryDetailsForPurchaseDateAndShift(iPurchaseDate,i_Shift);
				cntEntry.moveToFirst();
				while (cntEntry.isAfterLast() == false) {
					cowCans = cntEntry.getString(cntEntry.getColumnIndex("CanEntryCow"));
					buffCans = cntEntry.getString(cntEntry.getColumnIndex("CanEntryBuffalo"));
					cntEntry.moveToNext();
				}
				cntEntry.close();
			}
			if ( Constants.CONST_SETTING_ALLOW_CANS_ENTRY == Constants.CONST_ALLOW_CANS_ENTRY_YES) {
				if(!cowCans.equals("")){
					stList = stList + "\nCow Cans : " + cowCans;
				}else{
					stList = stList + "\nCow Cans : " + 0;
				}
				if(!buffCans.equals("")){
					stList = stList + "\nBuffalo Cans : " + buffCans;
				}else{
					stList = stList + "\nBuffalo Cans : " + 0;
				}				
			}
			try {
		
			if(rdShiftAM.isChecked()){
				m_iShift = 1;		
			} else {
				m_iShift = 2;
			}
			String lnPurchaseDate = txtSubpurchaseDate.getText().toString();
			m_lnPurchaseDate = utl.getDatetoTimeStamp(lnPurchaseDate).getTime();
			
			List<Property_Subpurchase> listallViewMembSubpurFATSNF_Cow = dbHelper.getAllViewMembSubpurFATSNFForShift(m_lnPurchaseDate,m_iShift,1);
				if (listallViewMembSubpurFATSNF_Cow != null) {
					if (listallViewMembSubpurFATSNF_Cow.size() > 0) {
						double iCowLiters = 0,dCowFat = 0,dCowSnf = 0;
						for (int x = 0; x < listallViewMembSubpurFATSNF_Cow.size(); x++) {
							iCowLiters = iCowLiters + listallViewMembSubpurFATSNF_Cow.get(x).getLiters();
							dCowFat = dCowFat + (listallViewMembSubpurFATSNF_Cow.get(x).getFAT() * listallViewMembSubpurFATSNF_Cow.get(x).getLiters());
							dCowSnf = dCowSnf + (listallViewMembSubpurFATSNF_Cow.get(x).getSNF() * listallViewMembSubpurFATSNF_Cow.get(x).getLiters());
						}
						// With no liters the report prints the literal text "0:0" instead of
						// dividing by zero.
						if (iCowLiters > 0) {
							decim = new DecimalFormat("0.00");
							stList = stList + "\nCalculated Cow FAT Avg : " + decim.format(dCowFat / iCowLiters);
							double Cow_SNFavg = dCowSnf / iCowLiters;
							stList = stList + "\nCalculated Cow SNF Avg : " + decim.format(Cow_SNFavg);
						} else {
							stList = stList + "\nCalculated Cow FAT Avg : 0:0";
							stList = stList + "\nCalculated Cow SNF Avg : 0:0";
						}
					} else {
						stList = stList + "\nCalculated Cow FAT Avg : 0:0";
						stList = stList + "\nCalculated Cow SNF Avg : 0:0";
					}
				}
			 List<Property_Subpurchase> allViewMembSubpurFATSNF_Buff = dbHelper.getAllViewMembSubpurFATSNFForShift(m_lnPurchaseDate,m_iShift,2);
				if (allViewMembSubpurFATSNF_Buff != null) {
					if (allViewMembSubpurFATSNF_Buff.size() > 0) {
						double iBuffLiters = 0, dBuffFat = 0, dBuffSnf = 0;

						for (int x = 0; x < allViewMembSubpurFATSNF_Buff.size(); x++) {
							iBuffLiters = iBuffLiters + allViewMembSubpurFATSNF_Buff.get(x).getLiters();
							dBuffFat = dBuffFat + (allViewMembSubpurFATSNF_Buff.get(x).getFAT() * allViewMembSubpurFATSNF_Buff.get(x).getLiters());
							dBuffSnf = dBuffSnf + (allViewMembSubpurFATSNF_Buff.get(x).getSNF() * allViewMembSubpurFATSNF_Buff.get(x).getLiters());
						}
						if (iBuffLiters > 0) {
							decim = new DecimalFormat("0.00");
							stList = stList + "\nCalculated Buffalo FAT Avg : " + decim.format(dBuffFat / iBuffLiters);
							double Buff_SNFAvg = dBuffSnf / iBuffLiters;
							stList = stList + "\nCalculated Buffalo SNF Avg : " + decim.format(Buff_SNFAvg);
						} else {
							stList = stList + "\nCalculated Buffalo FAT Avg : 0:0";
							stList = stList + "\nCalculated Buffalo SNF Avg : 0:0";
						}
					} else {
						stList = stList + "\nCalculated Buffalo FAT Avg : 0:0";
						stList = stList + "\nCalculated Buffalo SNF Avg : 0:0";
					}
				}
				// Testing averages are appended only when the testing-average setting is on; the
				// cursor keeps the values of its last row, and they stay 0 when no row exists.
				if ( Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE == Constants.CONST_ALLOW_TESTING_AVERAGE_YES) {
					
					double testingAvgCowFAT = 0, testingAvgCowSNF = 0, testingAvgBuffFAT = 0,
							testingAvgBuffSNF = 0;
					Cursor cntEntry = dbHelper.GetTestingAvgFATSNFForDateAndShift(m_lnPurchaseDate,i_Shift);
					cntEntry.moveToFirst();
					while (cntEntry.isAfterLast() == false) {
						testingAvgCowFAT = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgCowFAT"));
						testingAvgCowSNF = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgCowSNF"));
						testingAvgBuffFAT = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgBuffFAT"));
						testingAvgBuffSNF = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgBuffSNF"));
						cntEntry.moveToNext();
					}
						cntEntry.close();
						stList = stList + "\nTesting Cow FAT Avg : " + String.valueOf(testingAvgCowFAT);
						stList = stList + "\nTesting Cow SNF Avg : " + String.valueOf(testingAvgCowSNF);
						stList = stList + "\nTesting Buffalo FAT Avg : " + String.valueOf(testingAvgBuffFAT);
						stList = stList + "\nTesting Buffalo SNF Avg : " + String.valueOf(testingAvgBuffSNF);
				}
				int iExportedStatus = dbHelper.getisPurchaseExportStatus(m_lnPurchaseDate, m_iShift);
				if(iExportedStatus == Constants.CONST_PURCHASE_EXPORTED){
					stList = stList + "\nExport Status : Yes";
				}else{
					stList = stList + "\nExport Status : No";
				}
				// The print time uses a 12-hour clock with an AM/PM marker, such as "05-03-… 02:30
				// PM".
				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());
				SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
				String formattedDate = df.format(c.getTime());
				stList = stList + "\nPrinted at : "+formattedDate;
				stList = stList + "\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
				 utl.fun_print_values(Frm_SubpurchaseListActivity.this, stList, "subpurchaselist");	
			}catch(Exception e){
				utl.showMsg(Frm_SubpurchaseListActivity.this, "Error Message", e.toString()); 	
				
			}
		}
		
	// Copies the FTP settings from Constants into fields once, from onCreate; load_FTP_Entry and
	// fun_load_ftp use this snapshot, while ExportProducer copies the strings again before it
	// uploads.
	private void load_FTP_settings(){
		m_stURLname = Constants.CONST_FTP_SETTINGS_URL_NAME;
		m_stUsername = Constants.CONST_FTP_SETTINGS_USER_NAME;
		m_stPassword = Constants.CONST_FTP_SETTINGS_PASSWORD;
		m_stRegionNo = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
		m_stRouteNo = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
		m_stCenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
		m_stPlantNo = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
		m_stCompNo = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
		m_iconnectiontype = Constants.CONST_FTP_CONNECTION_TYPE;
	}
	// After confirmation, sends the purchase SMS for every producer of the shown date and shift by
	// running the async task of a new CommonFunctions. The parameters are the task constant, the
	// date in milliseconds as text, and "1" or "2" for the shift.
	private void SendSMStoAll() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				Frm_SubpurchaseListActivity.this);
			builder.setTitle("SMS Milk Purchase");
			builder.setMessage("Do you want to send SMS milk purchase to all producers?").setCancelable(
					false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					String retDate = txtSubpurchaseDate.getText().toString();
					Timestamp ts = utl.getDatetoTimeStamp(retDate);
					ArrayList<String> stParam = new ArrayList<String>();
					stParam.add(Constants.CONST_ASYNC_TASK_SEND_MILK_PURCHASE_SMS);
					stParam.add(ts.getTime() + "");
					if (rdShiftAM.isChecked()) {
						stParam.add("1");
					} else {
						stParam.add("2");
					}
					// A new CommonFunctions is created for each send, and its r_con is set to this
					// activity before the task is executed.
					m_commFunc = new CommonFunctions();
					m_commFunc.r_con = Frm_SubpurchaseListActivity.this;
					m_commFunc.r_Async_DownloadFilesTask.execute(stParam);
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is taken over only while m_isPopclosed is true; any other key, or back while the
		// flag is false, goes to the default handling.
		final boolean Key_Pressed = keyCode == KeyEvent.KEYCODE_BACK;
		if (Key_Pressed & m_isPopclosed) {
			m_ExportpopupWindow.dismiss();
			m_isPopclosed = false;
			MyWifiThread.currentThread().interrupt();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// Endless watcher started in onCreate. While m_blDoExportNow is true it checks the network
	// about every two seconds and posts message 1 once online, or message 4 once more than 30
	// seconds have passed since the click. For example, a click at second 1000 still offline at
	// 1031 gives 31 > 30, so the attempt ends. The loop has no exit; an interrupt only cuts the
	// current sleep short.
	class MyWifiThread extends Thread {

    	@Override
    	public void run() {
    		while(true){
    			if(m_blDoExportNow){
    				Boolean blIsNetworkOnline = utl.isNetworkOnline(Frm_SubpurchaseListActivity.this);
    				if (blIsNetworkOnline){
    					// The flag is cleared right after posting so the export is started once
    					// and not on every poll.
    					Message msg = mHandler.obtainMessage();
    					msg.what = 1;
    					mHandler.sendMessage(msg);
    					m_blDoExportNow = false;				
    				}else{
    					// Current epoch seconds are obtained by converting the millisecond count
    					// to a string and back, to compare with i_btnclickCurrentSeconds.
    					String seconds = Long.valueOf(System.currentTimeMillis()/1000).toString();
    					int i_currentSeconds = Integer.valueOf(seconds);
    					if(i_currentSeconds - i_btnclickCurrentSeconds > 30){
    						Message msg = mHandler.obtainMessage();
        					msg.what = 4;
        					mHandler.sendMessage(msg);
        					m_blDoExportNow = false;
    					}
    				}
    				// This extra sleep applies only while an export is pending; together with the
    				// outer sleep it makes each pending poll about two seconds apart.
    				try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Log.e("Error Message", e.getMessage());
					}
    			}
    			try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Log.e("Error Message", e.getMessage());
				}
    		}
    	}
	}
	// Opens the bulk entry screen for a new purchase. With restricted access off it opens mode 1
	// for the shown date and shift. With it on, a date other than today always shows the
	// restriction dialog. On today after a shift toggle, the entry opens only when the selected
	// shift matches the AM/PM of today's time value, and otherwise the restriction dialog names
	// the allowed session. On today with no toggle, mode 1 opens directly.
	private  void  load_Add_New_Subpurchase_Form(){
		Intent intent;
		intent = new Intent(Frm_SubpurchaseListActivity.this, FrmSubpurchaseBulkEntry.class);
		String retDate = txtSubpurchaseDate.getText().toString();
		m_lnPurchaseDate = utl.getDatetoTimeStamp(retDate).getTime();
		if (Constants.CONST_SETTINGS_RESTRICTED_ACCESS == Constants.CONST_SETTINGS_RESTRICTED_ACCESS_YES){
			// The pattern "a" formats only the AM/PM marker of m_lncurrentdate, which the branches
			// compare with the literal "AM" and "PM".
			SimpleDateFormat formatter = new SimpleDateFormat("a");
			if(m_lnPurchaseDate != m_lncurrentdate) {
				// For another date, the session named is the one that matches the AM/PM of today's
				// time value when the selected shift does not, and otherwise the selected shift
				// itself.
				if(formatter.format(m_lncurrentdate).equals("AM") && m_iShift == 2){
					 load_restricted_entry_sessoin("AM");
				}else if(formatter.format(m_lncurrentdate).equals("PM") && m_iShift == 1){
					load_restricted_entry_sessoin("PM");
				}else{
					if (rdShiftAM.isChecked()){
				        load_restricted_entry_sessoin("AM");
					}else if (rdShiftPM.isChecked()){
						load_restricted_entry_sessoin("PM");
					}
				}
			}else if(m_isChangedShift == true){
					if(formatter.format(m_lncurrentdate).equals("AM") && m_iShift == 1){
						fun_load_purchase();
					}else if(formatter.format(m_lncurrentdate).equals("PM") && m_iShift == 2){
						fun_load_purchase();
					}else if(formatter.format(m_lncurrentdate).equals("AM") && m_iShift == 2){
						load_restricted_entry_sessoin("AM");
					}else if(formatter.format(m_lncurrentdate).equals("PM") && m_iShift == 1){
						load_restricted_entry_sessoin("PM");
					}	
			}else{ 
			// Mode 1 with the label date and shift code; these extra keys are the ones the
			// item-click edit path also uses.
			intent.putExtra("IsModify Subpurchase", 1);
			intent.putExtra("Subpurchase Date", retDate);
			if (rdShiftAM.isChecked()){
				intent.putExtra("Subpurchase Shift", 1);
			}else{
				intent.putExtra("Subpurchase Shift", 2);
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			}
		}else if (Constants.CONST_SETTINGS_RESTRICTED_ACCESS == Constants.CONST_SETTINGS_RESTRICTED_ACCESS_NO){
			fun_Toast();
		intent.putExtra("IsModify Subpurchase", 1);
		intent.putExtra("Subpurchase Date", retDate);
		if (rdShiftAM.isChecked()){
			intent.putExtra("Subpurchase Shift", 1);
		}else{
			intent.putExtra("Subpurchase Shift", 2);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		}
    }
	// Opens the missing-entry form in add mode 1 with the shown date and shift code;
	// FLAG_ACTIVITY_SINGLE_TOP reuses it if it is already on top.
	private void load_Add_New_Missing_Entry_Form(){
		Intent intent = new Intent(Frm_SubpurchaseListActivity.this, Frm_Purchase_Missing_Entry.class);
		String retDate = txtSubpurchaseDate.getText().toString();
		intent.putExtra("IsModify Missing", 1);
		intent.putExtra("Missing Date", retDate);
		if (rdShiftAM.isChecked()){
			intent.putExtra("Missing Shift", 1);
		}else{
			intent.putExtra("Missing Shift", 2);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	// Thread wrapper that runs the endless UDP listener; onActivityResult starts a new instance
	// each time a child screen returns a result.
	class MyRF_IDAddressThread extends Thread {

    	@Override
    	public void run() {	
    		runUdpRF_IDServer();
    	}
	}
	// Settings are reloaded on every return to this screen, so the CLR/SNF column label and the
	// list reflect changes made on other screens; the list reloaded follows the current mode
	// radio.
	@Override
	public void onResume() {
		super.onResume();
		try{
			utl.Load_Settings_entry(Frm_SubpurchaseListActivity.this);
		}catch(Exception e){
			Log.e("Error Message", e.getMessage());	
		}
		if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_CLR_VALUE) {
			grditemlblOptionCLRSNF.setText("CLR");
		} else {
			grditemlblOptionCLRSNF.setText("SNF");
		}
		if (rbPurchaseEntry.isChecked()) {
			Load_SubpurchaseGridList();
		}else if (rbMissingEntry.isChecked()) {
			Load_MissingEntryGridList();
		}
	}
	 // Fills the grid with missing entries for the shown date and shift. It first clears the grid
	 // with an empty adapter, then sets either the entry adapter or a two-line "No records found
	 // !" placeholder. Totals add up each entry's quantity; missing entries carry no FAT or SNF
	 // here, so both averages are divided from zero.
	 public void Load_MissingEntryGridList() {
			String lnPurchaseDate;
			long iPurchaseDate;
			try {
			if (rdShiftAM.isChecked())
				m_iShift = 1;
			else
				m_iShift = 2;
			lnPurchaseDate = txtSubpurchaseDate.getText().toString();
			iPurchaseDate = utl.getDatetoTimeStamp(lnPurchaseDate).getTime();
			m_lnPurchaseDate = iPurchaseDate;
			List<Property_Missing_Entry> listMissingEntry = dbHelper.getAllViewMissingEntryForProducer(m_lnPurchaseDate,m_iShift);
				if (listMissingEntry != null) {
					List<String> list = new ArrayList<String>();
					list.clear();
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Frm_SubpurchaseListActivity.this,android.R.layout.simple_spinner_item, list);
					dataAdapter.clear();
					gridSubpurchaseList.setAdapter(dataAdapter);
					dataAdapter.notifyDataSetChanged();
				}
				if (listMissingEntry.size() > 0) {
					gridSubpurchaseList.setAdapter(new ListMissingEntryAdapter(Frm_SubpurchaseListActivity.this,listMissingEntry));
				}else if (listMissingEntry.size() == 0) {
					List<String> listnorecord = new ArrayList<String>();
					listnorecord.add("                                  ");
					listnorecord.add("           No records found !");
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Frm_SubpurchaseListActivity.this,android.R.layout.simple_spinner_item, listnorecord);
					gridSubpurchaseList.setAdapter(dataAdapter);
				}
				if (listMissingEntry.size() > 0) {
					double iTotLitr = 0;
					for (int x = 0; x < listMissingEntry.size(); x++) {
						iTotLitr = iTotLitr + listMissingEntry.get(x).getQty();
					}
					// Quantity 12.5 shows as "Tot Ltrs: 12.50"; a zero total shows "0.0" without
					// dividing.
					if (iTotLitr > 0) {
						decim = new DecimalFormat("0.00");
						txtTotalLiters.setText("Tot Ltrs: "	+ decim.format(iTotLitr));
						// missing entries carry no FAT/SNF, so the averages are always zero
						txtAvgFAT.setText("Avg FAT: "+ decim.format(0 / iTotLitr));
						txtAvgSNF.setText("Avg SNF: "+ decim.format(0 / iTotLitr));
					} else {
						txtTotalLiters.setText("Tot Ltrs: " + 0.0);
						txtAvgFAT.setText("Avg FAT: " + 0.0);
						txtAvgSNF.setText("Avg SNF: " + 0.0);
					}
				} else {
					// An empty list writes labels with the spaced "Total Ltrs :" wording, which
					// differs from the zero-total branch above.
					txtTotalLiters.setText("Total Ltrs : " + 0);
					txtAvgFAT.setText("Avg FAT : " + 0.0);
					txtAvgSNF.setText("Avg SNF : " + 0.0);
				}
				if (m_blIsSynching) {
					Toast toast = Toast.makeText(Frm_SubpurchaseListActivity.this,"SYNCING...", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} catch (SQLiteException se) {
				utl.showMsg(Frm_SubpurchaseListActivity.this, "Error Message",	se.toString());
			}
		}
	// Fills the grid with purchases for the shown date and shift, then computes liter-weighted
	// FAT, SNF and rate averages for all milk and for each milk type. For example, 10 L cow at
	// rate 30 and 5 L buffalo at rate 45 give a total rate of (300 + 225) / 15 = 35.00. The shown
	// date and shift are written to m_lnPurchaseDate and m_iShift, which the delete handler later
	// relies on.
	public void Load_SubpurchaseGridList() {
		String lnPurchaseDate;
		long iPurchaseDate;
		try {
		if (rdShiftAM.isChecked())
			m_iShift = 1;
		else
			m_iShift = 2;
		lnPurchaseDate = txtSubpurchaseDate.getText().toString();
		iPurchaseDate = utl.getDatetoTimeStamp(lnPurchaseDate).getTime();
		m_lnPurchaseDate = iPurchaseDate;
		
		List<Property_Subpurchase> listPurchase = dbHelper.getAllViewMembSubpurFATSNF(m_lnPurchaseDate,m_iShift);
			// Setting an empty adapter first clears the old rows before the new adapter or the
			// placeholder is attached.
			if (listPurchase != null) {
				List<String> list = new ArrayList<String>();
				list.clear();
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Frm_SubpurchaseListActivity.this,android.R.layout.simple_spinner_item, list);
				dataAdapter.clear();
				gridSubpurchaseList.setAdapter(dataAdapter);
				dataAdapter.notifyDataSetChanged();
			}
			if (listPurchase.size() > 0) {
				gridSubpurchaseList.setAdapter(new ListImageAdapter(Frm_SubpurchaseListActivity.this,listPurchase));
			}else if (listPurchase.size() == 0) {
				List<String> listnorecord = new ArrayList<String>();
				listnorecord.add("                                  ");
				listnorecord.add("           No records found !");
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Frm_SubpurchaseListActivity.this,android.R.layout.simple_spinner_item, listnorecord);
				gridSubpurchaseList.setAdapter(dataAdapter);
			}
			if (listPurchase.size() > 0) {
				double iTotLitr = 0, dFat = 0, dSnf = 0,iCowLiters=0,iBuffLiters=0,dCowFat=0,dBuffFat=0,dCowSnf=0,dBuffSnf=0,dCowRate=0,dBuffRate=0,dRate=0;
				for (int x = 0; x < listPurchase.size(); x++) {
					iTotLitr = iTotLitr + listPurchase.get(x).getLiters();
					dFat = dFat + listPurchase.get(x).getFAT()*listPurchase.get(x).getLiters();
					dSnf = dSnf + listPurchase.get(x).getSNF()*listPurchase.get(x).getLiters();
					dRate = dRate + listPurchase.get(x).getRate()*listPurchase.get(x).getLiters();
					// Entries whose milk type matches neither constant count toward the "Both"
					// figures but toward neither per-type block.
					if(listPurchase.get(x).getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE){
						iCowLiters = iCowLiters + listPurchase.get(x).getLiters();
						dCowFat = dCowFat + (listPurchase.get(x).getFAT() * listPurchase.get(x).getLiters());
						dCowSnf = dCowSnf + (listPurchase.get(x).getSNF() * listPurchase.get(x).getLiters());
						dCowRate = dCowRate + (listPurchase.get(x).getRate() * listPurchase.get(x).getLiters());
					}else if(listPurchase.get(x).getMilkType() == Constants.CONST_MILK_TYPE_BUFFALO_VALUE){
						iBuffLiters = iBuffLiters + listPurchase.get(x).getLiters();
						dBuffFat = dBuffFat + (listPurchase.get(x).getFAT() * listPurchase.get(x).getLiters());
						dBuffSnf = dBuffSnf + (listPurchase.get(x).getSNF() * listPurchase.get(x).getLiters());
						dBuffRate = dBuffRate + (listPurchase.get(x).getRate() * listPurchase.get(x).getLiters());
					}
				}
				if (iTotLitr > 0) {
					decim = new DecimalFormat("0.00");
					txtTotalLiters.setText("Both : Tot Ltrs: "	+ decim.format(iTotLitr));
					// l_dtotalLitrs is updated only here, so Export_Summary_SMS reports the total
					// from the last load that had liters.
					l_dtotalLitrs = iTotLitr;
					lblAvgRate.setText("Avg Rate: " + decim.format(dRate / iTotLitr));
					txtAvgFAT.setText("Avg FAT: "+ decim.format(dFat / iTotLitr));
					txtAvgSNF.setText("Avg SNF: "+ decim.format(dSnf / iTotLitr));
					//CM
					txtCowTotalLiters.setText("CM : Tot Ltrs: "	+ decim.format(iCowLiters));
					lblCowAvgRate.setText("Avg Rate: " + decim.format(dCowRate / iCowLiters));
					txtCowAvgFAT.setText("Avg FAT: "+ decim.format(dCowFat / iCowLiters));
					txtCowAvgSNF.setText("Avg SNF: "+ decim.format(dCowSnf / iCowLiters));
					//Buff
					txtBuffTotalLiters.setText("BM : Tot Ltrs: "	+ decim.format(iBuffLiters));
					lblBuffAvgRate.setText("Avg Rate: " + decim.format(dBuffRate / iBuffLiters));
					txtBuffAvgFAT.setText("Avg FAT: "+ decim.format(dBuffFat / iBuffLiters));
					txtBuffAvgSNF.setText("Avg SNF: "+ decim.format(dBuffSnf / iBuffLiters));
				} else {
					txtTotalLiters.setText("Tot Ltrs: " + 0.0);
					txtAvgFAT.setText("Avg FAT: " + 0.0);
					lblAvgRate.setText("Avg Rate: " + 0.0);
					txtAvgSNF.setText("Avg SNF: " + 0.0);
					txtCowTotalLiters.setText("Tot Ltrs: " + 0.0);
					txtCowAvgFAT.setText("Avg FAT: " + 0.0);
					lblCowAvgRate.setText("Avg Rate: " + 0.0);
					txtCowAvgSNF.setText("Avg SNF: " + 0.0);
					txtBuffTotalLiters.setText("Tot Ltrs: " + 0.0);		
					txtBuffAvgFAT.setText("Avg FAT: " + 0.0);
					lblBuffAvgRate.setText("Avg Rate: " + 0.0);
					txtBuffAvgSNF.setText("Avg SNF: " + 0.0);
				}
			} else {
				// With no entries every label is reset so figures from a previous date or shift do
				// not remain visible.
				txtTotalLiters.setText("Both : Total Ltrs : " + 0);
				txtAvgFAT.setText("Avg FAT : " + 0.0);
				lblAvgRate.setText("Avg Rate: " + 0.0);
				txtAvgSNF.setText("Avg SNF : " + 0.0);
				txtCowTotalLiters.setText("CM : Tot Ltrs: " + 0);
				txtCowAvgFAT.setText("Avg FAT: " + 0.0);
				lblCowAvgRate.setText("Avg Rate: " + 0.0);
				txtCowAvgSNF.setText("Avg SNF: " + 0.0);
				txtBuffTotalLiters.setText("BM : Tot Ltrs: " + 0);
				txtBuffAvgFAT.setText("Avg FAT: " + 0.0);
				lblBuffAvgRate.setText("Avg Rate: " + 0.0);
				txtBuffAvgSNF.setText("Avg SNF: " + 0.0);
			}
			if (m_blIsSynching) {
				Toast toast = Toast.makeText(Frm_SubpurchaseListActivity.this,"SYNCING...", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} catch (SQLiteException se) {
			utl.showMsg(Frm_SubpurchaseListActivity.this, "Error Message",	se.toString());
		}
	}
	// Every returned result starts a new UDP listener thread. Request code 4 also closes the
	// export popup and reports result 1, -1 or 0 as confirm, login failure or cancel; the edit
	// screens use request code 3 and get only the new listener.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		m_thread_RF_ID_address = new Thread(new MyRF_IDAddressThread());
		m_thread_RF_ID_address.start();
		if (requestCode == 4) {
			m_tableLayout.setVisibility(View.VISIBLE);
			m_ExportpopupWindow.dismiss();
			TextView messageText = new TextView(Frm_SubpurchaseListActivity.this);
			if (resultCode == 1) {
				messageText.setText(R.string.CONST_MILK_PURCHASE_LIST_EXPORT_CONFIRM);
				utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details",messageText.getText().toString());
			} else if (resultCode == -1) {
				messageText.setText(R.string.CONST_MILK_PURCHASE_LIST_EXPORT_LOGIN_FAIL);
				utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details",messageText.getText().toString());
			} else if (resultCode == 0) {
				messageText.setText(R.string.CONST_MILK_PURCHASE_LIST_EXPORT_CANCELLED);
				utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details",messageText.getText().toString());
			}
		}
	}
	// Thread wrapper for the sync poller started in onCreate.
	class MyUDP_Load_Data_Thread extends Thread {
    	@Override
    	public void run() {
    		Load_Data_Grid_Thread();
    	}
	}
	// Checks the global sync flag every 500 ms and posts message 3 while it is set. The handler
	// clears the flag on the main thread, so if the handler is slower than one poll, a second
	// reload message can be posted for the same sync.
	private void Load_Data_Grid_Thread() {
		while (true) {
			if (Constants.g_blsync) {
				Message msg = mHandler.obtainMessage();
				msg.what = 3;
				mHandler.sendMessage(msg);
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/*
	 * Confirmation message
	 */
	protected void AlertDialogMsg(String title,String msg) {
			// Asks a yes/no question: Yes sends the summary SMS for the shown date and shift, and
			// No only closes the dialog; it cannot be cancelled with back.
			AlertDialog.Builder builder = new AlertDialog.Builder( context );
			builder.setTitle(title);
			builder.setMessage(msg).setCancelable(
				false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Export_Summary_SMS();
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			
			AlertDialog alert = builder.create();
			alert.show();
	    }

	// Sets up the screen. It registers this activity's context with the home screen, keeps the
	// display on, creates the database helper and utilities, shares the Wi-Fi manager through
	// Utilities.g_wifi for later recovery, binds all views, starts the Wi-Fi watcher and sync
	// poller threads, picks today's date and the current AM/PM shift, applies feature visibility
	// settings, loads the purchase grid and attaches every listener.
	@SuppressLint("WifiManagerLeak")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
        setContentView(R.layout.frm_milk_purchase_list);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       	dbHelper = new DatabaseHelper(this);
       	utl = new Utilities();
   		wifimanager = (WifiManager) getBaseContext().getSystemService(Context.WIFI_SERVICE);
   		Utilities.g_wifi = wifimanager;
		btnAddSubpurchase = (Button) findViewById(R.id.btnAddSubpurchase);
		btnExportSubpurchase = (Button) findViewById(R.id.btnExportSubpurchase);
		btnCloseSubpurchase = (Button) findViewById(R.id.btnCloseSubpurchase);
		btnPrint = (Button) findViewById(R.id.btnPrintSubpurchase);
		btnMissingEntry = (Button) findViewById(R.id.btnMissingEntry);
		gridSubpurchaseList = (ExpandableGridView) findViewById(R.id.gridSubpurchaseList);
		grditemlblOptionCLRSNF = (TextView) findViewById(R.id.lblSNF);
		txtSubpurchaseDate = (TextView) findViewById(R.id.lblSelectPurchaseDate);
		btnSelectDate = (Button) findViewById(R.id.btnSelectSubpurchaseDate);
		rdShiftAM = (RadioButton) findViewById(R.id.rdShiftAM);
		rdShiftPM = (RadioButton) findViewById(R.id.rdShiftPM);
		rdgpShift = (RadioGroup) findViewById(R.id.rdgrpShift);
		txtTotalLiters = (TextView) findViewById(R.id.lblTotalLiters);
		txtAvgFAT = (TextView) findViewById(R.id.lblAvgFAT);
		txtAvgSNF = (TextView) findViewById(R.id.lblAvgSNF);
		m_tableLayout = (TableLayout) findViewById(R.id.tablelayoutsubpurchase);
		btnCans = (Button)findViewById(R.id.btnCans);
		btnTestingAvg = (Button)findViewById(R.id.btnTestingAvg);
		lblAvgRate = (TextView) findViewById(R.id.lblAvgRate);
		txtCowTotalLiters = (TextView) findViewById(R.id.lblCowTotalLiters);
		txtCowAvgFAT = (TextView) findViewById(R.id.lblCowAvgFAT);
		txtCowAvgSNF = (TextView) findViewById(R.id.lblCowAvgSNF);
		lblCowAvgRate = (TextView) findViewById(R.id.lblCowAvgRate);
		txtBuffTotalLiters = (TextView) findViewById(R.id.lblBuffTotalLiters);
		txtBuffAvgFAT = (TextView) findViewById(R.id.lblBuffAvgFAT);
		txtBuffAvgSNF = (TextView) findViewById(R.id.lblBuffAvgSNF);
		lblBuffAvgRate = (TextView) findViewById(R.id.lblBuffAvgRate);
		rdgMilkPurchaseMEntry = (RadioGroup) findViewById(R.id.rdgMilkPurchaseMEntry);
		rbPurchaseEntry = (RadioButton) findViewById(R.id.rbPurchaseEntry);
		rbMissingEntry = (RadioButton) findViewById(R.id.rbMissingEntry);
	
		// Settings must be loaded before load_FTP_settings and the visibility checks below,
		// because all of them read values from Constants.
		utl.Load_Settings_entry(Frm_SubpurchaseListActivity.this);
		//get ftp settings
		load_FTP_settings();
		m_commFunc = new CommonFunctions();
		WifiThread = new Thread(new MyWifiThread());
		WifiThread.start();
		btnAddSubpurchase.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnMissingEntry.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnCloseSubpurchase.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnPrint.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnCans.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnTestingAvg.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnExportSubpurchase.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnSelectDate.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		rdgpShift.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		// When a retention setting is present, its value is parsed as an integer and passed to
		// DeleteSubpurchaseOldHistory before the first grid load.
		if (!Constants.CONST_DELETE_SETTINGS_OLD_PURCHASE_DATA.equals("")) {
			dbHelper.DeleteSubpurchaseOldHistory(Integer.valueOf(Constants.CONST_DELETE_SETTINGS_OLD_PURCHASE_DATA));
		}
     	m_thread_Sync = new Thread(new MyUDP_Load_Data_Thread());
	 	m_thread_Sync.start();
        Calendar cal = Calendar.getInstance();
        myear = cal.get(Calendar.YEAR);
        mmonth = cal.get(Calendar.MONTH);
        mday = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.AM_PM is 1 after noon, so opening the screen at 14:00 selects the PM shift.
		if (cal.get(Calendar.AM_PM) == 1)
			rdShiftPM.setChecked(true);
		else
			rdShiftAM.setChecked(true);
		 // The label is d/M/yyyy without zero padding; day 5 of month index 2 gives "5/3/"
		 // followed by the year.
		 txtSubpurchaseDate.setText(new StringBuilder().append(mday).append("/").append((mmonth + 1)).append("/").append(myear).append(""));
		  String retDate = txtSubpurchaseDate.getText().toString();
		   // Today's reference value is captured once, so it remains the creation day while this
		   // activity stays open.
		   m_lncurrentdate = utl.getDatetoTimeStamp(retDate).getTime();
		if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_CLR_VALUE) {
			grditemlblOptionCLRSNF.setText("CLR");
		} else {
			grditemlblOptionCLRSNF.setText("SNF");
		}
		 if (Constants.CONST_SETTING_ALLOW_CANS_ENTRY == Constants.CONST_ALLOW_CANS_ENTRY_YES) {
				btnCans.setVisibility(View.VISIBLE);
			} else if (Constants.CONST_SETTING_ALLOW_CANS_ENTRY == Constants.CONST_ALLOW_CANS_ENTRY_NO) {
				btnCans.setVisibility(View.GONE);
			}
		if (Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE == Constants.CONST_ALLOW_TESTING_AVERAGE_YES) {
				btnTestingAvg.setVisibility(View.VISIBLE);
			} else if (Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE == Constants.CONST_ALLOW_TESTING_AVERAGE_NO) {
				btnTestingAvg.setVisibility(View.GONE);
			}
		if (Constants.CONST_SETTINGS_MISSING_ENTRY == Constants.CONST_SETTINGS_MISSING_ENTRY_YES) {
			btnMissingEntry.setVisibility(View.VISIBLE);
			rbMissingEntry.setVisibility(View.VISIBLE);
		}else if(Constants.CONST_SETTINGS_MISSING_ENTRY == Constants.CONST_SETTINGS_MISSING_ENTRY_NO){
			btnMissingEntry.setVisibility(View.GONE);
			rbMissingEntry.setVisibility(View.GONE);
		}
		l_strExpDate = txtSubpurchaseDate.getText().toString();
		 Load_SubpurchaseGridList();
		btnSelectDate.requestFocus();
		 // When the lock setting is on and the shown date and shift are the current ones, the last
		 // stored purchase row for them is looked up, and its session must be fully exported
		 // before a new entry opens. Otherwise the add form opens directly.
		 btnAddSubpurchase.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					MyRF_IDAddressThread.currentThread().interrupt();
					  if(Constants.CONST_LOCK_PURCHASE_PREVIOUS_SESSION_NOT_EXPORT == Constants.CONST_LOCK_PURCHASE_PREVIOUS_NOT_SESSION_EXPORT_YES){
						  String retDate = txtSubpurchaseDate.getText().toString();
						  Timestamp ts = utl.getDatetoTimeStamp(retDate);
						  long LnPurchaseDate = ts.getTime();
						  if (rdShiftAM.isChecked())
							  m_iShift = 1;
						  else
							  m_iShift = 2;
						  Long purchaseDate = null;
						  int shift_Type = 0;
						  Calendar c = Calendar.getInstance(); 
						  SimpleDateFormat sdf_a = new SimpleDateFormat("a");
						  SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
						  String strDate = sdf.format(c.getTime());
						  Timestamp cts = utl.getDatetoTimeStamp(strDate);
						  long LncurrentDate = cts.getTime();
						  String AmOrPm = sdf_a.format(c.getTime());
							 int iCurrentShift;
							 // The current session is derived from the device clock's AM/PM
							 // marker, accepting upper or lower case.
							 if (AmOrPm.equals("AM") || AmOrPm.equals("am")) {
								 iCurrentShift = 1;
							 } else {
								 iCurrentShift = 2;
							 }
						  // for the current session, the last entered session must be exported first
						  if(LnPurchaseDate == LncurrentDate && m_iShift == iCurrentShift){
							  Cursor cntEntry = dbHelper.getSubpurchaseLastRowDateandTime(LnPurchaseDate,m_iShift);
								cntEntry.moveToFirst();
								// The cursor loop keeps the date and shift of its last row; with
								// no rows purchaseDate stays null and entry is allowed.
								while (cntEntry.isAfterLast() == false) {
									purchaseDate = cntEntry.getLong(cntEntry.getColumnIndex("SubPurchaseDate"));
									shift_Type = cntEntry.getInt(cntEntry.getColumnIndex("ShiftType"));
									  cntEntry.moveToNext();
								  }
							  cntEntry.close();
							  if(purchaseDate != null && shift_Type != 0){
								  if(dbHelper.getisPurchaseExistFordateshiftandstatusExport(purchaseDate,shift_Type)== Constants.CONST_PURCHASE_EXPORTED){
									 load_Add_New_Subpurchase_Form();
								  }else{
									alertShowMesg();  
								  }
							  }else{
								  load_Add_New_Subpurchase_Form();
							  }
						  }else{
							  load_Add_New_Subpurchase_Form();
						  }
					  }else if(Constants.CONST_LOCK_PURCHASE_PREVIOUS_SESSION_NOT_EXPORT == Constants.CONST_LOCK_PURCHASE_PREVIOUS_NOT_SESSION_EXPORT_NO){
						  load_Add_New_Subpurchase_Form();
					  }
				}
					// Tells the user the previous session must be exported before new purchases
					// can be added.
					private void alertShowMesg() {
						 AlertDialog.Builder builder = new AlertDialog.Builder(Frm_SubpurchaseListActivity.this);
						 builder.setMessage("Previous Session purchase entries need to be exported in order to add new Purchase. Export Previous session and try again.").setCancelable(false)
							.setNegativeButton("Ok", new DialogInterface.OnClickListener(){
								
								public void onClick(DialogInterface dialog, int id)
								{
									dialog.cancel();
								}
							});
							AlertDialog alert = builder.create();
							alert.setTitle("Purchase Details Export");
							alert.show();
					}
			});
		 btnCloseSubpurchase.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {		
					// Closes this screen; the database helper is closed in onDestroy.
					MyWifiThread.currentThread().interrupt();
					finish();
				}			
			});
		 btnPrint.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Printing needs a valid product registration; otherwise the registration
					// message is shown.
					if (utl.load_productRegistry(Frm_SubpurchaseListActivity.this,m_stDeviceID)) {
						fun_printer_always_ask();
					} else {
						String msg = Constants.CONST_TITLE_MESSAGE;
						utl.showMsgVersion(Frm_SubpurchaseListActivity.this, msg);
					}
				}
			});
		 btnExportSubpurchase.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (utl.load_productRegistry(Frm_SubpurchaseListActivity.this,m_stDeviceID)) {
						// The FTP settings prompt appears only when all eight settings are empty;
						// any partly filled configuration goes on to the export attempt.
						if((Constants.CONST_FTP_SETTINGS_URL_NAME.equals(""))
								&& (Constants.CONST_FTP_SETTINGS_USER_NAME.equals("")) 
								&& (Constants.CONST_FTP_SETTINGS_PASSWORD.equals("")) 
								&& (Constants.CONST_FTP_SETTINGS_CENTER_NUMBER.equals("")) 
								&& (Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER.equals(""))
								&& (Constants.CONST_FTP_SETTINGS_REGION_NUMBER.equals("")) 
								&& (Constants.CONST_FTP_SETTINGS_PLANT_NUMBER.equals(""))
								&& (Constants.CONST_FTP_SETTINGS_COMPANY_NAME.equals(""))) {
							AlertDialog.Builder builder = new AlertDialog.Builder(Frm_SubpurchaseListActivity.this);
							builder.setTitle("Export Producer Details");
							builder.setMessage(
									"Please Enter FTP Details Click yes to goto FTP Details").setCancelable(false)
									.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											Intent facFTPSettingsIntent = new Intent(Frm_SubpurchaseListActivity.this, Frm_FactorySettingsActivity.class);
											startActivity(facFTPSettingsIntent);
										}
									}).setNegativeButton("No", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {
											dialog.cancel();
										}
									});
							AlertDialog alert = builder.create();
							alert.show();
						} else {
							// The click time in epoch seconds starts the 30-second network timeout
							// that MyWifiThread enforces.
							String seconds = Long.valueOf(System.currentTimeMillis()/1000).toString();
	    					i_btnclickCurrentSeconds = Integer.valueOf(seconds);
	    					// In SIM internet mode Wi-Fi is switched off so the upload uses mobile
	    					// data; every end path of the export switches it back on.
	    					if (Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_SIM) {
								wifimanager = (WifiManager) getBaseContext().getSystemService(
										Context.WIFI_SERVICE);
									wifimanager.setWifiEnabled(false);
							}
	    					LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(
	    							Context.LAYOUT_INFLATER_SERVICE);
	    					View popupView = layoutInflater.inflate(R.layout.frm_export_purchase_thread_process, null);
	    					m_ExportpopupWindow = new PopupWindow(popupView,
	    							ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
	    					m_ExportpopupWindow.showAtLocation(popupView,
	    							Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 10, -20);
	    					Button btnCancelExportMemberthread = (Button) popupView
	    							.findViewById(R.id.btnCancelExportPurchasethread);
	    						btnCancelExportMemberthread
	    							.setOnClickListener(new View.OnClickListener() {
	    								public void onClick(View vCancel) {
	    									m_ExportpopupWindow.dismiss();
											m_blDoExportNow = false;
											m_tableLayout.setVisibility(View.VISIBLE);
											// Two separate if statements, so when the summary
											// setting has neither value no message is shown after
											// cancelling.
											if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
											AlertDialogMsg("Export Details","Export Cancelled. Do you want Send Summary SMS?");
											} if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_NO) {
	    									utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details",
	    											"Export Cancelled");
											}
	    									if (!wifimanager.isWifiEnabled()) {
	    							    		wifimanager.setWifiEnabled(true);
	    								 }
	    								}
	    							});
	    					// the wifi thread starts the export once the network is up
	    					m_blDoExportNow = true;
					}
					} else {
						String msg = Constants.CONST_TITLE_MESSAGE;
						utl.showMsgVersion(Frm_SubpurchaseListActivity.this, msg);
					}
				}
			});
			btnSelectDate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				showDatePicker(); 
				}
			});
			btnMissingEntry.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Toast toast = Toast.makeText(Frm_SubpurchaseListActivity.this,"LOADING...", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					MyRF_IDAddressThread.currentThread().interrupt();
					load_Add_New_Missing_Entry_Form();
				}
			});
			// Switching between purchase and missing-entry mode reloads the grid with the matching
			// loader.
			rdgMilkPurchaseMEntry.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (rbPurchaseEntry.isChecked()) {
						Load_SubpurchaseGridList();
					} else if (rbMissingEntry.isChecked()){
						Load_MissingEntryGridList();
					}
				}
			});
			// A shift change refreshes m_iShift, m_lnPurchaseDate and the grid, and sets
			// m_isChangedShift, which changes the restricted-access path for new entries.
			rdgpShift.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (rdShiftAM.isChecked())
					m_iShift = 1;
				else
					m_iShift = 2;
				m_isChangedShift = true;
				String lnPurchaseDate = txtSubpurchaseDate.getText().toString();
				Timestamp ts = utl.getDatetoTimeStamp(lnPurchaseDate);
				m_lnPurchaseDate = ts.getTime();
				if (rbPurchaseEntry.isChecked()) {
					Load_SubpurchaseGridList();
				} else if (rbMissingEntry.isChecked()){
					Load_MissingEntryGridList();
				}
				
			  }
		  });
		 // Deletion by long press is allowed only when the navigation setting is on. The record id
		 // comes from the tag of the member-number view and the serial from the serial-number
		 // view; after the delete, the serials after the removed one are renumbered for
		 // m_lnPurchaseDate and m_iShift, and the grid is reloaded.
		 gridSubpurchaseList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView parent, final View view, int position, long id) {
					TextView messageText = new TextView(Frm_SubpurchaseListActivity.this);
					try {
						if (Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES_NO == Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									Frm_SubpurchaseListActivity.this);
							messageText.setText(R.string.CONST_MILK_PURCHASE_LIST_DIALOG_TITLE_DELETE_MILK_PURCHASE);
							builder.setTitle(messageText.getText().toString());
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							messageText.setText(R.string.CONST_MILK_PURCHASE_DELETE_CONFIRM);
							builder.setMessage(messageText.getText().toString());
							messageText.setText(R.string.txt_rdoption_yes);
							builder.setPositiveButton(messageText.getText().toString(),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int which) {
											 if(rbPurchaseEntry.isChecked()){
													String subPurchaseID = ((TextView) view.findViewById(R.id.ViewMemberNumber)).getTag().toString();
													int iSerialNumber = Integer.valueOf(((TextView)view.findViewById(R.id.ViewSerialNo)).getText().toString());
													dbHelper.DeleteSubpurchase(Integer.valueOf(subPurchaseID));
													dbHelper.UpdateSubpurchaseForSerialDelete(iSerialNumber, m_lnPurchaseDate, m_iShift);
													dbHelper.close();
													Load_SubpurchaseGridList();
													Toast.makeText(Frm_SubpurchaseListActivity.this, R.string.CONST_MILK_PURCHASE_DELETE_SUCCESS, Toast.LENGTH_LONG).show();
											 }else if (rbMissingEntry.isChecked()){
													String missingID = ((TextView)view.findViewById(R.id.ViewMEntryMemberNumber)).getTag().toString();
													int iSerialNumber = Integer.valueOf(((TextView)view.findViewById(R.id.ViewMEntrySerialNo)).getText().toString());
													dbHelper.DeletemissingEntry(Integer.valueOf(missingID));
													dbHelper.UpdateMissingForSerialDelete(iSerialNumber, m_lnPurchaseDate, m_iShift);
													dbHelper.close();
													Load_MissingEntryGridList();
													Toast.makeText(Frm_SubpurchaseListActivity.this, R.string.CONST_MILK_PURCHASE_DELETE_SUCCESS, Toast.LENGTH_LONG).show();
											 }
											 
										}
									});
							messageText.setText(R.string.txt_rdoption_no);
							builder.setNegativeButton(messageText.getText().toString(),null);
							AlertDialog alert = builder.create();
							alert.show();
						}		
					
				} catch (Exception e) {
					Log.e("Error Message", e.getMessage());
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		// When navigation is allowed, opens the matching entry screen in edit mode 2 with the
		// record id taken from the row's tag, plus the date and shift, using request code 3.
		gridSubpurchaseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					MyRF_IDAddressThread.currentThread().interrupt();
					Intent intent;
					try {
						if (Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES_NO == Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES) {
							if(rbPurchaseEntry.isChecked()){
								intent = new Intent(Frm_SubpurchaseListActivity.this, FrmSubpurchaseBulkEntry.class);
								String subPurchaseID = ((TextView) view.findViewById(R.id.ViewMemberNumber)).getTag().toString();
								intent.putExtra("IsModify Subpurchase", 2);
								intent.putExtra("Modify Subpurchase", subPurchaseID);
								String strDate = txtSubpurchaseDate.getText().toString();
								intent.putExtra("Subpurchase Date", strDate);
								if (rdShiftAM.isChecked())
									intent.putExtra("Subpurchase Shift", 1);
								else
									intent.putExtra("Subpurchase Shift", 2);
								startActivityForResult(intent, 3);
							}else if(rbMissingEntry.isChecked()){
								intent = new Intent(Frm_SubpurchaseListActivity.this, Frm_Purchase_Missing_Entry.class);
								String missingID = ((TextView)view.findViewById(R.id.ViewMEntryMemberNumber)).getTag().toString();
								intent.putExtra("IsModify Missing", 2);
								intent.putExtra("Modify Missing", missingID);
								String strDate = txtSubpurchaseDate.getText().toString();
								intent.putExtra("Missing Date", strDate);
								if (rdShiftAM.isChecked())
									intent.putExtra("Missing Shift", 1);
								else
									intent.putExtra("Missing Shift", 2);
								startActivityForResult(intent, 3);
							}
						
						}
					} catch (Exception e) {
						utl.showMsg(Frm_SubpurchaseListActivity.this, "Error Message", e.toString()); 	
					}
				}
		});
		// Opens the bulk entry screen with extra "IsModify TestingAVG" set to 4 and the shown date
		// and shift, for entering testing averages.
		btnTestingAvg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Frm_SubpurchaseListActivity.this, FrmSubpurchaseBulkEntry.class);
				intent.putExtra("IsModify TestingAVG", 4);
				String strDate = txtSubpurchaseDate.getText().toString();
				intent.putExtra("Testing Avg Date", strDate);
				if (rdShiftAM.isChecked()){
					intent.putExtra("Testing Avg Shift", 1);
				}else{
					intent.putExtra("Testing Avg Shift", 2);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		});
		// Shows an editable can-count dialog, prefilled with the saved counts for the shown date
		// and shift or "0". OK saves only when both fields are non-empty: it updates the existing
		// row through its export id, or inserts a new export record holding the counts with its
		// other numeric fields at zero.
		btnCans.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final long l_lnPurchasDate;
				String cowCans = "", buffCans = "";
				String l_strDate = txtSubpurchaseDate.getText().toString();
				Timestamp ts = utl.getDatetoTimeStamp(l_strDate);
				l_lnPurchasDate = ts.getTime();
				if (rdShiftAM.isChecked())
					i_Shift = 1;
				else
					i_Shift = 2;
				AlertDialog.Builder builder = new AlertDialog.Builder(Frm_SubpurchaseListActivity.this);
				LayoutInflater inflater = getLayoutInflater();
				final View view = inflater.inflate(R.layout.frm_can_entry, null);
				builder.setView(view);	
				final EditText edtCow = (EditText) view.findViewById(R.id.edtCowCans);
				final EditText edtBuff = (EditText) view.findViewById(R.id.edtBuffCans);
				
				if(dbHelper.isAlreadyInsertCansForDateAndShift(l_lnPurchasDate,i_Shift) !=0 ){
					Cursor cntEntry = dbHelper.GetCanEntryDetailsForPurchaseDateAndShift(l_lnPurchasDate,i_Shift);
					cntEntry.moveToFirst();
					while (cntEntry.isAfterLast() == false) {
						cowCans = cntEntry.getString(cntEntry.getColumnIndex("CanEntryCow"));
						buffCans = cntEntry.getString(cntEntry.getColumnIndex("CanEntryBuffalo"));
						cntEntry.moveToNext();
					}
					cntEntry.close();
				}
				if(!cowCans.equals("")){
					edtCow.setText(cowCans);
				}else{
					edtCow.setText("0");
				}
				if(!buffCans.equals("")){
				edtBuff.setText(buffCans);
				}else{
					edtBuff.setText("0");
				}
				builder.setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								String edtCowCan = edtCow.getText().toString();
								String edtBuffCan = edtBuff.getText().toString();
								
								if (!edtCowCan.equals("") && !edtBuffCan.equals("")) { 
									// An existing row is updated only when its export id is
									// non-zero; with id 0 nothing is written.
									if (dbHelper.isAlreadyInsertCansForDateAndShift(l_lnPurchasDate,i_Shift) !=0 ) {
										int i_exportId = dbHelper.getPurchaseExportIdForPurchaseDateAndPurchaseShift(l_lnPurchasDate,i_Shift);														
										if (i_exportId != 0) {
										   dbHelper.UpdateCanEntry(String.valueOf(edtCowCan),String.valueOf(edtBuffCan),i_exportId);
										}
									}else{
										 Property_PurchaseExported l_PE = new Property_PurchaseExported(0,0, l_lnPurchasDate,i_Shift,String.valueOf(edtCowCan),String.valueOf(edtBuffCan),0.0,0.0,0.0,0.0,0.0,0.0);
										dbHelper.InsertCanEntry(l_PE);
									}	
								}
							}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					});
				
				AlertDialog alert = builder.create();
				alert.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
						alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				alert.show();
			}
		});
	 }
	
	// Export variant that first uploads the producer file through ExportProducer, and shows the
	// progress popup and arms the watcher only when that call returns true. The all-empty FTP
	// check and the registration check match the export button.
	@SuppressLint("WifiManagerLeak")
	private void exportSubpurchaseList() {
		if ( utl.load_productRegistry(Frm_SubpurchaseListActivity.this,m_stDeviceID)) {
			if (  (Constants.CONST_FTP_SETTINGS_URL_NAME.equals(""))
					&& (Constants.CONST_FTP_SETTINGS_USER_NAME.equals("")) 
					&& (Constants.CONST_FTP_SETTINGS_PASSWORD.equals("")) 
					&& (Constants.CONST_FTP_SETTINGS_CENTER_NUMBER.equals("")) 
					&& (Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER.equals("")) 
					&& (Constants.CONST_FTP_SETTINGS_REGION_NUMBER.equals("")) 
					&& (Constants.CONST_FTP_SETTINGS_PLANT_NUMBER.equals(""))
					&& (Constants.CONST_FTP_SETTINGS_COMPANY_NAME.equals("")) ) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Frm_SubpurchaseListActivity.this);
				builder.setTitle("Export Producer Details");
				builder.setMessage(
						"Please Enter FTP Details Click yes to goto FTP Details").setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								Intent facFTPSettingsIntent = new Intent(   Frm_SubpurchaseListActivity.this, Frm_FactorySettingsActivity.class);
								startActivity(facFTPSettingsIntent);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			} else {
			// The click time is stored in epoch seconds so the watcher can apply its 30-second
			// timeout.
			i_btnclickCurrentSeconds = Integer.valueOf(Long.valueOf(System.currentTimeMillis()/1000).toString());
		    	if (ExportProducer()){
		    		if (Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_SIM) {
						wifimanager = (WifiManager) getBaseContext().getSystemService(
								Context.WIFI_SERVICE);
								wifimanager.setWifiEnabled(false);
					}
		    		// Show the popup window at specified location.
							LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(
									Context.LAYOUT_INFLATER_SERVICE);
							View popupView = layoutInflater.inflate(R.layout.frm_export_purchase_thread_process, null);
							m_ExportpopupWindow = new PopupWindow(popupView,
									ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
						    m_ExportpopupWindow.showAtLocation(popupView,
									Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 10, -20);
							Button btnCancelExportMemberthread = (Button) popupView
									.findViewById(R.id.btnCancelExportPurchasethread);
							btnCancelExportMemberthread
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View vCancel) {
											m_ExportpopupWindow.dismiss();
											m_blDoExportNow = false;
											m_tableLayout.setVisibility(View.VISIBLE);
											if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
											    AlertDialogMsg("Export Details","Export Cancelled. Do you want Send Summary SMS?");
										    }	
										    if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_NO) {
											    utl.showMsg(Frm_SubpurchaseListActivity.this,"Export Details", "Export Cancelled");
										    }		
											if (!wifimanager.isWifiEnabled()) {
									    		wifimanager.setWifiEnabled(true);
										   }
										}
									});
						m_blDoExportNow = true;
		    		}
			}
		} else {
			String msg = Constants.CONST_TITLE_MESSAGE;
			utl.showMsgVersion(Frm_SubpurchaseListActivity.this, msg);
		}
	}
	
	// Uploads ProducerDetails.csv synchronously over plain FTP or explicit FTPS, chosen by the
	// connection type setting, and returns b_ExportSuccess. A null producer export shows a "data
	// not found" message and nothing is uploaded; with no network only a message is shown.
	private boolean ExportProducer() {
		if (utl.load_Export_Producer_Data(Frm_SubpurchaseListActivity.this) == null) {
			TextView messageText = new TextView(Frm_SubpurchaseListActivity.this);
			messageText.setText(R.string.CONST_MILK_PURCHASE_DATA_NOT_FOUND_EXPORT_CANNOT_DONE);
			utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Producer Details",
					messageText.getText().toString());
		} else {
			if (Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_SIM) {
				wifimanager.setWifiEnabled(false);
			}
			m_stURLname = Constants.CONST_FTP_SETTINGS_URL_NAME;
			m_stUsername = Constants.CONST_FTP_SETTINGS_USER_NAME;
			m_stPassword = Constants.CONST_FTP_SETTINGS_PASSWORD;
			m_stCenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
			m_stRouteNo = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
			m_stRegionNo = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
			m_stPlantNo = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
			m_stCompNo = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
			
			if (isNetworkOnline(Frm_SubpurchaseListActivity.this)) {
				try {
					// permitAll lifts the StrictMode network-on-main-thread check, because this
					// upload runs on the calling UI thread.
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
					StrictMode.setThreadPolicy(policy);
					FTPClient ftp = new FTPClient();
					try {
						// Remote folder path is company/plant/region/route/center, such as
						// "C1/P1/R1/RT1/CN1"; empty settings leave empty segments, which
						// ftpCreateDirectoryTree skips.
						String strFolderName = m_stCompNo + "/" + m_stPlantNo + "/"
								+ m_stRegionNo + "/" + m_stRouteNo + "/"
								+ m_stCenterNo;
						if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) {					
							ftp.connect(m_stURLname);
							boolean isLogined = ftp.login(m_stUsername, m_stPassword);
							 if (isLogined) {	
								 ftp.enterLocalPassiveMode();
								 ftpCreateDirectoryTree(ftp, strFolderName);
			                     ftp.changeWorkingDirectory(strFolderName);                                      				
			                     
								Calendar calendar = Calendar.getInstance();
								// Load Producer Export data
								String data = utl.load_Export_Producer_Data(Frm_SubpurchaseListActivity.this);
		
								ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
								ftp.storeFile("ProducerDetails.csv", stream);
								stream.close();
		
								ftp.disconnect();
								Toast.makeText(Frm_SubpurchaseListActivity.this, R.string.CONST_MILK_PRODUCER_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
								b_ExportSuccess = true;
								utl.playDefaultNotificationSound( Frm_SubpurchaseListActivity.this);
							} else {
								utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Login Failed");
								utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
							}
						} else if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP) {
							// The false argument selects explicit mode, where the session starts
							// in plain text and is upgraded to TLS after connecting.
							FTPSClient ftpClient = new FTPSClient("TLS", false);

							try {
								// use the platform's default trust manager
								ftpClient.setTrustManager(getDefaultTrustManager());
								ftpClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
								// Initialising with null uses the platform default key material;
								// the first key manager is handed to the client.
								KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
								keyManagerFactory.init(null, null);
								ftpClient.setKeyManager(keyManagerFactory.getKeyManagers()[0]);

								// 1 MiB buffer and 100-second connect and socket timeouts; the
								// socket timeout can only be set after connect.
								ftpClient.setBufferSize(1024 * 1024);
								ftpClient.setConnectTimeout(100 * 1000);
								ftpClient.connect(m_stURLname);
								ftpClient.setSoTimeout(100 * 1000);

								boolean isLogined = ftpClient.login(m_stUsername, m_stPassword);
								if (isLogined) {
									// PBSZ 0 followed by PROT P asks the server to protect the
									// data channel as well as the control channel.
									ftpClient.execPBSZ(0);
									ftpClient.execPROT("P");

									ftpCreateDirectoryTree(ftpClient, strFolderName);
									ftpClient.changeWorkingDirectory(strFolderName);
									ftpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
									ftpClient.enterLocalPassiveMode();
									
									Calendar calendar = Calendar.getInstance();
									// Load Producer Export data
									String data = utl.load_Export_Producer_Data(Frm_SubpurchaseListActivity.this);
									ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
									ftpClient.storeFile("ProducerDetails.csv", stream);
									stream.close();
									ftpClient.disconnect();
									Toast.makeText(Frm_SubpurchaseListActivity.this, R.string.CONST_MILK_PRODUCER_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
									b_ExportSuccess = true;
									utl.playDefaultNotificationSound(Frm_SubpurchaseListActivity.this);
								} else {
									utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Login Failed Producer0");
									utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
								}
							} catch (SocketException e) {
								Log.e("APPTAG", e.getStackTrace().toString());
								utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Invalid URL Producer1");
							  utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Invalid URL Producer2");
						utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
					} 
				} catch (RuntimeException e) {
					Log.e("Error Message", e.getMessage());	
					utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Invalid URL Producer3");
				   utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
				}
			} else {
				utl.showMsg(Frm_SubpurchaseListActivity.this, "Network","No Internet Connection");
			}
		}
		return b_ExportSuccess;
	}
	// Endless listener. Each pass binds a new datagram socket on port 9600 and blocks until a
	// packet arrives, then stores the sender's port and IP in Constants as the print target. The
	// payload, up to 20 bytes, is ignored. The socket is closed in finally so the next pass can
	// bind again; a bind or receive failure is printed and the loop starts over.
	private void runUdpRF_IDServer() { 
		boolean active = true;
		while (active) {
			byte[] b =  new byte[20];
			  DatagramPacket packet = new DatagramPacket(b, b.length);
			     DatagramSocket server = null;
			        try {
			        	server = new DatagramSocket(m_Port_MemberRF_IDgrid);
			            server.receive(packet);
			            Constants.PRINT_PORT_NUMBER = packet.getPort();
			            // The sender address becomes the global print destination used by the
			            // printing helpers.
			            Constants.PRINT_IP_ADDRESS = packet.getAddress().getHostAddress().toString();			           
			            try {
							Thread.sleep( 1000 );
						} catch (InterruptedException e) {
							Log.e("Error Message", e.getMessage());	
						}
			        } catch (SocketException se) {
			            se.printStackTrace();
			        } catch (IOException ie) {
			            ie.printStackTrace();
			        } finally {
			            if (server != null){
			                server.close();
			            }
			        }
		}
	}
	// Builds the 40-column missing-entry report with a company header, quantity and amount totals,
	// and one row per entry. For example, quantity 10 at rate 30 gives an amount of 300.00. Each
	// row looks up the member number from the member id, labels type 2 as "BFM" and anything else
	// as "CM", and pads the columns using the widths 4, 5, 2, 6, 6 and 8 passed with each value's
	// length.
	private void runMissingEntry(List<Property_Missing_Entry> listMissingEntry, String retDate, String retShift) {
		
		int i;
		String stList = "";
		int iCompany_length = 40;
		
		String[] strName = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
		for (i = 0; i < strName.length ; i ++){
			 if(!strName[i].equals("")){
			int icompNameLen = (iCompany_length - strName[i].length())/2;
			String stcompName = utl.fun_printer_alignment_right(icompNameLen, 0) + strName[i] + utl.fun_printer_alignment_left(icompNameLen, 0);
			stList = stList + "\n"+stcompName;
			 }
		}
		
		 stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		 int iTitleLen = (iCompany_length - "Missing Entry".length())/2;
		 stList = stList + " \n" + utl.fun_printer_alignment_right(iTitleLen, 0)+"Missing Entry" + utl.fun_printer_alignment_left(iTitleLen, 0);
		 iTitleLen = (iCompany_length - "Shift Summary".length())/2;
			stList = stList + " \n" + utl.fun_printer_alignment_right(iTitleLen, 0)+"Shift Summary" + utl.fun_printer_alignment_left(iTitleLen, 0);
		 stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		 stList = stList + "\nDate  : " + retDate +"    Shift : " + retShift;		
		
		 if (listMissingEntry.size() > 0) {
				double d_dKgLitrs = 0, d_dKgAmount = 0;
				for (i = 0; i < listMissingEntry.size(); i++) {
					d_dKgLitrs = d_dKgLitrs + listMissingEntry.get(i).getQty();
					d_dKgAmount = d_dKgAmount + (listMissingEntry.get(i).getRate() * listMissingEntry.get(i).getQty());
				}

					if (d_dKgLitrs > 0) {

						// The total amount is the sum of rate times quantity, formatted with the
						// shared decim formatter.
						stList = stList + "\n\nTotal Ltrs : " + decim.format(d_dKgLitrs) + " Total Amnt : " + decim.format(d_dKgAmount);

					} else {
						stList = stList + "\nTotal Ltrs : " + 0.0 +" Avg FAT : " + 0.0 + " Avg SNF : " + 0.0;
					}
					
		 }else{
    	   stList = stList +"\n\nTotal Ltrs : " + 0.0+"Avg FAT : " + 0.0 + " Avg SNF : " + 0.0;
	        }
		  
		 stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		 
		 // Both settings produce the same column header, since missing entries have no CLR or SNF
		 // column.
		 if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_CLR_VALUE) {
				stList = stList + "\n#   Pro       Qty      Rate      Amnt";
			} else if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_SNF_VALUE) {
				stList = stList + "\n#   Pro       Qty      Rate      Amnt";
			}
		 stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;   
		 
		 for (i = 0; i < listMissingEntry.size(); i++) {
		
			   stList = stList + "\n";
			   String memNO="";
			   String milkType ="";
			   int milkt = listMissingEntry.get(i).getl_MilkType();
			   
			   // The producer cursor keeps the member number of its last row; an unknown id leaves
			   // the member column empty.
			   Cursor cntProducer = dbHelper.getProducerNumberandNameforProducerID(listMissingEntry.get(i).getMemberID());
			   cntProducer.moveToFirst();
					while (cntProducer.isAfterLast() == false) {
						memNO = cntProducer.getString(cntProducer.getColumnIndex("MemberNumber"));
						cntProducer.moveToNext();
					}
					cntProducer.close();
			
			   String sMemberNumber =  memNO;
			   String sAmout = decim.format(listMissingEntry.get(i).getQty());
	           String sRate = decim.format(listMissingEntry.get(i).getRate());
			   if(milkt == 2){
				   milkType = "BFM";
			   }else{
				   milkType = "CM";
					  }
			  
			   Double l_dtotal = listMissingEntry.get(i).getQty() * listMissingEntry.get(i).getRate();
			   String total = decim.format(l_dtotal);
			   stList = stList + listMissingEntry.get(i).getSerialNo() +utl.fun_printer_alignment_left(4, String.valueOf(""+listMissingEntry.get(i).getSerialNo()).length());
			   stList = stList + sMemberNumber + utl.fun_printer_alignment_left(5, sMemberNumber.length());
			   stList = stList + milkType + utl.fun_printer_alignment_left(2,milkType.length());
			   stList = stList + utl.fun_printer_alignment_left(6, sAmout.length()) + sAmout;
			   stList = stList + utl.fun_printer_alignment_left(6, sRate.length()) + sRate;
			   stList = stList + utl.fun_printer_alignment_left(8, total.length()) + total;
		   }
		 stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		 utl.fun_print_values( Frm_SubpurchaseListActivity.this,stList,"missingentrylist");
	   }

	// Builds the full 40-column purchase list report: company header, "Both" totals with
	// liter-weighted averages, separate CM and BM blocks, then one row per entry. Ttl Amnt is the
	// sum of rate times liters. A row of 10.00 L at rate 32.50 shows an amount of 325.00.
	private void runUdpPurchaseListPrint_en(List<Property_Subpurchase> listPurchase, String retDate, String retShift) {
		
		int i;
		String stList = "";
		int iCompany_length = 40;
		String[] strName = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
		for (i = 0; i < strName.length ; i ++){
			 if(!strName[i].equals("")){
			int icompNameLen = (iCompany_length - strName[i].length())/2;
			String stcompName = utl.fun_printer_alignment_right(icompNameLen, 0) + strName[i] + utl.fun_printer_alignment_left(icompNameLen, 0);
			stList = stList + "\n"+stcompName;
			 }
		}
		
		stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		int iTitleLen = (iCompany_length - "Purchase Entry".length())/2;
		stList = stList + " \n" + utl.fun_printer_alignment_right(iTitleLen, 0)+"Purchase Entry" + utl.fun_printer_alignment_left(iTitleLen, 0);
		iTitleLen = (iCompany_length - "Shift Summary".length())/2;
		stList = stList + " \n" + utl.fun_printer_alignment_right(iTitleLen, 0)+"Shift Summary" + utl.fun_printer_alignment_left(iTitleLen, 0);
		stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		stList = stList + "\nDate  : " + retDate +"   Shift : " + retShift;		
		
		stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		

		if (listPurchase.size() > 0) {
			double d_dKgSNF = 0, d_dKgFAT = 0, d_dKgRate = 0, d_dKgLitrs = 0,dCmLiters = 0,dCmFat=0,dCmSnf=0,dCmRate=0,dCmAmount=0,dBfmLiters=0,dBfmFat=0,dBfmSnf=0,dBfmRate=0,dBfmAmount=0;
			for (i = 0; i < listPurchase.size(); i++) {
				d_dKgLitrs = d_dKgLitrs + listPurchase.get(i).getLiters();
				d_dKgFAT = d_dKgFAT + (listPurchase.get(i).getFAT() * listPurchase.get(i).getLiters());
				d_dKgSNF = d_dKgSNF + (listPurchase.get(i).getSNF() * listPurchase.get(i).getLiters());
				d_dKgRate = d_dKgRate + (listPurchase.get(i).getRate()*listPurchase.get(i).getLiters());
		        if(listPurchase.get(i).getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE){
		        	dCmLiters = dCmLiters + listPurchase.get(i).getLiters();
		        	dCmFat = dCmFat + (listPurchase.get(i).getFAT() * listPurchase.get(i).getLiters());
		        	dCmSnf = dCmSnf + (listPurchase.get(i).getSNF() * listPurchase.get(i).getLiters());
		        	dCmRate = dCmRate + (listPurchase.get(i).getRate()*listPurchase.get(i).getLiters());
		        	dCmAmount = dCmAmount + (listPurchase.get(i).getRate()*listPurchase.get(i).getLiters());
		        }else if(listPurchase.get(i).getMilkType() == Constants.CONST_MILK_TYPE_BUFFALO_VALUE){
		        	dBfmLiters = dBfmLiters + listPurchase.get(i).getLiters();
		        	dBfmFat = dBfmFat + (listPurchase.get(i).getFAT() * listPurchase.get(i).getLiters());
		        	dBfmSnf = dBfmSnf + (listPurchase.get(i).getSNF() * listPurchase.get(i).getLiters());
		        	dBfmRate = dBfmRate + (listPurchase.get(i).getRate()*listPurchase.get(i).getLiters());
		        	dBfmAmount = dBfmAmount + (listPurchase.get(i).getRate()*listPurchase.get(i).getLiters());
		        }
				
			}
				// The per-type blocks divide by their own liter totals, and they are printed
				// whenever the combined total is above zero.
				if (d_dKgLitrs > 0) {
					stList = stList + "\nBoth: Ttl Ltrs: " + decim.format(d_dKgLitrs) + " Ttl Amnt: " + decim.format(d_dKgRate) +
								      "\nAvg FAT : " + decim.format(d_dKgFAT / d_dKgLitrs) + "  Avg SNF : " + decim.format(d_dKgSNF / d_dKgLitrs)
								    +"\nAvg Rate : " + decim.format(d_dKgRate / d_dKgLitrs);
					
					stList = stList + "\n\nCM: Ttl Ltrs: " + decim.format(dCmLiters) + " Ttl Amnt: " + decim.format(dCmAmount) +
						      "\nAvg FAT : " + decim.format(dCmFat / dCmLiters) + "  Avg SNF : " + decim.format(dCmSnf / dCmLiters)+
						      "\nAvg Rate : " + decim.format(dCmRate / dCmLiters);
					
					stList = stList + "\n\nBM: Ttl Ltrs: " + decim.format(dBfmLiters) + " Ttl Amnt: " + decim.format(dBfmAmount) +
						      "\nAvg FAT : " + decim.format(dBfmFat / dBfmLiters) + "  Avg SNF : " + decim.format(dBfmSnf / dBfmLiters)+
						      "\nAvg Rate : " + decim.format(dBfmRate / dBfmLiters);

				} else {
					stList = stList + "\n\nBoth: Ttl Ltrs : " + 0.0 + " Avg FAT : " + 0.0 + " Avg SNF : " + 0.0 + "Avg Rate : " + 0.0;
				}
				
	        }else{
		       stList = stList + "\n\nTotal Ltrs : 0.0"+" Avg FAT : " + 0.0 + " Avg SNF : " + 0.0 + "Avg Rate : " + 0.0;
	        }
		 
		 stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		 
		 // CLR
			if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_CLR_VALUE) {
				stList = stList + "\n#   Pro Milk  Qty  FAT  CLR  Rate    Amnt";
			} else if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_SNF_VALUE) {
				stList = stList + "\n#   Pro Milk  Qty  FAT  SNF  Rate    Amnt";
			}
		 stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		for (i = 0; i < listPurchase.size(); i++) {
			
		   stList = stList + "\n";
		   String sMemberNumber = listPurchase.get(i).getMemberNumber() + "";
		   String sAmout = decim.format(listPurchase.get(i).getLiters());
           String sFat = decim.format(listPurchase.get(i).getFAT());
           String sSnf =  decim.format(listPurchase.get(i).getSNF());
           String sCLR =  decim.format(listPurchase.get(i).getCLR());
		   String sRate =  decim.format(listPurchase.get(i).getRate());
		   String milkType = "";
		   if(listPurchase.get(i).getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE ){
			   milkType = "CM";
		   }else if(listPurchase.get(i).getMilkType() == Constants.CONST_MILK_TYPE_BUFFALO_VALUE ){
			   milkType = "BM";
		   }
		   // With the CLR setting the SNF column shows CLR; with neither setting the column is
		   // left blank.
		   if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_CLR_VALUE) {
			   sSnf = sCLR;
			} else if (Constants.CONST_SHOW_OPT_SNF_OR_CLR == Constants.CONST_PURCHASE_SNF_VALUE) {
				// No changes
			} else {
				sSnf = "";
			}
		   String watperPer = listPurchase.get(i).getWaterPercentage()+"";
		  
		   Double l_dtotal = listPurchase.get(i).getLiters() * listPurchase.get(i).getRate();
		   String total = decim.format(l_dtotal);
		   stList = stList + listPurchase.get(i).getSerialNo() +utl.fun_printer_alignment_left(4, String.valueOf(""+listPurchase.get(i).getSerialNo()).length());
		   stList = stList + sMemberNumber + utl.fun_printer_alignment_left(5, sMemberNumber.length());
		   stList = stList + milkType + utl.fun_printer_alignment_left(2,milkType.length());
		   stList = stList + utl.fun_printer_alignment_left(6, sAmout.length()) + sAmout;
		   stList = stList + utl.fun_printer_alignment_left(5, sFat.length()) + sFat;
		   stList = stList + utl.fun_printer_alignment_left(5, sSnf.length()) + sSnf;
		   stList = stList + utl.fun_printer_alignment_left(6, sRate.length()) + sRate;
		   stList = stList + utl.fun_printer_alignment_left(8, total.length()) + total;
	   		}
		stList = stList +"\n"+ Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		utl.fun_print_values( Frm_SubpurchaseListActivity.this,stList,"subpurchaselist");
		}

	// Builds a plain-text purchase bill with a fixed header and per-row values, and sends it as
	// one UDP datagram to the configured hardware printer IP and port. The totals line copies the
	// current label texts, so it reflects the last grid load. Optional columns appear according to
	// the liter, FAT, SNF, CLR, water and rate settings; the date and shift appear only when their
	// setting is on.
	private void runUdpPurchaseListPrint_hi(List<Property_Subpurchase> listPurchase, String retDate, String retShift) {
	 	  DatagramSocket clientSocket = null;
		
		  	String sUdpStr ="";

		  		    try {
		                sUdpStr = "\n\n          "+Constants.CONST_SETTINGS_COMPANY_NAME + " \n\n" + "    खरीद बिल";		                		
		                if(Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES ){
		                	sUdpStr = sUdpStr + "\nतारीख           : " + retDate+" "+retShift;
		                }
		                sUdpStr = sUdpStr + "\n\n" +  txtTotalLiters.getText() + " " + txtAvgFAT.getText() + " " + txtAvgSNF.getText();
		                
			            sUdpStr = sUdpStr + "\n\n" + "# उत्पादक   दूध मात्रा    फाट  सनफ  सलर   दर";
                	   for(int i = 0;i<listPurchase.size(); i++){
                		   
                		    // Member numbers of 1 to 4 characters are padded with spaces to 5, so
                		    // "12" becomes "12" followed by three spaces; longer numbers are left
                		    // as they are.
                		    String a = listPurchase.get(i).getMemberNumber()+"";
                		    if(a.length() == 1){
                		    	a = a + "    ";
                		    }else if(a.length() == 2){
                		    	a = a + "   ";
                		    }else if(a.length() == 3){
                		    	a = a + "  ";
                		    }else if(a.length() == 4){
                		    	a = a + " ";
                		    }
                		    
                		    // Liters text of 3 to 7 characters is padded to 8, so "10.5" gets four
                		    // trailing spaces.
                		    String b = listPurchase.get(i).getLiters()+"";
                		    if(b.length() == 3){
                		    	b = b + "     ";
                		    }else if(b.length() == 4){
                		    	b = b + "    ";
                		    }else if(b.length() == 5){
                		    	b = b + "   ";
                		    }else if(b.length() == 6){
                		    	b = b + "  ";
                		    }else if(b.length() == 7){
                		    	b = b + " ";
                		    }
                		    String c = listPurchase.get(i).getFAT() + "";
                		    if(c.length() == 3){
                		    	c = c + " ";
                		    }
                		    String d = listPurchase.get(i).getSNF() + "";
                		    if(d.length() == 3){
                		    	d = d + " ";
                		    }
                		    String e = listPurchase.get(i).getCLR() + "";
                		    if(e.length() == 3){
                		    	e = e + " ";
                		    }
                		    String f = listPurchase.get(i).getWaterPercentage()+"";
                		    if(f.length() == 3){
                		    	f = f + " ";
                		    }
                		    
                		    sUdpStr = sUdpStr + "\n\n" + (listPurchase.get(i).getSerialNo()) + " " + (a);
                	    	if(listPurchase.get(i).getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE ){
                    			sUdpStr = sUdpStr +  "  गाय";
                    		}else{
                    			sUdpStr = sUdpStr +  "  भैंस";
                    		}
                    		if (Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES) {
                    			sUdpStr = sUdpStr + " " + (b);
                    		}
                    		if (Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES) {
                    			sUdpStr = sUdpStr + " " + (c);
                    		}
                    		if (Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES) {
                    			sUdpStr = sUdpStr + " " + (d);
                    		}
                    		if (Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES) {
                    			sUdpStr = sUdpStr + " " + (e);
                    		}
                    		if (Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE == Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE_YES) {
                    			sUdpStr = sUdpStr + " " + (f);
                    		}
                    		if (Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES) {
                    			sUdpStr = sUdpStr + "  " + (listPurchase.get(i).getRate());
                    	    }							
                	   }
                	   sUdpStr = sUdpStr + "\n\nद्वारा प्रौद्योगिकी www.dairysoft.example\n\n\n"; 
            
			          // The text is encoded with the platform default charset, and the whole bill
			          // is sent in a single datagram with no acknowledgement.
			          InetAddress ip = InetAddress.getByName(Constants.HARDWARE_PRINTER_IP);
			           clientSocket = new DatagramSocket();
			           DatagramPacket sendPacket  = new DatagramPacket(sUdpStr.getBytes(), sUdpStr.getBytes().length, ip,  Constants.HARDWARE_PRINTER_PORT);
			           clientSocket.send(sendPacket);
			        } catch (SocketException e) {
			        	e.printStackTrace();
			    	}catch (UnknownHostException e){
			    		e.printStackTrace();
			    	}catch (IOException e){
			    		e.printStackTrace();
			    	}catch (Exception e){
			    		e.printStackTrace();
			    	}  finally {
					       if (clientSocket != null){
					    	   clientSocket.close();
					    	  }
					       
				}
			return;
	}	
	
	
	// Print path used by the print button: purchase mode prints the full purchase list and
	// missing-entry mode the missing-entry report, for the shown date and shift; failures are only
	// logged.
	private void load_run_printPurchase(){
		String lnPurchaseDate;
		long iPurchaseDate;
		int iShift;
      
    	try {
			
			if (rdShiftAM.isChecked())
				iShift = 1;
			else
				iShift = 2;
			lnPurchaseDate = txtSubpurchaseDate.getText().toString();
			iPurchaseDate = utl.getDatetoTimeStamp(lnPurchaseDate).getTime();
			if (rbPurchaseEntry.isChecked()) {
				List<Property_Subpurchase> listPurchase = dbHelper.getAllViewMembSubpurFATSNF(iPurchaseDate,iShift);
				if (listPurchase != null) {
					String strShift;
					if (rdShiftAM.isChecked())
						strShift = "Am";
					else
						strShift = "Pm";
					runUdpPurchaseListPrint_en(listPurchase, txtSubpurchaseDate.getText().toString(), strShift);
				}
			}else if (rbMissingEntry.isChecked()){
				List<Property_Missing_Entry> listMissingEntry = dbHelper.getAllViewMissingEntryForProducer(iPurchaseDate,iShift);
				if (listMissingEntry != null) {
					String strShift;
					if (rdShiftAM.isChecked())
						strShift = "Am";
					else
						strShift = "Pm";
					runMissingEntry(listMissingEntry,txtSubpurchaseDate.getText().toString(), strShift);
				}		
			}

		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}
     }
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 if(dbHelper != null) {
		 	dbHelper.close();
		 }
	}
	// Writes the picked date as d/M/yyyy and reloads the purchase grid.
	private void updateDisplay() {
		 txtSubpurchaseDate.setText(new StringBuilder().append(mday).append("/").append((mmonth + 1)).append("/").append(myear).append(""));
		 Load_SubpurchaseGridList();
		}
	// Plain-FTP session export, run on the UI thread from mHandler. It logs in, ensures the remote
	// folder, uploads the session CSV built for the shown date and m_iShift, marks the session
	// exported, uploads ProducerDetails.csv, optionally sends the summary SMS, and finally
	// restores the screen and Wi-Fi.
	@SuppressLint("NewApi")
	@TargetApi(9)
	private void load_FTP_Entry() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(
				Frm_SubpurchaseListActivity.this);
		builder1.setTitle("Export Milk Purchase");
		builder1.setIcon(android.R.drawable.ic_dialog_alert);
		builder1.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder1.setCancelable(false);
		try {
			 // permitAll lets the FTP calls run on the main thread without a StrictMode network
			 // violation.
			 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			 .permitAll().build();
			 StrictMode.setThreadPolicy(policy);
			 FTPClient ftp = new FTPClient();
			 try {
				 ftp.connect(m_stURLname);

			 String strFolderName = m_stCompNo+"/"+m_stPlantNo+"/"+m_stRegionNo+"/"+m_stRouteNo+"/"+m_stCenterNo;
				boolean isLogined = ftp.login(m_stUsername, m_stPassword);
				if (isLogined) {
					ftp.enterLocalPassiveMode();
					 ftpCreateDirectoryTree(ftp, strFolderName);
	                 ftp.changeWorkingDirectory(strFolderName);                                      				
	                     				
					String shiftName = rdShiftAM.isChecked() ? "Am" : "Pm";

					// Load Purchase Export data
					Calendar calendar = Calendar.getInstance();
					String strDate = txtSubpurchaseDate.getText().toString();
					Timestamp ts = utl.getDatetoTimeStamp(strDate);
					calendar.setTimeInMillis(ts.getTime());
	
					String data = utl.load_Export_Subpurchase_Frame_Data(Frm_SubpurchaseListActivity.this,ts.getTime(),m_iShift,m_bTitleHeader);

							// The file name is day-month-year plus shift without zero padding; day
							// 5 of month index 2 in the morning gives "5-3-<year> Am.csv".
							String formattedDate = calendar.get(Calendar.DAY_OF_MONTH)
							+ "-" + (calendar.get(Calendar.MONTH) + 1)
							+ "-" + calendar.get(Calendar.YEAR) + " "
							+ shiftName + ".csv";
							ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
							// the session is marked exported only once the server has stored the file
							if (!ftp.storeFile(formattedDate, stream))
								throw new IOException("Upload Failed");
							stream.close();
							// The exported status is written only when records exist for this date
							// and shift.
							int cntExportStatus = dbHelper.getisPurchaseExistFordateshift(ts.getTime(),m_iShift);
							if(cntExportStatus  > 0) {
								dbHelper.UpdatePurchaseExported(Constants.CONST_PURCHASE_EXPORTED,ts.getTime(),m_iShift);						
							}
							String data1 = utl.load_Export_Producer_Data(Frm_SubpurchaseListActivity.this);
							ByteArrayInputStream stream1 = new ByteArrayInputStream(data1.getBytes());
							// The producer file upload result is not checked, so its failure does
							// not change the reported outcome.
							ftp.storeFile("ProducerDetails.csv", stream1);
							stream.close();
							ftp.disconnect();
							Toast.makeText( Frm_SubpurchaseListActivity.this, R.string.CONST_MILK_PURCHASE_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();

							if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
								Export_Summary_SMS();
							}
							utl.playDefaultNotificationSound( Frm_SubpurchaseListActivity.this);
				} else {
					 if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
						 AlertDialogMsg("Export Details","Login Failed. Do you want Send Summary SMS?");
					  }
					  if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_NO) {
						 utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Login Failed.");
					  }
					utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
				}
				// Reached after a successful upload and after a failed login alike, so the popup
				// closes and the watcher stays idle in both cases.
				m_ExportpopupWindow.dismiss();
				m_blDoExportNow = false;
				m_tableLayout.setVisibility(View.VISIBLE);
				if (!wifimanager.isWifiEnabled()) {
					wifimanager.setWifiEnabled(true);
				}
			 } catch (Exception e) {
				e.printStackTrace();
				m_ExportpopupWindow.dismiss();
				m_blDoExportNow = false;
				m_tableLayout.setVisibility(View.VISIBLE);
				utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Export Failed");
				utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
			 }
		 } catch (RuntimeException e) {
			 Log.e("Error Message", e.getMessage());	
		 }
		}
	// Sends a summary SMS for the shown date and shift. It computes cow and buffalo totals,
	// liter-weighted FAT and SNF, average rate and amount, and adds absentees, can counts, testing
	// averages and export status when the settings allow. The message goes to every non-blank
	// number in the comma-separated mobile setting.
	private void Export_Summary_SMS() {
		String shiftName;
		if (rdShiftAM.isChecked()) {
			m_iShift = 1;
			shiftName = "AM";
		} else {
			m_iShift = 2;
			shiftName = "PM";
		}
		
		String lnPurchaseDate = txtSubpurchaseDate.getText().toString();
		m_lnPurchaseDate = utl.getDatetoTimeStamp(lnPurchaseDate).getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strDate = sdf.format(m_lnPurchaseDate);

		// The US formatter guarantees '.' as the separator, so the rounded text can be parsed back
		// with Double.valueOf below.
		decim = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		Double buffTotal = 0.0;
		Double cow_TotL = 0.0,cow_Fat = 0.0,cow_Snf = 0.0,cow_AvgRate = 0.0,cow_Total = 0.0;
		Double Buff_TotL = 0.0,Buff_Fat = 0.0,Buff_Snf = 0.0,Buff_AvgRate = 0.0;
		String AbsenteesList = "";
		
		List<Property_Producer> lstAbsentProducer = dbHelper.getAllAbsentProducerForShift(m_lnPurchaseDate, m_iShift);
		String strProducer = "";
		if (lstAbsentProducer.size() > 0) {
			for (int i = 0; i < lstAbsentProducer.size(); i++) {
				// Absent member numbers are joined with trailing commas, and the last comma is cut
				// off: members 3 and 7 give "3,7," and then "3,7".
				strProducer = strProducer
						+ lstAbsentProducer.get(i).getMemberNumber() + ",";
			}
		}
		if (!strProducer.equals(""))
			AbsenteesList = strProducer.substring(0,
					strProducer.lastIndexOf(","));

		List<Property_Subpurchase> listCowPurchase = dbHelper.getAllViewMembSubpurFATSNF(m_lnPurchaseDate,m_iShift,Constants.CONST_MILK_TYPE_COW_VALUE);
		List<Property_Subpurchase> listBuffPurchase = dbHelper.getAllViewMembSubpurFATSNF(m_lnPurchaseDate,m_iShift,Constants.CONST_MILK_TYPE_BUFFALO_VALUE);
			
		if (listCowPurchase.size() > 0) {
			for (int i = 0; i < listCowPurchase.size(); i++) {
				cow_TotL = cow_TotL + listCowPurchase.get(i).getLiters();
				cow_AvgRate = cow_AvgRate+(listCowPurchase.get(i).getLiters()*listCowPurchase.get(i).getRate());
				cow_Fat = cow_Fat + (listCowPurchase.get(i).getFAT() * listCowPurchase.get(i).getLiters());
				cow_Snf = cow_Snf + (listCowPurchase.get(i).getSNF() * listCowPurchase.get(i).getLiters());
				cow_Total = cow_Total + (listCowPurchase.get(i).getLiters() * listCowPurchase.get(i).getRate());
				
			}
			if (cow_TotL > 0) {
					// FAT and SNF are averaged by liters and then rounded to two decimals through
					// format and parse, so 4.456 becomes 4.46.
					cow_Fat = cow_Fat / cow_TotL;
					cow_Fat = Double.valueOf(decim.format(cow_Fat));
					cow_Snf = cow_Snf / cow_TotL;
					cow_Snf = Double.valueOf(decim.format(cow_Snf));
			} else {
					cow_Fat = 0.0;
					cow_Snf = 0.0;
			}
		}
		
		if (listBuffPurchase.size() > 0) {
			for (int i = 0; i < listBuffPurchase.size(); i++) {
				Buff_TotL = Buff_TotL + listBuffPurchase.get(i).getLiters();
		   		Buff_AvgRate = Buff_AvgRate+(listBuffPurchase.get(i).getLiters()*listBuffPurchase.get(i).getRate());
				Buff_Fat = Buff_Fat + (listBuffPurchase.get(i).getFAT() * listBuffPurchase.get(i).getLiters());
				Buff_Snf = Buff_Snf + (listBuffPurchase.get(i).getSNF() * listBuffPurchase.get(i).getLiters());
				buffTotal = buffTotal + (listBuffPurchase.get(i).getLiters() * listBuffPurchase.get(i).getRate());
			}	
			if (Buff_TotL > 0) {
					Buff_Fat = Buff_Fat / Buff_TotL;
					Buff_Fat = Double.valueOf(decim.format(Buff_Fat));
					Buff_Snf = Buff_Snf / Buff_TotL;
					Buff_Snf = Double.valueOf(decim.format(Buff_Snf));
			} else {
					Buff_Fat = 0.0;
					Buff_Snf = 0.0;
			}
		}		
				String msg = "";
				msg = Constants.CONST_SETTINGS_COMPANY_NAME;
				msg += "\n" + strDate + "  " + shiftName;
					
				// The CM block is included for the CM or BOTH selection, and the BM block for BM
				// or BOTH; Net Ltrs appears only for BOTH.
				if( Constants.CONST_SETTING_SUMMARY_SMS_SELECT_MILKTYPE == Constants.CONST_SUMMARY_SMS_SELECT_MILKTYPE_CM || Constants.CONST_SETTING_SUMMARY_SMS_SELECT_MILKTYPE == Constants.SUMMARY_SMS_SELECT_MILKTYPE_BOTH ){
					msg += "\nCM :";
					msg += "\nTot Ltrs :" + decim.format(cow_TotL);
					msg += "\nAvg FAT :" + decim.format(cow_Fat);
					msg += "\nAvg SNF :" + decim.format(cow_Snf);
					msg += "\nAvg Rate :" + decim.format(cow_AvgRate / cow_TotL);
					msg += "\nTotal Amnt :" + decim.format(cow_Total);
	                
	            }
	            if( Constants.CONST_SETTING_SUMMARY_SMS_SELECT_MILKTYPE == Constants.SUMMARY_SMS_SELECT_MILKTYPE_BM || Constants.CONST_SETTING_SUMMARY_SMS_SELECT_MILKTYPE == Constants.SUMMARY_SMS_SELECT_MILKTYPE_BOTH ){
	            	msg += "\nBM:";
					msg += "\nTot Ltrs :" + decim.format(Buff_TotL);
					msg += "\nAvg FAT :" + decim.format(Buff_Fat);
					msg += "\nAvg SNF :" + decim.format(Buff_Snf);
					msg += "\nAvg Rate :" + decim.format(Buff_AvgRate / Buff_TotL);
					msg += "\nTotal Amnt :" + decim.format(buffTotal);
	            }
	            if( Constants.CONST_SETTING_SUMMARY_SMS_SELECT_MILKTYPE == Constants.SUMMARY_SMS_SELECT_MILKTYPE_BOTH ){
	            	msg += "\nNet Ltrs :" + decim.format(l_dtotalLitrs);
	            }
				if (Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS == Constants.CONST_EXPORT_ALLOW_ABSENDANT_SUMMARY_YES)
				msg += "\nAbsentees list :" + AbsenteesList;
				
				// Can counts are added only when both the summary-can setting and can entry are
				// enabled, and only for counts that were saved.
				if(Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY == Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES){
				  if (Constants.CONST_SETTING_ALLOW_CANS_ENTRY == Constants.CONST_ALLOW_CANS_ENTRY_YES) {					
					String cowCans = "", buffCans = "";
					String l_strDate = txtSubpurchaseDate.getText().toString();
					Timestamp ts = utl.getDatetoTimeStamp(l_strDate);
					long l_lnPurchasDate = ts.getTime();
					if (rdShiftAM.isChecked())
						i_Shift = 1;
					else
						i_Shift = 2;
					if(dbHelper.isAlreadyInsertCansForDateAndShift(l_lnPurchasDate,i_Shift) !=0 ){
						Cursor cntEntry = dbHelper.GetCanEntryDetailsForPurchaseDateAndShift(l_lnPurchasDate,i_Shift);
						cntEntry.moveToFirst();
						while (cntEntry.isAfterLast() == false) {
							cowCans = cntEntry.getString(cntEntry.getColumnIndex("CanEntryCow"));
						    buffCans = cntEntry.getString(cntEntry.getColumnIndex("CanEntryBuffalo"));
							cntEntry.moveToNext();
						}
						cntEntry.close();
					}
					if(!cowCans.equals("")){
						msg += "\nCow Cans :" + cowCans;
					}
					if(!buffCans.equals("")){
						msg += "\nBuffalo Cans :" + buffCans;
					}
				}
			}
			if(Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVG == Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVG_YES){
			   if (Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE == Constants.CONST_ALLOW_TESTING_AVERAGE_YES) {					
							double testingAvgCowFAT = 0, testingAvgCowSNF = 0, testingAvgBuffFAT = 0,
									testingAvgBuffSNF = 0;
							String l_strDate = txtSubpurchaseDate.getText().toString();
							Timestamp ts = utl.getDatetoTimeStamp(l_strDate);
							long l_lnPurchasDate = ts.getTime();
							if (rdShiftAM.isChecked())
								i_Shift = 1;
							else
								i_Shift = 2;
							// Testing averages are read only when a can row exists for this date
							// and shift; otherwise the four values are sent as 0.0.
							if(dbHelper.isAlreadyInsertCansForDateAndShift(l_lnPurchasDate,i_Shift) !=0 ){
								Cursor cntEntry = dbHelper.GetTestingAvgFATSNFForDateAndShift(l_lnPurchasDate,i_Shift);
								cntEntry.moveToFirst();
								while (cntEntry.isAfterLast() == false) {
									testingAvgCowFAT = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgCowFAT"));
									testingAvgCowSNF = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgCowSNF"));
									testingAvgBuffFAT = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgBuffFAT"));
									testingAvgBuffSNF = cntEntry.getDouble(cntEntry.getColumnIndex("TestingAvgBuffSNF"));
									cntEntry.moveToNext();
								}
									cntEntry.close();
							}
						msg += "\nTesting Avg Cow FAT :" + testingAvgCowFAT;
						msg += "\nTesting Avg Cow SNF :" + testingAvgCowSNF;
						msg += "\nTesting Avg Buffalo FAT :" + testingAvgBuffFAT;
						msg += "\nTesting Avg Buffalo SNF :" + testingAvgBuffSNF;
				}
			}
					
				// Three status values map to text; any other value adds no status line.
				int iExportedStatus = dbHelper.getisPurchaseExportStatus(m_lnPurchaseDate, m_iShift);
				if(iExportedStatus == Constants.CONST_PURCHASE_EXPORTED){
					msg += "\nExport Status : Exported";
				}else if(iExportedStatus == Constants.CONST_PURCHASE_PARTIALLY_EXPORTED){
					msg += "\nExport Status : Partially Exported";
				}else if(iExportedStatus == Constants.CONST_PURCHASE_NOT_EXPORTED){
					msg += "\nExport Status : Not Exported";
				}
				if (Constants.CONST_SETTINGS_SUMMARY_SMS_MBE.equals("")) {
						utl.showMsg(Frm_SubpurchaseListActivity.this, "SETTING", "Mobile Number Not Found");
				}else{
				           // Numbers are split on commas and trimmed, blanks are skipped, and each
				           // remaining number gets its own sendSMS call and confirmation toast.
				           String[] strMobile = Constants.CONST_SETTINGS_SUMMARY_SMS_MBE.split(",");
				           for (int i = 0; i < strMobile.length ; i ++){
				             if(!strMobile.equals("")){
				            	 if(!strMobile[i].trim().equals("")){
				            	    utl.sendSMS(this, msg, strMobile[i].trim());
				                    Toast.makeText(getApplicationContext(), "SMS send Successfully - " + strMobile[i],	Toast.LENGTH_LONG).show();
				           }
				        }
				   }
				}
	}
	// Explicit-FTPS session export started from mHandler. It uses the default trust manager and
	// hostname verifier, protects the data channel, ensures the remote folder, and stores the
	// session CSV at an absolute path under it. On success it marks the session exported,
	// optionally sends the summary SMS and restores the screen; the finally block always tries
	// logout and disconnect and ignores their errors.
	private void fun_load_ftp(){
		FTPSClient ftpsClient = new FTPSClient("TLS", false);
		try {
			// use the platform's default trust manager
			ftpsClient.setTrustManager(getDefaultTrustManager());
			ftpsClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

			KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		    keyManagerFactory.init(null, null);
		    ftpsClient.setKeyManager(keyManagerFactory.getKeyManagers()[0]);

		    ftpsClient.setBufferSize(1024 * 1024);
			ftpsClient.setConnectTimeout(100 * 1000);
			ftpsClient.connect(m_stURLname);
				ftpsClient.setSoTimeout(100 * 1000);
				boolean isLogined = ftpsClient.login(m_stUsername, m_stPassword);
				if (isLogined) {
					ftpsClient.execPBSZ(0);
					ftpsClient.execPROT("P");
					
					String strFolderName = m_stCompNo+"/"+m_stPlantNo+"/"+m_stRegionNo+"/"+m_stRouteNo+"/"+m_stCenterNo;
					ftpCreateDirectoryTree(ftpsClient, strFolderName);
					ftpsClient.changeWorkingDirectory(strFolderName);
					ftpsClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
					ftpsClient.enterLocalPassiveMode();
					
					String shiftName = rdShiftAM.isChecked() ? "Am" : "Pm";
					String strDate = txtSubpurchaseDate.getText().toString();
					Timestamp ts = utl.getDatetoTimeStamp(strDate);
					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(ts.getTime());

					String data = utl.load_Export_Subpurchase_Frame_Data(Frm_SubpurchaseListActivity.this,ts.getTime(),	m_iShift,m_bTitleHeader);
					String formattedDate = calendar.get(Calendar.DAY_OF_MONTH)
							+ "-" + (calendar.get(Calendar.MONTH)+1)
							+ "-" + calendar.get(Calendar.YEAR) + " " + shiftName
							+ ".csv";
					
					ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
					// The absolute path "/" + folder + "/" + file places the upload in the
					// intended folder whatever the current working directory is.
					if (!ftpsClient.storeFile("/"+strFolderName+"/" + formattedDate, stream))
						throw new IOException("Upload Failed");
					stream.close();
					int cntExportStatus = dbHelper.getisPurchaseExistFordateshift(ts.getTime(),m_iShift);
					if(cntExportStatus  > 0) {
						dbHelper.UpdatePurchaseExported(Constants.CONST_PURCHASE_EXPORTED,ts.getTime(),m_iShift);						
					}
					Toast.makeText( Frm_SubpurchaseListActivity.this, R.string.CONST_MILK_PURCHASE_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
					
					if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
						Export_Summary_SMS();
					}
					utl.playDefaultNotificationSound( Frm_SubpurchaseListActivity.this);
					if (!wifimanager.isWifiEnabled()) {
						wifimanager.setWifiEnabled(true);
					}
					m_ExportpopupWindow.dismiss();
					m_blDoExportNow = false;
					m_tableLayout.setVisibility(View.VISIBLE);
				} else {
					  if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_YES) {
						       AlertDialogMsg("Export Details","Login Failed. Do you want Send Summary SMS?");
					  }else if (Constants.CONST_SETTING_SUMMARY_SMS == Constants.CONST_EXPORT_SUMMARY_NO) {
					        		utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Login Failed.");
					  }
					utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
				}
		} catch (SocketException e) {
			Log.e("APPTAG", e.getStackTrace().toString());
			m_ExportpopupWindow.dismiss();
			m_blDoExportNow = false;
			m_tableLayout.setVisibility(View.VISIBLE);
			if (!utl.g_wifi.isWifiEnabled()) {
		    	utl.g_wifi.setWifiEnabled(true);
			  }
			utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Invalid URL");
			utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
		} catch (UnknownHostException e) {
			Log.e("APPTAG", e.getStackTrace().toString());
			m_ExportpopupWindow.dismiss();
			m_blDoExportNow = false;
			m_tableLayout.setVisibility(View.VISIBLE);
			if (!utl.g_wifi.isWifiEnabled()) {
		    	utl.g_wifi.setWifiEnabled(true);
			   }
			utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Invalid URL");
			utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
		} catch (IOException e) {
		      Log.e("APPTAG", e.getStackTrace().toString());
		      m_ExportpopupWindow.dismiss();
		      m_blDoExportNow = false;
		      m_tableLayout.setVisibility(View.VISIBLE);
		      utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Export Failed");
		      utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
		} catch (Exception e) {
		      // Any remaining exception is only logged, and the popup and export flag stay as they
		      // were.
		      Log.e("APPTAG", e.getStackTrace().toString());
		} finally {
			try {
					ftpsClient.logout();
			} catch (Exception e) {
				}
		   try {
					ftpsClient.disconnect();
		    } catch (Exception e) {
				} 
		}
	}
	// Initialising with a null KeyStore loads the platform's default trusted certificates; the
	// first X509 trust manager found is returned, and a GeneralSecurityException is thrown when
	// none exists.
	private static TrustManager getDefaultTrustManager() throws GeneralSecurityException {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				return tm;
			}
		}
		throw new GeneralSecurityException("No X509TrustManager available");
	}
	// Walks the slash-separated path from the client's current directory. It changes into each
	// existing level and, after the first level that does not exist, creates and enters each
	// remaining level without trying to change into it first. Empty segments, such as those in
	// "C1//R1", are skipped. Errors are logged and not passed on, so on return the working
	// directory is the deepest level reached.
	@SuppressLint("NewApi")
	private static void ftpCreateDirectoryTree(final FTPClient client,
            final String dirTree) throws IOException {
	  try{
    boolean dirExists = true;
    //tokenize the string and attempt to change into each directory level.  If you cannot, then start creating.
    String[] directories = dirTree.split("/");
    for (String dir : directories) {
            if (!dir.isEmpty()) {
                    if (dirExists) {
                            dirExists = client.changeWorkingDirectory(dir);
                    }
                    if (!dirExists) {
                            if (!client.makeDirectory(dir)) {
                                    throw new IOException("Unable to create remote directory '" + dir + "'.  error='" + client.getReplyString()+"'");
                            }
                            if (!client.changeWorkingDirectory(dir)) {
                                    throw new IOException("Unable to change into newly created remote directory '" +
                                                    dir + "'.  error='" + client.getReplyString()+"'");
                            }
                    }
            }
    }
	  }
	  catch (Exception e) {
		  Log.e("Error Message", e.getMessage());	
	  }
}
	// Returns true when the mobile network (type 0) or Wi-Fi (type 1) reports CONNECTED; the
	// mobile state is checked first, and any exception gives false.
	private boolean isNetworkOnline(
			Frm_SubpurchaseListActivity frm_SubpurchaseListActivity) {
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getNetworkInfo(0);
			if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
				status = true;
			} else {
				netInfo = cm.getNetworkInfo(1);
				if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
					status = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return status;
	}
	// When the printer setting is "always ask", shows a dialog with four print types. The chosen
	// type is written to the global Constants.CONST_PRINTER_TYPE, so it stays in effect for later
	// prints, and then the shift report prints. With no choice made the previous type is kept;
	// with any other setting the report prints at once.
	private void fun_printer_always_ask(){
	//Always Ask
		Constants.g_linear = LayoutInflater.from( Frm_SubpurchaseListActivity.this);
		Constants.g_alertDialogBuilder = new AlertDialog.Builder( Frm_SubpurchaseListActivity.this);
		if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_ALWAYS_ASK) {
			Constants.g_promptsView = Constants.g_linear.inflate(R.layout.frm_always_ask_print_type, null);
			Constants.g_alertDialogBuilder = new AlertDialog.Builder( Frm_SubpurchaseListActivity.this);
			Constants.g_alertDialogBuilder.setView(Constants.g_promptsView);
			Constants.rdThermalPrint = (RadioButton)Constants.g_promptsView.findViewById(R.id.rdThermalPrint);
            Constants.rdNormalPrint  = (RadioButton)Constants.g_promptsView.findViewById(R.id.rdNormalPrint);
            Constants.rdprintsaveastext  = (RadioButton)Constants.g_promptsView.findViewById(R.id.rdprintsaveastext);
            Constants.rdprintTwoInchThermal   = (RadioButton)Constants.g_promptsView.findViewById(R.id.rdprintTwoInchThermal);
            
            Constants.g_alertDialogBuilder.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {	
							 if(Constants.rdNormalPrint.isChecked()) {
								 Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_DOT_MATRIX;
             				  }else if( Constants.rdThermalPrint.isChecked()){
                              	 Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_THERMAL;
             				  }else if (Constants.rdprintsaveastext.isChecked()) {
                  			   	 Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_SAVE_AS_TXT;  
                  			   }else if(Constants.rdprintTwoInchThermal.isChecked()){

                  				    Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_TWOINCH;
                  			   }
							 load_run_printPurchase();
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			
			AlertDialog alertDialog = Constants.g_alertDialogBuilder.create();
			alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			alertDialog.show();
		}else{
			load_run_printPurchase();
		}
	}
	// Uploads ProducerDetails.csv over plain FTP or explicit FTPS on the calling thread, with the
	// same steps as ExportProducer. It uses the field values copied by load_FTP_settings, reads
	// the connection type directly from Constants, and reports success with a toast and sound
	// instead of a return value.
	private void Load_ProducerFTP_Entry() {
		if (isNetworkOnline(Frm_SubpurchaseListActivity.this)) {
			try {
				 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						 .permitAll().build();
				 StrictMode.setThreadPolicy(policy);
				 FTPClient ftp = new FTPClient();
				 try {
					String strFolderName = m_stCompNo + "/" + m_stPlantNo + "/"
							+ m_stRegionNo + "/" + m_stRouteNo + "/"
							+ m_stCenterNo;
					// The connection type is read from Constants here rather than from
					// m_iconnectiontype; a value matching neither type uploads nothing.
					if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) {
						ftp.connect(m_stURLname);
						boolean isLogined = ftp.login(m_stUsername, m_stPassword);
						 if (isLogined) {	
							 ftp.enterLocalPassiveMode();
							 ftpCreateDirectoryTree(ftp, strFolderName);
		                     ftp.changeWorkingDirectory(strFolderName);                                      				
		                     
							Calendar calendar = Calendar.getInstance();
							// Load Producer Export data
							String data = utl.load_Export_Producer_Data(Frm_SubpurchaseListActivity.this);
	
							ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
							ftp.storeFile("ProducerDetails.csv", stream);
							stream.close();
	
							ftp.disconnect();
							Toast.makeText(Frm_SubpurchaseListActivity.this, R.string.CONST_MILK_PRODUCER_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
							utl.playDefaultNotificationSound( Frm_SubpurchaseListActivity.this);
						} else {
							utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Login Failed");
							utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
						}
						
					} else if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP) {
						// Explicit TLS with the platform trust store and hostname verifier; PBSZ 0
						// and PROT P then protect the data channel for the upload.
						FTPSClient ftpClient = new FTPSClient("TLS", false);
						try {
							ftpClient.setTrustManager(getDefaultTrustManager());
							ftpClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

							KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
							keyManagerFactory.init(null, null);
							ftpClient.setKeyManager(keyManagerFactory.getKeyManagers()[0]);

							ftpClient.setBufferSize(1024 * 1024);
							ftpClient.setConnectTimeout(100 * 1000);
							ftpClient.connect(m_stURLname);
							ftpClient.setSoTimeout(100 * 1000);

							boolean isLogined = ftpClient.login(m_stUsername, m_stPassword);
							if (isLogined) {
								ftpClient.execPBSZ(0);
								ftpClient.execPROT("P");

								ftpCreateDirectoryTree(ftpClient, strFolderName);
								ftpClient.changeWorkingDirectory(strFolderName);
								ftpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
								ftpClient.enterLocalPassiveMode();

								Calendar calendar = Calendar.getInstance();

								// Load Producer Export data
								String data = utl.load_Export_Producer_Data( Frm_SubpurchaseListActivity.this );
								ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
								ftpClient.storeFile("ProducerDetails.csv", stream);
								stream.close();
								ftpClient.disconnect();
								Toast.makeText(Frm_SubpurchaseListActivity.this, R.string.CONST_MILK_PRODUCER_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
								utl.playDefaultNotificationSound(Frm_SubpurchaseListActivity.this);
							} else {
								utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Login Failed");
								utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
							}
						} catch (SocketException e) {
							Log.e("APPTAG", e.getStackTrace().toString());
							utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Invalid URL");
							utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Invalid URL");
					utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
				} 
			} catch (RuntimeException e) {
				Log.e("Error Message", e.getMessage());	
			    utl.showMsg(Frm_SubpurchaseListActivity.this, "Export Details", "Invalid URL");
			    utl.playDefaultResourceSound( Frm_SubpurchaseListActivity.this, 1);
			}
		} else {
			utl.showMsg(Frm_SubpurchaseListActivity.this, "Network","No Internet Connection");
		}
	}
}
