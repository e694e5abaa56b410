/*
 * A plain holder with no logic. The constructor copies its 28 arguments into package-visible
 * fields and the getters return them; after construction only the member number, FAT and SNF have
 * setters.
 */
package com.oreilly.android.property;

/**
 * Holds one milk purchase (a SubPurchase row): the producer, date, shift and serial, the readings
 * and their rate, and the status and overwrite flags of each reading. Readings and rate are boxed
 * Doubles.
 */
public class Property_Subpurchase {
	/**
	 * The fields have no access modifier, so other classes in com.oreilly.android.property can
	 * read and write them directly, bypassing the getters and setters.
	 */
	String m_stMemberName;
	String m_stMemberNumber;
	long m_lnPurchaseDate;
	int m_iShiftType;
	int m_iPurchaseID;
	int m_iMilkType;
	/**
	 * The constructor takes primitive doubles and autoboxes them into these Double fields, so all
	 * of them are non-null after construction. Only SetFAT or SetSNF can store a null, and a
	 * caller that then unboxes getFAT or getSNF throws NullPointerException.
	 */
	Double m_dblLiters;
	Double m_dblFAT;
	Double m_dblSNF;
	Double m_dblCLR;
	int m_iMemberID;
	Double m_dblRate;
	int m_iSerialNo;
	String m_stExportParameter1;
	String m_stExportParameter2;
	String m_stExportParameter3;
	/**
	 * Unlike the readings, incentive and water percentage are primitive doubles and can never be
	 * null.
	 */
	double m_dblIncentive;
	long m_lnPurchaseLastDateTime;
	long m_lnPurchaseInsertDateTime;
	double m_dblWaterPercentage;
	int m_iStatusFAT;
	int m_iStatusSNF;
	int m_iStatusCLR;
	int m_iStatusLiter;
	int m_iOverwriteLitters;
	int m_iOverwriteFAT;
	int m_iOverwriteSNF;
	int m_iOverwriteCLR;

	/**
	 * The arguments are positional and many share a type. Swapping FAT_ and SNF_, or the two long
	 * timestamps, still compiles but silently stores the values in the wrong fields, so callers
	 * must follow this exact order.
	 */
	public Property_Subpurchase(String MemberName_, String MemberNumber_, long PurchaseDate_, int ShiftType_,
			int PurchaseID_, int MilkType_, double Liters_, double FAT_, double SNF_, double CLR_, int MemberID_,
			double Rate_, int SerialNo_, String ExportParameter1_, String ExportParameter2_, String ExportParameter3_,
			double Incentive_, long PurchaseLastDateTime_, long PurchaseInsertDateTime_, double WaterPercentage_,
			int StatusFAT_, int StatusSNF_, int StatusCLR_, int StatusLiter_, int OverwriteLitters_,
			int OverwriteFAT_, int OverwriteSNF_, int OverwriteCLR_)
	{
		m_stMemberName = MemberName_;
		m_stMemberNumber = MemberNumber_;
		m_lnPurchaseDate = PurchaseDate_;
		m_iShiftType = ShiftType_;
		m_iPurchaseID = PurchaseID_;
		m_iMilkType = MilkType_;
		m_dblLiters = Liters_;
		m_dblFAT = FAT_;
		m_dblSNF = SNF_;
		m_dblCLR = CLR_;
		m_iMemberID = MemberID_;
		m_dblRate = Rate_;
		m_iSerialNo = SerialNo_;
		m_stExportParameter1 = ExportParameter1_;
		m_stExportParameter2 = ExportParameter2_;
		m_stExportParameter3 = ExportParameter3_;
		m_dblIncentive = Incentive_;
		m_lnPurchaseLastDateTime = PurchaseLastDateTime_;
		m_lnPurchaseInsertDateTime = PurchaseInsertDateTime_;
		m_dblWaterPercentage = WaterPercentage_;
		m_iStatusFAT = StatusFAT_;
		m_iStatusSNF = StatusSNF_;
		m_iStatusCLR = StatusCLR_;
		m_iStatusLiter = StatusLiter_;
		m_iOverwriteLitters = OverwriteLitters_;
		m_iOverwriteFAT = OverwriteFAT_;
		m_iOverwriteSNF = OverwriteSNF_;
		m_iOverwriteCLR = OverwriteCLR_;
	}

	public String getMemberName(){
		return m_stMemberName;
	}

	public String getMemberNumber(){
		return m_stMemberNumber;
	}

	/**
	 * Along with SetFAT and SetSNF, this is one of only three setters; it replaces the number
	 * while the member name and ID stay as they were built.
	 */
	public void setMemberNumber(String MemberNumber_){
		m_stMemberNumber = MemberNumber_;
	}

	public long getpurchaseDate(){
		return m_lnPurchaseDate;
	}

	public int getShiftType(){
		return m_iShiftType;
	}

	public int getPurchaseID(){
		return m_iPurchaseID;
	}

	public int getMilkType(){
		return m_iMilkType;
	}

	public Double getLiters(){
		return m_dblLiters;
	}

	public Double getFAT(){
		return m_dblFAT;
	}

	/**
	 * Takes a boxed Double, so unlike the constructor it accepts null.
	 */
	public void SetFAT(Double FAT_){
		m_dblFAT = FAT_;
	}

	public Double getSNF(){
		return m_dblSNF;
	}

	public void SetSNF(Double SNF_){
		m_dblSNF = SNF_;
	}

	public Double getCLR(){
		return m_dblCLR;
	}

	public int getMemberID(){
		return m_iMemberID;
	}

	public Double getRate(){
		return m_dblRate;
	}

	public int getSerialNo(){
		return m_iSerialNo;
	}

	public String getExportParameter1(){
		return m_stExportParameter1;
	}

	public String getExportParameter2(){
		return m_stExportParameter2;
	}

	public String getExportParameter3(){
		return m_stExportParameter3;
	}

	public double getIncentive(){
		return m_dblIncentive;
	}

	public long get_purchase_last_date_time(){
		return m_lnPurchaseLastDateTime;
	}

	public long get_purchase_insert_date_time(){
		return m_lnPurchaseInsertDateTime;
	}

	public double getWaterPercentage(){
		return m_dblWaterPercentage;
	}

	public int getStatusFAT(){
		return m_iStatusFAT;
	}

	public int getStatusSNF(){
		return m_iStatusSNF;
	}

	public int getStatusCLR(){
		return m_iStatusCLR;
	}

	public int getStatusLiter(){
		return m_iStatusLiter;
	}

	public int getOverwriteLitters(){
		return m_iOverwriteLitters;
	}

	public int getOverwriteFAT(){
		return m_iOverwriteFAT;
	}

	public int getOverwriteSNF(){
		return m_iOverwriteSNF;
	}

	public int getOverwriteCLR(){
		return m_iOverwriteCLR;
	}
}
