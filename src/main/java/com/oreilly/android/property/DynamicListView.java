package com.oreilly.android.property;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import java.util.ArrayList;

/**
 * A list whose rows the user reorders by dragging: a long press picks a row up, moving the finger
 * carries it over the other rows, lifting the finger drops it. The rows are moved in the list
 * given to setCheeseList, which must be the list the adapter (a StableArrayAdapter) shows, so
 * reading the items back in position order gives the user's order. Plain taps still reach the
 * item click listener.
 */
public class DynamicListView extends ListView {
	private final int INVALID_ID = -1;

	private ArrayList<String> mCheeseList;
	private long mMobileItemId = INVALID_ID;
	private boolean mCellIsMobile = false;

	public DynamicListView(Context context) {
		super(context);
		init();
	}

	public DynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnItemLongClickListener(mOnItemLongClickListener);
	}

	/** The list the rows are moved in; it must be the one the adapter shows. */
	public void setCheeseList(ArrayList<String> cheeseList) {
		mCheeseList = cheeseList;
	}

	private final AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int pos, long id) {
			mMobileItemId = getAdapter().getItemId(pos);
			mCellIsMobile = mCheeseList != null;
			return true;
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (mCellIsMobile) {
				handleCellSwitch((int) event.getX(), (int) event.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mCellIsMobile = false;
			mMobileItemId = INVALID_ID;
			break;
		}
		return super.onTouchEvent(event);
	}

	/** Moves the carried row to the row under the finger. */
	private void handleCellSwitch(int x, int y) {
		int position = pointToPosition(x, y);
		int mobilePosition = getPositionForId(mMobileItemId);
		if (position == INVALID_POSITION || mobilePosition == INVALID_POSITION || position == mobilePosition) {
			return;
		}
		mCheeseList.add(position, mCheeseList.remove(mobilePosition));
		((BaseAdapter) getAdapter()).notifyDataSetChanged();
	}

	private int getPositionForId(long itemId) {
		for (int i = 0; i < getAdapter().getCount(); i++) {
			if (getAdapter().getItemId(i) == itemId) {
				return i;
			}
		}
		return INVALID_POSITION;
	}
}
