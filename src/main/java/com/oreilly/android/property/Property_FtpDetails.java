/*
 * Carries connection and site settings as one object: server URL, user name and password, center
 * and route numbers, Wi-Fi SSID and password, and integer flags for Wi-Fi auto-set, deleting old
 * records and the connection type. One twelve-argument constructor sets everything, and each field
 * can then be read or changed on its own. The class does no connecting or validation itself.
 */
package com.oreilly.android.property;

public class Property_FtpDetails {
	
	String _Url_Name;
	String _User_Name;
	String _Password;
	String _Center_Name;
	/**
	 * The center, route and route-region numbers are boxed Integers, so they hold null whenever a
	 * caller passes null to the constructor or setter.
	 */
	Integer _Center_Number;
	Integer _Route_Number;
	Integer _Route_Region_Number;
	String _Wifi_Password;
	String _Wifi_SSID;
	/**
	 * _Wifi_Auto_Set and delete_old_record start from int constructor arguments, but their setters
	 * accept Integer, so only a setter can make them null.
	 */
	Integer _Wifi_Auto_Set;
	Integer delete_old_record;
	/**
	 * This field is only ever assigned from an int, so it is never null and the unboxing in
	 * getFTPConnectiontype cannot throw.
	 */
	Integer FTPConnectiontype;
	
	/**
	 * The last three parameters are primitive int and are autoboxed when assigned to the Integer
	 * fields.
	 */
	public Property_FtpDetails(String Url_Name_,String User_Name_,String Password_,String Center_Name_,Integer Center_Number_,Integer Route_Number_,Integer Route_Region_Number_,String Wifi_Password_,String Wifi_SSID_,int Wifi_Auto_Set_,int delete_old_record_,int connectiontype1)
	 {
		 _Url_Name = Url_Name_;
		 _User_Name = User_Name_;
		 _Password = Password_;
		 _Center_Name = Center_Name_;
		 _Center_Number = Center_Number_;
		 _Route_Number = Route_Number_;
		 _Route_Region_Number = Route_Region_Number_;
		 _Wifi_Password=Wifi_Password_;
		 _Wifi_SSID = Wifi_SSID_;
		 _Wifi_Auto_Set = Wifi_Auto_Set_;
		 delete_old_record = delete_old_record_;
		 FTPConnectiontype=connectiontype1;
	 }
	
	public int getFTPConnectiontype(){
		return FTPConnectiontype;
	}
	public void  SetFTPConnectiontype(int connectiontype1){
		FTPConnectiontype=connectiontype1;
	}

	public String getUrlName(){
		return _Url_Name;
	}
	
	public void SetUrlName(String Url_Name_){
		_Url_Name = Url_Name_;
	}
	
	public String getUserName(){
		return _User_Name;
	}
	
	public void setUserName(String User_Name_){
		_User_Name = User_Name_;
	}
	
	public String getPassword(){
		return _Password;
	}
	
	public void setPassword(String _Password_){
		_Password = _Password_;
	}
	
	public String getCenterName(){
		return _Center_Name;
	}
	
	public void setCenterName(String _Center_Name_){
		_Center_Name = _Center_Name_;
	}
	
	public Integer getCenterNumber(){
		return _Center_Number;
	}
	
	public Integer getdeleteoldrecord(){
		return delete_old_record;
	}	
	
	public void setdeleteoldrecord(Integer delete_old_record_){
		delete_old_record = delete_old_record_;
	}
	
	public void setCenterNumber(Integer _Center_Number_){
		_Center_Number = _Center_Number_;
	}
	
	public Integer getRouteNumber(){
		return _Route_Number;
	}
	public void setRouteNumber(Integer _Route_Number_){
		_Route_Number = _Route_Number_;
	}
	
	public Integer getRouteRegionNumber(){
		return _Route_Region_Number;
	}
	
	public void setRouteRegionNumber(Integer _Route_Region_Number_){
		_Route_Region_Number = _Route_Region_Number_;
	}
	
	public Integer getWifiSetAuto(){
		return _Wifi_Auto_Set;
	}
	
	public void setWifisetAuto(Integer _Wifi_Auto_Set_){
		_Wifi_Auto_Set = _Wifi_Auto_Set_;
	}
	
	public String getWifiPassword(){
		return _Wifi_Password;
	}
	
	public void setWifiPassword(String _Wifi_Password_){
		 _Wifi_Password = _Wifi_Password_;
	}
	
	public String getWifiSSID(){
		return _Wifi_SSID;
	}
	
	public void setWifiSSID(String _Wifi_SSID_){
		_Wifi_SSID = _Wifi_SSID_;
	}
	
}
