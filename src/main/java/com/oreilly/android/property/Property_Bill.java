/*
 * Holds a bill's id, its bill date and the from and to dates of the period it covers. Each date is
 * a long, set by the constructor and replaceable through its setter.
 */
package com.oreilly.android.property;

public class Property_Bill {


	int BillID;
	long BillDate;
	long BillFromDate;
	long BillToDate;

	
	/**
	 * Arguments follow field order: id, bill date, period start, period end.
	 */
	public Property_Bill(int BillID_, long BillDate_, long BillFromDate_, long BillToDate_)
	{
		BillID = BillID_;
		BillDate = BillDate_;
		BillFromDate = BillFromDate_;
		BillToDate = BillToDate_ ;
	
		
	}
	
	public int getBillID(){
		return BillID;
	}
	public long getBillDate(){
		return BillDate;
	}
		

	public long getBillFromDate(){
		return BillFromDate;
	}
	
	
	public long getBillToDate(){
		return BillToDate;
	}
	
	public void setBillID(int BillID_){
		BillID = BillID_;
	}
	
	
	public void setBillDate(long BillDate_){
		BillDate = BillDate_;
	}
	
	
	public void setBillFromDate(long BillFromDate_){
		BillFromDate = BillFromDate_;
	}
	
	public void setBillToDate(long BillToDate_){
		BillToDate = BillToDate_;
	}
	
	
	
	
	
	
}
