/*
 * Collects the app's shared helpers for milk purchases: dialogs and sounds, FAT/SNF/CLR arithmetic
 * and decimal formatting, rate lookup, receipt text, UDP output to printers and a remote display,
 * CSV export, database backup and restore, Wi-Fi setup and character-substitution key derivation.
 * Many methods read their options from static fields of Constants, which Load_Settings_entry fills
 * from the settings table, so that method must run before formatting, printing or export give the
 * configured output. Database-backed methods put a new DatabaseHelper into the shared dbHelper
 * field. Print paths build a string first, then send it through fun_print_values or straight over
 * UDP, with the instance fields ds and dp holding the socket and packet in use.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.MyDatePickerDialog;
import com.oreilly.android.property.Property_GeneralSettings;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_RateChart;
import com.oreilly.android.property.Property_RateChartItem;
import com.oreilly.android.property.Property_Subpurchase;
import com.oreilly.android.property.WifiHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Instances keep a writer, a database helper, the key tables and the UDP socket and packet as
 * fields, so one instance must not run two print jobs at once. deleteDirectory and
 * checkisSDCardAvail are static and need no instance.
 */
@SuppressLint({ "SimpleDateFormat", "DefaultLocale", "SdCardPath" })
public class Utilities {

	// Set by write() to the writer it opens and returned by getWriter(); write() closes it before
	// returning.
	private Writer writer;
	private String absolutePath;

	// Maps languageID 1 to English and every other value to Hindi, then makes that locale both the
	// JVM default and the resources' configuration. Changing the default also changes the locale
	// used by the String.format calls in the Format* methods, because those calls pass no Locale.
	public void SetLocaleLanguage(int languageID, Context current) {
		Locale myLocale = new Locale("en");
		if (languageID == 1) {
			myLocale = new Locale("en");
		} else {
			myLocale = new Locale("hi");
		}

		Locale.setDefault(myLocale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = myLocale;
		// Applies the new locale to the Resources of the given context; views that were already
		// inflated keep their text until they are created again.
		current.getResources().updateConfiguration(config,
				current.getResources().getDisplayMetrics());

	}

	// Plays the system's default notification sound once through a Ringtone and returns without
	// waiting for it to finish.
	public void playDefaultNotificationSound(Context current) {
		Uri notificationUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(current, notificationUri);
		r.play();
	}

	// Plays one of two bundled raw sounds. ResourceID 0 picks the first entry of the array and 1
	// picks the second; any other value throws ArrayIndexOutOfBoundsException before a player is
	// made. The player releases itself in its completion listener, so the caller keeps no
	// reference to it.
	public void playDefaultResourceSound(Context current, int ResourceID) {
		int[] getResource = new int[] { R.raw.beep_ekg_high_whum,
				R.raw.beep_ekg_mid_range };
		MediaPlayer player = MediaPlayer.create(current, getResource[ResourceID]);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}

	// Derives CLR from FAT and SNF as 4 x (SNF - 0.2 x FAT - 0.36), then passes the text of the
	// result through FormatPurchaseCLRDecimal, so it follows the configured CLR truncate or round
	// rule. Example: FAT 4.0 and SNF 8.5 give 4 x (8.5 - 0.8 - 0.36) = 4 x 7.34, about 29.36,
	// before formatting. CalculateSNF is its inverse.
	public double CalculateCLR(double Fat, double Snf) {
		double CLR = 0;
		double Clr = 4 * (Snf - (Fat * 0.2) - 0.36);
		// Concatenating with the empty string gives the Double.toString text, and the formatter
		// slices that text by the position of its dot.
		CLR = Double.valueOf(FormatPurchaseCLRDecimal(Clr + ""));
		return CLR;

	}

	// Inverse of CalculateCLR: SNF = CLR / 4 + 0.2 x FAT + 0.36, formatted through
	// FormatPurchaseSNFDecimal. Example: FAT 4.0 and CLR 29.36 give 7.34 + 0.8 + 0.36 = 8.5 before
	// formatting.
	public double CalculateSNF(double Fat, double Clr) {
		double SNF = 0;
		double snf = (Clr / 4) + (Fat * 0.2) + 0.36;
		SNF = Double.valueOf(FormatPurchaseSNFDecimal(snf + ""));
		return SNF;
	}

	// Shows a modal alert with a warning icon that can only be closed with Ok; it is not
	// cancelable, so back presses do not dismiss it. The call returns at once, before the user
	// answers.
	public void showMsg(final Context current, String Title, String Message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(current);
		alertDialog.setTitle(Title);
		alertDialog.setMessage(Message);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.show();
	}

	// Shows a non-cancelable dialog whose body is fixed HTML promotional text with contact
	// details; only the title comes from the caller. fun_report_buttons shows it when the product
	// registry check fails.
	public void showMsgVersion(final Context current, String Title) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(current);
		alertDialog.setTitle(Title);
		alertDialog.setMessage(Html
				.fromHtml("<b><font color='#FFFF00'>Buy Set top box for Interfacing printer, Milk Analyzer and weigh Scale and get data exported to your server.</b> <br><br>"
						+ "Contact<br>+91-5550000001<br>+91-5550000002<br><br>enquiry@vendor.example<br>www.vendor.example"));
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.show();
	}

