/*
 * Uploads one purchase session, chosen by the date and shift extras of the starting intent, as a
 * CSV file to an FTP or explicit-TLS FTPS server set in the settings. onCreate turns Wi-Fi on,
 * starts a polling thread and an idle loop thread, shows a progress popup and then raises
 * m_blDoExportNow. Once the network is online, the polling thread posts message 1 to mHandler,
 * which runs load_fun_export_data on the main thread. The upload builds a remote folder tree,
 * stores the file, and marks the session exported in the local database only after the store
 * succeeds. The cancel, success and error paths re-enable Wi-Fi if it is off and finish the
 * activity.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.util.Calendar;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class Frm_Export_Purchase_Common_Thread extends Activity {

	private Thread WifiThread = null;
	// Pending-export flag shared with the polling thread; raised at the end of onCreate, cleared
	// by that thread after it posts message 1, and also cleared by the cancel and failure paths.
	private Boolean m_blDoExportNow = false;
	// Purchase date in epoch milliseconds from the "Purchase_Date" extra; it is the database key
	// and also yields the upload file name.
	private long m_lnpurchasedate = 0;
	// Shift from the "Purchase_Shift" extra; 2 gives "Pm" in the file name and any other value
	// gives "Am".
	private int m_ishift = 0;
	// Progress popup; message 1 replaces it with a fresh instance, so later dismiss calls act on
	// the replacement.
	private PopupWindow m_ExportpopupWindow;
	private Utilities utl;
	private LinearLayout lincommonthread;
	private Thread m_thread_Sync = null;
	AlertDialog.Builder alertDialog;

	private DatabaseHelper dbHelper;

	// Loop conditions for the idle thread and the polling thread; only load_stop_all_thread clears
	// them.
	private Boolean m_blexportthreadrunning = true;
	private Boolean m_blwifithreadrunning = true;

	class MyUDP_Load_Data_Thread extends Thread {
		@Override
		public void run() {
			Load_Data_Grid_Thread();
		}
	}

	// Spins with 1 ms sleeps until m_blexportthreadrunning is cleared and does no other work; an
	// interrupt is logged and the loop goes on.
	private void Load_Data_Grid_Thread() {
		while (m_blexportthreadrunning) {
			try {
				Thread.sleep(1);

			} catch (InterruptedException e) {
				Log.e("Error Message", e.getMessage());
			}
		}
	}

	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frm_milk_purchase_common_export);
		@SuppressWarnings("unused")
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

		lincommonthread = (LinearLayout) findViewById(R.id.lincommonthread);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();
		// The export needs a network, so Wi-Fi is switched on before the polling thread starts
		// checking connectivity.
		if(!Utilities.g_wifi.isWifiEnabled())
			Utilities.g_wifi.setWifiEnabled(true);
		Bundle bExtras = getIntent().getExtras();
		// The intent must carry extras; an absent key reads as 0.
		m_lnpurchasedate = Long.valueOf(bExtras.getLong("Purchase_Date"));
		m_ishift = Integer.valueOf(bExtras.getInt("Purchase_Shift"));

		alertDialog = new AlertDialog.Builder(this);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setCancelable(false);

		// Blocks the main thread for one second, then starts both background threads.
		this.load_start_all_thread();

		lincommonthread.setVisibility(LinearLayout.GONE);
		if (!isFinishing()) {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
					LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.frm_export_purchase_thread_process, null);
			m_ExportpopupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Showing is deferred with post because showAtLocation needs the anchor view attached
			// to a window, which is not yet the case inside onCreate.
			findViewById(R.id.lincommonthread).post(new Runnable() {
				public void run() {
					m_ExportpopupWindow
							.showAtLocation((View) findViewById(R.id.lincommonthread), Gravity.CENTER, 0, 0);
				}

			});
			Button btnCancelDispatch = (Button) layout.findViewById(R.id.btnCancelExportPurchasethread);

			// Cancelling before the upload posts message 2; clearing the flag keeps the polling
			// thread from posting message 1 afterwards.
			btnCancelDispatch.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Message msg = mHandler.obtainMessage();
					msg.what = 2;
					mHandler.sendMessage(msg);
					m_blDoExportNow = false;
				}
			});
			// Raised only when the activity is not finishing; otherwise the polling thread never
			// starts an upload.
			m_blDoExportNow = true;
		}
	}

	// Built on the main thread with the no-argument constructor, so it is bound to the main looper
	// and each message below runs on the UI thread.
	final Handler mHandler = new Handler() {
		@SuppressLint({ "InlinedApi", "InflateParams" })
		@Override
		public void handleMessage(Message msg) {
			// Message 1 means the network is online: the popup is swapped for one whose cancel
			// button finishes directly, then the upload runs synchronously and blocks the UI
			// thread until it returns.
			if (msg.what == 1) {
				m_ExportpopupWindow.dismiss();
				LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.frm_export_purchase_thread_process, null);
				m_ExportpopupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				m_ExportpopupWindow.showAtLocation(layout, Gravity.CENTER, 10, -20);
				Button btnCancelDispatch = (Button) layout.findViewById(R.id.btnCancelExportPurchasethread);

				btnCancelDispatch.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						m_ExportpopupWindow.dismiss();
						m_blDoExportNow = false;
						utl.showMsg(Frm_Export_Purchase_Common_Thread.this, "Export Details", "Export Cancelled");
						if(!utl.g_wifi.isWifiEnabled())
							utl.g_wifi.setWifiEnabled(true);
						finish();
					}
				});

				load_fun_export_data();

			}  else if (msg.what == 2) {
				// Message 2 comes from the first popup's cancel button.
				m_ExportpopupWindow.dismiss();
				utl.showMsg(Frm_Export_Purchase_Common_Thread.this, "Export Details", "Export Subpurchase process has been cancelled");
				if(!utl.g_wifi.isWifiEnabled())
					utl.g_wifi.setWifiEnabled(true);
				finish();
			}
			else if (msg.what == 3) {
				utl.playDefaultNotificationSound(Frm_Export_Purchase_Common_Thread.this);
				// Message 3 stops both loops, then opens the export history list.
				load_stop_all_thread();
				Intent l_Intent_updateinto = new Intent(Frm_Export_Purchase_Common_Thread.this,
						Frm_SubpurchaseExportHistoryListActivity.class);
				startActivity(l_Intent_updateinto);
				finish();
			}
			super.handleMessage(msg);
		}
	};

	// All eight settings must be non-empty before any connection is tried; otherwise a dialog asks
	// for them and finishes the activity on Ok.
	private void load_fun_export_data() {
		try {
			if (!Constants.CONST_FTP_SETTINGS_URL_NAME.equals("")
					&& !Constants.CONST_FTP_SETTINGS_USER_NAME.equals("")
					&& !Constants.CONST_FTP_SETTINGS_PASSWORD.equals("")
					&& !Constants.CONST_FTP_SETTINGS_CENTER_NUMBER.equals("")
					&& !Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER.equals("")
					&& !Constants.CONST_FTP_SETTINGS_REGION_NUMBER.equals("")
					&& !Constants.CONST_FTP_SETTINGS_PLANT_NUMBER.equals("") 
					&& !Constants.CONST_FTP_SETTINGS_COMPANY_NAME.equals("")) {
				final String l_FTPUrl = Constants.CONST_FTP_SETTINGS_URL_NAME;
				final String l_FTPUName = Constants.CONST_FTP_SETTINGS_USER_NAME;
				final String l_FTPPassword = Constants.CONST_FTP_SETTINGS_PASSWORD;
				String l_RegionNo = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
				String l_RouteNo = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
				String l_CenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
				String l_PlantNo = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
				// Remote folder path; company "C", plant "1", region "2", route "3" and center "4"
				// give "C/1/2/3/4".
				final String l_DownloadPath = Constants.CONST_FTP_SETTINGS_COMPANY_NAME + "/"+l_PlantNo+"/"+l_RegionNo+"/"+l_RouteNo+"/"+l_CenterNo;

				// Permits network I/O on this thread, which is the main thread when mHandler calls
				// in; without it StrictMode would stop the connection.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				final FTPClient mFtpClient = new FTPClient();

				try {
					// Plain FTP: connect, log in, use passive mode, make sure the folder tree
					// exists, then upload.
					if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) {
						mFtpClient.connect(l_FTPUrl);
						if (mFtpClient.login(l_FTPUName, l_FTPPassword)) {
							mFtpClient.enterLocalPassiveMode();
							ftpCreateDirectoryTree(mFtpClient, l_DownloadPath);

							Calendar calendar = Calendar.getInstance();

							calendar.setTimeInMillis(m_lnpurchasedate);

							String sData = utl.load_Export_Subpurchase_Frame_Data(
									Frm_Export_Purchase_Common_Thread.this,m_lnpurchasedate,m_ishift);

							String sShift = "";
							if (m_ishift == 2)
								sShift = "Pm";
							else
								sShift = "Am";
							// File name from the purchase date: day 5 of month index 2 (Calendar
							// months start at 0) in year Y with shift 2 gives "5-3-Y Pm.csv"; day
							// and month are not zero-padded.
							String date = calendar.get(Calendar.DAY_OF_MONTH) + "-" +
									(calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR)
									+ " " + sShift + ".csv";

							// The CSV text is encoded with the platform default charset.
							ByteArrayInputStream mByteArrayInputStream = new ByteArrayInputStream(sData.getBytes());
							// the session is marked exported only once the server has stored the file
							if (!mFtpClient.storeFile("/" + l_DownloadPath +"/"+ date, mByteArrayInputStream))
								throw new IOException("Upload Failed");
							mByteArrayInputStream.close();
							// The exported mark is written only when a purchase row exists for
							// this date and shift.
							if(dbHelper.getisPurchaseExistFordateshift(m_lnpurchasedate,m_ishift)>0)
								dbHelper.UpdatePurchaseExported(Constants.CONST_PURCHASE_EXPORTED, m_lnpurchasedate, m_ishift);

							mFtpClient.disconnect();

							Toast.makeText(Frm_Export_Purchase_Common_Thread.this,
									R.string.CONST_MILK_PURCHASE_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
							utl.playDefaultNotificationSound(Frm_Export_Purchase_Common_Thread.this);
						} else {
							utl.showMsg(Frm_Export_Purchase_Common_Thread.this, "Export Details", "Login Failed");
							utl.playDefaultResourceSound(Frm_Export_Purchase_Common_Thread.this, 1);
						}

						// Reached after a successful upload and after a failed login alike.
						m_ExportpopupWindow.dismiss();
						m_blDoExportNow = false;
						finish();
						if(!utl.g_wifi.isWifiEnabled())
							utl.g_wifi.setWifiEnabled(true);

					} else if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP) {

						// validate the server certificate against the platform trust store
						TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
								.getDefaultAlgorithm());
						trustManagerFactory.init((KeyStore) null);
						TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

						KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory
								.getDefaultAlgorithm());
						// A null key store and password leave the key manager with no client
						// certificate.
						keyManagerFactory.init(null, null);
						// Protocol "TLS" with isImplicit false starts in plain text and upgrades
						// the control connection with AUTH TLS (explicit FTPS).
						FTPSClient mFtpsClient = new FTPSClient("TLS", false);
						mFtpsClient.setTrustManager(trustManagers[0]);
						mFtpsClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

						KeyManager mKeyManager = keyManagerFactory.getKeyManagers()[0];
						mFtpsClient.setKeyManager(mKeyManager);
						mFtpsClient.setBufferSize(1024 * 1024);
						mFtpsClient.setConnectTimeout(100 * 1000);
						mFtpsClient.connect(l_FTPUrl);

						// The read timeout is set after connect because it applies to the open
						// socket; both timeouts are 100 seconds.
						mFtpsClient.setSoTimeout(100 * 1000);

						if (mFtpsClient.login(l_FTPUName, l_FTPPassword)) {
							// PBSZ 0 followed by PROT P encrypts the data channel; both must come
							// after login and before any transfer.
							mFtpsClient.execPBSZ(0);
							mFtpsClient.execPROT("P");

							ftpCreateDirectoryTree(mFtpsClient, l_DownloadPath);
							mFtpsClient.changeWorkingDirectory(l_DownloadPath);
							// Binary mode sends the CSV bytes unchanged; the plain branch keeps
							// the library's default ASCII type.
							mFtpsClient.setFileType(FTP.BINARY_FILE_TYPE);
							mFtpsClient.enterLocalPassiveMode();

							Calendar calendar = Calendar.getInstance();

							calendar.setTimeInMillis(m_lnpurchasedate);

							String sData = utl.load_Export_Subpurchase_Frame_Data(
									Frm_Export_Purchase_Common_Thread.this,m_lnpurchasedate,m_ishift);

							String sShift = "";
							if (m_ishift == 2)
								sShift = "Pm";
							else
								sShift = "Am";
							String date = calendar.get(Calendar.DAY_OF_MONTH) + "-" +
									(calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.YEAR)
									+ " " + sShift + ".csv";

							ByteArrayInputStream mByteArrayInputStream = new ByteArrayInputStream(sData.getBytes());
							if (!mFtpsClient.storeFile("/" + l_DownloadPath +"/"+ date, mByteArrayInputStream))
								throw new IOException("Upload Failed");
							mByteArrayInputStream.close();
							if(dbHelper.getisPurchaseExistFordateshift(m_lnpurchasedate,m_ishift)>0)
								dbHelper.UpdatePurchaseExported(Constants.CONST_PURCHASE_EXPORTED, m_lnpurchasedate, m_ishift);

							Toast.makeText(Frm_Export_Purchase_Common_Thread.this,
									R.string.CONST_MILK_PURCHASE_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
							utl.playDefaultNotificationSound(Frm_Export_Purchase_Common_Thread.this);
							if(!utl.g_wifi.isWifiEnabled())
								utl.g_wifi.setWifiEnabled(true);
							finish();

						}

					}
				} catch (Exception e) {
					// Any failure in the connection block, including the thrown "Upload Failed",
					// is shown as "Login failed"; the activity finishes when Ok is pressed.
					e.printStackTrace();
					m_ExportpopupWindow.dismiss();
					m_blDoExportNow = false;
					if(!utl.g_wifi.isWifiEnabled())
						utl.g_wifi.setWifiEnabled(true);
					alertDialog.setTitle("Export Details");
					alertDialog.setMessage("Login failed");
					alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {

							finish();
						}
					});

					alertDialog.show();
					utl.playDefaultResourceSound(Frm_Export_Purchase_Common_Thread.this, 1);
				}
			} else {
				alertDialog.setTitle("FTP Settings");
				alertDialog.setMessage("Update  FTP settings and export the data to FTP");
				alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

						finish();
					}
				});

				alertDialog.show();

			}
		} catch (RuntimeException e) {
			// Catches runtime errors raised outside the inner try, such as in the settings check
			// or path building, or thrown by the inner handler itself.
			Log.e("Error Message", e.getMessage());
			m_ExportpopupWindow.dismiss();
			m_blDoExportNow = false;
			if(!utl.g_wifi.isWifiEnabled())
				utl.g_wifi.setWifiEnabled(true);
			alertDialog.setTitle("Export Details");
			alertDialog.setMessage("Invalid URL");
			alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {

					finish();
				}
			});

			alertDialog.show();
			utl.playDefaultResourceSound(Frm_Export_Purchase_Common_Thread.this, 1);
		}

	}

	private void load_start_all_thread() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		WifiThread = new Thread(new MyWifiThread());
		WifiThread.start();

		m_thread_Sync = new Thread(new MyUDP_Load_Data_Thread());
		m_thread_Sync.start();
	}

	private void load_stop_all_thread() {
		// Stop the UDP Thread
		Thread tID1 = MyUDP_Load_Data_Thread.currentThread();
		if (tID1.isAlive()) {
			Thread musicThread = FrmSubpurchaseBulkEntry.MyUDPRF_IDThread.currentThread();
			musicThread.interrupt();
		}

		// Stop the wifi perodic Thread.
		tID1 = MyWifiThread.currentThread();
		if (tID1.isAlive()) {
			Thread stopWifiThread = MyWifiThread.currentThread();
			stopWifiThread.interrupt();
		}

		// Make as false for stopping thread running
		m_blexportthreadrunning = false;
		m_blwifithreadrunning = false;
	}

	// Polls once a second; while an export is pending and the network is online it posts message 1
	// once and clears the flag. A pending but offline cycle sleeps twice, so checks then come
	// about every two seconds.
	class MyWifiThread extends Thread {
		@Override
		public void run() {
			// run the loop continuously
			while (m_blwifithreadrunning) {
				if (m_blDoExportNow) {
					if (utl.isNetworkOnline(Frm_Export_Purchase_Common_Thread.this)) {
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						mHandler.sendMessage(msg);
						m_blDoExportNow = false;
					}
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

	// Walks dirTree one segment at a time from the current folder: it enters each level that
	// exists and, from the first missing level on, creates and enters each remaining one. Empty
	// segments from leading or doubled slashes are skipped. For "C/1/2" where only C exists, it
	// enters C, then makes and enters 1 and 2. Errors are caught and only logged, so callers never
	// receive the declared IOException.
	private static void ftpCreateDirectoryTree(FTPClient client, String dirTree) throws IOException {
		try {
			boolean dirExists = true;

			// tokenize the string and attempt to change into each directory level.  If you cannot, then start creating.
			String[] directories = dirTree.split("/");
			for (String dir : directories) {
				if (!dir.isEmpty()) {
					if (dirExists) {
						dirExists = client.changeWorkingDirectory(dir);
					}
					if (!dirExists) {
						if (!client.makeDirectory(dir)) {
							throw new IOException("Unable to create remote directory '" + dir + "'.  error='"
									+ client.getReplyString() + "'");
						}
						if (!client.changeWorkingDirectory(dir)) {
							throw new IOException("Unable to change into newly created remote directory '" + dir
									+ "'.  error='" + client.getReplyString() + "'");
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}
	}

}
