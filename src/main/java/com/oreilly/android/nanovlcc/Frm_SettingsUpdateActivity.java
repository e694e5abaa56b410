/*
 * Edits the stored settings rows through a table-driven form. m_iRadioSettings maps each setting
 * ID to its radio buttons and the values they store, m_iTextSettings maps IDs to text fields, and
 * a checkbox and two port spinners are handled one by one. onCreate fills the port spinners, then
 * load_Settings_Entry reads every row from one map and checks buttons, fills fields and selects
 * ports; only after that are the change listeners attached. Save runs Validate_input, then
 * save_Settings_Entry writes each value through UpdateSetting, which inserts a row when an update
 * changes none. m_isChangedSave ties the listeners to Cancel and Back, which ask before leaving.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.HashMap;

/**
 * General settings: the purchase, print and SMS, weighing, device and security settings that
 * Utilities.Load_Settings_entry loads (the FTP, Wi-Fi and old purchase data settings have screens
 * of their own). Saved rows are reloaded into Constants at once, so the other screens use them.
 * Frm_Settings_All passes "IsTypeOfAnalayerMilk": 2 after the secure password also shows the
 * dealer's rows (analyzer, board, ports, restricted access), 1 after the settings password hides
 * them.
 */
public class Frm_SettingsUpdateActivity extends Activity {
	final Context context = this;
	DatabaseHelper dbHelper;
	Utilities utl;

	/**
	 * btnChangePassword writes the password at once, apart from Save and without touching the
	 * unsaved-changes flag.
	 */
	private Button btnUpdate, btnCancel, btnChangePassword;
	/**
	 * selectPort only searches the items a spinner already holds, so the ManagePort helpers must
	 * fill these spinners before loading.
	 */
	private Spinner sprAnalayerPort, sprWeighingScalePort;
	/**
	 * The checkbox stores one of two CONST_SELECT_MILK_TYPE_FAT_VALUE constants rather than
	 * following the 1/2 pattern of the radio table.
	 */
	private CheckBox chekboxmilktype;
	/**
	 * Taken from the intent extra, which defaults to 0 when absent; only the value 2 shows the
	 * authentication row.
	 */
	private int m_iSettingAnalayerType;

	/**
	 * Set when a choice is changed, so Back and Cancel ask before leaving unsaved changes.
	 */
	private Boolean m_isChangedSave = false;

