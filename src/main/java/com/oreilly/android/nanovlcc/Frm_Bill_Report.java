// Shell until issue 6 fills it.
package com.oreilly.android.nanovlcc;

import android.app.Activity;

public class Frm_Bill_Report extends Activity {
}
