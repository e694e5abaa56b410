/*
 * Holds one row of a rate chart: a fat value, an SNF value and a rate, together with the row's own
 * id and the id of the chart it belongs to.
 */
package com.oreilly.android.property;

public class Property_RateChartItem {
	private long RateChartID;
	private long RateChartItemID;
	private double RateChartItemFAT;
	private double RateChartItemSNF;
	private double RateChartItemRate;

	/**
	 * The first argument is the item id and the second the chart id, the reverse of the field
	 * declaration order. Both are long, so a swap still compiles. The three doubles that follow
	 * are fat, SNF and rate, in that order.
	 */
	public Property_RateChartItem(long RateChartItem_,long RateChartID_, double RateChartItemFAT_, double RateChartItemSNF_, double RateChartItemRate_)
	{
		RateChartID = RateChartID_;
		RateChartItemID = RateChartItem_ ;
		RateChartItemFAT = RateChartItemFAT_;
		RateChartItemSNF = RateChartItemSNF_;
		RateChartItemRate = RateChartItemRate_;
	}

	public long getRateChartID(){
		return RateChartID;
	}

	public long getRateChartItemID(){
		return RateChartItemID;
	}

	public double getRateChartItemFAT(){
		return RateChartItemFAT;
	}
	public double getRateChartItemSNF(){
		return RateChartItemSNF;
	}
	public double getRateChartItemRate(){
		return RateChartItemRate;
	}

	public void SetRateChartID(long ChartID_){
		RateChartID = ChartID_;
	}

	public void SetRateChartItem_ID(long ID_){
		RateChartItemID = ID_;
	}

	public void SetRateChartItem_FAT(double dbl_){
		RateChartItemFAT = dbl_;
	}

	public void SetRateChartItem_SNF(double dbl_){
		RateChartItemSNF = dbl_;
	}

	public void SetRateChartItem_Rate(double dbl_){
		RateChartItemRate = dbl_;
	}




}
