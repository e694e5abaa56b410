package com.oreilly.android.nanovlcc;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.oreilly.android.property.Property_Producer;
import com.oreilly.android.property.Property_Subpurchase;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Background work started from the purchase list. r_con must be the Activity the progress dialog
 * and the closing message are shown on.
 */
@SuppressLint("SimpleDateFormat")
public class CommonFunctions {

	public Context r_con;
	ProgressDialog barProgressDialog;
	DatabaseHelper dbHelper;
	Utilities utl = new Utilities();
	public Async_DownloadFilesTask r_Async_DownloadFilesTask = new Async_DownloadFilesTask();

	/**
	 * Layout of params[0]: the kind of work (CONST_ASYNC_TASK_SEND_MILK_PURCHASE_SMS), the session
	 * date in millis and the shift (1 AM, 2 PM). The result lists the numbers an SMS went to.
	 */
	public class Async_DownloadFilesTask extends AsyncTask<ArrayList<String>, Integer, ArrayList<String>> {

		@Override
		protected void onPreExecute() {
			barProgressDialog = new ProgressDialog(r_con);
			barProgressDialog.setTitle("SMS Milk Purchase");
			barProgressDialog.setMessage("Sending SMS to producers ...");
			barProgressDialog.setCancelable(false);
			barProgressDialog.show();
		}

		@Override
		protected ArrayList<String> doInBackground(ArrayList<String>... params) {
			ArrayList<String> l_alSent = new ArrayList<String>();
			if (params[0].get(0).equals(Constants.CONST_ASYNC_TASK_SEND_MILK_PURCHASE_SMS)) {
				long l_lnDate = Long.valueOf(params[0].get(1));
				int l_iShift = Integer.valueOf(params[0].get(2));
				String l_strDate = new SimpleDateFormat("d/M/yyyy").format(new Date(l_lnDate));
				String l_strShift = (l_iShift == 1) ? "Am" : "Pm";
				dbHelper = new DatabaseHelper(r_con);
				List<Property_Subpurchase> l_lstPurchase = dbHelper.getAllViewMembSubpur(l_lnDate, l_iShift);
				for (int i = 0; i < l_lstPurchase.size(); i++) {
					Property_Producer l_Producer = dbHelper.getMemberDetails(l_lstPurchase.get(i).getMemberID());
					String l_strCell = (l_Producer == null || l_Producer.getCellNumber() == null) ? "" : l_Producer.getCellNumber().trim();
					if (!l_strCell.equals("")) {
						utl.sendSMS(r_con, fun_purchase_sms(l_lstPurchase.get(i), l_strDate, l_strShift), l_strCell);
						l_alSent.add(l_strCell);
					}
				}
			}
			return l_alSent;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {
			if (barProgressDialog != null) {
				barProgressDialog.dismiss();
			}
			utl.showMsg(r_con, "SMS Milk Purchase", "SMS sent to " + result.size() + " producers");
		}
	}

	/**
	 * One producer's purchase with the fields the purchase print/SMS settings switch on, in the
	 * order of Utilities.runUdpPurchasePrint_en, without the printer padding.
	 */
	private String fun_purchase_sms(Property_Subpurchase subpurchase, String strDate, String strShift) {
		DecimalFormat df = new DecimalFormat("0.00");
		Double totalIncentive = subpurchase.getLiters() * subpurchase.getIncentive();
		Double totalAmount = (subpurchase.getLiters() * subpurchase.getRate()) + totalIncentive;
		String msg = subpurchase.getMemberName() + "\nProducer No : " + subpurchase.getMemberNumber();
		if (Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_PURCHASE_DAT_SHIFT_VALUE_YES) {
			msg += "\nDate : " + strDate + " " + strShift;
		}
		if (Constants.CONST_PURCHASE_SEND_MILK_TYPE_YES_NO == Constants.CONST_PURCHASE_SEND_MILK_TYPE_YES) {
			msg += (subpurchase.getMilkType() == Constants.CONST_MILK_TYPE_COW_VALUE) ? "\nMilk : Cow" : "\nMilk : Buffalo";
		}
		if (Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_LITER_VALUE_YES) {
			msg += "\nQty : " + df.format(subpurchase.getLiters());
		}
		if (Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_FAT_VALUE_YES) {
			msg += "\nFAT : " + df.format(subpurchase.getFAT());
		}
		if (Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_SNF_VALUE_YES) {
			msg += "\nSNF : " + df.format(subpurchase.getSNF());
		}
		if (Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_CLR_VALUE_YES) {
			msg += "\nCLR : " + df.format(subpurchase.getCLR());
		}
		if (Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE == Constants.CONST_SETTINGS_SEND_WATER_PERCENTAGE_YES) {
			msg += "\nWater % : " + subpurchase.getWaterPercentage();
		}
		if (Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES_NO == Constants.CONST_PURCHASE_SEND_RATE_VALUE_YES) {
			msg += "\nRate : Rs. " + df.format(subpurchase.getRate());
		}
		if (Constants.CONST_SETTING_INCENTIVE == Constants.CONST_PROCUREMENT_INCENTIVE_YES) {
			msg += "\nIncentive : Rs. " + df.format(totalIncentive);
		}
		if (Constants.CONST_PURCHASE_SEND_TOTAL_AMOUNT_YES_NO == Constants.CONST_PURCHASE_SEND_TOTAL_AMOUNT_YES) {
			msg += "\nTotal : Rs. " + df.format(totalAmount);
		}
		return msg;
	}
}
