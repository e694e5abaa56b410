/*
 * Holds the app's shared configuration in one class of public static fields. Some fields are fixed
 * codes for each setting choice, and the rest are slots that other code fills while the app runs.
 * Most yes/no pairs use 1 for yes and 2 for no, and the CONST_SETTINGS_ID_* and related numbers
 * are distinct ids. A slot without an initializer reads as the Java default (0, null or false)
 * until assigned, so before that it matches none of its 1/2 codes. Nothing is final, so any class
 * can reassign even a code, and every reader in the process sees the same single value.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import java.text.SimpleDateFormat;

/**
 * Lint's SimpleDateFormat check flags formats built without an explicit Locale; this annotation
 * silences it for the whole class, so sdftime formats with the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
public class Constants {

	public static String g_emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
	
	
	/**
	 * These are boxed Doubles that start at 0.0 rather than null, so unboxing them in arithmetic
	 * before any assignment gives 0. Storing null in one would make the next unboxing throw
	 * NullPointerException.
	 */
	public static Double g_dbl_COW_Liter_per_session = 0.0;
	public static Double g_dbl_BUFF_Liter_per_session = 0.0;

	// string value for export cow / buffalo milk type
	public static String CONST_SETTINGS_EXPORT_MILK_TYPE_AS_COW;
	public static String CONST_SETTINGS_EXPORT_MILK_TYPE_AS_BUFF;
	
	/**
	 * The field CONST_SETTINGS_INTERNET_TYPE further down has no initializer and reads 0 until
	 * assigned, so it equals neither of these codes until then.
	 */
	public static int CONST_SETTINGS_INTERNET_TYPE_SIM = 1;
	public static int CONST_SETTINGS_INTERNET_TYPE_WIFI = 2;

	// Printer type
	public static int CONST_PRINTER_TYPE_DOT_MATRIX = 1;
	/**
	 * This printer numbering differs from the set further down that begins with
	 * CONST_PRINTER_TYPE_THERMAL_PRINTER. Thermal is 2 here but 1 there, and 4 means two-inch here
	 * but save-as-text there. A stored printer value must be compared only with the set it was
	 * written from.
	 */
	public static int CONST_PRINTER_TYPE_THERMAL = 2;
	public static int CONST_PRINTER_TYPE_SAVE_AS_TXT =3;
	public static int CONST_PRINTER_TYPE_TWOINCH=4;

	public static  int CONST_LINE_LENGTH = 72;
	public static int g_iSplitSpace=0;

	public static String CONST_PRINT_LINE_LENGTH_40_COLUMN = "-----------------------------------------";
	public static String CONST_PRINT_LINE_LENGTH_80_COLUMN = "----------------------------------------------------------------------------------";

	// Session management

	public static int CONST_PURCHASE_EXPORTED = 1;// Session Fully Exported
	public static int CONST_PURCHASE_PARTIALLY_EXPORTED = 2;// Session Partially Exported
	public static int CONST_PURCHASE_NOT_EXPORTED = 3;// Session Not-Exported

	/**
	 * These UI handles are static, so there is one copy per process. Each is null until some
	 * caller assigns it, and a later assignment replaces the object for every reader.
	 */
	public static LayoutInflater g_linear;
	public static View g_promptsView;

	public static String l_serverIpAddress = "192.168.1.109";
	public static String l_StaticserverIpAddress = "192.168.1.111";

	public static AlertDialog.Builder g_alertDialogBuilder;
	public static RadioButton rdNormalPrint;
	public static RadioButton rdThermalPrint;
	public static RadioButton rdprintTwoInchThermal;
	public static RadioButton rdprintsaveastext;

	

	// Rate Chart

	public static String CONST_IMPORT_RATECHART_FROM_STORAGE = "1";
	/**
	 * These codes are Strings, so compare them with equals. A "1" built at run time, for example
	 * by parsing or concatenation, need not be == to this literal even though its text is the
	 * same.
	 */
	public static String CONST_IMPORT_RATECHART_FROM_FTP = "2";
	// Wifi connection results

	public static int ALREADY_CONNECTED = 1;         
	public static int UNABLE_TO_FIND_SECURITY_TYPE = 2;
	public static int CONNECTION_REQUESTED = 3;
	public static int SSID_NOT_FOUND = 4;

	/**
	 * All four AUTOMATIC/MANUAL pairs use 1 and 2. The PURCHASE_*_ENTRY_TYPE_AUTO_OR_MANUAL slots
	 * further down start at 0, so a test against either code fails until those slots are assigned.
	 */
	public static int PURCHASE_LITER_ENTRY_TYPE_AUTOMATIC = 1;
	public static int PURCHASE_LITER_ENTRY_TYPE_MANUAL = 2;

	public static int PURCHASE_FAT_ENTRY_TYPE_AUTOMATIC = 1;
	public static int PURCHASE_FAT_ENTRY_TYPE_MANUAL = 2;

	public static int PURCHASE_SNF_ENTRY_TYPE_AUTOMATIC = 1;
	public static int PURCHASE_SNF_ENTRY_TYPE_MANUAL = 2;

	public static int PURCHASE_CLR_ENTRY_TYPE_AUTOMATIC = 1;
	public static int PURCHASE_CLR_ENTRY_TYPE_MANUAL = 2;

	/**
	 * SimpleDateFormat keeps mutable state, so this one shared instance must not be used from two
	 * threads at once. The "HH" pattern is the 24-hour clock, so 09:00 and 21:00 format
	 * differently.
	 */
	public static SimpleDateFormat sdftime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * The thread handles start as null, so code using them has to check for null before calling
	 * join, interrupt or isAlive. g_blsync is a boxed Boolean that starts false; it unboxes
	 * without error unless null is stored in it.
	 */
	public static Thread g_SYNC_THREAD = null;
	public static Boolean g_blsync = false;

	public static Thread g_EXPORT_DATA_TRANSPORTER_THREAD = null;

	public static String EXPORT_DATA_TRANSPORTER_IP_ADDRESS = "";

	public static String EXPORT_DATA_TRANSPORTER_USER_NAME = "datatransporter";
	public static String EXPORT_DATA_TRANSPORTER_PASSWORD = "PASSWORD_PLACEHOLDER";

	public static String MAIN_FTP_RECEIVER_URL = "ftp.receiver.example";
	public static String MAIN_FTP_RECEIVER_USER_NAME = "user@receiver.example";
	public static String MAIN_FTP_RECEIVER_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";

	/**
	 * This has the same number as g_Port_MemberRF_ID below. The two are separate fields, so
	 * changing one leaves the other as it was.
	 */
	public static int g_mux_port = 9600;

	public static String PRINT_IP_ADDRESS = "";

	/**
	 * This starts at 0, and PRINT_IP_ADDRESS starts empty, so together they name no endpoint that
	 * can be connected to until both are assigned. The fixed printer defaults are
	 * HARDWARE_PRINTER_IP and HARDWARE_PRINTER_PORT.
	 */
	public static int PRINT_PORT_NUMBER = 0;

	// Const fields for purchase
	public static int PURCHASE_MIN_FAT = 0;
	/**
	 * Fat and SNF share the range 0 to 15, while CLR runs from 15 to 40. All limits are ints
	 * except PURCHASE_MAX_LITER, which is a long. When a double reading is compared with a limit,
	 * the limit is widened first: 15.3 > PURCHASE_MAX_FAT is true, so that reading is above the
	 * fat maximum.
	 */
	public static int PURCHASE_MAX_FAT = 15;
	public static int PURCHASE_MIN_CLR = 15;
	public static int PURCHASE_MAX_CLR = 40;
	public static int PURCHASE_MIN_SNF = 0;
	public static int PURCHASE_MAX_SNF = 15;
	public static int PURCHASE_MIN_LITER = 0;
	public static long PURCHASE_MAX_LITER = 100000;

	/**
	 * This holds the same text "1" as CONST_IMPORT_RATECHART_FROM_STORAGE, so the value alone
	 * cannot tell which of the two code sets it came from.
	 */
	public static String CONST_ASYNC_TASK_SEND_MILK_PURCHASE_SMS = "1";

	// Const field for setting table
	public static int CONST_PURCHASE_IS_CANS_WEIGHT_AVAIL_YES = 1;
	public static int CONST_PURCHASE_IS_CANS_WEIGHT_AVAIL_NO = 2;

	public static int CONST_PURCHASE_WEIGHING_SCALE_SINGLE = 1;
	public static int CONST_PURCHASE_WEIGHING_SCALE_CONTINOUS_OD = 2;

	public static int CONST_PURCHASE_ALLOW_NAVIGATIONS_YES = 1;
	public static int CONST_PURCHASE_ALLOW_NAVIGATIONS_NO = 2;

	public static int CONST_PURCHASE_ALLOW_INPUT_LITER_YES = 1;
	public static int CONST_PURCHASE_ALLOW_INPUT_LITER_NO = 2;

	public static int CONST_PURCHASE_ALLOW_INPUT_FAT_YES = 1;
	public static int CONST_PURCHASE_ALLOW_INPUT_FAT_NO = 2;

	public static int CONST_PURCHASE_ALLOW_INPUT_SNFCLR_YES = 1;
	public static int CONST_PURCHASE_ALLOW_INPUT_SNFCLR_NO = 2;

	public static int CONST_PURCHASE_SEND_MILK_TYPE_YES = 1;
	public static int CONST_PURCHASE_SEND_MILK_TYPE_NO = 2;

	// Milk analyzer types
	public static int CONST_PURCHASE_ANALYZER_TYPE_EKO = 1;
	public static int CONST_PURCHASE_ANALYZER_TYPE_LACTO = 2;
	public static int CONST_PURCHASE_ANALYZER_TYPE_ULTR_PRO = 3;
	public static int CONST_PURCHASE_ANALYZER_TYPE_KSHREEA = 4;
	public static int CONST_PURCHASE_ANALYZER_TYPE_LAKTAN_240 = 5;
	public static int CONST_PURCHASE_ANALYZER_TYPE_INDIS = 6;
	public static int CONST_PURCHASE_ANALYZER_TYPE_REIL_EMT = 7;

	/**
	 * Analyzer codes run from 1 to 7 and then jump to 9. No constant here has the value 8, so a
	 * stored 8 matches none of them.
	 */
	public static int CONST_PURCHASE_ANALYZER_TYPE_ESSAE = 9;

	public static int CONST_PURCHASE_SEND_TOTAL_AMOUNT_YES = 1;
	public static int CONST_PURCHASE_SEND_TOTAL_AMOUNT_NO = 2;

	public static int CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES = 1;
	public static int CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_NO = 2;

	public static int CONST_PURCHASE_SEND_LITER_VALUE_YES = 1;
	public static int CONST_PURCHASE_SEND_LITER_VALUE_NO = 2;

	public static int CONST_PURCHASE_SEND_FAT_VALUE_YES = 1;
	public static int CONST_PURCHASE_SEND_FAT_VALUE_NO = 2;

	public static int CONST_PURCHASE_SEND_SNF_VALUE_YES = 1;
	public static int CONST_PURCHASE_SEND_SNF_VALUE_NO = 2;

	public static int CONST_PURCHASE_SEND_CLR_VALUE_YES = 1;
	public static int CONST_PURCHASE_SEND_CLR_VALUE_NO = 2;

	public static int CONST_PURCHASE_SEND_RATE_VALUE_YES = 1;
	public static int CONST_PURCHASE_SEND_RATE_VALUE_NO = 2;

	public static int CONST_PURCHASE_FORMAT_TRUNCATE = 1;
	public static int CONST_PURCHASE_FORMAT_ROUND_OFF = 2;

	/**
	 * In all four groups, each DIGIT_* value equals its digit count: ONE is 1, TWO is 2 and THREE
	 * is 3. The stored choice is therefore itself the number of decimal places.
	 */
	public static int CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_ONE = 1;
	public static int CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_TWO = 2;
	public static int CONST_PURCHASE_LITERS_DECIMAL_FORMAT_DIGIT_THREE = 3;

	public static int CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_ONE = 1;
	public static int CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_TWO = 2;
	public static int CONST_PURCHASE_FAT_DECIMAL_FORMAT_DIGIT_THREE = 3;

	public static int CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_ONE = 1;
	public static int CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_TWO = 2;
	public static int CONST_PURCHASE_SNF_DECIMAL_FORMAT_DIGIT_THREE = 3;

	public static int CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_ONE = 1;
	public static int CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_TWO = 2;
	public static int CONST_PURCHASE_CLR_DECIMAL_FORMAT_DIGIT_THREE = 3;

	public static int CONST_PURCHASE_AUTO_PRINT_YES = 1;
	public static int CONST_PURCHASE_AUTO_PRINT_NO = 2;

	public static int CONST_PURCHASE_AUTO_SMS_YES = 1;
	public static int CONST_PURCHASE_AUTO_SMS_NO = 2;

	public static int CONST_SETTINGS_RATE_CHART_TYPE_COMMON = 1;
	public static int CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE = 2;

	public static int CONST_SEARCH_MODE_MEMBER_EDITTEXT = 1;
	public static int CONST_SEARCH_MODE_MEMBER_SPINNER = 2;

	// Const field for weighing scale tear option and weighing factor

	public static int CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION_YES = 0;
	/**
	 * This pair breaks the usual 1/2 pattern: yes is 0 and no is 1.
	 * CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION defaults to 0, so it compares equal to the yes
	 * code before anything is assigned.
	 */
	public static int CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION_NO = 1;

	/**
	 * The five weighing-factor codes are consecutive, from 1 to 5.
	 * CONST_WEIGHING_SCALE_FACTOR_LITER reads 0 until assigned, which matches none of them.
	 */
	public static int CONST_WEIGHING_SCALE_FACTOR_VAL_LITER = 1;
	public static int CONST_WEIGHING_SCALE_FACTOR_VAL_DECILITER = 2;
	public static int CONST_WEIGHING_SCALE_FACTOR_VAL_CENTILITER = 3;
	public static int CONST_WEIGHING_SCALE_FACTOR_VAL_MILLI_LITER = 4;
	public static int CONST_WEIGHING_SCALE_FACTOR_VAL_MILLI_LITER_BY_TEN = 5;

	// Const field of select milk type for purchase entry

	public static int CONST_SELECT_MILK_TYPE_FAT_VALUE_CHECKED = 1;
	/**
	 * Checked is 1 and unchecked is 0, so CONST_SELECT_MILK_TYPE_FAT_VALUE, which defaults to 0,
	 * equals the unchecked code until set.
	 */
	public static int CONST_SELECT_MILK_TYPE_FAT_VALUE_UN_CHECKED = 0;

	// const field of ftp connection type e.g explicitftp/plainftp
	public static int CONST_FTP_CONNECTION_TYPE_PLAIN = 1;
	public static int CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP = 2;

	// Const field of Extra Informantion Settings (Send Water percentage value in SMS, Show Header, Show Footer, Duplicate Entry, Missing Entry)

	public static int CONST_SETTINGS_SEND_WATER_PERCENTAGE_YES = 1;
	public static int CONST_SETTINGS_SEND_WATER_PERCENTAGE_NO = 2;

	public static int CONST_SETTINGS_SEND_HEADER_YES = 1;
	public static int CONST_SETTINGS_SEND_HEADER_NO = 2;

	public static int CONST_SETTINGS_RESTRICTED_ACCESS_YES = 1;
	public static int CONST_SETTINGS_RESTRICTED_ACCESS_NO = 2;

	public static int CONST_SETTINGS_PURCHASE_DUPLICATE_ENTRY_YES = 1;
	public static int CONST_SETTINGS_PURCHASE_DUPLICATE_ENTRY_NO = 2;

	public static int CONST_SETTINGS_MISSING_ENTRY_YES = 1;
	public static int CONST_SETTINGS_MISSING_ENTRY_NO = 2;

	public static int CONST_SETTINGS_SEND_FOOTER_YES = 1;
	public static int CONST_SETTINGS_SEND_FOOTER_NO = 2;

	// Const field for tear option (Tear Option may be ASCII or Character)
	public static int CONST_SETTINGS_TEAR_TYPE_ASCII = 1;
	public static int CONST_SETTINGS_TEAR_TYPE_CHAR = 2;

	public static int CONST_SETTINGS_AUTO_TEAR_YES = 1;
	public static int CONST_SETTINGS_AUTO_TEAR_NO = 2;

	// report filter type
	public static int CONST_PROCUREMENT_TYPE_LITER_OR_FAT_OR_SNF = 1;

	/**
	 * CONST_PROCUREMENT_TYPE_LITER_OR_FAT_OR_SNF just above also equals 1, the same as LITER, so a
	 * test against either constant accepts the same number.
	 */
	public static int CONST_PROCUREMENT_TYPE_LITER = 1;
	public static int CONST_PROCUREMENT_TYPE_FAT = 2;
	public static int CONST_PROCUREMENT_TYPE_SNF = 3;
	
	public static int CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD = 1;
	
	/**
	 * CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD is 1 as well, equal to the SESSION code, so the
	 * two constants cannot be told apart by value.
	 */
	public static int CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD_TYPE_SESSION = 1;
	public static int CONST_REPORT_FILTER_TYPE_SESSION_OR_PERIOD_TYPE_PERIOD = 2;

	// milk type CM,BM,BOTH
	public static int CONST_MILK_TYPE_COMMON_VALUE = 3;
	/**
	 * Cow is 1, buffalo is 2 and common is 3. The summary-SMS milk type codes further down (CM,
	 * BM, BOTH) use the same numbers.
	 */
	public static int CONST_MILK_TYPE_COW_VALUE = 1;
	public static int CONST_MILK_TYPE_BUFFALO_VALUE = 2;

	// Rate Chart TS Value type
	public static int CONST_TS_CHART_ITEM_SNF_ONLY = 3;

	// Const Password
	public static int CONST_SETTING_PASSWORD = 38;

	public static String CONST_TITLE_MESSAGE = "Buy Full Version";

	public static int CONST_HARDWARE_BOARD_TYPE_NORMAL = 1;
	public static int CONST_HARDWARE_BOARD_TYPE_MUX = 2;
	/**
	 * This has no initializer, so it reads 0 until assigned, which is neither the NORMAL nor the
	 * MUX code.
	 */
	public static int CONST_HARDWARE_BOARD_TYPE;

	// HardwareSettings
	
	public static int CONST_PRINTER_TYPE_THERMAL_PRINTER = 1;
	public static int CONST_PRINTER_TYPE_NORMAL_PRINTER = 2;
	public static int CONST_PRINTER_TYPE_ALWAYS_ASK = 3;
	public static int CONST_PRINTER_TYPE_SAVE_AS_TEXT_FILE = 4;
	public static int CONST_PRINTER_TYPE_TWO_INCH_THERMAL_PRINTER = 5;
	/**
	 * This reads 0 until assigned. It is a separate field from CONST_SETTING_PRINTER_TYPE further
	 * down, so storing into one leaves the other unchanged.
	 */
	public static int CONST_PRINTER_TYPE;
	
	// Procurement Incentive Yes/No
	public static int CONST_PROCUREMENT_INCENTIVE_YES = 1;
	public static int CONST_PROCUREMENT_INCENTIVE_NO = 2;

	// Continous OD Auto Fitch Yes/No
	public static int CONST_CONTINOUS_OD_AUTO_FITCH_YES = 1;
	public static int CONST_CONTINOUS_OD_AUTO_FITCH_NO = 2;
	/**
	 * This starts at 0, which is neither YES (1) nor NO (2), until assigned.
	 */
	public static int CONST_CONTINOUS_OD_AUTO_FITCH_YES_NO;

	// Procurement Producer No Yes/No
	public static int CONST_PROCUREMENT_PRODUCER_NO_YES = 1;
	public static int CONST_PROCUREMENT_PRODUCER_NO_NO = 2;

	// Setting Allow Water Percentage Yes/No
	public static int CONST_PURCHASE_ALLOW_WATER_PERCENTAGE_YES = 1;
	public static int CONST_PURCHASE_ALLOW_WATER_PERCENTAGE_NO = 2;

	// Setting Allow Automatic Creation with existing producer data Yes/No
	public static int CONST_ALLOW_AUTOMATIC_CRT_PRODUCER_YES = 1;
	public static int CONST_ALLOW_AUTOMATIC_CRT_PRODUCER_NO = 2;

	// DisplayTearButton Yes/No
	public static int CONST_PURCHASE_DISPLAY_TEAR_BUTTON_YES = 1;
	public static int CONST_PURCHASE_DISPLAY_TEAR_BUTTON_NO = 2;
	// Min And Max Fat SNF Yes/No
	public static int CONST_SETTINGS_MIN_MAX_FAT_SNF_YES = 1;
	public static int CONST_SETTINGS_MIN_MAX_FAT_SNF_NO = 2;

	// Fat And SNF Greater Than Max Value
	public static int CONST_SETTINGS_FAT_SNF_GREATER_THAN_DISPLAY_ERROR = 1;
	public static int CONST_SETTINGS_FAT_SNF_GREATER_THAN_MAX_FAT_SNF_RATE_CALCULATION = 2;

	// Lock Purchase from Previous Session Not Export Yes/No
	public static int CONST_LOCK_PURCHASE_PREVIOUS_NOT_SESSION_EXPORT_YES = 1;
	public static int CONST_LOCK_PURCHASE_PREVIOUS_NOT_SESSION_EXPORT_NO = 2;

	// Lock Purchase from Previous Session Not Export
	public static int CONST_LOCK_PURCHASE_PREVIOUS_SESSION_NOT_EXPORT;

	// Security Breach Yes/No
	public static int CONST_SECURITY_BREACH_YES = 1;
	public static int CONST_SECURITY_BREACH_NO = 2;

	// Summary Sms Selected Milk Type
	public static int CONST_SUMMARY_SMS_SELECT_MILKTYPE_CM = 1;
	public static int SUMMARY_SMS_SELECT_MILKTYPE_BM = 2;
	public static int SUMMARY_SMS_SELECT_MILKTYPE_BOTH = 3;

	// Export Summary
	public static int CONST_EXPORT_SUMMARY_YES = 1;
	public static int CONST_EXPORT_SUMMARY_NO = 2;

	// Summary Sms Allow Cans Entry
	public static int CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES = 1;
	public static int CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_NO = 2;
	public static int CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY;

	// Summary Sms Allow Testing Avarage
	public static int CONST_SUMMARY_SMS_ALLOW_TESTING_AVG_YES = 1;
	public static int CONST_SUMMARY_SMS_ALLOW_TESTING_AVG_NO = 2;
	public static int CONST_SUMMARY_SMS_ALLOW_TESTING_AVG;

	// Export Allow Absendant Summary
	public static int CONST_EXPORT_ALLOW_ABSENDANT_SUMMARY_YES = 1;
	public static int CONST_EXPORT_ALLOW_ABSENDANT_SUMMARY_NO = 2;

	// Allow Cans Entry
	public static int CONST_ALLOW_CANS_ENTRY_YES = 1;
	public static int CONST_ALLOW_CANS_ENTRY_NO = 2;

	// Allow Testing Average
	public static int CONST_ALLOW_TESTING_AVERAGE_YES = 1;
	public static int CONST_ALLOW_TESTING_AVERAGE_NO = 2;

	// Allow Procurement Validation
	public static int CONST_ALLOW_PROCURMENT_VALIDATION_YES = 1;
	public static int CONST_ALLOW_PROCURMENT_VALIDATION_NO = 2;

	// Continuous Auto Save Yes/No
	public static int CONST_FAT_SNF_AUTOSAVE_YES = 1;
	public static int CONST_FAT_SNF_AUTOSAVE_NO = 2;

	// Remote Display Unit Yes/No
	public static int CONST_REMOTE_UNIT_DISPLAY_YES = 1;
	public static int CONST_REMOTE_UNIT_DISPLAY_NO = 2;
	public static int CONST_REMOTE_UNIT_DISPLAY_YESNO;
	
	
	// Member Provide Incentive Yes/No
	public static int CONST_MEMBER_PROVIDE_INCENTIVE = 1;
	public static int CONST_MEMBER_NOT_PROVIDE_INCENTIVE = 0;
	
	/**
	 * The default 0 equals CONST_MEMBER_NOT_PROVIDE_INCENTIVE, so before assignment this slot
	 * compares as the not-provided case.
	 */
	public static int CONST_MEMBER_INCENTIVE;
	
	
	// Advance Deduction Period Type 
	public static int CONST_ADVANCE_DEDUCTION_TYPE_WEEKLY = 1;
	public static int CONST_ADVANCE_DEDUCTION_TYPE_MONTHLY = 2;
	
	/**
	 * This reads 0 until assigned, which is neither the weekly nor the monthly code.
	 */
	public static int CONST_ADVANCE_DEDUCTION_TYPE_ID;
	
	public static int PURCHASE_CLR_ENTRY_TYPE_AUTO_OR_MANUAL; // 1 or 2
	public static int PURCHASE_FAT_ENTRY_TYPE_AUTO_OR_MANUAL;
	public static int PURCHASE_SNF_ENTRY_TYPE_AUTO_OR_MANUAL;
	public static int PURCHASE_LITER_ENTRY_TYPE_AUTO_OR_MANUAL;
	public static int CONST_ANALYZER_PORT_NUMBER;
	public static int CONST_WEIGHING_MACHINE_PORT_NUMBER;

	/**
	 * The MemberRF port equals g_mux_port, and the printer port equals HARDWARE_PRINTER_PORT.
	 * HARDWARE_WEIGHTING_SCALE_REPLY_PORT is one above g_Port_Weighscale. Each is its own field,
	 * so changing one port leaves its twin as it was.
	 */
	public static int g_Port_MemberRF_ID = 9600;
	public static int g_Port_Printer  = 9800;

	public static int g_Port_Analayzer = 9700;
	public static int g_Port_Analayzer1 = 9750;
	
	public static int g_Port_Weighscale = 9900;
	public static int g_Port_Data_Transporter = 9300;

	public static String HARDWARE_PRINTER_IP = "192.168.1.109";
	public static int HARDWARE_PRINTER_PORT = 9800;

	public static String HARDWARE_WEIGNING_SCALE_IP = "192.168.1.109";
	/**
	 * Mount point of the external SD card; backups go there when it is a writable folder,
	 * otherwise to the device's external storage.
	 */
	public static String EXTERNAL_SD_CARD_PATH = "/mnt/extsd/";
	public static int HARDWARE_WEIGHTING_SCALE_REPLY_PORT = 9901;

	/**
	 * This reads 0 until assigned. It is neither CONST_PURCHASE_SNF_VALUE (1) nor
	 * CONST_PURCHASE_CLR_VALUE (2).
	 */
	public static int CONST_SHOW_OPT_SNF_OR_CLR;

	public static String CONST_SECURE_PASSWORD_VALUE = "PASSWORD_PLACEHOLDER";

	public static long CONST_PURCHASE_DATE = 0;
	public static int CONST_PURCHASE_SHIFT=0;
	public static int CONST_PURCHASE_CLR_VALUE = 2;
	public static int CONST_PURCHASE_SNF_VALUE = 1;
	/**
	 * None of the int slots from here to CONST_SEARCH_MODE_MEMBER has an initializer. Each reads 0
	 * until assigned, so a check against its 1/2 codes matches neither until then.
	 */
	public static int CONST_PURCHASE_LITERS_DECIMAL_FORMAT;
	public static int CONST_PURCHASE_FAT_DECIMAL_FORMAT;
	public static int CONST_PURCHASE_SNF_DECIMAL_FORMAT;
	public static int CONST_PURCHASE_CLR_DECIMAL_FORMAT;
	public static int CONST_PURCHASE_FORMAT_TRUNCATE_OR_ROUND_OFF;
	public static int CONST_PURCHASE_SEND_LITER_VALUE_YES_NO;
	public static int CONST_PURCHASE_SEND_FAT_VALUE_YES_NO;
	public static int CONST_PURCHASE_SEND_SNF_VALUE_YES_NO;
	public static int CONST_PURCHASE_SEND_CLR_VALUE_YES_NO;
	public static int CONST_PURCHASE_SEND_RATE_VALUE_YES_NO;
	public static int CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES_NO;
	public static int CONST_PURCHASE_SEND_TOTAL_AMOUNT_YES_NO;
	public static int CONST_PURCHASE_ANALYZER_TYPE_ERO_OR_ERO_PLUS_OR_LACTO_MILK;
	public static int CONST_PURCHASE_SEND_MILK_TYPE_YES_NO;
	public static int CONST_PURCHASE_ALLOW_INPUT_LITER_YES_NO;
	public static int CONST_PURCHASE_ALLOW_INPUT_FAT_YES_NO;
	public static int CONST_PURCHASE_ALLOW_INPUT_SNFCLR_YES_NO;
	public static int CONST_PURCHASE_ALLOW_NAVIGATIONS_YES_NO;
	public static int CONST_PURCHASE_SETTING_WATER_PERCENTAGE;
	public static int CONST_PURCHASE_DISPLAY_TEAR_BUTTON;

	/**
	 * This String slot is null until assigned, so calling a method on it before then throws
	 * NullPointerException.
	 */
	public static String CONST_PURCHASE_WEIGHING_SCALE_TEAR_STRING;
	public static int CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION;
	public static int CONST_WEIGHING_SCALE_FACTOR_LITER;

	public static int CONST_PURCHASE_IS_CANS_WEIGHT_AVAIL_YES_NO;
	public static int CONST_FAT_SNF_AUTOSAVE_YESNO;
	public static int CONST_PURCHASE_WEIGHING_SCALE_SINGLE_OR_CONTINOUS_OD;

	public static int CONST_PURCHASE_AUTO_PRINT;
	public static int CONST_PURCHASE_AUTO_SMS;

	/**
	 * These String slots start as null, not as empty strings. Concatenating one before assignment
	 * inserts the text "null", so "fat " + CONST_MILKTYPE_FAT_VALUE gives "fat null".
	 */
	public static String CONST_MILKTYPE_FAT_VALUE;
	public static String CONST_LAST_TSVALUE;
	public static int CONST_RATE_CHART_MILK_TYPE;
	public static int CONST_SEARCH_MODE_MEMBER;

	/**
	 * Unlike the null String slots, the FTP fields start as empty strings. Calls such as isEmpty()
	 * or length() on them therefore work before any value is loaded.
	 */
	public static String CONST_FTP_SETTINGS_URL_NAME = "";
	public static String CONST_FTP_SETTINGS_USER_NAME = "";
	public static String CONST_FTP_SETTINGS_PASSWORD = "";
	public static String CONST_FTP_SETTINGS_CENTER_NAME = "";
	public static String CONST_FTP_SETTINGS_CENTER_NUMBER = "";
	public static String CONST_FTP_SETTINGS_ROUTE_NUMBER = "";
	public static String CONST_FTP_SETTINGS_REGION_NUMBER = "";
	public static String CONST_FTP_SETTINGS_PLANT_NUMBER = "";
	public static String CONST_FTP_SETTINGS_COMPANY_NAME = "";
	
	public static String CONST_WIFI_SETTINGS_SSID = "";
	public static String CONST_WIFI_SETTINGS_DEVICE_IP = "";
	public static String CONST_WIFI_SETTINGS_PASSWORD = "";
	/**
	 * This one also starts empty, not null, like the Wi-Fi fields above it.
	 */
	public static String CONST_DELETE_SETTINGS_OLD_PURCHASE_DATA = "";
	
	/**
	 * This is null until assigned, unlike CONST_FTP_SETTINGS_COMPANY_NAME, which starts as an
	 * empty string. Code that handles both names has to allow for either.
	 */
	public static String CONST_SETTINGS_COMPANY_NAME;

	public static int CONST_WIFI_SETTINGS_AUTO_YES = 1;
	public static int CONST_WIFI_SETTINGS_AUTO_NO = 2;
	/**
	 * This reads 0 until assigned, which matches neither the Wi-Fi auto YES nor NO code.
	 */
	public static int CONST_WIFI_SETTINGS_AUTO_YES_NO;

	public static int CONST_SELECT_MILK_TYPE_FAT_VALUE;
	public static int CONST_SETTINGS_SEND_WATER_PERCENTAGE;
	public static int CONST_SETTINGS_SEND_HEADER;
	public static int CONST_SETTINGS_SEND_FOOTER;
	public static String CONST_SETTINGS_PRINT_FOOTER;
	public static int CONST_SETTINGS_RESTRICTED_ACCESS;
	public static int CONST_SETTINGS_PURCHASE_DUPLICATE_ENTRY;
	public static int CONST_SETTINGS_MISSING_ENTRY;

	public static int CONST_SETTINGS_INTERNET_TYPE;
	public static int CONST_SETTINGS_RATE_CHART_TYPE;
	public static int CONST_SETTINGS_TEAR_TYPE;
	public static int CONST_SETTINGS_AUTO_TEAR;
	public static int CONST_SETTING_PRINTER_TYPE;
	public static int CONST_FTP_CONNECTION_TYPE;

	public static int CONST_SETTINGS_MIN_MAX_FAT_SNF;
	/**
	 * These are String value slots, null until assigned. They are easy to confuse with the int ids
	 * CONST_SETTING_MIN_FAT and its siblings further down, whose names differ only by the missing
	 * S.
	 */
	public static String CONST_SETTINGS_MIN_FAT;
	public static String CONST_SETTINGS_MAX_FAT;
	public static String CONST_SETTINGS_MIN_SNF;
	public static String CONST_SETTINGS_MAX_SNF;
	public static int CONST_SETTINGS_FAT_SNF_GREATER_THAN_MAX_VALUE;

	public static int CONST_SETTING_SECURITY_BREACH;
	public static String CONST_SETTINGS_SECURITY_BREACH_MBE;
	public static int CONST_SETTING_SUMMARY_SMS;
	public static String CONST_SETTINGS_SUMMARY_SMS_MBE;
	public static int CONST_SETTING_SUMMARY_SMS_SELECT_MILKTYPE;
	public static int CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS;
	public static int CONST_SETTING_ALLOW_CANS_ENTRY;
	public static int CONST_SETTING_ALLOW_TESTING_AVERAGE;
	public static int CONST_SETTING_ALLOW_PROCURMENT_VALIDATION;
	public static int CONST_SETTING_AUTOMATIC_CRT_PRODUCER;
	public static int CONST_SETTING_INCENTIVE;
	public static int CONST_SETTING_PRODUCER_NO;
	public static String CONST_SETTING_CHANGE_PASSWORD;

	// Setting item ids

	public static int CONST_SETTINGS_ID_PURCHASE_ENTRY_MODE = 1;
	/**
	 * The ids in this class run from 1 to 91, with 27 and 38 unused. Every id is distinct, so a
	 * new id needs a number outside that set.
	 */
	public static int CONST_SETTINGS_ID_PURCHASE_PRODUCER_STYLE_TEXT_OR_SPINNER = 2;
	public static int CONST_SETTINGS_ID_RATECHART_TYPE = 3;
	public static int CONST_SETTINGS_ID_AUTO_PRINT_YES_NO = 4;
	public static int CONST_SETTINGS_ID_AUTO_SMS_YES_NO = 5;
	public static int CONST_SETTINGS_ID_PURCHASE_DECIMAL_LITERS = 6;
	public static int CONST_SETTINGS_ID_PURCHASE_DECIMAL_FAT = 7;
	public static int CONST_SETTINGS_ID_PURCHASE_DECIMAL_SNF = 8;
	public static int CONST_SETTINGS_ID_PURCHASE_DECIMAL_CLR = 9;
	public static int CONST_SETTINGS_ID_PURCHASE_FORMATE_TURNCAT_OR_ROUNDOFF = 10;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_LITER = 11;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FAT = 12;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_SNF = 13;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_CLR = 14;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_RATE = 15;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_DATE_SHIFT = 16;
	public static int CONST_SETTINGS_ID_PURCHASE_ANALAYZER_TYPE = 17;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_MILK_TYPE = 18;
	public static int CONST_SETTINGS_ID_PURCHASE_ALLOW_LITERS = 19;
	public static int CONST_SETTINGS_ID_PURCHASE_ALLOW_FAT = 20;
	public static int CONST_SETTINGS_ID_PURCHASE_ALLOW_SNF_CLR = 21;
	public static int CONST_SETTINGS_ID_PURCHASE_ALLOW_NAVIGATION = 22;
	public static int CONST_SETTINGS_ID_PURCHASE_COMPANY_NAME = 23;
	public static int CONST_SETTINGS_ID_PURCHASE_WEIGHING_MACHINE_TYPE = 24;
	public static int CONST_SETTINGS_ID_PURCHASE_CAN_WEIGHT_AVAILABILITY = 25;
	public static int CONST_SETTINGS_ID_PURCHASE_AUTO_SAVE = 26;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_AMOUNT = 28;
	public static int CONST_SETTINGS_ID_FOOTER_NAME = 29;
	public static int CONST_SETTINGS_ID_PURCHASE_TEAR_YES_NO = 30;
	public static int CONST_SETTINGS_ID_PURCHASE_TEAR_VALUE = 31;
	public static int CONST_SETTINGS_ID_PURCHASE_WEIGHING_FACTOR_VALUE = 32;
	public static int CONST_SETTINGS_ID_PURCHASE_AUTO_SELECT_MILKTYPE_BASED_ON_FAT = 33;
	public static int CONST_SETTINGS_ID_PURCHASE_MAX_FAT_FOR_COW_MILK = 34;
	public static int CONST_SETTINGS_ID_PURCHASE_BOARD_TYPE_4PORT_OR_8PORT = 35;
	public static int CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_ANALAYZER = 36;
	public static int CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_WEIGHING_MACHINE = 37;
	public static int CONST_SETTINGS_ID_PRINTER_TYPE = 39;
	public static int CONST_SETTINGS_ID_INCENTIVE_YES_NO = 40;
	public static int CONST_SETTINGS_ID_PURCHASE_WEIGHING_DELIMETER = 41;
	public static int CONST_SETTINGS_ID_PURCHASE_WEIGHING_TEAR_TYPE_ASCII_OR_CHAR =42;
	public static int CONST_SETTINGS_ID_PURCHASE_WEIGHING_AUTO_TEAR_YES_NO=43;
	/**
	 * This is a String value slot placed among the ids but not one itself. It is null until
	 * assigned.
	 */
	public static String CONST_SETTINGS_WEIGHING_SCALE_DELIMETER;
	public static int CONST_SETTINGS_ID_EXPORT_COW_MILK_TYPE_AS=44;
	public static int CONST_SETTINGS_ID_EXPORT_BUFFALO_MILK_TYPE_AS=45;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_WATER_PERCENTAGE=46;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_HEADER=47;
	public static int CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FOOTER=48;
	public static int CONST_SETTINGS_ID_MISSING_ENTRY_YES_NO=49;
	public static int CONST_SETTINGS_ID_RESTRICTED_ACCESS_YES_NO=50;
	public static int CONST_SETTINGS_ID_DUPLICATE_ENTRY_YES_NO=51;
	public static int CONST_SETTINGS_ID_FTP_CONNECTION_TYPE=52;
	
	
	//For FTP Details
	public static int CONST_SETTINGS_ID_FTP_URL_NAME=53;
	/**
	 * The FTP ids here (53 to 59) and CONST_SETTINGS_ID_FTP_PLANT_NUMBER and _COMPANY_NAME (87,
	 * 88) are ids, separate from the CONST_FTP_SETTINGS_* Strings that hold the values.
	 */
	public static int CONST_SETTINGS_ID_FTP_USER_NAME=54;
	public static int CONST_SETTINGS_ID_FTP_PASSWORD = 55;
	public static int CONST_SETTINGS_ID_FTP_CENTER_NAME=56;
	public static int CONST_SETTINGS_ID_FTP_CENTER_NUMBER=57;
	public static int CONST_SETTINGS_ID_FTP_ROUTE_NUMBER=58;
	public static int CONST_SETTINGS_ID_FTP_REGION_NUMBER=59;
	
	//For Wifi Details
	public static int CONST_SETTINGS_ID_WIFI_AUTO_YES_NO=60;
	public static int CONST_SETTINGS_ID_WIFI_SSID=61;
	public static int CONST_SETTINGS_ID_WIFI_PASSWORD=62;
	public static int CONST_SETTINGS_ID_WIFI_DEVICE_IP=63;
	
	//For Delete Purchase Details
	public static int CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS=64;
	public static int CONST_SETTINGS_ID_INTERNET_TYPE=65;
	
	//for Setting
	public static int CONST_SETTINGS_ID_PRODUCER_NO_YES_NO=66;
	public static int CONST_SETTINGS_ID_ALLOW_WATER_PERCENTAGE_YES_NO=67;
	public static int CONST_SETTINGS_ID_ALLOW_AUTOMATIC_CREATE_PRODUCER_YES_NO=68;
	
	public static int CONST_SETTINGS_ID_DISPLAY_TEAR_BUTTON_YES_NO=69;
	
	//for Security
	public static int CONST_SETTING_SECURITY_BREACH_YES_NO=70;
	/**
	 * Names in this part switch to CONST_SETTING_ without ID, but the values stay in the same id
	 * sequence, from 70 onward.
	 */
	public static int CONST_SETTING_SECURITY_BREACH_YES_MOBILE=71;
	
	public static int CONST_SETTING_ALLOW_PROCURMENT_VALIDATION_YES_NO=72;
	
	//Summary Sms
	public static int CONST_SETTING_SUMMARY_SMS_YES_NO=73;
	public static int CONST_SETTING_SUMMARY_SMS_YES_MOBILE=74;
	public static int CONST_SETTING_MIN_MAX_FAT_SNF_YES_NO=75;
	
	//min and max value fat and snf
	public static int CONST_SETTING_MIN_FAT=76;
	/**
	 * These are int ids (76 to 79), not the fat and SNF limits themselves. The limit text is held
	 * in the String slots CONST_SETTINGS_MIN_FAT and its siblings.
	 */
	public static int CONST_SETTING_MAX_FAT=77;
	public static int CONST_SETTING_MIN_SNF=78;
	public static int CONST_SETTING_MAX_SNF=79;
	
	//Summary Sms Milk Type Selection
	public static int CONST_SETTING_SUMMARY_SMS_SELECTED_MILKTYPE=80;
	public static int CONST_SETTING_FAT_AND_SNF_GREATER_THAN_MAX_VALUE=81;
	
	//Summary Sms Details
	public static int CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS_YES_NO=82;
	public static int CONST_SETTING_ALLOW_CANS_ENTRY_YES_NO=83;
	public static int CONST_SETTING_ALLOW_TESTING_AVERAGE_YES_NO=84;
	
	//Summary Sms  Allow cans entry And Testing Average
	public static int CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES_NO=85;
	/**
	 * CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES_NO is id 85, while CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY
	 * above is a value slot. The names differ only by the suffix, and the testing-average pair
	 * follows the same pattern.
	 */
	public static int CONST_SUMMARY_SMS_ALLOW_TESTING_AVERAGE_YES_NO=86;
	
	public static int CONST_SETTINGS_ID_FTP_PLANT_NUMBER=87;
	public static int CONST_SETTINGS_ID_FTP_COMPANY_NAME=88;
	public static int CONST_SETTINGS_ID_CONTINOUS_OD_AUTO_FITCH_YES_NO=89;
	public static int CONST_SETTINGS_ID_LOCK_PURCHASE_SESSION_NOT_EXPORT_YES_NO=90;
	/**
	 * Id 91 ends the sequence but has no ID in its name. The separate slot
	 * CONST_REMOTE_UNIT_DISPLAY_YESNO reads 0 until assigned.
	 */
	public static int CONST_SETTINGS_REMOTE_DISPLAY_UNIT=91;
}
