/*
 * Describes one rate chart by id, type, milk type and last-update time. It can also carry the list
 * of Property_RateChartItem rows for that chart, attached only through setRateChartItem.
 */
package com.oreilly.android.property;

import java.util.List;

public class Property_RateChart {

	private long RateChartID;
	private int  RateChartType;
	private int  RateChartMilkType;
	/**
	 * This is a boxed Long and stays null after the no-argument constructor, so
	 * getRateChartLastUpdate throws NullPointerException until the time has been set.
	 */
	private Long RateChartLastUpdateTime;

	/**
	 * Neither constructor sets this list, so it stays null until setRateChartItem is called. The
	 * setter keeps the caller's own list, so later changes to that list show through.
	 */
	private List<Property_RateChartItem>RateChartItem;

	public Property_RateChart()
	{

	}

	public Property_RateChart(long RateChartID_, int  RateChartType_, int MilkType_,long RateChartLastUpdateTime_)
	{
		RateChartID = RateChartID_;
		RateChartType = RateChartType_;
		RateChartMilkType = MilkType_;
		RateChartLastUpdateTime = RateChartLastUpdateTime_;
	}

	public long getRateChartID(){
		return RateChartID;
	}
	public int getRateChartType(){
		return RateChartType;
	}

	public int getRateChartMilkType(){
		return RateChartMilkType;
	}


	public List<Property_RateChartItem> getRateChartItem(){
		return RateChartItem;
	}

	public void setRateChart(long ID_){
		RateChartID = ID_;
	}

	public void setRateChartType(int Type){
		RateChartType = Type;
	}

	public void setRateChartMilkType(int Type){
		RateChartMilkType = Type;
	}
	public void  setRateChartItem(List<Property_RateChartItem>RateChartItem_){

		RateChartItem = RateChartItem_;

	}

	public void setRateChartLastUpdate(long RateChartlastupdatetime_){
		RateChartLastUpdateTime = RateChartlastupdatetime_;
	}

	public long getRateChartLastUpdate(){
		return RateChartLastUpdateTime ;
	}



}
