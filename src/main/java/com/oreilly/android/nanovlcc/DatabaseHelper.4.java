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
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_RateChartItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the Member, Advance, SubPurchase and rate chart tables. Methods returning a
 * Cursor leave the database open, and the caller must close the cursor. Most list methods close
 * the shared connection before returning.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	public Cursor getAllCasteType()
    {
		// MemberID-style keys are aliased to _id so the cursor can back an adapter directly.
		return getWritableDatabase().rawQuery("Select CasteTypeID as _id, CasteTypeName from CasteType",new String[]{});
    }
	
	public Cursor getAllAnalayzerPort()
    {
		return getWritableDatabase().rawQuery("Select PortAnalayzerID as _id, PortAnalayzerNumber from PortAnalayzer",new String[]{});
    }
	
	public Cursor getAllWeighingScalePort()
    {
		return getWritableDatabase().rawQuery("Select PortWeighingScaleID as _id, PortWeighingScaleNumber from PortWeighingScale",new String[]{});
    }
	
	public Boolean IsColumnExists(String table, String column)
	{
	    try
	    {
	    	SQLiteDatabase db = getWritableDatabase();
	    	// LIMIT 0 yields no rows, only the table's column names
	        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
	        // getColumnIndex returns -1 when the column is absent. The name must match the table's
	        // column name as reported by SQLite.
	        if (cursor.getColumnIndex(column) != -1)
	        {
	        	// This closes the connection shared by the helper. Later getWritableDatabase calls
	        	// reopen it, but cursors still open on it become unusable.
	        	db.close();
	            return true;
	        }
	        else
	        {
	        	db.close();
	            return false;
	        }
	    }
	    catch (Exception Exp)
	    {
	    	Log.e( "Database Execption", Exp.toString() );
	        // Any failure reports false, including a table that does not exist, so false does not
	        // prove the table has that column.
	        return false;
	    }
	}
	
	/**
	 * The cursor is empty if no member has this id. Only the number and name columns are returned.
	 */
	public Cursor getProducerNumberandNameforProducerID(int inputProducerID)
    {
		return getWritableDatabase().rawQuery("Select MemberNumber, MemberName from Member WHERE MemberID = " + inputProducerID,new String[]{});
    }
        
    /**
     * The lookup is by MemberID even though the parameter is an advance-related name. The query is
     * identical to the one by producer id.
     */
    public Cursor getProducerNumberandNameforAdvanceID(int inputProducerID)
    {
    	return getWritableDatabase().rawQuery("Select MemberNumber, MemberName from Member WHERE MemberID = " + inputProducerID,new String[]{});
    }
    
    public Cursor getSubpurchaseLastRowDateandTime(long inputEntryDate, int inputEntryShiftType)
    {
    	
    	SQLiteDatabase db = getWritableDatabase();
    	
    	// Shift 1 has no earlier shift on the same day, so only rows from strictly earlier dates
    	// qualify.
    	if(inputEntryShiftType == 1)
    	{
    		
    		// LIMIT 1 with ORDER BY SubPurchaseID DESC returns the most recently inserted
    		// qualifying row. The cursor is empty when there is none.
    		return db.rawQuery("Select SubPurchaseDate, ShiftType from SubPurchase WHERE SubPurchaseDate < " + inputEntryDate + " ORDER BY SubPurchaseID DESC LIMIT 1" ,new String[]{});
    		
    	}
    	else 
    	{
    		
    		// For a later shift, rows from the same day count as earlier if their ShiftType is
    		// lower. For example, date D with shift 2 matches rows dated up to D with ShiftType 1.
    		// The newest of these by SubPurchaseID wins, not the newest by date.
    		return db.rawQuery("Select SubPurchaseDate, ShiftType from SubPurchase WHERE (SubPurchaseDate <= " + inputEntryDate + " AND ShiftType < " + inputEntryShiftType + ") ORDER BY SubPurchaseID DESC LIMIT 1" ,new String[]{});
    		
    	}
    	
    }
    
    public Cursor getProcurementAmountforProducerID(int inputMonthProducerID, long inputMonthFromDate, long inputMonthToDate)
    {
    	return getWritableDatabase().rawQuery("Select SUM(Liters)* AVG(Rates AS Liters FROM SubPurchase JOIN Member ON SubPurchase.MemberID = Member.MemberID WHERE SubPurchase.SubPurchaseDate BETWEEN " + inputMonthFromDate + " AND " + inputMonthToDate + " AND Member.MemberID = " + inputMonthProducerID,new String[]{});
    }
    
	/**
	 * The put order does not matter, but every key must be an existing Member column or the insert
	 * fails.
	 */
	public void AddMember(Property_Producer PropertyProducer) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
    	
    	try
		{
		
			values.put("MemberName", PropertyProducer.getMemberName());
	        values.put("MemberNumber", PropertyProducer.getMemberNumber());
	        values.put("ProvideIncentive", PropertyProducer.getMemberProvideIncentive());
	        values.put("IncentiveAmt", PropertyProducer.getMemberIncentiveAmt());
	        values.put("BankName", PropertyProducer.getBankName());
	        values.put("BankBranchName", PropertyProducer.getBankBranchName());
	        values.put("AccountName", PropertyProducer.getAccountName());
	        values.put("AccountNumber", PropertyProducer.getAccountNumber());
	        values.put("CellNumber", PropertyProducer.getCellNumber());
	        values.put("AadharCardNumber", PropertyProducer.getAadharCardNumber());
	        values.put("NoOfCows", PropertyProducer.getNoOfCows());
	        values.put("NoOfBuffalos", PropertyProducer.getNoOfBuffalos());
	        values.put("ModeOfPayment", PropertyProducer.getModeOfPayment());
	        values.put("RF_ID", PropertyProducer.getRF_ID());
	        values.put("Address", PropertyProducer.getAddress());
	        values.put("ExportParameter1", PropertyProducer.getExportParameter1());
	        values.put("ExportParameter2", PropertyProducer.getExportParameter2());
	        values.put("ExportParameter3", PropertyProducer.getExportParameter3());
	        values.put("EmailID", PropertyProducer.getProducerEmailID());
	        values.put("ProducerDepositAmount", PropertyProducer.getProducerDepositAmount());
	        values.put("ProducerGender", PropertyProducer.getProducerGender());
	        values.put("ProducerCaste", PropertyProducer.getProducerCaste());
	        values.put("ProducerStatus", PropertyProducer.getProducerStatus());
	        values.put("DefaultMilkType", PropertyProducer.get_default_milk_type_id());
		
	        // The nullColumnHack "MemberID" lets an empty ContentValues still insert a row.
	        // SQLiteDatabase.insert returns -1 on failure rather than throwing, and that result is
	        // discarded here.
	        db.insert("Member", "MemberID", values);
			
		}
    	catch (SQLException Exp)
    	{
    		
    		Log.e( "Database Execption", Exp.toString() );

    	}
    	finally
    	{
			
    		// Runs whether or not the insert failed, so the connection is always closed after an
    		// add.
    		db.close();
			
		}
		
	}
    
	public void DeleteMember(int selectedMember_id) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// If no row has that id, nothing is deleted and no error is raised.
		db.delete("Member", "MemberID=?", new String[] { String.valueOf(selectedMember_id) });
		
		db.close();
		
	}
    
    public void DeleteAdvance(int selectedAdvance_id) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		db.delete("Advance", "AdvanceID=?", new String[] { String.valueOf(selectedAdvance_id) });
		
		db.close();
		
	}
    
    Cursor getAllMember()
    {
    	// The _id alias is required by CursorAdapter, which looks up a column of that exact name.
    	return getWritableDatabase().rawQuery("Select MemberID as _id, MemberName, MemberNumber from Member",new String[]{});
    }
    
    public List<Property_Advance> getAllAdvance(int inputMemberID) {
		
		List<Property_Advance> AdvanceList = new ArrayList<Property_Advance>();
		
		// The inner join drops advances whose MemberID has no matching Member row.
		String selectQuery = "SELECT Advance.AdvanceID,Advance.MemberID,Advance.AdvanceDate,Advance.AdvanceType,Advance.AdvanceQty,Advance.AdvanceAmt,Advance.AdvanceDeductionAmt,Advance.AdvanceDeductionType,Advance.AdvanceDeductionMonthlyDate,Advance.AdvanceRemarks FROM Advance JOIN Member ON Advance.MemberID = Member.MemberID WHERE Advance.MemberID = " + inputMemberID;
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) 
		{
			
			do 
			{
				
				// Columns are looked up by name. A name missing from the result makes
				// getColumnIndex return -1, and the getter then throws.
				Property_Advance PropertyAdvance = new Property_Advance(cursor.getInt(cursor.getColumnIndex("AdvanceID")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getLong(cursor.getColumnIndex("AdvanceDate")), cursor.getInt(cursor.getColumnIndex("AdvanceType")), cursor.getDouble(cursor.getColumnIndex("AdvanceQty")), cursor.getDouble(cursor.getColumnIndex("AdvanceAmt")), cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionAmt")), cursor.getInt(cursor.getColumnIndex("AdvanceDeductionType")), cursor.getInt(cursor.getColumnIndex("AdvanceDeductionMonthlyDate")), cursor.getString(cursor.getColumnIndex("AdvanceRemarks")));
				AdvanceList.add(PropertyAdvance);
				
			} 
			
			while (cursor.moveToNext());
			 
		}
		
		// The cursor is closed before the database, and only after all rows have been copied into
		// plain objects.
		cursor.close();
		db.close();
			
		// An empty list, never null, is returned when the member has no advances.
		return AdvanceList;
		
    }
    
    Cursor getAllAdvance()
    {
    	// A member is listed once per advance, so members with several advances appear several
    	// times under the same _id.
    	return getWritableDatabase().rawQuery("Select Member.MemberID as _id, Member.MemberName from Member JOIN Advance ON Member.MemberID = Advance.MemberID",new String[]{});
    }
    
    /**
     * Writes the same columns as AddMember except MemberID. Both lists must be kept in step when a
     * Member column is added.
     */
    public int UpdateMember(Property_Producer PropertyProducer, int selectedMember_id)
	{
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		
    	values.put("MemberName", PropertyProducer.getMemberName());
        values.put("MemberNumber", PropertyProducer.getMemberNumber());
        values.put("ProvideIncentive", PropertyProducer.getMemberProvideIncentive());
        values.put("IncentiveAmt", PropertyProducer.getMemberIncentiveAmt());
        values.put("BankName", PropertyProducer.getBankName());
        values.put("BankBranchName", PropertyProducer.getBankBranchName());
        values.put("AccountName", PropertyProducer.getAccountName());
        values.put("AccountNumber", PropertyProducer.getAccountNumber());
        values.put("CellNumber", PropertyProducer.getCellNumber());
        values.put("AadharCardNumber", PropertyProducer.getAadharCardNumber());
        values.put("ModeOfPayment", PropertyProducer.getModeOfPayment());
        values.put("NoOfCows", PropertyProducer.getNoOfCows());
        values.put("NoOfBuffalos", PropertyProducer.getNoOfBuffalos());
        values.put("RF_ID", PropertyProducer.getRF_ID());
        values.put("Address", PropertyProducer.getAddress());
        values.put("ExportParameter1", PropertyProducer.getExportParameter1());
        values.put("ExportParameter2", PropertyProducer.getExportParameter2());
        values.put("ExportParameter3", PropertyProducer.getExportParameter3());
        values.put("EmailID", PropertyProducer.getProducerEmailID());
        values.put("ProducerDepositAmount", PropertyProducer.getProducerDepositAmount());
        values.put("ProducerGender", PropertyProducer.getProducerGender());
        values.put("ProducerCaste", PropertyProducer.getProducerCaste());
        values.put("ProducerStatus", PropertyProducer.getProducerStatus());
        values.put("DefaultMilkType", PropertyProducer.get_default_milk_type_id());
        
		// The result is the number of rows changed, 0 when the id matches no member. Unlike the
		// add and delete methods, this leaves the connection open.
		int productID_my = db.update("Member", values, "MemberID=?", new String[] { String.valueOf(selectedMember_id) });
		
		return productID_my;
		
	}
    
    public List<Property_Producer> getAllMemberList(long inputFromDate, long inputToDate) {

		List<Property_Producer> ProducerList = new ArrayList<Property_Producer>();
		 
		// Members with a purchase or a missing entry in the date range
		String selectQuery = "SELECT * FROM Member " + "WHERE MemberID IN ( SELECT DISTINCT MemberID FROM SubPurchase WHERE SubPurchaseDate BETWEEN " + inputFromDate + " AND " + inputToDate + ") "
				+ " OR MemberID IN ( SELECT DISTINCT MemberID FROM MissingEntry WHERE MissingEntryDate BETWEEN " + inputFromDate + " AND " + inputToDate + ")";
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				// Both BETWEEN bounds are inclusive, so entries dated exactly at inputFromDate or
				// inputToDate are included.
				Property_Producer PropertyProducer = new Property_Producer(cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getString(cursor.getColumnIndex("MemberName")), cursor.getString(cursor.getColumnIndex("MemberNumber")), cursor.getInt(cursor.getColumnIndex("ProvideIncentive")), cursor.getString(cursor.getColumnIndex("IncentiveAmt")), cursor.getString(cursor.getColumnIndex("BankName")), cursor.getString(cursor.getColumnIndex("BankBranchName")), cursor.getString(cursor.getColumnIndex("AccountName")), cursor.getString(cursor.getColumnIndex("AccountNumber")), cursor.getString(cursor.getColumnIndex("CellNumber")), cursor.getString(cursor.getColumnIndex("AadharCardNumber")), cursor.getInt(cursor.getColumnIndex("NoOfCows")), cursor.getInt(cursor.getColumnIndex("NoOfBuffalos")), cursor.getInt(cursor.getColumnIndex("ModeOfPayment")), cursor.getString(cursor.getColumnIndex("RF_ID")), cursor.getString(cursor.getColumnIndex("Address")), cursor.getString(cursor.getColumnIndex("ExportParameter1")), cursor.getString(cursor.getColumnIndex("ExportParameter2")), cursor.getString(cursor.getColumnIndex("ExportParameter3")), cursor.getString(cursor.getColumnIndex("EmailID")),  cursor.getString(cursor.getColumnIndex("ProducerDepositAmount")), cursor.getInt(cursor.getColumnIndex("ProducerGender")), cursor.getInt(cursor.getColumnIndex("ProducerCaste")), cursor.getInt(cursor.getColumnIndex("ProducerStatus")), cursor.getInt(cursor.getColumnIndex("DefaultMilkType")));
				ProducerList.add(PropertyProducer);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return ProducerList;
	}
    
	public List<Property_Chart_Item_TS> getAllChartItemTS() {

		List<Property_Chart_Item_TS> BS12N_List = new ArrayList<Property_Chart_Item_TS>();
		 
		// Select All Query
		String selectQuery = "SELECT * FROM TSChartItem " + "ORDER BY TSChartItem.TsChartItemID";
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				// The first two constructor arguments are always passed 0L. Only the TS value and
				// its rate are read from the row.
				Property_Chart_Item_TS PropertyRate = new Property_Chart_Item_TS(0L, 0L,  cursor.getDouble(cursor.getColumnIndex("TsChartItemTS")), cursor.getDouble(cursor.getColumnIndex("TsChartItemTSRate")));
				BS12N_List.add(PropertyRate);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return BS12N_List;
	}
	
	public List<Property_KG_Chart_Item> getAllKGRateChartItem() {

		List<Property_KG_Chart_Item> BS12N_List = new ArrayList<Property_KG_Chart_Item>();
		 
		// Select All Query
		String selectQuery = "SELECT * FROM KGRateChartItem ORDER BY KGRateChartItem.KGRateChartItemID";
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				// Only the FAT rate column is read. The first two arguments are passed 0L.
				Property_KG_Chart_Item PropertyRate = new Property_KG_Chart_Item(0L, 0L,  cursor.getDouble(cursor.getColumnIndex("KGRateChartItemFATRate")));
				BS12N_List.add(PropertyRate);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return BS12N_List;
	}
	
	public List<Property_RateChartItem> getAllRateChartItem(int inputRateChartID) {

		List<Property_RateChartItem> BS12N_List = new ArrayList<Property_RateChartItem>();
		 
		// Items come only from the given chart, in RateChartItemID order. An unknown chart id
		// gives an empty list.
		String selectQuery = "SELECT * FROM RateChartItem WHERE RateChartID = " + inputRateChartID + " ORDER BY RateChartItem.RateChartItemID";
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				// FAT, SNF and RateValue are read as doubles. The first two constructor arguments
				// are always 0L.
				Property_RateChartItem PropertyRate = new Property_RateChartItem(0L, 0L,  cursor.getDouble(cursor.getColumnIndex("FAT")), cursor.getDouble(cursor.getColumnIndex("SNF")), cursor.getDouble(cursor.getColumnIndex("RateValue")));
				BS12N_List.add(PropertyRate);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return BS12N_List;
	}
	
	public Cursor getRateChartTypeForMilkType(int RateChartMilkType)
	{
		
		SQLiteDatabase db = getWritableDatabase();
	
		return db.rawQuery("Select RateChartType, RateChartID from RateChart WHERE RateChartMilkType = ' " + RateChartMilkType + " '" ,new String[]{});
	
	}
	
	public Cursor getSettingsRateChartType(int RateChartType)
	{
		
		SQLiteDatabase db = getWritableDatabase();
	
		return db.rawQuery("Select RateChartType, RateChartID from RateChart WHERE RateChartType = ' " + RateChartType + " '" ,new String[]{});
	
	}
	
	public Cursor getRateChartLastUpdateTime(int RateChartMilkType)
	{
		
		SQLiteDatabase db = getWritableDatabase();
	
		return db.rawQuery("Select RateChartLastUpdateTime, RateChartMilkType from RateChart WHERE RateChartMilkType = ' " + RateChartMilkType + " '" ,new String[]{});
	
	}
	
	public List<Property_Producer> getAllMemberList() {

		List<Property_Producer> ProducerList = new ArrayList<Property_Producer>();
		 
		// Select All Query
		String selectQuery = "SELECT * FROM Member ORDER BY Member.MemberID";
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				Property_Producer PropertyProducer = new Property_Producer(cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getString(cursor.getColumnIndex("MemberName")), cursor.getString(cursor.getColumnIndex("MemberNumber")), cursor.getInt(cursor.getColumnIndex("ProvideIncentive")), cursor.getString(cursor.getColumnIndex("IncentiveAmt")), cursor.getString(cursor.getColumnIndex("BankName")), cursor.getString(cursor.getColumnIndex("BankBranchName")), cursor.getString(cursor.getColumnIndex("AccountName")), cursor.getString(cursor.getColumnIndex("AccountNumber")), cursor.getString(cursor.getColumnIndex("CellNumber")), cursor.getString(cursor.getColumnIndex("AadharCardNumber")), cursor.getInt(cursor.getColumnIndex("NoOfCows")), cursor.getInt(cursor.getColumnIndex("NoOfBuffalos")), cursor.getInt(cursor.getColumnIndex("ModeOfPayment")), cursor.getString(cursor.getColumnIndex("RF_ID")), cursor.getString(cursor.getColumnIndex("Address")), cursor.getString(cursor.getColumnIndex("ExportParameter1")), cursor.getString(cursor.getColumnIndex("ExportParameter2")), cursor.getString(cursor.getColumnIndex("ExportParameter3")), cursor.getString(cursor.getColumnIndex("EmailID")),  cursor.getString(cursor.getColumnIndex("ProducerDepositAmount")), cursor.getInt(cursor.getColumnIndex("ProducerGender")), cursor.getInt(cursor.getColumnIndex("ProducerCaste")), cursor.getInt(cursor.getColumnIndex("ProducerStatus")), cursor.getInt(cursor.getColumnIndex("DefaultMilkType")));
				ProducerList.add(PropertyProducer);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return ProducerList;
	}
	
	public Property_Producer getMemberDetails(int inputMemberID) {
		
		// Stays null when no member has the given id, so callers must check for null.
		Property_Producer PropertyProducer = null;
		 
		String selectQuery = "SELECT * FROM Member WHERE MemberID = " + inputMemberID;
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// the last matching row wins
		if (cursor.moveToFirst()) {
			do {
				
				PropertyProducer = new Property_Producer(cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getString(cursor.getColumnIndex("MemberName")), cursor.getString(cursor.getColumnIndex("MemberNumber")), cursor.getInt(cursor.getColumnIndex("ProvideIncentive")), cursor.getString(cursor.getColumnIndex("IncentiveAmt")), cursor.getString(cursor.getColumnIndex("BankName")), cursor.getString(cursor.getColumnIndex("BankBranchName")), cursor.getString(cursor.getColumnIndex("AccountName")), cursor.getString(cursor.getColumnIndex("AccountNumber")), cursor.getString(cursor.getColumnIndex("CellNumber")), cursor.getString(cursor.getColumnIndex("AadharCardNumber")), cursor.getInt(cursor.getColumnIndex("NoOfCows")), cursor.getInt(cursor.getColumnIndex("NoOfBuffalos")), cursor.getInt(cursor.getColumnIndex("ModeOfPayment")), cursor.getString(cursor.getColumnIndex("RF_ID")), cursor.getString(cursor.getColumnIndex("Address")), cursor.getString(cursor.getColumnIndex("ExportParameter1")), cursor.getString(cursor.getColumnIndex("ExportParameter2")), cursor.getString(cursor.getColumnIndex("ExportParameter3")), cursor.getString(cursor.getColumnIndex("EmailID")),  cursor.getString(cursor.getColumnIndex("ProducerDepositAmount")), cursor.getInt(cursor.getColumnIndex("ProducerGender")), cursor.getInt(cursor.getColumnIndex("ProducerCaste")), cursor.getInt(cursor.getColumnIndex("ProducerStatus")), cursor.getInt(cursor.getColumnIndex("DefaultMilkType")));
				
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return PropertyProducer;
	}

}
