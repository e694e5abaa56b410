// Shell until issue 5 fills it.
package com.oreilly.android.nanovlcc;

import android.content.Context;

public class SimpleFileDialog {
	public interface SimpleFileDialogListener {
		public void onChosenDir(String chosenDir);
	}
	public String Default_File_Name;
	public SimpleFileDialog(Context context, String file_select_type, String rateChartType, String storage, SimpleFileDialogListener listener) {
	}
	public void chooseFile_or_Dir() {
	}
}