	/**
	 * Settings chosen by radio buttons: the settings ID, then each button with the value it
	 * stores. Yes/no settings store 1 for yes and 2 for no, as their CONST_*_YES/NO values do.
	 */
	private final int[][] m_iRadioSettings = {
			{Constants.CONST_SETTINGS_ID_PURCHASE_ENTRY_MODE, R.id.rdOptionSNF, 1, R.id.rdOptionCLR, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_PRODUCER_STYLE_TEXT_OR_SPINNER, R.id.rdOptionEditTextType, 1, R.id.rdOptionMemberList, 2},
			{Constants.CONST_SETTINGS_ID_RATECHART_TYPE, R.id.rdOptionCommonRateChart, 1, R.id.rdOptionSeperateRateChart, 2},
			{Constants.CONST_SETTINGS_ID_AUTO_PRINT_YES_NO, R.id.rdOptionPrintAutoYes, 1, R.id.rdOptionPrintAutoNo, 2},
			{Constants.CONST_SETTINGS_ID_AUTO_SMS_YES_NO, R.id.rdOptionSmsYes, 1, R.id.rdOptionSmsNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_LITERS, R.id.rdLiterDecimalOnePlace, 1, R.id.rdLiterDecimalTwoPlaces, 2, R.id.rdLiterDecimalThreePlaces, 3},
			{Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_FAT, R.id.rdFATDecimalOnePlace, 1, R.id.rdFATDecimalTwoPlaces, 2, R.id.rdFATDecimalThreePlaces, 3},
			{Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_SNF, R.id.rdSNFDecimalOnePlace, 1, R.id.rdSNFDecimalTwoPlaces, 2, R.id.rdSNFDecimalThreePlaces, 3},
			{Constants.CONST_SETTINGS_ID_PURCHASE_DECIMAL_CLR, R.id.rdCLRDecimalOnePlace, 1, R.id.rdCLRDecimalTwoPlaces, 2, R.id.rdCLRDecimalThreePlaces, 3},
			{Constants.CONST_SETTINGS_ID_PURCHASE_FORMATE_TURNCAT_OR_ROUNDOFF, R.id.rdPurchaseTruncate, 1, R.id.rdPurchaseRoundOff, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_LITER, R.id.rdSendLiterValueYes, 1, R.id.rdSendLiterValueNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FAT, R.id.rdSendFATYes, 1, R.id.rdSendFATNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_SNF, R.id.rdSendSNFYes, 1, R.id.rdSendSNFNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_CLR, R.id.rdSendCLRYes, 1, R.id.rdSendCLRNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_RATE, R.id.rdSendRateYes, 1, R.id.rdSendRateNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_DATE_SHIFT, R.id.rdSendDateSjiftYes, 1, R.id.rdSendDateShiftNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_MILK_TYPE, R.id.rdSendMilkTypeYes, 1, R.id.rdSendMilkTypeNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_AMOUNT, R.id.rdTotalAmntYES, 1, R.id.rdTotalAmntNO, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_WATER_PERCENTAGE, R.id.rdWaterPercentageYes, 1, R.id.rdWaterPercentageNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_HEADER, R.id.rdSendHeaderYes, 1, R.id.rdSendHeaderNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_SEND_VALUE_FOOTER, R.id.rdSendFooterYes, 1, R.id.rdSendFooterNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_LITERS, R.id.rdAllowInputLitersYes, 1, R.id.rdAllowInputLitersNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_FAT, R.id.rdAllowInputFATYes, 1, R.id.rdAllowInputFATNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_SNF_CLR, R.id.rdAllowInputSNFCLRYes, 1, R.id.rdAllowInputSNFCLRNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_ALLOW_NAVIGATION, R.id.rdAllowNavigationsYes, 1, R.id.rdAllowNavigationsNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SAVE, R.id.rdfat_snf_autosaveYes, 1, R.id.rdfat_snf_autosaveNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_MACHINE_TYPE, R.id.rdWeighingSingle, 1, R.id.rdWeighingContinousOD, 2},
			{Constants.CONST_SETTINGS_ID_CONTINOUS_OD_AUTO_FITCH_YES_NO, R.id.rdAutoFitchYES, 1, R.id.rdAutoFitchNO, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_CAN_WEIGHT_AVAILABILITY, R.id.rdCanWeightReductionYes, 1, R.id.rdCanWeightReductionNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_TEAR_YES_NO, R.id.rdWeighingTearYes, Constants.CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION_YES, R.id.rdWeighingTearNo, Constants.CONST_PURCHASE_WEIGHING_SCALE_TEAR_OPTION_NO},
			{Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_TEAR_TYPE_ASCII_OR_CHAR, R.id.rdWeighingTearValueTypeAscii, 1, R.id.rdWeighingTearValueTypeChar, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_AUTO_TEAR_YES_NO, R.id.rdWeighingAutoTearYes, 1, R.id.rdWeighingAutoTearNo, 2},
			{Constants.CONST_SETTINGS_ID_DISPLAY_TEAR_BUTTON_YES_NO, R.id.rbTearbtnShowYes, 1, R.id.rbTearbtnShowNo, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_FACTOR_VALUE, R.id.rdWeighingliter, 1, R.id.rdWeighingdeciliter, 2, R.id.rdWeighingcentiliter, 3, R.id.rdWeighingmililiter, 4, R.id.rdWeighingmililiterbyten, 5},
			{Constants.CONST_SETTINGS_ID_PRINTER_TYPE, R.id.rdThermalPrint, 1, R.id.rdNormalPrint, 2, R.id.rdprintalwaysask, 3, R.id.rdprintsaveastext, 4, R.id.rdprintTwoInchThermal, 5},
			{Constants.CONST_SETTINGS_ID_INCENTIVE_YES_NO, R.id.rdIncentiveYes, 1, R.id.rdIncentiveNo, 2},
			{Constants.CONST_SETTINGS_ID_MISSING_ENTRY_YES_NO, R.id.rdMissingEntryYes, 1, R.id.rdMissingEntryNo, 2},
			{Constants.CONST_SETTINGS_ID_DUPLICATE_ENTRY_YES_NO, R.id.rdprocurementduplicateYes, 1, R.id.rdprocurementduplicateNo, 2},
			{Constants.CONST_SETTINGS_ID_PRODUCER_NO_YES_NO, R.id.rdProducerNoYes, 1, R.id.rdProducerNoNo, 2},
			{Constants.CONST_SETTINGS_ID_ALLOW_WATER_PERCENTAGE_YES_NO, R.id.rbWaterPercentageYes, 1, R.id.rbWaterPercentageNo, 2},
			{Constants.CONST_SETTINGS_ID_ALLOW_AUTOMATIC_CREATE_PRODUCER_YES_NO, R.id.rdAutomatCrtProducerYes, 1, R.id.rdAutomatCrtProducerNo, 2},
			{Constants.CONST_SETTING_ALLOW_PROCURMENT_VALIDATION_YES_NO, R.id.rdprocurementValidationYes, 1, R.id.rdprocurementValidationNo, 2},
			{Constants.CONST_SETTING_MIN_MAX_FAT_SNF_YES_NO, R.id.rdFATSNF_yes, 1, R.id.rdFATSNF_NO, 2},
			{Constants.CONST_SETTING_FAT_AND_SNF_GREATER_THAN_MAX_VALUE, R.id.rdDisplayError, 1, R.id.rdRateDisplay, 2},
			{Constants.CONST_SETTING_ALLOW_CANS_ENTRY_YES_NO, R.id.rbcansYES, 1, R.id.rbcansNO, 2},
			{Constants.CONST_SETTING_ALLOW_TESTING_AVERAGE_YES_NO, R.id.rbTestingAvgYES, 1, R.id.rbTestingAvgNO, 2},
			{Constants.CONST_SETTINGS_ID_LOCK_PURCHASE_SESSION_NOT_EXPORT_YES_NO, R.id.rdLockPurchaseSessionExportYes, 1, R.id.rdLockPurchaseSessionExportNo, 2},
			{Constants.CONST_SETTINGS_REMOTE_DISPLAY_UNIT, R.id.rd_remote_display_unit_yes, 1, R.id.rd_remote_display_unit_no, 2},
			{Constants.CONST_SETTINGS_ID_INTERNET_TYPE, R.id.rdInternetTypeSIM, 1, R.id.rdInternetTypeWifi, 2},
			{Constants.CONST_SETTING_SECURITY_BREACH_YES_NO, R.id.rdSecurity_breachYes, 1, R.id.rdSecurity_breachNo, 2},
			{Constants.CONST_SETTING_SUMMARY_SMS_YES_NO, R.id.rdSummarySmsYes, 1, R.id.rdSummarySmsNo, 2},
			{Constants.CONST_SETTING_SUMMARY_SMS_SELECTED_MILKTYPE, R.id.rdSummaraysmsCow, 1, R.id.rdSummaraysmsBufflo, 2, R.id.rdSummaraysmsBoth, 3},
			{Constants.CONST_SETTING_ALLOW_ABSENDANT_SUMMARY_SMS_YES_NO, R.id.rbAbsenteesSummaryYES, 1, R.id.rbAbsenteesSummaryNO, 2},
			{Constants.CONST_SUMMARY_SMS_ALLOW_CANS_ENTRY_YES_NO, R.id.rbCanEntrySummarySMSYES, 1, R.id.rbCanEntrySummarySMSNO, 2},
			{Constants.CONST_SUMMARY_SMS_ALLOW_TESTING_AVERAGE_YES_NO, R.id.rbTestingAvgSummarySMSYES, 1, R.id.rbTestingAvgSummarySMSNO, 2},
			{Constants.CONST_SETTINGS_ID_PURCHASE_ANALAYZER_TYPE, R.id.rdAnalayzerEroMilk, 1, R.id.rdAnalayzerLactoMilk, 2, R.id.rdAnalayzerEroPlusMilk, 3, R.id.rdAnalayzerKsheera, 4, R.id.rdAnalayzerLaktan, 5, R.id.rdAnalayzerIndis, 6, R.id.rdAnalayzerReilEMT, 7, R.id.rdAnalayzerEssae, 9},
			{Constants.CONST_SETTINGS_ID_PURCHASE_BOARD_TYPE_4PORT_OR_8PORT, R.id.rdBoardTypeSingle, 1, R.id.rdBoardTypeMultiple, 2},
			{Constants.CONST_SETTINGS_ID_RESTRICTED_ACCESS_YES_NO, R.id.rdpermission_Yes, 1, R.id.rdpermission_No, 2},
	};

