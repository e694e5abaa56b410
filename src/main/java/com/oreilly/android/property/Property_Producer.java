/*
 * Holds one producer's profile: member id, name and number, incentive flag and amount, bank and
 * account details, phone and Aadhaar numbers, herd counts, payment mode, RF ID, address, three
 * export parameters, email, deposit amount, caste, gender, status and a default milk type id. One
 * constructor fills every field, while a short one sets only name and number. All other state is
 * read and changed through matching getters and setters. The incentive amount and deposit amount
 * are kept as Strings, not numbers.
 */
package com.oreilly.android.property;

public class Property_Producer {
	
	int _member_id;
	String _member_name;
	String _member_number;
	/**
	 * This int is returned by getMemberProvideIncentive, while the incentive amount next to it is
	 * a String.
	 */
	int _Member_incentive;
	String _Member_incentive_amt;
	String _account_name;
	String _account_number;
	String _bank_name;
	String _bank_branch_name;
	String _cell_number;
	String _aadhar_card_number;
	int _no_of_cows;
	int _no_of_buffalos;
	int _mode_of_payment;
	String _member_RF_ID;
	String _address;
	String exportparameter1;
	String exportparameter2;
	String exportparameter3;
	String ProducerEmailID;
	int ProducerCaste;
	int ProducerGender;
	String ProducerDepositAmount; 
	int ProducerStatus;
	
	/**
	 * Starts at 0 from this initializer. The full constructor overwrites it, while the
	 * two-argument constructor leaves it at 0.
	 */
	int _default_milk_type_id = 0;
    
		
	/**
	 * Parameter order differs from field order: bank name and branch come before account name and
	 * number, and the parameters run deposit amount, gender, caste even though the body assigns
	 * caste first. Many neighbouring parameters share a type, so a misplaced argument still
	 * compiles.
	 */
	public Property_Producer(int memberid,String mname, String m_number, int incentive,String incentive_amt , String m_bankname,
			String m_bank_branchname ,String m_accountname, String m_accountnumber, String cellnumber,String aadharcardnumber,
			int noofcows,int noofbuffalos,int modeofpayment,String memberrfid,String address, String exportparameter1_,
			String exportparameter2_,String exportparameter3_,String ProducerEmailID_,String ProducerDepositAmount_,int ProducerGender_,int ProducerCaste_,int ProducerStatus_,int default_milk_type_id)
	{
		_member_id = memberid;
		_member_name = mname;
		_member_number = m_number;
		_Member_incentive = incentive;
		_Member_incentive_amt = incentive_amt;
		_account_name = m_accountname;
		_account_number = m_accountnumber;
		_bank_name = m_bankname;
		_bank_branch_name = m_bank_branchname;
		_cell_number = cellnumber;
		_aadhar_card_number = aadharcardnumber;
		_no_of_cows = noofcows;
		_no_of_buffalos = noofbuffalos;
		_mode_of_payment = modeofpayment;
		_member_RF_ID = memberrfid;
		_address = address;
		exportparameter1 = exportparameter1_;
		exportparameter2 = exportparameter2_;
		exportparameter3 = exportparameter3_;
		ProducerEmailID = ProducerEmailID_;
		ProducerCaste = ProducerCaste_;
		ProducerGender = ProducerGender_; 
		ProducerDepositAmount = ProducerDepositAmount_;
		ProducerStatus = ProducerStatus_;
		_default_milk_type_id = default_milk_type_id;
	}

	public int getProducerStatus(){
		     return ProducerStatus;
	        }

	public void SetProducerStatus(int ProducerStatus_){
		     ProducerStatus = ProducerStatus_;
	        }

	public int getProducerCaste(){
	     return ProducerCaste;
        }

	public void SetProducerCaste(int ProducerCaste_){
		     ProducerCaste = ProducerCaste_;
	        }




	public int getProducerGender(){
	     return ProducerGender;
        }

	public void SetProducerGender(int ProducerGender_){
		     ProducerGender = ProducerGender_;
	        }
 
	
	
	public String getProducerDepositAmount(){
	     // Returns the String exactly as stored; no parsing or formatting happens here.
	     return ProducerDepositAmount;
        }

	public void SetProducerDepositAmount(String ProducerDepositAmount_){
		ProducerDepositAmount = ProducerDepositAmount_;
        }
	
