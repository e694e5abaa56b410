/*
 * Opens the bulk entry screen on seeded data with auto-save turned off and plays each device by
 * sending datagrams to its loopback port, waiting each time for the matching field to fill. After
 * a manual save it checks the stored SubPurchase row, the slip received on the printer port, the
 * SMS destination, the PurchaseExported status and the next serial.
 */
package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.FrmSubpurchaseBulkEntryTest.row;
import static com.oreilly.android.nanovlcc.FrmSubpurchaseBulkEntryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.SmsManager;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The entry screen's UDP devices: RF-ID 9600, scale 9900, analyzer 9700, and the slip printer on 9800. */
@RunWith(RobolectricTestRunner.class)
public class FrmSubpurchaseBulkEntryDevicesTest {

	private static void send(FrmSubpurchaseBulkEntry entry, int port, String data, int id, String expected) throws Exception {
		try (DatagramSocket device = new DatagramSocket()) {
			byte[] bytes = data.getBytes();
			// Up to 50 tries 100 ms apart, idling the main looper so that posted UI updates run.
			// The loop stops once the field shows the expected text, and the assertion after it
			// reports a miss.
			for (int i = 0; i < 50 && !expected.equals(text(entry, id)); i++) {
				device.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("127.0.0.1"), port));
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		assertEquals(expected, text(entry, id));
	}

	@Test
	public void tagWeightAndReadingFillTheScreenAndTheSaveIsRatedPrintedAndTexted() throws Exception {
		DatabaseHelper db = FrmSubpurchaseBulkEntryTest.seed();
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SAVE, "" + Constants.CONST_FAT_SNF_AUTOSAVE_NO);
		FrmSubpurchaseBulkEntry entry = FrmSubpurchaseBulkEntryTest.openEntry(R.id.btnAddSubpurchase);
		// Bound before any save so the slip datagrams have a receiver; the 5 s timeout makes
		// receive throw instead of hanging if no slip comes.
		try (DatagramSocket printer = new DatagramSocket(9800)) {
			printer.setSoTimeout(5000);
			send(entry, 9600, "TAG7", R.id.EdtxtAddSubpurchaseEnterMemberNumber, "7");
			send(entry, 9900, "12.5\r", R.id.txtfrmAddSubpurchaseLiters, "12.5");
			send(entry, 9700, "4.6,8.6,29.0,0.0\r\n", R.id.txtfrmAddSubpurchaseFAT, "4.6");
			assertEquals("Ravi", text(entry, R.id.lblSubpurchaseMemberName));
			assertEquals("8.6", text(entry, R.id.txtfrmAddSubpurchaseSNF));
			// 12.5 litres × the rate of 33 asserted below = 412.50.
			assertEquals("412.50", text(entry, R.id.txtTotalAmt));
			entry.findViewById(R.id.btnfrmaddSubpurchaseAdd).performClick();

			double[] saved = row(db, "SELECT Serialno, MemberID, MilkType, Liters, FAT, SNF, CLR, Rates, LiterStatus, "
					+ "FATStatus, SNFStatus FROM SubPurchase");
			assertEquals(1, saved[0], 0);
			// saved[0] is the serial, so expected[i] pairs with saved[i + 1]. CLR is compared with
			// what CalculateCLR gives for 4.6 and 8.6, not with the 29.0 the analyzer sent.
			double[] expected = { 1, 1, 1, 12.5, 4.6, 8.6, new Utilities().CalculateCLR(4.6, 8.6), 33, 1, 1, 1 };
			for (int i = 0; i < expected.length; i++)
				assertEquals(expected[i], saved[i + 1], 1e-9);
			String slip = "";
			byte[] buffer = new byte[4096];
			// Other datagrams can arrive first, so packets are read until one holds the producer
			// line; each receive is bounded by the timeout above.
			while (!slip.contains("Producer Numb")) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				printer.receive(packet);
				slip = new String(buffer, 0, packet.getLength());
			}
			assertTrue(slip, slip.contains("Producer Numb  : 7") && slip.contains("Total Amount   : Rs. 412.50"));
		}
		assertEquals("9876500001", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(Constants.CONST_PURCHASE_NOT_EXPORTED, row(db, "SELECT PurchaseExportedStatus FROM PurchaseExported")[1], 0);
		// After the first save, the serial field moves on to 2.
		assertEquals("2", text(entry, R.id.txtfrmAddSubpurchaseSerialNo));
	}
}
