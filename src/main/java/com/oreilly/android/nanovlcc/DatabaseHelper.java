/*
 * Wraps one SQLite database for a milk collection app: onCreate builds every table and seeds port
 * lists, export fields, caste types and default Settings rows, and onUpgrade walks a fall-through
 * switch that brings older schemas forward one version at a time. The other methods each get a
 * handle from getWritableDatabase or getReadableDatabase, run one query or write, and map cursor
 * rows into Property_ objects; many close the database before returning, while those that return a
 * Cursor leave it open for the caller to read and close. Purchases, missing entries and advances
 * are tied to a member by MemberID and to a session by a long date and a shift number. Serial
 * numbers inside one date and shift are kept without gaps by the insert and delete shift methods.
 * Rate lookups pick the chart row at the largest FAT and SNF steps that do not exceed the
 * readings.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Advance_Deduction;
import com.oreilly.android.property.Property_Bill;
import com.oreilly.android.property.Property_Chart_Item_TS;
import com.oreilly.android.property.Property_FtpDetails;
import com.oreilly.android.property.Property_GeneralSettings;
import com.oreilly.android.property.Property_KG_Chart_Item;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_PurchaseExported;
import com.oreilly.android.property.Property_RateChart;
import com.oreilly.android.property.Property_RateChartItem;
import com.oreilly.android.property.Property_Subpurchase;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * SQLite helper for the NanoVLCC database. Holds the database name and version, the table,
 * index and column names, and the date format used for stored dates.
 */
public class DatabaseHelper extends SQLiteOpenHelper 
{
    /**
     * The file name SQLiteOpenHelper opens in the app's database directory. Changing it points the
     * helper at a different, empty file, so onCreate would run again and the existing data would
     * stay behind, unread, in the old file.
     */
    public static final String dbName = "NanoVLCCDB";
    /**
     * SQLiteOpenHelper stores this number in the database file. When the stored number is lower,
     * it calls onUpgrade with the old number, so a schema change needs this raised, a new case
     * added at the end of the onUpgrade switch, and the same change made in onCreate, which alone
     * builds the schema on a fresh install.
     */
    public static final int dbVersion = 69;
   
	//Tables
    public static final String TABLE_PURCHASE = "SubPurchase";
    /**
     * Table names for code that refers to tables by constant. The SQL inside this class spells
     * table names out literally, so renaming one of these constants does not rename the table it
     * stands for.
     */
    public static final String TABLE_MEMBER = "Member";
    public static final String TABLE_RATE_CHART = "RateChart";
    public static final String TABLE_RATE_CHART_ITEM = "RateChartItem";
    public static final String TABLE_KG_RATE_CHART_ITEM = "KGRateChartItem";
    /**
     * onCreate builds no FtpConn table, and the upgrade from version 52 copies its values into
     * Settings entries and then drops it; the FtpConn methods further down read and write that
     * table by its literal name.
     */
    public static final String TABLE_FTP_CONN = "FtpConn";
    /**
     * Settings is a key and value list: SettingsID names an entry defined in Constants and
     * SettingsValue holds its value as text. The table has no key or unique index, so inserting an
     * ID that is already present leaves two rows for it, and the readers then see both.
     */
    public static final String TABLE_SETTINGS = "Settings";
    public static final String TABLE_CASTE_TYPE = "CasteType";
    /**
     * ExportList names every field an export can contain; OrderList holds the chosen subset, each
     * row pointing at one ExportListID and carrying a position that the order queries sort by.
     */
    public static final String TABLE_EXPORT_LIST = "ExportList";
    public static final String TABLE_ORDER_LIST = "OrderList";
    public static final String TABLE_REGISTER = "ProductRegister";
    /**
     * Advance holds an amount given to a member together with the plan for taking it back;
     * AdvanceDeduction records each amount actually taken back against a generated bill.
     */
    public static final String TABLE_ADVANCE = "Advance";
    public static final String TABLE_ADVANCE_DEDUCTION = "AdvanceDeduction";
    /**
     * One BillGenerate row per billing run, holding the bill date and the start and end of the
     * period it covers; AdvanceDeduction rows carry its BillID to show which bill took them.
     */
    public static final String TABLE_BILL_GENERATE = "BillGenerate";
    /**
     * MissingEntry rows stand apart from SubPurchase, with their own date, shift, serial number,
     * milk type, quantity and rate, and are summed alongside purchases in the period reports.
     */
    public static final String TABLE_MISSING_ENTRY = "MissingEntry";
    /**
     * TSChartItem holds the rows of a TS chart: a step value and the rate the TS lookups return
     * for readings above that step.
     */
    public static final String TABLE_TS_CHART_ITEM = "TSChartItem";
    
  
	/**
	 * The SQL in onCreate and onUpgrade writes these index names literally rather than reading
	 * these fields, so they document the names without controlling them.
	 */
	private final String TABLE_INDEX_PRODUCER = "ProducerIndex";
	private final String TABLE_INDEX_PURCHASE_PRODUCER = "PurchaseProducerIndex";
	private final String TABLE_INDEX_PURCHASE_DATE_SHIFT = "PurchaseDateShiftIndex";
	private final String TABLE_INDEX_RATECHART_ITEM_FAT_SNF = "RateChartFATSNFIndex"; 
	private final String TABLE_INDEX_RATECHART_ITEM_RATECHART_ID = "RateChartIDIndex";
	
	/**
	 * Column names. Several tables share one column name, such as RateChartID in all four chart
	 * tables and MemberID in SubPurchase, Advance and MissingEntry, and the joins below match rows
	 * on those shared names.
	 */
	public static final String COL_RATE_CHART_ITEM_ID = "RateChartItemID";
	public static final String COL_RATE_CHART_ITEM_RATE_CHART_ID = "RateChartID";
	public static final String COL_FTP_CONNECTION_TYPE = "FTPconnectiontype";
	public static final String COL_FTP_URL = "FtpUrl";
	public static final String COL_ORDER_LIST_ID = "OrderListID";
	/**
	 * OrderList stores the ExportListID of the field it orders, so this constant and
	 * COL_EXPORT_LIST_ID name the same join column in two different tables.
	 */
	public static final String COL_ORDER_LIST_EXPORT_LIST_ID = "ExportListID";
	public static final String COL_ORDER_LIST_POSITION = "OrderListPosition";
	public static final String COL_EXPORT_LIST_ID = "ExportListID";
	public static final String COL_EXPORT_LIST_NAME = "ExportListName";
	/**
	 * CasteType is a lookup table seeded with five fixed ID and name pairs, read as a cursor
	 * through getAllCasteType.
	 */
	public static final String COL_CASTE_TYPE_ID ="CasteTypeID";
	public static final String COL_CASTE_TYPE_NAME ="CasteTypeName";
	/**
	 * Settings has just these two columns, in this order; getAllSettingsDetailsUsingHashMap reads
	 * them by position 0 and 1, so adding a column in front of them would break that reader.
	 */
	public static final String COL_SETTINGS_ID = "SettingsID";
	public static final String COL_SETTINGS_VALUE = "SettingsValue";
	/**
	 * ProductRegister has only this text column and no key; GetRegistryKey returns the value of
	 * the last row it reads and UpdateRegistryKey rewrites every row.
	 */
	public static final String COL_REGISTER_ID = "RegistryKey";
	/**
	 * These WiFi, center, route and login names were FtpConn columns; the upgrade from version 52
	 * moves their values into separate Settings entries.
	 */
	public static final String COL_WIFI_SSID = "WifiSSID";
	public static final String COL_WIFI_PASSWORD = "WifiPassword";
	public static final String COL_WIFI_AUTO_SET = "WifiAutoSet";
	public static final String COL_CENTER_NUMBER = "CenterNumber";
	public static final String COL_CENTER_NAME = "CenterName";
	public static final String COL_PLANT_NUMBER = "PlantNumber";
	public static final String COL_ROUTE_NUMBER = "RouteNumber";
	public static final String COL_ROUTE_REGION_NUMBER = "RouteRegionNumber";
	public static final String COL_USER_NAME = "UserName";
	public static final String COL_USER_PASSWORD = "Password";
	/**
	 * RF_ID is text and has no unique index, so the RF lookups below either count matching members
	 * or take the last one the cursor returns.
	 */
	public static final String COL_MEMBER_RF_ID = "RF_ID";
	public static final String COL_COMPANY_NAME ="CompanyName";	
	/**
	 * Some column names are instance fields rather than static ones; they hold the same kind of
	 * literal but can be read only through a DatabaseHelper object.
	 */
	public final String COL_PRODUCER_EMAIL_ID ="EmailID";
	public final String COL_PRODUCER_DEPOSIT_AMOUNT = "ProducerDepositAmount";
	public final String COL_PRODUCER_GENDER ="ProducerGender";
	public final String COL_PRODUCER_CASTE = "ProducerCaste";
	public final String COL_PRODUCER_STATUS ="ProducerStatus"; 
	/**
	 * Member's bank and contact columns are declared NOT NULL, so AddMember and UpdateMember must
	 * supply at least empty text for each of them or the write is rejected.
	 */
	public static final String COL_MEMBER_ACCOUNT_NUMBER = "AccountNumber";
	public static final String COL_MEMBER_BANK_NAME = "BankName";
	public static final String COL_MEMBER_BANK_BRANCH_NAME = "BankBranchName";
	/**
	 * MemberNumber is the number users type and see, kept unique by the ProducerIndex index;
	 * MemberID is the integer key that purchases, advances and missing entries store to point at a
	 * member.
	 */
	public static final String COL_MEMBER_NUMBER = "MemberNumber";
	public static final String COL_MEMBER_ID = "MemberID";
	public static final String COL_MEMBER_NAME = "MemberName";
	public static final String COL_MEMBER_ADDRESS = "Address";
	public static final String COL_MEMBER_CELL_NUMBER = "CellNumber";
	public static final String COL_MEMBER_ACCOUNT_NAME = "AccountName";
	public static final String COL_MEMBER_INCENTIVE_AMT = "IncentiveAmt";
	public static final String COL_MEMBER_MODE_OF_PAYMENT = "ModeOfPayment";
	public static final String COL_MEMBER_NO_OF_COWS = "NoOfCows";
	public static final String COL_MEMBER_NO_OF_BUFFALOS = "NoOfBuffalos";
	public static final String COL_MEMBER_AADHAR_CARD_NUMBER = "AadharCardNumber";
	public static final String COL_MEMBER_DEFAULT_MILK_TYPE = "DefaultMilkType";
	/**
	 * ProvideIncentive is an integer flag and IncentiveAmt the member's incentive kept as text;
	 * getIncentiveForMemberID and getIncentiveAmountForMemberID read that text back as a cursor.
	 */
	public static final String COL_MEMBER_PROVIDE_INCENTIVE = "ProvideIncentive";
	/**
	 * Three free text fields per member that exports can include; the Member rebuilds in onUpgrade
	 * do not take them from the old row.
	 */
	public static final String COL_MEMBER_EXPORT_PARM1 = "ExportParameter1";
	public static final String COL_MEMBER_EXPORT_PARM2 = "ExportParameter2";
	public static final String COL_MEMBER_EXPORT_PARM3 = "ExportParameter3";
	/**
	 * Water percentage of one purchase; rows copied by the version 48 and 63 rebuilds get 0.0
	 * here.
	 */
	public final String COL_PURCHASE_WATER_PERCENTAGE = "WaterPercentage";
	
	/**
	 * Each measured value of a purchase has an integer status and an integer overwrite flag; the
	 * placeholder purchases built in this class use 1 for every status and 0 for every overwrite.
	 */
	public final String COL_PURCHASE_FAT_STATUS = "FATStatus";
	public final String COL_PURCHASE_SNF_STATUS = "SNFStatus";
	public final String COL_PURCHASE_CLR_STATUS = "CLRStatus";
	public final String COL_PURCHASE_LITER_STATUS = "LiterStatus";
	public final String COL_PURCHASE_LITERS_OVERWRITE = "LittersOverwrite";
	public final String COL_PURCHASE_FAT_OVERWRITE = "FATOverwrite";
	public final String COL_PURCHASE_CLR_OVERWRITE = "CLROverwrite";
	public final String COL_PURCHASE_SNF_OVERWRITE = "SNFOverwrite";
	
	/**
	 * The two port tables list the serial port numbers offered for the milk analyzer and the
	 * weighing scale, seeded with 2 to 8 in onCreate.
	 */
	public final String TABLE_PORT_ANALAYZER = "PortAnalayzer";
	public final String TABLE_PORT_WEIGHING_SCALE = "PortWeighingScale";

	public final String COL_PORT_ANALAYZER_ID = "PortAnalayzerID";
	public static final String COL_PORT_ANALAYZER_NUMBER = "PortAnalayzerNumber";
	
	public final String COL_PORT_WEIGHING_SCALE_ID = "PortWeighingScaleID";
	public static final String COL_PORT_WEIGHING_SCALE_NUMBER = "PortWeighingScaleNumber";
	
	/**
	 * PurchaseExported keeps a record per date and shift with the export status, can counts and
	 * testing averages. Nothing in the schema prevents a second record for the same session, so
	 * the single-record readers below take the last one returned.
	 */
	public final String TABLE_PURCHASE_EXPORTED = "PurchaseExported";
	
	public final String COL_PURCHASE_EXPORTED_ID = "PurchaseExportedID";
	public final String COL_PURCHASE_EXPORTED_DATE = "PurchaseExportedDate";
	public final String COL_PURCHASE_EXPORTED_SHIFT = "PurchaseExportedShift";
	public final String COL_PURCHASE_EXPORTED_STATUS = "PurchaseExportedStatus";
	
	/**
	 * Can counts are stored as text, one value for cow milk and one for buffalo milk, and are NOT
	 * NULL in the table.
	 */
	public final String COL_CANS_ENTRY_COWS = "CanEntryCow";
	public final String COL_CANS_ENTRY_BUFFALO = "CanEntryBuffalo";
		
	/**
	 * Testing averages of FAT, SNF and CLR for each milk type, all NOT NULL doubles, so every
	 * insert into PurchaseExported supplies all six.
	 */
	public final String COL_TESTING_AVERAGE_COW_FAT = "TestingAvgCowFAT";
	public final String COL_TESTING_AVERAGE_COW_SNF = "TestingAvgCowSNF";
	public final String COL_TESTING_AVERAGE_COW_CLR = "TestingAvgCowCLR";
	public final String COL_TESTING_AVERAGE_BUFF_FAT = "TestingAvgBuffFAT";
	public final String COL_TESTING_AVERAGE_BUFF_SNF = "TestingAvgBuffSNF";
	public final String COL_TESTING_AVERAGE_BUFF_CLR = "TestingAvgBuffCLR";
	
	/*
	 * Columns in KG Rate Chart Item
	 */
	
