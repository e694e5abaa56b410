/*
 * Exercises the producer list and entry screens under Robolectric. It covers adding, refusing a
 * duplicate number, editing, deleting a producer together with its purchases, missing entries and
 * advances, and printing the list over UDP. Its static helpers (pointAtThisMachine,
 * openProducerList, follow, producer, query, confirm, message) are shared with the other producer
 * tests. returnTo hands the entry screen's result to the list and then pauses and resumes the list
 * before the grid is checked.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.oreilly.android.property.Property_Producer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The producer list from the home screen: add, edit, delete, a refused number, and its print. */
@RunWith(RobolectricTestRunner.class)
public class ProducerTest {

	/** Points the addresses here and lets the app's notification sounds play under Robolectric. */
	static DatabaseHelper pointAtThisMachine() {
		// Any data source gets a default MediaInfo, so playing a sound does not fail for a source
		// Robolectric has no media info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		return StartTest.pointAtThisMachine();
	}

	static ActivityController<Frm_Producer_List_Activity> openProducerList() throws Exception {
		Frm_HomeScreenMainActivity home = StartTest.start();
		home.findViewById(R.id.btnfrmMainNewAddMember).performClick();
		// Returns the controller rather than the activity, so callers can drive the list's
		// lifecycle, as returnTo does.
		return Robolectric.buildActivity(Frm_Producer_List_Activity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	/** Builds the activity the given one started last, after checking its class. */
	static <T extends Activity> T follow(Activity from, Class<T> next) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once if the last started activity is of another class, before anything is built
		// from the intent.
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	static Property_Producer producer(String number, String name, String rfId, String cell) {
		// Only number, name, cell and RF-ID vary. The export tests expect the fixed values as
		// 0,0,NA,NA,NA,NA after the name and 2 in the mode-of-pay column.
		return new Property_Producer(0, name, number, 0, "0", "NA", "NA", "NA", "NA", cell, "", 0, 0, 2, rfId, "", "", "", "", "", "", 1, 1, 1, 0);
	}

	static String query(DatabaseHelper db, String sql, String... args) {
		Cursor c = db.getReadableDatabase().rawQuery(sql, args);
		StringBuilder rows = new StringBuilder();
		// Columns are joined with | and each row ends with a newline, so one member gives 7|Ravi
		// and a newline, and no rows give an empty string.
		while (c.moveToNext())
			for (int i = 0; i < c.getColumnCount(); i++)
				rows.append(i == 0 ? "" : "|").append(c.getString(i)).append(i == c.getColumnCount() - 1 ? "\n" : "");
		c.close();
		return rows.toString();
	}

	static void confirm() {
		// Idling after the click lets the work the button posted run before the caller asserts
		// anything.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static Frm_Producer_UpdateActivity add(Frm_Producer_List_Activity list, String number, String name) {
		list.findViewById(R.id.btnAddMember).performClick();
		Frm_Producer_UpdateActivity entry = follow(list, Frm_Producer_UpdateActivity.class);
		((EditText) entry.findViewById(R.id.edtxtMemberNumber)).setText(number);
		((EditText) entry.findViewById(R.id.edtxtMemberName)).setText(name);
		entry.findViewById(R.id.btnaddMember).performClick();
		return entry;
	}

	private static void returnTo(ActivityController<Frm_Producer_List_Activity> list, Activity from) {
		// Delivers the entry screen's result code and intent to the list as if that activity had
		// returned. The pause and resume that follow put the list through its resume path.
		shadowOf(list.get()).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		list.pause().resume();
	}

	@Test
	public void listAddEditDeleteProducer() throws Exception {
		DatabaseHelper db = pointAtThisMachine();
		ActivityController<Frm_Producer_List_Activity> list = openProducerList();
		ExpandableGridView grid = list.get().findViewById(R.id.gridMemberList);
		// The adapter of an empty list holds this message, which is read as item 1.
		assertEquals("           No records found !", grid.getAdapter().getItem(1));

		// The number is typed as 007 and stored as 7, as the Member query below shows.
		Frm_Producer_UpdateActivity entry = add(list.get(), "007", "Ravi");
		// A successful add finishes the entry screen, while a refused one leaves it open with a
		// dialog.
		assertTrue(entry.isFinishing());
		returnTo(list, entry);
		assertEquals("Producer added successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("7|Ravi\n", query(db, "SELECT MemberNumber, MemberName FROM Member"));
		assertEquals(1, grid.getAdapter().getCount());

		// 7 matches the stored number once leading zeros are dropped, so the add is refused and
		// the count stays 1.
		add(list.get(), "7", "Other");
		assertEquals("Producer Number 7 Already Exists", message());
		assertEquals("1\n", query(db, "SELECT COUNT(*) FROM Member"));

		View row = grid.getAdapter().getView(0, null, grid);
		grid.performItemClick(row, 0, 0);
		entry = follow(list.get(), Frm_Producer_UpdateActivity.class);
		assertEquals("Ravi", ((EditText) entry.findViewById(R.id.edtxtMemberName)).getText().toString());
		((EditText) entry.findViewById(R.id.edtxtMemberName)).setText("Ravi Kumar");
		((EditText) entry.findViewById(R.id.edtxtEmailID)).setText("ravi.kumar@post.co.in");
		entry.findViewById(R.id.btnupdateMember).performClick();
		returnTo(list, entry);
		assertEquals("Producer updated successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("7|Ravi Kumar\n", query(db, "SELECT MemberNumber, MemberName FROM Member"));

		String id = query(db, "SELECT MemberID FROM Member").trim();
		// Adds rows in SubPurchase, MissingEntry and Advance that refer to this member, so the
		// delete can be checked to remove them as well.
		db.getWritableDatabase().execSQL("INSERT INTO SubPurchase (SubPurchaseDate, ShiftType, MemberID, Serialno) VALUES (1, 1, ?, 1)", new Object[] {id});
		db.getWritableDatabase().execSQL("INSERT INTO MissingEntry (MemberID, MissingEntryDate, MissingEntryShift, MissingEntrySerialNo) VALUES (?, 1, 1, 2)", new Object[] {id});
		db.getWritableDatabase().execSQL("INSERT INTO Advance (AdvanceDate, MemberID, AdvanceAmt) VALUES (1, ?, 500)", new Object[] {id});
		// The long click is fired through the grid's listener directly, which then raises the
		// delete confirmation.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(0, null, grid), 0, 0);
		confirm();
		assertEquals("Producer deleted successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("0|0|0|0\n", query(db, "SELECT (SELECT COUNT(*) FROM Member), (SELECT COUNT(*) FROM SubPurchase),"
				+ " (SELECT COUNT(*) FROM MissingEntry), (SELECT COUNT(*) FROM Advance)"));
		assertEquals("           No records found !", grid.getAdapter().getItem(1));
	}

	@Test
	public void printProducerList() throws Exception {
		DatabaseHelper db = pointAtThisMachine();
		db.AddRegisterKey("TEST-KEY");
		db.AddMember(producer("12", "Lakshmi", "TAG12", "9876500000"));
		Frm_Producer_List_Activity list = openProducerList().get();
		StringBuilder printed = new StringBuilder();
		// Binds loopback port 9800, where the print output arrives. The one-second timeout throws
		// SocketTimeoutException once sending stops, and that exception is the only way out of the
		// loop.
		try (DatagramSocket printer = new DatagramSocket(9800, InetAddress.getByName("127.0.0.1"))) {
			printer.setSoTimeout(1000);
			list.findViewById(R.id.btnPrintMember).performClick();
			// Only the first 100 bytes of each datagram are kept.
			byte[] buffer = new byte[100];
			while (true) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				printer.receive(packet);
				printed.append(new String(packet.getData(), 0, packet.getLength()));
			}
		} catch (SocketTimeoutException end) {
		}
		assertTrue(printed.toString(), printed.toString().contains("PRODUCER NAME LIST"));
		assertTrue(printed.toString(), printed.toString().contains("12 - Lakshmi\nRF-ID :TAG12\nmobile :9876500000"));
	}
}
