/*
 * Shows the configured milk rate chart on screen and can send it to a printer as plain text.
 * fun_get_ratechart is the hub. It reads whether charts are common or kept separate per milk type,
 * and picks the milk type from that. It loads the chart type and chart ID into fields. Then it
 * either builds a text report or shows the matching header row and grid. It runs from onCreate,
 * onResume and after the printer choice, so i_rateChartType, m_iRatechartID and m_iMilkType are
 * shared state refreshed on every pass. The print button sets m_blisPrintClick before that call,
 * so the next pass prints once and clears the flag.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import com.oreilly.android.property.Property_Chart_Item_TS;
import com.oreilly.android.property.Property_KG_Chart_Item;
import com.oreilly.android.property.Property_RateChartItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The four grids are public static fields assigned in onCreate, so any code reading them sees the
 * views of the most recently created instance.
 */
@SuppressLint("InflateParams") public class Frm_Rate_Chart_Generation extends Activity {

	/**
	 * Used by onCreate to publish this activity as a Context in a static field of the home screen
	 * activity.
	 */
	final Context context = this;

	private TextView txtRateChartType;
	private TextView txtMilkType;
	private Button btnRateChartEditMode;
	private Button btnPrintRateChart;
	private Button btnRateChartBack;
	/**
	 * Only one of these grids is visible at a time; fun_get_ratechart picks it from
	 * i_rateChartType.
	 */
	public static ExpandableGridView gridRateChartListFAT;
	public static ExpandableGridView gridRateChartListFATSNF;
	public static ExpandableGridView gridRateChartListTSFATSNF;
	public static ExpandableGridView gridRateChartListKGFAT;
	private DatabaseHelper dbHelper;
	private TextView txtlastUpdate;
	private Utilities utl;
	/**
	 * Milk type resolved by fun_get_ratechart. It is used as the key for the last-update query, to
	 * choose the milk type label and as the extra passed to the import screen.
	 */
	private int m_iMilkType;
	/**
	 * Item IDs added by onCreateOptionsMenu and matched by the switch in onOptionsItemSelected;
	 * the two must stay distinct.
	 */
	private final int MENU_IMPORT_RATECHART = 1;
	private final int MENU_EXPORT_RATECHART = 2;
	private TableRow TbrowFAT;
	private TableRow TbrowFATSNF;
	private TableRow TbrowKGRATE;
	private TableRow TbrowTSVALUE;
	
	/*
	 * isPrintClick -> boolean value used to track print click action. If true print values and set
	 * it to false! else perform regular action on Load or On Resume
	 */
	private Boolean m_blisPrintClick = false;
	/**
	 * Chart type for the current milk type. Going by the labels this class shows, 1 is FAT, 2 FAT
	 * SNF, 3 TS SNF, 4 TS FAT SNF and 5 KG Rate. It stays 0 until a row is read, and at 0 no
	 * display or print branch matches.
	 */
	int i_rateChartType=0;
	/**
	 * ID of the resolved chart, passed to the item queries of every chart type.
	 */
	int m_iRatechartID=0;
	
