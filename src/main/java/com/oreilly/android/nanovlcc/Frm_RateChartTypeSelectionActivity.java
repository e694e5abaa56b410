/*
 * Lets the user pick cow or buffalo milk before opening the rate chart generation screen. Each
 * button writes its milk type into the static Constants.CONST_RATE_CHART_MILK_TYPE, starts
 * Frm_Rate_Chart_Generation and finishes. The choice is therefore carried by shared static state
 * rather than an Intent extra, and this screen is not left on the back stack.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Frm_RateChartTypeSelectionActivity extends Activity {
	private DatabaseHelper dbHelper;
	private Utilities utl;
	final Context context = this;
	
	private RelativeLayout l_linear;
	private Button btnCowMilkType;
	private Button btnBuffaloMilkType;
		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Sets the shared static context on the home screen class, as the registry screen does.
		Frm_HomeScreenMainActivity.ctxTransporterRatechartContext = context;
		
		setContentView(R.layout.frm_rate_chart_list);
		
		dbHelper = new DatabaseHelper(this);
		utl = new Utilities();
		
		l_linear = (RelativeLayout) findViewById(R.id.relativelayout);
		
		btnCowMilkType = (Button) findViewById(R.id.btnCowMilkRateChart);
		btnBuffaloMilkType = (Button) findViewById(R.id.btnBuffaloRateChart);
				
		btnCowMilkType.requestFocus();
		
		btnCowMilkType.setBackgroundResource(R.drawable.focusbtnblackcolor);
		btnBuffaloMilkType.setBackgroundResource(R.drawable.focusbtnblackcolor);
					
		btnCowMilkType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Assigned before startActivity so the value is already in place when the next
				// screen is created.
				Constants.CONST_RATE_CHART_MILK_TYPE = Constants.CONST_MILK_TYPE_COW_VALUE;
				
				Intent intent = new Intent(Frm_RateChartTypeSelectionActivity.this,Frm_Rate_Chart_Generation.class);
				startActivity(intent);
				finish();
			}

		});
		
		
		btnBuffaloMilkType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Constants.CONST_RATE_CHART_MILK_TYPE = Constants.CONST_MILK_TYPE_BUFFALO_VALUE;
				
				Intent intent = new Intent(Frm_RateChartTypeSelectionActivity.this,Frm_Rate_Chart_Generation.class);
				startActivity(intent);
				finish();
				
			}

		});

	}
}
