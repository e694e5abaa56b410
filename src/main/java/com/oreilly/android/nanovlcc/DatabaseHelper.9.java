package com.oreilly.android.nanovlcc;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Bill;
import com.oreilly.android.property.Property_Missing_Entry;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Updates the Advance row whose AdvanceID is id. Returns the number of rows changed, which is
	 * 0 when no row has that id or when an SQLException was caught and logged.
	 */
	public int UpdateAdvance(Property_Advance MA, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues MAList = null;
        int count = 0;
        try {
        MAList = new ContentValues();
        MAList.put("MemberID", MA.getMemberID());
        // The date is stored as the decimal text of its long value; readers fetch it back with
        // getLong.
        MAList.put("AdvanceDate", String.valueOf(MA.getDate()));
        MAList.put("AdvanceType", MA.getAdvanceTypeID());
        MAList.put("AdvanceQty", MA.getQty());
        MAList.put("AdvanceAmt", MA.getAmt());
        MAList.put("AdvanceDeductionAmt", MA.getAutoAdvanceAmt());
        MAList.put("AdvanceDeductionType", MA.getAdvanceDeductionType());
        MAList.put("AdvanceDeductionMonthlyDate", MA.getAdvanceDeductionDate());
        MAList.put("AdvanceRemarks", MA.getRemarks());

        //Record Updation
        count=db.update("Advance", MAList, "AdvanceID=?", new String[] {String.valueOf(id)});

        }
        catch (SQLException e){
        // The error is only logged, so callers see a count of 0 rather than an exception.
        Log.e("Database Execption", e.toString());
        }
        finally {
        //Closing Resources
        db.close();
        }
        return count;
		}


	// TABLE Advance
	public List<Property_Advance> getAllDateDeductionForProducerPeriod(){
		List<Property_Advance> pdirList = new ArrayList<Property_Advance>();

		String selectQuery = "SELECT " +
				"Advance.AdvanceID," +
				"Advance.MemberID," +
				"Advance.AdvanceDate," +
				"Advance.AdvanceType," +
				"Advance.AdvanceQty," +
				"Advance.AdvanceAmt," +
				"Advance.AdvanceDeductionAmt," +
				"Advance.AdvanceDeductionType," +
				"Advance.AdvanceDeductionMonthlyDate," +
				"Advance.AdvanceRemarks" +
				" FROM Advance" +
				" JOIN Member" +
				" ON Advance.MemberID = Member.MemberID";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		// moveToFirst is false on an empty result, so an empty list is returned rather than
		// reading row zero.
		if (cursor.moveToFirst()) {
			do {
				pdirList.add(new Property_Advance(
						cursor.getInt(cursor.getColumnIndex("AdvanceID")),
						cursor.getInt(cursor.getColumnIndex("MemberID")),
						cursor.getLong(cursor.getColumnIndex("AdvanceDate")),
						cursor.getInt(cursor.getColumnIndex("AdvanceType")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceQty")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceAmt")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionAmt")),
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionType")),
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionMonthlyDate")),
						cursor.getString(cursor.getColumnIndex("AdvanceRemarks"))
				));

			} while (cursor.moveToNext());
		}
		// Both cursor and database are closed before returning, so the list holds plain copies and
		// no open handle.
		cursor.close();
		db.close();
		return pdirList;
	}
	// getting All advance for Member
		public List<Property_Advance> getAllPendingAdvance(int memID) {
			List<Property_Advance> pdirList = new ArrayList<Property_Advance>();

			String selectQuery = "SELECT " +
					"Advance.AdvanceID," +
					"Advance.MemberID," +
					"Advance.AdvanceDate," +
					"Advance.AdvanceType," +
					"Advance.AdvanceQty," +
					"Advance.AdvanceAmt," +
					"Advance.AdvanceDeductionAmt," +
					"Advance.AdvanceDeductionType," +
					"Advance.AdvanceDeductionMonthlyDate," +
					"Advance.AdvanceRemarks" +
					" FROM Advance" +
					" JOIN Member" +
					" ON Advance.MemberID" +
	            		" = " + memID ;

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					pdirList.add(new Property_Advance(
							cursor.getInt(cursor.getColumnIndex("AdvanceID")),
							cursor.getInt(cursor.getColumnIndex("MemberID")),
							cursor.getLong(cursor.getColumnIndex("AdvanceDate")),
							cursor.getInt(cursor.getColumnIndex("AdvanceType")),
							cursor.getDouble(cursor.getColumnIndex("AdvanceQty")),
							cursor.getDouble(cursor.getColumnIndex("AdvanceAmt")),
							cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionAmt")),
							cursor.getInt(cursor.getColumnIndex("AdvanceDeductionType")),
							cursor.getInt(cursor.getColumnIndex("AdvanceDeductionMonthlyDate")),
							cursor.getString(cursor.getColumnIndex("AdvanceRemarks"))
					));

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			return pdirList;
		}
	// getting All advance
		public List<Property_Advance> getAllPendingAdvance() {
		List<Property_Advance> pdirList = new ArrayList<Property_Advance>();

		String selectQuery = "SELECT " +
				"Advance.AdvanceID," +
				"Advance.MemberID," +
				"Advance.AdvanceDate," +
				"Advance.AdvanceType," +
				"Advance.AdvanceQty," +
				"Advance.AdvanceAmt," +
				"Advance.AdvanceDeductionAmt," +
				"Advance.AdvanceDeductionType," +
				"Advance.AdvanceDeductionMonthlyDate," +
				"Advance.AdvanceRemarks" +
				" FROM Advance" +
				" JOIN Member" +
				" ON Advance.MemberID = Member.MemberID";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				pdirList.add(new Property_Advance(
						cursor.getInt(cursor.getColumnIndex("AdvanceID")),
						cursor.getInt(cursor.getColumnIndex("MemberID")),
						cursor.getLong(cursor.getColumnIndex("AdvanceDate")),
						cursor.getInt(cursor.getColumnIndex("AdvanceType")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceQty")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceAmt")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionAmt")),
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionType")),
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionMonthlyDate")),
						cursor.getString(cursor.getColumnIndex("AdvanceRemarks"))
				));

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return pdirList;
	}
	// TABLE MissingEntry
    public List<Property_Missing_Entry> getAllDateMissingEntryForProducerPeriodList(long period_From,  long period_To, int MemberID){
        List<Property_Missing_Entry> pdirList = new ArrayList<Property_Missing_Entry>();

        String selectQuery = "SELECT " +
                 "MissingEntry.MissingEntryID," +
                 "MissingEntry.MemberID," +
                 "MissingEntry.MissingEntryDate," +
                 "MissingEntry.MissingEntryShift," +
                 "MissingEntry.MissingEntryMilkType," +
                 "MissingEntry.MissingEntrySerialNo," +
                 " SUM (MissingEntryQty) AS MissingEntryQty, " +
                 "AVG (MissingEntryRate)MissingEntryRate";

        // SUM and AVG with no GROUP BY fold every matching row into one result row, so this list
        // holds at most one entry. The other columns in that row come from one of the matched
        // rows, not from any chosen one.
        selectQuery += " FROM MissingEntry" +
                " JOIN Member ON MissingEntry.MemberID = Member.MemberID" +
                " WHERE MissingEntry.MissingEntryDate BETWEEN " + period_From + " AND " + period_To
                + " AND Member.MemberID = " + MemberID ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {

                pdirList.add(new Property_Missing_Entry(
                        cursor.getInt(cursor.getColumnIndex("MissingEntryID")),
                        cursor.getInt(cursor.getColumnIndex("MemberID")),
                        cursor.getInt(cursor.getColumnIndex("MissingEntryDate")),
                        cursor.getInt(cursor.getColumnIndex("MissingEntryShift")),
                        cursor.getInt(cursor.getColumnIndex("MissingEntryMilkType")),
                        cursor.getInt(cursor.getColumnIndex("MissingEntrySerialNo")),
                        cursor.getDouble(cursor.getColumnIndex("MissingEntryQty")),
                        cursor.getDouble(cursor.getColumnIndex("MissingEntryRate"))
				));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pdirList;
    }
	// TABLE Advance
	public List<Property_Advance> getAllDeductionForFromtoDatePeriod(long   period_From,  long   period_To){
		List<Property_Advance> pdirList = new ArrayList<Property_Advance>();

		String selectQuery = "SELECT " +
				"Advance.AdvanceID," +
				"Advance.AdvanceDate," +
				"Advance.AdvanceType," +
				"Advance.AdvanceQty, " +
				"Advance.AdvanceAmt," +
				"Member.MemberID," +
				"Advance.AdvanceDeductionAmt," +
				"Advance.AdvanceDeductionType," +
				"Advance.AdvanceDeductionMonthlyDate," +
				"Advance.AdvanceRemarks";

		selectQuery += " FROM Advance" +
				" JOIN Member ON Advance.MemberID = Member.MemberID" +
				" WHERE Advance.AdvanceDate BETWEEN " + period_From + " AND " + period_To;


		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);


		if (cursor.moveToFirst()) {
			do {

				pdirList.add(new Property_Advance(
						cursor.getInt(cursor.getColumnIndex("AdvanceID")),
						cursor.getInt(cursor.getColumnIndex("MemberID")),
						cursor.getLong(cursor.getColumnIndex("AdvanceDate")),
						cursor.getInt(cursor.getColumnIndex("AdvanceType")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceQty")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceAmt")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionAmt")),
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionType")),
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionMonthlyDate")),
						cursor.getString(cursor.getColumnIndex("AdvanceRemarks"))
						));

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return pdirList;
	}
	// getting All advance for a period, for one member when MemberID is not 0
	public List<Property_Advance> getAllAdvanceForFromtoDatePeriod(Long  MemberID, long   period_From,  long   period_To){
		List<Property_Advance> pdirList = new ArrayList<Property_Advance>();

		String selectQuery = "SELECT " +
				"Advance.AdvanceID," +
				"Advance.AdvanceDate," +
				"Advance.AdvanceType," +
				"Advance.AdvanceQty, " +
				"Advance.AdvanceAmt," +
				"Member.MemberID," +
				"Advance.AdvanceDeductionAmt," +
				"Advance.AdvanceDeductionType," +
				"Advance.AdvanceDeductionMonthlyDate," +
				"Advance.AdvanceRemarks";

		selectQuery += " FROM Advance" +
				" JOIN Member ON Advance.MemberID = Member.MemberID";
				
				// MemberID must not be null, since longValue() unboxes it; 0 means all members,
				// any other value narrows the rows to that member.
				if(MemberID.longValue() != 0L){
		selectQuery += " WHERE Advance.MemberID=" + MemberID +
				" AND Advance.AdvanceDate BETWEEN " + period_From + " AND " + period_To;
		
				}
				else{		
			// BETWEEN includes both ends, so rows dated exactly period_From or period_To are
			// returned.
			selectQuery += " WHERE Advance.AdvanceDate BETWEEN " + period_From + " AND " + period_To;
				}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);


		if (cursor.moveToFirst()) {
			do {

				pdirList.add(new Property_Advance(
						cursor.getInt(cursor.getColumnIndex("AdvanceID")),
						cursor.getInt(cursor.getColumnIndex("MemberID")),
						cursor.getLong(cursor.getColumnIndex("AdvanceDate")),
						cursor.getInt(cursor.getColumnIndex("AdvanceType")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceQty")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceAmt")),
						cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionAmt")),
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionType")),
						cursor.getInt(cursor.getColumnIndex("AdvanceDeductionMonthlyDate")),
						cursor.getString(cursor.getColumnIndex("AdvanceRemarks"))
						));

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return pdirList;
	}


	//Inserting record into MissingEntry table
	public void InsertMissingEntry(Property_Missing_Entry PMEL){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues MissingEntryList = null;

        try {
            MissingEntryList = new ContentValues();
            MissingEntryList.put("MemberID", PMEL.getMemberID());
            // Stored as the text of the long date, matching the form used by UpdateMissingEntry.
            MissingEntryList.put("MissingEntryDate", String.valueOf(PMEL.getDate()));
            MissingEntryList.put("MissingEntryShift", PMEL.getl_Shift());
            MissingEntryList.put("MissingEntryMilkType", PMEL.getl_MilkType());
            MissingEntryList.put("MissingEntrySerialNo", PMEL.getSerialNo());
            MissingEntryList.put("MissingEntryQty", PMEL.getQty());
            MissingEntryList.put("MissingEntryRate", PMEL.getRate());
          
            //Record Insertion
            db.insert("MissingEntry", "MissingEntryID", MissingEntryList);

        }
        catch (SQLException e){
            Log.e("Database Execption", e.toString());
        }
        finally {
            //Closing Resources
            db.close();
        }
    }
    /**
     * Updates the MissingEntry row whose MissingEntryID is id. Returns the rows changed, which is
     * 0 when no row matches or an SQLException was caught.
     */
    public int UpdateMissingEntry(Property_Missing_Entry PMEL, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues MissingEntryList = null;
        int count1 = 0;
        try {
        	MissingEntryList = new ContentValues();
            MissingEntryList.put("MemberID", PMEL.getMemberID());
            MissingEntryList.put("MissingEntryDate", String.valueOf(PMEL.getDate()));
            MissingEntryList.put("MissingEntryShift", PMEL.getl_Shift());
            MissingEntryList.put("MissingEntryMilkType", PMEL.getl_MilkType());
            MissingEntryList.put("MissingEntrySerialNo", PMEL.getSerialNo());
            MissingEntryList.put("MissingEntryQty", PMEL.getQty());
            MissingEntryList.put("MissingEntryRate", PMEL.getRate());

            //Record Updation
            count1 = db.update("MissingEntry", MissingEntryList, "MissingEntryID=?", new String[] {String.valueOf(id)});
            

        }
        catch (SQLException e){
            Log.e("Database Execption", e.toString());
        }
        finally {
            //Closing Resources
            db.close();
        }
        return count1;
    }
	
    // The caller closes the returned cursor; the database is left open for it
    public Cursor getMisEntryQtyandRateforMissentryID(int mismemid){ 
    	Cursor cr1 = null;
		SQLiteDatabase db = getWritableDatabase();
		String query =	"SELECT  " + "SUM (MissingEntryQty) AS MissingEntryQty, " +
                "AVG (MissingEntryRate)MissingEntryRate";
				
				// Filters on a single MissingEntryID, so SUM and AVG here cover one row at most
				// and the cursor always holds exactly one row.
				query += " FROM MissingEntry" +
                " JOIN Member ON MissingEntry.MemberID = Member.MemberID" +
				" WHERE MissingEntryID = " + mismemid	;
		
		// The cursor is returned unread and the database is not closed here, because closing it
		// would invalidate the cursor.
		cr1 = db.rawQuery(query, new String[] { });
		
		return cr1;
		}
    
    // getting the last missing entry totals of a member for a period
    public Property_Missing_Entry getAllDateMissingEntryForProducerPeriod(long   period_From,  long   period_To, int MemberID){

        String selectQuery = "SELECT " +
        "MissingEntry.MissingEntryID," +
        "MissingEntry.MemberID," +
        "MissingEntry.MissingEntryDate," +
        "MissingEntry.MissingEntryShift," +
        "MissingEntry.MissingEntryMilkType," +
        "MissingEntry.MissingEntrySerialNo," +
        " SUM (MissingEntryQty) AS MissingEntryQty, " +
       "AVG (MissingEntryRate)MissingEntryRate";

        // With no GROUP BY the aggregates fold all matches into one row, so the loop below runs at
        // most once and the returned object carries the member's total quantity and average rate
        // for the period.
        selectQuery +=              " FROM MissingEntry" +
                       " JOIN Member ON MissingEntry.MemberID = Member.MemberID" +
                       " WHERE MissingEntry.MissingEntryDate BETWEEN " + period_From + " AND " + period_To
                       + " AND Member.MemberID = " + MemberID ;
               

        SQLiteDatabase db = this.getWritableDatabase();
        // Stays null when the cursor yields no row, so callers must check for null before use.
        Property_Missing_Entry pdirList = null;
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                 pdirList = new Property_Missing_Entry(
						cursor.getInt(cursor.getColumnIndex("MissingEntryID")),
						cursor.getInt(cursor.getColumnIndex("MemberID")),
						cursor.getInt(cursor.getColumnIndex("MissingEntryDate")),
						cursor.getInt(cursor.getColumnIndex("MissingEntryShift")),
						cursor.getInt(cursor.getColumnIndex("MissingEntryMilkType")),
						cursor.getInt(cursor.getColumnIndex("MissingEntrySerialNo")),
						cursor.getDouble(cursor.getColumnIndex("MissingEntryQty")),
						cursor.getDouble(cursor.getColumnIndex("MissingEntryRate"))
						);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pdirList;
    }
 // getting the missing entry totals per member for a period
    public List<Property_Missing_Entry> getAllDateMissingForProducerPeriod(long   period_From,  long   period_To){
        List<Property_Missing_Entry> pdirList = new ArrayList<Property_Missing_Entry>();

        String selectQuery = "SELECT " +
        "MissingEntry.MissingEntryID," +
        "MissingEntry.MemberID," +
        "MissingEntry.MissingEntryDate," +
        "MissingEntry.MissingEntryShift," +
        "MissingEntry.MissingEntryMilkType," +
        "MissingEntry.MissingEntrySerialNo," +
        " SUM (MissingEntryQty) AS MissingEntryQty, " +
       "AVG (MissingEntryRate) AS MissingEntryRate";

        // GROUP BY gives one row per member, holding that member's summed quantity and averaged
        // rate. The ID, date, shift, milk type and serial number in each row come from one of that
        // member's rows, not from a chosen one.
        selectQuery +=              " FROM MissingEntry" +
                       " JOIN Member ON MissingEntry.MemberID = Member.MemberID" +
                       " WHERE MissingEntry.MissingEntryDate BETWEEN " + period_From + " AND " + period_To
                       + " AND Member.MemberID" +
                       " GROUP BY MissingEntry.MemberID";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);


        if (cursor.moveToFirst()) {
            do {

                pdirList.add(new Property_Missing_Entry(
						cursor.getInt(cursor.getColumnIndex("MissingEntryID")),
						cursor.getInt(cursor.getColumnIndex("MemberID")),
						cursor.getInt(cursor.getColumnIndex("MissingEntryDate")),
						cursor.getInt(cursor.getColumnIndex("MissingEntryShift")),
						cursor.getInt(cursor.getColumnIndex("MissingEntryMilkType")),
						cursor.getInt(cursor.getColumnIndex("MissingEntrySerialNo")),
						cursor.getDouble(cursor.getColumnIndex("MissingEntryQty")),
						cursor.getDouble(cursor.getColumnIndex("MissingEntryRate"))
						));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pdirList;
    }
    // getting All getAllViewMissingEntryForProducer
    public List<Property_Missing_Entry> getAllViewMissingEntryForProducer(long period_Date , int shift){
        List<Property_Missing_Entry> pdirList = new ArrayList<Property_Missing_Entry>();

        String selectQuery = " SELECT " +
                "MissingEntry.MissingEntryID," +
                "MissingEntry.MemberID," +
                "MissingEntry.MissingEntryDate," +
                "MissingEntry.MissingEntryShift," +
                "MissingEntry.MissingEntryMilkType," +
                "MissingEntry.MissingEntrySerialNo," +
                "MissingEntry.MissingEntryQty," +
                "MissingEntry.MissingEntryRate";

        selectQuery += " FROM MissingEntry";

        selectQuery += " WHERE MissingEntry.MissingEntryDate = " + period_Date
                + " AND MissingEntry.MissingEntryShift = " + shift
                +" ORDER BY MissingEntrySerialNo" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                pdirList.add(new Property_Missing_Entry(
                        cursor.getInt(cursor.getColumnIndex("MissingEntryID")),
                        cursor.getInt(cursor.getColumnIndex("MemberID")),
                        cursor.getInt(cursor.getColumnIndex("MissingEntryDate")),
                        cursor.getInt(cursor.getColumnIndex("MissingEntryShift")),
                        cursor.getInt(cursor.getColumnIndex("MissingEntryMilkType")),
                        cursor.getInt(cursor.getColumnIndex("MissingEntrySerialNo")),
                        cursor.getDouble(cursor.getColumnIndex("MissingEntryQty")),
                        cursor.getDouble(cursor.getColumnIndex("MissingEntryRate"))
                ));

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pdirList;
    }
    // Deleting single missingEntrydetail
    public void DeletemissingEntry(Integer MissEntryID) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("MissingEntry", "MissingEntryID=?",
                new String[] { String.valueOf(MissEntryID) });
        db.close();
    }
  
  //Inserting record into BillGenerate table
  	public long InsertBillGenerate(Property_Bill PBL){
          SQLiteDatabase db = this.getWritableDatabase();
          ContentValues BillGenerateList = null;

          try {
        	  BillGenerateList = new ContentValues();
        	  BillGenerateList.put("BillDate", PBL.getBillDate());
        	  BillGenerateList.put("BillPeroidFrom", String.valueOf(PBL.getBillFromDate()));
        	  BillGenerateList.put("BillPeriodTo", PBL.getBillToDate());

              //Record Insertion
              return db.insert("BillGenerate", "BillID", BillGenerateList);
              

          }
          catch (SQLException e){
              Log.e("Database Execption", e.toString());
          }
          finally {
              //Closing Resources
              db.close();
          }
          // Reached only when an SQLException was caught.
          return 0;
      }

	
  	 /**
  	  * Returns an open cursor; the caller must close it, and the database is left open so the
  	  * cursor stays readable.
  	  */
  	 public Cursor getIncentiveForMemberID(int selectedcheckboxid){
	    	Cursor Collection_Cursor = null;
	 		SQLiteDatabase db = this.getWritableDatabase();
	 		String query = "Select IncentiveAmt" +	
	 							" from Member" +
	 							" WHERE MemberID = ' " + selectedcheckboxid+" '"
	 							;

	 		 Collection_Cursor = db.rawQuery(query, new String[] { });

	 		return Collection_Cursor; 		
	}
  	 
  	/**
  	 * Returns an open cursor over the member's IncentiveAmt; the caller must close it, and the
  	 * database stays open for it.
  	 */
  	public Cursor getIncentiveAmountForMemberID(int selectedcheckboxid){
    	Cursor Collection_Cursor = null;
 		SQLiteDatabase db = this.getWritableDatabase();
 		String query = "Select IncentiveAmt" +	
 							" from Member" +
 							" WHERE MemberID = " + selectedcheckboxid 
 							;

 		 Collection_Cursor = db.rawQuery(query, new String[] { });

 		return Collection_Cursor; 		
    }
  	
  	/**
  	 * Returns one row per AdvanceDeduction linked to both this bill and an advance of this member.
  	 * The cursor is empty when none match, and the caller must close it.
  	 */
  	public Cursor getDeductionAmountForBillID(int Billid, int MemberId){
    	Cursor Collection_Cursor = null;
 		SQLiteDatabase db = this.getWritableDatabase();
 		String query = "Select AdvanceDeductionDeductionAmt" +	
 							" FROM AdvanceDeduction" +
 							" JOIN Advance" +
 							 " ON Advance . AdvanceID"   
 							 + " = AdvanceDeduction . AdvanceID" +
 							" JOIN BillGenerate" + 
 							" ON AdvanceDeduction . BillID" +
                            " = BillGenerate . BillID" +
 							" WHERE BillGenerate . BillID" +
                            " = " + Billid +
                           " AND Advance . MemberID" +
                            " = " + MemberId ;

 		 Collection_Cursor = db.rawQuery(query, new String[] { });

 		return Collection_Cursor; 		
    }
  	
}
