/*
 * Holds one deduction against an advance: its own id, a date as a long, the advance id it applies
 * to, the deducted amount and a bill-generation id. All of these are readable and replaceable
 * through getters and setters.
 */
package com.oreilly.android.property;

public class Property_Advance_Deduction {
	int i_AdvancedeductionID;
	int AdvanceID;
	long m_lnDate;
	double DeductionAmt;
	int BillGenID ;
	
	/**
	 * The date is the second argument, before AdvanceID_, so the argument order differs from the
	 * field order.
	 */
	public Property_Advance_Deduction(int i_AdvancedeductionID_,long m_lnDate_,int AdvanceID_, double DeductionAmt_, int BillGenID_)
	{
		i_AdvancedeductionID = i_AdvancedeductionID_;
		m_lnDate = m_lnDate_;
		AdvanceID = AdvanceID_;
		DeductionAmt = DeductionAmt_ ;
		BillGenID = BillGenID_;
	}
	
	public double getDeductionAmt(){
		return DeductionAmt;
	}
	
	public int geti_AdvancedeductionID(){
		return i_AdvancedeductionID;
	}
	public int getBillGenID(){
		return BillGenID ;
	}
	
	public int getAdvanceID(){
		return AdvanceID;
	}
	public long getDate(){
		return m_lnDate;
	}
		
	public void setBillGenID(int BillGenID){
		this.BillGenID = BillGenID;
	}
	public void setAdvanceID(int AdvanceID){
		this.AdvanceID = AdvanceID;
	}
	
	
	public void SetDate(long dDate){
		m_lnDate = dDate;
	}
	
	public void SetDeductionAmt(double DeductionAmt_){
		DeductionAmt = DeductionAmt_;
	}
		
		
	public void Seti_AdvancedeductionID(int i_AdvancedeductionID_){
		i_AdvancedeductionID = i_AdvancedeductionID_;
	}
	
}
