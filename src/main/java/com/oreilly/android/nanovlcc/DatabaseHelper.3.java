package com.oreilly.android.nanovlcc;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.oreilly.android.property.Property_FtpDetails;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_PurchaseExported;
import com.oreilly.android.property.Property_RateChart;
import com.oreilly.android.property.Property_Subpurchase;

/**
 * Holds the schema upgrade steps for the app database. Each version step creates, rebuilds or
 * seeds tables so that an older database reaches the current layout.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper runs this inside one transaction. An exception from any statement rolls
	 * back every step, and the version number stays at oldVersion.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// These locals are shared by all the case blocks. Each step reassigns them before use, so
		// no value carries over from one step to the next.
		Cursor curser;
		Property_Producer producerSet;
		ContentValues values;
		Property_FtpDetails ftpDetailsSet;
		String str;
		long str_long;
		Property_Subpurchase subpurchase;
		Property_RateChart rateChartSet;
		Property_PurchaseExported purchaseExportedSet;
		// every case falls through, so all upgrade steps after the old version run in order
		switch (oldVersion) {
			// Steps run from the case equal to oldVersion through every later case to the break at
			// the end. For example, oldVersion 60 runs the blocks for 60, 61, 62, 63, 64, 65, 67
			// and 68. There is no case 42 or 66, so an oldVersion of 42 or 66, or anything below
			// 33, lands on default and no step runs.
			case 33:
				// The column checks let this step run against a FtpConn table that already has
				// some of these columns. The Settings inserts below have no such guard.
				if(!IsColumnExists("FtpConn","WifiPassword")) {
					db.execSQL("ALTER TABLE FtpConn ADD COLUMN WifiPassword  TEXT DEFAULT NULL");
				}
				if(!IsColumnExists("FtpConn","WifiSSID")) {
					db.execSQL("ALTER TABLE FtpConn ADD COLUMN WifiSSID  TEXT DEFAULT NULL");
				}
				if(!IsColumnExists("FtpConn","WifiAutoSet")) {
					db.execSQL("ALTER TABLE FtpConn ADD COLUMN WifiAutoSet  TEXT DEFAULT 1");
				}
				// Settings rows are written positionally as (id, value). Each id is inserted once
				// along the upgrade path, and the id numbers rise from step to step.
				db.execSQL("INSERT INTO Settings VALUES(" + 6 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 7 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 8 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 9 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 10 + "," + 1 + ")");

			case 34:
				db.execSQL("INSERT INTO Settings VALUES(" + 11 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 12 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 13 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 14 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 15 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 16 + "," + 1 + ")");

				// These lines only set static fields in memory for the running process. Nothing
				// here is written to the database, so a later start reads the values from the
				// Settings rows instead.
				Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES_NO = 1;
				Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES_NO = 1;
				Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES_NO = 1;
				Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES_NO = 1;
				Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES_NO = 1;
				Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES_NO = 1;

			case 35:
				db.execSQL("INSERT INTO Settings VALUES(" + 17 + "," + 1 + ")");

			case 36:
				db.execSQL("INSERT INTO Settings VALUES(" + 18 + "," + 1 + ")");
			case 37:
				db.execSQL("INSERT INTO Settings VALUES(" + 19 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 20 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 21 + "," + 1 + ")");
			case 38:
				db.execSQL("INSERT INTO Settings VALUES(" + 22 + "," + 1 + ")");
				Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES_NO = 1;
				db.execSQL("INSERT INTO Settings VALUES(" + 23 + ",'" + "SampleDairy" + "')");

				// The rebuild pattern used throughout is: create a new table, copy every row
				// across, drop the old table, then rename the new one. The rename has to come
				// after the drop, because the old name must be free first.
				String New_TABLE_PRODUCER = "New_member";

				String CREATE_PRODUCER_TABLE_NEW = "CREATE TABLE " + New_TABLE_PRODUCER + " (" +
						"MemberID INTEGER PRIMARY KEY ASC, " +
						"MemberName TEXT NOT NULL, " +
						"MemberNumber TEXT NOT NULL, " +
						"Address TEXT NOT NULL, " +
						"ProvideIncentive INTEGER NOT NULL, " +
						"IncentiveAmt TEXT NOT NULL, " +
						"BankName TEXT NOT NULL, " +
						"BankBranchName TEXT NOT NULL, " +
						"AccountName TEXT NOT NULL, " +
						"AccountNumber TEXT NOT NULL, " +
						"CellNumber TEXT NOT NULL, " +
						"AadharCardNumber TEXT NOT NULL, " +
						"NoOfCows INTEGER NOT NULL, " +
						"NoOfBuffalos INTEGER NOT NULL, " +
						"ModeOfPayment INTEGER NOT NULL, " +
						"RF_ID TEXT NULL )";
				db.execSQL(CREATE_PRODUCER_TABLE_NEW);

				// Every column read here must exist in Member at this version. getColumnIndex
				// returns -1 for a missing column, and reading index -1 fails, which aborts the
				// whole upgrade.
				curser = db.rawQuery("SELECT * FROM Member", null);
				if (curser.moveToFirst()) {
					do {
						// Only the fields passed from the cursor hold old data. The remaining
						// arguments are fixed literals for this copy.
						producerSet = new Property_Producer(curser.getInt(curser.getColumnIndex("MemberID")),
								curser.getString(curser.getColumnIndex("MemberName")),
								curser.getString(curser.getColumnIndex("MemberNumber")),
								curser.getInt(curser.getColumnIndex("ProvideIncentive")),
								curser.getString(curser.getColumnIndex("IncentiveAmt")),
								curser.getString(curser.getColumnIndex("BankName")),
								curser.getString(curser.getColumnIndex("BankBranchName")),
								curser.getString(curser.getColumnIndex("AccountName")),
								curser.getString(curser.getColumnIndex("AccountNumber")),
								curser.getString(curser.getColumnIndex("CellNumber")),
								curser.getString(curser.getColumnIndex("AadharCardNumber")),
								curser.getInt(curser.getColumnIndex("NoOfCows")),
								curser.getInt(curser.getColumnIndex("NoOfBuffalos")),
								curser.getInt(curser.getColumnIndex("ModeOfPayment")),
								"", curser.getString(curser.getColumnIndex("Address")),
								"", "", "", "", "",
								1, 1, 1, 0);
						values = new ContentValues();
						// MemberID is not put into the values, so the new table assigns fresh
						// rowids in insert order. Existing ids are kept only when the old ids were
						// already dense and in the same order.
						values.put("MemberName", producerSet.getMemberName());
						values.put("MemberNumber", producerSet.getMemberNumber());
						values.put("BankName", producerSet.getBankName());
						values.put("BankBranchName", producerSet.getBankBranchName());
						values.put("AccountName", producerSet.getAccountName());
						values.put("AccountNumber", producerSet.getAccountNumber());
						values.put("CellNumber", producerSet.getCellNumber());
						values.put("AadharCardNumber", producerSet.getAadharCardNumber());
						values.put("NoOfCows", producerSet.getNoOfCows());
						values.put("NoOfBuffalos", producerSet.getNoOfBuffalos());
						values.put("ModeOfPayment", producerSet.getModeOfPayment());
						// RF_ID is read as a long and stored as its decimal text. A NULL or
						// non-numeric old value reads as 0 and is stored as "0".
						str = "" + curser.getLong(curser.getColumnIndex("RF_ID"));
						values.put("RF_ID", String.valueOf(str));
						values.put("Address", producerSet.getAddress());
						// insert returns -1 on a constraint failure instead of throwing. A row
						// that breaks a NOT NULL column here is therefore dropped from the copy
						// without any error.
						db.insert(New_TABLE_PRODUCER, "MemberID", values);

					} while (curser.moveToNext());
				}
				// The cursor must be closed before the DROP, so the source table is not still held
				// open by a query.
				curser.close();
				db.execSQL("DROP TABLE IF EXISTS Member");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO Member");
			case 39:
				db.execSQL("INSERT INTO Settings VALUES(" + 24 + "," + 1 + ")");
			case 40:
				db.execSQL("INSERT INTO Settings VALUES(" + 25 + "," + 1 + ")");
			case 41:
				// Creating a unique index fails if the table already holds duplicates in those
				// columns, and that failure aborts the upgrade. For example, two members sharing
				// MemberNumber "5" would stop the upgrade here.
				db.execSQL("CREATE UNIQUE INDEX ProducerIndex ON Member(MemberNumber )");

				db.execSQL("CREATE UNIQUE INDEX PurchaseProducerIndex ON SubPurchase(MemberID )");
				db.execSQL("CREATE UNIQUE INDEX PurchaseDateShiftIndex ON SubPurchase(SubPurchaseDate,ShiftType )");

				db.execSQL("CREATE UNIQUE INDEX RateChartFATSNFIndex ON RateChartItem(FAT,SNF )");
				db.execSQL("CREATE UNIQUE INDEX RateChartIDIndex ON RateChartItem(RateChartID )");

				// This rebuild drops Member again. Dropping a table also drops its indexes, so
				// ProducerIndex, created just above, does not survive onto the renamed table.
				New_TABLE_PRODUCER = "New_member";

				CREATE_PRODUCER_TABLE_NEW = "CREATE TABLE " + New_TABLE_PRODUCER + " (" +
						"MemberID INTEGER PRIMARY KEY ASC, " +
						"MemberName TEXT NOT NULL, " +
						"MemberNumber TEXT NOT NULL, " +
						"ProvideIncentive INTEGER NOT NULL, " +
						"IncentiveAmt TEXT NOT NULL, " +
						"Address TEXT NOT NULL, " +
						"BankName TEXT NOT NULL, " +
						"BankBranchName TEXT NOT NULL, " +
						"AccountName TEXT NOT NULL, " +
						"AccountNumber TEXT NOT NULL, " +
						"CellNumber TEXT NOT NULL, " +
						"AadharCardNumber TEXT NOT NULL, " +
						"NoOfCows INTEGER NOT NULL, " +
						"NoOfBuffalos INTEGER NOT NULL, " +
						"ModeOfPayment INTEGER NOT NULL, " +
						"RF_ID TEXT NULL, " +
						"ExportParameter1 TEXT NULL, " +
						"ExportParameter2 TEXT NULL, " +
						"ExportParameter3 TEXT NULL," +
						"DefaultMilkType INTEGER NULL )";

				db.execSQL(CREATE_PRODUCER_TABLE_NEW);

				// The column set read here matches the Member table as rebuilt in the version 38
				// step. Adding a column to that earlier step does not make this copy keep it.
				curser = db.rawQuery("SELECT * FROM Member", null);
				if (curser.moveToFirst()) {
					do {
						producerSet = new Property_Producer(curser.getInt(curser.getColumnIndex("MemberID")),
								curser.getString(curser.getColumnIndex("MemberName")),
								curser.getString(curser.getColumnIndex("MemberNumber")),
								curser.getInt(curser.getColumnIndex("ProvideIncentive")),
								curser.getString(curser.getColumnIndex("IncentiveAmt")),
								curser.getString(curser.getColumnIndex("BankName")),
								curser.getString(curser.getColumnIndex("BankBranchName")),
								curser.getString(curser.getColumnIndex("AccountName")),
								curser.getString(curser.getColumnIndex("AccountNumber")),
								curser.getString(curser.getColumnIndex("CellNumber")),
								curser.getString(curser.getColumnIndex("AadharCardNumber")),
								curser.getInt(curser.getColumnIndex("NoOfCows")),
								curser.getInt(curser.getColumnIndex("NoOfBuffalos")),
								curser.getInt(curser.getColumnIndex("ModeOfPayment")),
								"", curser.getString(curser.getColumnIndex("Address")),
								"", "", "", "", "",
								1, 1, 1, 0);
						values = new ContentValues();
						values.put("MemberName", producerSet.getMemberName());
						values.put("MemberNumber", producerSet.getMemberNumber());
						values.put("BankName", producerSet.getBankName());
						values.put("BankBranchName", producerSet.getBankBranchName());
						values.put("AccountName", producerSet.getAccountName());
						values.put("AccountNumber", producerSet.getAccountNumber());
						values.put("CellNumber", producerSet.getCellNumber());
						values.put("AadharCardNumber", producerSet.getAadharCardNumber());
						values.put("NoOfCows", producerSet.getNoOfCows());
						values.put("NoOfBuffalos", producerSet.getNoOfBuffalos());
						values.put("ModeOfPayment", producerSet.getModeOfPayment());
						str = "" + curser.getLong(curser.getColumnIndex("RF_ID"));
						values.put("RF_ID", String.valueOf(str));
						values.put("Address", producerSet.getAddress());
						// The export and milk type values come from the object built above. They
						// are not read from the cursor here.
						values.put("ExportParameter1", producerSet.getExportParameter1());
						values.put("ExportParameter2", producerSet.getExportParameter2());
						values.put("ExportParameter3", producerSet.getExportParameter3());
						values.put("DefaultMilkType", producerSet.get_default_milk_type_id());
						db.insert(New_TABLE_PRODUCER, "MemberID", values);

					} while (curser.moveToNext());
				}
				curser.close();	
				db.execSQL("DROP TABLE IF EXISTS Member");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO Member");
			// This is the step for version 43. It is reached only by falling through from 41 or by
			// starting at 43.
			case 43:
				db.execSQL("INSERT INTO Settings VALUES(" + 28 + "," + 1 + ")");
			case 44:
				// An empty string value is inserted as the quoted text ''.
				db.execSQL("INSERT INTO Settings VALUES(" + 29 + ",'" + "" + "')");
			case 45:
				db.execSQL("INSERT INTO Settings VALUES(" + 30 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 31 + "," + 1 + ")");
			case 46:

				db.execSQL("INSERT INTO Settings VALUES(" + 32 + "," + 1 + ")");

				db.execSQL("INSERT INTO Settings VALUES(" + 33 + "," + 0 + ")");

				db.execSQL("INSERT INTO Settings VALUES(" + 34 + ",'" + "" + "')");

				db.execSQL("INSERT INTO Settings VALUES(" + 35 + "," + 1 + ")");

				db.execSQL("INSERT INTO Settings VALUES(" + 36 + "," + 2 + ")");

				db.execSQL("INSERT INTO Settings VALUES(" + 37 + "," + 3 + ")");

				// The value is stored as quoted text, so the column receives the string "1234" and
				// not an integer.
				db.execSQL("INSERT INTO Settings VALUES(" + 38 + ",'" + "1234" + "')");

				db.execSQL("INSERT INTO Settings VALUES(" + 39 + "," + 1 + ")");

				db.execSQL("INSERT INTO Settings VALUES(" + 40 + "," + 1 + ")");

			case 47:

				// The ExportList ids 1 to 23 and the OrderList rows form a pairing. OrderList row
				// n holds position n and ExportListID n, for the first 9 entries only.
				db.execSQL("CREATE TABLE ExportList (" +
						"ExportListID INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"ExportListName TEXT NOT NULL )");

				db.execSQL("CREATE TABLE OrderList (" +
						"OrderListID INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"OrderListPosition INTEGER NOT NULL, " +
						"ExportListID INTEGER)");

				db.execSQL("INSERT INTO OrderList VALUES(1, 1, 1)");
				db.execSQL("INSERT INTO OrderList VALUES(2, 2, 2)");
				db.execSQL("INSERT INTO OrderList VALUES(3, 3, 3)");
				db.execSQL("INSERT INTO OrderList VALUES(4, 4, 4)");
				db.execSQL("INSERT INTO OrderList VALUES(5, 5, 5)");
				db.execSQL("INSERT INTO OrderList VALUES(6, 6, 6)");
				db.execSQL("INSERT INTO OrderList VALUES(7, 7, 7)");
				db.execSQL("INSERT INTO OrderList VALUES(8, 8, 8)");
				db.execSQL("INSERT INTO OrderList VALUES(9, 9, 9)");

				db.execSQL("INSERT INTO ExportList VALUES(1,  'Serial Number')");
				db.execSQL("INSERT INTO ExportList VALUES(2,  'Date')");
				db.execSQL("INSERT INTO ExportList VALUES(3,  'Shift')");
				db.execSQL("INSERT INTO ExportList VALUES(4,  'Producer Number')");
				db.execSQL("INSERT INTO ExportList VALUES(5,  'Milk Type')");
				db.execSQL("INSERT INTO ExportList VALUES(6,  'Liters')");
				db.execSQL("INSERT INTO ExportList VALUES(7,  'FAT')");
				db.execSQL("INSERT INTO ExportList VALUES(8,  'SNF')");
				db.execSQL("INSERT INTO ExportList VALUES(9,  'CLR')");
				db.execSQL("INSERT INTO ExportList VALUES(10, 'Liters-EntryMode')");
				db.execSQL("INSERT INTO ExportList VALUES(11, 'FAT-EntryMode')");
				db.execSQL("INSERT INTO ExportList VALUES(12, 'SNF-EntryMode')");
				db.execSQL("INSERT INTO ExportList VALUES(13, 'CLR-EntryMode')");
				db.execSQL("INSERT INTO ExportList VALUES(14, 'Rate')");
				db.execSQL("INSERT INTO ExportList VALUES(15, 'Temperature')");
				db.execSQL("INSERT INTO ExportList VALUES(16, 'Parameter1')");
				db.execSQL("INSERT INTO ExportList VALUES(17, 'Parameter2')");
				db.execSQL("INSERT INTO ExportList VALUES(18, 'Parameter3')");
				db.execSQL("INSERT INTO ExportList VALUES(19, 'Route Number')");
				db.execSQL("INSERT INTO ExportList VALUES(20, 'Can Entry')");
				db.execSQL("INSERT INTO ExportList VALUES(21, 'Incentive')");
				db.execSQL("INSERT INTO ExportList VALUES(22, 'Region Number')");
				db.execSQL("INSERT INTO ExportList VALUES(23, 'Center Number')");

				// Setting 27 is removed in this step. After it, the Settings ids jump from 40
				// straight to 41 onward.
				db.delete("Settings", "SettingsID=?", new String[]{String.valueOf(27)});

				db.execSQL("INSERT INTO Settings VALUES(" + 41 + ",'" + "13" + "')");
				db.execSQL("INSERT INTO Settings VALUES(" + 42 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 43 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 44 + ",'" + "cm" + "')");
				db.execSQL("INSERT INTO Settings VALUES(" + 45 + ",'" + "bm" + "')");


				// This rebuild reuses the producer-named variables for the FtpConn table. Only the
				// string values matter, not the variable names.
				New_TABLE_PRODUCER = "New_FTP";

				CREATE_PRODUCER_TABLE_NEW = "CREATE TABLE " + New_TABLE_PRODUCER + " (" +
						"UserName TEXT , " +
						"Password TEXT NOT NULL, " +
						"FtpUrl TEXT NOT NULL, " +
						"CenterName TEXT NOT NULL, " +
						"CenterNumber INTEGER, " +
						"RouteRegionNumber INTEGER, " +
						"RouteNumber INTEGER ," +
						"WifiPassword TEXT ," +
						"WifiSSID TEXT ," +
						"WifiAutoSet INTEGER, " +
						"FTPconnectiontype INTEGER, " +
						"deleteoldpurchase INTEGER )";

				db.execSQL(CREATE_PRODUCER_TABLE_NEW);
				curser = db.rawQuery("SELECT * FROM FtpConn", null);
				if (curser.moveToFirst()) {
					do {
						// deleteoldpurchase and FTPconnectiontype are not added by any earlier
						// step shown here, so the source FtpConn table must already have
						// deleteoldpurchase. The connection type argument is fixed at 0.
						ftpDetailsSet = new Property_FtpDetails(curser.getString(curser.getColumnIndex("FtpUrl")),
								curser.getString(curser.getColumnIndex("UserName")),
								curser.getString(curser.getColumnIndex("Password")),
								curser.getString(curser.getColumnIndex("CenterName")),
								curser.getInt(curser.getColumnIndex("CenterNumber")),
								curser.getInt(curser.getColumnIndex("RouteNumber")),
								curser.getInt(curser.getColumnIndex("RouteRegionNumber")),
								curser.getString(curser.getColumnIndex("WifiPassword")),
								curser.getString(curser.getColumnIndex("WifiSSID")),
								curser.getInt(curser.getColumnIndex("WifiAutoSet")),
								curser.getInt(curser.getColumnIndex("deleteoldpurchase")), 0);
						values = new ContentValues();
						values.put("FtpUrl", ftpDetailsSet.getUrlName());
						values.put("UserName", ftpDetailsSet.getUserName());
						values.put("Password", ftpDetailsSet.getPassword());
						values.put("CenterName", ftpDetailsSet.getCenterName());
						values.put("CenterNumber", ftpDetailsSet.getCenterNumber());
						values.put("RouteNumber", ftpDetailsSet.getRouteNumber());
						values.put("RouteRegionNumber", ftpDetailsSet.getRouteRegionNumber());
						values.put("WifiPassword", ftpDetailsSet.getWifiPassword());
						values.put("WifiSSID", ftpDetailsSet.getWifiSSID());
						values.put("WifiAutoSet", ftpDetailsSet.getWifiSetAuto());
						values.put("deleteoldpurchase", ftpDetailsSet.getdeleteoldrecord());
						// Every copied row gets the plain connection type, whatever value was
						// passed to the object above.
						values.put("FTPconnectiontype", Constants.CONST_FTP_CONNECTION_TYPE_PLAIN);
						// FtpConn has no primary key column here. A copy with several rows gives
						// several rows, and all of them are carried into the version 52 step.
						db.insert(New_TABLE_PRODUCER, "FtpUrl", values);
					} while (curser.moveToNext());
				}
				curser.close();	
				db.execSQL("DROP TABLE IF EXISTS FtpConn");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO FtpConn");
			case 48:
				New_TABLE_PRODUCER = "New_Purchase";

				CREATE_PRODUCER_TABLE_NEW = "CREATE TABLE " + New_TABLE_PRODUCER + " (" +
						"SubPurchaseID INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"SubPurchaseDate INTEGER," +
						"ShiftType INTEGER," +
						"Liters DOUBLE," +
						"MilkType INTEGER," +
						"FAT DOUBLE," +
						"SNF DOUBLE," +
						"CLR DOUBLE," +
						"MemberID INTEGER," +
						"Rates DOUBLE, " +
						"Serialno INTEGER, " +
						"Incentive DOUBLE, " +
						"WaterPercentage DOUBLE, " +
						"FATStatus INTEGER, " +
						"SNFStatus INTEGER, " +
						"CLRStatus INTEGER, " +
						"LiterStatus INTEGER, " +
						"LittersOverwrite INTEGER, " +
						"FATOverwrite INTEGER, " +
						"SNFOverwrite INTEGER, " +
						"CLROverwrite INTEGER )";

				db.execSQL(CREATE_PRODUCER_TABLE_NEW);

				// SubPurchaseID is read but not written below. The copied rows receive new
				// AUTOINCREMENT ids in cursor order.
				curser = db.rawQuery("SELECT * FROM SubPurchase", null);
				if (curser.moveToFirst()) {
					do {
						// The trailing literals give each copied purchase a WaterPercentage of
						// 0.0, status fields of 1 and overwrite flags of 0, unless the getters
						// change them.
						subpurchase = new Property_Subpurchase(
								"", "", curser.getLong(curser.getColumnIndex("SubPurchaseDate")),
								curser.getInt(curser.getColumnIndex("ShiftType")),
								curser.getInt(curser.getColumnIndex("SubPurchaseID")),
								curser.getInt(curser.getColumnIndex("MilkType")),
								curser.getDouble(curser.getColumnIndex("Liters")),
								curser.getDouble(curser.getColumnIndex("FAT")),
								curser.getDouble(curser.getColumnIndex("SNF")),
								curser.getDouble(curser.getColumnIndex("CLR")),
								curser.getInt(curser.getColumnIndex("MemberID")),
								curser.getDouble(curser.getColumnIndex("Rates")),
								curser.getInt(curser.getColumnIndex("Serialno")), "", "", "",
								curser.getDouble(curser.getColumnIndex("Incentive")),
								curser.getLong(curser.getColumnIndex("PurchaselastDateTime")),
								curser.getLong(curser.getColumnIndex("PurchaseInsertDateTime")), 0.0, 1, 1, 1, 1, 0, 0, 0, 0);
						values = new ContentValues();
						str_long = subpurchase.getpurchaseDate();
						// The date is stored as decimal text. The INTEGER column affinity converts
						// numeric text back to an integer, so "1500000000000" is stored as the
						// number 1500000000000.
						values.put("SubPurchaseDate", String.valueOf(str_long));
						values.put("ShiftType", subpurchase.getShiftType());
						values.put("MilkType", subpurchase.getMilkType());
						values.put("Liters", subpurchase.getLiters());
						values.put("FAT", subpurchase.getFAT());
						values.put("SNF", subpurchase.getSNF());
						values.put("CLR", subpurchase.getCLR());
						values.put("MemberID", subpurchase.getMemberID());
						values.put("Rates", subpurchase.getRate());
						values.put("Serialno", subpurchase.getSerialNo());
                        values.put("Incentive", subpurchase.getIncentive());
						values.put("PurchaselastDateTime", subpurchase.get_purchase_last_date_time());
						values.put("PurchaseInsertDateTime", subpurchase.get_purchase_insert_date_time());
                        values.put("WaterPercentage", subpurchase.getWaterPercentage());
						values.put("FATStatus", subpurchase.getStatusFAT());
						values.put("SNFStatus", subpurchase.getStatusSNF());
						values.put("CLRStatus", subpurchase.getStatusCLR());
						values.put("LiterStatus", subpurchase.getStatusLiter());
						values.put("LittersOverwrite",subpurchase.getOverwriteLitters());
						values.put("FATOverwrite",subpurchase.getOverwriteFAT());
						values.put("SNFOverwrite",subpurchase.getOverwriteSNF());
						values.put("CLROverwrite",subpurchase.getOverwriteCLR());
						db.insert(New_TABLE_PRODUCER, "SubPurchaseID", values);
					} while (curser.moveToNext());
				}
				curser.close();	
				db.execSQL("DROP TABLE IF EXISTS SubPurchase");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO SubPurchase");

				db.execSQL("INSERT INTO Settings VALUES(" + 46 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 47 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 48 + "," + 2 + ")");

				// PurchaseExported is created fresh here, with no data. Its later rebuild in the
				// version 61 step copies from this table.
				db.execSQL("CREATE TABLE PurchaseExported (" +
						"PurchaseExportedID INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"PurchaseExportedStatus INTEGER NOT NULL, " +
						"PurchaseExportedDate LONG NOT NULL, " +
						"PurchaseExportedShift INTEGER NOT NULL )");
			case 49:
				db.execSQL("INSERT INTO Settings VALUES(" + 49 + "," + 2 + ")");
			case 50:

				// The rebuilt Member table gains the email, deposit, gender and caste columns. Old
				// rows get whatever the object holds for those fields, since the cursor does not
				// supply them.
				String tab_producer = "tab_producer";

				CREATE_PRODUCER_TABLE_NEW = "CREATE TABLE " + tab_producer + " (" +
						"MemberID INTEGER PRIMARY KEY ASC, " +
						"MemberName TEXT NOT NULL, " +
						"MemberNumber TEXT NOT NULL, " +
						"Address TEXT NOT NULL, " +
						"ProvideIncentive INTEGER NOT NULL, " +
						"IncentiveAmt TEXT NOT NULL, " +
						"BankName TEXT NOT NULL, " +
						"BankBranchName TEXT NOT NULL, " +
						"AccountName TEXT NOT NULL, " +
						"AccountNumber TEXT NOT NULL, " +
						"CellNumber TEXT NOT NULL, " +
						"AadharCardNumber TEXT NOT NULL, " +
						"NoOfCows INTEGER NOT NULL, " +
						"NoOfBuffalos INTEGER NOT NULL, " +
						"ModeOfPayment INTEGER NOT NULL, " +
						"RF_ID TEXT NULL, " +
						"EmailID TEXT NULL, " +
						"ProducerDepositAmount TEXT NULL, " +
						"ProducerGender INTEGER NULL, " +
						"ProducerCaste INTEGER NULL, " +
						"ExportParameter1 TEXT NULL, " +
						"ExportParameter2 TEXT NULL, " +
						"ExportParameter3 TEXT NULL," +
						"DefaultMilkType INTEGER NULL)";

				db.execSQL(CREATE_PRODUCER_TABLE_NEW);

				curser = db.rawQuery("SELECT * FROM Member", null);
				if (curser.moveToFirst()) {
					do {
						producerSet = new Property_Producer(curser.getInt(curser.getColumnIndex("MemberID")),
								curser.getString(curser.getColumnIndex("MemberName")),
								curser.getString(curser.getColumnIndex("MemberNumber")),
								curser.getInt(curser.getColumnIndex("ProvideIncentive")),
								curser.getString(curser.getColumnIndex("IncentiveAmt")),
								curser.getString(curser.getColumnIndex("BankName")),
								curser.getString(curser.getColumnIndex("BankBranchName")),
								curser.getString(curser.getColumnIndex("AccountName")),
								curser.getString(curser.getColumnIndex("AccountNumber")),
								curser.getString(curser.getColumnIndex("CellNumber")),
								curser.getString(curser.getColumnIndex("AadharCardNumber")),
								curser.getInt(curser.getColumnIndex("NoOfCows")),
								curser.getInt(curser.getColumnIndex("NoOfBuffalos")),
								curser.getInt(curser.getColumnIndex("ModeOfPayment")),
								"", curser.getString(curser.getColumnIndex("Address")),
								"", "", "", "", "",
								1, 1, 1, 0);
						values = new ContentValues();
						values.put("MemberName", producerSet.getMemberName());
						values.put("MemberNumber", producerSet.getMemberNumber());
						values.put("BankName", producerSet.getBankName());
						values.put("ProvideIncentive", producerSet.getMemberProvideIncentive());
						values.put("IncentiveAmt", producerSet.getMemberIncentiveAmt());
						values.put("BankBranchName", producerSet.getBankBranchName());
						values.put("AccountName", producerSet.getAccountName());
						values.put("AccountNumber", producerSet.getAccountNumber());
						values.put("CellNumber", producerSet.getCellNumber());
						values.put("AadharCardNumber", producerSet.getAadharCardNumber());
						values.put("NoOfCows", producerSet.getNoOfCows());
						values.put("NoOfBuffalos", producerSet.getNoOfBuffalos());
						values.put("ModeOfPayment", producerSet.getModeOfPayment());
						values.put("RF_ID", producerSet.getRF_ID());
						values.put("Address", producerSet.getAddress());
						values.put("ExportParameter1", producerSet.getExportParameter1());
						values.put("ExportParameter2", producerSet.getExportParameter2());
						values.put("ExportParameter3", producerSet.getExportParameter3());
						values.put("EmailID", producerSet.getProducerEmailID());
						values.put("ProducerDepositAmount", producerSet.getProducerDepositAmount());
						values.put("ProducerGender", producerSet.getProducerGender());
						values.put("ProducerCaste", producerSet.getProducerCaste());
						values.put("DefaultMilkType", producerSet.get_default_milk_type_id());
						db.insert(tab_producer, "MemberID", values);

					} while (curser.moveToNext());
				}
				curser.close();
				db.execSQL("DROP TABLE IF EXISTS Member");
				db.execSQL("ALTER TABLE " + tab_producer + " RENAME TO Member");

				// CasteType has no primary key, so ids 1 to 5 are unique only because this step
				// inserts each one once.
				db.execSQL("CREATE TABLE CasteType (" +
						"CasteTypeID INTEGER NOT NULL, " +
						"CasteTypeName TEXT NOT NULL )");

				db.execSQL("INSERT INTO CasteType VALUES(1, 'FC')");
				db.execSQL("INSERT INTO CasteType VALUES(2, 'BC')");
				db.execSQL("INSERT INTO CasteType VALUES(3, 'MBC')");
				db.execSQL("INSERT INTO CasteType VALUES(4, 'SC/ST')");
				db.execSQL("INSERT INTO CasteType VALUES(5, 'OC')");

			case 51:
				db.execSQL("INSERT INTO Settings VALUES(" + 50 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 51 + "," + 1 + ")");

			case 52:
				/*pick the data from the FTP table*/
				curser = db.rawQuery("SELECT * FROM FtpConn", null);
				if (curser.moveToFirst()) {
					do {
						ftpDetailsSet = new Property_FtpDetails(curser.getString(curser.getColumnIndex("FtpUrl")),
								curser.getString(curser.getColumnIndex("UserName")),
								curser.getString(curser.getColumnIndex("Password")),
								curser.getString(curser.getColumnIndex("CenterName")),
								curser.getInt(curser.getColumnIndex("CenterNumber")),
								curser.getInt(curser.getColumnIndex("RouteNumber")),
								curser.getInt(curser.getColumnIndex("RouteRegionNumber")),
								curser.getString(curser.getColumnIndex("WifiPassword")),
								curser.getString(curser.getColumnIndex("WifiSSID")),
								curser.getInt(curser.getColumnIndex("WifiAutoSet")),
								curser.getInt(curser.getColumnIndex("deleteoldpurchase")),
								curser.getInt(curser.getColumnIndex("FTPconnectiontype")));

						//from this data insert as a columns in the table SETTINGS
						str_long = ftpDetailsSet.getFTPConnectiontype();
						// Numeric fields are concatenated as quoted text. Text fields go through ?
						// binding, so quotes inside a URL, password or SSID do not break the
						// statement.
						db.execSQL("INSERT INTO Settings VALUES(" + Constants.CONST_SETTINGS_ID_FTP_CONNECTION_TYPE + ",'" + String.valueOf(str_long) + "')");

						str = ftpDetailsSet.getUrlName();
						// String.valueOf on a null String returns "null". A null FtpUrl is
						// therefore stored as the four-letter text "null", not as SQL NULL.
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_URL_NAME + ", ?)", new Object[]{String.valueOf(str)});

						str = ftpDetailsSet.getUserName();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_USER_NAME + ", ?)", new Object[]{String.valueOf(str)});

						str = ftpDetailsSet.getPassword();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_PASSWORD + ", ?)", new Object[]{String.valueOf(str)});

						str = ftpDetailsSet.getCenterName();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_CENTER_NAME + ", ?)", new Object[]{String.valueOf(str)});

						str_long = ftpDetailsSet.getCenterNumber();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_CENTER_NUMBER + ", '" + String.valueOf(str_long) + "')");

						str_long = ftpDetailsSet.getRouteNumber();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_ROUTE_NUMBER + ", '" + String.valueOf(str_long) + "')");

						str_long = ftpDetailsSet.getRouteRegionNumber();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_REGION_NUMBER + ", '" + String.valueOf(str_long) + "')");

						str_long = ftpDetailsSet.getWifiSetAuto();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_AUTO_YES_NO + ", '" + String.valueOf(str_long) + "')");

						str = ftpDetailsSet.getWifiSSID();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_SSID + ", ?)", new Object[]{String.valueOf(str)});

						str = ftpDetailsSet.getWifiPassword();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_PASSWORD + ", ?)", new Object[]{String.valueOf(str)});

						// Every migrated database receives this same device IP value, whatever its
						// FTP data held.
						str = "192.168.1.108";
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP + ", '" + String.valueOf(str) + "')");

						str_long = ftpDetailsSet.getdeleteoldrecord();
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS + ", '" + String.valueOf(str_long) + "')");


					} while (curser.moveToNext());
				}
				// The FtpConn data lives on only as Settings rows from here on. The table is
				// dropped and not recreated.
				curser.close();
				//once done, drop the table FTP

				db.execSQL("DROP TABLE IF EXISTS FtpConn");

			case 53:
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_INTERNET_TYPE + ", '" + Constants.CONST_SETTINGS_INTERNET_TYPE_SIM + "')");
			// Version 54 has no step of its own and falls straight into the inserts for 55.
			case 54:
			case 55:
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PRODUCER_NO_YES_NO + ", '" + Constants.CONST_PROCUREMENT_PRODUCER_NO_YES + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_ALLOW_WATER_PERCENTAGE_YES_NO + ", '" + Constants.CONST_PURCHASE_ALLOW_WATER_PERCENTAGE_YES + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_ALLOW_AUTOMATIC_CREATE_PRODUCER_YES_NO + ", '" + Constants.CONST_ALLOW_AUTOMATIC_CRT_PRODUCER_NO + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DISPLAY_TEAR_BUTTON_YES_NO + ", '" + Constants.CONST_PURCHASE_DISPLAY_TEAR_BUTTON_YES + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SECURITY_BREACH_YES_NO + ", '" + Constants.CONST_SECURITY_BREACH_NO + "')");
				// This sets a fixed default mobile number text for the security breach setting.
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SECURITY_BREACH_YES_MOBILE + "," + "'" + String.valueOf("9876543210") + "' )");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_PROCURMENT_VALIDATION_YES_NO + ", '" + Constants.CONST_ALLOW_PROCURMENT_VALIDATION_YES + "')");
			case 56:

				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SUMMARY_SMS_YES_NO + ", '" + Constants.CONST_EXPORT_SUMMARY_NO + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SUMMARY_SMS_YES_MOBILE + "," + "'" + String.valueOf("") + "' )");
			case 57:
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MIN_MAX_FAT_SNF_YES_NO + ", '" + Constants.CONST_SETTINGS_MIN_MAX_FAT_SNF_NO + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MIN_FAT + "," + "'" + String.valueOf("") + "' )");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MAX_FAT + "," + "'" + String.valueOf("") + "' )");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MIN_SNF + "," + "'" + String.valueOf("") + "' )");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MAX_SNF + "," + "'" + String.valueOf("") + "' )");
			case 58:
				// This CREATE TABLE has no IF NOT EXISTS. It runs only if no SubPurchase table
				// exists when this step is reached.
				db.execSQL("CREATE TABLE SubPurchase (" +
						"SubPurchaseID INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"SubPurchaseDate INTEGER," +
						"ShiftType INTEGER," +
						"Liters DOUBLE," +
						"MilkType INTEGER," +
						"FAT DOUBLE," +
						"SNF DOUBLE," +
						"CLR DOUBLE," +
						"MemberID INTEGER," +
						"Rates DOUBLE, " +
						"Serialno INTEGER, " +
						"Incentive DOUBLE, " +
						"PurchaselastDateTime LONG, " +
						"PurchaseInsertDateTime LONG, " +
						"WaterPercentage DOUBLE, " +
						"FATStatus INTEGER, " +
						"SNFStatus INTEGER, " +
						"CLRStatus INTEGER, " +
						"LiterStatus INTEGER )");


				db.execSQL("INSERT INTO ExportList VALUES(24,  'Purchase Insert Time ')");
				db.execSQL("INSERT INTO ExportList VALUES(25,  'Purchase Last Time')");
			case 59:

				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SUMMARY_SMS_SELECTED_MILKTYPE + ", '" + Constants.SUMMARY_SMS_SELECT_MILKTYPE_BOTH + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_FAT_AND_SNF_GREATER_THAN_MAX_VALUE + ", '" + Constants.CONST_SETTINGS_FAT_SNF_GREATER_THAN_DISPLAY_ERROR + "')");
			case 60:
				// This is the same copy as the version 50 step, with one more column,
				// ProducerStatus, filled from the object built below.
				New_TABLE_PRODUCER = "tab_producerStatus";

				CREATE_PRODUCER_TABLE_NEW = "CREATE TABLE " + New_TABLE_PRODUCER + " (" +
						"MemberID INTEGER PRIMARY KEY ASC, " +
						"MemberName TEXT NOT NULL, " +
						"MemberNumber TEXT NOT NULL, " +
						"Address TEXT NOT NULL, " +
						"ProvideIncentive INTEGER NOT NULL, " +
						"IncentiveAmt TEXT NOT NULL, " +
						"BankName TEXT NOT NULL, " +
						"BankBranchName TEXT NOT NULL, " +
						"AccountName TEXT NOT NULL, " +
						"AccountNumber TEXT NOT NULL, " +
						"CellNumber TEXT NOT NULL, " +
						"AadharCardNumber TEXT NOT NULL, " +
						"NoOfCows INTEGER NOT NULL, " +
						"NoOfBuffalos INTEGER NOT NULL, " +
						"ModeOfPayment INTEGER NOT NULL, " +
						"RF_ID TEXT NULL, " +
						"EmailID TEXT NULL, " +
						"ProducerDepositAmount TEXT NULL, " +
						"ProducerGender INTEGER NULL, " +
						"ProducerCaste INTEGER NULL, " +
						"ProducerStatus INTEGER NULL, " +
						"ExportParameter1 TEXT NULL, " +
						"ExportParameter2 TEXT NULL, " +
						"ExportParameter3 TEXT NULL," +
						"DefaultMilkType INTEGER NULL)";

				db.execSQL(CREATE_PRODUCER_TABLE_NEW);

				curser = db.rawQuery("SELECT * FROM Member", null);
				if (curser.moveToFirst()) {
					do {
						producerSet = new Property_Producer(curser.getInt(curser.getColumnIndex("MemberID")),
								curser.getString(curser.getColumnIndex("MemberName")),
								curser.getString(curser.getColumnIndex("MemberNumber")),
								curser.getInt(curser.getColumnIndex("ProvideIncentive")),
								curser.getString(curser.getColumnIndex("IncentiveAmt")),
								curser.getString(curser.getColumnIndex("BankName")),
								curser.getString(curser.getColumnIndex("BankBranchName")),
								curser.getString(curser.getColumnIndex("AccountName")),
								curser.getString(curser.getColumnIndex("AccountNumber")),
								curser.getString(curser.getColumnIndex("CellNumber")),
								curser.getString(curser.getColumnIndex("AadharCardNumber")),
								curser.getInt(curser.getColumnIndex("NoOfCows")),
								curser.getInt(curser.getColumnIndex("NoOfBuffalos")),
								curser.getInt(curser.getColumnIndex("ModeOfPayment")),
								"", curser.getString(curser.getColumnIndex("Address")),
								"", "", "", "", "",
								1, 1, 1, 0);
						values = new ContentValues();
						values.put("MemberName", producerSet.getMemberName());
						values.put("MemberNumber", producerSet.getMemberNumber());
						values.put("BankName", producerSet.getBankName());
						values.put("ProvideIncentive", producerSet.getMemberProvideIncentive());
						values.put("IncentiveAmt", producerSet.getMemberIncentiveAmt());
						values.put("BankBranchName", producerSet.getBankBranchName());
						values.put("AccountName", producerSet.getAccountName());
						values.put("AccountNumber", producerSet.getAccountNumber());
						values.put("CellNumber", producerSet.getCellNumber());
						values.put("AadharCardNumber", producerSet.getAadharCardNumber());
						values.put("NoOfCows", producerSet.getNoOfCows());
						values.put("NoOfBuffalos", producerSet.getNoOfBuffalos());
						values.put("ModeOfPayment", producerSet.getModeOfPayment());
						values.put("RF_ID", producerSet.getRF_ID());
						values.put("Address", producerSet.getAddress());
						values.put("ExportParameter1", producerSet.getExportParameter1());
						values.put("ExportParameter2", producerSet.getExportParameter2());
						values.put("ExportParameter3", producerSet.getExportParameter3());
						values.put("EmailID", producerSet.getProducerEmailID());
						values.put("ProducerDepositAmount", producerSet.getProducerDepositAmount());
						values.put("ProducerGender", producerSet.getProducerGender());
						values.put("ProducerCaste", producerSet.getProducerCaste());
						values.put("ProducerStatus", producerSet.getProducerStatus());
						values.put("DefaultMilkType", producerSet.get_default_milk_type_id());
						db.insert(New_TABLE_PRODUCER, "MemberID", values);

					} while (curser.moveToNext());
				}
				curser.close();
				db.execSQL("DROP TABLE IF EXISTS Member");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO Member");
				// The absentee summary setting is placed after the Member rename, so the insert
				// does not depend on the table rebuild finishing first.
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS_YES_NO + ", '" + Constants.CONST_EXPORT_ALLOW_ABSENDANT_SUMMARY_NO + "')");

			case 61:
				// The new can and average columns are NOT NULL. Old rows are filled from the empty
				// strings and 0.0 values passed to the object below.
				String tab_purchase_cans = "tab_purchase_cans";
				//Copy the old data into a new table with the can entry and testing average columns

				CREATE_PRODUCER_TABLE_NEW = "CREATE TABLE " + tab_purchase_cans + " (" +
						"PurchaseExportedID INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"PurchaseExportedStatus INTEGER NOT NULL, " +
						"PurchaseExportedDate LONG NOT NULL, " +
						"PurchaseExportedShift INTEGER NOT NULL, " +
						"CanEntryCow TEXT NOT NULL, " +
						"CanEntryBuffalo TEXT NOT NULL, " +
						"TestingAvgCowFAT DOUBLE NOT NULL, " +
						"TestingAvgCowSNF DOUBLE NOT NULL, " +
						"TestingAvgCowCLR DOUBLE NOT NULL, " +
						"TestingAvgBuffFAT DOUBLE NOT NULL, " +
						"TestingAvgBuffSNF DOUBLE NOT NULL, " +
						"TestingAvgBuffCLR DOUBLE NOT NULL )";

				db.execSQL(CREATE_PRODUCER_TABLE_NEW);

				curser = db.rawQuery("SELECT * FROM PurchaseExported", null);
				if (curser.moveToFirst()) {
					do {
						purchaseExportedSet = new Property_PurchaseExported(curser.getInt(curser.getColumnIndex("PurchaseExportedID")),
								curser.getInt(curser.getColumnIndex("PurchaseExportedStatus")),
								curser.getLong(curser.getColumnIndex("PurchaseExportedDate")),
								curser.getInt(curser.getColumnIndex("PurchaseExportedShift")),
								"", "", 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
						values = new ContentValues();
						values.put("PurchaseExportedDate", purchaseExportedSet.getPurchaseExportedDate());
						values.put("PurchaseExportedShift", purchaseExportedSet.getPurchaseExportedShift());
						values.put("PurchaseExportedStatus", purchaseExportedSet.getPurchaseExportedStatus());
						values.put("CanEntryCow",purchaseExportedSet.get_cans_entry_cow());
						values.put("CanEntryBuffalo",purchaseExportedSet.get_cans_entry_buffalo());
						values.put("TestingAvgCowFAT",purchaseExportedSet.get_testing_avg_cow_fat());
						values.put("TestingAvgCowSNF",purchaseExportedSet.get_testing_avg_cow_snf());
						values.put("TestingAvgCowCLR",purchaseExportedSet.get_testing_avg_cow_clr());
						values.put("TestingAvgBuffFAT",purchaseExportedSet.get_testing_avg_buff_cow());
						values.put("TestingAvgBuffSNF",purchaseExportedSet.get_testing_avg_buff_snf());
						values.put("TestingAvgBuffCLR",purchaseExportedSet.get_testing_avg_buff_clr());
						// PurchaseExportedID is not copied, so old export rows get new
						// AUTOINCREMENT ids in cursor order.
						db.insert(tab_purchase_cans, "PurchaseExportedID", values);

					} while (curser.moveToNext());
				}
				curser.close();
				db.execSQL("DROP TABLE IF EXISTS PurchaseExported");
				db.execSQL("ALTER TABLE " + tab_purchase_cans + " RENAME TO PurchaseExported");

				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_CANS_ENTRY_YES_NO + ", '" + Constants.CONST_ALLOW_CANS_ENTRY_NO + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE_YES_NO + ", '" + Constants.CONST_ALLOW_TESTING_AVERAGE_NO + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES_NO + ", '" + Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_NO + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVERAGE_YES_NO + ", '" + Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVG_NO + "')");
			case 62 :
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER + ", '" + String.valueOf("") + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME + ", '" + String.valueOf("") + "')");

			case 63:
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_CONTINOUS_OD_AUTO_FITCH_YES_NO + ", '" + Constants.CONST_CONTINOUS_OD_AUTO_FITCH_NO + "')");


				// This is the same purchase copy as the version 48 step. The new table carries the
				// time and overwrite columns.
				New_TABLE_PRODUCER = "TABLE_NEW_PURCHASE_OVERWRITE";

				CREATE_PRODUCER_TABLE_NEW = "CREATE TABLE " + New_TABLE_PRODUCER + " (" +
						"SubPurchaseID INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"SubPurchaseDate INTEGER," +
						"ShiftType INTEGER," +
						"Liters DOUBLE," +
						"MilkType INTEGER," +
						"FAT DOUBLE," +
						"SNF DOUBLE," +
						"CLR DOUBLE," +
						"MemberID INTEGER," +
						"Rates DOUBLE, " +
						"Serialno INTEGER, " +
						"Incentive DOUBLE, " +
						"PurchaselastDateTime LONG, " +
						"PurchaseInsertDateTime LONG, " +
						"WaterPercentage DOUBLE, " +
						"FATStatus INTEGER, " +
						"SNFStatus INTEGER, " +
						"CLRStatus INTEGER, " +
						"LiterStatus INTEGER, " +
						"LittersOverwrite INTEGER, " +
						"FATOverwrite INTEGER, " +
						"SNFOverwrite INTEGER, " +
						"CLROverwrite INTEGER )";

				db.execSQL(CREATE_PRODUCER_TABLE_NEW);

				curser = db.rawQuery("SELECT * FROM SubPurchase", null);
				if (curser.moveToFirst()) {
					do {
						subpurchase = new Property_Subpurchase(
								"", "", curser.getLong(curser.getColumnIndex("SubPurchaseDate")),
								curser.getInt(curser.getColumnIndex("ShiftType")),
								curser.getInt(curser.getColumnIndex("SubPurchaseID")),
								curser.getInt(curser.getColumnIndex("MilkType")),
								curser.getDouble(curser.getColumnIndex("Liters")),
								curser.getDouble(curser.getColumnIndex("FAT")),
								curser.getDouble(curser.getColumnIndex("SNF")),
								curser.getDouble(curser.getColumnIndex("CLR")),
								curser.getInt(curser.getColumnIndex("MemberID")),
								curser.getDouble(curser.getColumnIndex("Rates")),
								curser.getInt(curser.getColumnIndex("Serialno")), "", "", "",
								curser.getDouble(curser.getColumnIndex("Incentive")),
								curser.getLong(curser.getColumnIndex("PurchaselastDateTime")),
								curser.getLong(curser.getColumnIndex("PurchaseInsertDateTime")), 0.0, 1, 1, 1, 1, 0, 0, 0, 0);
						values = new ContentValues();
						str_long = subpurchase.getpurchaseDate();
						values.put("SubPurchaseDate", String.valueOf(str_long));
						values.put("ShiftType", subpurchase.getShiftType());
						values.put("MilkType", subpurchase.getMilkType());
						values.put("Liters", subpurchase.getLiters());
						values.put("FAT", subpurchase.getFAT());
						values.put("SNF", subpurchase.getSNF());
						values.put("CLR", subpurchase.getCLR());
						values.put("MemberID", subpurchase.getMemberID());
						values.put("Rates", subpurchase.getRate());
						values.put("Serialno", subpurchase.getSerialNo());
						values.put("Incentive", subpurchase.getIncentive());
						values.put("PurchaselastDateTime", subpurchase.get_purchase_last_date_time());
						values.put("PurchaseInsertDateTime", subpurchase.get_purchase_insert_date_time());
						values.put("WaterPercentage", subpurchase.getWaterPercentage());
						values.put("FATStatus", subpurchase.getStatusFAT());
						values.put("SNFStatus", subpurchase.getStatusSNF());
						values.put("CLRStatus", subpurchase.getStatusCLR());
						values.put("LiterStatus", subpurchase.getStatusLiter());
						values.put("LittersOverwrite",subpurchase.getOverwriteLitters());
						values.put("FATOverwrite",subpurchase.getOverwriteFAT());
						values.put("SNFOverwrite",subpurchase.getOverwriteSNF());
						values.put("CLROverwrite",subpurchase.getOverwriteCLR());
						db.insert(New_TABLE_PRODUCER, "SubPurchaseID", values);
					} while (curser.moveToNext());
				}
				curser.close();
				db.execSQL("DROP TABLE IF EXISTS SubPurchase");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO SubPurchase");

				//Create a New Rate_chart tables with new parmaters
				String New_TABLE_RATE_CHART = "New_RateChart";

				// The new RateChart has no primary key or unique constraint, so the copy keeps any
				// duplicate RateChartID rows.
				String CREATE_NEW_RATE_CHART = "CREATE TABLE " + New_TABLE_RATE_CHART + " (" +
						"RateChartID INTEGER NOT NULL, " +
						"RateChartType INTEGER NOT NULL, " +
						"RateChartMilkType INTEGER NOT NULL, " +
						"RateChartLastUpdateTime LONG NULL )";

				db.execSQL(CREATE_NEW_RATE_CHART);

				curser = db.rawQuery("SELECT * FROM RateChart", null);
				if (curser.moveToFirst()) {
					do {
						// The last update time is read from column position 0 of SELECT *, not
						// from a named column. Its value depends on the column order of the old
						// RateChart table.
						rateChartSet = new Property_RateChart(
								curser.getInt(curser.getColumnIndex("RateChartID")),
								curser.getInt(curser.getColumnIndex("RateChartType")),
								curser.getInt(curser.getColumnIndex("RateChartMilkType")),curser.getLong(0));
						values = new ContentValues();
						// RateChartID is taken straight from the cursor, so chart ids are kept
						// across the rebuild, unlike the member and purchase copies.
						values.put("RateChartID", curser.getInt(curser.getColumnIndex("RateChartID")));
						values.put("RateChartType", rateChartSet.getRateChartType());
						values.put("RateChartMilkType", rateChartSet.getRateChartMilkType());
						values.put("RateChartLastUpdateTime", rateChartSet.getRateChartLastUpdate());
						db.insert(New_TABLE_RATE_CHART, "RateChartID", values);
					} while (curser.moveToNext());
				}
				curser.close();
				db.execSQL("DROP TABLE IF EXISTS RateChart");
				db.execSQL("ALTER TABLE " + New_TABLE_RATE_CHART + " RENAME TO RateChart");

			case 64 :
				// This value is concatenated without quotes, so it is stored as a number and not
				// as text.
				db.execSQL("INSERT INTO Settings VALUES( "+Constants.CONST_SETTINGS_ID_AUTO_PRINT_YES_NO+","+String.valueOf(Constants.CONST_PURCHASE_AUTO_PRINT_YES)+")");
			case 65 :
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_LOCK_PURCHASE_SESSION_NOT_EXPORT_YES_NO + ", '" + Constants.CONST_LOCK_PURCHASE_PREVIOUS_NOT_SESSION_EXPORT_NO + "')");

			// There is no case 66, so version 65 falls directly into this step.
			case 67:
				db.execSQL("INSERT INTO ExportList VALUES(26,  'Total Amount')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_REMOTE_DISPLAY_UNIT + ", "+String.valueOf(Constants.CONST_REMOTE_UNIT_DISPLAY_NO)+")");

			case 68:
				// This step adds DefaultMilkType to the existing Member table. If Member already
				// has that column, the ALTER fails and the whole upgrade rolls back.
				db.execSQL("ALTER TABLE Member ADD DefaultMilkType INTEGER NULL");
				// The break ends the fall-through chain. Any later version step must go above this
				// break, or it will never run.
				break;
			default:
				break;
		}
    }


}
