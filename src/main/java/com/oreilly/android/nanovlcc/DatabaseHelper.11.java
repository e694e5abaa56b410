package com.oreilly.android.nanovlcc;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper
{
	
		public double getSumofdeductionamount(int memberID, int billID) {
			SQLiteDatabase db = this.getWritableDatabase();
			double productamount = 0.0;
			
			// Without GROUP BY the aggregate always yields exactly one row, so the loop runs once.
			// When nothing matches, SUM is NULL and getDouble reads it as 0.0, so the method
			// returns 0.0 for no deductions.
			String selectQueryHQ = "SELECT SUM (AdvanceDeductionDeductionAmt)  AS AdvanceDeductionDeductionAmt from AdvanceDeduction JOIN Advance ON AdvanceDeduction.AdvanceID = Advance.AdvanceID WHERE MemberID =  "+memberID+" AND BillID = "+billID+"";
			Cursor cursorHQ = db.rawQuery(selectQueryHQ, null);
			if (cursorHQ.moveToFirst()) 
			{
				do 
				{
					// The name is reused as the alias so getColumnIndex finds the summed value
					// under the original column name.
					productamount = cursorHQ.getDouble(cursorHQ.getColumnIndex("AdvanceDeductionDeductionAmt"));
				} while (cursorHQ.moveToNext());
			}

			cursorHQ.close();
			db.close();// Closing database connection
			return productamount;
		}

		
		
		
		/**
		 * Returns the number of Member rows with this RF_ID, 0 when there is none, so a count
		 * above 0 means the tag is already assigned. String.valueOf turns a null argument into the
		 * text "null", which is then matched literally.
		 */
		public int getisProducerRF_IDExistsForUpdateQuery(String RF_ID)
		{
			SQLiteDatabase db = this.getWritableDatabase();
			// Quotes are doubled so the value stays a single SQL string literal
			String selectQueryPQ = "SELECT * FROM Member WHERE RF_ID= '" + String.valueOf(RF_ID).replace("'", "''") + "'";
			Cursor cursorPQ = db.rawQuery(selectQueryPQ, null);
			int i = cursorPQ.getCount();
			cursorPQ.close();
			db.close();// Closing database connection
			return i;
		}

		/**
		 * Returns null when no member has this RF_ID.
		 */
		public Property_Producer getProducerDetailsForRF_ID(String RF_ID) {
			// Quotes are doubled so the value stays a single SQL string literal
			String selectQueryPQ = "SELECT * FROM Member WHERE RF_ID= '" + String.valueOf(RF_ID).replace("'", "''") + "'";
			Property_Producer producer = getCursorProducer(selectQueryPQ);
			return producer;
		}
		
		/**
		 * Runs any Member query and returns the last row read, or null when the query matches
		 * nothing. The database is closed before returning, so the result does not depend on the
		 * open connection.
		 */
		private Property_Producer getCursorProducer(String queryRequest)
		{
			SQLiteDatabase db = this.getReadableDatabase();
			Property_Producer producer = null;
			Cursor cursor = db.rawQuery(queryRequest, null);
			if (cursor != null) 
			{
				if (cursor.moveToFirst()) 
				{
					do 
					{
						// Each pass overwrites producer, so with several matching rows only the
						// last survives.
						producer = new Property_Producer(cursor.getInt(cursor.getColumnIndex("MemberID")),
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
								"",
								cursor.getString(cursor.getColumnIndex("Address")),
								cursor.getString(cursor.getColumnIndex("ExportParameter1")),
								cursor.getString(cursor.getColumnIndex("ExportParameter2")),
								cursor.getString(cursor.getColumnIndex("ExportParameter3")),
								cursor.getString(cursor.getColumnIndex("EmailID")),
								cursor.getString(cursor.getColumnIndex("ProducerDepositAmount")),
								cursor.getInt(cursor.getColumnIndex("ProducerGender")),
								cursor.getInt(cursor.getColumnIndex("ProducerCaste")),
								cursor.getInt(cursor.getColumnIndex("ProducerStatus")),
								cursor.getInt(cursor.getColumnIndex("DefaultMilkType"))
						);
					} while (cursor.moveToNext());
				}
			}
			cursor.close();
			db.close();// Closing database connection
			return producer;
		}

		public Property_Producer getProducerDetails(int ProducerId) 
		{
			// ProducerId is an int, so concatenating it needs no quoting.
			String selectQueryPQ = "SELECT * FROM Member WHERE MemberID = " + ProducerId;
			Property_Producer producer = getCursorProducer(selectQueryPQ);
			return producer;
		}
		
		public List<Property_Subpurchase> getAllPurchaseForProducerPeriodandSession(int shiftType, 
				long sessionDate, long fromDate, long toDate, final int filterType, final int prccmntType) 
		{
			List<Property_Subpurchase> Subpurchases = new ArrayList<Property_Subpurchase>();
			// Each report branch below replaces this prefix with a full query that repeats the
			// same aggregate columns.
			String QueryString = "SELECT " 
					+ " SUM(Liters) AS Liters,"
					+ " SUM(FAT * Liters)/ SUM(Liters) AS FAT," 
					+ " SUM(SNF * Liters)/ SUM(Liters) AS SNF,"
					+ " AVG(Rates) AS Rates," 
					+ " Member.MemberName,"
					+ "Member.MemberNumber,"
					;
			// A session report covers one date and one shift; a period report covers a date range
			// across all shifts. prccmntType only picks the ascending sort column.
			if (filterType == Constants.CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD_TYPE_SESSION){
				if(prccmntType == Constants.CONST_PROCUREMENT_TYPE_FAT){
					QueryString = "SELECT " 
					+ " SUM(Liters) AS Liters,"
					+ " SUM(FAT * Liters)/ SUM(Liters) AS FAT," 
					+ " SUM(SNF * Liters)/ SUM(Liters) AS SNF,"
					+ " AVG(Rates) AS Rates," 
					+ " Member.MemberName,"
					+ "Member.MemberNumber,"
					+ "SubPurchase.SubPurchaseID, SubPurchase.Serialno, SubPurchase.ShiftType, SubPurchase.CLR, SubPurchase.MilkType, Member.MemberID"
					+ " FROM SubPurchase JOIN Member ON SubPurchase.MemberID = Member.MemberID"
					+ " WHERE SubPurchase.SubPurchaseDate = "
					+ sessionDate + " AND ShiftType = " + shiftType
					+ " GROUP BY Member.MemberID ORDER BY FAT ASC ";
				}
				else if(prccmntType == Constants.CONST_PROCUREMENT_TYPE_SNF){
					QueryString = "SELECT " 
					+ " SUM(Liters) AS Liters,"
					+ " SUM(FAT * Liters)/ SUM(Liters) AS FAT," 
					+ " SUM(SNF * Liters)/ SUM(Liters) AS SNF,"
					+ " AVG(Rates) AS Rates," 
					+ " Member.MemberName,"
					+ "Member.MemberNumber,"
					+ "SubPurchase.SubPurchaseID, SubPurchase.Serialno, SubPurchase.ShiftType, SubPurchase.CLR, SubPurchase.MilkType, Member.MemberID"
					+ " FROM SubPurchase JOIN Member ON SubPurchase.MemberID = Member.MemberID"
					+ " WHERE SubPurchase.SubPurchaseDate = "
					+ sessionDate + " AND ShiftType = " + shiftType
					+ " GROUP BY Member.MemberID ORDER BY SNF ASC ";
				}
				else if(prccmntType == Constants.CONST_PROCUREMENT_TYPE_LITER){
					QueryString = "SELECT " 
					+ " SUM(Liters) AS Liters,"
					+ " SUM(FAT * Liters)/ SUM(Liters) AS FAT," 
					+ " SUM(SNF * Liters)/ SUM(Liters) AS SNF,"
					+ " AVG(Rates) AS Rates," 
					+ " Member.MemberName,"
					+ "Member.MemberNumber,"
					+ "SubPurchase.SubPurchaseID, SubPurchase.Serialno, SubPurchase.ShiftType, SubPurchase.CLR, SubPurchase.MilkType, Member.MemberID"
					+ " FROM SubPurchase JOIN Member ON SubPurchase.MemberID = Member.MemberID"
					+ " WHERE SubPurchase.SubPurchaseDate = "
					+ sessionDate + " AND ShiftType = " + shiftType
					+ " GROUP BY Member.MemberID ORDER BY Liters ASC ";
				}
			}
			else if (filterType == Constants.CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD_TYPE_PERIOD){
				if(prccmntType == Constants.CONST_PROCUREMENT_TYPE_FAT){
					QueryString = "SELECT " 
					+ " SUM(Liters) AS Liters,"
					+ " SUM(FAT * Liters)/ SUM(Liters) AS FAT," 
					+ " SUM(SNF * Liters)/ SUM(Liters) AS SNF,"
					+ " AVG(Rates) AS Rates," 
					+ " Member.MemberName,"
					+ "Member.MemberNumber,"
					+ "SubPurchase.SubPurchaseID, SubPurchase.Serialno, SubPurchase.ShiftType, SubPurchase.CLR, SubPurchase.MilkType, Member.MemberID"
					+ " FROM SubPurchase JOIN Member ON SubPurchase.MemberID =Member.MemberID"
					+ " WHERE SubPurchase.SubPurchaseDate BETWEEN " + fromDate + " AND " + toDate
					+ " GROUP BY Member.MemberID ORDER BY FAT ASC ";
				}
				else if(prccmntType == Constants.CONST_PROCUREMENT_TYPE_SNF){
					QueryString = "SELECT " 
					+ " SUM(Liters) AS Liters,"
					+ " SUM(FAT * Liters)/ SUM(Liters) AS FAT," 
					+ " SUM(SNF * Liters)/ SUM(Liters) AS SNF,"
					+ " AVG(Rates) AS Rates," 
					+ " Member.MemberName,"
					+ "Member.MemberNumber,"
					+ "SubPurchase.SubPurchaseID, SubPurchase.Serialno, SubPurchase.ShiftType, SubPurchase.CLR, SubPurchase.MilkType, Member.MemberID"
					+ " FROM SubPurchase JOIN Member ON SubPurchase.MemberID =Member.MemberID"
					+ " WHERE SubPurchase.SubPurchaseDate BETWEEN " + fromDate + " AND " + toDate
					+ " GROUP BY Member.MemberID ORDER BY SNF ASC ";
				}
				else if(prccmntType == Constants.CONST_PROCUREMENT_TYPE_LITER){
					QueryString = "SELECT " 
					+ " SUM(Liters) AS Liters,"
					+ " SUM(FAT * Liters)/ SUM(Liters) AS FAT," 
					+ " SUM(SNF * Liters)/ SUM(Liters) AS SNF,"
					+ " AVG(Rates) AS Rates," 
					+ " Member.MemberName,"
					+ "Member.MemberNumber,"
					+ "SubPurchase.SubPurchaseID, SubPurchase.Serialno, SubPurchase.ShiftType, SubPurchase.CLR, SubPurchase.MilkType, Member.MemberID"
					+ " FROM SubPurchase JOIN Member ON SubPurchase.MemberID =Member.MemberID"
					+ " WHERE SubPurchase.SubPurchaseDate BETWEEN " + fromDate + " AND " + toDate
					+ " GROUP BY Member.MemberID ORDER BY Liters ASC ";
				}
			}
			// Every method opens its own handle and closes it before returning. Results are copied
			// into plain objects first so they stay valid after the close.
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor c = db.rawQuery(QueryString, null);
			if (c.moveToFirst()) 
			{
				do 
				{
					// The purchase date and the fields the query does not select are filled with
					// fixed defaults (0, empty strings, 1). Readers of these objects should use
					// only the aggregated and selected values.
					Subpurchases.add(new Property_Subpurchase(
							c.getString(c.getColumnIndex("MemberName")),
							c.getString(c.getColumnIndex("MemberNumber")),
							0L,
							c.getInt(c.getColumnIndex("ShiftType")),
							c.getInt(c.getColumnIndex("SubPurchaseID")),
							c.getInt(c.getColumnIndex("MilkType")),
							c.getDouble(c.getColumnIndex("Liters")), 
							c.getDouble(c.getColumnIndex("FAT")), 
							c.getDouble(c.getColumnIndex("SNF")), 
							c.getDouble(c.getColumnIndex("CLR")), 
							c.getInt(c.getColumnIndex("MemberID")), 
							c.getInt(c.getColumnIndex("Rates")),
							c.getInt(c.getColumnIndex("Serialno")), 
							"", 
							"", 
							"", 
							0.0,
							0L,
							0L,
							0.0,
							1,
							1, 
							1, 
							1,
							0,
							0, 
							0, 
							0
							));
				} 
				while (c.moveToNext());
			}
			c.close();
			db.close();
			return Subpurchases;
		}

		/**
		 * A producer is absent when ProducerStatus is 1 and no SubPurchase row exists for that
		 * exact date and shift. Producers with any other status are never listed.
		 */
		public List<Property_Producer> getAllAbsentProducerForShift(long Date, int ShiftType) {
			List<Property_Producer> AllAbsentproducer = new ArrayList<Property_Producer>();
			// DISTINCT leaves the result unchanged for NOT IN; it only drops repeat IDs from the
			// subquery.
			String selectQueryPQ = "SELECT Member.MemberID,Member.MemberNumber FROM Member"
					+ " WHERE Member.ProducerStatus"
					+ "=1 AND Member.MemberID NOT IN ( SELECT DISTINCT SubPurchase.MemberID FROM SubPurchase"
					+ " WHERE SubPurchase.SubPurchaseDate=" + Date + " AND SubPurchase.ShiftType=" + ShiftType
					+ ")";
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor c = db.rawQuery(selectQueryPQ, null);
			if (c.moveToFirst()) 
			{
				do 
				{   
					
					// Only MemberID and MemberNumber are read; every other field gets a fixed
					// placeholder, so the name is empty here.
					AllAbsentproducer.add(new Property_Producer(
							c.getInt(c.getColumnIndex("MemberID")), 
							"",
							c.getString(c.getColumnIndex("MemberNumber")),
							0, 
							"", 
							"", 
							"", 
							"", 
							"", 
							"", 
							"", 
							0,
							0, 
							0, 
							"", 
							"", 
							"", 
							"", 
							"", 
							"",
							"", 
							1, 
							1, 
							1,
							0
							));
				} 
				while (c.moveToNext());
			}
			c.close();
			db.close();
			return AllAbsentproducer;
		}

		/**
		 * Returns one entry per purchase row of the given milk type, in Serialno order. The join
		 * drops purchases whose MemberID has no Member row.
		 */
		public List<Property_Subpurchase> getAllViewMembSubpurFATSNFForShift(long Date, int ShiftType, int milkType) 
		{
			List<Property_Subpurchase> SubpurchasesOfDairy = new ArrayList<Property_Subpurchase>();
			String selectQueryPQ = 
					"SELECT SubPurchase.SubPurchaseID,SubPurchase.SubPurchaseDate,SubPurchase.ShiftType,SubPurchase.MilkType,"
							+ " SubPurchase.Liters,SubPurchase.Rates,SubPurchase.FAT,Member.MemberID,SubPurchase.CLR,SubPurchase.SNF,"
							+ "SubPurchase.Serialno,SubPurchase.Incentive,SubPurchase.PurchaselastDateTime,SubPurchase.PurchaseInsertDateTime,"
							+ "SubPurchase.WaterPercentage,SubPurchase.FATStatus,SubPurchase.SNFStatus,SubPurchase.CLRStatus,SubPurchase.LiterStatus,"
							+ "SubPurchase.LittersOverwrite,SubPurchase.FATOverwrite,SubPurchase.SNFOverwrite,SubPurchase.CLROverwrite,"
							+ "Member.MemberName,Member.MemberNumber"
							+ " FROM SubPurchase JOIN Member ON SubPurchase.MemberID =Member.MemberID"
							+ " WHERE SubPurchase.SubPurchaseDate=" + Date
							+ " AND MilkType = " + milkType
							+ " AND SubPurchase.ShiftType=" + ShiftType
							+ " ORDER BY Serialno";
			
			
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor c = db.rawQuery(selectQueryPQ, null);
			if (c.moveToFirst()) 
			{
				do 
				{
					// MemberName and MemberNumber are selected but passed as empty strings, so
					// callers get them from elsewhere.
					SubpurchasesOfDairy.add(new Property_Subpurchase(
							"",
							"",
							c.getLong(c.getColumnIndex("SubPurchaseDate")),
							c.getInt(c.getColumnIndex("ShiftType")),
							c.getInt(c.getColumnIndex("SubPurchaseID")),
							c.getInt(c.getColumnIndex("MilkType")),
							c.getDouble(c.getColumnIndex("Liters")),
							c.getDouble(c.getColumnIndex("FAT")),
							c.getDouble(c.getColumnIndex("SNF")),
							c.getDouble(c.getColumnIndex("CLR")), 
							c.getInt(c.getColumnIndex("MemberID")),
							c.getInt(c.getColumnIndex("Rates")), 
							c.getInt(c.getColumnIndex("Serialno")),
							"", 
							"", 
							"", 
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
							c.getInt(c.getColumnIndex("CLROverwrite"))
							));
				}
				while (c.moveToNext());
			}
			c.close();
			db.close();// Closing database connection
			return SubpurchasesOfDairy;
		} 
			
		
		/**
		 * milkType 0 means every milk type. That branch reads SubPurchase alone, so purchases
		 * without a matching Member row are still returned.
		 */
		public List<Property_Subpurchase> getAllViewMembSubpurFATSNF(long Date, int ShiftType, int milkType)
		{
			List<Property_Subpurchase> SubPurchaseOfProducers = new ArrayList<Property_Subpurchase>();
			String selectQueryPQ;
			// Without the join, MemberID comes from SubPurchase rather than Member. The name
			// columns are absent, which is fine because the constructor below never reads them.
			if (milkType == 0) {
				selectQueryPQ = "SELECT SubPurchase.SubPurchaseID,SubPurchase.SubPurchaseDate,SubPurchase.ShiftType,SubPurchase.MilkType,"
						+ " SubPurchase.Liters,SubPurchase.Rates,SubPurchase.FAT,SubPurchase.CLR,SubPurchase.MemberID,SubPurchase.SNF,"
						+ "SubPurchase.Incentive,SubPurchase.PurchaselastDateTime,SubPurchase.PurchaseInsertDateTime,SubPurchase.Serialno,"
						+ "SubPurchase.WaterPercentage,SubPurchase.FATStatus,SubPurchase.SNFStatus,SubPurchase.CLRStatus,SubPurchase.LiterStatus,"
						+ "SubPurchase.LittersOverwrite,SubPurchase.FATOverwrite,SubPurchase.SNFOverwrite,SubPurchase.CLROverwrite"
						+ " FROM SubPurchase"
						+ " WHERE SubPurchase.SubPurchaseDate=" + Date
						+ " AND SubPurchase.ShiftType=" + ShiftType
						+ " ORDER BY Serialno";
				}
			else {
				// Any nonzero milkType filters on that type and needs the join, so purchases
				// without a Member row are left out.
				selectQueryPQ = "SELECT SubPurchase.SubPurchaseID,SubPurchase.SubPurchaseDate,SubPurchase.ShiftType,SubPurchase.MilkType,"
						+ " SubPurchase.Liters,SubPurchase.Rates,SubPurchase.FAT,Member.MemberID,SubPurchase.CLR,SubPurchase.SNF,"
						+ "SubPurchase.Serialno,SubPurchase.Incentive,SubPurchase.PurchaselastDateTime,SubPurchase.PurchaseInsertDateTime,"
						+ "SubPurchase.WaterPercentage,SubPurchase.FATStatus,SubPurchase.SNFStatus,SubPurchase.CLRStatus,SubPurchase.LiterStatus,"
						+ "SubPurchase.LittersOverwrite,SubPurchase.FATOverwrite,SubPurchase.SNFOverwrite,SubPurchase.CLROverwrite,"
						+ "Member.MemberName,Member.MemberNumber"
						+ " FROM SubPurchase JOIN Member ON SubPurchase.MemberID =Member.MemberID"
						+ " WHERE SubPurchase.SubPurchaseDate=" + Date
						+ " AND MilkType = " + milkType
						+ " AND SubPurchase.ShiftType=" + ShiftType
						+ " ORDER BY Serialno";
				}
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor c = db.rawQuery(selectQueryPQ, null);
			if (c.moveToFirst()) 
			{
				do 
				{
					SubPurchaseOfProducers.add(new Property_Subpurchase(
							"",
							"",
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
							c.getInt(c.getColumnIndex("Serialno")),
							"", 
							"", 
							"", 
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
							c.getInt(c.getColumnIndex("CLROverwrite"))
							));
				}
				while (c.moveToNext());
			}
			c.close();
			db.close();// Closing database connection
			return SubPurchaseOfProducers;
		}
		
		/**
		 * Same result as getProducerDetails, except RF_ID is filled in. Returns null when the ID
		 * is unknown.
		 */
		public Property_Producer getMembernameforPurchase(int memberID) 
		{
			// The int is wrapped in quotes; SQLite compares it as text or number depending on the
			// MemberID column's affinity.
			String selectQueryPQ = "SELECT * FROM Member WHERE MemberID = '"
					+ memberID + "'";
			SQLiteDatabase db = this.getWritableDatabase();
			Property_Producer ProducerByID=null;
			Cursor cursorPQ = db.rawQuery(selectQueryPQ, null);
			if(cursorPQ.moveToFirst())
			{
				do
				{
					ProducerByID = new Property_Producer(
							cursorPQ.getInt(cursorPQ.getColumnIndex("MemberID")), 
							cursorPQ.getString(cursorPQ.getColumnIndex("MemberName")),
							cursorPQ.getString(cursorPQ.getColumnIndex("MemberNumber")),
							cursorPQ.getInt(cursorPQ.getColumnIndex("ProvideIncentive")), 
							cursorPQ.getString(cursorPQ.getColumnIndex("IncentiveAmt")), 
							cursorPQ.getString(cursorPQ.getColumnIndex("BankName")),
							cursorPQ.getString(cursorPQ.getColumnIndex("BankBranchName")), 
							cursorPQ.getString(cursorPQ.getColumnIndex("AccountName")),
							cursorPQ.getString(cursorPQ.getColumnIndex("AccountNumber")), 
							cursorPQ.getString(cursorPQ.getColumnIndex("CellNumber")),
							cursorPQ.getString(cursorPQ.getColumnIndex("AadharCardNumber")), 
							cursorPQ.getInt(cursorPQ.getColumnIndex("NoOfCows")),
							cursorPQ.getInt(cursorPQ.getColumnIndex("NoOfBuffalos")), 
							cursorPQ.getInt(cursorPQ.getColumnIndex("ModeOfPayment")),
							cursorPQ.getString(cursorPQ.getColumnIndex("RF_ID")),
							cursorPQ.getString(cursorPQ.getColumnIndex("Address")), 
							cursorPQ.getString(cursorPQ.getColumnIndex("ExportParameter1")),
							cursorPQ.getString(cursorPQ.getColumnIndex("ExportParameter2")), 
							cursorPQ.getString(cursorPQ.getColumnIndex("ExportParameter3")),
							cursorPQ.getString(cursorPQ.getColumnIndex("EmailID")), 
							cursorPQ.getString(cursorPQ.getColumnIndex("ProducerDepositAmount")),
							cursorPQ.getInt(cursorPQ.getColumnIndex("ProducerGender")), 
							cursorPQ.getInt(cursorPQ.getColumnIndex("ProducerCaste")),
							cursorPQ.getInt(cursorPQ.getColumnIndex("ProducerStatus")),
							cursorPQ.getInt(cursorPQ.getColumnIndex("DefaultMilkType"))
							);
				}
				while(cursorPQ.moveToNext());
				}
				cursorPQ.close();
				db.close();
				return ProducerByID;
			}
}
