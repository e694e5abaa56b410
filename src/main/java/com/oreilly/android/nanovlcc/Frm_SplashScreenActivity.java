/*
 * Runs the splash screen, which also starts a background receiver for milk-analyzer results.
 * onCreate reads the stored device IP into SERVER_IP before starting SYNC_THREAD, because
 * LoadAnalyzerSync binds its UDP socket to that address. Each complete JSON payload it receives is
 * posted to mHandler, which inserts or updates purchase rows through the shared dbHelper on the
 * main thread. Five seconds after creation, a timer tick sets global defaults in Constants, seeds
 * the rate chart if it is empty, loads settings, opens the home screen, backs up the database and
 * finishes this activity.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageView;

import com.oreilly.android.property.Property_RateChart;
import com.oreilly.android.property.Property_Subpurchase;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class Frm_SplashScreenActivity extends Activity {

	/**
	 * Cancelling the timer here means that if the activity is destroyed before the five-second
	 * tick, Timer_Tick never runs, so it cannot open the home screen or use the closed dbHelper.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	    if(myTimer!=null)
	    {
	    	myTimer.cancel();
	    }
	    if(dbHelper!=null)
	    {
	    	dbHelper.close();
	    }
	}
	private WifiManager wifiManager;
	private Timer myTimer;
	Utilities utl;
	public Context context;
	/**
	 * Walks or builds a remote path one level at a time, leaving the client's working directory at
	 * the deepest level reached. For "a/b/c" where only "a" exists: it changes into a, fails to
	 * change into b and so creates and enters b, then creates and enters c without trying to
	 * change first. Every exception is caught and logged below, so callers never receive the
	 * declared IOException.
	 */
	@SuppressLint("NewApi")
	private static void ftpCreateDirectoryTree( final FTPClient client, final String dirTree ) throws IOException {
		try{
	        boolean dirExists = true;

	        //tokenize the string and attempt to change into each directory level.  If you cannot, then start creating.
	        final String[] directories = dirTree.split("/");
	        for (String dir : directories ) {
	            // Empty segments come from a leading slash or doubled slashes and are skipped.
	            if (!dir.isEmpty() ) {
	                // Once one level is missing, dirExists stays false, so every deeper level is
	                // created without a lookup.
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
		catch(Exception ex){
			Log.e("Error Message",ex.getMessage());
		}
    }
	/**
	 * Returns the telephony device id, or "not available" when it is null; every branch of the
	 * phone-type switch returns that same value.
	 */
	private String getDeviceID(TelephonyManager phonyManager){
		String id = phonyManager.getDeviceId();
        if (id == null){
            id = "not available";
        }

        int phoneType = phonyManager.getPhoneType();
        switch(phoneType){
            case TelephonyManager.PHONE_TYPE_NONE:
                return id;

            case TelephonyManager.PHONE_TYPE_GSM:
                return id;

            case TelephonyManager.PHONE_TYPE_CDMA:
                return id;

            default:
                return id;
        }
	}
	/**
	 * Builds "dd-M-yyyy" plus an AM or PM suffix. Pattern "k" gives hours 1 to 24, so AM covers
	 * 04:00 to 15:59. At 14:30 it yields 14, giving AM; at 00:30 it yields 24 and at 03:30 it
	 * yields 3, both giving PM.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getCurrentSession() {
		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();
		DateFormat simpleDates = new SimpleDateFormat("k");
		DateFormat simpleDateFormat = new SimpleDateFormat("dd-M-yyyy");
		String session = simpleDateFormat.format(currentLocalTime);
		Integer currentHours = Integer.valueOf(simpleDates.format(currentLocalTime));
		if(currentHours>=4 && currentHours<=15)
			session = session+" AM";
		else
			session = session+" PM";
		return session;
	}
	ImageView l_ImageView; 
	DatabaseHelper dbHelper;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_splashscreen);
		utl = new Utilities();
		// If Wi-Fi is off, it is switched on below so that the analyzer's UDP packets can arrive.
		wifiManager = (WifiManager) this.getBaseContext().getSystemService(Context.WIFI_SERVICE);
		TelephonyManager phonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		m_stDeviceID = getDeviceID(phonyManager);
        l_ImageView = findViewById(R.id.imvSplashScreen);   
        dbHelper = new DatabaseHelper(Frm_SplashScreenActivity.this);
		// SERVER_IP stays null when no settings row exists for the Wi-Fi device IP.
		Cursor l_cursorDeviceIP = dbHelper.getSettingsDeviceIP(Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP);
		if (l_cursorDeviceIP.moveToFirst())
			SERVER_IP = l_cursorDeviceIP.getString(0);
		l_cursorDeviceIP.close();
		// This must come after SERVER_IP is read, because the thread binds its socket to that
		// address as soon as it starts.
		Constants.g_SYNC_THREAD = new Thread(new SYNC_THREAD()); 
		Constants.g_SYNC_THREAD.start();
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
        	wifiManager.setWifiEnabled(true);
        }
		
		// The first tick fires after 5000 ms. Timer_Tick cancels the timer at once, so the 15000
		// ms period never produces a second tick.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {  
		      public void run() {
		          TimerMethod();
		      }
		 }, 5000, 15000);
	}

	/**
	 * This handler is created with the activity on the main thread, so handleMessage and its
	 * dbHelper calls run there, while messages come from the receiver thread.
	 */
	final Handler mHandler = new Handler()
	{
	     @Override
	     public void handleMessage(Message msg)
	     {
	         if (msg.what == 1)
	         {
	        
	        	String l_stSYNC="";
	        	l_stSYNC = msg.getData().getString("ANALYZER_SYNC");
	        	Constants.g_blsync=true;
	        	try
	        	{
	        		String  l_jsonData = l_stSYNC.toString();
	        		JSONObject jObjmain = new JSONObject(l_jsonData);
	     	     		// Date and Shift apply to every entry in the payload and form part of each
	     	     		// row's lookup key together with the serial number.
	     	     		Long l_lngDate = Long.valueOf(jObjmain.getLong("Date"));
	     	     		Integer l_iShift = Integer.valueOf(jObjmain.getInt("Shift"));
	     	     		JSONArray users = jObjmain.optJSONArray("purchase");
	     	     		// A missing "purchase" array leaves the loop with nothing to do.
	     	     		for (int i = 0; users != null && i<users.length();i++)
	     	     		{
	     	     			final JSONObject countries = users.getJSONObject(i); 
	     	     			// These parse calls sit outside the inner try. A missing field gives
	     	     			// "" from optString, which throws NumberFormatException; the outer
	     	     			// catch then handles it and the remaining entries are skipped.
	     	     			Integer SER_NO = Integer.valueOf(countries.optString("Serial No").toString());
	     	     			Double Fat = Double.valueOf(countries.optString("FAT").toString());
	     	     			Double SNF = Double.valueOf(countries.optString("SNF").toString());
	     	     			Double RATE = 0.00;
	     	     			Double CLR = 0.00;
	     	     			Double AMOUNT = 0.00;
	     	     			Integer KG = 0;
	     	     			Long l_lBakDate = 0L;
	     	     			Long l_lCreatedDateTime = 0L;
	     	     			String  l_gPUrchaseSerial="";
	     	     			Integer SNF_FROM_LDF=1;
	     	     			Integer SNF_FROM_ANALYZER=1;
	     	     			Integer CLR_FROM_ANALYZER=1;
	     	     			Integer FAT_FROM_ANALYZER=1;
	     	     			Integer IS_FOC=0;
	     	     			Integer IS_DELIVERD=0;
	     	     			Integer IS_PRINTED=0;
	     	     			double double_RATE = 0; 
	     	     			try
	     	     			{
	     	     				// A result of 0 means there is no row yet for this serial, date
	     	     				// and shift.
	     	     				Integer CHK = dbHelper.GetIsSyncPurchaseDetailsExist(Integer.valueOf(SER_NO), Long.valueOf(l_lngDate), Integer.valueOf(l_iShift));
	     	     				Calendar l_CALENDER =   Calendar.getInstance();
	     	     				DateFormat l_DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	     	     				String l_stDateTime = l_DateFormat.format(l_CALENDER .getTime());
	     	     				// Formatting and then reparsing at "yyyy-MM-dd HH:mm:ss" drops the
	     	     				// milliseconds, so both timestamps are whole seconds.
	     	     				Date l_DateCreatedDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(l_stDateTime);
	     	     				l_lCreatedDateTime = l_DateCreatedDateTime.getTime();
	     	     				l_CALENDER = Calendar.getInstance();
	     	     				l_DateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	     	     				l_stDateTime = l_DateFormat.format(l_CALENDER .getTime());
	     	     				l_DateCreatedDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(l_stDateTime);
	     	     				l_lBakDate = l_DateCreatedDateTime.getTime();
	     	     				// A new row takes only FAT and SNF from the analyzer, with zero
	     	     				// kg, rate and amount. An existing row keeps all its fields except
	     	     				// FAT and SNF, which are overwritten.
	     	     				if(CHK==0)
	     	     				{
	     	     					Property_Subpurchase property_Subpurchase = new Property_Subpurchase("", "", l_lngDate, l_iShift,KG, 0, RATE, Fat, SNF, AMOUNT, 0, CLR, SER_NO, "", l_gPUrchaseSerial, "", double_RATE,0L, 0L, 0.0,SNF_FROM_LDF, SNF_FROM_ANALYZER, CLR_FROM_ANALYZER, FAT_FROM_ANALYZER,IS_FOC,IS_DELIVERD,IS_PRINTED,0);
	     	     					dbHelper.InsertPurchase(property_Subpurchase, l_lBakDate, l_lCreatedDateTime);
	     	     				}
	     	     				else
	     	     				{
	     	     					Property_Subpurchase l_property_Subpurchase = dbHelper.getSyncPurchaseDetail(Integer.valueOf(SER_NO), Long.valueOf(l_lngDate),Integer.valueOf(l_iShift));
	     	     					l_property_Subpurchase.SetFAT(Fat);
	     	     					l_property_Subpurchase.SetSNF(SNF);
	     	     					dbHelper.UpdateSubpurchase(l_property_Subpurchase,l_lCreatedDateTime);
	     	     				}
	     	     			}
	     	     			catch(Exception ex1){
	     	     				// A failure here affects only this entry; the loop continues with
	     	     				// the next one.
	     	     				Log.e("Error Message",ex1.getMessage());
	     	     			}
	     	     		}
	     	     		
	     			}catch(JSONException ex){
	     			
	     				Log.e("Error Message",ex.getMessage());
	     			}catch(NumberFormatException ex){
	     				Log.e("Error Message",ex.getMessage());
	     			}
	         }
	         super.handleMessage(msg);
	     }
	};
 
	private void TimerMethod()
	{
		this.runOnUiThread(Timer_Tick);
	}
	/**
	 * Runs once on the UI thread through TimerMethod and moves the app from the splash screen to
	 * the home screen.
	 */
	private final Runnable Timer_Tick = new Runnable() {
		public void run() {
			myTimer.cancel();
			
			// These defaults are assigned before Load_Settings_entry runs below.
			Constants.CONST_SEARCH_MODE_MEMBER = Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT;
			Constants.CONST_SHOW_OPT_SNF_OR_CLR = 1; 
			Constants.CONST_SETTINGS_RATE_CHART_TYPE = Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON;
			Constants.CONST_PURCHASE_AUTO_PRINT = Constants.CONST_PURCHASE_AUTO_PRINT_YES;
			Constants.CONST_PURCHASE_AUTO_SMS = Constants.CONST_PURCHASE_AUTO_SMS_YES;
			Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT = Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_TWO;
			Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT = Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_TWO;
			Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT = Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_TWO;
			Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT = Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_TWO;
			Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF = Constants.CONST_PURCHASE_FORMAT_TRUNCATE;
			Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES_NO = Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES;
			Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES_NO = Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES;
			Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES_NO = Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES;
			Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES_NO = Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES;
			Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES_NO = Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES;
			Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES_NO = Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES;
			Constants.CONST_PURCHASE_ANALYZER_TYPE_ERO_OR_ERO_PLUS_OR_LACTO_MILK = Constants.CONST_PURCHASE_ANALYZER_TYPE_EKO;
			Constants.CONST_PURCHASE_SEND_MILK_TYPE_YES_NO = Constants.CONST_PURCHASE_SEND_MILK_TYPE_YES;
			Constants.CONST_PURCHASE_ALLOW_INPUT_LITER_YES_NO=Constants.CONST_PURCHASE_ALLOW_INPUT_LITER_YES;
			Constants.CONST_PURCHASE_ALLOW_INPUT_FAT_YES_NO=Constants.CONST_PURCHASE_ALLOW_INPUT_FAT_YES;
			Constants.CONST_PURCHASE_ALLOW_INPUT_SNFCLR_YES_NO=Constants.CONST_PURCHASE_ALLOW_INPUT_SNFCLR_YES;
			Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES_NO  = Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES;
			Constants.CONST_PURCHASE_WEIGHING_SCALE_SINGLE_OR_CONTINOUS_OD = Constants.CONST_PURCHASE_WEIGHING_SCALE_SINGLE;
			Constants.CONST_PURCHASE_IS_CANS_WEIGHT_AVAIL_YES_NO = Constants.CONST_PURCHASE_IS_CANS_WEIGHT_AVAIL_YES;
			Constants.CONST_SETTINGS_COMPANY_NAME = "Northfield Dairy";
			Constants.CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION = Constants.CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION_YES;
			Constants.CONST_PURCHASE_WEIGHING_SCALE_TEAR_STRING = "";
			// Three rate-chart rows are seeded only when the table is empty, so later launches do
			// not add duplicates.
			long l_lngRates = dbHelper.getRateChartCountForDB();
			if(l_lngRates==0)
			{
				dbHelper.InsertRateChart(new Property_RateChart(1L, 1, 3, System.currentTimeMillis()));
				dbHelper.InsertRateChart(new Property_RateChart(2L, 2, 1, System.currentTimeMillis()));
				dbHelper.InsertRateChart(new Property_RateChart(3L, 1, 2, System.currentTimeMillis()));
			}
				
			try{
				utl.Load_Settings_entry(Frm_SplashScreenActivity.this);
				utl.load_WIFI_SETTINGS(Frm_SplashScreenActivity.this);
			}catch(Exception ex)
			{
				Log.e("Error Message", ex.getMessage()); 
			}
			Intent myIntent = new Intent(Frm_SplashScreenActivity.this, Frm_HomeScreenMainActivity.class);
			Frm_SplashScreenActivity.this.startActivity(myIntent);
			// The backup runs after the home screen has been requested, and finish then removes
			// the splash screen from the back stack.
			utl.Backup_DB(Frm_SplashScreenActivity.this);
			Frm_SplashScreenActivity.this.finish();
		}
	};
	/**
	 * This is the local UDP port the receiver binds to on SERVER_IP.
	 */
	private final Integer m_Port_SYNC_ANALYZER = 7777;
	private String m_stDeviceID = "";
	String SERVER_IP;
 	/**
 	 * Stored in Constants.g_SYNC_THREAD; its run method only calls LoadAnalyzerSync, which loops
 	 * until a socket error occurs.
 	 */
 	class SYNC_THREAD extends Thread {
 		public void run() {
 			LoadAnalyzerSync(); 			  
 		}
 	}
 	/**
 	 * Each pass opens a socket, waits for one datagram and appends it to a buffer that persists
 	 * across passes, so a payload may span several packets. The buffer is sent to mHandler and
 	 * cleared only once it holds two bracket bytes; otherwise the socket is closed and the loop
 	 * reopens it to wait for more.
 	 */
 	public void LoadAnalyzerSync()
    {
    
    	DatagramSocket datagramSocketjSonSender = null;
		ByteArrayBuffer byteArrayBuffer_SERIAL_NO = new ByteArrayBuffer(20000);
		try {
			// keep receiving analyzer packets until a socket error ends the loop
			while (true) {
				try {
					InetAddress serverAddr = InetAddress.getByName(SERVER_IP);
					// Binding inside the loop works because the finally block below closes the
					// socket after each packet.
					datagramSocketjSonSender = new DatagramSocket(m_Port_SYNC_ANALYZER, serverAddr);
					byte[] message = new byte[20000];
					DatagramPacket datagramPacket = new DatagramPacket(message,
							message.length);
					String text="";
					datagramSocketjSonSender.receive(datagramPacket);
					// Only the received length is appended, not the full 20000-byte array.
					byteArrayBuffer_SERIAL_NO.append(datagramPacket.getData(), 0,
							datagramPacket.getLength());
					// the payload is complete once two square brackets have arrived
					Integer iCounntSquareBrackets = 0;
					for(int i=0;i<byteArrayBuffer_SERIAL_NO.length();i++ )
					{
						int value = (int) byteArrayBuffer_SERIAL_NO.byteAt(i);
						// 91 and 93 are the ASCII codes for '[' and ']'. Any two of them count,
						// opening or closing, and the scan restarts from the start of the whole
						// buffer on each pass.
						if(value==91 || value==93)
						{
							iCounntSquareBrackets++;
							if(iCounntSquareBrackets>=2)	
								break;
						}
					}
					if(iCounntSquareBrackets>=2)
					{
						// The bytes are decoded with the platform default charset and trimmed
						// before being handed to the handler.
						text = new String(byteArrayBuffer_SERIAL_NO.toByteArray(), 0,
								byteArrayBuffer_SERIAL_NO.length());
						Message msg = mHandler.obtainMessage();
						msg.what = 1;
						Bundle bundle = new Bundle();
				        bundle.putString("ANALYZER_SYNC", text.trim());
				        msg.setData(bundle);
				        mHandler.sendMessage(msg);
				        // Clearing the buffer here lets the next payload start empty.
				        byteArrayBuffer_SERIAL_NO.clear();
				        datagramSocketjSonSender.close();
					}
				} catch (SocketTimeoutException e) {
					// no packet received; listen again
				} finally {
					if (datagramSocketjSonSender != null) {
						datagramSocketjSonSender.close();
					}
				}
			}
		} catch (SocketException see) {
			see.printStackTrace();
		} catch (IOException ie) {
			ie.printStackTrace();
		} finally {
			if (datagramSocketjSonSender != null) {
				datagramSocketjSonSender.close();
			}
		}
    }
 	
}
