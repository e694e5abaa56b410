package com.oreilly.android.nanovlcc;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Looks up the member bound to an RFID tag. The loop keeps overwriting membProp, so if several
     * rows share the tag, the last row the cursor returns wins. Returns null when no row matches.
     */
    public Property_Producer getMemberDetailsForRF_ID(String rfId) {
        String selectQuery = "SELECT * FROM Member WHERE RF_ID = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Property_Producer membProp = null;
        // A null rfId becomes the text "null" through String.valueOf, so it matches only a row
        // whose RF_ID holds that literal text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(rfId)});

        if (cursor.moveToFirst()) {
            do {
                membProp = new Property_Producer(
                        cursor.getInt(cursor.getColumnIndex("MemberID")),
                        cursor.getString(cursor.getColumnIndex("MemberName")),
                        cursor.getString(cursor.getColumnIndex("MemberNumber")),
                        cursor.getInt(cursor.getColumnIndex("ProvideIncentive")),
                        cursor.getString(cursor.getColumnIndex("IncentiveAmt")),
                        cursor.getString(cursor.getColumnIndex("BankName")),
                        cursor.getString(cursor.getColumnIndex("BankBranchName")),
                        cursor.getString(cursor.getColumnIndex("AccountName")),
                        cursor.getString(cursor.getColumnIndex("AccountNumber")),
                        cursor.getString(cursor.getColumnIndex("CellNumber")),
                        cursor.getString(cursor.getColumnIndex("AadharCardNumber")),
                        cursor.getInt(cursor.getColumnIndex("NoOfCows")),
                        cursor.getInt(cursor.getColumnIndex("NoOfBuffalos")),
                        cursor.getInt(cursor.getColumnIndex("ModeOfPayment")),
                        cursor.getString(cursor.getColumnIndex("RF_ID")),
                        cursor.getString(cursor.getColumnIndex("Address")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter1")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter2")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter3")),
                        cursor.getString(cursor.getColumnIndex("EmailID")),
                        cursor.getString(cursor.getColumnIndex("ProducerDepositAmount")),
                        cursor.getInt(cursor.getColumnIndex("ProducerGender")),
                        cursor.getInt(cursor.getColumnIndex("ProducerCaste")),
                        cursor.getInt(cursor.getColumnIndex("ProducerStatus"))
                        , cursor.getInt(cursor.getColumnIndex("DefaultMilkType")));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database. Every method here opens and closes the
        // database itself, so callers must not expect a connection to stay open between calls.
        cursor.close();
        db.close();
        return membProp;

    }

    /**
     * Returns how many Member rows already use this member number. Zero means the number is free.
     * Despite the parameter name, the value is compared against MemberNumber, not MemberID.
     */
    public int getisMemberNumberExistsQuery(String memberID) {
        String selectQuery = "SELECT * FROM Member WHERE MemberNumber=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(memberID)});
        int cnt = cursor.getCount();
        cursor.close();
        db.close();
        return cnt;
    }

    /**
     * Same row mapping as getMemberDetailsForRF_ID, but keyed by member number and opened
     * read-only. When numbers repeat, the last matching row wins. Returns null when none match.
     */
    public Property_Producer GetMemberforMemberNumber(String MemberNumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        Property_Producer membProp = null;
        String sqlquery = "SELECT * FROM Member WHERE MemberNumber=?";

        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(MemberNumber)});
        // This also guards against a null cursor, unlike the other readers. The close below would
        // still fail on a null cursor, so the guard only protects the mapping.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                membProp = new Property_Producer(
                        cursor.getInt(cursor.getColumnIndex("MemberID")),
                        cursor.getString(cursor.getColumnIndex("MemberName")),
                        cursor.getString(cursor.getColumnIndex("MemberNumber")),
                        cursor.getInt(cursor.getColumnIndex("ProvideIncentive")),
                        cursor.getString(cursor.getColumnIndex("IncentiveAmt")),
                        cursor.getString(cursor.getColumnIndex("BankName")),
                        cursor.getString(cursor.getColumnIndex("BankBranchName")),
                        cursor.getString(cursor.getColumnIndex("AccountName")),
                        cursor.getString(cursor.getColumnIndex("AccountNumber")),
                        cursor.getString(cursor.getColumnIndex("CellNumber")),
                        cursor.getString(cursor.getColumnIndex("AadharCardNumber")),
                        cursor.getInt(cursor.getColumnIndex("NoOfCows")),
                        cursor.getInt(cursor.getColumnIndex("NoOfBuffalos")),
                        cursor.getInt(cursor.getColumnIndex("ModeOfPayment")),
                        cursor.getString(cursor.getColumnIndex("RF_ID")),
                        cursor.getString(cursor.getColumnIndex("Address")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter1")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter2")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter3")),
                        cursor.getString(cursor.getColumnIndex("EmailID")),
                        cursor.getString(cursor.getColumnIndex("ProducerDepositAmount")),
                        cursor.getInt(cursor.getColumnIndex("ProducerGender")),
                        cursor.getInt(cursor.getColumnIndex("ProducerCaste")),
                        cursor.getInt(cursor.getColumnIndex("ProducerStatus"))
                        , cursor.getInt(cursor.getColumnIndex("DefaultMilkType")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return membProp;
    }

    /**
     * Counts members holding this RFID. Unlike the member-number check used for updates, it does
     * not exclude the member being edited. A member's own row therefore counts as one.
     */
    public int getisMemberRF_IDExistsForUpdateQuery(String Rf_id) {
        String selectQuery = "SELECT * FROM Member WHERE RF_ID=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Rf_id)});
        int cnt = cursor.getCount();
        cursor.close();
        db.close();
        return cnt;
    }

    /**
     * Counts other members that already hold this member number. Excluding the edited member's own
     * MemberID lets a member be saved with its unchanged number, giving 0 instead of 1.
     */
    public int getisMemberNumberExistsForUpdateQuery(String memberNumber, int memberID) {
        String selectQuery = "SELECT * FROM Member"
                + " WHERE MemberNumber=?"
                + " AND MemberID!=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(memberNumber), String.valueOf(memberID)});
        int cnt = cursor.getCount();
        cursor.close();
        db.close();
        return cnt;
    }

    /**
     * Counts purchases for one serial number, shift and exact day value. SubPurchaseDate must
     * equal LastSyncDate to the millisecond, so the caller must pass the same normalised day value
     * that was stored.
     */
    public int GetIsSyncPurchaseDetailsExist(int Serialno, long LastSyncDate, int shiftType) {
        String selectQuery = "SELECT * FROM SubPurchase"
                + " WHERE SubPurchaseDate = " + LastSyncDate
                + " AND Serialno = " + Serialno
                + " AND ShiftType = " + shiftType;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        db.close();
        return cnt;
    }

    /**
     * Returns the last purchase matching serial number, shift and exact date, or null. Member name
     * and number come back empty, the export parameters are empty, water percentage is 0.0, and
     * the status and overwrite flags are fixed to 1,1,1,1 and 0,0,0,0 rather than read from the
     * row.
     */
    public Property_Subpurchase getSyncPurchaseDetail(int Serialno, long LastSyncDate, int shiftType) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM SubPurchase"
                + " WHERE SubPurchaseDate = " + LastSyncDate
                + " AND Serialno = " + Serialno
                + " AND ShiftType = " + shiftType;
        Cursor cursor = db.rawQuery(selectQuery, null);
        Property_Subpurchase membProp = null;
        if (cursor.moveToFirst()) {
            do {
                membProp = new Property_Subpurchase("",
                        "",
                        cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")),
                        cursor.getInt(cursor.getColumnIndex("ShiftType")),
                        cursor.getInt(cursor.getColumnIndex("SubPurchaseID")),
                        cursor.getInt(cursor.getColumnIndex("MilkType")),
                        cursor.getDouble(cursor.getColumnIndex("Liters")),
                        cursor.getDouble(cursor.getColumnIndex("FAT")),
                        cursor.getDouble(cursor.getColumnIndex("SNF")),
                        cursor.getDouble(cursor.getColumnIndex("CLR")),
                        cursor.getInt(cursor.getColumnIndex("MemberID")),
                        cursor.getInt(cursor.getColumnIndex("Rates")),
                        cursor.getInt(cursor.getColumnIndex("Serialno")),
                        "", "", "",
                        cursor.getDouble(cursor.getColumnIndex("Incentive")),
                        cursor.getLong(cursor.getColumnIndex("PurchaselastDateTime")),
                        cursor.getLong(cursor.getColumnIndex("PurchaseInsertDateTime")),
                        0.0,
                        1,1, 1, 1, 0, 0, 0, 0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return membProp;

    }

    /**
     * Removes every purchase of one member, for example before the member itself is removed.
     */
    public void DeleteSubpurchaseforMemberID(int MemberID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SubPurchase", "MemberID=?", new String[]{String.valueOf(MemberID)});
        db.close();
    }

    /**
     * Deletes purchases older than the retention window. The cutoff keeps the current time of day.
     * With 7 at 18:30 today, the cutoff is 18:30 seven days ago, and only rows strictly earlier
     * are removed. Passing 0 removes everything dated before now. A negative value moves the
     * cutoff into the future.
     */
    public void DeleteSubpurchaseOldHistory(int numberOfDaysToTakeBackUp) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add with DATE steps whole calendar days, so month and year boundaries are
        // handled by Calendar.
        calendar.add(Calendar.DATE, -numberOfDaysToTakeBackUp);
        long pDate = calendar.getTimeInMillis();

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SubPurchase", "SubPurchaseDate<?", new String[]{String.valueOf(pDate)});
        db.close();
    }

    /**
     * Removes one purchase by its ID. Deleting an ID that does not exist changes nothing.
     */
    public void DeleteSubpurchase(int subpurchID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SubPurchase", "SubPurchaseID=?", new String[]{String.valueOf(subpurchID)});
        db.close();
    }

    public void DeleteMissingEntry(int missingEntryID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MissingEntry", "MissingEntryID=?", new String[]{String.valueOf(missingEntryID)});
        db.close();
    }

    public void DeleteAdvanceFor(int AdvanceID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Advance", "AdvanceID=?", new String[]{String.valueOf(AdvanceID)});
        db.close();
    }

    /**
     * Lists one shift's purchases for an exact day, ordered by serial number, with member name,
     * number and export parameters taken from Member. The inner JOIN leaves out purchases whose
     * MemberID has no Member row, so this list can be shorter than the one from
     * getAllViewMembSubpurFATSNF.
     */
    public List<Property_Subpurchase> getAllViewMembSubpur(Long startDate, int shiftTyp) {
        List<Property_Subpurchase> memberList = new ArrayList<>();
        String sqlquery = "SELECT SubPurchase.SubPurchaseID"
                + ",SubPurchase.SubPurchaseDate"
                + ",SubPurchase.ShiftType"
                + ",SubPurchase.MilkType"
                + ", SubPurchase.Liters"
                + ",SubPurchase.Rates"
                + ",SubPurchase.FAT"
                + ",Member.MemberID"
                + ",SubPurchase.CLR"
                + ",SubPurchase.SNF"
                + ",SubPurchase.Serialno"
                + ",Member.MemberName"
                + ",Member.ExportParameter1"
                + ",Member.ExportParameter2"
                + ",Member.ExportParameter3"
                + ",SubPurchase.Incentive"
                + ",SubPurchase.PurchaselastDateTime"
                + ",SubPurchase.PurchaseInsertDateTime"
                + ",SubPurchase.WaterPercentage"
                + ",SubPurchase.FATStatus"
                + ",SubPurchase.SNFStatus"
                + ",SubPurchase.CLRStatus"
                + ",SubPurchase.LiterStatus"
                + ",SubPurchase.LittersOverwrite"
                + ",SubPurchase.FATOverwrite"
                + ",SubPurchase.SNFOverwrite"
                + ",SubPurchase.CLROverwrite"
                + ",Member.MemberNumber"
                + " FROM SubPurchase"
                + " JOIN Member ON "
                + "SubPurchase.MemberID ="
                + "Member.MemberID"
                + " WHERE SubPurchase.SubPurchaseDate=" + startDate
                + " AND SubPurchase.ShiftType=" + shiftTyp
                + " ORDER BY Serialno";

        // Returns an empty list when nothing matches.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sqlquery, null);

        if (cursor.moveToFirst()) {
            do {
                // The constructor arguments are positional. The order here must match
                // Property_Subpurchase exactly: name and number first, then date, shift and IDs,
                // then readings, then flags.
                Property_Subpurchase membProp = new Property_Subpurchase(cursor.getString(cursor.getColumnIndex("MemberName")),
                        cursor.getString(cursor.getColumnIndex("MemberNumber")),
                        cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")),
                        cursor.getInt(cursor.getColumnIndex("ShiftType")),
                        cursor.getInt(cursor.getColumnIndex("SubPurchaseID")),
                        cursor.getInt(cursor.getColumnIndex("MilkType")),
                        cursor.getDouble(cursor.getColumnIndex("Liters")),
                        cursor.getDouble(cursor.getColumnIndex("FAT")),
                        cursor.getDouble(cursor.getColumnIndex("SNF")),
                        cursor.getDouble(cursor.getColumnIndex("CLR")),
                        cursor.getInt(cursor.getColumnIndex("MemberID")),
                        cursor.getDouble(cursor.getColumnIndex("Rates")),
                        cursor.getInt(cursor.getColumnIndex("Serialno")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter1")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter2")),
                        cursor.getString(cursor.getColumnIndex("ExportParameter3")),
                        cursor.getDouble(cursor.getColumnIndex("Incentive")),
                        cursor.getLong(cursor.getColumnIndex("PurchaselastDateTime")),
                        cursor.getLong(cursor.getColumnIndex("PurchaseInsertDateTime")),
                        cursor.getDouble(cursor.getColumnIndex("WaterPercentage")),
                        cursor.getInt(cursor.getColumnIndex("FATStatus")),
                        cursor.getInt(cursor.getColumnIndex("SNFStatus")),
                        cursor.getInt(cursor.getColumnIndex("CLRStatus")),
                        cursor.getInt(cursor.getColumnIndex("LiterStatus")),
                        cursor.getInt(cursor.getColumnIndex("LittersOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("FATOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("SNFOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("CLROverwrite")));

                memberList.add(membProp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return memberList;
    }

    /**
     * Lists one shift's purchases without joining Member, so orphaned purchases are still read.
     * Member numbers are filled in afterwards, one lookup per row.
     */
    public List<Property_Subpurchase> getAllViewMembSubpurFATSNF(Long startDate, int shiftTyp) {
        List<Property_Subpurchase> memberList = new ArrayList<>();
        String sqlquery = "SELECT SubPurchase.SubPurchaseID"
                + ",SubPurchase.SubPurchaseDate"
                + ",SubPurchase.ShiftType"
                + ",SubPurchase.MilkType"
                + ", SubPurchase.Liters"
                + ",SubPurchase.Rates"
                + ",SubPurchase.FAT"
                + ",SubPurchase.CLR"
                + ",SubPurchase.MemberID"
                + ",SubPurchase.SNF"
                + ",SubPurchase.Serialno"
                + ",SubPurchase.Incentive"
                + ",SubPurchase.PurchaselastDateTime"
                + ",SubPurchase.PurchaseInsertDateTime"
                + ",SubPurchase.WaterPercentage"
                + ",SubPurchase.FATStatus"
                + ",SubPurchase.SNFStatus"
                + ",SubPurchase.CLRStatus"
                + ",SubPurchase.LiterStatus"
                + ",SubPurchase.LittersOverwrite"
                + ",SubPurchase.FATOverwrite"
                + ",SubPurchase.SNFOverwrite"
                + ",SubPurchase.CLROverwrite"

                + " FROM SubPurchase"
                + " WHERE SubPurchase.SubPurchaseDate=" + startDate
                + " AND SubPurchase.ShiftType=" + shiftTyp
                + " ORDER BY Serialno";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sqlquery, null);
        if (cursor.moveToFirst()) {
            do {
                Property_Subpurchase membProp = new Property_Subpurchase("",
                        "",
                        cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")),
                        cursor.getInt(cursor.getColumnIndex("ShiftType")),
                        cursor.getInt(cursor.getColumnIndex("SubPurchaseID")),
                        cursor.getInt(cursor.getColumnIndex("MilkType")),
                        cursor.getDouble(cursor.getColumnIndex("Liters")),
                        cursor.getDouble(cursor.getColumnIndex("FAT")),
                        cursor.getDouble(cursor.getColumnIndex("SNF")),
                        cursor.getDouble(cursor.getColumnIndex("CLR")),
                        cursor.getInt(cursor.getColumnIndex("MemberID")),
                        cursor.getDouble(cursor.getColumnIndex("Rates")),
                        cursor.getInt(cursor.getColumnIndex("Serialno")),
                        "", "", "",
                        cursor.getDouble(cursor.getColumnIndex("Incentive")),
                        cursor.getLong(cursor.getColumnIndex("PurchaselastDateTime")),
                        cursor.getLong(cursor.getColumnIndex("PurchaseInsertDateTime")),
                        cursor.getDouble(cursor.getColumnIndex("WaterPercentage")),
                        cursor.getInt(cursor.getColumnIndex("FATStatus")),
                        cursor.getInt(cursor.getColumnIndex("SNFStatus")),
                        cursor.getInt(cursor.getColumnIndex("CLRStatus")),
                        cursor.getInt(cursor.getColumnIndex("LiterStatus")),
                        cursor.getInt(cursor.getColumnIndex("LittersOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("FATOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("SNFOverwrite")),
                        cursor.getInt(cursor.getColumnIndex("CLROverwrite")));
                // Name and export parameters stay empty strings. Only the member number is filled
                // in below.
                memberList.add(membProp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // Fill in member numbers; purchases whose member no longer exists are deleted
        for (int i = 0; i < memberList.size(); i++) {
            Property_Subpurchase prop = memberList.get(i);
            if (prop.getMemberID() != 0) {
                Property_Producer producerProperty = getMemberDetails(prop.getMemberID());
                if (producerProperty != null)
                    prop.setMemberNumber(producerProperty.getMemberNumber());
                else {
                    // The orphaned purchase is deleted from the table but stays in the returned
                    // list, still with an empty member number. The caller therefore still sees it
                    // for this call only.
                    DeleteSubpurchase(prop.getPurchaseID());
                }
            }
        }

        return memberList;
    }


    /**
     * Collects one producer's purchases of one milk type in a date range, used for averaging.
     * BETWEEN includes both ends, so a purchase dated exactly toDate counts. With fromDate greater
     * than toDate, the result is empty.
     */
    public List<Property_Subpurchase> getAllPurchaseForProducerAvgPeriod(Long produserID, Long fromDate, Long toDate, int milkType) {
        List<Property_Subpurchase> subPurchaseProperties = new ArrayList<>();
        String selectquery = "SELECT SubPurchase.SubPurchaseID"
                + ",SubPurchase.SubPurchaseDate"
                + ",SubPurchase.MilkType"
                + ",SubPurchase.Liters"
                + ",SubPurchase.FAT"
                + ",SubPurchase.SNF"
                + ",SubPurchase.CLR"
                + ",SubPurchase.Rates"
                + " FROM SubPurchase WHERE "
                + "SubPurchase . MemberID=" + produserID + " AND "
                + "SubPurchase . MilkType=" + milkType
                + " AND " +
                "SubPurchase.SubPurchaseDate"
                + " BETWEEN " + fromDate + " AND " + toDate;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectquery, null);
        if (cursor.moveToFirst()) {
            do {
                // Only the date, ID, milk type, liters, FAT, SNF, CLR and rate are real here.
                // Shift, member ID and serial number are 0, both timestamps are the fixed value
                // 1000, incentive and water are 0.0, and the flags are fixed. Code reading those
                // fields from these objects gets the fixed values.
                Property_Subpurchase membProp = new Property_Subpurchase("",
                        "",
                        cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")),
                        0,
                        cursor.getInt(cursor.getColumnIndex("SubPurchaseID")),
                        cursor.getInt(cursor.getColumnIndex("MilkType")),
                        cursor.getDouble(cursor.getColumnIndex("Liters")),
                        cursor.getDouble(cursor.getColumnIndex("FAT")),
                        cursor.getDouble(cursor.getColumnIndex("SNF")),
                        cursor.getDouble(cursor.getColumnIndex("CLR")),
                        0,
                        cursor.getDouble(cursor.getColumnIndex("Rates")),
                        0, "", "", "", 0.0, 1000, 1000, 0.0,
                        1, 1, 1, 1, 0, 0, 0, 0);
                subPurchaseProperties.add(membProp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return subPurchaseProperties;

    }
}
