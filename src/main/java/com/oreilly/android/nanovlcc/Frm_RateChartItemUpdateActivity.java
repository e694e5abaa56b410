/*
 * Screen for editing the rate chart of one milk type. It reads the stored chart through
 * DatabaseHelper and shows its items as editable rows. The user can also generate new rows from
 * min, max and step values, and Update rewrites the chart in the database. onCreate binds the
 * views, zeroes the range fields and loads the stored chart for the milk type picked from
 * Constants, and only then attaches the listeners. For the range-based types, each
 * grdRateChartItem row holds a label at child 0 and a rate field at child 1, while m_alFAT,
 * m_alSNF and m_alTsSNF hold the row keys in row order. The TS based FAT type uses three fixed
 * fields plus rows in tblTSfatsnfratechartdynamic, whose labels
 * fun_load_TS_Rate_Chart_ItemsforRange rebuilds after edits.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.oreilly.android.property.Property_Chart_Item_TS;
import com.oreilly.android.property.Property_KG_Chart_Item;
import com.oreilly.android.property.Property_RateChart;
import com.oreilly.android.property.Property_RateChartItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The checked radio button picks the chart type, stored as a code: FAT only 1, FAT and SNF 2, TS
 * SNF only 3, TS based FAT 4, KG FAT rate 5. load_RateChart_Entry maps a stored code back to a
 * button, and the Update handler maps the checked button to the code it writes.
 */
