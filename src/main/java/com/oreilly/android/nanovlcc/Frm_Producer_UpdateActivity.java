/*
 * Shows a producer form that adds a new producer or edits and deletes an existing one, backed by
 * DatabaseHelper. onCreate wires the views and picks add or edit mode from the intent extras. For
 * a normal or MUX board type it starts one UDP receiver thread: a plain RF_ID listener or a MUX
 * listener that unwraps framed packets. Receivers only look the tag up and post to mHandler, which
 * on the UI thread either loads the matching producer in edit mode or puts an unknown tag into the
 * RF_ID field. Validate_input must run before each save, since it fills the fields the save
 * handlers pass to Property_Producer. onDestroy stops the receiver and closes the helper.
 */
package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.oreilly.android.property.Property_Advance;
import com.oreilly.android.property.Property_Missing_Entry;
import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

/**
 * The anonymous Handler subclass in mHandler is an inner class holding this activity, which is
 * what this lint suppression covers.
 */
@SuppressLint("HandlerLeak")
public class Frm_Producer_UpdateActivity extends Activity {
	/**
	 * Alias of this activity, compared with the static context field in onDestroy so that only
	 * this screen's registration is cleared.
	 */
	final Context context = this;
	DatabaseHelper dbHelper;
	private Button btnAddMemberEntry;
	private Button btnDeleteMember;
	private Button btnCancelMember;
	private RadioButton optCash;
	private RadioButton optBank;
	private RadioButton rdGenderMale;
	private RadioButton rdGenderFeMale;
	private EditText textBankName;
	private EditText textBankBranchName;
	private EditText textAccountName;
	private EditText textAccountNumber;
	private EditText textAadharCardNumber;
	private RadioGroup optModePayment;
	/**
	 * True while the form shows an existing producer. It is set in onCreate when the "Modify
	 * Member" extra is positive, and again when a scanned tag matches a stored producer. It
	 * decides whether the add path or the update path may save.
	 */
	private Boolean m_blIsEditMode = false; // for checking update or alter
											// mode
	private Integer m_iaddormodify;
	/**
	 * Database id of the producer on the form; it stays 0 while adding. It is passed to the
	 * number-duplicate query, and is the id used by update and delete.
	 */
	private Integer l_imemberID = 0;
	private RadioGroup rdgMilktype;

	// UDP RF_ID Settings
	private final Integer m_Port_MemberRF_ID = 9600; // UDP port number
	/**
	 * Thread running runUdpRF_IDServer, kept so load_Stop_threads can interrupt it.
	 */
	private Thread RF_IDThread = null;
	/**
	 * Written on the UI thread and read by the receiver loop, hence volatile; once false, the loop
	 * exits at its next check, which the 1 s receive timeout bounds.
	 */
	private volatile boolean RF_IDrunning = true;
	/**
	 * Keeps load_Start_all_threads from starting a second RF_ID receiver; the receiver sets it
	 * back to false whenever it exits.
	 */
	private Boolean m_isRF_IDThreadStarted = false;
	private Boolean m_isMuxThreadStarted = false; // for MUX board handling
	/**
	 * Same role as RF_IDrunning for the MUX loop, which checks it before binding each socket.
	 */
	private volatile boolean MuxRunning = true;
	private Thread MuxThread = null;
	// The receivers' sockets, closed at stop so the port is free at once
	private volatile DatagramSocket m_RF_IDSocket = null, m_MuxSocket = null;

	private TableLayout m_tablelayoutbankdetails;

	private EditText textMemberName;
	private EditText txtRF_ID;
	private EditText textNoOfBuffalos;
	private EditText textNoOfCows;
	private EditText textMemberNumber;
	private EditText textCellNumber;
	private EditText textAddress;
	private EditText textexportparam1;
	private EditText textexportparam2;
	private EditText textexportparam3;
	private Button btnUpdateMember;
	private RadioGroup rdgGender;
	private Spinner sprCaste;
	/**
	 * 1 male, 2 female, the same codes load_Member_Entry reads from getProducerGender.
	 */
	private int m_iProducerGender;
	/**
	 * Item id of the selected caste spinner entry, not its position.
	 */
	private int m_iProducerCaste;
	private CheckBox chekboxIncentive;
	private EditText edtxtIncentive;

	/**
	 * Copy of the RF_ID field taken by Validate_input and passed to the Property_Producer
	 * constructor.
	 */
	private String m_stRF_ID;
	private TableRow tablerowIncentiveAmt;
	/**
	 * Incentive amount for the save: Validate_input sets it to the typed amount when the incentive
	 * box is checked, else to "0".
	 */
	String MemIncentiveAmt = "";
	/**
	 * 1 for bank and 2 for cash, set by Validate_input from the radio buttons. If neither is
	 * checked it keeps its earlier value, which is null before the first validation; the save's
	 * intValue call then throws into that save's catch.
	 */
	private Integer m_iModeOfPayment;
	private LinearLayout m_linearBankName;
	private LinearLayout m_linearBranchName;
	private LinearLayout m_linearAccName;
	private LinearLayout m_linearAccNo;
	/**
	 * Kept in step with the milk-type radio group by its change listener in onCreate, and sent
	 * with every save.
	 */
	private int m_default_milk_type_id = 0;
	private EditText edtxtEmailID;
	private Utilities utl;
	private EditText edtDepositAmount;
	private RadioGroup rdpProducerStatus;
	private RadioButton rbActive;
	private RadioButton rbInactive;
	/**
	 * 1 active, 2 inactive, read by Validate_input from the status radio buttons and written back
	 * by load_Member_Entry.
	 */
	private int m_iProducerStatus;
	/**
	 * Stops the active receiver, then clears the shared screen context only if it still refers to
	 * this activity, so a newer screen that registered itself is left alone. Finally it closes the
	 * helper opened in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		load_Stop_threads();
		if (Frm_HomeScreenMainActivity.ctxTransporterRatechartContext == context) {
			Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = null;
		}
		if (dbHelper != null) {
			dbHelper.close();

		}
	}

	/**
	 * Udpserver method for receiving RFID from UDP.
	 */

