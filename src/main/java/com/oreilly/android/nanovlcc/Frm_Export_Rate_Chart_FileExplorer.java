/*
 * Lets the user choose an export target (internal storage, SD card or USB) and, for rate chart
 * type 1 or 2 from the "l_ratechartType" extra, opens a SimpleFileDialog in "FileSave" mode with
 * the default name "ratechart.csv". l_strExport follows the checked radio button and is passed to
 * the dialog and shown in the success toast. The chosen-directory callback shows a toast and
 * finishes the activity; Back finishes directly.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

public class Frm_Export_Rate_Chart_FileExplorer extends Activity
{

	RadioButton rbExportInternalSDCard;
	RadioButton rbExportSDCard;
	RadioButton rbExportUSB;
	RadioGroup rdgExportType;

	Button btnExportSave;
	Button btnExportBack;

	private ImageView imgViwExport;

	final Context context = this;
	String curFileName;
	String filePath = "";
	/**
	 * 1 selects the FAT chart and 2 the FAT_SNF chart; any other value makes Save do nothing.
	 */
	int i_rateChartType = 0;
	/**
	 * Storage label handed to SimpleFileDialog; stays empty if no radio button is checked.
	 */
	String l_strExport = "";

	DatabaseHelper dbHelper;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_alertdialog_export_ratechart);

		dbHelper = new DatabaseHelper(this);

		rdgExportType = (RadioGroup) findViewById(R.id.rdgExport_Type);
		rbExportInternalSDCard = (RadioButton) findViewById(R.id.rbExportInternalSDCard);
		rbExportSDCard = (RadioButton) findViewById(R.id.rbExportSDCard);
		rbExportUSB = (RadioButton) findViewById(R.id.rbExportUSB);

		btnExportSave = (Button) findViewById(R.id.btnExportSave);
		btnExportBack = (Button) findViewById(R.id.btnExportBack);

		imgViwExport = (ImageView) findViewById(R.id.imgViwExport);

		Bundle bExtras = getIntent().getExtras();
		// The intent must carry extras; a missing key reads as 0, which matches neither chart
		// type.
		i_rateChartType = bExtras.getInt("l_ratechartType");

        // code for animation
		Animation startAnimation = new AlphaAnimation(1.0f, 0.0f);
		startAnimation.setDuration(200);
		startAnimation.setInterpolator(new LinearInterpolator());
		startAnimation.setRepeatCount(Animation.INFINITE);
		startAnimation.setRepeatMode(Animation.REVERSE);
		imgViwExport.startAnimation(startAnimation);
        
		btnExportSave.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnExportBack.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		// Picks up the button the layout checks, since the listener below fires only on later
		// changes.
		if (rbExportInternalSDCard.isChecked())
		{
			l_strExport = "Internal_SDCard";
		}
		else if (rbExportSDCard.isChecked())
		{
			l_strExport = "SDCard";
		}
		else if (rbExportUSB.isChecked())
		{
			l_strExport = "USB";
		}

		rdgExportType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				if (rbExportInternalSDCard.isChecked())
				{
					l_strExport = "Internal_SDCard";
				}
				else if (rbExportSDCard.isChecked())
				{
					l_strExport = "SDCard";
				}
				else if (rbExportUSB.isChecked())
				{
					l_strExport = "USB";
				}
			}
		});

		btnExportSave.setOnClickListener(new View.OnClickListener()
		{
			
			// Holds the folder last chosen in either save dialog.
			String m_choosen;

			public void onClick(View v)
			{
				if (i_rateChartType == 1)
				{
					// The storage label is read when Save is clicked, so a radio change made
					// before the click is used.
					SimpleFileDialog FileSaveDialog = new SimpleFileDialog(Frm_Export_Rate_Chart_FileExplorer.this, "FileSave", "FAT",
							l_strExport, new SimpleFileDialog.SimpleFileDialogListener()
							{
								@Override
								public void onChosenDir(String chosenDir)
								{
									m_choosen = chosenDir;

									Toast.makeText(Frm_Export_Rate_Chart_FileExplorer.this,
											"FAT rate chart have been successfully exported to " + m_choosen + " in " + l_strExport,
											Toast.LENGTH_LONG).show();

									finish();
								}
							});

					// Both chart types offer the same default file name.
					FileSaveDialog.Default_File_Name = "ratechart.csv";
					FileSaveDialog.chooseFile_or_Dir();
				}
				else if (i_rateChartType == 2)
				{
					SimpleFileDialog FileSaveDialog = new SimpleFileDialog(Frm_Export_Rate_Chart_FileExplorer.this, "FileSave",
							"FAT_SNF", l_strExport, new SimpleFileDialog.SimpleFileDialogListener()
							{
								@Override
								public void onChosenDir(String chosenDir)
								{
									m_choosen = chosenDir;

									Toast.makeText(Frm_Export_Rate_Chart_FileExplorer.this,
											"FAT SNF rate chart have been successfully exported to " + m_choosen + " in " + l_strExport,
											Toast.LENGTH_LONG).show();

									finish();
								}
							});

					FileSaveDialog.Default_File_Name = "ratechart.csv";
					FileSaveDialog.chooseFile_or_Dir();
				}

			}
		});

		btnExportBack.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
