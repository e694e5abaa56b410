/*
 * Shows an editable form of FTP connection and site settings, fills it from the static values in
 * Constants, and on Update writes each value back through DatabaseHelper. onCreate wires the
 * views, seeds the numeric fields with "0", then calls load_Settings_Entry to overwrite them with
 * the loaded values. The Update button first runs Validate_input, which rejects empty fields and
 * also sets Constants.CONST_FTP_CONNECTION_TYPE from the radio buttons, so saving must come after
 * validation. The activity registers itself in a static field on the home screen during onCreate
 * and clears it in onDestroy, where it also closes the database helper.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

public class Frm_FactorySettingsActivity extends Activity
{
    /**
     * Held as a final field so the static home-screen reference is both stored and later compared
     * against the same object as this activity.
     */
    final Context context = this;
    /**
     * Created in onCreate and closed in onDestroy; the null check there covers a destroy that
     * happens before onCreate reached the assignment.
     */
    DatabaseHelper dbHelper;
    Utilities utl;
    private Button btnUpdate;
    private Button btnCancel;

    private RadioButton rdFTPconnectionTypePlain;
    private RadioButton rdFTPconnectionTypeTLS;
    private EditText textUrlName;
    private EditText textUserName;
    private EditText textPassword;
    private EditText textCenterName;
    private EditText textCenterNumber;
    private EditText textRouteNumber;
    private EditText textRouteRegionNumber;
    private EditText txtPlantNumber;
    private EditText txtCompName;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Compared by identity, so a reference set by a later screen is left alone and only this
        // activity's own registration is cleared.
        if (Frm_HomeScreenMainActivity.ctxTransporterRatechartContext == context)
        {
            Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = null;
        }
        if(dbHelper != null)
        {
            dbHelper.close();
        }
    }

    /**
     * Calls Load_Settings_entry first and only then copies the static Constants values into the
     * form. A connection radio button is checked only when the type equals one of the two known
     * constants; any other value leaves both buttons as the layout set them. Any exception is
     * logged, and fields not yet reached keep their earlier text, such as the "0" defaults from
     * onCreate.
     */
    private void load_Settings_Entry()
    {
        try {
            utl.Load_Settings_entry(this);

            if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_PLAIN)
            {
                rdFTPconnectionTypePlain.setChecked(true);
            }
            else if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP)
            {
                rdFTPconnectionTypeTLS.setChecked(true);
            }

            textUrlName.setText(Constants.CONST_FTP_SETTINGS_URL_NAME);
            textUserName.setText(Constants.CONST_FTP_SETTINGS_USER_NAME);
            textPassword.setText(Constants.CONST_FTP_SETTINGS_PASSWORD);
            textCenterName.setText(Constants.CONST_FTP_SETTINGS_CENTER_NAME);
            textCenterNumber.setText(Constants.CONST_FTP_SETTINGS_CENTER_NUMBER);
            textRouteNumber.setText(Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER);
            textRouteRegionNumber.setText(Constants.CONST_FTP_SETTINGS_REGION_NUMBER);
            txtPlantNumber.setText(Constants.CONST_FTP_SETTINGS_PLANT_NUMBER);
            txtCompName.setText(Constants.CONST_FTP_SETTINGS_COMPANY_NAME);
        }
        catch        (Exception e)
        {
            Log.e("Error Message", e.getMessage());
        }
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Publishes this activity as the shared context on the home screen. It is cleared in
        // onDestroy unless another screen has replaced it by then.
        Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;

        setContentView(R.layout.frm_factory_settings_entry_details);

        dbHelper = new DatabaseHelper(this);
        utl = new Utilities();

        btnUpdate = (Button) findViewById(R.id.btnOkFTP);
        btnCancel = (Button) findViewById(R.id.btnFTPCancel);

        textUrlName = (EditText) findViewById(R.id.edtxtFtpUrl);
        textUserName = (EditText) findViewById(R.id.edtxtUserName);
        textPassword = (EditText) findViewById(R.id.edtxtPassword);
        textCenterName = (EditText) findViewById(R.id.edtxtCenterName);
        textCenterNumber = (EditText) findViewById(R.id.edtxtCenterNumber);
        textRouteNumber = (EditText) findViewById(R.id.edtxtRouteNumber);
        textRouteRegionNumber = (EditText) findViewById(R.id.edtxtRouteRegionNumber);
        txtPlantNumber = (EditText) findViewById(R.id.edtxtPlantNumber);
        txtCompName = (EditText)findViewById(R.id.edtxtCompanyName);


        rdFTPconnectionTypePlain = (RadioButton) findViewById(R.id.rdFTPconnectionTypePlain);
        rdFTPconnectionTypeTLS = (RadioButton) findViewById(R.id.rdFTPconnectionTypeTLS);

        // These defaults remain visible only if load_Settings_Entry fails before reaching these
        // fields; a successful load overwrites them.
        textCenterNumber.setText("0");
        textRouteNumber.setText("0");
        textRouteRegionNumber.setText("0");
        txtPlantNumber.setText("0");
        txtCompName.setText("0");

        btnUpdate.setBackgroundResource(R.drawable.focusbtnwhitecolor);
        btnCancel.setBackgroundResource(R.drawable.focusbtnwhitecolor);


        // Must run after every findViewById above, since it writes into those views.
        load_Settings_Entry();

        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Validation also sets Constants.CONST_FTP_CONNECTION_TYPE from the radio buttons,
                // which is why the first update below saves that constant rather than reading the
                // buttons.
                if (Validate_input())
                {
                    try
                    {
                        // Each setting is written by its own call in this order; if one throws,
                        // the earlier calls have already run, the error is logged, and the screen
                        // stays open without the success message.
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_CONNECTION_TYPE, "" + Constants.CONST_FTP_CONNECTION_TYPE);
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_URL_NAME, "" + textUrlName.getText().toString());
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_USER_NAME, "" + textUserName.getText().toString());
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PASSWORD, "" + textPassword.getText().toString());
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_CENTER_NAME, "" + textCenterName.getText().toString());
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_CENTER_NUMBER, "" + textCenterNumber.getText().toString());
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_ROUTE_NUMBER, "" + textRouteNumber.getText().toString());
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_REGION_NUMBER, "" + textRouteRegionNumber.getText().toString());
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_PLANT_NUMBER, ""+txtPlantNumber.getText().toString());
                        dbHelper.UpdateSettings(Constants.CONST_SETTINGS_ID_FTP_COMPANY_NAME, ""+txtCompName.getText().toString());
                        // Runs the same load used when the screen opened, now after every write
                        // has completed and before the screen closes.
                        utl.Load_Settings_entry(Frm_FactorySettingsActivity.this);


                        Toast.makeText(Frm_FactorySettingsActivity.this, R.string.CONST_FACTORY_SETTINGS_UPDATE_SUCCESS, Toast.LENGTH_LONG).show();

                        finish();
                    }
                    catch (Exception e)
                    {
                        Log.e("Error Message", e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, showing its message and
     * moving focus there, so at most one message appears per tap. Only an exact empty string
     * fails: a single space or "0" passes, and the center name field is not checked at all. The
     * temporary TextView only turns each string resource into text for showMsg.
     */
    Boolean Validate_input()
    {


        // strCetnerName holds the URL field's text, matching the URL message and focus used below.
        String strCetnerName = textUrlName.getText().toString();
        String strUserName = textUserName.getText().toString();
        String strPassword = textPassword.getText().toString();
        String strCetnerNum= textCenterNumber.getText().toString();
        String strRouteNum = textRouteNumber.getText().toString();
        String strRegionNum = textRouteRegionNumber.getText().toString();
        String strPlantNo= txtPlantNumber.getText().toString();
        String strCompName=txtCompName.getText().toString();

        TextView msg = new TextView(this);

        if (strCetnerName.equals(""))
        {
            msg.setText(R.string.txt_f_fa_s_e_d_url_name);
            utl.showMsg(this, "Message", msg.getText().toString());
            textUrlName.requestFocus();
            return false;
        }

        if (strUserName.equals(""))
        {
            msg.setText(R.string.txt_f_fa_s_e_d_user_name);
            utl.showMsg(this, "Message", msg.getText().toString());
            textUserName.requestFocus();
            return false;
        }


        if (strPassword.equals(""))
        {
            msg.setText(R.string.txt_f_fa_s_e_d_password);
            utl.showMsg(this, "Message", msg.getText().toString());
            textPassword.requestFocus();
            return false;
        }

        if (strCetnerNum.equals(""))
        {
            msg.setText(R.string.txt_f_fa_s_e_d_center_num);
            utl.showMsg(this, "Message", msg.getText().toString());
            textCenterNumber.requestFocus();
            return false;
        }

        if (strRouteNum.equals(""))
        {
            msg.setText(R.string.txt_f_fa_s_e_d_route_num);
            utl.showMsg(this, "Message", msg.getText().toString());
            textRouteNumber.requestFocus();
            return false;
        }

        if (strRegionNum.equals(""))
        {
            msg.setText(R.string.txt_f_fa_s_e_d_region_num);
            utl.showMsg(this, "Message", msg.getText().toString());
            textRouteRegionNumber.requestFocus();
            return false;
        }

        if(strPlantNo.equals(""))
        {
            msg.setText(R.string.txt_f_fa_s_e_d_plant_num);
            utl.showMsg(this,"Message",msg.getText().toString());
            txtPlantNumber.requestFocus();
            return false;
        }

        if(strCompName.equals(""))
        {
            msg.setText(R.string.txt_f_fa_s_e_d_company_num);
            utl.showMsg(this,"Message",msg.getText().toString());
            txtCompName.requestFocus();
            return false;
        }

        // Runs only after every emptiness check passes, so the global connection type changes
        // only when validation succeeds. If neither button is checked, the previous value is kept.
        if (rdFTPconnectionTypePlain.isChecked())
        {
            Constants.CONST_FTP_CONNECTION_TYPE = Constants.CONST_FTP_CONNECTION_TYPE_PLAIN;
        }
        else if (rdFTPconnectionTypeTLS.isChecked())
        {
            Constants.CONST_FTP_CONNECTION_TYPE = Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP;
        }
        return true;
    }
}
