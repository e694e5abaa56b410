package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_FtpDetails;
import com.oreilly.android.property.Property_GeneralSettings;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Loads every purchase row of one member whose SubPurchaseDate falls within the period, joined
     * with Member so that each entry carries the member's name and number.
     */
    public List<Property_Subpurchase> getAllPurchaseForProducerPeriod(
            Long MemberID, Long FromDate_time, Long ToDate_time) {
        List<Property_Subpurchase> subpurchaseDetailsList =
                new ArrayList<Property_Subpurchase>();
        String selectQuery = "SELECT SubPurchase.SubPurchaseID,SubPurchase.SubPurchaseDate,SubPurchase.ShiftType,SubPurchase.MilkType, SubPurchase.Liters,SubPurchase.Rates,SubPurchase.FAT,SubPurchase.Incentive,SubPurchase.PurchaselastDateTime,SubPurchase.PurchaseInsertDateTime,Member.MemberID,SubPurchase.CLR,SubPurchase.SNF,SubPurchase.Serialno,SubPurchase.WaterPercentage,SubPurchase.FATStatus,SubPurchase.SNFStatus,SubPurchase.CLRStatus,SubPurchase.LiterStatus,SubPurchase.LittersOverwrite,SubPurchase.FATOverwrite,SubPurchase.SNFOverwrite,SubPurchase.CLROverwrite,Member.MemberName,Member.MemberNumber FROM SubPurchase JOIN Member ON SubPurchase.MemberID =Member.MemberID WHERE Member.MemberID="
                + MemberID + " AND SubPurchase.SubPurchaseDate BETWEEN " + FromDate_time + " AND " + ToDate_time;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so their order in the SELECT does not matter. The
                // three "" arguments fill fields this query does not read.
                Property_Subpurchase subpurchaseDetails = new Property_Subpurchase(cursor.getString(cursor.getColumnIndex("MemberName")), cursor.getString(cursor.getColumnIndex("MemberNumber")), cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")), cursor.getInt(cursor.getColumnIndex("ShiftType")), cursor.getInt(cursor.getColumnIndex("SubPurchaseID")), cursor.getInt(cursor.getColumnIndex("MilkType")), cursor.getDouble(cursor.getColumnIndex("Liters")), cursor.getDouble(cursor.getColumnIndex("FAT")), cursor.getDouble(cursor.getColumnIndex("SNF")), cursor.getDouble(cursor.getColumnIndex("CLR")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getDouble(cursor.getColumnIndex("Rates")), cursor.getInt(cursor.getColumnIndex("Serialno")), "", "", "", cursor.getDouble(cursor.getColumnIndex("Incentive")), cursor.getLong(cursor.getColumnIndex("PurchaselastDateTime")), cursor.getLong(cursor.getColumnIndex("PurchaseInsertDateTime")), cursor.getDouble(cursor.getColumnIndex("WaterPercentage")),cursor.getInt(cursor.getColumnIndex("FATStatus")),
                        cursor.getInt(cursor.getColumnIndex("SNFStatus")),
                        cursor.getInt(cursor.getColumnIndex("CLRStatus")),
                        cursor.getInt(cursor.getColumnIndex("LiterStatus")),
                        cursor.getInt(cursor.getColumnIndex("LittersOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("FATOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("SNFOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("CLROverwrite")));

                // Adding subpurchase detail row to list
                subpurchaseDetailsList.add(subpurchaseDetails);
            } while (cursor.moveToNext());
        }

        // The cursor is closed before the database, because it reads through that connection.
        cursor.close();
        db.close();
        // return subpurchase detail list
        return subpurchaseDetailsList;
    }

    /**
     * Same row shape as getAllPurchaseForProducerPeriod. A user_ID of 0 means all members, and any
     * other value limits the result to that member.
     */
    public List<Property_Subpurchase> getAllproducer(Long FromDate_time, Long ToDate_time, Long user_ID) {
        List<Property_Subpurchase> subpurchaseDetailsList =
                new ArrayList<Property_Subpurchase>();
        String selectQuery = "";
        // user_ID is a Long, so this comparison unboxes it. A null argument throws
        // NullPointerException here.
        if (user_ID == 0) {
            selectQuery = "SELECT SubPurchase.SubPurchaseID,SubPurchase.SubPurchaseDate,SubPurchase.ShiftType,SubPurchase.MilkType, SubPurchase.Liters,SubPurchase.Rates,SubPurchase.FAT,SubPurchase.Incentive,SubPurchase.PurchaselastDateTime,SubPurchase.PurchaseInsertDateTime,Member.MemberID,SubPurchase.CLR,SubPurchase.SNF,SubPurchase.Serialno,SubPurchase.WaterPercentage,SubPurchase.FATStatus,SubPurchase.SNFStatus,SubPurchase.CLRStatus,SubPurchase.LiterStatus,SubPurchase.LittersOverwrite,SubPurchase.FATOverwrite,SubPurchase.SNFOverwrite,SubPurchase.CLROverwrite,Member.MemberName,Member.MemberNumber FROM SubPurchase JOIN Member ON SubPurchase.MemberID =Member.MemberID WHERE SubPurchase.SubPurchaseDate BETWEEN "
                    + FromDate_time + " AND " + ToDate_time;
        } else {
            selectQuery = "SELECT SubPurchase.SubPurchaseID,SubPurchase.SubPurchaseDate,SubPurchase.ShiftType,SubPurchase.MilkType, SubPurchase.Liters,SubPurchase.Rates,SubPurchase.FAT,SubPurchase.Incentive,SubPurchase.PurchaselastDateTime,SubPurchase.PurchaseInsertDateTime,Member.MemberID,SubPurchase.CLR,SubPurchase.SNF,SubPurchase.Serialno,SubPurchase.WaterPercentage,SubPurchase.FATStatus,SubPurchase.SNFStatus,SubPurchase.CLRStatus,SubPurchase.LiterStatus,SubPurchase.LittersOverwrite,SubPurchase.FATOverwrite,SubPurchase.SNFOverwrite,SubPurchase.CLROverwrite,Member.MemberName,Member.MemberNumber FROM SubPurchase JOIN Member ON SubPurchase.MemberID =Member.MemberID WHERE SubPurchase.SubPurchaseDate BETWEEN "
                    + FromDate_time + " AND " + ToDate_time + " AND Member.MemberID =" + user_ID;
        }

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Property_Subpurchase subpurchaseDetails = new Property_Subpurchase(cursor.getString(cursor.getColumnIndex("MemberName")), cursor.getString(cursor.getColumnIndex("MemberNumber")), cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")), cursor.getInt(cursor.getColumnIndex("ShiftType")), cursor.getInt(cursor.getColumnIndex("SubPurchaseID")), cursor.getInt(cursor.getColumnIndex("MilkType")), cursor.getDouble(cursor.getColumnIndex("Liters")), cursor.getDouble(cursor.getColumnIndex("FAT")), cursor.getDouble(cursor.getColumnIndex("SNF")), cursor.getDouble(cursor.getColumnIndex("CLR")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getDouble(cursor.getColumnIndex("Rates")), cursor.getInt(cursor.getColumnIndex("Serialno")), "", "", "", cursor.getDouble(cursor.getColumnIndex("Incentive")), cursor.getLong(cursor.getColumnIndex("PurchaselastDateTime")), cursor.getLong(cursor.getColumnIndex("PurchaseInsertDateTime")), cursor.getDouble(cursor.getColumnIndex("WaterPercentage")),cursor.getInt(cursor.getColumnIndex("FATStatus")),
                        cursor.getInt(cursor.getColumnIndex("SNFStatus")),
                        cursor.getInt(cursor.getColumnIndex("CLRStatus")),
                        cursor.getInt(cursor.getColumnIndex("LiterStatus")),
                        cursor.getInt(cursor.getColumnIndex("LittersOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("FATOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("SNFOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("CLROverwrite")));

                // Adding subpurchase detail row to list
                subpurchaseDetailsList.add(subpurchaseDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return subpurchaseDetailsList;
    }

    // Get a Cursor for the purchases on date 'PURCHASEDATE' with shift type 'shifttype'
    Cursor getAllSubPurchase(String PURCHASEDATE, String shifttype) {
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery("SELECT " +
                "SubPurchaseID" + " as _id, " +
                "SubPurchaseDate" + ", " +
                "ShiftType" + ", " +
                "Liters" + ", " +
                "MemberID" + ", " +
                "MilkType" +

                " FROM " +
                "SubPurchase"
                + " WHERE " +
                "SubPurchaseDate" + "=?"
                + " AND " +
                "ShiftType" + "=?", new String[]{PURCHASEDATE, shifttype});
    }

    /**
     * Only SubPurchaseID and Serialno are read from each row. The other fields are filled with
     * fixed placeholders, so the result is good only for identifying a member's rows.
     */
    public List<Property_Subpurchase> getAllSubpurchaseForMember(int MemberID_Appname) {
        List<Property_Subpurchase> subpurchaseDetailsList =
                new ArrayList<Property_Subpurchase>();
        String selectQuery = "SELECT * FROM SubPurchase WHERE MemberID = " + MemberID_Appname;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Placeholder values: empty names, zero amounts, status flags 1 and overwrite
                // flags 0.
                Property_Subpurchase subpurchaseDetails = new Property_Subpurchase("", "", 0, 0, cursor.getInt(cursor.getColumnIndex("SubPurchaseID")), 0, 0, 0, 0, 0, 0, 0, cursor.getInt(cursor.getColumnIndex("Serialno")), "", "", "", 0, 0, 0, 0.0, 1,1,1,1,0,0,0,0);

                // Adding subpurchase detail row to list
                subpurchaseDetailsList.add(subpurchaseDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return subpurchaseDetailsList;
    }

    /**
     * Only MissingEntryID, MemberID and MissingEntrySerialNo are read. The other fields are zero.
     */
    public List<Property_Missing_Entry> getAllMissingEntryForMember(int MemberID_Appname) {
        List<Property_Missing_Entry> MissingEntryDetailsList =
                new ArrayList<Property_Missing_Entry>();
        String selectQuery = "SELECT * FROM MissingEntry WHERE MemberID = " + MemberID_Appname;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Property_Missing_Entry missingentryDetails = new Property_Missing_Entry(cursor.getInt(cursor.getColumnIndex("MissingEntryID")), cursor.getInt(cursor.getColumnIndex("MemberID")), 0, 0, 0, cursor.getInt(cursor.getColumnIndex("MissingEntrySerialNo")), 0, 0);

                // Adding missing entry row to list
                MissingEntryDetailsList.add(missingentryDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return MissingEntryDetailsList;
    }

    /**
     * Only AdvanceID is read from each row. The other fields are zero or empty.
     */
    public List<Property_Advance> getAllAdvanceForMember(int MemberID_Appname) {
        List<Property_Advance> AdvanceDetailsList =
                new ArrayList<Property_Advance>();
        String selectQuery = "SELECT * FROM Advance WHERE MemberID = " + MemberID_Appname;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Property_Advance advanceDetails = new Property_Advance(cursor.getInt(cursor.getColumnIndex("AdvanceID")), 0, 0, 0, 0, 0, 0, 0, 0, "");

                // Adding advance row to list
                AdvanceDetailsList.add(advanceDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return AdvanceDetailsList;
    }

    /**
     * Adds one settings row. A null SettingsValue is allowed, because SettingsValue is also the
     * column named for the null-column case. Insert failures are not reported to the caller.
     */
    public void InsertSettings(int int_settingsID, String SettingsValue) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("SettingsID", int_settingsID);
        values.put("SettingsValue", SettingsValue);


        // Inserting Row
        db.insert("Settings", "SettingsValue", values);
        db.close(); // Closing database connection
    }

    /**
     * Returns the number of rows changed. A result of 0 means no row has this SettingsID yet, so
     * the caller can fall back to InsertSettings.
     */
    public int UpdateSettings(int int_settingsID, String SettingsValue) {
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = "SettingsID" + "=" + int_settingsID;
        ContentValues values = new ContentValues();
        values.put("SettingsValue", SettingsValue);

        // updating row return
        return db.update("Settings", values, whereClause, null);
    }

    /**
     * Counts all settings rows, for example to tell a first run (0) from a filled table.
     */
    public int getSettingsCount() {
        String selectQuery = "Select * from Settings";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int Count = cursor.getCount();
        cursor.close();
        db.close();

        return Count;
    }

    public List<Property_GeneralSettings> getAllSettingsDetails() {
        List<Property_GeneralSettings> SettingsDetailsList =
                new ArrayList<Property_GeneralSettings>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM Settings", null);
        // loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Property_GeneralSettings SettingsDetails = new Property_GeneralSettings(cursor.getInt(cursor.getColumnIndex("SettingsID")), cursor.getString(cursor.getColumnIndex("SettingsValue")));

                // Adding settings row to list
                SettingsDetailsList.add(SettingsDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        // return settings list
        return SettingsDetailsList;
    }

    /**
     * Reads by column position, so this relies on SettingsID being the first column of Settings
     * and SettingsValue the second. If an ID appears twice, the later row overwrites the earlier
     * one in the map.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, String> getAllSettingsDetailsUsingHashMap() {
        SQLiteDatabase db = getWritableDatabase();
        // A HashMap is kept instead of SparseArray, which is why the lint warning above is
        // suppressed.
        HashMap<Integer, String> SettingsDetailsList = new HashMap<Integer, String>();

        Cursor cursor = db.rawQuery("SELECT * FROM Settings", null);
        // loop through all rows and adding to map
        if (cursor.moveToFirst()) {
            do {
                SettingsDetailsList.put(cursor.getInt(0), cursor.getString(1));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return settings map
        return SettingsDetailsList;
    }

    /**
     * Adds the single connection and device settings row. Use UpdateFactoryDetails once
     * getFactorySettingsCount is above 0.
     */
    public void InsertFactorySettings(Property_FtpDetails ftpDetails) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("FtpUrl", ftpDetails.getUrlName());
        values.put("UserName", ftpDetails.getUserName());
        values.put("Password", ftpDetails.getPassword());
        values.put("CenterName", ftpDetails.getCenterName());
        values.put("CenterNumber", ftpDetails.getCenterNumber());
        values.put("RouteNumber", ftpDetails.getRouteNumber());
        values.put("RouteRegionNumber", ftpDetails.getRouteRegionNumber());
        values.put("WifiPassword", ftpDetails.getWifiPassword());
        values.put("WifiSSID", ftpDetails.getWifiSSID());
        values.put("WifiAutoSet", ftpDetails.getWifiSetAuto());
        values.put("deleteoldpurchase", ftpDetails.getdeleteoldrecord());
        values.put("FTPconnectiontype", ftpDetails
                .getFTPConnectiontype());

        // Inserting Row
        db.insert("FtpConn", "FtpUrl", values);
        db.close(); // Closing database connection
    }

    /**
     * Has no where clause, so every FtpConn row gets these values. Returns the number of rows
     * changed, which is 0 when the table is empty.
     */
    public int UpdateFactoryDetails(Property_FtpDetails Finishedproducts) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("FtpUrl", Finishedproducts.getUrlName());
        values.put("UserName", Finishedproducts.getUserName());
        values.put("Password", Finishedproducts.getPassword());
        values.put("CenterName", Finishedproducts.getCenterName());
        values.put("CenterNumber", Finishedproducts.getCenterNumber());
        values.put("RouteNumber", Finishedproducts.getRouteNumber());
        values.put("RouteRegionNumber", Finishedproducts.getRouteRegionNumber());
        values.put("WifiPassword", Finishedproducts.getWifiPassword());
        values.put("WifiSSID", Finishedproducts.getWifiSSID());
        values.put("WifiAutoSet", Finishedproducts.getWifiSetAuto());
        values.put("deleteoldpurchase", Finishedproducts.getdeleteoldrecord());
        values.put("FTPconnectiontype", Finishedproducts
                .getFTPConnectiontype());


        // updating row return
        return db.update("FtpConn", values, null, null);

    }

    /**
     * A count of 0 means no factory settings are stored yet, and getFTPdetails would return null.
     */
    public int getFactorySettingsCount() {
        String selectQuery = "Select * from FtpConn";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int Count = cursor.getCount();
        cursor.close();
        db.close();
        return Count;
    }

    /**
     * Walks all rows and keeps the last one. Returns null when FtpConn is empty, so callers must
     * check for null.
     */
    public Property_FtpDetails getFTPdetails() {
        SQLiteDatabase db = getWritableDatabase();
        Property_FtpDetails ftp = null;
        Cursor cursor = db.rawQuery("SELECT * FROM FtpConn", null);
        if (cursor != null && cursor.moveToFirst()) {

            do {
                ftp = new Property_FtpDetails(cursor.getString(cursor
                                .getColumnIndex("FtpUrl")),
                        cursor.getString(cursor.getColumnIndex("UserName")),
                        cursor.getString(cursor.getColumnIndex("Password")),
                        cursor.getString(cursor
                                .getColumnIndex("CenterName")),
                        cursor.getInt(cursor.getColumnIndex("CenterNumber")),
                        cursor.getInt(cursor.getColumnIndex("RouteNumber")),
                        cursor.getInt(cursor
                                .getColumnIndex("RouteRegionNumber")), cursor
                        .getString(cursor
                                .getColumnIndex("WifiPassword")), cursor
                        .getString(cursor
                                .getColumnIndex("WifiSSID")), cursor.getInt(cursor
                        .getColumnIndex("WifiAutoSet")), cursor.getInt(cursor
                        .getColumnIndex("deleteoldpurchase")), cursor.getInt(cursor
                        .getColumnIndex("FTPconnectiontype")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ftp;
    }

    /**
     * A failed insert is only logged. The database is closed on every path through finally.
     */
    public void AddRegisterKey(String registryKey) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put("RegistryKey", registryKey);
            writableDatabase.insert("ProductRegister", "RegistryKey", values);
        } catch (SQLException sql) {
            Log.e("Database Execption", sql.toString());
        } finally {
            writableDatabase.close();
        }
    }

    /**
     * Keeps the key from the last row and returns "" when the table is empty. Because the loop
     * tests isAfterLast, it also works when moveToFirst finds no row.
     */
    public String GetRegistryKey() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM ProductRegister", null);
        String RegistryKey = "";
        if (c != null) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                RegistryKey = c
                        .getString(c
                                .getColumnIndex("RegistryKey"));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return RegistryKey;
    }

    /**
     * Has no where clause, so every stored key is replaced. Returns 0 when no key exists yet, in
     * which case AddRegisterKey is needed.
     */
    public int UpdateRegistryKey(String registryKey) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("RegistryKey", registryKey);


        // updating row return
        return db.update("ProductRegister", values, null, null);

    }

    /**
     * Counts stored registry keys. A count of 0 means none has been added yet.
     */
    public int getRegisterKeyCount() {
        String selectQuery = "Select * from ProductRegister";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int Count = cursor.getCount();
        cursor.close();
        db.close();

        return Count;
    }

    /**
     * Stores one purchase with its insert time and last-entry time, which the caller passes in as
     * separate longs.
     */
    void InsertPurchase(Property_Subpurchase Purchase, long entryTiming, long LastDate_time) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The date is stored as its decimal string. The period queries compare it numerically
        // against longs, so it must stay a plain number with no formatting.
        values.put("SubPurchaseDate", String.valueOf(Purchase.getpurchaseDate())); // Purchase date
        values.put("ShiftType", Purchase.getShiftType()); // ShiftType
        values.put("MilkType", Purchase.getMilkType()); // MilkType
        values.put("Liters", Purchase.getLiters()); // Liters
        values.put("FAT", Purchase.getFAT()); // FAT
        values.put("SNF", Purchase.getSNF()); // SNF
        values.put("CLR", Purchase.getCLR()); // CLR
        values.put("MemberID", Purchase.getMemberID()); // MemberID

        values.put("Rates", Purchase.getRate()); // Rates
        values.put("Serialno", Purchase.getSerialNo()); // Serialno
        values.put("Incentive", Purchase.getIncentive()); // Incentive
        // LastDate_time and entryTiming go into separate columns. Keep this pairing, because the
        // list queries read them back under these names.
        values.put("PurchaselastDateTime", LastDate_time); // lastEntryTime
        values.put("PurchaseInsertDateTime", entryTiming); // DateTime
        values.put( "FATStatus", Purchase.getStatusFAT()); // FATStatus
        values.put( "SNFStatus", Purchase.getStatusSNF()); // SNFStatus
        values.put( "CLRStatus", Purchase.getStatusCLR()); // CLRStatus
        values.put( "LiterStatus", Purchase.getStatusLiter()); // LiterStatus
        values.put( "WaterPercentage", Purchase.getWaterPercentage()); // waterstatus
        values.put( "LittersOverwrite", Purchase.getOverwriteLitters()); // OverwriteLitters
        values.put( "FATOverwrite", Purchase.getOverwriteFAT()); // OverwriteFat
        values.put( "SNFOverwrite", Purchase.getOverwriteSNF()); // OverwriteSnf
        values.put( "CLROverwrite", Purchase.getOverwriteCLR()); // OverwriteClr

        // Inserting Row
        db.insert("SubPurchase", "SubPurchaseID", values);
        db.close(); // Closing database connection
    }
}