	// Shows a fixed Yes/No prompt about adding a producer. Both buttons only close the dialog: Yes
	// through the builder's automatic dismiss, and No through cancel().
	public void alertshowMsg(Context current, String title, String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(current);
		alertDialog.setTitle("New Producer");
		alertDialog
				.setMessage("Do you want add New Producer from Purchase ")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						});
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	// Copies the app database file NanoVLCCDB byte for byte to a fixed folder on external storage,
	// creating the folder first. The mounted check only warns with a toast, and the copy is still
	// attempted. Any IOException is logged and reported with a second toast instead of reaching
	// the caller.
	public void BackupDatabase(Context cm) throws IOException {
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
			Toast.makeText(cm, "External Sd card not mounted",
					Toast.LENGTH_LONG).show();
		try {
			File dbFile = cm.getDatabasePath("NanoVLCCDB");
			File back = new File("/sdcard/backups/NanoVLCC");
			// mkdirs does no harm when the folder already exists. Its result is not checked, so a
			// failure shows up later as the FileOutputStream exception.
			back.mkdirs();
			File exportDir = new File("/sdcard/backups/NanoVLCC/");
			File file = new File(exportDir, "NanoVLCCDB.db");

			// The source channel is opened outside the inner try, so if opening it fails there is
			// nothing to close. The finally below closes both channels whether opening the
			// destination succeeded or failed.
			FileChannel src = new FileInputStream(dbFile).getChannel();
			FileChannel dst = null;
			try {
				dst = new FileOutputStream(file).getChannel();

				// transferFrom copies up to src.size() bytes starting at position 0 of the
				// destination, replacing any earlier backup in the same file.
				dst.transferFrom(src, 0, src.size());
			} finally {
				src.close();
				if (dst != null) {
					dst.close();
				}
			}
		} catch (IOException e) {
			Log.e("Error backuping up db: ", e.getMessage());
			Toast.makeText(cm, "Database backup failed",
					Toast.LENGTH_LONG).show();

		}
	}

	// Reverses BackupDatabase: the backup file in the fixed external folder overwrites the app's
	// live database file. Failures are only logged, with no toast.
	public void RestoreDatabase(Context cm) throws IOException {
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()))
			Toast.makeText(cm, "External Sd card not mounted",
					Toast.LENGTH_LONG).show();
		try {
			File currentDB = cm.getDatabasePath("NanoVLCCDB");
			File backupDB = new File("/sdcard/backups/NanoVLCC/NanoVLCCDB.db");

			FileChannel src = new FileInputStream(backupDB).getChannel();
			FileChannel dst = new FileOutputStream(currentDB).getChannel();
			// FileOutputStream already truncated the live file when it was opened, so a backup
			// shorter than the old database leaves no stale bytes at the end.
			dst.transferFrom(src, 0, src.size());
			src.close();
			dst.close();

		} catch (IOException e) {
			Log.e("Error backuping up db: ", e.getMessage());

		}
	}

	// Sends one purchase to a remote display as a single UDP datagram to
	// Constants.l_StaticserverIpAddress on port 9200. Between the framing characters, tag letters
	// C, S, F, W, R and A precede member number, SNF, FAT, liters, rate and amount, and a dollar
	// sign closes the values. Only the amount is formatted to two decimals; the other values
	// appear in their default string form. The amount includes incentive: 10 L at rate 30 with
	// incentive 0.5 gives 300 + 5 = 305.00.
	public void runUdpRemoteDisplay_en(Property_Subpurchase subpurchase, String strDate, String strShift) {
		DecimalFormat df = new DecimalFormat("0.00");
		Double totalIncentive = subpurchase.getLiters() * subpurchase.getIncentive();
		Double totalAmount = (subpurchase.getLiters() * subpurchase.getRate()) + totalIncentive;

		DatagramSocket socket = null;
		try {
			// STX, tagged values, ETX
			String displayString = Character.toString((char) 2) + "C"
					+ subpurchase.getMemberNumber() + "S" + subpurchase.getSNF()
					+ "F" + subpurchase.getFAT() + "W" + subpurchase.getLiters()
					+ "R" + subpurchase.getRate() + "A" + df.format(totalAmount)
					+ "$" + Character.toString((char) 3);

			// Each frame uses a new socket on an ephemeral local port, which is closed in finally
			// whether or not the send succeeded.
			socket = new DatagramSocket();
			InetAddress displayAddress = InetAddress.getByName(Constants.l_StaticserverIpAddress);
			// The packet length is the character count of the frame. It equals the byte count from
			// getBytes() as long as every character is ASCII.
			int length = displayString.length();
			byte[] data = displayString.getBytes();
			socket.send(new DatagramPacket(data, length, displayAddress, 9200));
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	// Builds an English purchase receipt line by line, with each optional line gated by its own
	// Constants flag, and sends it over UDP to the hardware printer. For the two-inch thermal
	// type, four setup sequences first go through the shared ds socket to
	// Constants.l_serverIpAddress on l_Port_Printer. The receipt itself always goes on a separate
	// socket to HARDWARE_PRINTER_IP and HARDWARE_PRINTER_PORT.
	public void runUdpPurchasePrint_en(Property_Subpurchase subpurchase, String strDate, String strShift) {
		DecimalFormat df = new DecimalFormat("0.00");
		String print_string = "";
		// Incentive is per liter, so its total scales with quantity, and totalAmount adds it to
		// liters x rate. Example: 12.5 L at rate 32 with incentive 1 gives 400 + 12.5 = 412.50.
		Double totalIncentive = subpurchase.getLiters() * subpurchase.getIncentive();
		Double totalAmount = (subpurchase.getLiters() * subpurchase.getRate()) + totalIncentive;

		if (Constants.CONST_SETTINGS_SEND_HEADER == Constants.CONST_SETTINGS_SEND_HEADER_YES) {
			// centre each word of the company name on a 40 character line
			String[] companyWords = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
			print_string = "";
			for (int i = 0; i < companyWords.length; i++) {
				// Splitting a name that starts with a separator leaves an empty first element,
				// which this check skips.
				if (!companyWords[i].equals("")) {
					// Integer division centres each word. A 7-letter word gets (40 - 7) / 2 = 16
					// spaces on each side. A word longer than 40 characters gives a negative
					// count, and the alignment helpers then add no spaces.
					int padding = (40 - companyWords[i].length()) / 2;
					print_string = print_string + "\n" + fun_printer_alignment_right(padding, 0)
							+ companyWords[i] + fun_printer_alignment_left(padding, 0);
				}
			}
		}

		// The name and number lines are always printed; each field below depends on its own yes/no
		// setting.
		print_string = print_string + "\n   Producer Name  : " + subpurchase.getMemberName();
		print_string = print_string + "\n   Producer Numb  : " + subpurchase.getMemberNumber();
		if (Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES) {
			print_string = print_string + "\n   Date and Shift : " + strDate + " " + strShift;
		}
		if (Constants.CONST_PURCHASE_SEND_MILK_TYPE_YES_NO == Constants.CONST_PURCHASE_SEND_MILK_TYPE_YES) {
			// Any milk type other than the cow value prints as Buffalo.
			if (subpurchase.getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE) {
				print_string = print_string + "\n   Milk Type      : Cow";
			} else {
				print_string = print_string + "\n   Milk Type      : Buffalo";
			}
		}
		if (Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES) {
			// Quantity, FAT, SNF, CLR, rate and the totals use the 0.00 pattern, so 4.5 prints as
			// 4.50. The water percentage below is printed in its raw form.
			print_string = print_string + "\n   Quantity(Ltrs) : " + df.format(subpurchase.getLiters());
		}
		if (Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES) {
			print_string = print_string + "\n   FAT            : " + df.format(subpurchase.getFAT());
		}
		if (Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES) {
			print_string = print_string + "\n   SNF            : " + df.format(subpurchase.getSNF());
		}
		if (Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES) {
			print_string = print_string + "\n   CLR            : " + df.format(subpurchase.getCLR());
		}
		if (Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE == Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE_YES) {
			print_string = print_string + "\n   Water %        : " + subpurchase.getWaterPercentage();
		}
		if (Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES) {
			print_string = print_string + "\n   Rate Per Liter : Rs. " + df.format(subpurchase.getRate());
		}
		// These lines depend on the incentive setting, but totalAmount includes the incentive
		// whether or not they are printed.
		if (Constants.CONST_SETTING_INCENTIVE == Constants.CONST_PROCUREMENT_INCENTIVE_YES) {
			print_string = print_string + "\n   Incent / Liter : Rs. " + df.format(subpurchase.getIncentive());
			print_string = print_string + "\n   Total Incentive : Rs. " + df.format(totalIncentive);
		}
		if (Constants.CONST_PURCHASE_SEND_TOTAL_AMOUNT_YES_NO == Constants.CONST_PURCHASE_SEND_TOTAL_AMOUNT_YES) {
			print_string = print_string + "\n   Total Amount   : Rs. " + df.format(totalAmount);
		}
		if (Constants.CONST_SETTINGS_SEND_FOOTER == Constants.CONST_SETTINGS_SEND_FOOTER_YES) {
			print_string = print_string + "\n" + Constants.CONST_SETTINGS_PRINT_FOOTER;
		}
		// For the plain thermal type, the escape character followed by m is appended after the
		// footer.
		if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_THERMAL_PRINTER) {
			print_string = print_string + "\n" + Character.toString((char) 27) + "m";
		}

		// The two-inch branch only sends setup bytes through the shared ds field and then closes
		// it. Every other type, including plain thermal, gets one newline appended instead. The
		// receipt text is sent afterwards in both cases.
		if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_TWO_INCH_THERMAL_PRINTER) {
			try {
				InetAddress destinationAddress = InetAddress.getByName(Constants.l_serverIpAddress);
				ds = new DatagramSocket();

				// These four sequences go out in this order as separate datagrams.
				// fun_print_common_values1 sends the same set, except that its last sequence ends
				// in 0x30 where this one ends in 0x31.
				byte[] INIT = { 0x1D, 0x21, 1 };
				byte[] LEFT_Start = { 0x1B, 0x61, 0 };
				byte[] BenchRelease_print = { 0x1D, 0x44, 0 };
				byte[] BenchRelease_set_print = { 0x1B, 0x31 };

				dp = new DatagramPacket(INIT, INIT.length, destinationAddress, l_Port_Printer);
				ds.send(dp);
				dp = new DatagramPacket(LEFT_Start, LEFT_Start.length, destinationAddress, l_Port_Printer);
				ds.send(dp);
				dp = new DatagramPacket(BenchRelease_print, BenchRelease_print.length, destinationAddress, l_Port_Printer);
				ds.send(dp);
				dp = new DatagramPacket(BenchRelease_set_print, BenchRelease_set_print.length, destinationAddress, l_Port_Printer);
				ds.send(dp);
			} catch (SocketException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception ec) {
				ec.printStackTrace();
			} finally {
				if (ds != null) {
					ds.close();
				}
			}
		} else {
			print_string = print_string + "\n";
		}

		// The receipt uses its own local socket, separate from the setup socket closed above.
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			InetAddress printerAddress = InetAddress.getByName(Constants.HARDWARE_PRINTER_IP);
			// Non-thermal types get four trailing newlines in the text. The thermal type instead
			// gets a feed sequence sent as its own datagram before the text, reusing the dp field.
			if (Constants.CONST_SETTING_PRINTER_TYPE != Constants.CONST_PRINTER_TYPE_THERMAL_PRINTER) {
				print_string = print_string + "\n\n\n\n";
			} else {
				byte[] feed_Lines = { 0x1B, 0x64, 12 };
				dp = new DatagramPacket(feed_Lines, feed_Lines.length, printerAddress, Constants.HARDWARE_PRINTER_PORT);
				socket.send(dp);
			}
			// The whole receipt goes as one datagram, and its length is taken from the bytes
			// encoded in the platform default charset.
			socket.send(new DatagramPacket(print_string.getBytes(), print_string.getBytes().length, printerAddress, Constants.HARDWARE_PRINTER_PORT));
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ec) {
			ec.printStackTrace();
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	// Hindi counterpart of runUdpPurchasePrint_en, with fixed Hindi labels written as Unicode
	// escapes. Member name with number and the milk type are always printed, and values appear in
	// raw form without the 0.00 pattern. There are no incentive, amount, header or footer lines.
	// The text goes as one datagram to HARDWARE_PRINTER_IP and HARDWARE_PRINTER_PORT.
	public void runUdpPurchasePrint_hi(Property_Subpurchase subpurchase, String strDate, String strShift) {
		String print_string = "\n\n          " + Constants.CONST_SETTINGS_COMPANY_NAME
				+ " \n\n    \u0916\u0930\u0940\u0926 \u092c\u093f\u0932";
		print_string = print_string + "\n\n\u0909\u0924\u094d\u092a\u093e\u0926\u0915         : "
				+ subpurchase.getMemberName() + "-" + subpurchase.getMemberNumber();
		if (Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES) {
			print_string = print_string + "\n\u0924\u093e\u0930\u0940\u0916          : " + strDate + " " + strShift;
		}
		if (subpurchase.getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE) {
			print_string = print_string
					+ "\n\u0926\u0942\u0927 \u0915\u0947 \u092a\u094d\u0930\u0915\u093e\u0930     : \u0917\u093e\u092f";
		} else {
			print_string = print_string
					+ "\n\u0926\u0942\u0927 \u0915\u0947 \u092a\u094d\u0930\u0915\u093e\u0930     : \u092d\u0948\u0902\u0938";
		}
		if (Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES) {
			print_string = print_string + "\n\u0932\u0940\u091f\u0930 (\u092e\u093e\u0924\u094d\u0930\u093e)  : "
					+ subpurchase.getLiters();
		}
		if (Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES) {
			print_string = print_string + "\n\u092b\u093e\u091f           : " + subpurchase.getFAT();
		}
		if (Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES) {
			print_string = print_string + "\n\u0938 \u0928 \u092b        : " + subpurchase.getSNF();
		}
		if (Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES) {
			print_string = print_string + "\n\u0938 \u0932 \u0930        : " + subpurchase.getCLR();
		}
		if (Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES) {
			print_string = print_string + "\n\u0926\u0930            : " + subpurchase.getRate();
		}
		print_string = print_string + "\n\n------------------------------- Vendor\n\n\n";

		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket();
			InetAddress printerAddress = InetAddress.getByName(Constants.HARDWARE_PRINTER_IP);
			// getBytes() uses the platform default charset, which on Android is UTF-8, so each
			// Devanagari character becomes several bytes. That is why the packet length is taken
			// from the byte array rather than from the string.
			socket.send(new DatagramPacket(print_string.getBytes(), print_string.getBytes().length, printerAddress, Constants.HARDWARE_PRINTER_PORT));
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ec) {
			ec.printStackTrace();
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	// Returns the telephony device id, or the text not available when the platform returns null.
	// Every branch of the phone-type switch returns that same value.
	public String getDeviceID(TelephonyManager phonyManager) {

		String id = phonyManager.getDeviceId();
		if (id == null) {
			id = "not available";
		}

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

	// Shared database helper. Most data methods replace it with a new DatabaseHelper on each call,
	// and Backup_DB and Restore_DB close whatever helper it holds before copying the database
	// file.
	DatabaseHelper dbHelper;

	// When automatic Wi-Fi is on, configures the network named by the settings, or ND_VLCC when
	// the SSID is empty, and forces a reconnect. It applies the static address from
	// Property_GeneralSettings with a /24 prefix and uses the same fixed address as both gateway
	// and DNS. A saved network whose quoted SSID matches is updated; otherwise a new configuration
	// is filled in. Load_Settings_entry must run first so the SSID, password and device IP are
	// loaded. Any exception is logged.
	public void load_WIFI_SETTINGS(Context muruga) {

		try {
			if (Constants.CONST_WIFI_SETTINGS_AUTO_YES_NO == Constants.CONST_WIFI_SETTINGS_AUTO_YES) {

				String WifiPassword = "";
				WifiPassword = Constants.CONST_WIFI_SETTINGS_PASSWORD;
				String SSID = "";
				if (Constants.CONST_WIFI_SETTINGS_SSID.equals("")) {
					SSID = "ND_VLCC";
				} else {
					SSID = Constants.CONST_WIFI_SETTINGS_SSID;
				}

				WifiManager wifiManager = (WifiManager) muruga
						.getSystemService(Context.WIFI_SERVICE);

				WifiConfiguration wifiConfig = new WifiConfiguration();

				wifiManager.getScanResults();
				boolean isConnected = false;

				List<WifiConfiguration> configuredNetworks = wifiManager
						.getConfiguredNetworks();
				// getConfiguredNetworks can return null, for example while Wi-Fi is off; the
				// new-network path below then runs.
				if (configuredNetworks != null) {
					for (int i = 0; i < configuredNetworks.size(); i++) {

						String srchSSID = "\"" + SSID + "\"";

						// selected network is already configured
						if (configuredNetworks.get(i).SSID != null
								&& configuredNetworks
										.get(i)
										.SSID
										.toString()
										.equals("\"" + SSID
												+ "\"")) {
							// Saved SSIDs carry surrounding quotes, hence the quoted comparison.
							// On a match, the saved configuration itself is reused.
							wifiConfig = configuredNetworks.get(i);

							try {
								// WifiHelper writes the static addressing into the configuration.
								// If it fails, a dialog is shown, but the network is still added
								// and enabled below with whatever settings it already holds.
								WifiHelper.setIpAssignment("STATIC", wifiConfig);
								WifiHelper.setIpAddress(InetAddress.getByName(""
										+ Property_GeneralSettings.getWifiDeviceIP()), 24, wifiConfig);
								WifiHelper.setGateway(InetAddress.getByName("4.4.4.4"), wifiConfig);
								WifiHelper.setDNS(InetAddress.getByName("4.4.4.4"), wifiConfig);
								wifiManager.updateNetwork(wifiConfig);
							} catch (Exception e) {
								showMsg(muruga, "Exception when set the Static IP:",e.getMessage());
							}
							// addNetwork returns the network id that the following enable,
							// disconnect and reconnect calls use. enableNetwork with true also
							// disables the other saved networks so this one is chosen.
							int netId = wifiManager.addNetwork(wifiConfig);
							wifiManager.saveConfiguration();
							wifiManager.enableNetwork(netId, true);
							wifiManager = (WifiManager) muruga
									.getSystemService(Context.WIFI_SERVICE);
							wifiManager.disconnect();
							wifiManager.enableNetwork(netId, true);
							wifiManager.reconnect();
							// Set on a match, but the loop keeps going, so every saved entry with
							// the same SSID runs through this sequence.
							isConnected = true;
						}

					}
				}
				if (isConnected == false) {
					// Add the network to the configured networks

					String srchSSID = "\"" + SSID + "\"";

					// A new configuration is filled in only when no saved entry matched. It allows
					// open and shared authentication and every listed group and pairwise cipher,
					// with key management set to NONE.
					wifiConfig.SSID = srchSSID;

					wifiConfig.status = WifiConfiguration.Status.ENABLED;
					wifiConfig.allowedAuthAlgorithms
							.set(WifiConfiguration.AuthAlgorithm.OPEN);
					wifiConfig.allowedAuthAlgorithms
							.set(WifiConfiguration.AuthAlgorithm.SHARED);
					wifiConfig.allowedGroupCiphers
							.set(WifiConfiguration.GroupCipher.WEP104);
					wifiConfig.allowedGroupCiphers
							.set(WifiConfiguration.GroupCipher.WEP40);

					wifiConfig.allowedGroupCiphers
							.set(WifiConfiguration.GroupCipher.TKIP);
					wifiConfig.allowedGroupCiphers
							.set(WifiConfiguration.GroupCipher.CCMP);
					wifiConfig.allowedPairwiseCiphers
							.set(WifiConfiguration.PairwiseCipher.CCMP);
					wifiConfig.allowedPairwiseCiphers
							.set(WifiConfiguration.PairwiseCipher.TKIP);

					wifiConfig.allowedKeyManagement
							.set(WifiConfiguration.KeyMgmt.NONE);
					wifiConfig.allowedAuthAlgorithms
							.set(WifiConfiguration.AuthAlgorithm.SHARED);
					wifiConfig.allowedAuthAlgorithms
							.set(WifiConfiguration.AuthAlgorithm.OPEN);

					// for WEP
					wifiConfig.wepKeys[0] = "\"" + WifiPassword + "\"";
					// The quoted password goes into WEP key slot 0, and index 0 selects that slot
					// for transmitting.
					wifiConfig.wepTxKeyIndex = 0;
					wifiConfig.status = WifiConfiguration.Status.CURRENT;
					try {
						WifiHelper.setIpAssignment("STATIC", wifiConfig);
						WifiHelper.setIpAddress(InetAddress.getByName("" + Property_GeneralSettings.getWifiDeviceIP()), 24, wifiConfig);
						WifiHelper.setGateway(InetAddress.getByName("4.4.4.4"), wifiConfig);
						WifiHelper.setDNS(InetAddress.getByName("4.4.4.4"), wifiConfig);
						wifiManager.updateNetwork(wifiConfig);
					} catch (Exception e) {
						showMsg(muruga, "Exception when set the Static IP:",e.getMessage());
					}
					int netId = wifiManager.addNetwork(wifiConfig);
					wifiManager.saveConfiguration();
					wifiManager.enableNetwork(netId, true);
					wifiManager = (WifiManager) muruga
							.getSystemService(Context.WIFI_SERVICE);
					wifiManager.disconnect();
					wifiManager.enableNetwork(netId, true);
					wifiManager.reconnect();

				}

			}
		} catch (Exception ex) {

			android.util.Log.e("Error Message", ex.getMessage());

		}

	}

	// Returns intFormatCount - intBillFormatCount spaces, used to pad after text; a zero or
	// negative difference gives the empty string. Example: (6, 4) gives two spaces, so a
	// 4-character value fills a 6-column field.
	public String fun_printer_alignment_left(int intFormatCount, int intBillFormatCount) {
		String printer_alignment_left = "";
		int diff = intFormatCount - intBillFormatCount;
		for (int i = 0; i < diff; i++) {

			printer_alignment_left += " ";

		}

		return printer_alignment_left;
	}

	// Returns the same number of spaces as fun_printer_alignment_left, built by prepending instead
	// of appending. Both produce identical strings; the two names only show where callers place
	// the padding.
	public String fun_printer_alignment_right(int intFormatCount, int intBillFormatCount) {
		String printer_alignment_right = "";
		int diff = intFormatCount - intBillFormatCount;
		for (int i = 0; i < diff; i++) {

			printer_alignment_right = " " + printer_alignment_right;
		}
		return printer_alignment_right;
	}

	// Formats liters held as text using the purchase settings: truncate or round, with one of
	// three digit modes. DIGIT_ONE keeps no decimals, DIGIT_TWO keeps one and DIGIT_THREE keeps
	// two. Example with 12.346: truncate gives 12, 12.3 or 12.34, and round gives 12, 12.3 or
	// 12.35. Text without a dot, or a setting that matches no branch, comes back unchanged.
	@SuppressLint("DefaultLocale")
	public String FormatPurchaseLitersDecimal(String Data) {
		if (Data.contains(".")) {
			String strFormat = "";
			String Liters = Data;

			int idot = Liters.indexOf(".");

			if (Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF == Constants.CONST_PURCHASE_FORMAT_TRUNCATE) {
				if (Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT == Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_ONE) {
					// Cutting at idot drops the dot and every decimal.
					if (Liters.length() >= idot)
						Liters = Liters.substring(0, idot);
				} else if (Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT == Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_TWO) {
					// The length check keeps short inputs intact: 5. has length 2, which is below
					// idot + 2 = 3, so it is returned as it is.
					if (Liters.length() >= (idot + 2))
						Liters = Liters.substring(0, (idot + 2));
				} else if (Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT == Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_THREE) {
					if (Liters.length() >= (idot + 3))
						Liters = Liters.substring(0, (idot + 3));

				}
			} else if (Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF == Constants.CONST_PURCHASE_FORMAT_ROUND_OFF) {
				if (Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT == Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_ONE) {

					// Math.round rounds half up to a whole long, so 12.5 becomes 13 with no
					// decimal part.
					Liters = "" + Math.round(Double.valueOf(Liters));

				} else if (Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT == Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_TWO) {

					// String.format here uses the default locale, which SetLocaleLanguage sets.
					Liters = String.format("%.1f", Double.valueOf(Liters));

				} else if (Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT == Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_THREE) {

					Liters = String.format("%.2f", Double.valueOf(Liters));
				}

			}
			strFormat = Liters;

			return strFormat;

		} else {

			return Data;

		}

	}

	// Uses the same truncate-or-round scheme as the liters formatter, chosen by the FAT digit
	// setting. Here truncation clamps the end index to the string length instead of skipping the
	// cut. If no branch matches, the result is the empty string rather than the input. Example
	// with 4.26: truncate gives 4, 4.2 or 4.26, and round gives 4, 4.3 or 4.26.
	public String FormatPurchaseFATDecimal(String Data) {
		if (Data.contains(".")) {
			String strFormat = "";
			String FAT = Data;

			int idot = FAT.indexOf(".");
			if (Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF == Constants.CONST_PURCHASE_FORMAT_TRUNCATE) {
				if (Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT == Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_ONE) {

					strFormat = FAT.substring(0, idot);
				} else if (Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT == Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_TWO) {

					// The ternary keeps substring in range: for 4.5, idot + 3 = 4 exceeds the
					// length 3, so the whole string is kept.
					strFormat = FAT.substring(0, (idot + 2) > FAT.length() ? FAT.length() : (idot + 2));
				} else if (Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT == Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_THREE) {

					strFormat = FAT.substring(0, (idot + 3) > FAT.length() ? FAT.length() : (idot + 3));
				}

			} else if (Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF == Constants.CONST_PURCHASE_FORMAT_ROUND_OFF) {
				if (Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT == Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_ONE) {

					strFormat = "" + Math.round(Double.valueOf(FAT));

				} else if (Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT == Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_TWO) {

					strFormat = String.format("%.1f", Double.valueOf(FAT));

				} else if (Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT == Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_THREE) {

					strFormat = String.format("%.2f", Double.valueOf(FAT));
				}

			}

			return strFormat;
		} else {

			return Data;

		}

	}

	// Works like FormatPurchaseFATDecimal, except that the SNF digit setting chooses the branch;
	// CalculateSNF formats its result through it.
	public String FormatPurchaseSNFDecimal(String Data) {
		if (Data.contains(".")) {
			String strFormat = "";
			String FAT = Data;

			int idot = FAT.indexOf(".");
			if (Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF == Constants.CONST_PURCHASE_FORMAT_TRUNCATE) {
				if (Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT == Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_ONE) {
					strFormat = FAT.substring(0, idot);
				} else if (Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT == Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_TWO) {

					strFormat = FAT.substring(0, (idot + 2) > FAT.length() ? FAT.length() : (idot + 2));
				} else if (Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT == Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_THREE) {

					strFormat = FAT.substring(0, (idot + 3) > FAT.length() ? FAT.length() : (idot + 3));
				}

			} else if (Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF == Constants.CONST_PURCHASE_FORMAT_ROUND_OFF) {
				if (Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT == Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_ONE) {

					strFormat = "" + Math.round(Double.valueOf(FAT));

				} else if (Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT == Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_TWO) {
					strFormat = String.format("%.1f", Double.valueOf(FAT));
				} else if (Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT == Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_THREE) {

					strFormat = String.format("%.2f", Double.valueOf(FAT));
				}

			}

			return strFormat;
		} else {

			return Data;

		}

	}

	// Uses the same scheme, chosen by the CLR digit setting, and CalculateCLR formats through it.
	// Example with 29.36: truncate gives 29, 29.3 or 29.36, and round gives 29, 29.4 or 29.36.
	public String FormatPurchaseCLRDecimal(String Data) {
		if (Data.contains(".")) {

			String strFormat = "";
			String FAT = Data;

			int idot = FAT.indexOf(".");
			if (Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF == Constants.CONST_PURCHASE_FORMAT_TRUNCATE) {
				if (Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT == Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_ONE) {
					strFormat = FAT.substring(0, idot) + "";
				} else if (Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT == Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_TWO) {

					strFormat = FAT.substring(0, (idot + 2) > FAT.length() ? FAT.length() : (idot + 2));
				} else if (Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT == Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_THREE) {

					strFormat = FAT.substring(0, (idot + 3) > FAT.length() ? FAT.length() : (idot + 3));
				}

			} else if (Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF == Constants.CONST_PURCHASE_FORMAT_ROUND_OFF) {
				if (Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT == Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_ONE) {

					strFormat = "" + Math.round(Double.valueOf(FAT));

				} else if (Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT == Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_TWO) {
					strFormat = String.format("%.1f", Double.valueOf(FAT));
				} else if (Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT == Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_THREE) {

					strFormat = String.format("%.2f", Double.valueOf(FAT));
				}

			}

			return strFormat;
		} else {

			return Data;

		}
	}

	// True when Double.parseDouble accepts the text, which includes forms such as 1e3, NaN,
	// Infinity and surrounding whitespace. Precondition: str is not null, because parseDouble
	// throws NullPointerException for null and only NumberFormatException is caught.
	public boolean isNumeric(String str) {
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}

	// Parses day/month/year text into a Timestamp at local midnight of that day. One-digit days
	// and months, as fun_date_range writes them, parse too. SimpleDateFormat is lenient by
	// default, so an out-of-range day rolls over into the next month instead of failing. Text that
	// cannot be parsed raises IllegalArgumentException wrapping the ParseException.
	public Timestamp getDatetoTimeStamp(String getDate) {
		Date date;
		SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy");

		try {
			date = postFormater.parse(getDate);
		} catch (ParseException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("Invalid date: " + getDate, e);
		}
		return new Timestamp(date.getTime());

	}

	// Converts a raw scale reading to liters by dividing it by the configured factor of 1, 10,
	// 100, 1000 or 10000. Example: a reading of 12345 with the centiliter factor gives 123.45.
	// Empty text is returned as it is, and text that does not parse is logged and returned
	// unchanged. An unmatched factor returns the parsed number in String.valueOf form, so 12
	// becomes 12.0.
	public String weighingscaleFactorValue(String weight) {
		double localweight = 0;
		if (!weight.equals("")) {
			try {
				localweight = Double.valueOf(weight);
				if (Constants.CONST_WEIGHING_SCALE_FACTOR_LITER == Constants.CONST_WEIGHING_SCALE_FACTOR_VAL_LITER) {

					localweight = localweight / 1D;
				} else if (Constants.CONST_WEIGHING_SCALE_FACTOR_LITER == Constants.CONST_WEIGHING_SCALE_FACTOR_VAL_DECILITER) {

					localweight = localweight / 10D;
				} else if (Constants.CONST_WEIGHING_SCALE_FACTOR_LITER == Constants.CONST_WEIGHING_SCALE_FACTOR_VAL_CENTILITER) {

					localweight = localweight / 100D;
				} else if (Constants.CONST_WEIGHING_SCALE_FACTOR_LITER == Constants.CONST_WEIGHING_SCALE_FACTOR_VAL_MILLI_LITER) {

					localweight = localweight / 1000D;
				} else if (Constants.CONST_WEIGHING_SCALE_FACTOR_LITER == Constants.CONST_WEIGHING_SCALE_FACTOR_VAL_MILLI_LITER_BY_TEN) {

					localweight = localweight / 10000D;
				}
				weight = String.valueOf(localweight);
			} catch (Exception ex) {
				android.util.Log.e("Error Message", ex.getMessage());
			}
		}
		return weight;
	}

	// Output alphabet for both key methods; the index each method computes picks one character
	// from this array.
	char[] m_chConversionArray = new char[] { '2', 'Q', 'S', '5', 'Y', 'B',
			'G', 'V', '3', '8', '1', 'W', 'T', 'U', 'F', 'A', 'X', '9', 'I',
			'4', 'L', 'D', 'K', 'P', 'J', 'E', 'M', 'O', 'R', '0', 'Z', '6',
			'C', 'H', '7', 'N' };

	// Input alphabet of 36 symbols, A to Z then 0 to 9. Its order fixes each symbol's number in
	// m_htSourceTable, so A is 0 and the digit 0 is 26.
	char[] m_chSourceArray = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G',
			'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
			'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9' };

	// Raw table from each symbol to its position in m_chSourceArray. Both key methods refill it on
	// every call with the same pairs, so repeated calls leave it unchanged.
	Hashtable m_htSourceTable = new Hashtable();

	// multiplier used by getProductKey()
	Integer m_iMulFactor = 37;

	String m_stApplicationID = "YOUR_APPLICATION_ID";

	// Derives a 15-character key from the first 15 characters of strKey, so strKey needs at least
	// 15 characters or charAt throws. Each character with code c at position i maps to index (c x
	// 17 + i) mod 35 in m_chConversionArray. Example: the character 3, code 51, at position 0
	// gives 867 mod 35 = 27.
	public String getPhoneDeviceIDKey(String strKey) {

		int iCnt = 0;
		String skey = "";
		int ikey = 0;
		String strFinalKey = "";

		for (char ch : m_chSourceArray) {
			m_htSourceTable.put(ch, iCnt);
			iCnt++;
		}
		for (iCnt = 0; iCnt < 15; iCnt++) {
			ikey = strKey.charAt(iCnt);

			ikey = ((ikey * 17) + iCnt) % 35;
			skey = Character.toString(m_chConversionArray[ikey]);

			strFinalKey = strFinalKey + skey;
		}

		return strFinalKey;
	}

	// Copies each stored setting into its static field in Constants, and the Wi-Fi device IP into
	// Property_GeneralSettings. A key missing from the map leaves the current value untouched.
	// Numeric settings go through Integer.valueOf, and text settings are stored as they come. One
	// exception, such as a non-integer value, ends the whole load, so keys after it keep their old
	// values; the error is only logged.
	public void Load_Settings_entry(final Context Current) {

		try {
			dbHelper = new DatabaseHelper(Current);
			// Keys are setting ids and values their stored text. Each value is read through string
			// concatenation, so a null value becomes the text null.
			HashMap<Integer, String> ht = dbHelper.getAllSettingsDetailsUsingHashMap();
			String strValue = "";

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_ENTRY_MODE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_ENTRY_MODE);
				Constants.CONST_SHOW_OPT_SNF_OR_CLR = Integer.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_PRODUCER_STYLE_TEXT_OR_SPINNER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_PRODUCER_STYLE_TEXT_OR_SPINNER);
				Constants.CONST_SEARCH_MODE_MEMBER = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_RATECHART_TYPE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_RATECHART_TYPE);
				Constants.CONST_SETTINGS_RATE_CHART_TYPE = Integer.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_AUTO_PRINT_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_AUTO_PRINT_YES_NO);
				Constants.CONST_PURCHASE_AUTO_PRINT = Integer.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_AUTO_SMS_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_AUTO_SMS_YES_NO);
				Constants.CONST_PURCHASE_AUTO_SMS = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_LITERS)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_LITERS);
				Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_FAT)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_FAT);
				Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_SNF)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_SNF);
				Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_CLR)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_CLR);
				Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_FORMATE_TURNCAT_OR_ROUNDOFF)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_FORMATE_TURNCAT_OR_ROUNDOFF);
				// Together with the four digit settings above, this value drives every
				// Format*Decimal method.
				Constants.CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_LITER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_LITER);
				Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FAT)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FAT);
				Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_SNF)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_SNF);
				Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_CLR)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_CLR);
				Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_RATE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_RATE);
				Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_DATE_SHIFT)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_DATE_SHIFT);
				Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_ANALAYZER_TYPE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_ANALAYZER_TYPE);
				Constants.CONST_PURCHASE_ANALYZER_TYPE_ERO_OR_ERO_PLUS_OR_LACTO_MILK = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_MILK_TYPE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_MILK_TYPE);
				Constants.CONST_PURCHASE_SEND_MILK_TYPE_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_LITERS)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_LITERS);
				Constants.CONST_PURCHASE_ALLOW_INPUT_LITER_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_FAT)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_FAT);
				Constants.CONST_PURCHASE_ALLOW_INPUT_FAT_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_SNF_CLR)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_SNF_CLR);
				Constants.CONST_PURCHASE_ALLOW_INPUT_SNFCLR_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_NAVIGATION)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_NAVIGATION);
				Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_COMPANY_NAME)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_COMPANY_NAME);
				// The company name feeds the centred headers built in runUdpPurchasePrint_en and
				// fun_print_company_heading.
				Constants.CONST_SETTINGS_COMPANY_NAME = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_MACHINE_TYPE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_MACHINE_TYPE);
				Constants.CONST_PURCHASE_WEIGHING_SCALE_SINGLE_OR_CONTINOUS_OD = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_CAN_WEIGHT_AVAILABILITY)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_CAN_WEIGHT_AVAILABILITY);
				Constants.CONST_PURCHASE_IS_CANS_WEIGHT_AVAIL_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SAVE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SAVE);
				Constants.CONST_FAT_SNF_AUTOSAVE_YESNO = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_REMOTE_DISPLAY_UNIT)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_REMOTE_DISPLAY_UNIT);
				Constants.CONST_REMOTE_UNIT_DISPLAY_YESNO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_AMOUNT)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_AMOUNT);
				Constants.CONST_PURCHASE_SEND_TOTAL_AMOUNT_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FOOTER_NAME)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FOOTER_NAME);
				Constants.CONST_SETTINGS_PRINT_FOOTER = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_TEAR_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_TEAR_YES_NO);
				Constants.CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_TEAR_VALUE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_TEAR_VALUE);
				Constants.CONST_PURCHASE_WEIGHING_SCALE_TEAR_STRING = strValue;
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_FACTOR_VALUE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_FACTOR_VALUE);
				// This factor chooses the divisor in weighingscaleFactorValue.
				Constants.CONST_WEIGHING_SCALE_FACTOR_LITER = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SELECT_MILKTYPE_BASED_ON_FAT)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SELECT_MILKTYPE_BASED_ON_FAT);
				Constants.CONST_SELECT_MILK_TYPE_FAT_VALUE = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_MAX_FAT_FOR_COW_MILK)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_MAX_FAT_FOR_COW_MILK);
				// Stored as text and parsed only where it is used.
				Constants.CONST_MILKTYPE_FAT_VALUE = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_BOARD_TYPE_4PORT_OR_8PORT)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_BOARD_TYPE_4PORT_OR_8PORT);
				Constants.CONST_HARDWARE_BOARD_TYPE = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_ANALAYZER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_ANALAYZER);
				Constants.CONST_ANALYZER_PORT_NUMBER = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_WEIGHING_MACHINE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_WEIGHING_MACHINE);
				Constants.CONST_WEIGHING_MACHINE_PORT_NUMBER = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTING_PASSWORD)) {
				strValue = "" + ht.get(Constants.CONST_SETTING_PASSWORD);
				Constants.CONST_SETTING_CHANGE_PASSWORD = strValue;

			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PRINTER_TYPE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PRINTER_TYPE);
				// Chooses the output path in fun_print_values and the extra bytes sent in
				// runUdpPurchasePrint_en.
				Constants.CONST_SETTING_PRINTER_TYPE = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_INCENTIVE_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_INCENTIVE_YES_NO);
				Constants.CONST_SETTING_INCENTIVE = Integer
						.valueOf(strValue);

			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_CONTINOUS_OD_AUTO_FITCH_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_CONTINOUS_OD_AUTO_FITCH_YES_NO);
				Constants.CONST_CONTINOUS_OD_AUTO_FITCH_YES_NO = Integer
						.valueOf(strValue);

			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_DELIMETER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_DELIMETER);
				Constants.CONST_SETTINGS_WEIGHING_SCALE_DELIMETER = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_TEAR_TYPE_ASCII_OR_CHAR)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_TEAR_TYPE_ASCII_OR_CHAR);
				Constants.CONST_SETTINGS_TEAR_TYPE = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_AUTO_TEAR_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_AUTO_TEAR_YES_NO);
				Constants.CONST_SETTINGS_AUTO_TEAR = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_EXPORT_COW_MILK_TYPE_AS)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_EXPORT_COW_MILK_TYPE_AS);
				Constants.CONST_SETTINGS_EXPORT_MILK_TYPE_AS_COW = strValue;
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_EXPORT_BUFFALO_MILK_TYPE_AS)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_EXPORT_BUFFALO_MILK_TYPE_AS);
				Constants.CONST_SETTINGS_EXPORT_MILK_TYPE_AS_BUFF = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_WATER_PERCENTAGE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_WATER_PERCENTAGE);
				Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_HEADER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_HEADER);
				Constants.CONST_SETTINGS_SEND_HEADER = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FOOTER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FOOTER);
				Constants.CONST_SETTINGS_SEND_FOOTER = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_MISSING_ENTRY_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_MISSING_ENTRY_YES_NO);
				Constants.CONST_SETTINGS_MISSING_ENTRY = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_RESTRICTED_ACCESS_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_RESTRICTED_ACCESS_YES_NO);
				Constants.CONST_SETTINGS_RESTRICTED_ACCESS = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_DUPLICATE_ENTRY_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_DUPLICATE_ENTRY_YES_NO);
				Constants.CONST_SETTINGS_PURCHASE_DUPLICATE_ENTRY = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_CONNECTION_TYPE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FTP_CONNECTION_TYPE);
				Constants.CONST_FTP_CONNECTION_TYPE = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_URL_NAME)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FTP_URL_NAME);
				Constants.CONST_FTP_SETTINGS_URL_NAME = strValue;
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_USER_NAME)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FTP_USER_NAME);
				Constants.CONST_FTP_SETTINGS_USER_NAME = strValue;
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_PASSWORD)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FTP_PASSWORD);
				Constants.CONST_FTP_SETTINGS_PASSWORD = strValue;
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_CENTER_NAME)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FTP_CENTER_NAME);
				Constants.CONST_FTP_SETTINGS_CENTER_NAME = strValue;
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_CENTER_NUMBER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FTP_CENTER_NUMBER);
				Constants.CONST_FTP_SETTINGS_CENTER_NUMBER = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_ROUTE_NUMBER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FTP_ROUTE_NUMBER);
				Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_REGION_NUMBER)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_FTP_REGION_NUMBER);
				Constants.CONST_FTP_SETTINGS_REGION_NUMBER = strValue;
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_WIFI_AUTO_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_WIFI_AUTO_YES_NO);
				Constants.CONST_WIFI_SETTINGS_AUTO_YES_NO = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_WIFI_SSID)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_WIFI_SSID);
				Constants.CONST_WIFI_SETTINGS_SSID = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_WIFI_PASSWORD)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_WIFI_PASSWORD);
				Constants.CONST_WIFI_SETTINGS_PASSWORD = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP);
				// Kept in Property_GeneralSettings rather than Constants; load_WIFI_SETTINGS reads
				// it from there as the static address.
				Property_GeneralSettings.setWifiDeviceIP("" + strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS);
				Constants.CONST_DELETE_SETTINGS_OLD_PURCHASE_DATA = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_INTERNET_TYPE)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_INTERNET_TYPE);
				Constants.CONST_SETTINGS_INTERNET_TYPE = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_PRODUCER_NO_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_PRODUCER_NO_YES_NO);
				Constants.CONST_SETTING_PRODUCER_NO = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_ALLOW_WATER_PERCENTAGE_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_ALLOW_WATER_PERCENTAGE_YES_NO);
				Constants.CONST_PURCHASE_SETTING_WATER_PERCENTAGE = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_ALLOW_AUTOMATIC_CREATE_PRODUCER_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_ALLOW_AUTOMATIC_CREATE_PRODUCER_YES_NO);
				Constants.CONST_SETTING_AUTOMATIC_CRT_PRODUCER = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_DISPLAY_TEAR_BUTTON_YES_NO)) {
				strValue = "" + ht.get(Constants.CONST_SETTINGS_ID_DISPLAY_TEAR_BUTTON_YES_NO);
				Constants.CONST_PURCHASE_DISPLAY_TEAR_BUTTON = Integer
						.valueOf(strValue);

			}

			if (ht.containsKey(Constants.CONST_SETTING_SECURITY_BREACH_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_SECURITY_BREACH_YES_NO);
				Constants.CONST_SETTING_SECURITY_BREACH = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTING_SECURITY_BREACH_YES_MOBILE)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_SECURITY_BREACH_YES_MOBILE);
				Constants.CONST_SETTINGS_SECURITY_BREACH_MBE = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTING_ALLOW_PROCURMENT_VALIDATION_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_ALLOW_PROCURMENT_VALIDATION_YES_NO);
				Constants.CONST_SETTING_ALLOW_PROCURMENT_VALIDATION = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTING_SUMMARY_SMS_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_SUMMARY_SMS_YES_NO);
				Constants.CONST_SETTING_SUMMARY_SMS = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTING_SUMMARY_SMS_YES_MOBILE)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_SUMMARY_SMS_YES_MOBILE);
				Constants.CONST_SETTINGS_SUMMARY_SMS_MBE = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTING_MIN_MAX_FAT_SNF_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_MIN_MAX_FAT_SNF_YES_NO);
				Constants.CONST_SETTINGS_MIN_MAX_FAT_SNF = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTING_MIN_FAT)) {
				strValue = "" + ht.get(Constants.CONST_SETTING_MIN_FAT);
				Constants.CONST_SETTINGS_MIN_FAT = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTING_MAX_FAT)) {
				strValue = "" + ht.get(Constants.CONST_SETTING_MAX_FAT);
				Constants.CONST_SETTINGS_MAX_FAT = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTING_MIN_SNF)) {
				strValue = "" + ht.get(Constants.CONST_SETTING_MIN_SNF);
				Constants.CONST_SETTINGS_MIN_SNF = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTING_MAX_SNF)) {
				strValue = "" + ht.get(Constants.CONST_SETTING_MAX_SNF);
				Constants.CONST_SETTINGS_MAX_SNF = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTING_SUMMARY_SMS_SELECTED_MILKTYPE)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_SUMMARY_SMS_SELECTED_MILKTYPE);
				Constants.CONST_SETTING_SUMMARY_SMS_SELECT_MILKTYPE = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTING_FAT_AND_SNF_GREATER_THAN_MAX_VALUE)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_FAT_AND_SNF_GREATER_THAN_MAX_VALUE);
				Constants.CONST_SETTINGS_FAT_SNF_GREATER_THAN_MAX_VALUE = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS_YES_NO);
				Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTING_ALLOW_CANS_ENTRY_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_ALLOW_CANS_ENTRY_YES_NO);
				Constants.CONST_SETTING_ALLOW_CANS_ENTRY = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE_YES_NO);
				Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES_NO);
				Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SETTINGS_ID_LOCK_PURCHASE_SESSION_NOT_EXPORT_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTINGS_ID_LOCK_PURCHASE_SESSION_NOT_EXPORT_YES_NO);
				Constants.CONST_LOCK_PURCHASE_PREVIOUS_SESSION_NOT_EXPORT = Integer
						.valueOf(strValue);
			}
			if (ht.containsKey(Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVERAGE_YES_NO)) {
				strValue = ""
						+ ht.get(Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVERAGE_YES_NO);
				Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVG = Integer
						.valueOf(strValue);
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER);
				Constants.CONST_FTP_SETTINGS_PLANT_NUMBER = strValue;
			}

			if (ht.containsKey(Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME)) {
				strValue = ""
						+ ht.get(Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME);
				Constants.CONST_FTP_SETTINGS_COMPANY_NAME = strValue;
			}

		} catch (Exception ex) {

			android.util.Log.e("Error Message", ex.getMessage());

		}
	}

	// Turns a dash-separated key and a digit string into a code as long as the key without its
	// dashes. The symbol at position i, with number n in m_chSourceArray, becomes
	// m_chConversionArray[(n x m_iMulFactor + d) mod 36], where d is the i-th date digit. The key
	// may only hold A to Z and 0 to 9, and the date text needs at least as many digits as the
	// joined key. Example: B (n = 1) with date digit 2 gives (37 + 2) mod 36 = 3.
	public String getProductKey(String strPhoneDeviceKey, String strSystemDateinStringWith8Digits, Integer iMultiplicationFactor) {

		int iCnt = 0;
		String skey = "", sSysDate = "";
		int ikey = 0;

		for (char ch : m_chSourceArray) {
			m_htSourceTable.put(ch, iCnt);
			iCnt++;
		}

		String[] strKeyArray = strPhoneDeviceKey.split("-");

		sSysDate = strSystemDateinStringWith8Digits;
		int iDateLen = sSysDate.length();
		int[] iSysDate = new int[iDateLen];

		for (Integer i = 0; i < iDateLen; i++) {
			// Each character of the date text must be a digit, or parseInt throws
			// NumberFormatException.
			iSysDate[i] = Integer.parseInt(sSysDate.substring(i, i + 1));
		}
		int iArrayLength = strKeyArray.length;
		String strKey = "";
		for (int iArr = 0; iArr < iArrayLength; iArr++) {
			strKey = strKey + strKeyArray[iArr];

		}
		String strKeyCode = "";

		for (Integer i = 0; i < strKey.length(); i++) {
			char ch = strKey.substring(i, i + 1).charAt(0);
			// Hashtable.get returns null for a symbol outside m_chSourceArray, such as a lowercase
			// letter, and toString then throws.
			skey = m_htSourceTable.get(ch).toString();
			ikey = Integer.parseInt(skey);
			ikey = ((ikey * m_iMulFactor) + iSysDate[i]) % m_chSourceArray.length;
			strKeyCode = strKeyCode + m_chConversionArray[ikey];

		}
		return strKeyCode;
	}

	// Formats epoch milliseconds as year-month-day in the device's default time zone. Going
	// through the Long's text only unboxes it.
	public String getTimeStampToDate(Long timestamp) {
		Date date = new Date(Long.parseLong(timestamp.toString()));

		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		String date1 = formater.format(date);
		return date1;
	}

	// Builds CSV text for the rate chart chosen by the chart-type setting: the common chart or,
	// for separate charts, the cow or buffalo chart named by Constants.CONST_RATE_CHART_MILK_TYPE.
	// A FAT/SNF chart (type 2) becomes a grid whose header row lists SNF values and whose rows
	// start with a FAT value followed by rates. A FAT chart (type 1) becomes FAT,rate lines.
	// Errors are logged and the text built so far is returned.
	public String load_Export_Rate_Chart_FAT_SNF_Data(final Context Current, int intRateChartID) {
		String CSV = "";

		String CSVHeader = "";

		try {

			int strCurrentRateChartType = 0;

			dbHelper = new DatabaseHelper(Current);

			if (Constants.CONST_SETTINGS_RATE_CHART_TYPE == Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON) {
				strCurrentRateChartType = Constants.CONST_MILK_TYPE_COMMON_VALUE;
			} else if (Constants.CONST_SETTINGS_RATE_CHART_TYPE == Constants.CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE) {
				if (Constants.CONST_RATE_CHART_MILK_TYPE == Constants.CONST_MILK_TYPE_COW_VALUE) {
					strCurrentRateChartType = Constants.CONST_MILK_TYPE_COW_VALUE;
				} else if (Constants.CONST_RATE_CHART_MILK_TYPE == Constants.CONST_MILK_TYPE_BUFFALO_VALUE) {
					strCurrentRateChartType = Constants.CONST_MILK_TYPE_BUFFALO_VALUE;
				}
			}

			// Each cursor row is one chart for the selected milk type, and its RateChartType says
			// how its items are laid out.
			Cursor ratemode = dbHelper.getRateChartTypeForMilkType(strCurrentRateChartType);

			ratemode.moveToFirst();
			while (!ratemode.isAfterLast()) {
				// Rate Chart Type 1- FAT, 2- FAT/SNF
				int rateMode = ratemode.getInt(ratemode
						.getColumnIndex("RateChartType"));
				int rateChartId = ratemode.getInt(ratemode
						.getColumnIndex("RateChartID"));
				// The grid expects items grouped by FAT, with the same SNF sequence in every
				// group. Example: items (3.0, 8.0, 20), (3.0, 8.5, 22), (3.5, 8.0, 24) and (3.5,
				// 8.5, 26) give the header FAT/SNF,8.0,8.5 and the rows 3.0,20.0,22.0 and
				// 3.5,24.0,26.0.
				if (rateMode == 2) {

					List<Property_RateChartItem> exportfatdata = dbHelper
							.getAllRateChartItem(rateChartId);
					if (exportfatdata.size() > 0) {
						boolean isFirsttime = true;
						double fat1 = 0;
						CSVHeader = "FAT/SNF";
						// get the details of fat;
						for (int i = 0; i < exportfatdata.size(); i++) {
							double snf, fat, rate;
							snf = exportfatdata.get(i).getRateChartItemSNF();
							fat = exportfatdata.get(i).getRateChartItemFAT();
							rate = exportfatdata.get(i).getRateChartItemRate();
							// A FAT different from the previous one starts a new row. fat1 starts
							// at 0, so no line break is written before the first row.
							if (exportfatdata.get(i).getRateChartItemFAT() != fat1) {
								if (fat1 != 0) {
									CSV += System.getProperty("line.separator");
									// SNF headings are collected only while the first FAT group is
									// read; isFirsttime turns false when the second group starts.
									isFirsttime = false;
								}
								CSV += fat;
								fat1 = fat;
							}

							CSV = CSV + "," + rate;
							if (isFirsttime) {
								CSVHeader = CSVHeader + "," + snf;
							}

						}
					} else {
						CSV = null;
						CSVHeader = "FAT/SNF";
					}

				} else if (rateMode == 1) {
					List<Property_RateChartItem> exportfatdata = dbHelper
							.getAllRateChartItem(rateChartId);
					CSV = CSV + "FAT, Rate, " + "\n";
					if (exportfatdata.size() > 0) {

						for (int i = 0; i < exportfatdata.size(); i++) {
							double Fat;
							Fat = exportfatdata.get(i).getRateChartItemFAT();
							// Each line holds the FAT value and its rate in default double form,
							// for example 3.5,24.0.
							String strdata = Fat
									+ ","
									+ exportfatdata.get(i)
											.getRateChartItemRate();
							CSV = CSV + strdata + "\n";

						}
					} else {

						CSV = null;
					}

				}
				// When a milk type has several charts, each one is appended to the same CSV in
				// turn.
				ratemode.moveToNext();
			}
			ratemode.close();

			// A FAT chart carries its header line in CSV itself
			if (!CSVHeader.equals(""))
				CSV = CSVHeader + System.getProperty("line.separator") + CSV;
		} catch (Exception ex) {

			android.util.Log.e("Error Message", ex.getMessage());

		}

		return CSV;

	}

	// Builds a producer CSV: a fixed header row, then one line per member with 18 fields in header
	// order, joined with commas as they are and without quoting. An empty member list returns null
	// rather than the header alone. Errors are logged and the partial text is returned.
	public String load_Export_Producer_Data(Context Current) {

		String CSV = "";

		String CSVHeader = "";

		try {
			dbHelper = new DatabaseHelper(Current);

			List<Property_Producer> exportfatdata = dbHelper
					.getAllMemberList();
			CSV = "";
			CSVHeader = "Pro.Num, Pro.Name, Pro.Inc,Inc.Amt, Bank Name, Branch Name, Account Name, Account No.,Aadhar Card No.,Mobile No.,No. Of Cows, No. Of Buffalos, Mode Of Pay, RF.ID,  Address,  Export Paramter1, Export Paramter2, Export Paramter3, ";
			CSV = CSV + CSVHeader + "\n";
			if (exportfatdata.size() > 0) {

				for (int i = 0; i < exportfatdata.size(); i++) {
					String Data = exportfatdata.get(i).getMemberNumber() + ","
							+ exportfatdata.get(i).getMemberName() + ","
							+ exportfatdata.get(i).getMemberProvideIncentive()
							+ "," + exportfatdata.get(i).getMemberIncentiveAmt()
							+ "," + exportfatdata.get(i).getBankName() + ","
							+ exportfatdata.get(i).getBankBranchName() + ","
							+ exportfatdata.get(i).getAccountName() + ","
							+ exportfatdata.get(i).getAccountNumber() + ","
							+ exportfatdata.get(i).getAadharCardNumber() + ","
							+ exportfatdata.get(i).getCellNumber() + ","
							+ exportfatdata.get(i).getNoOfCows() + ","
							+ exportfatdata.get(i).getNoOfBuffalos() + ","
							+ exportfatdata.get(i).getModeOfPayment() + ","
							+ exportfatdata.get(i).getRF_ID() + ","
							+ exportfatdata.get(i).getAddress() + ","
							+ exportfatdata.get(i).getExportParameter1() + ","
							+ exportfatdata.get(i).getExportParameter2() + ","
							+ exportfatdata.get(i).getExportParameter3();

					CSV = CSV + Data + "\n";

				}

			} else {

				CSV = null;
			}

		} catch (Exception ex) {

			android.util.Log.e("Error Message", ex.getMessage());

		}

		return CSV;

	}

	// Builds exactly the same text as load_Export_Producer_Data, line for line.
	public String load_Expogrt_Producer_Data(Context Current) {

		String CSV = "";

		String CSVHeader = "";

		try {
			dbHelper = new DatabaseHelper(Current);

			List<Property_Producer> exportfatdata = dbHelper
					.getAllMemberList();
			CSV = "";
			CSVHeader = "Pro.Num, Pro.Name, Pro.Inc,Inc.Amt, Bank Name, Branch Name, Account Name, Account No.,Aadhar Card No.,Mobile No.,No. Of Cows, No. Of Buffalos, Mode Of Pay, RF.ID,  Address,  Export Paramter1, Export Paramter2, Export Paramter3, ";
			CSV = CSV + CSVHeader + "\n";
			if (exportfatdata.size() > 0) {

				for (int i = 0; i < exportfatdata.size(); i++) {
					String Data = exportfatdata.get(i).getMemberNumber() + ","
							+ exportfatdata.get(i).getMemberName() + ","
							+ exportfatdata.get(i).getMemberProvideIncentive()
							+ "," + exportfatdata.get(i).getMemberIncentiveAmt()
							+ "," + exportfatdata.get(i).getBankName() + ","
							+ exportfatdata.get(i).getBankBranchName() + ","
							+ exportfatdata.get(i).getAccountName() + ","
							+ exportfatdata.get(i).getAccountNumber() + ","
							+ exportfatdata.get(i).getAadharCardNumber() + ","
							+ exportfatdata.get(i).getCellNumber() + ","
							+ exportfatdata.get(i).getNoOfCows() + ","
							+ exportfatdata.get(i).getNoOfBuffalos() + ","
							+ exportfatdata.get(i).getModeOfPayment() + ","
							+ exportfatdata.get(i).getRF_ID() + ","
							+ exportfatdata.get(i).getAddress() + ","
							+ exportfatdata.get(i).getExportParameter1() + ","
							+ exportfatdata.get(i).getExportParameter2() + ","
							+ exportfatdata.get(i).getExportParameter3();

					CSV = CSV + Data + "\n";

				}

			} else {

				CSV = null;
			}

		} catch (Exception ex) {

			android.util.Log.e("Error Message", ex.getMessage());

		}

		return CSV;

	}

	// Builds headerless CSV rows for the purchases getAllViewMembSubpur returns for prvalue and
	// intDate. The export order list sets the columns and their order: each of its rows names one
	// column by ExportListName, and a name that matches no case adds nothing. An empty purchase
	// list gives null.
	public String load_Export_Subpurchase_Frame_Data(Context Current, long prvalue, int intDate) {
		String CSV = "";

		String CSVHeader = "";

		try {
			dbHelper = new DatabaseHelper(Current);

			List<Property_Subpurchase> exportfatdata = dbHelper
					.getAllViewMembSubpur(prvalue, intDate);
			if (exportfatdata.size() > 0) {

				for (int i = 0; i < exportfatdata.size(); i++) {

					// The purchase date is epoch milliseconds, printed as day-month-year with
					// two-digit day and month.
					String PurchaseDate = new SimpleDateFormat("dd-MM-yyyy")
							.format(new Date(exportfatdata.get(i)
									.getpurchaseDate()));

					String PurchaseShift = "AM";
					// Shift type 1 prints as AM and every other value as PM.
					if (exportfatdata.get(i).getShiftType() == 1) {
						PurchaseShift = "AM";
					} else {

						PurchaseShift = "PM";
					}

					String PurchaseMilkType = "";

					// Settings are reloaded from the database for each purchase, so the FTP
					// numbers and milk-type labels read next match the stored values.
					Load_Settings_entry(Current);
					String FTPCenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
					String FTPRouteNo = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
					String FTPRegionNo = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
					String PlatNo = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
					String CompNo = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;

					// Cow purchases export the configured cow label; every other milk type gets
					// the buffalo label.
					if (exportfatdata.get(i).getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE) {
						PurchaseMilkType = Constants.CONST_SETTINGS_EXPORT_MILK_TYPE_AS_COW;
					} else {
						PurchaseMilkType = Constants.CONST_SETTINGS_EXPORT_MILK_TYPE_AS_BUFF;
					}

					String CSVDataFinalString = "";
					// A new order-list cursor is opened and closed for every purchase.
					Cursor orderlist = dbHelper.getAllOrderList();
					orderlist.moveToFirst();
					while (!orderlist.isAfterLast()) {
						String strData = orderlist
								.getString(orderlist
										.getColumnIndex("ExportListName"));
						// Column names are compared exactly, including case and spacing.
						if (strData.equals("Serial Number")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i).getSerialNo();
						} else if (strData.equals("Date")) {
							CSVDataFinalString += "," + PurchaseDate;
						} else if (strData.equals("Shift")) {
							CSVDataFinalString += "," + PurchaseShift;
						} else if (strData.equals("Milk Type")) {
							CSVDataFinalString += "," + PurchaseMilkType;
						} else if (strData.equals("Producer Number")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i).getMemberNumber();
						} else if (strData.equals("Liters")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getLiters() + "";
						} else if (strData.equals("FAT")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getFAT() + "";
						} else if (strData.equals("SNF")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getSNF() + "";
						} else if (strData.equals("CLR")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getCLR() + "";
						} else if (strData.equals("Rate")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getRate() + "";
						} else if (strData.equals("Total Amount")) {
							// The exported total is liters x rate without incentive, in default
							// double form: 10 L at 30 gives 300.0.
							CSVDataFinalString += ","
									+ ((exportfatdata.get(i).getLiters()) * (exportfatdata.get(i).getRate())) + "";
						} else if (strData.equals("Parameter1")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i)
											.getExportParameter1() + "";
						} else if (strData.equals("Parameter2")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i)
											.getExportParameter2() + "";
						} else if (strData.equals("Parameter3")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i)
											.getExportParameter3() + "";
						} else if (strData.equals("FAT-EntryMode")) {
							// Each entry-mode column prints A when its status flag is 1 and M
							// otherwise.
							String fatMode = "M";
							if (exportfatdata.get(i).getStatusFAT() == 1) {

								fatMode = "A";
							}
							CSVDataFinalString += "," + fatMode;
						} else if (strData.equals("SNF-EntryMode")) {
							String snfMode = "M";
							if (exportfatdata.get(i).getStatusSNF() == 1) {

								snfMode = "A";
							}
							CSVDataFinalString += "," + snfMode;
						} else if (strData.equals("CLR-EntryMode")) {
							String CLRMode = "M";
							if (exportfatdata.get(i).getStatusCLR() == 1) {

								CLRMode = "A";
							}
							CSVDataFinalString += "," + CLRMode;
						} else if (strData.equals("Liters-EntryMode")) {
							String LitersMode = "M";
							if (exportfatdata.get(i).getStatusLiter() == 1) {

								LitersMode = "A";
							}
							CSVDataFinalString += "," + LitersMode;

						} else if (strData.equals("Region Number")) {
							CSVDataFinalString += "," + FTPRegionNo;
						} else if (strData.equals("Route Number")) {
							CSVDataFinalString += "," + FTPRouteNo;
						} else if (strData.equals("Center Number")) {
							CSVDataFinalString += "," + FTPCenterNo;
						} else if (strData.equals("Purchase Insert Time")) {
							long Data = (exportfatdata.get(i)
									.get_purchase_insert_date_time());
							// Insert and last-change times are epoch milliseconds, formatted to
							// the second in the default time zone.
							SimpleDateFormat df00 = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							CSVDataFinalString += ","
									+ df00.format(Long.valueOf(Data));
						} else if (strData.equals("Purchase Last Time")) {
							long Data = (exportfatdata.get(i)
									.get_purchase_last_date_time());
							SimpleDateFormat df00 = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							CSVDataFinalString += ","
									+ df00.format(Long.valueOf(Data));
						}

						orderlist.moveToNext();
					}
					orderlist.close();

					// Every value was added with a leading comma, and dropping the first character
					// removes it. At least one recognised column is needed, because substring(1)
					// throws on an empty string and the catch below then returns only the rows
					// built so far.
					CSVDataFinalString = CSVDataFinalString.substring(
							1, CSVDataFinalString.length());
					CSV += CSVDataFinalString + "\n";

				}

			} else {

				CSV = null;
			}

		} catch (Exception ex) {

			android.util.Log.e("Error Message", ex.getMessage());

		}

		return CSV;

	}

	// Produces the same rows as the three-argument version. When withHeader is true, one header
	// line of short column titles, in the same order as the values, comes before the first row.
	// The header is rebuilt for every purchase but written only once.
	public String load_Export_Subpurchase_Frame_Data(Context Current, long prvalue, int intDate, boolean withHeader) {
		String CSV = "";

		String CSVHeader = "";

		try {
			dbHelper = new DatabaseHelper(Current);

			List<Property_Subpurchase> exportfatdata = dbHelper
					.getAllViewMembSubpur(prvalue, intDate);
			if (exportfatdata.size() > 0) {

				CSV = "";
				for (int i = 0; i < exportfatdata.size(); i++) {

					String PurchaseDate = new SimpleDateFormat("dd-MM-yyyy")
							.format(new Date(exportfatdata.get(i)
									.getpurchaseDate()));

					String PurchaseShift = "AM";
					if (exportfatdata.get(i).getShiftType() == 1) {
						PurchaseShift = "AM";
					} else {

						PurchaseShift = "PM";
					}

					String PurchaseMilkType = "";

					Load_Settings_entry(Current);
					String FTPCenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
					String FTPRouteNo = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
					String FTPRegionNo = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
					String PlatNo = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
					String CompNo = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;

					if (exportfatdata.get(i).getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE) {
						PurchaseMilkType = Constants.CONST_SETTINGS_EXPORT_MILK_TYPE_AS_COW;
					} else {
						PurchaseMilkType = Constants.CONST_SETTINGS_EXPORT_MILK_TYPE_AS_BUFF;
					}

					String CSVDataFinalString = "";
					String CSVDataFinalString_With_Header = "";
					Cursor orderlist = dbHelper.getAllOrderList();
					orderlist.moveToFirst();
					while (!orderlist.isAfterLast()) {
						String strData = orderlist
								.getString(orderlist
										.getColumnIndex("ExportListName"));
						if (strData.equals("Serial Number")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i).getSerialNo();
							// Each value and its title are appended in the same branch, which
							// keeps the header columns aligned with the data.
							CSVDataFinalString_With_Header += "," + "S No";
						} else if (strData.equals("Date")) {
							CSVDataFinalString += "," + PurchaseDate;
							CSVDataFinalString_With_Header += "," + "Date";
						} else if (strData.equals("Shift")) {
							CSVDataFinalString += "," + PurchaseShift;
							CSVDataFinalString_With_Header += "," + "Shift";
						} else if (strData.equals("Milk Type")) {
							CSVDataFinalString += "," + PurchaseMilkType;
							CSVDataFinalString_With_Header += "," + "Milk Type";
						} else if (strData.equals("Producer Number")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i).getMemberNumber();
							CSVDataFinalString_With_Header += "," + "Prod No";
						} else if (strData.equals("Liters")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getLiters() + "";
							CSVDataFinalString_With_Header += "," + "Liter(s)";
						} else if (strData.equals("FAT")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getFAT() + "";
							CSVDataFinalString_With_Header += "," + "FAT";
						} else if (strData.equals("SNF")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getSNF() + "";
							CSVDataFinalString_With_Header += "," + "SNF";
						} else if (strData.equals("CLR")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getCLR() + "";
							CSVDataFinalString_With_Header += "," + "CLR";
						} else if (strData.equals("Rate")) {
							CSVDataFinalString += "," + exportfatdata.get(i).getRate() + "";
							CSVDataFinalString_With_Header += "," + "Rate";
						} else if (strData.equals("Total Amount")) {
							CSVDataFinalString += ","
									+ ((exportfatdata.get(i).getLiters()) * (exportfatdata.get(i).getRate())) + "";
							CSVDataFinalString_With_Header += "," + "Ttal Amt";
						} else if (strData.equals("Parameter1")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i)
									.getExportParameter1() + "";
							CSVDataFinalString_With_Header += "," + "Parameter1";
						} else if (strData.equals("Parameter2")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i)
									.getExportParameter2() + "";
							CSVDataFinalString_With_Header += "," + "Parameter2";
						} else if (strData.equals("Parameter3")) {
							CSVDataFinalString += ","
									+ exportfatdata.get(i)
									.getExportParameter3() + "";
							CSVDataFinalString_With_Header += "," + "Parameter3";
						} else if (strData.equals("FAT-EntryMode")) {
							String fatMode = "M";
							if (exportfatdata.get(i).getStatusFAT() == 1) {

								fatMode = "A";
							}
							CSVDataFinalString += "," + fatMode;
							CSVDataFinalString_With_Header += ","
									+ "FAT-EntryMode";
						} else if (strData.equals("SNF-EntryMode")) {
							String snfMode = "M";
							if (exportfatdata.get(i).getStatusSNF() == 1) {

								snfMode = "A";
							}
							CSVDataFinalString += "," + snfMode;
							CSVDataFinalString_With_Header += ","
									+ "SNF-EntryMode";
						} else if (strData.equals("CLR-EntryMode")) {
							String CLRMode = "M";
							if (exportfatdata.get(i).getStatusCLR() == 1) {

								CLRMode = "A";
							}
							CSVDataFinalString += "," + CLRMode;
							CSVDataFinalString_With_Header += ","
									+ "CLR-EntryMode";
						} else if (strData.equals("Liters-EntryMode")) {
							String LitersMode = "M";
							if (exportfatdata.get(i).getStatusLiter() == 1) {

								LitersMode = "A";
							}
							CSVDataFinalString += "," + LitersMode;
							CSVDataFinalString_With_Header += ","
									+ "Litr-EntryMode";
						} else if (strData.equals("Region Number")) {
							CSVDataFinalString += "," + FTPRegionNo;
							CSVDataFinalString_With_Header += "," + "Regin No";
						} else if (strData.equals("Route Number")) {
							CSVDataFinalString += "," + FTPRouteNo;
							CSVDataFinalString_With_Header += "," + "Route No";
						} else if (strData.equals("Center Number")) {
							CSVDataFinalString += "," + FTPCenterNo;
							CSVDataFinalString_With_Header += "," + "Center No";
						} else if (strData.equals("Purchase Insert Time")) {
							long Data = (exportfatdata.get(i)
									.get_purchase_insert_date_time());
							SimpleDateFormat df00 = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							CSVDataFinalString += ","
									+ df00.format(Long.valueOf(Data));
							CSVDataFinalString_With_Header += ","
									+ "Purchase Insert Time";
						} else if (strData.equals("Purchase Last Time")) {
							long Data = (exportfatdata.get(i)
									.get_purchase_last_date_time());
							SimpleDateFormat df00 = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							CSVDataFinalString += ","
									+ df00.format(Long.valueOf(Data));
							CSVDataFinalString_With_Header += ","
									+ "Purchase Last Time";
						}

						orderlist.moveToNext();
					}
					orderlist.close();

					CSVDataFinalString = CSVDataFinalString.substring(
							1, CSVDataFinalString.length());

					CSVDataFinalString_With_Header = CSVDataFinalString_With_Header
							.substring(1,
									CSVDataFinalString_With_Header.length());

					if (withHeader) {
						CSV += CSVDataFinalString_With_Header + "\n"
								+ CSVDataFinalString + "\n";
						// Clearing the parameter makes every later row skip the header.
						withHeader = false;
					} else {
						CSV += CSVDataFinalString + "\n";
					}

				}

			} else {

				CSV = null;
			}

		} catch (Exception ex) {

			android.util.Log.e("Error Message", ex.getMessage());

		}

		return CSV;

	}

	// Returns true when the registry key stored in the database is non-empty. A failure while
	// reading leaves the key empty, so the answer is false.
	public boolean load_productRegistry(Context Current, String Command) {
		String strkey = "";

		try {
			dbHelper = new DatabaseHelper(Current);

			strkey = dbHelper.GetRegistryKey();

		} catch (Exception ex) {

			android.util.Log.e("Error Message", ex.getMessage());

		}

		if (strkey.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	// Binds all members to the spinner through a SimpleCursorAdapter. MemberName and MemberNumber
	// fill the two text views, and the extra _id name has no view, so it is not bound.
	// CursorAdapter requires the cursor to include an _id column. This constructor without flags
	// is deprecated in the platform and makes the adapter requery automatically.
	public void ManageMemberSpinner(Context Current, Spinner SpinnerID) {

		Cursor c;

		c = new DatabaseHelper(Current).getAllMember();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(Current,
				R.layout.frm_milk_purchase_spinner_member_row, c, new String[] {
						"MemberName", "MemberNumber", "_id" }, new int[] {
						R.id.txtSpinMemberListMemberName,
						R.id.txtSpinMemberListMemberNumber });

		SpinnerID.setAdapter(adapter);
	}

	// for procurement milktype
	public void ManageSubpurchaseMilkSpinner(Context Current, Spinner SpinnerID) {

		// createFromResource takes its entries from the Milk_Type string array. The same simple
		// dropdown layout serves both the closed spinner and its open list.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				Current, R.array.Milk_Type,
				android.R.layout.simple_spinner_dropdown_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		SpinnerID.setAdapter(adapter);

	}

	// for procurement shift
	public void ManageSubpurchaseShiftSpinner(Context Current, Spinner SpinnerID) {

		// Entries come from the Shift_type string array, with the dropdown layout used for both
		// states.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				Current, R.array.Shift_type,
				android.R.layout.simple_spinner_dropdown_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		SpinnerID.setAdapter(adapter);

	}

	// Binds bill periods, putting the from and to dates into two text views. Flags 0 means the
	// adapter neither requeries nor observes the cursor.
	@SuppressLint("NewApi")
	public void ManageBillDateSpinner(Context muruga, Spinner SpinnerID) {

		Cursor c;

		c = new DatabaseHelper(muruga).getAllBillGenerateDate();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(muruga,
				R.layout.frm_spinner_bill_date, c, new String[] {
						"BillPeroidFromDate", "BillPeroidToDate", "_id" },
				new int[] { R.id.txtSprGenFromDate, R.id.txtSprGenToBillDate },
				0);

		SpinnerID.setAdapter(adapter);
	}

	// Binds each analyser port number from the database to one text view per row, with flags 0.
	@SuppressLint("NewApi")
	public void ManagePortAnalayzer(Context muruga, Spinner SpinnerID) {

		Cursor c;

		c = new DatabaseHelper(muruga).getAllAnalayzerPort();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(muruga,
				R.layout.frm_spinner_analayzer_port, c, new String[] {
						"PortAnalayzerNumber", "_id" },
				new int[] { R.id.txtSpinAnalayzerPort }, 0);

		SpinnerID.setAdapter(adapter);
	}

	// Binds each caste type name to one text view per row, with flags 0.
	@SuppressLint("NewApi")
	public void ManageCasteType(Context muruga, Spinner SpinnerID) {

		Cursor c;

		c = new DatabaseHelper(muruga).getAllCasteType();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(muruga,
				R.layout.frm_spinner_caste_type, c, new String[] {
						"CasteTypeName", "_id" },
				new int[] { R.id.txtSpinCasteType }, 0);

		SpinnerID.setAdapter(adapter);
	}

	// Binds each weighing scale port number to one text view per row, with flags 0.
	@SuppressLint("NewApi")
	public void ManagePortWeighingScale(Context muruga, Spinner SpinnerID) {

		Cursor c;

		c = new DatabaseHelper(muruga).getAllWeighingScalePort();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(muruga,
				R.layout.frm_spinner_weighing_port, c, new String[] {
						"PortWeighingScaleNumber", "_id" },
				new int[] { R.id.txtSpinWeighingPort }, 0);

		SpinnerID.setAdapter(adapter);
	}

	// Uses the flagless constructor, like ManageMemberSpinner, and binds only MemberName from the
	// advance cursor.
	public void ManageAdvanceMemberSpinner(Context Current, Spinner SpinnerID) {

		Cursor c;

		c = new DatabaseHelper(Current).getAllAdvance();

		SimpleCursorAdapter adapter = new SimpleCursorAdapter(Current,
				R.layout.frm_advance_spinner_member_row, c, new String[] { "MemberName", "_id" },
				new int[] { R.id.txtSpinAdvanceMemberName });

		SpinnerID.setAdapter(adapter);
	}

	// Deletes the files directly inside a folder under the external storage root. folderID is
	// appended to the root path as written, so it must start with a slash. Subfolders are removed
	// only if they are already empty, because File.delete fails on a non-empty directory. The
	// folder itself is kept.
	public void fun_delete_folder(String folderID) {
		File dir = new File(Environment.getExternalStorageDirectory()
				+ folderID);

		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				new File(dir, children[i]).delete(); // deletes the files directly inside the folder
			}
		}
	}

	// Prunes timestamp-named backup folders under strPath, keeping the five with the largest
	// numbers. strPath must end with a slash, because names are appended to it directly. Example:
	// with seven folders named 100 to 106, they are sorted ascending by numeric value and 100 and
	// 101 are deleted.
	@SuppressLint("NewApi")
	public void getFile(String strPath) {

		String fileNumberFromString[] = null;
		String fileStringSort[] = null;
		File[] filesInBackups = new File(strPath).listFiles();
		if (filesInBackups != null) {
			if (filesInBackups != null && filesInBackups.length > 5) { // keep the 5 most recent backups and delete the rest
				fileNumberFromString = new String[filesInBackups.length];
				fileStringSort = new String[filesInBackups.length];
				int fileNumberFromPathString = 0;// increment when the file is digit

				for (int i = 0; i < filesInBackups.length; i++) {

					String s = "" + filesInBackups[i];
					String[] strSegments = String.valueOf(s).split("/");// split the filepath on every slash
					for (int i1 = strSegments.length - 1; i1 < strSegments.length; i1++) {// check the file name
						// Non-numeric names are skipped, so the numeric entries end up packed at
						// the front of fileNumberFromString.
						if (strSegments[i1].matches("[0-9]+")) {

							fileNumberFromString[fileNumberFromPathString] = strSegments[i1];
							fileNumberFromPathString++;
						}
					}

				}

			}
		} else {
			filesInBackups = null;
		}
		if (fileNumberFromString != null) {

			for (int i = 0; i < fileNumberFromString.length; i++) {

				fileStringSort[i] = fileNumberFromString[i];
			}

			// A bubble sort on numeric value puts the oldest timestamps first; comparing as Long
			// rather than as text keeps 99 before 100.
			for (int j = 0; j < fileNumberFromString.length; j++) {

				for (int i = 1; i < fileNumberFromString.length; i++) {

					if (Long.valueOf(fileStringSort[i]) < Long.valueOf(fileStringSort[i - 1])) {

						String a = fileStringSort[i];
						fileStringSort[i] = fileStringSort[i - 1];
						fileStringSort[i - 1] = a;

					}

				}

			}

			int x = 0;
			// Runs length - 5 times, deleting from the front, so exactly the five largest numbers
			// remain.
			for (int i = fileStringSort.length; i > 5; i--) {
				deleteDirectory(new File(strPath + fileStringSort[x]));
				x++;
			}

		}

	}

	// Copies the live database into a new folder named by the current epoch milliseconds under
	// backups/VLCC_M. The root is the external SD card when writable, otherwise primary external
	// storage. The folder is created before getFile prunes, so it counts among the five kept and,
	// having the largest number, survives. Success shows a toast, an unwritable root shows a
	// dialog, and any exception appears as a toast.
	@SuppressLint("SdCardPath")
	public void Backup_DB(Context Current) {

		// Closing the shared helper first releases this object's connection before the file is
		// copied.
		if (dbHelper != null) {
			dbHelper.close();

		}
		try {

			File sd1;
			if (checkisSDCardAvail() == true) {
				sd1 = new File(Constants.EXTERNAL_SD_CARD_PATH);
			} else {
				sd1 = Environment.getExternalStorageDirectory();
			}
			if (sd1.canWrite()) {
				String backupDBPath = "/backups/VLCC_M/" + Calendar.getInstance().getTimeInMillis();

				File currentDB = Current.getDatabasePath(DatabaseHelper.dbName);
				File backupDB = new File(sd1, backupDBPath);
				if (!backupDB.exists()) {
					backupDB.mkdirs();
				}

				File file = new File(sd1, backupDBPath + "/NanoVLCCDB.db");
				if (currentDB.exists()) {

					// Pauses the calling thread for one second before pruning and copying.
					if (Thread.currentThread().isAlive()) {
						try {
							Thread.currentThread().sleep(1000);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
					}
					getFile(sd1 + "/backups/VLCC_M/");

					FileChannel src = new FileInputStream(currentDB)
							.getChannel();
					FileChannel dst = new FileOutputStream(file).getChannel();

					// The whole file is copied from position 0, and the channels are closed after
					// the transfer completes.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
					Toast.makeText(Current, "Backup is successful to SD card",
							Toast.LENGTH_SHORT).show();
				}
			} else {

				showMsg(Current, "Export DataBase",
						"Export Location is not accessible.");
			}

		} catch (Exception e) {
			Toast.makeText(Current, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	// Overwrites the live database with NanoVLCCDB.db from the backup folder named TimedDBfile,
	// using the same root choice as Backup_DB. Nothing is copied when the live database file does
	// not exist. A missing backup file throws when it is opened, and the error is shown as a
	// toast.
	public void Restore_DB(Context Current, String TimedDBfile) {

		if (dbHelper != null) {
			dbHelper.close();

		}
		try {

			File sd1;
			if (checkisSDCardAvail() == true) {
				sd1 = new File(Constants.EXTERNAL_SD_CARD_PATH);
			} else {
				sd1 = Environment.getExternalStorageDirectory();
			}
			if (sd1.canWrite()) {
				String backupDBPath = "/backups/VLCC_M/" + TimedDBfile;
				File currentDB = Current.getDatabasePath(DatabaseHelper.dbName);
				File backupDB = new File(sd1, backupDBPath);
				if (!backupDB.exists()) {
					backupDB.mkdirs();
				}

				File file = new File(sd1, backupDBPath + "/NanoVLCCDB.db");

				if (currentDB.exists()) {

					if (Thread.currentThread().isAlive()) {
						try {
							Thread.currentThread().sleep(1000);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
					}

					// FileOutputStream truncates the live file when it opens it, so the result is
					// an exact copy of the backup.
					FileChannel src = new FileInputStream(file).getChannel();
					FileChannel dst = new FileOutputStream(currentDB)
							.getChannel();
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
					Toast.makeText(Current, "Database Restored successfully",
							Toast.LENGTH_SHORT).show();
				}
			} else {

				showMsg(Current, "Import DataBase",
						"Import Location is not accessible.");
			}

		} catch (Exception e) {
			Toast.makeText(Current, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	// To remove the directories

	public static boolean deleteDirectory(File path) {
		// Deletes depth-first, so each directory is already empty when its own delete runs. The
		// return value is only the final path.delete() result, so false means the folder itself
		// remains. A directory whose listing comes back null returns true without deleting
		// anything.
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}

	// check external SD card
	public static boolean checkisSDCardAvail() {
		boolean bRet = false;
		// True only when the configured SD card path is an existing directory that this process
		// can write to.
		File sdCardDir = new File(Constants.EXTERNAL_SD_CARD_PATH);
		if (sdCardDir.isDirectory()) {
			return sdCardDir.canWrite();
		}
		return bRet;
	}

	private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
	}

	public void sendSMS(Context current, String Message, String PhoneNumber) {
		SmsManager smsManager = SmsManager.getDefault();
		// Sends the message as one text message through the default SmsManager, with no sent or
		// delivery intents, so the caller gets no result back.
		smsManager.sendTextMessage(PhoneNumber, null, Message, null, null);
	}

	// for Retrieve rate

	public Double fun_get_rate(final Context Current, Double FAT, Double SNF, int intMilkType) {

		// Looks up the rate for a FAT/SNF reading. It picks the common chart, or the cow or
		// buffalo chart, according to the chart-type setting, optionally clamps the inputs, checks
		// that a matching row exists, and then computes the rate by chart type. It returns 0 when
		// no chart is found, the milk type matches neither value, or no row matches.
		Double Rate = 0D;

		dbHelper = new DatabaseHelper(Current);

		int intRateKeyMode = 0;

		long lRateChartId = 0;

		if (Constants.CONST_SETTINGS_RATE_CHART_TYPE == Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON) {
			Property_RateChart rate_Chart = dbHelper
					.getRateChartForMilkType(Constants.CONST_MILK_TYPE_COMMON_VALUE);
			if (rate_Chart != null) {
				intRateKeyMode = rate_Chart.getRateChartType();
				lRateChartId = rate_Chart.getRateChartID();
			}

		} else if (Constants.CONST_SETTINGS_RATE_CHART_TYPE == Constants.CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE) {
			if (intMilkType == Constants.CONST_MILK_TYPE_COW_VALUE) {
				Property_RateChart rate_Chart = dbHelper
						.getRateChartForMilkType(Constants.CONST_MILK_TYPE_COW_VALUE);
				if (rate_Chart != null) {
					intRateKeyMode = rate_Chart.getRateChartType();
					lRateChartId = rate_Chart.getRateChartID();
				}
			} else if (intMilkType == Constants.CONST_MILK_TYPE_BUFFALO_VALUE) {
				Property_RateChart rate_Chart = dbHelper
						.getRateChartForMilkType(Constants.CONST_MILK_TYPE_BUFFALO_VALUE);
				if (rate_Chart != null) {
					intRateKeyMode = rate_Chart.getRateChartType();
					lRateChartId = rate_Chart.getRateChartID();
				}
			}

		}

		// clamp FAT and SNF to the configured maximum values
		if (Constants.CONST_SETTINGS_MIN_MAX_FAT_SNF == Constants.CONST_SETTINGS_MIN_MAX_FAT_SNF_YES) {

			// Clamping applies only in this mode. The maximum settings must hold numeric text,
			// because Double.valueOf throws on anything else and nothing here catches it. Example:
			// with a maximum FAT of 6.5, a reading of 7.2 is looked up as 6.5.
			if (Constants.CONST_SETTINGS_FAT_SNF_GREATER_THAN_MAX_VALUE == Constants.CONST_SETTINGS_FAT_SNF_GREATER_THAN_MAX_FAT_SNF_RATE_CALCULATION) {
				String maxFatValue = Constants.CONST_SETTINGS_MAX_FAT;
				String maxSnfValue = Constants.CONST_SETTINGS_MAX_SNF;
				double maxFat = Double.valueOf(maxFatValue);
				double maxSnf = Double.valueOf(maxSnfValue);
				if (FAT > maxFat) {
					FAT = maxFat;
				}
				if (SNF > maxSnf) {
					SNF = maxSnf;
				}
			}
		}

		// intRateKeyMode-->Rate Chart Mode
		int Count = 0;
		// The chart type chosen above selects both the existence check and the lookup; type 0,
		// when no chart was found, skips both.
		if (intRateKeyMode == 2) { // FAT/SNF

			Count = dbHelper.getisRateExistsForFATAndSNFCount(FAT, SNF,
					lRateChartId);

		} else if (intRateKeyMode == 1) { // FAT

			Count = dbHelper.getisRateExistsForFATCount(FAT, lRateChartId);

		} else if (intRateKeyMode == 3) { // TS SNF

			Count = dbHelper.getisRateExistsForSNFCountinTS(SNF, lRateChartId);

		} else if (intRateKeyMode == 4) { // TS FAT

			// TS charts are keyed on total solids, FAT + SNF.
			Count = dbHelper.getisRateExistsForFATCountinTS(FAT + SNF,
					lRateChartId);

		} else if (intRateKeyMode == 5) { // Kg FAT

			// The Kg FAT check only asks whether the chart has any row, not a row for this FAT.
			Count = dbHelper.getisRateExistsForKGFATCount(lRateChartId);

		}

		if (Count > 0) {
			if (intRateKeyMode == 2) { // FAT/SNF

				Rate = dbHelper.getRateChartItemForFAT_SNF_RateChartID(FAT,
						SNF, lRateChartId);

			} else if (intRateKeyMode == 1) { // FAT

				Rate = dbHelper.getRateChartItemForFAT_RateChartID(FAT,
						lRateChartId);

			} else if (intRateKeyMode == 3) { // TS SNF

				Double TS_SNF = dbHelper.getRateChartItemForSNFTSRate(SNF,
						lRateChartId);
				// The TS rate is a price per 100 units of total solids: FAT 4.0 and SNF 8.5 at a
				// TS rate of 240 give 12.5 x 240 / 100 = 30.00. Formatting with Locale.US
				// guarantees a dot, so Double.valueOf can parse the text back.
				Double strResult = ((FAT + SNF) * TS_SNF) / 100;
				Rate = Double.valueOf(String.format(Locale.US, "%.2f", strResult));
			} else if (intRateKeyMode == 4) { // TS FAT

				Double TS_SNF = dbHelper.getRateChartItemForTSFAT_RateChartID(
						(FAT + SNF), lRateChartId);
				Double strResult = ((FAT + SNF) * TS_SNF) / 100;
				Rate = Double.valueOf(String.format(Locale.US, "%.2f", strResult));

			} else if (intRateKeyMode == 5) { // Kg FAT

				Double Kg_FAT = dbHelper.getRateChartItemForKGFATRATE_RateChartID(lRateChartId);
				// The Kg FAT rate is multiplied by FAT alone and not rounded: FAT 4.0 at 7.5 gives
				// 30.0.
				Double strResult = FAT * Kg_FAT;
				Rate = strResult;

			}

		}
		return Rate;

	}

	// Prefixes a leading dot with zero, so partial input like .5 reads as 0.5. A lone dot becomes
	// 0., and any other text is returned unchanged.
	public String FormatPointToDecimal(String Data) {
		String strFormat = "";
		String FAT = Data;
		if (FAT.startsWith(".")) // .12456
		{
			if (FAT.length() == 1) {
				FAT = "0.";
			} else {
				FAT = "0" + FAT;
			}
			strFormat = FAT;
		} else {
			strFormat = Data;
		}
		return strFormat;
	}

	// Only a ready SIM counts. Absent, unknown and every other state, such as locked, give false.
	public boolean isSimExists(Context Current) {
		TelephonyManager telephonyManager = (TelephonyManager) Current
				.getSystemService(Context.TELEPHONY_SERVICE);
		int SIM_STATE = telephonyManager.getSimState();
		switch (SIM_STATE) {
		case TelephonyManager.SIM_STATE_ABSENT:
			break;
		case TelephonyManager.SIM_STATE_READY:
			return true;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			break;
		}
		return false;
	}

	// Checks network types 0 and 1, which ConnectivityManager defines as mobile and Wi-Fi, and
	// returns true if either is connected. getNetworkInfo(int) is deprecated in the platform. Any
	// exception gives false.
	public boolean isNetworkOnline(Context mUruga) {
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) mUruga.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getNetworkInfo(0);
			if (netInfo != null
					&& netInfo.getState() == NetworkInfo.State.CONNECTED) {
				status = true;
			} else {
				netInfo = cm.getNetworkInfo(1);
				if (netInfo != null
						&& netInfo.getState() == NetworkInfo.State.CONNECTED)
					status = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		return status;
	}

	// Socket shared by runUdpPurchasePrint_en and both fun_print_common_values methods. Each of
	// them stores a new socket here and closes it in its finally block.
	DatagramSocket ds = null;
	// WifiManager
	public static WifiManager g_wifi;

	// Last packet built by the UDP methods; no state is carried in it from one call to the next.
	DatagramPacket dp;

	// Printer port for the chunked print methods and the two-inch setup sequences, addressed at
	// Constants.l_serverIpAddress.
	int l_Port_Printer = 9800;

	// Routes a finished print text by printer setting. With always-ask, the type picked in the
	// dialog from fun_printer_always_ask, stored in Constants.CONST_PRINTER_TYPE, decides;
	// otherwise the stored setting does. Dot-matrix and normal types get five trailing newlines,
	// thermal types also get the escape character and m, and save-as-text writes
	// Fileprint_string.txt through write(). The two-inch type goes through
	// fun_print_common_values1 unchanged. A value matching no branch prints nothing.
	public void fun_print_values(Context current, String print_string,
			String Fileprint_string) {

		if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_ALWAYS_ASK) {

			if (Constants.CONST_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_DOT_MATRIX) {

				fun_print_common_values(print_string + " \n\n\n\n\n");

			} else if (Constants.CONST_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_THERMAL) {
				print_string = print_string + " \n\n\n\n\n";
				print_string = print_string
						+ Character.toString((char) 27) + "m";

				fun_print_common_values(print_string);
			} else if (Constants.CONST_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_SAVE_AS_TXT) {
				write(current, "Print_Files", Fileprint_string, print_string);

			} else if (Constants.CONST_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_TWO_INCH_THERMAL_PRINTER) {
				fun_print_common_values1(print_string);
			}
		} else {
			if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_NORMAL_PRINTER) {

				fun_print_common_values(print_string + " \n\n\n\n\n");

			} else if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_THERMAL_PRINTER) {

				print_string = print_string + " \n\n\n\n\n";
				print_string = print_string
						+ Character.toString((char) 27) + "m";

				fun_print_common_values(print_string);

			} else if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_SAVE_AS_TEXT_FILE) {

				write(current, "Print_Files", Fileprint_string, print_string);

			} else if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_TWO_INCH_THERMAL_PRINTER) {
				fun_print_common_values1(print_string);
			}
		}
	}

	// With the printer type "always ask", asks for the type first; then runs the screen's print.
	public void fun_printer_always_ask(Context current, final Runnable print) {
		if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_ALWAYS_ASK) {
			// The inflated view and its radio buttons are kept in static Constants fields so the
			// OK listener can read them after this method has returned.
			Constants.g_promptsView = LayoutInflater.from(current).inflate(R.layout.frm_always_ask_print_type, null);
			Constants.rdThermalPrint = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdThermalPrint);
			Constants.rdNormalPrint = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdNormalPrint);
			Constants.rdprintsaveastext = (RadioButton) Constants.g_promptsView.findViewById(R.id.rdprintsaveastext);
			new AlertDialog.Builder(current).setView(Constants.g_promptsView).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// If no radio button is checked, CONST_PRINTER_TYPE keeps its previous
							// value and print still runs. Cancel closes the dialog without
							// printing.
							if (Constants.rdNormalPrint.isChecked()) {
								Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_DOT_MATRIX;
							} else if (Constants.rdThermalPrint.isChecked()) {
								Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_THERMAL;
							} else if (Constants.rdprintsaveastext.isChecked()) {
								Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_SAVE_AS_TXT;
							}
							// print runs inside the click handler after the type is stored, so
							// fun_print_values sees the choice.
							print.run();
						}
					}).setNegativeButton("Cancel", null).create().show();
		} else {
			print.run();
		}
	}

	// A report's Close and Print buttons: printing needs the product registry.
	public void fun_report_buttons(final Activity current, Button btnClose, Button btnPrint, final String stDeviceID, final Runnable print) {
		btnClose.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnPrint.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				current.finish();
			}
		});
		btnPrint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The registry is checked on every press rather than once at setup, and stDeviceID
				// is passed as the Command argument.
				if (load_productRegistry(current, stDeviceID)) {
					print.run();
				} else {
					showMsgVersion(current, Constants.CONST_TITLE_MESSAGE);
				}
			}
		});
	}

	// Sets both dates to today; each button picks its date, then onDateSet (when given) runs.
	public void fun_date_range(Context current, View btnFromDate, View btnToDate, TextView txtFromDate, TextView txtToDate, Runnable onDateSet) {
		// Dates are written as day/month/year without zero padding, the same form the picker
		// writes below.
		final Calendar c = Calendar.getInstance();
		String l_stToday = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
		txtFromDate.setText(l_stToday);
		txtToDate.setText(l_stToday);
		fun_date_button(current, btnFromDate, txtFromDate, "Select From date", onDateSet);
		fun_date_button(current, btnToDate, txtToDate, "Select To date", onDateSet);
	}

	private void fun_date_button(final Context current, View btnDate, final TextView txtDate, final String title, final Runnable onDateSet) {
		btnDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The picker always opens at today's date, not at the date currently shown in
				// txtDate.
				final Calendar calendar = Calendar.getInstance();
				MyDatePickerDialog dateDialog = new MyDatePickerDialog(current, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int yr, int monthOfYear, int dayOfMonth) {
						txtDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + yr);
						// onDateSet may be null. It runs after the text is updated, so it can read
						// the new date.
						if (onDateSet != null) onDateSet.run();
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				dateDialog.setPermanentTitle(title);
				dateDialog.show();
			}
		});
	}

	// Runs onSelected whenever the spinner's selection changes.
	public void fun_on_item_selected(Spinner SpinnerID, final Runnable onSelected) {
		SpinnerID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				onSelected.run();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	// The company name centred on 40 columns, a word a line, then a rule.
	public String fun_print_company_heading() {
		// Centres the name the same way as the receipt header in runUdpPurchasePrint_en: a word of
		// length n gets (40 - n) / 2 spaces on each side. A name made only of separators gives
		// just a newline and the rule.
		String strHeading = "";
		String[] ComName = Constants.CONST_SETTINGS_COMPANY_NAME.split("[\\s,;\\n\\t]+");
		for (int i = 0; i < ComName.length; i++) {
			if (!ComName[i].equals("")) {
				int nLeftmaring = (40 - ComName[i].length()) / 2;
				strHeading = strHeading + "\n" + fun_printer_alignment_right(nLeftmaring, 0) + ComName[i] + fun_printer_alignment_left(nLeftmaring, 0);
			}
		}
		return strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
	}

	/**
	 * The purchases in the columns Date(6) Sft(3) Milk(3) Qty(6) FAT(5) SNF|CLR(5) Rate(6) Amnt(8),
	 * between a heading and a rule.
	 */
	public String fun_print_purchase_lines(List<Property_Subpurchase> ListPropertyDetail, boolean l_isCLR) {
		// Text columns (date, shift, milk) are padded after the value and numeric columns before
		// it, so numbers line up on the right. Example: 5.00 liters in the 6-wide column becomes
		// two spaces followed by 5.00. A value wider than its column gets no padding and pushes
		// the rest of the line to the right.
		DecimalFormat df = new DecimalFormat("0.00");
		String strHeading = "\nDate Sft Milk  Qty  FAT  " + (l_isCLR ? "CLR" : "SNF") + " Rate    Amnt";
		strHeading = strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
		for (int i = 0; i < ListPropertyDetail.size(); i++) {
			Property_Subpurchase l_objPurchase = ListPropertyDetail.get(i);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(l_objPurchase.getpurchaseDate());
			// Only day and month are printed, without zero padding or year, so the date fits its
			// 6-column field.
			String l_strdate = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1);
			String l_Shift = (l_objPurchase.getShiftType() == 1) ? "AM" : "PM";
			// CM marks cow milk and BM every other type.
			String l_MilkType = (l_objPurchase.getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE) ? "CM" : "BM";
			String l_strLiters = df.format(l_objPurchase.getLiters());
			String l_strFat = df.format(l_objPurchase.getFAT());
			String l_strSnf = df.format(l_isCLR ? l_objPurchase.getCLR() : l_objPurchase.getSNF());
			String l_strRate = df.format(l_objPurchase.getRate());
			// The amount is liters x rate only, without incentive.
			String l_strAmount = df.format(l_objPurchase.getLiters() * l_objPurchase.getRate());
			strHeading = strHeading + "\n" + l_strdate + fun_printer_alignment_left(6, l_strdate.length());
			strHeading = strHeading + l_Shift + fun_printer_alignment_left(3, l_Shift.length());
			strHeading = strHeading + l_MilkType + fun_printer_alignment_left(3, l_MilkType.length());
			strHeading = strHeading + fun_printer_alignment_left(6, l_strLiters.length()) + l_strLiters;
			strHeading = strHeading + fun_printer_alignment_left(5, l_strFat.length()) + l_strFat;
			strHeading = strHeading + fun_printer_alignment_left(5, l_strSnf.length()) + l_strSnf;
			strHeading = strHeading + fun_printer_alignment_left(6, l_strRate.length()) + l_strRate;
			strHeading = strHeading + fun_printer_alignment_left(8, l_strAmount.length()) + l_strAmount;
		}
		return strHeading + "\n" + Constants.CONST_PRINT_LINE_LENGTH_40_COLUMN;
	}

	// To Print Common Values
	public void fun_print_common_values1(String print_string) {
		// Sends text to Constants.l_serverIpAddress on l_Port_Printer in 50-character datagrams,
		// after four setup sequences that each go as their own datagram in a fixed order. Under
		// the thermal setting a feed sequence follows them; otherwise four newlines are appended
		// to the text.
		int intPrintIteration = 50;// this initial is for line split and printer

		try {

			String myIP = Constants.l_serverIpAddress;


			InetAddress destinationAddress = InetAddress.getByName(myIP);
			ds = new DatagramSocket();
			byte[] INIT = new byte[3];
			INIT[0] = (byte) 0x1D;
			INIT[1] = (byte) 0x21;
			INIT[2] = (byte) 1;

			byte[] LEFT_Start = new byte[3];
			LEFT_Start[0] = (byte) 0x1B;
			LEFT_Start[1] = (byte) 0x61;
			LEFT_Start[2] = (byte) 0;

			byte[] BenchRelease_print = new byte[3];
			BenchRelease_print[0] = (byte) 0x1D;
			BenchRelease_print[1] = (byte) 0x44;
			BenchRelease_print[2] = (byte) 0;
			byte[] BenchRelease_set_print = new byte[2];
			BenchRelease_set_print[0] = (byte) 0x1B;
			BenchRelease_set_print[1] = (byte) 0x30;


			byte line_Space[] = new byte[3];
			line_Space[0] = (byte) 0x1B;
			line_Space[1] = (byte) 0x65;
			line_Space[2] = (byte) 6;

			dp = new DatagramPacket(INIT, INIT.length, destinationAddress, l_Port_Printer);
			ds.send(dp);

			dp = new DatagramPacket(LEFT_Start, LEFT_Start.length, destinationAddress, l_Port_Printer);
			ds.send(dp);
			dp = new DatagramPacket(BenchRelease_print, BenchRelease_print.length, destinationAddress, l_Port_Printer);
			ds.send(dp);
			dp = new DatagramPacket(BenchRelease_set_print, BenchRelease_set_print.length, destinationAddress, l_Port_Printer);
			ds.send(dp);

			if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_THERMAL_PRINTER) {
				byte[] feed_Lines = new byte[3];
				feed_Lines[0] = (byte) 0x1B;
				feed_Lines[1] = (byte) 0x64;
				feed_Lines[2] = (byte) 12;
				dp = new DatagramPacket(feed_Lines, feed_Lines.length, destinationAddress, l_Port_Printer);
				ds.send(dp);
			} else {
				print_string = print_string + "\n\n\n\n";
			}

			// dissolve the total string into 50 count data's
			int strLen = print_string.length();
			int startIndex = 0;
			int count = 0;
			// Cuts by characters, not bytes: a 120-character text goes out as 0-50, 50-100 and
			// 100-120. A packet can hold more than 50 bytes when some characters encode to several
			// bytes.
			while (count < strLen) {
				count += intPrintIteration;
				// this is when data string length is smaller than 50
				if (count > strLen) {
					count = strLen;
				}
				String strPrintingString = print_string.substring(startIndex, count);
				byte[] printingBytes = strPrintingString.getBytes();
				dp = new DatagramPacket(printingBytes,
						printingBytes.length, destinationAddress,
						l_Port_Printer);
				ds.send(dp);

				// give the printer time between chunks
				try {
					// With a 250 ms pause per chunk, the 120-character example blocks the caller
					// for about 750 ms. An interruption is ignored and sending continues.
					Thread.sleep(250);
				} catch (Exception ex) {
				}

				startIndex = count;
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();

		} catch (Exception ec) {
			ec.printStackTrace();
		} finally {
			if (ds != null) {
				ds.close();
			}
		}
	}


	// Sends in chunks exactly like fun_print_common_values1, but with no setup or feed sequences
	// and no added newlines, so the text goes out exactly as given.
	public void fun_print_common_values(String print_string) {
		int intPrintIteration = 50;// this initial is for line split and printer

		try {

			String myIP = Constants.l_serverIpAddress;
			InetAddress destinationAddress = InetAddress.getByName(myIP);
			ds = new DatagramSocket();

			// dissolve the total string into 50 count data's
			int strLen = print_string.length();
			int startIndex = 0;
			int count = 0;
			// An empty string sends nothing, though the socket is still opened and closed.
			while (count < strLen) {
				count += intPrintIteration;
				// this is when data string length is smaller than 50
				if (count > strLen) {
					count = strLen;
				}
				String strPrintingString = print_string.substring(startIndex, count);
				byte[] printingBytes = strPrintingString.getBytes();
				dp = new DatagramPacket(printingBytes,
						printingBytes.length, destinationAddress,
						l_Port_Printer);
				ds.send(dp);

				// give the printer time between chunks
				try {
					Thread.sleep(250);
				} catch (Exception ex) {
				}

				startIndex = count;
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();

		} catch (Exception ec) {
			ec.printStackTrace();
		} finally {
			if (ds != null) {
				ds.close();
			}
		}
	}


	// Writes strContent to FileName.txt under a day-month-year folder without zero padding, inside
	// FolderName when one is given, replacing any earlier file of that name. The root is the
	// literal /mnt/extsd/ when checkisSDCardAvail reports the configured SD path usable, otherwise
	// primary external storage. A toast reports success or failure.
	public void write(Context ObjContext, String FolderName, String FileName,
			String strContent) {
		writer = getWriter();

		// getting date in format dd-mm-yyyy
		Calendar mygcal = Calendar.getInstance();
		String getDateAs_ddmmyy = mygcal.get(Calendar.DAY_OF_MONTH) + "-"
				+ (mygcal.get(Calendar.MONTH) + 1) + "-"
				+ mygcal.get(Calendar.YEAR);
		File dir = null;
		if (checkisSDCardAvail() == true) {
			dir = new File("/mnt/extsd/");
		} else {
			dir = Environment.getExternalStorageDirectory();
		}

		File path = null;
		if (FolderName.equals("")) {
			// File normalises the doubled slash to a single separator.
			path = new File(dir + "//" + getDateAs_ddmmyy);
			path.mkdirs();
		} else {
			path = new File(dir + "//" + getDateAs_ddmmyy + "//" + FolderName);
			path.mkdirs();
		}

		File file = new File(path, FileName + ".txt");

		try {
			// FileWriter without the append flag truncates an existing file and writes in the
			// platform default charset.
			writer = new BufferedWriter(new FileWriter(file));
		} catch (IOException e) {

			e.printStackTrace();
			Toast.makeText(ObjContext, "file could not be created",
					Toast.LENGTH_LONG).show();
			return;
		}
		// written records whether the write succeeded so the close step can choose the toast; a
		// failed close shows no toast.
		boolean written = false;
		try {
			writer.write(strContent);
			written = true;
		} catch (IOException e) {

			e.printStackTrace();
		}
		try {
			writer.close();

			if (written) {
				Toast.makeText(ObjContext, "file created successfully",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ObjContext, "file could not be created",
						Toast.LENGTH_LONG).show();
			}

		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	public Writer getWriter() {

		return writer;
	}

	public String getAbsolutePath() {

		return absolutePath;
	}

	// Appends strContent, after a newline, to FileName.txt on primary external storage, inside
	// FolderName when one is given, and creates the file if it is missing. getDateAs_ddmmyy stays
	// empty, so the path is root//FolderName//, which File reduces to root/FolderName. Errors are
	// printed and the method returns without a toast.
	public void writeToSdCard(String FolderName, String FileName, String strContent) {
		String getDateAs_ddmmyy = "";

		File root1 = Environment.getExternalStorageDirectory();
		File dir = root1;
		File path = null;
		if (FolderName.equals("")) {
			path = new File(dir + "");
			path.mkdirs();
		} else {
			path = new File(dir + "//" + FolderName + "//" + getDateAs_ddmmyy);
			path.mkdirs();
		}
		File file = new File(path, FileName + ".txt");

		Writer writer;
		try {
			// append to the existing file
			writer = new BufferedWriter(new FileWriter(file, true));
		} catch (IOException e) {

			e.printStackTrace();
			writer = null;
			return;
		}
		try {
			writer.write("\n" + strContent);
		} catch (IOException e) {

			e.printStackTrace();
		}
		try {

			writer.close();

		} catch (IOException e) {

			e.printStackTrace();
		}

	}

}
