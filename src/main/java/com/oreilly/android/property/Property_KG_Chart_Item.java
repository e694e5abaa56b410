/*
 * Holds one KG chart entry: its own id, the id of its rate chart and a single fat rate as a
 * double.
 */
package com.oreilly.android.property;

public class Property_KG_Chart_Item {
	private long KGChartItemID;
	private long RateChartID;
	private double ChartItemKGFATRate;


	/**
	 * The rate arrives as a boxed Double and is unboxed into the primitive field, so passing null
	 * throws NullPointerException.
	 */
	public Property_KG_Chart_Item(long KGChartItemID_, long RateChartID_, Double ChartItemKGFATRate_)
	{
		KGChartItemID = KGChartItemID_;
		RateChartID = RateChartID_;
		ChartItemKGFATRate = ChartItemKGFATRate_;
	}

	public long getKGChartItemID(){
		return KGChartItemID;
	}
	
	public long getRateChartID(){
		return RateChartID;
	}
	
	public double getChartItemKGFATRate(){
		return ChartItemKGFATRate;
	}
	
	public void SetKGChartItemID(long KGChartItemID){
		this.KGChartItemID = KGChartItemID;
	}
	
	public void SetRateChartID(long RateChartID){
		this.RateChartID = RateChartID;
	}
	
	public void SetChartItemKGFATRate(double ChartItemKGFATRate){
		this.ChartItemKGFATRate = ChartItemKGFATRate ;
	}
}
