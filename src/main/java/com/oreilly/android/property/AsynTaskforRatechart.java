/*
 * Imports milk rate charts into the local database, either by parsing a file from device storage
 * or by fetching one file per milk type from an FTP or explicit FTPS server. The inner AsyncTask
 * drives both paths: onPreExecute opens a progress dialog, doInBackground parses rows into
 * Property_RateChartItem objects and replaces a chart's stored items through DatabaseHelper, and
 * onPostExecute reports the outcome. Results travel back through Boolean fields on the outer
 * object, not through the returned list. The FTP path calls OpenFTPConnenctionForFetchRateChart
 * once per milk type, and that method relies on the dbHelper and progress dialog the task created
 * beforehand.
 */
package com.oreilly.android.property;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;

import com.oreilly.android.nanovlcc.Constants;
import com.oreilly.android.nanovlcc.DatabaseHelper;
import com.oreilly.android.nanovlcc.R;
import com.oreilly.android.nanovlcc.Utilities;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale") public class AsynTaskforRatechart {

	/**
	 * Context used for dialogs, the database helper and system services; after a successful
	 * storage import onPostExecute casts it to Activity, so there it must be one.
	 */
	public  Context r_con;
	/**
	 * Parent chart ID given to every item parsed from a storage file; taken from the task
	 * parameters.
	 */
	private long m_lnratechartID =0;
	/**
	 * Created in onPreExecute and updated from doInBackground and from
	 * OpenFTPConnenctionForFetchRateChart, so those depend on it being set first; set to null once
	 * dismissed.
	 */
	ProgressDialog barProgressDialog;		
	DatabaseHelper dbHelper;
	Utilities utl = new Utilities();
	/**
	 * Set once parsed items have been written to the database; for a storage import, onPostExecute
	 * closes the activity only when it is true.
	 */
	private Boolean m_blsAsyncTaskDone = false;
	public Async_DownloadFilesTask r_Async_DownloadFilesTask = new Async_DownloadFilesTask();
	/**
	 * The cow, buffalo and common flags are filled by the FTP loop, the URL and login flags by
	 * each connection attempt, and m_blisError marks a rejected row or cell during parsing.
	 */
	private Boolean m_blIsCommonDownloaded = false,m_blIsCowDownloaded = false,m_blIsBuffDownloaded = false,
					m_blIsValidURL = false,
					m_blIsValidLogin=false,
					m_blisError =false;
	/**
	 * Numbers that build the remote directory path; filled from the task parameters on the FTP
	 * path.
	 */
	private int m_iRegionNo = 0,m_iRouteNo = 0,m_iCenterNo = 0,
				m_iccNumber=0,m_iPlantNumber=0,m_iCompanyNumber=0,
				m_iconnectiontype=0;
	private String m_stFTPURL = "",m_stFTPusername = "",m_stFTPpassword = "";
	private WifiManager wifiManager;
	/**
	 * Takes a single list of strings whose first entry selects storage or FTP import; the
	 * remaining entries are positional arguments read in doInBackground.
	 */
	public class Async_DownloadFilesTask  extends AsyncTask<ArrayList<String>, Integer, ArrayList<String>> {
		
		/**
		 * Closes the progress dialog if it is shown and clears the reference, so the null checks
		 * in onPostExecute then skip dismissal.
		 */
		public void onPause() {
			if (barProgressDialog != null) {
				barProgressDialog.dismiss();
			}
			barProgressDialog = null;

		}

		/**
		 * Saved by doInBackground so onPostExecute can pick the matching reporting branch.
		 */
		String l_stDownloadType = "";

		@Override
		protected void onPreExecute() {
			barProgressDialog = new ProgressDialog(r_con);

			barProgressDialog.setTitle("Downloading Ratechart Details ...");
			barProgressDialog.setMessage("Downloading ratechart in progress ...");
			barProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			barProgressDialog.setProgress(0);
			// The maximum starts at 0; each import path sets its own maximum once it knows the
			// format.
			barProgressDialog.setMax(0);
			barProgressDialog.setCancelable(false);
			barProgressDialog.show();

		}

		@SuppressLint({ "SimpleDateFormat", "NewApi" })
		@Override
		protected ArrayList<String> doInBackground(
				ArrayList<String>... params) {

			ArrayList<Property_RateChartItem> l_arrratechartitem = new ArrayList<Property_RateChartItem>();
			// Nothing is added to this list, so the task returns it empty and onPostExecute reads
			// the outcome flags instead.
			ArrayList<String> list = new ArrayList<String>();
			// Created here, on the background thread, and reused by
			// OpenFTPConnenctionForFetchRateChart.
			dbHelper = new DatabaseHelper(r_con);
			l_stDownloadType = params[0].get(0);
			String[] separated;
			String line;
			if (l_stDownloadType
					.equals(Constants.CONST_IMPORT_RATECHART_FROM_STORAGE)) // Download from Storage Card
			{
				FileInputStream inputStream = null;
				try {

					// Storage parameters: index 1 is the file path, 2 the file type (1 or 2), 3
					// the chart ID given to items, 4 the value for setRateChart, 5 the chart type
					// and 6 the milk type. A non-numeric value throws and is handled by the catch
					// below.
					inputStream = new FileInputStream(
							params[0].get(1));

					int filetype = Integer.valueOf(params[0].get(2));
					m_lnratechartID = Long.valueOf(params[0].get(3));
					
					Property_RateChart ratechart = new Property_RateChart();
					ratechart.setRateChart(Long.valueOf(params[0].get(4)));
					ratechart.setRateChartType(Integer.valueOf(params[0].get(5)));
					ratechart.setRateChartMilkType(Integer.valueOf(params[0].get(6)));
					ratechart.setRateChartLastUpdate(System.currentTimeMillis());
					

					BufferedReader br = new BufferedReader(
							new InputStreamReader(inputStream));
					if (filetype == 1) // Two columns per line: FAT, rate
					{
						barProgressDialog.setMax(100);
						while ((line = br.readLine()) != null) {
							// Skips blank lines and any line containing "fat" in any letter case,
							// which covers a header row.
							if ((line.toLowerCase().contains("fat") || line
									.isEmpty()) == false) {
								// The -1 limit keeps trailing empty fields, so the length check
								// counts every comma.
								separated = line.split(",", -1);
								if (separated.length == 2
										&& separated[0].equals("") == false
										&& separated[1].equals("") == false) {
										// Example: "3.5,28.40" gives an item with FAT 3.5, SNF 0.0
										// and rate 28.40; ID 0 is passed for each new item.
										l_arrratechartitem
										.add(new Property_RateChartItem(
												0,
												m_lnratechartID,
												Double.valueOf(separated[0]),
												0.0,
												Double.valueOf(separated[1].toString())));
									
									barProgressDialog.incrementProgressBy(1);
								}
								else
								{
									// The first malformed line stops reading; items parsed before
									// it stay in memory, but the flag keeps them out of the
									// database.
									m_blisError =true;
									break;
								}
							}
						}
					
					} else if (filetype == 2)// Grid: first row holds SNF values, first column FAT
					{
						barProgressDialog.setMax(100);

						// The first non-empty line becomes the SNF header; snf[0] sits above the
						// FAT column and is never read.
						int rowno = 0;
						String[] snf = null;
						while ((line = br.readLine()) != null) {
							if (line.isEmpty() == false) {
								separated = line.split(",", -1);

								if (rowno != 0) {
									// Example: header ",8.0,8.5" and row "3.5,27.0,28.0" give (FAT
									// 3.5, SNF 8.0, rate 27.0) and (3.5, 8.5, 28.0). A row wider
									// than the header throws an index exception, which the catch
									// below treats as a failed import.
									for (int i = 1; i < separated.length; i++) 
									{
										String l_strFAT = separated[0].toString();
										String l_strSNF = snf[i].toString();
										String l_strRate = separated[i].toString();
										
										if (l_strFAT.equals("") == false
												&& l_strSNF.equals("") == false
												&& l_strRate.equals("") == false 
												&& separated.length != 2 ) // Error Check for empty Columns
										{
											l_arrratechartitem
													.add(new Property_RateChartItem(
															0,
															m_lnratechartID,
															Double.valueOf(separated[0]),
															Double.valueOf(snf[i]),
															Double.valueOf(separated[i].toString())));

											barProgressDialog
													.incrementProgressBy(1);
										}
										else
										{
											// break leaves only this row's loop; later rows are
											// still read, but the flag blocks the database write.
											m_blisError =true;
											break;
										}
									}

								} else {
									snf = separated;
								}
								rowno++;
							}
						}
					}

					ratechart.setRateChartItem(l_arrratechartitem);
					// The database is written only when at least one item was parsed and no row
					// was rejected. Old items are deleted before the new ones are inserted, so the
					// chart holds only this file's items.
					if (l_arrratechartitem.size() > 0 && m_blisError == false) 
					{
						dbHelper.UpdateRateChart(ratechart);
						dbHelper.DeleteRateChartItem(ratechart
								.getRateChartID());
						dbHelper.InsertRateChartItems(ratechart
								.getRateChartItem());
						m_blsAsyncTaskDone = true;
					}
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse, number or database error leaves the task marked not done;
					// onPostExecute then shows a message only if m_blisError was already set.
					m_blsAsyncTaskDone = false;
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (Exception closeEx) {
							closeEx.printStackTrace();
						}
					}
				}

			} else if (l_stDownloadType
					.equals(Constants.CONST_IMPORT_RATECHART_FROM_FTP)) // Download from FTP
			{
				// FTP parameters: URL, user name and password, then the company, plant, center,
				// route and region numbers, then the connection type. The remote path orders them
				// company, plant, region, route, center.
				m_stFTPURL 			= params[0].get(1);
				m_stFTPusername 	= params[0].get(2);
				m_stFTPpassword 	= params[0].get(3);
				m_iCompanyNumber 	= Integer.valueOf(params[0].get(4));
				m_iPlantNumber 		= Integer.valueOf(params[0].get(5));
				m_iCenterNo 		= Integer.valueOf(params[0].get(6));
				m_iRouteNo 			= Integer.valueOf(params[0].get(7));
				m_iRegionNo 		= Integer.valueOf(params[0].get(8));
				m_iconnectiontype	= Integer.valueOf(params[0].get(9));
				
				
				
				// Each pass is one milk type: 1 cow, 2 buffalo, 3 common, matching the messages in
				// onProgressUpdate and the file names fetched.
				for(int i=1;i<=3;i++) // Download all the files cow,buffalo and common Rate Chart
				{
					
					// Switches the dialog message for this type on the UI thread; the bar is then
					// reset before this type's file is read.
					publishProgress(i);
					barProgressDialog.setProgress(0);
					// True means at least one file for this type was read and parsed without an
					// exception, not that items were stored.
					if(OpenFTPConnenctionForFetchRateChart(i)==true)
					{
						if(i==1)
							m_blIsCowDownloaded= true;
						else if(i==2)
							m_blIsBuffDownloaded = true;
						else if(i==3)
							m_blIsCommonDownloaded = true;
					}
					
				}
				
				
			}
			
			return list;
		}
		
		/**
		 * Maps the milk-type number published by the FTP loop to a message; any other value shows
		 * an empty message.
		 */
		@Override
		protected void onProgressUpdate(Integer... progress) 	
		{
			String stmsg = "";
			if(progress[0] == 1)
				stmsg = "Downloading cow ratechart in progress";
			else if(progress[0] == 2)
				stmsg = "Downloading buffalo ratechart in progress";
			else if(progress[0] == 3)
				stmsg = "Downloading common ratechart in progress";
			
			
			barProgressDialog.setMessage(stmsg);
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			if (l_stDownloadType
					.equals(Constants.CONST_IMPORT_RATECHART_FROM_STORAGE)) 
			{
				if (barProgressDialog != null) {
					barProgressDialog.dismiss();
					barProgressDialog = null;
				}

				// Only a successful write closes the import screen. If the import failed without a
				// rejected row, for example on an exception or a file with no items, no message is
				// shown.
				if (m_blsAsyncTaskDone == true) {
					((Activity) r_con).finish();
				} 
				else if(m_blisError == true)
				{
					utl.showMsg(r_con, "Error-Message", "Invalid data format");
				}
			} else if (l_stDownloadType
					.equals(Constants.CONST_IMPORT_RATECHART_FROM_FTP)) 
			{
				// Used only to turn string resources into text for showMsg.
				TextView txtmsgformat = new TextView(r_con);
				// These flags hold the outcome of the last connection attempt (the csv attempt for
				// the common chart), because each attempt resets them to true; success messages
				// below can still follow an error message.
				if(!m_blIsValidURL)
				{
					utl.showMsg(r_con, "Message", "Invalid URL");
				}
				else if(!m_blIsValidLogin)
				{
					utl.showMsg(r_con, "Message", "Invalid login");
				}
				else if(m_blIsBuffDownloaded == false && m_blIsCommonDownloaded == false && m_blIsCowDownloaded == false)
				{
					utl.showMsg(r_con, "Message", "No Rate Charts available to Download");
				}
				
				// Each success flag is cleared after its message because the flags live on the
				// outer object and would otherwise carry over into another task run from it.
				if(m_blIsCowDownloaded == true)
				{
					m_blIsCowDownloaded=false;
					txtmsgformat.setText(R.string.CONST_SETTINGS_FETCH_RATE_CHART_SEPARATE_COW_SUCCESS);
					utl.showMsg(r_con, "Message", txtmsgformat.getText().toString());
				}
				if(m_blIsBuffDownloaded == true)
				{
					m_blIsBuffDownloaded=false;
					txtmsgformat.setText(R.string.CONST_SETTINGS_FETCH_RATE_CHART_SEPARATE_BUFFALO_SUCCESS);
					utl.showMsg(r_con, "Message", txtmsgformat.getText().toString());
				}
				if(m_blIsCommonDownloaded == true)
				{
					m_blIsCommonDownloaded = false;
					txtmsgformat.setText(R.string.CONST_SETTINGS_FETCH_RATE_CHART_COMMON_SUCCESS);
					utl.showMsg(r_con, "Message", txtmsgformat.getText().toString());
				}
				if (barProgressDialog != null) {
					barProgressDialog.dismiss();
					barProgressDialog = null;
				}
			}
			// Runs after either import type: Wi-Fi is switched on if the device has it off.
			wifiManager = (WifiManager) r_con
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled() == false) {
				wifiManager.setWifiEnabled(true);
			}

		}
	}
	
	/**
	 * Fetches and imports the chart file for one milk type (1 cow, 2 buffalo, 3 common), first as
	 * n.txt holding JSON and then as n.csv holding an SNF grid; both attempts run even when the
	 * first succeeds, so when both exist the csv items replace the txt ones. Returns true if at
	 * least one attempt opened the file and parsed it without an exception.
	 */
	@SuppressLint("NewApi")
	public Boolean OpenFTPConnenctionForFetchRateChart(int p_itype)
	{
		
		String stfilename ="";
		Boolean blIsSuccess = false;
		int iloop =1;
		for(iloop=1;iloop<=2;iloop++) // The file is searched first in txt and then in csv format
		{
			
			// Permits all operations on the calling thread, so StrictMode does not flag the
			// network calls made here.
			StrictMode.ThreadPolicy policy 	= new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			 stfilename = "";
			
			// A new client for each attempt; the FTPS branch replaces it, so the finally block
			// closes whichever client was used.
			FTPClient ftp = new FTPClient();
			// A type other than 1, 2 or 3 leaves the file name empty.
			if(p_itype ==1)
			{
				if(iloop==1)
					stfilename="1.txt";
				else
					stfilename="1.csv";
			}
			else if(p_itype == 2)
			{
				if(iloop==1)
					stfilename="2.txt";
				else
					stfilename="2.csv";
			}
			else if(p_itype == 3)
			{
				if(iloop==1)
					stfilename="3.txt";
				else
					stfilename="3.csv";
			}
			
			// Reset for every attempt, so after the loop they describe only the last attempt.
			m_blIsValidURL	= true;
			m_blIsValidLogin = true;
		
			
			InputStream filestream= null;
			try {
				
				// A connection type matching neither constant opens no connection, so filestream
				// stays null and nothing is parsed.
				if(m_iconnectiontype	== Constants.CONST_FTP_CONNECTION_TYPE_PLAIN)
				{
					try 
					{
						// Any exception in this block, including one from changing directory or
						// retrieving the file, marks the URL invalid.
						ftp.connect(m_stFTPURL);
						
						if (ftp.login(m_stFTPusername, m_stFTPpassword))
						{
							ftp.enterLocalPassiveMode();
							// Path is company/plant/region/route/center, for FTPS below too.
							ftp.changeWorkingDirectory("/"+m_iCompanyNumber+"/"+m_iPlantNumber+"/"+m_iRegionNo+"/"+m_iRouteNo+"/"+m_iCenterNo);
							
							// A null stream means nothing is parsed and this attempt does not
							// count as a success.
							filestream = ftp.retrieveFileStream(stfilename);
							
						}
						else
							m_blIsValidLogin = false;
						
						
					} catch (Exception e) {
						m_blIsValidURL = false;
					}
				}
				else if(m_iconnectiontype	== Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP)
				{
					
					// The false argument selects explicit mode: the client connects in plain text
					// and then upgrades the connection with AUTH TLS.
					FTPSClient fTPSClient = new FTPSClient("TLS", false);
					ftp = fTPSClient;
					try 
					{
						   // Validate the server certificate against the system trust store
						   TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
						   trustManagerFactory.init((KeyStore) null);
						   final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
				           KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				           // No key store is given, so the key manager holds no client
				           // certificate.
				           keyManagerFactory.init(null, null);
				           fTPSClient.setKeyManager(keyManagerFactory.getKeyManagers()[0]);
				           fTPSClient.setTrustManager(trustManagers[0]);
				           fTPSClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
				           
							fTPSClient.setBufferSize(1024 * 1024);
							// Timeouts are in milliseconds: 100000 is 100 seconds.
							fTPSClient.setConnectTimeout(100000);
							
							fTPSClient.connect(m_stFTPURL);
							// The socket timeout can only be applied once connect has created the
							// socket, hence after connect.
							fTPSClient.setSoTimeout(100000);
							
							if (fTPSClient.login(m_stFTPusername, m_stFTPpassword)) 
							{
								
								// PBSZ 0 must come before PROT P, which switches the data
								// connection to TLS as well.
								fTPSClient.execPBSZ(0);

								fTPSClient.execPROT("P");
								
								fTPSClient.changeWorkingDirectory("/"+m_iCompanyNumber+"/"+m_iPlantNumber+"/"+m_iRegionNo+"/"+m_iRouteNo+"/"+m_iCenterNo);
								// Binary type transfers the file bytes unchanged.
								fTPSClient.setFileType(FTP.BINARY_FILE_TYPE);
								
								
								fTPSClient.enterLocalPassiveMode();
								
								filestream = fTPSClient.retrieveFileStream(stfilename);
								
							}
							else
								m_blIsValidLogin = false;

						
						
					} catch (SocketException e) {
							// Only a SocketException or an unresolved host marks the URL invalid.
							// Other errors fall to the outer catch.
							m_blIsValidURL = false;
					} catch (UnknownHostException e) {
							m_blIsValidURL = false;
					}
				
				}
				
				if(filestream != null)
				{
					BufferedReader br = new BufferedReader(new InputStreamReader(filestream));
					String line;
					String[] separated;
						
					// The first attempt reads the .txt file as one JSON object.
					if(iloop==1) // For txt file
					{
						StringBuilder m_strbuilder = new StringBuilder();
						while ((line = br.readLine()) != null) 
						{
							m_strbuilder.append(line + "\n");
						}
						
						// The chart ID comes from the local chart for this milk type, not from the
						// file.
						long l_lnRatechartID 	= dbHelper.getRateChartForMilkType(p_itype).getRateChartID();				
						// Expected shape: an object with RateChartType and RateChartMilkType as
						// numeric strings and a RateChartItem array whose entries carry
						// RateChartItemID, FAT, SNF and Rate.
						JSONObject jsonObject   = new JSONObject(m_strbuilder.toString());         		 	          
			            
						Property_RateChart obj_rateChart  =  new Property_RateChart(l_lnRatechartID,Integer.valueOf(jsonObject.getString("RateChartType").toString()), 
			            																	Integer.valueOf(jsonObject.getString("RateChartMilkType").toString()), 
			            																	System.currentTimeMillis());
			            
			            // optJSONArray gives null when the key is absent, so length() then throws
			            // and the attempt ends in the catch as a failure.
			            JSONArray _jsRateChartArr = jsonObject.optJSONArray("RateChartItem");
	                 	JSONObject _jsRateChartObj;
	                 	Property_RateChartItem propRateChartItem;
	                 	int irateobjlen = _jsRateChartArr.length();
	                 	ArrayList<Property_RateChartItem> item = new ArrayList<Property_RateChartItem>(); 
	                  	barProgressDialog.setMax(irateobjlen);
	                  	for (int i = 0; i <irateobjlen; i++) 
	                     {
	                         _jsRateChartObj = _jsRateChartArr.getJSONObject(i);
	                         // Unlike the CSV paths, items keep the ID from the file instead of 0.
	                         // A missing field yields an empty string, which fails to parse and
	                         // ends the attempt.
	                         propRateChartItem = new Property_RateChartItem(Long.valueOf(_jsRateChartObj.optString("RateChartItemID").toString()),
	                         											 l_lnRatechartID,
	                          											 Double.valueOf(_jsRateChartObj.optString("FAT").toString()), 
	                          											 Double.valueOf(_jsRateChartObj.optString("SNF").toString()), 
	                           											 Double.valueOf(_jsRateChartObj.optString("Rate").toString()));  
	                         
	                         barProgressDialog.incrementProgressBy(1);
	                         
	                         item.add(propRateChartItem);
	                        
	                     }
	                  	obj_rateChart.setRateChartItem(item);
	                  // Unlike the storage import, this path does not set m_blsAsyncTaskDone.
	                  if(item.size() > 0)
	                  {
	                		  dbHelper.UpdateRateChart(obj_rateChart);
	                		  dbHelper.DeleteRateChartItem(obj_rateChart.getRateChartID());
	                		  dbHelper.InsertRateChartItems(obj_rateChart.getRateChartItem());
	      			  }
					}
					else
					{
						// The second attempt reads the .csv file as a grid, parsed the same way as
						// the storage import's second file type.
						int rowno = 0;
						ArrayList<Property_RateChartItem> item = new ArrayList<Property_RateChartItem>();
						
						
						barProgressDialog.setMax(100);
						StringBuilder m_strbuilder = new StringBuilder();
						Property_RateChart l_objCompInfo 	= dbHelper.getRateChartForMilkType(p_itype);
						String[] snf = null;
						long l_lnRatechartID 			= l_objCompInfo.getRateChartID();
						// The chart type is fixed at 2 for a grid, and the milk type comes from
						// the stored chart.
						Property_RateChart ratechart 	= new Property_RateChart(l_lnRatechartID,2,l_objCompInfo.getRateChartMilkType(), System.currentTimeMillis());
						
						while ((line = br.readLine()) != null) 
						{
							if (line.isEmpty() == false) 
							{
								
								separated = line.split(",", -1);
								if (rowno != 0) 
								{
									for (int i = 1; i < separated.length; i++) 
									{
										String l_strFAT 	= separated[0].toString();
										String l_strSNF 	= snf[i].toString();
										String l_strRate 	= separated[i].toString();
										
										if (l_strFAT.equals("") == false
												&& l_strSNF.equals("") == false
												&& l_strRate.equals("") == false
												&& separated.length != 2 ) // Error Check for empty Columns
										{
											item
													.add(new Property_RateChartItem(
															0,
															l_lnRatechartID,
															Double.valueOf(separated[0]),
															Double.valueOf(snf[i]),
															Double.valueOf(separated[i].toString())));

											barProgressDialog.incrementProgressBy(1);
										}
										else
										{
											// Ends only this row; later rows are still read.
											m_blisError =true;
											break;
										}
									}

								} else {
									snf = separated;
								}
								rowno++;
							}
						}
						
						ratechart.setRateChartItem(item);
						// This write checks only that items exist, so cells read before a rejected
						// one are still stored.
						if (item.size() > 0) 
						{
							dbHelper.UpdateRateChart(ratechart);
							dbHelper.DeleteRateChartItem(ratechart
									.getRateChartID());
							dbHelper.InsertRateChartItems(ratechart
									.getRateChartItem());
							m_blsAsyncTaskDone = true;
						
						}
						
					}
					// Set whenever parsing finished without an exception, even when no items were
					// found.
					blIsSuccess = true;
					filestream.close();
				}
				}
					catch (Exception e) 
					{
						// Parse, JSON and I/O errors, and FTPS errors other than the two caught
						// above, end up here; the attempt counts as failed and the URL and login
						// flags are left unchanged.
						Log.w("Error", e.toString());
					}
					finally
					{
						// Each cleanup step has its own try, so a failure in one still lets the
						// next run; logout and disconnect are attempted only while the client
						// reports a connection.
						try {
							if (filestream != null)
								filestream.close();
						} catch (Exception e) {
							Log.w("Error", e.toString());
						}
						try {
							if (ftp.isConnected())
								ftp.logout();
						} catch (Exception e) {
							Log.w("Error", e.toString());
						}
						try {
							if (ftp.isConnected())
								ftp.disconnect();
						} catch (Exception e) {
							Log.w("Error", e.toString());
						}
					}
		
		}

		return blIsSuccess;
	}
}
