/*
 * Lets the user pick a rate-chart CSV file from a chosen storage source and starts a background
 * import for the milk type passed in by the launching screen. The storage radio group keeps
 * l_strExport current; Browse passes it to FileChooser, whose result fills the path field and
 * curFileName. Save runs Rate_Chart_Import to check the path, loads the stored chart for
 * m_Milk_Type, and hands AsynTaskforRatechart a string list describing the import, with chart type
 * 1 for FAT or 2 for FAT and SNF. The activity also registers itself in a static field on the home
 * screen.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oreilly.android.property.AsynTaskforRatechart;
import com.oreilly.android.property.Property_RateChart;

import java.util.ArrayList;

public class Frm_Import_Rate_Chart_FileExplorer extends Activity
{
    private RadioButton rbratechartFAT;
    private RadioGroup rdgratechartType;
    private RadioButton bratechartFATAndSNF;
    private EditText pathname;
    private Button btnSave;
    private Button btnBrowser;
    private Button btnImportBack;
    private ImageView imgViwpurchase11;
    DatabaseHelper dbHelper;
    private Utilities utl;
    /**
     * Set only by onActivityResult; while it is null Rate_Chart_Import leaves the extension empty,
     * so a typed path is rejected.
     */
    String curFileName;
    String filePath = "";
    int m_Milk_Type = 0;
    private static final int REQUEST_PATH = 1;
    RadioGroup rdgImportType;
    RadioButton rbImportInternalSDCard;
    RadioButton rbImportSDCard;
    RadioButton rbImportUSB;
    /**
     * Stays empty if no storage radio button is checked when the screen opens and none is picked
     * later.
     */
    String l_strExport = "";
    final Context context = this;
    /**
     * Reused for every save: cleared and refilled each time before being passed to the task.
     */
    ArrayList<String> ArListAsynk = new ArrayList<String>();
    private AsynTaskforRatechart m_commFunc;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;

        setContentView(R.layout.frm_import_ratechart_file_browse);

        dbHelper = new DatabaseHelper(this);
        utl = new Utilities();

        rbratechartFAT = (RadioButton) findViewById(R.id.rbratechartFAT);
        bratechartFATAndSNF = (RadioButton) findViewById(R.id.rbratechartFATAndSNF);
        rdgratechartType = (RadioGroup) findViewById(R.id.rdgratechartType);
        imgViwpurchase11 = (ImageView) findViewById(R.id.imgViwpurchase11);


        rdgImportType = (RadioGroup) findViewById(R.id.rdgImportType);
        rbImportInternalSDCard = (RadioButton) findViewById(R.id.rbImportInternalSDCard);
        rbImportSDCard = (RadioButton) findViewById(R.id.rbImportSDCard);
        rbImportUSB = (RadioButton) findViewById(R.id.rbImportUSB);


        pathname = (EditText) findViewById(R.id.txtfileexplorername);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnBrowser = (Button) findViewById(R.id.btnBrowser);
        btnImportBack = (Button) findViewById(R.id.btnimportBack);

        btnSave.setBackgroundResource(R.drawable.focusbtnwhitecolor);
        btnImportBack.setBackgroundResource(R.drawable.focusbtnwhitecolor);
        btnBrowser.setBackgroundResource(R.drawable.focusbtnwhitecolor);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry an "l_Milk_Type" int; it selects which stored chart Save
        // reads.
        m_Milk_Type = bundle.getInt("l_Milk_Type");

        // Fades the image from opaque to clear in 200 ms and back again without end, so it blinks
        // with a 400 ms cycle.
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(200); // duration in milliseconds
        animation.setInterpolator(new LinearInterpolator()); // do not alter
        // animation rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation
        // infinitely
        animation.setRepeatMode(Animation.REVERSE);

        imgViwpurchase11.startAnimation(animation);


        // Initial value comes from whichever button the layout checks; the listener below keeps it
        // in step after that.
        if (rbImportInternalSDCard.isChecked())
        {
            l_strExport = "Internal_SDCard";
        }
        else if (rbImportSDCard.isChecked())
        {
            l_strExport = "SDCard";
        }
        else if (rbImportUSB.isChecked())
        {
            l_strExport = "USB";
        }


        rdgImportType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (rbImportInternalSDCard.isChecked()) {
                    l_strExport = "Internal_SDCard";
                } else if (rbImportSDCard.isChecked()) {
                    l_strExport = "SDCard";
                } else if (rbImportUSB.isChecked()) {
                    l_strExport = "USB";
                }


            }
        });

        btnBrowser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getfile(v);
            }
        });


        btnImportBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Rate_Chart_Import()) {

                    // The stored chart supplies the ID, milk type and last-update value, so the
                    // import targets the chart already held for this milk type.
                    Property_RateChart l_objRateChart = dbHelper.getRateChartForMilkType(m_Milk_Type);
                    long lngRateChartID = l_objRateChart.getRateChartID();

                    String path = pathname.getText().toString();
                    ArListAsynk.clear();

                    if (rbratechartFAT.isChecked()) {
                        // The list order is fixed: operation code, path, chart type, stored chart
                        // ID, import chart ID, import chart type, milk type. Both IDs and both
                        // type entries come out equal here, since the import chart is built from
                        // lngRateChartID with type 1.
                        Property_RateChart l_objImportRateChart = new Property_RateChart(lngRateChartID, 1, l_objRateChart.getRateChartMilkType(), l_objRateChart.getRateChartLastUpdate());

                        ArListAsynk.add("" + Constants.CONST_IMPORT_RATECHART_FROM_STORAGE);
                        ArListAsynk.add("" + path);
                        ArListAsynk.add("1");
                        ArListAsynk.add("" + lngRateChartID);
                        ArListAsynk.add("" + l_objImportRateChart.getRateChartID());
                        ArListAsynk.add("" + l_objImportRateChart.getRateChartType());
                        ArListAsynk.add("" + l_objImportRateChart.getRateChartMilkType());

                        // A new task holder is made on every save, and r_con is set to this
                        // activity before execute is called.
                        m_commFunc = new AsynTaskforRatechart();
                        m_commFunc.r_con = Frm_Import_Rate_Chart_FileExplorer.this;
                        m_commFunc.r_Async_DownloadFilesTask.execute(ArListAsynk);

                    }
                    else if (bratechartFATAndSNF.isChecked()) {
                        // Same list as the FAT branch but with chart type 2. If neither chart-type
                        // button is checked, nothing is queued and no message is shown.
                        Property_RateChart l_objImportRateChart = new Property_RateChart(lngRateChartID, 2, l_objRateChart.getRateChartMilkType(), l_objRateChart.getRateChartLastUpdate());

                        ArListAsynk.add("" + Constants.CONST_IMPORT_RATECHART_FROM_STORAGE);
                        ArListAsynk.add("" + path);
                        ArListAsynk.add("2");
                        ArListAsynk.add("" + lngRateChartID);
                        ArListAsynk.add("" + l_objImportRateChart.getRateChartID());
                        ArListAsynk.add("" + l_objImportRateChart.getRateChartType());
                        ArListAsynk.add("" + l_objImportRateChart.getRateChartMilkType());


                        m_commFunc = new AsynTaskforRatechart();
                        m_commFunc.r_con = Frm_Import_Rate_Chart_FileExplorer.this;
                        m_commFunc.r_Async_DownloadFilesTask.execute(ArListAsynk);
                    }

                }
            }
        });

    }

    /**
     * The path must not be blank, and the last dot-separated part of the path in the field must be
     * exactly "csv", which is case-sensitive. For example, "rates.v2.csv" gives "csv" and passes,
     * while "rates.CSV" fails.
     */
    protected Boolean Rate_Chart_Import()
    {
        TextView msg = new TextView(this);

        String extension = "";

        // Example: "/mnt/usb/rates.csv" splits into "/mnt/usb/rates" and "csv". A path with no dot
        // yields the whole path as its last part and fails the check.
        if (curFileName != null) {
            String[] curFiles = pathname.getText().toString().split("\\.");
            extension = curFiles[curFiles.length - 1];
        }

        // Blank is checked before the extension, so an empty field gets the path message rather
        // than the csv one.
        if (pathname.getText().toString().trim().equals("")) {
            utl.showMsg(this, "Message", "Please select the path and click save");
            return false;
        }

        if (!extension.equals("csv")) {
            utl.showMsg(this, "Message", "Only csv file format is support for import. Please try importing a csv file.");
            return false;
        }
        return true;
    }

    /**
     * Passes the selected storage source to FileChooser under "Import_From_RateChart" and waits
     * for a result tagged REQUEST_PATH.
     */
    public void getfile(View v) {
        Intent intent = new Intent(this, FileChooser.class);
        intent.putExtra("Import_From_RateChart", l_strExport);
        startActivityForResult(intent, REQUEST_PATH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignored unless the request matches and the user confirmed, so cancelling keeps the
        // previous path and curFileName. Example: GetPath "/mnt/usb" and GetFileName "rates.csv"
        // give "/mnt/usb/rates.csv".
        if (requestCode == REQUEST_PATH) {
            if (resultCode == RESULT_OK) {
                curFileName = data.getStringExtra("GetFileName");
                filePath = data.getStringExtra("GetPath");
                pathname.setText(filePath + "/" + curFileName);
            }
        }
    }

}
