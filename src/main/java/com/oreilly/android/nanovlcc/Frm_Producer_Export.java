/*
 * Lets the user export producer details either to a remote server over FTP or FTPS (an FTP server
 * or a "data transporter") or to local storage (internal SD card, SD card or USB). The radio group
 * decides which of two buttons shows: Open for local targets and Save for remote ones. Save loads
 * the settings into Constants, checks them, asks for confirmation, and then uploads on a worker
 * thread. The upload builds a remote folder path from the company, plant, region, route and center
 * values, creates that folder tree, and stores the CSV text from Utilities as ProducerDetails.csv.
 * Results are posted back to the UI thread. Open passes l_strExport to SimpleFileDialogExport,
 * which saves the file locally.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.SocketException;
import java.util.Calendar;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

@SuppressWarnings("deprecation")
public class Frm_Producer_Export extends Activity {

    /**
     * The view and button fields are looked up once in onCreate and read later by the listeners,
     * so they must be assigned before any listener can fire.
     */
    RadioGroup rdgExportType;
    RadioButton rbExportFTP, rbExportDataTransporter, rbExportInternelSDCard, rbExportSDCard, rbExportUSB;
    Button btnExportSave, btnExportOpen, btnExportBack;
    /**
     * Holds this activity as a Context so the same reference can be handed to the home screen's
     * static field.
     */
    final Context context = this;
    private WifiManager wifiManager;
    DatabaseHelper dbHelper;
    Utilities utl;
    /**
     * The m_st* connection and location fields are filled on the UI thread in the confirm handler
     * just before the upload thread starts, and that thread only reads them.
     */
    private String m_stURLname;
    private String m_stUsername;
    private String m_stPassword;
    private String m_stCenterNo;
    private String m_stRouteNo, m_stRegionNo, m_stPlantNo, m_StCompNo;

    /**
     * Names the local export target for the file dialog and is set only for the three local
     * options, so choosing FTP or data transporter leaves its previous value in place. It starts
     * as "".
     */
    String l_strExport = "";
    /**
     * l_idummy and l_StrDummy are never assigned in this class, so the file dialog always receives
     * 0 and null for them.
     */
    private int l_idummy;
    private String l_StrDummy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this activity through a static field of the home screen class so that other
        // code can reach this screen's context.
        Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
        setContentView(R.layout.frm_producer_export);
        dbHelper = new DatabaseHelper(this);

        utl = new Utilities();

        wifiManager = (WifiManager) getBaseContext().getSystemService(
                Context.WIFI_SERVICE);

        this.rdgExportType = (RadioGroup) findViewById(R.id.rdgExportType);
        this.rbExportFTP = (RadioButton) findViewById(R.id.rbExportFTP);
        this.rbExportDataTransporter = (RadioButton) findViewById(R.id.rbExportDataTransporter);
        this.rbExportInternelSDCard = (RadioButton) findViewById(R.id.rbExportInternelSDCard);
        this.rbExportSDCard = (RadioButton) findViewById(R.id.rbExportSDCard);
        this.rbExportUSB = (RadioButton) findViewById(R.id.rbExportUSB);
        this.btnExportOpen = (Button) findViewById(R.id.btnExportOpen);
        this.btnExportSave = (Button) findViewById(R.id.btnExportSave);
        this.btnExportBack = (Button) findViewById(R.id.btnExportBack);

        // Applies the same button visibility the change listener would apply, because the layout
        // may check a button before the listener exists and no change event fires for it. If no
        // option is checked, both buttons keep their layout visibility.
        if (this.rbExportInternelSDCard.isChecked()) {
            l_strExport = "Internal_SDCard";
            this.btnExportOpen.setVisibility(Button.VISIBLE);
            this.btnExportSave.setVisibility(Button.GONE);

        } else if (this.rbExportSDCard.isChecked()) {
            l_strExport = "SDCard";
            this.btnExportOpen.setVisibility(Button.VISIBLE);
            this.btnExportSave.setVisibility(Button.GONE);

        } else if (this.rbExportUSB.isChecked()) {
            l_strExport = "USB";
            this.btnExportOpen.setVisibility(Button.VISIBLE);
            this.btnExportSave.setVisibility(Button.GONE);
        } else if (this.rbExportFTP.isChecked()) {
            this.btnExportOpen.setVisibility(Button.GONE);
            this.btnExportSave.setVisibility(Button.VISIBLE);

        } else if (this.rbExportDataTransporter.isChecked()) {
            this.btnExportOpen.setVisibility(Button.GONE);
            this.btnExportSave.setVisibility(Button.VISIBLE);

        }
        // Reads each button's isChecked state instead of checkedId, so the first checked option in
        // this order wins.
        this.rdgExportType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbExportInternelSDCard.isChecked()) {
                    l_strExport = "Internal_SDCard";
                    btnExportOpen.setVisibility(Button.VISIBLE);
                    btnExportSave.setVisibility(Button.GONE);
                } else if (rbExportSDCard.isChecked()) {
                    l_strExport = "SDCard";
                    btnExportOpen.setVisibility(Button.VISIBLE);
                    btnExportSave.setVisibility(Button.GONE);
                } else if (rbExportUSB.isChecked()) {
                    l_strExport = "USB";
                    btnExportOpen.setVisibility(Button.VISIBLE);
                    btnExportSave.setVisibility(Button.GONE);
                } else if (rbExportFTP.isChecked()) {
                    btnExportOpen.setVisibility(Button.GONE);
                    btnExportSave.setVisibility(Button.VISIBLE);
                } else if (rbExportDataTransporter.isChecked()) {
                    btnExportOpen.setVisibility(Button.GONE);
                    btnExportSave.setVisibility(Button.VISIBLE);
                }
            }
        });
        this.btnExportSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fills the Constants settings fields that the emptiness check below reads, so it
                // has to run first on every click.
                utl.Load_Settings_entry(Frm_Producer_Export.this);
                // All eight settings must be non-empty even when the data transporter is chosen,
                // although that option takes its address and credentials from other constants.
                if (Constants.CONST_FTP_SETTINGS_URL_NAME.equals("") || Constants.CONST_FTP_SETTINGS_USER_NAME.equals("") || Constants.CONST_FTP_SETTINGS_PASSWORD.equals("") || Constants.CONST_FTP_SETTINGS_CENTER_NUMBER.equals("") || Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER.equals("") || Constants.CONST_FTP_SETTINGS_REGION_NUMBER.equals("") || Constants.CONST_FTP_SETTINGS_PLANT_NUMBER.equals("") || Constants.CONST_FTP_SETTINGS_COMPANY_NAME.equals("")) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Frm_Producer_Export.this);
                    dialogBuilder.setTitle("Export Producer Details");
                    dialogBuilder.setMessage("Please Enter FTP Details Click yes to goto FTP Details").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            // Opens the factory settings screen on top of this one, so returning
                            // lands back here with the choices unchanged.
                            Intent in = new Intent(Frm_Producer_Export.this, Frm_FactorySettingsActivity.class);
                            startActivity(in);
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert11 = dialogBuilder.create();
                    alert11.show();

                } else {
                    // Serves only to turn string resource ids into text for the dialog builder and
                    // is reused with setText for the title, message and button labels.
                    TextView view = new TextView(Frm_Producer_Export.this);

                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Frm_Producer_Export.this);

                        view.setText(R.string.CONST_MILK_PURCHASE_LIST_DIALOG_TITLE_EXPORT_PRODUCER_DETAILS);
                        builder.setTitle(view.getText().toString());
                        builder.setIcon(android.R.drawable.ic_dialog_alert);

                        view.setText(R.string.CONST_MILK_PURCHASE_LIST_EXPORT_CONFIRM);
                        builder.setMessage(view.getText().toString());

                        view.setText(R.string.txt_rdoption_yes);

                        builder.setPositiveButton(view.getText().toString(), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A null result means there is nothing to export. The upload
                                // thread calls this method again to get the text it actually
                                // sends.
                                if (utl.load_Export_Producer_Data(Frm_Producer_Export.this) == null) {
                                    TextView view = new TextView(Frm_Producer_Export.this);

                                    view.setText(R.string.CONST_MILK_PURCHASE_DATA_NOT_FOUND_EXPORT_CANNOT_DONE);
                                    utl.showMsg(Frm_Producer_Export.this, "Export Producer Details", view.getText().toString());
                                } else {
                                    if (rbExportFTP.isChecked()) {
                                        // When the configured internet type is SIM, Wi-Fi is
                                        // switched off before the upload so the connection cannot
                                        // use it.
                                        if (Constants.CONST_SETTINGS_INTERNET_TYPE == Constants.CONST_SETTINGS_INTERNET_TYPE_SIM) {
                                            wifiManager.setWifiEnabled(false);
                                        }

                                        // FTP takes its host and credentials from the user's FTP
                                        // settings, and the data transporter takes them from fixed
                                        // constants. The location numbers below are shared by both
                                        // options.
                                        m_stURLname = Constants.CONST_FTP_SETTINGS_URL_NAME;
                                        m_stUsername = Constants.CONST_FTP_SETTINGS_USER_NAME;
                                        m_stPassword = Constants.CONST_FTP_SETTINGS_PASSWORD;
                                    } else if (rbExportDataTransporter.isChecked()) {
                                        m_stURLname = Constants.EXPORT_DATA_TRANSPORTER_IP_ADDRESS;
                                        m_stUsername = Constants.EXPORT_DATA_TRANSPORTER_USER_NAME;
                                        m_stPassword = Constants.EXPORT_DATA_TRANSPORTER_PASSWORD;
                                    }
                                    m_stCenterNo = Constants.CONST_FTP_SETTINGS_CENTER_NUMBER;
                                    m_stRouteNo = Constants.CONST_FTP_SETTINGS_ROUTE_NUMBER;
                                    m_stRegionNo = Constants.CONST_FTP_SETTINGS_REGION_NUMBER;
                                    m_stPlantNo = Constants.CONST_FTP_SETTINGS_PLANT_NUMBER;
                                    m_StCompNo = Constants.CONST_FTP_SETTINGS_COMPANY_NAME;
                                    // the FTP work runs on its own thread; its messages are shown on the UI thread
                                    new Thread(new Runnable() {
                                        public void run() {
                                            // Runs the network work off the UI thread, so every
                                            // message it shows must go through runOnUiThread.
                                            Load_FTP_Entry();
                                        }
                                    }).start();
                                }
                            }

                            // Picks the remote folder, connects in plain or explicit-TLS mode
                            // depending on CONST_FTP_CONNECTION_TYPE, creates and enters the
                            // folder, uploads, and reports the result. If the connection type
                            // matches neither mode, nothing is sent and no message is shown.
                            private void Load_FTP_Entry() {
                                try {
                                    // Lifts StrictMode restrictions for the current worker thread
                                    // only.
                                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                    StrictMode.setThreadPolicy(policy);
                                    FTPClient ftp = new FTPClient();
                                    String dpath = "";
                                    try {
                                        if (rbExportFTP.isChecked()) {
                                            // For example, company C1, plant P2, region R3, route
                                            // 4 and center 5 give "C1/P2/R3/4/5" for FTP, and the
                                            // data transporter adds a "nanovlcc/" prefix to the
                                            // same path.
                                            dpath = m_StCompNo + "/" + m_stPlantNo
                                                    + "/" + m_stRegionNo
                                                    + "/" + m_stRouteNo
                                                    + "/" + m_stCenterNo;
                                        } else if (rbExportDataTransporter.isChecked()) {
                                            dpath = "nanovlcc/" + m_StCompNo + "/" + m_stPlantNo
                                                    + "/" + m_stRegionNo
                                                    + "/" + m_stRouteNo
                                                    + "/" + m_stCenterNo;
                                        }

                                        if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_PLAIN) {
                                            // connect with only a host name uses the library's
                                            // default FTP port.
                                            ftp.connect(m_stURLname);
                                            if (ftp.login(m_stUsername, m_stPassword)) {
                                                // Passive mode is set after login and before any
                                                // folder or transfer commands, so the data
                                                // connections are opened from this side.
                                                ftp.enterLocalPassiveMode();
                                                ftpCreateDirectoryTree(ftp, dpath);
                                                ftp.changeWorkingDirectory(dpath);

                                                Calendar ccd = Calendar.getInstance();

                                                String str1 = utl.load_Export_Producer_Data(Frm_Producer_Export.this);

                                                // The plain client keeps the library's default ASCII
                                                // file type, while the FTPS branch switches to
                                                // binary before its transfer.
                                                ByteArrayInputStream in = new ByteArrayInputStream(str1.getBytes());
                                                // storeFile returns false when the server does not
                                                // confirm the transfer, and that value drives the
                                                // success or failure message.
                                                boolean stored = ftp.storeFile("ProducerDetails.csv", in);

                                                in.close();
                                                ftp.disconnect();

                                                showExportResult(stored);
                                            } else {
                                                showExportMessage("Login Failed");
                                            }

                                        } else if (Constants.CONST_FTP_CONNECTION_TYPE == Constants.CONST_FTP_CONNECTION_TYPE_EXPLICIT_FTP) {
                                            // Explicit mode: the connection opens in plain text
                                            // and is upgraded with AUTH TLS, using the TLS
                                            // protocol name given here.
                                            FTPSClient ftpClient = new FTPSClient("TLS", false);
                                            try {
                                                // the platform's default trust manager checks the server certificate, and the hostname verifier its name
                                                KeyManagerFactory keyManager = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                                                keyManager.init(null, null);
                                                ftpClient.setKeyManager(keyManager.getKeyManagers()[0]);
                                                ftpClient.setTrustManager(null);
                                                ftpClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

                                                // Uses a 1 MiB transfer buffer and a connect timeout
                                                // of 100000 ms (100 s). The socket read timeout is
                                                // set only after connect because it applies to the
                                                // open socket.
                                                ftpClient.setBufferSize(1024 * 1024);
                                                ftpClient.setConnectTimeout(100000);

                                                ftpClient.connect(m_stURLname);
                                                ftpClient.setSoTimeout(100000);

                                                if (ftpClient.login(m_stUsername, m_stPassword)) {
                                                    // PBSZ 0 has to come before PROT P, which asks the
                                                    // server to protect the data channel with TLS as
                                                    // well as the control channel.
                                                    ftpClient.execPBSZ(0);
                                                    ftpClient.execPROT("P");

                                                    // The folder tree is created while logged in over
                                                    // the secured control channel, and binary type and
                                                    // passive mode are set before the transfer.
                                                    ftpCreateDirectoryTree(ftpClient, dpath);
                                                    ftpClient.changeWorkingDirectory(dpath);
                                                    ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
                                                    ftpClient.enterLocalPassiveMode();

                                                    Calendar ccd = Calendar.getInstance();

                                                    String str1 = utl.load_Export_Producer_Data(Frm_Producer_Export.this);

                                                    ByteArrayInputStream in = new ByteArrayInputStream(str1.getBytes());
                                                    boolean stored = ftpClient.storeFile("ProducerDetails.csv", in);
                                                    in.close();

                                                    ftpClient.disconnect();
                                                    showExportResult(stored);
                                                } else {
                                                    showExportMessage("Login Failed");
                                                }
                                            } catch (SocketException ex) {
                                                // Socket errors show "Invalid URL". Any other
                                                // exception passes to the outer catch, which shows
                                                // the same message, after the finally block has
                                                // dropped the connection.
                                                Log.e("APPTAG", Log.getStackTraceString(ex));
                                                showExportMessage("Invalid URL");
                                            } finally {
                                                // Disconnects on every exit path that left the
                                                // client connected, including a failed login, and
                                                // ignores errors during the disconnect.
                                                if (ftpClient.isConnected()) {
                                                    try {
                                                        ftpClient.disconnect();
                                                    } catch (IOException ignored) {
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {

                                        // Any failure in either branch ends here as "Invalid URL",
                                        // including IOExceptions from folder creation or upload.
                                        e.printStackTrace();
                                        showExportMessage("Invalid URL");
                                    } finally {
                                        // Closes the plain client if it is still connected after
                                        // an error. In the FTPS branch this client was never
                                        // connected.
                                        if (ftp.isConnected()) {
                                            try {
                                                ftp.disconnect();
                                            } catch (IOException ignored) {
                                            }
                                        }
                                    }
                                } catch (RuntimeException ex) {
                                    // Catches runtime errors thrown outside the inner try, such as
                                    // while setting the thread policy, and reports them the same
                                    // way.
                                    Log.e("Error Message", ex.getMessage());
                                    showExportMessage("Invalid URL");
                                }
                            }

                            // The FTP thread's results are shown on the UI thread
                            private void showExportResult(final boolean stored) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (stored) {
                                            Toast.makeText(Frm_Producer_Export.this, R.string.CONST_MILK_PRODUCER_LIST_EXPORT_SUCCESS, Toast.LENGTH_LONG).show();
                                            utl.playDefaultNotificationSound(Frm_Producer_Export.this);
                                        } else {
                                            utl.showMsg(Frm_Producer_Export.this, "Export Details", "Upload Failed");
                                            utl.playDefaultResourceSound(Frm_Producer_Export.this, 1);
                                        }
                                    }
                                });
                            }

                            // Shows any error text in the "Export Details" dialog on the UI thread
                            // and plays resource sound 1, the same sound used for a failed upload.
                            private void showExportMessage(final String message) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        utl.showMsg(Frm_Producer_Export.this, "Export Details", message);
                                        utl.playDefaultResourceSound(Frm_Producer_Export.this, 1);
                                    }
                                });
                            }

                            @SuppressWarnings("unused")
                            @SuppressLint("NewApi")
                            private void ftpCreateDirectoryTree(FTPClient client, String dirTree) throws IOException {
                                try {
                                    boolean dirExists = true;

                                    //tokenize the string and attempt to change into each directory level.  If you cannot, then start creating.
                                    String[] directories = dirTree.split("/");
                                    for (String dir : directories) {
                                        if (!dir.isEmpty()) {
                                            if (dirExists) {
                                                dirExists = client.changeWorkingDirectory(dir);
                                            }
                                            if (!dirExists) {
                                                // A failed create or a failed change into the new
                                                // folder stops the walk, and the server's last reply
                                                // text is put in the message.
                                                if (!client.makeDirectory(dir)) {
                                                    throw new IOException("Unable to create remote directory '" + dir + "'.  error='" + client.getReplyString() + "'");
                                                }
                                                if (!client.changeWorkingDirectory(dir)) {
                                                    throw new IOException("Unable to change into newly created remote directory '" + dir + "'.  error='" + client.getReplyString() + "'");
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Every failure, including the IOExceptions thrown above, is
                                    // rethrown as a new IOException that wraps the original, so
                                    // callers see one exception type.
                                    Log.e("Error Message", ex.getMessage());
                                    throw new IOException(ex);
                                }
                            }

                        });
                        // A null listener makes the No button only dismiss the dialog.
                        view.setText(R.string.txt_rdoption_no);

                        builder.setNegativeButton(view.getText().toString(), null);
                        builder.show();

                    } catch (Exception e) {
                    }

                }
            }
        });
        this.btnExportOpen.setOnClickListener(new View.OnClickListener() {
            // Holds the folder chosen in the most recent save dialog for the success toast.
            private String m_choosen;

            @Override
            public void onClick(View v) {
                // Passes the local target kind selected by the radio group, along with the two
                // dummy values, to the file dialog.
                SimpleFileDialogExport FileSaveDialog = new SimpleFileDialogExport(
                        Frm_Producer_Export.this, "FileSave", "ProducerExport",
                        l_strExport, l_StrDummy, l_idummy,
                        new SimpleFileDialogExport.SimpleFileDialogListener() {
                    @Override
                    public void onChosenDir(String chosenDir) {

                        // The code in this function will be executed when the
                        // dialog OK button is pushed
                        m_choosen = chosenDir;

                        Toast.makeText(
                                Frm_Producer_Export.this,
                                "Producer Details have been successfully exported to "
                                + m_choosen + " in " + l_strExport,
                                Toast.LENGTH_LONG).show();
                        // Closes this screen once a folder has been chosen and the confirmation
                        // has been shown.
                        Frm_Producer_Export.this.finish();
                    }
                });
                // The default file name has to be set before chooseFile_or_Dir opens the dialog,
                // and it matches the name used for remote uploads.
                FileSaveDialog.Default_File_Name = "ProducerDetails.csv";
                FileSaveDialog.chooseFile_or_Dir();
            }
        });

        this.btnExportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without exporting, and returns to whichever activity started
                // it.
                Frm_Producer_Export.this.finish();
            }
        });
    }
}
