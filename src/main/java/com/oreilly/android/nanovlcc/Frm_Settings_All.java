/*
 * Serves as a settings menu in which most buttons open another settings screen. The FTP button
 * opens its screen only when Utilities.load_productRegistry returns true and otherwise shows a
 * version message. Two buttons build dialogs in place: one edits the number of days stored for
 * deleting old purchase data, and the other lists database backups as radio buttons and restores
 * the chosen one through Utilities.Restore_DB. The analyser type received in the starting Intent
 * is passed on to the general settings screen.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.File;

public class Frm_Settings_All extends Activity {
	Utilities utl;
	/**
	 * Reassigned each time the restore dialog is built, so the OK handler reads the group of the
	 * dialog most recently opened.
	 */
	private RadioGroup radiogroup;

	private Button btnGeneralSettings;
	private Button btnExportSettings;
	private Button btnDeleteSettings;
	private Button btnWifiSettings;
	private Button btnRestoreDB;
	private Button btnFTPSettings;
	private Button btnSettingsClose;
	private EditText edtdeleteoldpurchasedata;
	private DatabaseHelper dbHelper;
	private int m_iSettingAnalayerType;
	private String m_stDeviceID = "";
	

	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_settings_all);

		btnGeneralSettings = (Button) findViewById(R.id.btnGeneralSettings);
		btnExportSettings = (Button) findViewById(R.id.btnExportSettings);
		btnSettingsClose = (Button) findViewById(R.id.btnSettingsClose);
		btnRestoreDB = (Button) findViewById(R.id.btnRestoreDB);
		btnFTPSettings = (Button) findViewById(R.id.btnFTPSettings);
		btnWifiSettings = (Button) findViewById(R.id.btnWifiSettings);
		btnDeleteSettings = (Button) findViewById(R.id.btnDeleteSettings);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();
		m_iSettingAnalayerType = getIntent().getIntExtra("IsTypeOfAnalayerMilk", 0);

		btnSettingsClose.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnGeneralSettings.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnExportSettings.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnRestoreDB.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnFTPSettings.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnWifiSettings.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnDeleteSettings.setBackgroundResource(R.drawable.focusbtnblackcolor);

		btnFTPSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A true result opens the factory settings screen; false shows the message titled
				// Constants.CONST_TITLE_MESSAGE instead.
				if (utl.load_productRegistry(Frm_Settings_All.this, m_stDeviceID))
				{
					Intent intent = new Intent(Frm_Settings_All.this,Frm_FactorySettingsActivity.class);
					startActivity(intent);
				} 
				else 
				{
					String title = Constants.CONST_TITLE_MESSAGE;					
					utl.showMsgVersion(Frm_Settings_All.this,title);
				}
			}
		});

		btnWifiSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Frm_Settings_All.this,Frm_wifi_settings.class);
				startActivity(intent);
			}
		});

		btnDeleteSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Runs before the dialog field is filled from
				// Constants.CONST_DELETE_SETTINGS_OLD_PURCHASE_DATA.
				utl.Load_Settings_entry(Frm_Settings_All.this);

				LayoutInflater li = LayoutInflater.from(Frm_Settings_All.this);
				View promptsView = li.inflate(R.layout.frm_popup_delete_old_purchase_data, null);

				edtdeleteoldpurchasedata = (EditText)promptsView.findViewById(R.id.edtdeleteoldpurchasedata);
				edtdeleteoldpurchasedata.setText(Constants.CONST_DELETE_SETTINGS_OLD_PURCHASE_DATA);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Frm_Settings_All.this);

				alertDialogBuilder.setView(promptsView);

				// With cancel disabled, the dialog closes only through its buttons. The OK button
				// dismisses it even when the input is rejected, so the user must reopen it to
				// retry.
				alertDialogBuilder.setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// Whole days only: the purchase list parses the stored value as an integer.
						if (edtdeleteoldpurchasedata.getText().toString().trim().matches("[0-9]+"))
						{
							// The trimmed text is stored, so " 30 " is saved as "30"; input such
							// as "-5", "3.5" or an empty field fails the check and nothing is
							// written.
							dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_DELETE_OLD_PURCHASE_DETAILS,""+ edtdeleteoldpurchasedata.getText().toString().trim());
							Toast.makeText(Frm_Settings_All.this,R.string.CONST_FACTORY_SETTINGS_UPDATE_SUCCESS, Toast.LENGTH_LONG).show();
						} 
						else
						{
							utl.showMsg(Frm_Settings_All.this, "Message", "Enter the number of days");
						}
					}
				})
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
				// Opens the soft keyboard together with the dialog so the day count can be typed
				// at once.
				alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				alertDialog.show();

			}
		});

		btnRestoreDB.setOnClickListener(new View.OnClickListener() {
			@SuppressLint({ "ResourceAsColor", "SdCardPath" }) public void onClick(View v) {

				LayoutInflater li = LayoutInflater.from(Frm_Settings_All.this);
				View promptsView = li.inflate(R.layout.frm_restore_db, null);
				radiogroup = (RadioGroup) promptsView.findViewById(R.id.radiogroup);

				String path;   
				// Backups are read from the external SD path when one is available, otherwise from
				// the device's external storage, where Utilities.Backup_DB writes them.
				if (Utilities.checkisSDCardAvail() == true)
					path = Constants.EXTERNAL_SD_CARD_PATH + "backups/VLCC_M/";
				else
					path = Environment.getExternalStorageDirectory() + "/backups/VLCC_M/";
				File f = new File(path);
				// listFiles returns null when the folder is missing or cannot be read; the group
				// then stays empty and OK does nothing.
				File files[] = f.listFiles();

				if(files !=null){
					for (int i = 0; i < files.length; i++) {
						String s = "" + files[i];
						String[] DBFilePath = String.valueOf("" + s).split("/"); 
						// Starts at the last element, so the body runs once, on the file name:
						// "/x/backups/VLCC_M/12345" splits to a last part of "12345".
						for (int j = DBFilePath.length - 1; j < DBFilePath.length; j++) {
							// An all-digit file name is treated as a millisecond timestamp and
							// listed as one radio button showing that time.
							if(DBFilePath[j].matches("[0-9]+"))
							{				        	
								// A digit-only name too large for a long makes Long.valueOf throw
								// NumberFormatException.
								String datetime=Constants.sdftime.format(Long.valueOf(DBFilePath[j]));						        
								RadioButton rib=new RadioButton(Frm_Settings_All.this);
								rib.setText(datetime);
								rib.setTextColor(getResources().getColor(R.color.black));
								// The tag is the file's index in files, not a count of buttons:
								// with files "a.txt", "100" and "200" the buttons carry tags 1 and
								// 2.
								rib.setTag(i);
								radiogroup.addView(rib);
							}
						}
					}
				}

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Frm_Settings_All.this);

				alertDialogBuilder.setView(promptsView);

				alertDialogBuilder.setCancelable(false).setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {


						// -1 means no button is checked, in which case OK just closes the dialog.
						if(radiogroup.getCheckedRadioButtonId() != -1){
							int id1= radiogroup. getCheckedRadioButtonId();
							View radioButton = radiogroup.findViewById(id1);
							// The chosen button's tag holds the index of its file in the first
							// listing, which is matched by position in a second listing of the
							// directory; this holds only when both listings return the same files
							// in the same order.
							int selectedIndex = (Integer) radioButton.getTag();

							String path;   
							if (Utilities.checkisSDCardAvail() == true)
								path = Constants.EXTERNAL_SD_CARD_PATH + "backups/VLCC_M/";
							else
								path = Environment.getExternalStorageDirectory() + "/backups/VLCC_M/";
							File f = new File(path);
							File files[] = f.listFiles();

							if(files !=null){
								for (int i = 0; i < files.length; i++) {
									// Scans for the one index equal to the tag; only that file is
									// passed on, and only if its name is still all digits.
									if(selectedIndex==i){
										String s = "" + files[i];
										String[] DBFilePath = String.valueOf("" + s).split("/"); 
										for (int j = DBFilePath.length - 1; j < DBFilePath.length; j++) {
											if(DBFilePath[j].matches("[0-9]+"))
											{
												// Parsing and reformatting drops leading zeros, so a
												// file named "00123" is passed to Restore_DB as
												// "123".
												long databasefilename = Long.valueOf(DBFilePath[j]);
												utl.Restore_DB(Frm_Settings_All.this, String.valueOf(databasefilename));
											}
										}
									}
								}
							}
						}
					}
				})
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
				// Uses the same keyboard setting as the delete dialog, though this dialog holds
				// only radio buttons.
				alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				alertDialog.show();
			}
		});


		btnGeneralSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {				
				Intent intent = new Intent(Frm_Settings_All.this,Frm_SettingsUpdateActivity.class);
				// m_iSettingAnalayerType came from the "IsTypeOfAnalayerMilk" extra, defaulting to
				// 0 when absent, and is passed on under the same key.
				intent.putExtra("IsTypeOfAnalayerMilk", m_iSettingAnalayerType);
				startActivity(intent);
			}
		});

		btnExportSettings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Frm_Settings_All.this,
						Frm_Settings_Export.class);
				startActivity(intent);
			}
		});

		btnSettingsClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});


	}
}
