/*
 * Plays the data transporter against the started app: a fake FTP server holds two rate-chart CSVs,
 * and settings plus one member are seeded before start. A hello datagram is resent to UDP 9300 on
 * loopback until the producer file appears in the upload folder. After that the test waits for the
 * download question, accepts it, and checks the imported charts and their milk types. Every wait
 * sleeps in real time and then drains the main looper, because the listener and the FTP transfers
 * run off the main thread while dialogs run on it.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import com.oreilly.android.property.Property_Producer;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The data transporter's hello on UDP 9300: producers uploaded to its FTP, its rate charts imported. */
@RunWith(RobolectricTestRunner.class)
public class TransporterExchangeTest {

	@Test
	public void helloUploadsDataAndImportsRateCharts() throws Exception {
		String home = "/home/datatransporter/nanovlcc/";
		FakeFtpServer server = new FakeFtpServer();
		server.setServerControlPort(21);
		server.addUserAccount(new UserAccount(Constants.EXPORT_DATA_TRANSPORTER_USER_NAME,
				Constants.EXPORT_DATA_TRANSPORTER_PASSWORD, "/home/datatransporter"));
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		// region 3, route 4, center 5: a FAT chart for cow, a FAT x SNF chart for common
		files.add(new FileEntry(home + "Import_Data/3/4/5/1.csv", "3.0,30\n3.1,31\n"));
		files.add(new FileEntry(home + "Import_Data/3/4/5/3.csv", "0,8.0,8.5\n3.0,27,28\n"));
		server.setFileSystem(files);
		server.start();
		try {
			DatabaseHelper db = StartTest.pointAtThisMachine();
			// Ids and values are paired by index; the upload folder 1/2/3/4/5 is the last five
			// values in reverse, and the import folder 3/4/5 holds the last three of them.
			int[] ids = { 52, 53, 54, 55, 56, 57, 58, 59, 87, 88 };
			String[] values = { "1", "127.0.0.1", "vlcc", "secret", "Centre", "5", "4", "3", "2", "1" };
			for (int i = 0; i < ids.length; i++)
				db.UpdateSettings(ids[i], values[i]);
			db.AddMember(new Property_Producer(0, "Ravi", "7", 0, "0", "", "", "", "", "", "", 1, 0, 2, "", "", "", "", "", "",
					"", 1, 1, 1, 0));
			StartTest.start();

			String upload = home + "1/2/3/4/5/ProducerDetails.csv";
			try (DatagramSocket transporter = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
				byte[] hello = "Hello VLCC 1".getBytes(StandardCharsets.US_ASCII);
				// The hello is resent every 200 ms, up to 50 times, because the listener may not
				// be bound when start returns.
				for (int i = 0; i < 50 && !files.exists(upload); i++) {
					transporter.send(new DatagramPacket(hello, hello.length, InetAddress.getByName("127.0.0.1"), 9300));
					Thread.sleep(200);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			try (InputStream in = ((FileEntry) files.getEntry(upload)).createInputStream()) {
				assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("7,Ravi"));
			}
			// A file whose name starts with "time_" is uploaded beside the producer file.
			assertTrue(files.listNames(home + "1/2/3/4/5").stream().anyMatch(n -> n.toString().startsWith("time_")));

			// The transporter has rate charts: asked first, then downloaded.
			AlertDialog ask = null;
			for (int i = 0; i < 100 && ask == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
				AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
				// The dialog is matched by its title, because other dialogs can be the latest one
				// shown.
				if (latest != null && "Do u want Downloading......".equals(shadowOf(latest).getTitle().toString()))
					ask = latest;
			}
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			for (int i = 0; i < 100 && db.getAllRateChartItem(1L).size() < 2; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// 1.csv has two FAT rows, so chart 2 has two items, with 31 at index 1.
			assertEquals(2, db.getAllRateChartItem(2L).size());
			assertEquals(31.0, db.getAllRateChartItem(2L).get(1).getRateChartItemRate(), 0);
			assertEquals(1, db.getRateChartForMilkType(Constants.CONST_MILK_TYPE_COW_VALUE).getRateChartType());
			// 3.csv's header lists SNF 8.0 and 8.5, so chart 1's second item has SNF 8.5.
			assertEquals(8.5, db.getAllRateChartItem(1L).get(1).getRateChartItemSNF(), 0);
			assertEquals(2, db.getRateChartForMilkType(Constants.CONST_MILK_TYPE_COMMON_VALUE).getRateChartType());
		} finally {
			// Frees port 21 even when an assertion fails.
			server.stop();
		}
	}
}
