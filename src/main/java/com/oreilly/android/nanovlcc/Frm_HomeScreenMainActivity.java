/*
 * Runs the home screen. Its buttons open the other screens, and two of them first ask for a
 * password, which can send an alert SMS on each attempt. One background thread waits for a network
 * connection and then asks mHandler to start the FTP rate chart download. A second thread listens
 * for UDP datagrams and, on a greeting, asks mHandler to upload six export files to the sender's
 * FTP server and then start an import task. mHandler runs on the UI thread and is where the
 * background threads hand over their work. They share state with it through m_blCancelFetch,
 * last_export_session, the FTP fields that load_FTP_Entry fills, and the transporter address and
 * number.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.AsynTaskforRatechart;
import com.oreilly.android.property.Property_GeneralSettings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Timestamp;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.http.util.ByteArrayBuffer;

/**
 * The three lint checks turned off here match code in this class: date formats built without a
 * locale, an anonymous Handler subclass held in a field, and layouts inflated with a null parent.
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak", "InflateParams" })
public class Frm_HomeScreenMainActivity extends Activity {
	// Variables declaration
	private Button btnAddMember;
	private Button btnAddSubpurchase;
	private Button btnCloseWindow;
	private Button btnSettings;
	private Button btnRateChart;
	private Button btnProducerReport;
	private Button btnExpenseDeduction;
	private Button btnFetchRateChart;
	private Button btnRegisterKey;
	private PopupWindow popupWindow;
	private PopupWindow popupCheckPassword;
	TableLayout l_table;
	private Utilities utl;
	DatabaseHelper dbHelper;
	private WifiManager wifiManager;
	int i_btnclickCurrentSeconds;
	private String m_stURLname;
	private String m_stUsername;
	private String m_stPassword;
	private String m_stRegionNo;
	private String m_stRouteNo;
	private String m_stCenterNo;
	private String m_stPlantNo;
	private String m_stCompNo;
	// Same object as this, kept as a Context so the inner listeners can pass it without qualifying
	// the outer class.
	final Context context = this;
	// Static copy of this activity's context, set in onCreate; mHandler hands it to the import
	// task it starts when a transporter greeting arrives.
	public static Context ctxTransporterRatechartContext;

	// UDP port the export listener binds on each pass of its receive loop.
	public static final Integer m_Port_Data_Transporter = 9300;
	// Read once, when the activity object is built; the listener resolves and binds to this local
	// address on every pass, so a later settings change applies only to a new instance.
	final String SERVER_IP = Property_GeneralSettings.getWifiDeviceIP();
	// onKeyDown takes over the Back key only while this is true.
	private Boolean m_isPopclosed = false;
	private final Boolean m_isPopCheckPassword = false;
	private Boolean m_isNumLockEnterKeyPressed = false;
	// Stop flag for the rate chart polling loop, written on the UI thread and read by the fetch
	// thread; the cancel button and handler message 1 set it to true, and the Yes handler clears
	// it before each new fetch.
	private Boolean m_blCancelFetch = false;
	// Set each time a fetch starts; the thread it holds exits once it sees the network or the
	// cancel flag.
	private Thread FetchrateChartThread = null;
	private String m_stDeviceID = "";
	private String m_stDialogInputText = "";
	private String strPassword = "";
	// Session label, from getCurrentSession, of the last successful FTP upload; the listener
	// thread compares it with the current session, so further greetings in the same session start
	// no new export.
	private String last_export_session = "";
	private PopupWindow m_ExportpopupWindow;
	private AsynTaskforRatechart m_commFunc;
	private a_AsyncTaskImportData a_ImportData;
	// Full text of the last greeting datagram, passed to the import task as its second argument.
	String l_strDataTransNumber = "";
	// Sender IP of the last greeting datagram; the export uploads to this host and the import task
	// reads from it.
	String l_strTransReceiverURL = "";
	// Passed to each shift export call as the title header option; the shown code never changes it
	// from false.
	private boolean m_bTitleHeader = false;
	// These numbers and the FTP strings below are filled by load_FTP_Entry before a fetch and read
	// back by mHandler when it builds the download argument list.
	private int m_iRegionNo = 0;
	private int m_iRouteNo = 0;
	private int m_iCenterNo = 0;
	private int m_iPlantNo = 0;
	private int m_iCompNo = 0;
	private String m_stFTPURL = "";
	private String m_stFTPusername = "";
	private String m_stFTPpassword = "";
	private int m_iconnectiontype = 0;
	// Argument list for the rate chart download task, cleared and refilled for each fetch; the
	// position of each entry is the contract with the task.
	ArrayList<String> ArListAsynk = new ArrayList<String>();
	private String m_stalertforFTPConnection = "";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 0 is View.VISIBLE, so the main table shows again whenever another screen returns a
		// result.
		l_table.setVisibility(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		// The two steps give true only for the Back key while m_isPopclosed is set; every other
		// key goes to the default handling below.
		isConsumed = keyCode == KeyEvent.KEYCODE_BACK;
		isConsumed &= m_isPopclosed;

		if (isConsumed) {
			popupWindow.dismiss();
			m_isPopclosed = false;
			Thread staticThread = null;
			l_table.setVisibility(0);
			m_ExportpopupWindow.dismiss();
			staticThread = FetchrateChartThread;
			// This replaces the fetch thread reference, so the interrupt below goes to the thread
			// that is handling the key event.
			staticThread = Thread.currentThread();
			staticThread.interrupt();
			finish();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// Walks the slash-separated path one level at a time. It enters each level while the levels
	// exist, and once a level is missing it creates and enters that level and every level after
	// it, leaving the working directory at the deepest level. Example: for "nanovlcc/1/2/3/4/5"
	// where only "nanovlcc" and "1" exist, it enters those two and then creates 2, 3, 4 and 5.
	@SuppressLint("NewApi")
	private static void ftpCreateDirectoryTree(FTPClient client,
			String dirTree) throws IOException {
		// The IOExceptions thrown inside are caught by the catch below and only logged, so a
		// caller goes on even when a level could not be made.
		try {
			boolean dirExists = true;

			// tokenize the string and attempt to change into each directory
			// level. If you cannot, then start creating.

			String[] directories = dirTree.split("/");
			for (String dir : directories) {
				// Leading, trailing or doubled slashes give empty segments, such as "", "a", "",
				// "b" for "/a//b", and these are skipped.
				if (!dir.isEmpty()) {
					// After the first missing level, no further change is tried on existing
					// levels; every deeper segment must be created, because it cannot exist under
					// a directory that was just made.
					if (dirExists) {
						dirExists = client.changeWorkingDirectory(dir);
					}
					// A failure to create a level ends the walk, since deeper levels would be made
					// in the wrong place.
					if (!dirExists) {
						if (!client.makeDirectory(dir)) {
							throw new IOException(
									"Unable to create remote directory '" + dir
											+ "'.  error='"
											+ client.getReplyString() + "'");
						}
						// Entering the new directory makes the next segment get created inside it
						// rather than beside it.
						if (!client.changeWorkingDirectory(dir)) {
							throw new IOException(
									"Unable to change into newly created remote directory '"
											+ dir + "'.  error='"
											+ client.getReplyString() + "'");
						}
					}
				}
			}

		} catch (Exception ex) {
			Log.e("Error Message", ex.getMessage());

		}
	}

	// Builds the session label from the day in "dd-M-yyyy" form, a space, and AM or PM. Example:
	// at 14:30 on day 5 of month 3 the result is "05-3-<year> AM", and at 17:00 it is "05-3-<year>
	// PM".
	@SuppressLint("SimpleDateFormat")
	private String getCurrentSession() {
		Date now = new Date();
		// The "k" pattern counts hours from 1 to 24, so the midnight hour reads as 24 rather than
		// 0.
		SimpleDateFormat formatHour = new SimpleDateFormat("k");
		SimpleDateFormat formatter = new SimpleDateFormat("dd-M-yyyy");
		String current_date = formatter.format(now);
		int time = Integer.valueOf(formatHour.format(now));
		String mSession = "PM";
		// Hours 4 through 15 are the morning session. Hours 16 to 24 and 1 to 3 fall to PM, so
		// 02:00 still belongs to the evening session under the new day's date.
		if (time >= 4 && time <= 15)
			mSession = "AM";
		current_date = current_date + " " + mSession;

		return current_date;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// Finds and styles the buttons, reads the device ID, starts the export listener if no live one
	// exists, shows the register button only while the registry check fails, and attaches a click
	// listener to every button.
	@SuppressLint("WifiManagerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the listener thread can post a greeting, because mHandler hands this
		// static context to the import task.
		ctxTransporterRatechartContext = context;

		setContentView(R.layout.main);
		utl = new Utilities();
		dbHelper = new DatabaseHelper(Frm_HomeScreenMainActivity.this);
		// Windows Declaration
		wifiManager = (WifiManager) getBaseContext().getSystemService(
				Context.WIFI_SERVICE);
		btnAddMember = (Button) findViewById(R.id.btnfrmMainNewAddMember);
		btnAddSubpurchase = (Button) findViewById(R.id.btnfrmMainNewAddSubPurchase);
		btnCloseWindow = (Button) findViewById(R.id.btnfrmMainCloseWindow);
		btnSettings = (Button) findViewById(R.id.btnfrmMainSettings);
		btnRateChart = (Button) findViewById(R.id.btnfrmMainNewAddRateChart);
		btnProducerReport = (Button) findViewById(R.id.btnfrmMainProducerReports);
		btnExpenseDeduction = (Button) findViewById(R.id.btnfrmMainExpense);
		btnFetchRateChart = (Button) findViewById(R.id.btnfrmFetchRateChart);
		btnRegisterKey = (Button) findViewById(R.id.btnRegisterKey);
		btnAddMember.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnAddSubpurchase.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnCloseWindow.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnSettings.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnRateChart.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnProducerReport.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnExpenseDeduction.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnFetchRateChart.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnRegisterKey.setBackgroundResource(R.drawable.focusbtnblackcolor);
		l_table = (TableLayout) findViewById(R.id.maintableLayout);
		wifiManager = (WifiManager) getBaseContext().getSystemService(
				Context.WIFI_SERVICE);

		// IMEI Number
		TelephonyManager mngr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device ID is the key for every load_productRegistry check in the click listeners
		// below.
		m_stDeviceID = getDeviceID(mngr);
		// Export Transporter: one listener per process, since a second cannot bind the port and
		// would retry without pause
		if (Constants.g_EXPORT_DATA_TRANSPORTER_THREAD == null
				|| !Constants.g_EXPORT_DATA_TRANSPORTER_THREAD.isAlive()) {
			// The listener is an inner object, so it keeps posting to the mHandler and reading the
			// fields of the instance that created it, even after that instance finishes and
			// another is created.
			Constants.g_EXPORT_DATA_TRANSPORTER_THREAD = new Thread(
					new EXPORT_TRANSPORTER_THREAD());
			Constants.g_EXPORT_DATA_TRANSPORTER_THREAD.start();
		}

		// 8 is View.GONE and 0 is View.VISIBLE, so the register button shows only while the
		// registry check fails.
		if (utl.load_productRegistry(Frm_HomeScreenMainActivity.this,
				m_stDeviceID) == true)
			btnRegisterKey.setVisibility(8);
		else
			btnRegisterKey.setVisibility(0);
		// Register Key
		btnRegisterKey.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If the device is already registered, settings and Wi-Fi settings are reloaded,
				// the database is backed up, and this screen is restarted, so the new instance
				// hides the register button.
				if (utl.load_productRegistry(Frm_HomeScreenMainActivity.this,
						m_stDeviceID) == true) {
					try {
						// Load Settings
						utl.Load_Settings_entry(Frm_HomeScreenMainActivity.this);
						// Both branches make the same call, whatever the SDK level.
						if (Build.VERSION.SDK_INT >= 21)
							utl.load_WIFI_SETTINGS(Frm_HomeScreenMainActivity.this);
						else
							utl.load_WIFI_SETTINGS(Frm_HomeScreenMainActivity.this);
						utl.Backup_DB(Frm_HomeScreenMainActivity.this);
						Intent i = new Intent(Frm_HomeScreenMainActivity.this,
								Frm_HomeScreenMainActivity.class);
						startActivity(i);
						finish();
					} catch (final Exception ex) {
						Log.e("Error Message", ex.getMessage());
					}
				} else {
					// If the device is not yet registered, the registry update screen opens and
					// this screen stays underneath.
					Intent i = new Intent(Frm_HomeScreenMainActivity.this,
							Frm_ProductRegistryUpdateActivity.class);
					startActivity(i);
				}
			}
		});
		btnAddMember.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Frm_HomeScreenMainActivity.this,
						Frm_Producer_List_Activity.class);
				startActivity(i);
				// Slide animation between this screen and the producer list.
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
		});
		btnProducerReport
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(Frm_HomeScreenMainActivity.this,
								Frm_All_Report_Details.class);
						startActivity(i);
					}
				});

		// Fetch Rate Chart
		btnFetchRateChart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Check to Registry and Display it not valid register

				if (utl.load_productRegistry(Frm_HomeScreenMainActivity.this,
						m_stDeviceID) == true) {

					// Proceed Process

					TextView txtViewFetchePrompt = new TextView(
							Frm_HomeScreenMainActivity.this);
					// The TextView only turns string resources into text. It is set and read just
					// before each builder call, because the builder keeps the text it was given,
					// and the same view is then reused for the Yes and No labels.
					AlertDialog.Builder buildFetchPrompt = new AlertDialog.Builder(
							Frm_HomeScreenMainActivity.this);
					buildFetchPrompt.setTitle("Fetch Rate Chart");
					buildFetchPrompt
							.setIcon(android.R.drawable.ic_dialog_alert);
					// With no back-key cancel, the user must answer Yes or No.
					buildFetchPrompt.setCancelable(false);
					String msg = "This will fetch the ratechart from FTP newly and overwrite any existing ratechart. Do you want to continue?";
					txtViewFetchePrompt.setText(msg);
					buildFetchPrompt.setMessage(txtViewFetchePrompt
							.getText());
					txtViewFetchePrompt
							.setText(R.string.txt_rdoption_yes);
					buildFetchPrompt.setPositiveButton(
							txtViewFetchePrompt.getText(),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									try {
										// A false result means a setting is missing or could not
										// be parsed; the prompt for the FTP settings screen has
										// then been shown and no fetch starts.
										if (load_FTP_Entry() == true) {
											// Switch off WiFi when the SIM connection is selected
											if (Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_SIM) {
												// When the SIM connection type is chosen, Wi-Fi is
												// switched off before polling, so a connected
												// network found by isNetworkOnline is the mobile
												// one.
												wifiManager = (WifiManager) getBaseContext()
														.getSystemService(
																Context.WIFI_SERVICE);
												wifiManager.setWifiEnabled(false);
											}
											// Must be cleared before the thread starts, or a flag
											// left set by an earlier cancel or completion would
											// end the new polling loop at once.
											m_blCancelFetch = false;
											LayoutInflater layoutInflaterAsync = (LayoutInflater) getBaseContext()
													.getSystemService(
															LAYOUT_INFLATER_SERVICE);

											View popupViewAsynTask = layoutInflaterAsync
													.inflate(
															R.layout.frm_export_purchase_thread_process,
															null);

											// Full-screen progress popup; the cancel button below
											// or handler message 1 dismisses it.
											m_ExportpopupWindow = new PopupWindow(
													popupViewAsynTask,
													LayoutParams.FILL_PARENT,
													LayoutParams.FILL_PARENT);
											// The popup is anchored to its own content view,
											// centred and shifted by the given pixel offsets.
											m_ExportpopupWindow.showAtLocation(
													popupViewAsynTask,
													Gravity.CENTER, 10, -20);

											Button btn_import_tab_row_cancel = (Button) popupViewAsynTask
													.findViewById(R.id.btnCancelExportPurchasethread);
											btn_import_tab_row_cancel
													.setOnClickListener(new View.OnClickListener() {
														public void onClick(
																View v) {
															m_ExportpopupWindow
																	.dismiss();
															// The polling thread sees this at its next
															// one-second check and leaves its loop; if the
															// network is online at that moment, it still posts
															// message 1.
															m_blCancelFetch = true;
															utl.showMsg(
																	Frm_HomeScreenMainActivity.this,
																	"Network",
																	"Check to internet connection");
														}
													});
											// The inner class is itself a Thread, used here only
											// as the Runnable of a new Thread.
											FetchrateChartThread = new Thread(
													new MyFetchRateChartThread());
											FetchrateChartThread.start();
										}
									} catch (Exception ex) {
										// Any exception while starting the fetch, including a
										// failure to build the popup, is reported as an FTP
										// connection error.
										utl.showMsg(
												Frm_HomeScreenMainActivity.this,
												"Message",
												"Error connecting to FTP");
									}
								}

								// Reports true when the mobile network is in the CONNECTED state,
								// and otherwise when Wi-Fi is; a missing network entry counts as
								// offline, and any exception gives false.
								public boolean isNetworkOnline() {// isNetworkAvailable()
									boolean status = false;
									try {
										ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
										NetworkInfo netInfo = cm
												.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
										if (netInfo != null
												&& netInfo.getState() == NetworkInfo.State.CONNECTED) {
											status = true;
										} else {
											netInfo = cm
													.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
											if (netInfo != null
													&& netInfo.getState() == NetworkInfo.State.CONNECTED)
												status = true;
										}
									} catch (Exception e) {
										e.printStackTrace();
										return false;
									}

									return status;
								}

								// Returns true only if all eight FTP settings are non-empty and
								// the numeric ones parse. Otherwise it returns false, after
								// prompting the user to open the settings screen or after logging
								// a parse error.
								private Boolean load_FTP_Entry() {
									Boolean isLoad = false;
									try {

										// A null setting throws a NullPointerException here; the
										// catch below takes it and the method returns false.
										if (Constants.CONST_FTP_SETTINGS_URL_NAME
												.equals("")
												|| Constants.CONST_FTP_SETTINGS_USER_NAME
														.equals("")
												|| Constants.CONST_FTP_SETTINGS_PASSWORD
														.equals("")
												|| Constants.CONST_FTP_SETTINGS_CENTER_NUMBER
														.equals("")
												|| Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER
														.equals("")
												|| Constants.CONST_FTP_SETTINGS_REGION_NUMBER
														.equals("")
												|| Constants.CONST_FTP_SETTINGS_PLANT_NUMBER
														.equals("")
												|| Constants.CONST_FTP_SETTINGS_COMPANY_NAME
														.equals("")) {
											// Show FTP Page with Alert
											isLoad = false;
											// Yes opens the factory settings screen and No only
											// closes the prompt; either way no fetch starts from
											// this click.
											AlertDialog.Builder FTPactionDialogBuilder = new AlertDialog.Builder(
													Frm_HomeScreenMainActivity.this);
											// set title
											FTPactionDialogBuilder
													.setTitle("Fetch Rate Chart");

											// set dialog message
											FTPactionDialogBuilder
													.setMessage(
															"Please Enter FTP Details Click yes to goto FTP Details")
													.setCancelable(false)
													.setPositiveButton(
															"Yes",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	Intent intent = new Intent(
																			Frm_HomeScreenMainActivity.this,
																			Frm_FactorySettingsActivity.class);
																	startActivity(intent);
																}
															})
													.setNegativeButton(
															"No",
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int id) {
																	// if this button is clicked, just close
																	// the dialog box and do nothing
																	dialog.cancel();
																}
															});

											// create alert dialog
											AlertDialog alertDialogFTP = FTPactionDialogBuilder
													.create();

											// show it
											alertDialogFTP.show();
										} else {
											// Parsing runs in this order, and a
											// NumberFormatException is caught below. Fields
											// already parsed keep their new values: if the region
											// parses but the center does not, only m_iRegionNo has
											// changed and the result is false.
											m_iRegionNo = Integer
													.valueOf(Constants.CONST_FTP_SETTINGS_REGION_NUMBER);
											m_iCenterNo = Integer
													.valueOf(Constants.CONST_FTP_SETTINGS_CENTER_NUMBER);
											m_iRouteNo = Integer
													.valueOf(Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER);
											m_iPlantNo = Integer
													.valueOf(Constants.CONST_FTP_SETTINGS_PLANT_NUMBER);
											// The company setting is parsed as an integer, so it
											// must hold a number for a fetch to start.
											m_iCompNo = Integer
													.valueOf(Constants.CONST_FTP_SETTINGS_COMPANY_NAME);
											m_stFTPURL = Constants.CONST_FTP_SETTINGS_URL_NAME;
											m_stFTPusername = Constants.CONST_FTP_SETTINGS_USER_NAME;
											m_stFTPpassword = Constants.CONST_FTP_SETTINGS_PASSWORD;
											// The connection type is not part of the emptiness
											// check, but it must still parse for the result to be
											// true.
											m_iconnectiontype = Integer
													.valueOf(Constants.CONST_FTP_CONNECTION_TYPE);
											isLoad = true;
										}
									} catch (final RuntimeException ex) {
										Log.e("Error Message",
												ex.getMessage());
									}
									return isLoad;
								}
							});

					// The No button has an empty listener, because the dialog closes by itself
					// when a button is pressed.
					txtViewFetchePrompt.setText(R.string.txt_rdoption_no);
					buildFetchPrompt.setNegativeButton(
							txtViewFetchePrompt.getText(),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {

								}
							});
					buildFetchPrompt.show();

				}

				else {
					// An unregistered device gets only the version message, and no fetch is
					// offered.
					String message = Constants.CONST_TITLE_MESSAGE;
					utl.showMsgVersion(Frm_HomeScreenMainActivity.this,
							message);
				}

			}

		});
		// Expense
		btnExpenseDeduction
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(Frm_HomeScreenMainActivity.this,
								Frm_Expense_Deduction_List.class);
						startActivity(i);
					}
				});

		btnAddSubpurchase.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Frm_HomeScreenMainActivity.this,
						Frm_SubpurchaseListActivity.class);
				startActivity(i);
			}
		});
		// Settingspopupwindow and password

		btnSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The settings button opens a password dialog built from the shared password
				// layout each time it is clicked.
				LayoutInflater li = LayoutInflater
						.from(Frm_HomeScreenMainActivity.this);
				final View promptsView = li.inflate(R.layout.frmcheckpassword,
						null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						Frm_HomeScreenMainActivity.this);

				alertDialogBuilder.setView(promptsView);
				final EditText userInput = (EditText) promptsView
						.findViewById(R.id.editTextDialogUserInput);
				// The stored password is read from the database each time the dialog opens;
				// strPassword keeps the value from the last row, and an empty cursor leaves its
				// earlier value in place.
				Cursor cursor = dbHelper
						.getsettPassword(Constants.CONST_SETTING_PASSWORD);
				cursor.moveToFirst();
				int password_txt = 0;
				while (!cursor.isAfterLast()) {
					password_txt = cursor.getColumnIndex("SettingsValue");
					strPassword = cursor.getString(password_txt);
					cursor.moveToNext();
				}
				cursor.close();
				// The field is pre-filled only when the stored password equals this literal;
				// otherwise it starts empty.
				if (strPassword.equals("1234")) {
					userInput.setText("1234");
				} else {
					userInput.setText("");
				}
				// Copies the typed text to m_stDialogInputText when the field loses focus; the OK
				// handler below reads the field itself, not this copy.
				userInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							if (!userInput.getText().equals("")) {
								m_stDialogInputText = userInput.getText()
										.toString();
							}
						}
					}
				});
				// The dialog cannot be dismissed by Back, so it closes only through OK or Cancel.
				alertDialogBuilder
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										// Reads the stored password and the security alert setting
										// again at click time, checks the entry, sends an alert
										// SMS if alerts are on, and then either opens the settings
										// screen or reopens this dialog.
										int password_txt = 0;
										// chk the Securitybreach
										int chksecuritybreach = Constants.CONST_SETTING_SECURITY_BREACH_YES_NO;
										// Set Setting Security Breach (Yes Or
										// No)
										int gettings_SecurityBreach_entry = Constants.CONST_SETTING_SECURITY_BREACH_YES_NO;

										Cursor cursor = dbHelper
												.getsettPassword(Constants.CONST_SETTING_PASSWORD);
										cursor.moveToFirst();
										while (!cursor.isAfterLast()) {
											password_txt = cursor
													.getColumnIndex("SettingsValue");
											strPassword = cursor
													.getString(password_txt);
											cursor.moveToNext();
										}
										cursor.close();
										// chk the Securitybreach

										Cursor cursorSecurityBreach = dbHelper
												.getsecurityBerach(gettings_SecurityBreach_entry);
										// If the alert query returns no row, chksecuritybreach
										// keeps the ID constant it started with, and the YES and
										// NO branches below then act only if that constant equals
										// one of them.
										cursorSecurityBreach.moveToFirst();
										while (!cursorSecurityBreach
												.isAfterLast()) {
											chksecuritybreach = cursorSecurityBreach
													.getInt(cursorSecurityBreach
															.getColumnIndex("SettingsValue"));
											cursorSecurityBreach.moveToNext();
										}
										cursorSecurityBreach.close();
										// An empty entry shows a toast and nothing more; the
										// positive button has already closed the dialog.
										if (userInput.getText().toString()
												.equals("")) {
											Toast.makeText(
													Frm_HomeScreenMainActivity.this
															.getApplicationContext(),
													"Enter the Correct Password",
													Toast.LENGTH_SHORT).show();

										} else if ((!userInput.getText()
												.equals("") && userInput.getText()
												.toString().trim()
												.equals(Constants.CONST_SECURE_PASSWORD_VALUE))
												|| ((userInput.getText()
														.toString().trim())
														.equals(strPassword))) {
											// This value goes to the settings screen as the
											// "IsTypeOfAnalayerMilk" extra.
											int g_iTypeOfAnalyserMilk = 0;

											// An entry that matched only the stored password gives
											// 1. An entry equal to CONST_SECURE_PASSWORD_VALUE
											// gives 2, even when the stored password is the same
											// text.
											if (!userInput.getText().toString().trim()
													.equals(Constants.CONST_SECURE_PASSWORD_VALUE))
												g_iTypeOfAnalyserMilk = 1;
											else
												g_iTypeOfAnalyserMilk = 2;

											// A registered device applies the alert setting. An
											// unregistered device with a matching password goes
											// straight to the settings screen in the last else
											// below, with no SMS.
											if (utl.load_productRegistry(
													Frm_HomeScreenMainActivity.this,
													m_stDeviceID) == true) {
												if ((!userInput.getText().equals("")
														&& userInput
																.getText()
																.toString()
																.trim()
																.equals(Constants.CONST_SECURE_PASSWORD_VALUE))
														|| ((userInput
																.getText()
																.toString()
																.trim())
																.equals(strPassword))) {

													// With alerts on, the message lists the center,
													// company, plant, route and region from the FTP
													// settings, with each null replaced by "" so the
													// text never contains "null".
													if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_YES) {
														String smsMBE = "";
														String centername = "", centernumber = "", routeNumber = "", regionNumber = "", plantNumber = "", companyName = "";
														String displaySecurityBreach = "NanoDairy - Successfully password attempt detected.\n";

														smsMBE = Constants.CONST_SETTINGS_SECURITY_BREACH_MBE;

														centername = Constants.CONST_FTP_SETTINGS_CENTER_NAME;
														centernumber = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
														routeNumber = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
														regionNumber = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
														plantNumber = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
														companyName = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
														centername = (centername != null) ? centername
																: "";
														centernumber = (centernumber != null) ? centernumber
																: "";
														routeNumber = (routeNumber != null) ? routeNumber
																: "";
														regionNumber = (regionNumber != null) ? regionNumber
																: "";
														plantNumber = (plantNumber != null) ? plantNumber
																: "";
														companyName = (companyName != null) ? companyName
																: "";

														// The settings screen opens only inside this check,
														// so with alerts on and no alert number nothing
														// opens after a matching password.
														if (smsMBE != null) {
															sendSMS(
																	smsMBE,
																	displaySecurityBreach
																			+ "Center :"+centernumber+"-" + centername
																			+ "\nCompany :" + companyName
																			+ "\nPlant  :" + plantNumber+"\nRoute  :"
																			+ routeNumber + "\nRegion :"
																			+ regionNumber);
															// Opens the settings screen with the extra computed
															// above.
															Intent intent = new Intent(
																	Frm_HomeScreenMainActivity.this,
																	Frm_Settings_All.class);
															// passing the value
															intent.putExtra(
																	"IsTypeOfAnalayerMilk",
																	g_iTypeOfAnalyserMilk);
															startActivity(intent);

														} 
														
													} else if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_NO) {
														// With alerts off, a matching password opens the
														// settings screen with no SMS.
														Intent intent = new Intent(
																Frm_HomeScreenMainActivity.this,
																Frm_Settings_All.class);
														// passing the value
														intent.putExtra(
																"IsTypeOfAnalayerMilk",
																g_iTypeOfAnalyserMilk);
														startActivity(intent);

													}
												} else {
													// With alerts on, the SMS reports an invalid
													// attempt, a toast is shown, and the dialog is built
													// again through performClick so the user can retry.
													if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_YES) {
														String smsMBE = "";
														String centername = "", centernumber = "", routeNumber = "", regionNumber = "", plantNumber = "", companyName = "";
														String displaySecurityBreach = "NanoDairy - Invalid password attempt detected.\n";
														smsMBE = Constants.CONST_SETTINGS_SECURITY_BREACH_MBE;
														centername = Constants.CONST_FTP_SETTINGS_CENTER_NAME;
														centernumber = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
														routeNumber = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
														regionNumber = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
														plantNumber = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
														companyName = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
														centername = (centername != null) ? centername
																: "";
														centernumber = (centernumber != null) ? centernumber
																: "";
														routeNumber = (routeNumber != null) ? routeNumber
																: "";
														regionNumber = (regionNumber != null) ? regionNumber
																: "";
														plantNumber = (plantNumber != null) ? plantNumber
																: "";
														companyName = (companyName != null) ? companyName
																: "";
														if (smsMBE != null) {
															sendSMS(
																	smsMBE,
																	displaySecurityBreach
																			+ "Center :"+centernumber+"-" + centername
																			+ "\nCompany :" + companyName
																			+ "\nPlant  :" + plantNumber+"\nRoute  :"
																			+ routeNumber + "\nRegion :"
																			+ regionNumber);
															Toast.makeText(
																	Frm_HomeScreenMainActivity.this,
																	R.string.CONST_PRODUCT_REGISTRY_INVALID,
																	Toast.LENGTH_LONG)
																	.show();
															// performClick runs this button's listener again,
															// which rebuilds the dialog and reads the stored
															// password afresh.
															dialog.cancel();
															btnSettings
																	.performClick();

														}
														
													} else if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_NO) {
														Toast.makeText(
																Frm_HomeScreenMainActivity.this,
																R.string.CONST_PRODUCT_REGISTRY_INVALID,
																Toast.LENGTH_LONG)
																.show();
														dialog.cancel();
														btnSettings
																.performClick();

													}

												}
											} else {
												// An unregistered device with a matching password
												// opens the settings screen with no alert check.
												Intent intent = new Intent(
														Frm_HomeScreenMainActivity.this,
														Frm_Settings_All.class);
												// passing the value
												intent.putExtra(
														"IsTypeOfAnalayerMilk",
														g_iTypeOfAnalyserMilk);
												startActivity(intent);
											}
										} else {
											// Reached when the entry is non-empty and matches
											// neither the stored password nor
											// CONST_SECURE_PASSWORD_VALUE.
											String enteredPassword = userInput.getText()
													.toString().trim();
											// Starts at 2 and changes to 1 only under the check
											// below.
											int g_iTypeOfAnalyserMilk = 2;

											// On a registered device, a failed match with alerts
											// on sends the invalid-attempt SMS, then shows a toast
											// and reopens the dialog. With alerts off, it only
											// shows the toast and reopens.
											if (utl.load_productRegistry(
													Frm_HomeScreenMainActivity.this,
													m_stDeviceID) == true) {
												if ((!userInput.getText().equals("")
														&& userInput
																.getText()
																.toString()
																.trim()
																.equals(Constants.CONST_SECURE_PASSWORD_VALUE))
														|| ((userInput
																.getText()
																.toString()
																.trim())
																.equals(strPassword))) {
													if (!enteredPassword.equals(userInput
															.getText().toString().trim()))
														g_iTypeOfAnalyserMilk = 1;

													if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_YES) {
														String smsMBE = "";
														String centername = "", centernumber = "", routeNumber = "", regionNumber = "", plantNumber = "", companyName = "";
														String displaySecurityBreach = "NanoDairy - Successfully password attempt detected.\n";
														smsMBE = Constants.CONST_SETTINGS_SECURITY_BREACH_MBE;
														centername = Constants.CONST_FTP_SETTINGS_CENTER_NAME;
														centernumber = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
														routeNumber = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
														regionNumber = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
														plantNumber = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
														companyName = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
														centername = (centername != null) ? centername
																: "";
														centernumber = (centernumber != null) ? centernumber
																: "";
														routeNumber = (routeNumber != null) ? routeNumber
																: "";
														regionNumber = (regionNumber != null) ? regionNumber
																: "";
														plantNumber = (plantNumber != null) ? plantNumber
																: "";
														companyName = (companyName != null) ? companyName
																: "";
														if (smsMBE != null) {
															sendSMS(
																	smsMBE,
																	displaySecurityBreach
																			+ "Center :"+centernumber+"-" + centername
																			+ "\nCompany :" + companyName
																			+ "\nPlant  :" + plantNumber+"\nRoute  :"
																			+ routeNumber + "\nRegion :"
																			+ regionNumber);
															Intent intent = new Intent(
																	Frm_HomeScreenMainActivity.this,
																	Frm_Settings_All.class);
															// passing the value
															intent.putExtra(
																	"IsTypeOfAnalayerMilk",
																	g_iTypeOfAnalyserMilk);
															startActivity(intent);
														}
													} else if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_NO) {
														Intent intent = new Intent(
																Frm_HomeScreenMainActivity.this,
																Frm_Settings_All.class);
														// passing the value
														intent.putExtra(
																"IsTypeOfAnalayerMilk",
																g_iTypeOfAnalyserMilk);
														startActivity(intent);
													}
												} else {
													// An invalid attempt with alerts on reaches the
													// toast and the reopen only when an alert number is
													// set.
													if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_YES) {
														String smsMBE = "";
														String centername = "", centernumber = "", routeNumber = "", regionNumber = "", plantNumber = "", companyName = "";
														String displaySecurityBreach = "NanoDairy - Invalid password attempt detected.\n";
														smsMBE = Constants.CONST_SETTINGS_SECURITY_BREACH_MBE;
														centername = Constants.CONST_FTP_SETTINGS_CENTER_NAME;
														centernumber = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
														routeNumber = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
														regionNumber = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
														plantNumber = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
														companyName = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
														centername = (centername != null) ? centername
																: "";
														centernumber = (centernumber != null) ? centernumber
																: "";
														routeNumber = (routeNumber != null) ? routeNumber
																: "";
														regionNumber = (regionNumber != null) ? regionNumber
																: "";
														plantNumber = (plantNumber != null) ? plantNumber
																: "";
														companyName = (companyName != null) ? companyName
																: "";
														if (smsMBE != null) {
															sendSMS(
																	smsMBE,
																	displaySecurityBreach
																			+ "Center :"+centernumber+"-" + centername
																			+ "\nCompany :" + companyName
																			+ "\nPlant  :" + plantNumber+"\nRoute  :"
																			+ routeNumber + "\nRegion :"
																			+ regionNumber);
															Toast.makeText(
																	Frm_HomeScreenMainActivity.this,
																	R.string.CONST_PRODUCT_REGISTRY_INVALID,
																	Toast.LENGTH_LONG)
																	.show();
															dialog.cancel();
															btnSettings
																	.performClick();
														}
													} else if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_NO) {
														Toast.makeText(
																Frm_HomeScreenMainActivity.this,
																R.string.CONST_PRODUCT_REGISTRY_INVALID,
																Toast.LENGTH_LONG)
																.show();
														dialog.cancel();
														btnSettings
																.performClick();
													}
												}
											} else {
												// On an unregistered device, a wrong entry shows the
												// invalid-registry toast and reopens the dialog,
												// with no SMS.
												Toast.makeText(
														Frm_HomeScreenMainActivity.this,
														R.string.CONST_PRODUCT_REGISTRY_INVALID,
														Toast.LENGTH_LONG)
														.show();
												dialog.cancel();
												btnSettings.performClick();
											}
										}
									}

									// Sends one text to phoneNumber and registers two receivers
									// that turn the sent and delivered reports into toasts.
									// Sending needs the SMS permission, and the receivers must be
									// registered before sendTextMessage so that no report is
									// missed.
									private void sendSMS(String phoneNumber,
											String message) {
										String SENT = "SMS_SENT";
										String DELIVERED = "SMS_DELIVERED";
										// Both PendingIntents use request code 0 and fixed
										// actions, so Android returns the same PendingIntent for
										// every send, and any receiver still registered for
										// SMS_SENT or SMS_DELIVERED hears each report.
										PendingIntent sentPI = PendingIntent
												.getBroadcast(
														Frm_HomeScreenMainActivity.this,
														0,
														new Intent(
																SENT), PendingIntent.FLAG_IMMUTABLE);
										PendingIntent deliveredPI = PendingIntent
												.getBroadcast(
														Frm_HomeScreenMainActivity.this,
														0,
														new Intent(
																DELIVERED),
														PendingIntent.FLAG_IMMUTABLE);

										// For when the SMS has been sent
										registerReceiver(
												new BroadcastReceiver() {
													// Toasts come from getBaseContext, and result codes
													// not listed in the switch show nothing.
													@Override
													public void onReceive(
															Context context,
															Intent intent) {
														// each receiver serves the one report it was registered for
														unregisterReceiver(this);
														// RESULT_OK means the radio accepted the message;
														// each SmsManager error code gets its own toast.
														switch (getResultCode()) {
														case Activity.RESULT_OK:
															Toast.makeText(
																	getBaseContext(),
																	"SMS sent",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
															Toast.makeText(
																	getBaseContext(),
																	"Generic failure",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case SmsManager.RESULT_ERROR_NO_SERVICE:
															Toast.makeText(
																	getBaseContext(),
																	"No service",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case SmsManager.RESULT_ERROR_NULL_PDU:
															Toast.makeText(
																	getBaseContext(),
																	"Null PDU",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case SmsManager.RESULT_ERROR_RADIO_OFF:
															Toast.makeText(
																	getBaseContext(),
																	"Radio off",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														}
													}
												}, new IntentFilter(SENT));

										// For when the SMS has been delivered
										registerReceiver(
												new BroadcastReceiver() {
													@Override
													public void onReceive(
															Context context,
															Intent intent) {
														// each receiver serves the one report it was registered for
														unregisterReceiver(this);
														// The delivery report arrives only if the network
														// returns one, so this receiver may stay registered
														// until such a report comes.
														switch (getResultCode()) {
														case Activity.RESULT_OK:
															Toast.makeText(
																	getBaseContext(),
																	"SMS delivered",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case Activity.RESULT_CANCELED:
															Toast.makeText(
																	getBaseContext(),
																	"SMS not delivered",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														}
													}
												}, new IntentFilter(DELIVERED));

										// Send the SMS
										SmsManager smsManager = SmsManager
												.getDefault();

										// A null service center address makes the platform use the
										// default SMS center.
										smsManager.sendTextMessage(phoneNumber,
												null, message, sentPI,
												deliveredPI);
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										// Re-enables the settings button before closing the
										// dialog.
										btnSettings.setEnabled(true);
										dialog.cancel();
									}
								});
				AlertDialog alertDialog = alertDialogBuilder.create();
				// Shows the soft keyboard as soon as the dialog opens, so the password can be
				// typed at once.
				alertDialog.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				// The window animation is set through the window attributes before show, so it
				// also applies to the opening animation.
				alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				alertDialog.show();

			}

		});

		// Close the main window and exit the application

		btnCloseWindow.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				finish();
				// Ends the whole process after finish, which also stops the UDP listener and any
				// fetch thread.
				System.exit(0);
			}
		});
		// Rate Chart
		btnRateChart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The rate chart button uses the same password dialog. On success it opens the
				// rate chart generation screen or the rate chart type selection screen, depending
				// on the stored rate chart type.
				LayoutInflater li = LayoutInflater
						.from(Frm_HomeScreenMainActivity.this);
				final View promptsView = li.inflate(R.layout.frmcheckpassword,
						null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						Frm_HomeScreenMainActivity.this);

				alertDialogBuilder.setView(promptsView);

				final EditText userInput = (EditText) promptsView
						.findViewById(R.id.editTextDialogUserInput);
				// As in the settings dialog, the stored password is read when the dialog opens;
				// only the last row's value is kept.
				Cursor cursor = dbHelper
						.getsettPassword(Constants.CONST_SETTING_PASSWORD);
				cursor.moveToFirst();
				int password_txt = 0;
				while (!cursor.isAfterLast()) {
					password_txt = cursor.getColumnIndex("SettingsValue");
					strPassword = cursor.getString(password_txt);
					cursor.moveToNext();
				}
				cursor.close();
				if (strPassword.equals("1234")) {
					userInput.setText("1234");
				} else {
					userInput.setText("");
				}
				userInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							if (!userInput.getText().equals("")) {
								m_stDialogInputText = userInput.getText()
										.toString();
							}
						}
					}
				});
				alertDialogBuilder
						.setCancelable(false)
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									// Reads the stored password, the alert setting and the rate
									// chart type at click time. Unlike the settings dialog, it has
									// no registry check and no empty-entry check, so an empty
									// entry passes when strPassword is "".
									public void onClick(
											DialogInterface dialog, int id) {
										int password_txt = 0;
										// chk the Securitybreach
										int chksecuritybreach = Constants.CONST_SETTING_SECURITY_BREACH_YES_NO;
										// Set Setting Security Breach (Yes Or
										// No)
										int gettings_SecurityBreach_entry = Constants.CONST_SETTING_SECURITY_BREACH_YES_NO;

										Cursor cursor = dbHelper
												.getsettPassword(Constants.CONST_SETTING_PASSWORD);
										cursor.moveToFirst();
										while (!cursor.isAfterLast()) {
											password_txt = cursor
													.getColumnIndex("SettingsValue");
											strPassword = cursor
													.getString(password_txt);
											cursor.moveToNext();
										}
										cursor.close();
										// If the rate chart type query returns no row,
										// ratechartType keeps this ID constant, and the screen
										// then opens only if it equals COMMON or SEPERATE.
										int ratechartType = Constants.CONST_SETTINGS_ID_RATECHART_TYPE;
										// chk the Securitybreach

										Cursor cursorSecurityBreach = dbHelper
												.getsecurityBerach(gettings_SecurityBreach_entry);
										cursorSecurityBreach.moveToFirst();
										while (!cursorSecurityBreach
												.isAfterLast()) {
											chksecuritybreach = cursorSecurityBreach
													.getInt(cursorSecurityBreach
															.getColumnIndex("SettingsValue"));
											cursorSecurityBreach.moveToNext();
										}
										cursorSecurityBreach.close();
										// Set Setting ratechart Type (Common Or
										// Seperate)
										int gettings_Ratechart_Type_Entry = Constants.CONST_SETTINGS_ID_RATECHART_TYPE;
										// Ratechart Type (Common Or Seperate)
										Cursor cursorRatechartType = dbHelper
												.getRatechartType(gettings_Ratechart_Type_Entry);
										// The value in the last row returned wins.
										cursorRatechartType.moveToFirst();
										while (!cursorRatechartType
												.isAfterLast()) {
											ratechartType = cursorRatechartType
													.getInt(cursorRatechartType
															.getColumnIndex("SettingsValue"));
											cursorRatechartType.moveToNext();
										}
										cursorRatechartType.close();
										
										// A match against either CONST_SECURE_PASSWORD_VALUE or
										// the stored password passes.
										if (userInput.getText().toString().trim()
												.equals(Constants.CONST_SECURE_PASSWORD_VALUE)
												|| ((userInput.getText()
														.toString().trim())
														.equals(strPassword))) {
											// With alerts on, the success SMS goes out when a
											// number is set, but the rate chart screen opens in
											// either case, since the screen choice sits outside
											// the null check.
											if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_YES) {
												String smsMBE = "";
												String centername = "", centernumber = "", routeNumber = "", regionNumber = "", plantNumber = "", companyName = "";
												String displaySecurityBreach = "NanoDairy - Successfully password attempt detected.\n";

												smsMBE = Constants.CONST_SETTINGS_SECURITY_BREACH_MBE;

												centername = Constants.CONST_FTP_SETTINGS_CENTER_NAME;
												centernumber = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
												routeNumber = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
												regionNumber = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
												plantNumber = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
												companyName = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
												centername = (centername != null) ? centername
														: "";
												centernumber = (centernumber != null) ? centernumber
														: "";
												routeNumber = (routeNumber != null) ? routeNumber
														: "";
												regionNumber = (regionNumber != null) ? regionNumber
														: "";
												plantNumber = (plantNumber != null) ? plantNumber
														: "";
												companyName = (companyName != null) ? companyName
														: "";

												if (smsMBE != null) {
													sendSMS(
															smsMBE,
															displaySecurityBreach
																	+ "Center :"+centernumber+"-" + centername
																	+ "\nCompany :" + companyName
																	+ "\nPlant  :" + plantNumber+"\nRoute  :"
																	+ routeNumber + "\nRegion :"
																	+ regionNumber);

												}

												// COMMON sets the global milk type before the
												// generation screen opens, so that screen builds the
												// common chart; SEPERATE lets the user pick the
												// type; any other value opens nothing.
												if (ratechartType == Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON) {
													Constants.CONST_RATE_CHART_MILK_TYPE = Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON;
													Intent i = new Intent(
															Frm_HomeScreenMainActivity.this,
															Frm_Rate_Chart_Generation.class); 
													startActivity(i);
												}  else if (ratechartType == Constants.CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE) {
													// Open Rate Chart Type Selection Activity
													Intent i = new Intent(
															Frm_HomeScreenMainActivity.this,
															Frm_RateChartTypeSelectionActivity.class); 
													startActivity(i);

													
												}
											} else if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_NO) {

												
												if (ratechartType == Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON) {
													Constants.CONST_RATE_CHART_MILK_TYPE = Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON;
													Intent i = new Intent(
															Frm_HomeScreenMainActivity.this,
															Frm_Rate_Chart_Generation.class); 
													startActivity(i);
												}  else if (ratechartType == Constants.CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE) {
													// Open Rate Chart Type Selection Activity
													Intent i = new Intent(
															Frm_HomeScreenMainActivity.this,
															Frm_RateChartTypeSelectionActivity.class); 
													startActivity(i);

												}
											}
										} else {
											// A wrong entry with alerts on shows the toast and
											// reopens the dialog only when an alert number is set;
											// with alerts off, it always does both.
											if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_YES) {
												String smsMBE = "";
												String centername = "", centernumber = "", routeNumber = "", regionNumber = "", plantNumber = "", companyName = "";
												String displaySecurityBreach = "NanoDairy - Invalid password attempt detected.\n";
												smsMBE = Constants.CONST_SETTINGS_SECURITY_BREACH_MBE;
												centername = Constants.CONST_FTP_SETTINGS_CENTER_NAME;
												centernumber = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
												routeNumber = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
												regionNumber = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
												plantNumber = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
												companyName = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
												centername = (centername != null) ? centername
														: "";
												centernumber = (centernumber != null) ? centernumber
														: "";
												routeNumber = (routeNumber != null) ? routeNumber
														: "";
												regionNumber = (regionNumber != null) ? regionNumber
														: "";
												plantNumber = (plantNumber != null) ? plantNumber
														: "";
												companyName = (companyName != null) ? companyName
														: "";
												if (smsMBE != null) {
													sendSMS(
															smsMBE,
															displaySecurityBreach
																	+ "Center :"+centernumber+"-" + centername
																	+ "\nCompany :" + companyName
																	+ "\nPlant  :" + plantNumber+"\nRoute  :"
																	+ routeNumber + "\nRegion :"
																	+ regionNumber);
													Toast.makeText(
															Frm_HomeScreenMainActivity.this,
															R.string.CONST_PRODUCT_REGISTRY_INVALID,
															Toast.LENGTH_LONG)
															.show();
													// Closing the dialog first and then clicking the
													// button again shows a fresh dialog instead of
													// keeping the failed one on screen.
													dialog.cancel();
													btnRateChart
															.performClick();

												}
												
											} else if (chksecuritybreach == Constants.CONST_SECURITY_BREACH_NO) {
												Toast.makeText(
														Frm_HomeScreenMainActivity.this,
														R.string.CONST_PRODUCT_REGISTRY_INVALID,
														Toast.LENGTH_LONG)
														.show();
												dialog.cancel();
												btnRateChart.performClick();

											}
										}
									}

									// Same SMS send and report handling as the settings dialog's
									// sendSMS, sharing the same fixed actions and request code 0.
									private void sendSMS(String phoneNumber,
											String message) {
										String SENT = "SMS_SENT";
										String DELIVERED = "SMS_DELIVERED";
										PendingIntent sentPI = PendingIntent
												.getBroadcast(
														Frm_HomeScreenMainActivity.this,
														0,
														new Intent(
																SENT), PendingIntent.FLAG_IMMUTABLE);
										PendingIntent deliveredPI = PendingIntent
												.getBroadcast(
														Frm_HomeScreenMainActivity.this,
														0,
														new Intent(
																DELIVERED),
														PendingIntent.FLAG_IMMUTABLE);

										// For when the SMS has been sent
										registerReceiver(
												new BroadcastReceiver() {
													@Override
													public void onReceive(
															Context context,
															Intent intent) {
														// each receiver serves the one report it was registered for
														unregisterReceiver(this);
														switch (getResultCode()) {
														case Activity.RESULT_OK:
															Toast.makeText(
																	getBaseContext(),
																	"SMS sent",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
															Toast.makeText(
																	getBaseContext(),
																	"Generic failure",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case SmsManager.RESULT_ERROR_NO_SERVICE:
															Toast.makeText(
																	getBaseContext(),
																	"No service",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case SmsManager.RESULT_ERROR_NULL_PDU:
															Toast.makeText(
																	getBaseContext(),
																	"Null PDU",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case SmsManager.RESULT_ERROR_RADIO_OFF:
															Toast.makeText(
																	getBaseContext(),
																	"Radio off",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														}
													}
												}, new IntentFilter(SENT));

										// For when the SMS has been delivered
										registerReceiver(
												new BroadcastReceiver() {
													@Override
													public void onReceive(
															Context context,
															Intent intent) {
														// each receiver serves the one report it was registered for
														unregisterReceiver(this);
														switch (getResultCode()) {
														case Activity.RESULT_OK:
															Toast.makeText(
																	getBaseContext(),
																	"SMS delivered",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														case Activity.RESULT_CANCELED:
															Toast.makeText(
																	getBaseContext(),
																	"SMS not delivered",
																	Toast.LENGTH_SHORT)
																	.show();
															break;
														}
													}
												}, new IntentFilter(DELIVERED));

										// Send the SMS
										SmsManager smsManager = SmsManager
												.getDefault();

										smsManager.sendTextMessage(phoneNumber,
												null, message, sentPI,
												deliveredPI);
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int id) {
										// Re-enables the rate chart button before closing the
										// dialog.
										btnRateChart.setEnabled(true);
										dialog.cancel();
									}
								});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				alertDialog.show();
			}
		});
	}

	// Used by the fetch thread. It checks the mobile network first and Wi-Fi second, and counts
	// only the CONNECTED state; a missing network entry or any exception gives false.
	public boolean isNetworkOnline() {// isNetworkAvailable()
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// getNetworkInfo by type returns null when the device has no such network, which the
			// check below treats as offline.
			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
				status = true;
			} else {
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
					status = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return status;
	}

	// Polls the network once a second until it is online or the fetch is cancelled, then posts
	// message 1 so the download starts on the UI thread. Example: with the network offline for
	// about three seconds, the loop sleeps about three times and then posts.
	class MyFetchRateChartThread extends Thread {
		@Override
		public void run() {
			// Reads the shared cancel flag on every pass; the cancel button sets it from the UI
			// thread.
			while (m_blCancelFetch == false) {
				if (isNetworkOnline() == true)
					break;

				else {
					try {
						// Wait for 1 second.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						Log.e("Error Message", e.getMessage());
					}
				}
			}
			// Checked again after the loop, so a cancel while offline posts nothing, while a
			// cancel that happens as the network comes up still starts the download.
			if (isNetworkOnline() == true) {

				Message message = mHandler.obtainMessage();
				message.what = 1;
				mHandler.sendMessage(message);
			}
		}
	}

	// Wraps the endless receive loop so it can run on the thread kept in Constants.
	class EXPORT_TRANSPORTER_THREAD extends Thread {

		public void run() {
			LoadData_Transporter_Export();
		}
	};

	// Never returns. Each pass binds a new socket on SERVER_IP and port 9300, waits for one
	// datagram, and closes the socket. A datagram that starts with the greeting prefix, received
	// while the current session differs from last_export_session, posts message 2 with the
	// sender's IP and the message text.
	public void LoadData_Transporter_Export() {

		InetAddress address = null;
		ByteArrayBuffer baf = new ByteArrayBuffer(20000);
		// Each failure, such as an unresolved address or a port that will not bind, is logged and
		// the loop starts over at once.
		while (true) {
			DatagramSocket ds = null;
			try {
				address = InetAddress.getByName(SERVER_IP);
				// Binding to the given local address means datagrams reach this socket only on
				// that interface address.
				ds = new DatagramSocket(
						m_Port_Data_Transporter.intValue(), address);
				byte[] receiveData = new byte[20000];
				// A datagram longer than 20000 bytes is cut to the buffer size, and the rest is
				// lost.
				DatagramPacket dp = new DatagramPacket(receiveData,
						receiveData.length);
				ds.receive(dp);

				byte[] data = dp.getData();
				// Only the received length is decoded, using the platform default charset, so
				// leftover bytes in the buffer are not included.
				String message = new String(data, 0, dp.getLength());

				if (message.startsWith("Hello VLCC")) {

					// last_export_session changes only after a file is uploaded, so greetings keep
					// starting exports until one upload succeeds in the current session.
					if (!last_export_session.equals(getCurrentSession())) {
						Message msgDataTransport = mHandler.obtainMessage();
						msgDataTransport.what = 2;
						Bundle bundle = new Bundle();
						// The sender's address becomes the FTP host for the export and the source
						// for the import task.
						bundle.putString("Export_DataTransporter", dp
								.getAddress().getHostAddress().toString());
						// The whole message, prefix included, is passed on as the transporter
						// number.
						bundle.putString("DATA_TRANSPORTER_NUMBER", message);
						msgDataTransport.setData(bundle);
						mHandler.sendMessage(msgDataTransport);
						baf.clear();
					}
				}
			} catch (Exception e) {
				Log.w("Error Message", e.getMessage());
			} finally {
				// release the port so the next iteration can bind it again
				if (ds != null)
					ds.close();
			}
		}

	}

	// Returns the telephony device ID, or "not available" when the platform returns null.
	private String getDeviceID(TelephonyManager phonyManager) {

		String id = phonyManager.getDeviceId();
		if (id == null) {
			id = "not available";
		}

		// Each phone type case returns the same id as the default path, so the phone type does not
		// change the result.
		int phoneType = phonyManager.getPhoneType();
		switch (phoneType) {
		case TelephonyManager.PHONE_TYPE_NONE:
			return id;

		case TelephonyManager.PHONE_TYPE_GSM:
			return id;

		case TelephonyManager.PHONE_TYPE_CDMA:
			return id;

		}

		return id;
	}

	// The SMS reports come through this app's own PendingIntents, so their receivers stay
	// unexported, as Android 14 requires of a receiver registered by code.
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// The flags overload and RECEIVER_NOT_EXPORTED exist only from API 33, so older devices
		// use the two-argument call.
		if (Build.VERSION.SDK_INT >= 33)
			return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
		return super.registerReceiver(receiver, filter);
	}

	// Built while the activity is created on the main thread, so every message from the listener
	// and fetch threads is handled on the UI thread, where dialogs and popups may be touched. Code
	// 2 is a transporter greeting and code 1 means the network is ready for the rate chart
	// download.
	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Message 2 comes from the UDP listener with the sender IP and the greeting text in
			// its bundle.
			if (msg.what == 2) {
				// Data Transport Deatils
				Bundle msgData = msg.getData();

				l_strTransReceiverURL= msgData.getString("Export_DataTransporter");
				// The sender IP is also kept in Constants so that other screens can reach the
				// transporter.
				Constants.EXPORT_DATA_TRANSPORTER_IP_ADDRESS = l_strTransReceiverURL;
				l_strDataTransNumber = msgData.getString("DATA_TRANSPORTER_NUMBER");
				// Export runs first and synchronously on this thread; the import task starts only
				// after all six uploads have been tried.
				Export_AutomaticFor_Data();
				ImportDataReceiveFromTransporterReceiver();

			}
			
			
			// Message 1 comes from the fetch thread once the network is online.
			if (msg.what == 1) {
				m_ExportpopupWindow.dismiss();
				m_blCancelFetch = true;
				// Do the Async Task method
				ArListAsynk.clear();
				// Order is fixed: import code, FTP URL, user, password, company, plant, center,
				// route, region, connection type. Numbers are turned into strings, so a company
				// number of 12 becomes "12".
				ArListAsynk.add(""+Constants.CONST_IMPORT_RATECHART_FROM_FTP);
				ArListAsynk.add(""+m_stFTPURL);
				ArListAsynk.add(""+m_stFTPusername);
				ArListAsynk.add(""+m_stFTPpassword);
				ArListAsynk.add(""+m_iCompNo);
				ArListAsynk.add(""+m_iPlantNo);
				ArListAsynk.add(""+m_iCenterNo);
				ArListAsynk.add(""+m_iRouteNo);
				ArListAsynk.add(""+m_iRegionNo);
				ArListAsynk.add(""+m_iconnectiontype);
				// A new task object is made for each fetch, and its context is set before execute,
				// so the download can report back to this screen.
				m_commFunc = new AsynTaskforRatechart();
				m_commFunc.r_con = Frm_HomeScreenMainActivity.this;
				m_commFunc.r_Async_DownloadFilesTask
						.execute(ArListAsynk);
			}
			super.handleMessage(msg);
		}

		// Import Data Receive From Transporter
		 protected void ImportDataReceiveFromTransporterReceiver() {

			// The import task gets the transporter IP first and the transporter number second,
			// together with the static context saved in onCreate.
			ArrayList<String> l_ArrayImportData = new ArrayList<String>();
			l_ArrayImportData.add(l_strTransReceiverURL);
			l_ArrayImportData.add(l_strDataTransNumber);
			a_ImportData = new a_AsyncTaskImportData();
			a_ImportData.context = ctxTransporterRatechartContext;
			a_ImportData.a_Async_ReceiveFrom_ImportData
					.execute(l_ArrayImportData);
		}

		   // Reloads settings and checks the FTP settings, then builds six files and uploads each
		   // to the transporter's FTP server, under nanovlcc/company/plant/region/route/center,
		   // using the transporter user name and password from Constants.
		   private void Export_AutomaticFor_Data()
		   {
			   // Settings are loaded again here, so values changed since the activity started are
			   // used.
			   utl.Load_Settings_entry(Frm_HomeScreenMainActivity.this);
			   new TextView(Frm_HomeScreenMainActivity.this);
				try
				{
					// Any empty setting shows the prompt for the FTP settings screen and uploads
					// nothing; last_export_session stays unchanged, so the next greeting tries
					// again.
					if(Constants.CONST_FTP_SETTINGS_URL_NAME.equals("") || Constants.CONST_FTP_SETTINGS_USER_NAME.equals("") || Constants.CONST_FTP_SETTINGS_PASSWORD.equals("")
							|| Constants.CONST_FTP_SETTINGS_CENTER_NUMBER.equals("") || Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER.equals("") || Constants.CONST_FTP_SETTINGS_REGION_NUMBER.equals("")
							|| Constants.CONST_FTP_SETTINGS_PLANT_NUMBER.equals("") || Constants.CONST_FTP_SETTINGS_COMPANY_NAME.equals(""))
					{
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Frm_HomeScreenMainActivity.this);
						alertDialogBuilder.setTitle("Export Producer Details");
						alertDialogBuilder
								.setMessage("Please Enter FTP Details Click yes to goto FTP Details")
								.setCancelable(false)
								.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										Intent intent = new Intent(Frm_HomeScreenMainActivity.this,Frm_FactorySettingsActivity.class);
										startActivity(intent);
									}
								})
								.setNegativeButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										// if this button is clicked, just close
										// the dialog box and do nothing
										dialog.cancel();
									}
								});

						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();

						// show it
						alertDialog.show();
						
					}
					else
					{
						 // Today's and yesterday's dates are formatted as "dd/MM/yyyy" and turned
						 // into timestamps through utl, so the shift exports select by calendar
						 // day.
						 String ShiftType = "";
							Date todayDate = new Date();
							Format formatter = new SimpleDateFormat("dd/MM/yyyy");
							String current_date = formatter.format(todayDate
									.getTime());
							Calendar yesterday = Calendar.getInstance();
							SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy"); // For
																						// date
																						// format

							yesterday.add(Calendar.DATE, -1);

							String yesterday_date = fmt.format(yesterday.getTime());

							// A null timestamp here throws, and the outer catch ends the whole
							// export.
							Timestamp settimestamp = utl.getDatetoTimeStamp(current_date);
							Timestamp yesterdaysettimestamp = utl.getDatetoTimeStamp(yesterday_date);
							final Calendar Today = Calendar.getInstance();

							Today.setTimeInMillis(settimestamp.getTime());

							final Calendar Yesterday = Calendar.getInstance();

							Yesterday.setTimeInMillis(yesterdaysettimestamp.getTime());

							// Runs i from 1 to 6: 1 is the producer list, 2 and 3 are today's
							// shifts 1 and 2, 4 and 5 are yesterday's shifts 1 and 2, and 6 is a
							// time stamp file. Shift files are named like "07-03-<year> Am.csv".
							for (int i = 1; i < 7; i++) {
								String filename = "", datastring = "";
								if (i == 1) {
									// The producer list always uploads under the same name, so
									// each export overwrites it on the server.
									datastring = utl.load_Export_Producer_Data(Frm_HomeScreenMainActivity.this);
									filename = "ProducerDetails.csv";
								} else if (i == 2) {
									ShiftType = "Am";
									// Shift code 1 goes with the "Am" file name and code 2 with
									// "Pm".
									datastring = utl.load_Export_Subpurchase_Frame_Data(
											Frm_HomeScreenMainActivity.this, settimestamp.getTime(), 1,
											m_bTitleHeader);
									Date date = new SimpleDateFormat("dd/MM/yyyy")
											.parse(current_date);
									filename = new SimpleDateFormat("dd-MM-yyyy").format(date)
											+ " " + ShiftType + ".csv";

								} else if (i == 3) {
									ShiftType = "Pm";
									datastring = utl.load_Export_Subpurchase_Frame_Data(
											Frm_HomeScreenMainActivity.this, settimestamp.getTime(), 2,
											m_bTitleHeader);
									Date date = new SimpleDateFormat("dd/MM/yyyy")
											.parse(current_date);
									filename = new SimpleDateFormat("dd-MM-yyyy").format(date)
											+ " " + ShiftType + ".csv";

								} else if (i == 4) {
									ShiftType = "Am";
									// Yesterday's shifts are sent again on each export, so data
									// entered late for the previous day also reaches the server.
									datastring = utl.load_Export_Subpurchase_Frame_Data(
											Frm_HomeScreenMainActivity.this,
											yesterdaysettimestamp.getTime(), 1,
											m_bTitleHeader);
									Date date = new SimpleDateFormat("dd/MM/yyyy")
											.parse(yesterday_date);
									filename = new SimpleDateFormat("dd-MM-yyyy").format(date)
											+ " " + ShiftType + ".csv";
								} else if (i == 5) {
									ShiftType = "Pm";
									datastring = utl.load_Export_Subpurchase_Frame_Data(
											Frm_HomeScreenMainActivity.this,
											yesterdaysettimestamp.getTime(), 2,
											m_bTitleHeader);
									Date date = new SimpleDateFormat("dd/MM/yyyy")
											.parse(yesterday_date);
									filename = new SimpleDateFormat("dd-MM-yyyy").format(date)
											+ " " + ShiftType + ".csv";
								} else if (i == 6) {
									// Uses the same 4-to-15 hour rule as getCurrentSession to pick
									// AM or PM.
									Date now = new Date();
									Format formatHour = new SimpleDateFormat("k");
									// This pattern ends in a space, and another space is added
									// when the name is built, so a name looks like
									// "time_07-3-<year>  AM.txt", with two spaces.
									Format format = new SimpleDateFormat("dd-M-yyyy ");
									String current_Date = format.format(now);
									int time = Integer.valueOf(formatHour.format(now));
									String mSession = "PM";
									if (time >= 4 && time <= 15)
										mSession = "AM";
									// The content uses the 12-hour "hh" field with no AM or PM
									// marker, so 14:05 is written as "02:05".
									format = new SimpleDateFormat("dd-M-yyyy hh:mm");
									String currentDateandTime = format.format(now);
									// The session in the file name follows the same rule as
									// last_export_session.
									filename = "time_" + current_Date + " " + mSession + ".txt";
									datastring = currentDateandTime;
								}
								// These connection and path values are set again on each pass,
								// with the same values each time.
								m_stURLname = l_strTransReceiverURL;
								m_stUsername = Constants.EXPORT_DATA_TRANSPORTER_USER_NAME;
								m_stPassword = Constants.EXPORT_DATA_TRANSPORTER_PASSWORD;
								m_stCenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
								m_stRouteNo = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
								m_stRegionNo = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
								m_stPlantNo = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
								m_stCompNo = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
								// A null result from an export loader skips that file but not the
								// ones after it.
								if (datastring != null) {
									try {
										// This method runs on the UI thread through the handler,
										// and permitAll lets the FTP network calls run here
										// without a NetworkOnMainThreadException.
										StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
												.permitAll().build();
										StrictMode.setThreadPolicy(policy);
										FTPClient client = new FTPClient();
										try {
											client.connect(m_stURLname);
											// Relative to the login directory, for example
											// "nanovlcc/12/3/1/4/25" for company 12, plant 3,
											// region 1, route 4 and center 25.
											String dirString = "nanovlcc/"+ m_stCompNo +"/"
											+ m_stPlantNo +"/"+ m_stRegionNo + "/" + m_stRouteNo + "/" + m_stCenterNo;
											boolean loginvalue = client.login(
													m_stUsername, m_stPassword);
											if (loginvalue) {
												client.enterLocalPassiveMode();
												// Creates any missing levels of the path and enters
												// them before the file is stored.
												ftpCreateDirectoryTree(client,
														dirString);
												client.changeWorkingDirectory(dirString);

												ByteArrayInputStream in = new ByteArrayInputStream(
														datastring.getBytes());
												// The upload data comes from the string's bytes in
												// the platform default charset.
												client.storeFile(filename, in);

												in.close();
												client.disconnect();
												utl.playDefaultNotificationSound(Frm_HomeScreenMainActivity.this);

												// Updated after each successful file, so from the
												// first success onward the listener ignores further
												// greetings in this session.
												last_export_session = getCurrentSession();
											} else {
												// A failed login shows a message and plays a sound
												// for that file; the loop then connects again for
												// the next file.
												utl.showMsg(
														Frm_HomeScreenMainActivity.this,
														"Export Details",
														"Login Failed");
												utl.playDefaultResourceSound(
														Frm_HomeScreenMainActivity.this, 1);
											}
										} catch (Exception ex) {
											// An exception from connect or store is printed and
											// the loop moves on to the next file.
											ex.printStackTrace();
										}

									} catch (RuntimeException ex) {
										Log.e("Error Message", ex.getMessage());
									}
								}

							}
						} 
				}
				catch(Exception ex)
				{
					Log.e("Error Message", ex.getMessage());
				}
			   
		   }
	};
}
