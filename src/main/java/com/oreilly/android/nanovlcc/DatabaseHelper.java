package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;

/**
 * SQLite helper for the NanoVLCC database. Holds the database name and version, the table,
 * index and column names, and the date format used for stored dates.
 */
public class DatabaseHelper extends SQLiteOpenHelper 
{
    /**
     * This is the database file name on the device. Changing it makes the helper create a new,
     * empty database and leaves the old file behind.
     */
    public static final String dbName = "NanoVLCCDB";
    /**
     * This version is passed to SQLiteOpenHelper. Raising it makes the helper run onUpgrade on
     * devices that already hold an older database. Lowering it below an installed version makes
     * SQLiteOpenHelper fail with a downgrade error by default. Any change to the table or column
     * constants below needs a matching bump here.
     */
    public static final int dbVersion = 69;
   
	//Tables
    public static final String TABLE_PURCHASE = "SubPurchase";
    public static final String TABLE_MEMBER = "Member";
    public static final String TABLE_RATE_CHART = "RateChart";
    public static final String TABLE_RATE_CHART_ITEM = "RateChartItem";
    public static final String TABLE_KG_RATE_CHART_ITEM = "KGRateChartItem";
    public static final String TABLE_FTP_CONN = "FtpConn";
    public static final String TABLE_SETTINGS = "Settings";
    public static final String TABLE_CASTE_TYPE = "CasteType";
    public static final String TABLE_EXPORT_LIST = "ExportList";
    public static final String TABLE_ORDER_LIST = "OrderList";
    public static final String TABLE_REGISTER = "ProductRegister";
    public static final String TABLE_ADVANCE = "Advance";
    public static final String TABLE_ADVANCE_DEDUCTION = "AdvanceDeduction";
    public static final String TABLE_BILL_GENERATE = "BillGenerate";
    public static final String TABLE_MISSING_ENTRY = "MissingEntry";
    public static final String TABLE_TS_CHART_ITEM = "TSChartItem";
    
  
	/**
	 * These index names are private to this helper. They are the names SQLite stores, so changing
	 * one leaves the old index in place on existing databases unless it is dropped.
	 */
	private final String TABLE_INDEX_PRODUCER = "ProducerIndex";
	private final String TABLE_INDEX_PURCHASE_PRODUCER = "PurchaseProducerIndex";
	private final String TABLE_INDEX_PURCHASE_DATE_SHIFT = "PurchaseDateShiftIndex";
	private final String TABLE_INDEX_RATECHART_ITEM_FAT_SNF = "RateChartFATSNFIndex"; 
	private final String TABLE_INDEX_RATECHART_ITEM_RATECHART_ID = "RateChartIDIndex";
	
	public static final String COL_RATE_CHART_ITEM_ID = "RateChartItemID";
	/**
	 * "RateChartID" is also the column name in KGRateChartItem and TSChartItem, and the key of
	 * RateChart itself. The same text in each table is what lets these tables be joined, so all
	 * four constants must keep the same value.
	 */
	public static final String COL_RATE_CHART_ITEM_RATE_CHART_ID = "RateChartID";
	public static final String COL_FTP_CONNECTION_TYPE = "FTPconnectiontype";
	public static final String COL_FTP_URL = "FtpUrl";
	public static final String COL_ORDER_LIST_ID = "OrderListID";
	/**
	 * This has the same value as COL_EXPORT_LIST_ID, so an order list row refers to its export
	 * list by that shared column name.
	 */
	public static final String COL_ORDER_LIST_EXPORT_LIST_ID = "ExportListID";
	public static final String COL_ORDER_LIST_POSITION = "OrderListPosition";
	public static final String COL_EXPORT_LIST_ID = "ExportListID";
	public static final String COL_EXPORT_LIST_NAME = "ExportListName";
	public static final String COL_CASTE_TYPE_ID ="CasteTypeID";
	public static final String COL_CASTE_TYPE_NAME ="CasteTypeName";
	public static final String COL_SETTINGS_ID = "SettingsID";
	public static final String COL_SETTINGS_VALUE = "SettingsValue";
	public static final String COL_REGISTER_ID = "RegistryKey";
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
	public static final String COL_MEMBER_RF_ID = "RF_ID";
	public static final String COL_COMPANY_NAME ="CompanyName";	
	/**
	 * Some column names are instance fields rather than static ones. They can only be reached
	 * through a DatabaseHelper object, not through the class name.
	 */
	public final String COL_PRODUCER_EMAIL_ID ="EmailID";
	public final String COL_PRODUCER_DEPOSIT_AMOUNT = "ProducerDepositAmount";
	public final String COL_PRODUCER_GENDER ="ProducerGender";
	public final String COL_PRODUCER_CASTE = "ProducerCaste";
	public final String COL_PRODUCER_STATUS ="ProducerStatus"; 
	public static final String COL_MEMBER_ACCOUNT_NUMBER = "AccountNumber";
	public static final String COL_MEMBER_BANK_NAME = "BankName";
	public static final String COL_MEMBER_BANK_BRANCH_NAME = "BankBranchName";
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
	public static final String COL_MEMBER_PROVIDE_INCENTIVE = "ProvideIncentive";
	public static final String COL_MEMBER_EXPORT_PARM1 = "ExportParameter1";
	public static final String COL_MEMBER_EXPORT_PARM2 = "ExportParameter2";
	public static final String COL_MEMBER_EXPORT_PARM3 = "ExportParameter3";
	public final String COL_PURCHASE_WATER_PERCENTAGE = "WaterPercentage";
	
