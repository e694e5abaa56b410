/*
 * Holds one missing-entry record for a member: its id, a date as a long, and shift, milk type and
 * serial number as ints. Quantity and rate are kept as boxed Doubles.
 */
package com.oreilly.android.property;

public class Property_Missing_Entry {
	int MissEntryID;
	int l_iMemberID;
	long m_lnDate;
	int  l_Shift;
	int l_MilkType;
	int m_iSerialNo;  
	/**
	 * The constructor boxes its double arguments, so quantity and rate start non-null. SetQty and
	 * SetRate accept null, and the getters return whatever was stored.
	 */
	Double l_dblQty;  
	Double l_dblRate;  

	/**
	 * Argument order is id, member, date, shift, milk type, serial number, quantity, rate.
	 */
	public Property_Missing_Entry(int MissEntryID_, int MemberID_, long Date_, int Shift_, int MilkType_,
			int SerialNo_,double Qty_, double Rate_)
	{
		MissEntryID = MissEntryID_;
		l_iMemberID = MemberID_;
		m_lnDate = Date_;
		l_Shift = Shift_;
		l_MilkType = MilkType_;
		m_iSerialNo = SerialNo_;  
		l_dblQty = Qty_;  
		l_dblRate = Rate_;  
	}



	public int getSerialNo(){
		return m_iSerialNo;
	}

	public Double getQty(){
		return l_dblQty;
	}

	public Double getRate(){
		return l_dblRate;
	}

	public int getl_MilkType(){
		return l_MilkType;
	}

	public int getMemberID(){
		return l_iMemberID;
	}

	public int getMissEntryID(){
		return MissEntryID;
	}

	public int getl_Shift(){
		return l_Shift;
	}

	public long getDate(){
		return m_lnDate;
	}

	public void setl_Shift(int LShift){
		l_Shift = LShift;
	}

	public void setMemberID(int MemberID){
		l_iMemberID = MemberID;
	}

	public void setMissEntryID(int MissEntryID1){
		MissEntryID = MissEntryID1;
	}

	public void SetDate(long dDate){
		m_lnDate = dDate;
	}

	public void SetRate(Double dRate){
		l_dblRate = dRate;
	}

	public void SetQty(Double dQty){
		l_dblQty = dQty;
	}

	public void SetSerialNo(int iSerialNo){
		m_iSerialNo = iSerialNo;
	}

	public void Setl_MilkType(int itype){
		l_MilkType = itype;
	}

}
