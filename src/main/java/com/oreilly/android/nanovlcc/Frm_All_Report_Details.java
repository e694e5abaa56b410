/*
 * Reports menu: five buttons share one click handler that switches on the view id. Four buttons
 * open a report activity, and the close button finishes this screen and returns to the previous
 * one. No data is read or passed here; each report screen loads its own data.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Frm_All_Report_Details extends Activity implements View.OnClickListener{
	
	Button btnPruchaseReport,btnPaymentReport,btnExpenseDeductionReport,btnProcurementSummary;
	Button btnclose;
	
	final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Publishes this activity's context in the home screen's static field, overwriting the
		// previous value.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext=context;
		setContentView(R.layout.frm_all_report_details);
		
		btnPruchaseReport=(Button)findViewById(R.id.btnPurchase_Report);
		btnProcurementSummary=(Button)findViewById(R.id.btnProcurementSummary);
		btnPaymentReport=(Button)findViewById(R.id.btnPurchase_Payment_Report);
		btnExpenseDeductionReport=(Button)findViewById(R.id.btnExpense_deduction_Report);
		btnclose=(Button)findViewById(R.id.btnCloseReport);
		
		btnPruchaseReport.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnProcurementSummary.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnPaymentReport.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnExpenseDeductionReport.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnclose.setBackgroundResource(R.drawable.focusbtnblackcolor);
		
		// The activity itself listens for all five buttons, so every new button must also get a
		// case in onClick.
		btnPruchaseReport.setOnClickListener(this);
		btnProcurementSummary.setOnClickListener(this);
		btnPaymentReport.setOnClickListener(this);
		btnExpenseDeductionReport.setOnClickListener(this);
		btnclose.setOnClickListener(this);
	}

	@Override
	public void onClick(View vMainReports) {
		// Ids with no case fall to default and do nothing.
		switch (vMainReports.getId()) {
		case R.id.btnPurchase_Report:
			startActivity(new Intent(Frm_All_Report_Details.this,
					Frm_Producer_Procurement_Report.class));
			break;

		case R.id.btnPurchase_Payment_Report:
			startActivity(new Intent(Frm_All_Report_Details.this,
					Frm_Bill_Report.class));
			break;

		case R.id.btnExpense_deduction_Report:
			startActivity(new Intent(Frm_All_Report_Details.this,
					Frm_Expense_Deduction_Report.class));
			break;
			
		case R.id.btnProcurementSummary:
			startActivity(new Intent(Frm_All_Report_Details.this,
					Frm_Producer_Procurement_Summary_Report.class));
			break;
		case R.id.btnCloseReport:
			// Only closes this menu; the report screens it opened have their own back stack
			// entries.
			finish();
			
			break;
		
		default:
			break;
		}		
	}

}
