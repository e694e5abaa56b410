package com.oreilly.android.nanovlcc;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Chart_Item_TS;
import com.oreilly.android.property.Property_KG_Chart_Item;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	public List<Property_Chart_Item_TS> getAllChartItemTS(long RateChartID) {
		List<Property_Chart_Item_TS> lst_rateitem = new ArrayList<Property_Chart_Item_TS>();
		// Rows come back ordered by item ID, not by TS value. Callers that need TS order must sort
		// the list themselves.
		String selectQuery = "SELECT TSChartItem.TsChartItemID,"
				+ "RateChart.RateChartType,"
				+ "TSChartItem.TsChartItemTS,"
				+ "TSChartItem.TsChartItemTSRate"
				+ " FROM TSChartItem"
				+ " JOIN RateChart ON TSChartItem.RateChartID =RateChart.RateChartID"
				+ " WHERE RateChart.RateChartID=" + RateChartID
				+ " ORDER BY TSChartItem.TsChartItemID";
		// Every method opens its own connection and closes it before returning. A cursor from one
		// call must not be used after that call returns.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Property_Chart_Item_TS chart_item = new Property_Chart_Item_TS(
						c.getLong(c.getColumnIndex("RateChartType")),
						c.getLong(c.getColumnIndex("TsChartItemID")),
						c.getDouble(c.getColumnIndex("TsChartItemTS")),
						c.getDouble(c.getColumnIndex("TsChartItemTSRate")));
				lst_rateitem.add(chart_item);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return lst_rateitem;
	}

	/**
	 * Returns one KG FAT item for the chart. When there are several rows, the last one the cursor
	 * returns wins. When there are none, the result is null, so callers must check for null.
	 */
	public Property_KG_Chart_Item getAllKGRateChartItem(long RateChartID) {
		Property_KG_Chart_Item chart_item = null;
		String selectQuery = "SELECT KGRateChartItem.KGRateChartItemID,"
				+ "RateChart.RateChartType,"
				+ "KGRateChartItem.KGRateChartItemFATRate"
				+ " FROM KGRateChartItem"
				+ " JOIN RateChart ON KGRateChartItem.RateChartID =RateChart.RateChartID"
				+ " WHERE RateChart.RateChartID=" + RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				chart_item = new Property_KG_Chart_Item(
						c.getLong(c.getColumnIndex("RateChartType")),
						c.getLong(c.getColumnIndex("KGRateChartItemID")),
						c.getDouble(c.getColumnIndex("KGRateChartItemFATRate")));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return chart_item;
	}

	public int getisRateChartItemsExistsCount(long RateChartID) {

		String selectQuery = "SELECT * FROM RateChartItem WHERE RateChartID = "
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		c.close();
		db.close();

		return count;
	}

	public int getisTSRateChartItemsExistsCount(long RateChartID) {

		String selectQuery = "SELECT * FROM TSChartItem WHERE RateChartID = "
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		c.close();
		db.close();

		return count;
	}

	public int getisKGFATERateChartItemsExistsCount(long RateChartID) {

		String selectQuery = "SELECT * FROM KGRateChartItem WHERE RateChartID = "
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		c.close();
		db.close();
		return count;
	}

	public int getisRateExistsForFATAndSNFCount(double FAT_value,
			double SNF_value, long RateChartID) {

		// Returns how many rows getRateChartItemForFAT_SNF_RateChartID would read from, using the
		// same floor match on FAT and SNF. A result of 0 means that lookup will return 0.
		String selectQuery = "SELECT * FROM RateChartItem WHERE RateChartID = "
				+ RateChartID
				+ " AND FAT = (SELECT MAX(FAT) FROM RateChartItem WHERE FAT <= "
				+ FAT_value
				+ " AND RateChartID="
				+ RateChartID
				+ ") AND SNF = (SELECT MAX(SNF) FROM RateChartItem WHERE SNF <= "
				+ SNF_value + " AND RateChartID=" + RateChartID + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		c.close();
		db.close();

		return count;
	}

	public int getisRateExistsForFATCount(double FAT_value, long RateChartID) {

		// Returns the row count for the FAT-only floor match used by
		// getRateChartItemForFAT_RateChartID.
		String selectQuery = "SELECT * FROM RateChartItem WHERE RateChartID = "
				+ RateChartID
				+ " AND FAT = (SELECT MAX(FAT) FROM RateChartItem WHERE FAT <= "
				+ FAT_value + " AND RateChartID=" + RateChartID + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		c.close();
		db.close();

		return count;
	}

	public int getisRateExistsForFATCountinTS(double TS_value, long RateChartID) {

		// Returns the row count for the strict "<" TS match. TS_value and SNF_value are placed in
		// the same spot, so this method and getisRateExistsForSNFCountinTS build identical
		// queries.
		String selectQuery = "SELECT * FROM TSChartItem WHERE RateChartID = "
				+ RateChartID
				+ " AND TsChartItemTS = (SELECT MAX(TsChartItemTS) FROM TSChartItem WHERE TsChartItemTS < "
				+ TS_value + " AND RateChartID=" + RateChartID + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		c.close();
		db.close();
		return count;
	}

	public int getisRateExistsForSNFCountinTS(double SNF_value, long RateChartID) {

		String selectQuery = "SELECT * FROM TSChartItem WHERE RateChartID = "
				+ RateChartID
				+ " AND TsChartItemTS = (SELECT MAX(TsChartItemTS) FROM TSChartItem WHERE TsChartItemTS < "
				+ SNF_value + " AND RateChartID=" + RateChartID + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		c.close();
		db.close();

		return count;
	}

	public int getisRateExistsForKGFATCount(long RateChartID) {

		String selectQuery = "SELECT * FROM KGRateChartItem WHERE RateChartID="
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int count = c.getCount();
		c.close();
		db.close();
		return count;
	}

	public double getMaxFATforRatechart(long RateChartID) {

		String selectQuery = "SELECT MAX(FAT) FROM RateChartItem WHERE RateChartID = "
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int maxFAT = 0;
		if (c.moveToFirst()) {
			do {
				// The value is read with getInt and stored in an int, so a fractional maximum is
				// cut to its whole part before it is returned as a double. For a MAX(FAT) of 6.8
				// the result is 6.0. An empty chart gives NULL, which reads as 0.
				maxFAT = c.getInt(0);
			} while (c.moveToNext());
		}
		db.close();

		return maxFAT;
	}

	public double getMaxSNFforRatechart(long RateChartID) {

		String selectQuery = "SELECT MAX(SNF) FROM RateChartItem WHERE RateChartID = "
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int maxSNF = 0;
		if (c.moveToFirst()) {
			do {
				// Truncated the same way as the FAT maximum. A MAX(SNF) of 8.9 is returned as 8.0.
				maxSNF = c.getInt(0);
			} while (c.moveToNext());
		}
		db.close();
		return maxSNF;
	}

	public double getRateChartItemForFAT_SNF_RateChartID(double FAT_value,
			double SNF_value, long RateChartID) {

		// Finds the largest FAT at or below FAT_value and the largest SNF at or below SNF_value,
		// then takes that row's rate. For FAT_value 4.3 with chart FATs 4.0 and 4.5, the FAT used
		// is 4.0. Returns 0 if either input is below every chart value, because the subquery MAX
		// is then NULL and no row matches.
		String selectQuery = "SELECT * FROM RateChartItem WHERE RateChartID = "
				+ RateChartID
				+ " AND FAT = (SELECT MAX(FAT) FROM RateChartItem WHERE FAT <= "
				+ FAT_value
				+ " AND RateChartID="
				+ RateChartID
				+ ") AND SNF = (SELECT MAX(SNF) FROM RateChartItem WHERE SNF <= "
				+ SNF_value + " AND RateChartID=" + RateChartID + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		double rate = 0;
		if (c.moveToFirst()) {
			do {
				// If several rows share the chosen FAT and SNF, the last one the cursor returns
				// sets the rate.
				rate = c.getDouble(c.getColumnIndex("RateValue"));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return rate;
	}

	public double getRateChartItemForFAT_RateChartID(double FAT_value,
			long RateChartID) {
		// Uses the largest FAT at or below FAT_value. For FAT_value 3.9 with chart FATs 3.5 and
		// 4.0, the rate comes from the 3.5 row. Returns 0 when FAT_value is below the smallest
		// chart FAT.
		String selectQuery = "SELECT * FROM RateChartItem WHERE RateChartID = "
				+ RateChartID
				+ " AND FAT = (SELECT MAX(FAT) FROM RateChartItem WHERE FAT <= "
				+ FAT_value + " AND RateChartID=" + RateChartID + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		double rate = 0;
		if (c.moveToFirst()) {
			do {
				rate = c.getDouble(c.getColumnIndex("RateValue"));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return rate;
	}

	public double getRateChartItemForKGFATRATE_RateChartID(long RateChartID) {

		String selectQuery = "SELECT * FROM KGRateChartItem WHERE RateChartID="
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		double rate = 0;
		if (c.moveToFirst()) {
			do {
				rate = c.getDouble(c
						.getColumnIndex("KGRateChartItemFATRate"));
			} while (c.moveToNext());
		}
		c.close();
		db.close();

		return rate;
	}

	public double getRateChartItemForSNFTSRate(double FAT_values,
			long RateChartID) {
		// This TS lookup uses a strict "<", unlike the FAT and SNF lookups, which use "<=". An
		// input equal to a chart TS therefore takes the rate of the next lower TS. For input 12.0
		// with chart TS 11.5 and 12.0, the rate comes from 11.5. Returns 0 when nothing lies below
		// the input.
		String selectQuery = "SELECT * FROM TSChartItem WHERE RateChartID = "
				+ RateChartID
				+ " AND TsChartItemTS = (SELECT MAX(TsChartItemTS) FROM TSChartItem WHERE TsChartItemTS < "
				+ FAT_values + " AND RateChartID=" + RateChartID + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		double rate = 0;
		if (c.moveToFirst()) {
			do {
				rate = c.getDouble(c
						.getColumnIndex("TsChartItemTSRate"));
			} while (c.moveToNext());
		}
		c.close();
		db.close();

		return rate;
	}

	public double getRateChartItemForTSFAT_RateChartID(double FAT_value,
			long RateChartID) {

		// Same strict "<" TS match as getRateChartItemForSNFTSRate. Callers that count rows with
		// getisRateExistsForFATCountinTS get the same result set.
		String selectQuery = "SELECT * FROM TSChartItem WHERE RateChartID = "
				+ RateChartID
				+ " AND TsChartItemTS = (SELECT MAX(TsChartItemTS) FROM TSChartItem WHERE TsChartItemTS < "
				+ FAT_value + " AND RateChartID=" + RateChartID + ")";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		double rate = 0;
		if (c.moveToFirst()) {
			do {
				rate = c.getDouble(c
						.getColumnIndex("TsChartItemTSRate"));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return rate;
	}

	public List<Property_Subpurchase> getAllFromtoDatePurchaseForProducerPeriod(
			long startdate, long enddate) {
		List<Property_Subpurchase> lst_Purchase = new ArrayList<Property_Subpurchase>();
		// Produces one row per member for the date range, inclusive at both ends. Liters is summed
		// and Rates is averaged across that member's rows. The other SubPurchase columns come from
		// whichever row SQLite picks for each group.
		String selectQuery = "SELECT SubPurchase.SubPurchaseID,"
				+ "SubPurchase.SubPurchaseDate,"
				+ "SubPurchase.ShiftType,"
				+ "SubPurchase.MilkType,"
				+ " SUM (Liters)Liters, AVG (Rates)Rates,"
				+ "SubPurchase.FAT,"
				+ "Member.MemberID,"
				+ "SubPurchase.CLR,"
				+ "SubPurchase.SNF,"
				+ "SubPurchase.Serialno,"
				+ "SubPurchase.Incentive,"
				+ "SubPurchase.WaterPercentage,"
				+ "SubPurchase.FATStatus,"
				+ "SubPurchase.SNFStatus,"
				+ "SubPurchase.CLRStatus,"
				+ "SubPurchase.LiterStatus,"
				+ "SubPurchase.LittersOverwrite,"
				+ "SubPurchase.FATOverwrite,"
                + "SubPurchase.SNFOverwrite,"
				+ "SubPurchase.CLROverwrite,"
				+ "Member.MemberName,Member.MemberNumber FROM SubPurchase"
				+ " JOIN Member ON SubPurchase.MemberID = Member.MemberID"
				+ " WHERE SubPurchase.SubPurchaseDate BETWEEN " + startdate
				+ " AND " + enddate + " GROUP BY Member.MemberID";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Property_Subpurchase Purchases = new Property_Subpurchase(
						c.getString(c.getColumnIndex("MemberName")),
						c.getString(c.getColumnIndex("MemberNumber")),
						c.getLong(c.getColumnIndex("SubPurchaseDate")),
						c.getInt(c.getColumnIndex("ShiftType")),
						c.getInt(c.getColumnIndex("SubPurchaseID")),
						c.getInt(c.getColumnIndex("MilkType")),
						c.getDouble(c.getColumnIndex("Liters")),
						c.getDouble(c.getColumnIndex("FAT")),
						c.getDouble(c.getColumnIndex("SNF")),
						c.getDouble(c.getColumnIndex("CLR")),
						c.getInt(c.getColumnIndex("MemberID")),
						c.getDouble(c.getColumnIndex("Rates")),
						c.getInt(c.getColumnIndex("Serialno")), "", "", "",
						c.getDouble(c.getColumnIndex("Incentive")),
						c.getLong(c.getColumnIndex("PurchaselastDateTime")),
						c.getLong(c.getColumnIndex("PurchaseInsertDateTime")),
						c.getDouble(c.getColumnIndex("WaterPercentage")),
						c.getInt(c.getColumnIndex("FATStatus")),
						c.getInt(c.getColumnIndex("SNFStatus")),
						c.getInt(c.getColumnIndex("CLRStatus")),
						c.getInt(c.getColumnIndex("LiterStatus")),
						c.getInt(c.getColumnIndex("LittersOverwrite")),
						c.getInt(c.getColumnIndex("FATOverwrite")),
                        c.getInt(c.getColumnIndex("SNFOverwrite")),
                        c.getInt(c.getColumnIndex("CLROverwrite")));

				lst_Purchase.add(Purchases);
			} while (c.moveToNext());
		}
		c.close();
		db.close();

		return lst_Purchase;
	}

	public List<Property_Producer> getAllFromtoDateProducerForProducerPeriod(
			long startdate, long enddate) {
		List<Property_Producer> lst_producer = new ArrayList<Property_Producer>();
		String selectQuery = "SELECT Member.MemberID GROUP BY Member.MemberID";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Property_Producer Producers = new Property_Producer(
						c.getInt(c.getColumnIndex("MemberID")),
						c.getString(c.getColumnIndex("MemberName")),
						c.getString(c.getColumnIndex("MemberNumber")),
						c.getInt(c.getColumnIndex("ProvideIncentive")),
						c.getString(c.getColumnIndex("IncentiveAmt")),
						c.getString(c.getColumnIndex("BankName")),
						c.getString(c.getColumnIndex("BankBranchName")),
						c.getString(c.getColumnIndex("AccountName")),
						c.getString(c.getColumnIndex("AccountNumber")),
						c.getString(c.getColumnIndex("CellNumber")),
						c.getString(c.getColumnIndex("AadharCardNumber")),
						c.getInt(c.getColumnIndex("NoOfCows")),
						c.getInt(c.getColumnIndex("NoOfBuffalos")),
						c.getInt(c.getColumnIndex("ModeOfPayment")),
						c.getString(c.getColumnIndex("RF_ID")),
						c.getString(c.getColumnIndex("Address")),
						c.getString(c.getColumnIndex("ExportParameter1")),
						c.getString(c.getColumnIndex("ExportParameter2")),
						c.getString(c.getColumnIndex("ExportParameter3")),
						c.getString(c.getColumnIndex("EmailID")),
						c.getString(c.getColumnIndex("ProducerDepositAmount")),
						c.getInt(c.getColumnIndex("ProducerGender")),
						c.getInt(c.getColumnIndex("ProducerCaste")),
						c.getInt(c.getColumnIndex("ProducerStatus")),
						c.getInt(c.getColumnIndex("DefaultMilkType")));
				lst_producer.add(Producers);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return lst_producer;
	}

	public List<Property_Missing_Entry> getAllFromtoDateMissingForProducerPeriod(
			long startdate, long enddate) {
		List<Property_Missing_Entry> lst_MissingEntry = new ArrayList<Property_Missing_Entry>();
		// Groups by member over an inclusive date range. The quantity is summed and the rate is
		// averaged. The ID, date, shift and serial number come from whichever row SQLite picks for
		// the group.
		String selectQuery = "SELECT MissingEntry.MissingEntryID,"
				+ "MissingEntry.MemberID,"
				+ "MissingEntry.MissingEntryDate,"
				+ "MissingEntry.MissingEntryShift,"
				+ "MissingEntry.MissingEntryMilkType,"
				+ "MissingEntry.MissingEntrySerialNo,"
				+ " SUM (MissingEntryQty) AS MissingEntryQty, "
				+ "AVG (MissingEntryRate)MissingEntryRate FROM MissingEntry"
				+ " JOIN Member ON MissingEntry.MemberID = Member.MemberID WHERE "
				+ "MissingEntry.MissingEntryDate BETWEEN "
				+ startdate
				+ " AND "
				+ enddate + " GROUP BY Member.MemberID";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Property_Missing_Entry MissingEntries = new Property_Missing_Entry(
						c.getInt(c.getColumnIndex("MissingEntryID")),
						c.getInt(c.getColumnIndex("MemberID")),
						c.getInt(c.getColumnIndex("MissingEntryDate")),
						c.getInt(c.getColumnIndex("MissingEntryShift")),
						c.getInt(c.getColumnIndex("MissingEntryMilkType")),
						c.getInt(c.getColumnIndex("MissingEntrySerialNo")),
						c.getDouble(c.getColumnIndex("MissingEntryQty")),
						c.getDouble(c.getColumnIndex("MissingEntryRate")));
				lst_MissingEntry.add(MissingEntries);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return lst_MissingEntry;
	}

	public List<Property_Missing_Entry> getAllFromtoDateMissingForProducerPeriodPrint(
			long startdate, long enddate, int MemberID) {
		List<Property_Missing_Entry> lst_MissingEntry = new ArrayList<Property_Missing_Entry>();
		// This query has no GROUP BY, so the aggregates collapse every matching entry for the
		// member into one row. When nothing matches, SQLite still returns one row with NULL sums,
		// which reads back as 0.
		String selectQuery = "SELECT MissingEntry.MissingEntryID,"
				+ "MissingEntry.MemberID,"
				+ "MissingEntry.MissingEntryDate,"
				+ "MissingEntry.MissingEntryShift,"
				+ "MissingEntry.MissingEntryMilkType,"
				+ "MissingEntry.MissingEntrySerialNo,"
				+ " SUM (MissingEntryQty) AS MissingEntryQty, AVG (MissingEntryRate)MissingEntryRate"
				+ " FROM MissingEntry JOIN Member ON MissingEntry.MemberID = Member.MemberID"
				+ " WHERE MissingEntry.MissingEntryDate BETWEEN "
				+ startdate
				+ " AND "
				+ enddate
				+ " AND Member.MemberID = "
				+ MemberID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				Property_Missing_Entry MissingEntries = new Property_Missing_Entry(
						c.getInt(c.getColumnIndex("MissingEntryID")),
						c.getInt(c.getColumnIndex("MemberID")),
						c.getInt(c.getColumnIndex("MissingEntryDate")),
						c.getInt(c.getColumnIndex("MissingEntryShift")),
						c.getInt(c.getColumnIndex("MissingEntryMilkType")),
						c.getInt(c.getColumnIndex("MissingEntrySerialNo")),
						c.getDouble(c.getColumnIndex("MissingEntryQty")),
						c.getDouble(c.getColumnIndex("MissingEntryRate")));
				lst_MissingEntry.add(MissingEntries);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return lst_MissingEntry;
	}


	public void InsertAdvance(Property_Advance advance) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		try {
			values.put("MemberID", advance.getMemberID());
			// The date is stored as its string form rather than as a number, so date comparisons
			// on this column compare text.
			values.put("AdvanceDate", String.valueOf(advance.getDate()));
			values.put("AdvanceType", advance.getAdvanceTypeID());
			values.put("AdvanceQty", advance.getQty());
			values.put("AdvanceAmt", advance.getAmt());
			values.put("AdvanceDeductionAmt", advance.getAutoAdvanceAmt());
			values.put("AdvanceDeductionType", advance.getAdvanceDeductionType());
			values.put("AdvanceDeductionMonthlyDate", advance.getAdvanceDeductionDate());
			values.put("AdvanceRemarks", advance.getRemarks());
			// Passing "AdvanceID" as the null-column hack lets the insert go through even if
			// values ends up empty. If the insert fails, insert returns -1 without throwing, so
			// the catch here only sees exceptions raised elsewhere.
			db.insert("Advance", "AdvanceID", values);
		} catch (SQLException e) {
			Log.e("Database Execption", e.toString());
		} finally {
			db.close();
		}
	}
}
