/*
 * Sends RF-ID tags over loopback UDP to the producer entry screen and checks how it reacts. A tag
 * not yet stored only fills the RF-ID field. A tag stored for a producer loads that producer's
 * number and name and replaces the add button with update. scan keeps resending because the
 * screen's listener may not be bound when the first packet goes out.
 */
package com.oreilly.android.nanovlcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tag read on the producer screen's RF-ID port (UDP 9600): its own JVM, since the port stays bound. */
@RunWith(RobolectricTestRunner.class)
public class ProducerRfIdTest {

	/** Sends the tag to the screen's port until the screen shows it took it (the listener starts late). */
	private static boolean scan(String tag, BooleanSupplier taken) throws Exception {
		// The sending socket is bound to any free port, and try-with-resources closes it once the
		// loop ends.
		try (DatagramSocket reader = new DatagramSocket()) {
			// The tag is sent at most 50 times, 200 ms apart (about ten seconds), stopping as soon
			// as the condition holds. The condition is checked once more after the loop.
			for (int i = 0; i < 50 && !taken.getAsBoolean(); i++) {
				// tag.length() as the byte count matches getBytes() only for single-byte
				// characters, such as the ASCII tags sent here.
				reader.send(new DatagramPacket(tag.getBytes(), tag.length(), InetAddress.getByName("127.0.0.1"), 9600));
				Thread.sleep(200);
				// Idling runs the UI updates the listener posted, so the condition can see them.
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		return taken.getAsBoolean();
	}

	@Test
	public void freeTagFillsFieldAndKnownTagOpensProducer() throws Exception {
		DatabaseHelper db = ProducerTest.pointAtThisMachine();
		db.AddMember(ProducerTest.producer("21", "Meena", "TAG-21", ""));
		Frm_Producer_List_Activity list = ProducerTest.openProducerList().get();
		list.findViewById(R.id.btnAddMember).performClick();
		Frm_Producer_UpdateActivity entry = ProducerTest.follow(list, Frm_Producer_UpdateActivity.class);
		EditText rfId = entry.findViewById(R.id.edtxtRF_ID);
		EditText name = entry.findViewById(R.id.edtxtMemberName);

		assertTrue(scan("TAG-NEW", () -> rfId.getText().toString().equals("TAG-NEW")));
		assertEquals("", name.getText().toString());
		assertEquals(View.GONE, entry.findViewById(R.id.btnupdateMember).getVisibility());

		assertTrue(scan("TAG-21", () -> name.getText().toString().equals("Meena")));
		assertEquals("21", ((EditText) entry.findViewById(R.id.edtxtMemberNumber)).getText().toString());
		assertEquals(View.VISIBLE, entry.findViewById(R.id.btnupdateMember).getVisibility());
		assertEquals(View.GONE, entry.findViewById(R.id.btnaddMember).getVisibility());
	}
}
