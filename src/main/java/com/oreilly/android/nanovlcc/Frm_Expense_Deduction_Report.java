// Shell until issue 6 fills it.
package com.oreilly.android.nanovlcc;

import android.app.Activity;

public class Frm_Expense_Deduction_Report extends Activity {
}