	public static final String COL_KG_RATE_CHART_ITEM_ID = "KGRateChartItemID";
	/**
	 * The KG chart shares the RateChartID column name with the other chart tables and holds a FAT
	 * rate value per row.
	 */
	public static final String COL_KG_CHART_ITEM_RATE_CHART_ID = "RateChartID";
	public static final String COL_KG_RATE_CHART_ITEM_FAT_RATE = "KGRateChartItemFATRate";

	
	/*
	 * Columns in Rate Chart
	 */
	public static final String COL_RATE_CHART_ID = "RateChartID";
	/**
	 * RateChart columns: the chart's type, the milk type it serves, and the time of its last
	 * update as a long.
	 */
	public static final String COL_RATE_CHART_LAST_UPDATE_TIME = "RateChartLastUpdateTime";
	public static final String COL_RATE_CHART_MILK_TYPE = "RateChartMilkType";
	public static final String COL_RATE_CHART_TYPE = "RateChartType";
	public static final String COL_RATE_CHART_FTP_TIMESTAMP = "RateChartFtpTimestamp";
		
	/*
	 * Columns in Rate Chart Item
	 */
	public static final String COL_RATE_CHART_ITEM_FAT = "FAT";
	/**
	 * FAT and SNF in RateChartItem are grid steps of the chart, not readings; the rate lookups
	 * choose the largest step at or below each reading and return RateValue from that row.
	 */
	public static final String COL_RATE_CHART_ITEM_SNF = "SNF";
	public static final String COL_RATE_CHART_ITEM_RATE = "RateValue";
	
	
	
	/**
	 * TS chart columns: an AUTOINCREMENT item ID, the chart it belongs to, the step value and the
	 * rate for that step.
	 */
	public static final String COL_TS_CHART_ITEM_ID = "TsChartItemID";
	public static final String COL_TS_CHART_ITEM_RATE_CHART_ID = "RateChartID";
	
	public static final String COL_TS_CHART_ITEM_TS = "TsChartItemTS";
	public static final String COL_TS_CHART_ITEM_TS_RATE = "TsChartItemTSRate";
	
	/*
	 * Columns in Transactions :: 
	 * 	
	 */
 	
 	// Purchase Entry : 
	public static final String COL_PURCHASE_ID = "SubPurchaseID";
 	/**
 	 * SubPurchase columns. MemberID points at Member.MemberID and is the key every purchase report
 	 * joins on.
 	 */
 	public static final String COL_PURCHASE_MEMBER_ID = "MemberID";
	public static final String COL_PURCHASE_LITERS = "Liters";
	public static final String COL_PURCHASE_FAT = "FAT";
	public static final String COL_PURCHASE_CLR = "CLR";
	public static final String COL_PURCHASE_SNF = "SNF";
    public static final String COL_PURCHASE_RATE = "Rates";
	/**
	 * SubPurchaseDate holds a long; DeleteSubpurchaseOldHistory compares it with a Calendar time
	 * in milliseconds, so it is an epoch time in milliseconds that identifies the session's day.
	 */
	public static final String COL_PURCHASE_DATE = "SubPurchaseDate";
	/**
	 * Serialno numbers the entries within one date and shift; UpdateSubpurchaseForSerialInsert and
	 * UpdateSubpurchaseForSerialDelete move the neighbouring serials so the sequence stays without
	 * gaps.
	 */
	public static final String COL_PURCHASE_SERIAL = "Serialno";
	public static final String COL_PURCHASE_INCENTIVE = "Incentive";
	/**
	 * ShiftType tells the sessions of one day apart; getSubpurchaseLastRowDateandTime treats shift
	 * 1 as the first session of a day and looks to earlier dates for its predecessor.
	 */
	public static final String COL_PURCHASE_SHIFT = "ShiftType";
	public static final String COL_PURCHASE_MILKTYPE = "MilkType";
	/**
	 * The insert time is written once by InsertPurchase; the last time is rewritten by
	 * UpdateSubpurchase on every edit, so the two differ once a purchase has been changed.
	 */
	public static final String COL_PURCHASE_INSERT_DATE_TIME = "PurchaseInsertDateTime";
	public static final String COL_PURCHASE_LAST_DATE_TIME = "PurchaselastDateTime";
	
	//Columns in Advance
	public static final String COL_ADVANCE_ID = "AdvanceID";
	/**
	 * Advance columns. AdvanceDate is written from a long passed as decimal text, and the column's
	 * INTEGER affinity stores it as a number again.
	 */
	public static final String COL_ADVANCE_MEMBERID = "MemberID";
	public static final String COL_ADVANCE_REMARKS = "AdvanceRemarks";
	public static final String COL_ADVANCE_AMT = "AdvanceAmt";
	public static final String COL_ADVANCE_QTY = "AdvanceQty";
	public static final String COL_ADVANCE_DATE = "AdvanceDate";
	public static final String COL_ADVANCE_TYPE = "AdvanceType";
	
	//Column in advance deduction
	public static final String COL_ADVANCE_DEDUCTION_ID = "AdvanceDeductionID";
	/**
	 * AdvanceDeduction columns: its own ID, the advance it reduces, the bill it was taken on, the
	 * deducted amount and its date.
	 */
	public static final String COL_ADVANCE_DEDUCTION_ADVANCE_ID = "AdvanceID";
	public static final String COL_ADVANCE_DEDUCTION_BILL_ID = "BillID";
	public static final String COL_ADVANCE_DEDUCTION_DEDUCTION_AMT = "AdvanceDeductionDeductionAmt";
	public static final String COL_ADVANCE_DEDUCTION_DATE = "AdvanceDeductionDate";
	/**
	 * These three names are columns of the Advance table, not of AdvanceDeduction; they hold the
	 * amount, type and monthly date that plan how an advance is taken back.
	 */
	public static final String COL_ADVANCE_DEDUCTION_MONTHIY_DATE = "AdvanceDeductionMonthlyDate";
	public static final String COL_ADVANCE_DEDUCTION_AMT = "AdvanceDeductionAmt";
	public static final String COL_ADVANCE_DEDUCTION_TYPE = "AdvanceDeductionType";
	
	//Column in Bill
	public static final String COL_BILL_ID = "BillID";
	/**
	 * Bill columns. The schema spells the start column BillPeroidFrom, so every query here must
	 * use that spelling; the period bounds are millisecond times, which getAllBillGenerateDate
	 * divides by 1000 for strftime.
	 */
	public static final String COL_BILL_DATE= "BillDate";
	public static final String COL_BILL_PERIOD_FROM = "BillPeroidFrom";
	public static final String COL_BILL_PERIOD_TO = "BillPeriodTo";
	
	
	//Column in MissingEntry
	public static final String COL_MISSING_ENTRY_ID = "MissingEntryID";
	/**
	 * MissingEntry columns; the serial number runs within one date and shift, the same way
	 * purchase serials do, and UpdateMissingForSerialDelete renumbers it after a delete.
	 */
	public static final String COL_MISSING_ENTRY_SERIALNO = "MissingEntrySerialNo";
	public static final String COL_MISSING_ENTRY_DATE = "MissingEntryDate";
	public static final String COL_MISSING_ENTRY_MEMBER_ID = "MemberID";
	public static final String COL_MISSING_ENTRY_SHIFT = "MissingEntryShift";
	public static final String COL_MISSING_ENTRY_MILKTYPE = "MissingEntryMilkType";
	public static final String COL_MISSING_ENTRY_QTY = "MissingEntryQty";
	public static final String COL_MISSING_ENTRY_RATE = "MissingEntryRate";
	
	/**
	 * FtpConn column that held the purchase retention value; from version 52 onward that value is
	 * a Settings entry instead.
	 */
	public static final String COL_DELETETE_PURCHASE_OLD_RECORD ="deleteoldpurchase";
	
	/*
	 * Creating the dateformat
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat dateFormat;
	/*
	 * Constructor
	 */
	public DatabaseHelper(Context context) {
		// A null CursorFactory selects the default cursors. The database file is not opened here;
		// the first getWritableDatabase or getReadableDatabase call opens it and first runs
		// onCreate or onUpgrade when the stored version requires it.
		super(context, dbName, null, dbVersion);
		dateFormat =new SimpleDateFormat("yyyy-MM-dd");
		
	}
	
	


