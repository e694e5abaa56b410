package com.oreilly.android.nanovlcc;

import android.content.Context;

/**
 * Saves the current rate chart (FAT or FAT/SNF) as a CSV file in a folder of the chosen storage.
 */
public class SimpleFileDialog extends SimpleFileDialogBase {
	public interface SimpleFileDialogListener extends SimpleFileDialogBase.Listener {
	}

	public SimpleFileDialog(Context context, String file_select_type, String rateChartType, String storage, SimpleFileDialogListener listener) {
		super(context, storage, listener);
	}

	String load_Export_Data() {
		// the loader finds the current chart from the rate chart settings itself
		return new Utilities().load_Export_Rate_Chart_FAT_SNF_Data(m_context, 0);
	}
}
