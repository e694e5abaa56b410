package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.Purchases.*;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.robolectric.RobolectricTestRunner;

/**
 * Other exports to the data transporter, whose address the home screen learns from its hello
 * packet (UDP 9300: only the first test of a JVM owns that listener, hence a class of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class TransporterExportTest {

	@Test
	public void otherExportsToTheTransporterThatSaidHello() throws Exception {
		DatabaseHelper db = setUp();
		purchase(db, day(0), 1, 1, 1, 1, 10, 4.0, 8.5, 30);
		ftpSettings(db, "vlcc", "secret"); // the center's FTP login, which the transporter does not know
		FakeFtpServer transporter = ftpServer(Constants.EXPORT_DATA_TRANSPORTER_USER_NAME, Constants.EXPORT_DATA_TRANSPORTER_PASSWORD);
		try {
			Frm_SubpurchaseListActivity list = listAM();
			try (DatagramSocket hello = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
				byte[] text = "Hello VLCC 7".getBytes();
				hello.send(new DatagramPacket(text, text.length, InetAddress.getByName("127.0.0.1"), 9300));
			}
			waitFor(() -> "127.0.0.1".equals(Constants.EXPORT_DATA_TRANSPORTER_IP_ADDRESS));

			menu(list, 2);
			Frm_Subpurchase_Export export = next(list, Frm_Subpurchase_Export.class);
			export.findViewById(R.id.rbExportDataTransporter).performClick();
			export.findViewById(R.id.btnExportSave).performClick();
			press(dialog(), DialogInterface.BUTTON_POSITIVE);
			String path = "/nanovlcc/1/2/3/" + new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date(millis(day(0)))) + " Am.csv";
			waitFor(() -> file(transporter, path) != null);
			assertEquals(Constants.CONST_PURCHASE_EXPORTED, db.getisPurchaseExportStatus(millis(day(0)), 1));
		} finally {
			transporter.stop();
		}
	}
}