	/**
	 * Settings typed in: the settings ID and its field.
	 */
	private final int[][] m_iTextSettings = {
			{Constants.CONST_SETTINGS_ID_PURCHASE_COMPANY_NAME, R.id.edtxtCompanyName},
			{Constants.CONST_SETTINGS_ID_FOOTER_NAME, R.id.edtPrintFooterName},
			{Constants.CONST_SETTINGS_ID_PURCHASE_TEAR_VALUE, R.id.edtWeighingTearValueType},
			{Constants.CONST_SETTINGS_ID_PURCHASE_WEIGHING_DELIMETER, R.id.edtWeightReceptionDelimeter},
			{Constants.CONST_SETTINGS_ID_PURCHASE_MAX_FAT_FOR_COW_MILK, R.id.edtxtMxFATCow},
			{Constants.CONST_SETTINGS_ID_EXPORT_COW_MILK_TYPE_AS, R.id.edtExportMilktypeAsCow},
			{Constants.CONST_SETTINGS_ID_EXPORT_BUFFALO_MILK_TYPE_AS, R.id.edtExportMilktypeAsBuffalo},
			{Constants.CONST_SETTING_MIN_FAT, R.id.edtMinFAT},
			{Constants.CONST_SETTING_MAX_FAT, R.id.edtMAXFAT},
			{Constants.CONST_SETTING_MIN_SNF, R.id.edtMinSNF},
			{Constants.CONST_SETTING_MAX_SNF, R.id.edtMAXSNF},
			{Constants.CONST_SETTING_SECURITY_BREACH_YES_MOBILE, R.id.edtSecurity_breachMbe},
			{Constants.CONST_SETTING_SUMMARY_SMS_YES_MOBILE, R.id.edtSummarySmsMbe},
	};

