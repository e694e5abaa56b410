/*
 * Drives the rate chart import screen end to end under Robolectric. CSV files are written to the
 * emulated external storage, and each one is picked through the file chooser's result and imported
 * in a chosen form. The outcome is then checked in the database and on the chart screen. The
 * single test depends on call order: the FAT file gives two items, the FAT/SNF grid then leaves
 * four, and the two refused imports that follow must keep that count at four. importFile returns
 * the import screen so the caller can tell a finished import from one still open on an error
 * dialog.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import com.oreilly.android.property.Property_RateChartItem;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A rate chart CSV imported from storage in both forms; a file of the wrong form is refused. */
@RunWith(RobolectricTestRunner.class)
public class RateChartImportTest {

	@Test
	public void importsFatAndFatSnfFilesAndRefusesMalformedOne() throws Exception {
		// The returned helper is what the asserts read back; every import here is expected to land
		// in chart 1.
		DatabaseHelper db = StartTest.pointAtThisMachine();
		File dir = Environment.getExternalStorageDirectory();
		Files.writeString(new File(dir, "fat.csv").toPath(), "FAT,Rate\n3.0,30\n3.1,31\n");
		// The header row holds the SNF columns 8.0 and 8.5, and each later row holds a FAT value
		// and one rate per column, so the two rows make four cells.
		Files.writeString(new File(dir, "grid.csv").toPath(), "FAT/SNF,8.0,8.5\n3.0,27,28\n3.1,29,30\n");
		Frm_HomeScreenMainActivity home = StartTest.start();
		ActivityController<Frm_Rate_Chart_Generation> chart = Robolectric.buildActivity(Frm_Rate_Chart_Generation.class,
				RateChartTest.openRateChart(home)).setup();

		// isFinishing being true means the import screen closed itself, which the test takes as
		// success.
		assertTrue(importFile(chart, "fat.csv", R.id.rbratechartFAT).isFinishing());
		List<Property_RateChartItem> items = db.getAllRateChartItem(1L);
		assertEquals(2, items.size());
		// Index 1 is the second data row, rate 31.
		assertEquals(31.0, items.get(1).getRateChartItemRate(), 0);
		// Pausing and resuming makes the chart screen reload, so the type label and the FAT grid
		// reflect the import.
		chart.pause().resume();
		assertEquals("FAT", ((TextView) chart.get().findViewById(R.id.txtRateChartType)).getText().toString());
		assertEquals(2, ((ExpandableGridView) chart.get().findViewById(R.id.gridRateChartListFAT)).getAdapter().getCount());

		assertTrue(importFile(chart, "grid.csv", R.id.rbratechartFATAndSNF).isFinishing());
		items = db.getAllRateChartItem(1L);
		// Four items, not six: the grid's four cells replace the two FAT items, and the last one
		// is FAT 3.1, SNF 8.5, rate 30.
		assertEquals(4, items.size());
		assertEquals(8.5, items.get(3).getRateChartItemSNF(), 0);
		assertEquals(30.0, items.get(3).getRateChartItemRate(), 0);
		// The common chart's type reads 2 after the grid import, where the seeded FAT chart reads
		// 1.
		assertEquals(2, db.getRateChartForMilkType(Constants.CONST_MILK_TYPE_COMMON_VALUE).getRateChartType());

		// A good row before a bad one: refused whole, not imported in part.
		Files.writeString(new File(dir, "part.csv").toPath(), "FAT,Rate\n3.0,30\n3.1,31,32\n");
		// The third field on the last row makes the file invalid, so the screen stays open behind
		// the error dialog.
		assertFalse(importFile(chart, "part.csv", R.id.rbratechartFAT).isFinishing());
		assertEquals("Invalid data format", RateChartTest.latestMessage());
		// Still four: the good first row was not written and the grid items were not removed.
		assertEquals(4, db.getAllRateChartItem(1L).size());

		// The grid read as a FAT file: refused, and the chart keeps its items.
		assertFalse(importFile(chart, "grid.csv", R.id.rbratechartFAT).isFinishing());
		assertEquals("Invalid data format", RateChartTest.latestMessage());
		assertEquals(4, db.getAllRateChartItem(1L).size());
	}

	/** Menu "Import Rate Chart", Browse, the file handed back as FileChooser returns it, the form, Import. */
	private static Activity importFile(ActivityController<Frm_Rate_Chart_Generation> chart, String name, int form)
			throws InterruptedException {
		// clickMenuItem takes the item ID, so this depends on the import entry having ID 1.
		shadowOf(chart.get()).clickMenuItem(1);
		// Robolectric records started intents instead of launching them, so the intent is replayed
		// to build the import screen.
		Frm_Import_Rate_Chart_FileExplorer screen = Robolectric.buildActivity(Frm_Import_Rate_Chart_FileExplorer.class,
				shadowOf(chart.get()).getNextStartedActivity()).setup().get();
		screen.findViewById(R.id.btnBrowser).performClick();
		Intent browse = shadowOf(screen).getNextStartedActivity();
		assertEquals(FileChooser.class.getName(), browse.getComponent().getClassName());
		assertEquals("Internal_SDCard", browse.getStringExtra("Import_From_RateChart"));
		// receiveResult calls the screen's onActivityResult with the directory and file name under
		// the keys it reads, as the chooser would return them.
		shadowOf(screen).receiveResult(browse, Activity.RESULT_OK, new Intent()
				.putExtra("GetPath", Environment.getExternalStorageDirectory().getPath()).putExtra("GetFileName", name));
		// The radio button sets the form the file is parsed as; the same grid file is refused when
		// read as FAT.
		screen.findViewById(form).performClick();
		screen.findViewById(R.id.btnSave).performClick();
		// The task shows its progress dialog until it ends.
		for (int i = 0; i < 100 && !screen.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog; i++) {
			// The import runs off the main thread. Each pass sleeps, then idles the main looper so
			// its result can arrive. The loop ends when the screen finishes, when an error dialog
			// has replaced the progress dialog, or after 100 passes of 50 ms, about five seconds.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return screen;
	}
}
