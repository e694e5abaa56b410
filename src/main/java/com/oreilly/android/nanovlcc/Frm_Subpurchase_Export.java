/*
 * Exports one day's subpurchase records for a single shift, either to local storage through a
 * file-save dialog or to an FTP server. The date ("Date", dd/MM/yyyy) and shift ("Shift") come
 * from the launching intent. The radio group picks the destination and which of the Open and Save
 * buttons is shown. Save with SIM internet turns Wi-Fi off and raises m_blDoExportNow;
 * MyWifiThread waits for a connection, then posts message 1 to mHandler, which runs
 * Load_Export_Type on the main thread. Load_Export_Type uploads through plain FTPClient
 * (Load_FTP_Entry) or explicit-TLS FTPSClient (fun_load_ftp); once the server has stored the
 * file, both call fun_purchase_export to record the date and shift as exported.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.MyDatePickerDialog;
import com.oreilly.android.property.Property_PurchaseExported;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

/**
 * The date patterns here are built without a Locale, hence the suppressed lint warning.
 */
@SuppressLint("SimpleDateFormat")
public class Frm_Subpurchase_Export extends Activity {

	DatabaseHelper dbHelper;
	final Context context = this; 
	Button btnExportOpen,btnExportSave,btnExportBack;
	RadioGroup rdgExportType;
	CheckBox chboxHeader;
	RadioButton rbExportFTP,rbExportDataTransporter,rbExportInternelSDCard,rbExportSDCard,rbExportUSB;
	private TextView txtFromDate,txtToDate;
	private Button btnFromdate,btnToDate;
	/**
	 * The From and To dates picked by the user, with the month zero-based as Calendar returns it.
	 * They are only displayed and handed to the file-save dialog.
	 */
	private int mfromyear,mfrommonth,mfromday;
	private int mtoyear,mtomonth,mtoday;
	/**
	 * Shift taken from the intent, -1 when absent. Every branch below maps 1 to "Am" and any other
	 * value, including -1, to "Pm".
	 */
	private int l_iShift;
	/**
	 * Storage kind handed to the file-save dialog. Only the three local destinations set it;
	 * choosing FTP or Data Transporter leaves the last value in place.
	 */
	String l_strExport="";
	String l_strExpDate;
	ProgressDialog progDailog;
	Utilities utl;
	/**
	 * Passed as the header flag on the confirm and FTP paths. Nothing in this class assigns it, so
	 * it keeps its initial false.
	 */
	private boolean m_bTitleHeader = false;
	private WifiManager wifimanager;
	private Thread WifiThread=null;
	private LinearLayout m_tableLayout;
	private PopupWindow m_ExportpopupWindow;
	private Boolean m_isPopclosed=false;
	/**
	 * Connection settings copied from Constants just before an upload. Load_Export_Type refreshes
	 * the folder numbers, and the host and login for FTP; Data Transporter sets its own host and
	 * login first.
	 */
	private String m_stURLname,m_stUsername,m_stPassword,m_stRegionNo,m_stCenterNo,m_stRouteNo;
	/**
	 * Handshake flag between the main thread and MyWifiThread. It is set when a SIM export is
	 * waiting for a connection and cleared once message 1 is posted or the user cancels.
	 */
	private volatile Boolean m_blDoExportNow = false;
	/**
	 * Export date as received in the intent. It is parsed as dd/MM/yyyy for file names and turned
	 * into a Timestamp for database and data lookups.
	 */
	private String l_strDate;
	Boolean b_DataTransporter=false;
	Boolean b_checktype=false;
	/**
	 * Set by the header checkbox and read only by the file-save path.
	 */
	private boolean m_iTitleHeader = false;
	
	/**
	 * Created with no Looper argument while the activity is being built, so messages are handled
	 * on the main thread. Code 1 means the connection is ready and the export should run, 2 means
	 * the user cancelled, and 3 does nothing.
	 */
	final Handler mHandler = new Handler() {
		  @Override
		  public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// Replaces the "connecting" popup, if any, with the export-in-progress popup. The new
					// popup is shown at the bottom with a 500, 720 offset.
					if (m_ExportpopupWindow != null) {
						m_ExportpopupWindow.dismiss();
					}
					LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
	    			View popupView = layoutInflater.inflate(R.layout.frm_export_purchase_thread_process, null);
	    			m_ExportpopupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    			m_ExportpopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 500, 720);
	    			
