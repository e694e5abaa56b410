/*
 * Records milk purchase entries that were missed, one entry per serial number for a date and
 * shift, and saves each one through DatabaseHelper as an insert or an update. onCreate reads the
 * mode, shift and date from the intent extras, picks the starting serial number and loads any
 * stored entry for it. It then starts one UDP listener thread, chosen by the hardware board type.
 * The listener turns each received RF ID into a Handler message: a known tag selects its member on
 * screen, and an unknown one offers to open the member form, whose result returns through
 * onActivityResult. The Add, Update and Back buttons and the back key share load_Save_toDb and
 * load_Stop_threads, which clears the listener's run flag so its loop exits.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Producer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Calendar;

import org.apache.http.util.ByteArrayBuffer;

/**
 * The suppression covers mHandler, an anonymous Handler subclass that keeps an implicit reference
 * to this activity.
 */
@SuppressLint("HandlerLeak")
public class Frm_Purchase_Missing_Entry extends Activity {

	/**
	 * Created in onCreate and used for every lookup and save on the main thread; the listener
	 * threads build their own DatabaseHelper for each packet.
	 */
	private DatabaseHelper dbHelper;

	private TextView	txtMissingDate, txtMissEntryMemberName;
	private ImageView	img1;
	private EditText	edtMEntrySerialNo, edtMEntryQty, edtMEntryAmt, EdtxtAddMissingEnterMemberNumber;

	private RadioGroup	rdgSaleMilkType, rdgMEnteryShift;
	private RadioButton	rdmEntryMilkTypeCow, rdmEntryMilkTypeBuff;
	private RadioButton	rbMEnteryShiftAM, rbMEnteryShiftPM;

	private Spinner		cmbMemberList;
	private Button		btnMissEntry, btnMissingDate, btnMEntryPurchaseAdd, btnMEntryPurchaseBack, btnMEntryPurchaseUpdate,
			btnDeleteSale;

	private int			mfromyear;
	private int			mfrommonth;
	private int			mfromday;
	private int			mtoyear;
	private int			mtomonth;
	private int			mtoday;
	private int			mMissingyear;
	private int			mMissingmonth;
	private int			mMissingday;

	/**
	 * Missing date as epoch milliseconds; set from the intent in onCreate, re-parsed from
	 * txtMissingDate on every save, and used as the key for the serial-number lookups.
	 */
	private long		m_lnDate;
	/**
	 * Serial number of the entry on screen: the next free number in add mode or the stored number
	 * in modify mode, raised by one after each successful save.
	 */
	private int			m_iSerialNo							= 0;
	private final Boolean		m_isEditMode						= false;
	/**
	 * When true, leaving the screen first asks whether to save; onCreate sets it to false.
	 */
	private Boolean		m_isPurchaseSave					= false;
	private String		l_strStatus							= "";
	private int			m_iShift							= 0;
	private final int			m_iMemberID							= 0;
	private int			l_missingEntryID					= 0;
	/**
	 * 1 means add (insert on save) and 2 means modify (update row l_missingEntryID on save), as
	 * read from the 'IsModify Missing' extra.
	 */
	private int			l_isModifyScreen					= 0;
	/**
	 * Static, so the thread reference outlives this activity instance; load_Stop_threads stops it.
	 */
	private static Thread		RF_IDThread;
	private Boolean		m_isRF_IDThreadStarted				= false;
	/**
	 * Volatile because the listener thread polls it while the main thread clears it.
	 */
	private volatile boolean	RF_IDrunning						= true;
	/**
	 * Keeps unknown-tag prompts from stacking: set when one is shown, and cleared by No, by
	 * cancel, or by any result of the member form.
	 */
	private Boolean		m_isRF_ID_Dailog_shown				= false;
	private final int			m_msgWhatRF_ID						= 1;
	private Boolean		m_isRFIDReceive						= false;
	private static Thread		MuxThread;
	private Boolean		m_isMuxThreadStarted				= false;
	/**
	 * Volatile run flag for the mux listener, cleared by load_Stop_threads and by the restart
	 * branch of mHandler.
	 */
	private volatile boolean	MuxRunning							= true;
	private Utilities	utl;

	final Context		context								= this;

	/**
	 * Calendar months count from 0, so one is added for display: mtoday 5 and mtomonth 0 show as
	 * '5/1/' followed by the year.
	 */
	private void updateFromDateDisplay() {
		txtMissingDate.setText(new StringBuilder().append(mtoday).append("/").append(mtomonth + 1).append("/")
				.append(mtoyear).append(""));
	}

