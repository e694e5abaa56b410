/*
 * Lets the user edit the Wi-Fi settings (SSID, password, device IP and an auto yes/no choice) and
 * save them through DatabaseHelper. onCreate looks up the views and fills them through
 * load_Settings_Entry. Only then does it attach the listeners, so the initial radio check does not
 * count as a change. Changing the radio choice sets m_isChangedSave, and while that flag is set,
 * Back or Cancel open a save prompt instead of closing. Saving runs Validate_input, writes four
 * settings rows, reloads settings through Utilities and closes the screen.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class Frm_wifi_settings extends  Activity
{
	/**
	 * Opened in onCreate and closed in onDestroy; every query and update made by this screen goes
	 * through it.
	 */
	DatabaseHelper dbHelper;

	private RadioGroup rdgOptionWifiAuto;  		
	private RadioButton rdOptionWifiAutoYes;  	// 1 Radio Button 		
	private RadioButton rdOptionWifiAutoNo;   	// 2 Radio Button 	
	
	 private EditText textWifiPassword, textWifiSSID,edtstaticIP;
	 private Button btnUpdate, btnCancel;
	
	 /**
	  * Dirty flag, set true only by the radio group listener and never reset here. Back and Cancel
	  * read it to decide whether to ask before leaving. Edits to the text fields alone do not set
	  * it.
	  */
	 private Boolean m_isChangedSave = false;
	 Utilities utl;
	
	 /**
	  * Asks whether to save pending changes. The dialog cannot be cancelled, so one of its two
	  * buttons must be chosen. The TextView only turns string resource IDs into text for the
	  * builder.
	  */
	 private void alert()
	 {
		  TextView text;
		  text = new TextView(this);
		  AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
		  
		  dlgAlert.setTitle("Save Settings");
		  dlgAlert.setIcon(android.R.drawable.ic_dialog_alert);
			
		  dlgAlert.setCancelable(false);
		  text.setText(R.string.CONST_SETTINGS_SAVE_NOT_DONE);
		  dlgAlert.setMessage(text.getText());
		  
		  text.setText(R.string.txt_rdoption_yes);
		  dlgAlert.setPositiveButton(text.getText(),new DialogInterface.OnClickListener() 
		  {
		   public void onClick(DialogInterface dialog, int which)
		   {
			    // Yes goes through the Save button's own listener, so validation still runs; if
			    // validation fails, the screen stays open with its message shown.
			    btnUpdate.performClick();
		   }
		  });
		  
		  text.setText(R.string.txt_rdoption_no);
		  dlgAlert.setNegativeButton(text.getText(),new DialogInterface.OnClickListener() 
		  {
			  public void onClick(DialogInterface dialog, int which) 
			  {
				  Frm_wifi_settings.this.finish();
			  }
		  });
		  
		  dlgAlert.show();
	}
	 
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean notBack = true, notHome = true;

    	if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
    		notBack = false;
    		notHome = false;
    	}
    	
    	// For Back, both flags become false, so !(false | false) is true and the prompt appears
    	// when changes are pending. For any other key, both stay true and the event goes to the
    	// default handler.
    	if (!(notBack | notHome) & m_isChangedSave)
    	{
    		/**
     		 * When the alert is just called, 
     		 * the screen should not going back. 
     		 * Instead it should control by the alert itself. 
     		 * 
     		 */
    		alert();
     		return true;
     	}
    	 
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(dbHelper != null)
			dbHelper.close();
	}		
	
	/**
	 * Fills the form from settings; on any exception the user is told, and the fields keep what was
	 * filled so far.
	 */
	private void load_Settings_Entry()
    {
		try 
		{
			utl.Load_Settings_entry(this);
			String lDeviceIP		= "";
			
			Cursor cur2 = null;
			// Keeps the SettingsValue of the last row returned. With no rows the loop never runs,
			// and the IP field is set to empty text.
			cur2 = dbHelper. getSettingsDeviceIP(Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP);			
			cur2.moveToFirst();
			
			while (!cur2.isAfterLast())
			{
				lDeviceIP = cur2.getString(cur2.getColumnIndex("SettingsValue"));				
				cur2.moveToNext();
			}
			cur2.close();
			
			textWifiPassword.setText(Constants.CONST_WIFI_SETTINGS_PASSWORD);
			textWifiSSID.setText(Constants.CONST_WIFI_SETTINGS_SSID);
			edtstaticIP.setText(lDeviceIP);
			
			// If the shared value matches neither constant, neither radio button is checked here.
			if(Constants.CONST_WIFI_SETTINGS_AUTO_YES_NO == Constants.CONST_WIFI_SETTINGS_AUTO_YES)
				rdOptionWifiAutoYes.setChecked(true);
			else if(Constants.CONST_WIFI_SETTINGS_AUTO_YES_NO == Constants.CONST_WIFI_SETTINGS_AUTO_NO)
				rdOptionWifiAutoNo.setChecked(true);
			
			
		}
		catch (Exception e) 
		{
			Log.e("Error Message", "Could not load settings", e);
			Toast.makeText(this, "Could not load settings", Toast.LENGTH_LONG).show();
		}
	    
	}
	
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.frm_wifi_settings); 
    		dbHelper = new DatabaseHelper(this);
			utl  = new Utilities();
							
			btnUpdate 						= (Button) findViewById(R.id.btnOkFTP);
			btnCancel 						= (Button) findViewById(R.id.btnFTPCancel);		
			
			textWifiPassword 				= (EditText) findViewById(R.id.edtxtWifiPassword);
			textWifiSSID			 		= (EditText) findViewById(R.id.edtxtWifiSSID);
			edtstaticIP			 			= (EditText) findViewById(R.id.edtstaticIP);
			
			rdOptionWifiAutoNo 	 			= (RadioButton) findViewById(R.id.rdOptionWIFINo);
			rdOptionWifiAutoYes    			= (RadioButton) findViewById(R.id.rdOptionWIFIYes);
			rdgOptionWifiAuto 			= (RadioGroup) findViewById(R.id.rdgOptionSetAutoWIFI);
			
			
			btnUpdate.setBackgroundResource(R.drawable.focusbtnwhitecolor);
			btnCancel.setBackgroundResource(R.drawable.focusbtnwhitecolor);
			
			// Runs before the radio listener is attached below, so the setChecked call inside it
			// does not mark the form as changed.
			load_Settings_Entry();
			
			btnCancel.setOnClickListener(new View.OnClickListener() 
			{  
			   public void onClick(View v)
			   {
				   if(m_isChangedSave)
				   {
					   /**
					    * on click on Cancel button at the same time if any one 
					    * change any settings value then alert will come
					    * otherwise finish function will gives a call
					    * 
					    */
					   alert();
				   }
				   else
					   finish();
			   }
			 });
			
	        rdgOptionWifiAuto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
	     	{
	     		   public void onCheckedChanged(RadioGroup group, int checkedId)
	     		   {
	     			   m_isChangedSave = true;
	     		   }
	     	});
			
			/**
			 *  Update Settings
			 */
			btnUpdate.setOnClickListener(new View.OnClickListener() 
			{  
			     public void onClick(View v)
			     {
			    	 /**
					    * functin call for validate Input
					    * In side this function
					    * All the validation will done
			    	  *
					    */
			    	 
			    	 if (Validate_input())
					 {
						 try 
						 {
							 // The auto choice comes from the Constants field that Validate_input
							 // has just set from the radio buttons. Prefixing "" passes each value
							 // on as a String.
							 dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_WIFI_AUTO_YES_NO,""+Constants.CONST_WIFI_SETTINGS_AUTO_YES_NO);
							 dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_WIFI_SSID,""+textWifiSSID.getText().toString());
							 dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_WIFI_PASSWORD,""+textWifiPassword.getText().toString());
							 dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_WIFI_DEVICE_IP,""+edtstaticIP.getText().toString());
							 // Reached only if all four updates return without throwing. An
							 // exception skips the reload and finish, leaving the form open with a
							 // toast.
							 utl.Load_Settings_entry(Frm_wifi_settings.this);
							 utl.load_WIFI_SETTINGS(Frm_wifi_settings.this);

							 				
							 Toast.makeText(Frm_wifi_settings.this, R.string.CONST_FACTORY_SETTINGS_UPDATE_SUCCESS, Toast.LENGTH_LONG).show();
							 Frm_wifi_settings.this.finish();
						 } 
						 catch (Exception e) 
						 {
								Log.e("Error Message", "Could not save settings", e);
								Toast.makeText(Frm_wifi_settings.this, "Could not save settings", Toast.LENGTH_LONG).show();
						 }
					 }
			     }
			});
    }
    
    /**
     * Copies the radio choice into Constants.CONST_WIFI_SETTINGS_AUTO_YES_NO before checking
     * anything, so that shared value changes even when validation then fails. The SSID is tested
     * as typed, while the IP is trimmed first: an SSID of one space passes, an IP of one space
     * does not. The password is not checked. On failure it shows a message, focuses the field and
     * returns false.
     */
    Boolean Validate_input()
	 {

    	if(rdOptionWifiAutoYes.isChecked())
    		Constants.CONST_WIFI_SETTINGS_AUTO_YES_NO = Constants.CONST_WIFI_SETTINGS_AUTO_YES;
    	else if(rdOptionWifiAutoNo.isChecked())
    		Constants.CONST_WIFI_SETTINGS_AUTO_YES_NO = Constants.CONST_WIFI_SETTINGS_AUTO_NO;
    	
    	String   ls_WIFI_SSID 						= textWifiSSID.getText().toString();
    	TextView text								= new TextView(this);
    	
        if (ls_WIFI_SSID.equals(""))
		{
    		    text.setText(R.string.txt_f_fa_s_e_d_wifi_ssid_no);
                utl.showMsg (Frm_wifi_settings.this, "Message", text.getText().toString());
                textWifiSSID.requestFocus ();
                return false;
		}
        else if (edtstaticIP.getText().toString().trim().equals(""))
        {
        	text.setText(R.string.txt_f_fa_s_e_d_wifi_static_ip);			
        	utl.showMsg (Frm_wifi_settings.this, "Message", text.getText().toString());			
            edtstaticIP.requestFocus ();
            return false;
        }
    		
    		return true;  			
    		
	 }
    
}
