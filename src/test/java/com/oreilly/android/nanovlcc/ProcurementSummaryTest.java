package com.oreilly.android.nanovlcc;

import static com.oreilly.android.nanovlcc.ReportFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the procurement summary for one shift and for a period, in each order, and its print. */
@RunWith(RobolectricTestRunner.class)
public class ProcurementSummaryTest {

	private static String names(Frm_Producer_Procurement_Summary_Report s) {
		ListAdapter rows = ((GridView) s.findViewById(R.id.grdSeparateReport)).getAdapter();
		String names = "";
		for (int i = 0; i < rows.getCount(); i++)
			names += ((TextView) rows.getView(i, null, null).findViewById(R.id.lblProducernamegrid)).getText() + " ";
		return names.trim();
	}

	@Test
	public void shiftAndPeriodSortedByLitresFatSnfAndPrinted() throws Exception {
		db = StartTest.pointAtThisMachine();
		db.AddRegisterKey("TEST-KEY");
		db.UpdateSettings(Constants.CONST_SETTINGS_ID_PRINTER_TYPE, "" + Constants.CONST_PRINTER_TYPE_ALWAYS_ASK);
		int asha = producer("1", "Asha", "0", ""), bala = producer("2", "Bala", "0", ""), chitra = producer("3", "Chitra", "0", "");
		purchase(asha, day(0), 1, 10, 4.0, 8.5, 32.5);
		purchase(asha, day(0), 2, 6, 5.0, 9.0, 35.5);
		purchase(asha, day(-1), 1, 4, 3.5, 8.0, 30.25);
		purchase(bala, day(0), 1, 12, 3.8, 8.8, 31.75);
		purchase(chitra, day(0), 1, 8, 4.5, 8.2, 33.0);
		Frm_HomeScreenMainActivity home = StartTest.start();
		Frm_All_Report_Details menu = open(home, R.id.btnfrmMainProducerReports, Frm_All_Report_Details.class);
		Frm_Producer_Procurement_Summary_Report s = open(menu, R.id.btnProcurementSummary, Frm_Producer_Procurement_Summary_Report.class);

		// Today's AM shift, in ascending litres, FAT and SNF.
		assertEquals("Chitra Asha Bala", names(s));
		s.findViewById(R.id.rdgReportProducerFAT).performClick();
		assertEquals("Bala Asha Chitra", names(s));
		s.findViewById(R.id.rdgReportProducerSNF).performClick();
		assertEquals("Chitra Asha Bala", names(s));
		s.findViewById(R.id.rbReportSingleShiftPM).performClick();
		assertEquals("Asha", names(s));

		// The period from yesterday holds all of Asha's milk: 20 litres at FAT 4.20.
		s.findViewById(R.id.rbReportPeriod).performClick();
		s.findViewById(R.id.rdgReportProducerLtr).performClick();
		pickDate(s, R.id.btnSelectFromDateSeprateReport, -1);
		assertEquals("Chitra Bala Asha", names(s));
		TextView fat = ((GridView) s.findViewById(R.id.grdSeparateReport)).getAdapter().getView(2, null, null).findViewById(R.id.lblFATgrid);
		assertEquals("4.20", fat.getText());

		// Printed as a thermal slip: totals use each producer's litres times its average rate.
		String printed = print(s, R.id.btnprocsummPrintReport, R.id.rdThermalPrint, "PROCUREMENT SUMMARY",
				"\nTotal Ltrs : 40.00 Total Amnt: 1300.00\n", "1    CM 20.00 4.20 8.55 32.75  655.00\n");
		assertTrue(printed, printed.endsWith("\u001bm"));

		// A reversed period shows the message and an empty grid.
		pickDate(s, R.id.btnSelectToDateSeprateReport, -2);
		assertEquals("From Date cannot be greater than ToDate", message());
		assertEquals("", names(s));
	}
}
