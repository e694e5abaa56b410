// Shell until issue 7 fills it.
package com.oreilly.android.property;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import java.util.ArrayList;

public class DynamicListView extends ListView {
	public DynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setCheeseList(ArrayList<String> cheeseList) {
	}
}