	private void runUdpRF_IDServer() {
		// Runs on the RF_ID thread. The trimmed text of each datagram is looked up in the
		// database, and the outcome is posted to mHandler. what 1 carries the tag when no producer
		// has it; what 2 carries that producer's id and number. A datagram longer than 20 bytes is
		// cut to 20 by the socket, so a longer tag arrives truncated.
		DatagramSocket serverSocket = null;
		byte[] receiveData = new byte[20]; // setting bytes for receive data
		try {

			// The socket is bound once for the thread's whole life; a stop closes it, which ends
			// the receive below at once.
			serverSocket = new DatagramSocket(m_Port_MemberRF_ID);
			// Published so load_Stop_threads on the UI thread can close it.
			m_RF_IDSocket = serverSocket;

			while (true) {
				// For receiving from UDP

				try {
					// Checked once per pass, so a stop is seen within about one second even when
					// no packet arrives.
					if (!RF_IDrunning) {
						m_isRF_IDThreadStarted = false;
						if (serverSocket != null)
							serverSocket.close();
						break;
					}

					DatagramPacket receivePacket = new DatagramPacket(
							receiveData, receiveData.length);
					// The timeout makes receive throw SocketTimeoutException every second; the
					// inner catch swallows it so the loop rechecks RF_IDrunning.
					serverSocket.setSoTimeout(1000);
					serverSocket.receive(receivePacket);
					byte[] aa = receivePacket.getData();
					// Only the received length is decoded, because the reused 20-byte buffer may
					// still hold bytes from an earlier, longer packet. E.g. a 7-byte packet
					// "A1B2C3\n" decodes to those 7 characters, trimmed to "A1B2C3" for the
					// lookup.
					String str = new String(aa, 0, receivePacket.getLength());
					// A helper is made for each packet on this thread instead of using the UI
					// thread's dbHelper.
					DatabaseHelper dh = new DatabaseHelper(Frm_Producer_UpdateActivity.this);

					int iMemberCount = 0;
					iMemberCount = dh.getisMemberRF_IDExistsForUpdateQuery(str.trim().toString());
					// Zero means no stored producer has this tag, so the tag is only offered for
					// the RF_ID field.
					if (iMemberCount == 0) {
						Message lmsg = mHandler.obtainMessage();
						lmsg.what = 1;
						Bundle b = new Bundle();
						b.putString("RF_ID", str.trim());
						lmsg.setData(b);
						mHandler.sendMessage(lmsg);
					} else {		
						// If fetching the known producer fails, the packet is logged and dropped,
						// and the loop goes on.
						try {
							Property_Producer classMemberInfo;
							classMemberInfo = dh.getMemberDetailsForRF_ID(str.trim());
							Message lmsg = mHandler.obtainMessage();
							lmsg.what = 2;
							Bundle b = new Bundle();
							b.putInt("MemberID", classMemberInfo.getMemberID());
							b.putString("MemberNumber",classMemberInfo.getMemberNumber());
							lmsg.setData(b);
							mHandler.sendMessage(lmsg);
						} catch (Exception e) {
							e.printStackTrace();
						}						
					}

				} catch (SocketTimeoutException s) {

				}
			}

		} catch (SocketException e) {
			// Reached when binding fails, for example with port 9600 already in use. It is also
			// reached when load_Stop_threads closes the socket during receive. Either case ends
			// the thread.
			e.printStackTrace();
			m_isRF_IDThreadStarted = false;
			if (serverSocket != null)
				serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
			m_isRF_IDThreadStarted = false;
			if (serverSocket != null)
				serverSocket.close();
		} finally {
			// The finally repeats the cleanup on every exit path, so the started flag is false
			// whenever the thread is gone and a later start can run. Closing an already closed
			// socket has no effect.
			m_isRF_IDThreadStarted = false;
			if (serverSocket != null)
				serverSocket.close();
		}

	}

