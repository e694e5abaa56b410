/*
 * Holds one advance record in plain mutable fields: the advance, member and advance-type ids, a
 * date as a long, quantity and amounts as doubles, deduction settings and free-text remarks. The
 * ten-argument constructor fills most fields, and getters and setters then read or replace them
 * one at a time. No method checks or derives anything.
 */
package com.oreilly.android.property;

public class Property_Advance {
	int AdvanceID;
	int l_iMemberID;
	long m_lnDate;
	int i_AdvancetypeID;
	/**
	 * This is not a constructor argument, so it stays 0.0 until SetPurchaseAmount is called.
	 */
	double l_dbPurchaseAmount;
	double l_dblQty;
	double l_dblAmt;
	double AutoAdvanceAmt;
	int  AdvanceDeductionType;
	int AdvanceDeductionDate;
	String  Remarks;

	/**
	 * Arguments are matched by position, with Qty_ before Amt_ and AutoAdvanceAmt_. Because these
	 * three doubles sit side by side, swapping two of them still compiles.
	 */
	public Property_Advance(int AdvanceID_, int MemberID_, long Date_, 
			int AdvanceTypeID_, double Qty_, double Amt_,double AutoAdvanceAmt_,
			int AdvanceDeductionType_,int AdvanceDeductionDate_, String Remarks_)
	{
		AdvanceID = AdvanceID_;
		l_iMemberID = MemberID_;
		m_lnDate = Date_;
		i_AdvancetypeID = AdvanceTypeID_;
		l_dblQty = Qty_;
		l_dblAmt = Amt_;
		AutoAdvanceAmt = AutoAdvanceAmt_;
		AdvanceDeductionType = AdvanceDeductionType_;
		AdvanceDeductionDate = AdvanceDeductionDate_;
		Remarks = Remarks_;


	}



	public double getAutoAdvanceAmt(){
		return AutoAdvanceAmt;
	}

	public int getAdvanceDeductionType(){
		return AdvanceDeductionType;
	}

	public int getAdvanceDeductionDate(){
		return AdvanceDeductionDate;
	}

	public String getRemarks(){
		return Remarks;
	}


	public double getQty(){
		return l_dblQty;
	}

	public double getAmt(){
		return l_dblAmt;
	}

	public int getAdvanceTypeID(){
		return i_AdvancetypeID;
	}

	public int getMemberID(){
		return l_iMemberID;
	}

	public int getAdvanceID(){
		return AdvanceID;
	}

	public long getDate(){
		return m_lnDate;
	}

	public void setMemberID(int MemberID){
		l_iMemberID = MemberID;
	}

	public void setRemarks(String Remarks){
		this.Remarks = Remarks;
	}

	public void setAdvanceID(int AdvanceID){
		this.AdvanceID = AdvanceID;
	}

	public void SetDate(long dDate){
		m_lnDate = dDate;
	}

	public void SetAdvanceDeductionDate(int AdvanceDeductiondate){
		AdvanceDeductionDate = AdvanceDeductiondate;
	}

	/**
	 * Takes a boxed Double and unboxes it into the primitive field, so a null argument throws
	 * NullPointerException. SetAmt, SetQty and SetPurchaseAmount behave the same way.
	 */
	public void  SetAutoAdvanceAmt(Double AutoAdvanceAmount){
		AutoAdvanceAmt = AutoAdvanceAmount;
	}

	public void SetAdvanceDeductionType(int AdvanceDeductionType){
		this.AdvanceDeductionType = AdvanceDeductionType;
	}

	public void SetAmt(Double Amt){
		l_dblAmt = Amt;
	}

	public void SetQty(Double Qty){
		l_dblQty = Qty;
	}

	public void SetAdvanceTypeID(int  AdvanceTypeID){
		i_AdvancetypeID = AdvanceTypeID;
	}

	/**
	 * Boxes the primitive field, so it never returns null and gives 0.0 when no purchase amount
	 * has been set.
	 */
	public Double getPurchaseAmount(){
		return l_dbPurchaseAmount;
	}


	public void SetPurchaseAmount(Double PurchaseAmount){
		l_dbPurchaseAmount = PurchaseAmount;
	}



}