	public final String COL_PURCHASE_FAT_STATUS = "FATStatus";
	public final String COL_PURCHASE_SNF_STATUS = "SNFStatus";
	public final String COL_PURCHASE_CLR_STATUS = "CLRStatus";
	public final String COL_PURCHASE_LITER_STATUS = "LiterStatus";
	/**
	 * The spelling "LittersOverwrite" is the stored column name and must stay as it is.
	 */
	public final String COL_PURCHASE_LITERS_OVERWRITE = "LittersOverwrite";
	public final String COL_PURCHASE_FAT_OVERWRITE = "FATOverwrite";
	public final String COL_PURCHASE_CLR_OVERWRITE = "CLROverwrite";
	public final String COL_PURCHASE_SNF_OVERWRITE = "SNFOverwrite";
	
	/**
	 * These strings are the names stored in existing databases and must keep their exact spelling.
	 * Changing the text without a migration breaks queries against tables already on devices.
	 */
	public final String TABLE_PORT_ANALAYZER = "PortAnalayzer";
	public final String TABLE_PORT_WEIGHING_SCALE = "PortWeighingScale";

	public final String COL_PORT_ANALAYZER_ID = "PortAnalayzerID";
	public static final String COL_PORT_ANALAYZER_NUMBER = "PortAnalayzerNumber";
	
	public final String COL_PORT_WEIGHING_SCALE_ID = "PortWeighingScaleID";
	public static final String COL_PORT_WEIGHING_SCALE_NUMBER = "PortWeighingScaleNumber";
	
	public final String TABLE_PURCHASE_EXPORTED = "PurchaseExported";
	
	public final String COL_PURCHASE_EXPORTED_ID = "PurchaseExportedID";
	public final String COL_PURCHASE_EXPORTED_DATE = "PurchaseExportedDate";
	public final String COL_PURCHASE_EXPORTED_SHIFT = "PurchaseExportedShift";
	public final String COL_PURCHASE_EXPORTED_STATUS = "PurchaseExportedStatus";
	
	public final String COL_CANS_ENTRY_COWS = "CanEntryCow";
	public final String COL_CANS_ENTRY_BUFFALO = "CanEntryBuffalo";
		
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
	public static final String COL_KG_CHART_ITEM_RATE_CHART_ID = "RateChartID";
	public static final String COL_KG_RATE_CHART_ITEM_FAT_RATE = "KGRateChartItemFATRate";

	
	/*
	 * Columns in Rate Chart
	 */
	public static final String COL_RATE_CHART_ID = "RateChartID";
	public static final String COL_RATE_CHART_LAST_UPDATE_TIME = "RateChartLastUpdateTime";
	public static final String COL_RATE_CHART_MILK_TYPE = "RateChartMilkType";
	public static final String COL_RATE_CHART_TYPE = "RateChartType";
	public static final String COL_RATE_CHART_FTP_TIMESTAMP = "RateChartFtpTimestamp";
		
