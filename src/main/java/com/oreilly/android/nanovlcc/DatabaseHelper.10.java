package com.oreilly.android.nanovlcc;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Advance_Deduction;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * This returns the running total of deductions recorded against one advance. It starts at 0
	 * when nothing is read.
	 */
	public Double getSumofdeductionamount(int id) {
		double deductionamt = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		// SUM always returns one row, so the loop body runs once. When no deduction matches, the
		// summed value is NULL.
		String selectQuery = "SELECT SUM (AdvanceDeductionDeductionAmt)  AS AdvanceDeductionDeductionAmt from AdvanceDeduction WHERE AdvanceID = ' " + id + " '";

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				deductionamt = cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionDeductionAmt"));
			} while (cursor.moveToNext());
		}
		// close cursor
		cursor.close();
		// Each helper closes the database after use, so the next call to getWritableDatabase opens
		// it again.
		db.close();
		// return deductionamt total
		return deductionamt;
	}
	/**
	 * The caller receives an open cursor and must close it; this method leaves the database open.
	 * BillID is aliased to _id because CursorAdapter requires a column with that name.
	 */
	public Cursor getAllBillGenerateDate() {
		SQLiteDatabase db = this.getWritableDatabase();
		// The query divides the stored millisecond values by 1000 because SQLite's 'unixepoch'
		// modifier expects seconds. 'localtime' then shifts the result into the device zone before
		// it is formatted as dd/mm/yyyy. For example, 86400000 ms becomes 86400 s, which shows as
		// 02/01/1970 when the zone is UTC.
		Cursor cs = db.rawQuery("Select BillID as _id, BillPeroidFrom,BillPeriodTo,strftime('%d/%m/%Y' , BillPeroidFrom / 1000, 'unixepoch','localtime') AS BillPeroidFromDate ,"
				+ "strftime('%d/%m/%Y' , BillPeriodTo / 1000, 'unixepoch','localtime') AS BillPeroidToDate  from BillGenerate ORDER BY BillID DESC ", null);
		return cs;
	}
	
	public int getisPurchaseExistsQueryforfromdatetodate(long liFromDate, long liToDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		// BETWEEN is inclusive at both ends, so purchases stamped exactly at the from or to value
		// are counted.
		Cursor cursor = db.rawQuery("SELECT * FROM SubPurchase WHERE SubPurchaseDate BETWEEN " + liFromDate + " AND " + liToDate, null);
		int i;
		i = cursor.getCount();
		cursor.close();
		db.close();
		// return count
		return i;
	}
	public int getisMissingEntryExistsQueryforfromdatetodate(long liFromDate, long liToDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		// BETWEEN is inclusive at both ends, as in the purchase check.
		Cursor cursor = db.rawQuery("SELECT * FROM MissingEntry WHERE MissingEntryDate BETWEEN " + liFromDate + " AND " + liToDate, null);
		int i;
		i = cursor.getCount();
		cursor.close();
		db.close();
		// return count
		return i;
	}
	/**
	 * This returns the COUNT(*) value, not a row count. The aggregate always yields exactly one
	 * row, so the loop reads it once.
	 */
	public int getAllValidateForGenerateFromBillDateToDate(long liFromBillDate, long liToBillDate) {
		SQLiteDatabase db = this.getReadableDatabase();
		// In SQL, AND binds tighter than OR, so each "from <= ... AND to >= ..." pair is its own
		// alternative. A bill is counted when any one of them holds. A result above zero means the
		// requested range touches an already generated bill period.
		String selectQuery = "SELECT COUNT(*) FROM BillGenerate WHERE " + liFromBillDate + " <= BillPeroidFrom AND " + liToBillDate + " >= BillPeroidFrom OR " + liFromBillDate + " <= BillPeroidFrom AND " + liToBillDate + " >= BillPeriodTo OR " + liFromBillDate + " <= BillPeroidFrom AND " + liToBillDate + " >= BillPeriodTo OR " + liFromBillDate + " >= BillPeroidFrom AND " + liToBillDate + " <= BillPeriodTo";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int i = 0;
		if (cursor.moveToFirst()) {
			do {
				i = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		// close db connection
		db.close();

		// return bill exists count
		return i;
	}
	public void DeleteBillGenrateDate(int BillIdGr) {
		SQLiteDatabase db = this.getWritableDatabase();

		// The ID is passed as a bound argument, so it is matched as a value and not spliced into
		// the SQL.
		db.delete("BillGenerate", "BillID=?", new String[]{String.valueOf(BillIdGr)});

		db.close();
	}
	/**
	 * This removes every deduction recorded under the given bill. It is the counterpart of
	 * deleting the bill itself, which does not cascade in this code.
	 */
	public void DeleteAdvanceDeduction(int BillIdGr) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("AdvanceDeduction", "BillID=?", new String[]{String.valueOf(BillIdGr)});

		db.close();
	}

	/**
	 * This removes all deductions of one advance, across every bill.
	 */
	public void DeleteAdvanceDeductionforAdvanceID(int advID) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("AdvanceDeduction", "AdvanceID=?", new String[]{String.valueOf(advID)});


		db.close();
	}

	/**
	 * The caller must close the returned cursor. Its columns are the bill's period bounds and bill
	 * date.
	 */
	public Cursor getFromDatetoToDateForBillID(int BillIdGr) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cs = db.rawQuery("Select BillPeroidFrom,BillPeriodTo,BillDate from BillGenerate WHERE BillID = ' " + BillIdGr + " '", new String[]{});
		return cs;
	}
	public Cursor getdeductionamt(int BillIdGr) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery("Select AdvanceDeductionDeductionAmt from AdvanceDeduction WHERE BillID = ' " + BillIdGr + " '", new String[]{});
		return c;
	}
	/**
	 * Looks up the bills whose period contains the given date
	 *
	 * @param date
	 * @return first column of the last matching bill, 0 if none
	 */
	public int getMonthlyBillDeductionForProducer(long date) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM BillGenerate WHERE " + date + " BETWEEN  df.format( BillPeroidFrom ) AS BillPeroidFrom AND  df.format( BillPeriodTo ) AS BillPeriodTo";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int i = 0;
		if (cursor.moveToFirst()) {
			do {
				i = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		// close db
		db.close();
		return i;
	}
	/**
	 * Inserts the advance deduction details on database
	 *
	 * @param advanceDeduction Property class holding the details to be inserted
	 */
	public void insertAdvanceDeduction(Property_Advance_Deduction advanceDeduction) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		try {
			// The deduction is tied to both its advance and the bill that produced it. The two
			// delete methods remove rows by either key.
			values.put("AdvanceID", advanceDeduction.getAdvanceID());
			// The date is stored as its decimal string form, not as a numeric value.
			values.put("AdvanceDeductionDate", String.valueOf(advanceDeduction.getDate()));
			values.put("AdvanceDeductionDeductionAmt", advanceDeduction.getDeductionAmt());
			values.put("BillID", advanceDeduction.getBillGenID());

			// The second argument is SQLiteDatabase's nullColumnHack column name. insert reports
			// failure by returning -1 rather than throwing, and that return value is not checked
			// here.
			db.insert("AdvanceDeduction", "AdvanceDeductionID", values);
		} catch (SQLException e) {
			Log.e("Database Execption", e.toString());
		} finally {
			db.close(); // Closing database connection
		}
	}
	/**
	 * This function sums the advance deductions of a generated bill
	 *
	 * @return List holding the advance deduction details
	 */
	public List<Property_Advance_Deduction> getAllFromtoDateadvanceDeductionForProducerPeriod(long billGenerateID) {
		// Empty List holding the advance deducitons
		List<Property_Advance_Deduction> adc = new ArrayList<Property_Advance_Deduction>();

		// Select Query
		String selectQuery = "SELECT SUM (AdvanceDeductionDeductionAmt)  AS AdvanceDeductionDeductionAmt FROM AdvanceDeduction JOIN Advance ON AdvanceDeduction.AdvanceID = Advance.AdvanceID WHERE AdvanceDeduction.BillID = " + billGenerateID;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Move to first record
		if (cursor.moveToFirst()) {
			do // adds advance deduction details to list
			{
				// Only the summed amount is set from the query. ID, date and deduction amount are
				// fixed at zero values.
				Property_Advance_Deduction advanceDeduction = new Property_Advance_Deduction(0,
						0L,
						cursor.getInt(cursor.getColumnIndex("AdvanceID")),
						0.0,
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionDeductionAmt")));
				// Helps adding the data to list
				adc.add(advanceDeduction);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return adc;
	}
	/**
	 * Only deductions whose advance belongs to memberID and whose BillID equals billGenID count
	 * toward the total. The method returns 0 when nothing was read.
	 */
	public double getTotalBillAdvanceDeductionForMember(long billGenID, long memberID) {
		double totalAmt = 0;
		// SUM over the join yields one row even when the member has no deductions on this bill. In
		// that case its value is NULL.
		String selectQuery = "SELECT SUM (AdvanceDeductionDeductionAmt)  AS AdvanceDeductionDeductionAmt FROM AdvanceDeduction JOIN Advance ON AdvanceDeduction.AdvanceID = Advance.AdvanceID WHERE AdvanceDeduction.BillID = " + billGenID + " AND Advance.MemberID=" + memberID;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Move to first record
		if (cursor.moveToFirst()) {
			do {
				// reads the summed deduction amount
				totalAmt = cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionDeductionAmt"));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return totalAmt;
	}
	/**
	 * This function returns the details of an advance
	 *
	 * @param advanceId Advance ID
	 * @return The advance, or null if not found
	 */
	public Property_Advance getAdvacneDetails(int advanceId) {

		String selectQuery = "SELECT * FROM Advance WHERE AdvanceID = " + advanceId;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// The method stays null when no advance has this ID. If several rows matched, the last one
		// read would win.
		Property_Advance b = null;
		// Move to first record
		if (cursor.moveToFirst()) {
			do {
				// The argument order must match the Property_Advance constructor: ID, member,
				// date, type, qty, amount, deducted amount, deduction type, monthly date, remarks.
				b = new Property_Advance(
						cursor.getInt(cursor.getColumnIndex("AdvanceID")), // Advance ID
						cursor.getInt(cursor.getColumnIndex("MemberID")), // Member ID
						cursor.getLong(cursor.getColumnIndex("AdvanceDate")), // Date
						cursor.getInt(cursor.getColumnIndex("AdvanceType")), // Advance Type
						cursor.getDouble(cursor.getColumnIndex("AdvanceQty")), // QTY
						cursor.getDouble(cursor.getColumnIndex("AdvanceAmt")), // Advance Amount
						cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionAmt")), // Advance Deducted Amount
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionType")), // Advance Deduction Type
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionMonthlyDate")), // Advance  Monthly Deduction Date
						cursor.getString(cursor.getColumnIndex("AdvanceRemarks")));// Advance Remarks
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return b;
	}
	/**
	 * This function checks whether purchasing date is repeated
	 *
	 * @param date        date of purchasing
	 * @param shift       Morning or Evening
	 * @param milkProduct Milk or curd
	 * @param memberMilkProducerId Member ID
	 * @return int value of repeated date
	 */
	public int getDuplicatePurchaseExistCount(long date, int shift, int milkProduct, int memberMilkProducerId) {
		// Select query
		String query = "SELECT * FROM SubPurchase"
				+ " WHERE SubPurchaseDate = " + date
				+ " AND ShiftType = " + shift
				+ " AND MilkType = " + milkProduct
				+ " AND MemberID = " + memberMilkProducerId;
		// database holding all the details
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor C = db.rawQuery(query, null);

		// A count above zero means a purchase already exists for the same date, shift, milk type
		// and member. A new entry for that slot would be a duplicate.
		int i = C.getCount();

		C.close();
		db.close();
		// return count
		return i;
	}
	/**
	 * This function pulls the purchase for selected producer on selected period
	 *
	 * @param fromDate FromDate
	 * @param toDate   ToDate
	 * @param ID       Producer Id
	 * @return List holding the values of   purchase
	 */
	public List<Property_Subpurchase> getAllProducerPurchaseForPeriod(long fromDate, long toDate, int ID) {
		List<Property_Subpurchase> pd = new ArrayList<Property_Subpurchase>();
		// SUM and AVG without GROUP BY collapse every matched purchase into a single row. Liters
		// is the total and Rates is the mean. The plain columns come from one of the matched rows
		// that SQLite picks, so they do not describe the whole period. If nothing matches, SQLite
		// still returns one row, with NULL aggregates.
		String selectQuery = "SELECT SubPurchase.SubPurchaseID,SubPurchase.SubPurchaseDate,"
				+ "SubPurchase.ShiftType,SubPurchase.MilkType,  SUM (Liters"
				+ ") AS Liters, AVG (Rates)Rates,SubPurchase.FAT,"
				+ "Member.MemberID,SubPurchase.CLR,"
				+ "SubPurchase.SNF,SubPurchase.Serialno,"
				+ "SubPurchase.Incentive,SubPurchase.WaterPercentage,SubPurchase.FATStatus,SubPurchase.SNFStatus,"
				+ "SubPurchase.CLRStatus,SubPurchase.LiterStatus,SubPurchase.LittersOverwrite,SubPurchase.FATOverwrite"
				+ ","
				+ "SubPurchase.SNFOverwrite,SubPurchase.CLROverwrite,Member.MemberName,Member"
				+ ".MemberNumber FROM "
				+ "SubPurchase JOIN Member ON SubPurchase"
				+ ".MemberID = Member.MemberID"
				+ " WHERE SubPurchase.SubPurchaseDate"
				+ " BETWEEN " + fromDate + " AND " + toDate + " AND SubPurchase"
				+ ".MemberID = " + ID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor Cr = db.rawQuery(selectQuery, null);

		if (Cr.moveToFirst())
			do {
				Property_Subpurchase r = new Property_Subpurchase(Cr.getString(Cr.getColumnIndex("MemberName")), Cr.getString(Cr.getColumnIndex("MemberNumber")), Cr.getLong(Cr.getColumnIndex("SubPurchaseDate")), Cr.getInt(Cr.getColumnIndex("ShiftType")), Cr.getInt(Cr.getColumnIndex("SubPurchaseID"))
						, Cr.getInt(Cr.getColumnIndex("MilkType")), Cr.getDouble(Cr.getColumnIndex("Liters")), Cr.getDouble(Cr.getColumnIndex("FAT")), Cr.getDouble(Cr.getColumnIndex("SNF"))
						, Cr.getDouble(Cr.getColumnIndex("CLR")), Cr.getInt(Cr.getColumnIndex("MemberID"))
						, Cr.getDouble(Cr.getColumnIndex("Rates")), Cr.getInt(Cr.getColumnIndex("Serialno")), "", "", "", Cr.getDouble(Cr.getColumnIndex("Incentive")),
						Cr.getLong(Cr.getColumnIndex("PurchaselastDateTime")),
						Cr.getLong(Cr.getColumnIndex("PurchaseInsertDateTime")),
						Double.valueOf((Cr.getDouble(Cr.getColumnIndex(("WaterPercentage"))))),
						Cr
								.getInt(Cr
										.getColumnIndex(("FATStatus"))),
						Cr
								.getInt(Cr
										.getColumnIndex(("SNFStatus"))),
						Cr
								.getInt(Cr
										.getColumnIndex(("CLRStatus"))),
						Cr
								.getInt(Cr
										.getColumnIndex(("LiterStatus"))),
						Cr
								.getInt(Cr
										.getColumnIndex(("LittersOverwrite"))),
						Cr
								.getInt(Cr
										.getColumnIndex(("FATOverwrite"))),
						Cr
								.getInt(Cr
										.getColumnIndex(("SNFOverwrite"))),
						Cr
								.getInt(Cr
										.getColumnIndex(("CLROverwrite")))
				);
				pd.add(r);
			} while (Cr.moveToNext());
		Cr.close();
		db.close();
		return pd;
	}

	/**
	 * This function pulls all the missing on between the selected range
	 *
	 * @param fromDate FromDate
	 * @param toDate   Todate to diff and seperate values based on time period
	 * @param memID    Selected ID of Producer
	 * @return List holding the summed missing entries of the period
	 */
	public List<Property_Missing_Entry> getAllProducerMissingEntriesForPeriod(long fromDate, long toDate, int memID) {
		List<Property_Missing_Entry> mE = new ArrayList<Property_Missing_Entry>();
		// The quantity is summed and the rate averaged over the whole period with no GROUP BY. The
		// result is at most one row, and its ID, date, shift and serial number come from just one
		// of the matched entries.
		String selectQuery = "SELECT MissingEntry.MissingEntryID,MissingEntry.MemberID,MissingEntry.MissingEntryDate,MissingEntry.MissingEntryShift,MissingEntry.MissingEntryMilkType"
				+ ",MissingEntry.MissingEntrySerialNo, SUM (MissingEntryQty) AS MissingEntryQty, AVG (MissingEntryRate)MissingEntryRate FROM "
				+ "MissingEntry JOIN Member ON MissingEntry.MemberID = Member.MemberID WHERE MissingEntry.MissingEntryDate BETWEEN "
				+ fromDate + " AND " + toDate + " AND Member.MemberID = " + memID;
		// db holding the Missing Entry values
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor Cr = db.rawQuery(selectQuery, null);

		if (Cr.moveToFirst()) {
			do {
				Property_Missing_Entry missingEntry = new Property_Missing_Entry(Cr.getInt(Cr.getColumnIndex("MissingEntryID")), Cr.getInt(Cr.getColumnIndex("MemberID")), Cr.getInt(Cr.getColumnIndex("MissingEntryDate")), Cr.getInt(Cr.getColumnIndex("MissingEntryShift")), Cr.getInt(Cr.getColumnIndex("MissingEntryMilkType")), Cr.getInt(Cr.getColumnIndex("MissingEntrySerialNo")),
						Cr.getDouble(Cr.getColumnIndex("MissingEntryQty")), Cr.getDouble(Cr.getColumnIndex("MissingEntryRate")));

				mE.add(missingEntry);
			} while (Cr.moveToNext());
		}
		// close db
		Cr.close();
		db.close();
		// return missing entry Report list
		return mE;
	}
	/**
	 * This function finds whether purchases exist for the selected producer in the period
	 *
	 * @param memberID  memID
	 * @param startDate FromDate
	 * @param endDate   Todate (For checking)
	 * @return boolean whether purchase exists
	 */
	public boolean isPurchaseExistsForPeriod(int memberID, long startDate, long endDate) {
		// COUNT(*) always returns one row, so isExist ends up as the number of matching purchases.
		String selectQuery = "SELECT COUNT(*) FROM SubPurchase"
				+ " WHERE SubPurchase.SubPurchaseDate"
				+ " BETWEEN " + startDate + " AND " + endDate + " AND SubPurchase"
				+ ".MemberID = " + memberID;
		// open db and select query
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor C = db.rawQuery(selectQuery, null);

		int isExist = 0;
		if (C.moveToFirst()) {
			do {
				isExist = C.getInt(0);
			} while (C.moveToNext());
		}
		db.close(); // close db
		// return true if the count is above 0
		return (isExist > 0) ? true : false;
	}
	public boolean isMissingEntryExistsForPeriod(int memberMilkProducerId, long startDate, long endDate) {
		// select query
		String selectQuery = "SELECT COUNT(*) FROM MissingEntry"
				+ " WHERE MissingEntry.MissingEntryDate"
				+ " BETWEEN " + startDate + " AND " + endDate + " AND MissingEntry"
				+ ".MemberID = " + memberMilkProducerId;
		// db holding missing entry values
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor C = db.rawQuery(selectQuery, null);

		int isExistCount = 0;
		if (C.moveToFirst()) {
			do {
				isExistCount = C.getInt(0);
			} while (C.moveToNext());
		}
		db.close();
		// return boolean type  whether the missing entry exists
		return (isExistCount > 0) ? true : false;
	}
	/**
	 * Returns a list pending advance details of a producer
	 *
	 * @param ID Id of Member | Producer
	 * @return List holding the details values of advance
	 */
	public List<Property_Advance> getAllPendingAdvanceForProducer(int ID) {
		List<Property_Advance> arc = new ArrayList<Property_Advance>();
		// The inner join with Member drops any advance whose MemberID has no Member row. Every
		// advance of the member is returned, whatever has already been deducted.
		String selectQuery = "SELECT Advance.AdvanceID,Advance.MemberID,Advance.AdvanceDate,Advance.AdvanceType,Advance.AdvanceQty,Advance.AdvanceAmt,"
				+ "Advance.AdvanceDeductionAmt,Advance.AdvanceDeductionType,Advance.AdvanceDeductionMonthlyDate,"
				+ "Advance.AdvanceRemarks FROM Advance JOIN "
				+ "Member ON Advance.MemberID = Member.MemberID WHERE Advance.MemberID = " + ID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor C = db.rawQuery(selectQuery, null);

		if (C.moveToFirst()) {
			do {
				Property_Advance advance = new Property_Advance(C.getInt(C.getColumnIndex("AdvanceID")), // Advance ID
						C.getInt(C.getColumnIndex("MemberID")), // Member ID
						C.getLong(C.getColumnIndex("AdvanceDate")), // Advance Date
						C.getInt(C.getColumnIndex("AdvanceType")), // Advance Type
						C.getDouble(C.getColumnIndex("AdvanceQty")), // Advance Qty
						C.getDouble(C.getColumnIndex("AdvanceAmt")), // Advance Amount
						C.getDouble(C.getColumnIndex("AdvanceDeductionAmt")), // Advance Deduction Amount
						C.getInt(C.getColumnIndex("AdvanceDeductionType")), // Advance Deduction Type
						C.getInt(C.getColumnIndex("AdvanceDeductionMonthlyDate")), // Advance Monthly Deduction Date
						C.getString(C.getColumnIndex("AdvanceRemarks")) // Advance Remarks
				);
				// Helps adding the data to list
				arc.add(advance);
			} while (C.moveToNext());
		}
		C.close();
		db.close();
		// return advance report list
		return arc;
	}
	public int getisBillIDExistsQuery(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		// The result is 0 or more, depending on how many bills carry this ID.
		Cursor cursor = db.rawQuery("SELECT * FROM BillGenerate WHERE BillID = " + ID, null);
		int i;
		i = cursor.getCount();
		cursor.close();
		db.close();
		// return count
		return i;
	}
	/**
	 * Helps to fetch the rate chart count
	 *
	 * @return Rate Chart count | fetches all contents
	 */
	public int getRateChartCountForDB() {
		SQLiteDatabase db = this.getWritableDatabase();
		// All rows are fetched only to be counted. The result is the number of rate chart rows.
		Cursor C = db.rawQuery("SELECT * FROM RateChart", null);
		int i;
		i = C.getCount();
		C.close();
		db.close();
		return i;
	}
	/**
	 * Despite the name, this filters on one advance ID and lists each of its deductions, not the
	 * deductions of a member.
	 */
	public List<Property_Advance_Deduction> getAllAdvanceDetailsForMember(int advanceID) {
		List<Property_Advance_Deduction> ad = new ArrayList<Property_Advance_Deduction>();
		String selectQuery = "SELECT AdvanceDeduction.AdvanceDeductionID,AdvanceDeduction.AdvanceDeductionDate,AdvanceDeduction.AdvanceID,"
				+ "AdvanceDeduction.AdvanceDeductionDeductionAmt,"
				+ "AdvanceDeduction.BillID FROM "
				+ "AdvanceDeduction JOIN Advance ON AdvanceDeduction.AdvanceID = Advance.AdvanceID WHERE "
				+ "AdvanceDeduction.AdvanceID = " + advanceID;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor C = db.rawQuery(selectQuery, null);

		if (C.moveToFirst()) {
			do {
				// The argument order is ID, date, advance ID, amount, bill ID, following the
				// Property_Advance_Deduction constructor.
				Property_Advance_Deduction advanceDeduction = new Property_Advance_Deduction(C.getInt(C.getColumnIndex("AdvanceDeductionID")), C.getLong(C.getColumnIndex("AdvanceDeductionDate")), C.getInt(C.getColumnIndex("AdvanceID")), C.getDouble(C.getColumnIndex("AdvanceDeductionDeductionAmt")), C.getInt(C.getColumnIndex("BillID")));
				ad.add(advanceDeduction);
			} while (C.moveToNext());
		}
		C.close();
		db.close();

		return ad;
	}
	/**
	 * This overload narrows the inclusive date range to one member. The version without ID counts
	 * across all members.
	 */
	public int getisPurchaseExistsQueryforfromdatetodate(long peroidfrom, long toto, int ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM SubPurchase WHERE SubPurchaseDate BETWEEN " + peroidfrom + " AND " + toto + " AND MemberID = " + ID, null);
		int i;
		i = cursor.getCount();
		cursor.close();
		db.close();
		// return count
		return i;
	}
	public int getisMissingEntryExistsQueryforfromdatetodate(long liFromDate, long liToDate, int ID) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM MissingEntry WHERE MissingEntryDate BETWEEN " + liFromDate + " AND " + liToDate + " AND MemberID = " + ID, null);
		int i;
		i = cursor.getCount();
		cursor.close();
		db.close();
		// return count
		return i;
	}
	/**
	 * The caller must close the cursor. It holds the MemberID column only, and has zero rows when
	 * no member number matches.
	 */
	public Cursor getmembernumberForMemberID(String memberID) {
		SQLiteDatabase db = this.getWritableDatabase();
		// the member number is bound with the trailing space the lookup has always used
		Cursor cs = db.rawQuery("Select MemberID from Member WHERE MemberNumber = ?", new String[]{memberID + " "});
		return cs;
	}
	/**
	 * The caller owns the returned cursor and must close it. The database is left open.
	 */
	Cursor getsettPassword(int settingsID) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cd = db.rawQuery("Select SettingsValue from Settings WHERE SettingsID = " + settingsID, new String[]{});

		return cd;
	}
	/**
	 * This reads the same Settings row shape as the password lookup and is selected only by
	 * settingsID. The caller closes the cursor.
	 */
	Cursor getsecurityBerach(int settingsID) {

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cd = db.rawQuery("Select SettingsValue from Settings WHERE SettingsID = " + settingsID, new String[]{});

		return cd;
	}
	/**
	 * The caller closes the returned cursor. Only the SettingsValue column is present.
	 */
	Cursor getRatechartType(int settingsID) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cd = db.rawQuery("Select SettingsValue from Settings WHERE SettingsID = " + settingsID, new String[]{});
		return cd;
	}
}
