package com.oreilly.android.nanovlcc;

import android.content.Context;

/**
 * Saves the producer list as a CSV file in a folder of the chosen storage.
 */
public class SimpleFileDialogExport extends SimpleFileDialogBase {
	public interface SimpleFileDialogListener extends SimpleFileDialogBase.Listener {
	}

	public SimpleFileDialogExport(Context context, String file_select_type, String exportType, String storage, String dummy, int idummy, SimpleFileDialogListener listener) {
		super(context, storage, listener);
	}

	String load_Export_Data() {
		return new Utilities().load_Expogrt_Producer_Data(m_context);
	}
}