    /**
     * Builds the schema for the database and fills its starter rows, such as port
     * settings, lookup lists and default configuration values.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction and records the version only after
        // it returns. If any statement below throws, the catch aborts creation, nothing is
        // committed and no version is stored, so the next open runs the whole of onCreate again
        // from an empty file.
        try {

            // ProductRegister starts empty; AddRegisterKey adds the key row later and
            // UpdateRegistryKey changes it.
            db.execSQL("CREATE TABLE ProductRegister (RegistryKey TEXT )");
            // MemberID is an INTEGER PRIMARY KEY, so an insert that leaves it out gets the next
            // free ID from SQLite. Every column up to ModeOfPayment is NOT NULL; the columns after
            // it were added in later versions and allow NULL, which cursor getInt reads as 0.
            db.execSQL("CREATE TABLE Member (MemberID INTEGER PRIMARY KEY ASC, MemberName TEXT NOT NULL, MemberNumber TEXT NOT NULL, Address TEXT NOT NULL, ProvideIncentive INTEGER NOT NULL, IncentiveAmt TEXT NOT NULL, BankName TEXT NOT NULL, BankBranchName TEXT NOT NULL, AccountName TEXT NOT NULL, AccountNumber TEXT NOT NULL, CellNumber TEXT NOT NULL, AadharCardNumber TEXT NOT NULL, NoOfCows INTEGER NOT NULL, NoOfBuffalos INTEGER NOT NULL, ModeOfPayment INTEGER NOT NULL, RF_ID TEXT NULL, EmailID TEXT NULL, ProducerDepositAmount TEXT NULL, ProducerGender INTEGER NULL, ProducerCaste INTEGER NULL, ProducerStatus INTEGER NULL, ExportParameter1 TEXT NULL, ExportParameter2 TEXT NULL, ExportParameter3 TEXT NULL,DefaultMilkType INTEGER NULL)");
            // Unique index on MemberNumber: SQLite rejects a second member with the same number,
            // and SQLiteDatabase.insert reports that by returning -1 rather than throwing.
            db.execSQL("CREATE UNIQUE INDEX ProducerIndex ON Member(MemberNumber )");

            // AUTOINCREMENT stops SQLite from handing out an ID again after the row that had it is
            // deleted, so a SubPurchaseID that a screen still holds never comes to mean a newer
            // purchase.
            db.execSQL("CREATE TABLE SubPurchase (SubPurchaseID INTEGER PRIMARY KEY AUTOINCREMENT, SubPurchaseDate INTEGER,ShiftType INTEGER,Liters DOUBLE,MilkType INTEGER,FAT DOUBLE,SNF DOUBLE,CLR DOUBLE,MemberID INTEGER,Rates DOUBLE, Serialno INTEGER, Incentive DOUBLE, PurchaselastDateTime LONG, PurchaseInsertDateTime LONG, WaterPercentage DOUBLE, FATStatus INTEGER, SNFStatus INTEGER, CLRStatus INTEGER, LiterStatus INTEGER, LittersOverwrite INTEGER, FATOverwrite INTEGER, SNFOverwrite INTEGER, CLROverwrite INTEGER )");
            // Indexes for the two usual purchase filters: every purchase of one member, and every
            // purchase of one date and shift.
            db.execSQL("CREATE INDEX PurchaseProducerIndex ON SubPurchase(MemberID )");
            db.execSQL("CREATE INDEX PurchaseDateShiftIndex ON SubPurchase(SubPurchaseDate,ShiftType )");

            // With no primary key, Settings may hold several rows for one SettingsID;
            // UpdateSettings then changes all of them and the readers see each one.
            db.execSQL("CREATE TABLE Settings (SettingsID INTEGER NOT NULL, SettingsValue TEXT NOT NULL )");
            // RateChartID is supplied by the caller rather than generated, and the table has no
            // key; charts are found by milk type, by type or by that ID.
            db.execSQL("CREATE TABLE RateChart (RateChartID INTEGER NOT NULL, RateChartType INTEGER NOT NULL, RateChartMilkType INTEGER NOT NULL, RateChartLastUpdateTime LONG NULL )");
            // TS chart rows get their own AUTOINCREMENT ID; every other column allows NULL, which
            // getDouble would read as 0.
            db.execSQL("CREATE TABLE TSChartItem (TsChartItemID INTEGER PRIMARY KEY AUTOINCREMENT, RateChartID INTEGER NULL, TsChartItemTS DOUBLE NULL, TsChartItemTSRate DOUBLE NULL )");
            // KG chart rows have neither a key nor a generated ID, so KGRateChartItemID is
            // whatever the insert supplies; getRateChartItemForKGFATRATE_RateChartID takes its
            // value from the last row of a chart.
            db.execSQL("CREATE TABLE KGRateChartItem (KGRateChartItemID INTEGER NULL, RateChartID INTEGER NULL, KGRateChartItemFATRate DOUBLE NULL )");

            // Chart rows get generated IDs, and chart, FAT, SNF and rate are all required, so an
            // item missing any of them is rejected.
            db.execSQL("CREATE TABLE RateChartItem (RateChartItemID INTEGER PRIMARY KEY AUTOINCREMENT, RateChartID INTEGER NOT NULL, FAT DOUBLE NOT NULL, SNF DOUBLE NOT NULL, RateValue DOUBLE NOT NULL )");
            // The FAT,SNF index and the RateChartID index serve the nearest-step subqueries in the
            // rate lookups, which filter on exactly those columns.
            db.execSQL("CREATE INDEX RateChartFATSNFIndex ON RateChartItem(FAT,SNF )");
            db.execSQL("CREATE INDEX RateChartIDIndex ON RateChartItem(RateChartID )");


            // Can counts and testing averages are NOT NULL here, so every insert into
            // PurchaseExported must give all of them, even when only the export status matters for
            // that session.
            db.execSQL("CREATE TABLE PurchaseExported (PurchaseExportedID INTEGER PRIMARY KEY AUTOINCREMENT, PurchaseExportedStatus INTEGER NOT NULL, PurchaseExportedDate LONG NOT NULL, PurchaseExportedShift INTEGER NOT NULL, CanEntryCow TEXT NOT NULL, CanEntryBuffalo TEXT NOT NULL, TestingAvgCowFAT DOUBLE NOT NULL, TestingAvgCowSNF DOUBLE NOT NULL, TestingAvgCowCLR DOUBLE NOT NULL, TestingAvgBuffFAT DOUBLE NOT NULL, TestingAvgBuffSNF DOUBLE NOT NULL, TestingAvgBuffCLR DOUBLE NOT NULL )");

            // Advance keeps the deduction plan on the advance itself: a deduction amount, a
            // deduction type and a monthly date, next to the advance's own amount and quantity.
            db.execSQL("CREATE TABLE Advance (AdvanceID INTEGER PRIMARY KEY AUTOINCREMENT, AdvanceDate INTEGER,MemberID INTEGER,AdvanceType INTEGER,AdvanceQty DOUBLE,AdvanceAmt DOUBLE, AdvanceDeductionAmt DOUBLE, AdvanceDeductionType INTEGER, AdvanceDeductionMonthlyDate INTEGER, AdvanceRemarks TEXT NULL )");

            // MissingEntry rows carry their own serial numbers within a date and shift, counted
            // separately from the purchase serials.
            db.execSQL("CREATE TABLE MissingEntry (MissingEntryID INTEGER PRIMARY KEY AUTOINCREMENT, MemberID INTEGER,MissingEntryDate INTEGER,MissingEntryShift INTEGER,MissingEntryMilkType INTEGER,MissingEntrySerialNo INTEGER,MissingEntryQty DOUBLE,MissingEntryRate DOUBLE )");

            // The declared type LONG gives these columns numeric affinity, so a period bound
            // inserted as decimal text is stored as a number and BETWEEN compares it numerically.
            db.execSQL("CREATE TABLE BillGenerate (BillID INTEGER PRIMARY KEY AUTOINCREMENT, BillDate  LONG NULL,BillPeroidFrom  LONG NULL,BillPeriodTo  LONG NULL )");

            // There are no foreign keys, so deleting a bill or an advance leaves its
            // AdvanceDeduction rows in place until DeleteAdvanceDeduction or
            // DeleteAdvanceDeductionforAdvanceID removes them.
            db.execSQL("CREATE TABLE AdvanceDeduction (AdvanceDeductionID INTEGER PRIMARY KEY AUTOINCREMENT, AdvanceDeductionDate INTEGER,AdvanceID INTEGER,AdvanceDeductionDeductionAmt DOUBLE, BillID INTEGER )");

            // Ports 2 to 8 for the analyzer and the weighing scale
            db.execSQL("CREATE TABLE PortAnalayzer (PortAnalayzerID INTEGER NOT NULL, PortAnalayzerNumber INTEGER NOT NULL )");
            // Each port row stores the same number as ID and value, so the _id that
            // getAllAnalayzerPort and getAllWeighingScalePort expose is also the port number
            // shown.
            db.execSQL("CREATE TABLE PortWeighingScale (PortWeighingScaleID INTEGER NOT NULL, PortWeighingScaleNumber INTEGER NOT NULL )");
            db.execSQL("INSERT INTO PortAnalayzer VALUES(2, 2)");
            db.execSQL("INSERT INTO PortAnalayzer VALUES(3, 3)");
            db.execSQL("INSERT INTO PortAnalayzer VALUES(4, 4)");
            db.execSQL("INSERT INTO PortAnalayzer VALUES(5, 5)");
            db.execSQL("INSERT INTO PortAnalayzer VALUES(6, 6)");
            db.execSQL("INSERT INTO PortAnalayzer VALUES(7, 7)");
            db.execSQL("INSERT INTO PortAnalayzer VALUES(8, 8)");
            db.execSQL("INSERT INTO PortWeighingScale VALUES(2, 2)");
            db.execSQL("INSERT INTO PortWeighingScale VALUES(3, 3)");
            db.execSQL("INSERT INTO PortWeighingScale VALUES(4, 4)");
            db.execSQL("INSERT INTO PortWeighingScale VALUES(5, 5)");
            db.execSQL("INSERT INTO PortWeighingScale VALUES(6, 6)");
            db.execSQL("INSERT INTO PortWeighingScale VALUES(7, 7)");
            db.execSQL("INSERT INTO PortWeighingScale VALUES(8, 8)");

            // Default Settings rows, one per SettingsID from Constants. Numeric defaults are
            // spliced in unquoted, but SettingsValue has TEXT affinity, so SQLite stores them as
            // text and every reader gets a string back.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_ENTRY_MODE + "," + String.valueOf(Constants.CONST_PURCHASE_SNF_VALUE) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_PRODUCER_STYLE_TEXT_OR_SPINNER + "," + String.valueOf(Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_RATECHART_TYPE + "," + String.valueOf(Constants.CONST_MILK_TYPE_COW_VALUE) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_AUTO_PRINT_YES_NO + "," + String.valueOf(Constants.CONST_PURCHASE_AUTO_PRINT_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_AUTO_SMS_YES_NO + "," + String.valueOf(Constants.CONST_PURCHASE_AUTO_SMS_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_LITERS + "," + String.valueOf(Constants.CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_TWO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_FAT + "," + String.valueOf(Constants.CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_TWO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_SNF + "," + String.valueOf(Constants.CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_TWO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_CLR + "," + String.valueOf(Constants.CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_TWO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_FORMATE_TURNCAT_OR_ROUNDOFF + "," + String.valueOf(Constants.CONST_PURCHASE_FORMAT_TRUNCATE) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_LITER + "," + String.valueOf(Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FAT + "," + String.valueOf(Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_SNF + "," + String.valueOf(Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_CLR + "," + String.valueOf(Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_RATE + "," + String.valueOf(Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_DATE_SHIFT + "," + String.valueOf(Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_ANALAYZER_TYPE + "," + String.valueOf(Constants.CONST_PURCHASE_ANALYZER_TYPE_EKO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_MILK_TYPE + "," + String.valueOf(Constants.CONST_PURCHASE_SEND_MILK_TYPE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_LITERS + "," + String.valueOf(Constants.CONST_PURCHASE_ALLOW_INPUT_LITER_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_FAT + "," + String.valueOf(Constants.CONST_PURCHASE_ALLOW_INPUT_FAT_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_SNF_CLR + "," + String.valueOf(Constants.CONST_PURCHASE_ALLOW_INPUT_SNFCLR_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_NAVIGATION + "," + String.valueOf(Constants.CONST_PURCHASE_ALLOW_NAVIGATIONS_YES) + ")");
            // Text defaults are quoted by hand inside the statement; the printed header and footer
            // entries start as the words header and footer.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_COMPANY_NAME + ", '" + String.valueOf("header") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_MACHINE_TYPE + "," + String.valueOf(Constants.CONST_PURCHASE_WEIGHING_SCALE_SINGLE) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_CAN_WEIGHT_AVAILABILITY + "," + String.valueOf(Constants.CONST_PURCHASE_IS_CANS_WEIGHT_AVAIL_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SAVE + "," + String.valueOf(Constants.CONST_FAT_SNF_AUTOSAVE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_AMOUNT + "," + String.valueOf(Constants.CONST_PURCHASE_SEND_TOTAL_AMOUNT_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FOOTER_NAME + ", '" + String.valueOf("footer") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_TEAR_YES_NO + "," + String.valueOf(Constants.CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_TEAR_VALUE + ", '" + String.valueOf("T") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_FACTOR_VALUE + "," + String.valueOf(Constants.CONST_WEIGHING_SCALE_FACTOR_VAL_LITER) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SELECT_MILKTYPE_BASED_ON_FAT + "," + String.valueOf(Constants.CONST_SELECT_MILK_TYPE_FAT_VALUE_UN_CHECKED) + ")");
            // Default upper FAT limit for cow milk, stored as the text 4.5, next to the setting
            // that chooses milk type from FAT, which starts unchecked.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_MAX_FAT_FOR_COW_MILK + ", '" + String.valueOf("4.5") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_BOARD_TYPE_4PORT_OR_8PORT + "," + String.valueOf(Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL) + ")");
            // Default ports are 2 for the analyzer and 3 for the weighing scale, both among the
            // port rows seeded above.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_ANALAYZER + ", '" + String.valueOf("2") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_WEIGHING_MACHINE + ", '" + String.valueOf("3") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_PASSWORD + ", '" + String.valueOf("1234") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PRINTER_TYPE + "," + String.valueOf(Constants.CONST_PRINTER_TYPE_THERMAL_PRINTER) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_INCENTIVE_YES_NO + "," + String.valueOf(Constants.CONST_PROCUREMENT_INCENTIVE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_DELIMETER + ", '" + String.valueOf("13") + "' )");

            // Tear settings: the tear type starts at the CHAR constant and automatic tear starts
            // at yes.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_TEAR_TYPE_ASCII_OR_CHAR + "," + String.valueOf(Constants.CONST_SETTINGS_TEAR_TYPE_CHAR) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_AUTO_TEAR_YES_NO + "," + String.valueOf(Constants.CONST_SETTINGS_AUTO_TEAR_YES) + ")");
            // Labels written into exports for the two milk types, cm for cow and bm for buffalo.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_EXPORT_COW_MILK_TYPE_AS + ",'" + String.valueOf("cm") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_EXPORT_BUFFALO_MILK_TYPE_AS + ",'" + String.valueOf("bm") + "')");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_WATER_PERCENTAGE + "," + String.valueOf(Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_HEADER + "," + String.valueOf(Constants.CONST_SETTINGS_SEND_HEADER_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FOOTER + "," + String.valueOf(Constants.CONST_SETTINGS_SEND_FOOTER_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_MISSING_ENTRY_YES_NO + "," + String.valueOf(Constants.CONST_SETTINGS_MISSING_ENTRY_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_RESTRICTED_ACCESS_YES_NO + "," + String.valueOf(Constants.CONST_SETTINGS_RESTRICTED_ACCESS_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DUPLICATE_ENTRY_YES_NO + "," + String.valueOf(Constants.CONST_SETTINGS_PURCHASE_DUPLICATE_ENTRY_YES) + ")");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_CONNECTION_TYPE + "," + String.valueOf(Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) + ")");
            // FTP and route entries are inserted with empty text so that UpdateSettings, which
            // changes only rows that already exist, has a row to change once real values are
            // entered.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_URL_NAME + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_USER_NAME + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_PASSWORD + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_CENTER_NAME + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_CENTER_NUMBER + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_ROUTE_NUMBER + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_REGION_NUMBER + ", '" + String.valueOf("") + "')");
            // WiFi entries are seeded the same way, so each has a row that UpdateSettings can
            // change.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_AUTO_YES_NO + "," + String.valueOf(Constants.CONST_WIFI_SETTINGS_AUTO_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_SSID + ", '" + String.valueOf("ND_VLCC") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_PASSWORD + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP + ", '192.168.1.108')");
            // Default retention of 365 days; DeleteSubpurchaseOldHistory takes such a day count
            // and deletes purchases older than that many days.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS + ", '365')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_INTERNET_TYPE + ", '" + Constants.CONST_SETTINGS_INTERNET_TYPE_SIM + "')");

            // Export field list and the ordered selection of fields, both with AUTOINCREMENT IDs,
            // although the seeds below give explicit IDs.
            db.execSQL("CREATE TABLE ExportList (ExportListID INTEGER PRIMARY KEY AUTOINCREMENT, ExportListName TEXT NOT NULL )");
            db.execSQL("CREATE TABLE OrderList (OrderListID INTEGER PRIMARY KEY AUTOINCREMENT, OrderListPosition INTEGER NOT NULL, ExportListID INTEGER)");

            // The ordered selection starts with positions 1 to 9 pointing at export fields 1 to 9,
            // so a new database exports the first nine fields in list order and getAllExportList
            // offers the others.
            db.execSQL("INSERT INTO OrderList VALUES(1, 1, 1)");
            db.execSQL("INSERT INTO OrderList VALUES(2, 2, 2)");
            db.execSQL("INSERT INTO OrderList VALUES(3, 3, 3)");
            db.execSQL("INSERT INTO OrderList VALUES(4, 4, 4)");
            db.execSQL("INSERT INTO OrderList VALUES(5, 5, 5)");
            db.execSQL("INSERT INTO OrderList VALUES(6, 6, 6)");
            db.execSQL("INSERT INTO OrderList VALUES(7, 7, 7)");
            db.execSQL("INSERT INTO OrderList VALUES(8, 8, 8)");
            db.execSQL("INSERT INTO OrderList VALUES(9, 9, 9)");

            // Export field IDs are fixed here; getExportListIDandorderlistIDforValue finds a field
            // by its exact name, so a renamed field is no longer found under its old name.
            db.execSQL("INSERT INTO ExportList VALUES(1, 'Serial Number')");
            db.execSQL("INSERT INTO ExportList VALUES(2, 'Date')");
            db.execSQL("INSERT INTO ExportList VALUES(3, 'Shift')");
            db.execSQL("INSERT INTO ExportList VALUES(4, 'Producer Number')");
            db.execSQL("INSERT INTO ExportList VALUES(5, 'Milk Type')");
            db.execSQL("INSERT INTO ExportList VALUES(6, 'Liters')");
            db.execSQL("INSERT INTO ExportList VALUES(7, 'FAT')");
            db.execSQL("INSERT INTO ExportList VALUES(8, 'SNF')");
            db.execSQL("INSERT INTO ExportList VALUES(9, 'CLR')");
            db.execSQL("INSERT INTO ExportList VALUES(10, 'Liters-EntryMode')");
            db.execSQL("INSERT INTO ExportList VALUES(11, 'FAT-EntryMode')");
            db.execSQL("INSERT INTO ExportList VALUES(12, 'SNF-EntryMode')");
            db.execSQL("INSERT INTO ExportList VALUES(13, 'CLR-EntryMode')");
            db.execSQL("INSERT INTO ExportList VALUES(14, 'Rate')");

            // Temperature
            db.execSQL("INSERT INTO ExportList VALUES(15, 'Temperature')");
            db.execSQL("INSERT INTO ExportList VALUES(16, 'Parameter1')");
            db.execSQL("INSERT INTO ExportList VALUES(17, 'Parameter2')");
            db.execSQL("INSERT INTO ExportList VALUES(18, 'Parameter3')");
            db.execSQL("INSERT INTO ExportList VALUES(19, 'Route Number')");

            // CanEntry
            db.execSQL("INSERT INTO ExportList VALUES(20, 'Can Entry')");
            // Incentive
            db.execSQL("INSERT INTO ExportList VALUES(21, 'Incentive')");

            db.execSQL("INSERT INTO ExportList VALUES(22, 'Region Number')");
            db.execSQL("INSERT INTO ExportList VALUES(23, 'Center Number')");

            db.execSQL("INSERT INTO ExportList VALUES(24, 'Purchase Insert Time')");
            db.execSQL("INSERT INTO ExportList VALUES(25, 'Purchase Last Time')");
            db.execSQL("INSERT INTO ExportList VALUES(26, 'Total Amount')");

            // Remove any settings row with ID 27
            db.delete("Settings", "SettingsID=?", new String[]{
                    String.valueOf(27)
            });

            // CasteType
            db.execSQL("CREATE TABLE CasteType (CasteTypeID INTEGER NOT NULL, CasteTypeName TEXT NOT NULL )");
            // Caste lookup rows with fixed IDs 1 to 5.
            db.execSQL("INSERT INTO CasteType VALUES(1, 'FC')");
            db.execSQL("INSERT INTO CasteType VALUES(2, 'BC')");
            db.execSQL("INSERT INTO CasteType VALUES(3, 'MBC')");
            db.execSQL("INSERT INTO CasteType VALUES(4, 'SC/ST')");
            db.execSQL("INSERT INTO CasteType VALUES(5, 'OC')");


            // The same entries the upgrade steps from version 55 onward insert, seeded here so a
            // fresh database holds them too.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PRODUCER_NO_YES_NO + ", '" + Constants.CONST_PROCUREMENT_PRODUCER_NO_YES + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_ALLOW_WATER_PERCENTAGE_YES_NO + ", '" + Constants.CONST_PURCHASE_ALLOW_WATER_PERCENTAGE_YES + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_ALLOW_AUTOMATIC_CREATE_PRODUCER_YES_NO + ", '" + Constants.CONST_ALLOW_AUTOMATIC_CRT_PRODUCER_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DISPLAY_TEAR_BUTTON_YES_NO + ", '" + Constants.CONST_PURCHASE_DISPLAY_TEAR_BUTTON_YES + "')");

            // Security breach alerts start switched off; the entry for the alert's mobile number
            // is seeded next.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SECURITY_BREACH_YES_NO + ", '" + Constants.CONST_SECURITY_BREACH_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SECURITY_BREACH_YES_MOBILE + ",'" + String.valueOf("9876543210") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_PROCURMENT_VALIDATION_YES_NO + ", '" + Constants.CONST_ALLOW_PROCURMENT_VALIDATION_YES + "')");
            // Summary SMS starts off with an empty mobile entry; the min and max FAT and SNF check
            // also starts off, and its four limits start as empty text.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SUMMARY_SMS_YES_NO + ", '" + Constants.CONST_EXPORT_SUMMARY_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SUMMARY_SMS_YES_MOBILE + ",'" + String.valueOf("") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MIN_MAX_FAT_SNF_YES_NO + ", '" + Constants.CONST_SETTINGS_MIN_MAX_FAT_SNF_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MIN_FAT + ",'" + String.valueOf("") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MAX_FAT + ",'" + String.valueOf("") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MIN_SNF + ",'" + String.valueOf("") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_MAX_SNF + ",'" + String.valueOf("") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SUMMARY_SMS_SELECTED_MILKTYPE + ", '" + Constants.SUMMARY_SMS_SELECT_MILKTYPE_BOTH + "')");
            // FAT and SNF are Greater Than Max Value
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_FAT_AND_SNF_GREATER_THAN_MAX_VALUE + ", '" + Constants.CONST_SETTINGS_FAT_SNF_GREATER_THAN_DISPLAY_ERROR + "')");

            // Can entry, testing average, and the parts of the summary SMS that report them all
            // start at no.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS_YES_NO + ", '" + Constants.CONST_EXPORT_ALLOW_ABSENDANT_SUMMARY_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_CANS_ENTRY_YES_NO + ", '" + Constants.CONST_ALLOW_CANS_ENTRY_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE_YES_NO + ", '" + Constants.CONST_ALLOW_TESTING_AVERAGE_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES_NO + ", '" + Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVERAGE_YES_NO + ", '" + Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVG_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER + ", '" + String.valueOf("") + "')");

            // The remaining defaults match the values the upgrade steps for versions 62 to 67
            // insert.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_CONTINOUS_OD_AUTO_FITCH_YES_NO + ", '" + Constants.CONST_CONTINOUS_OD_AUTO_FITCH_NO + "')");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_LOCK_PURCHASE_SESSION_NOT_EXPORT_YES_NO + ", '" + Constants.CONST_LOCK_PURCHASE_PREVIOUS_NOT_SESSION_EXPORT_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME + ", '" + String.valueOf("") + "')");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_REMOTE_DISPLAY_UNIT + "," + String.valueOf(Constants.CONST_REMOTE_UNIT_DISPLAY_NO) + ")");

        } catch (Exception ex) {
            // An Error rather than an Exception, so catch (Exception) blocks around the first
            // database access do not swallow it; the original exception is not passed on, only
            // this message.
            throw new Error("Unable to Create Database");
        }
    }



	/**
	 * Runs inside SQLiteOpenHelper's transaction when the stored version is below dbVersion; if
	 * any statement throws, every step is rolled back and the stored version stays old. Cases have
	 * no break until 68, so entry at the stored version runs each later step in order. A stored
	 * version without a case, such as 42, 66 or anything below 33, lands on default and runs
	 * nothing.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Locals shared by all cases, since the whole switch body is one scope; each migration
		// reuses them for its own copy loop.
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
			// Version 33 adds three WiFi columns to FtpConn, each only when IsColumnExists does
			// not already report it, then adds Settings entries by literal ID.
			case 33:
				if(!IsColumnExists("FtpConn","WifiPassword")) {
					db.execSQL("ALTER TABLE FtpConn ADD COLUMN WifiPassword  TEXT DEFAULT NULL");
				}
				if(!IsColumnExists("FtpConn","WifiSSID")) {
					db.execSQL("ALTER TABLE FtpConn ADD COLUMN WifiSSID  TEXT DEFAULT NULL");
				}
				if(!IsColumnExists("FtpConn","WifiAutoSet")) {
					db.execSQL("ALTER TABLE FtpConn ADD COLUMN WifiAutoSet  TEXT DEFAULT 1");
				}
				// Up to version 51, Settings entries are inserted with literal IDs; later steps
				// name them through Constants.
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

				// These assignments change static fields of Constants in the running process only;
				// they write nothing to the database.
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

				// Member is rebuilt rather than altered: create a table under a temporary name,
				// copy each old row into it, drop Member and rename the copy. The steps for
				// versions 41, 50 and 60 repeat this pattern with more columns each time.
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

				// Each old row passes through a Property_Producer; fields the cursor does not
				// supply are given literal values in the constructor call: empty strings, 1 three
				// times and 0 last.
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
						// RF_ID is read with getLong and written back as decimal text, so a
						// numeric RF ID keeps its digits while a NULL one is written as 0.
						str = "" + curser.getLong(curser.getColumnIndex("RF_ID"));
						values.put("RF_ID", String.valueOf(str));
						values.put("Address", producerSet.getAddress());
						// MemberID is not put into values, so SQLite gives each copied row a fresh
						// ID in the order the cursor returns the old rows.
						db.insert(New_TABLE_PRODUCER, "MemberID", values);

					} while (curser.moveToNext());
				}
				// The cursor is closed before DROP TABLE, since the table it reads is about to be
				// removed.
				curser.close();
				db.execSQL("DROP TABLE IF EXISTS Member");
				// After the rename the new table answers to Member and the temporary name is free
				// again, which lets the next rebuild create New_member once more.
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO Member");
			case 39:
				db.execSQL("INSERT INTO Settings VALUES(" + 24 + "," + 1 + ")");
			case 40:
				db.execSQL("INSERT INTO Settings VALUES(" + 25 + "," + 1 + ")");
			// Version 41 creates the five indexes and rebuilds Member again, now with the three
			// export parameters and DefaultMilkType.
			case 41:
				db.execSQL("CREATE UNIQUE INDEX ProducerIndex ON Member(MemberNumber )");

				db.execSQL("CREATE UNIQUE INDEX PurchaseProducerIndex ON SubPurchase(MemberID )");
				db.execSQL("CREATE UNIQUE INDEX PurchaseDateShiftIndex ON SubPurchase(SubPurchaseDate,ShiftType )");

				db.execSQL("CREATE UNIQUE INDEX RateChartFATSNFIndex ON RateChartItem(FAT,SNF )");
				db.execSQL("CREATE UNIQUE INDEX RateChartIDIndex ON RateChartItem(RateChartID )");

				// The name can be reused because the previous rebuild renamed its New_member table
				// to Member.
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
						// These four values are read back from producerSet, not from the cursor,
						// so they come from the constructor arguments above rather than the old
						// row.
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
			// Versions 43 to 46 only add Settings entries by literal ID.
			case 43:
				db.execSQL("INSERT INTO Settings VALUES(" + 28 + "," + 1 + ")");
			case 44:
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

				db.execSQL("INSERT INTO Settings VALUES(" + 38 + ",'" + "1234" + "')");

				db.execSQL("INSERT INTO Settings VALUES(" + 39 + "," + 1 + ")");

				db.execSQL("INSERT INTO Settings VALUES(" + 40 + "," + 1 + ")");

			// Version 47 creates the export field tables and seeds the same first nine selections
			// and fields 1 to 23 that onCreate does.
			case 47:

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

				// The same removal of Settings entry 27 that onCreate performs.
				db.delete("Settings", "SettingsID=?", new String[]{String.valueOf(27)});

				db.execSQL("INSERT INTO Settings VALUES(" + 41 + ",'" + "13" + "')");
				db.execSQL("INSERT INTO Settings VALUES(" + 42 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 43 + "," + 1 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 44 + ",'" + "cm" + "')");
				db.execSQL("INSERT INTO Settings VALUES(" + 45 + ",'" + "bm" + "')");


				// The variable named for producers is reused as a plain holder for the temporary
				// FTP table name.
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
				// Old FtpConn rows go through Property_FtpDetails; the connection type argument is
				// 0 because the old table had no such column, and the copy takes the plain type
				// from Constants instead.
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
						// Every copied connection is given the plain connection type.
						values.put("FTPconnectiontype", Constants.CONST_FTP_CONNECTION_TYPE_PLAIN);
						db.insert(New_TABLE_PRODUCER, "FtpUrl", values);
					} while (curser.moveToNext());
				}
				curser.close();	
				db.execSQL("DROP TABLE IF EXISTS FtpConn");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO FtpConn");
			// Version 48 rebuilds SubPurchase with water percentage, status and overwrite columns,
			// adds three Settings entries, and creates PurchaseExported with its first four
			// columns.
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

				curser = db.rawQuery("SELECT * FROM SubPurchase", null);
				if (curser.moveToFirst()) {
					do {
						// The cursor supplies the stored purchase values; water percentage, the
						// four statuses and the four overwrite flags are passed as the literals
						// 0.0, 1 and 0, since the old table had none of them.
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
						// The date is put as the decimal text of the long; SubPurchaseDate has
						// INTEGER affinity, so SQLite stores it as a number again.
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
						// SubPurchaseID is not put into values, so the rebuilt table numbers its
						// rows afresh in cursor order.
						db.insert(New_TABLE_PRODUCER, "SubPurchaseID", values);
					} while (curser.moveToNext());
				}
				curser.close();	
				db.execSQL("DROP TABLE IF EXISTS SubPurchase");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO SubPurchase");

				db.execSQL("INSERT INTO Settings VALUES(" + 46 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 47 + "," + 2 + ")");
				db.execSQL("INSERT INTO Settings VALUES(" + 48 + "," + 2 + ")");

				db.execSQL("CREATE TABLE PurchaseExported (" +
						"PurchaseExportedID INTEGER PRIMARY KEY AUTOINCREMENT, " +
						"PurchaseExportedStatus INTEGER NOT NULL, " +
						"PurchaseExportedDate LONG NOT NULL, " +
						"PurchaseExportedShift INTEGER NOT NULL )");
			case 49:
				db.execSQL("INSERT INTO Settings VALUES(" + 49 + "," + 2 + ")");
			// Version 50 rebuilds Member with e-mail, deposit, gender and caste columns, then
			// creates and seeds CasteType.
			case 50:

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
						// This copy also writes ProvideIncentive and IncentiveAmt, taken through
						// producerSet from the old row's values.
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
						// RF_ID and the fields after it are read back from producerSet, which was
						// built with literal arguments for them rather than the old row's values.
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

			// Version 52 turns the FtpConn row into separate Settings entries and then drops
			// FtpConn; if FtpConn holds several rows, each one adds a full set of entries.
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
						// Numbers are concatenated into the statement, while text read from the
						// old row is bound with ?, so a quote inside the text stays part of the
						// value.
						db.execSQL("INSERT INTO Settings VALUES(" + Constants.CONST_SETTINGS_ID_FTP_CONNECTION_TYPE + ",'" + String.valueOf(str_long) + "')");

						str = ftpDetailsSet.getUrlName();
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

						str = "192.168.1.108";
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP + ", '" + String.valueOf(str) + "')");

						str_long = ftpDetailsSet.getdeleteoldrecord();
						// The retention value moves into Settings under its Constants ID, as text
						// like the other entries.
						db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS + ", '" + String.valueOf(str_long) + "')");


					} while (curser.moveToNext());
				}
				curser.close();
				//once done, drop the table FTP

				db.execSQL("DROP TABLE IF EXISTS FtpConn");

			// Version 53 adds the internet type entry, set to the SIM constant.
			case 53:
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_INTERNET_TYPE + ", '" + Constants.CONST_SETTINGS_INTERNET_TYPE_SIM + "')");
			// Version 54 has no statements of its own and runs straight on into 55.
			case 54:
			case 55:
				// Versions 55 to 57 add the producer number, water percentage, automatic producer,
				// tear button, security breach, validation, summary SMS and FAT and SNF limit
				// entries, with the same defaults onCreate uses.
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PRODUCER_NO_YES_NO + ", '" + Constants.CONST_PROCUREMENT_PRODUCER_NO_YES + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_ALLOW_WATER_PERCENTAGE_YES_NO + ", '" + Constants.CONST_PURCHASE_ALLOW_WATER_PERCENTAGE_YES + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_ALLOW_AUTOMATIC_CREATE_PRODUCER_YES_NO + ", '" + Constants.CONST_ALLOW_AUTOMATIC_CRT_PRODUCER_NO + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DISPLAY_TEAR_BUTTON_YES_NO + ", '" + Constants.CONST_PURCHASE_DISPLAY_TEAR_BUTTON_YES + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SECURITY_BREACH_YES_NO + ", '" + Constants.CONST_SECURITY_BREACH_NO + "')");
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


				// Export fields 24 and 25 are added for the purchase insert time and last time.
				db.execSQL("INSERT INTO ExportList VALUES(24,  'Purchase Insert Time ')");
				db.execSQL("INSERT INTO ExportList VALUES(25,  'Purchase Last Time')");
			case 59:

				// Version 59 adds the summary SMS milk type entry and the entry for FAT and SNF
				// above their maxima.
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SUMMARY_SMS_SELECTED_MILKTYPE + ", '" + Constants.SUMMARY_SMS_SELECT_MILKTYPE_BOTH + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_FAT_AND_SNF_GREATER_THAN_MAX_VALUE + ", '" + Constants.CONST_SETTINGS_FAT_SNF_GREATER_THAN_DISPLAY_ERROR + "')");
			// Version 60 rebuilds Member with ProducerStatus and then adds the absentee summary
			// entry.
			case 60:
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
						// ProducerStatus is read from producerSet rather than the old row, which
						// had no such column; getAllAbsentProducerForShift lists only members
						// whose ProducerStatus is 1.
						values.put("ProducerStatus", producerSet.getProducerStatus());
						values.put("DefaultMilkType", producerSet.get_default_milk_type_id());
						db.insert(New_TABLE_PRODUCER, "MemberID", values);

					} while (curser.moveToNext());
				}
				curser.close();
				db.execSQL("DROP TABLE IF EXISTS Member");
				db.execSQL("ALTER TABLE " + New_TABLE_PRODUCER + " RENAME TO Member");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS_YES_NO + ", '" + Constants.CONST_EXPORT_ALLOW_ABSENDANT_SUMMARY_NO + "')");

			// Version 61 rebuilds PurchaseExported with can and testing average columns and adds
			// four Settings entries for those features.
			case 61:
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
						// Each exported session keeps its status, date and shift but gets a new
						// ID; can counts start empty and every testing average at 0.0.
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
			// Version 62 adds the plant number and company name entries, both as empty text.
			case 62 :
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER + ", '" + String.valueOf("") + "')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME + ", '" + String.valueOf("") + "')");

			// Version 63 adds the continuous auto fetch entry, rebuilds SubPurchase with the four
			// overwrite columns, then rebuilds RateChart.
			case 63:
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_CONTINOUS_OD_AUTO_FITCH_YES_NO + ", '" + Constants.CONST_CONTINOUS_OD_AUTO_FITCH_NO + "')");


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

				// RateChart gets the same rebuild and rename; RateChartID is copied from the old
				// row, since charts are found by that caller-given ID.
				String CREATE_NEW_RATE_CHART = "CREATE TABLE " + New_TABLE_RATE_CHART + " (" +
						"RateChartID INTEGER NOT NULL, " +
						"RateChartType INTEGER NOT NULL, " +
						"RateChartMilkType INTEGER NOT NULL, " +
						"RateChartLastUpdateTime LONG NULL )";

				db.execSQL(CREATE_NEW_RATE_CHART);

				curser = db.rawQuery("SELECT * FROM RateChart", null);
				if (curser.moveToFirst()) {
					do {
						rateChartSet = new Property_RateChart(
								curser.getInt(curser.getColumnIndex("RateChartID")),
								curser.getInt(curser.getColumnIndex("RateChartType")),
								curser.getInt(curser.getColumnIndex("RateChartMilkType")),curser.getLong(0));
						values = new ContentValues();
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

			// Versions 64 and 65 each add one Settings entry.
			case 64 :
				db.execSQL("INSERT INTO Settings VALUES( "+Constants.CONST_SETTINGS_ID_AUTO_PRINT_YES_NO+","+String.valueOf(Constants.CONST_PURCHASE_AUTO_PRINT_YES)+")");
			case 65 :
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_LOCK_PURCHASE_SESSION_NOT_EXPORT_YES_NO + ", '" + Constants.CONST_LOCK_PURCHASE_PREVIOUS_NOT_SESSION_EXPORT_NO + "')");

			// Version 67 adds export field 26 and the remote display entry, the same rows onCreate
			// seeds.
			case 67:
				db.execSQL("INSERT INTO ExportList VALUES(26,  'Total Amount')");
				db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_REMOTE_DISPLAY_UNIT + ", "+String.valueOf(Constants.CONST_REMOTE_UNIT_DISPLAY_NO)+")");

			// The last step, reached from every earlier case, and the only one that ends with
			// break.
			case 68:
				db.execSQL("ALTER TABLE Member ADD DefaultMilkType INTEGER NULL");
				break;
			// A stored version with no case above runs no migration; SQLiteOpenHelper still
			// records the new version afterwards.
			default:
				break;
		}
    }




	
	/**
	 * Aliases the ID as _id because Android's CursorAdapter requires a column of that name; the
	 * cursor stays open for the caller to read and close.
	 */
	public Cursor getAllCasteType()
    {
		return getWritableDatabase().rawQuery("Select CasteTypeID as _id, CasteTypeName from CasteType",new String[]{});
    }
	
