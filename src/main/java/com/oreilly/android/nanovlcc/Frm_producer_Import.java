/*
 * Imports producer records from a comma-separated file, either downloaded from an FTP or explicit
 * FTPS server or read from a local file picked through FileChooser, and saves each row with
 * dbHelper.AddMember. A radio group picks the source, and btnSave sends control down the FTP path
 * or the local-file path. On the FTP path, load_FTP_Entry must fill the connection fields before
 * OpenFTPConnenctionForFetchProducerDetails reads them on a worker thread. On the local path,
 * onActivityResult sets curFileName, which Rate_Chart_Import needs before it can accept a file.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.Property_Producer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

public class Frm_producer_Import extends Activity {
	final Context context = this;
	DatabaseHelper dbHelper;
	private Utilities utl;
	private WifiManager wifiManager;
	/**
	 * Request code sent with startActivityForResult in getfile and matched again in
	 * onActivityResult.
	 */
	private static final int REQUEST_PATH = 1;
	String curFileName;
	String filePath = "";
	/**
	 * Storage kind ("Internal_SDCard", "USB" or "SDCard") set by the radio buttons and passed to
	 * FileChooser; it stays "" while only the FTP button has been checked.
	 */
	String l_strExport = "";

	private RadioGroup rdgImportType;
	private EditText pathname;
	private RadioButton rbFTP;
	private RadioButton rbInternalSDCard;
	private RadioButton rbUSB;
	private RadioButton rbSDcard;

	/**
	 * Connection settings copied from Constants by load_FTP_Entry; the five numbers build the
	 * remote directory path.
	 */
	private int m_iRegionNo = 0;
	private int m_iRouteNo = 0;
	private int m_iCenterNo = 0;
	private int m_stCompNo = 0;
	private int m_stPlantNo = 0;
	private String m_stFTPURL = "";
	private String m_stFTPusername = "";
	private String m_stFTPpassword = "";
	private int m_iconnectiontype = 0;
	private String m_stalertforFTPConnection = "";

	private Boolean m_blIsValidLogin = false;
	private Boolean m_blIsValidURL = false;

	private Button btnSave;
	private Button btnImportBack;
	
	private TableLayout tablelayoutbrowser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores this activity in a static field of the home screen activity.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_producer_import);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();
		wifiManager = (WifiManager) getBaseContext().getSystemService(
				Context.WIFI_SERVICE);
		tablelayoutbrowser=(TableLayout)findViewById(R.id.tablelayoutbrowser);
		rdgImportType = (RadioGroup) findViewById(R.id.rdgPImportType);
		rbFTP = (RadioButton) findViewById(R.id.rbFTPServer);
		rbInternalSDCard = (RadioButton) findViewById(R.id.rbInternalSDCard);
		rbUSB = (RadioButton) findViewById(R.id.rbUSB);
		rbSDcard = (RadioButton) findViewById(R.id.rbSDCard);
		
		pathname = (EditText) findViewById(R.id.txtfileexplorername);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnImportBack = (Button) findViewById(R.id.btnimportBack);
		
		// The browser row starts hidden and is shown only for the local sources, so the initial
		// radio state is applied here as well as in the listener below.
		tablelayoutbrowser.setVisibility(View.INVISIBLE);
		if (rbFTP.isChecked()) {
			tablelayoutbrowser.setVisibility(View.INVISIBLE);
		}
		else if (rbInternalSDCard.isChecked()) {
			l_strExport= "Internal_SDCard";
			tablelayoutbrowser.setVisibility(View.VISIBLE);
		}
		else if (rbUSB.isChecked()) {
			l_strExport= "USB";
			tablelayoutbrowser.setVisibility(View.VISIBLE);
		}
		else if (rbSDcard.isChecked()) {
			l_strExport= "SDCard";
			tablelayoutbrowser.setVisibility(View.VISIBLE);
		}
		
		rdgImportType
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group,
					int checkedId) {

				if (rbFTP.isChecked()) {
					tablelayoutbrowser.setVisibility(View.INVISIBLE);
				} else if (rbInternalSDCard.isChecked()) {
					l_strExport="Internal_SDCard";
					tablelayoutbrowser.setVisibility(View.VISIBLE);
				} else if (rbUSB.isChecked()) {
					l_strExport="USB";
					tablelayoutbrowser.setVisibility(View.VISIBLE);

				}
				else if (rbSDcard.isChecked()) {
					l_strExport="SDCard";
					tablelayoutbrowser.setVisibility(View.VISIBLE);

				}
			}
		});
		btnImportBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
		
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// In FTP mode nothing further happens when load_FTP_Entry returns false, because
				// that method has already shown its own dialog.
				if (rbFTP.isChecked()) {
					try {

						if (load_FTP_Entry()) {
							if (isNetworkOnline()) {
								if (Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_SIM) {
									wifiManager = (WifiManager) getBaseContext()
											.getSystemService(
													Context.WIFI_SERVICE);
								}
								// The import runs on its own thread and reports on the UI thread
								new Thread(new Runnable() {
									public void run() {
										final boolean imported = OpenFTPConnenctionForFetchProducerDetails();
										runOnUiThread(new Runnable() {
											public void run() {
												if (!imported) {
													utl.showMsg(Frm_producer_Import.this, "Message", "Error importing producers from FTP");
												} else {
													Toast.makeText(getApplicationContext(),
															"Import Successfully Producer",
															Toast.LENGTH_SHORT).show();

												}
											}
										});
									}
								}).start();
							} else {
								m_stalertforFTPConnection = "No internet connection please connect to internet";
								utl.showMsg(Frm_producer_Import.this, "Message", m_stalertforFTPConnection);
							}
						}
					} catch (Exception e) {
						utl.showMsg(Frm_producer_Import.this, "Message", "Error connecting to FTP");
					}

				} else {
					// Import producers from the selected local csv file
					if (Rate_Chart_Import()) {
						Boolean importSuccess = false;
						// Reads the path typed or filled into the text field, which
						// onActivityResult builds as folder plus "/" plus file name.
						String l_strFilename = pathname.getText().toString();

							FileInputStream fstream = null;
							try {
								fstream = new FileInputStream(
										l_strFilename);
								BufferedReader br = new BufferedReader(
										new InputStreamReader(fstream));
								String strLine = "";
								while ((strLine = br.readLine()) != null) {
									// skip the header
									if (strLine.startsWith("Pro.Num"))
										continue;
									String[] tokens = new String[strLine.length()];
									// The limit of -1 keeps trailing empty fields, so a row ending
									// in commas still yields a token per column. A row with fewer
									// than 18 fields throws, the catch below reports an error, and
									// rows saved before it stay in the database.
									tokens = strLine.split(",", -1);

									int l_iIncentive = tokens[2].length();
									int l_iNoOfCows = tokens[10].length();
									int l_iNoOfBuffalos = tokens[11].length();
									int l_iModeOfPayment = tokens[12].length();
									// Counts accept only plain digit strings: "12" gives 12, while
									// "", "1.5" or "-3" give 0. A digit string beyond int range
									// throws NumberFormatException and stops the import. Mode of
									// payment defaults to 1 instead of 0.
									if (l_iIncentive == 0 || !(tokens[2].matches("[0-9]+"))){
										l_iIncentive = 0;
									}
									else{
									l_iIncentive = Integer.valueOf(tokens[2]);
									}
									if (l_iNoOfCows == 0 || !(tokens[10].matches("[0-9]+"))){
										l_iNoOfCows = 0;
									}
									else{
									l_iNoOfCows = Integer.valueOf(tokens[10]);
									}
									if (l_iNoOfBuffalos == 0 || !(tokens[11].matches("[0-9]+"))){
										l_iNoOfBuffalos = 0;
									}
									else{
									l_iNoOfBuffalos = Integer.valueOf(tokens[11]);
									}
									if (l_iModeOfPayment == 0 || !(tokens[12].matches("[0-9]+"))){
										l_iModeOfPayment = 1;
									}
									else{
									l_iModeOfPayment = Integer.valueOf(tokens[12]);
									}
									// Column 1 is passed before column 0 and column 9 before
									// column 8; the other text columns follow in file order, and
									// the remaining arguments are fixed values.
									Property_Producer R_Producer = new Property_Producer(
											0, tokens[1], tokens[0], l_iIncentive, tokens[3],tokens[4], tokens[5], 
											tokens[6], tokens[7], tokens[9], tokens[8], l_iNoOfCows, l_iNoOfBuffalos,l_iModeOfPayment, tokens[13],tokens[14], 
											tokens[15], tokens[16], tokens[17], "","",1, 1, 1,0);
									// Save to a database
									dbHelper.AddMember(R_Producer);
								}
								utl.playDefaultNotificationSound(Frm_producer_Import.this);
								// The activity is finished once every row has been added; the
								// stream is then closed again in finally, which is harmless.
								finish();
								importSuccess = true;
								fstream.close();
							} catch (Exception ex) {
								importSuccess = false;
								utl.showMsg(Frm_producer_Import.this, "Message", "Error importing producers");
								Log.e("Error Message", ex.getMessage());
							} finally {
								if (fstream != null) {
									try {
										fstream.close();
									} catch (Exception e) {
									}
								}
							}
					}
				}
			}

		});

	}
	
	/**
	 * Connects with the type chosen in load_FTP_Entry, changes to the directory built from the
	 * company, plant, region, route and center numbers, and streams "ProducerDetails.csv" row by
	 * row into the database. It returns true only if the stream opened and every row was saved; a
	 * failed login, an unknown connection type or a null stream gives false. Both clients are
	 * closed in finally.
	 */
	private boolean OpenFTPConnenctionForFetchProducerDetails() {
		Boolean l_blisSuccessavailableItems = false;
		InputStream is;
		// The connection and the download run on the import's own thread (see btnSave).
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		// Allows network access on the calling thread so StrictMode does not reject it.
		StrictMode.setThreadPolicy(policy);
		FTPClient ftpClient = new FTPClient();
		FTPSClient ftpsClient = null;
		try {
			if (m_iconnectiontype == Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) {
				try {
					ftpClient.connect(m_stFTPURL);
					if (ftpClient.login(m_stFTPusername, m_stFTPpassword)) {
						ftpClient.enterLocalPassiveMode();
						// Company 1, plant 2, region 3, route 4 and center 5 give "/1/2/3/4/5".
						// The return value is not checked, so a missing folder only shows up when
						// the file stream comes back null.
						ftpClient.changeWorkingDirectory("/" + m_stCompNo + "/"
								+ m_stPlantNo + "/" + m_iRegionNo + "/"
								+ m_iRouteNo + "/" + m_iCenterNo);
						final String fileto = "ProducerDetails.csv";
						if (fileto.equals("ProducerDetails.csv")) {
							is = ftpClient
									.retrieveFileStream("ProducerDetails.csv");
						} else {
							utl.showMsg(this, "File Name Mismatch",
									"Import Cancelled");
							is = null;
						}
					} else {
						m_blIsValidLogin = false;
						is = null;
					}
				} catch (Exception e) {
					m_blIsValidURL = false;
					is = null;
				}
			} else if (m_iconnectiontype == Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP) {
				try {
					// The false argument selects explicit mode: the session starts as plain FTP
					// and is upgraded with AUTH TLS.
					ftpsClient = new FTPSClient("TLS", false);
					// validate the server certificate against the system trust store
					TrustManagerFactory trustManagerFactory = TrustManagerFactory
							.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					// A null KeyStore makes the factory use the platform's default trusted
					// certificates; only the first trust manager is used.
					trustManagerFactory.init((KeyStore) null);
					ftpsClient.setTrustManager(trustManagerFactory.getTrustManagers()[0]);
					ftpsClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
					KeyManagerFactory keyManagerFactory = KeyManagerFactory
							.getInstance(KeyManagerFactory.getDefaultAlgorithm());
					// A null key store means no client certificate is presented.
					keyManagerFactory.init(null, null);
					ftpsClient.setKeyManager(keyManagerFactory.getKeyManagers()[0]);
					ftpsClient.setBufferSize(1024 * 1024);
					// The connect timeout and the socket timeout set after connecting are both 100
					// seconds.
					ftpsClient.setConnectTimeout(100 * 1000);
					ftpsClient.connect(m_stFTPURL);
					ftpsClient.setSoTimeout(100000);
					if (ftpsClient.login(m_stFTPusername, m_stFTPpassword)) {
						// PBSZ 0 followed by PROT P asks the server to encrypt the data channel as
						// well as the control channel; it must come after login and before the
						// transfer.
						ftpsClient.execPBSZ(0);
						ftpsClient.execPROT("P");
						ftpsClient.changeWorkingDirectory("/" + m_stCompNo
								+ "/" + m_stPlantNo + "/" + m_iRegionNo + "/"
								+ m_iRouteNo + "/" + m_iCenterNo + "");
						// Binary type keeps the file's bytes unchanged; the plain branch keeps the
						// library's default ASCII type.
						ftpsClient.setFileType(FTP.BINARY_FILE_TYPE);
						ftpsClient.enterLocalPassiveMode();
						is = ftpsClient
								.retrieveFileStream("ProducerDetails.csv");
					} else {
						m_blIsValidLogin = false;
						is = null;
					}
				} catch (SocketException e) {
					m_blIsValidURL = false;
					is = null;
				}
			} else {
				is = null;
			}
			if (is != null) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				String csvLine = "";
				// Each row is parsed exactly as in the local import in btnSave, so any change to
				// the column layout must be made in both places.
				while ((csvLine = reader.readLine()) != null) {
					if (csvLine.startsWith("Pro.Num"))
						continue;

					// Rows are parsed the same way as in the local import: column 9 (mobile) is the
					// cell number and column 8 the Aadhaar number.
					String[] tokens = new String[csvLine.length()];
					tokens = csvLine.split(",", -1);
					
					int l_iIncentive = tokens[2].length();
					int l_iNoOfCows = tokens[10].length();
					int l_iNoOfBuffalos = tokens[11].length();
					int l_iModeOfPayment = tokens[12].length();
					if (l_iIncentive == 0 || !(tokens[2].matches("[0-9]+"))){
						l_iIncentive = 0;
					}
					else{
					l_iIncentive = Integer.valueOf(tokens[2]);
					}
					if (l_iNoOfCows == 0 || !(tokens[10].matches("[0-9]+"))){
						l_iNoOfCows = 0;
					}
					else{
					l_iNoOfCows = Integer.valueOf(tokens[10]);
					}
					if (l_iNoOfBuffalos == 0 || !(tokens[11].matches("[0-9]+"))){
						l_iNoOfBuffalos = 0;
					}
					else{
					l_iNoOfBuffalos = Integer.valueOf(tokens[11]);
					}
					if (l_iModeOfPayment == 0 || !(tokens[12].matches("[0-9]+"))){
						l_iModeOfPayment = 1;
					}
					else{
					l_iModeOfPayment = Integer.valueOf(tokens[12]);
					}
					Property_Producer R_Producer = new Property_Producer(
							0, tokens[1], tokens[0], l_iIncentive, tokens[3],tokens[4], tokens[5], tokens[6], 
							tokens[7], tokens[9], tokens[8], l_iNoOfCows, l_iNoOfBuffalos,l_iModeOfPayment, tokens[13],tokens[14], 
							tokens[15], tokens[16], tokens[17], "","",1, 1, 1,0);
					// Save to a database
					dbHelper.AddMember(R_Producer);
				}
				utl.playDefaultNotificationSound(Frm_producer_Import.this);
				// finish is called from the worker thread before the result reaches the UI thread,
				// so the success toast appears as the screen closes.
				finish();

				l_blisSuccessavailableItems = true;
				is.close();
			} else {
				l_blisSuccessavailableItems = false;
			}

		} catch (Exception e) {
			l_blisSuccessavailableItems = false;
			Log.w("Error", e.toString());
		} finally {
			closeFtpClient(ftpClient);
			closeFtpClient(ftpsClient);
		}
		return l_blisSuccessavailableItems;
	}

	/**
	 * Does nothing for a null or disconnected client. Logout and disconnect each have their own
	 * try, so the socket is still closed when the server rejects logout.
	 */
	private void closeFtpClient(FTPClient client) {
		if (client == null || !client.isConnected()) {
			return;
		}
		try {
			client.logout();
		} catch (Exception e) {
		}
		try {
			client.disconnect();
		} catch (Exception e) {
		}
	}
	
	

	/**
	 * Returns true when the mobile or the wifi network is connected.
	 */
	public boolean isNetworkOnline() {
		boolean status = false;
		try {
			// The mobile network is checked first and Wi-Fi only when mobile is not connected; any
			// exception counts as offline.
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
				status = true;
			} else {

				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
					return true;
				else
					return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return status;

	}

	/**
	 * Copies the FTP settings from Constants into the connection fields and returns true. If the
	 * URL, user, password, center, route or region is empty, it returns false after a dialog whose
	 * Yes button opens Frm_FactorySettingsActivity.
	 */
	private boolean load_FTP_Entry() {
		boolean valid = false;
		try {
			if (Constants.CONST_FTP_SETTINGS_URL_NAME.equals("")
					|| Constants.CONST_FTP_SETTINGS_USER_NAME.equals("")
					|| Constants.CONST_FTP_SETTINGS_PASSWORD.equals("")
					|| Constants.CONST_FTP_SETTINGS_CENTER_NUMBER
					.equals("")
					|| Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER.equals("")
					|| Constants.CONST_FTP_SETTINGS_REGION_NUMBER
					.equals("")) {
				valid = false;
				AlertDialog.Builder alertDlgForFTP = new AlertDialog.Builder(this);
				alertDlgForFTP.setTitle("Import Producer Details");
				alertDlgForFTP
				.setMessage(
						"Please Enter FTP Details Click yes to goto FTP Details")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int id) {
								Intent facFTPSettingsIntent = new Intent(
										Frm_producer_Import.this,
										Frm_FactorySettingsActivity.class);
								startActivity(facFTPSettingsIntent);
							}
						})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert = alertDlgForFTP.create();
				alert.show();
			} else {
				// Plant, company and connection type are not checked for emptiness; a non-numeric
				// or empty value throws NumberFormatException. That is caught below, so the method
				// returns false with no dialog, and the fields set before the failing one keep
				// their new values.
				m_iRegionNo = Integer
						.valueOf(Constants.CONST_FTP_SETTINGS_REGION_NUMBER);
				m_iCenterNo = Integer
						.valueOf(Constants.CONST_FTP_SETTINGS_CENTER_NUMBER);
				m_iRouteNo = Integer
						.valueOf(Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER);

				m_stPlantNo = Integer
						.valueOf(Constants.CONST_FTP_SETTINGS_PLANT_NUMBER);
				m_stCompNo = Integer
						.valueOf(Constants.CONST_FTP_SETTINGS_COMPANY_NAME);

				m_stFTPURL = Constants.CONST_FTP_SETTINGS_URL_NAME;
				m_stFTPusername = Constants.CONST_FTP_SETTINGS_USER_NAME;
				m_stFTPpassword = Constants.CONST_FTP_SETTINGS_PASSWORD;
				m_iconnectiontype = Integer
						.valueOf(Constants.CONST_FTP_CONNECTION_TYPE);
				valid = true;
			}
		} catch (RuntimeException e) {
			Log.e("Error Message", e.getMessage());
		}

		return valid;
	}

	/**
	 * Returns false, after showing a message, when no path is entered or when the text after the
	 * last dot in the path field is not exactly "csv". The check is case-sensitive, so "CSV" is
	 * rejected.
	 */
	protected Boolean Rate_Chart_Import() {
		String chracters = "";
		TextView chartype = new TextView(this);

		// The extension is taken only after a file has been picked; a path typed by hand with
		// curFileName still null leaves it "", so the check below rejects it. For
		// "/mnt/usb/producers.csv" the split on dots gives "csv" as its last piece.
		if (curFileName != null) {
			String str[] = pathname.getText().toString().split("\\.");
			for (int i = 0; i < str.length; i++) {
				chracters = str[i];
			}
		}
		String check_File_chartype = chracters;
		if (pathname.getText().toString().trim().equals("")) {
			utl.showMsg(this, "Message", "Browsing Producer Chart");
			return false;

		}
		else if(!check_File_chartype.equals("csv")){
			utl.showMsg(this, "Message", "Only csv file format is support for import. Please try importing a csv file.");
			return false;
		}
			
		else {

			return true;
		}

	}

	// browser button event...
	public void getfile(View v) {
		// Opens FileChooser with the storage kind from l_strExport; the View parameter lets this
		// serve as a click handler.
		Intent i = new Intent(this, FileChooser.class);
		i.putExtra("Import_From_RateChart", l_strExport);
		startActivityForResult(i, REQUEST_PATH);
	}

	// result of picking a file...
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and other request codes leave the path field and curFileName unchanged.
		if (requestCode == REQUEST_PATH) {
			if (resultCode == RESULT_OK) {
				curFileName = data.getStringExtra("GetFileName");
				filePath = data.getStringExtra("GetPath");
				// For folder "/mnt/usb" and file "p.csv" the field shows "/mnt/usb/p.csv", the
				// path btnSave later opens.
				pathname.setText(filePath + "/" + curFileName);

			}
		}
	}

}