	/**
	 * Stores the picked day in the mto fields and refreshes txtMissingDate; because the save reads
	 * the date back from that label, picking a date changes what load_Save_toDb stores.
	 */
	private final DatePickerDialog.OnDateSetListener mDateSetListener	= new DatePickerDialog.OnDateSetListener() {
																			@Override
																			public void onDateSet(DatePicker view, int year,
																					int monthOfYear, int dayOfMonth) {
																				mtoyear = year;
																				mtomonth = monthOfYear;
																				mtoday = dayOfMonth;
																				updateFromDateDisplay();
																			}
																		};

	private static final int	DATE_DIALOG_ID	= 0;

	/**
	 * Activity-managed dialog: showDialog calls this only the first time and reuses the cached
	 * picker afterwards. The picker opens on the mto values, which onCreate sets to today rather
	 * than to the passed missing date.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mtoyear, mtomonth, mtoday);

		}
		return null;
	}

	/**
	 * Request code 1 is the member form launched from the unknown-tag prompt. Result code 1 means
	 * a member was added: it is selected by MemberID in the spinner, or its MemberNumber is typed
	 * into the number field. A cancel only clears the prompt guard.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case (1): {
			if (resultCode == 1) {
				m_isRFIDReceive = true;
				m_isRF_ID_Dailog_shown = false;
				Toast.makeText(this, R.string.CONST_PRODUCER_LIST_PRO_ADDED_SUCCESS, Toast.LENGTH_LONG).show();
				Bundle parameters = data.getExtras();

				if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER) {
					for (int i = 0; i < cmbMemberList.getCount(); i++) {
						if (Integer.valueOf("" + cmbMemberList.getItemIdAtPosition(i)).intValue() == Integer.valueOf(parameters
								.getInt("MemberID")).intValue()) {
							cmbMemberList.setSelection(i);
							break;
						}
					}
				} else {

					EditText txtMemberNumber = (EditText) findViewById(R.id.EdtxtAddMissingEnterMemberNumber);
					txtMemberNumber.setText(parameters.getString("MemberNumber"));

				}

			} else if (resultCode == Activity.RESULT_CANCELED) {
				m_isRFIDReceive = false;
				m_isRF_ID_Dailog_shown = false;
			}

			break;
		}
		}

	}

	/**
	 * Stops only the listener for the configured board type. The cleared run flag is what ends the
	 * loop, which checks it after each receive or one-second timeout.
	 */
	private void load_Stop_threads() {
		// Stop all running threads
		if (Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL) {

			if (RF_IDThread != null && RF_IDThread.isAlive()) {
				RF_IDThread.interrupt();
			}
			RF_IDrunning = false;

		} else if (Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_MUX) {

			if (MuxThread != null && MuxThread.isAlive()) {
				MuxThread.interrupt();
			}
			MuxRunning = false;
		}

	}