	/**
	 * Port list for the analyzer picker, with the ID exposed as _id; the caller reads and closes
	 * the cursor.
	 */
	public Cursor getAllAnalayzerPort()
    {
		return getWritableDatabase().rawQuery("Select PortAnalayzerID as _id, PortAnalayzerNumber from PortAnalayzer",new String[]{});
    }
	
	/**
	 * Same shape as getAllAnalayzerPort, over the weighing scale port table.
	 */
	public Cursor getAllWeighingScalePort()
    {
		return getWritableDatabase().rawQuery("Select PortWeighingScaleID as _id, PortWeighingScaleNumber from PortWeighingScale",new String[]{});
    }
	
	/**
	 * Checks the column list of an empty result, so no rows are read; any exception, such as a
	 * missing table, is logged and answered with false.
	 */
	public Boolean IsColumnExists(String table, String column)
	{
	    try
	    {
	    	SQLiteDatabase db = getWritableDatabase();
	    	// LIMIT 0 yields no rows, only the table's column names
	        Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
	        // getColumnIndex gives -1 for a name the result does not contain.
	        if (cursor.getColumnIndex(column) != -1)
	        {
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
	        return false;
	    }
	}
	
	/**
	 * Number and name of one member; the int ID is concatenated into the SQL and the caller closes
	 * the returned cursor.
	 */
	public Cursor getProducerNumberandNameforProducerID(int inputProducerID)
    {
		return getWritableDatabase().rawQuery("Select MemberNumber, MemberName from Member WHERE MemberID = " + inputProducerID,new String[]{});
    }
        
    /**
     * Runs the same MemberID lookup as getProducerNumberandNameforProducerID; the parameter is a
     * member ID.
     */
    public Cursor getProducerNumberandNameforAdvanceID(int inputProducerID)
    {
    	return getWritableDatabase().rawQuery("Select MemberNumber, MemberName from Member WHERE MemberID = " + inputProducerID,new String[]{});
    }
    
    /**
     * Finds the session before the one being entered, judged by the last inserted row, the highest
     * SubPurchaseID, rather than by the latest date.
     */
    public Cursor getSubpurchaseLastRowDateandTime(long inputEntryDate, int inputEntryShiftType)
    {
    	
    	SQLiteDatabase db = getWritableDatabase();
    	
    	// For shift 1 the earlier session lies on an earlier date; for a later shift it is any
    	// smaller shift on or before the same date. Example: entering date D shift 2 returns the
    	// newest inserted row dated D or earlier with shift 1.
    	if(inputEntryShiftType == 1)
    	{
    		
    		return db.rawQuery("Select SubPurchaseDate, ShiftType from SubPurchase WHERE SubPurchaseDate < " + inputEntryDate + " ORDER BY SubPurchaseID DESC LIMIT 1" ,new String[]{});
    		
    	}
    	else 
    	{
    		
    		return db.rawQuery("Select SubPurchaseDate, ShiftType from SubPurchase WHERE (SubPurchaseDate <= " + inputEntryDate + " AND ShiftType < " + inputEntryShiftType + ") ORDER BY SubPurchaseID DESC LIMIT 1" ,new String[]{});
    		
    	}
    	
    }
    
    public Cursor getProcurementAmountforProducerID(int inputMonthProducerID, long inputMonthFromDate, long inputMonthToDate)
    {
    	return getWritableDatabase().rawQuery("Select SUM(Liters)* AVG(Rates AS Liters FROM SubPurchase JOIN Member ON SubPurchase.MemberID = Member.MemberID WHERE SubPurchase.SubPurchaseDate BETWEEN " + inputMonthFromDate + " AND " + inputMonthToDate + " AND Member.MemberID = " + inputMonthProducerID,new String[]{});
    }
    
	/**
	 * Inserts a member from every field of the property object and leaves MemberID for SQLite to
	 * assign; the database closes in finally whether or not the insert succeeds.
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
		
	        // The second argument matters only when values is empty, which cannot happen here
	        // because every column is put above.
	        db.insert("Member", "MemberID", values);
			
		}
    	catch (SQLException Exp)
    	{
    		
    		Log.e( "Database Execption", Exp.toString() );

    	}
    	finally
    	{
			
    		db.close();
			
		}
		
	}
    
	/**
	 * Deletes only the Member row; that member's purchases, missing entries and advances stay
	 * until DeleteSubpurchaseforMemberID and the other delete methods remove them.
	 */
	public void DeleteMember(int selectedMember_id) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		db.delete("Member", "MemberID=?", new String[] { String.valueOf(selectedMember_id) });
		
		db.close();
		
	}
    
