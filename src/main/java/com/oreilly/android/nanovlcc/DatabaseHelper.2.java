package com.oreilly.android.nanovlcc;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class creates the app's SQLite schema and seeds its starting rows. Those rows cover serial
 * port choices, export field names and order, caste types, and default Settings values.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Builds the schema for the database and fills its starter rows, such as port
     * settings, lookup lists and default configuration values.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate once, when the database file is first created, and runs
        // it inside a transaction. Any exception here rolls back every table and row made so far,
        // so the database is never left half-built. The next open will try onCreate again.
        try {

            db.execSQL("CREATE TABLE ProductRegister (RegistryKey TEXT )");
            // MemberID is declared INTEGER PRIMARY KEY, so it aliases the rowid. An insert without
            // it gets the next rowid. Unlike AUTOINCREMENT, that rowid may reuse the ID of a
            // deleted last row.
            db.execSQL("CREATE TABLE Member (MemberID INTEGER PRIMARY KEY ASC, MemberName TEXT NOT NULL, MemberNumber TEXT NOT NULL, Address TEXT NOT NULL, ProvideIncentive INTEGER NOT NULL, IncentiveAmt TEXT NOT NULL, BankName TEXT NOT NULL, BankBranchName TEXT NOT NULL, AccountName TEXT NOT NULL, AccountNumber TEXT NOT NULL, CellNumber TEXT NOT NULL, AadharCardNumber TEXT NOT NULL, NoOfCows INTEGER NOT NULL, NoOfBuffalos INTEGER NOT NULL, ModeOfPayment INTEGER NOT NULL, RF_ID TEXT NULL, EmailID TEXT NULL, ProducerDepositAmount TEXT NULL, ProducerGender INTEGER NULL, ProducerCaste INTEGER NULL, ProducerStatus INTEGER NULL, ExportParameter1 TEXT NULL, ExportParameter2 TEXT NULL, ExportParameter3 TEXT NULL,DefaultMilkType INTEGER NULL)");
            // The unique index makes an insert or update that repeats an existing MemberNumber
            // fail with a constraint error. It also speeds lookups by MemberNumber.
            db.execSQL("CREATE UNIQUE INDEX ProducerIndex ON Member(MemberNumber )");

            // AUTOINCREMENT keeps SubPurchaseID from ever reusing a value, even after rows are
            // deleted. Columns typed DOUBLE get REAL affinity. Columns typed LONG contain none of
            // SQLite's affinity keywords, so they get NUMERIC affinity.
            db.execSQL("CREATE TABLE SubPurchase (SubPurchaseID INTEGER PRIMARY KEY AUTOINCREMENT, SubPurchaseDate INTEGER,ShiftType INTEGER,Liters DOUBLE,MilkType INTEGER,FAT DOUBLE,SNF DOUBLE,CLR DOUBLE,MemberID INTEGER,Rates DOUBLE, Serialno INTEGER, Incentive DOUBLE, PurchaselastDateTime LONG, PurchaseInsertDateTime LONG, WaterPercentage DOUBLE, FATStatus INTEGER, SNFStatus INTEGER, CLRStatus INTEGER, LiterStatus INTEGER, LittersOverwrite INTEGER, FATOverwrite INTEGER, SNFOverwrite INTEGER, CLROverwrite INTEGER )");
            // This index speeds per-member lookups on SubPurchase. No foreign key ties MemberID to
            // Member, so purchase rows can outlive their member.
            db.execSQL("CREATE INDEX PurchaseProducerIndex ON SubPurchase(MemberID )");
            // The composite index serves queries that filter on SubPurchaseDate alone, or on
            // SubPurchaseDate and ShiftType together. It does not serve queries that filter on
            // ShiftType alone.
            db.execSQL("CREATE INDEX PurchaseDateShiftIndex ON SubPurchase(SubPurchaseDate,ShiftType )");

            // Settings has no primary key and no unique index on SettingsID. Inserting an ID twice
            // stores two rows, and a lookup by ID may then return either one. Each ID should be
            // inserted exactly once, here and in any later upgrade code.
            db.execSQL("CREATE TABLE Settings (SettingsID INTEGER NOT NULL, SettingsValue TEXT NOT NULL )");
            // RateChart has no key and gets no starter rows here. Charts only exist once something
            // else inserts them.
            db.execSQL("CREATE TABLE RateChart (RateChartID INTEGER NOT NULL, RateChartType INTEGER NOT NULL, RateChartMilkType INTEGER NOT NULL, RateChartLastUpdateTime LONG NULL )");
            db.execSQL("CREATE TABLE TSChartItem (TsChartItemID INTEGER PRIMARY KEY AUTOINCREMENT, RateChartID INTEGER NULL, TsChartItemTS DOUBLE NULL, TsChartItemTSRate DOUBLE NULL )");
            // This table has no primary key and every column may be NULL, so duplicate rows and
            // rows without an ID are both accepted.
            db.execSQL("CREATE TABLE KGRateChartItem (KGRateChartItemID INTEGER NULL, RateChartID INTEGER NULL, KGRateChartItemFATRate DOUBLE NULL )");

            db.execSQL("CREATE TABLE RateChartItem (RateChartItemID INTEGER PRIMARY KEY AUTOINCREMENT, RateChartID INTEGER NOT NULL, FAT DOUBLE NOT NULL, SNF DOUBLE NOT NULL, RateValue DOUBLE NOT NULL )");
            // This index serves lookups by FAT, or by FAT and SNF together. It does not serve
            // lookups by SNF alone.
            db.execSQL("CREATE INDEX RateChartFATSNFIndex ON RateChartItem(FAT,SNF )");
            // This index speeds fetching all items of one chart. No foreign key links RateChartID
            // to RateChart.
            db.execSQL("CREATE INDEX RateChartIDIndex ON RateChartItem(RateChartID )");


            db.execSQL("CREATE TABLE PurchaseExported (PurchaseExportedID INTEGER PRIMARY KEY AUTOINCREMENT, PurchaseExportedStatus INTEGER NOT NULL, PurchaseExportedDate LONG NOT NULL, PurchaseExportedShift INTEGER NOT NULL, CanEntryCow TEXT NOT NULL, CanEntryBuffalo TEXT NOT NULL, TestingAvgCowFAT DOUBLE NOT NULL, TestingAvgCowSNF DOUBLE NOT NULL, TestingAvgCowCLR DOUBLE NOT NULL, TestingAvgBuffFAT DOUBLE NOT NULL, TestingAvgBuffSNF DOUBLE NOT NULL, TestingAvgBuffCLR DOUBLE NOT NULL )");

            db.execSQL("CREATE TABLE Advance (AdvanceID INTEGER PRIMARY KEY AUTOINCREMENT, AdvanceDate INTEGER,MemberID INTEGER,AdvanceType INTEGER,AdvanceQty DOUBLE,AdvanceAmt DOUBLE, AdvanceDeductionAmt DOUBLE, AdvanceDeductionType INTEGER, AdvanceDeductionMonthlyDate INTEGER, AdvanceRemarks TEXT NULL )");

            db.execSQL("CREATE TABLE MissingEntry (MissingEntryID INTEGER PRIMARY KEY AUTOINCREMENT, MemberID INTEGER,MissingEntryDate INTEGER,MissingEntryShift INTEGER,MissingEntryMilkType INTEGER,MissingEntrySerialNo INTEGER,MissingEntryQty DOUBLE,MissingEntryRate DOUBLE )");

            db.execSQL("CREATE TABLE BillGenerate (BillID INTEGER PRIMARY KEY AUTOINCREMENT, BillDate  LONG NULL,BillPeroidFrom  LONG NULL,BillPeriodTo  LONG NULL )");

            // AdvanceDeduction links to Advance through AdvanceID and to BillGenerate through
            // BillID. Neither link is enforced by a foreign key.
            db.execSQL("CREATE TABLE AdvanceDeduction (AdvanceDeductionID INTEGER PRIMARY KEY AUTOINCREMENT, AdvanceDeductionDate INTEGER,AdvanceID INTEGER,AdvanceDeductionDeductionAmt DOUBLE, BillID INTEGER )");

            // Ports 2 to 8 for the analyzer and the weighing scale
            db.execSQL("CREATE TABLE PortAnalayzer (PortAnalayzerID INTEGER NOT NULL, PortAnalayzerNumber INTEGER NOT NULL )");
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

            // Values are joined directly into the SQL text. Numeric constants go in unquoted and
            // quoted ones go in as string literals. Because SettingsValue has TEXT affinity,
            // SQLite stores both kinds as text, so readers must parse the value back to a number.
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
            // A value built with quotes must not contain a single quote, or the statement breaks.
            // This holds for every quoted insert in this method.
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
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_MAX_FAT_FOR_COW_MILK + ", '" + String.valueOf("4.5") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_BOARD_TYPE_4PORT_OR_8PORT + "," + String.valueOf(Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL) + ")");
            // The default analyzer port is stored as text and must match one of the port numbers
            // seeded above, which run from 2 to 8.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_ANALAYZER + ", '" + String.valueOf("2") + "' )");
            // The default weighing-scale port follows the same rule as the analyzer port and must
            // fall within the seeded range of 2 to 8.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_WEIGHING_MACHINE + ", '" + String.valueOf("3") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_PASSWORD + ", '" + String.valueOf("1234") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PRINTER_TYPE + "," + String.valueOf(Constants.CONST_PRINTER_TYPE_THERMAL_PRINTER) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_INCENTIVE_YES_NO + "," + String.valueOf(Constants.CONST_PROCUREMENT_INCENTIVE_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_DELIMETER + ", '" + String.valueOf("13") + "' )");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_TEAR_TYPE_ASCII_OR_CHAR + "," + String.valueOf(Constants.CONST_SETTINGS_TEAR_TYPE_CHAR) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_AUTO_TEAR_YES_NO + "," + String.valueOf(Constants.CONST_SETTINGS_AUTO_TEAR_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_EXPORT_COW_MILK_TYPE_AS + ",'" + String.valueOf("cm") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_EXPORT_BUFFALO_MILK_TYPE_AS + ",'" + String.valueOf("bm") + "')");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_WATER_PERCENTAGE + "," + String.valueOf(Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_HEADER + "," + String.valueOf(Constants.CONST_SETTINGS_SEND_HEADER_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FOOTER + "," + String.valueOf(Constants.CONST_SETTINGS_SEND_FOOTER_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_MISSING_ENTRY_YES_NO + "," + String.valueOf(Constants.CONST_SETTINGS_MISSING_ENTRY_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_RESTRICTED_ACCESS_YES_NO + "," + String.valueOf(Constants.CONST_SETTINGS_RESTRICTED_ACCESS_NO) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DUPLICATE_ENTRY_YES_NO + "," + String.valueOf(Constants.CONST_SETTINGS_PURCHASE_DUPLICATE_ENTRY_YES) + ")");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_CONNECTION_TYPE + "," + String.valueOf(Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_URL_NAME + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_USER_NAME + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_PASSWORD + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_CENTER_NAME + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_CENTER_NUMBER + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_ROUTE_NUMBER + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_REGION_NUMBER + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_AUTO_YES_NO + "," + String.valueOf(Constants.CONST_WIFI_SETTINGS_AUTO_YES) + ")");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_SSID + ", '" + String.valueOf("ND_VLCC") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_PASSWORD + ", '" + String.valueOf("") + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP + ", '192.168.1.108')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS + ", '365')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_INTERNET_TYPE + ", '" + Constants.CONST_SETTINGS_INTERNET_TYPE_SIM + "')");

            // ExportList and OrderList are created after the Settings inserts. No row in Settings
            // depends on them, so this order is free to change.
            db.execSQL("CREATE TABLE ExportList (ExportListID INTEGER PRIMARY KEY AUTOINCREMENT, ExportListName TEXT NOT NULL )");
            // ExportListID may be NULL, so an order position can exist without a field assigned to
            // it.
            db.execSQL("CREATE TABLE OrderList (OrderListID INTEGER PRIMARY KEY AUTOINCREMENT, OrderListPosition INTEGER NOT NULL, ExportListID INTEGER)");

            // Each OrderList row points at the ExportList row with the same ID. Position 1 maps to
            // ID 1, through position 9 to ID 9. ExportList rows 10 to 26 start with no OrderList
            // entry. No foreign key is declared, so inserting OrderList before ExportList does not
            // fail.
            db.execSQL("INSERT INTO OrderList VALUES(1, 1, 1)");
            db.execSQL("INSERT INTO OrderList VALUES(2, 2, 2)");
            db.execSQL("INSERT INTO OrderList VALUES(3, 3, 3)");
            db.execSQL("INSERT INTO OrderList VALUES(4, 4, 4)");
            db.execSQL("INSERT INTO OrderList VALUES(5, 5, 5)");
            db.execSQL("INSERT INTO OrderList VALUES(6, 6, 6)");
            db.execSQL("INSERT INTO OrderList VALUES(7, 7, 7)");
            db.execSQL("INSERT INTO OrderList VALUES(8, 8, 8)");
            db.execSQL("INSERT INTO OrderList VALUES(9, 9, 9)");

            // ExportList IDs are given explicitly even though the column is AUTOINCREMENT. The
            // OrderList rows above depend on these exact IDs, so renumbering here breaks that
            // mapping.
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
            db.execSQL("INSERT INTO CasteType VALUES(1, 'FC')");
            db.execSQL("INSERT INTO CasteType VALUES(2, 'BC')");
            db.execSQL("INSERT INTO CasteType VALUES(3, 'MBC')");
            db.execSQL("INSERT INTO CasteType VALUES(4, 'SC/ST')");
            db.execSQL("INSERT INTO CasteType VALUES(5, 'OC')");


            // From here on, every value is quoted, so all of these are stored as text even when
            // the constant is numeric.
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_PRODUCER_NO_YES_NO + ", '" + Constants.CONST_PROCUREMENT_PRODUCER_NO_YES + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_ALLOW_WATER_PERCENTAGE_YES_NO + ", '" + Constants.CONST_PURCHASE_ALLOW_WATER_PERCENTAGE_YES + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_ALLOW_AUTOMATIC_CREATE_PRODUCER_YES_NO + ", '" + Constants.CONST_ALLOW_AUTOMATIC_CRT_PRODUCER_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_DISPLAY_TEAR_BUTTON_YES_NO + ", '" + Constants.CONST_PURCHASE_DISPLAY_TEAR_BUTTON_YES + "')");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SECURITY_BREACH_YES_NO + ", '" + Constants.CONST_SECURITY_BREACH_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_SECURITY_BREACH_YES_MOBILE + ",'" + String.valueOf("9876543210") + "' )");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_PROCURMENT_VALIDATION_YES_NO + ", '" + Constants.CONST_ALLOW_PROCURMENT_VALIDATION_YES + "')");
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

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS_YES_NO + ", '" + Constants.CONST_EXPORT_ALLOW_ABSENDANT_SUMMARY_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_CANS_ENTRY_YES_NO + ", '" + Constants.CONST_ALLOW_CANS_ENTRY_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE_YES_NO + ", '" + Constants.CONST_ALLOW_TESTING_AVERAGE_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES_NO + ", '" + Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVERAGE_YES_NO + ", '" + Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVG_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER + ", '" + String.valueOf("") + "')");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_CONTINOUS_OD_AUTO_FITCH_YES_NO + ", '" + Constants.CONST_CONTINOUS_OD_AUTO_FITCH_NO + "')");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_LOCK_PURCHASE_SESSION_NOT_EXPORT_YES_NO + ", '" + Constants.CONST_LOCK_PURCHASE_PREVIOUS_NOT_SESSION_EXPORT_NO + "')");
            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME + ", '" + String.valueOf("") + "')");

            db.execSQL("INSERT INTO Settings VALUES( " + Constants.CONST_SETTINGS_REMOTE_DISPLAY_UNIT + "," + String.valueOf(Constants.CONST_REMOTE_UNIT_DISPLAY_NO) + ")");

        } catch (Exception ex) {
            // Every failure inside the block is rethrown as an Error with a fixed message. Callers
            // that only catch Exception will not catch it.
            throw new Error("Unable to Create Database");
        }
    }
}
