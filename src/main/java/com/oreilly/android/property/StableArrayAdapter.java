package com.oreilly.android.property;

import android.content.Context;
import android.widget.ArrayAdapter;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a list of names and gives each name an id that stays with it while DynamicListView moves
 * the rows. The adapter keeps the list it is given, so moves made in that list show at once.
 */
public class StableArrayAdapter extends ArrayAdapter<String> {
	final int INVALID_ID = -1;
	HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

	/** textViewResourceId is a layout whose root is a TextView. */
	public StableArrayAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		for (int i = 0; i < objects.size(); ++i) {
			mIdMap.put(objects.get(i), i);
		}
	}

	@Override
	public long getItemId(int position) {
		if (position < 0 || position >= getCount()) {
			return INVALID_ID;
		}
		Integer id = mIdMap.get(getItem(position));
		return id == null ? INVALID_ID : id;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
}
