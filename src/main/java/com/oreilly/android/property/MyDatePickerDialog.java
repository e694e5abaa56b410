/*
 * Date picker dialog whose title stays as set through setPermanentTitle: onDateChanged lets the
 * base class update the dialog, then puts the saved title back.
 */
package com.oreilly.android.property;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class MyDatePickerDialog extends DatePickerDialog {

	public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {

	    super(context, callBack, year, monthOfYear, dayOfMonth);
	}

	/**
	 * Null until setPermanentTitle is called.
	 */
	private CharSequence title;

	public void setPermanentTitle(CharSequence title) {

	    this.title=title;
	    setTitle(title);
	}

	@Override
	public void onDateChanged(DatePicker view, int year,

	int month, int day) {

	    super.onDateChanged(view, year, month, day);

	    setTitle(title);
	}

	}