	    			Button btnCancel = (Button) popupView.findViewById(R.id.btnCancelExportPurchasethread);
	    			// Cancel in the progress popup clears the pending flag, reports the
	    			// cancellation and turns Wi-Fi back on if it is off.
	    			btnCancel.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							m_ExportpopupWindow.dismiss();
							m_blDoExportNow = false;
							utl.showMsg(Frm_Subpurchase_Export.this,"Export Details","Export Cancelled");
							if(!wifimanager.isWifiEnabled()){
								wifimanager.setWifiEnabled(true);
							}
						}
					});

	    			// Runs the upload synchronously on the main thread, right after the progress
	    			// popup is shown.
	    			Load_Export_Type();
					
				} else if (msg.what == 3) {
				} else if (msg.what == 2) {
					// Cancellation from the connecting popup. Wi-Fi is restored because the SIM
					// path switched it off.
					m_ExportpopupWindow.dismiss();
					utl.showMsg(Frm_Subpurchase_Export.this,"Export Details","Export Subpurchase process has been cancelled");
					if(!wifimanager.isWifiEnabled()){
						wifimanager.setWifiEnabled(true);
					}
				}
				super.handleMessage(msg);
		  }
	};
	
	@SuppressLint("WifiManagerLeak")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Stores this activity's context in a static field of Frm_HomeScreenMainActivity for code
        // outside this class.
        Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
        setContentView(R.layout.frm_milk_purchase_export);
        
        dbHelper = new DatabaseHelper(this);
        utl = new Utilities();
        
        wifimanager = (WifiManager) getSystemService(WIFI_SERVICE);		
        
        m_tableLayout = (LinearLayout) findViewById(R.id.linearExportPopup);
        rdgExportType = (RadioGroup) findViewById(R.id.rdgExportType);
        chboxHeader = (CheckBox) findViewById(R.id.chboxHeader);
        rbExportFTP = (RadioButton) findViewById(R.id.rbExportFTP);
        rbExportDataTransporter = (RadioButton) findViewById(R.id.rbExportDataTransporter);
        rbExportInternelSDCard = (RadioButton) findViewById(R.id.rbExportInternelSDCard);
        rbExportSDCard = (RadioButton) findViewById(R.id.rbExportSDCard);
        rbExportUSB = (RadioButton) findViewById(R.id.rbExportUSB);
        
        btnFromdate = (Button) findViewById(R.id.btnExpSelectFromDate);
		btnToDate = (Button) findViewById(R.id.btnExpSelectToDate);
		txtFromDate = (TextView)findViewById(R.id.txtExpSelectFromDate);
    	txtToDate = (TextView)findViewById(R.id.txtExpSelectToDate);
        
        btnExportOpen = (Button) findViewById(R.id.btnExportOpen);
        btnExportSave = (Button) findViewById(R.id.btnExportSave);
        btnExportBack = (Button) findViewById(R.id.btnExportBack);
        
        btnExportSave.setBackgroundResource(R.drawable.focusbtnwhitecolor);
        btnExportOpen.setBackgroundResource(R.drawable.focusbtnwhitecolor);
        btnExportBack.setBackgroundResource(R.drawable.focusbtnwhitecolor);
        
        btnFromdate.setBackgroundResource(R.drawable.focusbtnblackcolor);
        btnToDate.setBackgroundResource(R.drawable.focusbtnblackcolor);
        
        txtFromDate.setTextSize(16 * getResources().getDisplayMetrics().density );
        txtToDate.setTextSize(16 * getResources().getDisplayMetrics().density );
        btnFromdate.setTextSize(16 * getResources().getDisplayMetrics().density );
        btnToDate.setTextSize(16 * getResources().getDisplayMetrics().density );
        
        // Both date ranges start at today.
        final Calendar calendar = Calendar.getInstance();
		mfromyear = calendar.get(Calendar.YEAR);
		mfrommonth = calendar.get(Calendar.MONTH);
		mfromday = calendar.get(Calendar.DAY_OF_MONTH);
		
		mtoyear = calendar.get(Calendar.YEAR);
		mtomonth = calendar.get(Calendar.MONTH);
		mtoday = calendar.get(Calendar.DAY_OF_MONTH);
		
		// The checked state is mirrored into m_iTitleHeader, which the Open button passes to the
		// file-save dialog.
		chboxHeader.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked){
					m_iTitleHeader = true;
				} else {
					m_iTitleHeader = false;
				}
			}
		});
		
		txtFromDate.setText(new StringBuilder()
        // Month is 0 based, just add 1
        .append(mfromday).append("/").append(mfrommonth+1).append("/")
        .append(mfromyear).append(""));
		
		txtToDate.setText(new StringBuilder()
	    // Month is 0 based, just add 1
	    .append(mtoday).append("/").append(mtomonth+1).append("/")
	    .append(mtoyear).append(""));
			
		btnFromdate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDatePickerforFromDate();
			}
		});
		
		btnToDate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showDatePickerforToDate();
			}
		});
		
		// The polling thread starts with the activity and loops for its lifetime. It acts only
		// while m_blDoExportNow is true.
		WifiThread = new Thread(new MyWifiThread());
		WifiThread.start();
        
        
      //bundle object from intent
    	Intent iLastActIntent = getIntent(); 
    	l_strDate = iLastActIntent.getStringExtra("Date");
    	l_iShift = iLastActIntent.getIntExtra("Shift",-1);
        
        // Sets the starting button visibility from whichever radio button the layout checks. The
        // three local kinds show Open and set l_strExport; FTP and Data Transporter show Save
        // instead.
        if (rbExportInternelSDCard.isChecked()) {
        	l_strExport = "Internal_SDCard";
        	btnExportOpen.setVisibility(View.VISIBLE);
        	btnExportSave.setVisibility(View.GONE);
		} else if (rbExportSDCard.isChecked()) {
    		l_strExport = "SDCard";
    		btnExportOpen.setVisibility(View.VISIBLE);
        	btnExportSave.setVisibility(View.GONE);
		} else if (rbExportUSB.isChecked()) {
    		l_strExport = "USB";
    		btnExportOpen.setVisibility(View.VISIBLE);
        	btnExportSave.setVisibility(View.GONE);
		} else if (rbExportFTP.isChecked()) {
    		btnExportOpen.setVisibility(View.GONE);
        	btnExportSave.setVisibility(View.VISIBLE);
		} else if (rbExportDataTransporter.isChecked()) {
			btnExportOpen.setVisibility(View.GONE);
        	btnExportSave.setVisibility(View.VISIBLE);
		} 
        
        // Repeats the startup mapping each time the user changes the destination.
        rdgExportType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (rbExportInternelSDCard.isChecked()) {
				        	l_strExport = "Internal_SDCard";
				        	btnExportOpen.setVisibility(View.VISIBLE);
				        	btnExportSave.setVisibility(View.GONE);
						} else if (rbExportSDCard.isChecked()) {
				    		l_strExport = "SDCard";
				    		btnExportOpen.setVisibility(View.VISIBLE);
				        	btnExportSave.setVisibility(View.GONE);
						} else if (rbExportUSB.isChecked()) {
				    		l_strExport = "USB";
				    		btnExportOpen.setVisibility(View.VISIBLE);
				        	btnExportSave.setVisibility(View.GONE);
						} else if (rbExportFTP.isChecked()) {
				    		btnExportOpen.setVisibility(View.GONE);
				        	btnExportSave.setVisibility(View.VISIBLE);
						} else if (rbExportDataTransporter.isChecked()) {
							btnExportOpen.setVisibility(View.GONE);
				        	btnExportSave.setVisibility(View.VISIBLE);
						} 						
					}
		});
        
        btnExportSave.setOnClickListener(new Button.OnClickListener(){
        	
        	public void onClick(View v1) {

        		// The "enter FTP details" prompt appears only when all six FTP settings are empty.
        		// If any one is filled, the export proceeds and fails later at connect or login.
        		if(Constants.CONST_FTP_SETTINGS_URL_NAME.equals("") && Constants.CONST_FTP_SETTINGS_USER_NAME.equals("") &&
        		   Constants.CONST_FTP_SETTINGS_PASSWORD.equals("") && Constants.CONST_FTP_SETTINGS_CENTER_NUMBER.equals("") && 
        		   Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER.equals("") && Constants.CONST_FTP_SETTINGS_REGION_NUMBER.equals("")){
        			
        			AlertDialog.Builder builder = new AlertDialog.Builder(Frm_Subpurchase_Export.this);
        			builder.setTitle("Export Producer Details");
        			builder.setMessage("Please Enter FTP Details Click yes to goto FTP Details")
        			       .setCancelable(false)
        			       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
        			           public void onClick(DialogInterface dialog, int id) {
        			        	   Intent facFTPSettingsIntent = new Intent(Frm_Subpurchase_Export.this, Frm_FactorySettingsActivity.class);
        			        	   startActivity(facFTPSettingsIntent);
        			           }
        			       })
        			       .setNegativeButton("No", new DialogInterface.OnClickListener() {
        			           public void onClick(DialogInterface dialog, int id) {
        			                dialog.cancel();
        			           }
        			       });
        			AlertDialog dialog1 = builder.create();
        			dialog1.show();
        		} else {
        			// This one TextView is used as scratch space to turn string resource ids into
        			// text for the dialog title, message and buttons.
        			final TextView dialogText = new TextView(Frm_Subpurchase_Export.this);
					
					try {
						AlertDialog.Builder builder = new AlertDialog.Builder(Frm_Subpurchase_Export.this);
						dialogText.setText(R.string.CONST_MILK_PURCHASE_LIST_DIALOG_TITLE_EXPORT_PRODUCER_DETAILS);
						builder.setTitle(dialogText.getText().toString());
						builder.setIcon(android.R.drawable.ic_dialog_alert);
						dialogText.setText(R.string.CONST_MILK_PURCHASE_LIST_EXPORT_CONFIRM);
						builder.setMessage(dialogText.getText().toString());
			            
			            dialogText.setText(R.string.txt_rdoption_yes);
			            builder.setPositiveButton(dialogText.getText().toString(), new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int which) {
			                	// The export text is built here only to check that data exists.
			                	// The FTP methods build it again before uploading.
			                	Timestamp l_longChangeDate = utl.getDatetoTimeStamp(l_strDate);							
								final Calendar cal = Calendar.getInstance();
								cal.setTimeInMillis(l_longChangeDate.getTime());
								
								String l_stExport_Data = utl.load_Export_Subpurchase_Frame_Data(Frm_Subpurchase_Export.this,l_longChangeDate.getTime(),l_iShift,m_bTitleHeader);
								// A null result means there is nothing to export for this date and
								// shift, so only a message is shown.
								if(l_stExport_Data == null){
									final TextView dialogText = new TextView(Frm_Subpurchase_Export.this); 
									dialogText.setText(R.string.CONST_MILK_PURCHASE_DATA_NOT_FOUND_EXPORT_CANNOT_DONE);
									utl.showMsg(Frm_Subpurchase_Export.this,"Export Producer Details",dialogText.getText().toString());
								} else if (rbExportFTP.isChecked()) {

									// For SIM internet, Wi-Fi is switched off and the main thread
									// pauses one second before the "connecting" popup appears.
									// MyWifiThread then waits for the network to come online
									// before the upload starts.
									if(Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_SIM){
										
										wifimanager.setWifiEnabled(false);
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
										}
										
										b_checktype = true;
										m_isPopclosed = true;
										
										LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
						    			View popupView = layoutInflater.inflate(R.layout.frm_connect_internet_thread_process, null);
						    			// Its Cancel button posts message 2 and clears the pending
						    			// flag, so MyWifiThread stops waiting.
						    			m_ExportpopupWindow = new PopupWindow(popupView, 500, 720);
						    			m_ExportpopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
						    			
						    			Button btnCancel = (Button) popupView.findViewById(R.id.btnCancelExportthread);
						    			btnCancel.setOnClickListener(new View.OnClickListener() {
											public void onClick(View v) {
												m_ExportpopupWindow.dismiss();
												Message msg = mHandler.obtainMessage();
				    							msg.what = 2;
				    							mHandler.sendMessage(msg);
				    							m_blDoExportNow = false;
											}
										});

						    			// Raising this flag hands control to MyWifiThread.
						    			m_blDoExportNow = true;
					    			
									} else if (Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_WIFI) {
										// With Wi-Fi the upload runs at once on the main thread.
										// The progress dialog is dismissed only by fun_load_ftp's
										// success path.
										progDailog = ProgressDialog.show(Frm_Subpurchase_Export.this, "Export to FTP","please wait.........", true);
										Load_Export_Type();
									}
									
									// These are the same constants Load_Export_Type copies again.
									// For Wi-Fi they are assigned after the upload has already
									// run.
									m_stURLname = Constants.CONST_FTP_SETTINGS_URL_NAME;
					        		m_stUsername = Constants.CONST_FTP_SETTINGS_USER_NAME;
					        		m_stPassword = Constants.CONST_FTP_SETTINGS_PASSWORD;
									
					        		
								} else if (rbExportDataTransporter.isChecked()) {
									// Data Transporter settings go into the shared connection
									// fields. Message 1 is then posted directly, with no wait for
									// a connection.
									m_stURLname = Constants.EXPORT_DATA_TRANSPORTER_IP_ADDRESS;
					        		m_stUsername = Constants.EXPORT_DATA_TRANSPORTER_USER_NAME;
					        		m_stPassword = Constants.EXPORT_DATA_TRANSPORTER_PASSWORD;
					        		
					        		Message msg = mHandler.obtainMessage();
	    							msg.what = 1;
	    							mHandler.sendMessage(msg);
									m_blDoExportNow = false;
								}
			                }
			            });
			            dialogText.setText(R.string.txt_rdoption_no);
			            builder.setNegativeButton(dialogText.getText().toString(), null);
			            builder.show();
			        } catch (Exception ex) {
					}
        		}
        	}
        });

        // Local export. The file-save dialog receives the header flag, both displayed dates, the
        // storage kind and the intent's date and shift. Its callback shows the chosen directory in
        // a toast and closes the screen.
        btnExportOpen.setOnClickListener(new Button.OnClickListener(){
        	String m_choosen;
        	public void onClick(View v1) {
        		
        		String l_stfromdate = txtFromDate.getText().toString();
        		l_stfromdate = l_stfromdate.toString();
        		String l_sttodate = txtToDate.getText().toString();
        		l_sttodate = l_sttodate.toString();
        	
        		SimpleFileDialogOtherExport FileSaveDialog =  new SimpleFileDialogOtherExport(Frm_Subpurchase_Export.this,"FileSave",
				"PurchaseExport",m_iTitleHeader,l_stfromdate,l_sttodate,l_strExport,l_strDate, l_iShift, new SimpleFileDialogOtherExport.SimpleFileDialogListener()
				{@Override
					public void onChosenDir(String chosenDir) {
					m_choosen = chosenDir;
						Toast.makeText(Frm_Subpurchase_Export.this, 
						"purchase Details have been successfully exported to " + m_choosen + " in "+ l_strExport, Toast
						.LENGTH_LONG).show();

						finish();
					} 
				});
				String l_strShift = "";
				
				if(l_iShift==1) {
					l_strShift = "Am";
				} else {
					l_strShift = "Pm";
				}
				
				// Reformats dd/MM/yyyy to dd-MM-yyyy for the file name. If parsing fails, the
				// trace is printed and l_strExpDate keeps its previous value, which is null on
				// first use.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				Date ConvertedDate;
				try {
					ConvertedDate = sdf.parse(l_strDate);
					SimpleDateFormat convertConvertedDate = new SimpleDateFormat("dd-MM-yyyy");
					l_strExpDate = convertConvertedDate.format(ConvertedDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				m_stCenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
				
				// For centre C and shift 1 the default name is C_dd-MM-yyyy Am.csv. Without a
				// centre number the prefix and underscore are dropped.
				if(m_stCenterNo!=null) {
					FileSaveDialog.Default_File_Name = m_stCenterNo +"_"+l_strExpDate+" "+l_strShift+".csv";
				} else {
					FileSaveDialog.Default_File_Name = l_strExpDate+" "+l_strShift+".csv";
				}
				FileSaveDialog.chooseFile_or_Dir();
			}
		});
        
        btnExportBack.setOnClickListener(new Button.OnClickListener(){
        	
        	public void onClick(View v1) {
        		
        		if(WifiThread.currentThread().isAlive()){
        			WifiThread.currentThread().interrupt();
        		};
        		
        		finish();
        	}
        });
	}
	
	
	/**
	 * The picker always opens on today's date, not on the last From date chosen.
	 */
	private void showDatePickerforFromDate() {
        final Calendar calendar = Calendar.getInstance();

        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this,
        	mDateFromSetListener, calendar.get(Calendar.YEAR),
        	calendar.get(Calendar.MONTH),
        	calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setPermanentTitle("Select From date");
        datePickerDialog.show();
	}
	 

	/**
	 * Stores the picked From date and refreshes its label. Nothing here checks it against the To
	 * date.
	 */
	private final DatePickerDialog.OnDateSetListener mDateFromSetListener = new DatePickerDialog.OnDateSetListener() {
     public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
         mfromyear = year;
         mfrommonth = monthOfYear;
         mfromday = dayOfMonth;
         updateFromDateDisplay();
     }
	};
	
	
	private void showDatePickerforToDate() {
	    final Calendar calendar = Calendar.getInstance();
	    
	    MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this,
	    	mDateToSetListener, calendar.get(Calendar.YEAR),
	    	calendar.get(Calendar.MONTH),
	    	calendar.get(Calendar.DAY_OF_MONTH));
	    datePickerDialog.setPermanentTitle("Select To date");
	    datePickerDialog.show();
	}
	 
	private final DatePickerDialog.OnDateSetListener mDateToSetListener = new DatePickerDialog.OnDateSetListener() {
	   public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
	      mtoyear = year;
	      mtomonth = monthOfYear;
	      mtoday = dayOfMonth;
	      updateToDateDisplay();
	  }
	}; 

	/**
	 * Writes the date as day/month/year without zero padding. For example, day 5 with month index
	 * 0 shows as 5/1/ followed by the year.
	 */
	private void updateFromDateDisplay() {
		txtFromDate.setText(new StringBuilder()
            // Month is 0 based, just add 1
            .append(mfromday).append("/").append(mfrommonth+1).append("/")
            .append(mfromyear).append(""));
	}

	private void updateToDateDisplay() {
		txtToDate.setText(new StringBuilder()
            // Month is 0 based, just add 1
            .append(mtoday).append("/").append(mtomonth+1).append("/")
            .append(mtoyear).append(""));
	}
	
	/**
	 * Loads the connection settings from Constants (host and login only for FTP, since Data
	 * Transporter brings its own), then dispatches on the connection type. Plain
	 * uses Load_FTP_Entry, explicit FTP uses fun_load_ftp, and any other value does nothing.
	 * Either way Wi-Fi is turned back on afterwards.
	 */
	protected void Load_Export_Type() {
		
		if (rbExportFTP.isChecked()) {
			m_stURLname = Constants.CONST_FTP_SETTINGS_URL_NAME;
			m_stUsername = Constants.CONST_FTP_SETTINGS_USER_NAME;
			m_stPassword = Constants.CONST_FTP_SETTINGS_PASSWORD;
		}
		m_stCenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
		m_stRouteNo = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
		m_stRegionNo = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
		
		if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) {
			// The plain path with SIM internet turns Wi-Fi off again and dismisses the current
			// popup before uploading.
			if(Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_SIM){
				wifimanager.setWifiEnabled(false);
				m_ExportpopupWindow.dismiss();
			}
			Load_FTP_Entry();
			if(!wifimanager.isWifiEnabled()){
				wifimanager.setWifiEnabled(true);
			}
			b_checktype=false;

		} else if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP) {
			fun_load_ftp();
			if(!wifimanager.isWifiEnabled()){
				wifimanager.setWifiEnabled(true);
			}
			b_checktype=false;
		}
	}


	/**
	 * Uploads the export over FTPS in explicit mode: the second constructor argument false means
	 * TLS is negotiated after a plain connect. Connect and socket timeouts are 100 000 ms. Every
	 * failure shows "Invalid URL", and the finally block always logs out and disconnects, ignoring
	 * errors from both.
	 */
	protected void fun_load_ftp() {
		FTPSClient client = new FTPSClient("TLS", false);
		
		try {
			  // Validate the server certificate against the system trust store
			  TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			  // A null KeyStore makes the factory use the platform's default trust store. Only the
			  // first trust manager is installed.
			  trustManagerFactory.init((KeyStore) null);
			  client.setTrustManager(trustManagerFactory.getTrustManagers()[0]);
			  client.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

			  // Initialize client SSL key manager
			  KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			  // Key material is null, so the key manager carries none.
			  keyManagerFactory.init(null, null);
			  client.setKeyManager(keyManagerFactory.getKeyManagers()[0]);
			  client.setBufferSize(1024*1024);
			  client.setConnectTimeout(100000);

			  // Resolves the host name before connecting. An unknown host ends in the
			  // UnknownHostException branch.
			  client.connect(m_stURLname);
			  client.setSoTimeout(100000);
			  
			  if (client.login(m_stUsername, m_stPassword)) {

			   // Set protection buffer size
			   client.execPBSZ(0);
			   // Set data channel protection to private
			   client.execPROT("P");

			    // Before this, PBSZ 0 and PROT P request an encrypted data channel, as FTPS data
			    // transfers expect. The remote path is nanovlcc/region/route/centre, and missing
			    // levels are created one at a time.
			    String l_strDirectory =  "nanovlcc/"+m_stRegionNo+"/"+m_stRouteNo+"/"+m_stCenterNo;
			    ftpCreateDirectoryTree(client, l_strDirectory);

			    client.changeWorkingDirectory(l_strDirectory);
			    // Binary type and passive mode are set before the transfer, so the bytes are sent
			    // unchanged and the client opens the data connection.
			    client.setFileType(FTP.BINARY_FILE_TYPE);
			    client.enterLocalPassiveMode();
			    String l_strShift = "";
			    
				if(l_iShift==1) {
					l_strShift = "Am";
				} else {
					l_strShift = "Pm";
				}
				
			    // A date that is not dd/MM/yyyy throws ParseException here, caught by the generic
			    // Exception branch.
			    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
				Date ConvertedDate;
				ConvertedDate = sdf.parse(l_strDate);
				SimpleDateFormat convertConvertedDate = new SimpleDateFormat("dd-MM-yyyy");
				String l_strTemp = convertConvertedDate.format(ConvertedDate);
			    
			    // The FTP file name has no centre prefix, unlike the local default name, because
			    // the centre already appears in the directory path.
			    String l_strFilename = l_strTemp + " "+l_strShift+".csv";
			    
			    
				Timestamp l_longChangeDate = utl.getDatetoTimeStamp(l_strDate);							
				final Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(l_longChangeDate.getTime());
				
			    // If the data is null, getBytes throws here and the user sees the "Invalid URL"
			    // message.
			    String l_stExport_Data = utl.load_Export_Subpurchase_Frame_Data(Frm_Subpurchase_Export.this,l_longChangeDate.getTime(),l_iShift,m_bTitleHeader);
					
					InputStream inputStream = new ByteArrayInputStream(l_stExport_Data.getBytes());
			    // Stored under an absolute path, so the result does not depend on the working
			    // directory left by the earlier calls.
			    // A refused upload goes to the failure message below, and nothing is marked exported
			    if (!client.storeFile("/"+l_strDirectory+"/"+l_strFilename, inputStream))
			    	throw new IOException("Upload Failed");
			    inputStream.close();
			    
			    //PERFORM EXPORT
			    fun_purchase_export();
			    // Success is reported only after the database is marked. The progress dialog, if
			    // any, is dismissed.
			    Toast.makeText(Frm_Subpurchase_Export.this, R.string.CONST_MILK_PURCHASE_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
					if (progDailog != null) {
						progDailog.dismiss();
					}
					utl.playDefaultNotificationSound(Frm_Subpurchase_Export.this);
			   // Wi-Fi is restored after finish(). The finally block still logs out and
			   // disconnects afterwards.
			   finish();
			   if(!wifimanager.isWifiEnabled()){
					wifimanager.setWifiEnabled(true);
				}
			  } else {
			   // A rejected login is reported as "Invalid URL" under a "Login failed" title.
			   utl.playDefaultResourceSound(Frm_Subpurchase_Export.this, 1);
			   utl.showMsg(Frm_Subpurchase_Export.this,"Login failed","Invalid URL");
			  }
		} catch (SocketException | UnknownHostException e1) {
			
			utl.playDefaultResourceSound(Frm_Subpurchase_Export.this, 1);
			utl.showMsg(Frm_Subpurchase_Export.this,"Export Details","Invalid URL");

		} catch (IOException e1) {
			utl.playDefaultResourceSound(Frm_Subpurchase_Export.this, 1);
			utl.showMsg(Frm_Subpurchase_Export.this,"Export Details","Invalid URL");
		} catch (Exception e1) {
			utl.playDefaultResourceSound(Frm_Subpurchase_Export.this, 1);
			utl.showMsg(Frm_Subpurchase_Export.this,"Export Details","Invalid URL");
		} finally {
			try {
				client.logout();
			} catch (Exception e) {
			}
			try {
				client.disconnect();
			} catch (Exception e) {
			}
		}
	}


	protected void Load_FTP_Entry() {
		// Titles and messages reused by both failure branches.
		String stLoginFailed="Login failed",stInvalidURL="Invalid URL";
		String l_stException = "Invalid URL";
	   try {
		   FTPClient clientnew;
			// permitAll lifts the main-thread network ban for this thread. The upload below runs
			// on the main thread, called from mHandler or the confirm dialog.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
				
			clientnew = new FTPClient(); 
			String l_strDirectory = "";
			
			try {

				// Connects by host name on the default FTP port.
				clientnew.connect(m_stURLname);
				// The FTP destination uses region/route/centre, while Data Transporter adds a
				// nanovlcc/ prefix. If neither radio button is checked, the path stays empty.
				if (rbExportFTP.isChecked()) {
					l_strDirectory =  m_stRegionNo+"/"+m_stRouteNo+"/"+m_stCenterNo;
				} else if (rbExportDataTransporter.isChecked()) {
					l_strDirectory =  "nanovlcc/"+m_stRegionNo+"/"+m_stRouteNo+"/"+m_stCenterNo;
				}
				
							if (clientnew.login(m_stUsername, m_stPassword)) {
								clientnew.enterLocalPassiveMode();

									// Creates and enters each missing level of the path before the
									// working-directory change.
									ftpCreateDirectoryTree(clientnew, l_strDirectory);
									clientnew.changeWorkingDirectory(l_strDirectory);
									
									String l_strShift = "";
									
									if(l_iShift==1) {
										l_strShift = "Am";
									} else {
										l_strShift = "Pm";
									}
								    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
									Date ConvertedDate;
									ConvertedDate = sdf.parse(l_strDate);
									SimpleDateFormat convertConvertedDate = new SimpleDateFormat("dd-MM-yyyy");
									String l_strTemp = convertConvertedDate.format(ConvertedDate);
								    
								    String l_strFilename = l_strTemp + " "+l_strShift+".csv";
								    
								    Timestamp l_longChangeDate = utl.getDatetoTimeStamp(l_strDate);							
									final Calendar cal = Calendar.getInstance();
									cal.setTimeInMillis(l_longChangeDate.getTime());
									
								    String l_stExport_Data = utl.load_Export_Subpurchase_Frame_Data(Frm_Subpurchase_Export.this,l_longChangeDate.getTime(),l_iShift,m_bTitleHeader);
									
									InputStream inputStream = new ByteArrayInputStream(l_stExport_Data.getBytes());
									// Stored by file name only, so it lands in the server's
									// current working directory.
									if (!clientnew.storeFile(l_strFilename, inputStream))
										throw new IOException("Upload Failed");
									inputStream.close();
									
									// The database is marked exported only when storeFile
									// reports the file stored.
									fun_purchase_export();
									
									// Here the connection is closed without logout. On the failure
									// paths it is left to the exception handlers.
									clientnew.disconnect();
									
									Toast.makeText(Frm_Subpurchase_Export.this, R.string.CONST_MILK_PURCHASE_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
									utl.playDefaultNotificationSound(Frm_Subpurchase_Export.this);
									finish();
									
							} else {
								utl.playDefaultResourceSound(Frm_Subpurchase_Export.this, 1);
								utl.showMsg(Frm_Subpurchase_Export.this,stLoginFailed,stInvalidURL);
							}
			} catch(Exception e) {
				// Any checked or runtime failure after the client is created ends here. The outer
				// catch sees only runtime errors thrown before that.
				utl.playDefaultResourceSound(Frm_Subpurchase_Export.this, 1);
				utl.showMsg(Frm_Subpurchase_Export.this,l_stException,stInvalidURL);
			}
		} catch (RuntimeException e) {
			utl.playDefaultResourceSound(Frm_Subpurchase_Export.this, 1);
			utl.showMsg(Frm_Subpurchase_Export.this,l_stException,stInvalidURL);
		}
	}

	/**
	 * Records the date and shift as exported, keeping at most one row per pair. A missing row is
	 * inserted with exported status and zero amounts; an existing row has only its status updated.
	 */
	private void fun_purchase_export() {
		// The same Timestamp conversion used to fetch the data, so the lookup key matches the
		// exported records.
		long l_longChangeDate = utl.getDatetoTimeStamp(l_strDate).getTime();

		if(dbHelper.getisPurchaseExistFordateshift(l_longChangeDate, l_iShift) == 0) {
			Property_PurchaseExported l_objPurchaseExported=new Property_PurchaseExported(0, Constants.CONST_PURCHASE_EXPORTED, 
					l_longChangeDate, l_iShift,
					"","",0.0,0.0,0.0,0.0,0.0,0.0);
			
			dbHelper.InsertPurchaseExported(l_objPurchaseExported);
		} else {
			dbHelper.UpdatePurchaseExported(Constants.CONST_PURCHASE_EXPORTED, l_longChangeDate, l_iShift);
		}
	}
	
	/**
	 * Walks the path one level at a time and leaves the client's working directory at the deepest
	 * level reached. For "nanovlcc/R/T/C", where only nanovlcc exists, it enters nanovlcc and
	 * fails to enter R; then it creates and enters R, T and C. Failures are logged and swallowed,
	 * so the caller continues in whatever directory was reached.
	 */
	@SuppressLint("NewApi")
    private void ftpCreateDirectoryTree( FTPClient client, String dirTree ) throws IOException {

	    // Once one level cannot be entered, this stays false, and every deeper level is created
	    // without first trying to enter it.
	    boolean dirExists = true;

	    //tokenize the string and attempt to change into each directory level.  If you cannot, then start creating.
	    String[] directories = dirTree.split("/");
	    try {
	    for (String dir : directories ) {
	      // Empty segments from a leading slash or a doubled slash are skipped.
	      if (!dir.isEmpty() ) {
	          if (dirExists) {
	            dirExists = client.changeWorkingDirectory(dir);
	          }
	          // A make or change failure throws. The catch below turns it into a log entry.
	          if (!dirExists) {
	            if (!client.makeDirectory(dir)) {
	                throw new IOException("Unable to create remote directory '" + dir + "'.  error='" + client.getReplyString()+"'");
	            }
	            if (!client.changeWorkingDirectory(dir)) {
					throw new IOException(
							"Unable to change into newly created remote directory '"
									+ dir + "'.  error='"
									+ client.getReplyString() + "'");
				}
	          }
	      }
	    }
	    } catch (Exception e) {
	    	Log.e("Error Message", e.getMessage());
		}
	}	
	
	/**
	 * Passed as a Runnable to a new Thread in onCreate. Its loop never ends; it acts only while
	 * m_blDoExportNow is true.
	 */
	class MyWifiThread extends Thread {
		public void run() {
			 while (true)
		        {
				 // While waiting, it checks for a connection about every three seconds: one second
				 // before the check and two after.
				 if(m_blDoExportNow){
					
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
					}

					// Start the export once the mobile data connection is up
					if(utl.isNetworkOnline(Frm_Subpurchase_Export.this)) {
						
						// Posting message 1 moves the upload onto the main thread. Clearing the
						// flag ensures it is posted only once per Save.
						Message msg = mHandler.obtainMessage();
    							msg.what = 1;
    							mHandler.sendMessage(msg);
    							m_blDoExportNow = false;
					}
					
					// These two extra one-second pauses set the gap before the next connection
					// check.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Log.e("Error Message", e.getMessage());
					}
			
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Log.e("Error Message", e.getMessage());
					}
				}
	        }
		}
	}
}
