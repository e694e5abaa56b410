package com.oreilly.android.nanovlcc;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.oreilly.android.property.Property_Chart_Item_TS;
import com.oreilly.android.property.Property_KG_Chart_Item;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_RateChart;
import com.oreilly.android.property.Property_RateChartItem;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	// Update Subpurchase Information in database
    public int UpdateSubpurchase(Property_Subpurchase subpurchase, long lastDateTime) {
        int updateSub = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dailyRecord = new ContentValues();

        // The date is stored as the string form of the getter's value. The other lookups compare
        // SubPurchaseDate with a bare number and read it back with getLong.
        dailyRecord.put("SubPurchaseDate", String.valueOf(subpurchase.getpurchaseDate ()));
        dailyRecord.put("ShiftType", subpurchase.getShiftType());
        dailyRecord.put("MilkType", subpurchase.getMilkType());
        dailyRecord.put("MemberID", subpurchase.getMemberID());
        dailyRecord.put("Liters", subpurchase.getLiters());
        dailyRecord.put("FAT", subpurchase.getFAT());
        dailyRecord.put("SNF", subpurchase.getSNF());
        dailyRecord.put("CLR", subpurchase.getCLR());
        dailyRecord.put("Rates", subpurchase.getRate());
        dailyRecord.put("Serialno", subpurchase.getSerialNo());
        dailyRecord.put("Incentive", subpurchase.getIncentive());   
        // The last-modified time comes from the caller rather than from the object.
        dailyRecord.put("PurchaselastDateTime", lastDateTime);            
        dailyRecord.put("FATStatus", subpurchase.getStatusFAT());
        dailyRecord.put("SNFStatus", subpurchase.getStatusSNF());
        dailyRecord.put("CLRStatus", subpurchase.getStatusCLR());
        dailyRecord.put("LiterStatus", subpurchase.getStatusLiter());
        dailyRecord.put("WaterPercentage", subpurchase.getWaterPercentage());
        dailyRecord.put("LittersOverwrite", subpurchase.getOverwriteLitters());
        dailyRecord.put("FATOverwrite", subpurchase.getOverwriteFAT());
        dailyRecord.put("SNFOverwrite", subpurchase.getOverwriteSNF());
        dailyRecord.put("CLROverwrite", subpurchase.getOverwriteCLR());

        // Update the stored sub purchase
        updateSub = db.update("SubPurchase", dailyRecord, 
        							"SubPurchaseID=?", 
        								new String[] { String.valueOf(subpurchase.getPurchaseID()) });

        return updateSub;
    }
    
    // Update Incentive value in subpurchase receipt
    public int UpdateSubpurchaseforIncentive(double incentive, int purchaseid) {
        int updateincentive = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dailyRecord = new ContentValues();
        dailyRecord.put("Incentive", incentive);        
        // Only the Incentive column changes. A return value of 0 means no SubPurchase row has this
        // ID.
        updateincentive = db.update("SubPurchase", dailyRecord, "SubPurchaseID=?", new String[] { String.valueOf(purchaseid) });
        return updateincentive;
    }
    
    // Shift serial numbers up to make room for a subpurchase entry
    // inserted between two existing sub purchase entries
    public void UpdateSubpurchaseForSerialInsert(int intSerialNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        String serians = "Serialno";
        // Every SubPurchase row with Serialno at or above intSerialNo moves up by one, across all
        // dates and shifts, because the WHERE clause filters on Serialno alone. Run it before
        // inserting the new row at intSerialNo, or the new row would be shifted along with the
        // others.
        String updatequery = "UPDATE SubPurchase SET "+serians+" = "+serians+"+1 WHERE "+serians+" >= "+intSerialNo;
        db.execSQL(updatequery);
        db.close();
    }

    // Shift serial numbers down after deleting a subpurchase entry from
    // between two existing sub purchase entries
    public void UpdateSubpurchaseForSerialDelete(int intSerialNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        String serians = "Serialno";
        // Rows strictly above intSerialNo move down by one, so run it after the row at intSerialNo
        // is deleted; if it runs first, the deleted row's neighbour would take the same serial.
        // Like the insert shift, it ignores date and shift.
        String updatequery = "UPDATE SubPurchase SET "+serians+" = "+serians+"-1 WHERE "+serians+" > "+intSerialNo;
        db.execSQL(updatequery);
        db.close();
    }

    // Shift missing entry serial numbers down after deleting a missing entry
    // from between two existing missing entries
    public void UpdateMissingForSerialDelete(int intSerialNo) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The filter is on MissingEntrySerialNo alone, so missing entries on every date are
        // renumbered. Example: deleting serial 3 from 1..5 turns 4 and 5 into 3 and 4.
        String updatequery = "UPDATE MissingEntry SET MissingEntrySerialNo = MissingEntrySerialNo-1 WHERE MissingEntrySerialNo > "+intSerialNo;
        db.execSQL(updatequery);
        db.close();
    }
    
    // Purchase validation against the allowed FAT, CLR and SNF ranges
 	public boolean ValidatePurchase(Double FAT, Double CLR, Double SNF) {
 		// Each bound is inclusive: a value equal to a MIN or MAX constant passes. The checks run
 		// in FAT, CLR, SNF order and the first one out of range returns false. Passing a null
 		// Double throws on unboxing.
 		if (FAT > Constants.PURCHASE_MAX_FAT ||
 			FAT < Constants.PURCHASE_MIN_FAT) {
 			return false;
 		}
 		
 		if (CLR > Constants.PURCHASE_MAX_CLR ||
 			CLR < Constants.PURCHASE_MIN_CLR) {
 			return false;
 		}
 		
 		if (SNF > Constants.PURCHASE_MAX_SNF ||
 			SNF < Constants.PURCHASE_MIN_SNF) {
 			return false;
 		}
 		
 		return true;
 	}
 	
    // Get subpurchase details from subpurchase ID
   public Property_Subpurchase getSubPurchaseDetail(long ID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Property_Subpurchase SubPurchaseDetail = null;
        String selectQuery = "SELECT * FROM SubPurchase WHERE SubPurchaseID = "+ ID;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Null is returned when no row matches the ID.
        if (cursor.moveToFirst()) 
        {
            do 
            {
            	// If several rows share the ID, the loop keeps only the last one. Rates is read
            	// here with getInt, so any fractional part of the stored rate is dropped; the
            	// date, shift and serial lookup below reads it with getDouble. The three empty
            	// strings fill constructor fields that this table does not hold.
            	SubPurchaseDetail = new Property_Subpurchase("","", cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")), cursor.getInt(cursor.getColumnIndex("ShiftType")), cursor.getInt(cursor.getColumnIndex("SubPurchaseID")), cursor.getInt(cursor.getColumnIndex("MilkType")), cursor.getDouble(cursor.getColumnIndex("Liters")), cursor.getDouble(cursor.getColumnIndex("FAT")), cursor.getDouble(cursor.getColumnIndex("SNF")), cursor.getDouble(cursor.getColumnIndex("CLR")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getInt(cursor.getColumnIndex("Rates")), cursor.getInt(cursor.getColumnIndex("Serialno")), "","","", cursor.getDouble(cursor.getColumnIndex("Incentive")), cursor.getLong(cursor.getColumnIndex("PurchaselastDateTime")), cursor.getLong(cursor.getColumnIndex("PurchaseInsertDateTime")),cursor.getDouble(cursor.getColumnIndex("WaterPercentage")), cursor.getInt(cursor.getColumnIndex("FATStatus")), cursor.getInt(cursor.getColumnIndex("SNFStatus")), cursor.getInt(cursor.getColumnIndex("CLRStatus")), cursor.getInt(cursor.getColumnIndex("LiterStatus")), cursor.getInt(cursor.getColumnIndex("LittersOverwrite")), cursor.getInt(cursor.getColumnIndex("FATOverwrite")), cursor.getInt(cursor.getColumnIndex("SNFOverwrite")), cursor.getInt(cursor.getColumnIndex("CLROverwrite"))); 
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();    
        return SubPurchaseDetail;
    }
    
    // Get missing entry details from missing entry ID
   public Property_Missing_Entry getMissingEntryDetail(long ID)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Property_Missing_Entry MissingDetail = null;
        String selectQuery = "SELECT * FROM MissingEntry WHERE MissingEntryID = "+ ID;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Null is returned when no missing entry has this ID; with duplicates, the last row is
        // kept.
        if (cursor.moveToFirst()) 
        {
            do 
            {
            	MissingDetail = new Property_Missing_Entry(cursor.getInt(cursor.getColumnIndex("MissingEntryID")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getLong(cursor.getColumnIndex("MissingEntryDate")), cursor.getInt(cursor.getColumnIndex("MissingEntryShift")), cursor.getInt(cursor.getColumnIndex("MissingEntryMilkType")), cursor.getInt(cursor.getColumnIndex("MissingEntrySerialNo")), cursor.getDouble(cursor.getColumnIndex("MissingEntryQty")), cursor.getDouble(cursor.getColumnIndex("MissingEntryRate"))); 
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();    
        return MissingDetail;
    }
   
      //return max serial for given date and shift
    public int getMaxSerialSubpurchaseForDateShiftCount(long milliseconds, int shifttype){
        int iMaxSerialCount=0;
        SQLiteDatabase db = this.getReadableDatabase();       
        String countQuery = "SELECT MAX(Serialno) FROM SubPurchase WHERE SubPurchaseDate = "+ milliseconds+ " AND ShiftType = " + shifttype;
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
            	// MAX over no matching rows gives SQL NULL, and getInt reads that as 0, so an
            	// empty date and shift returns 0 and the next serial is 1. The aggregate always
            	// yields exactly one row, so the loop runs once.
            	iMaxSerialCount = cursor.getInt(0);              
            } while (cursor.moveToNext());
        }
        // Only the database is closed here; the cursor is left open.
        db.close();
        return iMaxSerialCount;
    }
      
    //return max missing entry serial for given date
    public int getMaxSerialMissEntryForDateShiftCount(long milliseconds){
        int iMaxSerialCount=0;
        SQLiteDatabase db = this.getReadableDatabase();       
        // Only the date is matched, even though the name mentions a shift, so the maximum covers
        // every shift of that day.
        String countQuery = "SELECT MAX(MissingEntrySerialNo) FROM MissingEntry WHERE MissingEntryDate = "+ milliseconds;
        Cursor cursor = db.rawQuery(countQuery, null);
        if (cursor.moveToFirst()) {
            do {
                iMaxSerialCount = cursor.getInt(0);              
            } while (cursor.moveToNext());
        }       
        db.close();
        return iMaxSerialCount;
    }
    
 // Get Subpurchase count
     public int getisSubpurchaseExistsForDateShiftSerialCount(long milliseconds, int shifttype, int serialno)
     {
         int exists = 0;         
         SQLiteDatabase db = this.getReadableDatabase();         
         // This returns the number of matching rows, not a flag, so callers see 0, 1, or more when
         // serials are duplicated.
         String countQuery = "SELECT * FROM SubPurchase WHERE SubPurchaseDate = "+ milliseconds +" AND Serialno = " + serialno + " AND ShiftType = " + shifttype;
         Cursor cursor = db.rawQuery(countQuery, null);
         exists = cursor.getCount();
              
         cursor.close();
         db.close();                        
         return exists;
     } 

    // Get Missing Entry count
    public int getisMissingEntryExistsForDateShiftSerialCount(long milliseconds, int shifttype, int serialno)
    {
        int exists = 0;
        SQLiteDatabase db = this.getReadableDatabase();         
        // Missing entries are matched on date, serial and shift together, and the row count is
        // returned.
        String countQuery = "SELECT * FROM MissingEntry WHERE MissingEntryDate = "+ milliseconds +" AND MissingEntrySerialNo = " + serialno + " AND MissingEntryShift = " + shifttype;
        Cursor cursor = db.rawQuery(countQuery, null);
        exists = cursor.getCount();        
        cursor.close();
        db.close();                        
        return exists;
    } 

    // Get Subpurchase count
    public int getSubpurchaseForDateShiftSerialCount(long milliseconds, int shifttype, int serialno)
    {
        int subpurchaseCount = 0;         
        SQLiteDatabase db = this.getReadableDatabase();         
        // The filters are the same as in getisSubpurchaseExistsForDateShiftSerialCount, listed in
        // a different order.
        String countQuery = "SELECT * FROM SubPurchase WHERE SubPurchaseDate = "+ milliseconds +" AND ShiftType = " +shifttype+" AND Serialno = " + serialno;
        Cursor cursor = db.rawQuery(countQuery, null);
        subpurchaseCount = cursor.getCount();              
        cursor.close();
        db.close();                        
        return subpurchaseCount;                
    } 
    
    // Get subpurchase details from date, shift, serialno
   public Property_Subpurchase getSubPurchaseDetailForDateSerialNo(long purchaseDate, int shift_type, int serial_No)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Property_Subpurchase SubPurchaseDetail = null;
        String selectQuery = "SELECT * FROM SubPurchase WHERE SubPurchaseDate = "+purchaseDate+ " AND ShiftType = "+shift_type+" AND Serialno = "+serial_No;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) 
        {
            do 
            {
            	// The constructor arguments match the ID lookup above except that Rates is read as
            	// a double. When date, shift and serial match more than one row, the last row
            	// wins.
            	SubPurchaseDetail = new Property_Subpurchase("","", cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")), cursor.getInt(cursor.getColumnIndex("ShiftType")), cursor.getInt(cursor.getColumnIndex("SubPurchaseID")), cursor.getInt(cursor.getColumnIndex("MilkType")), cursor.getDouble(cursor.getColumnIndex("Liters")), cursor.getDouble(cursor.getColumnIndex("FAT")), cursor.getDouble(cursor.getColumnIndex("SNF")), cursor.getDouble(cursor.getColumnIndex("CLR")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getDouble(cursor.getColumnIndex("Rates")), cursor.getInt(cursor.getColumnIndex("Serialno")), "","","", cursor.getDouble(cursor.getColumnIndex("Incentive")), cursor.getLong(cursor.getColumnIndex("PurchaselastDateTime")), cursor.getLong(cursor.getColumnIndex("PurchaseInsertDateTime")),cursor.getDouble(cursor.getColumnIndex("WaterPercentage")), cursor.getInt(cursor.getColumnIndex("FATStatus")), cursor.getInt(cursor.getColumnIndex("SNFStatus")), cursor.getInt(cursor.getColumnIndex("CLRStatus")), cursor.getInt(cursor.getColumnIndex("LiterStatus")), cursor.getInt(cursor.getColumnIndex("LittersOverwrite")), cursor.getInt(cursor.getColumnIndex("FATOverwrite")), cursor.getInt(cursor.getColumnIndex("SNFOverwrite")), cursor.getInt(cursor.getColumnIndex("CLROverwrite"))); 
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();    
        return SubPurchaseDetail;
    }
   
   // Get MissingEntry detail from date, shift, serialno
   public Property_Missing_Entry getMissingDetailForDateSerialNo(long entryDate, int shift_type, int serial_No)
   {
       SQLiteDatabase db = this.getReadableDatabase();
       Property_Missing_Entry MissingDetail = null;
       // Null is returned when nothing matches; if several rows match, the last one wins.
       String selectQuery = "SELECT * FROM MissingEntry WHERE MissingEntryDate = "+entryDate+ " AND MissingEntrySerialNo = "+serial_No+" AND MissingEntryShift = "+shift_type;
       Cursor cursor = db.rawQuery(selectQuery, null);
       if (cursor.moveToFirst()) 
       {
           do 
           {
           	MissingDetail = new Property_Missing_Entry(cursor.getInt(cursor.getColumnIndex("MissingEntryID")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getLong(cursor.getColumnIndex("MissingEntryDate")), cursor.getInt(cursor.getColumnIndex("MissingEntryShift")), cursor.getInt(cursor.getColumnIndex("MissingEntryMilkType")), cursor.getInt(cursor.getColumnIndex("MissingEntrySerialNo")), cursor.getDouble(cursor.getColumnIndex("MissingEntryQty")), cursor.getDouble(cursor.getColumnIndex("MissingEntryRate"))); 
           } while (cursor.moveToNext());
       }
       cursor.close();
       db.close();    
       return MissingDetail;
   }
   
   // Insert Rate Chart Configuration
   public void InsertRateChart(Property_RateChart ratechart)
   {
       SQLiteDatabase db = this.getWritableDatabase();
       // Inserting Row
       ContentValues RateChartItem = new ContentValues();
       RateChartItem.put("RateChartID", ratechart.getRateChartID());
       RateChartItem.put("RateChartType", ratechart.getRateChartType());
       RateChartItem.put("RateChartMilkType", ratechart.getRateChartMilkType());
       RateChartItem.put("RateChartLastUpdateTime", ratechart.getRateChartLastUpdate());
       db.insert("RateChart", null, RateChartItem);
       db.close();    
   }

   // Update Rate Chart Configuration
   public int UpdateRateChart(Property_RateChart ratechart)
   {
       SQLiteDatabase db = this.getWritableDatabase();
       int updateratechart = 0;
       // The ID is put straight into the WHERE clause. RateChartID is also rewritten to the same
       // value.
       String whereClause = "RateChartID="+ ratechart.getRateChartID();

       ContentValues RateChartItem = new ContentValues();
       RateChartItem.put("RateChartID", ratechart.getRateChartID());
       RateChartItem.put("RateChartType", ratechart.getRateChartType());
       RateChartItem.put("RateChartMilkType", ratechart.getRateChartMilkType());
       RateChartItem.put("RateChartLastUpdateTime", ratechart.getRateChartLastUpdate());
       // The database is left open here, unlike in InsertRateChart.
       updateratechart = db.update("RateChart", RateChartItem, whereClause, null);
       return updateratechart;
   }

   // Delete Rate Chart items of the given chart
   public void DeleteRateChartItem(long lRateChartID)
   {
   	SQLiteDatabase db = this.getWritableDatabase();
   	// Every RateChartItem row belonging to the chart is deleted. The RateChart row itself stays.
   	db.delete("RateChartItem", "RateChartID=" + lRateChartID, null);
       db.close();    
   }

   // Delete TS Chart items of the given chart
   public void DeleteTSChartItem(long lRateChartID)
   {
   	SQLiteDatabase db = this.getWritableDatabase();
   	db.delete("TSChartItem", "RateChartID=" + lRateChartID, null);
       db.close();    
   }

   // Delete KG Chart items of the given chart
   public void DeleteKGChartItem(long lRateChartID)
   {
   	SQLiteDatabase db = this.getWritableDatabase();
   	db.delete("KGRateChartItem", "RateChartID=" + lRateChartID, null);
       db.close();    
   }
   
   //Get Rate Chart info for given milk type
   public Property_RateChart getRateChartForMilkType(int MilkType) {
       SQLiteDatabase db = this.getWritableDatabase();

       String selectQuery = "SELECT * FROM RateChart WHERE RateChartMilkType = "+ MilkType;
       Property_RateChart RateChart = null;
       Cursor cursor = db.rawQuery(selectQuery, null);

       // the last matching row wins
       if (cursor.moveToFirst()) {
           do {
           	RateChart = new Property_RateChart(cursor.getInt(cursor.getColumnIndex("RateChartID")), cursor.getInt(cursor.getColumnIndex("RateChartType")), cursor.getInt(cursor.getColumnIndex("RateChartMilkType")), cursor.getLong(cursor.getColumnIndex("RateChartLastUpdateTime")));
           } while (cursor.moveToNext());
       }
       cursor.close();
       // closing connection
       db.close();
       return RateChart;
   }

   // Insert Rate Chart items in one transaction
   public void InsertRateChartItems(List<Property_RateChartItem> ratechartitem)
   {
       SQLiteDatabase db = this.getWritableDatabase();
       // A single ContentValues is reused for every row. Each put replaces the same four keys, so
       // no value carries over from one item to the next.
       ContentValues RateChartItem = new ContentValues();
       // Wrapping all the inserts in one transaction commits them together. If any exception is
       // thrown, setTransactionSuccessful is skipped and endTransaction rolls everything back. The
       // insert call itself reports failure with -1 rather than an exception, and that case does
       // not roll back. An empty list commits nothing.
       db.beginTransaction();
       try
       {	        	
       	for (int i = 0; i < ratechartitem.size(); i++) 
	        {
	            RateChartItem.put("RateChartID", ratechartitem.get(i).getRateChartID());
	            RateChartItem.put("FAT", ratechartitem.get(i).getRateChartItemFAT());
	            RateChartItem.put("SNF", ratechartitem.get(i).getRateChartItemSNF());
	            RateChartItem.put("RateValue", ratechartitem.get(i).getRateChartItemRate());
	            // RateChartItemID is the nullColumnHack, which lets an empty ContentValues still
	            // insert a row.
	            db.insert("RateChartItem", "RateChartItemID", RateChartItem);
	        }
	        db.setTransactionSuccessful();
       } finally {
           // End the transaction.
           db.endTransaction();

           db.close();
       }    
   }
   
   // Insert a single Rate Chart item
public void InsertRateChartItem(Property_RateChartItem ratechartitem)
{
    SQLiteDatabase db = this.getWritableDatabase();
    // Inserting Row
    ContentValues RateChartItem = new ContentValues();
    	       
            RateChartItem.put("RateChartID", ratechartitem.getRateChartID());
            RateChartItem.put("FAT", ratechartitem.getRateChartItemFAT());
            RateChartItem.put("SNF", ratechartitem.getRateChartItemSNF());
            RateChartItem.put("RateValue", ratechartitem.getRateChartItemRate());
            db.insert("RateChartItem", "RateChartItemID", RateChartItem);     
        
    db.close();    
}

 // Insert a TS Chart item
 public void InsertTsChartItem(Property_Chart_Item_TS tschartitem)
 {
     SQLiteDatabase db = this.getWritableDatabase();
     // Inserting Row
     ContentValues TsChartItem = new ContentValues();
     		
     		TsChartItem.put("RateChartID", tschartitem.getRateChartID());
     		TsChartItem.put("TsChartItemTS", tschartitem.getChartItemTS());
     		TsChartItem.put("TsChartItemTSRate", tschartitem.getChartItemTSRate());
     		// TsChartItemID serves as the nullColumnHack for this insert.
     		db.insert("TSChartItem", "TsChartItemID", TsChartItem);     
     	     
     db.close();    
 }

// Insert a KG Chart item
public void InsertKGChartItem(Property_KG_Chart_Item kgchartitem){
	SQLiteDatabase db = this.getWritableDatabase();
    // Inserting Row
    ContentValues kgChartItem = new ContentValues();
    		
    		kgChartItem.put("RateChartID", kgchartitem.getRateChartID());
    		kgChartItem.put("KGRateChartItemFATRate", kgchartitem.getChartItemKGFATRate());
    		// Only the chart ID and the FAT rate are stored for each KG item.
    		db.insert("KGRateChartItem", "KGRateChartItemID", kgChartItem);     
    	     
    db.close();    
}

// Update a Rate Chart item
public int UpdateRateChartItem(Property_RateChartItem ratechartitem)
{
    SQLiteDatabase db = this.getWritableDatabase();
    int updatetemp = 0;
    // The row to update is chosen by RateChartItemID, and all four columns are rewritten.
    String whereClause = "RateChartItemID="+ratechartitem.getRateChartItemID();
    
    ContentValues RateChartItem = new ContentValues();
    RateChartItem.put("RateChartID",ratechartitem.getRateChartID());
    RateChartItem.put("FAT", ratechartitem.getRateChartItemFAT());
    RateChartItem.put("SNF", ratechartitem.getRateChartItemSNF());
    RateChartItem.put("RateValue", ratechartitem.getRateChartItemRate());
    updatetemp = db.update("RateChartItem", RateChartItem, whereClause, null);  
    return updatetemp;    
}

// Get All Rate Chart values for the given rate chart 
public List<Property_RateChartItem> getAllRateChartItem(long ratecharttemp) {

    List<Property_RateChartItem> RateChartItemList = new ArrayList<Property_RateChartItem>();
    // The inner join drops any items whose RateChartID has no RateChart row. RateChartType is
    // taken from the parent chart, so every item in the list carries the same type. An unknown
    // chart ID gives an empty list, never null.
    String selectQuery = "SELECT RateChartItem.RateChartItemID,RateChart.RateChartType,RateChartItem.FAT,RateChartItem.SNF, RateChartItem.RateValue FROM RateChartItem JOIN RateChart ON RateChartItem.RateChartID =RateChart.RateChartID WHERE RateChart.RateChartID="+ratecharttemp;
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, null);
    // looping through all rows and adding to list
    if (cursor.moveToFirst()) {
        do {       	    
        	
        	RateChartItemList.add(new Property_RateChartItem(cursor.getInt(cursor.getColumnIndex("RateChartType")), cursor.getInt(cursor.getColumnIndex("RateChartItemID")), cursor.getDouble(cursor.getColumnIndex("FAT")), cursor.getDouble(cursor.getColumnIndex("SNF")), cursor.getDouble(cursor.getColumnIndex("RateValue"))));
        } while (cursor.moveToNext());
    }
    cursor.close();

    // closing connection
    db.close();

    // returning RateChartItem
    return RateChartItemList;
}
}