    /**
     * AdvanceDeduction rows pointing at this advance are not removed here;
     * DeleteAdvanceDeductionforAdvanceID does that.
     */
    public void DeleteAdvance(int selectedAdvance_id) {
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		db.delete("Advance", "AdvanceID=?", new String[] { String.valueOf(selectedAdvance_id) });
		
		db.close();
		
	}
    
    /**
     * Package-private cursor over all members for a picker, with MemberID as _id; the caller
     * closes it.
     */
    Cursor getAllMember()
    {
    	return getWritableDatabase().rawQuery("Select MemberID as _id, MemberName, MemberNumber from Member",new String[]{});
    }
    
    /**
     * Every advance of one member with its deduction plan; the inner join leaves out advances
     * whose member no longer exists.
     */
    public List<Property_Advance> getAllAdvance(int inputMemberID) {
		
		List<Property_Advance> AdvanceList = new ArrayList<Property_Advance>();
		
		String selectQuery = "SELECT Advance.AdvanceID,Advance.MemberID,Advance.AdvanceDate,Advance.AdvanceType,Advance.AdvanceQty,Advance.AdvanceAmt,Advance.AdvanceDeductionAmt,Advance.AdvanceDeductionType,Advance.AdvanceDeductionMonthlyDate,Advance.AdvanceRemarks FROM Advance JOIN Member ON Advance.MemberID = Member.MemberID WHERE Advance.MemberID = " + inputMemberID;
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) 
		{
			
			do 
			{
				
				Property_Advance PropertyAdvance = new Property_Advance(cursor.getInt(cursor.getColumnIndex("AdvanceID")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getLong(cursor.getColumnIndex("AdvanceDate")), cursor.getInt(cursor.getColumnIndex("AdvanceType")), cursor.getDouble(cursor.getColumnIndex("AdvanceQty")), cursor.getDouble(cursor.getColumnIndex("AdvanceAmt")), cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionAmt")), cursor.getInt(cursor.getColumnIndex("AdvanceDeductionType")), cursor.getInt(cursor.getColumnIndex("AdvanceDeductionMonthlyDate")), cursor.getString(cursor.getColumnIndex("AdvanceRemarks")));
				AdvanceList.add(PropertyAdvance);
				
			} 
			
			while (cursor.moveToNext());
			 
		}
		
		cursor.close();
		db.close();
			
		return AdvanceList;
		
    }
    
    /**
     * Package-private overload with no argument, returning a cursor shaped for a picker: _id and
     * name of each member with advances.
     */
    Cursor getAllAdvance()
    {
    	// A member with several advances is listed once.
    	return getWritableDatabase().rawQuery("Select DISTINCT Member.MemberID as _id, Member.MemberName from Member JOIN Advance ON Member.MemberID = Advance.MemberID",new String[]{});
    }
    
    /**
     * Rewrites every stored column of the member with selectedMember_id and returns the number of
     * rows changed, 0 for an unknown ID; a number already used by another member makes the update
     * fail on the unique index.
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
        
		int productID_my = db.update("Member", values, "MemberID=?", new String[] { String.valueOf(selectedMember_id) });
		
		return productID_my;
		
	}
    
    /**
     * Members with at least one purchase or missing entry inside the range; BETWEEN includes both
     * ends, so an entry dated exactly inputToDate counts.
     */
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
				
				// Cursor getInt reads NULL as 0, so members whose later columns are NULL get 0 for
				// gender, caste, status and default milk type.
				Property_Producer PropertyProducer = new Property_Producer(cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getString(cursor.getColumnIndex("MemberName")), cursor.getString(cursor.getColumnIndex("MemberNumber")), cursor.getInt(cursor.getColumnIndex("ProvideIncentive")), cursor.getString(cursor.getColumnIndex("IncentiveAmt")), cursor.getString(cursor.getColumnIndex("BankName")), cursor.getString(cursor.getColumnIndex("BankBranchName")), cursor.getString(cursor.getColumnIndex("AccountName")), cursor.getString(cursor.getColumnIndex("AccountNumber")), cursor.getString(cursor.getColumnIndex("CellNumber")), cursor.getString(cursor.getColumnIndex("AadharCardNumber")), cursor.getInt(cursor.getColumnIndex("NoOfCows")), cursor.getInt(cursor.getColumnIndex("NoOfBuffalos")), cursor.getInt(cursor.getColumnIndex("ModeOfPayment")), cursor.getString(cursor.getColumnIndex("RF_ID")), cursor.getString(cursor.getColumnIndex("Address")), cursor.getString(cursor.getColumnIndex("ExportParameter1")), cursor.getString(cursor.getColumnIndex("ExportParameter2")), cursor.getString(cursor.getColumnIndex("ExportParameter3")), cursor.getString(cursor.getColumnIndex("EmailID")),  cursor.getString(cursor.getColumnIndex("ProducerDepositAmount")), cursor.getInt(cursor.getColumnIndex("ProducerGender")), cursor.getInt(cursor.getColumnIndex("ProducerCaste")), cursor.getInt(cursor.getColumnIndex("ProducerStatus")), cursor.getInt(cursor.getColumnIndex("DefaultMilkType")));
				ProducerList.add(PropertyProducer);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return ProducerList;
	}
    
	/**
	 * TS rows of every chart at once, ordered by item ID; chart type and item ID are passed as 0L,
	 * so only the step and its rate carry data.
	 */
	public List<Property_Chart_Item_TS> getAllChartItemTS() {

		List<Property_Chart_Item_TS> lst_rateitem = new ArrayList<Property_Chart_Item_TS>();
		 
		// Select All Query
		String selectQuery = "SELECT * FROM TSChartItem " + "ORDER BY TSChartItem.TsChartItemID";
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				Property_Chart_Item_TS PropertyRate = new Property_Chart_Item_TS(0L, 0L,  cursor.getDouble(cursor.getColumnIndex("TsChartItemTS")), cursor.getDouble(cursor.getColumnIndex("TsChartItemTSRate")));
				lst_rateitem.add(PropertyRate);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return lst_rateitem;
	}
	
	/**
	 * KG rows of every chart, with 0L for chart type and item ID and only the FAT rate read from
	 * the row.
	 */
	public List<Property_KG_Chart_Item> getAllKGRateChartItem() {

		List<Property_KG_Chart_Item> lst_rateitem = new ArrayList<Property_KG_Chart_Item>();
		 
		// Select All Query
		String selectQuery = "SELECT * FROM KGRateChartItem ORDER BY KGRateChartItem.KGRateChartItemID";
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				Property_KG_Chart_Item PropertyRate = new Property_KG_Chart_Item(0L, 0L,  cursor.getDouble(cursor.getColumnIndex("KGRateChartItemFATRate")));
				lst_rateitem.add(PropertyRate);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return lst_rateitem;
	}
	