	/*
	 * Columns in Rate Chart Item
	 */
	public static final String COL_RATE_CHART_ITEM_FAT = "FAT";
	public static final String COL_RATE_CHART_ITEM_SNF = "SNF";
	public static final String COL_RATE_CHART_ITEM_RATE = "RateValue";
	
	
	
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
 	 * "MemberID" is also used in Member, Advance and MissingEntry. Joins over these tables need
 	 * table-qualified column names.
 	 */
 	public static final String COL_PURCHASE_MEMBER_ID = "MemberID";
	public static final String COL_PURCHASE_LITERS = "Liters";
	/**
	 * These are the same names as the rate chart item FAT and SNF columns. A query that joins
	 * SubPurchase with RateChartItem must qualify them with the table name, or the column
	 * reference is ambiguous.
	 */
	public static final String COL_PURCHASE_FAT = "FAT";
	public static final String COL_PURCHASE_CLR = "CLR";
	public static final String COL_PURCHASE_SNF = "SNF";
    public static final String COL_PURCHASE_RATE = "Rates";
	public static final String COL_PURCHASE_DATE = "SubPurchaseDate";
	public static final String COL_PURCHASE_SERIAL = "Serialno";
	public static final String COL_PURCHASE_INCENTIVE = "Incentive";
	public static final String COL_PURCHASE_SHIFT = "ShiftType";
	public static final String COL_PURCHASE_MILKTYPE = "MilkType";
	public static final String COL_PURCHASE_INSERT_DATE_TIME = "PurchaseInsertDateTime";
	public static final String COL_PURCHASE_LAST_DATE_TIME = "PurchaselastDateTime";
	
	//Columns in Advance
	public static final String COL_ADVANCE_ID = "AdvanceID";
	public static final String COL_ADVANCE_MEMBERID = "MemberID";
	public static final String COL_ADVANCE_REMARKS = "AdvanceRemarks";
	public static final String COL_ADVANCE_AMT = "AdvanceAmt";
	public static final String COL_ADVANCE_QTY = "AdvanceQty";
	public static final String COL_ADVANCE_DATE = "AdvanceDate";
	public static final String COL_ADVANCE_TYPE = "AdvanceType";
	
	//Column in advance deduction
	public static final String COL_ADVANCE_DEDUCTION_ID = "AdvanceDeductionID";
	/**
	 * "AdvanceID" and "BillID" match the key columns of Advance and BillGenerate. A deduction row
	 * refers to both of those tables through these names.
	 */
	public static final String COL_ADVANCE_DEDUCTION_ADVANCE_ID = "AdvanceID";
	public static final String COL_ADVANCE_DEDUCTION_BILL_ID = "BillID";
	public static final String COL_ADVANCE_DEDUCTION_DEDUCTION_AMT = "AdvanceDeductionDeductionAmt";
	public static final String COL_ADVANCE_DEDUCTION_DATE = "AdvanceDeductionDate";
	public static final String COL_ADVANCE_DEDUCTION_MONTHIY_DATE = "AdvanceDeductionMonthlyDate";
	public static final String COL_ADVANCE_DEDUCTION_AMT = "AdvanceDeductionAmt";
	public static final String COL_ADVANCE_DEDUCTION_TYPE = "AdvanceDeductionType";
	
	//Column in Bill
	public static final String COL_BILL_ID = "BillID";
	public static final String COL_BILL_DATE= "BillDate";
	/**
	 * "BillPeroidFrom" is the stored column name and must be kept exactly as written, unlike the
	 * spelling of the constant.
	 */
	public static final String COL_BILL_PERIOD_FROM = "BillPeroidFrom";
	public static final String COL_BILL_PERIOD_TO = "BillPeriodTo";
	
	
	//Column in MissingEntry
	public static final String COL_MISSING_ENTRY_ID = "MissingEntryID";
	public static final String COL_MISSING_ENTRY_SERIALNO = "MissingEntrySerialNo";
	public static final String COL_MISSING_ENTRY_DATE = "MissingEntryDate";
	public static final String COL_MISSING_ENTRY_MEMBER_ID = "MemberID";
	public static final String COL_MISSING_ENTRY_SHIFT = "MissingEntryShift";
	public static final String COL_MISSING_ENTRY_MILKTYPE = "MissingEntryMilkType";
	public static final String COL_MISSING_ENTRY_QTY = "MissingEntryQty";
	public static final String COL_MISSING_ENTRY_RATE = "MissingEntryRate";
	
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
		// The database file is not opened here; SQLiteOpenHelper opens or creates it on the first
		// getReadableDatabase or getWritableDatabase call. A null factory means queries return the
		// default cursor type.
		super(context, dbName, null, dbVersion);
		// The pattern uses MM for month; mm would mean minutes. Zero-padded year-month-day strings
		// sort the same way as text and by date, so stored dates can be compared and range-queried
		// as plain strings. SimpleDateFormat is not thread-safe, so this one instance must not be
		// shared by threads formatting at the same time.
		dateFormat =new SimpleDateFormat("yyyy-MM-dd");
		
	}
	
	
}
