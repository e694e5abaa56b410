// Shell until issue 4 fills it.
package com.oreilly.android.nanovlcc;

import android.content.Context;
import android.os.AsyncTask;
import java.util.ArrayList;

public class CommonFunctions {
	public Context r_con;
	public AsyncTask<ArrayList<String>, Integer, ArrayList<String>> r_Async_DownloadFilesTask;
}