	/**
	 * Java picks this overload for an int argument; a long argument reaches the joined version
	 * further down, which also fills in chart type and item ID.
	 */
	public List<Property_RateChartItem> getAllRateChartItem(int inputRateChartID) {

		List<Property_RateChartItem> lst_rateitem = new ArrayList<Property_RateChartItem>();
		 
		String selectQuery = "SELECT * FROM RateChartItem WHERE RateChartID = " + inputRateChartID + " ORDER BY RateChartItem.RateChartItemID";
		 
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		 
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				
				Property_RateChartItem PropertyRate = new Property_RateChartItem(0L, 0L,  cursor.getDouble(cursor.getColumnIndex("FAT")), cursor.getDouble(cursor.getColumnIndex("SNF")), cursor.getDouble(cursor.getColumnIndex("RateValue")));
				lst_rateitem.add(PropertyRate);
			
				} while (cursor.moveToNext());
			}
		 
		cursor.close();
		db.close();
		return lst_rateitem;
	}
	
	/**
	 * Type and ID of the chart for one milk type, returned as a cursor the caller reads and
	 * closes.
	 */
	public Cursor getRateChartTypeForMilkType(int RateChartMilkType)
	{
		
		SQLiteDatabase db = getWritableDatabase();
	
		return db.rawQuery("Select RateChartType, RateChartID from RateChart WHERE RateChartMilkType = ' " + RateChartMilkType + " '" ,new String[]{});
	
	}
	
	/**
	 * Despite the name this reads RateChart, not Settings, selecting charts by RateChartType.
	 */
	public Cursor getSettingsRateChartType(int RateChartType)
	{
		
		SQLiteDatabase db = getWritableDatabase();
	
		return db.rawQuery("Select RateChartType, RateChartID from RateChart WHERE RateChartType = ' " + RateChartType + " '" ,new String[]{});
	
	}
	
	/**
	 * Last update time of the chart for one milk type, returned as a cursor for the caller to read
	 * and close.
	 */
	public Cursor getRateChartLastUpdateTime(int RateChartMilkType)
	{
		
		SQLiteDatabase db = getWritableDatabase();
	
		return db.rawQuery("Select RateChartLastUpdateTime, RateChartMilkType from RateChart WHERE RateChartMilkType = ' " + RateChartMilkType + " '" ,new String[]{});
	
	}
	
	/**
	 * Every member in MemberID order with all stored columns.
	 */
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
	
	/**
	 * Returns null when no member has this ID; getAllViewMembSubpurFATSNF uses that null to find
	 * and delete purchases whose member is gone.
	 */
	public Property_Producer getMemberDetails(int inputMemberID) {
		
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



    /**
     * The RF ID is bound as a parameter; RF_ID has no unique index, so when several members share
     * one the last row returned wins, and null means none matched.
     */
    public Property_Producer getMemberDetailsForRF_ID(String rfId) {
        String selectQuery = "SELECT * FROM Member WHERE RF_ID = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Property_Producer membProp = null;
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
        cursor.close();
        db.close();
        return membProp;

    }

    /**
     * Count of members with this number; the unique index keeps it at 0 or 1. The parameter holds
     * a MemberNumber, not a MemberID.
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
     * Uses a read-only handle; returns null for an unknown number, and the unique index lets at
     * most one row match.
     */
    public Property_Producer GetMemberforMemberNumber(String MemberNumber) {
        SQLiteDatabase db = this.getReadableDatabase();
        Property_Producer membProp = null;
        String sqlquery = "SELECT * FROM Member WHERE MemberNumber=?";

        Cursor cursor = db.rawQuery(sqlquery, new String[]{String.valueOf(MemberNumber)});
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
     * Counts members holding the RF ID, the one being edited included.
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
     * Counts members other than memberID that already use the number, so saving a member with its
     * own unchanged number gives 0.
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
     * Counts purchases at one date, shift and serial; all three are concatenated into the SQL as
     * numbers.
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
     * Purchase at one date, shift and serial, or null; names, export fields and water percentage
     * come back empty or 0.0, and the status and overwrite flags are the literals 1 and 0 rather
     * than the stored values.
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
     * Removes every purchase of one member, the purchase part of clearing up after DeleteMember.
     */
    public void DeleteSubpurchaseforMemberID(int MemberID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SubPurchase", "MemberID=?", new String[]{String.valueOf(MemberID)});
        db.close();
    }

    /**
     * The cutoff is now minus the given number of calendar days, to the millisecond. Example:
     * called at 10:00 on the 31st with 30, the cutoff is 10:00 on the 1st and purchases dated
     * before it are deleted; 0 deletes every purchase dated before now.
     */
    public void DeleteSubpurchaseOldHistory(int numberOfDaysToTakeBackUp) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -numberOfDaysToTakeBackUp);
        long pDate = calendar.getTimeInMillis();

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SubPurchase", "SubPurchaseDate<?", new String[]{String.valueOf(pDate)});
        db.close();
    }

    /**
     * Deletes one purchase by ID; the serials after it close up only through a separate
     * UpdateSubpurchaseForSerialDelete call.
     */
    public void DeleteSubpurchase(int subpurchID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SubPurchase", "SubPurchaseID=?", new String[]{String.valueOf(subpurchID)});
        db.close();
    }

    /**
     * Deletes one missing entry by ID; UpdateMissingForSerialDelete closes the serial gap it
     * leaves.
     */
    public void DeleteMissingEntry(int missingEntryID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("MissingEntry", "MissingEntryID=?", new String[]{String.valueOf(missingEntryID)});
        db.close();
    }

    /**
     * The same delete as DeleteAdvance, also leaving its AdvanceDeduction rows.
     */
    public void DeleteAdvanceFor(int AdvanceID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Advance", "AdvanceID=?", new String[]{String.valueOf(AdvanceID)});
        db.close();
    }

    /**
     * One session's purchases with member name, number and export fields joined in from Member, in
     * Serialno order; purchases whose member is missing drop out of the inner join.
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

        // startDate is a Long; a null one is concatenated as the word null, and a comparison with
        // NULL matches no row, giving an empty list.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sqlquery, null);

        if (cursor.moveToFirst()) {
            do {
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
     * The same session list read without a join, so purchases with no member row are included;
     * member numbers are filled in after the cursor is closed.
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
                memberList.add(membProp);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // Fill in member numbers; purchases whose member no longer exists are deleted
        for (int i = 0; i < memberList.size(); i++) {
            Property_Subpurchase prop = memberList.get(i);
            // MemberID 0 is skipped, so such a purchase keeps an empty number and is not deleted.
            if (prop.getMemberID() != 0) {
                // The cursor and handle above are already closed, so each getMemberDetails call
                // opens and closes the database on its own.
                Property_Producer producerProperty = getMemberDetails(prop.getMemberID());
                if (producerProperty != null)
                    prop.setMemberNumber(producerProperty.getMemberNumber());
                else {
                    // The purchase is deleted from the table but stays in the list returned by
                    // this call.
                    DeleteSubpurchase(prop.getPurchaseID());
                }
            }
        }

        return memberList;
    }


    /**
     * One member's purchases of one milk type in a date range; shift, member ID and serial are 0
     * and both time fields are 1000, so only date, milk type, liters, FAT, SNF, CLR and rate come
     * from the row.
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


    /**
     * One member's purchases in the range with member name and number from the join; the range is
     * inclusive at both ends.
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
        // return subpurchase detail list
        return subpurchaseDetailsList;
    }

    /**
     * user_ID 0 means every member; any other value keeps only that MemberID. user_ID is a Long,
     * so the comparison with 0 unboxes it and a null throws NullPointerException.
     */
    public List<Property_Subpurchase> getAllproducer(Long FromDate_time, Long ToDate_time, Long user_ID) {
        List<Property_Subpurchase> subpurchaseDetailsList =
                new ArrayList<Property_Subpurchase>();
        String selectQuery = "";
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
        // Both values are bound as text; SubPurchaseDate and ShiftType have INTEGER affinity, so
        // SQLite compares the bound digits as numbers, and the date must be passed as its decimal
        // digits.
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
     * Only date, shift, SubPurchaseID and Serialno are read from each row. The other fields are
     * filled with fixed placeholders, so the result is good only for identifying a member's rows.
     */
    public List<Property_Subpurchase> getAllSubpurchaseForMember(int MemberID_Appname) {
        List<Property_Subpurchase> subpurchaseDetailsList =
                new ArrayList<Property_Subpurchase>();
        String selectQuery = "SELECT * FROM SubPurchase WHERE MemberID = " + MemberID_Appname;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Placeholder values besides date, shift, ID and serial: empty names, zero amounts,
                // status flags 1 and overwrite flags 0.
                Property_Subpurchase subpurchaseDetails = new Property_Subpurchase("", "", cursor.getLong(cursor.getColumnIndex("SubPurchaseDate")), cursor.getInt(cursor.getColumnIndex("ShiftType")), cursor.getInt(cursor.getColumnIndex("SubPurchaseID")), 0, 0, 0, 0, 0, 0, 0, cursor.getInt(cursor.getColumnIndex("Serialno")), "", "", "", 0, 0, 0, 0.0, 1,1,1,1,0,0,0,0);

                // Adding subpurchase detail row to list
                subpurchaseDetailsList.add(subpurchaseDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return subpurchaseDetailsList;
    }

    /**
     * Only MissingEntryID, MemberID, date, shift and MissingEntrySerialNo are read. The other
     * fields are zero.
     */
    public List<Property_Missing_Entry> getAllMissingEntryForMember(int MemberID_Appname) {
        List<Property_Missing_Entry> MissingEntryDetailsList =
                new ArrayList<Property_Missing_Entry>();
        String selectQuery = "SELECT * FROM MissingEntry WHERE MemberID = " + MemberID_Appname;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Property_Missing_Entry missingentryDetails = new Property_Missing_Entry(cursor.getInt(cursor.getColumnIndex("MissingEntryID")), cursor.getInt(cursor.getColumnIndex("MemberID")), cursor.getLong(cursor.getColumnIndex("MissingEntryDate")), cursor.getInt(cursor.getColumnIndex("MissingEntryShift")), 0, cursor.getInt(cursor.getColumnIndex("MissingEntrySerialNo")), 0, 0);

                // Adding missing entry row to list
                MissingEntryDetailsList.add(missingentryDetails);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return MissingEntryDetailsList;
    }

    public List<Property_Advance> getAllAdvanceForMember(int MemberID_Appname) {
        List<Property_Advance> AdvanceDetailsList =
                new ArrayList<Property_Advance>();
        String selectQuery = "SELECT * FROM Advance WHERE MemberID = " + MemberID_Appname;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Only AdvanceID is read; every other field is 0 or empty, so the list serves for
                // counting or deleting a member's advances.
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
     * Always adds a row, even for an ID already present; UpdateSettings is the way to change an
     * existing value.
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
     * Returns the number of rows changed: 0 when the ID has no row, since update never inserts,
     * and more than 1 if the ID was inserted twice.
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
     * Counts every Settings row, duplicates included.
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

    /**
     * Every Settings row in table order, duplicates included, each as an ID and text value.
     */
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
     * Reads ID and value by position 0 and 1, relying on the Settings column order; when an ID
     * appears twice, the later row's value replaces the earlier one in the map.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, String> getAllSettingsDetailsUsingHashMap() {
        SQLiteDatabase db = getWritableDatabase();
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
     * Writes one FtpConn row from the details object; the table has no key, so each call adds
     * another row.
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
     * With no where clause every FtpConn row gets the same values; the result is the number of
     * rows changed, 0 when the table is empty.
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
     * Number of FtpConn rows, 0 when the table is empty.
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
     * The last FtpConn row as Property_FtpDetails, or null when the table is empty.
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
     * Adds a key row; an SQLException is logged, and the database closes in finally either way.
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
     * Walks every row and keeps the last key it sees; with no rows the initial value is returned
     * unchanged.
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
     * Sets every ProductRegister row to the key and returns how many rows changed; 0 means there
     * was no row and AddRegisterKey is needed instead.
     */
    public int UpdateRegistryKey(String registryKey) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("RegistryKey", registryKey);


        // updating row return
        return db.update("ProductRegister", values, null, null);

    }

    /**
     * Number of stored key rows; 0 tells callers the key has never been added.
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
     * Package-private. Takes the two timestamps as arguments: entryTiming becomes
     * PurchaseInsertDateTime and LastDate_time PurchaselastDateTime. Serialno is stored as given,
     * so an entry placed inside a session needs UpdateSubpurchaseForSerialInsert run first.
     */
    void InsertPurchase(Property_Subpurchase Purchase, long entryTiming, long LastDate_time) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The date is put as decimal text; INTEGER affinity stores it as a number.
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


	// Update Subpurchase Information in database
    public int UpdateSubpurchase(Property_Subpurchase subpurchase, long lastDateTime) {
        int updateSub = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues dailyRecord = new ContentValues();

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
        updateincentive = db.update("SubPurchase", dailyRecord, "SubPurchaseID=?", new String[] { String.valueOf(purchaseid) });
        return updateincentive;
    }
    
    // Shift serial numbers up to make room for a subpurchase entry
    // inserted between two existing sub purchase entries
    public void UpdateSubpurchaseForSerialInsert(int intSerialNo, long purchaseDate, int shiftType) {
        SQLiteDatabase db = this.getWritableDatabase();
        String serians = "Serialno";
        // Every SubPurchase row of the session with Serialno at or above intSerialNo moves up by
        // one. Run it before inserting the new row at intSerialNo, or the new row would be shifted
        // along with the others.
        String updatequery = "UPDATE SubPurchase SET "+serians+" = "+serians+"+1 WHERE "+serians+" >= "+intSerialNo + " AND SubPurchaseDate = ? AND ShiftType = ?";
        // Example: with serials 1 to 5 and intSerialNo 3, rows 3, 4 and 5 become 4, 5 and 6,
        // leaving 3 free for the new row.
        db.execSQL(updatequery, new Object[]{purchaseDate, shiftType});
        db.close();
    }

    // Shift serial numbers down after deleting a subpurchase entry from
    // between two existing sub purchase entries
    public void UpdateSubpurchaseForSerialDelete(int intSerialNo, long purchaseDate, int shiftType) {
        SQLiteDatabase db = this.getWritableDatabase();
        String serians = "Serialno";
        // The session's rows strictly above intSerialNo move down by one, so run it after the row
        // at intSerialNo is deleted; if it runs first, the deleted row's neighbour would take the
        // same serial.
        String updatequery = "UPDATE SubPurchase SET "+serians+" = "+serians+"-1 WHERE "+serians+" > "+intSerialNo + " AND SubPurchaseDate = ? AND ShiftType = ?";
        // Example: after serial 2 of 1 to 4 is deleted, rows 3 and 4 become 2 and 3.
        db.execSQL(updatequery, new Object[]{purchaseDate, shiftType});
        db.close();
    }

    // Shift missing entry serial numbers down after deleting a missing entry
    // from between two existing missing entries
    public void UpdateMissingForSerialDelete(int intSerialNo, long missingDate, int shiftType) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The session's missing entries are renumbered. Example: deleting serial 3 from 1..5
        // turns 4 and 5 into 3 and 4.
        String updatequery = "UPDATE MissingEntry SET MissingEntrySerialNo = MissingEntrySerialNo-1 WHERE MissingEntrySerialNo > "+intSerialNo + " AND MissingEntryDate = ? AND MissingEntryShift = ?";
        // Date and shift are bound as parameters; only the serial is concatenated into the SQL.
        db.execSQL(updatequery, new Object[]{missingDate, shiftType});
        db.close();
    }
    
    // Purchase validation against the allowed FAT, CLR and SNF ranges
 	public boolean ValidatePurchase(Double FAT, Double CLR, Double SNF) {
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
        if (cursor.moveToFirst()) 
        {
            do 
            {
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
            	iMaxSerialCount = cursor.getInt(0);              
            } while (cursor.moveToNext());
        }
        db.close();
        return iMaxSerialCount;
    }
      
    //return max missing entry serial for given date
    public int getMaxSerialMissEntryForDateShiftCount(long milliseconds){
        int iMaxSerialCount=0;
        SQLiteDatabase db = this.getReadableDatabase();       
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
       String whereClause = "RateChartID="+ ratechart.getRateChartID();

       ContentValues RateChartItem = new ContentValues();
       RateChartItem.put("RateChartID", ratechart.getRateChartID());
       RateChartItem.put("RateChartType", ratechart.getRateChartType());
       RateChartItem.put("RateChartMilkType", ratechart.getRateChartMilkType());
       RateChartItem.put("RateChartLastUpdateTime", ratechart.getRateChartLastUpdate());
       updateratechart = db.update("RateChart", RateChartItem, whereClause, null);
       return updateratechart;
   }

   // Delete Rate Chart items of the given chart
   public void DeleteRateChartItem(long lRateChartID)
   {
   	SQLiteDatabase db = this.getWritableDatabase();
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
       // One ContentValues serves every item; each put replaces the previous item's value for that
       // key, so each insert sees only the current item's four columns.
       ContentValues RateChartItem = new ContentValues();
       // A single transaction commits the whole chart at once; if anything in the loop throws,
       // endTransaction runs without setTransactionSuccessful and every row inserted so far is
       // rolled back.
       db.beginTransaction();
       try
       {	        	
       	for (int i = 0; i < ratechartitem.size(); i++) 
	        {
	            RateChartItem.put("RateChartID", ratechartitem.get(i).getRateChartID());
	            RateChartItem.put("FAT", ratechartitem.get(i).getRateChartItemFAT());
	            RateChartItem.put("SNF", ratechartitem.get(i).getRateChartItemSNF());
	            RateChartItem.put("RateValue", ratechartitem.get(i).getRateChartItemRate());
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
    		db.insert("KGRateChartItem", "KGRateChartItemID", kgChartItem);     
    	     
    db.close();    
}

// Update a Rate Chart item
public int UpdateRateChartItem(Property_RateChartItem ratechartitem)
{
    SQLiteDatabase db = this.getWritableDatabase();
    int updatetemp = 0;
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


	/**
	 * TS rows of one chart with chart type and item ID filled in, ordered by item ID.
	 */
	public List<Property_Chart_Item_TS> getAllChartItemTS(long RateChartID) {
		List<Property_Chart_Item_TS> lst_rateitem = new ArrayList<Property_Chart_Item_TS>();
		String selectQuery = "SELECT TSChartItem.TsChartItemID,"
				+ "RateChart.RateChartType,"
				+ "TSChartItem.TsChartItemTS,"
				+ "TSChartItem.TsChartItemTSRate"
				+ " FROM TSChartItem"
				+ " JOIN RateChart ON TSChartItem.RateChartID =RateChart.RateChartID"
				+ " WHERE RateChart.RateChartID=" + RateChartID
				+ " ORDER BY TSChartItem.TsChartItemID";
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
	 * KG rate of one chart, or null; with several rows the last one returned wins.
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

	/**
	 * Count of FAT and SNF rows in one chart, 0 when the chart is empty.
	 */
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

	/**
	 * Count of TS rows in one chart.
	 */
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

	/**
	 * Count of KG rows in one chart.
	 */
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

	/**
	 * Counts rows at the nearest grid point at or below both readings. Example: with FAT steps 3.0
	 * and 3.1 and SNF steps 8.0 and 8.5, readings 3.15 and 8.3 pick FAT 3.1 and SNF 8.0. The two
	 * maxima are found separately, so a missing pair, or a reading below the lowest step, gives 0.
	 */
	public int getisRateExistsForFATAndSNFCount(double FAT_value,
			double SNF_value, long RateChartID) {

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

	/**
	 * FAT-only form: rows at the largest FAT step not above the reading, so a chart with several
	 * SNF values per FAT step returns a count above 1.
	 */
	public int getisRateExistsForFATCount(double FAT_value, long RateChartID) {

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

	/**
	 * Strictly below: a reading exactly on a step picks the step under it. Example: steps 10 and
	 * 11 with a reading of 11 select 10; a reading at or below the lowest step gives 0.
	 */
	public int getisRateExistsForFATCountinTS(double TS_value, long RateChartID) {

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

	/**
	 * The same strictly-below TS lookup as getisRateExistsForFATCountinTS; only the parameter name
	 * differs.
	 */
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

	/**
	 * Count of KG rows in one chart.
	 */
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

	/**
	 * Largest FAT step of one chart; an empty chart gives a NULL MAX, read as 0.
	 */
	public double getMaxFATforRatechart(long RateChartID) {

		String selectQuery = "SELECT MAX(FAT) FROM RateChartItem WHERE RateChartID = "
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int maxFAT = 0;
		if (c.moveToFirst()) {
			do {
				maxFAT = c.getInt(0);
			} while (c.moveToNext());
		}
		db.close();

		return maxFAT;
	}

	/**
	 * Largest SNF step of one chart, 0 for an empty chart.
	 */
	public double getMaxSNFforRatechart(long RateChartID) {

		String selectQuery = "SELECT MAX(SNF) FROM RateChartItem WHERE RateChartID = "
				+ RateChartID;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		int maxSNF = 0;
		if (c.moveToFirst()) {
			do {
				maxSNF = c.getInt(0);
			} while (c.moveToNext());
		}
		db.close();
		return maxSNF;
	}

	/**
	 * The same nearest-below selection as getisRateExistsForFATAndSNFCount, returning RateValue of
	 * the last matching row, or 0 when no grid point lies at or below both readings.
	 */
	public double getRateChartItemForFAT_SNF_RateChartID(double FAT_value,
			double SNF_value, long RateChartID) {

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
				rate = c.getDouble(c.getColumnIndex("RateValue"));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return rate;
	}

	/**
	 * Rate at the largest FAT step not above the reading, ignoring SNF; with several SNF rows at
	 * that step the last one returned wins.
	 */
	public double getRateChartItemForFAT_RateChartID(double FAT_value,
			long RateChartID) {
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

	/**
	 * KG FAT rate of a chart from its last row, 0 when the chart has none.
	 */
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

	/**
	 * Rate at the largest TS step strictly below the value; 0 when no step is lower.
	 */
	public double getRateChartItemForSNFTSRate(double FAT_values,
			long RateChartID) {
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

	/**
	 * The same TS lookup as getRateChartItemForSNFTSRate.
	 */
	public double getRateChartItemForTSFAT_RateChartID(double FAT_value,
			long RateChartID) {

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

	/**
	 * One row per member for the range: Liters is the sum and Rates the plain average. Example: 10
	 * L at 30 and 2 L at 40 give Rates 35, while a liter-weighted rate would be 31.67.
	 * Unaggregated columns such as FAT and date come from one unspecified row of each group.
	 */
	public List<Property_Subpurchase> getAllFromtoDatePurchaseForProducerPeriod(
			long startdate, long enddate) {
		List<Property_Subpurchase> lst_Purchase = new ArrayList<Property_Subpurchase>();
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

	/**
	 * Per-member totals of missing entries: quantity summed, rate averaged, and the other columns
	 * taken from one row of each group.
	 */
	public List<Property_Missing_Entry> getAllFromtoDateMissingForProducerPeriod(
			long startdate, long enddate) {
		List<Property_Missing_Entry> lst_MissingEntry = new ArrayList<Property_Missing_Entry>();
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

	/**
	 * No GROUP BY, so the aggregates fold the member's entries into one row; SQLite returns that
	 * row even when nothing matches, so the list then has one element whose fields read as 0.
	 */
	public List<Property_Missing_Entry> getAllFromtoDateMissingForProducerPeriodPrint(
			long startdate, long enddate, int MemberID) {
		List<Property_Missing_Entry> lst_MissingEntry = new ArrayList<Property_Missing_Entry>();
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


	/**
	 * Inserts an advance; the date is put as decimal text and stored as a number by INTEGER
	 * affinity. An SQLException is logged, and the database closes in finally.
	 */
	public void InsertAdvance(Property_Advance advance) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		try {
			values.put("MemberID", advance.getMemberID());
			values.put("AdvanceDate", String.valueOf(advance.getDate()));
			values.put("AdvanceType", advance.getAdvanceTypeID());
			values.put("AdvanceQty", advance.getQty());
			values.put("AdvanceAmt", advance.getAmt());
			values.put("AdvanceDeductionAmt", advance.getAutoAdvanceAmt());
			values.put("AdvanceDeductionType", advance.getAdvanceDeductionType());
			values.put("AdvanceDeductionMonthlyDate", advance.getAdvanceDeductionDate());
			values.put("AdvanceRemarks", advance.getRemarks());
			db.insert("Advance", "AdvanceID", values);
		} catch (SQLException e) {
			Log.e("Database Execption", e.toString());
		} finally {
			db.close();
		}
	}


	/**
	 * Rewrites the advance with the given ID and returns the rows changed; 0 after a logged
	 * SQLException.
	 */
	public int UpdateAdvance(Property_Advance MA, int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues MAList = null;
        int count = 0;
        try {
        MAList = new ContentValues();
        MAList.put("MemberID", MA.getMemberID());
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
				
				// MemberID is a Long; a null one throws NullPointerException at longValue, and 0
				// drops the member filter.
				if(MemberID.longValue() != 0L){
		selectQuery += " WHERE Advance.MemberID=" + MemberID +
				" AND Advance.AdvanceDate BETWEEN " + period_From + " AND " + period_To;
		
				}
				else{		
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
     * Rewrites the missing entry with the given ID; returns the rows changed, or 0 after a logged
     * SQLException.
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
		// Filters on one MissingEntryID, so the sum and average equal that entry's own quantity
		// and rate, or NULL when the ID is unknown or its member is gone.
		String query =	"SELECT  " + "SUM (MissingEntryQty) AS MissingEntryQty, " +
                "AVG (MissingEntryRate)MissingEntryRate";
				
				query += " FROM MissingEntry" +
                " JOIN Member ON MissingEntry.MemberID = Member.MemberID" +
				" WHERE MissingEntryID = " + mismemid	;
		
		cr1 = db.rawQuery(query, new String[] { });
		
		return cr1;
		}
    
    // getting the last missing entry totals of a member for a period
    public Property_Missing_Entry getAllDateMissingEntryForProducerPeriod(long   period_From,  long   period_To, int MemberID){

        // The aggregate has no GROUP BY and yields exactly one row, so this returns an object
        // rather than null, with 0 for the sums when nothing matched.
        String selectQuery = "SELECT " +
        "MissingEntry.MissingEntryID," +
        "MissingEntry.MemberID," +
        "MissingEntry.MissingEntryDate," +
        "MissingEntry.MissingEntryShift," +
        "MissingEntry.MissingEntryMilkType," +
        "MissingEntry.MissingEntrySerialNo," +
        " SUM (MissingEntryQty) AS MissingEntryQty, " +
       "AVG (MissingEntryRate)MissingEntryRate";

        selectQuery +=              " FROM MissingEntry" +
                       " JOIN Member ON MissingEntry.MemberID = Member.MemberID" +
                       " WHERE MissingEntry.MissingEntryDate BETWEEN " + period_From + " AND " + period_To
                       + " AND Member.MemberID = " + MemberID ;
               

        SQLiteDatabase db = this.getWritableDatabase();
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
        	  // Only the start is put as text; LONG gives numeric affinity, so all three are
        	  // stored as numbers.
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
          return 0;
      }

	
  	 /**
  	  * Cursor holding the member's IncentiveAmt text; the caller reads and closes it.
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
  	 * The same incentive lookup, with the ID compared as a plain number.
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
  	 * One row per deduction of one bill for one member, unsummed, joined through Advance for the
  	 * member and BillGenerate for the bill.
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
  	

	/**
	 * Total deducted from one advance over all bills; SUM of no rows is NULL, read as 0.0.
	 */
	public Double getSumofdeductionamount(int id) {
		double deductionamt = 0;
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT SUM (AdvanceDeductionDeductionAmt)  AS AdvanceDeductionDeductionAmt from AdvanceDeduction WHERE AdvanceID = ' " + id + " '";

		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				deductionamt = cursor.getDouble(cursor.getColumnIndex("AdvanceDeductionDeductionAmt"));
			} while (cursor.moveToNext());
		}
		// close cursor
		cursor.close();
		db.close();
		// return deductionamt total
		return deductionamt;
	}
	/**
	 * Bill times are milliseconds, so dividing by 1000 gives the seconds strftime's unixepoch
	 * expects, and localtime moves them into the device's zone. Example: 86400000 formats as
	 * 02/01/1970 on a device set to UTC. Newest bills come first.
	 */
	public Cursor getAllBillGenerateDate() {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cs = db.rawQuery("Select BillID as _id, BillPeroidFrom,BillPeriodTo,strftime('%d/%m/%Y' , BillPeroidFrom / 1000, 'unixepoch','localtime') AS BillPeroidFromDate ,"
				+ "strftime('%d/%m/%Y' , BillPeriodTo / 1000, 'unixepoch','localtime') AS BillPeroidToDate  from BillGenerate ORDER BY BillID DESC ", null);
		return cs;
	}
	
	/**
	 * Number of purchases in the inclusive range, for any member.
	 */
	public int getisPurchaseExistsQueryforfromdatetodate(long liFromDate, long liToDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM SubPurchase WHERE SubPurchaseDate BETWEEN " + liFromDate + " AND " + liToDate, null);
		int i;
		i = cursor.getCount();
		cursor.close();
		db.close();
		// return count
		return i;
	}
	/**
	 * Number of missing entries in the inclusive range, for any member.
	 */
	public int getisMissingEntryExistsQueryforfromdatetodate(long liFromDate, long liToDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM MissingEntry WHERE MissingEntryDate BETWEEN " + liFromDate + " AND " + liToDate, null);
		int i;
		i = cursor.getCount();
		cursor.close();
		db.close();
		// return count
		return i;
	}
	/**
	 * Counts bills overlapping the requested period. AND binds tighter than OR, so the condition
	 * reads as four alternatives: the bill starts inside the period, the period covers the bill,
	 * the bill ends inside the period, or the bill covers the period. Example: bill 10..20 and
	 * request 15..25 match on the third.
	 */
	public int getAllValidateForGenerateFromBillDateToDate(long liFromBillDate, long liToBillDate) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT COUNT(*) FROM BillGenerate WHERE " + liFromBillDate + " <= BillPeroidFrom AND " + liToBillDate + " >= BillPeroidFrom OR " + liFromBillDate + " <= BillPeroidFrom AND " + liToBillDate + " >= BillPeriodTo OR " + liFromBillDate + " <= BillPeriodTo AND " + liToBillDate + " >= BillPeriodTo OR " + liFromBillDate + " >= BillPeroidFrom AND " + liToBillDate + " <= BillPeriodTo";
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
	/**
	 * Removes the bill row only; its deductions go through DeleteAdvanceDeduction.
	 */
	public void DeleteBillGenrateDate(int BillIdGr) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("BillGenerate", "BillID=?", new String[]{String.valueOf(BillIdGr)});

		db.close();
	}
	/**
	 * Removes every deduction recorded against one bill.
	 */
	public void DeleteAdvanceDeduction(int BillIdGr) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("AdvanceDeduction", "BillID=?", new String[]{String.valueOf(BillIdGr)});

		db.close();
	}

	/**
	 * Removes every deduction taken from one advance.
	 */
	public void DeleteAdvanceDeductionforAdvanceID(int advID) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("AdvanceDeduction", "AdvanceID=?", new String[]{String.valueOf(advID)});


		db.close();
	}

	/**
	 * Period and date of one bill as a cursor the caller closes.
	 */
	public Cursor getFromDatetoToDateForBillID(int BillIdGr) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cs = db.rawQuery("Select BillPeroidFrom,BillPeriodTo,BillDate from BillGenerate WHERE BillID = ' " + BillIdGr + " '", new String[]{});
		return cs;
	}
	/**
	 * Each deduction amount of one bill, unsummed; the caller closes the cursor.
	 */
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
		// A date on the shared boundary of two adjoining bills matches both, and the one returned
		// last wins; that first column is BillID.
		String selectQuery = "SELECT * FROM BillGenerate WHERE " + date + " BETWEEN BillPeroidFrom AND BillPeriodTo";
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
			values.put("AdvanceID", advanceDeduction.getAdvanceID());
			values.put("AdvanceDeductionDate", String.valueOf(advanceDeduction.getDate()));
			values.put("AdvanceDeductionDeductionAmt", advanceDeduction.getDeductionAmt());
			values.put("BillID", advanceDeduction.getBillGenID());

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
	 * Sums one member's deductions on one bill; 0 when none, because SUM of no rows is NULL and
	 * getDouble reads NULL as 0.
	 */
	public double getTotalBillAdvanceDeductionForMember(long billGenID, long memberID) {
		double totalAmt = 0;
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

		// Full advance row by ID, read with every column of Advance.
		String selectQuery = "SELECT * FROM Advance WHERE AdvanceID = " + advanceId;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Property_Advance b = null;
		// Move to first record
		if (cursor.moveToFirst()) {
			do {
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
		// Counts purchases with the same member, date, shift and milk type, so a count above 0
		// means that member already delivered that milk in the session.
		Cursor C = db.rawQuery(query, null);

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
		// No GROUP BY: the aggregate folds the member's purchases in the range into one row, so
		// the list has a single element with summed liters and averaged rate even when there are
		// none.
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
		// The same single-row aggregation for one member's missing entries in the range.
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
		// COUNT(*) always returns one row, so isExist holds the real count and the result is true
		// for 1 or more.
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
	/**
	 * The same COUNT test over one member's missing entries.
	 */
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
		// Every advance of one member, inner-joined so advances of a deleted member are left out.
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
	/**
	 * 1 when the bill exists, 0 otherwise.
	 */
	public int getisBillIDExistsQuery(int ID) {
		SQLiteDatabase db = this.getWritableDatabase();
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
		// Counts RateChart rows, duplicates included.
		Cursor C = db.rawQuery("SELECT * FROM RateChart", null);
		int i;
		i = C.getCount();
		C.close();
		db.close();
		return i;
	}
	/**
	 * Every deduction taken from one advance, each with its date, amount and bill; the join drops
	 * deductions whose advance is gone.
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
				Property_Advance_Deduction advanceDeduction = new Property_Advance_Deduction(C.getInt(C.getColumnIndex("AdvanceDeductionID")), C.getLong(C.getColumnIndex("AdvanceDeductionDate")), C.getInt(C.getColumnIndex("AdvanceID")), C.getDouble(C.getColumnIndex("AdvanceDeductionDeductionAmt")), C.getInt(C.getColumnIndex("BillID")));
				ad.add(advanceDeduction);
			} while (C.moveToNext());
		}
		C.close();
		db.close();

		return ad;
	}
	/**
	 * Purchases of one member in the inclusive range, counted.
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
	/**
	 * Missing entries of one member in the inclusive range, counted.
	 */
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
	 * The parameter holds a MemberNumber; the cursor lists matching MemberIDs for the caller to
	 * read and close.
	 */
	public Cursor getmembernumberForMemberID(String memberID) {
		SQLiteDatabase db = this.getWritableDatabase();
		// the member number is bound with the trailing space the lookup has always used
		Cursor cs = db.rawQuery("Select MemberID from Member WHERE MemberNumber = ?", new String[]{memberID + " "});
		return cs;
	}
	/**
	 * Package-private; reads one Settings value by ID as a cursor. getsecurityBerach and
	 * getRatechartType run the identical query.
	 */
	Cursor getsettPassword(int settingsID) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cd = db.rawQuery("Select SettingsValue from Settings WHERE SettingsID = " + settingsID, new String[]{});

		return cd;
	}
	/**
	 * Identical to getsettPassword.
	 */
	Cursor getsecurityBerach(int settingsID) {

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cd = db.rawQuery("Select SettingsValue from Settings WHERE SettingsID = " + settingsID, new String[]{});

		return cd;
	}
	/**
	 * Identical to getsettPassword; the caller passes the Settings ID it wants.
	 */
	Cursor getRatechartType(int settingsID) {
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cd = db.rawQuery("Select SettingsValue from Settings WHERE SettingsID = " + settingsID, new String[]{});
		return cd;
	}

	
		/**
		 * MemberID in the WHERE is unqualified and only Advance has that column, so it filters by
		 * the advance's member; BillID belongs only to AdvanceDeduction.
		 */
		public double getSumofdeductionamount(int memberID, int billID) {
			SQLiteDatabase db = this.getWritableDatabase();
			double productamount = 0.0;
			
			String selectQueryHQ = "SELECT SUM (AdvanceDeductionDeductionAmt)  AS AdvanceDeductionDeductionAmt from AdvanceDeduction JOIN Advance ON AdvanceDeduction.AdvanceID = Advance.AdvanceID WHERE MemberID =  "+memberID+" AND BillID = "+billID+"";
			Cursor cursorHQ = db.rawQuery(selectQueryHQ, null);
			if (cursorHQ.moveToFirst()) 
			{
				do 
				{
					productamount = cursorHQ.getDouble(cursorHQ.getColumnIndex("AdvanceDeductionDeductionAmt"));
				} while (cursorHQ.moveToNext());
			}

			cursorHQ.close();
			db.close();// Closing database connection
			return productamount;
		}

		
		
		
		/**
		 * Counts members with the RF ID; String.valueOf turns a null argument into the text null
		 * before quoting.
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
		 * Delegates to getCursorProducer with a quoted RF ID; null when no member matches.
		 */
		public Property_Producer getProducerDetailsForRF_ID(String RF_ID) {
			// Quotes are doubled so the value stays a single SQL string literal
			String selectQueryPQ = "SELECT * FROM Member WHERE RF_ID= '" + String.valueOf(RF_ID).replace("'", "''") + "'";
			Property_Producer producer = getCursorProducer(selectQueryPQ);
			return producer;
		}
		
		/**
		 * Builds a member from the last row of any Member query; RF_ID is passed as an empty
		 * string instead of being read, so members returned through here carry no RF ID.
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

		/**
		 * Member by ID through getCursorProducer, so the result has no RF ID.
		 */
		public Property_Producer getProducerDetails(int ProducerId) 
		{
			String selectQueryPQ = "SELECT * FROM Member WHERE MemberID = " + ProducerId;
			Property_Producer producer = getCursorProducer(selectQueryPQ);
			return producer;
		}
		
		/**
		 * Per-member totals for one session or one period, sorted ascending by FAT, SNF or liters
		 * as prccmntType selects.
		 */
		public List<Property_Subpurchase> getAllPurchaseForProducerPeriodandSession(int shiftType, 
				long sessionDate, long fromDate, long toDate, final int filterType, final int prccmntType) 
		{
			List<Property_Subpurchase> Subpurchases = new ArrayList<Property_Subpurchase>();
			// FAT and SNF are liter-weighted: 10 L at FAT 4.0 and 30 L at 3.0 give (40 + 90) / 40
			// = 3.25, while Rates stays a plain average. ID, serial, shift, CLR and milk type come
			// from one row of each member's group.
			String QueryString = "SELECT " 
					+ " SUM(Liters) AS Liters,"
					+ " SUM(FAT * Liters)/ SUM(Liters) AS FAT," 
					+ " SUM(SNF * Liters)/ SUM(Liters) AS SNF,"
					+ " AVG(Rates) AS Rates," 
					+ " Member.MemberName,"
					+ "Member.MemberNumber,"
					;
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
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor c = db.rawQuery(QueryString, null);
			if (c.moveToFirst()) 
			{
				do 
				{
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
							c.getDouble(c.getColumnIndex("Rates")),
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
		 * Members whose ProducerStatus is 1 and who have no purchase in the session; only MemberID
		 * and number are real, the rest are placeholders.
		 */
		public List<Property_Producer> getAllAbsentProducerForShift(long Date, int ShiftType) {
			List<Property_Producer> AllAbsentproducer = new ArrayList<Property_Producer>();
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
		 * Purchases of one milk type in a session, joined with Member, in serial order; member
		 * name and number are returned empty.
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
		 * Java chooses this overload for a primitive long date with three arguments. milkType 0
		 * reads every purchase of the session without a join, so purchases with no member appear;
		 * any other value joins Member and filters by that milk type.
		 */
		public List<Property_Subpurchase> getAllViewMembSubpurFATSNF(long Date, int ShiftType, int milkType)
		{
			List<Property_Subpurchase> SubPurchaseOfProducers = new ArrayList<Property_Subpurchase>();
			String selectQueryPQ;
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
		 * Member by ID, RF ID included, or null; the quoted ID is compared with the integer key as
		 * a number under its affinity.
		 */
		public Property_Producer getMembernameforPurchase(int memberID) 
		{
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


    /**
     * Count of TS rows in one chart, using a read-only handle.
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
     * No RateChartID filter: the nearest FAT and SNF steps are taken over every chart at once, and
     * the rate comes from the last matching row.
     */
    public double getRateChartItemForFAT_SNF_RateChartFAT_SNFID(double F,double S) {
        SQLiteDatabase db = getWritableDatabase();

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
     * Export fields not yet chosen, that is without an OrderList row; SQLite lets the WHERE use
     * the _id alias of ExportListID.
     */
    public Cursor getAllExportList() {

        SQLiteDatabase db = getWritableDatabase();
        String query = "Select ExportListID as _id, ExportListName from ExportList WHERE _id  NOT IN ( SELECT ExportListID FROM OrderList)" ;

        Cursor vehicle = db.rawQuery(query, new String[]{});

        return vehicle;
    }

    /**
     * Chosen export fields with their names, in position order; _id is the OrderListID.
     */
    public Cursor getAllOrderList() {

        SQLiteDatabase db = getWritableDatabase();
        String query = "Select OrderList.OrderListID as _id, ExportList.ExportListName from OrderList JOIN ExportList ON OrderList.ExportListID = ExportList.ExportListID ORDER BY OrderList.OrderListPosition ASC " ;

        Cursor vehicle = db.rawQuery(query, new String[]{});

        return vehicle;
    }

    /**
     * Adds a field to the chosen list at the given position; the position is stored as given and
     * other positions are not shifted.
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
     * Moves a field, found by its ExportListID, to a new position and returns the rows changed.
     */
    public int UpdateOrderList(int Position,int ExportListID){

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues updateList = new ContentValues();

        updateList.put("OrderListPosition", Position);

        return db.update("OrderList", updateList, "ExportListID=?", new String[]{String.valueOf(ExportListID)});


    }

    /**
     * Removes one chosen field by its OrderListID; the remaining positions keep their numbers.
     */
    public void DeleteOrderList(int ID) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("OrderList", "OrderListID=?", new String[]{String.valueOf(ID)});

        db.close();
    }

    /**
     * LEFT JOIN keeps a field that has no order row, so OrderListID reads as NULL for a field not
     * chosen; the name must equal ExportListName exactly.
     */
    public Cursor getExportListIDandorderlistIDforValue(String Value) {

        SQLiteDatabase db = getWritableDatabase();

        String Listquery = "SELECT ExportList.ExportListID, OrderList.OrderListID FROM ExportList LEFT JOIN OrderList ON OrderList.ExportListID = ExportList.ExportListID WHERE ExportList.ExportListName= ?";

        Cursor list = db.rawQuery(Listquery, new String[]{String.valueOf(Value)});

        return list;
    }

    /**
     * OrderListID rows for one field; the caller closes the cursor.
     */
    public Cursor getOrderListIDforExportListID(int Value) {

        SQLiteDatabase db = getWritableDatabase();

        String Listquery = "SELECT OrderListID FROM OrderList WHERE ExportListID=" + Value;

        Cursor list = db.rawQuery(Listquery, null);

        return list;
    }

    /**
     * 0 when a field is not chosen, 1 or more when it is.
     */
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
     * Number of export records for a session, whatever their status.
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
     * Number of export records for a session whose status equals the exported constant.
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
     * Inserts a session's export record and returns its row ID as an int through its decimal
     * string; -1 means SQLite rejected the row, and an ID above Integer.MAX_VALUE would make
     * Integer.valueOf throw NumberFormatException.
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
     * Sets the status of every export record of the session; date and shift are bound as text and
     * compared as numbers under the columns' affinity. The count is computed before finally closes
     * the database.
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
            db.close();
        }

    }



    /**
     * Export records dated in the inclusive range, oldest first; can and testing fields come back
     * empty or 0.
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
     * Export record of one session, the last row winning, or null; only ID, status, date and shift
     * are read.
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
     * Export record by ID, with only ID, status, date and shift read.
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
     * Reads one Settings value by ID as a cursor for the caller to close; nothing ties it to the
     * device IP entry beyond its name.
     */
    public Cursor getSettingsDeviceIP(int SettingsID) {

        SQLiteDatabase db = getWritableDatabase();
        String query = "Select SettingsValue from Settings WHERE SettingsID = " + SettingsID;

        Cursor settings = db.rawQuery(query, new String[]{});

        return settings;
    }

    /**
     * 0 when the session has no export record, otherwise the status of the last record returned.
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

    public int GetProducerIdForProdcuerNumber(String ProducerNumber) {
        // a null number matches no member
        if (ProducerNumber == null) {
            return 0;
        }
        // The number is bound as a parameter; the unique index lets at most one member match, and
        // 0 means none did.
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
     * Count of export records for a session, so 0 means nothing has been stored for it yet.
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
     * Can counts of a session as a cursor; the caller closes it.
     */
    public Cursor GetCanEntryDetailsForPurchaseDateAndShift(long date, int shift){
        SQLiteDatabase db=this.getWritableDatabase();

        String selectQuery="Select CanEntryCow, CanEntryBuffalo from PurchaseExported WHERE PurchaseExportedDate = "+date+" AND PurchaseExportedShift = " +shift;
        Cursor c=db.rawQuery(selectQuery,new String[]{});

        return c;
    }

    /**
     * FAT and SNF testing averages of a session; the CLR averages are stored but not selected
     * here.
     */
    public Cursor GetTestingAvgFATSNFForDateAndShift(long date, int shift){
        SQLiteDatabase db=this.getWritableDatabase();

        String selectQuery="Select TestingAvgCowFAT, TestingAvgCowSNF, TestingAvgBuffFAT, TestingAvgBuffSNF from PurchaseExported WHERE " +
                "PurchaseExportedDate = "+date+" AND PurchaseExportedShift = " +shift;
        Cursor c=db.rawQuery(selectQuery,new String[]{});

        return c;
    }

    /**
     * The same insert as InsertPurchaseExported without returning the row ID; every NOT NULL
     * column must be set in the object.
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
     * Export record ID of a session, 0 when none, the last row winning.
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
     * An insert identical to InsertCanEntry.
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
     * Updates the cow testing averages of one export record by ID and returns the rows changed.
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
     * Updates the buffalo testing averages of one export record and returns the rows changed.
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
     * Updates both can counts of one export record and returns the rows changed.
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
     * Purchases in the inclusive range without a join; member ID and serial are 0 and both time
     * fields 1000, so only date, shift, milk type, liters, FAT, SNF, CLR and rate come from the
     * row.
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
