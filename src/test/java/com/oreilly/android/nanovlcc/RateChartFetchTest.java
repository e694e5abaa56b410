/*
 * Runs Home's Fetch Rate Chart twice against a fake FTP server holding a JSON cow chart and a grid
 * common chart under /1/2/3/4/5. The first run uses a stored password the server rejects. The
 * second runs after the password is corrected and the settings reloaded, and it succeeds. The test
 * then checks the items each chart was stored with.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import com.oreilly.android.property.Property_RateChartItem;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home's "Fetch Rate Chart" from the FTP server, twice: each fetch uses the settings of its time. */
@RunWith(RobolectricTestRunner.class)
public class RateChartFetchTest {

	@Test
	public void fetchImportsChartsWithCurrentSettings() throws Exception {
		FakeFtpServer server = new FakeFtpServer();
		server.setServerControlPort(21);
		server.addUserAccount(new UserAccount("vlcc", "secret", "/"));
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		// company 1, plant 2, region 3, route 4, center 5: cow chart as JSON, common chart as a grid
		files.add(new FileEntry("/1/2/3/4/5/1.txt", "{\"RateChartType\":\"1\",\"RateChartMilkType\":\"1\",\"RateChartItem\":"
				+ "[{\"RateChartItemID\":\"1\",\"FAT\":\"3.5\",\"SNF\":\"0\",\"Rate\":\"35\"}]}"));
		// A header row of SNF values and one FAT row, so the grid yields two items, 27 and 28.
		files.add(new FileEntry("/1/2/3/4/5/3.csv", "FAT/SNF,8.0,8.5\n3.0,27,28\n"));
		server.setFileSystem(files);
		server.start();
		try {
			DatabaseHelper db = StartTest.pointAtThisMachine();
			db.AddRegisterKey("TEST-KEY");
			// Settings are written by raw id; the first fetch must see a password value the server
			// does not accept.
			int[] ids = { 52, 53, 54, 55, 56, 57, 58, 59, 87, 88 };
			String[] values = { "1", "127.0.0.1", "vlcc", "wrong", "Centre", "5", "4", "3", "2", "1" };
			for (int i = 0; i < ids.length; i++)
				db.UpdateSettings(ids[i], values[i]);
			Frm_HomeScreenMainActivity home = StartTest.start();
			assertEquals("Invalid login", fetch(home));

			// The right password is stored and the settings read again, as the FTP settings screen does.
			db.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PASSWORD, "secret");
			new Utilities().Load_Settings_entry(home);
			assertEquals(home.getString(R.string.CONST_SETTINGS_FETCH_RATE_CHART_COMMON_SUCCESS), fetch(home));
			// The cow chart is read back under id 2 and the common chart under id 1.
			List<Property_RateChartItem> cow = db.getAllRateChartItem(2L);
			assertEquals(1, cow.size());
			assertEquals(35.0, cow.get(0).getRateChartItemRate(), 0);
			List<Property_RateChartItem> common = db.getAllRateChartItem(1L);
			assertEquals(2, common.size());
			// The second grid cell, FAT 3.0 with SNF 8.5, has rate 28.
			assertEquals(28.0, common.get(1).getRateChartItemRate(), 0);
			assertEquals(2, db.getRateChartForMilkType(Constants.CONST_MILK_TYPE_COMMON_VALUE).getRateChartType());
		} finally {
			server.stop();
		}
	}

	/** Fetch, Yes, then the message shown once the download has ended. */
	private static String fetch(Frm_HomeScreenMainActivity home) throws InterruptedException {
		// Each fetch asks for confirmation before downloading.
		home.findViewById(R.id.btnfrmFetchRateChart).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog shown = confirm;
		// Waits up to 200 × 50 ms, about 10 seconds, until the latest dialog is neither the
		// confirmation nor a progress dialog, meaning the result message is showing.
		for (int i = 0; i < 200 && (shown == confirm || shown instanceof ProgressDialog); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			shown = ShadowAlertDialog.getLatestAlertDialog();
		}
		return shadowOf(shown).getMessage().toString();
	}
}
