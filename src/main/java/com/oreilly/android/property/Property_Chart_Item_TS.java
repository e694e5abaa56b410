/*
 * Holds one rate-chart entry that pairs a ChartItemTS value with its rate and ties it to a chart
 * through RateChartID. All four fields are private and are reached only through getters and
 * setters.
 */
package com.oreilly.android.property;

public class Property_Chart_Item_TS {
	private long ChartItemID;
	private long RateChartID;
	private double ChartItemTS;
	private double ChartItemTSRate;

	/**
	 * The item id comes first and the chart id second. Both are long, so swapping them is not
	 * caught by the compiler.
	 */
	public Property_Chart_Item_TS(long ChartItemID_, long RateChartID_, double ChartItemTS_, double ChartItemTSRate_)
	{
		ChartItemID = ChartItemID_;
		RateChartID = RateChartID_;
		ChartItemTS = ChartItemTS_;
		ChartItemTSRate = ChartItemTSRate_;
	}
	public long getChartItemID(){
		return ChartItemID;
	}
	public long getRateChartID(){
		return RateChartID;
	}

	public double getChartItemTS(){
		return ChartItemTS;
	}

	public double getChartItemTSRate(){
		return ChartItemTSRate;
	}

	public void SetRateChartID(long RateChartID_){
		RateChartID = RateChartID_;
	}

	public void SetChartItemID(long ChartItemID_){
		ChartItemID = ChartItemID_;
	}

	public void SetChartItemTS(double ChartItemTS_){
		ChartItemTS = ChartItemTS_;
	}

	public void SetChartItemTSRate(double ChartItemTSRate_){
		ChartItemTSRate = ChartItemTSRate_;
	}



}