	public String getProducerEmailID(){
	     return ProducerEmailID;
        }

	public void SetProducerEmailID(String ProducerEmailID_){
		ProducerEmailID = ProducerEmailID_;
        }
	

	/**
	 * Sets only name and number. The id, herd counts, payment mode, incentive flag, caste, gender
	 * and status stay 0, every other String stays null, and the default milk type id keeps its
	 * initializer value of 0.
	 */
	public Property_Producer(String name, String number){
		_member_name = name;
		_member_number = number;
	}

	public int getMemberID(){
		return _member_id;
	}

	public String getMemberName(){
		return _member_name;
	}

	/**
	 * Returns the int incentive field, not the amount; getMemberIncentiveAmt returns the String
	 * amount.
	 */
	public int getMemberProvideIncentive(){
		return _Member_incentive;
	}

	public String getMemberIncentiveAmt(){
		return _Member_incentive_amt;
	}

	public String getMemberNumber(){
		return _member_number;
	}

	public String getBankName(){
		return _bank_name;
	}

	/**
	 * The matching setter is setBranchName.
	 */
	public String getBankBranchName(){
		return _bank_branch_name;
	}

	public String getAccountName(){
		return _account_name;
	}

	public String getAccountNumber(){
		return _account_number;
	}

	public String getCellNumber(){
		return _cell_number;
	}
	public String getAadharCardNumber(){
		return _aadhar_card_number;
	}

	public String getAddress(){
		return _address;
	}

	public int getNoOfCows(){
		return _no_of_cows;
	}

	public int getNoOfBuffalos(){
		return _no_of_buffalos;
	}

	public int getModeOfPayment(){
		return _mode_of_payment;
	}

	/**
	 * Returns the RF ID set by the full constructor or setRF_ID; it is null for an object built
	 * with the two-argument constructor until set.
	 */
	public String getRF_ID(){
		return _member_RF_ID;
	}

	public String getExportParameter1(){
		return exportparameter1;
	}

	public String getExportParameter2(){
		return exportparameter2;
	}

	public String getExportParameter3(){
		return exportparameter3;
	}

	/**
	 * Sets the member id that getMemberID returns.
	 */
	public void SetID(int id){
		_member_id = id;
	}

	public void setMemberName(String name){
		_member_name = name;
	}

	public void setMemberNumber(String number){
		_member_number = number;
	}
	
	public void setMemberIncentiveAmt(String incentive_amt){
		_Member_incentive_amt = incentive_amt;
	}
	
	public void SetMemberProvideIncentive(int incentive){
		_Member_incentive = incentive;
	}
	
	public void setBankName(String bankname){
		_bank_name = bankname;
	}
	
	public void setBranchName(String bankbranchname){
		_bank_branch_name = bankbranchname;
	}
	
	public void setAccountName(String accountname){
		_account_name = accountname;
	}
	
	public void setAccountNumber(String accountnum){
		_account_number = accountnum;
	}

	public void setCellNumber(String cellnum){
		_cell_number = cellnum;
	}
	
	public void setAadharCardNumber(String aadharcardnumber){
		_aadhar_card_number = aadharcardnumber;
	}

     public void setAddress(String address){
		_address = address;
	}

     public void setNoOfCows(int Cows){
		_no_of_cows = Cows;
	}

     public void setNoOfBuffalos(int buffaloes){
		_no_of_buffalos = buffaloes;
	}

     public void setModeOfPayment(int modeofpayment){
		_mode_of_payment = modeofpayment;
	}

     public void setRF_ID(String rf_id){
		_member_RF_ID = rf_id;
	}

     
     public void setExportParameter1(String exportparameter1_){
  		exportparameter1 = exportparameter1_;
  	}

       public void setExportParameter2(String exportparameter2_){
    		exportparameter2 = exportparameter2_;
    	}
       
       public void setExportParameter3(String exportparameter3_){
    		exportparameter3 = exportparameter3_;
    	}
     
     /**
      * Returns 0 for producers built with the two-argument constructor unless
      * set_default_milk_type_id has been called.
      */
     public int get_default_milk_type_id(){
    	 return _default_milk_type_id;
     }
     
     public void set_default_milk_type_id(int default_milk_type_id){
    	 _default_milk_type_id = default_milk_type_id;
     }
     
}
