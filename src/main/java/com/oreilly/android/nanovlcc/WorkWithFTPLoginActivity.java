/*
 * Uploads the subpurchase data of one date and shift to an FTP server as a CSV file, then finishes
 * with a result whose data URI names the outcome. onCreate decodes the date and shift from the
 * launch intent and loads the server settings through load_FTP_Entry. Only then does it start a
 * worker thread, which reads those fields to connect, build the remote folder tree with
 * ftpCreateDirectoryTree and store the file. The cancel button finishes at once with
 * RESULT_CANCELED, and onDestroy closes the database helper.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.net.ftp.FTPClient;

@SuppressLint("SimpleDateFormat")
public class WorkWithFTPLoginActivity extends Activity {
	Utilities utl;
	final Context context = this;
	String m_stShift;
	int m_iShift;
	static final int DATE_DIALOG_ID = 0;
	// Variable for input data
	String edtxtSubpurchaseDate;
	String l_strStatus = "";

	Long l_lnDate;

	Integer m_iRouteNumber;
	Integer m_iCenterNumber;
	Integer m_iPlantNumber;
	Integer m_iCompanyNumber;
	Integer m_iRouteRegionNumber;

	String l_folderName;
	String l_FileName;
	String m_stCenterName;
	String m_stURLname;
	String m_stUserName;
	String m_stPassword;
	DatabaseHelper dbHelper;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dbHelper != null)
			dbHelper.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// --------------------------------------------------------------
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frmexportsubpurchasedata);

		dbHelper = new DatabaseHelper(this);

		utl = new Utilities();
		// -----------------------------------------------------------------------------------------------------------------
		// get the intent parameters
		Bundle extras = getIntent().getExtras();

		// The extra holds a shift digit followed by the purchase date text; when it is absent, the
		// date, shift and file-name fields stay unset.
		l_strStatus = extras.getString("Export Subpurchase");
		// set values to variable
		if (l_strStatus != null) {
			String l_strPurchasedateWithShift = extras
					.getString("Export Subpurchase");

			String l_strPurchaseDate = l_strPurchasedateWithShift.substring(1,
					l_strPurchasedateWithShift.length());

			// Only a leading "1" means the morning shift (AM, 1); any other first character
			// selects PM, 2.
			String l_strShift = l_strPurchasedateWithShift.substring(0, 1);

			if (l_strShift.equals("1")) {
				m_stShift = "AM";
				m_iShift = 1;
			} else {
				m_stShift = "PM";
				m_iShift = 2;
			}
			// ----------------------------------------------------

			l_lnDate = utl.getDatetoTimeStamp(l_strPurchaseDate).getTime();

			// get the date from long value
			Date date = new Date(Long.parseLong(l_lnDate.toString()));
			// format of the date
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
			// pass the date to string value
			edtxtSubpurchaseDate = formatter.format(date);

		}
		// --------------------------------------------------------------
		// get the controls from .xml file
		Button l_btnCancelExportthread = (Button) findViewById(R.id.btnCancelExportPurchasethread);

		// onclick cancel button
		l_btnCancelExportthread.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri data = Uri.parse("Subpurchase Exported");
				Intent result = new Intent();
				result.setData(data);
				setResult(RESULT_CANCELED, result);
				finish();
			}
		});

		// to load the FTP server credentials
		load_FTP_Entry();

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// The export runs on its own thread, so the screen and its cancel button stay responsive
		new Thread(new Runnable() {
			public void run() {
				FTPClient con = new FTPClient();

				try {
					con.connect(m_stURLname);

					// Settings 1, 2, 3, 4 and 5 for company, plant, region, route and center give
					// the remote folder "1/2/3/4/5".
					l_folderName = m_iCompanyNumber + "/" + m_iPlantNumber + "/"
							+ m_iRouteRegionNumber + "/" + m_iRouteNumber + "/"
							+ m_iCenterNumber;

					if (con.login(m_stUserName, m_stPassword)) {
						con.enterLocalPassiveMode();
						// Any folder level missing on the server is created before the upload so
						// storeFile has a place to write.
						ftpCreateDirectoryTree(con, l_folderName);
						// get the subpurchase data of the selected date and shift
						String l_stExport_Subpurchase_Frame_Data = utl
								.load_Export_Subpurchase_Frame_Data(WorkWithFTPLoginActivity.this, l_lnDate,
										m_iShift);

						// The name is the dd-MM-yyyy date, a space and AM or PM, followed by .csv.
						l_FileName = edtxtSubpurchaseDate + " " + m_stShift + ".csv";

						// Take string data to the input stream
						ByteArrayInputStream stream = new ByteArrayInputStream(
								l_stExport_Subpurchase_Frame_Data.getBytes());

						// pass the Stream data to FTP storeFile
						boolean stored = con.storeFile("/" + l_folderName + "/" + l_FileName, stream);
						stream.close();
						con.disconnect();

						// a refused upload is answered as a failed login is
						Uri data = Uri.parse(stored ? "Subpurchase Exported" : "Upload Failed");
						Intent result = new Intent();
						result.setData(data);
						// Only a stored file returns RESULT_FIRST_USER; every other outcome from
						// this thread returns RESULT_OK, so the caller must read the URI text to
						// tell them apart.
						setResult(stored ? RESULT_FIRST_USER : RESULT_OK, result);
						finish();
					} else {
						Uri data = Uri.parse("Login Failed");
						Intent result = new Intent();
						result.setData(data);
						setResult(RESULT_OK, result);
						finish();
					}
				} catch (Exception e) {
					// Any exception in connecting, logging in, building the data or uploading is
					// reported as "Invalid URL".
					e.printStackTrace();
					Uri data = Uri.parse("Invalid URL");
					Intent result = new Intent();
					result.setData(data);
					setResult(RESULT_OK, result);
					finish();
				}
			}
		}).start();

	}

	/**
	 * Copies the server address, credentials and folder numbers from Constants into the fields the
	 * upload thread reads; it must run before that thread starts.
	 */
	private void load_FTP_Entry() {

		m_stURLname = Constants.CONST_FTP_SETTINGS_URL_NAME;

		m_stUserName = Constants.CONST_FTP_SETTINGS_USER_NAME;

		m_stPassword = Constants.CONST_FTP_SETTINGS_PASSWORD;

		m_stCenterName = Constants.CONST_FTP_SETTINGS_CENTER_NAME;

		m_iRouteRegionNumber = Integer
				.valueOf(Constants.CONST_FTP_SETTINGS_REGION_NUMBER);

		m_iRouteNumber = Integer
				.valueOf(Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER);

		m_iCenterNumber = Integer
				.valueOf(Constants.CONST_FTP_SETTINGS_CENTER_NUMBER);

		m_iPlantNumber = Integer
				.valueOf(Constants.CONST_FTP_SETTINGS_PLANT_NUMBER);

		m_iCompanyNumber = Integer
				.valueOf(Constants.CONST_FTP_SETTINGS_COMPANY_NAME);

	}

	/**
	 * Walks the slash-separated path one level at a time from the current working directory,
	 * changing into each level that exists; once one level is missing, it and every later level
	 * are created without first trying to change into them. For "1/2/3" with only "1" present, the
	 * client changes into 1, fails to change into 2, then makes and enters 2, and makes and enters
	 * 3. Empty segments are skipped, and errors are logged here rather than passed to the caller,
	 * so the upload is still attempted.
	 */
	private static void ftpCreateDirectoryTree(FTPClient client,
			String dirTree) throws IOException {

		try {
			boolean dirExists = true;

			// tokenize the string and attempt to change into each directory
			// level. If you cannot, then start creating.
			String[] directories = dirTree.split("/");
			for (String dir : directories) {
				if (!dir.isEmpty()) {
					if (dirExists) {
						dirExists = client.changeWorkingDirectory(dir);
					}
					if (!dirExists) {
						if (!client.makeDirectory(dir)) {
							throw new IOException(
									"Unable to create remote directory '"
											+ dir + "'.  error='"
											+ client.getReplyString() + "'");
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

}
