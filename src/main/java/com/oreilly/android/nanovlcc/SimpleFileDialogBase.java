package com.oreilly.android.nanovlcc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The folder-and-name save dialog the three export dialogs share. It lists the folders of the
 * chosen storage ("Internal_SDCard", "SDCard" or "USB"), takes a file name that starts as
 * Default_File_Name, writes the export text there and hands the file's path to the listener.
 */
abstract class SimpleFileDialogBase {
	interface Listener {
		public void onChosenDir(String chosenDir);
	}

	public String Default_File_Name = "";
	final Context m_context;
	private final String m_stStorage;
	private final Listener m_Listener;
	private File m_dirCurrent;
	private TextView m_txtFolder;
	private ArrayAdapter<String> m_adapterFolders;

	SimpleFileDialogBase(Context context, String storage, Listener listener) {
		m_context = context;
		m_stStorage = storage;
		m_Listener = listener;
	}

	/** The text to write, or null when there is nothing to export. */
	abstract String load_Export_Data();

	/** Storage roots of every file dialog: internal storage, the SD card as Utilities uses it, the USB stick. */
	static File getStorageRoot(String storage) {
		if ("SDCard".equals(storage)) {
			return new File("/mnt/extsd");
		} else if ("USB".equals(storage)) {
			return new File("/mnt/usbhost1");
		}
		return Environment.getExternalStorageDirectory();
	}

	/** The folders of dir and, withFiles, then its files, each sorted; first its parent when dir is not root. */
	static List<File> getEntries(File dir, File root, boolean withFiles) {
		List<File> l_dirs = new ArrayList<File>();
		List<File> l_files = new ArrayList<File>();
		File[] list = dir.listFiles();
		if (list != null) {
			for (File file : list) {
				(file.isDirectory() ? l_dirs : l_files).add(file);
			}
		}
		Collections.sort(l_dirs);
		Collections.sort(l_files);
		if (!dir.equals(root)) {
			l_dirs.add(0, dir.getParentFile());
		}
		if (withFiles) {
			l_dirs.addAll(l_files);
		}
		return l_dirs;
	}

	public void chooseFile_or_Dir() {
		LinearLayout layout = new LinearLayout(m_context);
		layout.setOrientation(LinearLayout.VERTICAL);
		m_txtFolder = new TextView(m_context);
		ListView lstFolders = new ListView(m_context);
		final EditText edtFileName = new EditText(m_context);
		edtFileName.setText(Default_File_Name);
		m_adapterFolders = new ArrayAdapter<String>(m_context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		lstFolders.setAdapter(m_adapterFolders);
		lstFolders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				String l_stName = m_adapterFolders.getItem(position);
				load_Folders(l_stName.equals("..") ? m_dirCurrent.getParentFile() : new File(m_dirCurrent, l_stName));
			}
		});
		layout.addView(m_txtFolder);
		layout.addView(lstFolders);
		layout.addView(edtFileName);
		load_Folders(getStorageRoot(m_stStorage));

		new AlertDialog.Builder(m_context).setTitle("Save As").setView(layout)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						save_File(edtFileName.getText().toString().trim());
					}
				}).setNegativeButton("Cancel", null).show();
	}

	private void load_Folders(File dir) {
		m_dirCurrent = dir;
		m_txtFolder.setText(dir.getPath());
		List<String> l_Folders = new ArrayList<String>();
		for (File file : getEntries(dir, getStorageRoot(m_stStorage), false)) {
			l_Folders.add(file.equals(dir.getParentFile()) ? ".." : file.getName());
		}
		m_adapterFolders.clear();
		m_adapterFolders.addAll(l_Folders);
	}

	private void save_File(String fileName) {
		Utilities utl = new Utilities();
		String l_stData = load_Export_Data();
		if (l_stData == null) {
			utl.showMsg(m_context, "Export Details", m_context.getString(R.string.CONST_MILK_PURCHASE_DATA_NOT_FOUND_EXPORT_CANNOT_DONE));
			return;
		}
		File file = new File(m_dirCurrent, fileName);
		try {
			FileWriter writer = new FileWriter(file);
			try {
				writer.write(l_stData);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			utl.showMsg(m_context, "Export Details", "Cannot write " + file.getPath());
			return;
		}
		m_Listener.onChosenDir(file.getPath());
	}
}
