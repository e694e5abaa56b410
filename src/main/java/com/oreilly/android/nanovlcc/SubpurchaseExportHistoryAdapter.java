// Shell until issue 4 fills it.
package com.oreilly.android.nanovlcc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.oreilly.android.property.Property_PurchaseExported;
import java.util.List;

public class SubpurchaseExportHistoryAdapter extends BaseAdapter {
	public SubpurchaseExportHistoryAdapter(Context context, List<Property_PurchaseExported> list) {
	}
	public int getCount() { return 0; }
	public Object getItem(int position) { return null; }
	public long getItemId(int position) { return position; }
	public View getView(int position, View convertView, ViewGroup parent) { return null; }
}
