/*
 * Shows a read-only product ID derived from the device ID, computes the expected registration key
 * from it, and accepts the key the user types when the two match. On a match it stores the key
 * through DatabaseHelper, inserting it the first time and updating it afterwards. It then reloads
 * settings through Utilities and opens the home screen. On a mismatch it shows an error message
 * and keeps the screen open. The expected key is computed once in onCreate and held in
 * m_stProductID for the click handler.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Frm_ProductRegistryUpdateActivity extends Activity {
	
	final Context context = this;
	Utilities utl;
	private Button btnCancel;
	private Button btnOkRegister;
	private EditText txtProductID;
	private EditText txtRegistryKey;
	DatabaseHelper dbHelper;
	String m_stProductID;
	
	/**
	 * Passed with m_stApplicationID to getProductKey, so changing either value changes the
	 * expected key.
	 */
	Integer m_iMulFactor = 37;
	String m_stApplicationID = "APPLICATION_ID_PLACEHOLDER";
		
	/**
	 * Falls back to "not available" when getDeviceId returns null; every switch branch returns the
	 * same id, so the phone type does not affect the result.
	 */
	String getDeviceID(TelephonyManager phonyManager) {
		String id = phonyManager.getDeviceId();
		if (id == null) {
			id = "not available";
		}
		int phoneType = phonyManager.getPhoneType();
		switch (phoneType) {
		case TelephonyManager.PHONE_TYPE_NONE:
			return id;
		case TelephonyManager.PHONE_TYPE_GSM:
			return id;
		case TelephonyManager.PHONE_TYPE_CDMA:
			return id;
		default:
			return id;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Publishes this activity as the shared static context on the home screen class before the
		// layout is set.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;

		setContentView(R.layout.frmregistryactivity);

		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		btnCancel = (Button) findViewById(R.id.btnRegisterCancel);
		btnOkRegister = (Button) findViewById(R.id.btnOkRegister);

		txtProductID = (EditText) findViewById(R.id.edtxtProductID);
		txtRegistryKey = (EditText) findViewById(R.id.edtxtRegistryKey);

		// The product ID is shown for reference only; the user cannot edit it.
		txtProductID.setEnabled(false);

		utl = new Utilities();
		txtProductID.setText(utl.getPhoneDeviceIDKey(getDeviceID(telephonyManager)));

		// Derived from the displayed text, so it must be computed after setText.
		m_stProductID = utl.getProductKey(txtProductID.getText().toString(),m_stApplicationID,m_iMulFactor);
		
		dbHelper = new DatabaseHelper(Frm_ProductRegistryUpdateActivity.this);		
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		btnOkRegister.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String stRegisterKey;
				TextView textView1 = new TextView(Frm_ProductRegistryUpdateActivity.this);

				// Upper-casing applies only to the typed key, so the expected key must itself be
				// upper case to match; the key stored below is the text as typed, not this copy.
				stRegisterKey = txtRegistryKey.getText().toString().toUpperCase();
				if (stRegisterKey.equals(m_stProductID)) {
					try {
						// A count of zero means no key is stored yet, so it is inserted; otherwise
						// the existing entry is updated.
						if (dbHelper.getRegisterKeyCount() == 0) {
							dbHelper.AddRegisterKey(txtRegistryKey.getText().toString());
						} else {
							dbHelper.UpdateRegistryKey(txtRegistryKey.getText().toString());
						}

						Toast.makeText(Frm_ProductRegistryUpdateActivity.this,
								R.string.CONST_PRODUCT_REGISTRY_SUCCESS, Toast.LENGTH_LONG)
								.show();
						
						// Settings and Wi-Fi settings are reloaded before the home screen starts,
						// and finish then drops this screen from the back stack.
						utl.Load_Settings_entry(Frm_ProductRegistryUpdateActivity.this);
						utl.load_WIFI_SETTINGS(Frm_ProductRegistryUpdateActivity.this);

						Intent intent = new Intent(Frm_ProductRegistryUpdateActivity.this,
								Frm_HomeScreenMainActivity.class);
						startActivity(intent);
						Frm_ProductRegistryUpdateActivity.this.finish();

					} catch (Exception e) {
						// A failure in any storage or reload step is only logged; no home screen
						// is opened and this screen stays as it was.
						Log.e("Error Message", e.getMessage());
					}
				} 
				else 
				{
					textView1.setText(R.string.CONST_PRODUCT_REGISTRY_INVALID);
					utl.showMsg(Frm_ProductRegistryUpdateActivity.this,
							"Registry Details", textView1.getText().toString());
				}
			}
		});

	}

}