	/**
	 * With unsaved work flagged, Yes saves and leaves only if the save succeeds, and No leaves
	 * without saving; otherwise the listener stops and the screen finishes at once. Returning true
	 * consumes the key, so the default back handling does not also run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			m_isRF_ID_Dailog_shown = false;

			if (m_isPurchaseSave) {
				TextView l_txtTagDay = new TextView(this);
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				l_txtTagDay.setText(R.string.txt_main_btnMilkPurchaseDetails);
				builder.setTitle(l_txtTagDay.getText().toString());
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				l_txtTagDay.setText(R.string.CONST_MILK_PURCHASE_ENTRY_NOT_SAVES_MSG);
				builder.setMessage(l_txtTagDay.getText().toString());
				l_txtTagDay.setText(R.string.txt_rdoption_yes);
				builder.setPositiveButton(l_txtTagDay.getText().toString(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (load_Save_toDb()) {
							load_Stop_threads();
							finish();
						}
					}
				});

				l_txtTagDay.setText(R.string.txt_rdoption_no);
				builder.setNegativeButton(l_txtTagDay.getText().toString(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// finish the screen.
						load_Stop_threads();
						finish();
					}
				});
				builder.show();

			} else {
				load_Stop_threads();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Publishes this activity as a shared static context on the home screen class.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_milk_purchase_missing_entry);
		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();

		btnMissEntry = (Button) findViewById(R.id.btnMissEntry);
		btnMissingDate = (Button) findViewById(R.id.btnMissingDate);
		btnMEntryPurchaseAdd = (Button) findViewById(R.id.btnMEntryPurchaseAdd);
		btnMEntryPurchaseBack = (Button) findViewById(R.id.btnMEntryPurchaseBack);
		btnMEntryPurchaseUpdate = (Button) findViewById(R.id.btnMEntryPurchaseUpdate);
		txtMissingDate = (TextView) findViewById(R.id.txtMissingDate);
		txtMissEntryMemberName = (TextView) findViewById(R.id.txtMissEntryMemberName);
		edtMEntrySerialNo = (EditText) findViewById(R.id.edtMEntrySerialNo);

		EdtxtAddMissingEnterMemberNumber = (EditText) findViewById(R.id.EdtxtAddMissingEnterMemberNumber);
		edtMEntryQty = (EditText) findViewById(R.id.edtMEntryQty);
		edtMEntryAmt = (EditText) findViewById(R.id.edtMEntryAmt);

		rdgSaleMilkType = (RadioGroup) findViewById(R.id.rdgMEnteryMilkType);
		rdgMEnteryShift = (RadioGroup) findViewById(R.id.rdgMEnteryShift);
		rdmEntryMilkTypeCow = (RadioButton) findViewById(R.id.optMEnteryCowMilkType);
		rdmEntryMilkTypeBuff = (RadioButton) findViewById(R.id.optMEnteryBuffaloMilkType);
		rbMEnteryShiftAM = (RadioButton) findViewById(R.id.rbMEnteryShiftAM);
		rbMEnteryShiftPM = (RadioButton) findViewById(R.id.rbMEnteryShiftPM);
		cmbMemberList = (Spinner) findViewById(R.id.txtfrmAddSubpurchaseSelectMember);

		img1 = (ImageView) findViewById(R.id.imgViwMissEntry1);
		btnMissEntry.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnMissEntry.setEnabled(false);
		// The extras bundle is required; its keys set the mode, the shift and the missing date.
		Bundle savedata = this.getIntent().getExtras();

		l_isModifyScreen = Integer.valueOf(savedata.getInt("IsModify Missing"));
		m_iShift = savedata.getInt("Missing Shift");
		// Shift 1 checks AM and 2 checks PM; any other value leaves the radios as the layout set
		// them.
		if (m_iShift == 1)
			rbMEnteryShiftAM.setChecked(true);
		else if (m_iShift == 2)
			rbMEnteryShiftPM.setChecked(true);
		String p_MissingDate = savedata.getString("Missing Date");
		// Without a date extra, m_lnDate stays 0 and the label keeps its layout text.
		if (p_MissingDate != null) {
			m_lnDate = utl.getDatetoTimeStamp(p_MissingDate).getTime();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(m_lnDate);
			txtMissingDate.setText(cal.get(Calendar.DAY_OF_MONTH) + "/"
					+ Integer.valueOf(cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR));
		}

		// date initialising
		Calendar cal = Calendar.getInstance();
		mtoyear = cal.get(Calendar.YEAR);
		mtomonth = cal.get(Calendar.MONTH);
		mtoday = cal.get(Calendar.DAY_OF_MONTH);
		// A settings failure is only logged, so the screen still opens.
		try {
			utl.Load_Settings_entry(Frm_Purchase_Missing_Entry.this);
		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}

		// The search mode decides how a member is chosen: either a typed number with its looked-up
		// name, or a spinner filled by ManageMemberSpinner whose item ids are compared with member
		// ids elsewhere in this class.
		if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT) {

			cmbMemberList.setVisibility(View.GONE);
			EdtxtAddMissingEnterMemberNumber.setVisibility(View.VISIBLE);
			txtMissEntryMemberName.setVisibility(View.VISIBLE);

		} else if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER) {

			cmbMemberList.setVisibility(View.VISIBLE);
			EdtxtAddMissingEnterMemberNumber.setVisibility(View.GONE);
			txtMissEntryMemberName.setVisibility(View.GONE);
			utl.ManageMemberSpinner(this, cmbMemberList);
		}
		try {

			// Modify mode: the 'Modify Missing' extra is the entry id as text. The stored entry
			// supplies the serial number, and the Update button replaces Add.
			if (l_isModifyScreen == 2) {
				l_strStatus = savedata.getString("Modify Missing");
				int l_miss_Id = Integer.parseInt(l_strStatus);
				l_missingEntryID = l_miss_Id;
				Property_Missing_Entry l_Miss = dbHelper.getMissingEntryDetail(l_miss_Id);
				m_iSerialNo = l_Miss.getSerialNo();

				btnMEntryPurchaseUpdate.setVisibility(View.VISIBLE);
				btnMEntryPurchaseAdd.setVisibility(View.GONE);
			}

			else if (l_isModifyScreen == 1) {
				// Add mode uses the next serial after the highest one stored for the date: a
				// highest of 4 gives 5, and none (0) gives 1.
				m_iSerialNo = dbHelper.getMaxSerialMissEntryForDateShiftCount(m_lnDate);
				if (m_iSerialNo < 1)
					m_iSerialNo = 1;
				else
					m_iSerialNo = m_iSerialNo + 1;
				btnMEntryPurchaseUpdate.setVisibility(View.GONE);
				btnMEntryPurchaseAdd.setVisibility(View.VISIBLE);
			}

			// Shows the serial and fills the form from any entry stored with it for this date and
			// shift; an exception anywhere in this block is only logged.
			edtMEntrySerialNo.setText("" + m_iSerialNo);
			load_PreviousMissingEntryEntry(m_iSerialNo);
			edtMEntrySerialNo.clearFocus();
			m_isPurchaseSave = false;
		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}

		btnMissingDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		// After a successful save, moves to the next serial and shows its stored entry if there is
		// one, or else clears the form for a new entry.
		btnMEntryPurchaseAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (load_Save_toDb()) {
					m_iSerialNo = m_iSerialNo + 1;
					load_PreviousMissingEntryEntry(m_iSerialNo);
				}
			}
		});
		// Same flow as Add; load_Save_toDb chooses insert or update from l_isModifyScreen, not
		// from which button was pressed.
		btnMEntryPurchaseUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (load_Save_toDb()) {
					m_iSerialNo = m_iSerialNo + 1;
					load_PreviousMissingEntryEntry(m_iSerialNo);
				}
			}
		});
		// Mirrors the back-key handling in onKeyDown.
		btnMEntryPurchaseBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (m_isPurchaseSave) {

					TextView l_txtTagDay = new TextView(Frm_Purchase_Missing_Entry.this);
					AlertDialog.Builder builder = new AlertDialog.Builder(Frm_Purchase_Missing_Entry.this);
					l_txtTagDay.setText(R.string.txt_AM_M_pu_list_txtHeader);
					builder.setTitle(l_txtTagDay.getText().toString());
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					l_txtTagDay.setText(R.string.CONST_MILK_PURCHASE_ENTRY_NOT_SAVES_MSG);
					builder.setMessage(l_txtTagDay.getText().toString());
					l_txtTagDay.setText(R.string.txt_rdoption_yes);
					builder.setPositiveButton(l_txtTagDay.getText().toString(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (load_Save_toDb()) {
								load_Stop_threads();
								finish();
							}
						}
					});

					l_txtTagDay.setText(R.string.txt_rdoption_no);
					builder.setNegativeButton(l_txtTagDay.getText().toString(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// finish the screen.
							load_Stop_threads();
							finish();
						}
					});
					builder.show();

				} else {
					load_Stop_threads();
					finish();
				}
			}
		});

		EdtxtAddMissingEnterMemberNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Emptying the number field also clears the shown name.
				if (EdtxtAddMissingEnterMemberNumber.getText().toString().trim().equals("")) {
					txtMissEntryMemberName.setText("");
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {

				if (!EdtxtAddMissingEnterMemberNumber.getText().toString().trim().equals("")) {
					try {
						// The number is normalised through Long, so '007' is looked up as '7'.
						// Non-numeric text throws and is only logged, which leaves the previous
						// name on screen.
						Property_Producer l_Producer = dbHelper.GetMemberforMemberNumber(""
								+ Long.valueOf(EdtxtAddMissingEnterMemberNumber.getText().toString().trim()));
						if (l_Producer != null) {
							txtMissEntryMemberName.setText(l_Producer.getMemberName());
						} else {
							txtMissEntryMemberName.setText("");
						}
					} catch (Exception e) {
						Log.e("Error Message", e.getMessage());
					}
				} else {
					txtMissEntryMemberName.setText("");
				}

			}
		});

		// The listener starts last, after all views and listeners are set up.
		load_Start_all_threads();

	}

	/**
	 * Sleeps one second on the calling thread, which is the main thread when called from onCreate.
	 * It then starts one listener for the board type unless the started flag shows one is already
	 * running; the listener clears that flag when it exits.
	 */
	private void load_Start_all_threads() {

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL) {
			if (m_isRF_IDThreadStarted == false) {
				// MyUDPRF_IDThread is used as a Runnable inside a plain Thread, so its run method
				// executes on RF_IDThread.
				RF_IDThread = new Thread(new MyUDPRF_IDThread());
				RF_IDThread.start();
				m_isRF_IDThreadStarted = true;
			}
		} else if (Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_MUX) {
			if (m_isMuxThreadStarted == false) {
				MuxThread = new Thread(new MyMuxThread());
				MuxThread.start();
				m_isMuxThreadStarted = true;
			}
		}

	}

	class MyUDPRF_IDThread extends Thread {
		@Override
		public void run() {
			runUdpRF_IDServer();
		}
	}

	class MyMuxThread extends Thread {
		@Override
		public void run() {
			runUdpMuxServer();
		}
	}

	// Listens for mux board packets; header byte 170 with type byte 1 carries an RF ID.
	private void runUdpMuxServer() {
		DatagramSocket dsocket = null;
		byte[] lMsg = new byte[1024];
		DatagramPacket dp = new DatagramPacket(lMsg, lMsg.length);
		try {
			while (true) {
				// The flag is checked once per pass, so a stop takes effect only after the current
				// receive returns or times out.
				if (MuxRunning == false) {
					break;
				}

				try {

					// The socket is opened, used for one receive and closed in the inner finally
					// on every pass, so the port is rebound about once a second.
					dsocket = new DatagramSocket(Constants.g_mux_port);
					dsocket.setSoTimeout(1000);
					dsocket.receive(dp);

					byte[] message = dp.getData();
					int l_packetLength = dp.getLength();
					// The sender's port and address are written into shared static Constants
					// fields on every packet.
					Constants.PRINT_PORT_NUMBER = dp.getPort();
					Constants.PRINT_IP_ADDRESS = dp.getAddress().getHostAddress().toString();

					// Packets of two bytes or fewer are skipped; longer ones carry a two-byte
					// header followed by the payload, so a packet of length 12 yields a 10-byte
					// payload.
					if (l_packetLength > 2) {

						ByteArrayBuffer baf = new ByteArrayBuffer(1024);
						baf.append(message, 2, l_packetLength - 2);
						byte[] bvalue = baf.toByteArray();
						// Validate the header. is it 170?
						int l_header = 0;
						// Java bytes are signed, so a header byte read as -86 becomes 256 - 86 =
						// 170 before it is compared.
						if (message[0] < 0)
							l_header = 256 + message[0];
						else
							l_header = message[0];

						if (l_header == 170 && message[1] == 1) {
							handleRFIDReception(bvalue, bvalue.length);
						}

					}

				} catch (SocketTimeoutException ste) {
				} finally {
					if (dsocket != null) {
						dsocket.close();
					}
				}
			}
		} catch (SocketException se) {
			se.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Whatever ends the loop, clearing the started flag lets load_Start_all_threads start
			// a new listener.
			m_isMuxThreadStarted = false;
			if (dsocket != null) {
				dsocket.close();
			}
		}
	}

	/**
	 * Runs on the listener thread and decodes the payload with the platform default charset, then
	 * trims it. An unknown tag posts message 4 with RF_ID, and a known one posts message 1 with
	 * MemberID and MemberNumber. A failed member lookup is printed, and nothing is posted.
	 */
	private void handleRFIDReception(byte[] value, int length) {
		String rf_id = new String(value, 0, length);
		DatabaseHelper l_dbHelper = new DatabaseHelper(this);

		if (l_dbHelper.getisMemberRF_IDExistsForUpdateQuery(rf_id.trim()) == 0) {
			Message l_Msg = mHandler.obtainMessage();
			l_Msg.what = 4;
			Bundle l_message_data = new Bundle();
			l_message_data.putString("RF_ID", rf_id.trim());
			l_Msg.setData(l_message_data);
			mHandler.sendMessage(l_Msg);
		} else {
			try {
				Property_Producer l_Producer = l_dbHelper.getMemberDetailsForRF_ID(rf_id.trim());
				Message l_Msg = mHandler.obtainMessage();
				l_Msg.what = 1;
				Bundle l_message_data = new Bundle();
				l_message_data.putInt("MemberID", l_Producer.getMemberID());
				l_message_data.putString("MemberNumber", l_Producer.getMemberNumber());
				l_Msg.setData(l_message_data);
				mHandler.sendMessage(l_Msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Built on the main thread while the activity is constructed, so messages posted by the
	 * listener threads are handled on the main thread, where views may be changed.
	 */
	final Handler	mHandler	= new Handler() {
									@Override
									public void handleMessage(Message msg) {
										// Message 1, a known tag, selects the member the same way
										// onActivityResult does; in number mode, setting the text
										// also fires the TextWatcher, which shows the member's
										// name.
										if (msg.what == 1) {
											m_isRFIDReceive = true;
											Bundle l_message_data = msg.getData();

											utl.playDefaultNotificationSound(Frm_Purchase_Missing_Entry.this);
											if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER) {
												for (int i = 0; i < cmbMemberList.getCount(); i++) {
													if (Integer.valueOf("" + cmbMemberList.getItemIdAtPosition(i)).intValue() == Integer
															.valueOf(Integer.valueOf(l_message_data.getInt("MemberID"))).intValue()) {
														cmbMemberList.setSelection(i);
														break;
													}
												}
											} else {
												EditText txtMemberNumber = (EditText) findViewById(R.id.EdtxtAddMissingEnterMemberNumber);
												txtMemberNumber.setText(l_message_data.getString("MemberNumber"));

											}

											// On a normal board, the main thread pauses for half a
											// second after each known tag.
											if (Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL) {
												try {
													Thread.sleep(500);
												} catch (InterruptedException e) {
												}
											}

										} else if (msg.what != 4 && Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_MUX) {

											// On a mux board, any other message code restarts the
											// mux listener. The run flag is cleared, the old
											// thread is awaited in half-second sleeps until it
											// exits, then a new thread is started and the flag is
											// set again.
											MuxRunning = false;

											if (MyMuxThread.currentThread().isAlive()) {
												MyMuxThread.currentThread().interrupt();
											}
											while (MuxThread.isAlive()) {
												try {
													Thread.sleep(500);
												} catch (InterruptedException e) {
												}
											}
											MuxThread = new Thread(new MyMuxThread());
											MuxThread.start();
											MuxRunning = true;
										}

										else if (msg.what == 4) {

											// Message 4, an unknown tag: only one add-member
											// prompt shows at a time, and scans that arrive while
											// it is open are ignored.
											if (!m_isRF_ID_Dailog_shown) {

												m_isRF_ID_Dailog_shown = true;

												Bundle l_message_data = msg.getData();
												utl.playDefaultNotificationSound(Frm_Purchase_Missing_Entry.this);
												final String l_RF_ID = l_message_data.getString("RF_ID");

												// Ask the user whether to add a member with this unknown RF ID.
												TextView l_txtTagDay = new TextView(Frm_Purchase_Missing_Entry.this);
												AlertDialog.Builder builder = new AlertDialog.Builder(
														Frm_Purchase_Missing_Entry.this);
												// The prompt is not cancelable, so the back key
												// cannot dismiss it; the guard is cleared by No or
												// by the result of the member form.
												builder.setCancelable(false);
												l_txtTagDay.setText(R.string.txt_AM_p_list_txtHeader);
												builder.setTitle(l_txtTagDay.getText().toString());
												builder.setIcon(android.R.drawable.ic_dialog_alert);
												l_txtTagDay.setText(R.string.CONST_PRODUCER_RF_ID_NOT_FOUND_ADD_CONFIRM);
												builder.setMessage(l_txtTagDay.getText().toString());
												l_txtTagDay.setText(R.string.txt_rdoption_yes);
												builder.setPositiveButton(l_txtTagDay.getText().toString(),
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																// Yes opens the member form preloaded with the tag,
																// using request code 1, which onActivityResult
																// handles.
																Intent l_Frm_ProducerActivity = new Intent(
																		Frm_Purchase_Missing_Entry.this,
																		Frm_Producer_UpdateActivity.class);
																l_Frm_ProducerActivity.putExtra("RF_ID", l_RF_ID);
																startActivityForResult(l_Frm_ProducerActivity, 1);
															}
														});

												l_txtTagDay.setText(R.string.txt_rdoption_no);
												builder.setNegativeButton(l_txtTagDay.getText().toString(),
														new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																m_isRF_ID_Dailog_shown = false;
															}
														});
												builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
													@Override
													public void onCancel(DialogInterface dialog) {
														m_isRF_ID_Dailog_shown = false;
													}
												});
												builder.show();
											}
										}
										super.handleMessage(msg);
									}
								};

	/**
	 * Normal-board listener: it binds the RF ID port once and keeps the socket across passes,
	 * reading at most 20 bytes per packet. The whole packet is the tag text, with no header.
	 */
	private void runUdpRF_IDServer() {
		DatagramSocket dsocket = null;
		byte[] lMsg = new byte[20];
		DatagramPacket dp = new DatagramPacket(lMsg, lMsg.length);
		try {
			dsocket = new DatagramSocket(Constants.g_Port_MemberRF_ID);
			while (true) {
				// On stop, clears the started flag and closes the socket before returning; the
				// finally block then closes it again.
				if (RF_IDrunning == false) {
					m_isRF_IDThreadStarted = false;
					dsocket.close();
					return;
				}
				try {
					dsocket.setSoTimeout(1000);
					dsocket.receive(dp);
					byte[] message = dp.getData();
					Constants.PRINT_PORT_NUMBER = dp.getPort();
					Constants.PRINT_IP_ADDRESS = dp.getAddress().getHostAddress().toString();

					String rf_id = new String(message, 0, dp.getLength());

					// Same lookup as handleRFIDReception, done inline: unknown tags post message 4
					// and known ones post message 1.
					DatabaseHelper l_dbHelper = new DatabaseHelper(this);
					if (l_dbHelper.getisMemberRF_IDExistsForUpdateQuery(rf_id.trim().toString()) == 0) {
						Message l_Msg = mHandler.obtainMessage();
						l_Msg.what = 4;
						Bundle l_message_data = new Bundle();
						l_message_data.putString("RF_ID", rf_id.trim());
						l_Msg.setData(l_message_data);
						mHandler.sendMessage(l_Msg);
					} else {
						try {
							Property_Producer l_Producer = l_dbHelper.getMemberDetailsForRF_ID(rf_id.trim());
							Message l_Msg = mHandler.obtainMessage();
							l_Msg.what = 1;
							Bundle l_message_data = new Bundle();
							l_message_data.putInt("MemberID", l_Producer.getMemberID());
							l_message_data.putString("MemberNumber", l_Producer.getMemberNumber());
							l_Msg.setData(l_message_data);
							mHandler.sendMessage(l_Msg);

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} catch (SocketTimeoutException ste) {
				}
			}
		} catch (SocketException se) {
			se.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			m_isRF_IDThreadStarted = false;
			if (dsocket != null) {
				dsocket.close();
			}
		}
	}

	/**
	 * Returns false without saving when validation or the member check fails, and true after the
	 * write and its toast.
	 */
	protected Boolean load_Save_toDb() {
		if (!(Validate_input())) {
			return false;
		}

		String Str_MissingDate = txtMissingDate.getText().toString();
		// The date is taken from the label, so a date picked in the dialog is what gets stored.
		m_lnDate = utl.getDatetoTimeStamp(Str_MissingDate).getTime();
		// Milk type is 1 for cow, 2 for buffalo, and 0 when neither is checked; the checked shift
		// radio then overrides the shift from the intent.
		int l_Misstype = 0;
		if (rdmEntryMilkTypeCow.isChecked()) {
			l_Misstype = 1;
		} else if (rdmEntryMilkTypeBuff.isChecked()) {
			l_Misstype = 2;

		}

		if (rbMEnteryShiftAM.isChecked()) {
			m_iShift = 1;
		} else if (rbMEnteryShiftPM.isChecked()) {
			m_iShift = 2;
		}

		int l_Count = 0;
		Property_Producer l_Producer = null;
		int l_nProducerID = 0;

		// In number mode the member must exist, otherwise a message is shown and the save stops;
		// in spinner mode the selected item id is passed to getMemberDetails to get the member id.
		if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT) {
			l_Count = dbHelper.getisMemberNumberExistsQuery(EdtxtAddMissingEnterMemberNumber.getText().toString());
			if (l_Count == 0) {
				utl.showMsg(Frm_Purchase_Missing_Entry.this, "Missing entry details",
						"Member Number '" + EdtxtAddMissingEnterMemberNumber.getText().toString() + "' does not exists");
				EdtxtAddMissingEnterMemberNumber.requestFocus();
				return false;
			} else if (l_Count > 0) {
				l_Producer = dbHelper.GetMemberforMemberNumber(EdtxtAddMissingEnterMemberNumber.getText().toString());
				l_nProducerID = l_Producer.getMemberID();
			}
		} else if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER) {
			int intPos = Integer.valueOf("" + cmbMemberList.getSelectedItemId());
			l_nProducerID = dbHelper.getMemberDetails(intPos).getMemberID();
		}

		double l_Qty = Double.valueOf(edtMEntryQty.getText().toString());
		double l_Rate = Double.valueOf(edtMEntryAmt.getText().toString());

		// The first argument is m_iMemberID, a final field that is always 0; the member chosen
		// above goes in the second.
		Property_Missing_Entry l_p = new Property_Missing_Entry(m_iMemberID, l_nProducerID, m_lnDate,
				m_iShift, l_Misstype, m_iSerialNo, l_Qty, l_Rate);

		// Mode 1 inserts; any other mode updates row l_missingEntryID.
		if (l_isModifyScreen == 1) {// Add new entry
			dbHelper.InsertMissingEntry(l_p);
		} else {// Modify entry
			dbHelper.UpdateMissingEntry(l_p, l_missingEntryID);
		}
		Toast.makeText(Frm_Purchase_Missing_Entry.this, R.string.CONST_MILK_MISSING_ENTRY_ADDED_SUCCESS,
				Toast.LENGTH_LONG).show();
		return true;

	}

	/**
	 * Only number mode is checked, and only for an empty member number; spinner mode always
	 * passes.
	 */
	private boolean Validate_input() {
		TextView l_txtTagDay = new TextView(Frm_Purchase_Missing_Entry.this);

		if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_EDITTEXT) {
			// The member number must not be empty
			if (EdtxtAddMissingEnterMemberNumber.getText().toString().trim().equals("")) {
				l_txtTagDay.setText(R.string.txt_f_p_e_Producer_Num);
				utl.showMsg(Frm_Purchase_Missing_Entry.this, "Message", l_txtTagDay.getText().toString());
				EdtxtAddMissingEnterMemberNumber.requestFocus();
				return false;
			}
		}

		return true;
	}

	/**
	 * Fills the form from the entry stored for m_lnDate, m_iShift and the given serial, or clears
	 * it when there is none. The existence check reads the field m_iSerialNo while the fetch uses
	 * the parameter; each call in this class passes m_iSerialNo, so the two agree. Errors are only
	 * logged.
	 */
	private void load_PreviousMissingEntryEntry(int m_iMissingSerialNo) {
		try {
			String l_strMemberNumber = "";
			String l_strMemberName = "";

			// Exactly one match is required; a count of 0, or of more than 1, clears the form
			// instead.
			if (dbHelper.getisMissingEntryExistsForDateShiftSerialCount(m_lnDate, m_iShift, m_iSerialNo) == 1) {

				Property_Missing_Entry l_missdetaisl = dbHelper.getMissingDetailForDateSerialNo(m_lnDate, m_iShift,
						m_iMissingSerialNo);
				if (Constants.CONST_SEARCH_MODE_MEMBER == Constants.CONST_SEARCH_MODE_MEMBER_SPINNER) {
					for (int i = 0; i < cmbMemberList.getCount(); i++) {
						if (cmbMemberList.getItemIdAtPosition(i) == l_missdetaisl.getMemberID()) {
							cmbMemberList.setSelection(i);
							break;
						}
					}
				} else {

					// If the cursor has several rows, the number and name from the last row win.
					Cursor rsProducer = dbHelper.getProducerNumberandNameforAdvanceID(l_missdetaisl.getMemberID());
					rsProducer.moveToFirst();
					while (!rsProducer.isAfterLast()) {
						l_strMemberNumber = rsProducer.getString(rsProducer.getColumnIndex("MemberNumber"));
						l_strMemberName = rsProducer.getString(rsProducer.getColumnIndex("MemberName"));

						rsProducer.moveToNext();
					}

					rsProducer.close();

				}

				edtMEntryQty.setText(l_missdetaisl.getQty().toString());
				edtMEntryAmt.setText(l_missdetaisl.getRate().toString());
				// In spinner mode these are still empty strings, so the number field and the name
				// label are cleared.
				EdtxtAddMissingEnterMemberNumber.setText(l_strMemberNumber);
				txtMissEntryMemberName.setText(l_strMemberName);

				// Shift 1 checks AM; any other stored value checks PM.
				if (l_missdetaisl.getl_Shift() == 1)
					rbMEnteryShiftAM.setChecked(true);
				else
					rbMEnteryShiftPM.setChecked(true);

				if (l_missdetaisl.getl_MilkType() == Constants.CONST_MILK_TYPE_COW_VALUE) {
					rdmEntryMilkTypeCow.setChecked(true);
				} else if (l_missdetaisl.getl_MilkType() == Constants.CONST_MILK_TYPE_BUFFALO_VALUE) {
					rdmEntryMilkTypeBuff.setChecked(true);
				}
			}

			else {
				// With no single stored entry, quantity, rate and member are cleared, the serial
				// is shown, and focus moves to the member number for a new entry.
				edtMEntryQty.setText("");
				edtMEntryAmt.setText("");
				EdtxtAddMissingEnterMemberNumber.setText("");
				edtMEntrySerialNo.setText("" + m_iSerialNo);
				EdtxtAddMissingEnterMemberNumber.requestFocus();
				txtMissEntryMemberName.setText("");

			}

		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}

	}

}
