// Shell until issue 5 fills it.
package com.oreilly.android.nanovlcc;

import android.content.Context;

public class SimpleFileDialogExport {
	public interface SimpleFileDialogListener {
		public void onChosenDir(String chosenDir);
	}
	public String Default_File_Name;
	public SimpleFileDialogExport(Context context, String file_select_type, String exportType, String storage, String dummy, int idummy, SimpleFileDialogListener listener) {
	}
	public void chooseFile_or_Dir() {
	}
}
