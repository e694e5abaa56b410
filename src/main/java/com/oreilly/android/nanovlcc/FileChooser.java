// Shell until issue 5 fills it.
package com.oreilly.android.nanovlcc;

import android.app.Activity;

public class FileChooser extends Activity {
}
