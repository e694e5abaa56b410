/*
 * Checks DatabaseHelper in two cases. A fresh install must create exactly these 18 tables and seed
 * the Settings, ExportList, OrderList and PortAnalayzer rows. A hand-built version 65 database
 * must be upgraded to dbVersion without losing its existing rows. Both tests read their results
 * through column, which returns the first column of every row as strings.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schema a fresh install gets, and an older database brought up to date. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	static List<String> column(SQLiteDatabase db, String sql) {
		List<String> values = new ArrayList<>();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext())
			values.add(c.getString(0));
		c.close();
		return values;
	}

	@Test
	public void onCreateBuildsTablesAndSeedsEachSettingOnce() {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// The filter drops SQLite's own tables, such as sqlite_sequence from AUTOINCREMENT, and
		// the android_metadata table Android adds, leaving only the app's tables in name order.
		assertEquals(Arrays.asList("Advance", "AdvanceDeduction", "BillGenerate", "CasteType", "ExportList", "KGRateChartItem",
				"Member", "MissingEntry", "OrderList", "PortAnalayzer", "PortWeighingScale", "ProductRegister", "PurchaseExported",
				"RateChart", "RateChartItem", "Settings", "SubPurchase", "TSChartItem"),
				column(db, "SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name <> 'android_metadata' ORDER BY name"));
		List<String> ids = new ArrayList<>();
		// The expected IDs run from 1 to 91 without 27, which makes 90 rows, compared as strings
		// in ascending order.
		for (int id = 1; id <= 91; id++)
			if (id != 27) // no setting 27
				ids.add("" + id);
		assertEquals(ids, column(db, "SELECT SettingsID FROM Settings ORDER BY SettingsID"));
		assertEquals(Arrays.asList("1234"), column(db, "SELECT SettingsValue FROM Settings WHERE SettingsID = 38"));
		assertEquals(Arrays.asList("365"), column(db, "SELECT SettingsValue FROM Settings WHERE SettingsID = 64"));
		assertEquals(Arrays.asList("26", "9", "7"), Arrays.asList(column(db, "SELECT COUNT(*) FROM ExportList").get(0),
				column(db, "SELECT COUNT(*) FROM OrderList").get(0), column(db, "SELECT COUNT(*) FROM PortAnalayzer").get(0)));
	}

	@Test
	public void version65DatabaseIsUpgradedKeepingItsRows() {
		Context app = RuntimeEnvironment.getApplication();
		// Builds the old schema at the path DatabaseHelper opens, so the helper finds version 65,
		// which is below dbVersion, and upgrades it instead of creating tables.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DatabaseHelper.dbName), null);
		old.execSQL("CREATE TABLE Settings (SettingsID INTEGER NOT NULL, SettingsValue TEXT NOT NULL )");
		// 4321 differs from the fresh default of 1234 checked above, so keeping it proves the
		// upgrade did not reseed setting 38.
		old.execSQL("INSERT INTO Settings VALUES(38, '4321')");
		old.execSQL("CREATE TABLE ExportList (ExportListID INTEGER PRIMARY KEY AUTOINCREMENT, ExportListName TEXT NOT NULL )");
		old.execSQL("CREATE TABLE Member (MemberID INTEGER PRIMARY KEY ASC, MemberName TEXT NOT NULL, MemberNumber TEXT NOT NULL)");
		old.execSQL("INSERT INTO Member VALUES(1, 'Ravi', '7')");
		old.setVersion(65);
		old.close();

		SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
		assertEquals(DatabaseHelper.dbVersion, db.getVersion());
		// The upgrade adds settings 90 and 91 only; none of the other IDs a fresh install seeds
		// appear.
		assertEquals(Arrays.asList("38", "90", "91"), column(db, "SELECT SettingsID FROM Settings ORDER BY SettingsID"));
		assertEquals(Arrays.asList("4321"), column(db, "SELECT SettingsValue FROM Settings WHERE SettingsID = 38"));
		assertEquals(Arrays.asList("Total Amount"), column(db, "SELECT ExportListName FROM ExportList WHERE ExportListID = 26"));
		// Ravi's row survives, with the new DefaultMilkType column left null.
		assertEquals(Arrays.asList("Ravi"), column(db, "SELECT MemberName FROM Member WHERE DefaultMilkType IS NULL"));
	}
}
