package com.oreilly.android.nanovlcc;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders and then the files of the storage named by the extra "Import_From_RateChart"
 * (Internal_SDCard, SDCard, USB; "" is the internal storage). A folder opens, ".." goes up, and a
 * file ends the screen with RESULT_OK, "GetPath" (its folder) and "GetFileName".
 */
public class FileChooser extends ListActivity {
	private File m_dirRoot;
	private File m_dirCurrent;
	private final List<File> m_files = new ArrayList<File>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_dirRoot = SimpleFileDialogBase.getStorageRoot(getIntent().getStringExtra("Import_From_RateChart"));
		fill(m_dirRoot);
	}

	private void fill(File dir) {
		m_dirCurrent = dir;
		setTitle(dir.getPath());
		m_files.clear();
		m_files.addAll(SimpleFileDialogBase.getEntries(dir, m_dirRoot, true));
		setListAdapter(new FileArrayAdapter());
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = m_files.get(position);
		if (file.isDirectory()) {
			fill(file);
		} else {
			Intent intent = new Intent();
			intent.putExtra("GetPath", m_dirCurrent.getPath());
			intent.putExtra("GetFileName", file.getName());
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private class FileArrayAdapter extends ArrayAdapter<File> {
		FileArrayAdapter() {
			super(FileChooser.this, R.layout.file_view, m_files);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.file_view, parent, false);
			}
			File file = m_files.get(position);
			boolean l_blParent = position == 0 && !m_dirCurrent.equals(m_dirRoot);
			((ImageView) convertView.findViewById(R.id.icon_fd1)).setImageResource(l_blParent ? R.drawable.directory_up
					: file.isDirectory() ? R.drawable.directory_icon : R.drawable.file_icon);
			((TextView) convertView.findViewById(R.id.TextView01)).setText(l_blParent ? ".." : file.getName());
			return convertView;
		}
	}
}