	/**
	 * Used here only as a Runnable: load_Start_all_threads wraps it in another Thread, whose run
	 * calls this run.
	 */
	class MyUDP_RF_IDThread extends Thread {
		public void run() {
			runUdpRF_IDServer();
		}
	}
	/**
	 * Counterpart of MyUDP_RF_IDThread for the MUX receiver, wrapped the same way.
	 */
	class MyMuxThread extends Thread {
		public void run() {
			runUdpMuxServer();
		}
	}
	/**
	 * Stopping clears the running flags and closes the receiver's socket, so a receive in progress
	 * ends at once and the port is free for the next screen.
	 */
	private void load_Stop_threads() {
		// Only the receiver matching the configured board type is stopped, the same one
		// load_Start_all_threads started.
		if (Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL) {
			// An interrupt does not wake a blocked receive; closing the socket does.
			if (RF_IDThread != null && RF_IDThread.isAlive()) {
				RF_IDThread.interrupt();
			}
			// The flag stops a loop that is between receives; the close ends one that is blocked
			// in receive.
			RF_IDrunning = false;
			if (m_RF_IDSocket != null)
				m_RF_IDSocket.close();
		} else if (Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_MUX) {
			if (MuxThread != null && MuxThread.isAlive()) {
				MuxThread.interrupt();
			}
			MuxRunning = false;
			if (m_MuxSocket != null)
				m_MuxSocket.close();
		}
	}
	/**
	 * Waits one second on the calling thread, which is the UI thread when onCreate calls it. It
	 * then starts at most one receiver for the configured board type. The started flags skip the
	 * start if that receiver is already marked running.
	 */
	private void load_Start_all_threads() {
		// Sleep for 1 second before starting the receiver threads.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (Constants.CONST_HARDWARE_BOARD_TYPE == Constants.CONST_HARDWARE_BOARD_TYPE_NORMAL) {
			// Starting UDP Server thread.UDP Server will be used for
			// RF_ID recieving
			if (m_isRF_IDThreadStarted == false) {
				RF_IDThread = new Thread(new MyUDP_RF_IDThread());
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
	/**
	 * Runs on the MUX thread and binds a fresh socket on Constants.g_mux_port for each receive. It
	 * records each sender's address and port in Constants. Frames whose first two bytes are 0xaa,
	 * 0x01 have their payload passed to handleRFIDReception.
	 */
	private void runUdpMuxServer() {
		DatagramSocket serverSocket = null;
		byte[] receiveData = new byte[1024]; // server receive length
		try {
			while (true) {
				if (!MuxRunning) {
					m_isMuxThreadStarted = false;
					break;
				}

				try {
					// For receiving from UDP
					DatagramPacket receivePacket = new DatagramPacket(
							receiveData, receiveData.length);
					// Binding inside the loop leaves the port free between passes; the finally
					// below closes each socket before the next bind.
					serverSocket = new DatagramSocket(Constants.g_mux_port);
					// Published so a stop can close it while receive is blocked.
					m_MuxSocket = serverSocket;
					serverSocket.setSoTimeout(1000);
					serverSocket.receive(receivePacket);
					byte receiveDataNew[] = receivePacket.getData();

					int receiveLen = receivePacket.getLength();
					// Set for every received packet, framed or not, so these Constants always hold
					// the most recent sender.
					Constants.PRINT_PORT_NUMBER = receivePacket.getPort();
					Constants.PRINT_IP_ADDRESS = receivePacket.getAddress()
							.getHostAddress().toString();

					// A frame needs the two-byte header plus at least one payload byte.
					if (receiveLen > 2) {
						ByteArrayBuffer baf = new ByteArrayBuffer(1024);
						// Copies only the bytes after the header. E.g. a 6-byte packet AA 01 31 32
						// 33 34 yields the 4-byte payload "1234".
						baf.append(receiveDataNew, 2, receiveLen - 2);

						byte[] continuousReadData = null;
						continuousReadData = baf.toByteArray();

						int command;
						// Java bytes are signed, so 0xaa arrives as -86. Masking with 0xff gives
						// 170, which equals the int literal 0xaa in the test below. Non-negative
						// bytes are used as they are.
						if (receiveDataNew[0] < 0) {
							command = receiveDataNew[0] & 0xff;
						} else {
							command = receiveDataNew[0];
						}
						// Handling RFID receiving from MUX board.
						if (command == 0xaa && receiveDataNew[1] == 0x01) {

							handleRFIDReception(continuousReadData,
									continuousReadData.length);
						}
					}
				} catch (SocketTimeoutException s) {

				} finally {
					// The socket is bound anew for every receive
					if (serverSocket != null)
						serverSocket.close();
				}
			}
		} catch (SocketException e) {
			// Ends the thread on a bind failure, such as the port being in use, or when
			// load_Stop_threads closes the socket during receive. The inner finally has already
			// closed that pass's socket.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Clears the started flag on every exit, including the normal break when MuxRunning is
			// false.
			m_isMuxThreadStarted = false;
			if (serverSocket != null)
				serverSocket.close();
		}

	}
	/**
	 * Same lookup and messages as the RF_ID receiver, run on the MUX thread with the frame payload
	 * instead of a whole datagram; iReceiveLen is the payload length.
	 */
	private void handleRFIDReception(byte[] continuousReadData, int iReceiveLen) {
		// Trimmed before the lookup, so surrounding spaces or a trailing newline from the board do
		// not change the match.
		String str = new String(continuousReadData, 0, iReceiveLen);
		DatabaseHelper dh = new DatabaseHelper(Frm_Producer_UpdateActivity.this);

		int iMemberCount = 0;
		iMemberCount = dh.getisMemberRF_IDExistsForUpdateQuery(str.trim().toString());
		if (iMemberCount == 0) {
			Message lmsg = mHandler.obtainMessage();
			lmsg.what = 1;
			Bundle b = new Bundle();
			b.putString("RF_ID", str.trim());
			lmsg.setData(b);
			mHandler.sendMessage(lmsg);
		} else {
			// As in the RF_ID receiver, a lookup failure for a known tag is logged and the
			// packet dropped, so the MUX loop keeps running.
			try {
				Property_Producer classMemberInfo =dh.getMemberDetailsForRF_ID(str.trim());
				Message lmsg = mHandler.obtainMessage();
				lmsg.what = 2;
				Bundle b = new Bundle();
			
				b.putInt("MemberID", classMemberInfo.getMemberID());
				b.putString("MemberNumber",classMemberInfo.getMemberNumber());
				lmsg.setData(b);
				mHandler.sendMessage(lmsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	
	}

	/**
	 * Created during construction on the UI thread, so handleMessage runs there and may update
	 * views. The receivers post what 2 for a known tag and what 1 for an unknown one.
	 */
	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 2) {
				Bundle b = msg.getData();
				utl.playDefaultNotificationSound(Frm_Producer_UpdateActivity.this);
				// A known tag switches the form into edit mode for that producer, replacing
				// whatever was on screen; update and delete are shown and add is hidden.
				m_blIsEditMode = true;
				btnUpdateMember.setVisibility(View.VISIBLE);
				btnAddMemberEntry.setVisibility(View.GONE);
				btnDeleteMember.setVisibility(View.VISIBLE);
				l_imemberID = b.getInt("MemberID");
				
				// Same id just stored in l_imemberID, so a following update or delete acts on the
				// producer just loaded.
				load_Member_Entry(b.getInt("MemberID"));
						
			
			} else if (msg.what == 1) {
				Bundle b = msg.getData();
				// An unknown tag fills the RF_ID field in add mode and edit mode alike. In edit
				// mode, the next save stores it as the tag of the producer being edited.
				if (!m_blIsEditMode) {
					utl.playDefaultNotificationSound(Frm_Producer_UpdateActivity.this);
					if (b.getString("RF_ID") != "") {
						txtRF_ID.setText(b.getString("RF_ID"));

					} else {
						txtRF_ID.setText("");
					}
					

				} else if (m_blIsEditMode){
					
					utl.playDefaultNotificationSound(Frm_Producer_UpdateActivity.this);
					if (b.getString("RF_ID") != "") {
						txtRF_ID.setText(b.getString("RF_ID"));

					} else {
						txtRF_ID.setText("");
					}
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Fills the form fields from the stored producer with this id. Any exception is only logged,
	 * and the fields set so far stay in place.
	 */
	private void load_Member_Entry(int iMemberID) {
		try {
			Property_Producer classMemberInfo = dbHelper.getMemberDetails(iMemberID);
			textMemberName.setText(classMemberInfo.getMemberName());
			// Concatenating with "" turns the value into text; a null would appear as the word
			// null.
			txtRF_ID.setText("" + classMemberInfo.getRF_ID());
			textMemberNumber.setText(classMemberInfo.getMemberNumber());
			textCellNumber.setText(classMemberInfo.getCellNumber());
			textAadharCardNumber.setText(classMemberInfo.getAadharCardNumber());
			textAddress.setText(classMemberInfo.getAddress());
			textexportparam1.setText(classMemberInfo.getExportParameter1());
			textexportparam2.setText(classMemberInfo.getExportParameter2());
			textexportparam3.setText(classMemberInfo.getExportParameter3());
			// Default milk type: 0 none, 1 cow, 2 buffalo
			int iMilkTypeRadioId = R.id.milktypeNone;
			if (classMemberInfo.get_default_milk_type_id() != 0) {
				if (classMemberInfo.get_default_milk_type_id() == 1) {
					iMilkTypeRadioId = R.id.milktypeCow;
				} else if (classMemberInfo.get_default_milk_type_id() == 2) {
					iMilkTypeRadioId = R.id.milktypeBuffalow;
				}
			}
			rdgMilktype.check(iMilkTypeRadioId);
			int iModeOfPayment = classMemberInfo.getModeOfPayment();
			// Values other than the two incentive constants leave the checkbox and row as they
			// were.
			if (classMemberInfo.getMemberProvideIncentive() == Constants.CONST_MEMBER_PROVIDE_INCENTIVE) {
				chekboxIncentive.setChecked(true);
				tablerowIncentiveAmt.setVisibility(View.VISIBLE);
				edtxtIncentive.setText(classMemberInfo.getMemberIncentiveAmt());
				edtxtIncentive.requestFocus();
			} else if (classMemberInfo.getMemberProvideIncentive() == Constants.CONST_MEMBER_NOT_PROVIDE_INCENTIVE) {
				tablerowIncentiveAmt.setVisibility(View.GONE);
				chekboxIncentive.setChecked(false);
			}
			// Gender and status codes other than 1 or 2 leave their radio buttons unchanged.
			if (classMemberInfo.getProducerGender() == 1) {
				rdGenderMale.setChecked(true);
			} else if (classMemberInfo.getProducerGender() == 2) {
				rdGenderFeMale.setChecked(true);
			}
			if (classMemberInfo.getProducerStatus() == 1) {
				rbActive.setChecked(true);
			} else if (classMemberInfo.getProducerStatus() == 2) {
				rbInactive.setChecked(true);
			}
			// Matches by spinner item id, not by position. E.g. with stored caste 3 and the
			// adapter reporting id 3 at position 2, position 2 is selected; with no match the
			// selection stays as it was.
			for (int i = 0; i < sprCaste.getCount(); i++) {
				if (Integer.valueOf("" + sprCaste.getItemIdAtPosition(i)).intValue()
						== classMemberInfo.getProducerCaste()) {
					sprCaste.setSelection(i);
					break;
				}
			}
			edtDepositAmount.setText("" + classMemberInfo.getProducerDepositAmount());
			edtxtEmailID.setText("" + classMemberInfo.getProducerEmailID());
			// Mode 2 is cash: the bank fields are disabled, set to "NA" and hidden. Any other
			// value is treated as bank. In the bank branch the check must come first: once the
			// payment listener is attached, the check can run it and blank the bank fields, so the
			// stored values are written afterwards.
			if (iModeOfPayment == 2) {
				optCash.setChecked(true);
				textBankName.setEnabled(false);
				textBankBranchName.setEnabled(false);
				textAccountName.setEnabled(false);
				textAccountNumber.setEnabled(false);
				textBankName.setText("NA");
				textBankBranchName.setText("NA");
				textAccountName.setText("NA");
				textAccountNumber.setText("NA");
				m_tablelayoutbankdetails.setVisibility(View.GONE);
				m_linearBankName.setVisibility(View.GONE);
				m_linearBranchName.setVisibility(View.GONE);
				m_linearAccName.setVisibility(View.GONE);
				m_linearAccNo.setVisibility(View.GONE);
			} else {
				m_tablelayoutbankdetails.setVisibility(View.VISIBLE);
				m_linearBankName.setVisibility(View.VISIBLE);
				m_linearBranchName.setVisibility(View.VISIBLE);
				m_linearAccName.setVisibility(View.VISIBLE);
				m_linearAccNo.setVisibility(View.VISIBLE);
				optBank.setChecked(true);
				textBankName.setEnabled(true);
				textBankBranchName.setEnabled(true);
				textAccountName.setEnabled(true);
				textAccountNumber.setEnabled(true);
				textBankName.setText(classMemberInfo.getBankName());
				textBankBranchName.setText(classMemberInfo.getBankBranchName());
				textAccountName.setText(classMemberInfo.getAccountName());
				textAccountNumber.setText(classMemberInfo.getAccountNumber());
			}
			textNoOfBuffalos.setText(String.valueOf(classMemberInfo.getNoOfBuffalos()));
			textNoOfCows.setText(String.valueOf(classMemberInfo.getNoOfCows()));
		} catch (Exception e) {
			Log.e("Error Message", e.getMessage());
		}
	}
	
	/**
	 * Wires the form and its listeners. The mode comes from the intent extras, which must be
	 * present, since getExtras is used without a null check.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity in the home screen's static field; onDestroy clears it again.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		setContentView(R.layout.frm_producer_entry);
		// Keeps the display on while the form is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		dbHelper = new DatabaseHelper(this);
		utl= new Utilities();
		m_tablelayoutbankdetails = (TableLayout) findViewById(R.id.tablebankdetails);
		btnAddMemberEntry = (Button) findViewById(R.id.btnaddMember);
		btnDeleteMember = (Button) findViewById(R.id.btndeleteMember);
		btnCancelMember = (Button) findViewById(R.id.btnCancel);

		textMemberName = (EditText) findViewById(R.id.edtxtMemberName);
		txtRF_ID = (EditText) findViewById(R.id.edtxtRF_ID);
		textMemberNumber = (EditText) findViewById(R.id.edtxtMemberNumber);
		textBankName = (EditText) findViewById(R.id.edtxtBankName);
		textBankBranchName = (EditText) findViewById(R.id.edtxtBankBranchName);
		textAccountName = (EditText) findViewById(R.id.edtxtAccountName);
		textAccountNumber = (EditText) findViewById(R.id.edtxtAccountNumber);
		textAadharCardNumber = (EditText) findViewById(R.id.edtxtAadharCardNumber);
		textAddress = (EditText) findViewById(R.id.edtxtAddress);
		textCellNumber = (EditText) findViewById(R.id.edtxtCellNumber);

		optModePayment = (RadioGroup) findViewById(R.id.rdgrpModePayment);
		optCash = (RadioButton) findViewById(R.id.optModeCash);
		optBank = (RadioButton) findViewById(R.id.optModeBank);
		tablerowIncentiveAmt = (TableRow) findViewById(R.id.tablerowIncentiveAmt);
		edtxtIncentive = (EditText) findViewById(R.id.edtxtIncentive);
		chekboxIncentive = (CheckBox) findViewById(R.id.chekboxIncentive);
		m_linearBankName = (LinearLayout) findViewById(R.id.linearlayoutBankName);
		m_linearBranchName = (LinearLayout) findViewById(R.id.linearlayoutBranchName);
		m_linearAccName = (LinearLayout) findViewById(R.id.linearlayoutAccountName);
		m_linearAccNo = (LinearLayout) findViewById(R.id.linearlayoutAccountNumber);
		textNoOfCows = (EditText) findViewById(R.id.edtxtNoOfCows);
		textNoOfBuffalos = (EditText) findViewById(R.id.edtxtNoOfBuffalos);
		textexportparam1 = (EditText) findViewById(R.id.edtxtexportparam1);
		textexportparam2 = (EditText) findViewById(R.id.edtxtexportparam2);
		textexportparam3 = (EditText) findViewById(R.id.edtxtexportparam3);
		btnUpdateMember = (Button) findViewById(R.id.btnupdateMember);
		textNoOfBuffalos.setText("0");
		textNoOfCows.setText("0");

		rdgGender = (RadioGroup) findViewById(R.id.rdgGender);
		rdGenderMale = (RadioButton) findViewById(R.id.rdGenderMale);
		rdGenderFeMale = (RadioButton) findViewById(R.id.rdGenderFeMale);
		sprCaste = (Spinner) findViewById(R.id.sprCaste);
		rdgMilktype = (RadioGroup) findViewById(R.id.defaultmilkTypeGroup);
		edtDepositAmount = (EditText) findViewById(R.id.edtDepositAmount);
		edtxtEmailID = (EditText) findViewById(R.id.edtxtEmailID);
		rdpProducerStatus = (RadioGroup)findViewById(R.id.rdpProducerStatus);
		rbActive = (RadioButton)findViewById(R.id.rbActive);
		rbInactive = (RadioButton)findViewById(R.id.rbInactive);		
		btnCancelMember.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnDeleteMember.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnAddMemberEntry.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		btnUpdateMember.setBackgroundResource(R.drawable.focusbtnwhitecolor);
		// Update starts hidden; edit mode or a scanned known tag shows it.
		btnUpdateMember.setVisibility(View.GONE);
		utl.ManageCasteType(Frm_Producer_UpdateActivity.this, sprCaste);

		Bundle extras = getIntent().getExtras();
		// For Modifying Existing Details
		if (extras.getInt("Modify Member") > 0) {
			m_blIsEditMode = true;
			m_iaddormodify = 1;
			btnUpdateMember.setVisibility(View.VISIBLE);
			m_tablelayoutbankdetails.setVisibility(View.GONE);
			btnAddMemberEntry.setVisibility(View.GONE);
			l_imemberID = extras.getInt("Modify Member");			
			load_Member_Entry(l_imemberID);

		} // For Adding New Details
		else {
			// Setting empty if no RF_ID was passed. Else setting RF_ID in
			// textbox.
			if (extras.getString("RF_ID") == null) {
				txtRF_ID.setText("");
				m_tablelayoutbankdetails.setVisibility(View.GONE);
				m_linearBankName.setVisibility(View.GONE);
				m_linearBranchName.setVisibility(View.GONE);
				m_linearAccName.setVisibility(View.GONE);
				m_linearAccNo.setVisibility(View.GONE);				
			} else {
				m_iaddormodify = 0;
				txtRF_ID.setText("" + extras.getString("RF_ID"));
			}
			// In add mode there is nothing to delete, and the bank fields start as hidden "NA"
			// values until bank payment is chosen.
			btnDeleteMember.setVisibility(View.GONE);
			m_blIsEditMode = false;
			btnAddMemberEntry.setWidth(150);
			btnCancelMember.setWidth(150);
			btnAddMemberEntry.setText(R.string.txtNewAdd);
			textBankName.setEnabled(false);
			textBankBranchName.setEnabled(false);
			textAccountName.setEnabled(false);
			textAccountNumber.setEnabled(false);
			textBankName.setText("NA");
			textBankBranchName.setText("NA");
			textAccountName.setText("NA");
			textAccountNumber.setText("NA");
			m_tablelayoutbankdetails.setVisibility(View.GONE);
			m_linearBankName.setVisibility(View.GONE);
			m_linearBranchName.setVisibility(View.GONE);
			m_linearAccName.setVisibility(View.GONE);
			m_linearAccNo.setVisibility(View.GONE);

		}

		// Syncs the incentive row with the checkbox's starting state, which load_Member_Entry may
		// already have set in edit mode.
		if (chekboxIncentive.isChecked()) {
			tablerowIncentiveAmt.setVisibility(View.VISIBLE);
			edtxtIncentive.requestFocus();
		} else {
			tablerowIncentiveAmt.setVisibility(View.GONE);
		}
		// Starting all threads
		load_Start_all_threads();

		// Incentive checkbox action
		chekboxIncentive.setOnClickListener(new View.OnClickListener() {

			// Shows the amount row only while the box is checked; Validate_input reads the amount
			// at save time.
			@Override
			public void onClick(View v) {
				if (chekboxIncentive.isChecked()) {
					tablerowIncentiveAmt.setVisibility(View.VISIBLE);
					edtxtIncentive.requestFocus();
				} else {
					tablerowIncentiveAmt.setVisibility(View.GONE);
				}

			}
		});
		//Add Member button action
		btnAddMemberEntry.setOnClickListener(new View.OnClickListener() {

			// Saves a new producer only when validation passes, the number is not taken and the
			// form is not in edit mode. On success it returns RESULT_FIRST_USER with l_imemberID,
			// which is 0 here, and the typed number.
			public void onClick(View v) {
				if (Validate_input()) {

					try {

						// The number is passed through Long.valueOf so "007" is stored as "7";
						// non-numeric input throws, and the user is told the producer was not saved.
						Property_Producer classMemberInfo = new Property_Producer(0, textMemberName
								.getText().toString(), ""
								+ Long.valueOf(textMemberNumber
										.getText().toString()),
										Constants.CONST_MEMBER_INCENTIVE,
										MemIncentiveAmt,
										textBankName.getText().toString(),
										textBankBranchName.getText().toString(),
										textAccountName.getText().toString(),
										textAccountNumber.getText().toString(),
										textCellNumber.getText().toString(),
										textAadharCardNumber.getText().toString(),
										Integer.valueOf(textNoOfCows.getText()
												.toString()).intValue(),
												Integer.valueOf(textNoOfBuffalos.getText()
														.toString()).intValue(),
														m_iModeOfPayment.intValue(), m_stRF_ID,textAddress.getText().toString(),textexportparam1.getText().toString(),textexportparam2.getText().toString(),textexportparam3.getText().toString(),edtxtEmailID.getText().toString(),
														edtDepositAmount.getText().toString(),m_iProducerGender,m_iProducerCaste,m_iProducerStatus,m_default_milk_type_id);
						// The count comes from a query that also receives the current producer id;
						// a result of 1 is treated as the number being taken. E.g. a count of 1 in
						// add mode shows "Already Exists" and clears the number, while a count of
						// 0 adds.
						int iMemberNumberCount = dbHelper.getisMemberNumberExistsForUpdateQuery(
								classMemberInfo.getMemberNumber(),l_imemberID);
						// The non-short-circuit & evaluates both sides. In edit mode neither
						// branch saves or reports a duplicate, so the click does nothing.
						if (iMemberNumberCount != 1 & m_blIsEditMode == false) {
							dbHelper.AddMember(classMemberInfo);
							Intent intent = new Intent();
							intent.putExtra("MemberID", l_imemberID);
							intent.putExtra("MemberNumber", textMemberNumber.getText().toString());
							setResult(RESULT_FIRST_USER, intent);
							finish();
						} else {
							boolean blDuplicateFlag = false;
							blDuplicateFlag = (iMemberNumberCount == 1);

							if (!m_blIsEditMode & blDuplicateFlag) {
								utl.showMsg(Frm_Producer_UpdateActivity.this, "Message","Producer Number "
										+ classMemberInfo.getMemberNumber() + " Already Exists");
								textMemberNumber.setText("");
								textMemberNumber.requestFocus();
								return;
							}
						}

					} catch (Exception e) {
						Log.e("Error Message", "" + e.getMessage());
						utl.showMsg(Frm_Producer_UpdateActivity.this, "Message", "Producer not saved");
					}

				}

			}
		});
		//Updating member details
		btnUpdateMember.setOnClickListener(new View.OnClickListener() {

			// Saves changes to l_imemberID only when validation passes, the form is in edit mode
			// and the number query returns 0. A count of 1 reports the number as taken, and any
			// other outcome does nothing. Success returns RESULT_OK with the id and the typed
			// number.
			public void onClick(View v) {
				if (Validate_input()) {

					try {
						
						 Property_Producer classMemberInfo = new Property_Producer(0,
				                 textMemberName.getText().toString(), ""+Long.valueOf(textMemberNumber.getText().toString()),Constants.CONST_MEMBER_INCENTIVE, MemIncentiveAmt, textBankName.getText().toString(),
				                 textBankBranchName.getText().toString(),  textAccountName.getText().toString(),
				                 textAccountNumber.getText().toString(), textCellNumber.getText().toString(), textAadharCardNumber.getText().toString(),
				                 Integer.valueOf(textNoOfCows.getText().toString()).intValue(), Integer.valueOf(textNoOfBuffalos.getText().toString()).intValue(),
				                 m_iModeOfPayment.intValue(),m_stRF_ID,textAddress.getText().toString(),textexportparam1.getText().toString(),textexportparam2.getText().toString(),textexportparam3.getText().toString(),edtxtEmailID.getText().toString(),
								edtDepositAmount.getText().toString(),m_iProducerGender,m_iProducerCaste,m_iProducerStatus,m_default_milk_type_id);

						int iMemberNumberCount = dbHelper.getisMemberNumberExistsForUpdateQuery(
								classMemberInfo.getMemberNumber(),l_imemberID);
						if (iMemberNumberCount == 0
								& m_blIsEditMode) {
							dbHelper.UpdateMember(classMemberInfo,
									l_imemberID);
							Intent intent = new Intent();
							intent.putExtra("MemberID", l_imemberID);
							intent.putExtra("MemberNumber", textMemberNumber.getText().toString());
							setResult(RESULT_OK, intent);
							finish();
						} else if (iMemberNumberCount == 1) {
							utl.showMsg(Frm_Producer_UpdateActivity.this, "Message","Producer Number "
									+ classMemberInfo.getMemberNumber() + " Already Exists");
							textMemberNumber.setText("");
							textMemberNumber.requestFocus();
							return;
						}

					} catch (Exception e) {
						Log.e("Error Message", "" + e.getMessage());
						utl.showMsg(Frm_Producer_UpdateActivity.this, "Message", "Producer not updated");
					}

				}

			}
		});
		optModePayment
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// Cash fills the bank fields with "NA", locks them and hides them. Bank
					// unlocks, shows and empties them for entry. Because this runs on every
					// change, switching to bank drops any bank details on screen.
					public void onCheckedChanged(RadioGroup fRadioGroup,
							int checkedId) {
						// find which radio button is selected
						if (optCash.isChecked() == true) {
							textBankName.setEnabled(false);
							textBankBranchName.setEnabled(false);
							textAccountName.setEnabled(false);
							textAccountNumber.setEnabled(false);
							textBankName.setText("NA");
							textBankBranchName.setText("NA");
							textAccountName.setText("NA");
							textAccountNumber.setText("NA");
							m_tablelayoutbankdetails.setVisibility(View.GONE);
							m_linearBankName.setVisibility(View.GONE);
							m_linearBranchName.setVisibility(View.GONE);
							m_linearAccName.setVisibility(View.GONE);
							m_linearAccNo.setVisibility(View.GONE);
						} else {
							textBankName.requestFocus();
							m_tablelayoutbankdetails
									.setVisibility(View.VISIBLE);
							m_linearBankName.setVisibility(View.VISIBLE);
							m_linearBranchName.setVisibility(View.VISIBLE);
							m_linearAccName.setVisibility(View.VISIBLE);
							m_linearAccNo.setVisibility(View.VISIBLE);
							textBankName.setEnabled(true);
							textBankBranchName.setEnabled(true);
							textAccountName.setEnabled(true);
							textAccountNumber.setEnabled(true);
							textBankName.setText("");
							textBankBranchName.setText("");
							textAccountName.setText("");
							textAccountNumber.setText("");
						}

					}
				});
		btnDeleteMember.setOnClickListener(new View.OnClickListener() {

			// Asks for confirmation. On yes, it removes the producer's purchase, missing-entry and
			// advance rows, then the producer row itself.
			public void onClick(View v) {
				try {
					// This TextView only turns string resources into text for the builder; it is
					// never added to a layout.
					TextView title = new TextView(
							Frm_Producer_UpdateActivity.this);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							Frm_Producer_UpdateActivity.this);
					title.setText(R.string.txtDelete);
					builder.setTitle(title.getText());
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					title.setText("");
					title.setText(R.string.CONST_PRODUCER_LIST_PRO_DELETE_CONFIRM);

					builder.setMessage(title.getText());
					title.setText(R.string.txt_rdoption_yes);
					builder.setPositiveButton(title.getText(),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// All three lists are read up front. Each loop below refetches
									// its list after every delete and always takes the first row,
									// so it stops only when the query returns nothing.
									List<Property_Subpurchase> ar_list_ProducerPurchase2 = dbHelper
											.getAllSubpurchaseForMember(Integer
													.valueOf(l_imemberID
															.intValue()));
									
									List<Property_Missing_Entry> ar_list_ProducerMissingSubPurchase = dbHelper
											.getAllMissingEntryForMember(Integer
													.valueOf(l_imemberID
															.intValue()));
									
									List<Property_Advance> ar_list_ProducerAdvance2 = dbHelper
											.getAllAdvanceForMember(Integer
													.valueOf(l_imemberID
															.intValue()));

									while (ar_list_ProducerPurchase2.size() > 0) {
										int iSerialNumber = ar_list_ProducerPurchase2
												.get(0).getSerialNo();
										// The deleted row's serial number, date and shift come
										// from the fetched list entry, which still holds them
										// after the database delete, and are passed to
										// UpdateSubpurchaseForSerialDelete.
										dbHelper.DeleteSubpurchase(ar_list_ProducerPurchase2
												.get(0).getPurchaseID());
										dbHelper.UpdateSubpurchaseForSerialDelete(Integer
												.valueOf(iSerialNumber), ar_list_ProducerPurchase2.get(0).getpurchaseDate(),
												ar_list_ProducerPurchase2.get(0).getShiftType());
										ar_list_ProducerPurchase2 = dbHelper
												.getAllSubpurchaseForMember(Integer
														.valueOf(l_imemberID
																.intValue()));
									}
									while (ar_list_ProducerMissingSubPurchase
											.size() > 0) {
										int iSerialNumber = ar_list_ProducerMissingSubPurchase
												.get(0).getSerialNo();
										dbHelper.DeleteMissingEntry(ar_list_ProducerMissingSubPurchase
												.get(0).getMissEntryID());
										dbHelper.UpdateMissingForSerialDelete(Integer
												.valueOf(iSerialNumber), ar_list_ProducerMissingSubPurchase.get(0).getDate(),
												ar_list_ProducerMissingSubPurchase.get(0).getl_Shift());
										ar_list_ProducerMissingSubPurchase = dbHelper
												.getAllMissingEntryForMember(Integer
														.valueOf(l_imemberID
																.intValue()));
									}
									while (ar_list_ProducerAdvance2.size() > 0) {
										dbHelper.DeleteAdvanceFor(ar_list_ProducerAdvance2
												.get(0).getAdvanceID());
										ar_list_ProducerAdvance2 = dbHelper
												.getAllAdvanceForMember(Integer
														.valueOf(l_imemberID
																.intValue()));
									}
									// The producer row goes last, after its dependent rows, and
									// the screen closes without setting a result.
									dbHelper.DeleteMember(l_imemberID);
									Toast.makeText(
											Frm_Producer_UpdateActivity.this,
											R.string.CONST_PRODUCER_LIST_PRO_DELETE_SUCCESS,
											Toast.LENGTH_LONG).show();
									finish();
								}
							});

					title.setText(R.string.txt_rdoption_no);
					builder.setNegativeButton(title.getText(), null);
					builder.show();

				} catch (Exception e) {
					Log.e("Error Message", e.getMessage());
				}

			}
		});
		btnCancelMember.setOnClickListener(new View.OnClickListener() {

			// Returns RESULT_CANCELED with an empty intent, so the caller can tell that nothing
			// was saved.
			public void onClick(View v) {
				Intent intent = new Intent();
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});
		rdgMilktype
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					// Maps the checked radio to the milk-type code sent with saves: buffalo 2, cow
					// 1, none 0; any other id leaves the code unchanged.
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.milktypeBuffalow:
							m_default_milk_type_id = 2;
							break;
						case R.id.milktypeCow:
							m_default_milk_type_id = 1;
							break;
						case R.id.milktypeNone:
							m_default_milk_type_id = 0;
							break;
						}
					}
				});

	}

	/**
	 * First reads the form into the fields the save handlers use and sets the shared
	 * Constants.CONST_MEMBER_INCENTIVE, so these side effects happen even when it returns false.
	 * It returns false with a message for an empty name, an empty number, or a non-empty email
	 * that fails Constants.g_emailPattern, and true otherwise.
	 */
	Boolean Validate_input() {
		MemIncentiveAmt = "";
		if (optBank.isChecked() == true) {
			m_iModeOfPayment = 1;
		} else if (optCash.isChecked() == true) {
			m_iModeOfPayment = 2;
		}

		// A blank animal count becomes "0", so Integer.valueOf in the save handlers gets a number.
		if (textNoOfBuffalos.getText().toString().length() == 0) {
			textNoOfBuffalos.setText("0");
		}
		if (textNoOfCows.getText().toString().length() == 0) {
			textNoOfCows.setText("0");
		}
		if (chekboxIncentive.isChecked()) {

			tablerowIncentiveAmt.setVisibility(View.VISIBLE);
			// The save handlers read this static as the incentive flag when they build the
			// producer, so it is set here right before them.
			Constants.CONST_MEMBER_INCENTIVE = Constants.CONST_MEMBER_PROVIDE_INCENTIVE;
			MemIncentiveAmt = edtxtIncentive.getText().toString();
		} else {
			tablerowIncentiveAmt.setVisibility(View.GONE);
			Constants.CONST_MEMBER_INCENTIVE = Constants.CONST_MEMBER_NOT_PROVIDE_INCENTIVE;
			MemIncentiveAmt = "0";
		}
		m_stRF_ID = txtRF_ID.getText().toString();
		if(rdGenderMale.isChecked()){
			m_iProducerGender = 1;
		}else if(rdGenderFeMale.isChecked()){
			m_iProducerGender = 2;
		}
		if(rbActive.isChecked()){
			m_iProducerStatus = 1;
			
		}else if(rbInactive.isChecked()){	
			m_iProducerStatus = 2;
		}
		// The long item id is converted through its decimal text; an id outside the int range
		// would make Integer.valueOf throw.
		m_iProducerCaste = Integer.valueOf(""+sprCaste.getSelectedItemId());
		final TextView lableTextView = new TextView(Frm_Producer_UpdateActivity.this);
		if (textMemberName.getText().toString().trim().length() == 0) {
			lableTextView.setText(R.string.txt_f_p_e_Producer_Name);
			utl.showMsg(Frm_Producer_UpdateActivity.this,"Message",lableTextView.getText().toString());
			textMemberName.requestFocus();
			return false;
		} else if (textMemberNumber.getText().toString().trim().length() == 0) {
			lableTextView.setText(R.string.txt_f_p_e_Producer_Num);
			utl.showMsg(Frm_Producer_UpdateActivity.this,"Message",lableTextView.getText().toString());
			textMemberNumber.requestFocus();
			return false;
		}else{
			// The email is checked only after the name and number pass, and an empty email is
			// accepted.
			if (edtxtEmailID.getText().toString().trim().length() != 0) {
				if(edtxtEmailID.getText().toString().trim().matches(Constants.g_emailPattern))
				{
					return true;
				} else {
					lableTextView.setText("Invalid emailid");
					utl.showMsg(Frm_Producer_UpdateActivity.this,"Message",lableTextView.getText().toString());
					edtxtEmailID.requestFocus();
					return false;
				}
			}
		}
		return true;
	}
}
