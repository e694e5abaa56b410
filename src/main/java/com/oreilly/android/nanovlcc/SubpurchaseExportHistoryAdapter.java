/*
 * Binds one export-history record to a row view. It reuses or inflates the row layout and shades
 * alternate rows, then writes the 1-based serial, the stored date as day/month/year without
 * leading zeros, the shift (AM for 1, PM for any other value) and a status word. It then points
 * the row's button at the export screen with that record's date and shift.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.oreilly.android.property.Property_PurchaseExported;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Export history rows: serial, session date and shift, export status, and a button that exports
 * the row's session again through Frm_Export_Purchase_Common_Thread.
 */
@SuppressLint({ "InflateParams", "SimpleDateFormat" })
public class SubpurchaseExportHistoryAdapter extends ArrayAdapter<Property_PurchaseExported>
{
	// Resource id 0 does no harm because getView is overridden and inflates its own layout. The
	// list passed in is the one the adapter reads its rows from.
	public SubpurchaseExportHistoryAdapter(Context context, List<Property_PurchaseExported> m_objPurchaseExported)
	{
		super(context, 0, m_objPurchaseExported);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled view still holds the previous row's texts, background and click listener, so
		// every one of them is set again below, including an empty status.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.frm_subpurchase_history_gridview, null);
		}
		// Even positions get the grey shade and odd ones white: position 0, shown as serial 1, is
		// grey, and position 1 is white.
		if (position % 2 == 0)
			convertView.setBackgroundResource(R.color.e2e2e2);
		else
			convertView.setBackgroundResource(R.color.white);

		// Final so the click listener built below captures this record; when the view is recycled
		// for another row, that row gets a listener of its own.
		final Property_PurchaseExported l_objExported = getItem(position);
		((TextView) convertView.findViewById(R.id.gridHistorySerialno)).setText("" + (position + 1));
		((TextView) convertView.findViewById(R.id.gridHistoryDate)).setText(new SimpleDateFormat("d/M/yyyy").format(new Date(l_objExported.getPurchaseExportedDate())));
		((TextView) convertView.findViewById(R.id.gridHistoryShift)).setText(l_objExported.getPurchaseExportedShift() == 1 ? "AM" : "PM");

		// Same words as the summary SMS; a row made by the cans entry (status 0) has none.
		String l_strStatus = "";
		// The chain checks three constants in turn; a value that matches none of them keeps the
		// empty string.
		if (l_objExported.getPurchaseExportedStatus() == Constants.CONST_PURCHASE_EXPORTED)
			l_strStatus = "Exported";
		else if (l_objExported.getPurchaseExportedStatus() == Constants.CONST_PURCHASE_PARTIALLY_EXPORTED)
			l_strStatus = "Partially Exported";
		else if (l_objExported.getPurchaseExportedStatus() == Constants.CONST_PURCHASE_NOT_EXPORTED)
			l_strStatus = "Not Exported";
		((TextView) convertView.findViewById(R.id.gridHistoryStatus)).setText(l_strStatus);

		((Button) convertView.findViewById(R.id.gridHistoryExport)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// The extras are the record's raw stored date and shift values, not the formatted
				// texts shown in the row.
				Intent l_intent = new Intent(context, Frm_Export_Purchase_Common_Thread.class);
				l_intent.putExtra("Purchase_Date", l_objExported.getPurchaseExportedDate());
				l_intent.putExtra("Purchase_Shift", l_objExported.getPurchaseExportedShift());
				context.startActivity(l_intent);
			}
		});
		return convertView;
	}
}
