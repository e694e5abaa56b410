package com.oreilly.android.nanovlcc;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_PurchaseExported;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Counts rows through getCount, which walks the whole result. The value is 0 for an unknown
     * chart ID.
     */
    public int getTSRatechartItemCountforRatechartID(int RateChartID){
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM TSChartItem WHERE RateChartID = " + RateChartID;

        Cursor c = db.rawQuery(selectQuery, null);

        int cnt = c.getCount();
        c.close();
        db.close();
        return cnt;
    }

    /**
     * Looks up the rate for a fat/SNF reading. Returns 0.0 when the chart has no matching row, so
     * callers cannot tell a missing rate from a zero rate.
     */
    public double getRateChartItemForFAT_SNF_RateChartFAT_SNFID(double F,double S) {
        SQLiteDatabase db = getWritableDatabase();

        // Fat and SNF are each rounded down on their own to the nearest chart value at or below
        // the reading, and the row must match both. With chart fats 4.2 and 4.3 and F = 4.27, fat
        // 4.2 is used. If either reading is below every chart value, no row matches and 0.0 is
        // returned.
        String selectQuery = "SELECT * FROM RateChartItem WHERE FAT = (SELECT MAX(FAT) FROM RateChartItem WHERE FAT <= "+F+") AND SNF = (SELECT MAX(SNF) FROM RateChartItem WHERE SNF <= "+S+")";

        double rateValue = 0.0;
        Cursor c = db.rawQuery(selectQuery, null);

        // the last matching row wins
        if (c.moveToFirst()) {
            do {
                rateValue = c.getDouble(c.getColumnIndex("RateValue"));
            } while (c.moveToNext());
        }

        c.close();

        db.close();

        return rateValue;

    }

    /**
     * Lists export lists that have no OrderList row yet. The caller owns the returned cursor and
     * must close it; the database is left open so the cursor stays readable.
     */
    public Cursor getAllExportList() {

        SQLiteDatabase db = getWritableDatabase();
        // The ExportListID is aliased to _id because Android cursor adapters require a column with
        // that name.
        String query = "Select ExportListID as _id, ExportListName from ExportList WHERE _id  NOT IN ( SELECT ExportListID FROM OrderList)" ;

        Cursor vehicle = db.rawQuery(query, new String[]{});

        return vehicle;
    }

    /**
     * Returns the ordered lists, sorted by stored position, with _id taken from OrderListID. The
     * caller must close the cursor.
     */
    public Cursor getAllOrderList() {

        SQLiteDatabase db = getWritableDatabase();
        String query = "Select OrderList.OrderListID as _id, ExportList.ExportListName from OrderList JOIN ExportList ON OrderList.ExportListID = ExportList.ExportListID ORDER BY OrderList.OrderListPosition ASC " ;

        Cursor vehicle = db.rawQuery(query, new String[]{});

        return vehicle;
    }

    /**
     * Adds an export list to the order at the given position. Nothing here stops the same
     * ExportListID from being added twice, so callers check getExportListIDExistCountinOrderList
     * first.
     */
    public void InsertOrderList(int ExportListID,int Position) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues orderList = new ContentValues();
        orderList.put("ExportListID",ExportListID); // Export List ID
        orderList.put("OrderListPosition",Position);

        // Inserting Row
        db.insert("OrderList", "OrderListID",orderList);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection

    }

    /**
     * Sets the position of every OrderList row for this ExportListID. Returns the number of rows
     * changed, and 0 if the list is not ordered. The database is left open.
     */
    public int UpdateOrderList(int Position,int ExportListID){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues updateList = new ContentValues();

        updateList.put("OrderListPosition", Position);

        return db.update("OrderList", updateList, "ExportListID=?", new String[]{String.valueOf(ExportListID)});


    }

    public void DeleteOrderList(int ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("OrderList", "OrderListID=?", new String[]{String.valueOf(ID)});

        db.close();
    }

    /**
     * The LEFT JOIN keeps export lists that have no order row; for those, OrderListID comes back
     * as SQL NULL. The caller closes the cursor.
     */
    public Cursor getExportListIDandorderlistIDforValue(String Value) {

        SQLiteDatabase db = getWritableDatabase();

        String Listquery = "SELECT ExportList.ExportListID, OrderList.OrderListID FROM ExportList LEFT JOIN OrderList ON OrderList.ExportListID = ExportList.ExportListID WHERE ExportList.ExportListName= ?";

        Cursor list = db.rawQuery(Listquery, new String[]{String.valueOf(Value)});

        return list;
    }

    /**
     * Returns a cursor over the order rows for one export list; it is empty when none exist. The
     * caller closes it.
     */
    public Cursor getOrderListIDforExportListID(int Value) {

        SQLiteDatabase db = getWritableDatabase();

        String Listquery = "SELECT OrderListID FROM OrderList WHERE ExportListID=" + Value;

        Cursor list = db.rawQuery(Listquery, null);

        return list;
    }

    public int getExportListIDExistCountinOrderList(int ExportListID){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "Select * from OrderList WHERE ExportListID = " + ExportListID;

        Cursor c = db.rawQuery(selectQuery, null);

        int cnt = c.getCount();
        c.close();
        db.close();
        return cnt;
    }

    /**
     * Counts purchase-export rows for a date and shift, whatever their status. 0 means none has
     * been recorded.
     */
    public int getisPurchaseExistFordateshift(long date,int shift){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM PurchaseExported WHERE PurchaseExportedDate = " + date + " AND PurchaseExportedShift = " + shift;
        Cursor c = db.rawQuery(selectQuery, null);
        int cnt = c.getCount();
        c.close();
        db.close();
        return cnt;
    }
    /**
     * Same as above, but only counts rows whose status is the exported constant.
     */
    public int getisPurchaseExistFordateshiftandstatusExport(long date,int shift){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM PurchaseExported WHERE PurchaseExportedDate = " + date + " AND PurchaseExportedShift = " + shift + " AND PurchaseExportedStatus = "+ Constants.CONST_PURCHASE_EXPORTED;
        Cursor c = db.rawQuery(selectQuery, null);
        int cnt = c.getCount();
        c.close();
        db.close();
        return cnt;
    }

    /**
     * Returns the new row ID. insert gives -1 on failure, which comes back as -1. An ID above the
     * int range would make Integer.valueOf throw.
     */
    public int InsertPurchaseExported(Property_PurchaseExported exported) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("PurchaseExportedStatus",exported.getPurchaseExportedStatus());
        values.put("PurchaseExportedDate", exported.getPurchaseExportedDate());
        values.put("PurchaseExportedShift",exported.getPurchaseExportedShift());
        values.put("CanEntryCow", exported.get_cans_entry_cow());
        values.put("CanEntryBuffalo", exported.get_cans_entry_buffalo());
        values.put("TestingAvgCowFAT", exported.get_testing_avg_cow_fat());
        values.put("TestingAvgCowSNF",exported.get_testing_avg_cow_snf());
        values.put("TestingAvgCowCLR",exported.get_testing_avg_cow_clr());
        values.put("TestingAvgBuffFAT", exported.get_testing_avg_buff_cow());
        values.put("TestingAvgBuffSNF",exported.get_testing_avg_buff_snf());
        values.put("TestingAvgBuffCLR",exported.get_testing_avg_buff_clr());

        // Inserting Row
        long rowID=db.insert("PurchaseExported", "PurchaseExportedID",values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
        return Integer.valueOf(""+rowID);
    }

    /**
     * Sets the status of every row for the date and shift. Returns the count of rows changed, and
     * 0 both when none match and when the update fails.
     */
    public int UpdatePurchaseExported(int status,long PurchaseDate,int Shift){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        try{
            cv.put("PurchaseExportedStatus",status);

            return db.update("PurchaseExported", cv, "PurchaseExportedDate=? AND PurchaseExportedShift=?",
                    new String[]{String.valueOf(PurchaseDate),String.valueOf(Shift)});
        }
        catch (SQLException e)
        {
            Log.e("Database Execption", e.toString());
            return 0;
        }
        finally{
            // Runs after the return value has been computed, so the database is closed on both the
            // success and the error path.
            db.close();
        }

    }



    /**
     * BETWEEN includes both endpoints, so rows dated exactly datefrom or todate are returned. Only
     * the ID, status, date and shift are read; the other fields are filled with empty or zero
     * placeholders.
     */
    public List<Property_PurchaseExported> getAllPurchaseExported(long datefrom, long todate) {

        List<Property_PurchaseExported> contactList = new ArrayList<Property_PurchaseExported>();

        // Select All Query
        String selectQuery = "SELECT * FROM PurchaseExported WHERE PurchaseExportedDate BETWEEN " + datefrom + " AND "
                + todate + " ORDER BY PurchaseExportedDate";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Property_PurchaseExported exported = new Property_PurchaseExported(
                        c.getInt(c.getColumnIndex("PurchaseExportedID")),
                        c.getInt(c.getColumnIndex("PurchaseExportedStatus")),
                        c.getLong(c.getColumnIndex("PurchaseExportedDate")),
                        c.getInt(c.getColumnIndex("PurchaseExportedShift")),
                        "","",0,0,0, 0, 0,0);
                // Adding to list
                contactList.add(exported);
            } while (c.moveToNext());
        }

        c.close();

        db.close();

        // return list
        return contactList;
    }

    /**
     * Returns null when no row exists for the date and shift. If several rows exist, the last one
     * in cursor order is returned.
     */
    public Property_PurchaseExported getAllPurchaseExportedForDateShift(long purchasedate,
                                                                        int shiftType) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT PurchaseExported.PurchaseExportedID,PurchaseExported.PurchaseExportedDate,PurchaseExported.PurchaseExportedShift,"
                + "PurchaseExported.PurchaseExportedStatus FROM PurchaseExported WHERE PurchaseExportedDate = "
                + purchasedate + " AND PurchaseExportedShift = " + shiftType;

        Property_PurchaseExported exported = null;

        Cursor c = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (c.moveToFirst()) {
            do {
                exported = new Property_PurchaseExported(
                        c.getInt(c.getColumnIndex("PurchaseExportedID")),
                        c.getInt(c.getColumnIndex("PurchaseExportedStatus")),
                        c.getLong(c.getColumnIndex("PurchaseExportedDate")),
                        c.getInt(c.getColumnIndex("PurchaseExportedShift")),
                        "","",0,0,0, 0, 0,0);
            } while (c.moveToNext());
        }

        c.close();

        db.close();

        return exported;
    }

    /**
     * Returns null for an unknown ID.
     */
    public Property_PurchaseExported getPurchaseExported(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM PurchaseExported WHERE PurchaseExportedID = " + id;

        Property_PurchaseExported exported = null;

        Cursor c = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (c.moveToFirst()) {
            do {
                exported = new Property_PurchaseExported(
                        c.getInt(c.getColumnIndex("PurchaseExportedID")),
                        c.getInt(c.getColumnIndex("PurchaseExportedStatus")),
                        c.getLong(c.getColumnIndex("PurchaseExportedDate")),
                        c.getInt(c.getColumnIndex("PurchaseExportedShift")),
                        "","",0,0,0, 0, 0,0);
            } while (c.moveToNext());
        }

        c.close();

        db.close();

        return exported;
    }

    /**
     * The caller must close the returned cursor, and it is empty for an unknown SettingsID.
     */
    public Cursor getSettingsDeviceIP(int SettingsID) {

        SQLiteDatabase db = getWritableDatabase();
        String query = "Select SettingsValue from Settings WHERE SettingsID = " + SettingsID;

        Cursor settings = db.rawQuery(query, new String[]{});

        return settings;
    }

    /**
     * Returns 0 when no row exists. A caller cannot tell this apart from a stored status of 0.
     */
    public int getisPurchaseExportStatus(long date,int shift){
        String selectQuery = "SELECT * FROM PurchaseExported WHERE PurchaseExportedDate = " + date + " AND PurchaseExportedShift = " + shift;
        SQLiteDatabase db=this.getWritableDatabase();
        int ExportedStatus = 0;
        Cursor c = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (c.moveToFirst()) {
            do{
                ExportedStatus = c.getInt(c.getColumnIndex("PurchaseExportedStatus"));
            }while(c.moveToNext());
        }

        c.close();

        db.close();
        return ExportedStatus;
    }

    /**
     * Returns 0 when the number is null or matches no member. The number is passed as a bound
     * argument, so it is compared as text.
     */
    public int GetProducerIdForProdcuerNumber(String ProducerNumber) {
        // a null number matches no member
        if (ProducerNumber == null) {
            return 0;
        }
        String selectQuery = "SELECT * FROM Member WHERE MemberNumber = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        int ProducerId = 0;
        Cursor c = db.rawQuery(selectQuery, new String[]{ProducerNumber});
        // the last matching row wins
        if (c.moveToFirst()) {
            do{
                ProducerId = c.getInt(c.getColumnIndex("MemberID"));
            }while(c.moveToNext());
        }

        c.close();

        db.close();
        return ProducerId;
    }

    /**
     * Returns the same count as getisPurchaseExistFordateshift.
     */
    public int isAlreadyInsertCansForDateAndShift(long date,int shift){
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM PurchaseExported WHERE PurchaseExportedDate = " + date + " AND PurchaseExportedShift = " + shift;

        Cursor c = db.rawQuery(selectQuery, new String[]{});

        int cnt = c.getCount();
        c.close();
        db.close();
        return cnt;
    }

    /**
     * The caller closes the cursor. If both this insert path and InsertTestingAvg created rows for
     * the same date and shift, the cursor can hold more than one row.
     */
    public Cursor GetCanEntryDetailsForPurchaseDateAndShift(long date, int shift){
        SQLiteDatabase db=this.getWritableDatabase();

        String selectQuery="Select CanEntryCow, CanEntryBuffalo from PurchaseExported WHERE PurchaseExportedDate = "+date+" AND PurchaseExportedShift = " +shift;
        Cursor c=db.rawQuery(selectQuery,new String[]{});

        return c;
    }

    public Cursor GetTestingAvgFATSNFForDateAndShift(long date, int shift){
        SQLiteDatabase db=this.getWritableDatabase();

        String selectQuery="Select TestingAvgCowFAT, TestingAvgCowSNF, TestingAvgBuffFAT, TestingAvgBuffSNF from PurchaseExported WHERE " +
                "PurchaseExportedDate = "+date+" AND PurchaseExportedShift = " +shift;
        Cursor c=db.rawQuery(selectQuery,new String[]{});

        return c;
    }

    /**
     * Writes a full PurchaseExported row even though only can counts are meant. Callers use
     * isAlreadyInsertCansForDateAndShift to choose between this and UpdateCanEntry.
     */
    void InsertCanEntry(Property_PurchaseExported exported) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("PurchaseExportedDate", exported.getPurchaseExportedDate());
        values.put("PurchaseExportedShift", exported.getPurchaseExportedShift());
        values.put("PurchaseExportedStatus", exported.getPurchaseExportedStatus());
        values.put("CanEntryCow", exported.get_cans_entry_cow());
        values.put("CanEntryBuffalo", exported.get_cans_entry_buffalo());
        values.put("TestingAvgCowFAT", exported.get_testing_avg_cow_fat());
        values.put("TestingAvgCowSNF", exported.get_testing_avg_cow_snf());
        values.put("TestingAvgCowCLR", exported.get_testing_avg_cow_clr());
        values.put("TestingAvgBuffFAT", exported.get_testing_avg_buff_cow());
        values.put("TestingAvgBuffSNF", exported.get_testing_avg_buff_snf());
        values.put("TestingAvgBuffCLR", exported.get_testing_avg_buff_clr());

        // Inserting Row
        db.insert("PurchaseExported", "PurchaseExportedID",values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Returns 0 when no row exists, which the Update* methods below would then match against no
     * row.
     */
    public int getPurchaseExportIdForPurchaseDateAndPurchaseShift(long date,int shift) {
        String selectQuery = "SELECT * FROM PurchaseExported WHERE PurchaseExportedDate = " + date + " AND PurchaseExportedShift = " + shift;
        SQLiteDatabase db = this.getWritableDatabase();
        int PurchaseExportedId = 0;
        Cursor c = db.rawQuery(selectQuery, null);
        // the last matching row wins
        if (c.moveToFirst()) {
            do{
                PurchaseExportedId = c.getInt(c.getColumnIndex("PurchaseExportedID"));
            }while(c.moveToNext());
        }

        c.close();

        db.close();
        return PurchaseExportedId;
    }

    /**
     * Writes a full PurchaseExported row. It is used when no row yet exists for the date and
     * shift; otherwise the UpdateTestingAvg* methods are used.
     */
    public void InsertTestingAvg(Property_PurchaseExported exported) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("PurchaseExportedDate", exported.getPurchaseExportedDate());
        values.put("PurchaseExportedShift", exported.getPurchaseExportedShift());
        values.put("PurchaseExportedStatus", exported.getPurchaseExportedStatus());
        values.put("CanEntryCow", exported.get_cans_entry_cow());
        values.put("CanEntryBuffalo", exported.get_cans_entry_buffalo());
        values.put("TestingAvgCowFAT", exported.get_testing_avg_cow_fat());
        values.put("TestingAvgCowSNF", exported.get_testing_avg_cow_snf());
        values.put("TestingAvgCowCLR", exported.get_testing_avg_cow_clr());
        values.put("TestingAvgBuffFAT", exported.get_testing_avg_buff_cow());
        values.put("TestingAvgBuffSNF", exported.get_testing_avg_buff_snf());
        values.put("TestingAvgBuffCLR", exported.get_testing_avg_buff_clr());

        // Inserting Row
        db.insert("PurchaseExported", "PurchaseExportedID",values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    /**
     * Changes only the cow columns, so the buffalo averages and can counts stay as they were.
     * Returns the number of rows updated. The database is left open.
     */
    public int UpdateTestingAvgCow(double testingantCowFAT,double testingantCowSNF,double testingantCowCLR,int PurchaseExportId){
        SQLiteDatabase db=this.getWritableDatabase();

        String strFilter = "PurchaseExportedID=" + PurchaseExportId;

        ContentValues args = new ContentValues();
        args.put("TestingAvgCowFAT",testingantCowFAT);
        args.put("TestingAvgCowSNF",testingantCowSNF);
        args.put("TestingAvgCowCLR",testingantCowCLR);

        return db.update("PurchaseExported",args,strFilter,null);
    }

    /**
     * Changes only the buffalo columns of the row with this ID, leaving the cow averages
     * untouched.
     */
    public int UpdateTestingAvgBuff(double testingantBuffFAT,double testingantBuffSNF,double testingantBuffCLR, int PurchaseExportId){
        SQLiteDatabase db=this.getWritableDatabase();

        String strFilter = "PurchaseExportedID=" + PurchaseExportId;

        ContentValues args = new ContentValues();
        args.put("TestingAvgBuffFAT",testingantBuffFAT);
        args.put("TestingAvgBuffSNF",testingantBuffSNF);
        args.put("TestingAvgBuffCLR",testingantBuffCLR);

        return db.update("PurchaseExported",args,strFilter,null);
    }

    /**
     * Can counts are stored as the given strings.
     */
    public int UpdateCanEntry(String canEntryCow,String canEntryBuffalo, int PurchaseExportId){
        SQLiteDatabase db=this.getWritableDatabase();

        String strFilter = "PurchaseExportedID=" + PurchaseExportId;

        ContentValues args = new ContentValues();
        args.put("CanEntryCow",canEntryCow);
        args.put("CanEntryBuffalo",canEntryBuffalo);

        return db.update("PurchaseExported",args,strFilter,null);
    }


    // ****************** APPLICATION METHODS ********************** //

    public List<Property_Producer> getAllproducerForProduceID() {

        List<Property_Producer> contactList = new ArrayList<Property_Producer>();

        String selectQuery = "SELECT Member.MemberID "
                + "GROUP BY Member.MemberID";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Property_Producer prodcuer = new Property_Producer(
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
                        c.getInt(c.getColumnIndex("DefaultMilkType"))

                );
                // Adding to list
                contactList.add(prodcuer);
            } while (c.moveToNext());
        }

        //Close the cursor and database
        c.close();

        db.close();

        // return list
        return contactList;
    }

    /**
     * BETWEEN includes both endpoints. Fields not read from SubPurchase are filled with fixed
     * placeholder values, so they carry no stored data.
     */
    public List<Property_Subpurchase> getAllPurchaseFormDateToDate(long datefrom, long todate) {

        List<Property_Subpurchase> contactList = new ArrayList<Property_Subpurchase>();

        String selectQuery = "SELECT SubPurchase.SubPurchaseID,SubPurchase.SubPurchaseDate,SubPurchase.ShiftType,SubPurchase.MilkType,SubPurchase.Liters,SubPurchase.FAT,"
                + "SubPurchase.SNF,SubPurchase.CLR,SubPurchase.Rates FROM SubPurchase WHERE SubPurchase.SubPurchaseDate BETWEEN " + datefrom + " AND " + todate;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Property_Subpurchase subpurchase = new Property_Subpurchase
                        ("","",
                        c.getLong(c.getColumnIndex("SubPurchaseDate")),
                        c.getInt(c.getColumnIndex("ShiftType")),
                        c.getInt(c.getColumnIndex("SubPurchaseID")),
                        c.getInt(c.getColumnIndex("MilkType")),
                        c.getDouble(c.getColumnIndex("Liters")),
                        c.getDouble(c.getColumnIndex("FAT")),
                        c.getDouble(c.getColumnIndex("SNF")),
                        c.getDouble(c.getColumnIndex("CLR")),
                        0,
                        c.getDouble(c.getColumnIndex("Rates")),
                        0,"","","",0.0,(long) 1000, (long) 1000, Double.valueOf(0.0),1,1,1,1,0,0,0,0);
                // Adding to list
                contactList.add(subpurchase);
            } while (c.moveToNext());
        }

        c.close();

        db.close();

        // return list
        return contactList;
    }

}