	/**
	 * Typed settings that other screens read as numbers; they may be left empty.
	 */
	private final int[] m_iNumericSettings = { R.id.edtxtMxFATCow, R.id.edtMinFAT, R.id.edtMAXFAT, R.id.edtMinSNF, R.id.edtMAXSNF };

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the helper opened in onCreate; the null check skips this when no helper was
		// created.
		if (dbHelper != null)
			dbHelper.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores this screen in the home screen's static context field, as the report screen does
		// too.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_settings_entry);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();
		// Read once here; the visibility of the authentication row below depends only on this
		// value.
		m_iSettingAnalayerType = getIntent().getIntExtra("IsTypeOfAnalayerMilk", 0);

		btnUpdate = (Button) findViewById(R.id.btnOkSettings);
		btnCancel = (Button) findViewById(R.id.btnCancelSettings);
		btnChangePassword = (Button) findViewById(R.id.btnsettingPassword);
		sprAnalayerPort = (Spinner) findViewById(R.id.sprAnalayerPort);
		sprWeighingScalePort = (Spinner) findViewById(R.id.sprWeighingScalePort);
		chekboxmilktype = (CheckBox) findViewById(R.id.chekboxmilktype);

		for (Button l_btn : new Button[] { btnUpdate, btnCancel, btnChangePassword })
			l_btn.setBackgroundResource(R.drawable.focusbtnwhitecolor);

		// GONE removes the row from the layout entirely; the load, save and validation loops
		// ignore visibility, so the settings in that row are still read and written.
		findViewById(R.id.tableRowAuthentication).setVisibility(m_iSettingAnalayerType == 2 ? View.VISIBLE : View.GONE);

		// The port spinners are filled before load_Settings_Entry, because selectPort can only
		// pick among items already present.
		utl.ManagePortAnalayzer(this, sprAnalayerPort);
		utl.ManagePortWeighingScale(this, sprWeighingScalePort);

		load_Settings_Entry();

