// Shell until issue 4 fills it.
package com.oreilly.android.nanovlcc;

import android.content.Context;

public class SimpleFileDialogOtherExport {
	public interface SimpleFileDialogListener {
		public void onChosenDir(String chosenDir);
	}
	public String Default_File_Name;
	public SimpleFileDialogOtherExport(Context context, String file_select_type, String exportType, boolean header, String fromDate, String toDate, String storage, String date, int shift, SimpleFileDialogListener listener) {
	}
	public void chooseFile_or_Dir() {
	}
}
