/*
 * Shows the producer list from the local database in a grid and lets the user add or edit a
 * producer (tap), delete one with all its dependent records (long press), print the list, and open
 * separate import and export screens. Network export runs through shared state: MyWifiThread polls
 * m_blDoExportNow once a second, and when the flag is set and a network is up it posts message 1
 * to mHandler on the main thread. The handler then shows a progress popup and uploads a CSV of
 * producer data by plain FTP or FTPS, chosen by m_iconnectiontype. Each upload path clears the
 * flag, closes the popup and shows the table again when it finishes.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

@SuppressLint({"InflateParams", "HandlerLeak"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Frm_Producer_List_Activity extends Activity {
	// Held so onCreate can publish this activity to the home screen's static context field.
	final Context context = this;
	DatabaseHelper dbHelper;
	Utilities utl;
	private Button btnAddMember, btnCloseMember,btnPrintMember;
	// Request code used when adding a producer; edits use 2, and onActivityResult also handles 4.
	private static final int REQUEST_PATH = 1;
	// Static, so this grid reference outlives the activity instance that assigned it in onCreate.
	public static ExpandableGridView gridMemberList;
	private TableLayout m_tableLayout;
	// Export progress popup; mHandler and both upload methods dismiss it, so it must exist before
	// message 1 or 2 arrives.
	private PopupWindow m_ExportpopupWindow;
	private final Boolean m_isPopclosed=false;
	// FTP host, credentials and folder segments, copied from Constants by load_FTP_settings; the
	// segments build the remote path nanovlcc/company/plant/region/route/center.
	private String m_stURLname, m_stUsername, m_stPassword,m_stRegionNo,
			m_stRouteNo, m_stCenterNo,m_stPlantNo, 
			m_stCompNo;
	// Request flag shared with MyWifiThread; it is cleared once message 1 is sent and again by
	// every upload outcome that resets the UI.
	private Boolean m_blDoExportNow=false;
	private Thread WifiThread = null;
	// Selects the upload path in mHandler: 1 runs plain FTP, 2 runs FTPS, and any other value
	// uploads nothing.
	private int m_iconnectiontype=0;
	private final int  MENU_EXPORT_PRODUCER = 1, MENU_IMPORT_PRODUCER=2;
	String l_strExport="";
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);	
		menu.add(0, MENU_IMPORT_PRODUCER, 0, "Import").setIcon(R.drawable.imports);
		menu.add(0, MENU_EXPORT_PRODUCER, 1, "Export").setIcon(R.drawable.exports);
		return true;
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		Intent intent;
		// Both items open their screens only when utl.load_productRegistry accepts the device id;
		// otherwise a version message is shown instead.
		switch(item.getItemId())
		{
		case MENU_EXPORT_PRODUCER:
			if(utl.load_productRegistry(this,m_stDeviceID))
			{
				intent = new Intent(this, Frm_Producer_Export.class);
				startActivity(intent);
			}
			else
			{
				String l_strTitle=Constants.CONST_TITLE_MESSAGE;
				utl.showMsgVersion(this, l_strTitle);
			}
			break;
		case MENU_IMPORT_PRODUCER:
			if(utl.load_productRegistry(this,m_stDeviceID))
			{
				intent = new Intent(this, Frm_producer_Import.class);
				startActivity(intent);
			}
			else
			{
				String l_strTitle=Constants.CONST_TITLE_MESSAGE;
				utl.showMsgVersion(this, l_strTitle);
			}
			break;
		}
		return false;
		
	}	
		@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards the case where onCreate never got as far as creating the helper.
		if(dbHelper!=null)
		{
			dbHelper.close();
		}

	}

	

	private void load_Add_New_Member_Form() {
		Intent intent = new Intent(this, Frm_Producer_UpdateActivity.class);
		// -1 stands in place of a member number, which is what the tap handler passes when editing
		// an existing producer.
		intent.putExtra("Modify Member", Integer.valueOf(-1));
		startActivityForResult(intent, REQUEST_PATH);
	}
	
	
	// Must run before any upload, since both upload methods read these fields to connect and to
	// build the folder path.
	private void load_FTP_settings()
	{
				m_stURLname=Constants.CONST_FTP_SETTINGS_URL_NAME;
				m_stUsername=Constants.CONST_FTP_SETTINGS_USER_NAME;
				m_stPassword=Constants.CONST_FTP_SETTINGS_PASSWORD;
				m_stRegionNo=Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
				m_stRouteNo=Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
				m_stCenterNo=Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
				m_stPlantNo=Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
				m_stCompNo=Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
				m_iconnectiontype=Constants.CONST_FTP_CONNECTION_TYPE;
	}

	// Resets the grid to an empty adapter, then fills it with Producer_ListAdapter or a two-line
	// placeholder; any exception from the database or the adapters is shown in a dialog.
	public void Load_MemberGridList() {
		try {
			List<Property_Producer> MemberList = dbHelper.getAllMemberList();
			if (MemberList != null) {
				List<String> RatechartNames = new ArrayList<String>();
				RatechartNames.clear();
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item,
						RatechartNames);
				dataAdapter.clear();
				gridMemberList.setAdapter(dataAdapter);
				dataAdapter.notifyDataSetChanged();
			}
			// For example, 3 members get the producer adapter, while 0 members get the
			// placeholder, whose leading spaces roughly centre the text.
			if (MemberList.size() > 0) {

				gridMemberList.setAdapter(new Producer_ListAdapter(this,
						MemberList));

			} else {
				if (MemberList.size() == 0) {
					List<String> RatechartNames = new ArrayList<String>();
					RatechartNames.add("                                  ");
					RatechartNames.add("           No records found !");

					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
							this, android.R.layout.simple_spinner_item,
							RatechartNames);

					gridMemberList.setAdapter(dataAdapter);
				}
			}
		} catch (Exception e) {
			utl.showMsg(this,"Error Message", e.getMessage());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Load_MemberGridList();
	}

	// For request 1, RESULT_FIRST_USER means a producer was added and RESULT_OK means one was
	// updated; request 2 only reports updates. Settings are reloaded after every result.
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PATH) {
			if (resultCode == RESULT_FIRST_USER) {
				Toast.makeText(this,
						R.string.CONST_PRODUCER_LIST_PRO_ADDED_SUCCESS,
						Toast.LENGTH_LONG).show();
			} else if (resultCode == RESULT_OK) {
				Toast.makeText(this,
						R.string.CONST_PRODUCER_LIST_PRO_UPDATED_SUCCESS,
						Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				Toast.makeText(this,
						R.string.CONST_PRODUCER_LIST_PRO_UPDATED_SUCCESS,
						Toast.LENGTH_LONG).show();
			}
		}
		else if(requestCode==4)
		{
			// Request 4 restores the table and closes the export popup, so that popup must already
			// exist.
			m_tableLayout.setVisibility(View.VISIBLE);
			m_ExportpopupWindow.dismiss();
			TextView tv=new TextView(this);
		}
		utl.Load_Settings_entry(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the views must be found before settings load, the grid fills, and
		// listeners are attached.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext=context;
		setContentView(R.layout.frm_producer_list);

		dbHelper = new DatabaseHelper(this);
		utl=new Utilities();
		btnAddMember = (Button) findViewById(R.id.btnAddMember);
		btnCloseMember = (Button) findViewById(R.id.btnCloseMember);
		btnPrintMember = (Button) findViewById(R.id.btnPrintMember);
		gridMemberList = (ExpandableGridView) findViewById(R.id.gridMemberList);
		gridMemberList.setEnabled(true);
		m_tableLayout=(TableLayout)findViewById(R.id.tablelayoutProducerDetails);
		utl.Load_Settings_entry(this);
		load_FTP_settings();

		// Allows network calls on the main thread; this is needed because the FTP uploads run
		// inside mHandler, which runs on the UI thread.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		//Check GPRS and WIFI enabled
		WifiThread = new Thread(new MyWifiThread());
		WifiThread.start();

		Load_MemberGridList();
		btnAddMember.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnPrintMember.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnCloseMember.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnAddMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load_Add_New_Member_Form();
			}
		});

		btnCloseMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WifiThread.currentThread().interrupt();				
				finish();
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});

		btnPrintMember.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Printing is gated by the same registration check that the menu items use.
				if(utl.load_productRegistry(Frm_Producer_List_Activity.this,m_stDeviceID))
				{
					fun_printer_always_ask();
				}
				else
				{
					String l_strTitle=Constants.CONST_TITLE_MESSAGE;
					utl.showMsgVersion(Frm_Producer_List_Activity.this, l_strTitle);
				}
			}
		});
		// A long press opens the delete confirmation dialog.
		gridMemberList.setOnItemLongClickListener(pressLong);
		try {
			gridMemberList
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position,
						long id) {
					gridMemberList.bringChildToFront(v);
					try {
						// The member number comes from the tag on the row's MemberNumber view; a
						// missing tag or a non-numeric value lands in the catch and is shown as an
						// error.
						String MemNo = ((TextView) v
								.findViewById(R.id.MemberNumber)).getTag()
								.toString();
						Intent intent = new Intent(Frm_Producer_List_Activity.this,
								Frm_Producer_UpdateActivity.class);
						intent.putExtra("Modify Member", Integer.valueOf(MemNo));
						// Request code 2 marks an edit, so onActivityResult reports an update.
						startActivityForResult(intent, 2);
					} catch (Exception e) {
						utl.showMsg(Frm_Producer_List_Activity.this, "Error Message", e.getMessage());
					}
				}
			});
		} catch (Exception e) {
		}
	}
	
	// Runs on the main thread. Message 1 replaces the popup with a progress popup that has a
	// cancel button and then starts the upload; message 2 handles a cancelled export by restoring
	// the table and closing the popup.
	final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==1)
				{
					// The old popup is dismissed before the field is reassigned, so it does not
					// stay on screen without a reference.
					m_ExportpopupWindow.dismiss();
					LayoutInflater layoutInflater = (LayoutInflater)getBaseContext()
					.getSystemService(LAYOUT_INFLATER_SERVICE);  
					View popupView = layoutInflater.inflate(R.layout.frm_export_producer_thread, null);  
					m_ExportpopupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					m_ExportpopupWindow.showAtLocation(popupView, Gravity.CENTER, 10, -20);
					Button btnClose = (Button)popupView.findViewById(R.id.btnCancelExportProducerthread);
					btnClose.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							m_ExportpopupWindow.dismiss();
							// Cancelling clears the request flag so the polling thread does not
							// start another upload.
							m_blDoExportNow=false;
							m_tableLayout.setVisibility(View.VISIBLE);
							utl.showMsg(Frm_Producer_List_Activity.this, "Export Details", "Export Cancelled");
							// Turns Wi-Fi back on through the shared Utilities.g_wifi if it is
							// off; every export exit path repeats this step.
							if(!Utilities.g_wifi.isWifiEnabled())
							{
								Utilities.g_wifi.setWifiEnabled(true); 
							}
						}
					}); 
					//Upload the file in FTP.
					if(m_iconnectiontype==1)
					{
						load_FTP_Entry();
					}
					else if(m_iconnectiontype==2)
					{
						fun_load_ftp();
					}
				}
				else
				 if(msg.what==2)
				 {
					 m_tableLayout.setVisibility(View.VISIBLE);
					 m_ExportpopupWindow.dismiss();
					 utl.showMsg(Frm_Producer_List_Activity.this, "Export Details", "Export Subpurchase process has been cancelled");
					 if(!Utilities.g_wifi.isWifiEnabled())
					 {
							Utilities.g_wifi.setWifiEnabled(true); 
					 }
				 }
				super.handleMessage(msg);
			}
		};

	// Checks the flag every second. While the flag is set but no network is up, each pass sleeps
	// twice, so connectivity is retried about every 2 seconds. Once a network is up, message 1 is
	// sent and the flag is cleared, giving one upload per request. An interrupt is only logged, so
	// the loop keeps running.
	class MyWifiThread extends Thread {
		@Override
		public void run() 
		{
			while(true)
			{
				if (m_blDoExportNow) 
				{
					Boolean Connected = false;
					Connected = Boolean.valueOf(isNetworkOnline());
					if(Connected==true)
					{
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						mHandler.sendMessage(msg);
						m_blDoExportNow=false;
					}
					try 
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e) 
					{
						Log.e("Error Message", e.getMessage());
					}
				}//end of if
				try 
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException e) 
				{
					Log.e("Error Message", e.getMessage());
				}
			}
		}
	}
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void load_FTP_Entry()
	{
					
						AlertDialog.Builder d = new AlertDialog.Builder(Frm_Producer_List_Activity.this);
						d.setTitle("Export Producer Details");
						d.setIcon(android.R.drawable.ic_dialog_alert);
						d.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.cancel();
							}
						});
						d.setCancelable(false);
						FTPClient m_ftpClient;
						try {
							StrictMode
							.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
							StrictMode.setThreadPolicy(policy);
							m_ftpClient = new FTPClient();
							try{
								  m_ftpClient.connect(m_stURLname);
								  String l_pathFolder="nanovlcc/"+m_stCompNo +"/"+m_stPlantNo+"/" + m_stRegionNo + "/"+ 
								  m_stRouteNo + "/" + m_stCenterNo;
									// On a failed login the user gets a message and an error
									// sound; the UI reset below runs after either branch.
									if(m_ftpClient.login(m_stUsername, m_stPassword))
									{
									    m_ftpClient.enterLocalPassiveMode();  
									    ftpCreateDirectoryTree(m_ftpClient,l_pathFolder);
									    m_ftpClient.changeWorkingDirectory(l_pathFolder);
							        	Calendar.getInstance();
							        	String l_ProducerFileName="ProducerDetails";
							        	String l_strProducerData=utl.load_Export_Producer_Data(this);
							            // getBytes uses the platform default charset for the CSV
							            // bytes.
							            ByteArrayInputStream l_FISourceProducerFile = new ByteArrayInputStream(l_strProducerData.getBytes());  
							            m_ftpClient.storeFile(l_ProducerFileName+".csv", l_FISourceProducerFile);
							            l_FISourceProducerFile.close();
							            
										m_ftpClient.disconnect();
										Toast.makeText(this,R.string.CONST_MILK_PRODUCER_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
										utl.playDefaultNotificationSound(Frm_Producer_List_Activity.this);
									}
									else
									{
										utl.showMsg(Frm_Producer_List_Activity.this,"Export Details", "Login Failed");
										utl.playDefaultResourceSound(Frm_Producer_List_Activity.this,1);
									}
									// This reset only runs when connect and login did not throw;
									// exceptions are only printed by the catch below.
									m_ExportpopupWindow.dismiss();
									m_blDoExportNow = false;
									m_tableLayout.setVisibility(View.VISIBLE);	
									if(!Utilities.g_wifi.isWifiEnabled())
									{
											Utilities.g_wifi.setWifiEnabled(true); 
									}
							}
							catch(Exception e) 
							{
								e.printStackTrace();
							} 
							
					} catch (RuntimeException e) 
					{
						Log.e("Error Message", e.getMessage());
					}
	}
	
	private void fun_load_ftp()
	{
		// With false, the client uses explicit TLS: it connects in plain text and then upgrades
		// with AUTH TLS, rather than starting with TLS.
		FTPSClient mFTPClient = new FTPSClient("TLS",false);
		try 
		{
            // Validate the server certificate against the platform trust store
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            // Uses the first trust manager that the default factory returns, and the standard
            // HTTPS hostname check for the server name.
            mFTPClient.setTrustManager(tmf.getTrustManagers()[0]);
            mFTPClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(null, null);
            
            mFTPClient.setKeyManager(kmf.getKeyManagers()[0]);
            // Buffer of 1 MiB (1048576 bytes). Both timeouts are 1000*100 ms, which is 100
            // seconds; the socket timeout is set after connect because the socket exists only
            // then.
            mFTPClient.setBufferSize(1048576);
            mFTPClient.setConnectTimeout(1000*100);
            mFTPClient.connect(m_stURLname);
            mFTPClient.setSoTimeout(1000*100);
            if (mFTPClient.login(m_stUsername, m_stPassword))
            {
                // Set protection buffer size
            	mFTPClient.execPBSZ(0);
                // Set data channel protection to private
            	mFTPClient.execPROT("P");
            	String l_pathFolder="nanovlcc/"+m_stCompNo +"/"+m_stPlantNo+"/" + m_stRegionNo + "/"+ 
						m_stRouteNo + "/" + m_stCenterNo;
            	// Builds any missing folders, then switches to binary mode so the CSV bytes are
            	// stored unchanged.
            	ftpCreateDirectoryTree(mFTPClient,l_pathFolder);
                mFTPClient.changeWorkingDirectory(l_pathFolder);
            	mFTPClient.setFileType(FTP.BINARY_FILE_TYPE);
            	mFTPClient.enterLocalPassiveMode();  
            	Calendar.getInstance();
	        	String l_ProducerFileName="ProducerDetails";
	        	
	        	/*Write Producer to file */
	        	String l_strProducerData=utl.load_Export_Producer_Data(this);
	            ByteArrayInputStream l_FISourceProducerFile = new ByteArrayInputStream(l_strProducerData.getBytes());  
	            // The leading slash makes the path absolute, so the file lands in the same place
	            // whatever the current directory is.
	            mFTPClient.storeFile("/"+l_pathFolder+"/"+l_ProducerFileName+".csv", l_FISourceProducerFile);
	            l_FISourceProducerFile.close();
	           	Toast.makeText(this,R.string.CONST_MILK_PURCHASE_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
				utl.playDefaultNotificationSound(Frm_Producer_List_Activity.this);
				// Popup, flag and table are reset here and in the two "Invalid URL" handlers, but
				// not after a failed login or in the generic handlers.
				if(!Utilities.g_wifi.isWifiEnabled())
				{
						Utilities.g_wifi.setWifiEnabled(true); 
				}
				m_ExportpopupWindow.dismiss();
				m_blDoExportNow = false;
				m_tableLayout.setVisibility(View.VISIBLE);
            }
            else
            {
				utl.showMsg(Frm_Producer_List_Activity.this,"Export Details", "Login Failed");
				utl.playDefaultResourceSound(Frm_Producer_List_Activity.this,1);
            }
        }
		catch (SocketException e) 
		{
            Log.e("APPTAG", e.getStackTrace().toString());
            m_ExportpopupWindow.dismiss();
			m_blDoExportNow = false;
			m_tableLayout.setVisibility(View.VISIBLE);	
			if(!Utilities.g_wifi.isWifiEnabled())
			{
					Utilities.g_wifi.setWifiEnabled(true); 
			}
			utl.showMsg(Frm_Producer_List_Activity.this,"Export Details", "Invalid URL");
			utl.playDefaultResourceSound(Frm_Producer_List_Activity.this,1);
        } 
        catch (UnknownHostException e) 
        {
            Log.e("APPTAG", e.getStackTrace().toString());
            m_ExportpopupWindow.dismiss();
			m_blDoExportNow = false;
			m_tableLayout.setVisibility(View.VISIBLE);	
			if(!Utilities.g_wifi.isWifiEnabled())
			{
					Utilities.g_wifi.setWifiEnabled(true); 
			}
			 utl.showMsg(Frm_Producer_List_Activity.this,"Export Details", "Invalid URL");
			 utl.playDefaultResourceSound(Frm_Producer_List_Activity.this,1);
        }
        catch (IOException e) 
        {
            Log.e("APPTAG", e.getStackTrace().toString());
        }
        catch (Exception e) 
        {
            Log.e("APPTAG", e.getStackTrace().toString());
        }
        finally
        {
        	// Logout and disconnect are wrapped separately, so a failed logout, for example after
        	// a refused connection, still lets disconnect run.
        	try {
                mFTPClient.logout();
            } catch(Exception e) {
                // do nothing
            }
            try {
                mFTPClient.disconnect();
            } catch(Exception e) {
                // do nothing
            }
        }
        
	}
	
	//Create the folder in FTP server
	@SuppressLint("NewApi")
	private static void ftpCreateDirectoryTree( FTPClient client, String dirTree ) throws IOException 
	{
		try
		{
		    boolean dirExists = true;
		    String[] directories = dirTree.split("/");
		    for (String dir : directories ) 
		    {
		        if (!dir.isEmpty() ) {
		            if (dirExists) {
		                dirExists = client.changeWorkingDirectory(dir);
		            }
		            if (!dirExists) {
		                if (!client.makeDirectory(dir)) {
		                	throw new IOException("Unable to create remote directory '" + dir + "'.  error='" + client.getReplyString()+"'");
		                }
		                if (!client.changeWorkingDirectory(dir)) {
		                	throw new IOException("Unable to change into newly created remote directory '" + dir + "'.  error='" + client.getReplyString()+"'");
		                }
		            }
		        }
		    }
		}catch(Exception e)
		{
			Log.e("Error Message", e.getMessage());
		}
	}
	
	private String m_stDeviceID="";
	
	// Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI; the result is true if
	// either one is CONNECTED, and any exception gives false.
	public boolean isNetworkOnline() 
	{
	    boolean status=false;
	    try
	    {
	        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = cm.getNetworkInfo(0);
	        if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) 
	        {
	            status= true;
	        }
	        else 
	        {
	            netInfo = cm.getNetworkInfo(1);
	            if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
	            status= true;
	        }
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();  
	        return false;
	    }    
	    return status;

	}
	// Stores its builder and views in static Constants fields. In always-ask mode, OK saves the
	// chosen radio button as Constants.CONST_PRINTER_TYPE before printing, and with no button
	// checked the earlier type stays. In any other mode it prints straight away with the saved
	// type.
	private void fun_printer_always_ask()
	{
		Constants.g_linear = LayoutInflater.from(this);
		Constants.g_alertDialogBuilder = new AlertDialog.Builder(this);
		
		if(Constants.CONST_SETTING_PRINTER_TYPE==Constants.CONST_PRINTER_TYPE_ALWAYS_ASK)
		{
			Constants.g_promptsView = Constants.g_linear.inflate(R.layout.frm_always_ask_print_type,null);
			Constants.g_alertDialogBuilder = new AlertDialog.Builder(this);
			Constants.g_alertDialogBuilder.setView(Constants.g_promptsView);
			Constants.rdThermalPrint = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdThermalPrint);
			Constants.rdNormalPrint = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdNormalPrint);
			Constants.rdprintsaveastext = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdprintsaveastext);
			
			Constants.g_alertDialogBuilder
			.setCancelable(false)
			.setPositiveButton("OK",
					new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int id)
				{
					if (Constants.rdNormalPrint.isChecked()) 
					{
						Constants.CONST_PRINTER_TYPE=Constants.CONST_PRINTER_TYPE_DOT_MATRIX;
					}
					else if(Constants.rdThermalPrint.isChecked())
					{
						Constants.CONST_PRINTER_TYPE=Constants.CONST_PRINTER_TYPE_THERMAL;
					}
					else if(Constants.rdprintsaveastext.isChecked())
					{
						Constants.CONST_PRINTER_TYPE=Constants.CONST_PRINTER_TYPE_SAVE_AS_TXT;
					}
					 fun_load_run_printProducer();
				}
			})
			.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog,int id)
				{
					dialog.cancel();
				}
			});
			// create alert dialog
			AlertDialog alertDialog = Constants.g_alertDialogBuilder.create();
			// Requests the soft keyboard to be visible when the dialog opens.
			alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			// show it
			alertDialog.show();
		}
		else
		{
			fun_load_run_printProducer();			
		}
	}
	// Builds a 40-column text report: each company-name word on its own centred line, a separator,
	// the centred title, a separator, then per member "number - name", an RF-ID line and a mobile
	// line when the number is non-empty, and a closing separator. The text is handed to
	// utl.fun_print_values with the tag "producerlist".
	private void fun_load_run_printProducer()
	{
		
			String l_strTitle="PRODUCER NAME LIST";
			String l_str25Space=Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
			String l_printdata="";
			try 
			{
				List<Property_Producer> MemberList = dbHelper.getAllMemberList();
				if (MemberList != null) 
				{	
					//Load the company name
					String[] tokens = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
					for(int l_loopi=0;l_loopi<tokens.length;l_loopi++)
					{
						if(!tokens[l_loopi].equals(""))
						{
							// Padding is half the unused width on each side; for example, a
							// 10-letter word gets (40-10)/2 = 15.
							int l_iLength=(40-tokens[l_loopi].length())/2;
							l_printdata=l_printdata+"\n"+
									utl.fun_printer_alignment_right(l_iLength, 0)+
									tokens[l_loopi]+
									utl.fun_printer_alignment_left(l_iLength, 0);
						}
					}
					l_printdata=l_printdata+"\n"+l_str25Space;
				l_printdata=l_printdata+" \n"+
					utl.fun_printer_alignment_right(((40-l_strTitle.length())/2),0)+
					l_strTitle+
					utl.fun_printer_alignment_left(((40-l_strTitle.length())/2),0);
					l_printdata=l_printdata+"\n"+l_str25Space;
					for(int l_loopi=0;l_loopi<MemberList.size();l_loopi++)
					{
						l_printdata=l_printdata+"\n"+
								"\n"+
								MemberList.get(l_loopi).getMemberNumber()+" - "+
								MemberList.get(l_loopi).getMemberName()+"\n"+
								"RF-ID"+" :"+
								MemberList.get(l_loopi).getRF_ID();
						if(!MemberList.get(l_loopi).getCellNumber().equals(""))
						{
							l_printdata=l_printdata+"\n"+
									"mobile"+" :"+
									MemberList.get(l_loopi).getCellNumber();
						}
					}
					l_printdata=l_printdata+"\n"+l_str25Space;
					utl.fun_print_values(this,l_printdata,"producerlist");
				}
			}
			catch (Exception e)
			{
				Log.e("Error Message", "" + e.getMessage());
				utl.showMsg(this, "Error Message", e.toString());
			}
	}
	//Dialog box
			  
			AdapterView.OnItemLongClickListener pressLong =new AdapterView.OnItemLongClickListener() 
		   {
								@Override
								public boolean onItemLongClick(
										AdapterView<?> parent, final View v,int position, long id) 
								{
									
									try 
									{
										// This TextView is used only to turn string resources into
										// text for the dialog title, message and buttons.
										TextView l_textView=new TextView(Frm_Producer_List_Activity.this);
										AlertDialog.Builder d = new AlertDialog.Builder(Frm_Producer_List_Activity.this);
									 	l_textView.setText(R.string.txtDelete);
										d.setTitle(l_textView.getText());
										d.setIcon(android.R.drawable.ic_dialog_alert);
										l_textView.setText("");
										l_textView.setText(R.string.CONST_PRODUCER_LIST_PRO_DELETE_CONFIRM);
										d.setMessage(l_textView.getText().toString());
									l_textView.setText(R.string.txt_rdoption_yes);
									d.setPositiveButton(l_textView.getText().toString(),new DialogInterface.OnClickListener() 
									{
										public void onClick(
												DialogInterface dialog,
												int which) 
									{
										 //		 delete the producer and its related entries
										
										
										String MemNo = ((TextView) v.findViewById(R.id.MemberNumber)).getTag().toString();
										List<Property_Subpurchase> SubpurList = dbHelper.getAllSubpurchaseForMember(Integer.valueOf(MemNo));
										List<Property_Missing_Entry> MissingEntryToMem = dbHelper.getAllMissingEntryForMember(Integer.valueOf(MemNo));
										List<Property_Advance> Advance = dbHelper.getAllAdvanceForMember(Integer.valueOf(MemNo));
										// Each pass deletes the first record, renumbers the
										// serials left for that date and shift, then fetches the
										// list again, so it goes on until the database holds no
										// more records for the member.
										while (SubpurList.size() > 0) 
										{
											int l_iPurchSerailNo=SubpurList.get(0).getSerialNo();
											dbHelper.DeleteSubpurchase(SubpurList.get(0).getPurchaseID());
											dbHelper.UpdateSubpurchaseForSerialDelete(l_iPurchSerailNo, SubpurList.get(0).getpurchaseDate(), SubpurList.get(0).getShiftType());
											SubpurList=dbHelper.getAllSubpurchaseForMember(Integer.valueOf(MemNo));
										}
										while (MissingEntryToMem.size() > 0) 
										{
											int l_iPurchSerailNo=MissingEntryToMem.get(0).getSerialNo();
											dbHelper.DeleteMissingEntry(MissingEntryToMem.get(0).getMissEntryID());
											dbHelper.UpdateMissingForSerialDelete(l_iPurchSerailNo, MissingEntryToMem.get(0).getDate(), MissingEntryToMem.get(0).getl_Shift());
											MissingEntryToMem=dbHelper.getAllMissingEntryForMember(Integer.valueOf(MemNo));
										}
										while (Advance.size() > 0) 
										{
											dbHelper.DeleteAdvanceFor(Advance.get(0).getAdvanceID());
											Advance=dbHelper.getAllAdvanceForMember(Integer.valueOf(MemNo));
										}
										 
										// The member row is deleted last, after every dependent
										// record is gone.
										dbHelper.DeleteMember(Integer.valueOf(MemNo));
										Toast.makeText(Frm_Producer_List_Activity.this,R.string.CONST_PRODUCER_LIST_PRO_DELETE_SUCCESS,Toast.LENGTH_LONG).show();
										 Load_MemberGridList();
										}
									});
									l_textView.setText(R.string.txt_rdoption_no);
									d.setNegativeButton(l_textView.getText().toString(), null);
									d.show();
									 
									} 
									catch (Exception e) 
									{
										Log.e("Error Message", e.getMessage());
									}
									return false;
								}
					   };
}
