package com.oreilly.android.nanovlcc;

import android.content.Context;

/**
 * Saves one session's purchases (date dd/MM/yyyy and shift), with or without the header line, as
 * a CSV file in a folder of the chosen storage.
 */
public class SimpleFileDialogOtherExport extends SimpleFileDialogBase {
	public interface SimpleFileDialogListener extends SimpleFileDialogBase.Listener {
	}

	private final boolean m_blHeader;
	private final String m_stDate;
	private final int m_iShift;

	public SimpleFileDialogOtherExport(Context context, String file_select_type, String exportType, boolean header, String fromDate, String toDate, String storage, String date, int shift, SimpleFileDialogListener listener) {
		super(context, storage, listener);
		m_blHeader = header;
		m_stDate = date;
		m_iShift = shift;
	}

	String load_Export_Data() {
		Utilities utl = new Utilities();
		return utl.load_Export_Subpurchase_Frame_Data(m_context, utl.getDatetoTimeStamp(m_stDate).getTime(), m_iShift, m_blHeader);
	}
}
