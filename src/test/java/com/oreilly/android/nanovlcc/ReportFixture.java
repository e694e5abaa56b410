package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Producers, purchases, dates, clicks and the printer stand-in shared by the report tests. */
final class ReportFixture {

	static DatabaseHelper db;

	/** Adds a producer through the app's insert and returns its MemberID. */
	static int producer(String number, String name, String incentivePerLitre, String rfId) {
		db.AddMember(new Property_Producer(0, name, number, 1, incentivePerLitre, "", "", "", "", "", "", 0, 0, 1, rfId,
				"", "", "", "", "", "", 0, 0, 1, 1));
		return db.GetMemberforMemberNumber(number).getMemberID();
	}

	static void purchase(int memberID, long date, int shift, double litres, double fat, double snf, double rate) {
		db.InsertPurchase(new Property_Subpurchase("", "", date, shift, 0, 1, litres, fat, snf, 0, memberID, rate, 1,
				"", "", "", 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0), 0, 0);
	}

	/** Local midnight of today plus the given number of days, as the date labels give it. */
	static long day(int offset) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DATE, offset);
		return c.getTimeInMillis();
	}

	/** Clicks a date button and sets the picker it opens to today + offset. */
	static void pickDate(Activity a, int buttonId, int offset) {
		a.findViewById(buttonId).performClick();
		pickDate(offset);
	}

	static void pickDate(int offset) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(day(offset));
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Clicks a button that starts another screen and opens that screen. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Activity from, int buttonId, Class<T> screen) {
		from.findViewById(buttonId).performClick();
		return (T) Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static void clickDialog(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The printer stand-in: a UDP listener on 127.0.0.1:9800. */
	static DatagramSocket printer() throws Exception {
		DatagramSocket s = new DatagramSocket(9800, InetAddress.getByName("127.0.0.1"));
		s.setSoTimeout(700);
		return s;
	}

	/** Clicks a print button, picks the dialog's choice (0: none asked), checks that each part was printed, returns the print. */
	static String print(Activity a, int buttonId, int choiceId, String... parts) throws Exception {
		try (DatagramSocket printer = printer()) {
			a.findViewById(buttonId).performClick();
			if (choiceId != 0) {
				((RadioButton) dialog().findViewById(choiceId)).setChecked(true);
				clickDialog(DialogInterface.BUTTON_POSITIVE);
			}
			String printed = printed(printer);
			for (String part : parts)
				assertTrue(printed, printed.contains(part));
			return printed;
		}
	}

	/** Everything the printer received so far, in order. */
	static String printed(DatagramSocket s) throws Exception {
		StringBuilder text = new StringBuilder();
		byte[] buffer = new byte[4096];
		try {
			while (true) {
				DatagramPacket p = new DatagramPacket(buffer, buffer.length);
				s.receive(p);
				text.append(new String(p.getData(), 0, p.getLength()));
			}
		} catch (SocketTimeoutException end) {
			return text.toString();
		}
	}
}
