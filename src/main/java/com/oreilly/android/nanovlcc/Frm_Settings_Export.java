/*
 * Edits which export items are chosen and in what order. mExportList is filled from
 * DatabaseHelper.getAllExportList and mOrderList from getAllOrderList. Tapping an item moves it to
 * the other list, rebuilding both adapters and showing or hiding each panel depending on whether
 * its list is empty. The update button saves each item in the order list with its position,
 * deletes order entries for the items left in the export list, then closes the screen.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.oreilly.android.property.DynamicListView;
import com.oreilly.android.property.StableArrayAdapter;

import java.util.ArrayList;

public class Frm_Settings_Export extends Activity {
	Utilities utl;

	private Button btnUpdate;
	
	private DatabaseHelper dbHelper;
	private LinearLayout linlist2;
	private LinearLayout linlist1;
	private ListView ListExportList;
	private DynamicListView ListOrderList;

	ArrayList<String> mOrderList = new ArrayList<String>();
	ArrayList<String> mExportList = new ArrayList<String>();

	StableArrayAdapter adapter;

	/**
	 * Closes the database helper opened in onCreate when the activity ends.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dbHelper != null)
			dbHelper.close();
	}

	@SuppressWarnings("unchecked")
	private void fun_remove_element_from_export_list(String s) {

		// The item is appended at the end of the order list, while List.remove drops only the
		// first equal string from the export list.
		mOrderList.add(s);
		adapter = new StableArrayAdapter(this,R.layout.frm_list_export_parameter, mOrderList);
		ListOrderList.setCheeseList(mOrderList);
		ListOrderList.setAdapter(adapter);
		ListOrderList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mExportList.remove(s);
		adapter = new StableArrayAdapter(this,R.layout.frm_list_export_parameter, mExportList);
		ListExportList.setAdapter(adapter);
		ListExportList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// linlist1 holds the export list and linlist2 the order list; each panel is hidden when
		// its list becomes empty and shown once it has items.
		if(mExportList.size()==0){
			linlist1.setVisibility(View.GONE);
		}
		if(mOrderList.size()!=0){
			linlist2.setVisibility(View.VISIBLE);
		}
		
	}

	@SuppressWarnings("unchecked")
	private void fun_remove_element_from_order_list(String s) {

		mOrderList.remove(s);
		adapter = new StableArrayAdapter(this,R.layout.frm_list_export_parameter, mOrderList);
		ListOrderList.setCheeseList(mOrderList);
		ListOrderList.setAdapter(adapter);
		ListOrderList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		mExportList.add(s);
		adapter = new StableArrayAdapter(this,R.layout.frm_list_export_parameter, mExportList);
		ListExportList.setAdapter(adapter);
		ListExportList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		if(mOrderList.size()==0){
			linlist2.setVisibility(View.GONE);
		}
		if(mExportList.size()!=0){
			linlist1.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Appends without clearing mExportList, unlike the order list loader, so calling it a second
	 * time would list each item twice; onCreate calls it once.
	 */
	private void fun_get_export_list_item() {
		String value = null;

		Cursor localCursor = dbHelper.getAllExportList();
		// On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop body
		// never runs.
		for (localCursor.moveToFirst(); !(localCursor.isAfterLast()); localCursor
				.moveToNext()) {
			value = localCursor.getString(localCursor
					.getColumnIndex("ExportListName"));
			mExportList.add(value);
		}

		localCursor.close();

		adapter = new StableArrayAdapter(Frm_Settings_Export.this,
				R.layout.frm_list_export_parameter, mExportList);
		ListExportList.setAdapter(adapter);
		ListExportList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
	}

	@SuppressLint("NewApi")
	private void fun_get_order_list_item() {

		mOrderList.clear();

		String value = null;

		Cursor localCursor = dbHelper.getAllOrderList();
		// linlist2 was hidden in onCreate and is shown here only when at least one order row
		// exists.
		if(localCursor.getCount()!=0){
			linlist2.setVisibility(View.VISIBLE);
		}
		for (localCursor.moveToFirst(); !(localCursor.isAfterLast()); localCursor
				.moveToNext()) {
			value = localCursor.getString(localCursor
					.getColumnIndex("ExportListName"));
			mOrderList.add(value);
		}

		localCursor.close();

		adapter = new StableArrayAdapter(Frm_Settings_Export.this,
				R.layout.frm_list_export_parameter, mOrderList);
		ListOrderList.setCheeseList(mOrderList);
		ListOrderList.setAdapter(adapter);
		ListOrderList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frm_settings_export_parameters);

		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();


		btnUpdate = (Button) findViewById(R.id.btnOkSettings);
		
		ListExportList = (ListView) findViewById(R.id.ListExportList);
		ListOrderList = (DynamicListView) findViewById(R.id.ListOrderList);
		linlist1= (LinearLayout) findViewById(R.id.linlist1);
		linlist2= (LinearLayout) findViewById(R.id.linlist2);
		
		btnUpdate.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		linlist2.setVisibility(View.GONE);

		fun_get_export_list_item();
		fun_get_order_list_item();

		ListExportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				final String item = parent.getItemAtPosition(position).toString();
				fun_remove_element_from_export_list(item);
			}
		});

		ListOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				final String item = parent.getItemAtPosition(position).toString();
				fun_remove_element_from_order_list(item);
			}
		});

		
		btnUpdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				try {

					ListOrderList.getCount();
					
					// The position in the list becomes the saved order: the third item is stored
					// with order 2.
					for (int i = 0; i < ListOrderList.getCount(); i++) {

						String stListValueItem = ListOrderList.getItemAtPosition(i).toString();

						Cursor localCursor = dbHelper.getExportListIDandorderlistIDforValue(stListValueItem);
						localCursor.moveToFirst();

						// Stays 0 when the name matches no row; when several rows match, the last
						// one's ID is used.
						int listID = 0;
						
						while (!localCursor.isAfterLast()) {
							listID = localCursor.getInt(localCursor.getColumnIndex("ExportListID"));
							localCursor.moveToNext();
						}

						localCursor.close();

						// A zero count inserts a new order row for this ID; otherwise the existing
						// row gets the new position.
						if (dbHelper.getExportListIDExistCountinOrderList(listID) == 0) {
							dbHelper.InsertOrderList(listID, i);
						} else {
							dbHelper.UpdateOrderList(i, listID);
						}

					}

					for (int i = 0; i < ListExportList.getCount(); i++) {

						String stListValueItem = ListExportList.getItemAtPosition(i).toString();

						Cursor localCursor = dbHelper.getExportListIDandorderlistIDforValue(stListValueItem);
						localCursor.moveToFirst();

						int orderlistID = 0;
						while (!localCursor.isAfterLast()) {
							orderlistID = localCursor.getInt(localCursor.getColumnIndex("OrderListID"));
							localCursor.moveToNext();
						}

						localCursor.close();

						// An OrderListID of 0 means the item has no order row, so nothing is
						// deleted.
						if (orderlistID != 0) {
							dbHelper.DeleteOrderList(orderlistID);
						}

					}

					finish();
					
					Toast.makeText(Frm_Settings_Export.this,R.string.CONST_SETTINGS_SUCCESS, Toast.LENGTH_LONG).show();
					finish();
				
				} catch (Exception e) {
					// Any failure shows its message and leaves the screen open; writes made before
					// the failure are not undone here.
					utl.showMsg(Frm_Settings_Export.this, "Error Message",
							e.getMessage());
				}

			}
		});

	}
}