@SuppressLint({ "ClickableViewAccessibility", "DefaultLocale" })
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Frm_RateChartItemUpdateActivity extends Activity {

	// Same object as this, kept as a field so onCreate can hand it to the home screen's static
	// ctxTransporterRatechartContext.
	final Context context = this;
	// Once a chart has stored items or rows have been generated, all five buttons are disabled so
	// the type can no longer change; Reset enables them again.
	private RadioButton rbKG_FAT_Rate, rdFAT_SNF, rdFATonly, rdTsSNFonly,
			optTSbasedFAT;
	// Range fields used to generate rows; each starts at "0" and is parsed with Double.valueOf by
	// Validate_input and load_grid_RateChart_Items.
	private EditText m_txtFAT_Increment_value, m_txtFAT_Max_value,
			m_txtFAT_Min_value, m_txtSNF_Increment_value, m_txtSNF_Max_value,
			m_txtSNF_Min_value, m_txtTsSNF_Increment_value,
			m_txtTsSNF_Max_value, m_txtTsSNF_Min_value, edtMinKGFATValue;
	// Fixed fields of the TS based FAT chart: edtTSValue is the first TS boundary, edtTSRate the
	// rate saved with TS 0.0 below it, and edtLastTSValue the rate for TS above the last boundary.
	private EditText edtTSValue, edtTSRate, edtLastTSValue;
	// txtmaxTSValue shows a boundary as "> value"; it is written by the relabel pass and by
	// loading.
	private TextView txtminTSValue, txtmaxTSValue;
	// btnremove is reassigned for every TS row added; each row's remove listener works on its own
	// captured row, not on this field.
	private Button btnGenerate, btnAddNew, btnCancel, btnResetAll, btnremove;
	private RadioGroup rdgpRateChartType;
	private Button btnAddTSRatechart;
	private TableLayout tblTSfatsnfratechart, tblTSfatsnfratechartdynamic;
	public static ExpandableGridView gridRateChartList;
	// m_alFAT, m_alSNF and m_alTsSNF run parallel to the rows of grdRateChartItem: entry i is the
	// key of row i. The save reads them by row index, so rows and lists must be rebuilt together.
	private ArrayList<Double> m_alFAT, m_alSNF, m_alTsSNF, m_alTSValue,
			m_alTSRate;
	// Id of the chart being edited. It is set only when a stored chart is found, otherwise it
	// keeps the field default 0; every header update and item delete here uses it.
	private long m_iRateChartID;
	// Every child must be a TableRow whose child 1 is an EditText, since Generate and Update cast
	// them that way.
	private TableLayout grdRateChartItem;
	// Milk type code chosen in onCreate from Constants; it selects which stored chart is loaded
	// and is written back with the chart header.
	private int m_iMilkType;
	private DatabaseHelper dbHelper;
	private Utilities utl;
	// The TS field the relabel pass last looked at; m_TSValueWatcher reads it.
	private EditText l_txtTSValue;
	// m_blieLastTSValueEnter is set when edtLastTSValue is touched and makes the relabel show a
	// row's own TS value in txtmaxTSValue. m_isChangedSave is set by an editor action in a loaded
	// rate field and makes Back ask before leaving.
	private Boolean m_blieLastTSValueEnter = false, m_isChangedSave = false;
	// Input panels, one per kind of range; which ones are visible follows the checked type.
	private ViewGroup m_linearSNFType, m_linearTSSNFType, m_linearKGFATType,
			m_linearFATType;
	long m_lRateChartLastUpdate;

	// Looks up the chart for m_iMilkType and, when one exists, checks the matching type button and
	// shows its panel. Then it counts the stored items in the three item tables. For each kind
	// present it loads the items into the screen, disables all type buttons and hides the range
	// panels and Generate, so a chart with items is edited rather than regenerated. Any exception
	// is only logged, leaving the screen as far as it got.
	private void load_RateChart_Entry() {
		try {

			Property_RateChart l_property_RateChart = dbHelper
					.getRateChartForMilkType(m_iMilkType);
			// A result with id 0 or below means there is no stored chart, and nothing is loaded.
			if (l_property_RateChart.getRateChartID() > 0) {
				m_iRateChartID = l_property_RateChart.getRateChartID();
				// When this runs from onCreate the type listener is not attached yet, so
				// visibility is set here by hand for each type.
				if (l_property_RateChart.getRateChartType() == 1) {
					rdFATonly.setChecked(true);
				} else if (l_property_RateChart.getRateChartType() == 2) {
					rdFAT_SNF.setChecked(true);
					m_linearSNFType.setVisibility(View.VISIBLE);
				} else if (l_property_RateChart.getRateChartType() == 3) {
					rdTsSNFonly.setChecked(true);
					m_linearTSSNFType.setVisibility(View.VISIBLE);
					m_linearSNFType.setVisibility(View.GONE);
					m_linearFATType.setVisibility(View.GONE);
				} else if (l_property_RateChart.getRateChartType() == 4) {
					optTSbasedFAT.setChecked(true);
					m_linearTSSNFType.setVisibility(View.GONE);
					m_linearSNFType.setVisibility(View.GONE);
					tblTSfatsnfratechart.setVisibility(View.VISIBLE);
					m_linearFATType.setVisibility(View.GONE);
					btnGenerate.setVisibility(View.GONE);
				} else if (l_property_RateChart.getRateChartType() == 5) {
					rbKG_FAT_Rate.setChecked(true);
					m_linearKGFATType.setVisibility(View.VISIBLE);
					m_linearSNFType.setVisibility(View.GONE);
					m_linearTSSNFType.setVisibility(View.GONE);
					m_linearFATType.setVisibility(View.GONE);
				}
				// Each count decides whether that kind of item is loaded.
				int p_bISRateChartExistsItem = 0, p_bISTSRateChartExistsItem = 0, p_bISKGFATRateChartExistsItem = 0;
				p_bISRateChartExistsItem = dbHelper
						.getisRateChartItemsExistsCount(m_iRateChartID);
				p_bISTSRateChartExistsItem = dbHelper
						.getisTSRateChartItemsExistsCount(m_iRateChartID);
				p_bISKGFATRateChartExistsItem = dbHelper
						.getisKGFATERateChartItemsExistsCount(m_iRateChartID);

				// Rate items and TS items both go through load_Rate_chart_Items, which decides
				// what to show from the button just checked.
				if (p_bISRateChartExistsItem > 0) {
					List<Property_RateChartItem> l_DataRateChartItem = dbHelper
							.getAllRateChartItem(m_iRateChartID);
					List<Property_Chart_Item_TS> l_DataRateChartTSItem = dbHelper
							.getAllChartItemTS(m_iRateChartID);
					load_Rate_chart_Items(l_DataRateChartItem,
							l_DataRateChartTSItem);
					rdFAT_SNF.setEnabled(false);
					rdFATonly.setEnabled(false);
					rdTsSNFonly.setEnabled(false);
					optTSbasedFAT.setEnabled(false);
					rbKG_FAT_Rate.setEnabled(false);
					m_linearFATType.setVisibility(View.GONE);
					m_linearSNFType.setVisibility(View.GONE);
					m_linearTSSNFType.setVisibility(View.GONE);
					btnGenerate.setVisibility(View.GONE);
				}

				if (p_bISTSRateChartExistsItem > 0) {
					List<Property_RateChartItem> l_DataRateChartItem = dbHelper
							.getAllRateChartItem(m_iRateChartID);
					List<Property_Chart_Item_TS> l_DataRateChartTSItem = dbHelper
							.getAllChartItemTS(m_iRateChartID);
					load_Rate_chart_Items(l_DataRateChartItem,
							l_DataRateChartTSItem);
					rdFAT_SNF.setEnabled(false);
					rdFATonly.setEnabled(false);
					rdTsSNFonly.setEnabled(false);
					optTSbasedFAT.setEnabled(false);
					rbKG_FAT_Rate.setEnabled(false);
					m_linearFATType.setVisibility(View.GONE);
					m_linearSNFType.setVisibility(View.GONE);
					m_linearTSSNFType.setVisibility(View.GONE);
					btnGenerate.setVisibility(View.GONE);
				}

				// The KG FAT chart stores a single item. Its rate goes into edtMinKGFATValue, and
				// the KG panel stays visible so the rate can be edited.
				if (p_bISKGFATRateChartExistsItem > 0) {
					Property_KG_Chart_Item l_DataKG_Chart_Item = dbHelper
							.getAllKGRateChartItem(m_iRateChartID);
					String p_MinKGFATRate = String.valueOf(l_DataKG_Chart_Item
							.getChartItemKGFATRate());
					edtMinKGFATValue.setText(p_MinKGFATRate);
					rdFAT_SNF.setEnabled(false);
					rdFATonly.setEnabled(false);
					rdTsSNFonly.setEnabled(false);
					optTSbasedFAT.setEnabled(false);
					rbKG_FAT_Rate.setEnabled(false);
					m_linearFATType.setVisibility(View.GONE);
					m_linearSNFType.setVisibility(View.GONE);
					m_linearTSSNFType.setVisibility(View.GONE);
					btnGenerate.setVisibility(View.GONE);
				}

			}
		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}
	}

	// Fills the screen from stored items. The first loop makes one row per rate chart item,
	// labelled and keyed by the checked type, with the item's rate in an editable field. Then, for
	// TS based FAT, the TS items fill the fixed TS fields and the dynamic range rows. For the
	// other types, each TS item becomes one more row whose rate comes from the TS item. Keys go
	// into the lists in the same order the rows are added.
	@SuppressLint("InlinedApi")
	private void load_Rate_chart_Items(
			List<Property_RateChartItem> l_DataRateChartItem,
			List<Property_Chart_Item_TS> l_DataRateChartTSItem) {
		TableRow l_trowFATSNF;
		int i, j;

		// New lists, whose indices follow the rows added below.
		m_alFAT = new ArrayList<Double>();
		m_alSNF = new ArrayList<Double>();
		m_alTsSNF = new ArrayList<Double>();

		for (i = 0; i < l_DataRateChartItem.size(); i++) {
			l_trowFATSNF = new TableRow(this);
			l_trowFATSNF.setPadding(5, 5, 5, 5);

			// Even rows are grey and odd rows white.
			if (i % 2 == 0) {
				l_trowFATSNF.setBackgroundResource(R.color.grey);
			} else {
				l_trowFATSNF.setBackgroundResource(R.color.white);
			}

			l_trowFATSNF.setId((i + 1));
			TextView l_txtAddviewFAT = new TextView(this);

			l_txtAddviewFAT.setTextColor(Color.BLACK);

			// Only the key list for the checked type is filled; the other lists stay empty.
			if (rdFATonly.isChecked()) {
				m_alFAT.add(l_DataRateChartItem.get(i).getRateChartItemFAT());
				l_txtAddviewFAT.setText("FAT [ "
						+ String.valueOf(l_DataRateChartItem.get(i)
								.getRateChartItemFAT()) + " ],  Rate Value :");
			} else if (rdFAT_SNF.isChecked()) {
				m_alFAT.add(l_DataRateChartItem.get(i).getRateChartItemFAT());
				m_alSNF.add(l_DataRateChartItem.get(i).getRateChartItemSNF());

				l_txtAddviewFAT.setText("FAT [ "
						+ String.valueOf(l_DataRateChartItem.get(i)
								.getRateChartItemFAT())
						+ " ] SNF ["
						+ String.valueOf(l_DataRateChartItem.get(i)
								.getRateChartItemSNF()) + " ], Rate Value :");
			} else if (rdTsSNFonly.isChecked()) {
				m_alTsSNF.add(l_DataRateChartTSItem.get(i).getChartItemTS());
				l_txtAddviewFAT.setText("SNF [ "
						+ String.valueOf(l_DataRateChartTSItem.get(i)
								.getChartItemTS()) + " ],  Rate Value :");
			}
			EditText l_txtAddviewRate = new EditText(this);
			l_txtAddviewRate.setId(i);
			l_txtAddviewRate.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			l_txtAddviewRate.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_FLAG_DECIMAL
					| InputType.TYPE_NUMBER_FLAG_SIGNED);
			l_txtAddviewRate.setGravity(Gravity.CENTER);
			l_txtAddviewRate.setTextColor(Color.BLACK);
			l_txtAddviewRate.setWidth(80);
			// The double becomes text by concatenation, so a rate of 32.5 shows as "32.5" and 30
			// as "30.0".
			l_txtAddviewRate.setText(""
					+ l_DataRateChartItem.get(i).getRateChartItemRate());
			if (i > 0) {
				l_txtAddviewRate.setNextFocusDownId((i + 1));
			}
			l_txtAddviewRate.setHeight(LayoutParams.WRAP_CONTENT);

			l_trowFATSNF.addView(l_txtAddviewFAT);
			l_trowFATSNF.addView(l_txtAddviewRate);
			grdRateChartItem.addView(l_trowFATSNF);

			// Any editor action marks the chart as modified
			l_txtAddviewRate
					.setOnEditorActionListener(new OnEditorActionListener() {
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							m_isChangedSave = true;
							// Returning true reports the action as handled, so the field does not
							// move focus on by itself.
							return m_isChangedSave;
						}
					});
		}
		// Update becomes visible now that there are rows to save.
		btnAddNew.setVisibility(View.VISIBLE);

		// Stored TS items pair a boundary with the rate above it. Example: (0.0, 30), (4.0, 32),
		// (5.0, 35), (6.0, 38) load as TS value 4.0 with base rate 30. They also give a row "> 4.0
		// and upto" holding 5.0 and 32, and a row "> 5.0 and upto" holding 6.0 and 35. The last
		// rate 38 is shown with "> 6.0".
		if (optTSbasedFAT.isChecked()) {
			for (j = 0; j < l_DataRateChartTSItem.size(); j++) {
				// Item 0 gives the base rate and item 1 the first boundary, so this pass reads
				// index j + 1 and needs at least two TS items.
				if (j == 0) {
					edtTSValue.setText(String.valueOf(l_DataRateChartTSItem
							.get(j + 1).getChartItemTS()));
					edtTSRate.setText(String.valueOf(l_DataRateChartTSItem
							.get(j).getChartItemTSRate()));
				} else {

					TableLayout.LayoutParams trParamsupdatesettingli = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT);

					LinearLayout.LayoutParams l_txtMinExplist = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					LinearLayout.LayoutParams l_txtMaxExplist = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					final LinearLayout l_lineradd = new LinearLayout(this);
					final TableRow l_trowTSratechart = new TableRow(this);
					l_trowTSratechart.setId(j);
					l_lineradd.setId(j);
					trParamsupdatesettingli.setMargins(0, 10, 0, 0);
					l_trowTSratechart
							.setLayoutParams(trParamsupdatesettingli);
					l_txtMinExplist.setMargins(5, 0, 0, 0);
					l_txtMaxExplist.setMargins(5, 0, 0, 0);
					final EditText l_txtminTSValuelist = new EditText(this);
					final EditText l_txtmaxTSValuelist = new EditText(this);
					final TextView lblviewAddli = new TextView(this);
					lblviewAddli.setTextColor(Color.BLACK);
					lblviewAddli.setWidth(100);

					l_txtminTSValuelist.setId(j);
					l_txtminTSValuelist.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					l_txtminTSValuelist.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL
							| InputType.TYPE_NUMBER_FLAG_SIGNED);
					l_txtminTSValuelist.setGravity(Gravity.CENTER);
					l_txtminTSValuelist.setTextColor(Color.BLACK);
					l_txtminTSValuelist.setWidth(100);
					l_txtminTSValuelist.setHeight(LayoutParams.WRAP_CONTENT);

					l_txtmaxTSValuelist.setId(j);
					l_txtmaxTSValuelist.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					l_txtmaxTSValuelist.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL
							| InputType.TYPE_NUMBER_FLAG_SIGNED);
					l_txtmaxTSValuelist.setGravity(Gravity.CENTER);
					l_txtmaxTSValuelist.setTextColor(Color.BLACK);
					l_txtmaxTSValuelist.setWidth(100);
					l_txtmaxTSValuelist.setHeight(LayoutParams.WRAP_CONTENT);

					// The stored TS item count for this chart, looked up from the database on each
					// pass; m_iRateChartID goes through a string to become an Integer.
					int rowCount = dbHelper
							.getTSRatechartItemCountforRatechartID(Integer
									.valueOf(m_iRateChartID + ""));
					// The last stored item holds the rate above the highest TS value
					if (rowCount == (j + 1)) {
						edtLastTSValue.setText(String
								.valueOf(l_DataRateChartTSItem.get(j)
										.getChartItemTSRate()));
						txtmaxTSValue.setText("> "
								+ String.valueOf(l_DataRateChartTSItem.get(j)
										.getChartItemTS()));
					} else {
						// Each middle item j becomes a row holding the next item's boundary and
						// item j's rate, labelled with item j's boundary.
						l_lineradd.addView(lblviewAddli);
						l_lineradd.addView(l_txtminTSValuelist);
						l_lineradd.addView(l_txtmaxTSValuelist);
						l_trowTSratechart.addView(l_lineradd);

						tblTSfatsnfratechartdynamic.addView(l_trowTSratechart);
						l_txtminTSValuelist.setText(String
								.valueOf(l_DataRateChartTSItem.get((j + 1))
										.getChartItemTS()));
						l_txtmaxTSValuelist.setText(String
								.valueOf(l_DataRateChartTSItem.get(j)
										.getChartItemTSRate()));

						lblviewAddli.setText("> "
								+ String.valueOf(l_DataRateChartTSItem.get(j)
										.getChartItemTS()) + " and upto ");

					}
				}
			}
		} else {

			// For the other types, each TS item is shown as a row of its own with its rate taken
			// from the TS item. For FAT only and FAT and SNF, the keys still come from the rate
			// chart items at the same index.
			for (j = 0; j < l_DataRateChartTSItem.size(); j++) {
				l_trowFATSNF = new TableRow(this);
				l_trowFATSNF.setPadding(5, 5, 5, 5);

				if (j % 2 == 0) {
					l_trowFATSNF.setBackgroundResource(R.color.grey);
				} else {
					l_trowFATSNF.setBackgroundResource(R.color.white);
				}
				l_trowFATSNF.setId((j + 1));
				TextView l_txtAddviewFAT1 = new TextView(this);

				l_txtAddviewFAT1.setTextColor(Color.BLACK);

				if (rdFATonly.isChecked()) {
					m_alFAT.add(l_DataRateChartItem.get(j).getRateChartItemFAT());
					l_txtAddviewFAT1.setText("FAT [ "
							+ String.valueOf(l_DataRateChartItem.get(j)
									.getRateChartItemFAT())
							+ " ],  Rate Value :");
				} else if (rdFAT_SNF.isChecked()) {
					m_alFAT.add(l_DataRateChartItem.get(j).getRateChartItemFAT());
					m_alSNF.add(l_DataRateChartItem.get(j).getRateChartItemSNF());

					l_txtAddviewFAT1.setText("FAT [ "
							+ String.valueOf(l_DataRateChartItem.get(j)
									.getRateChartItemFAT())
							+ " ] SNF ["
							+ String.valueOf(l_DataRateChartItem.get(j)
									.getRateChartItemSNF()) + " ], Rate Value :");
				} else if (rdTsSNFonly.isChecked()) {
					m_alTsSNF.add(l_DataRateChartTSItem.get(j).getChartItemTS());
					l_txtAddviewFAT1.setText("SNF [ "
							+ String.valueOf(l_DataRateChartTSItem.get(j)
									.getChartItemTS()) + " ],  Rate Value :");
				}
				EditText l_txtAddviewRate1 = new EditText(this);
				l_txtAddviewRate1.setId(j);
				l_txtAddviewRate1.setId(j);
				l_txtAddviewRate1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				l_txtAddviewRate1.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL
						| InputType.TYPE_NUMBER_FLAG_SIGNED);
				l_txtAddviewRate1.setGravity(Gravity.CENTER);
				l_txtAddviewRate1.setTextColor(Color.BLACK);
				l_txtAddviewRate1.setWidth(80);
				l_txtAddviewRate1.setText(""
						+ l_DataRateChartTSItem.get(j).getChartItemTSRate());
				if (j > 0) {
					l_txtAddviewRate1.setNextFocusDownId((j + 1));
				}

				l_txtAddviewRate1.setHeight(LayoutParams.WRAP_CONTENT);

				l_trowFATSNF.addView(l_txtAddviewFAT1);
				l_trowFATSNF.addView(l_txtAddviewRate1);
				grdRateChartItem.addView(l_trowFATSNF);
			}
		}

	}

	// Back is caught only after a loaded rate field has fired an editor action; otherwise the
	// default handling closes the screen.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		handled = (keyCode == KeyEvent.KEYCODE_BACK)
				& m_isChangedSave;

		if (handled) {
			// The TextView only turns string resources into text for the dialog.
			TextView txtEdtMsg = new TextView(this);

			AlertDialog.Builder builder = new AlertDialog.Builder(
					Frm_RateChartItemUpdateActivity.this);
			builder.setTitle("Save Rate Chart");
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			// Not cancelable, so the user must pick an answer.
			builder.setCancelable(false);

			txtEdtMsg.setText(R.string.CONST_SETTINGS_SAVE_NOT_DONE);
			builder.setMessage(txtEdtMsg.getText());
			txtEdtMsg.setText(R.string.txt_rdoption_yes);

			// Yes only closes the dialog and leaves the screen open, so the user can still save.
			builder.setPositiveButton(txtEdtMsg.getText(),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			txtEdtMsg.setText(R.string.txt_rdoption_no);

			// No leaves without saving.
			builder.setNegativeButton(txtEdtMsg.getText(),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							finish();
						}
					});

			builder.show();

			// Returning true consumes Back, so the screen stays until the dialog is answered.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	int i_ratecharttype = 0;

	// Views are bound and given defaults before load_RateChart_Entry runs, because loading writes
	// into them and checks the type buttons.
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this activity's context through a static field of the home screen.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_rate_chart_entry);
		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();
		m_lRateChartLastUpdate = System.currentTimeMillis();
		m_txtFAT_Increment_value = (EditText) findViewById(R.id.edtFatIncrementValue);
		m_txtFAT_Max_value = (EditText) findViewById(R.id.edtMaxFatValue);
		m_txtFAT_Min_value = (EditText) findViewById(R.id.edtMinFatValue);
		m_txtSNF_Increment_value = (EditText) findViewById(R.id.edtSNFIncrementValue);
		m_txtSNF_Max_value = (EditText) findViewById(R.id.edtMaxSNFValue);
		m_txtSNF_Min_value = (EditText) findViewById(R.id.edtMinSNFValue);
		m_txtTsSNF_Increment_value = (EditText) findViewById(R.id.edtTsSNFIncrementValue);
		m_txtTsSNF_Max_value = (EditText) findViewById(R.id.edtMaxTsSNFValue);
		m_txtTsSNF_Min_value = (EditText) findViewById(R.id.edtMinTsSNFValue);
		edtMinKGFATValue = (EditText) findViewById(R.id.edtMinKGFATValue);
		m_linearSNFType = (RelativeLayout) findViewById(R.id.linearSNFType);
		m_linearKGFATType = (RelativeLayout) findViewById(R.id.linearKGFATType);
		m_linearFATType = (RelativeLayout) findViewById(R.id.linearFATtype);
		m_linearTSSNFType = (RelativeLayout) findViewById(R.id.linearTsBasedSNFType);
		tblTSfatsnfratechart = (TableLayout) findViewById(R.id.tblTSfatsnfratechart);
		tblTSfatsnfratechartdynamic = (TableLayout) findViewById(R.id.tblTSfatsnfratechartdynamic);
		edtTSValue = (EditText) findViewById(R.id.edtTSValue);
		edtTSRate = (EditText) findViewById(R.id.edtTSRate);
		edtLastTSValue = (EditText) findViewById(R.id.edtLastTSValue);
		btnAddTSRatechart = (Button) findViewById(R.id.btnAddTSRatechart);
		txtminTSValue = (TextView) findViewById(R.id.txtminTSValue);
		txtmaxTSValue = (TextView) findViewById(R.id.txtmaxTSValue);
		btnAddNew = (Button) findViewById(R.id.btnUpdate);
		btnGenerate = (Button) findViewById(R.id.btnGenerateRateChart);
		btnCancel = (Button) findViewById(R.id.btnCloseRateChartEntry);
		btnResetAll = (Button) findViewById(R.id.btnResetRateChart);
		rdFAT_SNF = (RadioButton) findViewById(R.id.optFatAndSnfType);
		rdgpRateChartType = (RadioGroup) findViewById(R.id.rdgpRateChartType);
		rdFATonly = (RadioButton) findViewById(R.id.optFatTypeOnly);
		grdRateChartItem = (TableLayout) findViewById(R.id.trGridtitleLabel);
		optTSbasedFAT = (RadioButton) findViewById(R.id.optTSbasedFAT);
		rdTsSNFonly = (RadioButton) findViewById(R.id.optTSbasedSNFonly);
		rbKG_FAT_Rate = (RadioButton) findViewById(R.id.optKgFATRate);
		btnAddNew.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnGenerate.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnCancel.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnResetAll.setBackgroundResource(R.drawable.focusbtnblackcolor);
		// Every range field starts at "0", so Validate_input parses a number and reports the field
		// as not entered instead of failing to parse.
		m_txtFAT_Max_value.setText("0");
		m_txtFAT_Min_value.setText("0");
		m_txtFAT_Increment_value.setText("0");
		m_txtSNF_Max_value.setText("0");
		m_txtSNF_Min_value.setText("0");
		m_txtSNF_Increment_value.setText("0");
		m_txtTsSNF_Max_value.setText("0");
		m_txtTsSNF_Min_value.setText("0");
		m_txtTsSNF_Increment_value.setText("0");
		edtMinKGFATValue.setText("0");
		// Every typed panel starts hidden except the FAT panel; the loaded type or the type
		// listener shows the right ones.
		m_linearSNFType.setVisibility(View.GONE);
		m_linearTSSNFType.setVisibility(View.GONE);
		m_linearKGFATType.setVisibility(View.GONE);
		tblTSfatsnfratechart.setVisibility(View.GONE);
		// A common chart loads the common milk type, while separate charts load cow or buffalo
		// according to Constants.CONST_RATE_CHART_MILK_TYPE. If no branch matches, nothing is
		// loaded and m_iMilkType stays 0.
		if (Constants.CONST_SETTINGS_RATE_CHART_TYPE == Constants.CONST_SETTINGS_RATE_CHART_TYPE_COMMON) {
			m_iMilkType = Constants.CONST_MILK_TYPE_COMMON_VALUE;
			load_RateChart_Entry();
		} else if (Constants.CONST_SETTINGS_RATE_CHART_TYPE == Constants.CONST_SETTINGS_RATE_CHART_TYPE_SEPERATE) {
			if (Constants.CONST_RATE_CHART_MILK_TYPE == Constants.CONST_MILK_TYPE_COW_VALUE) {
				m_iMilkType = Constants.CONST_MILK_TYPE_COW_VALUE;
				load_RateChart_Entry();
			} else if (Constants.CONST_RATE_CHART_MILK_TYPE == Constants.CONST_MILK_TYPE_BUFFALO_VALUE) {
				m_iMilkType = Constants.CONST_MILK_TYPE_BUFFALO_VALUE;
				load_RateChart_Entry();
			}
		}

		// Adds an empty TS range row at the bottom of the dynamic table. Its label is then filled
		// by the relabel pass, from the row above or from edtTSValue for the first row.
		btnAddTSRatechart.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// A row is only added once the first TS value has text.
				if (!(edtTSValue.getText().toString().equals(""))
						&& !(edtTSValue.getText().toString().equals(""))) {

					TableLayout.LayoutParams trParamsupdatesettingli = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT);

					LinearLayout.LayoutParams l_txtMinExplist = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					LinearLayout.LayoutParams l_txtMaxExplist = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					LinearLayout.LayoutParams l_btnremoveExplist = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					final TableRow l_trowTSratechart = new TableRow(
							Frm_RateChartItemUpdateActivity.this);
					final LinearLayout l_lineradd = new LinearLayout(
							Frm_RateChartItemUpdateActivity.this);
					final TextView lblviewAddli = new TextView(
							Frm_RateChartItemUpdateActivity.this);
					lblviewAddli.setTextColor(Color.BLACK);
					lblviewAddli.setWidth(100);

					// View.generateViewId gives ids that the layout's own ids do not use.
					l_trowTSratechart.setId(View.generateViewId());
					l_lineradd.setId(View.generateViewId());

					trParamsupdatesettingli.setMargins(0, 10, 0, 0);
					l_trowTSratechart
							.setLayoutParams(trParamsupdatesettingli);

					l_txtMinExplist.setMargins(5, 0, 0, 0);
					l_txtMaxExplist.setMargins(5, 0, 0, 0);
					final EditText l_txtminTSValuelist = new EditText(
							Frm_RateChartItemUpdateActivity.this);
					final EditText l_txtmaxTSValuelist = new EditText(
							Frm_RateChartItemUpdateActivity.this);
					// A fresh button per row; the field is overwritten each time.
					btnremove = new Button(Frm_RateChartItemUpdateActivity.this);
					btnremove.setText("Remove");
					btnremove.setTextColor(Color.WHITE);

					l_btnremoveExplist.setMargins(25, 0, 0, 0);
					l_txtminTSValuelist.setId(View.generateViewId());

					l_txtminTSValuelist.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					l_txtminTSValuelist.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL
							| InputType.TYPE_NUMBER_FLAG_SIGNED);
					l_txtminTSValuelist.setGravity(Gravity.CENTER);
					l_txtminTSValuelist.setTextColor(Color.BLACK);
					l_txtminTSValuelist.setWidth(100);
					l_txtminTSValuelist.setHeight(LayoutParams.WRAP_CONTENT);
					l_txtmaxTSValuelist.setId(View.generateViewId());
					l_txtmaxTSValuelist.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					l_txtmaxTSValuelist.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL
							| InputType.TYPE_NUMBER_FLAG_SIGNED);
					l_txtmaxTSValuelist.setGravity(Gravity.CENTER);
					l_txtmaxTSValuelist.setTextColor(Color.BLACK);
					l_txtmaxTSValuelist.setWidth(100);
					l_txtmaxTSValuelist.setHeight(LayoutParams.WRAP_CONTENT);

					l_txtminTSValuelist.setLayoutParams(l_txtMinExplist);
					l_txtmaxTSValuelist.setLayoutParams(l_txtMaxExplist);

					// Row layout: range label, TS value, rate, remove button
					l_lineradd.addView(lblviewAddli);
					l_lineradd.addView(l_txtminTSValuelist);
					l_lineradd.addView(l_txtmaxTSValuelist);
					l_lineradd.addView(btnremove, l_btnremoveExplist);
					l_trowTSratechart.addView(l_lineradd);

					tblTSfatsnfratechartdynamic.addView(l_trowTSratechart);

					// The relabel runs after the row is in the table, so the new row's label reads
					// the TS value of the row above it.
					fun_load_TS_Rate_Chart_ItemsforRange();

					// The top-boundary text is cleared because the new row has no TS value yet;
					// the next relabel sets it again.
					txtmaxTSValue.setText("");

					btnremove.setBackgroundResource(R.drawable.focusbtnblackcolor);
					// The listener acts on the row captured in this click, so each remove button
					// deletes only its own row even after btnremove points at a later one.
					btnremove
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {

									l_trowTSratechart.removeAllViews();
									tblTSfatsnfratechartdynamic
											.removeView(l_trowTSratechart);
									// Relabel so that the row after the removed one now starts
									// from its new predecessor.
									fun_load_TS_Rate_Chart_ItemsforRange();
								}
							});

				} else {
					utl.showMsg(Frm_RateChartItemUpdateActivity.this,
							"Ratechart", "Value should be enter");
				}
			}
		});

		// Touching the last rate field sets the flag that lets the relabel show a boundary in
		// txtmaxTSValue, then relabels.
		edtLastTSValue.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				m_blieLastTSValueEnter = true;
				fun_load_TS_Rate_Chart_ItemsforRange();
				// Returning false lets the field handle the touch as usual, so it still takes
				// focus.
				return false;
			}
		});

		// The first row's label repeats edtTSValue, so every edit of it relabels.
		edtTSValue.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				fun_load_TS_Rate_Chart_ItemsforRange();
			}

		});

		// Shows the panel for the newly checked type and hides the rest. Generate is shown for the
		// three range-based types and hidden for KG FAT rate and TS based FAT, whose values are
		// typed in directly. Reset is hidden in every case.
		rdgpRateChartType
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup rdgp, int id) {
						if (rdFATonly.isChecked()) {
							m_linearFATType.setVisibility(View.VISIBLE);
							m_linearSNFType.setVisibility(View.GONE);
							tblTSfatsnfratechart.setVisibility(View.GONE);
							m_linearTSSNFType.setVisibility(View.GONE);
							m_linearKGFATType.setVisibility(View.GONE);
							btnGenerate.setVisibility(View.VISIBLE);
							btnResetAll.setVisibility(View.GONE);
							i_ratecharttype = 1;
						} else if (rdFAT_SNF.isChecked()) {
							m_linearFATType.setVisibility(View.VISIBLE);
							m_linearSNFType.setVisibility(View.VISIBLE);
							tblTSfatsnfratechart.setVisibility(View.GONE);
							m_linearTSSNFType.setVisibility(View.GONE);
							m_linearKGFATType.setVisibility(View.GONE);
							btnGenerate.setVisibility(View.VISIBLE);
							btnResetAll.setVisibility(View.GONE);
							i_ratecharttype = 2;
						} else if (rdTsSNFonly.isChecked()) {
							m_linearTSSNFType.setVisibility(View.VISIBLE);
							tblTSfatsnfratechart.setVisibility(View.GONE);
							m_linearSNFType.setVisibility(View.GONE);
							m_linearFATType.setVisibility(View.GONE);
							m_linearKGFATType.setVisibility(View.GONE);
							btnGenerate.setVisibility(View.VISIBLE);
							btnResetAll.setVisibility(View.GONE);
						} else if (rbKG_FAT_Rate.isChecked()) {
							m_linearSNFType.setVisibility(View.GONE);
							m_linearTSSNFType.setVisibility(View.GONE);
							m_linearFATType.setVisibility(View.GONE);
							tblTSfatsnfratechart.setVisibility(View.GONE);
							m_linearKGFATType.setVisibility(View.VISIBLE);
							btnGenerate.setVisibility(View.GONE);
							btnResetAll.setVisibility(View.GONE);
						} else if (optTSbasedFAT.isChecked()) {
							tblTSfatsnfratechart.setVisibility(View.VISIBLE);
							m_linearSNFType.setVisibility(View.GONE);
							m_linearTSSNFType.setVisibility(View.GONE);
							m_linearFATType.setVisibility(View.GONE);
							m_linearKGFATType.setVisibility(View.GONE);
							btnGenerate.setVisibility(View.GONE);
							btnAddNew.setVisibility(View.VISIBLE);
							btnResetAll.setVisibility(View.GONE);
						}
						m_txtFAT_Min_value.setFocusable(true);
					}
				});

		// Closes without saving, returning RESULT_OK with an intent whose data is a Uri parsed
		// from a fixed string.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri chosenImageUri = Uri.parse("test");
				Intent i;
				i = new Intent();
				i.setData(chosenImageUri);
				setResult(RESULT_OK, i);
				finish();
			}
		});

		final LinearLayout l_LinearLayout = new LinearLayout(this);
		l_LinearLayout.setOrientation(LinearLayout.VERTICAL);
		// Generates the rows from the range fields. Validation runs first, and text that
		// Double.valueOf cannot parse ends as a message rather than rows. After the rows are
		// built, the type buttons are locked and the range panels hidden. The first rate field
		// then gets focus, and the last one's IME action becomes Go, which saves.
		btnGenerate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					if (!Validate_input()) {
						return;
					}
				} catch (NumberFormatException e) {
					utl.showMsg(Frm_RateChartItemUpdateActivity.this, "Message", "Enter Min, Max and Increment Value");
					return;
				}
				btnGenerate.setVisibility(View.GONE);
				rdFAT_SNF.setEnabled(false);
				rdFATonly.setEnabled(false);
				rdTsSNFonly.setEnabled(false);
				optTSbasedFAT.setEnabled(false);
				rbKG_FAT_Rate.setEnabled(false);
				m_linearFATType.setVisibility(View.GONE);
				m_linearSNFType.setVisibility(View.GONE);
				m_linearTSSNFType.setVisibility(View.GONE);
				m_linearKGFATType.setVisibility(View.GONE);
				load_grid_RateChart_Items();

				// Focus the rate field of the first generated row
				TableRow l_layoutli = (TableRow) grdRateChartItem.getChildAt(0);

				// Validate_input has ensured min is not above max, and the generator adds a row
				// before its first bound check, so there is at least one row here.
				EditText tb = (EditText) l_layoutli.getChildAt(1);
				tb.requestFocus();

				// The rate field of the last row saves the chart on "Go"
				l_layoutli = (TableRow) grdRateChartItem
						.getChildAt(grdRateChartItem.getChildCount() - 1);
				EditText tb_last = (EditText) l_layoutli.getChildAt(1);
				tb_last.setImeOptions(EditorInfo.IME_ACTION_GO);
				tb_last.setOnEditorActionListener(new OnEditorActionListener() {

					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_GO) {
							// Saves through the same handler as tapping Update.
							btnAddNew.performClick();
							return true;
						}
						return false;
					}
				});

			}
		});

		// Saves the chart. It checks and parses first, then updates the chart header with the type
		// code and deletes every stored item of the chart. Next it inserts new items for the
		// checked type only. On success it shows a toast and closes; any exception shows a message
		// instead.
		btnAddNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					int i, j;
					// The checks, and a parse of each number the save reads, run before the chart
					// is updated and its items deleted, so a refused save leaves the stored chart
					// as it was.
					if (optTSbasedFAT.isChecked()) {
						// TS based FAT needs the first TS value, base rate and last rate filled
						// before anything is parsed.
						if (!Validate_TSValue()) {
							return;
						}
						double preVal, newVal;
						preVal = Double
								.valueOf(edtTSValue.getText().toString());
						// TS values must be strictly ascending
						for (j = 0; j <= tblTSfatsnfratechartdynamic
								.getChildCount(); j++) {

							// The loop goes one past the last row, where getChildAt returns null
							// and the null check skips it. Example: first TS 4.0 with rows 5.0 and
							// 6.0 passes. Rows 5.0 then 5.0 stop at the second, since an equal
							// value does not count as ascending.
							TableRow trrow = (TableRow) tblTSfatsnfratechartdynamic
									.getChildAt(j);

							if (trrow != null) {
								LinearLayout linearlayout = (LinearLayout) trrow
										.getChildAt(0);
								EditText etxttr = (EditText) linearlayout
										.getChildAt(1);
								newVal = Double.valueOf(etxttr.getText()
										.toString());
								if (newVal <= preVal) {
									utl.showMsg(
											Frm_RateChartItemUpdateActivity.this,
											"Message",
											"Enter TS Value Ascending Order !!!");
									etxttr.requestFocus();
									return;
								}
								preVal = newVal;
								// An empty rate is allowed here; a non-empty one must parse.
								if (!((EditText) linearlayout.getChildAt(2)).getText().toString().equals("")) {
									Double.valueOf(((EditText) linearlayout.getChildAt(2)).getText().toString());
								}
							}
						}
						Double.valueOf(edtTSRate.getText().toString());
						Double.valueOf(edtLastTSValue.getText().toString());
					}
					if (rbKG_FAT_Rate.isChecked()) {
						Double.valueOf(edtMinKGFATValue.getText().toString());
					}
					// For grid rates, blank is allowed and saved as 0; anything else must parse.
					for (i = 0; i < grdRateChartItem.getChildCount(); i++) {
						EditText l_txtRate = (EditText) ((TableRow) grdRateChartItem.getChildAt(i)).getChildAt(1);
						if (!l_txtRate.getText().toString().trim().equals("")) {
							Double.valueOf(l_txtRate.getText() + "");
						}
					}

					// The header keeps its id and milk type and takes the new type code with the
					// current time in milliseconds.
					if (rdFATonly.isChecked()) {
						Property_RateChart l_property_RateChart = new Property_RateChart(
								m_iRateChartID,
								1,
								m_iMilkType,System.currentTimeMillis());
						dbHelper.UpdateRateChart(l_property_RateChart);
					} else if (rdFAT_SNF.isChecked()) {
						Property_RateChart l_property_RateChart = new Property_RateChart(
								m_iRateChartID,
								2,
								m_iMilkType,System.currentTimeMillis());
						dbHelper.UpdateRateChart(l_property_RateChart);
					} else if (rdTsSNFonly.isChecked()) {
						Property_RateChart l_property_RateChart = new Property_RateChart(
								m_iRateChartID,
								3,
								m_iMilkType,System.currentTimeMillis());
						dbHelper.UpdateRateChart(l_property_RateChart);
					} else if (rbKG_FAT_Rate.isChecked()) {
						Property_RateChart l_property_RateChart = new Property_RateChart(
								m_iRateChartID,
								5,
								m_iMilkType,System.currentTimeMillis());
						dbHelper.UpdateRateChart(l_property_RateChart);
					} else if (optTSbasedFAT.isChecked()) {
						Property_RateChart l_property_RateChart = new Property_RateChart(
								m_iRateChartID,
								4,
								m_iMilkType,System.currentTimeMillis());
						dbHelper.UpdateRateChart(l_property_RateChart);
					}

					// All three item kinds are deleted whatever the type, so switching type leaves
					// no items of the old kind. Only the checked type's items are inserted after
					// this.
					dbHelper.DeleteRateChartItem(m_iRateChartID);
					dbHelper.DeleteTSChartItem(m_iRateChartID);
					dbHelper.DeleteKGChartItem(m_iRateChartID);
					if (rbKG_FAT_Rate.isChecked()) {
						// KG FAT rate saves a single item with id 0 and the entered rate.
						Property_KG_Chart_Item l_property_KG_Chart_Item = new Property_KG_Chart_Item(
								0L, m_iRateChartID, Double.valueOf(edtMinKGFATValue
										.getText().toString()));
						dbHelper.InsertKGChartItem(l_property_KG_Chart_Item);
					}

					// Row i is saved with key i of the checked type's list, so the lists must
					// match the rows one for one.
					for (i = 0; i < grdRateChartItem.getChildCount(); i++) {
						TableRow l_layout = (TableRow) grdRateChartItem
								.getChildAt(i);

						EditText l_txtAddviewRate2 = (EditText) l_layout
								.getChildAt(1);

						// A blank rate is stored as 0.
						double l_dblRate = 0;
						if (l_txtAddviewRate2.getText().toString().trim()
								.equals("")) {
							l_dblRate = 0;
						} else {
							l_dblRate = Double.valueOf(l_txtAddviewRate2
									.getText() + "");
						}
						if (rdFATonly.isChecked()) {
							Property_RateChartItem l_property_RateChartItem = new Property_RateChartItem(
									0L, m_iRateChartID, m_alFAT.get(i), 0.0,
									l_dblRate);
							dbHelper.InsertRateChartItem(l_property_RateChartItem);
						} else if (rdFAT_SNF.isChecked()) {
							Property_RateChartItem l_property_RateChartItem = new Property_RateChartItem(
									0L, m_iRateChartID, m_alFAT.get(i),
									m_alSNF.get(i), l_dblRate);
							dbHelper.InsertRateChartItem(l_property_RateChartItem);
						} else if (rdTsSNFonly.isChecked()) {
							Property_Chart_Item_TS property_Chart_Item_TS = new Property_Chart_Item_TS(
									0L, m_iRateChartID, m_alTsSNF.get(i),
									l_dblRate);
							dbHelper.InsertTsChartItem(property_Chart_Item_TS);
						}

					}
					// TS based FAT saves each boundary with the rate above it. Example: TS value
					// 4.0, base rate 30, rows (5.0, 32) and (6.0, 35) and last rate 38 save as
					// (0.0, 30), (4.0, 32), (5.0, 35), (6.0, 38). load_Rate_chart_Items reads this
					// back into the same fields.
					if (optTSbasedFAT.isChecked()) {

						// j runs up to the row count inclusive. Pass 0 saves the base item and the
						// first boundary, and pass j pairs row j - 1's TS value with row j's rate.
						// The extra final pass pairs the last row's TS value with the last rate.
						for (j = 0; j <= tblTSfatsnfratechartdynamic
								.getChildCount(); j++) {

							if (j == 0) {
								TableRow l_layoutli = (TableRow) tblTSfatsnfratechartdynamic
										.getChildAt(j);
								if (l_layoutli != null) {
									LinearLayout ll_layoutli1 = (LinearLayout) l_layoutli
											.getChildAt(0);
									EditText l_txttblTSValue = (EditText) ll_layoutli1
											.getChildAt(2);
									// The base item and first-boundary item are saved only when
									// the first row has a rate.
									if (!l_txttblTSValue.getText().toString()
											.equals("")) {
										Property_Chart_Item_TS property_Chart_Item_TS1 = new Property_Chart_Item_TS(
												0L, m_iRateChartID, 0.0,
												Double.valueOf(edtTSRate
														.getText().toString()));
										dbHelper.InsertTsChartItem(property_Chart_Item_TS1);

										Property_Chart_Item_TS property_Chart_Item_TS2 = new Property_Chart_Item_TS(
												0L, m_iRateChartID,
												Double.valueOf(edtTSValue
														.getText().toString()),
												Double.valueOf(l_txttblTSValue
														.getText().toString()));
										dbHelper.InsertTsChartItem(property_Chart_Item_TS2);
									}
								}
							} else {
								TableRow l_layoutli = (TableRow) tblTSfatsnfratechartdynamic
										.getChildAt(j - 1);

								LinearLayout l_layoutli11 = (LinearLayout) l_layoutli
										.getChildAt(0);
								EditText l_txttblTSValue1 = (EditText) l_layoutli11
										.getChildAt(1);
								TableRow l_layoutli2 = (TableRow) tblTSfatsnfratechartdynamic
										.getChildAt(j);
								if (l_layoutli2 != null) {
									LinearLayout l_layoutli22 = (LinearLayout) l_layoutli2
											.getChildAt(0);
									EditText l_txttblTSValue2 = (EditText) l_layoutli22
											.getChildAt(2);
									String val1 = l_txttblTSValue1.getText()
											.toString();
									String val2 = l_txttblTSValue2.getText()
											.toString();
									// A row with a blank TS value is skipped, and a blank rate in
									// the next row is saved as 0.0.
									if (!val1.equals("")) {
										if (val2.equals("")) {
											val2 = "0.0";
										}
										Property_Chart_Item_TS property_Chart_Item_TS3 = new Property_Chart_Item_TS(
												0L, m_iRateChartID,
												Double.valueOf(val1),
												Double.valueOf(val2));
										dbHelper.InsertTsChartItem(property_Chart_Item_TS3);
									}
								} else {
									// Past the last row: its TS value takes the last rate
									String val1 = l_txttblTSValue1.getText()
											.toString();
									if (!val1.equals("")) {
										Property_Chart_Item_TS property_Chart_Item_TS3 = new Property_Chart_Item_TS(
												0L, m_iRateChartID,
												Double.valueOf(val1),
												Double.valueOf(edtLastTSValue
														.getText().toString()));
										dbHelper.InsertTsChartItem(property_Chart_Item_TS3);
									}
								}
							}
						}
						// With no range rows the chart is just two items. Example: TS value 4.0,
						// base rate 30 and last rate 38 save as (0.0, 30) and (4.0, 38).
						if (tblTSfatsnfratechartdynamic.getChildCount() == 0) {

							Property_Chart_Item_TS property_Chart_Item_TS1 = new Property_Chart_Item_TS(
									0L, m_iRateChartID, 0.0,
									Double.valueOf(edtTSRate.getText()
											.toString()));
							dbHelper.InsertTsChartItem(property_Chart_Item_TS1);

							Property_Chart_Item_TS property_Chart_Item_TS2 = new Property_Chart_Item_TS(
									0L, m_iRateChartID, Double.valueOf(edtTSValue
											.getText().toString()),
									Double.valueOf(edtLastTSValue.getText()
											.toString()));
							dbHelper.InsertTsChartItem(property_Chart_Item_TS2);
						}

					}

					Toast.makeText(Frm_RateChartItemUpdateActivity.this,
							R.string.CONST_RATE_CHART_SUCCESS,
							Toast.LENGTH_LONG).show();
					finish();
				} catch (Exception e) {
					Log.e("Error Message", e.getMessage());
					utl.showMsg(Frm_RateChartItemUpdateActivity.this, "Message",
							"Enter a number in each field; the rate chart is not saved");
				}
			}

			// Requires the first TS value, then the base rate, then the last rate to be non-blank
			// after trimming, and focuses the first empty one. The base rate and last rate share
			// one message text.
			private boolean Validate_TSValue() {
				TextView txtEdtMsg = new TextView(
						Frm_RateChartItemUpdateActivity.this);
				if (edtTSValue.getText().toString().trim().equals("")) {
					txtEdtMsg.setText(R.string.txt_f_M_e_txtTSValue);

					utl.showMsg(Frm_RateChartItemUpdateActivity.this,
							"Message", txtEdtMsg.getText().toString());
					edtTSValue.requestFocus();
					return false;
				} else if (!edtTSValue.getText().toString().trim().equals("")) {
					if (edtTSRate.getText().toString().trim().equals("")) {
						txtEdtMsg.setText(R.string.txt_f_M_e_txtTSRate);

						utl.showMsg(Frm_RateChartItemUpdateActivity.this,
								"Message", txtEdtMsg.getText().toString());

						edtTSRate.requestFocus();
						return false;
					}
				}
				if (edtLastTSValue.getText().toString().trim()
						.equals("")) {
					txtEdtMsg.setText(R.string.txt_f_M_e_txtTSRate);

					utl.showMsg(Frm_RateChartItemUpdateActivity.this,
							"Message", txtEdtMsg.getText().toString());

					edtLastTSValue.requestFocus();
					return false;
				}
				return true;
			}
		});

		// Starts over: deletes every stored item of the chart at once without touching the chart
		// header. It clears the grid and range rows, re-enables the type buttons, resets the
		// fields and shows the panels for the checked type.
		btnResetAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Everything is shown first and then narrowed to the checked type; with no button
				// checked, all panels stay visible.
				btnGenerate.setVisibility(View.VISIBLE);
				m_linearFATType.setVisibility(View.VISIBLE);
				m_linearSNFType.setVisibility(View.VISIBLE);
				tblTSfatsnfratechart.setVisibility(View.VISIBLE);
				m_linearTSSNFType.setVisibility(View.VISIBLE);
				rdFAT_SNF.setEnabled(true);
				rdFATonly.setEnabled(true);
				optTSbasedFAT.setEnabled(true);
				rdTsSNFonly.setEnabled(true);
				rbKG_FAT_Rate.setEnabled(true);

				if (rdFATonly.isChecked()) {
					m_linearFATType.setVisibility(View.VISIBLE);
					m_linearSNFType.setVisibility(View.GONE);
					tblTSfatsnfratechart.setVisibility(View.GONE);
					m_linearTSSNFType.setVisibility(View.GONE);
					m_linearKGFATType.setVisibility(View.GONE);
					btnGenerate.setVisibility(View.VISIBLE);
				} else if (rdFAT_SNF.isChecked()) {
					m_linearFATType.setVisibility(View.VISIBLE);
					m_linearSNFType.setVisibility(View.VISIBLE);
					tblTSfatsnfratechart.setVisibility(View.GONE);
					m_linearTSSNFType.setVisibility(View.GONE);
					m_linearKGFATType.setVisibility(View.GONE);
					btnGenerate.setVisibility(View.VISIBLE);
				} else if (optTSbasedFAT.isChecked()) {
					tblTSfatsnfratechart.setVisibility(View.VISIBLE);
					m_linearSNFType.setVisibility(View.GONE);
					m_linearFATType.setVisibility(View.GONE);
					m_linearTSSNFType.setVisibility(View.GONE);
					m_linearKGFATType.setVisibility(View.GONE);

					btnGenerate.setVisibility(View.GONE);
				} else if (rdTsSNFonly.isChecked()) {
					m_linearTSSNFType.setVisibility(View.VISIBLE);
					m_linearSNFType.setVisibility(View.GONE);
					tblTSfatsnfratechart.setVisibility(View.GONE);
					m_linearFATType.setVisibility(View.GONE);
					m_linearKGFATType.setVisibility(View.GONE);
					btnGenerate.setVisibility(View.VISIBLE);
				} else if (rbKG_FAT_Rate.isChecked()) {
					m_linearSNFType.setVisibility(View.GONE);
					m_linearTSSNFType.setVisibility(View.GONE);
					m_linearFATType.setVisibility(View.GONE);
					tblTSfatsnfratechart.setVisibility(View.GONE);
					m_linearKGFATType.setVisibility(View.VISIBLE);
					btnGenerate.setVisibility(View.VISIBLE);
				}
				dbHelper.DeleteRateChartItem(m_iRateChartID);
				dbHelper.DeleteTSChartItem(m_iRateChartID);
				dbHelper.DeleteKGChartItem(m_iRateChartID);
				// The key lists are left as they are; Generate replaces them together with the
				// rows.
				grdRateChartItem.removeAllViews();

				m_txtFAT_Max_value.setText("0");
				m_txtFAT_Min_value.setText("0");
				m_txtFAT_Increment_value.setText("0");
				m_txtSNF_Max_value.setText("0");
				m_txtSNF_Min_value.setText("0");
				m_txtSNF_Increment_value.setText("0");
				m_txtTsSNF_Max_value.setText("0");
				m_txtTsSNF_Min_value.setText("0");
				m_txtTsSNF_Increment_value.setText("0");
				edtMinKGFATValue.setText("0");

				tblTSfatsnfratechartdynamic.removeAllViews();

				edtLastTSValue.setText("");
				edtTSRate.setText("");
				edtTSValue.setText("");
				txtmaxTSValue.setText("");
				edtLastTSValue.setEnabled(true);
				edtTSRate.setEnabled(true);
				edtTSValue.setEnabled(true);

				m_txtFAT_Min_value.requestFocus();
			}

		});
	}

	// Checks that min, max and step are non-zero and max is at least min for FAT, and for SNF when
	// the type is not FAT only; TS SNF checks its own SNF range instead. Empty text makes
	// Double.valueOf throw, which Generate answers with a message.
	Boolean Validate_input() {

		// TS SNF only checks its own fields and returns, so the FAT fields are not checked for it.
		if (rdTsSNFonly.isChecked()) {
			if (Double.valueOf(m_txtTsSNF_Min_value.getText().toString()) == 0
					|| Double.valueOf(m_txtTsSNF_Max_value.getText().toString()) < Double.valueOf(m_txtTsSNF_Min_value.getText().toString())
					|| Double.valueOf(m_txtTsSNF_Increment_value.getText().toString()) == 0) {
				utl.showMsg(this, "Message", "Enter SNF Min, Max and Increment Value");
				m_txtTsSNF_Min_value.requestFocus();
				return false;
			}
			return true;
		}

		// Zero means not entered, and "0" and "0.0" both count, so zero itself cannot be used as a
		// bound.
		if (Double.valueOf(m_txtFAT_Min_value.getText().toString()) == 0) {
			utl.showMsg(this, "Message", "Enter FAT Min Value");
			m_txtFAT_Min_value.requestFocus();
			return false;
		}
		if (Double.valueOf(m_txtFAT_Max_value.getText().toString()) == 0) {
			utl.showMsg(this, "Message", "Enter FAT Max Value");
			m_txtFAT_Max_value.requestFocus();
			return false;
		}

		// Equal min and max is allowed and yields one row.
		if (Double.valueOf(m_txtFAT_Max_value.getText().toString()) < Double
				.valueOf(m_txtFAT_Min_value.getText().toString())) {
			utl.showMsg(this, "Message",
					"FAT Max Value cannot be less than FAT Min Value");
			m_txtFAT_Max_value.requestFocus();
			return false;
		}

		if (Double.valueOf(m_txtFAT_Increment_value.getText().toString()) == 0) {
			utl.showMsg(this, "Message", "Enter FAT Increment Value");
			m_txtFAT_Increment_value.requestFocus();
			return false;
		}

		// The SNF checks apply to every type except FAT only.
		if (!rdFATonly.isChecked()) {
			if (Double.valueOf(m_txtSNF_Min_value.getText().toString()) == 0) {
				utl.showMsg(this, "Message", "Enter SNF Min Value");
				m_txtSNF_Min_value.requestFocus();
				return false;
			}
		}

		if (!rdFATonly.isChecked()) {
			if (Double.valueOf(m_txtSNF_Max_value.getText().toString()) == 0) {
				utl.showMsg(this, "Message", "Enter SNF Max Value");
				m_txtSNF_Max_value.requestFocus();
				return false;
			}
		}

		if (!rdFATonly.isChecked()) {
			if (Double.valueOf(m_txtSNF_Max_value.getText().toString()) < Double
					.valueOf(m_txtSNF_Min_value.getText().toString())) {
				utl.showMsg(this, "Message",
						"SNF Max Value cannot be less than SNF Min Value");
				m_txtSNF_Max_value.requestFocus();
				return false;
			}
		}

		if (!rdFATonly.isChecked()) {
			if (Double.valueOf(m_txtSNF_Increment_value.getText().toString()) == 0) {
				utl.showMsg(this, "Message", "Enter SNF Increment Value");
				m_txtSNF_Increment_value.requestFocus();
				return false;
			}
		}

		return true;
	}

	// Replaces the grid with rows stepped from min to max. FAT only and TS SNF make one row per
	// value. FAT and SNF makes one row per FAT and SNF pair, with FAT in the outer loop. Each
	// row's key is appended to the matching list as the row is added.
	private void load_grid_RateChart_Items() {
		TableRow l_trowFATSNF;
		int i = 0, j = 0;
		// Old rows go first, so the grid holds only this range's rows, in step with the fresh
		// lists below.
		grdRateChartItem.removeAllViews();

		m_alFAT = new ArrayList<Double>();
		m_alSNF = new ArrayList<Double>();
		m_alTsSNF = new ArrayList<Double>();

		double l_dblMin = 0, l_dblMax = 0, l_dblIncrement = 0;

		// The FAT range is parsed for every type, TS SNF included, so those fields must hold
		// numbers even while their panel is hidden.
		l_dblMin = Double.valueOf(m_txtFAT_Min_value.getText().toString());
		l_dblMax = Double.valueOf(m_txtFAT_Max_value.getText().toString());
		l_dblIncrement = Double.valueOf(m_txtFAT_Increment_value.getText()
				.toString());
		if (rdFATonly.isChecked()) {
			// A min above max gives no rows.
			if (l_dblMin > l_dblMax) {
				return;
			}

			// Runs until the value passes the maximum
			for (i = 0; i <= j; i++) {
				l_trowFATSNF = new TableRow(this);
				// j stays one ahead of i, so the loop condition never ends the loop; only the
				// break below does.
				j++;
				if (i % 2 == 0) {
					l_trowFATSNF.setBackgroundResource(R.color.grey);
				} else {
					l_trowFATSNF.setBackgroundResource(R.color.white);
				}
				l_trowFATSNF.setId((j + 1));
				TextView l_txtAddviewFAT = new TextView(this);
				m_alFAT.add(l_dblMin);
				l_txtAddviewFAT.setTextColor(Color.BLACK);
				l_txtAddviewFAT.setText("FAT [ " + String.valueOf(l_dblMin)
						+ " ],  Rate Value :");
				EditText l_txtAddviewRate = new EditText(this);
				l_txtAddviewRate.setId(i);
				l_txtAddviewRate.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				l_txtAddviewRate.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL
						| InputType.TYPE_NUMBER_FLAG_SIGNED);
				l_txtAddviewRate.setGravity(Gravity.CENTER);
				l_txtAddviewRate.setTextColor(Color.BLACK);
				l_txtAddviewRate.setWidth(80);
				if (i > 0) {
					l_txtAddviewRate.setNextFocusDownId((i + 1));
				}

				l_txtAddviewRate.setHeight(LayoutParams.WRAP_CONTENT);

				l_trowFATSNF.addView(l_txtAddviewFAT);
				l_trowFATSNF.addView(l_txtAddviewRate);
				grdRateChartItem.addView(l_trowFATSNF);

				// Under a Hindi locale, switch to English digits while formatting
				if (Locale.getDefault().getLanguage().startsWith("hi")) {
					utl.SetLocaleLanguage(1, this);
					l_dblMin = Double.valueOf(String.format(Locale.US, "%.2f", (l_dblMin
							+ l_dblIncrement)));
					utl.SetLocaleLanguage(2, this);
				} else
					l_dblMin = Double.valueOf(String.format(Locale.US, "%.2f", (l_dblMin
							+ l_dblIncrement)));

				// The sum is rounded to two decimals through Locale.US text before this check, so
				// repeated steps do not build up binary error. Example: min 3.0, max 3.5, step 0.1
				// give rows 3.0, 3.1, 3.2, 3.3, 3.4 and 3.5, then 3.6 breaks.
				if (l_dblMin > l_dblMax) {
					break;
				}
			}// for
		} else if (rdTsSNFonly.isChecked()) {
			double l_dblMinTsSNF = 0, l_dblMaxTsSNF = 0, l_dblIncrementTsSNF = 0;
			l_dblMinTsSNF = Double.valueOf(m_txtTsSNF_Min_value.getText()
					.toString());
			l_dblMaxTsSNF = Double.valueOf(m_txtTsSNF_Max_value.getText()
					.toString());
			l_dblIncrementTsSNF = Double.valueOf(m_txtTsSNF_Increment_value
					.getText().toString());
			if (l_dblMinTsSNF > l_dblMaxTsSNF) {
				return;
			}
			for (i = 0; i <= j; i++) {

				l_trowFATSNF = new TableRow(this);
				j++;
				if (i % 2 == 0) {
					l_trowFATSNF.setBackgroundResource(R.color.grey);
				} else {
					l_trowFATSNF.setBackgroundResource(R.color.white);
				}
				l_trowFATSNF.setId((j + 1));
				TextView l_txtAddviewFAT = new TextView(this);
				// Same stepping as FAT only, over the TS SNF range.
				m_alTsSNF.add(l_dblMinTsSNF);
				l_txtAddviewFAT.setTextColor(Color.BLACK);
				l_txtAddviewFAT.setText("SNF [ "
						+ String.valueOf(l_dblMinTsSNF) + " ],  Rate Value :");
				EditText l_txtAddviewRate = new EditText(this);
				l_txtAddviewRate.setId(i);
				l_txtAddviewRate.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				l_txtAddviewRate.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL
						| InputType.TYPE_NUMBER_FLAG_SIGNED);
				l_txtAddviewRate.setGravity(Gravity.CENTER);
				l_txtAddviewRate.setTextColor(Color.BLACK);
				l_txtAddviewRate.setWidth(80);
				if (i > 0) {
					l_txtAddviewRate.setNextFocusDownId((i + 1));
				}
				l_txtAddviewRate.setHeight(LayoutParams.WRAP_CONTENT);
				l_trowFATSNF.addView(l_txtAddviewFAT);
				l_trowFATSNF.addView(l_txtAddviewRate);
				grdRateChartItem.addView(l_trowFATSNF);
				if (Locale.getDefault().getLanguage().startsWith("hi")) {
					utl.SetLocaleLanguage(1, this);
					l_dblMinTsSNF = Double.valueOf(String.format(Locale.US, "%.2f",
							(l_dblMinTsSNF + l_dblIncrementTsSNF)));
					utl.SetLocaleLanguage(2, this);
				} else
					l_dblMinTsSNF = Double.valueOf(String.format(Locale.US, "%.2f",
							(l_dblMinTsSNF + l_dblIncrementTsSNF)));

				if (l_dblMinTsSNF > l_dblMaxTsSNF) {
					break;
				}
			}// for
		} else {
			double l_dblMinSNF = 0, l_dblMaxSNF = 0, l_dblIncrementSNF = 0;
			l_dblMinSNF = Double.valueOf(m_txtSNF_Min_value.getText()
					.toString());
			l_dblMaxSNF = Double.valueOf(m_txtSNF_Max_value.getText()
					.toString());
			l_dblIncrementSNF = Double.valueOf(m_txtSNF_Increment_value
					.getText().toString());

			// Either range reversed gives no rows.
			if (l_dblMin > l_dblMax) {
				return;
			}

			if (l_dblMinSNF > l_dblMaxSNF) {
				return;
			}
			// One row per FAT/SNF combination
			for (i = 0; i <= j; i++) {
				// As above, j and ii stay ahead of their counters, so both loops end only by
				// break.
				j++;
				// SNF restarts at its min for each FAT value. Example: FAT 3.0 to 3.5 step 0.5 and
				// SNF 8.0 to 8.5 step 0.5 give rows (3.0, 8.0), (3.0, 8.5), (3.5, 8.0), (3.5,
				// 8.5).
				double l_dblSNF = l_dblMinSNF;
				int ii = 0;
				for (int jj = 0; jj <= ii; jj++) {
					ii++;
					TableRow l_trowFATSNF1 = new TableRow(this);
					l_trowFATSNF1.setId((ii + 1));
					TextView l_txtAddviewFAT1 = new TextView(this);
					l_txtAddviewFAT1.setTextColor(Color.BLACK);
					m_alFAT.add(l_dblMin);
					m_alSNF.add(l_dblSNF);
					l_txtAddviewFAT1.setText("FAT [ "
							+ String.valueOf(l_dblMin) + " ] SNF ["
							+ String.valueOf(l_dblSNF) + " ], Rate Value :");

					EditText l_txtAddviewRate1 = new EditText(this);
					l_txtAddviewRate1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
					l_txtAddviewRate1.setInputType(InputType.TYPE_CLASS_NUMBER
							| InputType.TYPE_NUMBER_FLAG_DECIMAL
							| InputType.TYPE_NUMBER_FLAG_SIGNED);
					l_txtAddviewRate1.setGravity(Gravity.CENTER);
					l_txtAddviewRate1.setTextColor(Color.BLACK);
					l_txtAddviewRate1.setWidth(80);
					if (jj > 0) {
						l_txtAddviewRate1.setNextFocusDownId((jj + 1));
					}
					l_txtAddviewRate1.setHeight(LayoutParams.WRAP_CONTENT);
					l_trowFATSNF1.addView(l_txtAddviewFAT1);
					l_trowFATSNF1.addView(l_txtAddviewRate1);
					grdRateChartItem.addView(l_trowFATSNF1);
					if (Locale.getDefault().getLanguage().startsWith("hi")) {
						utl.SetLocaleLanguage(1, this);
						l_dblSNF = Double.valueOf(String.format(Locale.US, "%.2f",
								(l_dblSNF + l_dblIncrementSNF)));
						utl.SetLocaleLanguage(2, this);
					} else
						l_dblSNF = Double.valueOf(String.format(Locale.US, "%.2f",
								(l_dblSNF + l_dblIncrementSNF)));
					if (l_dblSNF > l_dblMaxSNF) {
						break;
					}
				}

				if (Locale.getDefault().getLanguage().startsWith("hi")) {
					utl.SetLocaleLanguage(1, this);
					l_dblMin = Double.valueOf(String.format(Locale.US, "%.2f", (l_dblMin
							+ l_dblIncrement)));
					utl.SetLocaleLanguage(2, this);
				} else
					l_dblMin = Double.valueOf(String.format(Locale.US, "%.2f", (l_dblMin
							+ l_dblIncrement)));
				if (l_dblMin > l_dblMax) {
					break;
				}
			}
		}
	}

	// Rebuilds the labels whenever a dynamic row's TS value changes
	private final TextWatcher m_TSValueWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start,
				int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both branches relabel, so any edit of a watched TS field rebuilds every label.
			if (l_txtTSValue.getText().toString().equals("")) {
				fun_load_TS_Rate_Chart_ItemsforRange();
			} else {
				fun_load_TS_Rate_Chart_ItemsforRange();
			}
		}

	};

	// Rewrites the range labels of the TS rows from the current values. Row 0's label starts from
	// edtTSValue and row i's from row i - 1's TS value. txtmaxTSValue gets row i - 1's TS value,
	// or row i's once m_blieLastTSValueEnter is set. Each pass also gives the previous row's TS
	// field m_TSValueWatcher, so editing that field relabels again.
	private void fun_load_TS_Rate_Chart_ItemsforRange() {
		TextView lblviewAddli;
		EditText l_txtminTSValuelist;

		Boolean l_isWrongTSValue = false;
		txtmaxTSValue.setVisibility(View.VISIBLE);
		m_alTSValue = new ArrayList<Double>();
		m_alTSRate = new ArrayList<Double>();
		String l_strTsmaxValue = "";
		int i = 0;

		// Each row's label starts from the TS value of the row before it
		for (i = 0; i < tblTSfatsnfratechartdynamic.getChildCount(); i++) {
			if (i == 0) {
				TableRow trrow = (TableRow) tblTSfatsnfratechartdynamic
						.getChildAt(i);
				LinearLayout linearlayout = (LinearLayout) trrow.getChildAt(0);
				lblviewAddli = (TextView) linearlayout.getChildAt(0);
				lblviewAddli.setText("> " + edtTSValue.getText().toString()
						+ " and upto ");

				if (!l_strTsmaxValue.equals("")) {
					txtmaxTSValue.setText("> " + l_strTsmaxValue);
				}

			} else {
				TableRow trrowlast = (TableRow) tblTSfatsnfratechartdynamic
						.getChildAt(i - 1);
				LinearLayout lineartouter = (LinearLayout) trrowlast
						.getChildAt(0);
				l_txtminTSValuelist = (EditText) lineartouter.getChildAt(1);
				// l_txtTSValue is left pointing at a row's TS field, which m_TSValueWatcher reads.
				l_txtTSValue = (EditText) lineartouter.getChildAt(1);
				l_strTsmaxValue = l_txtTSValue.getText().toString();

				// While a value is being typed it may be only "-" or ".", which is not parsed
				if (edtTSValue.getText().toString().matches(".*[0-9].*")) {
					Double.valueOf(edtTSValue.getText().toString());
				}

				if (l_strTsmaxValue.matches(".*[0-9].*")) {
					// The previous row's TS value is kept, normalized, in the shared
					// Constants.CONST_LAST_TSVALUE, so "5" is stored as "5.0".
					Constants.CONST_LAST_TSVALUE = String.valueOf(""
							+ Double.valueOf("" + l_strTsmaxValue).doubleValue());
				}

				if (!l_strTsmaxValue.equals("")) {
					txtmaxTSValue.setText("> " + l_strTsmaxValue);
				}
				// The one watcher is taken off before it is added, so each TS field holds it once
				// however often this method reruns.
				l_txtTSValue.removeTextChangedListener(m_TSValueWatcher);
				l_txtTSValue.addTextChangedListener(m_TSValueWatcher);
				TableRow trrow = (TableRow) tblTSfatsnfratechartdynamic
						.getChildAt(i);
				if (trrow != null) {
					LinearLayout linearlayoutdyn = (LinearLayout) trrow
							.getChildAt(0);
					lblviewAddli = (TextView) linearlayoutdyn.getChildAt(0);
					l_txtTSValue = (EditText) linearlayoutdyn
							.getChildAt(1);
					l_strTsmaxValue = l_txtTSValue.getText().toString();
					if (Constants.CONST_LAST_TSVALUE != null) {
						Double.valueOf("" + Constants.CONST_LAST_TSVALUE);
					}
					// Row i's label uses row i - 1's TS field. Example: rows 5.0 and 6.0 after TS
					// value 4.0 read "> 4.0 and upto" and "> 5.0 and upto".
					lblviewAddli.setText("> "
							+ l_txtminTSValuelist.getText().toString()
							+ " and upto ");
					// Only after the last rate field has been touched does the text follow row i's
					// own value.
					if (m_blieLastTSValueEnter == true
							&& !l_strTsmaxValue.equals("")) {
						txtmaxTSValue.setText("> " + l_strTsmaxValue);
					}

				}
			}
		}

		if (l_isWrongTSValue == true) {
			utl.showMsg(Frm_RateChartItemUpdateActivity.this, "Message",
					"TS Value should be greater then previous value....!");
			l_txtTSValue.requestFocus();
		}

		// With no range rows, touching the last rate field shows the first TS value as the top
		// boundary, such as "> 4.0", and clears the flag.
		if (tblTSfatsnfratechartdynamic.getChildCount() == 0
				&& m_blieLastTSValueEnter == true
				&& !edtTSValue.getText().toString().equals("")) {
			txtmaxTSValue.setText("> " + edtTSValue.getText().toString());
			m_blieLastTSValueEnter = false;
		}
	}

}
