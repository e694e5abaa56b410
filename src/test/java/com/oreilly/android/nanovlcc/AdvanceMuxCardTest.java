/*
 * Stores the MUX board type and opens the advance entry screen from home through the expense
 * list's add button. It then sends a framed card id that no producer holds to the MUX port on
 * loopback. The frame is resent every 200 ms, up to 30 times, until the newest alert dialog shows
 * the add-producer confirmation text, and the test then asserts that text.
 */
package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.ReportFixture.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A card that no producer holds, read by the MUX board on the advance screen: its own JVM, since the port stays bound. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceMuxCardTest {

	@Test
	public void unknownCardOffersToAddTheProducer() throws Exception {
		db = StartTest.pointAtThisMachine();
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PURCHASE_BOARD_TYPE_4PORT_OR_8PORT, "" + Constants.CONST_HARDWARE_BOARD_TYPE_MUX);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Frm_HomeScreenMainActivity home = StartTest.start();
		Frm_Expense_Deduction_List list = open(home, R.id.btnfrmMainExpense, Frm_Expense_Deduction_List.class);
		Frm_Advance_Entry entry = open(list, R.id.btnDeductionlistAdd, Frm_Advance_Entry.class);
		String offer = entry.getString(R.string.CONST_PRODUCER_RF_ID_NOT_FOUND_ADD_CONFIRM);
		// The board's header, 0xAA 0x01, then the card
		byte[] frame = {(byte) 0xAA, 0x01, 'C', 'A', 'R', 'D', '9'};
		try (DatagramSocket board = new DatagramSocket()) {
			// UDP does not guarantee delivery, and the screen's listener may not be bound when the
			// first datagram leaves, so the frame is sent again until the dialog appears.
			for (int i = 0; i < 30 && !offer.equals(message()); i++) {
				board.send(new DatagramPacket(frame, frame.length, InetAddress.getByName("127.0.0.1"), Constants.g_mux_port));
				Thread.sleep(200);
				idle();
			}
		}
		assertEquals(offer, message());
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null before any alert dialog has been shown, which the loop's equals treats as not yet
		// matched.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}
}
