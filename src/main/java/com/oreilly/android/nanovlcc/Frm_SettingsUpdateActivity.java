// Shell until issue 7 fills it.
package com.oreilly.android.nanovlcc;

import android.app.Activity;

public class Frm_SettingsUpdateActivity extends Activity {
}
