/*
 * Fetches rate chart CSV files from an FTP server and replaces the local rate chart items with
 * their contents, over two runs of the nested AsyncTask. A first run only probes the import folder
 * for files 1.csv to 3.csv; if one exists, onPostExecute asks the user, and Yes starts a second
 * task that downloads each found file, parses it and writes it through DatabaseHelper. The runs
 * share state through the outer fields: m_blIsAlert switches doInBackground from probing to
 * downloading, and the URL, transporter number and file name carry over. context must be set
 * before the task executes.
 */
package com.oreilly.android.nanovlcc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import com.oreilly.android.property.Property_RateChart;
import com.oreilly.android.property.Property_RateChartItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class a_AsyncTaskImportData {

	public Context context = null;
	DatabaseHelper dbHelper;
	// task that receives the import data
	public ImportData_Receive a_Async_ReceiveFrom_ImportData = new ImportData_Receive();

	private final ArrayList<String> m_alFileList = new ArrayList<String>();

	String FTPfolder = null;

	StringBuilder total;

	private int i_RegionNo, i_RouteNo, i_CenterNo;

	/**
	 * Set to "1" by a probe that found a file and to "2" by a download; onPostExecute offers the
	 * download only on "1".
	 */
	String l_stDownloadType = "";

	private String l_stfilename = "";

	String l_strDataTransNumber = "";
	String l_strTransReceiverURL = "";

	// call main library of FTP
	FTPClient ftpcon = new FTPClient();
	/**
	 * False during the probing run; set true before the second run so found files are parsed and
	 * stored instead of only reported.
	 */
	private Boolean m_blIsAlert = false;
	/**
	 * Marks that the last run found a file. It is reset when the question is shown, so a download
	 * run that finds nothing shows no dialog even though the download type is still "1".
	 */
	private Boolean m_blIsfileHave = false;
	int m_iVerifyNum = 1;
	/**
	 * Stays false for the probing run, so its progress dialog is built but never shown; Yes sets
	 * it before the download run starts.
	 */
	private Boolean m_alertDialogShow = false;

	// Async Task
	public class ImportData_Receive extends
			AsyncTask<ArrayList<String>, Integer, ArrayList<String>> {

		ProgressDialog barProgressDialog;

		// dismisses the progress dialog when the screen is left
		public void onPause() {
			if (barProgressDialog != null)
				barProgressDialog.dismiss();
			barProgressDialog = null;
		}

		// prepares the progress dialog before doInBackground runs
		@Override
		protected void onPreExecute() {

			Log.e("Im in onPostExecute", "");
			barProgressDialog = new ProgressDialog(context);
			barProgressDialog.setTitle("Fetch Import Data");
			barProgressDialog.setMessage("Loading please wait...");
			barProgressDialog.setCancelable(true);
			barProgressDialog.setIcon(R.drawable.fetch);
			barProgressDialog.setCanceledOnTouchOutside(false);
			// show the progress dialog only once the download was confirmed
			if (m_alertDialogShow) {
				barProgressDialog.show();
			}

		}

		@Override
		protected ArrayList<String> doInBackground(
				ArrayList<String>... params) {
			// params[0] holds the receiver URL and the data transporter number
			ArrayList<String> al_Result_Message = new ArrayList<String>();
			// params[0] must hold at least two entries; both are saved in the outer fields so the
			// Yes button can pass them to the second run.
			l_strTransReceiverURL = params[0].get(0);
			l_strDataTransNumber = params[0].get(1);
			String ftpUserName = Constants.EXPORT_DATA_TRANSPORTER_USER_NAME;
			String ftppassword = Constants.EXPORT_DATA_TRANSPORTER_PASSWORD;

			ftpcon = new FTPClient();
			try {
				dbHelper = new DatabaseHelper(context);
				// passing the value to variable
				i_RegionNo = Integer
						.valueOf(Constants.CONST_FTP_SETTINGS_REGION_NUMBER);
				i_CenterNo = Integer
						.valueOf(Constants.CONST_FTP_SETTINGS_CENTER_NUMBER);
				i_RouteNo = Integer
						.valueOf(Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER);
				ftpcon.connect(l_strTransReceiverURL);
				ftpcon.enterLocalPassiveMode();
				if (ftpcon.login(ftpUserName, ftppassword)) {
					// Only a top-level directory named nanovlcc is processed; for it, files 1.csv,
					// 2.csv and 3.csv are tried in the folder built from the region, route and
					// center numbers.
					FTPFile[] localroothierarchy = ftpcon.listDirectories();
					for (int i = 0; i < localroothierarchy.length; i++) {
						FTPfolder = localroothierarchy[i].getName();
						m_alFileList.clear();

						if (FTPfolder.equals("nanovlcc")) {
							for (int iCount = 1; iCount < 4; iCount++) {

								String l_strFileName = iCount + ".csv";

								ftpcon.changeWorkingDirectory("/home/datatransporter/nanovlcc/"
										+ "Import_Data" + "/" + i_RegionNo
										+ "/" + i_RouteNo + "/" + i_CenterNo
										+ "/");

								// create data intput stream to download the
								// file
								// from FTP download source
								InputStream inputstream = ftpcon
										.retrieveFileStream(l_strFileName);

								// retrieveFileStream gives null when the file cannot be opened,
								// and that file number is then skipped.
								if (inputstream != null) {
									m_blIsfileHave = true;
									// first pass only reports that a file exists
									if (!m_blIsAlert) {
										// The probe stops at the first file found; the stream must
										// be closed and completePendingCommand called before the
										// connection accepts another command.
										al_Result_Message.add("1");
										l_stDownloadType = "1";
										inputstream.close();
										ftpcon.completePendingCommand();
										break;
									} else {
										al_Result_Message.add("2");
										l_stDownloadType = "2";
										l_stfilename = "";
										l_stfilename = l_strFileName
												.toString();

										// The published value is not shown; onProgressUpdate
										// displays l_stfilename instead.
										publishProgress(i);

										// create buffere reader for string
										BufferedReader reader = new BufferedReader(
												new InputStreamReader(
														inputstream));
										String line;
										int l_iCount = 0;
										// The file number also serves as the milk type that
										// selects the existing chart, whose ID the new items
										// reuse.
										Property_RateChart rateChart = dbHelper
												.getRateChartForMilkType(iCount);
										Property_RateChart oFinalRatechart = null;
										ArrayList<Property_RateChartItem> List_Items = new ArrayList<Property_RateChartItem>();

										long RateChartID = rateChart
												.getRateChartID();
										String[] headerFatRates = null;
										String[] fatSnfRates = null;

										while ((line = reader.readLine()) != null) {

											// A limit of -1 keeps trailing empty fields, so column
											// positions stay aligned with the header row.
											final String[] tokens = line
													.split(",", -1);

											if (tokens.length < 2) {
												continue;
											}

											// A row of exactly two fields is a TS entry:
											// "8.5,30.2" becomes an item with 8.5, 0.0 and rate
											// 30.2, and the chart is marked type 1.
											if (tokens.length < 3) {
												// ts
												oFinalRatechart = new Property_RateChart(
														RateChartID,
														1,
														rateChart
																.getRateChartMilkType(),
														System.currentTimeMillis());

												Property_RateChartItem oRateChartItem = new Property_RateChartItem(
														0,
														RateChartID,
														Double.valueOf(
																tokens[0])
																.doubleValue(),
														Double.valueOf(0.0)
																.doubleValue(),
														Double.valueOf(
																tokens[1])
																.doubleValue()

												);

												// add the rate chart items here
												List_Items
														.add(oRateChartItem);
											} else {
												// Three or more fields make a type 2 grid; the chart
												// object is rebuilt for every row, so the last row
												// decides the stored type.
												oFinalRatechart = new Property_RateChart(
														RateChartID,
														2,
														rateChart
																.getRateChartMilkType(),
														System.currentTimeMillis());
												// the first row holds the header rates of the columns
												if (l_iCount == 0) {
													// The first grid row is kept as the column header
													// and yields no items; its first cell is never
													// parsed.
													fatSnfRates = tokens;
													l_iCount++;
													continue;
												}
												// Each later row gives one item per column: with
												// header ",8.0,8.5" the row "3.5,25,26" yields (3.5,
												// 8.0, 25) and (3.5, 8.5, 26). A field that is not a
												// number throws and ends the whole run in the catch
												// below.
												for (int z = 1; z < tokens.length; z++) {
													Property_RateChartItem oRateChartItem = new Property_RateChartItem(
															0,
															RateChartID,
															Double.valueOf(
																	tokens[0])
																	.doubleValue(),
															Double.valueOf(
																	fatSnfRates[z])
																	.doubleValue(),
															Double.valueOf(
																	tokens[z])
																	.doubleValue());

													// add the rate chart
													// items here
													List_Items
															.add(oRateChartItem);
												}
												headerFatRates = fatSnfRates;
												l_iCount++;

											}
										}
										// Nothing is written unless some row produced items. Then
										// the chart is updated, its old items are deleted and the
										// new ones inserted, in that order, so the chart ends
										// holding only this file's items.
										if (oFinalRatechart != null) {
											oFinalRatechart
													.setRateChartItem(List_Items);
											if (List_Items.size() > 0) {
												dbHelper.UpdateRateChart(oFinalRatechart);
												dbHelper.DeleteRateChartItem(oFinalRatechart
														.getRateChartID());

												dbHelper.InsertRateChartItems(oFinalRatechart
														.getRateChartItem());
											}
										}
										inputstream.close();
										ftpcon.completePendingCommand();
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Log.e("Error Message", String.valueOf(e.getMessage()), e);
			} finally {
				// Logout and disconnect sit in separate try blocks so a failed logout still lets
				// the connection close.
				try {
					if (ftpcon.isConnected()) {
						ftpcon.logout();
					}
				} catch (Exception e) {
					Log.e("Error Message", String.valueOf(e.getMessage()), e);
				}
				try {
					if (ftpcon.isConnected()) {
						ftpcon.disconnect();
					}
				} catch (Exception e) {
					Log.e("Error Message", String.valueOf(e.getMessage()), e);
				}
			}
			return al_Result_Message;
		}

		// shows the file being downloaded
		@Override
		protected void onProgressUpdate(Integer... values) {
			barProgressDialog.setMessage("Downloading " + l_stfilename);
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			if (barProgressDialog != null)
				barProgressDialog.dismiss();
			// Only a probe that found a file asks the question; the flags are flipped first so the
			// task started by Yes downloads rather than probing again.
			if (l_stDownloadType.equals("1")) {
				if (m_blIsfileHave) {
					m_blIsfileHave = false;
					m_blIsAlert = true;
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					try {

						builder.setTitle("Do u want Downloading......");
						builder.setMessage("Are you sure?");
						builder.setIcon(R.drawable.fetch);
						final TextView input = new TextView(context);
						builder.setView(input);

						// on pressing of "yes" button
						builder.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int whichButton) {
										m_alertDialogShow = true;
										ArrayList<String> params = new ArrayList<String>();
										params.add(l_strTransReceiverURL);
										params.add(l_strDataTransNumber);
										// A new task instance is needed because an AsyncTask can
										// execute only once.
										ImportData_Receive rate = new ImportData_Receive();
										rate.execute(params);									
									}
								});
						builder.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int whichButton) {
										dialog.dismiss();
									}
								});
						AlertDialog l_objAlertDialogBox = builder.create();
						l_objAlertDialogBox.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