		// Registered after loading, so only the user's changes set the flag.
		for (int[] setting : m_iRadioSettings) {
			((RadioGroup) findViewById(setting[1]).getParent()).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					m_isChangedSave = true;
				}
			});
		}
		// Only the radio groups and this checkbox set the flag. Edits to text fields or port
		// spinners don't, so after only those edits Back and Cancel leave without asking.
		chekboxmilktype.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				m_isChangedSave = true;
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When no flagged change exists, Cancel closes the screen without writing
				// anything.
				if (m_isChangedSave)
					alert();
				else
					finish();
			}
		});

		btnUpdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When validation fails, its message is shown and the screen stays open with the
				// edits intact.
				if (Validate_input()) {
					// Saving runs before the toast and finish(), so Constants are refreshed before
					// this screen closes.
					save_Settings_Entry();
					Toast.makeText(Frm_SettingsUpdateActivity.this, R.string.CONST_SETTINGS_SUCCESS, Toast.LENGTH_LONG).show();
					finish();
				}
			}
		});

		btnChangePassword.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InflateParams")
			public void onClick(View v) {
				View promptsView = LayoutInflater.from(Frm_SettingsUpdateActivity.this).inflate(R.layout.frm_alertdialog_setting_change_password, null);
				final EditText edtchangePassword = (EditText) promptsView.findViewById(R.id.edtchangePassword);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Frm_SettingsUpdateActivity.this);
				alertDialogBuilder.setView(promptsView);
				alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The home screen compares the trimmed input with this value.
						String strPassword = edtchangePassword.getText().toString().trim();
						// An empty or all-space entry is refused, and the stored password stays as
						// it was.
						if (!strPassword.equals("")) {
							// Written at once through the same update-or-insert path as the other
							// settings.
							UpdateSetting(Constants.CONST_SETTING_PASSWORD, strPassword);
							// Reloads the settings into Constants right after the write, without
							// waiting for Save.
							utl.Load_Settings_entry(Frm_SettingsUpdateActivity.this);
							Toast.makeText(Frm_SettingsUpdateActivity.this, R.string.CONST_SETTINGS_SUCCESS, Toast.LENGTH_LONG).show();
						} else {
							utl.showMsg(Frm_SettingsUpdateActivity.this, "Message", "Password should not be empty");
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Cancel only closes the dialog; nothing is written.
						dialog.cancel();
					}
				});
				alertDialogBuilder.create().show();
			}
		});
	}

	/**
	 * Shows the stored rows; a row that is missing leaves its choice unset or its field empty.
	 */
	private void load_Settings_Entry() {
		// One query returns every row keyed by settings ID; for an ID with no row, get returns
		// null.
		HashMap<Integer, String> ht = dbHelper.getAllSettingsDetailsUsingHashMap();
		for (int[] setting : m_iRadioSettings) {
			// After the ID, each entry holds pairs of button and value, so i starts at 1 and steps
			// by 2. E.g. a decimal-litres row holding "2" matches the pair at i = 3 and checks
			// rdLiterDecimalTwoPlaces.
			for (int i = 1; i < setting.length; i += 2) {
				// The int value is compared as text with the stored string. A null, a value with
				// spaces or an unlisted number matches no pair and leaves the group as the layout
				// set it.
				if (("" + setting[i + 1]).equals(ht.get(setting[0])))
					((RadioButton) findViewById(setting[i])).setChecked(true);
			}
		}
		for (int[] setting : m_iTextSettings) {
			if (ht.containsKey(setting[0]))
				((EditText) findViewById(setting[1])).setText(ht.get(setting[0]));
		}
		// The checkbox is checked only when the stored value equals the checked constant; any
		// other value, including a missing row, leaves it unchecked.
		chekboxmilktype.setChecked(("" + Constants.CONST_SELECT_MILK_TYPE_FAT_VALUE_CHECKED).equals(ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SELECT_MILKTYPE_BASED_ON_FAT)));
		// A missing port row passes null, which matches no item, so that spinner keeps its default
		// selection.
		selectPort(sprAnalayerPort, ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_ANALAYZER));
		selectPort(sprWeighingScalePort, ht.get(Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_WEIGHING_MACHINE));
	}

	/**
	 * The port spinners list the rows of PortAnalayzer and PortWeighingScale, whose IDs are the port
	 * numbers.
	 */
	private void selectPort(Spinner SpinnerID, String strPort) {
		for (int i = 0; i < SpinnerID.getCount(); i++) {
			// Item IDs are compared as text with the stored port; if several items match, the last
			// one stays selected.
			if (("" + SpinnerID.getItemIdAtPosition(i)).equals(strPort))
				SpinnerID.setSelection(i);
		}
	}

	private void save_Settings_Entry() {
		// Only the checked button writes. A group with nothing checked writes nothing, so its
		// stored row keeps its old value.
		for (int[] setting : m_iRadioSettings) {
			for (int i = 1; i < setting.length; i += 2) {
				if (((RadioButton) findViewById(setting[i])).isChecked())
					UpdateSetting(setting[0], "" + setting[i + 1]);
			}
		}
		// Every text setting is written, empty or not, exactly as typed; Validate_input trims only
		// for its checks.
		for (int[] setting : m_iTextSettings)
			UpdateSetting(setting[0], ((EditText) findViewById(setting[1])).getText().toString());
		UpdateSetting(Constants.CONST_SETTINGS_ID_PURCHASE_AUTO_SELECT_MILKTYPE_BASED_ON_FAT, "" + (chekboxmilktype.isChecked() ? Constants.CONST_SELECT_MILK_TYPE_FAT_VALUE_CHECKED : Constants.CONST_SELECT_MILK_TYPE_FAT_VALUE_UN_CHECKED));
		// Each port is stored as the selected item's ID, the same form selectPort compares against
		// when loading.
		UpdateSetting(Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_ANALAYZER, "" + sprAnalayerPort.getSelectedItemId());
		UpdateSetting(Constants.CONST_SETTINGS_ID_PURCHASE_PORT_NUMBER_WEIGHING_MACHINE, "" + sprWeighingScalePort.getSelectedItemId());
		// Runs once after all the writes, so Constants are refreshed from the full set of new
		// rows.
		utl.Load_Settings_entry(this);
	}

	/**
	 * Databases upgraded from an older version may lack a row; it is added then.
	 */
	private void UpdateSetting(int iSettingsID, String strValue) {
		// UpdateSettings returns the number of rows changed; 0 means the ID has no row, so one is
		// inserted with the same value.
		if (dbHelper.UpdateSettings(iSettingsID, strValue) == 0)
			dbHelper.InsertSettings(iSettingsID, strValue);
	}

	/**
	 * The numeric fields hold numbers or nothing, and an SMS setting that is on has its number.
	 */
	Boolean Validate_input() {
		// An empty field is allowed. The first non-numeric field gets the focus, shows a message
		// and stops the save.
		for (int iFieldID : m_iNumericSettings) {
			EditText l_edtField = (EditText) findViewById(iFieldID);
			String strValue = l_edtField.getText().toString().trim();
			if (!strValue.equals("") && !utl.isNumeric(strValue)) {
				utl.showMsg(this, "Message", "Enter a number");
				l_edtField.requestFocus();
				return false;
			}
		}
		// A Yes for security breach or summary SMS needs a non-blank mobile number in its field;
		// with No, a blank field is accepted.
		if ((((RadioButton) findViewById(R.id.rdSecurity_breachYes)).isChecked() && ((EditText) findViewById(R.id.edtSecurity_breachMbe)).getText().toString().trim().equals(""))
				|| (((RadioButton) findViewById(R.id.rdSummarySmsYes)).isChecked() && ((EditText) findViewById(R.id.edtSummarySmsMbe)).getText().toString().trim().equals(""))) {
			utl.showMsg(this, "Message", "Enter the mobile number");
			return false;
		}
		return true;
	}

	/**
	 * Yes saves (through the Save button, so the input is checked first); No leaves unsaved.
	 */
	private void alert() {
		// The dialog can't be cancelled, so the user must choose Yes or No.
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
		dlgAlert.setTitle("Save Settings");
		dlgAlert.setIcon(android.R.drawable.ic_dialog_alert);
		dlgAlert.setCancelable(false);
		dlgAlert.setMessage(R.string.CONST_SETTINGS_SAVE_NOT_DONE);
		dlgAlert.setPositiveButton(R.string.txt_rdoption_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// performClick runs Validate_input again; if it fails, the dialog has already
				// closed and the screen stays open with the edits.
				btnUpdate.performClick();
			}
		});
		dlgAlert.setNegativeButton(R.string.txt_rdoption_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// No closes the screen without writing anything.
				finish();
			}
		});
		dlgAlert.show();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here only while the flag is set; returning true consumes the key, so the
		// screen stays until the dialog is answered.
		if (keyCode == KeyEvent.KEYCODE_BACK && m_isChangedSave) {
			alert();
			return true;
		}
		// Without unsaved flagged changes, or for other keys, the default key handling applies.
		return super.onKeyDown(keyCode, event);
	}
}
