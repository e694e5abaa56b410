/*
 * Holds the exported-purchase summary for one date and shift: a record id and status, cow and
 * buffalo can entries as Strings, and averaged test readings for each milk kind. The constructor
 * sets all twelve fields, and each can then be read or replaced through its own get/Set pair.
 * Nothing is computed or checked.
 */
package com.oreilly.android.property;

public class Property_PurchaseExported {
	
	int _purchase_exported_id;
    /**
     * The status is a plain int, and this class gives its values no meaning.
     */
    int _purchase_exported_status;
    long _date;
    int _shift;
    
    /**
     * Can entries are kept as raw Strings and are never parsed here.
     */
    String _cans_entry_cow;
    String _cans_entry_buffalo;
    
    double _testing_avg_cow_fat;
    double _testing_avg_cow_snf;
    double _testing_avg_cow_clr;
    
    /**
     * The buffalo group mirrors the cow group. Its first field is named _testing_avg_buff_cow and
     * is reached through get_testing_avg_buff_cow and Set_testing_avg_buff_cow.
     */
    double _testing_avg_buff_cow;
    double _testing_avg_buff_snf;
    double _testing_avg_buff_clr;
    
	/**
	 * Arguments follow field order: id, status, date, shift, the two can entries, three cow
	 * averages, then three buffalo averages. Because six doubles sit side by side, a swapped
	 * reading compiles unnoticed.
	 */
	public Property_PurchaseExported(int purchase_exported_id_,int purchase_exported_status_, long date_, int shift_,String cans_entry_cow_,String cans_entry_buffalo_,double testing_avg_cow_fat_, double testing_avg_cow_snf_,
			double testing_avg_cow_clr_,double testing_avg_buff_cow_,double testing_avg_buff_snf_,double testing_avg_buff_clr_)
	{
		_purchase_exported_id = purchase_exported_id_;
		_purchase_exported_status = purchase_exported_status_;
		_date = date_;
		_shift = shift_;
		
		_cans_entry_cow = cans_entry_cow_;
		_cans_entry_buffalo = cans_entry_buffalo_;
		_testing_avg_cow_fat =  testing_avg_cow_fat_;
		_testing_avg_cow_snf =  testing_avg_cow_snf_;
		_testing_avg_cow_clr =  testing_avg_cow_clr_;
		
		_testing_avg_buff_cow = testing_avg_buff_cow_;
		_testing_avg_buff_snf = testing_avg_buff_snf_;
		_testing_avg_buff_clr = testing_avg_buff_clr_;
		
	}
	
	public double get_testing_avg_cow_fat(){
	     return _testing_avg_cow_fat;
       }

	public void Set_testing_avg_cow_fat(double testing_avg_cow_fat_){
		_testing_avg_cow_fat = testing_avg_cow_fat_;
       }

    public double get_testing_avg_cow_snf(){
	      return _testing_avg_cow_snf;
      }

    public void Set_testing_avg_cow_snf(double testing_avg_cow_snf_){
	   	_testing_avg_cow_snf = testing_avg_cow_snf_;
      }

    public double get_testing_avg_cow_clr(){
	      return _testing_avg_cow_clr;
      }

    public void Set_testing_avg_cow_clr(double testing_avg_cow_clr_){
	   	_testing_avg_cow_clr = testing_avg_cow_clr_;
      }
    
    public double get_testing_avg_buff_cow(){
	     return _testing_avg_buff_cow;
       }

	public void Set_testing_avg_buff_cow(double testing_avg_buff_cow_){
		_testing_avg_buff_cow = testing_avg_buff_cow_;
       }

    public double get_testing_avg_buff_snf(){
	      return _testing_avg_buff_snf;
      }

    public void Set_testing_avg_buff_snf(double testing_avg_buff_snf_){
	   	_testing_avg_buff_snf = testing_avg_buff_snf_;
      }

    public double get_testing_avg_buff_clr(){
	      return _testing_avg_buff_clr;
      }

    public void Set_testing_avg_buff_clr(double testing_avg_buff_clr_){
	   	_testing_avg_buff_clr = testing_avg_buff_clr_;
      }
	
	public String get_cans_entry_cow(){
	     return _cans_entry_cow;
       }

	public void Set_cans_entry_cow(String cans_entry_cow_){
		_cans_entry_cow = cans_entry_cow_;
       }
	
	public String get_cans_entry_buffalo(){
	     return _cans_entry_buffalo;
       }

	public void Set_cans_entry_buffalo(String cans_entry_buffalo_){
		_cans_entry_buffalo = cans_entry_buffalo_;
       }
	
	public int getPurchaseExportedID(){
	      return _purchase_exported_id;
      }

	public void SetPurchaseExportedID(int purchase_exported_id_){
		_purchase_exported_id = purchase_exported_id_;
       }
	
	public int getPurchaseExportedStatus(){
	      return _purchase_exported_status;
      }

	public void SetPurchaseExportedStatus(int purchase_exported_status_){
		_purchase_exported_status = purchase_exported_status_;
       }
	
	/**
	 * Returns the date as the primitive long it is stored in, so it is never null.
	 */
	public long getPurchaseExportedDate(){
	      return _date;
       }
	
	/**
	 * Takes a boxed Long and unboxes it into the primitive date field, so a null argument throws
	 * NullPointerException.
	 */
	public void SetPurchaseExportedDate(Long date_){
		_date = date_;
       }
	
	public int getPurchaseExportedShift(){
	      return _shift;
       }
	
	public void SetPurchaseExportedShift(int shift_){
		_shift = shift_;
       }
	
	
}