	/**
	 * Resolves the current chart, then prints or displays it depending on m_blisPrintClick. It
	 * needs dbHelper, utl and the views from onCreate, so it must not run before they are set.
	 */
	private void fun_get_ratechart() {
		// Seeded with the settings ID that is also the query key. If the cursor returns no rows,
		// that ID is what gets compared below, and if neither mode matches, the chart fields keep
		// their earlier values.
		int SettingsValue_Ratechart_Type= Constants.CONST_SETTINGS_ID_RATECHART_TYPE;
		
		//do settings check, common or seperate
		Cursor c_Seperate_Type = dbHelper.getRatechartType(SettingsValue_Ratechart_Type);
		c_Seperate_Type.moveToFirst();
		
		// Each row overwrites the value, so with several rows the last one wins.
		while(c_Seperate_Type.isAfterLast() == false) {
			SettingsValue_Ratechart_Type =c_Seperate_Type.getInt(c_Seperate_Type.getColumnIndex("SettingsValue"));		
			c_Seperate_Type.moveToNext();	
		}	
		c_Seperate_Type.close();
		
		
		// Common mode always uses the common milk type. Separate mode takes it from
		// Constants.CONST_RATE_CHART_MILK_TYPE, which must equal the cow or buffalo value for
		// anything to be reloaded.
		if(SettingsValue_Ratechart_Type == Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON){
			m_iMilkType = Constants.CONST_MILK_TYPE_COMMON_VALUE;
			Cursor RateChartType = dbHelper.getRateChartTypeForMilkType(m_iMilkType);
	
			RateChartType.moveToFirst();
			while (RateChartType.isAfterLast() == false) {
				// As in the settings loop, the last row read supplies both the chart type and the
				// chart ID.
				i_rateChartType = RateChartType.getInt(RateChartType.getColumnIndex("RateChartType"));		
				m_iRatechartID = RateChartType.getInt(RateChartType.getColumnIndex("RateChartID"));				
				RateChartType.moveToNext();
			}
			RateChartType.close();	
		}
		else if(SettingsValue_Ratechart_Type == Constants.CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE){
			if(Constants.CONST_RATE_CHART_MILK_TYPE  == Constants.CONST_MILK_TYPE_COW_VALUE){
				m_iMilkType = Constants.CONST_MILK_TYPE_COW_VALUE;	
				Cursor RateChartType = dbHelper.getRateChartTypeForMilkType(m_iMilkType);
				RateChartType.moveToFirst();
				while (RateChartType.isAfterLast() == false) {
					i_rateChartType = RateChartType.getInt(RateChartType.getColumnIndex("RateChartType"));		
					m_iRatechartID = RateChartType.getInt(RateChartType.getColumnIndex("RateChartID"));				
					RateChartType.moveToNext();
				}
				RateChartType.close();	
			}
			else if(Constants.CONST_RATE_CHART_MILK_TYPE  == Constants.CONST_MILK_TYPE_BUFFALO_VALUE){
				m_iMilkType = Constants.CONST_MILK_TYPE_BUFFALO_VALUE;
				Cursor RateChartType = dbHelper.getRateChartTypeForMilkType(m_iMilkType);
				RateChartType.moveToFirst();
				while (RateChartType.isAfterLast() == false) {
					i_rateChartType = RateChartType.getInt(RateChartType.getColumnIndex("RateChartType"));		
					m_iRatechartID = RateChartType.getInt(RateChartType.getColumnIndex("RateChartID"));				
					RateChartType.moveToNext();
				}
				RateChartType.close();	
			}
		}
		
		
		// Check whether we need to print values or do a regular action
		if (m_blisPrintClick) {
			// Specified toPrint value is true
			// Disable toPrint
			m_blisPrintClick = false;
			// The flag is already cleared at this point, so one click prints once and the next
			// resume takes the display path. The milk type label comes from 3, 2 or 1; any other
			// value leaves it empty.
			String str_milktype = "";
			
			// Prepare Header
			String str_values = "";
			boolean bl_hasRows = false;
			if(m_iMilkType == Constants.CONST_MILK_TYPE_COMMON_VALUE)    //milkType common
            {
                str_milktype = "COMMON";
            }
            else if(m_iMilkType == Constants.CONST_MILK_TYPE_BUFFALO_VALUE)    //milkType buffalo
            {
                str_milktype = "BUFFALO";
            }
            else if(m_iMilkType == Constants.CONST_MILK_TYPE_COW_VALUE)    //milkType cow
            {
                str_milktype = "COW";
            }
			
			// The report is one string of newline-separated lines. Dashed rules separate the
			// title, type, milk type, column heading and row blocks.
			str_values = str_values + ""+ "      Ratechart     ";
			// Retrieve data from table
			if (i_rateChartType == 1 || i_rateChartType == 2){
				// FAT
				List<Property_RateChartItem> listRateItems = dbHelper.getAllRateChartItem(m_iRatechartID);
				// A null or empty list shows a message instead of adding rows.
				if (listRateItems != null && listRateItems.size() != 0) {
					bl_hasRows = true;
					str_values = str_values+ "\n-----------------------------";
					// Type 1 prints FAT and Rate columns; type 2 adds an SNF column between them.
					if (i_rateChartType == 1) {
						str_values = str_values + "\nRatechart Type : FAT ";
						str_values = str_values+ "\n-----------------------------";
						str_values = str_values + "\nMilk Type : " + str_milktype;
						str_values = str_values + "\n-----------------------------";
						str_values = str_values + "\n#    FAT     Rate";
					} else {
						str_values = str_values+ "\nRatechart Type : FAT and SNF ";
						str_values = str_values + "\n-----------------------------";
						str_values = str_values + "\nMilk Type : " + str_milktype;
						str_values = str_values + "\n-----------------------------";
						str_values = str_values + "\n#    FAT     SNF     Rate";
					}
					str_values = str_values+ "\n-----------------------------";
	
					// Each row has a 1-based index, then each value followed by
					// fun_printer_alignment_left called with a column width and the length of the
					// text just written. The index column is 5 wide, and FAT, SNF and Rate are 8
					// wide. For row 12, the index text '12' has length 2, so the call gets (5, 2).
					for (int i = 0; i < listRateItems.size(); i++) {
						str_values =str_values
								+ "\n"
								+ (i + 1)
								+ utl.fun_printer_alignment_left(5,
										String.valueOf(i + 1).length())
								+ listRateItems.get(i).getRateChartItemFAT()
								+ utl.fun_printer_alignment_left(8,
										String.valueOf(
												listRateItems.get(i)
														.getRateChartItemFAT())
												.length());
						// SNF is written only for type 2, which keeps the column order FAT, SNF,
						// Rate.
						if (i_rateChartType == 2) {
							// SNF
							str_values =str_values
									+ listRateItems.get(i).getRateChartItemSNF()
									+ utl.fun_printer_alignment_left(8, String
											.valueOf(
													listRateItems.get(i)
															.getRateChartItemSNF())
											.length());
						}
						// Rate
						str_values = str_values+ listRateItems.get(i).getRateChartItemRate()
								+ utl.fun_printer_alignment_left(8, String
										.valueOf(
												listRateItems.get(i)
														.getRateChartItemRate())
										.length());
					}
				} else {
					utl.showMsg(this, "Print", "No data were found to print");
				}
			} else if (i_rateChartType == 3  || i_rateChartType == 4) {
				// TS SNF or TS FAT - SNF
				List<Property_Chart_Item_TS> listTSItems = dbHelper.getAllChartItemTS((long) m_iRatechartID);
				// Types 3 and 4 share the same two-column layout; only the chart type line
				// differs.
				if (listTSItems != null && listTSItems.size() != 0) {
					bl_hasRows = true;
					str_values += "\n-----------------------------";
					if (i_rateChartType == 3) {
						str_values += "\nRatechart Type : TS SNF ";
					} else {
						str_values += "\nRatechart Type : TS FAT SNF ";
					}
					str_values += "\n-----------------------------";
					str_values += "\nMilk Type : " + str_milktype;
					str_values += "\n-----------------------------";
					str_values += "\n#    TS Value      TS Rate";
					str_values += "\n-----------------------------";

					// The TS value is padded to width 15; the TS rate ends the line and gets no
					// padding call.
					for (int i = 0; i < listTSItems.size(); i++) {
						str_values += "\n"
								+ (i + 1)
								+ utl.fun_printer_alignment_left(5, String
										.valueOf(i + 1).length())
								+ listTSItems.get(i).getChartItemTS()
								+ utl.fun_printer_alignment_left(
										15,
										String.valueOf(
												listTSItems.get(i)
														.getChartItemTS())
												.length())
								+ listTSItems.get(i).getChartItemTSRate();
					}
				} else {
					utl.showMsg(this, "Print", "No data were found to print");

				}
			} else if (i_rateChartType == 5) { // for kg fat chart
				
				// KG rows print the index followed by a single rate value, with no per-value
				// padding.
				List<Property_KG_Chart_Item> listKGItem = new ArrayList<Property_KG_Chart_Item>();
				Property_KG_Chart_Item kgItem = dbHelper.getAllKGRateChartItem((long) m_iRatechartID);
				if (kgItem != null) listKGItem.add(kgItem);
		
				if (listKGItem != null && listKGItem.size() != 0) {
					bl_hasRows = true;
					str_values += "\n-----------------------------";
					str_values += "\nRatechart Type : "+"KG Ratechart ";
					
					str_values += "\n-----------------------------";
					str_values += "\nMilk Type : " + str_milktype;
					str_values += "\n-----------------------------";
					str_values += "\n#    KG FAT Rate";
					
					str_values += "\n-----------------------------";
					
					for (int i = 0; i < listKGItem.size(); i++) {
					
						str_values += "\n"
								+ (i + 1)
								+ utl.fun_printer_alignment_left(5, String
										.valueOf(i + 1).length())
								+ listKGItem.get(i).getChartItemKGFATRate();
					}
				} else {
					utl.showMsg(this, "Print", "No data were found to print");
				}
			}
			
			// Runs only when a branch added rows; the no-data case and an unmatched chart type
			// send nothing.
			if (bl_hasRows) {
				utl.fun_print_values(this, str_values, "ratechart");
			}
					 
		}else{
			// Perform normal operation
			if (i_rateChartType == 1) {
				// Display path. Each branch blanks both labels, reloads its grid, shows one header
				// row and one grid, and hides the other three of each. The loaders refill the
				// labels when rows exist.
				txtRateChartType.setText("");
				txtMilkType.setText("");
				load_RateChart_FATGridList();
				
				TbrowFAT.setVisibility(View.VISIBLE);
				TbrowFATSNF.setVisibility(View.GONE);
				TbrowTSVALUE.setVisibility(View.GONE);
				TbrowKGRATE.setVisibility(View.GONE);
				
				
				gridRateChartListFAT.setVisibility(View.VISIBLE);
				gridRateChartListFATSNF.setVisibility(View.GONE);
				gridRateChartListTSFATSNF.setVisibility(View.GONE);
				gridRateChartListKGFAT.setVisibility(View.GONE);
				 
				
			} else if (i_rateChartType == 2) {
				txtRateChartType.setText("");
				txtMilkType.setText("");
				// Called after the labels are blanked, so an empty chart leaves them blank instead
				// of showing stale names.
				load_RateChart_FATSNF_GridList();

				TbrowFAT.setVisibility(View.GONE);
				TbrowFATSNF.setVisibility(View.VISIBLE);
				TbrowTSVALUE.setVisibility(View.GONE);
				TbrowKGRATE.setVisibility(View.GONE);
				
				
				gridRateChartListFAT.setVisibility(View.GONE);
				gridRateChartListFATSNF.setVisibility(View.VISIBLE);
				gridRateChartListTSFATSNF.setVisibility(View.GONE);
				gridRateChartListKGFAT.setVisibility(View.GONE);

				
			} else if (i_rateChartType == 3) {
				txtRateChartType.setText("");
				txtMilkType.setText("");
				load_RateChart_TSFATSNF_GridList();

				TbrowFAT.setVisibility(View.GONE);
				TbrowFATSNF.setVisibility(View.GONE);
				// Types 3 and 4 share the TS header row and the TS grid.
				TbrowTSVALUE.setVisibility(View.VISIBLE);
				TbrowKGRATE.setVisibility(View.GONE);
				
				gridRateChartListFAT.setVisibility(View.GONE);
				gridRateChartListFATSNF.setVisibility(View.GONE);
				gridRateChartListTSFATSNF.setVisibility(View.VISIBLE);
				gridRateChartListKGFAT.setVisibility(View.GONE);
				
			} else if (i_rateChartType == 4) {
				txtRateChartType.setText("");
				txtMilkType.setText("");
				load_RateChart_TSFATSNF_GridList();
				
				TbrowFAT.setVisibility(View.GONE);
				TbrowFATSNF.setVisibility(View.GONE);
				TbrowTSVALUE.setVisibility(View.VISIBLE);
				TbrowKGRATE.setVisibility(View.GONE);
				
				gridRateChartListFAT.setVisibility(View.GONE);
				gridRateChartListFATSNF.setVisibility(View.GONE);
				gridRateChartListTSFATSNF.setVisibility(View.VISIBLE);
				gridRateChartListKGFAT.setVisibility(View.GONE);
			
			} else if (i_rateChartType == 5) {
				// for kg fat chart
				txtRateChartType.setText("");
				txtMilkType.setText("");
				// Same ordering as type 2: the labels are blanked first, then the KG loader
				// refills them only if rows exist.
				load_RateChart_KGFAT_GridList();
				
				TbrowFAT.setVisibility(View.GONE);
				TbrowFATSNF.setVisibility(View.GONE);
				TbrowTSVALUE.setVisibility(View.GONE);
				TbrowKGRATE.setVisibility(View.VISIBLE);
				
				gridRateChartListFAT.setVisibility(View.GONE);
				gridRateChartListFATSNF.setVisibility(View.GONE);
				gridRateChartListTSFATSNF.setVisibility(View.GONE);
				gridRateChartListKGFAT.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Reloads the chart whenever the screen returns, for example from the edit, import or export
	 * screens started here. On first launch Android calls onResume right after onCreate, so
	 * fun_get_ratechart runs twice then.
	 */
	@Override
	public void onResume() {
		super.onResume();
		fun_get_ratechart();
		
	}

	/**
	 * Fills the FAT grid and, when rows exist, the labels. It sets the last-update label, clears
	 * the grid, then binds either the rows or a 'No records found !' placeholder. Any exception is
	 * shown in a dialog instead of being thrown.
	 */
	private void load_RateChart_FATGridList() {
		try {
			// get the last updated time for this rate chart
			long longLastUpdateTime = 0;
			// Last update time for the current milk type. The cursor loop keeps the last row's
			// value, and 0 means nothing was found.
			Cursor lastupdatetime = dbHelper.getRateChartLastUpdateTime(m_iMilkType);

			lastupdatetime.moveToFirst();
			while (lastupdatetime.isAfterLast() == false) {
				longLastUpdateTime = lastupdatetime.getLong(lastupdatetime
						.getColumnIndex("RateChartLastUpdateTime"));
				lastupdatetime.moveToNext();
			}
			lastupdatetime.close();

			// A zero time leaves txtlastUpdate with whatever text it already had.
			if (longLastUpdateTime != 0) {
				Date lastUpdate = new Date(longLastUpdateTime);
				SimpleDateFormat sdf = new SimpleDateFormat(
						"dd/MM/yyyy hh:mm a");
				String sDate = sdf.format(lastUpdate);
				// The pattern yields three space-separated parts: the date, hh:mm and the AM/PM
				// marker. Time and marker are joined without a space, so '09:15 PM' shows as
				// '09:15PM'.
				String[] arrDate = sDate.split(" ");
				String sDate1 = arrDate[0]; // then get date
				String sDate2 = arrDate[1]; // then get time
				String sDate3 = arrDate[2]; // then get time2
				txtlastUpdate.setText("Last Update Ratechart : " + sDate1
						+ " " + sDate2 + sDate3);
			}

			List<Property_RateChartItem> listRateItems = dbHelper.getAllRateChartItem(m_iRatechartID);

			// Binding an empty adapter first removes stale rows from an earlier load before the
			// real adapter is set.
			if (listRateItems != null) {
				List<String> labelsRate = new ArrayList<String>();
				labelsRate.clear();
				ArrayAdapter<String> dataAdapterRate = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, labelsRate);
				dataAdapterRate.clear();

				gridRateChartListFAT.setAdapter(dataAdapterRate);
				dataAdapterRate.notifyDataSetChanged();
			}

			// Rate_ListAdapter renders the items. The label text depends on both the milk type and
			// the chart type.
			if (listRateItems.size() > 0) {

				Rate_ListAdapter rateListAdapter = new Rate_ListAdapter(
						Frm_Rate_Chart_Generation.this, listRateItems);
				gridRateChartListFAT.setAdapter(rateListAdapter);
				
				String str_RateChartType = "";
				
				// Milk type 1 is labelled COW, 2 BUFFALO and 3 COMMON. The cow branch also calls
				// load_RateChart_LastUpdate.
				if (m_iMilkType == Constants.CONST_MILK_TYPE_COW_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("COW");
				
				load_RateChart_LastUpdate();
				}
				
				else if (m_iMilkType == Constants.CONST_MILK_TYPE_BUFFALO_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("BUFFALO");
				}
				
				else if (m_iMilkType == Constants.CONST_MILK_TYPE_COMMON_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("COMMON");
				}

			} else if (listRateItems.size() == 0) {
				// Placeholder content is a blank line and the message, shown through the same grid
				// so an empty chart is stated explicitly.
				List<String> labelsRate = new ArrayList<String>();
				labelsRate.add("                                  ");
				labelsRate.add("           No records found !");

				ArrayAdapter<String> dataAdapterRate = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, labelsRate);

				gridRateChartListFAT.setAdapter(dataAdapterRate);

			}

		} catch (Exception e) {
			// Database or view errors from any step above end here and are shown in a dialog
			// titled 'Error Message'.
			utl.showMsg(Frm_Rate_Chart_Generation.this, "Error Message",
					e.getMessage());
		}
	}

	/**
	 * Sets txtlastUpdate from the stored last update time for m_iMilkType, using the same format
	 * and the same zero rule as load_RateChart_FATGridList.
	 */
	private void load_RateChart_LastUpdate() {
		// get the last updated time for this rate chart
		long longLastUpdateTime = 0;

		Cursor lastupdatetime = dbHelper.getRateChartLastUpdateTime(m_iMilkType);

		lastupdatetime.moveToFirst();
		while (lastupdatetime.isAfterLast() == false) {
			longLastUpdateTime = lastupdatetime.getLong(lastupdatetime
					.getColumnIndex("RateChartLastUpdateTime"));

			lastupdatetime.moveToNext();
		}
		lastupdatetime.close();

		if (longLastUpdateTime != 0) {

			Date lastUpdate = new Date(longLastUpdateTime);
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
			String sDate = sdf.format(lastUpdate);

			// 'hh' is a 12-hour clock, which is why the AM/PM part is kept.
			String[] arrDate = sDate.split(" ");
			String sDate1 = arrDate[0]; // then get date
			String sDate2 = arrDate[1]; // then get time
			String sDate3 = arrDate[2]; // then get time2

			txtlastUpdate.setText("Last Update Ratechart : " + sDate1 + " "
					+ sDate2 + sDate3);

		}
	}

	/**
	 * Same flow as the FAT loader, but for the FAT SNF grid and Rate_FATSNF_ListAdapter. It has no
	 * last-update read of its own; each milk type branch calls load_RateChart_LastUpdate.
	 */
	private void load_RateChart_FATSNF_GridList() {
		try {

			List<Property_RateChartItem> listRateItems = dbHelper.getAllRateChartItem(m_iRatechartID);

			if (listRateItems != null) {
				List<String> labelsRate = new ArrayList<String>();
				labelsRate.clear();
				ArrayAdapter<String> dataAdapterRate = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, labelsRate);
				dataAdapterRate.clear();

				gridRateChartListFATSNF.setAdapter(dataAdapterRate);
				dataAdapterRate.notifyDataSetChanged();
			}

			// Queried with m_iRatechartID, so this grid shows the chart resolved by
			// fun_get_ratechart.
			if (listRateItems.size() > 0) {

				Rate_FATSNF_ListAdapter rateListAdapter = new Rate_FATSNF_ListAdapter(
						Frm_Rate_Chart_Generation.this, listRateItems);
				gridRateChartListFATSNF.setAdapter(rateListAdapter);
				
				String str_RateChartType = "";
				
				// The chart type name comes from i_rateChartType; a value outside 1 to 5 leaves it
				// empty.
				if (m_iMilkType == Constants.CONST_MILK_TYPE_COW_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("COW");
				
				load_RateChart_LastUpdate();}
				else if (m_iMilkType == Constants.CONST_MILK_TYPE_BUFFALO_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("BUFFALO");
				
				load_RateChart_LastUpdate();}
				
				else if (m_iMilkType == Constants.CONST_MILK_TYPE_COMMON_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("COMMON");
				
				load_RateChart_LastUpdate();
				}

			} else if (listRateItems.size() == 0) {
				// Empty result: the same two-line placeholder is shown in the FAT SNF grid.
				List<String> labelsRate = new ArrayList<String>();
				labelsRate.add("                                  ");
				labelsRate.add("           No records found !");

				ArrayAdapter<String> dataAdapterRate = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, labelsRate);

				gridRateChartListFATSNF.setAdapter(dataAdapterRate);

			}

		} catch (Exception e) {
			utl.showMsg(Frm_Rate_Chart_Generation.this, "Error Message",
					e.getMessage());
		}
	}

	/**
	 * Loads the TS grid with TSRate_ListAdapter from getAllChartItemTS for the current chart. The
	 * rest of the flow matches the other loaders.
	 */
	private void load_RateChart_TSFATSNF_GridList() {
		try {

			List<Property_Chart_Item_TS> listTSItems = dbHelper.getAllChartItemTS((long) m_iRatechartID);

			if (listTSItems != null) {
				List<String> labelsTS = new ArrayList<String>();
				labelsTS.clear();
				ArrayAdapter<String> dataAdapterTS = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, labelsTS);
				dataAdapterTS.clear();

				gridRateChartListTSFATSNF.setAdapter(dataAdapterTS);
				dataAdapterTS.notifyDataSetChanged();
			}
			// Every milk type branch below also refreshes the last-update label.
			if (listTSItems.size() > 0) {

				TSRate_ListAdapter tsListAdapter = new TSRate_ListAdapter(
						Frm_Rate_Chart_Generation.this, listTSItems);
				gridRateChartListTSFATSNF.setAdapter(tsListAdapter);
				
				String str_RateChartType = "";
				
				if (m_iMilkType == Constants.CONST_MILK_TYPE_COW_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("COW");
				
				load_RateChart_LastUpdate();}
				
				else if (m_iMilkType == Constants.CONST_MILK_TYPE_BUFFALO_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("BUFFALO");
				
				load_RateChart_LastUpdate();}
				
				else if (m_iMilkType == Constants.CONST_MILK_TYPE_COMMON_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("COMMON");
				
				load_RateChart_LastUpdate();}

			} else if (listTSItems.size() == 0) {
				List<String> labelsRate = new ArrayList<String>();
				labelsRate.add("                                  ");
				labelsRate.add("           No records found !");

				ArrayAdapter<String> dataAdapterRate = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, labelsRate);

				gridRateChartListTSFATSNF.setAdapter(dataAdapterRate);

			}

		} catch (Exception e) {
			utl.showMsg(Frm_Rate_Chart_Generation.this, "Error Message",
					e.getMessage());
		}
	}

	/**
	 * Same flow for the KG grid, using KGRate_ListAdapter and the current chart's single KG item.
	 */
	private void load_RateChart_KGFAT_GridList() {
		try {

			List<Property_KG_Chart_Item> listKGItem = new ArrayList<Property_KG_Chart_Item>();
			Property_KG_Chart_Item kgItem = dbHelper.getAllKGRateChartItem((long) m_iRatechartID);
			if (kgItem != null) listKGItem.add(kgItem);

			if (listKGItem != null) {
				List<String> labelsRate = new ArrayList<String>();
				labelsRate.clear();
				ArrayAdapter<String> dataAdapterRate = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, labelsRate);
				dataAdapterRate.clear();

				gridRateChartListKGFAT.setAdapter(dataAdapterRate);
				dataAdapterRate.notifyDataSetChanged();
			}

			if (listKGItem.size() > 0) {

				KGRate_ListAdapter rateListAdapter = new KGRate_ListAdapter(
						Frm_Rate_Chart_Generation.this, listKGItem);
				gridRateChartListKGFAT.setAdapter(rateListAdapter);
				
				String str_RateChartType = "";
				
				if (m_iMilkType == Constants.CONST_MILK_TYPE_COW_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("COW");
				
				load_RateChart_LastUpdate();}
				
				else if (m_iMilkType == Constants.CONST_MILK_TYPE_BUFFALO_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("BUFFALO");
				
				load_RateChart_LastUpdate();}
				
				else if (m_iMilkType == Constants.CONST_MILK_TYPE_COMMON_VALUE){
					if(i_rateChartType == 1){
						str_RateChartType = "FAT";
					}
					else if(i_rateChartType == 2){
						str_RateChartType = "FAT SNF";
					}
		            else if(i_rateChartType == 4)  {
		            	str_RateChartType = "TS FAT SNF";
		            }
					else if(i_rateChartType == 3){
						str_RateChartType = "TS SNF";
					}
		            else if(i_rateChartType == 5)  {
		            	str_RateChartType = "KG Rate";
		            }
				
				txtRateChartType.setText(str_RateChartType);
				txtMilkType.setText("COMMON");
				
				load_RateChart_LastUpdate();}

			} else if (listKGItem.size() == 0) {
				List<String> labelsRate = new ArrayList<String>();
				labelsRate.add("                                  ");
				labelsRate.add("           No records found !");

				ArrayAdapter<String> dataAdapterRate = new ArrayAdapter<String>(
						this, android.R.layout.simple_spinner_item, labelsRate);

				gridRateChartListKGFAT.setAdapter(dataAdapterRate);

			}

		} catch (Exception e) {
			utl.showMsg(Frm_Rate_Chart_Generation.this, "Error Message",
					e.getMessage());
		}
	}

	/**
	 * Adds both items in group 0 with order 1 and 2; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(0, MENU_IMPORT_RATECHART, 1, "Import Rate Chart");
		menu.add(0, MENU_EXPORT_RATECHART, 2, "Export Rate Chart");

		return true;
	}

	/**
	 * Each item opens a file explorer screen and passes current state as an extra. The method
	 * returns false on every path.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent frmIntent = null;
		switch (item.getItemId()) {

		case MENU_IMPORT_RATECHART:
			// Open File Explorer
			frmIntent = new Intent(this,
					Frm_Import_Rate_Chart_FileExplorer.class);
			// The import screen receives the resolved milk type under the key 'l_Milk_Type'.
			frmIntent.putExtra("l_Milk_Type",m_iMilkType);
			startActivity(frmIntent);

			break;
		case MENU_EXPORT_RATECHART:
			/*
             * export functionality is available only for FAT and FAT/SNF based ratecharts.
             */
            
            if((i_rateChartType == 1 || i_rateChartType == 2) == false){
                // Chart types 3, 4 and 5, and an unresolved 0, stop here with a message and open
                // nothing.
                utl.showMsg(this, "Message", "Export functionality is available only for FAT only and FAT/SNF based ratecharts.");
                return false;
            }
            
			// Open File Explorer
			frmIntent = new Intent(this,
					Frm_Export_Rate_Chart_FileExplorer.class);
			// The export screen receives the chart type under the key 'l_ratechartType'.
			frmIntent.putExtra("l_ratechartType",i_rateChartType);
			startActivity(frmIntent);

			break;
		}
		return false;
	}

	/**
	 * Builds the screen and loads the chart once. The order matters: dbHelper, utl and every view
	 * must exist before fun_get_ratechart runs, because it queries the database and changes these
	 * views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Publishes this activity's context in a static field of the home screen activity; the
		// reference remains after this instance is gone, until it is overwritten.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;

		setContentView(R.layout.frm_rate_chart_generation);

		dbHelper = new DatabaseHelper(this);

		utl = new Utilities();

		btnRateChartEditMode = (Button) findViewById(R.id.btnRateChartEditMode);
		btnPrintRateChart = (Button) findViewById(R.id.btnPrintRateChart);
		btnRateChartBack = (Button) findViewById(R.id.btnRateChartBack);

		txtRateChartType = (TextView) findViewById(R.id.txtRateChartType);
		txtMilkType = (TextView) findViewById(R.id.txtMilkType);

		TbrowFAT = (TableRow) findViewById(R.id.TbrowFAT);
		TbrowFATSNF = (TableRow) findViewById(R.id.TbrowFATSNF);
		TbrowTSVALUE = (TableRow) findViewById(R.id.TbrowTSVALUE);
		TbrowKGRATE = (TableRow) findViewById(R.id.TbrowKGRATE);

		txtlastUpdate = (TextView) findViewById(R.id.txtlastUpdate);

		gridRateChartListFAT = (ExpandableGridView) findViewById(R.id.gridRateChartListFAT);
		gridRateChartListFATSNF = (ExpandableGridView) findViewById(R.id.gridRateChartListFATSNF);
		gridRateChartListTSFATSNF = (ExpandableGridView) findViewById(R.id.gridRateChartListTSFATSNF);
		gridRateChartListKGFAT = (ExpandableGridView) findViewById(R.id.gridRateChartListKGFAT);

		gridRateChartListFAT.setEnabled(true);

		btnRateChartEditMode.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnPrintRateChart.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnRateChartBack.setBackgroundResource(R.drawable.focusbtnwhitecolor);

		// All header rows start hidden. fun_get_ratechart then shows the one for the chart type,
		// and if no type matches they stay hidden.
		TbrowFAT.setVisibility(View.GONE);
		TbrowFATSNF.setVisibility(View.GONE);
		TbrowTSVALUE.setVisibility(View.GONE);
		TbrowKGRATE.setVisibility(View.GONE);
		
		fun_get_ratechart();
		
		// The edit screen opens on top of this one; when it returns, onResume reloads the chart.
		btnRateChartEditMode.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent callintent = new Intent(
						Frm_Rate_Chart_Generation.this,
						Frm_RateChartItemUpdateActivity.class);

				startActivity(callintent);
			}
		});

		btnRateChartBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});

		// Print
		btnPrintRateChart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// The flag must be set before fun_printer_always_ask, because the next
				// fun_get_ratechart call reads it to choose printing over display.
				m_blisPrintClick = true;
				fun_printer_always_ask();
			}
		});
	}

	/**
	 * When the setting is always ask, shows a dialog to pick the printer type and prints on OK.
	 * Otherwise it prints at once with the configured type. The inflater, builder, dialog view and
	 * radio buttons are kept in static fields of Constants.
	 */
	private void fun_printer_always_ask() {
		Constants.g_linear = LayoutInflater.from(this);
		Constants.g_alertDialogBuilder = new AlertDialog.Builder(this);
		if (Constants.CONST_SETTING_PRINTER_TYPE == Constants.CONST_PRINTER_TYPE_ALWAYS_ASK) {
			Constants.g_promptsView = Constants.g_linear.inflate(
					R.layout.frm_always_ask_print_type, null);
			Constants.g_alertDialogBuilder = new AlertDialog.Builder(this);
			Constants.g_alertDialogBuilder.setView(Constants.g_promptsView);

			Constants.rdThermalPrint = (RadioButton) Constants.g_promptsView
					.findViewById(R.id.rdThermalPrint);
			Constants.rdNormalPrint = (RadioButton) Constants.g_promptsView
					.findViewById(R.id.rdNormalPrint);
			Constants.rdprintsaveastext = (RadioButton) Constants.g_promptsView
					.findViewById(R.id.rdprintsaveastext);

			// Not cancelable, so only OK or Cancel close it. OK maps the checked radio button to
			// Constants.CONST_PRINTER_TYPE, and with none checked the previous type is kept. Then
			// fun_get_ratechart prints because m_blisPrintClick is still set.
			Constants.g_alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (Constants.rdNormalPrint.isChecked()) {
								Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_DOT_MATRIX;
							} else if (Constants.rdThermalPrint.isChecked()) {
								Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_THERMAL;
							} else if (Constants.rdprintsaveastext.isChecked()) {
								Constants.CONST_PRINTER_TYPE = Constants.CONST_PRINTER_TYPE_SAVE_AS_TXT;
							}
							fun_get_ratechart();
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Cancel closes the dialog without starting a print.
							m_blisPrintClick = false;
							dialog.cancel();
						}
					});

			// Create alert dialog
			AlertDialog alertDialog = Constants.g_alertDialogBuilder.create();
			// Asks the window to show the soft keyboard when the dialog opens.
			alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			alertDialog.show();
			
			
		} else {
			// No prompt configured: print straight away with the current printer type.
			fun_get_ratechart();
		}
	}
	
}
